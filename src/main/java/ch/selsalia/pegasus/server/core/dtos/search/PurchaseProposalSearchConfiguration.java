/*
 * Holds the filter values a client sends to search purchase proposals, and JAXB reads and writes
 * them straight from the fields: name and number become XML attributes and the period becomes a
 * nested element. The base class is typed with the light proposal view and the column enum below,
 * and getIdentifier ties this object to the PURCHASE_PROPOSAL search kind.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseProposalSearchConfiguration
        extends ADtoSearchConfiguration<PurchaseProposalLight, PurchaseProposalSearchConfiguration.PURCHASE_PROPOSAL_COLUMN> {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private Integer number;

    private PeriodComplete period;

    /**
     * These are the columns a purchase proposal search can sort by, and getDefaultSortColumn picks
     * NAME.
     */
    public enum PURCHASE_PROPOSAL_COLUMN {
        NAME, NUMBER, PERIOD
    }

    @Override
    public PURCHASE_PROPOSAL_COLUMN getDefaultSortColumn() {
        return PURCHASE_PROPOSAL_COLUMN.NAME;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.PURCHASE_PROPOSAL;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    /**
     * The name passes through the inherited limitString before it is stored, so the stored value
     * may differ from the argument; number and period are kept exactly as given.
     */
    public void setName(String name) {
        this.name = limitString(name);
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}
