/*
 * Carries the full set of inputs and results of a material disposition calculation as a transfer
 * object mapped to the MaterialDispositionCalculation entity. It adds to the light superclass the
 * haul type, flight, customer and cost center selections, a series of Boolean switches, and the
 * export history, product counts and warnings. The class is a plain bean: each getter returns the
 * stored reference, each setter replaces it, and no method checks or combines values. JAXB reads
 * and writes the fields directly, so the field names and annotations, not the accessors, decide
 * the XML shape.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MaterialDispositionCalculation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MaterialDispositionCalculationComplete extends MaterialDispositionCalculationLight {

    /**
     * Haul types chosen for the calculation; the no-argument constructor creates the list empty,
     * and since it has no XmlAttribute it is written as repeated child elements.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<HaulTypeComplete> haulTypes;

    /**
     * Every switch here is a Boolean wrapper, so null is distinct from false and means not set;
     * JAXB leaves a null attribute out of the XML, and callers that unbox these values must handle
     * null.
     */
    @XmlAttribute
    private Boolean useHaulType;

    @XmlAttribute
    private Boolean excludeCanceledFlights;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<FlightLight> flights;

    /**
     * java.sql.Date is converted through SqlDateAdapter instead of being bound directly, and it
     * becomes a child element rather than an attribute.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date productDueDate;

    @XmlAttribute
    private Boolean includeActualStock;

    @XmlAttribute
    private Boolean bondedState;

    /**
     * A single customer reference, marked PROXYNODE where the lists of referenced DTOs are marked
     * PROXYLIST; it starts null under both constructors.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @XmlAttribute
    private Boolean filterProduct;

    @XmlAttribute
    private Boolean filterGroup;

    @XmlAttribute
    private Boolean filterComponent;

    @XmlAttribute
    private Boolean filterStowingListArticle;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CostCenterComplete> filterCostCenters;

    @XmlAttribute
    private Boolean articleFromProductsOnly;

    @XmlAttribute
    private Boolean articleFromStowingListOnly;

    /**
     * The export history, product counts and warnings carry no ClientLogicNodeMode annotation,
     * unlike the selection lists above, and are also written as child elements.
     */
    private List<MatDispoDataExportComplete> exportHistory;

    private List<ProductForMatDispoCountComplete> productForMatDispoCount;

    private List<MatDispoWarningsComplete> matDispoWarnings;

    /**
     * Passes the id to the light superclass only; none of the six lists is created here, so with
     * this constructor every list getter returns null until its setter is called.
     */
    public MaterialDispositionCalculationComplete(Long oid) {
        super(oid);
    }

    /**
     * Starts each list empty so callers can add to a getter's result straight away; the Boolean
     * fields, the date and the customer stay null.
     */
    public MaterialDispositionCalculationComplete() {
        this.matDispoWarnings = new ArrayList<>();
        this.filterCostCenters = new ArrayList<>();
        this.flights = new ArrayList<>();
        this.haulTypes = new ArrayList<>();
        this.exportHistory = new ArrayList<>();
        this.productForMatDispoCount = new ArrayList<>();
    }

    public Boolean getExcludeCanceledFlights() {
        return excludeCanceledFlights;
    }

    public void setExcludeCanceledFlights(Boolean excludeCanceledFligths) {
        this.excludeCanceledFlights = excludeCanceledFligths;
    }

    public Date getProductDueDate() {
        return productDueDate;
    }

    public void setProductDueDate(Date productDueDate) {
        this.productDueDate = productDueDate;
    }

    public Boolean getIncludeActualStock() {
        return includeActualStock;
    }

    public void setIncludeActualStock(Boolean includeActualStock) {
        this.includeActualStock = includeActualStock;
    }

    public Boolean getBondedState() {
        return bondedState;
    }

    public void setBondedState(Boolean bondedState) {
        this.bondedState = bondedState;
    }

    public Boolean getFilterProduct() {
        return filterProduct;
    }

    public void setFilterProduct(Boolean filterProduct) {
        this.filterProduct = filterProduct;
    }

    public Boolean getFilterGroup() {
        return filterGroup;
    }

    public void setFilterGroup(Boolean filterGroup) {
        this.filterGroup = filterGroup;
    }

    public Boolean getFilterComponent() {
        return filterComponent;
    }

    public void setFilterComponent(Boolean filterComponent) {
        this.filterComponent = filterComponent;
    }

    public Boolean getFilterStowingListArticle() {
        return filterStowingListArticle;
    }

    public void setFilterStowingListArticle(Boolean filterStowingListArticle) {
        this.filterStowingListArticle = filterStowingListArticle;
    }

    public Boolean getArticleFromProductsOnly() {
        return articleFromProductsOnly;
    }

    public void setArticleFromProductsOnly(Boolean articleFromProducts) {
        this.articleFromProductsOnly = articleFromProducts;
    }

    public Boolean getArticleFromStowingListOnly() {
        return articleFromStowingListOnly;
    }

    public void setArticleFromStowingListOnly(Boolean articleFromStowingList) {
        this.articleFromStowingListOnly = articleFromStowingList;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object; the setter replaces
     * the reference, and passing null undoes the empty default.
     */
    public List<MatDispoWarningsComplete> getMatDispoWarnings() {
        return matDispoWarnings;
    }

    public void setMatDispoWarnings(List<MatDispoWarningsComplete> matDispoWarnings) {
        this.matDispoWarnings = matDispoWarnings;
    }

    public List<HaulTypeComplete> getHaulTypes() {
        return haulTypes;
    }

    public void setHaulTypes(List<HaulTypeComplete> haulTypes) {
        this.haulTypes = haulTypes;
    }

    public List<FlightLight> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightLight> flights) {
        this.flights = flights;
    }

    public List<CostCenterComplete> getFilterCostCenters() {
        return filterCostCenters;
    }

    public void setFilterCostCenters(List<CostCenterComplete> filterCostCenters) {
        this.filterCostCenters = filterCostCenters;
    }

    public List<MatDispoDataExportComplete> getExportHistory() {
        return exportHistory;
    }

    public void setExportHistory(List<MatDispoDataExportComplete> exportHistory) {
        this.exportHistory = exportHistory;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public Boolean getUseHaulType() {
        return useHaulType;
    }

    public void setUseHaulType(Boolean useHaulType) {
        this.useHaulType = useHaulType;
    }

    public List<ProductForMatDispoCountComplete> getProductForMatDispoCount() {
        return productForMatDispoCount;
    }

    public void setProductForMatDispoCount(List<ProductForMatDispoCountComplete> productForMatDispoCount) {
        this.productForMatDispoCount = productForMatDispoCount;
    }

}
