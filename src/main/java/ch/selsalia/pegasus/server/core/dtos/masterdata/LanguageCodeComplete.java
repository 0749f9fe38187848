/*
 * Carries a language code for XML transfer with all four of its properties as attributes, and
 * orders instances by sequence number through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.LanguageCode")
public class LanguageCodeComplete extends AMasterDataComplete implements Comparable<LanguageCodeComplete> {

	@XmlAttribute
	private String languageCode;
	@XmlAttribute
	private Integer sequenceNumber;
	@XmlAttribute
	private String description;
	/**
	 * Defaults to false on a new object; the other three properties start as null.
	 */
	@XmlAttribute
	private Boolean showOnAIS = false;

	public String getLanguageCode() {
		return this.languageCode;
	}

	public void setLanguageCode(final String languageCode) {
		this.languageCode = languageCode;
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(final Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * Returns the difference of the two sequence numbers, so 3 against 5 gives -2 and this object
	 * sorts first. o must be non-null and both objects need a non-null sequenceNumber, since
	 * getSequenceNumber and intValue are called directly.
	 */
	@Override
	public int compareTo(final LanguageCodeComplete o) {
		return this.sequenceNumber.intValue() - o.getSequenceNumber().intValue();
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public Boolean getShowOnAIS() {
		return this.showOnAIS;
	}

	public void setShowOnAIS(final Boolean showOnAIS) {
		this.showOnAIS = showOnAIS;
	}
}
