/*
 * Print settings for an inventory, adding inventory report options to the shared base. These are
 * signing, standard prices, output per position, a period, an empty sheet, a store, overview mode,
 * a bonded filter, a customer and customer article numbers. Each option has a plain getter and
 * setter and a string constant holding its field name.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

/**
 * Print configuration, this contains the Item the user wants to print.
 */
public class InventoryPrintConfigurationComplete extends APrintConfigurationComplete<InventoryReference> {

    /**
     * Primitive flags start as false until set.
     */
    private boolean signed;
    private boolean useStandardPrice;
    private boolean perPosition;
    /**
     * Null until set; no default period is created.
     */
    private DateDurationComplete period;
    private boolean emptySheet;
    /**
     * Same PROXYNODE mode as the base class item.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StoreReference store;
    private boolean overview;
    /**
     * A Boolean, so besides true and false it can be null, which is also its starting value.
     */
    private Boolean bonded;
    private CustomerLight customer;
    private boolean includeCustomerArticleNo;

    /**
     * Each constant's value equals the name of one field, e.g. CUSTOMER_ARTICLE_NP holds
     * "includeCustomerArticleNo". If a field is renamed, its constant keeps the old name.
     */
    public static final String SIGNED = "signed";
    public static final String PER_POSITION = "perPosition";
    public static final String USE_STANDARD_PRICE = "useStandardPrice";
    public static final String PERIOD = "period";
    public static final String EMPTY_SHEET = "emptySheet";
    public static final String STORE = "store";
    public static final String OVERVIEW = "overview";
    public static final String BONDED = "bonded";
    public static final String CUSTOMER = "customer";
    public static final String CUSTOMER_ARTICLE_NP = "includeCustomerArticleNo";

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public boolean getIncludeCustomerArticleNo() {
        return this.includeCustomerArticleNo;
    }

    public void setIncludeCustomerArticleNo(boolean includeCustomerArticleNo) {
        this.includeCustomerArticleNo = includeCustomerArticleNo;
    }

    /**
     * Returns null when never set, so callers must not unbox it blindly.
     */
    public Boolean getBonded() {
        return bonded;
    }

    public void setBonded(Boolean bonded) {
        this.bonded = bonded;
    }

    public boolean getSigned() {
        return this.signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean getUseStandardPrice() {
        return this.useStandardPrice;
    }

    public void setUseStandardPrice(boolean useStandardPrice) {
        this.useStandardPrice = useStandardPrice;
    }

    public boolean getPerPosition() {
        return this.perPosition;
    }

    public void setPerPosition(boolean perPosition) {
        this.perPosition = perPosition;
    }

    public DateDurationComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(DateDurationComplete period) {
        this.period = period;
    }

    public boolean getEmptySheet() {
        return this.emptySheet;
    }

    public void setEmptySheet(boolean emptySheet) {
        this.emptySheet = emptySheet;
    }

    public StoreReference getStore() {
        return this.store;
    }

    public void setStore(StoreReference store) {
        this.store = store;
    }

    public boolean getOverview() {
        return this.overview;
    }

    public void setOverview(boolean isOverview) {
        this.overview = isOverview;
    }

}
