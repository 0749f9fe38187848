/*
 * Stowage position transfer object mapped to the StowagePosition entity, holding a code, a 3D
 * size, a 3D location, a default galley equipment type, a position type and an equipment system.
 * location starts as a new Coordinate3dComplete, while dimension and the references start null.
 * Code that reads dimension therefore needs a null check, but location is usable right after
 * construction unless a setter puts null there. The three references are marked PROXYNODE, like
 * those in AircraftLight.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Dimension3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType( XmlAccessType.FIELD )
@DTO( target = "ch.selsalia.pegasus.server.core.entities.aircraft.StowagePosition" )
public class StowagePositionComplete extends ADTO {

	@XmlAttribute
	private String code;

	/**
	 * Nested element, not an attribute; code is the only XML attribute in this class.
	 */
	private Dimension3dComplete dimension;

	private Coordinate3dComplete location = new Coordinate3dComplete();

	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private GalleyEquipmentTypeComplete defaultGalleyEquipmentType;

	/**
	 * The DTOField target names stowagePositionType, so this property is paired with an entity
	 * property of that name, while the DTO and its metamodel keep the shorter name type.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	@DTOField( target = "stowagePositionType" )
	private StowagePositionTypeComplete type;

	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private GalleyEquipmentSystemComplete equipmentSystem;

	public GalleyEquipmentSystemComplete getEquipmentSystem() {
		return this.equipmentSystem;
	}

	public void setEquipmentSystem(GalleyEquipmentSystemComplete equipmentSystem) {
		this.equipmentSystem = equipmentSystem;
	}

	public Dimension3dComplete getDimension() {
		return this.dimension;
	}

	public void setDimension(Dimension3dComplete dimension) {
		this.dimension = dimension;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Coordinate3dComplete getLocation() {
		return this.location;
	}

	public void setLocation(Coordinate3dComplete location) {
		this.location = location;
	}

	public GalleyEquipmentTypeComplete getDefaultGalleyEquipmentType() {
		return this.defaultGalleyEquipmentType;
	}

	public void setDefaultGalleyEquipmentType(GalleyEquipmentTypeComplete defaultGalleyEquipmentType) {
		this.defaultGalleyEquipmentType = defaultGalleyEquipmentType;
	}

	public StowagePositionTypeComplete getType() {
		return this.type;
	}

	public void setType(StowagePositionTypeComplete type) {
		this.type = type;
	}
}
