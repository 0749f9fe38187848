/*
 * Serializable settings for a stock export, gathering print toggles, a store selection and
 * optional customer and supplier filters into plain getter and setter pairs. It has no DTO entity
 * mapping, only client logic annotations on its reference fields. Every boolean starts false
 * except dayPrice, and includedStores starts empty, so a fresh instance has every print option off
 * and no store selected.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockExportConfigurationComplete implements Serializable {

    private boolean printArticleGroup;

    private boolean printTotalAmount;

    private boolean printStore;

    private boolean printStorePosition;

    private boolean printCharge;

    private boolean printBonded;

    private boolean printSupplierInfo;

    private boolean printAllStores;

    /**
     * Store selection marked PROXYLIST for client logic; printAllStores is held separately, and
     * nothing here keeps the two in step.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<StoreReference> includedStores;

    /**
     * The only option that defaults to true, so callers must clear it explicitly to turn it off.
     */
    private boolean dayPrice = true;

    private boolean printEmptyLineAfterEachArticle;

    private boolean isOwnerOnly;

    /**
     * Customer and supplier are single references marked PROXYNODE and stay null until set.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierReference supplier;

    /**
     * Creates the list up front so getIncludedStores never returns null unless a caller passes
     * null to the setter.
     */
    public StockExportConfigurationComplete() {
        includedStores = new ArrayList<>();
    }

    public List<StoreReference> getIncludedStores() {
        return includedStores;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this object.
     */
    public void setIncludedStores(List<StoreReference> includedStores) {
        this.includedStores = includedStores;
    }

    /**
     * Like every boolean accessor in this class, it uses the get prefix rather than is.
     */
    public boolean getIsOwnerOnly() {
        return isOwnerOnly;
    }

    public void setIsOwnerOnly(boolean isOwnerOnly) {
        this.isOwnerOnly = isOwnerOnly;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public boolean getPrintTotalAmount() {
        return printTotalAmount;
    }

    public void setPrintTotalAmount(boolean printTotalAmount) {
        this.printTotalAmount = printTotalAmount;
    }

    public boolean getPrintStore() {
        return printStore;
    }

    public void setPrintStore(boolean printStore) {
        this.printStore = printStore;
    }

    public boolean getPrintStorePosition() {
        return printStorePosition;
    }

    public void setPrintStorePosition(boolean printStorePosition) {
        this.printStorePosition = printStorePosition;
    }

    public boolean getPrintCharge() {
        return printCharge;
    }

    public void setPrintCharge(boolean printCharge) {
        this.printCharge = printCharge;
    }

    public boolean getPrintBonded() {
        return printBonded;
    }

    public void setPrintBonded(boolean printBonded) {
        this.printBonded = printBonded;
    }

    public boolean getPrintSupplierInfo() {
        return printSupplierInfo;
    }

    public void setPrintSupplierInfo(boolean printSupplierInfo) {
        this.printSupplierInfo = printSupplierInfo;
    }

    public boolean getDayPrice() {
        return dayPrice;
    }

    /**
     * The parameter is named isDayPrice but writes the dayPrice field.
     */
    public void setDayPrice(boolean isDayPrice) {
        dayPrice = isDayPrice;
    }

    public boolean getPrintEmptyLineAfterEachArticle() {
        return printEmptyLineAfterEachArticle;
    }

    public void setPrintEmptyLineAfterEachArticle(boolean printEmptyLineAfterEachArticle) {
        this.printEmptyLineAfterEachArticle = printEmptyLineAfterEachArticle;
    }

    public boolean getPrintAllStores() {
        return printAllStores;
    }

    /**
     * Stored independently of includedStores; setting it leaves the list unchanged.
     */
    public void setPrintAllStores(boolean printAllStores) {
        this.printAllStores = printAllStores;
    }

    public boolean getPrintArticleGroup() {
        return printArticleGroup;
    }

    public void setPrintArticleGroup(boolean printArticleGroup) {
        this.printArticleGroup = printArticleGroup;
    }

    public SupplierReference getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierReference supplier) {
        this.supplier = supplier;
    }

}
