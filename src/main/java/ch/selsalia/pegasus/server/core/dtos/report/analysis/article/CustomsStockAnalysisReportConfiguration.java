/*
 * Holds the settings for the customs stock analysis report as a JAXB-bound bean: ten boolean
 * switches, a store-reference date and an optional store. With field access, JAXB reads and writes
 * the private fields directly, so the getters and setters serve only Java callers. The constructor
 * fixes the report type on the base class. getConfiguration turns the settings into labelled pairs
 * in a list that the caller supplies.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.article;

import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsStockAnalysisReportConfiguration extends ABasicArticleReportConfiguration {
    /**
     * Primitive flags start as false, so a switch whose element is missing from incoming XML stays
     * off rather than null.
     */
    private boolean includeCosts;
    private boolean hideZeroStock;
    private boolean splitByCharge;
    private boolean includeChargeCreationTransaction;
    private boolean includeTransactionSheet;
    private boolean includeIrrgularities;
    private boolean deactivateRequisitionPreparation;
    private boolean deactivateRequisitionAcceptation;
    private boolean onlyMainStores;
    private boolean onlyCheckinDocs;

    /**
     * Converted through SqlDateAdapter when marshalled and unmarshalled. It stays null when unset,
     * and in that case the "Stock at" entry carries null.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date dueDateStore;

    /**
     * Optional. When it is null, the summary shows an empty string in place of a store code.
     */
    private StoreLight store;

    /**
     * JAXB uses this no-argument constructor to build the object during unmarshalling. It also
     * passes the fixed CustomsStock type to the base class, so every instance reports the same
     * type.
     */
    public CustomsStockAnalysisReportConfiguration() {
        super(BasicArticleAnalysisReportType.CustomsStock);

    }

    public boolean getHideZeroStock() {
        return hideZeroStock;
    }

    public void setHideZeroStock(boolean hideZeroStock) {
        this.hideZeroStock = hideZeroStock;
    }

    public boolean getIncludeCosts() {
        return includeCosts;
    }

    public void setIncludeCosts(boolean includeCosts) {
        this.includeCosts = includeCosts;
    }

    public Date getDueDateStore() {
        return dueDateStore;
    }

    public void setDueDateStore(Date dueDateStore) {
        this.dueDateStore = dueDateStore;
    }

    public boolean getIncludeTransactionSheet() {
        return includeTransactionSheet;
    }

    public void setIncludeTransactionSheet(boolean includeTransactionSheet) {
        this.includeTransactionSheet = includeTransactionSheet;
    }

    public boolean getSplitByCharge() {
        return splitByCharge;
    }

    public void setSplitByCharge(boolean splitByCharge) {
        this.splitByCharge = splitByCharge;
    }

    public boolean getIncludeIrrgularities() {
        return includeIrrgularities;
    }

    public void setIncludeIrrgularities(boolean includeIrrgularity) {
        this.includeIrrgularities = includeIrrgularity;
    }

    public boolean getDeactivateRequisitionPreparation() {
        return deactivateRequisitionPreparation;
    }

    public void setDeactivateRequisitionPreparation(boolean deactivate) {
        this.deactivateRequisitionPreparation = deactivate;
    }

    public boolean getDeactivateRequisitionAcceptation() {
        return deactivateRequisitionAcceptation;
    }

    public void setDeactivateRequisitionAcceptation(boolean deactivateRequisitionAcceptation) {
        this.deactivateRequisitionAcceptation = deactivateRequisitionAcceptation;
    }

    public boolean getOnlyMainStores() {
        return onlyMainStores;
    }

    public void setOnlyMainStores(boolean onlyMainStores) {
        this.onlyMainStores = onlyMainStores;
    }

    public void setStore(StoreLight store) {
        this.store = store;
    }

    public StoreLight getStore() {
        return store;
    }

    public boolean getIncludeChargeCreationTransaction() {
        return includeChargeCreationTransaction;
    }

    public void setIncludeChargeCreationTransaction(boolean includeChargeCreationTransaction) {
        this.includeChargeCreationTransaction = includeChargeCreationTransaction;
    }

    /**
     * Appends one label-value pair per setting to the caller's list, in the order written here.
     * Moving a line therefore moves that entry in the resulting list. Eleven pairs are added, and
     * onlyCheckinDocs has no entry. Booleans are boxed as they are added, and the date goes in
     * unchanged, possibly null.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configOutput) {
        configOutput.add(new Tuple<String, Object>("include Costs", includeCosts));
        configOutput.add(new Tuple<String, Object>("Hide zero Stock", hideZeroStock));
        configOutput.add(new Tuple<String, Object>("Stock at", dueDateStore));
        configOutput.add(new Tuple<String, Object>("Split by Charge", splitByCharge));
        configOutput.add(new Tuple<String, Object>("Include Charge Creation Transaction",
                includeChargeCreationTransaction));
        configOutput.add(new Tuple<String, Object>("Include Transaction Sheet", includeTransactionSheet));
        configOutput.add(new Tuple<String, Object>("Include Irregularity", includeIrrgularities));
        configOutput.add(new Tuple<String, Object>("Deactivate Requisition Preparation",
                deactivateRequisitionPreparation));
        configOutput.add(new Tuple<String, Object>("Deactivate Requisition Acceptance", deactivateRequisitionAcceptation));
        configOutput.add(new Tuple<String, Object>("Only Main Stores", onlyMainStores));
        // The store is reduced to its code. A null store yields an empty string instead of being
        // dereferenced.
        configOutput.add(new Tuple<String, Object>("Store", store != null ? store.getCode() : ""));
    }

    /**
     * Like the other flags, this one is bound by JAXB through the field, not through this
     * accessor.
     */
    public boolean getOnlyCheckinDocs() {
        return onlyCheckinDocs;
    }

    public void setOnlyCheckinDocs(boolean onlyCheckinDocs) {
        this.onlyCheckinDocs = onlyCheckinDocs;
    }
}
