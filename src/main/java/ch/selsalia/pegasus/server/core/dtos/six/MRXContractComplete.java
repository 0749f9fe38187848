/*
 * Contract DTO mapped to the MRXContract entity: an external number, a category from
 * MRXContractCategoryE, and lists of settlement entries and summaries. It sits beneath
 * MRXBusinessPartComplete and holds no logic beyond accessors.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXContract")
public class MRXContractComplete extends ADTO {

    /**
     * The only XML attribute here; category and the two lists are written as child elements under
     * field access.
     */
    @XmlAttribute
    private String externalVPNumber;

    private MRXContractCategoryE category;

    /**
     * Starts empty, and getSettlementEntries returns the live list; setSettlementEntries replaces
     * it and accepts null.
     */
    private List<MRXSettlementEntryComplete> settlementEntries = new ArrayList<>();

    private List<MRXSummaryComplete> summaries = new ArrayList<>();

    public String getExternalVPNumber() {
        return externalVPNumber;
    }

    public void setExternalVPNumber(String externalVPNumber) {
        this.externalVPNumber = externalVPNumber;
    }

    public MRXContractCategoryE getCategory() {
        return category;
    }

    public void setCategory(MRXContractCategoryE category) {
        this.category = category;
    }

    public List<MRXSettlementEntryComplete> getSettlementEntries() {
        return settlementEntries;
    }

    public void setSettlementEntries(List<MRXSettlementEntryComplete> settlementEntries) {
        this.settlementEntries = settlementEntries;
    }

    public List<MRXSummaryComplete> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<MRXSummaryComplete> summaries) {
        this.summaries = summaries;
    }

}
