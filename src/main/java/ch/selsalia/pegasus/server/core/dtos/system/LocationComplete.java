/*
 * Location DTO whose only own data is a home-base airport. The soft-delete properties listed in
 * its metamodel come from ADeletableDTO.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.Location")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LocationComplete extends ADeletableDTO {

	/**
	 * The annotations mark the home base as non-nullable and unique, and give it the PROXYNODE
	 * client-logic mode.
	 */
	@DTOField(nullable = false, unique = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private AirportComplete homeBase;

	/**
	 * Delegates to the airport's toString, and returns "null" while homeBase is still null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.homeBase);
	}

	public AirportComplete getHomeBase() {
		return this.homeBase;
	}

	public void setHomeBase(AirportComplete homeBase) {
		this.homeBase = homeBase;
	}

}
