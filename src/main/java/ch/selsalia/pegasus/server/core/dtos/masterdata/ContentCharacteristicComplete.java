/*
 * Abstract transfer object for a content characteristic, tied by its @DTO target to the matching
 * entity and marshalled by JAXB straight from its fields, with code, declareDefault, description
 * and migrationCode as XML attributes and texts as child elements. Instances sort by code, so a
 * sorted list puts characteristics without a code first.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.MultilanguageTextComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ContentCharacteristic")
@XmlSeeAlso({
	OtherCharacteristicComplete.class,
	AllergenCharacteristicComplete.class,
	AdditiveCharacteristicComplete.class
})
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ContentCharacteristicComplete extends AMasterDataComplete
	implements Comparable<ContentCharacteristicComplete> {

	@XmlAttribute
	private String code;

	@XmlAttribute
	private Boolean declareDefault;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private String migrationCode;

	// Null codes sort first: two nulls compare equal, a null code against a set one gives -1, and
	// a set code against a null one gives 11, which only counts as some positive value. Otherwise
	// String order applies, so code "A1" comes before "B1".
	@Override
	public int compareTo(ContentCharacteristicComplete o) {
		if (this.code == null) {
			return o.code == null ? 0 : -1;
		} else if (o.code == null) {
			return 11;
		}
		return this.code.compareTo(o.code);
	}

	
	// Starts as an empty list so a new instance can be filled through getTexts; setTexts replaces
	// the reference with whatever list, or null, it is given.
	private List<MultilanguageTextComplete> texts = new ArrayList<>();

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the declareDefault
	 */
	public Boolean getDeclareDefault() {
		return declareDefault;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param declareDefault the declareDefault to set
	 */
	public void setDeclareDefault(Boolean declareDefault) {
		this.declareDefault = declareDefault;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the texts
	 */
	public List<MultilanguageTextComplete> getTexts() {
		return texts;
	}

	/**
	 * @param texts the texts to set
	 */
	public void setTexts(List<MultilanguageTextComplete> texts) {
		this.texts = texts;
	}

	public String getMigrationCode() {
		return migrationCode;
	}

	public void setMigrationCode(String migrationCode) {
		this.migrationCode = migrationCode;
	}

}
