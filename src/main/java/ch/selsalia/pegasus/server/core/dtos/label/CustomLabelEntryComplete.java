/*
 * Carries one custom label line, made of a description text, an amount and a sequence number. It
 * maps to the CustomLabelEntry entity and is marshalled to XML as attributes. Entries order
 * themselves by labelSequenceNumber through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.label.CustomLabelEntry")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CustomLabelEntryComplete extends ADTO implements Comparable<CustomLabelEntryComplete> {

	@XmlAttribute
	private String descriptionText;

	@XmlAttribute
	private Integer amount;

	@XmlAttribute
	private Integer labelSequenceNumber;

	/**
	 * Compares by labelSequenceNumber using Integer.compareTo, so 3 against 5 gives a negative
	 * result and 5 against 3 a positive one. If this entry's number, the other entry, or the other
	 * entry's number is null, it returns 0 and treats the two as equal rather than throwing.
	 */
	public int compareTo(CustomLabelEntryComplete other) {
		if (labelSequenceNumber == null || other == null || other.getLabelSequenceNumber() == null) {
			return 0;
		}
		return this.getLabelSequenceNumber().compareTo(other.getLabelSequenceNumber());
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public Integer getLabelSequenceNumber() {
		return labelSequenceNumber;
	}

	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	/**
	 * The parameter name differs from the field, but the value goes to labelSequenceNumber, which
	 * is the field compareTo reads.
	 */
	public void setLabelSequenceNumber(Integer sequenceNumber) {
		labelSequenceNumber = sequenceNumber;
	}
}
