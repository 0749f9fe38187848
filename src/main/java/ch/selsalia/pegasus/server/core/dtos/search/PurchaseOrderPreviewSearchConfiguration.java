/*
 * Holds the filter for searching manual purchase order previews by period, number and name, with
 * results typed as ManualPurchaseOrderPreviewLight and NUMBER as the default sort column. number
 * and name travel as XML attributes and period as a nested element. getSearchConfig turns the
 * filter into label/value pairs for display. setName passes its input through limitString before
 * storing it.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderPreviewSearchConfiguration
        extends ADtoSearchConfiguration<ManualPurchaseOrderPreviewLight, PurchaseOrderPreviewSearchConfiguration.PURCHASE_ORDER_PREVIEW_COLUMN> {

    /**
     * Columns a preview result list can be sorted by.
     */
    public enum PURCHASE_ORDER_PREVIEW_COLUMN {
        DATE,
        NUMBER,
        NAME;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.PURCHASE_ORDER_PREVIEW;
    }

    @Override
    public PURCHASE_ORDER_PREVIEW_COLUMN getDefaultSortColumn() {
        return PURCHASE_ORDER_PREVIEW_COLUMN.NUMBER;
    }

    private PeriodComplete period;

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the number
     */
    public Integer getNumber() {
        return number;
    }

    /**
     * @param number the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        // Only name goes through limitString; number and period are stored exactly as given.
        this.name = limitString(name);
    }

    /**
     * Reports only the period filter, as a single pair keyed by Words.Period. The period's
     * toString is used only when both the period and its start date are non-null. A null period,
     * or one whose start date is null, yields Words.All instead. A new list is built on every
     * call, so callers may modify it.
     */
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> rets = new ArrayList<>();
        rets.add(new Tuple<String, String>(Words.Period,
                this.period != null && this.period.getStartDate() != null ? this.period.toString() : Words.All));
        return rets;
    }

}
