/*
 * Galley transfer object mapped to the Galley entity, holding the galley's code, doorway, cabin
 * classes, stowage position specifications and an SVG file. The constructor fills both lists with
 * empty ArrayLists, so a freshly built galley has no null collections; only the setters can
 * replace them. Code and doorway are XML attributes, while the lists and the file are nested
 * elements.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType( XmlAccessType.FIELD )
@DTO( target = "ch.selsalia.pegasus.server.core.entities.aircraft.Galley" )
public class GalleyComplete extends ADTO {

	/**
	 * Marked PROXYLIST, the list counterpart of the PROXYNODE mode used for single references in
	 * these DTOs.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYLIST )
	private List<CabinClassComplete> cabinClasses;

	/**
	 * The DTO mapping requires a code that is neither null nor empty.
	 */
	@DTOField( nullable = false, empty = false )
	@XmlAttribute
	private String code;

	@XmlAttribute
	private String doorway;

	private List<StowagePositionSpecificationComplete> stowagePositionSpecifications;

	private PegasusFileComplete galleySVG;

	public GalleyComplete() {
		// This list is set through the setter while cabinClasses is assigned directly; both end up
		// holding a new empty list.
		this.setStowagePositionSpecifications(new ArrayList<>());
		this.cabinClasses = new ArrayList<CabinClassComplete>();
	}

	public List<CabinClassComplete> getCabinClasses() {
		return this.cabinClasses;
	}

	public String getCode() {
		return this.code;
	}

	public String getDoorway() {
		return this.doorway;
	}

	public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
		this.cabinClasses = cabinClasses;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDoorway(String value) {
		this.doorway = value;
	}

	public void setStowagePositionSpecifications(List<StowagePositionSpecificationComplete> stowagePositions) {
		this.stowagePositionSpecifications = stowagePositions;
	}

	public List<StowagePositionSpecificationComplete> getStowagePositionSpecifications() {
		return this.stowagePositionSpecifications;
	}

	public PegasusFileComplete getGalleySVG() {
		return this.galleySVG;
	}

	public void setGalleySVG(PegasusFileComplete galleySVG) {
		this.galleySVG = galleySVG;
	}

}
