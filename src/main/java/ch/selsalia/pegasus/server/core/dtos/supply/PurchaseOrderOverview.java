/*
 * Serializable holder with no JAXB annotations that groups the two day counts with a list of
 * supplier-level proposition groups. Its getters and setters pass values straight through and
 * apply no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderOverview implements Serializable {

    private Integer includedDays;

    private Integer maxIncludedDays;

    /**
     * Starts as an empty list, so getSuppliers returns null only after setSuppliers(null). The
     * getter returns this same list, so callers add to it in place.
     */
    private List<PurchaseOrderPropositionGroupLight> suppliers = new ArrayList<PurchaseOrderPropositionGroupLight>();


    /**
     * @return the includedDays
     */
    public Integer getIncludedDays() {
        return this.includedDays;
    }


    /**
     * @param includedDays the includedDays to set
     */
    public void setIncludedDays(final Integer includedDays) {
        this.includedDays = includedDays;
    }


    /**
     * @return the maxIncludedDays
     */
    public Integer getMaxIncludedDays() {
        return this.maxIncludedDays;
    }


    /**
     * @param maxIncludedDays the maxIncludedDays to set
     */
    public void setMaxIncludedDays(final Integer maxIncludedDays) {
        this.maxIncludedDays = maxIncludedDays;
    }


    /**
     * @return the suppliers
     */
    public List<PurchaseOrderPropositionGroupLight> getSuppliers() {
        return this.suppliers;
    }


    /**
     * @param suppliers the suppliers to set
     */
    public void setSuppliers(final List<PurchaseOrderPropositionGroupLight> suppliers) {
        this.suppliers = suppliers;
    }

}
