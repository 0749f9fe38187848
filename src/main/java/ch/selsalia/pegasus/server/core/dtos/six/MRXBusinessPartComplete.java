/*
 * Business part DTO: identified by partId and a branch office, with a nested address and lists of
 * contracts and summaries. It maps to the MRXBusinessPart entity and holds nothing but accessors;
 * the contracts in turn nest settlement entries and summaries of their own.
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

/**
 * Field access makes JAXB serialize the fields directly: partId and branchOffice become
 * attributes, while address and the two lists become child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXBusinessPart")
public class MRXBusinessPartComplete extends ADTO {

    @XmlAttribute
    private String partId;

    private MRXAddressComplete address;

    @XmlAttribute
    private String branchOffice;

    /**
     * Both lists start empty and their getters return the live lists, so callers may add in place;
     * the setters replace the reference and accept null.
     */
    private List<MRXContractComplete> contracts = new ArrayList<>();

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

    public List<MRXContractComplete> getContracts() {
        return contracts;
    }

    public void setContracts(List<MRXContractComplete> contracts) {
        this.contracts = contracts;
    }

    public List<MRXSummaryComplete> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<MRXSummaryComplete> summaries) {
        this.summaries = summaries;
    }

}
