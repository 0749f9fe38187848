/*
 * Describes a galley equipment insert type: a name and a dishwash factor as XML attributes, with a
 * size and a display colour as nested elements. Unlike the equipment dimension DTO, neither
 * constructor creates the size or the colour, so both stay null until their setters run. The
 * single-argument constructor only presets the name.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.GalleyEquipmentInsertType")
public class GalleyEquipmentInsertTypeComplete extends AMasterDataComplete {

	private Dimension3dComplete dimension;

	/**
	 * The factor is a Float wrapper, so it stays null until it is set, and an unset factor is left
	 * out of the XML attribute list.
	 */
	@XmlAttribute
	private Float dishwashFactor;

	private Color3DComplete displayColor;

	@XmlAttribute
	private String name;

	public GalleyEquipmentInsertTypeComplete() {
	}

	/**
	 * Only the name is set here; dimension, dishwashFactor and displayColor remain null.
	 */
	public GalleyEquipmentInsertTypeComplete(String name) {
		this.name = name;
	}

	public Float getDishwashFactor() {
		return this.dishwashFactor;
	}

	public void setDishwashFactor(Float dishwashFactor) {
		this.dishwashFactor = dishwashFactor;
	}

	public Dimension3dComplete getDimension() {
		return this.dimension;
	}

	public Color3DComplete getDisplayColor() {
		return this.displayColor;
	}

	public String getName() {
		return this.name;
	}

	public void setDimension(Dimension3dComplete dimensions) {
		this.dimension = dimensions;
	}

	public void setDisplayColor(Color3DComplete value) {
		this.displayColor = value;
	}

	public void setName(String value) {
		this.name = value;
	}

}
