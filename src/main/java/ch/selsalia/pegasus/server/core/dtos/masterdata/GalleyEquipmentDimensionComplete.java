/*
 * Describes a galley equipment dimension: a code and a name as XML attributes, a three-dimensional
 * size as a nested element, and a link to its equipment system. The constructor always creates an
 * empty size object, so a freshly built instance never returns null from getDimension unless
 * setDimension(null) is called. The system link is marked as a proxy node but, unlike the currency
 * back reference, is not XML-transient.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.GalleyEquipmentDimension")
public class GalleyEquipmentDimensionComplete extends ADTO {

	@XmlAttribute
	private String code;

	private Dimension3dComplete dimension;

	@XmlAttribute
	private String name;

	/**
	 * The proxy-node mode only tags the field for client logic; with field access and no
	 * XmlTransient, JAXB still writes the system as a nested element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentSystemComplete equipmentSystem;

	public GalleyEquipmentDimensionComplete() {
		super();

		// Pre-creating the size lets callers set depth, height and width directly on
		// getDimension() without a null check.
		this.dimension = new Dimension3dComplete();
	}

	public String getCode() {
		return this.code;
	}

	public Dimension3dComplete getDimension() {
		return this.dimension;
	}

	public String getName() {
		return this.name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDimension(Dimension3dComplete dimensions) {
		this.dimension = dimensions;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEquipmentSystem(GalleyEquipmentSystemComplete equipmentSystem) {
		this.equipmentSystem = equipmentSystem;
	}

	public GalleyEquipmentSystemComplete getEquipmentSystem() {
		return this.equipmentSystem;
	}

}
