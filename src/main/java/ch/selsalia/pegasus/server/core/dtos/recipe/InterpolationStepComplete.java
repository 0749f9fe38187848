/*
 * Transfer object for one step of a quantity interpolation, holding a resulting quantity, an upper
 * bound and a sequence number. Both quantities are marked IgnoreField, while sequenceNumber is
 * written as an XML attribute and drives ordering through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Field access means JAXB binds the private fields directly, so the getters and setters play no
 * part in XML binding.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.InterpolationStep")
public class InterpolationStepComplete extends ADTO implements Comparable<InterpolationStepComplete> {

	@IgnoreField
	private QuantityComplete resultingQuantity;

	@IgnoreField
	private QuantityComplete upperBound;

	@XmlAttribute
	private Integer sequenceNumber;

	/**
	 * Compares by sequenceNumber, but returns 0 whenever either step has no number or the other
	 * step is null, so null vs 4 counts as equal; otherwise 2 vs 7 gives -1.
	 */
	@Override
	public int compareTo(InterpolationStepComplete arg0) {
		if (sequenceNumber == null || arg0 == null || arg0.getSequenceNumber() == null) {
			return 0;
		}

		return getSequenceNumber().compareTo(arg0.getSequenceNumber());
	}

	/**
	 * @return the resultingQuantity
	 */
	public QuantityComplete getResultingQuantity() {
		return resultingQuantity;
	}

	/**
	 * @return the sequenceNumber
	 */
	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * @return the upperBound
	 */
	public QuantityComplete getUpperBound() {
		return upperBound;
	}

	/**
	 * @param resultingQuantity the resultingQuantity to set
	 */
	public void setResultingQuantity(QuantityComplete resultingQuantity) {
		this.resultingQuantity = resultingQuantity;
	}

	/**
	 * @param sequenceNumber the sequenceNumber to set
	 */
	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * @param upperBound the upperBound to set
	 */
	public void setUpperBound(QuantityComplete upperBound) {
		this.upperBound = upperBound;
	}

}
