/*
 * Holds the filter values for a meal plan search, as a JAXB-bound ADtoSearchConfiguration over
 * MealPlanLight results with MEAL_PLAN_COLUMN as its sort-column type. Callers fill the filters
 * through the setters. JAXB reads and writes the fields directly because access is FIELD, so
 * setter logic such as the limitString call in setName does not run during unmarshalling. Scalar
 * filters marshal as XML attributes and the object-valued ones as child elements. getIdentifier
 * and getDefaultSortColumn fix the search kind and the default sort order.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MealPlanSearchConfiguration
        extends ADtoSearchConfiguration<MealPlanLight, MealPlanSearchConfiguration.MEAL_PLAN_COLUMN> {

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * Marked with the PROXYNODE client logic node mode, as are product and productCatalog; the
     * other filters carry no such mode.
     */
    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    private PeriodComplete period;

    private ModificationStateE state;

    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    /**
     * Boxed Boolean flags can hold null as well as true or false, and JAXB leaves a null attribute
     * out of the XML.
     */
    @XmlAttribute
    private Boolean hasWarnings;

    @XmlAttribute
    private Boolean searchFillUp;

    @ClientLogicNodeMode(
                         type = ClientLogicNodeModes.PROXYNODE)
    private ProductCatalogReference productCatalog;

    public Boolean getSearchFillUp() {
        return this.searchFillUp;
    }

    public void setSearchFillUp(final Boolean searchFillUp) {
        this.searchFillUp = searchFillUp;
    }

    /**
     * Columns a meal plan result can be sorted by; product, productCatalog, hasWarnings and
     * searchFillUp have no entry here.
     */
    public static enum MEAL_PLAN_COLUMN {
        NUMBER,
        NAME,
        CUSTOMER,
        PERIOD,
        STATE
    }

    public void setProductCatalog(final ProductCatalogReference productCatalog) {
        this.productCatalog = productCatalog;
    }

    public ProductCatalogReference getProductCatalog() {
        return this.productCatalog;
    }

    public Boolean getHasWarnings() {
        return this.hasWarnings;
    }

    public void setHasWarnings(final Boolean hasWarnings) {
        this.hasWarnings = hasWarnings;
    }

    public SearchImplType getIdentifier() {
        return SearchImplType.MEALPLAN;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(final Integer number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        // Unlike the other setters, the name passes through the inherited limitString before it is
        // stored.
        this.name = limitString(name);
    }

    public CustomerLight getCustomer() {
        return this.customer;
    }

    public void setCustomer(final CustomerLight customer) {
        this.customer = customer;
    }

    public PeriodComplete getPeriod() {
        return this.period;
    }

    public void setPeriod(final PeriodComplete period) {
        this.period = period;
    }

    public ModificationStateE getState() {
        return this.state;
    }

    public void setState(final ModificationStateE state) {
        this.state = state;
    }

    /**
     * Fixed to NUMBER for every instance, whatever filters are set.
     */
    @Override
    public MEAL_PLAN_COLUMN getDefaultSortColumn() {
        return MEAL_PLAN_COLUMN.NUMBER;
    }

    public void setProduct(final ProductComplete product) {
        this.product = product;
    }

    public ProductComplete getProduct() {
        return this.product;
    }
}
