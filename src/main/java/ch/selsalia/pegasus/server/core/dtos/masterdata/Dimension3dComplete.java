/*
 * Embeds a size as three nullable Double extents, width, height and depth, each bound as an XML
 * attribute; it extends AEmbeddedDTO and names the Dimension3d entity through @DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/** Embedded DTO for a 3D size (width, height, depth). */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Dimension3d")
public class Dimension3dComplete extends AEmbeddedDTO {

	@XmlAttribute
	private Double depth;

	@XmlAttribute
	private Double height;

	@XmlAttribute
	private Double width;

	/**
	 * Required by JAXB for unmarshalling, since declaring the three-argument constructor removes
	 * the implicit default one.
	 */
	public Dimension3dComplete() {
		super();
	}

	/**
	 * Order is width, height, depth, the reverse of the field order; new Dimension3dComplete(2.0,
	 * 3.0, 4.0) gives width 2.0, height 3.0 and depth 4.0.
	 */
	public Dimension3dComplete(final Double width, final Double height, final Double depth) {
		super();
		this.width = width;
		this.height = height;
		this.depth = depth;
	}

	public Double getDepth() {
		return this.depth;
	}

	public void setDepth(final Double depth) {
		this.depth = depth;
	}

	public Double getHeight() {
		return this.height;
	}

	public void setHeight(final Double height) {
		this.height = height;
	}

	public Double getWidth() {
		return this.width;
	}

	public void setWidth(final Double width) {
		this.width = width;
	}
}
