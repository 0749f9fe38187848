/*
 * Transfer object for a manual irregularity correction, mapped to its entity by the DTO
 * annotation. JAXB binds it through its fields. It adds an issue text and a remark to what
 * StockTransactionComplete carries.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.store.transaction.ManualIrregularityCorrection"
)
public class ManualIrregularityCorrectionComplete extends StockTransactionComplete {

	/**
	 * Serialized as an XML attribute rather than a child element. It holds no default, so it stays
	 * null until set.
	 */
	@XmlAttribute
	private String								issue;

	/**
	 * Carries no JAXB annotation, so under field access it is written as a child element.
	 */
	private StockTransactionRemarkComplete		remark;

	public ManualIrregularityCorrectionComplete() {
		super();
	}

	/**
	 * @return the issue
	 */
	public String getIssue() {
		return this.issue;
	}

	/**
	 * @param issue the issue to set
	 */
	public void setIssue(final String issue) {
		this.issue = issue;
	}

	/**
	 * @return the remark
	 */
	@Override
	public StockTransactionRemarkComplete getRemark() {
		return this.remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(final StockTransactionRemarkComplete remark) {
		// Stores the value that the overridden getRemark returns. Null is accepted as is.
		this.remark = remark;
	}

}
