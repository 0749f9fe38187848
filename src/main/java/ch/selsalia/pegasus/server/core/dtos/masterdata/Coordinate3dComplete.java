/*
 * Embeds a point in space as three nullable Double coordinates, x, y and z, each an XML attribute;
 * it extends AEmbeddedDTO and names the Coordinate3d entity through @DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Embedded DTO for a 3D coordinate (x, y, z). */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Coordinate3d")
public class Coordinate3dComplete extends AEmbeddedDTO {

	@XmlAttribute
	private Double x;

	@XmlAttribute
	private Double y;

	@XmlAttribute
	private Double z;

	/**
	 * Kept for JAXB, which creates instances through a no-argument constructor when reading XML;
	 * the three-argument constructor would otherwise hide the default one.
	 */
	public Coordinate3dComplete() {
		super();
	}

	/**
	 * Sets all three in x, y, z order; a null argument leaves that coordinate unset and absent
	 * from the XML.
	 */
	public Coordinate3dComplete(final Double x, final Double y, final Double z) {
		super();
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Double getX() {
		return this.x;
	}

	public void setX(final Double x) {
		this.x = x;
	}

	public Double getY() {
		return this.y;
	}

	public void setY(final Double y) {
		this.y = y;
	}

	public Double getZ() {
		return this.z;
	}

	public void setZ(final Double z) {
		this.z = z;
	}
}
