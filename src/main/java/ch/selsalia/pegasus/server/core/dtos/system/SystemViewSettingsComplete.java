/*
 * Carries a set of independent Boolean switches, bound by JAXB straight from the fields. Each
 * switch becomes an attribute of the root element, which JAXB names systemViewSettingsComplete by
 * default. Every getter returns its field unchanged and every setter stores its argument
 * unchanged, null included. No member reads, derives or checks another, so changing one switch
 * never moves a second. No field has an initial value, so a freshly built instance has every
 * switch null until a setter or the unmarshaller fills it.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * System settings that switch optional fields and columns of the client views on or off.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.SystemViewSettings")
public class SystemViewSettingsComplete extends ADTO {

    /**
     * Each switch is a Boolean object, not a primitive, so it has three states: true, false and
     * null. JAXB leaves a null attribute out when marshalling, and it leaves the field null when
     * the attribute is absent on unmarshalling. As a result null survives a round trip and cannot
     * be told apart from a switch that was never sent.
     */
    @XmlAttribute
    private Boolean showLinearTypeForCateringPoints;

    /**
     * With field access the attribute name is the Java field name. Renaming this switch, or any
     * other, changes the XML attribute name even if its getter and setter keep their old names,
     * and clients reading the old name would then see the switch as absent.
     */
    @XmlAttribute
    private Boolean useCateringPointScalingInRecipe;

    /**
     * XML gives attribute order no meaning, so reordering these declarations does not change what
     * a reader gets; only names and values matter.
     */
    @XmlAttribute
    private Boolean showAutoCalculateProcessCost;

    /**
     * The three allow switches for catering point steps on products, product groups and product
     * components are stored apart. Setting one leaves the other two as they were, including null.
     */
    @XmlAttribute
    private Boolean allowProductCateringPointSteps;

    @XmlAttribute
    private Boolean allowProductGroupCateringPointSteps;

    @XmlAttribute
    private Boolean allowProductComponentCateringPointSteps;

    /**
     * This name spells Spml, while showGroupSPML and showLoadForOnlySPMLOnInbound below spell
     * SPML. XML attribute names are case-sensitive, so each must be written exactly as declared.
     */
    @XmlAttribute
    private Boolean showSpmlCheckList;

    @XmlAttribute
    private Boolean showArticleProductivityRelevant;

    @XmlAttribute
    private Boolean showProductLabelSpecificationValidFilter;

    @XmlAttribute
    private Boolean showProductLabelTags;

    /**
     * Nothing in this class is synchronized or volatile, so an instance changed by one thread and
     * read by another needs outside synchronization.
     */
    @XmlAttribute
    private Boolean showProductExpiryDate;

    @XmlAttribute
    private Boolean showProductSecondLabel;

    @XmlAttribute
    private Boolean showProductAdditionalLabel;

    @XmlAttribute
    private Boolean showProductIngredient;

    @XmlAttribute
    private Boolean showProductType;

    @XmlAttribute
    private Boolean showProductCrossContaminations;

    @XmlAttribute
    private Boolean showProductDefaultTray;

    @XmlAttribute
    private Boolean showProductComment;

    @XmlAttribute
    private Boolean showProductPriceComment;

    @XmlAttribute
    private Boolean showProductComponentGroupManMinutes;

    @XmlAttribute
    private Boolean showProductComponentManMinutes;

    @XmlAttribute
    private Boolean showProductDeliverableForFlightOrder;

    @XmlAttribute
    private Boolean showProductAlwaysOnDeliverySlip;

    @XmlAttribute
    private Boolean showProductExcludeFromReporting;

    @XmlAttribute
    private Boolean showProductNominated;

    @XmlAttribute
    private Boolean showProductCheckerSheet;

    @XmlAttribute
    private Boolean showProductUseByOtherCustomers;

    @XmlAttribute
    private Boolean showProductComponentComment;

    @XmlAttribute
    private Boolean showProductComponentGroupComment;

    @XmlAttribute
    private Boolean showProductSalesComponent;

    @XmlAttribute
    private Boolean showProductVariantComment;

    @XmlAttribute
    private Boolean showProductDeliveryUnit;

    /**
     * Unlike the showProduct switches around it, this name and productShowNameOfFood below put
     * product first. The attribute, getter and setter all follow that order, so a search for
     * showProduct misses both.
     */
    @XmlAttribute
    private Boolean productShowLabelUnit;

    @XmlAttribute
    private Boolean productShowNameOfFood;

    @XmlAttribute
    private Boolean showProductLabeledInCatalog;

    @XmlAttribute
    private Boolean showProductAircraft;

    @XmlAttribute
    private Boolean showProductBarCode;

    @XmlAttribute
    private Boolean showProductPackSize;

    @XmlAttribute
    private Boolean showCustomerGlobalLocationNumber;

    @XmlAttribute
    private Boolean showLongIngredientText;

    @XmlAttribute
    private Boolean showArticleCateringPoints;

    @XmlAttribute
    private Boolean showArticleXRay;

    /**
     * The attribute is showArticleEANCode with EAN in capitals, while productShowEanCode and
     * recipeShowEanCode further down use Ean. Because XML attribute names are case-sensitive,
     * these are three distinct attributes, and a client must spell each one exactly.
     */
    @XmlAttribute
    private Boolean showArticleEANCode;

    @XmlAttribute
    private Boolean showArticleKosher;

    @XmlAttribute
    private Boolean showArticleContractQuantity;

    @XmlAttribute
    private Boolean showArticleReportPurchasePDF;

    @XmlAttribute
    private Boolean showCustomsNumbers;

    @XmlAttribute
    private Boolean showProductionLevel;

    @XmlAttribute
    private Boolean showOriginCountry;

    @XmlAttribute
    private Boolean showReturnRate;

    /**
     * showNutritions and useNutrition are two separate switches, and nothing here ties one to the
     * other, so either can be true while the other is false or null.
     */
    @XmlAttribute
    private Boolean showNutritions;

    /**
     * This name has the plural KonterProben, while showRecipeExcludeKonterProbe below has the
     * singular; the two are distinct attributes, and a search on one spelling misses the other.
     */
    @XmlAttribute
    private Boolean showArticleKonterProben;

    @XmlAttribute
    private Boolean useNutrition;

    @XmlAttribute
    private Boolean showAdditiveState;

    /**
     * showLocation and showArticleLocation are separate switches, and this class never lets one
     * override or copy the other.
     */
    @XmlAttribute
    private Boolean showLocation;

    @XmlAttribute
    private Boolean showArticleLocation;

    @XmlAttribute
    private Boolean showArticleDepartments;

    @XmlAttribute
    private Boolean showArticleExcludeFromMatDispo;

    @XmlAttribute
    private Boolean showArticleAutoCheckout;

    @XmlAttribute
    private Boolean showArticleTaxZone;

    @XmlAttribute
    private Boolean showArticleCommodityNumber;

    @XmlAttribute
    private Boolean showArticleContractRequired;

    /**
     * showHalalCertification and showHalalCertificationFile are likewise independent, so turning
     * the first off does not clear the second.
     */
    @XmlAttribute
    private Boolean showHalalCertification;

    @XmlAttribute
    private Boolean showHalalCertificationFile;

    @XmlAttribute
    private Boolean showArticleChilled;

    @XmlAttribute
    private Boolean showStowingListFlightLevel;

    @XmlAttribute
    private Boolean showGroupSPML;

    @XmlAttribute
    private Boolean showLoadForOnlySPMLOnInbound;

    @XmlAttribute
    private Boolean showOverflowEcoToBusiness;

    /**
     * Names starting with use or enable, such as this one, useNutrition and
     * enablePurchaseChargeAttach, are handled exactly like the show switches. They have the same
     * Boolean type, the same attribute binding and the same plain accessors.
     */
    @XmlAttribute
    private Boolean useHalalOnlyOrders;

    @XmlAttribute
    private Boolean showRecipePreparationGroup;

    @XmlAttribute
    private Boolean showPreProcessDepartmentsInRecipe;

    @XmlAttribute
    private Boolean showRecipeExcludeKonterProbe;

    @XmlAttribute
    private Boolean showDefaultCommissionType;

    @XmlAttribute
    private Boolean showLegEditOnFlight;

    @XmlAttribute
    private Boolean showHaulTypeOnFlight;

    @XmlAttribute
    private Boolean showCategoryOnFlight;

    @XmlAttribute
    private Boolean showExcludeFromKitchenForecastOnFlight;

    @XmlAttribute
    private Boolean showAllowFlightStowingListReload;

    @XmlAttribute
    private Boolean showFirstCateringColumnsInItemSubstitution;

    @XmlAttribute
    private Boolean showFlightDiscount;

    @XmlAttribute
    private Boolean enablePurchaseChargeAttach;

    @XmlAttribute
    private Boolean showCustomsDeadline;

    /**
     * productShowEanCode and recipeShowEanCode are the other two EAN switches, spelled with Ean,
     * unlike showArticleEANCode.
     */
    @XmlAttribute
    private Boolean productShowEanCode;

    @XmlAttribute
    private Boolean recipeShowEanCode;

    /**
     * The product and recipe stock switches are stored apart, so setting one leaves the other
     * unchanged.
     */
    @XmlAttribute
    private Boolean showProductStock;

    @XmlAttribute
    private Boolean showRecipeStock;

    /**
     * JAXB needs a no-argument constructor to create the object while unmarshalling; it sets no
     * switch, so every field starts null.
     */
    public SystemViewSettingsComplete() {
    }

    /**
     * This constructor sets no switch either, so its result differs from the no-argument form only
     * in the id handed to ADTO. The final modifier only stops the body from reassigning the
     * parameter and means nothing to callers.
     */
    public SystemViewSettingsComplete(final Long id) {
        super(id);
    }

    /**
     * Returns the stored object as it is. Unboxing the result, for example in an if condition or
     * by assigning it to a boolean, throws NullPointerException when the switch is null, so call
     * Boolean.TRUE.equals on the result to read null as off. The same holds for every getter
     * below.
     */
    public Boolean getShowLinearTypeForCateringPoints() {
        return this.showLinearTypeForCateringPoints;
    }

    /**
     * Stores the argument as given. Passing null clears the switch, and the next marshal then
     * leaves the attribute out rather than writing false. The same holds for every setter below.
     */
    public void setShowLinearTypeForCateringPoints(Boolean showLinearTypeForCateringPoints) {
        this.showLinearTypeForCateringPoints = showLinearTypeForCateringPoints;
    }

    /**
     * With field access JAXB reads and writes the fields directly and never calls these accessors.
     * Any check or side effect added to a getter or setter therefore runs only for Java callers,
     * not during XML binding.
     */
    public Boolean getUseCateringPointScalingInRecipe() {
        return this.useCateringPointScalingInRecipe;
    }

    /**
     * The accessor pairs follow the order of the field declarations, and each pair touches only
     * its own field.
     */
    public void setUseCateringPointScalingInRecipe(Boolean useCateringPointScalingInRecipe) {
        this.useCateringPointScalingInRecipe = useCateringPointScalingInRecipe;
    }

    public Boolean getShowAutoCalculateProcessCost() {
        return this.showAutoCalculateProcessCost;
    }

    public void setShowAutoCalculateProcessCost(Boolean showAutoCalculateProcessCost) {
        this.showAutoCalculateProcessCost = showAutoCalculateProcessCost;
    }

    public Boolean getAllowProductCateringPointSteps() {
        return this.allowProductCateringPointSteps;
    }

    public void setAllowProductCateringPointSteps(Boolean allowProductCateringPointSteps) {
        this.allowProductCateringPointSteps = allowProductCateringPointSteps;
    }

    public Boolean getAllowProductGroupCateringPointSteps() {
        return this.allowProductGroupCateringPointSteps;
    }

    public void setAllowProductGroupCateringPointSteps(Boolean allowProductGroupCateringPointSteps) {
        this.allowProductGroupCateringPointSteps = allowProductGroupCateringPointSteps;
    }

    public Boolean getAllowProductComponentCateringPointSteps() {
        return this.allowProductComponentCateringPointSteps;
    }

    public void setAllowProductComponentCateringPointSteps(Boolean allowProductComponentCateringPointSteps) {
        this.allowProductComponentCateringPointSteps = allowProductComponentCateringPointSteps;
    }

    public Boolean getShowSpmlCheckList() {
        return this.showSpmlCheckList;
    }

    public void setShowSpmlCheckList(Boolean showSpmlCheckList) {
        this.showSpmlCheckList = showSpmlCheckList;
    }

    public Boolean getShowArticleProductivityRelevant() {
        return this.showArticleProductivityRelevant;
    }

    public void setShowArticleProductivityRelevant(Boolean showArticleProductivityRelevant) {
        this.showArticleProductivityRelevant = showArticleProductivityRelevant;
    }

    public Boolean getShowProductLabelSpecificationValidFilter() {
        return this.showProductLabelSpecificationValidFilter;
    }

    public void setShowProductLabelSpecificationValidFilter(Boolean showProductLabelSpecificationValidFilter) {
        this.showProductLabelSpecificationValidFilter = showProductLabelSpecificationValidFilter;
    }

    public Boolean getShowProductLabelTags() {
        return this.showProductLabelTags;
    }

    public void setShowProductLabelTags(Boolean showProductLabelTags) {
        this.showProductLabelTags = showProductLabelTags;
    }

    public Boolean getShowProductExpiryDate() {
        return this.showProductExpiryDate;
    }

    public void setShowProductExpiryDate(Boolean showProductExpiryDate) {
        this.showProductExpiryDate = showProductExpiryDate;
    }

    public Boolean getShowProductSecondLabel() {
        return this.showProductSecondLabel;
    }

    public void setShowProductSecondLabel(Boolean showProductSecondLabel) {
        this.showProductSecondLabel = showProductSecondLabel;
    }

    public Boolean getShowProductAdditionalLabel() {
        return this.showProductAdditionalLabel;
    }

    public void setShowProductAdditionalLabel(Boolean showProductAdditionalLabel) {
        this.showProductAdditionalLabel = showProductAdditionalLabel;
    }

    public Boolean getShowProductIngredient() {
        return this.showProductIngredient;
    }

    public void setShowProductIngredient(Boolean showProductIngredient) {
        this.showProductIngredient = showProductIngredient;
    }

    public Boolean getShowProductType() {
        return this.showProductType;
    }

    public void setShowProductType(Boolean showProductType) {
        this.showProductType = showProductType;
    }

    public Boolean getShowProductCrossContaminations() {
        return this.showProductCrossContaminations;
    }

    public void setShowProductCrossContaminations(Boolean showProductCrossContaminations) {
        this.showProductCrossContaminations = showProductCrossContaminations;
    }

    public Boolean getShowProductDefaultTray() {
        return this.showProductDefaultTray;
    }

    public void setShowProductDefaultTray(Boolean showProductDefaultTray) {
        this.showProductDefaultTray = showProductDefaultTray;
    }

    public Boolean getShowProductComment() {
        return this.showProductComment;
    }

    public void setShowProductComment(Boolean showProductComment) {
        this.showProductComment = showProductComment;
    }

    public Boolean getShowProductPriceComment() {
        return this.showProductPriceComment;
    }

    public void setShowProductPriceComment(Boolean showProductPriceComment) {
        this.showProductPriceComment = showProductPriceComment;
    }

    public Boolean getShowProductComponentGroupManMinutes() {
        return this.showProductComponentGroupManMinutes;
    }

    public void setShowProductComponentGroupManMinutes(Boolean showProductComponentGroupManMinutes) {
        this.showProductComponentGroupManMinutes = showProductComponentGroupManMinutes;
    }

    public Boolean getShowProductComponentManMinutes() {
        return this.showProductComponentManMinutes;
    }

    public void setShowProductComponentManMinutes(Boolean showProductComponentManMinutes) {
        this.showProductComponentManMinutes = showProductComponentManMinutes;
    }

    public Boolean getShowProductDeliverableForFlightOrder() {
        return this.showProductDeliverableForFlightOrder;
    }

    public void setShowProductDeliverableForFlightOrder(Boolean showProductDeliverableForFlightOrder) {
        this.showProductDeliverableForFlightOrder = showProductDeliverableForFlightOrder;
    }

    public Boolean getShowProductAlwaysOnDeliverySlip() {
        return this.showProductAlwaysOnDeliverySlip;
    }

    public void setShowProductAlwaysOnDeliverySlip(Boolean showProductAlwaysOnDeliverySlip) {
        this.showProductAlwaysOnDeliverySlip = showProductAlwaysOnDeliverySlip;
    }

    public Boolean getShowProductExcludeFromReporting() {
        return this.showProductExcludeFromReporting;
    }

    public void setShowProductExcludeFromReporting(Boolean showProductExcludeFromReporting) {
        this.showProductExcludeFromReporting = showProductExcludeFromReporting;
    }

    public Boolean getShowProductNominated() {
        return this.showProductNominated;
    }

    public void setShowProductNominated(Boolean showProductNominated) {
        this.showProductNominated = showProductNominated;
    }

    public Boolean getShowProductCheckerSheet() {
        return this.showProductCheckerSheet;
    }

    public void setShowProductCheckerSheet(Boolean showProductCheckerSheet) {
        this.showProductCheckerSheet = showProductCheckerSheet;
    }

    public Boolean getShowProductUseByOtherCustomers() {
        return this.showProductUseByOtherCustomers;
    }

    public void setShowProductUseByOtherCustomers(Boolean showProductUseByOtherCustomers) {
        this.showProductUseByOtherCustomers = showProductUseByOtherCustomers;
    }

    public Boolean getShowProductComponentComment() {
        return this.showProductComponentComment;
    }

    public void setShowProductComponentComment(Boolean showProductComponentComment) {
        this.showProductComponentComment = showProductComponentComment;
    }

    public Boolean getShowProductComponentGroupComment() {
        return this.showProductComponentGroupComment;
    }

    public void setShowProductComponentGroupComment(Boolean showProductComponentGroupComment) {
        this.showProductComponentGroupComment = showProductComponentGroupComment;
    }

    public Boolean getShowProductSalesComponent() {
        return this.showProductSalesComponent;
    }

    public void setShowProductSalesComponent(Boolean showProductSalesComponent) {
        this.showProductSalesComponent = showProductSalesComponent;
    }

    public Boolean getShowProductVariantComment() {
        return this.showProductVariantComment;
    }

    public void setShowProductVariantComment(Boolean showProductVariantComment) {
        this.showProductVariantComment = showProductVariantComment;
    }

    public Boolean getShowProductDeliveryUnit() {
        return this.showProductDeliveryUnit;
    }

    public void setShowProductDeliveryUnit(Boolean showProductDeliveryUnit) {
        this.showProductDeliveryUnit = showProductDeliveryUnit;
    }

    /**
     * The getter name follows the field name, so it is getProductShowLabelUnit, not
     * getShowProductLabelUnit; the same pattern gives getProductShowNameOfFood below.
     */
    public Boolean getProductShowLabelUnit() {
        return this.productShowLabelUnit;
    }

    /**
     * The setter keeps the product-first order of the field as well.
     */
    public void setProductShowLabelUnit(Boolean productShowLabelUnit) {
        this.productShowLabelUnit = productShowLabelUnit;
    }

    public Boolean getProductShowNameOfFood() {
        return this.productShowNameOfFood;
    }

    public void setProductShowNameOfFood(Boolean productShowNameOfFood) {
        this.productShowNameOfFood = productShowNameOfFood;
    }

    public Boolean getShowProductLabeledInCatalog() {
        return this.showProductLabeledInCatalog;
    }

    public void setShowProductLabeledInCatalog(Boolean showProductLabeledInCatalog) {
        this.showProductLabeledInCatalog = showProductLabeledInCatalog;
    }

    public Boolean getShowProductAircraft() {
        return this.showProductAircraft;
    }

    public void setShowProductAircraft(Boolean showProductAircraft) {
        this.showProductAircraft = showProductAircraft;
    }

    public Boolean getShowProductBarCode() {
        return this.showProductBarCode;
    }

    public void setShowProductBarCode(Boolean showProductBarCode) {
        this.showProductBarCode = showProductBarCode;
    }

    public Boolean getShowProductPackSize() {
        return this.showProductPackSize;
    }

    public void setShowProductPackSize(Boolean showProductPackSize) {
        this.showProductPackSize = showProductPackSize;
    }

    public Boolean getShowCustomerGlobalLocationNumber() {
        return this.showCustomerGlobalLocationNumber;
    }

    public void setShowCustomerGlobalLocationNumber(Boolean showCustomerGlobalLocationNumber) {
        this.showCustomerGlobalLocationNumber = showCustomerGlobalLocationNumber;
    }

    public Boolean getShowLongIngredientText() {
        return this.showLongIngredientText;
    }

    public void setShowLongIngredientText(Boolean showLongIngredientText) {
        this.showLongIngredientText = showLongIngredientText;
    }

    public Boolean getShowArticleCateringPoints() {
        return this.showArticleCateringPoints;
    }

    public void setShowArticleCateringPoints(Boolean showArticleCateringPoints) {
        this.showArticleCateringPoints = showArticleCateringPoints;
    }

    public Boolean getShowArticleXRay() {
        return this.showArticleXRay;
    }

    public void setShowArticleXRay(Boolean showArticleXRay) {
        this.showArticleXRay = showArticleXRay;
    }

    /**
     * The accessor names keep the capital EAN of the field, while getProductShowEanCode and
     * getRecipeShowEanCode further down keep the lower-case Ean of theirs.
     */
    public Boolean getShowArticleEANCode() {
        return this.showArticleEANCode;
    }

    public void setShowArticleEANCode(Boolean showArticleEANCode) {
        this.showArticleEANCode = showArticleEANCode;
    }

    public Boolean getShowArticleKosher() {
        return this.showArticleKosher;
    }

    public void setShowArticleKosher(Boolean showArticleKosher) {
        this.showArticleKosher = showArticleKosher;
    }

    public Boolean getShowArticleContractQuantity() {
        return this.showArticleContractQuantity;
    }

    public void setShowArticleContractQuantity(Boolean showArticleContractQuantity) {
        this.showArticleContractQuantity = showArticleContractQuantity;
    }

    public Boolean getShowArticleReportPurchasePDF() {
        return this.showArticleReportPurchasePDF;
    }

    public void setShowArticleReportPurchasePDF(Boolean showArticleReportPurchasePDF) {
        this.showArticleReportPurchasePDF = showArticleReportPurchasePDF;
    }

    public Boolean getShowCustomsNumbers() {
        return this.showCustomsNumbers;
    }

    public void setShowCustomsNumbers(Boolean showCustomsNumbers) {
        this.showCustomsNumbers = showCustomsNumbers;
    }

    public Boolean getShowProductionLevel() {
        return this.showProductionLevel;
    }

    public void setShowProductionLevel(Boolean showProductionLevel) {
        this.showProductionLevel = showProductionLevel;
    }

    public Boolean getShowOriginCountry() {
        return this.showOriginCountry;
    }

    public void setShowOriginCountry(Boolean showOriginCountry) {
        this.showOriginCountry = showOriginCountry;
    }

    public Boolean getShowReturnRate() {
        return this.showReturnRate;
    }

    public void setShowReturnRate(Boolean showReturnRate) {
        this.showReturnRate = showReturnRate;
    }

    /**
     * Reads showNutritions only; useNutrition has its own getter further down, and neither getter
     * consults the other.
     */
    public Boolean getShowNutritions() {
        return this.showNutritions;
    }

    public void setShowNutritions(Boolean showNutritions) {
        this.showNutritions = showNutritions;
    }

    public Boolean getShowArticleKonterProben() {
        return this.showArticleKonterProben;
    }

    public void setShowArticleKonterProben(Boolean showArticleKonterProben) {
        this.showArticleKonterProben = showArticleKonterProben;
    }

    /**
     * Returns useNutrition alone, so a caller that needs both nutrition switches must read each
     * one.
     */
    public Boolean getUseNutrition() {
        return this.useNutrition;
    }

    /**
     * Leaves showNutritions unchanged.
     */
    public void setUseNutrition(Boolean useNutrition) {
        this.useNutrition = useNutrition;
    }

    public Boolean getShowAdditiveState() {
        return this.showAdditiveState;
    }

    public void setShowAdditiveState(Boolean showAdditiveState) {
        this.showAdditiveState = showAdditiveState;
    }

    public Boolean getShowLocation() {
        return this.showLocation;
    }

    public void setShowLocation(Boolean showLocation) {
        this.showLocation = showLocation;
    }

    public Boolean getShowArticleLocation() {
        return this.showArticleLocation;
    }

    /**
     * Changes only the article location switch, and showLocation keeps its value.
     */
    public void setShowArticleLocation(Boolean showArticleLocation) {
        this.showArticleLocation = showArticleLocation;
    }

    public Boolean getShowArticleDepartments() {
        return this.showArticleDepartments;
    }

    public void setShowArticleDepartments(Boolean showArticleDepartments) {
        this.showArticleDepartments = showArticleDepartments;
    }

    public Boolean getShowArticleExcludeFromMatDispo() {
        return this.showArticleExcludeFromMatDispo;
    }

    public void setShowArticleExcludeFromMatDispo(Boolean showArticleExcludeFromMatDispo) {
        this.showArticleExcludeFromMatDispo = showArticleExcludeFromMatDispo;
    }

    public Boolean getShowArticleAutoCheckout() {
        return this.showArticleAutoCheckout;
    }

    public void setShowArticleAutoCheckout(Boolean showArticleAutoCheckout) {
        this.showArticleAutoCheckout = showArticleAutoCheckout;
    }

    public Boolean getShowArticleTaxZone() {
        return this.showArticleTaxZone;
    }

    public void setShowArticleTaxZone(Boolean showArticleTaxZone) {
        this.showArticleTaxZone = showArticleTaxZone;
    }

    public Boolean getShowArticleCommodityNumber() {
        return this.showArticleCommodityNumber;
    }

    public void setShowArticleCommodityNumber(Boolean showArticleCommodityNumber) {
        this.showArticleCommodityNumber = showArticleCommodityNumber;
    }

    public Boolean getShowArticleContractRequired() {
        return this.showArticleContractRequired;
    }

    public void setShowArticleContractRequired(Boolean showArticleContractRequired) {
        this.showArticleContractRequired = showArticleContractRequired;
    }

    /**
     * Returns only showHalalCertification; the file switch is read through
     * getShowHalalCertificationFile.
     */
    public Boolean getShowHalalCertification() {
        return this.showHalalCertification;
    }

    /**
     * Does not touch showHalalCertificationFile, so clearing both switches takes two calls.
     */
    public void setShowHalalCertification(Boolean showHalalCertification) {
        this.showHalalCertification = showHalalCertification;
    }

    public Boolean getShowHalalCertificationFile() {
        return this.showHalalCertificationFile;
    }

    public void setShowHalalCertificationFile(Boolean showHalalCertificationFile) {
        this.showHalalCertificationFile = showHalalCertificationFile;
    }

    public Boolean getShowArticleChilled() {
        return this.showArticleChilled;
    }

    public void setShowArticleChilled(Boolean showArticleChilled) {
        this.showArticleChilled = showArticleChilled;
    }

    public Boolean getShowStowingListFlightLevel() {
        return this.showStowingListFlightLevel;
    }

    public void setShowStowingListFlightLevel(Boolean showStowingListFlightLevel) {
        this.showStowingListFlightLevel = showStowingListFlightLevel;
    }

    /**
     * SPML is in capitals here and in getShowLoadForOnlySPMLOnInbound, but getShowSpmlCheckList
     * uses Spml, each name matching its field.
     */
    public Boolean getShowGroupSPML() {
        return this.showGroupSPML;
    }

    public void setShowGroupSPML(Boolean showGroupSPML) {
        this.showGroupSPML = showGroupSPML;
    }

    public Boolean getShowLoadForOnlySPMLOnInbound() {
        return this.showLoadForOnlySPMLOnInbound;
    }

    public void setShowLoadForOnlySPMLOnInbound(Boolean showLoadForOnlySPMLOnInbound) {
        this.showLoadForOnlySPMLOnInbound = showLoadForOnlySPMLOnInbound;
    }

    public Boolean getShowOverflowEcoToBusiness() {
        return this.showOverflowEcoToBusiness;
    }

    public void setShowOverflowEcoToBusiness(Boolean showOverflowEcoToBusiness) {
        this.showOverflowEcoToBusiness = showOverflowEcoToBusiness;
    }

    /**
     * A plain accessor like the rest, because the use prefix brings no different handling in this
     * class.
     */
    public Boolean getUseHalalOnlyOrders() {
        return this.useHalalOnlyOrders;
    }

    public void setUseHalalOnlyOrders(Boolean useHalalOnlyOrders) {
        this.useHalalOnlyOrders = useHalalOnlyOrders;
    }

    public Boolean getShowRecipePreparationGroup() {
        return this.showRecipePreparationGroup;
    }

    public void setShowRecipePreparationGroup(Boolean showRecipePreparationGroup) {
        this.showRecipePreparationGroup = showRecipePreparationGroup;
    }

    public Boolean getShowPreProcessDepartmentsInRecipe() {
        return this.showPreProcessDepartmentsInRecipe;
    }

    public void setShowPreProcessDepartmentsInRecipe(Boolean showPreProcessDepartmentsInRecipe) {
        this.showPreProcessDepartmentsInRecipe = showPreProcessDepartmentsInRecipe;
    }

    /**
     * This getter uses the singular KonterProbe, while getShowArticleKonterProben uses the plural,
     * each matching its field.
     */
    public Boolean getShowRecipeExcludeKonterProbe() {
        return this.showRecipeExcludeKonterProbe;
    }

    public void setShowRecipeExcludeKonterProbe(Boolean showRecipeExcludeKonterProbe) {
        this.showRecipeExcludeKonterProbe = showRecipeExcludeKonterProbe;
    }

    public Boolean getShowDefaultCommissionType() {
        return this.showDefaultCommissionType;
    }

    public void setShowDefaultCommissionType(Boolean showDefaultCommissionType) {
        this.showDefaultCommissionType = showDefaultCommissionType;
    }

    public Boolean getShowLegEditOnFlight() {
        return this.showLegEditOnFlight;
    }

    public void setShowLegEditOnFlight(Boolean showLegEditOnFlight) {
        this.showLegEditOnFlight = showLegEditOnFlight;
    }

    public Boolean getShowHaulTypeOnFlight() {
        return this.showHaulTypeOnFlight;
    }

    public void setShowHaulTypeOnFlight(Boolean showHaulTypeOnFlight) {
        this.showHaulTypeOnFlight = showHaulTypeOnFlight;
    }

    public Boolean getShowCategoryOnFlight() {
        return this.showCategoryOnFlight;
    }

    public void setShowCategoryOnFlight(Boolean showCategoryOnFlight) {
        this.showCategoryOnFlight = showCategoryOnFlight;
    }

    public Boolean getShowExcludeFromKitchenForecastOnFlight() {
        return this.showExcludeFromKitchenForecastOnFlight;
    }

    public void setShowExcludeFromKitchenForecastOnFlight(Boolean showExcludeFromKitchenForecastOnFlight) {
        this.showExcludeFromKitchenForecastOnFlight = showExcludeFromKitchenForecastOnFlight;
    }

    public Boolean getShowAllowFlightStowingListReload() {
        return this.showAllowFlightStowingListReload;
    }

    public void setShowAllowFlightStowingListReload(Boolean showAllowFlightStowingListReload) {
        this.showAllowFlightStowingListReload = showAllowFlightStowingListReload;
    }

    public Boolean getShowFirstCateringColumnsInItemSubstitution() {
        return this.showFirstCateringColumnsInItemSubstitution;
    }

    public void setShowFirstCateringColumnsInItemSubstitution(Boolean showFirstCateringColumnsInItemSubstitution) {
        this.showFirstCateringColumnsInItemSubstitution = showFirstCateringColumnsInItemSubstitution;
    }

    public Boolean getShowFlightDiscount() {
        return this.showFlightDiscount;
    }

    public void setShowFlightDiscount(Boolean showFlightDiscount) {
        this.showFlightDiscount = showFlightDiscount;
    }

    /**
     * enablePurchaseChargeAttach is read and written the same way as the show switches, despite
     * its different prefix.
     */
    public Boolean getEnablePurchaseChargeAttach() {
        return this.enablePurchaseChargeAttach;
    }

    public void setEnablePurchaseChargeAttach(Boolean enablePurchaseChargeAttach) {
        this.enablePurchaseChargeAttach = enablePurchaseChargeAttach;
    }

    public Boolean getShowCustomsDeadline() {
        return this.showCustomsDeadline;
    }

    public void setShowCustomsDeadline(Boolean showCustomsDeadline) {
        this.showCustomsDeadline = showCustomsDeadline;
    }

    /**
     * Reads the product EAN switch, which is separate from showArticleEANCode and
     * recipeShowEanCode.
     */
    public Boolean getProductShowEanCode() {
        return this.productShowEanCode;
    }

    /**
     * The setter name keeps the product-first order, as setRecipeShowEanCode keeps recipe first.
     */
    public void setProductShowEanCode(Boolean productShowEanCode) {
        this.productShowEanCode = productShowEanCode;
    }

    public Boolean getRecipeShowEanCode() {
        return this.recipeShowEanCode;
    }

    public void setRecipeShowEanCode(Boolean recipeShowEanCode) {
        this.recipeShowEanCode = recipeShowEanCode;
    }

    public Boolean getShowProductStock() {
        return this.showProductStock;
    }

    public void setShowProductStock(Boolean showProductStock) {
        this.showProductStock = showProductStock;
    }

    public Boolean getShowRecipeStock() {
        return this.showRecipeStock;
    }

    /**
     * This is the last setter. A switch added later needs its own getter and setter for Java
     * callers, but JAXB would bind the field even without them, because field access does not
     * depend on accessors.
     */
    public void setShowRecipeStock(Boolean showRecipeStock) {
        this.showRecipeStock = showRecipeStock;
    }

}
