/*
 * Describes a named colour with an optional short name and a nested 3D colour value, transferred
 * through JAXB field access. Name and short name become XML attributes, while color3d becomes a
 * child element. toString uses the name, so the display text is whatever name was set.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Color")
public class ColorComplete extends AMasterDataComplete {

    /**
     * Has no XmlAttribute, so JAXB writes it as a nested element rather than as an attribute.
     */
    private Color3DComplete color3d;
    @XmlAttribute
    private String name;

    @XmlAttribute
    private String shortName;

    public ColorComplete() {
    }

    public ColorComplete(final Color3DComplete color3d) {
	// Only color3d is set; name and shortName stay null until their setters run.
	super();
	this.color3d = color3d;
    }

    /**
     * @return the color3d
     */
    public Color3DComplete getColor3d() {
	return this.color3d;
    }

    /**
     * @return the name
     */
    public String getName() {
	return this.name;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
	return this.shortName;
    }

    /**
     * @param color3d
     *            the color3d to set
     */
    public void setColor3d(final Color3DComplete color3d) {
	// Stores the reference given, so the Color3DComplete object is shared with the caller.
	this.color3d = color3d;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(final String name) {
	this.name = name;
    }

    /**
     * @param shortName
     *            the shortName to set
     */
    public void setShortName(final String shortName) {
	this.shortName = shortName;
    }

    @Override
    public String toString() {
	// Delegates to getName, so an unnamed colour shows as null.
	return getName();
    }

}
