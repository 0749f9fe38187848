/*
 * Gives each property of the SystemViewSettingsComplete DTO a static, typed DtoField constant, so
 * code can name a property through a checked reference instead of a loose string. Each constant is
 * built once, during class initialization, by passing the property name and a type descriptor to
 * the inherited field and simpleType factory methods. Two entries are Long identifiers and all the
 * rest are Boolean flags. The class is final and has a private constructor, so its constants are
 * the only way it is used.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory class for DTO SystemViewSettingsComplete.
 * This is an alternative approach to accessing properties using {@link ch.selsalia.pegasus.server.dtos.metamodel.DtoField}'s.
 */

public final class SystemViewSettingsComplete_ extends DtoModelFactory{

  /**
   * clientOId and id open the list with type Long, the same two entries that start every
   * descriptor class in this package. Code that needs a settings object's identifiers can use
   * these constants instead of typing the names.
   */
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * Each constant's name string repeats its Java identifier letter for letter. The descriptor is
   * built from the string alone, so renaming a property means changing both, or the constant and
   * the name it carries will disagree.
   */
  public static final DtoField<Boolean> showLinearTypeForCateringPoints = field("showLinearTypeForCateringPoints", simpleType(Boolean.class));
  /**
   * Boolean.class is the wrapper class, and DtoField<Boolean> could not take the primitive boolean
   * as a type argument anyway, so every flag here is described by its boxed type.
   */
  public static final DtoField<Boolean> useCateringPointScalingInRecipe = field("useCateringPointScalingInRecipe", simpleType(Boolean.class));
  public static final DtoField<Boolean> showAutoCalculateProcessCost = field("showAutoCalculateProcessCost", simpleType(Boolean.class));
  public static final DtoField<Boolean> allowProductCateringPointSteps = field("allowProductCateringPointSteps", simpleType(Boolean.class));
  public static final DtoField<Boolean> allowProductGroupCateringPointSteps = field("allowProductGroupCateringPointSteps", simpleType(Boolean.class));
  public static final DtoField<Boolean> allowProductComponentCateringPointSteps = field("allowProductComponentCateringPointSteps", simpleType(Boolean.class));
  public static final DtoField<Boolean> showSpmlCheckList = field("showSpmlCheckList", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleProductivityRelevant = field("showArticleProductivityRelevant", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductLabelSpecificationValidFilter = field("showProductLabelSpecificationValidFilter", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductLabelTags = field("showProductLabelTags", simpleType(Boolean.class));
  /**
   * From here to showProductPackSize the entries mostly share the showProduct prefix, but each is
   * an independent constant with its own name string. Nothing groups them, so adding a related
   * flag means adding one more line of the same form.
   */
  public static final DtoField<Boolean> showProductExpiryDate = field("showProductExpiryDate", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductSecondLabel = field("showProductSecondLabel", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductAdditionalLabel = field("showProductAdditionalLabel", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductIngredient = field("showProductIngredient", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductType = field("showProductType", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductCrossContaminations = field("showProductCrossContaminations", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductDefaultTray = field("showProductDefaultTray", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductComment = field("showProductComment", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductPriceComment = field("showProductPriceComment", simpleType(Boolean.class));
  /**
   * showProductComponentGroupManMinutes and showProductComponentManMinutes differ only by the word
   * Group, as do the two component comment flags below. Picking the wrong constant still compiles,
   * because both have the same Boolean type.
   */
  public static final DtoField<Boolean> showProductComponentGroupManMinutes = field("showProductComponentGroupManMinutes", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductComponentManMinutes = field("showProductComponentManMinutes", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductDeliverableForFlightOrder = field("showProductDeliverableForFlightOrder", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductAlwaysOnDeliverySlip = field("showProductAlwaysOnDeliverySlip", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductExcludeFromReporting = field("showProductExcludeFromReporting", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductNominated = field("showProductNominated", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductCheckerSheet = field("showProductCheckerSheet", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductUseByOtherCustomers = field("showProductUseByOtherCustomers", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductComponentComment = field("showProductComponentComment", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductComponentGroupComment = field("showProductComponentGroupComment", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductSalesComponent = field("showProductSalesComponent", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductVariantComment = field("showProductVariantComment", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductDeliveryUnit = field("showProductDeliveryUnit", simpleType(Boolean.class));
  /**
   * productShowLabelUnit and productShowNameOfFood put the words in a different order from their
   * showProduct neighbours. The constants keep each property's own spelling, so a search for
   * showProductLabelUnit finds nothing.
   */
  public static final DtoField<Boolean> productShowLabelUnit = field("productShowLabelUnit", simpleType(Boolean.class));
  public static final DtoField<Boolean> productShowNameOfFood = field("productShowNameOfFood", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductLabeledInCatalog = field("showProductLabeledInCatalog", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductAircraft = field("showProductAircraft", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductBarCode = field("showProductBarCode", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductPackSize = field("showProductPackSize", simpleType(Boolean.class));
  public static final DtoField<Boolean> showCustomerGlobalLocationNumber = field("showCustomerGlobalLocationNumber", simpleType(Boolean.class));
  /**
   * showLongIngredientText stands apart from showProductIngredient above; they are two separate
   * names with two separate descriptors.
   */
  public static final DtoField<Boolean> showLongIngredientText = field("showLongIngredientText", simpleType(Boolean.class));
  /**
   * Like the product entries, the showArticle entries here and below are one constant per name.
   * showArticleEANCode writes EAN in capitals, whereas productShowEanCode and recipeShowEanCode
   * further down use Ean, and a String.equals comparison treats those spellings as different.
   */
  public static final DtoField<Boolean> showArticleCateringPoints = field("showArticleCateringPoints", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleXRay = field("showArticleXRay", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleEANCode = field("showArticleEANCode", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleKosher = field("showArticleKosher", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleContractQuantity = field("showArticleContractQuantity", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleReportPurchasePDF = field("showArticleReportPurchasePDF", simpleType(Boolean.class));
  public static final DtoField<Boolean> showCustomsNumbers = field("showCustomsNumbers", simpleType(Boolean.class));
  public static final DtoField<Boolean> showProductionLevel = field("showProductionLevel", simpleType(Boolean.class));
  public static final DtoField<Boolean> showOriginCountry = field("showOriginCountry", simpleType(Boolean.class));
  public static final DtoField<Boolean> showReturnRate = field("showReturnRate", simpleType(Boolean.class));
  /**
   * showNutritions and useNutrition, two lines below, are distinct properties with distinct
   * descriptors, and they differ both in prefix and in the trailing s. Neither constant stands in
   * for the other.
   */
  public static final DtoField<Boolean> showNutritions = field("showNutritions", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleKonterProben = field("showArticleKonterProben", simpleType(Boolean.class));
  public static final DtoField<Boolean> useNutrition = field("useNutrition", simpleType(Boolean.class));
  public static final DtoField<Boolean> showAdditiveState = field("showAdditiveState", simpleType(Boolean.class));
  /**
   * showLocation and showArticleLocation are likewise two constants, so choosing by the shared
   * word alone can pick the wrong one.
   */
  public static final DtoField<Boolean> showLocation = field("showLocation", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleLocation = field("showArticleLocation", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleDepartments = field("showArticleDepartments", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleExcludeFromMatDispo = field("showArticleExcludeFromMatDispo", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleAutoCheckout = field("showArticleAutoCheckout", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleTaxZone = field("showArticleTaxZone", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleCommodityNumber = field("showArticleCommodityNumber", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleContractRequired = field("showArticleContractRequired", simpleType(Boolean.class));
  public static final DtoField<Boolean> showHalalCertification = field("showHalalCertification", simpleType(Boolean.class));
  /**
   * showHalalCertification and showHalalCertificationFile are separate flags, and
   * useHalalOnlyOrders further on is a third separate name despite the shared word.
   */
  public static final DtoField<Boolean> showHalalCertificationFile = field("showHalalCertificationFile", simpleType(Boolean.class));
  public static final DtoField<Boolean> showArticleChilled = field("showArticleChilled", simpleType(Boolean.class));
  public static final DtoField<Boolean> showStowingListFlightLevel = field("showStowingListFlightLevel", simpleType(Boolean.class));
  /**
   * showGroupSPML and showLoadForOnlySPMLOnInbound keep SPML in capitals, while showSpmlCheckList
   * near the top writes Spml. Copy each name string with its exact casing.
   */
  public static final DtoField<Boolean> showGroupSPML = field("showGroupSPML", simpleType(Boolean.class));
  public static final DtoField<Boolean> showLoadForOnlySPMLOnInbound = field("showLoadForOnlySPMLOnInbound", simpleType(Boolean.class));
  public static final DtoField<Boolean> showOverflowEcoToBusiness = field("showOverflowEcoToBusiness", simpleType(Boolean.class));
  public static final DtoField<Boolean> useHalalOnlyOrders = field("useHalalOnlyOrders", simpleType(Boolean.class));
  public static final DtoField<Boolean> showRecipePreparationGroup = field("showRecipePreparationGroup", simpleType(Boolean.class));
  public static final DtoField<Boolean> showPreProcessDepartmentsInRecipe = field("showPreProcessDepartmentsInRecipe", simpleType(Boolean.class));
  /**
   * showRecipeExcludeKonterProbe is singular while showArticleKonterProben above is plural; both
   * strings are kept exactly as written.
   */
  public static final DtoField<Boolean> showRecipeExcludeKonterProbe = field("showRecipeExcludeKonterProbe", simpleType(Boolean.class));
  public static final DtoField<Boolean> showDefaultCommissionType = field("showDefaultCommissionType", simpleType(Boolean.class));
  public static final DtoField<Boolean> showLegEditOnFlight = field("showLegEditOnFlight", simpleType(Boolean.class));
  public static final DtoField<Boolean> showHaulTypeOnFlight = field("showHaulTypeOnFlight", simpleType(Boolean.class));
  public static final DtoField<Boolean> showCategoryOnFlight = field("showCategoryOnFlight", simpleType(Boolean.class));
  public static final DtoField<Boolean> showExcludeFromKitchenForecastOnFlight = field("showExcludeFromKitchenForecastOnFlight", simpleType(Boolean.class));
  public static final DtoField<Boolean> showAllowFlightStowingListReload = field("showAllowFlightStowingListReload", simpleType(Boolean.class));
  public static final DtoField<Boolean> showFirstCateringColumnsInItemSubstitution = field("showFirstCateringColumnsInItemSubstitution", simpleType(Boolean.class));
  public static final DtoField<Boolean> showFlightDiscount = field("showFlightDiscount", simpleType(Boolean.class));
  /**
   * enablePurchaseChargeAttach is the only entry with the enable prefix. Like
   * useCateringPointScalingInRecipe, useNutrition and useHalalOnlyOrders, it uses the same Boolean
   * simpleType as the show flags, so the type does not tell these kinds of flag apart.
   */
  public static final DtoField<Boolean> enablePurchaseChargeAttach = field("enablePurchaseChargeAttach", simpleType(Boolean.class));
  public static final DtoField<Boolean> showCustomsDeadline = field("showCustomsDeadline", simpleType(Boolean.class));
  public static final DtoField<Boolean> productShowEanCode = field("productShowEanCode", simpleType(Boolean.class));
  public static final DtoField<Boolean> recipeShowEanCode = field("recipeShowEanCode", simpleType(Boolean.class));
  /**
   * The factory calls run top to bottom in declaration order when the class is initialized, and
   * touching any one constant builds all of them. New entries can be appended here in the same
   * form.
   */
  public static final DtoField<Boolean> showProductStock = field("showProductStock", simpleType(Boolean.class));
  public static final DtoField<Boolean> showRecipeStock = field("showRecipeStock", simpleType(Boolean.class));

  /**
   * The constructor is private, and because the class is also final no subclass can call it. No
   * instance ever exists, so the constants are reached only statically.
   */
  private SystemViewSettingsComplete_() {
    //utility class
  }

}
