/*
 * Embeds a colour as three nullable Double parts, red, green and blue, each bound as an XML
 * attribute; it extends AEmbeddedDTO rather than the master-data base, and @DTO names the Color3D
 * entity.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Embedded DTO for a 3D colour given by its red, green and blue parts. */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Color3D")
public class Color3DComplete extends AEmbeddedDTO {

	@XmlAttribute
	private Double blue;

	@XmlAttribute
	private Double green;

	@XmlAttribute
	private Double red;

	/**
	 * JAXB needs a no-argument constructor to build instances while unmarshalling, and because a
	 * second constructor is declared, this one has to be written out.
	 */
	public Color3DComplete() {
		super();
	}

	/**
	 * Arguments run red, green, blue, unlike the field order; new Color3DComplete(1.0, 0.5, 0.0)
	 * sets red 1.0, green 0.5 and blue 0.0.
	 */
	public Color3DComplete(final Double red, final Double green, final Double blue) {
		super();
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public Double getBlue() {
		return this.blue;
	}

	public void setBlue(final Double blue) {
		this.blue = blue;
	}

	public Double getGreen() {
		return this.green;
	}

	public void setGreen(final Double green) {
		this.green = green;
	}

	public Double getRed() {
		return this.red;
	}

	public void setRed(final Double red) {
		this.red = red;
	}
}
