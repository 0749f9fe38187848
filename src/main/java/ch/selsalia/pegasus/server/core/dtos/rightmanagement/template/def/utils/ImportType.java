/*
 * Defines a fixed catalogue of spreadsheet import kinds. Each constant bundles three strings: an
 * .xlsx template file name, a longer description, and a format string listing column captions
 * separated by " | ". The positional constructor sets the three values once per constant, and
 * plain getters read them back. toString maps a large share of the constants to short display
 * labels through a switch; any constant without its own case falls back to its description, so a
 * new constant gets a label with no switch change. Because toString is overridden, name() and
 * valueOf still work on the constant identifier, never on the label.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils;

/**
 * values() returns the constants in the order declared below, so any list built from it follows
 * this order. valueOf matches the identifier, so valueOf with a label such as Article Halal throws
 * IllegalArgumentException.
 */
public enum ImportType {
	/**
	 * Every constant passes three strings in the constructor's order: template file name,
	 * description, then format. All three are String, so swapping two of them still compiles. Here
	 * getTemplateId yields ArticleOrigin.xlsx and getFormat yields the two captions Article No and
	 * Origin Code.
	 */
	ARTICLE_ORIGIN_COUNTRY(
			"ArticleOrigin.xlsx", //$NON-NLS-N$ 
			"Imports Article Origin", //$NON-NLS-N$
			"Article No | Origin Code" //$NON-NLS-N$
			),
	/**
	 * toString has its own case for this constant and returns Article Halal rather than the
	 * description Imports Article Halal. Constants that have such a case show the shorter label
	 * wherever they are converted to text.
	 */
	ARTICLE_HALAL(
			"ArticleHalal.xlsx", //$NON-NLS-N$
			"Imports Article Halal", //$NON-NLS-N$
			"Article No | Halal" //$NON-NLS-N$
			),
	ARTICLE_NO_EXPIRY(
			"ArticleNoExpiry.xlsx", //$NON-NLS-N$
			"Imports Article No Expiry", //$NON-NLS-N$
			"Article No | No Expiry" //$NON-NLS-N$
			),
	/**
	 * The three strings are independent of the constant name and of each other. The file is
	 * ArticlePurchaseCharge.xlsx, the description and captions speak of No Purchase Charge, and
	 * toString gives Article No Purchase. Renaming the constant changes none of these texts.
	 */
	ARTICLE_PURCHASE_CHARGE(
			"ArticlePurchaseCharge.xlsx", //$NON-NLS-N$
			"Imports Article No Purchase Charge", //$NON-NLS-N$
			"Article No | No Purchase Charge" //$NON-NLS-N$
			),
	ARTICLE_COMMENTS(
			"ArticleUsageComment.xlsx", //$NON-NLS-N$
			"Imports Article Comment", //$NON-NLS-N$
			"Article No | Usage Comment" //$NON-NLS-N$
			),
	ARTICLE_CHILLED(
			"ArticleChilled.xlsx", //$NON-NLS-N$
			"Imports Article Chilled", //$NON-NLS-N$
			"Article No | Chilled" //$NON-NLS-N$
			),
	ARTICLE_FROZEN(
			"ArticleFrozen.xlsx", //$NON-NLS-N$
			"Imports Article Frozen", //$NON-NLS-N$
			"Article No | Frozen" //$NON-NLS-N$
			),
	/**
	 * The format holds twelve captions. Article No and Strict come first, followed by five pairs,
	 * each a use flag and then its stores column: Auto / Auto Checkout Stores, Purchase,
	 * Requisition receive, Requisition deliver, and Waste.
	 */
	ARTICLE_STORE_CONDITION(
			"ArticleStoreCondition.xlsx", //$NON-NLS-N$
			"Imports Article Stores", //$NON-NLS-N$
			"Article No | Strict | use Auto | Auto Checkout Stores | use Purchase | Purchase Stores | use Requisition (receive) | Requisition Stores (receive) | use Requisition (deliver) | Requisition Stores (deliver) | use Waste | Waste Stores" //$NON-NLS-N$
			),
	/**
	 * The description adds that grammage goes into the packaging table. The three captions are
	 * Article No, new Amount and replace, and toString shortens the label to Article Grammage.
	 */
	ARTICLE_GRAMMAGE(
			"ArticleGrammage.xlsx", //$NON-NLS-N$
			"Imports Article Grammage in to Packaging Table", //$NON-NLS-N$
			"Article No | new Amount | replace" //$NON-NLS-N$
			),
	ARTICLE_AUTO_CHECKOUT_STATE(
			"ArticleAutoCheckOutState.xlsx", //$NON-NLS-N$
			"Imports Article Auto Checkout State", //$NON-NLS-N$
			"Article No | is Auto Checkout" //$NON-NLS-N$
			),
	ARTICLE_ALCOHOL_LEVEL(
			"ArticleAlcoholLevel.xlsx", //$NON-NLS-N$
			"Imports Article Alcohol Level", //$NON-NLS-N$
			"Article No | Alcohol Level in %" //$NON-NLS-N$
			),
	/**
	 * toString drops the Article prefix here and returns Inventory Transition Comment. The format
	 * has four captions, from Article No through Comment.
	 */
	ARTICLE_INVENTORY_TRANSITION_COMMENT(
			"ArticleInventoryTransitionComment.xlsx", //$NON-NLS-N$
			"Imports Article Inventory Transition Comments", //$NON-NLS-N$
			"Article No | Transition No | Remaining Difference | Comment" //$NON-NLS-N$
			),
	/**
	 * The format shows the usual shape: the caption Article No first, then one caption per value.
	 * That gives three captions here, with Cooking Waste and Purchase Waste as separate columns.
	 */
	ARTICLE_WASTE(
			"ArticleWaste.xlsx", //$NON-NLS-N$
			"Imports Article Cooking and Purchase Waste", //$NON-NLS-N$
			"Article No | Cooking Waste | Purchase Waste" //$NON-NLS-N$
			),
	ARTICLE_NOTIFY_PURCHASE_PRICE_CHANGE(
			"ArticleNotifyPurchasePriceChange.xlsx", //$NON-NLS-N$
			"Imports Article notify purchase price change", //$NON-NLS-N$
			"Article No | Notify Price Change" //$NON-NLS-N$	
			),
	ARTICLE_GMC_CODE(
			"ArticleGMCCode.xlsx", //$NON-NLS-N$
			"Imports Article GMC Code", //$NON-NLS-N$
			"Article No | GMC Code" //$NON-NLS-N$	
			),
	ARTICLE_REQUEST_ALLERGEN_UPDATE(
			"ArticleRequestAllergenUpdate.xlsx", //$NON-NLS-N$
			"Imports Article Request Allergen Update", //$NON-NLS-N$
			"Article No | Update Requested | Comment" //$NON-NLS-N$	
			),
	ARTICLE_DEPARTMENT(
			"ArticleDepartment.xlsx", //$NON-NLS-N$
			"Imports Article Department", //$NON-NLS-N$
			"Article No | Production Department | Requisition Deliver Department" //$NON-NLS-N$	
			),
	/**
	 * Fourteen captions. Both Seconds and Time[hh:mm:ss] appear, and the bracketed pattern is part
	 * of the caption text itself, so getFormat returns it verbatim along with the rest.
	 */
	ARTICLE_CATERING_POINTS(
			"ArticleCateringPoints.xlsx", //$NON-NLS-N$
			"Import Article Catering Points",  //$NON-NLS-N$
			"Article No | Start | End | Yield Amount | Yield Unit | Department | Cabin Class | Load Factor | Seconds | Time[hh:mm:ss] | use Cabin Class for Matching | From | To | Clean Catering Points" //$NON-NLS-N$	
			),
	ARTICLE_PRODUCTION_DEPTH(
			"ArticleProductionDepth.xlsx", //$NON-NLS-N$
			"Imports Article Production Depth",  //$NON-NLS-N$
			"Article No | Production Depth Code" //$NON-NLS-N$	
			),
	/**
	 * The hint (yes/no) sits inside the caption string, not in a separate field. It is therefore
	 * returned as part of getFormat and is not visible through any other getter.
	 */
	ARTICLE_NOMINATED(
			"ArticleNominated.xlsx", //$NON-NLS-N$
			"Imports Article Nominated",  //$NON-NLS-N$
			"Article No | Nominated (yes/no)" //$NON-NLS-N$	
			),
	ARTICLE_CATEGORY(
			"ArticleCategory.xlsx", //$NON-NLS-N$
			"Imports Article Category",  //$NON-NLS-N$
			"Article No | Category | Group | Sub Group" //$NON-NLS-N$	
			),
	ARTICLE_RETAIL_IN_MOTION(
			"ArticleRetailInMotion.xlsx", //$NON-NLS-N$
			"Imports Article Retail inMotion relevant",  //$NON-NLS-N$
			"Article No | Relevant" //$NON-NLS-N$	
			),
	/**
	 * The constant name says tariff, but the file is ArticleCustomsNumber.xlsx and the description
	 * and the toString label both say Customs Number. A search by template file must use the file
	 * name, not the constant name.
	 */
	ARTICLE_CUSTOMS_TARIFF(
			"ArticleCustomsNumber.xlsx", //$NON-NLS-N$
			"Imports Article Customs Number",  //$NON-NLS-N$
			"Article No | Customs Number" //$NON-NLS-N$	
			),
	ARTICLE_SAP_NUMBER(
			"ArticleSAPNumber.xlsx", //$NON-NLS-N$
			"Imports Article Sap Number",  //$NON-NLS-N$
			"Article No | Sap Number" //$NON-NLS-N$	
			),
	ARTICLE_STATE(
			"ArticleState.xlsx", //$NON-NLS-N$
			"Imports Article State",  //$NON-NLS-N$
			"Article No | State" //$NON-NLS-N$	
			),
	/**
	 * Nine captions. use Fix Cost is followed by fix Cost, and use per Item Cost is followed by
	 * item Count, item count unit and cost per Item. This description begins with Import rather
	 * than Imports, so descriptions have no fixed prefix to rely on.
	 */
	ARTICLE_INVOICE_COMMISSION(
			"ArticleInvoiceCommission.xlsx", //$NON-NLS-N$
			"Import Article Invoice Commission",  //$NON-NLS-N$
			"Article No | Article Name | Commission Code | use Fix Cost | fix Cost | use per Item Cost | item Count | item count unit | cost per Item" //$NON-NLS-N$	
			),
	ARTICLE_SUPPLIER_CONDITION_DELIVERY_TIME(
			"ArticleSupplierConditionDeliveryTime.xlsx",  //$NON-NLS-N$
			"Import Article Supplier Condition Delivery Time",  //$NON-NLS-N$
			"Article No | Supplier Name | Delivery Time [days]" //$NON-NLS-N$
			),
	ARTICLE_SUPPLIER_CONDITION_ARTICLE_NUMBER(
			"ArticleSupplierConditionArticleNo.xlsx", //$NON-NLS-N$
			"Imports Article's Supplier Article Number", //$NON-NLS-N$
			"Article No | Start Date | End Date | Supplier No | Article Supplier Number" //$NON-NLS-N$
			),
	/**
	 * This is the first of three CATEGORY_ constants whose template files begin with
	 * ArticleCategory. Like CATEGORY_WASTES and CATEGORY_TENDER_WASTES, its format is the empty
	 * string, while all three still have their own toString case.
	 */
	CATEGORY_CUSTOMS_TARIFF(
			"ArticleCategoryCustomsTariff.xlsx",  //$NON-NLS-N$
			"Imports Article Category Customs Tariff",  //$NON-NLS-N$
			"" //$NON-NLS-N$	
			),
	CATEGORY_WASTES(
			"ArticleCategoryWaste.xlsx",  //$NON-NLS-N$
			"Import Article Category Wastes",  //$NON-NLS-N$
			"" //$NON-NLS-N$	
			),
	CATEGORY_TENDER_WASTES(
			"ArticleCategoryTenderWaste.xlsx",  //$NON-NLS-N$
			"Import Article Category Tender Wastes",  //$NON-NLS-N$
			"" //$NON-NLS-N$	
			),
	ARTICLE_INCLUDE_FOR_INVOICE_COMMISSION(
			"ArticleIncludeForCommissionInvoice.xlsx",  //$NON-NLS-N$	
			"Import Article Include For Invoice Commission",  //$NON-NLS-N$
			"Article No | Do Invoice" //$NON-NLS-N$					
			), 
	/**
	 * Eight captions: Article No, a Start Date and End Date pair, Price, Comment, is Tender,
	 * Customer Code and Update All.
	 */
	ARTICLE_STD_PRICE(
			"ArticleStdPrice.xlsx",  //$NON-NLS-N$
			"Import Article Std Price",  //$NON-NLS-N$
			"Article No | Start Date | End Date | Price | Comment | is Tender | Customer Code | Update All" //$NON-NLS-N$	
			),
	ARTICLE_BONDED_STATE(
			"ArticleBonded.xlsx",  //$NON-NLS-N$
			"Import Article Bonded State",  //$NON-NLS-N$
			"Article No | Bonded" //$NON-NLS-N$	
			),
	ARTICLE_NAMES(
			"ArticleNames.xlsx",  //$NON-NLS-N$
			"Import Article Names",  //$NON-NLS-N$
			"Article No | Name | English Name | Order Name | Label Name" //$NON-NLS-N$	
			),
	/**
	 * The caption contains the non-ASCII letter á. The compiler reads this literal under the
	 * source file encoding, so compiling with a different encoding changes the text getFormat
	 * returns.
	 */
	ARTICLE_CONVERSION(
			"ArticleConversion.xlsx",  //$NON-NLS-N$
			"Import Article Conversion",  //$NON-NLS-N$
			"Article No | Conversion (10 BX á 1 ST)" //$NON-NLS-N$	
			),
	ARTICLE_IN_USE_AND_DELETED_STATE(
			"ArticleInUseAndDeletedState.xlsx",  //$NON-NLS-N$
			"Import InUse and Deleted State",  //$NON-NLS-N$
			"Article No | isInUse | deleted" //$NON-NLS-N$	
			),
	ARTICLE_REQUISITION_ORDER_UNIT(
			"ArticleRequisitionOrderUnit.xlsx",  //$NON-NLS-N$
			"Import Requisition Order Unit",  //$NON-NLS-N$
			"Article No | Unit Code" //$NON-NLS-N$	
			),
	ARTICLE_UNIT(
			"ArticleUnit.xlsx",  //$NON-NLS-N$
			"Import Base Unit",  //$NON-NLS-N$
			"Article No | Main Unit Code | Price Unit Code | Float Unit Code | Base Unit Code" //$NON-NLS-N$	
			),
	/**
	 * Unlike the other ARTICLE_ constants, the first caption is Article Name, not Article No. The
	 * format lists eight captions, ending with Locations and Price.
	 */
	ARTICLE_CREATE(
			"ArticleCreate.xlsx",  //$NON-NLS-N$
			"Import New Article",  //$NON-NLS-N$
			"Article Name | Commodity Number | Customer | Customer Article Number | Nominated | UoM | Locations | Price" //$NON-NLS-N$	
			),
	/**
	 * The import is keyed by Charge No rather than Article No, yet toString labels it Article
	 * Charge Price.
	 */
	ARTICLE_CHARGE_PRICE(
			"ArticleChargePrice.xlsx",  //$NON-NLS-N$
			"Import Article Charge Price",  //$NON-NLS-N$
			"Charge No | Price | Price Currency | Price Unit" //$NON-NLS-N$	
			),
	/**
	 * toString has no case for this constant, so the default branch returns the description,
	 * Import Charge Conversion.
	 */
	ARTICLE_CHARGE_CONVERSION(
			"ArticleChargeConversion.xlsx",  //$NON-NLS-N$
			"Import Charge Conversion",  //$NON-NLS-N$
			"Charge No | Conversion" //$NON-NLS-N$	
			),
	ARTICLE_MIN_AND_OPTIMAL_STOCK(
			"ArticleMinAndOptimalStock.xlsx",  //$NON-NLS-N$
			"Import Min and Optimal Stock",  //$NON-NLS-N$
			"Article No | Mix | Optimal/Max" //$NON-NLS-N$
			),
	ARTICLE_RETURNS_RATE(
			"ArticleReturnsRate.xlsx",  //$NON-NLS-N$
			"Import Returns Rate",  //$NON-NLS-N$
			"Article No | Rate in %" //$NON-NLS-N$
			),
	/**
	 * A single caption with no separator, so the format holds exactly one column name. toString
	 * shows only Delete, with no mention of articles.
	 */
	ARTICLE_DELETE_STATE(
			"ArticleDelete.xlsx",  //$NON-NLS-N$
			"Import Article Delete",  //$NON-NLS-N$
			"Article No" //$NON-NLS-N$
			),
	ARTICLE_COMMODITY_NUMBER(
			"ArticleCommodityNumber.xlsx",  //$NON-NLS-N$
			"Import Article Commodity Number",  //$NON-NLS-N$
			"Article No | Commodity Number" //$NON-NLS-N$
			),
	ARTICLE_HALAL_CERTIFICATION(
			"ArticleHalalCertification.xlsx",  //$NON-NLS-N$
			"Import Article Halal Certification",  //$NON-NLS-N$
			"Article No | Halal Certification Type | From | To | Comment" //$NON-NLS-N$
			),
	ARTICLE_TYPE(
			"ArticleType.xlsx",  //$NON-NLS-N$
			"Import Article Type",  //$NON-NLS-N$
			"Article No | Article Type" //$NON-NLS-N$
			),
	ARTICLE_KONTER_PROBE(
			"ArticleKonterProbe.xlsx",  //$NON-NLS-N$
			"Import Article Konter Probe",  //$NON-NLS-N$
			"Article No | Article Konter Probe" //$NON-NLS-N$
			),
	ARTICLE_EXCLUDE_FROM_CALCULATION(
			"ArticleExcludeFromCalculation.xlsx",  //$NON-NLS-N$
			"Import Article Exclude from Calculation",  //$NON-NLS-N$
			"Article No | Exclude" //$NON-NLS-N$
			),
	ARTICLE_PRODUCTIVITY_RELEVANT(
			"ArticleProductivityRelevant.xlsx",  //$NON-NLS-N$
			"Import Article Productivity Relevant Flag",  //$NON-NLS-N$
			"Article No | Article Name | Productivity Relevant" //$NON-NLS-N$
			),
	ARTICLE_EAN_CODE(
			"ArticleEANCode.xlsx",  //$NON-NLS-N$
			"Import Article EAN Code",  //$NON-NLS-N$
			"Article No | EAN" //$NON-NLS-N$
			),
	ARTICLE_X_RAY_NEEDED(
			"ArticleXRay.xlsx", //$NON-NLS-N$
			"Import Article X Ray needd", //$NON-NLS-N$
			"Article No | Needs X Ray" //$NON-NLS-N$
			),
	ARTICLE_INGREDIENT(
			"ArticleIngredient.xlsx", //$NON-NLS-N$
			"Import Article Ingredients", //$NON-NLS-N$
			"Article No | Ingredient" //$NON-NLS-N$
			),
	/**
	 * Seven captions, from Article No through Type, Parent Type, Daily Value, Qty and UoM, to
	 * State.
	 */
	ARTICLE_NUTRITION(
			"ArticleNutrition.xlsx", //$NON-NLS-N$
			"Import Article Nutritions", //$NON-NLS-N$
			"Article No | Type | Parent Type | Daily Value | Qty | UoM | State" //$NON-NLS-N$
			),
	/**
	 * Here the product imports begin. Many of them put Start Date and End Date right after Product
	 * No, though this one uses Group No and the old and new group names instead. toString labels
	 * it Product Group rename.
	 */
	PRODUCT_GROUP_NAME(
			"ProductGroupName.xlsx", //$NON-NLS-N$
			"Imports Product Group Name", //$NON-NLS-N$
			"Product No | Group No | old Group Name | new Group Name" //$NON-NLS-N$
			),
	PRODUCT_GROUP_PRODUCTION_NAME(
			"ProductGroupProductionName.xlsx", //$NON-NLS-N$
			"Imports Product Group Production Name", //$NON-NLS-N$
			"Product No | Group No | Group Name | new Group Production Name" //$NON-NLS-N$
			),
	PRODUCT_TYPE(
			"ProductType.xlsx", //$NON-NLS-N$
			"Imports Product Type", //$NON-NLS-N$
			"Product No | Start Date | End Date | Type Code | Multiplier" //$NON-NLS-N$
			),
	PRODUCT_DISCOUNTS(
			"ProductDiscounts.xlsx", //$NON-NLS-N$
			"Imports Product Discounts by Customer", //$NON-NLS-N$
			"Product No | Start Date | End Date | Customer Code | Discount" //$NON-NLS-N$
			),
	PRODUCT_TAXES(
			"ProductTaxesForCustomer.xlsx", //$NON-NLS-N$
			"Imports Product Taxes by Customer", //$NON-NLS-N$
			"Product No | Start Date | End Date | Customer Code | Taxes" //$NON-NLS-N$
			),
	PRODUCT_NOMINATED(
			"ProductNominated.xlsx", //$NON-NLS-N$
			"Imports Product Nominated", //$NON-NLS-N$
			"Product No | Start Date | End Date | Nominated" //$NON-NLS-N$
			),
	PRODUCT_SERVICE_TYPE(
			"ProductServiceType.xlsx", //$NON-NLS-N$
			"Imports Product Service Type", //$NON-NLS-N$
			"Product No | Start Date | End Date | Service Code" //$NON-NLS-N$
			),
	PRODUCT_HINT(
			"ProductHint.xlsx", //$NON-NLS-N$
			"Imports Product Hint", //$NON-NLS-N$
			"Product No | Start Date | End Date | Hint" //$NON-NLS-N$
			),
	PRODUCT_HAUL_TYPE(
			"ProductHaulType.xlsx", //$NON-NLS-N$
			"Imports Product Haul Type", //$NON-NLS-N$
			"Product No | Start Date | End Date | Haul Type" //$NON-NLS-N$
			),
	PRODUCT_CABIN_CLASS(
			"ProductCabinClass.xlsx", //$NON-NLS-N$
			"Imports Product Cabin Class", //$NON-NLS-N$
			"Product No | Start Date | End Date | Cabin Class Code" //$NON-NLS-N$
			),
	PRODUCT_BOUND_DIRECTION(
			"ProductBoundDirection.xlsx", //$NON-NLS-N$
			"Imports Product Bound Direction", //$NON-NLS-N$
			"Product No | Start Date | End Date | Bound Direction" //$NON-NLS-N$
			),
	PRODUCT_CYCLE(
			"ProductCycle.xlsx", //$NON-NLS-N$
			"Imports Product Cycle", //$NON-NLS-N$
			"Product No | Start Date | End Date | Cycle" //$NON-NLS-N$
			),
	/**
	 * toString has a case for this constant (Product Article Add) but none for PRODUCT_ADD_RECIPE,
	 * which therefore displays its description. The two formats differ only in Article No versus
	 * Recipe No.
	 */
	PRODUCT_ADD_ARTICLE(
			"ProductArticleAdd.xlsx", //$NON-NLS-N$
			"Imports Product Add Article", //$NON-NLS-N$
			"Product No | Article No | Group Name | Qty | Unit | Start Date | End Date" //$NON-NLS-N$
			),
	PRODUCT_ADD_RECIPE(
			"ProductRecipeAdd.xlsx", //$NON-NLS-N$
			"Imports Product Add Recipe", //$NON-NLS-N$
			"Product No | Recipe No | Group Name | Qty | Unit | Start Date | End Date" //$NON-NLS-N$
			),
	PRODUCT_SPML_TYPE(
			"ProductSPMLType.xlsx", //$NON-NLS-N$
			"Imports Product SPML Type", //$NON-NLS-N$
			"Product No | Start Date | End Date | Menu Type" //$NON-NLS-N$
			),
	PRODUCT_MERGE_GROUPS(
			"ProductMergeGroups.xlsx", //$NON-NLS-N$
			"Imports Product Merge Groups", //$NON-NLS-N$
			"Product No | Start Date | End Date | Menu Type" //$NON-NLS-N$
			),
	PRODUCT_MEAL_TYPE(
			"ProductMealType.xlsx", //$NON-NLS-N$
			"Imports Product Meal Type", //$NON-NLS-N$
			"Product No | Start Date | End Date | Meal Type" //$NON-NLS-N$
			),
	/**
	 * The description spells out the allowed Product Type and Replace Type values for the reader.
	 * The format lists ten captions, from Product No and From Date to Internal Comment.
	 */
	PRODUCT_MENU_TYPE(
			"ProductMenuType.xlsx", //$NON-NLS-N$
			"Imports Product menu configuration. Product Type: Standard, SpecialMeal or alaCarte. Replace Type: productive, tender or both.", //$NON-NLS-N$
			"Product No | From Date | To Date | Product Type | Cabin Classes | Service Types | Menu Types | Meal Type | Replace Type | Internal Comment" //$NON-NLS-N$
			),
	/**
	 * The toString label here keeps the Import prefix, Import Product Category, as does
	 * PRODUCT_DEPARTMENT. Most other labels drop it.
	 */
	PRODUCT_CATEGORY(
			"ProductCategory.xlsx", //$NON-NLS-N$
			"Imports Product Category", //$NON-NLS-N$
			"Product No | Start Date | End Date | Category | Group" //$NON-NLS-N$
			),
	PRODUCT_DEPARTMENT(
			"ProductDepartment.xlsx", //$NON-NLS-N$
			"Imports Product Department", //$NON-NLS-N$
			"Product No | Start Date | End Date | Department"  //$NON-NLS-N$
			),
	PRODUCT_NAME(
			"ProductName.xlsx", //$NON-NLS-N$
			"Imports Product Name", //$NON-NLS-N$
			"Product No | Start Date | End Date | Name" //$NON-NLS-N$
			),
	PRODUCT_LABEL_NAME(
			"ProductLabelName.xlsx", //$NON-NLS-N$
			"Imports Product Label Name", //$NON-NLS-N$
			"Product No | Start Date | End Date | Label Name" //$NON-NLS-N$
			),
	PRODUCT_AIS_NAME(
			"ProductAISName.xlsx", //$NON-NLS-N$
			"Imports Product AIS Name", //$NON-NLS-N$
			"Product No | Start Date | End Date | AIS Name" //$NON-NLS-N$
			),
	PRODUCT_CUSTOMER_NO(
			"ProductCustomerNo.xlsx", //$NON-NLS-N$
			"Imports Product Customer No", //$NON-NLS-N$
			"Product No | Start Date | End Date | Customer Number" //$NON-NLS-N$
			),
	PRODUCT_COMMENT(
			"ProductComment.xlsx", //$NON-NLS-N$
			"Imports Product Comment", //$NON-NLS-N$
			"Product No | Start Date | End Date | Comment"  //$NON-NLS-N$
			),
	PRODUCT_CUSTOMER(
			"ProductCustomer.xlsx", //$NON-NLS-N$
			"Imports Product Customer", //$NON-NLS-N$
			"Product No | Customer Code" //$NON-NLS-N$
			),
	PRODUCT_EAN_CODE(
			"ProductEanCode.xlsx", //$NON-NLS-N$
			"Imports Product EAN Code", //$NON-NLS-N$
			"Product No | EAN Code" //$NON-NLS-N$
			),
	/**
	 * The RC in the constant name is spelled out only in the description and in the toString
	 * label, Product Returns Count State. The caption itself still reads RC State.
	 */
	PRODUCT_RC_STATE(
			"ProductRCState.xlsx", //$NON-NLS-N$
			"Imports Product Returns Count Type", //$NON-NLS-N$
			"Product No | RC State" //$NON-NLS-N$
			),
	PRODUCT_SOB_STATE(
			"ProductSobState.xlsx", //$NON-NLS-N$
			"Imports Product Sales on Board Type", //$NON-NLS-N$
			"Product No | is Sob Product" //$NON-NLS-N$
			),
	PRODUCT_BONDED_STATE(
			"ProductBondedState.xlsx",  //$NON-NLS-N$
			"Imports Product Bonded State",  //$NON-NLS-N$
			"Product No | Bonded" //$NON-NLS-N$	
			),
	PRODUCT_SHOW_ON_KITCHEN_OPS(
			"ProductShowOnKitchenOps.xlsx", //$NON-NLS-N$
			"Imports Product Show on Kitchen Sheets",  //$NON-NLS-N$
			"Product No | Show On Sheets" //$NON-NLS-N$	
			),
	PRODUCT_AUTO_CHECKOUT(
			"ProductAutoCheckout.xlsx", //$NON-NLS-N$
			"Imports Product Auto Checkout State",  //$NON-NLS-N$
			"Product No | Auto Checkout" //$NON-NLS-N$
			),
	PRODUCT_PERIOD_CUT(
			"ProductPeriodCut.xlsx", //$NON-NLS-N$
			"Imports Product Period Cut",  //$NON-NLS-N$
			"Product No | Start Date | End Date" //$NON-NLS-N$
			),
	PRODUCT_SOB_PRICE(
			"ProductSobPrice.xlsx", //$NON-NLS-N$
			"Imports Product Sales On Board Price",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Price" //$NON-NLS-N$
			),
	PRODUCT_STATE(
			"ProductState.xlsx", //$NON-NLS-N$
			"Imports Product State",  //$NON-NLS-N$
			"Product No | New State | Start Date | End Date" //$NON-NLS-N$
			),
	/**
	 * The captions are From, To and Copy rather than Start Date and End Date. toString shows only
	 * Product Tender.
	 */
	PRODUCT_COPY_PRODUCTIVE_TO_TENDER(
			"ProductCopyProductiveToTender.xlsx",  //$NON-NLS-N$
			"Imports Product Tender",  //$NON-NLS-N$
			"Product No | From | To | Copy" //$NON-NLS-N$
			),
	/**
	 * The description and the label say Man Hours, while the format carries a Seconds caption. It
	 * has ten captions, including Group Name, whereas PRODUCT_MANMINUTES below has the same list
	 * without it, nine in all.
	 */
	PRODUCT_GROUP_MANMINUTES(
			"ProductGroupManMinute.xlsx", //$NON-NLS-N$
			"Imports Product Group Man Hours", //$NON-NLS-N$
			"Product No | Product Name | Start | End | Group Name | Department | Cabin Class | Load Factor | Seconds | Replace Type" //$NON-NLS-N$
			),
	PRODUCT_MANMINUTES(
			"ProductManMinute.xlsx", //$NON-NLS-N$
			"Imports Product Man Hours", //$NON-NLS-N$
			"Product No | Product Name | Start | End | Department | Cabin Class | Load Factor | Seconds | Replace Type" //$NON-NLS-N$
			),
	PRODUCT_SAP_NUMBER(
			"ProductSapNumber.xlsx", //$NON-NLS-N$
			"Imports Product Sap Number",  //$NON-NLS-N$
			"Product No | Product Name | Start | End | Sap Number | Replace Type" //$NON-NLS-N$	
			),
	PRODUCT_CREATE_RETAILINMOTION_TRANSACTIONS(
			"ProductCreateRiMTransactions.xlsx", //$NON-NLS-N$
			"Imports Product create Retail inMotion Transaction",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Create Transactions | Type" //$NON-NLS-N$
			),
	/**
	 * Fifteen captions, covering both the group level and the item level, each with its own
	 * department caption: Group Department, Default Department and Item Department.
	 */
	PRODUCT_GROUP_COMPONENT_DEPARTMENT(
			"ProductComponentDepartment.xlsx", //$NON-NLS-N$
			"Imports Departments into Group and Component of Product", //$NON-NLS-N$
			"Product No | Product Name | Start Date | EndDate | Type | Department | Group | Group Department | Default Department | Item Type | Number | Item Number | Item Name | Item Department | Default" //$NON-NLS-N$
			),
	/**
	 * Five captions keyed by Tender Product No, followed by Tender Product Name, Selection Date
	 * Tender Variant, Insert from and Insert to.
	 */
	PRODUCT_COPY_TENDER_TO_PRODUCTIVE(
			"ProductCopyTenderToProductive.xlsx", //$NON-NLS-N$
			"Import copy tender to new productive product variant", //$NON-NLS-N$
			"Tender Product No | Tender Product Name | Selection Date Tender Variant | Insert from | Insert to" //$NON-NLS-N$
			),
	/**
	 * The format is the empty string here. toString has a case and returns Product Copy to new
	 * Customer.
	 */
	PRODUCT_COPY_TO_NEW_CUSTOMER(
			"ProductCopyToNewCustomer.xlsx", //$NON-NLS-N$
			"Import Copy Product to new Customer", //$NON-NLS-N$
			"" //$NON-NLS-N$
			),
	PRODUCT_VARIANT_COMMENT(
			"ProductVariantComment.xlsx", //$NON-NLS-N$
			"Import Product internal variant Comment", //$NON-NLS-N$
			"Product No | Start Date | End Date | Internal Variant Comment" //$NON-NLS-N$
			),
	PRODUCT_DELETE(
			"ProductDelete.xlsx", //$NON-NLS-N$
			"Import Product Delete", //$NON-NLS-N$
			"Product No" //$NON-NLS-N$
			),
	RECIPE_DELETE(
			"RecipeDelete.xlsx", //$NON-NLS-N$
			"Import Recipe Delete", //$NON-NLS-N$
			"Recipe No" //$NON-NLS-N$
			),
	/**
	 * The rule that Seconds below zero are ignored appears only in the description text. Nothing
	 * in this enum checks it. The format has twelve captions, including CompType and Component
	 * Number.
	 */
	PRODUCT_GROUP_COMPONENT_MAN_MINUTES(
			"ProductGroupComponentManMinute.xlsx", //$NON-NLS-N$
			"Imports Product Group Component Man Hours (Seconds < 0 will be ignored)", //$NON-NLS-N$
			"Product No | Product Name | Start | End | Group Name | Department | CompType | Component Number | Cabin Class | Load Factor | Seconds | Replace Type" //$NON-NLS-N$
			),
	/**
	 * Eight captions; the last one, Update for all customers, comes after Customer Code and Price.
	 */
	PRODUCT_PRICE_FOR_CUSTOMER(
			"ProductPriceForCustomer.xlsx", //$NON-NLS-N$
			"Import Product Price for Customer", //$NON-NLS-N$
			"Product No | Product Name | Start | End | Replace Type | Customer Code | Price | Update for all customers" //$NON-NLS-N$
			),
	PRODUCT_COMPONENT_COMMENT(
			"ProductComponentComment.xlsx", //$NON-NLS-N$
			"Import Product Component Comment", //$NON-NLS-N$
			"Product No | Product Name | Start | End | Replace Type | Group Name | Item No | Item Name | New Comment" //$NON-NLS-N$
			),
	PRODUCT_CREATE_TENDER(
			"ProductCreateTender.xlsx", //$NON-NLS-N$
			"Imports Product Create Tender",  //$NON-NLS-N$
			"Product No | From | To" //$NON-NLS-N$	
			),
	PRODUCT_CHANGE_FROM_SIMPLE_TO_COMPLEX(
			"ProductChangeArticleToRecipe.xlsx", //$NON-NLS-N$
			"Imports Products for change Article to Recipe",  //$NON-NLS-N$
			"Product No | Product Name" //$NON-NLS-N$	
			),
	PRODUCT_DELIVERY_UNIT(
			"ProductDeliveryUnit.xlsx", //$NON-NLS-N$
			"Import Product Delivery Unit", //$NON-NLS-N$
			"Product No | Start Date | End Date | Unit Code | Replace Type" //$NON-NLS-N$
			),
	PRODUCT_PACK_SIZE(
			"ProductPackSize.xlsx",  //$NON-NLS-N$
			"Import Product Pack Size",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Pack Size | Replace Type" //$NON-NLS-N$	
			),
	PRODUCT_PRICE_FACTORS(
			"ProductPriceFactors.xlsx",  //$NON-NLS-N$
			"Import Product Price Factors",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Factor Code | Use Fix Price | Value | Replace Type" //$NON-NLS-N$	
			),
	/**
	 * Although this is a PRODUCT_ constant, its key caption is Article No, followed by Start Date,
	 * End Date, UoM and Amount.
	 */
	PRODUCT_CREATE_FROM_ARTICLE(
			"ProductCreateFromArticle.xlsx",  //$NON-NLS-N$
			"Import Create Product from Article",  //$NON-NLS-N$
			"Article No | Start Date | End Date | UoM | Amount" //$NON-NLS-N$	
			),
	PRODUCT_BAR_CODE(
			"ProductBarCode.xlsx",  //$NON-NLS-N$
			"Import Product Bar Code",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Bar Code | Replace Type" //$NON-NLS-N$	
			),
	/**
	 * The caption asks for comma-separated locations within one cell. That comma is distinct from
	 * the " | " separator that divides the captions.
	 */
	PRODUCT_LOCATION(
			"ProductLocation.xlsx",  //$NON-NLS-N$
			"Import Product Location",  //$NON-NLS-N$
			"Product No | Location (comma separated)" //$NON-NLS-N$	
			),
	PRODUCT_COMMISSION(
			"ProductCommission.xlsx",  //$NON-NLS-N$
			"Import Product Commission",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Commission Code | Replace Type" //$NON-NLS-N$	
			),
	/**
	 * Eighteen captions, the longest list in this enum. It ends with Replace Type and then
	 * lower-case from and to, after the Start and End captions.
	 */
	PRODUCT_CLEAN_AND_CREATE_PRODUCT_GROUP_COMPONENT(
			"ProductGroupAndComponent.xlsx",  //$NON-NLS-N$
			"Import Clean and Create Product Group and Component",  //$NON-NLS-N$
			"Product No | Product Name | Start | End | Group Name | Type | Number | Department | Qty | Unit | Cabin Class | Load Factor | Seconds | Time[hh:mm:ss] | use Cabin Class for Matching | Replace Type | from | to" //$NON-NLS-N$	
			),
	PRODUCT_DEFAULT_LABEL_COLOR(
			"ProductDefaultLabelColor.xlsx", //$NON-NLS-N$
			"Import Product Default Label Color",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Default Label Color | Replace Type" //$NON-NLS-N$	
			),
	/**
	 * The description ends with a trailing space, and getDescription returns it unchanged. The
	 * toString label Product Flight Checker Name has no such space, so the two texts never compare
	 * equal.
	 */
	PRODUCT_FLIGHT_CHECKER_NAME(
			"ProductFlightCheckerName.xlsx", //$NON-NLS-N$
			"Import Product - Flight Checker Name ",  //$NON-NLS-N$
			"Product No | Start Date | End Date | FlightCheckerName | Replace Type" //$NON-NLS-N$	
			),
	PRODUCT_FOOD_NAME(
			"ProductFoodName.xlsx", //$NON-NLS-N$
			"Import Product - Name of Food",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Name of Food | Replace Type | Import Comment" //$NON-NLS-N$	
			),
	/**
	 * The first caption is Name, not a product number, and the format has eight captions. The
	 * description again ends with a trailing space.
	 */
	PRODUCT_CREATE(
			"ProductCreate.xlsx", //$NON-NLS-N$
			"Import Product - Create ",  //$NON-NLS-N$
			"Name | SAP No | Customer Product No | Customer | Label Color | Tray | Start Date | End Date" //$NON-NLS-N$	
			),
	PRODUCT_CLEAR_CATERING_POINTS(
			"ProductClearCateringPoints.xlsx", //$NON-NLS-N$
			"Import Product - Clear Catering Points",  //$NON-NLS-N$
			"Name | SAP No | Customer Product No | Customer | Label Color | Tray | Start Date | End Date" //$NON-NLS-N$	
			),
	PRODUCT_USE_MASTER_DATA_FOR_GROUP_NAME(
			"ProductUseMasterDataForGroupName.xlsx", //$NON-NLS-N$
			"Import Product - Use Master Data For Group Names",  //$NON-NLS-N$
			"Product No | Start Date | End Date | Use Master Data Group Names | Replace Type" //$NON-NLS-N$	
			),
	HANDLING_COST_DELETE(
			"HandlingCostDelete.xlsx", //$NON-NLS-N$
			"Import HandlingCost Delete", //$NON-NLS-N$
			"HandlingCost No" //$NON-NLS-N$
			),
	/**
	 * Three captions identify a flight by Flight Outbound Code and Flight Std, then give Category
	 * Code.
	 */
	FLIGHT_CATEGORY(
			"FlightCategory.xlsx", //$NON-NLS-N$
			"Imports Flight Category", //$NON-NLS-N$
			"Flight Outbound Code | Flight Std | Category Code" //$NON-NLS-N$
			),
	FLIGHT_HAUL_TYPE(
			"FlightHaulType.xlsx", //$NON-NLS-N$
			"Imports Flight Haul Type", //$NON-NLS-N$
			"Flight Outbound Code | Std | Haul Type" //$NON-NLS-N$
			),
	FLIGHT_SCHEDULE_HAUL_TYPE(
			"FlightScheduleHaulType.xlsx", //$NON-NLS-N$
			"Imports Flight Schedule Haul Type", //$NON-NLS-N$
			"Flight Schedule Outbound Code | Haul Type" //$NON-NLS-N$
			),
	FLIGHT_SCHEDULE_CATEGORY(
			"FlightScheduleCategory.xlsx", //$NON-NLS-N$
			"Imports Flight Schedule Category", //$NON-NLS-N$
			"Flight Schedule Outbound Code | Category Code" //$NON-NLS-N$
			),
	FLIGHT_SCHEDULE_SHORT_CODE(
			"FlightScheduleShortCode.xlsx", //$NON-NLS-N$
			"Imports Flight Schedule Short Flight Code", //$NON-NLS-N$
			"Flight Schedule Outbound Code | Short Code" //$NON-NLS-N$
			),
	FLIGHT_SCHEDULE_TRANSIT_RELEVANT(
			"FlightScheduleTransitRelevant.xlsx", //$NON-NLS-N$
			"Imports Flight Schedule Transit Relevant", //$NON-NLS-N$
			"Flight Schedule No | Transit Relevant (yes/no)" //$NON-NLS-N$
			),
	/**
	 * toString has no case for this constant, so it displays the full description, Imports Flight
	 * Schedule Kitchen Ready Time.
	 */
	FLIGHT_SCHEDULE_KITCHEN_READY_TIME(
			"FlightScheduleKitchenReadyTime.xlsx", //$NON-NLS-N$
			"Imports Flight Schedule Kitchen Ready Time", //$NON-NLS-N$
			"Flight Schedule No | Time (hh:mm)" //$NON-NLS-N$
			),
	STOWING_LIST_DELETE(
			"StowingListDelete.xlsx", //$NON-NLS-N$
			"Deletes Stowing Lists", //$NON-NLS-N$
			"Stowing List No" //$NON-NLS-N$
			),
	STOWING_LIST_DEPARTMENT(
			"StowingListDepartment.xlsx", //$NON-NLS-N$
			"Stowing List Departments", //$NON-NLS-N$
			"" //$NON-NLS-N$
			),
	/**
	 * The template file and description say Scan Equipment, but toString returns Stowing List Scan
	 * Label.
	 */
	STOWING_LIST_SCAN_LABEL(
			"StowingListScanEquipment.xlsx", //$NON-NLS-N$
			"Stowing List Scan Equipment", //$NON-NLS-N$
			"" //$NON-NLS-N$
			),
	STOWING_LIST_DIRECTION(
			"StowingListDirection.xlsx", //$NON-NLS-N$
			"Stowing List Directions", //$NON-NLS-N$
			"" //$NON-NLS-N$
			),
	STOWING_LIST_ADD_VARIANT(
			"StowingListAddVariant.xlsx", //$NON-NLS-N$
			"Stowing List Add Variant", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Internal Comment" //$NON-NLS-N$
			),
	/**
	 * Nine captions, with Galley, Equipment, Drawer and Cabin between the date pair and Color and
	 * Comment.
	 */
	STOWING_LIST_LABEL_COLOR(
			"StowingListLabelColor.xlsx", //$NON-NLS-N$
			"Stowing List Label Color", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Galley | Equipment | Drawer | Cabin | Color | Comment" //$NON-NLS-N$
			),
	/**
	 * This constant, STOWING_LIST_NAMES and STOWING_LIST_HANDLING_COST have no toString case, so
	 * each displays its description through the default branch.
	 */
	STOWING_LIST_INTERNAL_COMMENT(
			"StowingListInternalComment.xlsx", //$NON-NLS-N$
			"Stowing List Internal Commet", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Comment" //$NON-NLS-N$
			),
	STOWING_LIST_NAMES(
			"StowingListNames.xlsx", //$NON-NLS-N$
			"Stowing List Names", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Name | Name Type | Comment" //$NON-NLS-N$
			),
	STOWING_LIST_HANDLING_COST(
			"StowingListHandlingCosts.xlsx", //$NON-NLS-N$
			"Stowing List Handling Costs", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Replace | Handling Costs | Comment" //$NON-NLS-N$
			),
	STOWING_LIST_PRODUCT_REPLACE(
			"StowingListProductReplace.xlsx", //$NON-NLS-N$
			"Stowing List Product Replace", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Old Product | new Product | Comment" //$NON-NLS-N$
			),
	/**
	 * toString has no case here either, so the label is Imports Countries, while AIRPORT_COUNTRY
	 * has its own case, Airport Country Code.
	 */
	COUNTRY(
			"Country.xlsx", //$NON-NLS-N$
			"Imports Countries", //$NON-NLS-N$
			"Country Code | Description" //$NON-NLS-N$
			),
	AIRPORT_COUNTRY(
			"AirportCountry.xlsx", //$NON-NLS-N$
			"Imports Airport Country", //$NON-NLS-N$
			"Airport Code | Location Code | Country Code" //$NON-NLS-N$
			),
	RECIPE_DEPARTMENT(
			"RecipeDepartment.xlsx", //$NON-NLS-N$
			"Imports Recipe Department", //$NON-NLS-N$
			"Recipe No | Start Date | End Date | Department" //$NON-NLS-N$
			),
	RECIPE_EAN_CODE(
			"RecipeEanCode.xlsx", //$NON-NLS-N$
			"Imports Recipe Ean Codes", //$NON-NLS-N$
			"Recipe No | Start Date | End Date | EAN Code" //$NON-NLS-N$
			),
	RECIPE_STATE(
			"RecipeState.xlsx", //$NON-NLS-N$
			"Imports Recipe State", //$NON-NLS-N$
			"Recipe No | Start Date | End Date | State (DRAFT/ACCEPTED)"  //$NON-NLS-N$
			),
	RECIPE_MAN_MINUTE(
			"RecipeManMinute.xlsx", //$NON-NLS-N$
			"Import Recipe Man Minutes",  //$NON-NLS-N$
			"Recipe No | Start | End | Department | Cabin Class | Load Factor | Seconds | Time | use CC for matching | From | To | Linear | PreProcess | Scaling Type | Import Comment" //$NON-NLS-N$	
			),
	RECIPE_PREPARATION_GROUP(
			"RecipePreparationGroup.xlsx", //$NON-NLS-N$
			"Imports Recipe Preparation Groups", //$NON-NLS-N$
			"Recipe No | Start Date | End Date | Group Code"  //$NON-NLS-N$
			),
	/**
	 * Seven captions, and Use appears twice, before Name and before English Name. A caption text
	 * alone therefore does not pick out a single column in this format.
	 */
	RECIPE_NAME(
			"RecipeName.xlsx", //$NON-NLS-N$
			"Imports Recipe Names", //$NON-NLS-N$
			"Recipe No | Start Date | End Date | Use | Name | Use | English Name" //$NON-NLS-N$
			),
	RECIPE_SERVICE_FLAG(
			"RecipeServiceItemState.xlsx", //$NON-NLS-N$
			"Import Recipe Service Flag",  //$NON-NLS-N$
			"Recipe No | Recipe Name | Service Item (yes/no)" //$NON-NLS-N$
			), 
	RECIPE_PRODUCT_GROUP(
			"RecipeProductGroup.xlsx", //$NON-NLS-N$
			"Import Recipe Product Group",  //$NON-NLS-N$
			"Recipe Number | Start | End | Group" //$NON-NLS-N$
			),
	/**
	 * Eleven captions, ending with Replace Type and remove Man Minutes. The description matches
	 * RECIPE_REPLACE_ARTICLE_BY_ARTICLE, and neither has a toString case, so both display the same
	 * text.
	 */
	PRODUCT_REPLACE_ARTICLE_BY_ARTICLE(
			"ProductReplaceArticleByArticle.xlsx", //$NON-NLS-N$
			"Replace Article by Article",  //$NON-NLS-N$
			"Product No | Article to be replaced | Article Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End | Replace Type | remove Man Minutes" //$NON-NLS-N$
			),
	PRODUCT_REPLACE_RECIPE_BY_ARTICLE(
			"ProductReplaceRecipeByArticle.xlsx", //$NON-NLS-N$
			"Replace Recipe by Article",  //$NON-NLS-N$
			"Product No | Recipe to be replaced | Article Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End | Replace Type | remove Man Minutes" //$NON-NLS-N$
			),
	PRODUCT_REPLACE_ARTICLE_BY_RECIPE(
			"ProductReplaceArticleByRecipe.xlsx", //$NON-NLS-N$
			"Replace Article by Recipe",  //$NON-NLS-N$
			"Product No | Article to be replaced | Recipe Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End | Replace Type | remove Man Minutes" //$NON-NLS-N$
			),
	PRODUCT_REPLACE_RECIPE_BY_RECIPE(
			"ProductReplaceRecipeByRecipe.xlsx", //$NON-NLS-N$
			"Replace Recipe by Recipe",  //$NON-NLS-N$
			"Product No | Recipe to be replaced | Recipe Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End | Replace Type | remove Man Minutes" //$NON-NLS-N$
			),
	/**
	 * Nine captions: the product variant's list without Replace Type and remove Man Minutes, with
	 * Recipe No as the key. The other three RECIPE_REPLACE_ constants pair with their PRODUCT_
	 * counterparts in the same way.
	 */
	RECIPE_REPLACE_ARTICLE_BY_ARTICLE(
			"RecipeReplaceArticleByArticle.xlsx", //$NON-NLS-N$
			"Replace Article by Article",  //$NON-NLS-N$
			"Recipe No | Article to be replaced | Article Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End" //$NON-NLS-N$
			),
	RECIPE_REPLACE_RECIPE_BY_ARTICLE(
			"RecipeReplaceRecipeByArticle.xlsx", //$NON-NLS-N$
			"Replace Recipe by Article",  //$NON-NLS-N$
			"Recipe No | Recipe to be replaced | Article Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End" //$NON-NLS-N$
			),
	RECIPE_REPLACE_ARTICLE_BY_RECIPE(
			"RecipeReplaceArticleByRecipe.xlsx", //$NON-NLS-N$
			"Replace Article by Recipe",  //$NON-NLS-N$
			"Recipe No | Article to be replaced | Recipe Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End" //$NON-NLS-N$
			),
	RECIPE_REPLACE_RECIPE_BY_RECIPE(
			"RecipeReplaceRecipeByRecipe.xlsx", //$NON-NLS-N$
			"Replace Recipe by Recipe",  //$NON-NLS-N$
			"Recipe No | Recipe to be replaced | Recipe Substitute | new net amount | new net unit | new gross amount | new gross unit | Start | End" //$NON-NLS-N$
			), 
	/**
	 * Six captions, from Item No through Format and Regex. toString has no case, so the label is
	 * Imports Item Names.
	 */
	ITEM_NAME_FORMAT(
			"ItemNameFormat.xlsx", //$NON-NLS-N$
			"Imports Item Names",  //$NON-NLS-N$
			"Item No | Item Type | Start Date | End Date | Format | Regex" //$NON-NLS-N$
			),
	SUPPLIER_CUSTOMS_RELEVANCE_FLAG(
			"SupplierCustomsRelevanceFlag.xlsx", //$NON-NLS-N$
			"Import Supplier's 'Customs Relevance' Flag", //$NON-NLS-N$ 
			"Supplier No | customs relevance (yes/no)" //$NON-NLS-N$
			),
	SUPPLIER_KNOWN_SUPPLIER_FLAG(
			"SupplierKnownSupplierFlag.xlsx", //$NON-NLS-N$
			"Import Supplier's 'known supplier' Flag", //$NON-NLS-N$ 
			"Supplier No | is known Supplier (yes/no)" //$NON-NLS-N$
			),
	SUPPLIER_DELIVERY_WINDOW(
			"SupplierDeliveryWindow.xlsx", //$NON-NLS-N$
			"Import Supplier's default delivery window", //$NON-NLS-N$
			"Supplier No | Delivery Window"  //$NON-NLS-N$
			),
	/**
	 * The single caption Airport City, Name contains a comma inside it; the " | " separators
	 * divide the captions, and Country and Airport Code follow.
	 */
	AIRPORT(
			"Airports.xlsx", //$NON-NLS-N$
			"Import Airport", //$NON-NLS-N$
			"Airport City, Name | Country | Airport Code" //$NON-NLS-N$
			),
	CUSTOMER_GLOBAL_LOCATION_NUMBER(
			"CustomerGlobalLocationNumber.xlsx", //$NON-NLS-N$
			"Import Customer Global Location Number", //$NON-NLS-N$
			"Customer No | Customer Name | GLN" //$NON-NLS-N$
			),
	CUSTOMER_PICK_N_PAY_FLAG(
			"CustomerPicknPayFlag.xlsx", //$NON-NLS-N$
			"Import Customer Pick n Pay Flag", //$NON-NLS-N$
			"Customer No | Customer Name | is PNP Customer" //$NON-NLS-N$
			),
	CHARGE_DOCUMENTS(
			"ChargeDocuments.xlsx", //$NON-NLS-N$
			"Import Charge Documents", //$NON-NLS-N$
			"Charge No | Document Type | Document No" //$NON-NLS-N$
			),
	SWAP_STOCK_LEVEL(
			"SwapStockLevel.xlsx", //$NON-NLS-N$
			"Import Swap Stock Level", //$NON-NLS-N$
			"Origin Article No | Target Article No" //$NON-NLS-N$
			),
	/**
	 * Seven captions, running from Article No and Article Name through Store and Store Position to
	 * Amount, UoM and Inventory. With no toString case, the label is Correct Inventory.
	 */
	INVENTORY_CORRECTION_IMPORT(
			"InventoryTransactionCorrection.xlsx", //$NON-NLS-N$
			"Correct Inventory", //$NON-NLS-N$
			"Article No | Article Name | Store | Store Position | Amount | UoM | Inventory" //$NON-NLS-N$
			),
	SUPPLIER_NAME(
			"SupplierName.xlsx", //$NON-NLS-N$
			"Supplier Name", //$NON-NLS-N$
			"Supplier No | new Name" //$NON-NLS-N$
			),
	SUPPLIER_INVOICE_REFERENCE(
			"SupplierInvoiceReference.xlsx", //$NON-NLS-N$
			"Supplier Invoice Reference", //$NON-NLS-N$
			"Supplier No | new Invoice reference1 | new Invoice reference 2" //$NON-NLS-N$
			),
	STORE_CONFIGURATION(
			"StoreConfiguration.xlsx", //$NON-NLS-N$
			"Store Configuration", //$NON-NLS-N$
			"Store Code | Department | Store Requisition Type | Auto Checkout | Exclude" //$NON-NLS-N$
			),
	SUPPLIER_VENDOR_TYPE(
			"SupplierVendorType.xlsx", //$NON-NLS-N$
			"Vendor Type", //$NON-NLS-N$
			"Supplier Number | Supplier Name | Vendor Type" //$NON-NLS-N$
			),
	ARTICLE_SWAP_IMPORT(
			"ArticleSwap.xlsx", //$NON-NLS-N$
			"Article Swap",  //$NON-NLS-N$
			"old Article No | old Article State | new Article No | new Article State | Start Date | End Date" //$NON-NLS-N$	
			),
	ARTICLE_STOCK_SWAP_IMPORT(
			"ArticleStockSwap.xlsx", //$NON-NLS-N$
			"Article Stock Swap",  //$NON-NLS-N$
			"old Article No  | new Article Name | convert Quantity" //$NON-NLS-N$	
			),
	DEPARTMENT_MAIL_ADDRESS(
			"DepartmentMailAddress.xlsx", //$NON-NLS-N$
			"Default Department Mail Addresses", //$NON-NLS-N$
			"Department Code  | Mail Address" //$NON-NLS-N$	
			),
	DOCUMENT_SCAN_IMPORT(
			"DocumentScan.xlsx", //$NON-NLS-N$
			"Document Scan", //$NON-NLS-N$
			"" //$NON-NLS-N$	
			),
	ARTICLE_HAS_EXPIRY(
			"ArticleHasExpiryDate.xlsx", //$NON-NLS-N$
			"Article has Expiry Date Flag", //$NON-NLS-N$
			"Article No | Article Name | has Expiry Date" //$NON-NLS-N$	
			),
	ARTICLE_REPORT_PURCHASE_PDF(
			"ArticlePurchasePDF.xlsx", //$NON-NLS-N$
			"Article Report Purchase PDF", //$NON-NLS-N$
			"Article No | Report Purchase PDF" //$NON-NLS-N$	
			),
	ARTICLE_CONTRACT_QUANTITY(
			"ArticleContractQuantity.xlsx", //$NON-NLS-N$
			"Article Contract Quantity", //$NON-NLS-N$
			"Article No | Contract Qty | Contract Qty Unit" //$NON-NLS-N$	
			),
	ARTICLE_SYNC_NO_PRO(
			"ArticleSyncNoPro.xlsx", //$NON-NLS-N$
			"Article Sync No Pro", //$NON-NLS-N$
			"Article No | Sync with NoPro" //$NON-NLS-N$	
			),
	PRODUCT_COMPONENT_TYPE(
			"ProductComponentType.xlsx", //$NON-NLS-N$
			"Switch Recipe <=> Article Product", //$NON-NLS-N$
			"Product No | Target Type" //$NON-NLS-N$
			),
	SAGE_ACCOUNT_TYPE(
			"SageAccountType.xlsx", //$NON-NLS-N$
			"Code and Name", //$NON-NLS-N$
			"Out/In" //$NON-NLS-N$
			),
	STORE_BARCODE(
			"StoreBarcode.xlsx", //$NON-NLS-N$
			"Store Barcodes", //$NON-NLS-N$
			"Store Code | Barcode" //$NON-NLS-N$
			),
	STORE_POSITION_BARCODE(
			"StorePositionBarcode.xlsx", //$NON-NLS-N$
			"Store Position Barcodes", //$NON-NLS-N$
			"Store Code | Position Code | Barcode" //$NON-NLS-N$
			),
	STOWING_LIST_FLIGHT_LEVEL(
			"StowingListFlightLevel.xlsx", //$NON-NLS-N$
			"Stowing List Flight Level", //$NON-NLS-N$
			"Number | Start | End | Flight Level" //$NON-NLS-N$
			),
	STOWING_LIST_LABEL_LAYOUT(
			"StowingListLabelLayout.xlsx", //$NON-NLS-N$
			"Stowing List Label Layout", //$NON-NLS-N$
			"Number | Start | End | Old Label | New Label" //$NON-NLS-N$
			),
	RECIPE_USE_DEFAULT_DEPARTMENT_FOR_CCP2(
			"RecipeUseDefaultDepartmentForCCP2.xlsx", //$NON-NLS-N$
			"Recipe use default department for CCP2", //$NON-NLS-N$
			"Number | Start | End | Use | Comment" //$NON-NLS-N$
			),
	RECIPE_USE_RESERVE(
			"RecipeUseReserve.xlsx", //$NON-NLS-N$
			"Recipe use reserve", //$NON-NLS-N$
			"Number | Start | End | Use | Comment" //$NON-NLS-N$
			),
	RECIPE_ALWAYS_ON_OPRP05(
			"RecipeAlwyasOnOPRP05.xlsx", //$NON-NLS-N$
			"Recipe Always on OPRP05", //$NON-NLS-N$
			"Number | Start | End | on OPRP05 | Comment" //$NON-NLS-N$
			),
	MIGROS_STORE(
			"MigrosStore.xlsx", //$NON-NLS-N$
			"Migros stores", //$NON-NLS-N$
			"Data from suppliernet export" //$NON-NLS-N$
			),
	RECIPE_EXCLUDE_FROM_KONTER_PROBE(
			"RecipeExcludeFromKonterProbe.xlsx", //$NON-NLS-N$
			"Recipe exclude from Konter Probe", //$NON-NLS-N$
			"Number | Start | End | Exclude | Comment" //$NON-NLS-N$
			),
	ARTICLE_CUSTOMS_DEADLINE(
			"ArticleCustomsDeadline.xlsx", //$NON-NLS-N$
			"Import has customs deadline flag", //$NON-NLS-N$
			"Article No | has Customs Deadline" //$NON-NLS-N$
			),
	STOWING_LIST_GALLEY_NAMES(
			"StowingListGalleyNames.xlsx", //$NON-NLS-N$
			"Stowing List Galley Names", //$NON-NLS-N$
			"Stw No | Start Date | End Date | Old Galley Name | New Galley Name | Comment" //$NON-NLS-N$
			),
	PRODUCT_KONTER_PROBE(
			"ProductKonterProbe.xlsx", //$NON-NLS-N$
			"Take Konter Probe", //$NON-NLS-N$
			"Product No | Start Date | End Date | Take Konter Probe | Comment" //$NON-NLS-N$
			),
	/**
	 * This constant and HANDLING_CLEAR_MAN_HOURS share the description Clear Man Hours and neither
	 * has a toString case. Their labels are identical, and only the template file or the constant
	 * tells them apart.
	 */
	RECIPE_CLEAR_MAH_HOURS(
			"RecipeClearManHours.xlsx", //$NON-NLS-N$
			"Clear Man Hours", //$NON-NLS-N$
			"Recipe No | Start Date | End Date" //$NON-NLS-N$
			),
	HANDLING_CLEAR_MAN_HOURS(
			"HandlingClearManHours.xlsx", //$NON-NLS-N$
			"Clear Man Hours", //$NON-NLS-N$
			"Handling No | Start Date | End Date" //$NON-NLS-N$ 
			),
	/**
	 * The semicolon after this last constant ends the constant list, and Java requires it before
	 * the fields. A constant added after this one must take the semicolon with it.
	 */
	KNIFES(
			"Knifes.xlsx", //$NON-NLS-N$
			"Knifes", //$NON-NLS-N$
			"Barcode | Department" //$NON-NLS-N$
			); 
	
		
	/**
	 * The three fields are assigned only in the constructor, and this enum has no setters. They
	 * are not final, so each constant keeps its declared values only while no code in this enum
	 * writes them.
	 */
	private String templateId;
	private String description;
	/**
	 * The format string joins captions with " | ". For ARTICLE_WASTE, Article No | Cooking Waste |
	 * Purchase Waste holds three captions in column order.
	 */
	private String format;
	
	/**
	 * The constructor runs once per constant during class initialization, in declaration order.
	 * Enum constructors are private whatever the modifier, so no code outside this enum can create
	 * further import kinds.
	 */
	private ImportType(
			String templateId,
			String description,
			String format) {
		this.templateId = templateId;
		this.description = description;
		this.format = format;
	}
	
	/**
	 * Returns the .xlsx file name given first in the constant's declaration, for example
	 * ArticleHalal.xlsx for ARTICLE_HALAL.
	 */
	public String getTemplateId() {
		return templateId;
	}
	
	/**
	 * Returns the second constructor argument. toString also falls back to this value for every
	 * constant without a case of its own.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the caption list exactly as declared, including hints such as (yes/no) and any empty
	 * value.
	 */
	public String getFormat() {
		return format;
	}
	
	/**
	 * Overriding toString changes the text that string concatenation and String.valueOf produce
	 * for these constants. name() is final in Enum and still returns the identifier, so persisting
	 * by name() is unaffected by label edits.
	 */
	@Override
	public String toString() {
		// Every case returns at once, so there is no fall-through and the order of the cases does
		// not change any result. Removing a constant still named in a case stops compilation,
		// while adding one needs no case.
		switch(this) {
			case ARTICLE_ORIGIN_COUNTRY : return"Article Origin"; 
			case ARTICLE_HALAL: return"Article Halal";
			case ARTICLE_NO_EXPIRY: return "Article No Expiry";
			case ARTICLE_PURCHASE_CHARGE: return "Article No Purchase";
			case ARTICLE_COMMENTS: return "Article Comment";
			case ARTICLE_CHILLED: return "Article Chilled";
			case ARTICLE_FROZEN: return "Article Frozen";
			case ARTICLE_STORE_CONDITION: return "Article Stores";
			case ARTICLE_GRAMMAGE: return "Article Grammage";
			case ARTICLE_AUTO_CHECKOUT_STATE: return "Article Autocheckout State";
			case ARTICLE_ALCOHOL_LEVEL: return "Article Alcohol Level";
			case ARTICLE_INVENTORY_TRANSITION_COMMENT: return "Inventory Transition Comment";
			case ARTICLE_WASTE: return "Article Waste";
			case ARTICLE_NOTIFY_PURCHASE_PRICE_CHANGE: return "Article Notify Purchase Price Change";
			case ARTICLE_GMC_CODE: return "GMC Code";
			case ARTICLE_REQUEST_ALLERGEN_UPDATE: return "Allergen Update Request";
			case ARTICLE_DEPARTMENT: return "Article Department";
			case ARTICLE_CATERING_POINTS: return "Article Catering Points";
			case ARTICLE_PRODUCTION_DEPTH: return "Article Production Depth";
			case ARTICLE_NOMINATED: return "Article Nominated";
			case ARTICLE_CATEGORY: return "Article Category";
			case ARTICLE_RETAIL_IN_MOTION: return "Article Retail inMotion relevant";
			case ARTICLE_CUSTOMS_TARIFF: return "Article Customs Number";
			case ARTICLE_SAP_NUMBER: return "Article SAP Number";
			case ARTICLE_STATE: return "Article State";
			case ARTICLE_INVOICE_COMMISSION: return "Article Commission";
			case ARTICLE_SUPPLIER_CONDITION_DELIVERY_TIME: return "Article Supplier Condition Delivery Time";
			case ARTICLE_SUPPLIER_CONDITION_ARTICLE_NUMBER: return "Article's Supplier Article Number";
			case CATEGORY_CUSTOMS_TARIFF: return "Article Category Customs Tariff";
			case CATEGORY_WASTES: return "Article Category Wastes";
			case CATEGORY_TENDER_WASTES: return "Article Category Tender Wastes";
			case ARTICLE_INCLUDE_FOR_INVOICE_COMMISSION: return "Article Include for Commission Invoice";
			case ARTICLE_STD_PRICE: return "Article Std Price";
			case ARTICLE_BONDED_STATE: return "Article Bonded State";
			case ARTICLE_NAMES: return "Article Names";
			case ARTICLE_CONVERSION: return "Article Conversion";
			case ARTICLE_IN_USE_AND_DELETED_STATE: return "Article InUse and Deleted State";
			case ARTICLE_REQUISITION_ORDER_UNIT: return "Requisition Order Unit";
			case ARTICLE_UNIT: return "Base Unit";
			case ARTICLE_CREATE: return "Create new Article";
			case ARTICLE_CHARGE_PRICE: return "Article Charge Price";
			case ARTICLE_MIN_AND_OPTIMAL_STOCK: return "Article Max and Optimal Stock";
			// The case label order follows the constant order only loosely. For example,
			// ARTICLE_CHARGE_CONVERSION has no case at all between the charge price and stock
			// cases.
			case ARTICLE_RETURNS_RATE: 	return "Article Returns Rate";
			case ARTICLE_DELETE_STATE: return "Delete";
			case ARTICLE_COMMODITY_NUMBER: return "Commodity Number";
			case ARTICLE_HALAL_CERTIFICATION: return "Article Halal Certification";
			case ARTICLE_TYPE: return "Article Type";
			case ARTICLE_KONTER_PROBE: return "Article Konter Probe";
			case ARTICLE_EXCLUDE_FROM_CALCULATION: return "Article Exclude from Calculation";
			case ARTICLE_PRODUCTIVITY_RELEVANT: return "Article Productivity Relevant";
			case ARTICLE_EAN_CODE: return "Article EAN Code";
			case ARTICLE_X_RAY_NEEDED: return "Article XRay needed";
			case ARTICLE_INGREDIENT: return "Article Ingredient";
			case ARTICLE_NUTRITION: return "Article Nutrition";
			case PRODUCT_GROUP_NAME: return "Product Group rename";
			case PRODUCT_GROUP_PRODUCTION_NAME: return "Product Group Production Name";
			case PRODUCT_TYPE: return "Product Type";
			case PRODUCT_DISCOUNTS: return "Product Discount by Customer";
			case PRODUCT_TAXES: return "Product Taxes by Customer";
			case PRODUCT_NOMINATED: return "Product Nominated";
			case PRODUCT_SERVICE_TYPE: return "Product Service Type";
			case PRODUCT_HINT: return "Product Hint";
			case PRODUCT_HAUL_TYPE: return "Product Hault Type";
			case PRODUCT_CABIN_CLASS: return "Product Cabin Class";
			case PRODUCT_BOUND_DIRECTION: return "Product Bound Direction";
			case PRODUCT_CYCLE: return "Product Cycle";
			case PRODUCT_ADD_ARTICLE: return "Product Article Add";
			case PRODUCT_SPML_TYPE: return "Product SPML Type";
			case PRODUCT_MERGE_GROUPS: return "Product Merge Groups";
			case PRODUCT_MEAL_TYPE: return "Product Meal Type";
			case PRODUCT_MENU_TYPE: return "Product Menu Type";
			case PRODUCT_CATEGORY: return "Import Product Category";
			case PRODUCT_DEPARTMENT: return "Import Product Department";
			case PRODUCT_NAME: return"Product Name";
			case PRODUCT_LABEL_NAME: return "Product Label Name";
			case PRODUCT_AIS_NAME: return "Product AIS Name";
			case PRODUCT_CUSTOMER_NO: return "Product Customer No";
			case PRODUCT_COMMENT: return "Product Comment";
			case PRODUCT_CUSTOMER: return "Product Customer";
			case PRODUCT_EAN_CODE: return "Product EAN";
			case PRODUCT_RC_STATE: return "Product Returns Count State";
			case PRODUCT_SOB_STATE: return "Product Sales On Board State";
			case PRODUCT_BONDED_STATE: return "Product Bonded State";
			case PRODUCT_SHOW_ON_KITCHEN_OPS: return "Product show on Kitchen Sheet";
			case PRODUCT_AUTO_CHECKOUT: return "Product Auto Checkout";
			case PRODUCT_PERIOD_CUT: return"Product Period Cut";
			case PRODUCT_SOB_PRICE: return "Product Sob Price";
			case PRODUCT_STATE: return "Product State";
			// This label keeps only Product Tender, dropping any mention of copying.
			// PRODUCT_CREATE_TENDER has its own label further down.
			case PRODUCT_COPY_PRODUCTIVE_TO_TENDER: return  "Product Tender";
			case PRODUCT_GROUP_MANMINUTES: return "Product Group Man Hours";
			case PRODUCT_MANMINUTES: return "Product Man Hours";
			case PRODUCT_SAP_NUMBER: return "Product Sap Number";
			case PRODUCT_CREATE_RETAILINMOTION_TRANSACTIONS: return "Product Create Retail inMotion Transactions";
			case PRODUCT_GROUP_COMPONENT_DEPARTMENT: return "Departments into Group and Component of Product";
			case PRODUCT_COPY_TENDER_TO_PRODUCTIVE: return "Product Copy Tender to Productive";
			case PRODUCT_COPY_TO_NEW_CUSTOMER: return "Product Copy to new Customer";
			case PRODUCT_VARIANT_COMMENT: return "Product internal variant comment";
			case PRODUCT_DELETE: return "Product Delete";
			case RECIPE_DELETE: return "Recipe Delete";
			case PRODUCT_GROUP_COMPONENT_MAN_MINUTES: return "Product Component Man Minutes";
			case PRODUCT_PRICE_FOR_CUSTOMER: return "Product Price for Customer";
			case PRODUCT_COMPONENT_COMMENT: return "Product Component Comment";
			case PRODUCT_CREATE_TENDER: return "Product Create Tender";
			case PRODUCT_CHANGE_FROM_SIMPLE_TO_COMPLEX: return "Product for change Article to Recipe";
			case PRODUCT_DELIVERY_UNIT: return "Product Delivery Unit"; 
			case PRODUCT_PACK_SIZE: return "Product Pack Size";
			case PRODUCT_PRICE_FACTORS: return "Product Price Factors";
			case PRODUCT_CREATE_FROM_ARTICLE: return "Product create from Article";
			case PRODUCT_BAR_CODE: return "Product Bar Code";
			case PRODUCT_LOCATION: return "Product Location";
			case PRODUCT_COMMISSION: return "Product Commission";
			case PRODUCT_CLEAN_AND_CREATE_PRODUCT_GROUP_COMPONENT: return "Product Group and Component";
			case PRODUCT_DEFAULT_LABEL_COLOR: return "Product Default Label Color";
			case PRODUCT_FLIGHT_CHECKER_NAME: return "Product Flight Checker Name";
			case PRODUCT_FOOD_NAME: return "Product Name of Food";
			case PRODUCT_CREATE:  return "Product Create new";
			case PRODUCT_CLEAR_CATERING_POINTS: return "Product clear Catering Points";
			case PRODUCT_USE_MASTER_DATA_FOR_GROUP_NAME: return "Product Use Master Data For Group Name";
			// Here the word order is reversed compared with the constant, giving Delete Handling
			// Cost.
			case HANDLING_COST_DELETE: return "Delete Handling Cost";
			case FLIGHT_CATEGORY: return "Flight Category";
			case FLIGHT_HAUL_TYPE: return "Flight Haul Types";
			case FLIGHT_SCHEDULE_HAUL_TYPE: return "Flight Schedule Haul Types";
			case FLIGHT_SCHEDULE_CATEGORY: return "Flght Schedule Category";
			case FLIGHT_SCHEDULE_SHORT_CODE: return "Flight Schedule Short Code";
			case FLIGHT_SCHEDULE_TRANSIT_RELEVANT: return "Flight Schedule Transit Relevant";
			case STOWING_LIST_DELETE: return "Stowing List delete";
			case STOWING_LIST_DEPARTMENT: return "Stowing List Department";
			case STOWING_LIST_SCAN_LABEL: return "Stowing List Scan Label";
			case STOWING_LIST_DIRECTION: return "Stowing List Direction";
			case STOWING_LIST_ADD_VARIANT: return "Stowing List Add Variant";
			case STOWING_LIST_LABEL_COLOR: return "Stowing List Label Color";
			case STOWING_LIST_PRODUCT_REPLACE: return "Stowing List Product Replace";
			case AIRPORT_COUNTRY: return "Airport Country Code";
			case RECIPE_DEPARTMENT: return "Recipe Department";
			case RECIPE_EAN_CODE: return "Recipe EAN";
			case RECIPE_STATE: return "Recipe State";
			case RECIPE_MAN_MINUTE: return "Recipe Man Minutes";
			case RECIPE_PREPARATION_GROUP: return "Recipe Preparation Group";
			// This case's label text is a short form of the constant's description.
			// Changing it alters only what is displayed, not which import runs.
			case RECIPE_NAME: return "Recipe Name";
			case RECIPE_SERVICE_FLAG: return "Recipe Service Item Flag";
			// The label has no Recipe prefix, so RECIPE_PRODUCT_GROUP displays as Product Group.
			case RECIPE_PRODUCT_GROUP: return "Product Group";
			case SUPPLIER_KNOWN_SUPPLIER_FLAG: return "Supplier's 'known Supplier' Flag";
			case AIRPORT: return "Airport";
			case CUSTOMER_GLOBAL_LOCATION_NUMBER: return "Customer Global Location Number";
			case CUSTOMER_PICK_N_PAY_FLAG: return "Customer Pick n Pay Flag";
			case SUPPLIER_NAME: return "Supplier Name";
			case SUPPLIER_INVOICE_REFERENCE: return "Supplier Invoice Reference";
			case STORE_CONFIGURATION: return "Store Configuration";
			case ARTICLE_HAS_EXPIRY: return "Article has Expiry Date";
			case ARTICLE_SYNC_NO_PRO: return "Article NoPro Sync";
			case PRODUCT_COMPONENT_TYPE: return "Product Component Type (Article/Recipe)";
			case STORE_BARCODE: return "Store Barcode";
			case STORE_POSITION_BARCODE: return "Store Position Barcode";
			case STOWING_LIST_FLIGHT_LEVEL: return "Stowing List Flight Level";
			case STOWING_LIST_LABEL_LAYOUT: return "Stowing List Label Layout";
			case RECIPE_USE_DEFAULT_DEPARTMENT_FOR_CCP2: return "Recipe Default Department for CCP 02 usage";
			case RECIPE_USE_RESERVE: return "Recipe use reserve";
			case RECIPE_ALWAYS_ON_OPRP05: return "Recipe always on OPRP05";
			case MIGROS_STORE: return "Migros Store";
			case RECIPE_EXCLUDE_FROM_KONTER_PROBE: return "Recipe Exclude Konter Probe";
			// The label is just Konter Probe, while ARTICLE_KONTER_PROBE shows Article Konter
			// Probe and RECIPE_EXCLUDE_FROM_KONTER_PROBE shows Recipe Exclude Konter Probe.
			case PRODUCT_KONTER_PROBE: return "Konter Probe";
			// Any constant not listed above lands here and shows its description. For example,
			// COUNTRY returns Imports Countries and KNIFES returns Knifes.
			default: return description;
		}
	}

}
