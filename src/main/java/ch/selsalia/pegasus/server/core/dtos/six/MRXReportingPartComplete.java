/*
 * DTO for a reporting part, carrying its identifiers, its address, and the settling parts and
 * summaries beneath it. JAXB binds the fields directly because of FIELD access. partId and
 * branchOffice are written as XML attributes, while address and both lists become child elements.
 * The DTO annotation names the entity class it corresponds to.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXReportingPart")
public class MRXReportingPartComplete extends ADTO {

	/**
	 * Attribute fields are plain strings with no checks, and a null value is left out of the XML.
	 */
	@XmlAttribute
	private String partId;
	@XmlAttribute
	private String branchOffice;
	private MRXAddressComplete address;
	/**
	 * Both lists start empty, so getters return a non-null list until a setter passes null.
	 * Setters store the caller's list itself, so later changes made by the caller show through.
	 */
	private List<MRXSettlingPartComplete> settlingParts = new ArrayList<>();
	private List<MRXSummaryComplete> summaries = new ArrayList<>();

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getBranchOffice() {
		return branchOffice;
	}

	public void setBranchOffice(String branchOffice) {
		this.branchOffice = branchOffice;
	}

	public MRXAddressComplete getAddress() {
		return address;
	}

	public void setAddress(MRXAddressComplete address) {
		this.address = address;
	}

	public List<MRXSettlingPartComplete> getSettlingParts() {
		return settlingParts;
	}

	public void setSettlingParts(List<MRXSettlingPartComplete> settlingParts) {
		this.settlingParts = settlingParts;
	}

	public List<MRXSummaryComplete> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<MRXSummaryComplete> summaries) {
		this.summaries = summaries;
	}

}
