/*
 * DTO for a settlement account, holding its identifying values and the payments and summaries
 * under it. JAXB binds the fields directly. The five string values are written as XML attributes,
 * while payments and summaries become repeated child elements. The DTO annotation links it to its
 * entity class.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSettlementAccount")
public class MRXSettlementAccountComplete extends ADTO {

	/**
	 * All five attributes are plain strings with no format or presence checks; a null value is
	 * omitted from the XML output.
	 */
	@XmlAttribute
	private String accountNo;
	@XmlAttribute
	private String settlementAccountNo;
	@XmlAttribute
	private String iban;
	@XmlAttribute
	private String product;
	@XmlAttribute
	private String currency;
	/**
	 * Both lists are created empty, so a newly built account serializes with no payment or summary
	 * elements. Setters replace the list reference without copying it, and passing null makes the
	 * getter return null.
	 */
	private List<MRXPaymentComplete> payments = new ArrayList<>();
	private List<MRXSummaryComplete> summaries = new ArrayList<>();

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getSettlementAccountNo() {
		return settlementAccountNo;
	}

	public void setSettlementAccountNo(String settlementAccountNo) {
		this.settlementAccountNo = settlementAccountNo;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public List<MRXPaymentComplete> getPayments() {
		return payments;
	}

	public void setPayments(List<MRXPaymentComplete> payments) {
		this.payments = payments;
	}

	public List<MRXSummaryComplete> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<MRXSummaryComplete> summaries) {
		this.summaries = summaries;
	}

}
