/*
 * One piece of text in one language, tagged with a type, exchanged as XML and mapped by @DTO to an
 * entity class. The text is an XML attribute. languageCode and foreignType have no @XmlAttribute,
 * so under FIELD access they are written as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.MultilanguageText")
public class MultilanguageTextComplete extends ADTO {

	@XmlAttribute
	private String text;

	/**
	 * Holds a LanguageCodeComplete object, and the getter returns this same reference, so changes
	 * made through it change this DTO.
	 */
	private LanguageCodeComplete languageCode;

	/**
	 * This is null unless it is set, because the class has no constructor that supplies a default.
	 */
	private MultilanguageTypeE foreignType;

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the languageCode
	 */
	public LanguageCodeComplete getLanguageCode() {
		return this.languageCode;
	}

	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(LanguageCodeComplete languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * @return the foreignType
	 */
	public MultilanguageTypeE getForeignType() {
		return this.foreignType;
	}

	/**
	 * @param foreignType the foreignType to set
	 */
	public void setForeignType(MultilanguageTypeE foreignType) {
		this.foreignType = foreignType;
	}
}
