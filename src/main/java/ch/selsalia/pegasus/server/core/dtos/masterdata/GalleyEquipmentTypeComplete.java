/*
 * Describes a galley equipment type: identifying text, a size, a dishwash factor, a layer count,
 * SVG image text and two values that start with defaults. Every scalar except the size is written
 * as an XML attribute. The defaults make a new instance count as not the default equipment, with
 * two seals, before any setter runs, and toString returns the bare code.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.GalleyEquipmentType")
public class GalleyEquipmentTypeComplete extends AMasterDataComplete {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private String name;

	private Dimension3dComplete size;

	@XmlAttribute
	private Float dishwashFactor;

	@XmlAttribute
	private Integer numLayers;

	/**
	 * maxStringLength is raised to Integer.MAX_VALUE for the mapping, so the SVG text is not cut
	 * to a shorter string limit; it is still written as an XML attribute.
	 */
	@XmlAttribute
	@DTOField(maxStringLength = Integer.MAX_VALUE)
	private String svgImageData;

	/**
	 * Starts as false rather than null, so a new instance reads as not the default equipment.
	 */
	@XmlAttribute
	private Boolean isDefaultEquipment = false;

	/**
	 * The mapping marks the field non-nullable, and the initial value 2 means a new instance
	 * already holds a value; setNumberOfSeals(null) still stores null, because the setter does no
	 * check.
	 */
	@XmlAttribute
	@DTOField(nullable = false)
	private Integer numberOfSeals = 2;

	/**
	 * Returns the code directly, so toString yields null while no code is set.
	 */
	@Override
	public String toString() {
		return this.code;
	}

	public Boolean getIsDefaultEquipment() {
		return this.isDefaultEquipment;
	}

	public void setIsDefaultEquipment(Boolean isDefaultEquipment) {
		this.isDefaultEquipment = isDefaultEquipment;
	}

	public String getCode() {
		return this.code;
	}

	public Float getDishwashFactor() {
		return this.dishwashFactor;
	}

	public Integer getNumLayers() {
		return this.numLayers;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public void setDishwashFactor(Float dishwashFactor) {
		this.dishwashFactor = dishwashFactor;
	}

	public void setNumLayers(Integer value) {
		this.numLayers = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setSvgImageData(String svgImageData) {
		this.svgImageData = svgImageData;
	}

	public String getSvgImageData() {
		return this.svgImageData;
	}

	public Dimension3dComplete getSize() {
		return this.size;
	}

	public void setSize(Dimension3dComplete size) {
		this.size = size;
	}

	public Integer getNumberOfSeals() {
		return this.numberOfSeals;
	}

	public void setNumberOfSeals(Integer numberOfSeals) {
		this.numberOfSeals = numberOfSeals;
	}

}
