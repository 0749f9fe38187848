/*
 * Concrete cost center transfer object for the internal kind, adding printing settings, many
 * Boolean role and report flags, notification and productivity values, and an hourly price list.
 * JAXB reads the fields directly, and most scalar values are written as XML attributes. The
 * constructor creates the hourly price list empty, and resolveBestPrice reads it to pick the entry
 * valid at a given moment, falling back to the first entry; the Date overload converts its
 * argument and delegates to the Timestamp version.
 */
package ch.selsalia.pegasus.server.core.dtos.company;

import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO (target = "ch.selsalia.pegasus.server.core.entities.masterdata.InternalCostCenter")
@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
public class InternalCostCenterComplete extends CostCenterComplete {

    // Reached only through the deprecated accessors; resolveBestPrice reads the hourly rates in
    // pricePerHour and never this field.
    @Deprecated
    private PriceComplete pricePerCateringPoint;

    @XmlAttribute
    private String defaultRequisitionDeliverPrinter;

    // Null until set, like every flag here without an initializer, so readers must handle null as
    // well as true and false.
    @XmlAttribute
    private Boolean autoPrint;

    // Has no XmlAttribute, so JAXB maps it as nested elements. Its order matters, because
    // resolveBestPrice takes the first matching entry and falls back to index 0.
    private List<InternalCostCenterManMinutesPriceComplete> pricePerHour;

    @XmlAttribute
    private Boolean isProductionUnit;

    // Null until set; this flag and the two documented default-unit flags after it are plain
    // nullable Booleans, unlike the in-product flags that follow.
    @XmlAttribute
    private Boolean articleDefaultPreparationUnit;

    /**
     * if true this production unit is set as default by articles
     */
    @XmlAttribute
    private Boolean articleDefaultRequisitionUnit;

    /**
     * if true this production unit is set as default by recipes
     */
    @XmlAttribute
    private Boolean recipeDefaultPreparationUnit;

    // This flag and the following unit flags through recipeInProductManMinuteUnit start as true on
    // every new instance, so an XML input that omits one of them keeps true rather than null.
    @XmlAttribute
    private Boolean recipeInProductUnit = true;

    @XmlAttribute
    private Boolean articleInProductUnit = true;

    @XmlAttribute
    private Boolean productGroupUnit = true;

    @XmlAttribute
    private Boolean productUnit = true;

    @XmlAttribute
    private Boolean stowingListEquipmentOwnerUnit = true;

    @XmlAttribute
    private Boolean productManMinuteUnit = true;

    @XmlAttribute
    private Boolean prodcutGroupManMinuteUnit = true;

    @XmlAttribute
    private Boolean articleInProductManMinuteUnit = true;

    @XmlAttribute
    private Boolean recipeInProductManMinuteUnit = true;

    // Unlike the unit flags above, this flag and the department and kfc flags below have no
    // initializer and start as null.
    @XmlAttribute
    private Boolean defaultRCDepartment;

    @XmlAttribute
    private Boolean showAllDeliveryPositionsOnRequisitionDeliverySheet;

    // The kfc flags from here to kfcRecipeBased are independent nullable Booleans, each with its
    // own plain getter and setter.
    @XmlAttribute
    private Boolean kfcCcpHaccp;

    @XmlAttribute
    private Boolean kfcComponentOprp;

    @XmlAttribute
    private Boolean kfcKitchenOrderSheet;

    @XmlAttribute
    private Boolean kfcOprpLog;

    @XmlAttribute
    private Boolean kfcProduct;

    @XmlAttribute
    private Boolean kfcProductComponent;

    @XmlAttribute
    private Boolean kfcManMinute;

    @XmlAttribute
    private Boolean kfcProducedByFlight;

    @XmlAttribute
    private Boolean kfcRecipeAsExcel;

    @XmlAttribute
    private Boolean kfcRecipeBased;

    @XmlAttribute
    private Boolean purchaseDepartment;

    @XmlAttribute
    private Boolean incidentDepartment;

    @XmlAttribute
    private String knifeSpotCheckNotificationAddress;

    @XmlAttribute
    private String productivityCode;

    // Starts as false rather than null and reads as false until set; the setter can still store
    // null.
    @XmlAttribute
    private Boolean useForProductivityReport = false;

    // Implicitly calls the base no-argument constructor first, then creates an empty hourly price
    // list, so getPricePerHour does not return null for a new instance.
    public InternalCostCenterComplete() {
        this.pricePerHour = new ArrayList<>();
    }

    public String getKnifeSpotCheckNotificationAddress() {
        return this.knifeSpotCheckNotificationAddress;
    }

    public void setKnifeSpotCheckNotificationAddress(final String knifeSpotCheckNotificationAddress) {
        this.knifeSpotCheckNotificationAddress = knifeSpotCheckNotificationAddress;
    }

    public String getProductivityCode() {
        return this.productivityCode;
    }

    public void setProductivityCode(final String productivityCode) {
        this.productivityCode = productivityCode;
    }

    // Returns false on a new instance because of the field initializer, but returns null after
    // setUseForProductivityReport(null).
    public Boolean getUseForProductivityReport() {
        return this.useForProductivityReport;
    }

    public void setUseForProductivityReport(final Boolean useForProductivityReport) {
        this.useForProductivityReport = useForProductivityReport;
    }

    // Returns null on a new instance, since the field has no initializer.
    public Boolean getPurchaseDepartment() {
        return this.purchaseDepartment;
    }

    public void setPurchaseDepartment(final Boolean purchaseDepartment) {
        this.purchaseDepartment = purchaseDepartment;
    }

    public Boolean getKfcCcpHaccp() {
        return this.kfcCcpHaccp;
    }

    public void setKfcCcpHaccp(final Boolean kfcCcpHaccp) {
        this.kfcCcpHaccp = kfcCcpHaccp;
    }

    public Boolean getKfcComponentOprp() {
        return this.kfcComponentOprp;
    }

    public void setKfcComponentOprp(final Boolean kfcComponentOprp) {
        this.kfcComponentOprp = kfcComponentOprp;
    }

    public Boolean getKfcKitchenOrderSheet() {
        return this.kfcKitchenOrderSheet;
    }

    public void setKfcKitchenOrderSheet(final Boolean kfcKitchenOrderSheet) {
        this.kfcKitchenOrderSheet = kfcKitchenOrderSheet;
    }

    public Boolean getKfcOprpLog() {
        return this.kfcOprpLog;
    }

    public void setKfcOprpLog(final Boolean kfcOprpLog) {
        this.kfcOprpLog = kfcOprpLog;
    }

    public Boolean getKfcProduct() {
        return this.kfcProduct;
    }

    public void setKfcProduct(final Boolean kfcProduct) {
        this.kfcProduct = kfcProduct;
    }

    public Boolean getKfcProductComponent() {
        return this.kfcProductComponent;
    }

    public void setKfcProductComponent(final Boolean kfcProductComponent) {
        this.kfcProductComponent = kfcProductComponent;
    }

    public Boolean getKfcManMinute() {
        return this.kfcManMinute;
    }

    public void setKfcManMinute(final Boolean kfcManMinute) {
        this.kfcManMinute = kfcManMinute;
    }

    public Boolean getKfcProducedByFlight() {
        return this.kfcProducedByFlight;
    }

    public void setKfcProducedByFlight(final Boolean kfcProducedByFlight) {
        this.kfcProducedByFlight = kfcProducedByFlight;
    }

    public Boolean getKfcRecipeAsExcel() {
        return this.kfcRecipeAsExcel;
    }

    public void setKfcRecipeAsExcel(final Boolean kfcRecipeAsExcel) {
        this.kfcRecipeAsExcel = kfcRecipeAsExcel;
    }

    public Boolean getKfcRecipeBased() {
        return this.kfcRecipeBased;
    }

    public void setKfcRecipeBased(final Boolean kfcRecipeBased) {
        this.kfcRecipeBased = kfcRecipeBased;
    }

    public Boolean getShowAllDeliveryPositionsOnRequisitionDeliverySheet() {
        return this.showAllDeliveryPositionsOnRequisitionDeliverySheet;
    }

    public void setShowAllDeliveryPositionsOnRequisitionDeliverySheet(
            final Boolean showAllDeliveryPositionsOnRequisitionDeliverySheet) {
        this.showAllDeliveryPositionsOnRequisitionDeliverySheet = showAllDeliveryPositionsOnRequisitionDeliverySheet;
    }

    // This deprecated accessor pair works on the old per-point price only and never touches
    // pricePerHour.
    @Deprecated
    public PriceComplete getPricePerCateringPoint() {
        return this.pricePerCateringPoint;
    }

    @Deprecated
    public void setPricePerCateringPoint(final PriceComplete pricePerCateringPoint) {
        this.pricePerCateringPoint = pricePerCateringPoint;
    }

    /**
     * @return the isProductionUnit
     */
    public Boolean getIsProductionUnit() {
        // Returns the raw Boolean, which stays null until set because the field has no
        // initializer.
        return this.isProductionUnit;
    }

    /**
     * @param isProductionUnit the isProductionUnit to set
     */
    public void setIsProductionUnit(final Boolean isProductionUnit) {
        this.isProductionUnit = isProductionUnit;
    }

    /**
     * @return the recipeInProductUnit
     */
    public Boolean getRecipeInProductUnit() {
        return this.recipeInProductUnit;
    }

    /**
     * @param recipeInProductUnit the recipeInProductUnit to set
     */
    public void setRecipeInProductUnit(final Boolean recipeInProductUnit) {
        this.recipeInProductUnit = recipeInProductUnit;
    }

    /**
     * @return the articleInProductUnit
     */
    public Boolean getArticleInProductUnit() {
        return this.articleInProductUnit;
    }

    /**
     * @param articleInProductUnit the articleInProductUnit to set
     */
    public void setArticleInProductUnit(final Boolean articleInProductUnit) {
        this.articleInProductUnit = articleInProductUnit;
    }

    /**
     * @return the productGroupUnit
     */
    public Boolean getProductGroupUnit() {
        return this.productGroupUnit;
    }

    /**
     * @param productGroupUnit the productGroupUnit to set
     */
    public void setProductGroupUnit(final Boolean productGroupUnit) {
        this.productGroupUnit = productGroupUnit;
    }

    /**
     * @return the productUnit
     */
    public Boolean getProductUnit() {
        return this.productUnit;
    }

    /**
     * @param productUnit the productUnit to set
     */
    public void setProductUnit(final Boolean productUnit) {
        this.productUnit = productUnit;
    }

    /**
     * @return the stowingListEquipmentOwnerUnit
     */
    public Boolean getStowingListEquipmentOwnerUnit() {
        // Returns true on a new instance because of the field initializer.
        return this.stowingListEquipmentOwnerUnit;
    }

    /**
     * @param stowingListEquipmentOwnerUnit the stowingListEquipmentOwnerUnit to set
     */
    public void setStowingListEquipmentOwnerUnit(final Boolean stowingListEquipmentOwnerUnit) {
        this.stowingListEquipmentOwnerUnit = stowingListEquipmentOwnerUnit;
    }

    /**
     * @return the productManMinuteUnit
     */
    public Boolean getProductManMinuteUnit() {
        return this.productManMinuteUnit;
    }

    /**
     * @param productManMinuteUnit the productManMinuteUnit to set
     */
    public void setProductManMinuteUnit(final Boolean productManMinuteUnit) {
        this.productManMinuteUnit = productManMinuteUnit;
    }

    /**
     * @return the prodcutGroupManMinuteUnit
     */
    public Boolean getProdcutGroupManMinuteUnit() {
        return this.prodcutGroupManMinuteUnit;
    }

    /**
     * @param prodcutGroupManMinuteUnit the prodcutGroupManMinuteUnit to set
     */
    public void setProdcutGroupManMinuteUnit(final Boolean prodcutGroupManMinuteUnit) {
        this.prodcutGroupManMinuteUnit = prodcutGroupManMinuteUnit;
    }

    /**
     * @return the articleInProductManMinuteUnit
     */
    public Boolean getArticleInProductManMinuteUnit() {
        return this.articleInProductManMinuteUnit;
    }

    /**
     * @param articleInProductManMinuteUnit the articleInProductManMinuteUnit to set
     */
    public void setArticleInProductManMinuteUnit(final Boolean articleInProductManMinuteUnit) {
        this.articleInProductManMinuteUnit = articleInProductManMinuteUnit;
    }

    /**
     * @return the recipeInProductManMinuteUnit
     */
    public Boolean getRecipeInProductManMinuteUnit() {
        return this.recipeInProductManMinuteUnit;
    }

    /**
     * @param recipeInProductManMinuteUnit the recipeInProductManMinuteUnit to set
     */
    public void setRecipeInProductManMinuteUnit(final Boolean recipeInProductManMinuteUnit) {
        this.recipeInProductManMinuteUnit = recipeInProductManMinuteUnit;
    }

    /**
     * @return the defaultRCDepartment
     */
    public Boolean getDefaultRCDepartment() {
        // Returns null until set, since the field has no initializer.
        return this.defaultRCDepartment;
    }

    /**
     * @param defaultRCDepartment the defaultRCDepartment to set
     */
    public void setDefaultRCDepartment(final Boolean defaultRCDepartment) {
        this.defaultRCDepartment = defaultRCDepartment;
    }

    /**
     * @return the articleDefaultPreparationUnit
     */
    public Boolean getArticleDefaultPreparationUnit() {
        return this.articleDefaultPreparationUnit;
    }

    /**
     * @param articleDefaultPreparationUnit the articleDefaultPreparationUnit to set
     */
    public void setArticleDefaultPreparationUnit(final Boolean articleDefaultPreparationUnit) {
        this.articleDefaultPreparationUnit = articleDefaultPreparationUnit;
    }

    /**
     * @return the articleDefaultRequisitionUnit
     */
    public Boolean getArticleDefaultRequisitionUnit() {
        return this.articleDefaultRequisitionUnit;
    }

    /**
     * @param articleDefaultRequisitionUnit the articleDefaultRequisitionUnit to set
     */
    public void setArticleDefaultRequisitionUnit(final Boolean articleDefaultRequisitionUnit) {
        this.articleDefaultRequisitionUnit = articleDefaultRequisitionUnit;
    }

    /**
     * @return the recipeDefaultPreparationUnit
     */
    public Boolean getRecipeDefaultPreparationUnit() {
        return this.recipeDefaultPreparationUnit;
    }

    /**
     * @param recipeDefaultPreparationUnit the recipeDefaultPreparationUnit to set
     */
    public void setRecipeDefaultPreparationUnit(final Boolean recipeDefaultPreparationUnit) {
        this.recipeDefaultPreparationUnit = recipeDefaultPreparationUnit;
    }

    // Returns the live list, not a copy, so anything added through it changes what
    // resolveBestPrice searches.
    public List<InternalCostCenterManMinutesPriceComplete> getPricePerHour() {
        return this.pricePerHour;
    }

    // Replaces the list reference outright; if null is passed, the loop in resolveBestPrice throws
    // a NullPointerException.
    public void setPricePerHour(final List<InternalCostCenterManMinutesPriceComplete> pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    // Scans pricePerHour in list order and returns the hourly price of the first entry whose
    // validity start and end enclose the moment, inclusive at both ends and compared in epoch
    // milliseconds. If no entry matches, it returns the first entry's price even though that entry
    // is out of range. Example: entry A covers 0 to 99 and entry B covers 100 to 199; moment 100
    // or 150 returns B, and 250 returns A. An empty list ends in IndexOutOfBoundsException, and a
    // null moment or a null validity date ends in NullPointerException.
    public PriceComplete resolveBestPrice(final Timestamp validityDate) {
        // Iterates the field itself, so any change made through getPricePerHour or setPricePerHour
        // after construction is what gets searched.
        for (final InternalCostCenterManMinutesPriceComplete priceComplete : this.pricePerHour) {
            // Both bounds are inclusive, so a moment equal to one entry's end and to the next
            // entry's start matches whichever entry comes first in the list.
            if (priceComplete.getValidity().getStartDate().getTime() <= validityDate.getTime()
                    && priceComplete.getValidity().getEndDate().getTime() >= validityDate.getTime()) {
                return priceComplete.getPricePerHour();
            }
        }
        // Used when no range contains the moment: index 0 is taken whatever its dates, so list
        // order decides the fallback price.
        return this.pricePerHour.get(0).getPricePerHour();
    }

    // Converts the java.sql.Date into a Timestamp with the same millisecond value and delegates,
    // so the match uses exactly that instant.
    public PriceComplete resolveBestPrice(final Date validity) {
        return this.resolveBestPrice(new Timestamp(validity.getTime()));
    }

    public String getDefaultRequisitionDeliverPrinter() {
        return this.defaultRequisitionDeliverPrinter;
    }

    public void setDefaultRequisitionDeliverPrinter(final String defaultRequisitionDeliverPrinter) {
        this.defaultRequisitionDeliverPrinter = defaultRequisitionDeliverPrinter;
    }

    /**
     * @return the autoPrint
     */
    public Boolean getAutoPrint() {
        // Returns null until set, since autoPrint has no initializer.
        return this.autoPrint;
    }

    /**
     * @param autoPrint the autoPrint to set
     */
    public void setAutoPrint(final Boolean autoPrint) {
        this.autoPrint = autoPrint;
    }

    // Returns null on a new instance, since incidentDepartment has no initializer.
    public Boolean getIncidentDepartment() {
        return this.incidentDepartment;
    }

    public void setIncidentDepartment(final Boolean incidentDepartment) {
        this.incidentDepartment = incidentDepartment;
    }
}
