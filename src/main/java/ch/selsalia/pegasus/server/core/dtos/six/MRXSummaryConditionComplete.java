/*
 * DTO for a summary condition: a code, a commission rate and the transaction entries that fall
 * under it. Under JAXB field access, code and percentCommissionRate are written as attributes and
 * entries as repeated child elements. The DTO annotation names its entity class.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSummaryCondition")
public class MRXSummaryConditionComplete extends ADTO {

	@XmlAttribute
	private String code;
	/**
	 * Boxed Double, so the rate may be null, in which case the attribute is left out; no range is
	 * enforced here.
	 */
	@XmlAttribute
	private Double percentCommissionRate;
	/**
	 * Starts empty; the setter stores the caller's list reference.
	 */
	private List<MRXTransactionEntryComplete> entries = new ArrayList<>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getPercentCommissionRate() {
		return percentCommissionRate;
	}

	public void setPercentCommissionRate(Double percentCommissionRate) {
		this.percentCommissionRate = percentCommissionRate;
	}

	public List<MRXTransactionEntryComplete> getEntries() {
		return entries;
	}

	public void setEntries(List<MRXTransactionEntryComplete> entries) {
		this.entries = entries;
	}

}
