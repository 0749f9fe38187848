/*
 * Stores report options for a product factsheet: a set of on/off flags plus a validity timestamp,
 * a delivery number and a delivery date. Each value has a getter and a setter that store and
 * return it with no checks, so any combination of flags is accepted and no code here keeps related
 * flags consistent. A new instance has every flag false, validityDate set to its creation time and
 * both delivery fields null.
 */
package ch.selsalia.pegasus.server.core.report.config;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Every field is a primitive boolean, a String or a java.sql.Timestamp, all of which are
 * serializable, so an instance serializes with all of its settings.
 */
public class ProductFactsheetConfiguration implements Serializable {
    
    /**
     * Fixed at 1, so serialized instances stay readable while it is unchanged; changing it makes
     * Java serialization reject data written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Like every boolean flag here, this starts false until its setter is called.
     */
    private boolean costs;
    
    /**
     * nettoCost, calculatedSalesPrice and fixedSalesPrice are independent flags; setting one
     * leaves the others as they are.
     */
    private boolean nettoCost;

    private boolean calculatedSalesPrice;

    private boolean fixedSalesPrice;

    private boolean materialCost;
    
    /**
     * A details flag is stored apart from its main flag, so materialCostDetails may be true while
     * materialCost is false; the same holds for the other Details fields.
     */
    private boolean materialCostDetails;

    private boolean showTotalProcessTime;
    
    private boolean productProcessCost;

    private boolean productProcessCostDetails;

    /**
     * Another independent flag; no code here ties it to productProcessCost.
     */
    private boolean productProcessCostShowRecipeCosts;
    
    private boolean groupProcessCost;

    private boolean groupProcessCostDetails;

    /**
     * Independent of groupProcessCost and groupProcessCostDetails; all three can be set in any
     * combination.
     */
    private boolean groupProcessCostTotal;
    
    private boolean handlingCost;

    private boolean handlingCostDetails;
    
    private boolean discount;

    private boolean discountDetails;

    private boolean additionalCost;

    private boolean additionalCostDetails;

    private boolean productionCost;

    private boolean taxCost;

    private boolean taxCostDetails;

    /**
     * Independent of taxCost and the other cost flags; no code here derives one from another.
     */
    private boolean bruttoPrice;

    /**
     * The two waste flags are separate; setting includePurchaseWaste does not change
     * includeCookingWaste.
     */
    private boolean includePurchaseWaste;
    
    private boolean includeCookingWaste;
    
    /**
     * allergens, additives, traces and others are four unrelated flags, each with its own
     * accessors.
     */
    private boolean allergens;
    
    private boolean additives;
    
    private boolean traces;
    
    private boolean others;

    private boolean includeImage;
    
    /**
     * Component comments and product comments are switched by separate flags.
     */
    private boolean includeComponentComments;
    
    private boolean includeProductComments;
    
    private boolean includeBruttoQuantity;
    
    /**
     * Stored apart from handlingCost and bruttoPrice; no code here combines them.
     */
    private boolean includeHandlingCostInProductBruttoPrice;
    
    /**
     * Written by setUseTenderVariant, whose parameter is named useExternalCosts.
     */
    private boolean useTenderVariant;
    
    /**
     * Independent of useTenderVariant; both may be true at once, since no code here excludes
     * either.
     */
    private boolean useLinkedTender;
    
    /**
     * Set once per instance to the time of construction, in milliseconds from
     * System.currentTimeMillis; setValidityDate can replace it, null included.
     */
    private Timestamp validityDate = new Timestamp(System.currentTimeMillis());
    
    /**
     * Null until setDeliveryNumber is called; no format is checked.
     */
    private String deliveryNumber;
    
    /**
     * Null until set, unlike validityDate, which has a default.
     */
    private Timestamp deliveryDate;
    
    public boolean getIncludePurchaseWaste() {
        return includePurchaseWaste;
    }
    
    public void setIncludePurchaseWaste(boolean includePurchaseWaste) {
        this.includePurchaseWaste = includePurchaseWaste;
    }
    
    /**
     * Leaves every field at its initializer: flags false, validityDate at the current time,
     * delivery fields null.
     */
    public ProductFactsheetConfiguration() {
    }

    public boolean getCosts() {
        return costs;
    }

    public void setCosts(boolean costs) {
        this.costs = costs;
    }
    
    public boolean getBruttoPrice() {
        return bruttoPrice;
    }
    
    public void setBruttoPrice(boolean bruttoPrice) {
        this.bruttoPrice = bruttoPrice;
    }
    
    public boolean getIncludeImage() {
        return includeImage;
    }
    
    public void setIncludeImage(boolean includeImage) {
        this.includeImage = includeImage;
    }

	/**
	 * @return the nettoCost
	 */
	public boolean getNettoCost() {
		return nettoCost;
	}

	/**
	 * @param value the nettoCost to set
	 */
	public void setNettoCost(boolean value) {
		this.nettoCost = value;
	}

	/**
	 * @return the calculatedSalesPrice
	 */
	public boolean getCalculatedSalesPrice() {
		return calculatedSalesPrice;
	}

	/**
	 * @param value the calculatedSalesPrice to set
	 */
	public void setCalculatedSalesPrice(boolean value) {
		this.calculatedSalesPrice = value;
	}

	public boolean getFixedSalesPrice() {
		return fixedSalesPrice;
	}

	public void setFixedSalesPrice(boolean value) {
		this.fixedSalesPrice = value;
	}

	/**
	 * @return the materialCost
	 */
	public boolean getMaterialCost() {
		return materialCost;
	}

	/**
	 * @param value the materialCost to set
	 */
	public void setMaterialCost(boolean value) {
		this.materialCost = value;
	}

	public boolean getMaterialCostDetails() {
		return materialCostDetails;
	}

	public void setMaterialCostDetails(boolean value) {
		this.materialCostDetails = value;
	}

	public boolean getAdditionalCost() {
		return additionalCost;
	}

	public void setAdditionalCost(boolean value) {
		this.additionalCost = value;
	}

	public boolean getAdditionalCostDetails() {
		return additionalCostDetails;
	}

	public void setAdditionalCostDetails(boolean value) {
		this.additionalCostDetails = value;
	}

	public boolean getTaxCost() {
		return taxCost;
	}

	public void setTaxCost(boolean value) {
		this.taxCost = value;
	}
	
	public boolean getTaxCostDetails() {
		return taxCostDetails;
	}

	public void setTaxCostDetails(boolean value) {
		this.taxCostDetails = value;
	}
	
	public boolean getAllergens() {
		return allergens;
	}

	public void setAllergens(boolean value) {
		this.allergens = value;
	}

	public boolean getProductionCost() {
		return productionCost;
	}

	public void setProductionCost(boolean productionCost) {
		this.productionCost = productionCost;
	}

	/**
	 * Returns the stored Timestamp itself, so a caller that changes it changes this configuration
	 * too.
	 */
	public Timestamp getValidityDate() {
		return validityDate;
	}

	/**
	 * Keeps the given reference as it is; passing null removes the construction-time default.
	 */
	public void setValidityDate(Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	public boolean getHandlingCost() {
		return handlingCost;
	}

	public void setHandlingCost(boolean handlingCost) {
		this.handlingCost = handlingCost;
	}

	public boolean getHandlingCostDetails() {
		return handlingCostDetails;
	}

	public void setHandlingCostDetails(boolean handlingCostDetails) {
		this.handlingCostDetails = handlingCostDetails;
	}

	/**
	 * @return the includeCookingWaste
	 */
	public boolean getIncludeCookingWaste() {
		return includeCookingWaste;
	}

	/**
	 * @param includeCookingWaste the includeCookingWaste to set
	 */
	public void setIncludeCookingWaste(boolean includeCookingWaste) {
		this.includeCookingWaste = includeCookingWaste;
	}

	/**
	 * @return the discount
	 */
	public boolean getDiscount() {
		return discount;
	}

	/**
	 * @param discount the discount to set
	 */
	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	/**
	 * @return the discountDetails
	 */
	public boolean getDiscountDetails() {
		return discountDetails;
	}

	/**
	 * @param discountDetails the discountDetails to set
	 */
	public void setDiscountDetails(boolean discountDetails) {
		this.discountDetails = discountDetails;
	}

	public boolean getIncludeComponentComments() {
		return includeComponentComments;
	}

	public void setIncludeComponentComments(boolean includeComponentComments) {
		this.includeComponentComments = includeComponentComments;
	}

	public boolean getIncludeBruttoQuantity() {
		return includeBruttoQuantity;
	}

	public void setIncludeBruttoQuantity(boolean includeBruttoQuantity) {
		this.includeBruttoQuantity = includeBruttoQuantity;
	}

	/**
	 * @return the includeProductComments
	 */
	public boolean getIncludeProductComments() {
		return includeProductComments;
	}

	/**
	 * @param includeProductComments the includeProductComments to set
	 */
	public void setIncludeProductComments(boolean includeProductComments) {
		this.includeProductComments = includeProductComments;
	}

	/**
	 * @return the additives
	 */
	public boolean getAdditives() {
		return additives;
	}

	/**
	 * @param additives the additives to set
	 */
	public void setAdditives(boolean additives) {
		this.additives = additives;
	}

	/**
	 * @return the traces
	 */
	public boolean getTraces() {
		return traces;
	}

	/**
	 * @param traces the traces to set
	 */
	public void setTraces(boolean traces) {
		this.traces = traces;
	}

	/**
	 * @return the others
	 */
	public boolean getOthers() {
		return others;
	}

	/**
	 * @param others the others to set
	 */
	public void setOthers(boolean others) {
		this.others = others;
	}

	public boolean getIncludeHandlingCostInProductBruttoPrice() {
		return includeHandlingCostInProductBruttoPrice;
	}

	public void setIncludeHandlingCostInProductBruttoPrice(boolean includeHandlingCostInProductBruttoPrice) {
		this.includeHandlingCostInProductBruttoPrice = includeHandlingCostInProductBruttoPrice;
	}

	public boolean getUseTenderVariant() {
		return useTenderVariant;
	}

	/**
	 * Stores the argument, here named useExternalCosts, in useTenderVariant.
	 */
	public void setUseTenderVariant(boolean useExternalCosts) {
		this.useTenderVariant = useExternalCosts;
	}

	/**
	 * @return the productProcessCost
	 */
	public boolean getProductProcessCost() {
		return productProcessCost;
	}

	/**
	 * @param productProcessCost the productProcessCost to set
	 */
	public void setProductProcessCost(boolean productProcessCost) {
		this.productProcessCost = productProcessCost;
	}

	/**
	 * @return the productProcessCostDetails
	 */
	public boolean getProductProcessCostDetails() {
		return productProcessCostDetails;
	}

	/**
	 * @param productProcessCostDetails the productProcessCostDetails to set
	 */
	public void setProductProcessCostDetails(boolean productProcessCostDetails) {
		this.productProcessCostDetails = productProcessCostDetails;
	}

	/**
	 * @return the groupProcessCost
	 */
	public boolean getGroupProcessCost() {
		return groupProcessCost;
	}

	/**
	 * @param groupProcessCost the groupProcessCost to set
	 */
	public void setGroupProcessCost(boolean groupProcessCost) {
		this.groupProcessCost = groupProcessCost;
	}
	
	/**
	 * @return the groupProcessCostDetails
	 */
	public boolean getGroupProcessCostDetails() {
		return groupProcessCostDetails;
	}

	/**
	 * @param groupProcessCostDetails the groupProcessCostDetails to set
	 */
	public void setGroupProcessCostDetails(boolean groupProcessCostDetails) {
		this.groupProcessCostDetails = groupProcessCostDetails;
	}

	public boolean getShowTotalProcessTime() {
	    return showTotalProcessTime;
	}
	
	public void setShowTotalProcessTime(boolean showTotalProcessTime) {
	    this.showTotalProcessTime = showTotalProcessTime;
	}

	/**
	 * @return the useLinkedTender
	 */
	public boolean getUseLinkedTender() {
		return useLinkedTender;
	}

	/**
	 * @param useLinkedTender the useLinkedTender to set
	 */
	public void setUseLinkedTender(boolean useLinkedTender) {
		this.useLinkedTender = useLinkedTender;
	}

	/**
	 * @return the productProcessCostShowRecipeCosts
	 */
	public boolean getProductProcessCostShowRecipeCosts() {
		return productProcessCostShowRecipeCosts;
	}

	/**
	 * @param productProcessCostShowRecipeCosts the productProcessCostShowRecipeCosts to set
	 */
	public void setProductProcessCostShowRecipeCosts(boolean productProcessCostShowRecipeCosts) {
		this.productProcessCostShowRecipeCosts = productProcessCostShowRecipeCosts;
	}

	/**
	 * @return the groupProcessCostTotal
	 */
	public boolean getGroupProcessCostTotal() {
		return groupProcessCostTotal;
	}

	/**
	 * @param groupProcessCostTotal the groupProcessCostTotal to set
	 */
	public void setGroupProcessCostTotal(boolean groupProcessCostTotal) {
		this.groupProcessCostTotal = groupProcessCostTotal;
	}

	/**
	 * @param deliveryNumber the deliveryNumber to set
	 */
	public void setDeliveryNumber(String deliveryNumber) {
		this.deliveryNumber = deliveryNumber;
	}

	/**
	 * @return the deliveryNumber
	 */
	public String getDeliveryNumber() {
		return deliveryNumber;
	}

	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate(Timestamp deliveryDate) {
		// Keeps the reference without copying it; null clears the date.
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the deliveryDate
	 */
	public Timestamp getDeliveryDate() {
		// Returns the stored Timestamp itself, or null when none was set.
		return deliveryDate;
	}
}
