/*
 * Holds the option switches and date values for a product fact sheet report configuration and
 * carries them as XML through JAXB field binding. Every switch is a Boolean attribute that starts
 * at false. An instance built by the no-argument constructor, or unmarshalled from XML that lacks
 * an attribute, therefore reports every section off until a setter or attribute turns it on. The
 * delivery number is written as an attribute, while the three date values travel as child elements
 * converted through the date and timestamp adapters. The constructors only forward to
 * SingleDTOReportConfiguration, and the stylesheet-only form fixes the report type to PRODUCT and
 * the output to PDF.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * FIELD access makes JAXB read and write the private fields directly, so the getters and setters
 * below play no part in the XML form. Because no names are given in the annotations, renaming a
 * field changes the attribute or element name it reads and writes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductFactSheetReportConfiguration<V extends ADTO> extends SingleDTOReportConfiguration<V> {

    /**
     * This is a boxed Boolean rather than boolean, so although it starts at false a caller can
     * still set null. Code reading this or any other switch must tell null apart from false before
     * unboxing.
     */
    @XmlAttribute
    private Boolean includeCosts = false;

    @XmlAttribute
    private Boolean nettoCost = false;

    @XmlAttribute
    private Boolean calculatedSalesPrice = false;

    @XmlAttribute
    private Boolean fixedSalesPrice = false;

    @XmlAttribute
    private Boolean materialCost = false;

    @XmlAttribute
    private Boolean materialCostDetails = false;

    @XmlAttribute
    private Boolean includeProcessTotalTime = false;

    @XmlAttribute
    private Boolean productProcessCost = false;

    @XmlAttribute
    private Boolean productProcessCostDetails = false;

    @XmlAttribute
    private Boolean productProcessCostShowRecipeCosts = false;

    @XmlAttribute
    private Boolean groupProcessCost = false;

    @XmlAttribute
    private Boolean groupProcessCostDetails = false;

    @XmlAttribute
    private Boolean groupProcessCostTotal = false;

    @XmlAttribute
    private Boolean handlingCost = false;

    @XmlAttribute
    private Boolean handlingCostDetails = false;

    @XmlAttribute
    private Boolean additionalCost = false;

    @XmlAttribute
    private Boolean additionalCostDetails = false;

    @XmlAttribute
    private Boolean discountCost = false;

    @XmlAttribute
    private Boolean discountDetails = false;

    @XmlAttribute
    private Boolean taxCost = false;

    @XmlAttribute
    private Boolean taxCostDetails = false;

    @XmlAttribute
    private Boolean allergens = false;

    @XmlAttribute
    private Boolean additives = false;

    @XmlAttribute
    private Boolean traces = false;

    @XmlAttribute
    private Boolean others = false;

    @XmlAttribute
    private Boolean includeImage = false;

    @XmlAttribute
    private Boolean bruttoPrice = false;

    @XmlAttribute
    private Boolean includePurchaseWaste = false;

    @XmlAttribute
    private Boolean includeCookingWaste = false;

    @XmlAttribute
    private Boolean includeComponentComments = false;

    @XmlAttribute
    private Boolean includeProductComments = false;

    @XmlAttribute
    private Boolean includeBruttoQuantity = false;

    @XmlAttribute
    private Boolean includeHandlingCostToProductPrice = false;

    @XmlAttribute
    private Boolean useExternalCosts = false;

    @XmlAttribute
    private Boolean useLinkedTender = false;

    /**
     * This is the only String option and it has no initializer, so unlike the switches it is null
     * until set or read from XML.
     */
    @XmlAttribute
    private String deliveryNumber;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date preparationDate;

    /**
     * This uses the same element binding and adapter as the preparation date but is set
     * independently of it, and nothing in this class checks that one date follows the other.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date expiryDate;

    /**
     * Unlike the two dates above, this is a Timestamp handled by SqlTimestampAdapter. The due date
     * in ProductFactSheetsReportConfiguration is a java.sql.Date, so a value cannot be assigned
     * across the two classes without conversion.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp dueDate;

    /**
     * JAXB needs this constructor to create the instance before filling fields from XML. The field
     * initializers run after super(), so every switch is false once it returns, while report type,
     * format and stylesheet are whatever the superclass constructor leaves.
     */
    public ProductFactSheetReportConfiguration() {
        super();
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public ProductFactSheetReportConfiguration(ReportTypeE reportType,
            ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        // Passes all three settings straight to the superclass; the field initializers then still
        // set every switch in this class to false.
        super(reportType, format, stylesheet);
    }

    public ProductFactSheetReportConfiguration(ReportFileComplete stylesheet) {
        // Delegates to the three-argument constructor, so new
        // ProductFactSheetReportConfiguration(sheet) is the same as passing ReportTypeE.PRODUCT,
        // ReportingOutputFormatE.PDF and sheet.
        this(ReportTypeE.PRODUCT, ReportingOutputFormatE.PDF, stylesheet);
    }

    public Boolean getIncludeCookingWaste() {
        return includeCookingWaste;
    }

    public void setIncludeCookingWaste(Boolean includeCookingWaste) {
        this.includeCookingWaste = includeCookingWaste;
    }

    public Boolean getIncludePurchaseWaste() {
        return includePurchaseWaste;
    }

    public void setIncludePurchaseWaste(Boolean includePurchaseWaste) {
        this.includePurchaseWaste = includePurchaseWaste;
    }

    public Boolean getIncludeCosts() {
        return includeCosts;
    }

    /**
     * Accepts null as well as true or false. Passing null overwrites the false default, after
     * which getIncludeCosts() returns null rather than false.
     */
    public void setIncludeCosts(Boolean includeCosts) {
        this.includeCosts = includeCosts;
    }

    public Boolean getNettoCost() {
        return nettoCost;
    }

    public void setNettoCost(Boolean nettoCost) {
        this.nettoCost = nettoCost;
    }

    public Boolean getCalculatedSalesPrice() {
        return calculatedSalesPrice;
    }

    public void setCalculatedSalesPrice(Boolean calculatedSalesPrice) {
        this.calculatedSalesPrice = calculatedSalesPrice;
    }

    public Boolean getFixedSalesPrice() {
        return fixedSalesPrice;
    }

    public void setFixedSalesPrice(Boolean fixedSalesPrice) {
        this.fixedSalesPrice = fixedSalesPrice;
    }

    public Boolean getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(Boolean materialCost) {
        this.materialCost = materialCost;
    }

    public Boolean getMaterialCostDetails() {
        return materialCostDetails;
    }

    public void setMaterialCostDetails(Boolean materialCostDetails) {
        this.materialCostDetails = materialCostDetails;
    }

    public Boolean getAdditionalCost() {
        return additionalCost;
    }

    public void setAdditionalCost(Boolean additionalCost) {
        this.additionalCost = additionalCost;
    }

    public Boolean getAdditionalCostDetails() {
        return additionalCostDetails;
    }

    public void setAdditionalCostDetails(Boolean additionalCostDetails) {
        this.additionalCostDetails = additionalCostDetails;
    }

    public Boolean getTaxCost() {
        return taxCost;
    }

    public void setTaxCost(Boolean taxCost) {
        this.taxCost = taxCost;
    }

    public Boolean getTaxCostDetails() {
        return taxCostDetails;
    }

    public void setTaxCostDetails(Boolean taxCostDetails) {
        this.taxCostDetails = taxCostDetails;
    }

    public Boolean getAllergens() {
        return allergens;
    }

    public void setAllergens(Boolean allergens) {
        this.allergens = allergens;
    }

    public Boolean getIncludeImage() {
        return includeImage;
    }

    public void setIncludeImage(Boolean includeImage) {
        this.includeImage = includeImage;
    }

    public Boolean getBruttoPrice() {
        return bruttoPrice;
    }

    public void setBruttoPrice(Boolean bruttoPrice) {
        this.bruttoPrice = bruttoPrice;
    }

    public Boolean getHandlingCost() {
        return handlingCost;
    }

    public void setHandlingCost(Boolean handlingCost) {
        this.handlingCost = handlingCost;
    }

    public Boolean getHandlingCostDetails() {
        return handlingCostDetails;
    }

    public void setHandlingCostDetails(Boolean handlingCostDetails) {
        this.handlingCostDetails = handlingCostDetails;
    }

    /**
     * Returns the stored Timestamp object itself, so a caller that changes it, for example with
     * setTime, also changes the value held by this configuration.
     */
    public Timestamp getDueDate() {
        return dueDate;
    }

    public void setDueDate(Timestamp dueDate) {
        this.dueDate = dueDate;
    }

    public Boolean getDiscountCost() {
        return discountCost;
    }

    public void setDiscountCost(Boolean discountCost) {
        this.discountCost = discountCost;
    }

    public Boolean getDiscountDetails() {
        return discountDetails;
    }

    public void setDiscountDetails(Boolean discountDetails) {
        this.discountDetails = discountDetails;
    }

    public Boolean getIncludeComponentComments() {
        return includeComponentComments;
    }

    public void setIncludeComponentComments(Boolean includeComponentComments) {
        this.includeComponentComments = includeComponentComments;
    }

    public Boolean getIncludeBruttoQuantity() {
        return includeBruttoQuantity;
    }

    public void setIncludeBruttoQuantity(Boolean includeBruttoQuantity) {
        this.includeBruttoQuantity = includeBruttoQuantity;
    }

    public Boolean getIncludeProductComments() {
        return includeProductComments;
    }

    public void setIncludeProductComments(Boolean includeProductComments) {
        this.includeProductComments = includeProductComments;
    }

    public Boolean getAdditives() {
        return additives;
    }

    public void setAdditives(Boolean additives) {
        this.additives = additives;
    }

    public Boolean getTraces() {
        return traces;
    }

    public void setTraces(Boolean traces) {
        this.traces = traces;
    }

    public Boolean getOthers() {
        return others;
    }

    public void setOthers(Boolean others) {
        this.others = others;
    }

    public Boolean getIncludeHandlingCostToProductPrice() {
        return includeHandlingCostToProductPrice;
    }

    public void setIncludeHandlingCostToProductPrice(Boolean includeHandlingCostToProductPrice) {
        this.includeHandlingCostToProductPrice = includeHandlingCostToProductPrice;
    }

    public Boolean getUseExternalCosts() {
        return useExternalCosts;
    }

    public void setUseExternalCosts(Boolean useExternalCosts) {
        this.useExternalCosts = useExternalCosts;
    }

    public Boolean getProductProcessCost() {
        return productProcessCost;
    }

    public void setProductProcessCost(Boolean productProcessCost) {
        this.productProcessCost = productProcessCost;
    }

    public Boolean getProductProcessCostDetails() {
        return productProcessCostDetails;
    }

    public void setProductProcessCostDetails(Boolean productProcessCostDetails) {
        this.productProcessCostDetails = productProcessCostDetails;
    }

    public Boolean getGroupProcessCost() {
        return groupProcessCost;
    }

    public void setGroupProcessCost(Boolean groupProcessCost) {
        this.groupProcessCost = groupProcessCost;
    }

    public Boolean getGroupProcessCostDetails() {
        return groupProcessCostDetails;
    }

    public void setGroupProcessCostDetails(Boolean groupProcessCostDetails) {
        this.groupProcessCostDetails = groupProcessCostDetails;
    }

    public Boolean getIncludeProcessTotalTime() {
        return includeProcessTotalTime;
    }

    public void setIncludeProcessTotalTime(Boolean includeProcessTotalTime) {
        this.includeProcessTotalTime = includeProcessTotalTime;
    }

    public Boolean getUseLinkedTender() {
        return useLinkedTender;
    }

    public void setUseLinkedTender(Boolean useLinkedTender) {
        this.useLinkedTender = useLinkedTender;
    }

    public Boolean getProductProcessCostShowRecipeCosts() {
        return productProcessCostShowRecipeCosts;
    }

    public void setProductProcessCostShowRecipeCosts(Boolean productProcessCostShowRecipeCosts) {
        this.productProcessCostShowRecipeCosts = productProcessCostShowRecipeCosts;
    }

    public Boolean getGroupProcessCostTotal() {
        return groupProcessCostTotal;
    }

    public void setGroupProcessCostTotal(Boolean groupProcessCostTotal) {
        this.groupProcessCostTotal = groupProcessCostTotal;
    }

    /**
     * Returns the stored java.sql.Date reference, which is mutable, so changes made by the caller
     * show through here.
     */
    public Date getPreparationDate() {
        return preparationDate;
    }

    public void setPreparationDate(Date preparationDate) {
        this.preparationDate = preparationDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * Stores the caller's reference as is, and passing null clears the expiry date so the element
     * is left out on marshalling.
     */
    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

}
