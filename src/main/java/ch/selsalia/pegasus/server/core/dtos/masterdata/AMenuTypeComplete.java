/*
 * Abstract base for menu types that adds a code and a description to the master-data fields and
 * orders instances by code; @XmlSeeAlso names the two concrete subclasses so JAXB can resolve them
 * wherever this base type appears.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * 
 * abstract superclass for menu types
 * 
 * 
 */
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.AMenuType")
@DTOImplementations({ SpecialMenuTypeComplete.class, AlaCarteMenuTypeComplete.class })
@XmlSeeAlso({ SpecialMenuTypeComplete.class, AlaCarteMenuTypeComplete.class })
public abstract class AMenuTypeComplete extends AMasterDataComplete implements Comparable<AMenuTypeComplete> {

	/**
	 * the mandatory unique code
	 */
	@XmlAttribute
	private String code;

	/**
	 * the mandatory not unique description and readable name of the code
	 */
	@XmlAttribute
	private String description;

	public String getCode() {
		return this.code;
	}

	public String getDescription() {
		return this.description;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public int compareTo(final AMenuTypeComplete o) {
		// A null argument counts as smaller than this instance, while an instance whose code is
		// null counts as larger than one with a code, so null codes sort last; two null codes
		// compare equal.
		if (o == null) {
			return 1;
		} else if (this.getCode() == null) {
			return o.getCode() == null ? 0 : 1;
		} else if (o.getCode() == null) {
			return -1;
		} else {
			// With both codes present, String.compareTo orders them case-sensitively by character
			// value, so "B" sorts before "a" because 66 is less than 97.
			return this.getCode().compareTo(o.getCode());
		}
	}

}
