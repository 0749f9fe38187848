/*
 * Transfers a host record between server and client with XML attribute binding. Unlike the
 * master-data DTOs here, it extends ADTO directly, and its descriptor class has no deletion
 * fields.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.PegasusHost")
public class HostComplete extends ADTO {
	
	/**
	 * Flagged readonly and unique through DTOField; the plain setter below checks neither flag.
	 */
	@DTOField(readonly = true, unique = true)
	@XmlAttribute
	private Integer hostId;
	
	/**
	 * Declared non-null, non-empty and unique through DTOField; the setter itself enforces none of
	 * this.
	 */
	@DTOField(nullable = false, unique = true, empty = false)
	@XmlAttribute
	private String hostname;
	
	/**
	 * Not an XML attribute, so it is bound as a child element; flagged PROXYNODE for client logic.
	 */
	@ClientLogicNodeMode(type=ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;
	/**
	 * Defaults to false rather than null on a new object, though setIsHoldScanningStation still
	 * accepts null.
	 */
	@XmlAttribute
	private Boolean isHoldScanningStation =  false;

	public Integer getHostId() {
		return this.hostId;
	}

	public void setHostId(final Integer hostId) {
		this.hostId = hostId;
	}

	public String getHostname() {
		return this.hostname;
	}

	public void setHostname(final String hostname) {
		this.hostname = hostname;
	}

	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(final CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}
	
	public Boolean getIsHoldScanningStation() {
		return isHoldScanningStation;
	}
	
	public void setIsHoldScanningStation(final Boolean isHoldScanningStation) {
		this.isHoldScanningStation = isHoldScanningStation;
	}

}
