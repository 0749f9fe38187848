/*
 * Places an alternative stowage position type at a 3D location. In XML the referenced type is not
 * nested: the object field is transient and the reference travels as the stowagePositionTypeId
 * attribute. After unmarshalling, the object registers itself in the shared XmlCache under its own
 * id, so other unmarshalled objects can find it by id.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AlternativeStowagePositionTypePlacement")
public class AlternativeStowagePositionTypePlacementComplete extends ADTO {

	private Coordinate3dComplete location;

	/**
	 * Treated as a proxy node on the client side and kept out of XML; stowagePositionTypeId stands
	 * in for it there.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private StowagePositionTypeComplete stowagePositionType;

	@IgnoreField
	@XmlAttribute
	private Long stowagePositionTypeId;

	public StowagePositionTypeComplete getStowagePositionType() {
		return this.stowagePositionType;
	}

	public void setStowagePositionType(StowagePositionTypeComplete stowagePositionType) {
		this.stowagePositionType = stowagePositionType;
	}

	public void setLocation(Coordinate3dComplete location) {
		this.location = location;
	}

	public Coordinate3dComplete getLocation() {
		return this.location;
	}

	public Long getStowagePositionTypeId() {
		return this.stowagePositionTypeId;
	}

	public void setStowagePositionTypeId(Long stowagePositionTypeId) {
		this.stowagePositionTypeId = stowagePositionTypeId;
	}

	public void afterUnmarshal(Unmarshaller u, Object parent) {
		XmlCache.getXmlCache().put(getId(), this);
	}

}
