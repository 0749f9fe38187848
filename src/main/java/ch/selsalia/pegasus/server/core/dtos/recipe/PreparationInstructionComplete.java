/*
 * Transfer object for one preparation step: an instruction text and a sequence number, both
 * written as XML attributes through field access, with compareTo sorting steps by number.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.PreparationInstruction")
public class PreparationInstructionComplete extends ADTO implements Comparable<PreparationInstructionComplete> {

	/**
	 * Held as an attribute, so the text is written inside the element's start tag.
	 */
	@XmlAttribute
	private String instructionText;

	@XmlAttribute
	private Integer sequenceNumber;

	/**
	 * Returns 0 when either instruction has no number or the other one is null, so such pairs count
	 * as equal; otherwise the sequence numbers decide, e.g. 3 vs 1 gives 1.
	 */
	@Override
	public int compareTo(PreparationInstructionComplete arg0) {
		if (sequenceNumber == null || arg0 == null || arg0.getSequenceNumber() == null) {
			return 0;
		}

		return getSequenceNumber().compareTo(arg0.getSequenceNumber());
	}

	/**
	 * @return the instructionText
	 */
	public String getInstructionText() {
		return instructionText;
	}

	/**
	 * @return the sequenceNumber
	 */
	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @param instructionText the instructionText to set
	 */
	public void setInstructionText(String instructionText) {
		this.instructionText = instructionText;
	}

	/**
	 * @param sequenceNumber the sequenceNumber to set
	 */
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
