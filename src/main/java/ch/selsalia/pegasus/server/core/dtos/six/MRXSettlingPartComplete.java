/*
 * DTO for a settling part, holding its id, address and branch office along with the settlement
 * accounts and summaries beneath it. With JAXB field access, partId and branchOffice are written
 * as attributes, while address and both lists become child elements. The DTO annotation links it
 * to its entity class.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXSettlingPart")
public class MRXSettlingPartComplete extends ADTO {

	/**
	 * Attribute strings carry no checks, and null values are simply omitted from the XML.
	 */
	@XmlAttribute
	private String partId;
	private MRXAddressComplete address;
	@XmlAttribute
	private String branchOffice;
	/**
	 * Each MRXSettlementAccountComplete in this list carries its own payments and summaries one
	 * level deeper. Both lists start empty, and setters keep the caller's list reference.
	 */
	private List<MRXSettlementAccountComplete> settlementAccounts = new ArrayList<>();
	private List<MRXSummaryComplete> summaries = new ArrayList<>();

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public MRXAddressComplete getAddress() {
		return address;
	}

	public void setAddress(MRXAddressComplete address) {
		this.address = address;
	}

	public String getBranchOffice() {
		return branchOffice;
	}

	public void setBranchOffice(String branchOffice) {
		this.branchOffice = branchOffice;
	}

	public List<MRXSettlementAccountComplete> getSettlementAccounts() {
		return settlementAccounts;
	}

	public void setSettlementAccounts(List<MRXSettlementAccountComplete> settlementAccounts) {
		this.settlementAccounts = settlementAccounts;
	}

	public List<MRXSummaryComplete> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<MRXSummaryComplete> summaries) {
		this.summaries = summaries;
	}

}
