/*
 * Lists every report or file type as a set of enum constants and gives each one a display label.
 * The @DTO annotation names an entity class, by its fully qualified string, as the target of this
 * enum. Declaration order fixes each constant's ordinal. name() and valueOf use the constant
 * identifiers, while the overridden toString returns text read from the Words constants. Two
 * constants reuse another constant's word and append a fixed " (qty)" suffix, and any constant
 * without a case yields an empty string.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * The target is an ordinary string, so the compiler does not check that the named class exists.
 * Moving or renaming ReportType under ch.selsalia.pegasus.server.core.entities.file means editing this
 * text by hand, and a typo here shows up only where the annotation is read.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.ReportType")
public enum ReportTypeE {

	/**
	 * Ordinals start here at 0 and rise by one per line, so DELIVERYSLIP is 0, STOCK_TRANSACTION
	 * is 1 and FLIGHT is 2. Inserting or removing a constant above another shifts that constant's
	 * ordinal, its position in values() and its compareTo order.
	 */
	DELIVERYSLIP,
	STOCK_TRANSACTION,
	FLIGHT,
	LOADINGSHEET,
	LABEL,
	PRODUCTION,
	ARTICLE_CONTRACT,
	PRODUCTION_FLIGHT,
	ABC_ANALYSIS,
	STOWINGLIST_REPORT,
	PRODUCT,
	SUPPLIER_ACCEPTATIONS,
	TOP_ARTICLES,
	RECIPE,
	SKYPEX_ARTICLE,
	SKYPEX_SUPPLIER,
	SKYPEX_CONTRACT,
	RECIPECARD,
	SKYPEX_PO,
	SKYPEX_GOODS_RECEIPT,
	SKYPEX_INVOICE,
	/**
	 * The identifier keeps its mixed case, so name() returns SPML_Label. valueOf is
	 * case-sensitive, so valueOf("SPML_LABEL") throws IllegalArgumentException. Its label still
	 * comes from the camel-case field Words.SpmlLabel.
	 */
	SPML_Label,
	RETURNS_COUNT,
	INVOICE,
	PURCHASE_ORDER_DAILY_OPS,
	PURCHASE_ORDER_RECEIVED,
	PURCHASE_ORDER,
	FLIGHT_COUNT_REPORT,
	STOCK_EXPORT,
	TRUCK,
	ARTICLE_USE,
	PRODUCT_CATALOG_ARTICLE_LIST,
	SOB_SUMMARY,
	SOB_SEALS,
	SOB_PREDEFINED_SEALS,
	ARTICLE_TRANSACTION,
	FLIGHT_CUSTOMS_SHEET,
	THREE_WAY_MATCH,
	KITCHEN_FORECAST_PRODUCT_COMPONENT_BASED,
	KITCHEN_FORECAST_PRODUCT_BASED,
	KITCHEN_FORECAST_PRODUCT_BASED_PORTRAIT,
	IRREGULARITY,
	FLIGHT_UPDATER_CHANGES,
	INVENTORY_DIFFERENCE_SHEET,
	INVENTORY_STORE_DETAILS,
	INVENTORY_TRANSITION_SHEET,
	INVENTORY_STORE_OVERVIEW,
	IN_OUT,
	/**
	 * The spelling EMPTY_STORE_POSTION is part of the identifier, so name() and valueOf use it
	 * exactly as written. The matching label field is Words.EmptyStorePostion.
	 */
	EMPTY_STORE_POSTION,
	ARTICLE_STORE_INFO_SHEET,
	GROUP_CHECKOUT_SHEET,
	EXPORT_RETURNS_COUNT,
	SOB_DELIVERYSLIP,
	ARTICLE_PACKAGING_VALIDATION,
	SOB_RECONCILIATION_OVERVIEW,
	SOB_RECONCILIATION_DETAILS,
	SOB_DISCREPANCY_OVERVIEW,
	SOB_MANUAL_SALES,
	EXPORT_FLIGHT_INOUT_VALIDATION,
	INVENTORY_WORKSHEETS,
	CREW_MEMBERS,
	INVOICE_COMMISSION,
	INVOICE_FREE_SOB,
	SOB_CREW_SINGLE_COMMISSION,
	GROUP_CHECKIN_SHEET,
	SUPPLIER_PURCHASE_DETAILS,
	INVOICE_SOB_ONLY,
	INVOICE_COMPLEMENTARY,
	REQUISITION_ORDER_DELIVER,
	REQUISITION_ORDER_RECEIVE,
	REQUISITION_ORDER,
	ESPEC,
	ALLERGEN_INDEX_SHEET,
	FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE,
	PRODUCT_USE,
	RECIPE_USE,
	FLIGHT_ALLERGEN_ERROR_LOG,
	KITCHEN_DAILY_OPS,
	PRODUCT_ARTICLES_REPORT,
	ACTUAL_STOCK_SHEET,
	KITCHEN_FORECAST_HACCP0304,
	FLIGHT_CHECKER,
	FLIGHT_CHECKER_OVERVIEW,
	FLIGHT_CHECKER_DETAILS,
	FLIGHT_CHECKER_GALLEY,
	FLIGHTUPDATER_INFO_EXPORT,
	KITCHEN_FORECAST_ITEM_BASED_OVERVIEW,
	ARTICLE_FACT_SHEET,
	FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE,
	PRODUCT_CATALOG,
	FLIGHT_SUBSTITUTION_LOG,
	KITCHEN_FORECAST_ITEM_BASED_CUSTOMER_BULK,
	KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK,
	ITEM_USAGE,
	EXCEL_EXPORT,
	PRODUCT_DAILY_OPS,
	PRODUCT_DETAILS,
	CREDIT_NOTE,
	GALLEY,
	MEALPLAN,
	AIS,
	SOB,
	INVENTORY,
	MAT_DISPO,
	FLIGHT_PAXLOG,
	ARTICLE_LOADING_SHEET,
	PRODUCT_STORE_SHEET,
	ARTICLE_CONSOLIDATED_LOADING_SHEET,
	RETAIL_IN_MOTION,
	SOB_PAYMENT,
	SOB_PRODUCTS,
	REQUISITION_ORDER_CHANGES,
	PURCHASE_ORDER_CHANGES,
	USER_LICENSE_INVOICE,
	KITCHEN_FORECAST_MAN_MINUTES,
	KITCHEN_FORECAST_ARTICLE_BASED_EXCEL,
	KITCHEN_FORECAST_PRODUCT_BASED_EXCEL,
	PURCHASE_ORDER_PREVIEW,
	GROUP_MOVEMENT_SHEET,
	FTP_BACKUP,
	FLIGHT_DETAILS,
	ARTICLE_STOCK,
	KITCHEN_FORECAST_HACCP05,
	COMPONENT_FORECAST_HACCP05,
	ARTICLE_CHANGES,
	KITCHEN_FORECAST_RECIPE_BASED,
	KITCHEN_FORECAST_RECIPE_AS_EXCEL,
	MEALPLANTEMPLATE_CHANGES,
	PRODUCT_CHANGES,
	PRODUCT_CATALOG_CHANGES,
	RECIPE_CHANGES,
	STOWINGLISTTEMPLATE_CHANGES,
	SUPPLIER_LIST,
	PURCHASE_ORDER_LABELS,
	LABEL_WARNINGS,
	KITCHEN_READY_TIME,
	ARTICLE_KANBAN_CARD,
	FLIGHT_LOG,
	INVENTORY_CUSTOMER_SHEET,
	STORE_BARCODE,
	FLIGHT_DELIVERY_LIST,
	PURCHASE_RECEIVE_LIST,
	LOGOUT_LABEL,
	STOCK_SWAP_BATCH_POSITION,
	PURCHASE_PROPOSAL_PREVIEW,
	WAGON_LABEL,
	KITCHEN_FORECAST_PRODUCTS_BY_FLIGHT,
	BOX_LABEL_ORDER,
	WEEKLY_PLAN,
	ARTICLE_PREPARATION,
	PRODUCT_CHECKIN_SHEET,
	RECIPE_CHECKIN_SHEET,
	PRODUCT_CHECKOUT_SHEET,
	RECIPE_CHECKOUT_SHEET,
	PRODUCT_MOVEMENT_SHEET,
	RECIPE_MOVEMENT_SHEET,
	JIMDO_LABEL,
	GUDD_INVOICE,
	KITCHEN_FORECAST_CCP0102,
	KITCHEN_FORECAST_OPRP05,
	KITCHEN_FORECAST_OPRP05_QTY,
	COMPONENT_FORECAST_OPRP05,
	EDW_CHANGE_LOG,
	DELIVERY_TOUR,
	EDW_CHANGE_LOG_HCC,
	LABEL_TEMPLATE,
	EDW_FINAL_CHANGE_LOG,
	SKYPEX_COMPANY_ID,
	SKYPEX_ENTITY,
	SKYPEX_INCO_MASTER,
	SKYPEX_CURRENCY,
	MATDISPO_BARCODES,
	KITCHEN_FORECAST_RECIPE_BASED_RESERVE,
	INTERNAL_CONSUMPTION,
	INCIDENT_LOG,
	PURCHASE_DELIVERY,
	PRODUCT_EAN,
	RECIPE_EAN,
	PRODUCT_EAN_DETAILS,
	RECIPE_EAN_DETAILS,
	KITCHEN_FORECAST_OPRP05_BY_RECIPE,
	/**
	 * The last constant carries a trailing comma, which Java accepts. New constants added after
	 * this line leave all existing ordinals unchanged. Each new constant also needs its own case
	 * in toString, or it prints as an empty string.
	 */
	KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY,

	/**
	 * The lone semicolon closes the constant list and is required because a method follows. It
	 * must stay after the last constant.
	 */
	;

	@Override
	public String toString() {
		// A switch statement over an enum need not cover every constant in Java. A constant with
		// no case here still compiles, drops out of the switch and reaches the empty-string return
		// below.
		switch (this) {
			// Every case returns at once, so no break is needed and no case falls through into the
			// next. The cases follow the declaration order above, which makes a missing case
			// easier to spot when comparing the two lists.
			case DELIVERYSLIP:
				return Words.Deliveryslip;
			case STOCK_TRANSACTION:
				return Words.StockTransaction;
			case FLIGHT:
				return Words.Flight;
			case LOADINGSHEET:
				return Words.Loadingsheet;
			case LABEL:
				return Words.Label;
			case PRODUCTION:
				return Words.Production;
			case ARTICLE_CONTRACT:
				return Words.ArticleContract;
			case PRODUCTION_FLIGHT:
				return Words.ProductionFlight;
			case ABC_ANALYSIS:
				return Words.AbcAnalysis;
			case STOWINGLIST_REPORT:
				return Words.StowinglistReport;
			case PRODUCT:
				return Words.Product;
			case SUPPLIER_ACCEPTATIONS:
				return Words.SupplierAcceptations;
			case TOP_ARTICLES:
				return Words.TopArticles;
			case RECIPE:
				return Words.Recipe;
			case SKYPEX_ARTICLE:
				return Words.SkypexArticle;
			case SKYPEX_SUPPLIER:
				return Words.SkypexSupplier;
			case SKYPEX_CONTRACT:
				return Words.SkypexContract;
			case RECIPECARD:
				return Words.Recipecard;
			case SKYPEX_PO:
				return Words.SkypexPo;
			case SKYPEX_GOODS_RECEIPT:
				return Words.SkypexGoodsReceipt;
			case SKYPEX_INVOICE:
				return Words.SkypexInvoice;
			// The case label must match the mixed-case identifier exactly. The Words field,
			// however, follows the same camel-case form as all the others.
			case SPML_Label:
				return Words.SpmlLabel;
			case RETURNS_COUNT:
				return Words.ReturnsCount;
			case INVOICE:
				return Words.Invoice;
			case PURCHASE_ORDER_DAILY_OPS:
				return Words.PurchaseOrderDailyOps;
			case PURCHASE_ORDER_RECEIVED:
				return Words.PurchaseOrderReceived;
			case PURCHASE_ORDER:
				return Words.PurchaseOrder;
			case FLIGHT_COUNT_REPORT:
				return Words.FlightCountReport;
			case STOCK_EXPORT:
				return Words.StockExport;
			case TRUCK:
				return Words.Truck;
			case ARTICLE_USE:
				return Words.ArticleUse;
			case PRODUCT_CATALOG_ARTICLE_LIST:
				return Words.ProductCatalogArticleList;
			case SOB_SUMMARY:
				return Words.SobSummary;
			case SOB_SEALS:
				return Words.SobSeals;
			case SOB_PREDEFINED_SEALS:
				return Words.SobPredefinedSeals;
			case ARTICLE_TRANSACTION:
				return Words.ArticleTransaction;
			case FLIGHT_CUSTOMS_SHEET:
				return Words.FlightCustomsSheet;
			case THREE_WAY_MATCH:
				return Words.ThreeWayMatch;
			case KITCHEN_FORECAST_PRODUCT_COMPONENT_BASED:
				return Words.KitchenForecastProductComponentBased;
			case KITCHEN_FORECAST_PRODUCT_BASED:
				return Words.KitchenForecastProductBased;
			case KITCHEN_FORECAST_PRODUCT_BASED_PORTRAIT:
				return Words.KitchenForecastProductBasedPortrait;
			case IRREGULARITY:
				return Words.Irregularity;
			case FLIGHT_UPDATER_CHANGES:
				return Words.FlightUpdaterChanges;
			case INVENTORY_DIFFERENCE_SHEET:
				return Words.InventoryDifferenceSheet;
			case INVENTORY_STORE_DETAILS:
				return Words.InventoryStoreDetails;
			case INVENTORY_TRANSITION_SHEET:
				return Words.InventoryTransitionSheet;
			case INVENTORY_STORE_OVERVIEW:
				return Words.InventoryStoreOverview;
			case IN_OUT:
				return Words.InOut;
			case EMPTY_STORE_POSTION:
				return Words.EmptyStorePostion;
			case ARTICLE_STORE_INFO_SHEET:
				return Words.ArticleStoreInfoSheet;
			case GROUP_CHECKOUT_SHEET:
				return Words.GroupCheckoutSheet;
			case EXPORT_RETURNS_COUNT:
				return Words.ExportReturnsCount;
			case SOB_DELIVERYSLIP:
				return Words.SobDeliveryslip;
			case ARTICLE_PACKAGING_VALIDATION:
				return Words.ArticlePackagingValidation;
			case SOB_RECONCILIATION_OVERVIEW:
				return Words.SobReconciliationOverview;
			case SOB_RECONCILIATION_DETAILS:
				return Words.SobReconciliationDetails;
			case SOB_DISCREPANCY_OVERVIEW:
				return Words.SobDiscrepancyOverview;
			case SOB_MANUAL_SALES:
				return Words.SobManualSales;
			case EXPORT_FLIGHT_INOUT_VALIDATION:
				return Words.ExportFlightInoutValidation;
			case INVENTORY_WORKSHEETS:
				return Words.InventoryWorksheets;
			case CREW_MEMBERS:
				return Words.CrewMembers;
			case INVOICE_COMMISSION:
				return Words.InvoiceCommission;
			case INVOICE_FREE_SOB:
				return Words.InvoiceFreeSob;
			case SOB_CREW_SINGLE_COMMISSION:
				return Words.SobCrewSingleCommission;
			case GROUP_CHECKIN_SHEET:
				return Words.GroupCheckinSheet;
			case SUPPLIER_PURCHASE_DETAILS:
				return Words.SupplierPurchaseDetails;
			case INVOICE_SOB_ONLY:
				return Words.InvoiceSobOnly;
			case INVOICE_COMPLEMENTARY:
				return Words.InvoiceComplementary;
			case REQUISITION_ORDER_DELIVER:
				return Words.RequisitionOrderDeliver;
			case REQUISITION_ORDER_RECEIVE:
				return Words.RequisitionOrderReceive;
			case REQUISITION_ORDER:
				return Words.RequisitionOrder;
			case ESPEC:
				return Words.Espec;
			case ALLERGEN_INDEX_SHEET:
				return Words.AllergenIndexSheet;
			case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE:
				return Words.FlightAllergenDetailsSheetWithoutimage;
			case PRODUCT_USE:
				return Words.ProductUse;
			case RECIPE_USE:
				return Words.RecipeUse;
			case FLIGHT_ALLERGEN_ERROR_LOG:
				return Words.FlightAllergenErrorLog;
			case KITCHEN_DAILY_OPS:
				return Words.KitchenDailyOps;
			case PRODUCT_ARTICLES_REPORT:
				return Words.ProductArticlesReport;
			case ACTUAL_STOCK_SHEET:
				return Words.ActualStockSheet;
			case KITCHEN_FORECAST_HACCP0304:
				return Words.KitchenForecastHaccp0304;
			case FLIGHT_CHECKER:
				return Words.FlightChecker;
			case FLIGHT_CHECKER_OVERVIEW:
				return Words.FlightCheckerOverview;
			case FLIGHT_CHECKER_DETAILS:
				return Words.FlightCheckerDetails;
			case FLIGHT_CHECKER_GALLEY:
				return Words.FlightCheckerGalley;
			case FLIGHTUPDATER_INFO_EXPORT:
				return Words.FlightupdaterInfoExport;
			case KITCHEN_FORECAST_ITEM_BASED_OVERVIEW:
				return Words.KitchenForecastItemBasedOverview;
			case ARTICLE_FACT_SHEET:
				return Words.ArticleFactSheet;
			case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE:
				return Words.FlightAllergenDetailsSheetWithimage;
			case PRODUCT_CATALOG:
				return Words.ProductCatalog;
			case FLIGHT_SUBSTITUTION_LOG:
				return Words.FlightSubstitutionLog;
			case KITCHEN_FORECAST_ITEM_BASED_CUSTOMER_BULK:
				return Words.KitchenForecastItemBasedCustomerBulk;
			case KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK:
				return Words.KitchenForecastArticleBasedDepartmentBulk;
			case ITEM_USAGE:
				return Words.ItemUsage;
			case EXCEL_EXPORT:
				return Words.ExcelExport;
			case PRODUCT_DAILY_OPS:
				return Words.ProductDailyOps;
			case PRODUCT_DETAILS:
				return Words.ProductDetails;
			case CREDIT_NOTE:
				return Words.CreditNote;
			case GALLEY:
				return Words.Galley;
			case MEALPLAN:
				return Words.Mealplan;
			case AIS:
				return Words.Ais;
			case SOB:
				return Words.Sob;
			case INVENTORY:
				return Words.Inventory;
			case MAT_DISPO:
				return Words.MatDispo;
			case FLIGHT_PAXLOG:
				return Words.FlightPaxlog;
			case ARTICLE_LOADING_SHEET:
				return Words.ArticleLoadingSheet;
			case PRODUCT_STORE_SHEET:
				return Words.ProductStoreSheet;
			case ARTICLE_CONSOLIDATED_LOADING_SHEET:
				return Words.ArticleConsolidatedLoadingSheet;
			case RETAIL_IN_MOTION:
				return Words.RetailInMotion;
			case SOB_PAYMENT:
				return Words.SobPayment;
			case SOB_PRODUCTS:
				return Words.SobProducts;
			case REQUISITION_ORDER_CHANGES:
				return Words.RequisitionOrderChanges;
			case PURCHASE_ORDER_CHANGES:
				return Words.PurchaseOrderChanges;
			case USER_LICENSE_INVOICE:
				return Words.UserLicenseInvoice;
			case KITCHEN_FORECAST_MAN_MINUTES:
				return Words.KitchenForecastManMinutes;
			case KITCHEN_FORECAST_ARTICLE_BASED_EXCEL:
				return Words.KitchenForecastArticleBasedExcel;
			case KITCHEN_FORECAST_PRODUCT_BASED_EXCEL:
				return Words.KitchenForecastProductBasedExcel;
			case PURCHASE_ORDER_PREVIEW:
				return Words.PurchaseOrderPreview;
			case GROUP_MOVEMENT_SHEET:
				return Words.GroupMovementSheet;
			case FTP_BACKUP:
				return Words.FtpBackup;
			case FLIGHT_DETAILS:
				return Words.FlightDetails;
			case ARTICLE_STOCK:
				return Words.ArticleStock;
			case KITCHEN_FORECAST_HACCP05:
				return Words.KitchenForecastHaccp05;
			case COMPONENT_FORECAST_HACCP05:
				return Words.ComponentForecastHaccp05;
			case ARTICLE_CHANGES:
				return Words.ArticleChanges;
			case KITCHEN_FORECAST_RECIPE_BASED:
				return Words.KitchenForecastRecipeBased;
			case KITCHEN_FORECAST_RECIPE_AS_EXCEL:
				return Words.KitchenForecastRecipeAsExcel;
			case MEALPLANTEMPLATE_CHANGES:
				return Words.MealplantemplateChanges;
			case PRODUCT_CHANGES:
				return Words.ProductChanges;
			case PRODUCT_CATALOG_CHANGES:
				return Words.ProductCatalogChanges;
			case RECIPE_CHANGES:
				return Words.RecipeChanges;
			case STOWINGLISTTEMPLATE_CHANGES:
				return Words.StowinglisttemplateChanges;
			case SUPPLIER_LIST:
				return Words.SupplierList;
			case PURCHASE_ORDER_LABELS:
				return Words.PurchaseOrderLabels;
			case LABEL_WARNINGS:
				return Words.LabelWarnings;
			case KITCHEN_READY_TIME:
				return Words.KitchenReadyTime;
			case ARTICLE_KANBAN_CARD:
				return Words.ArticleKanbanCard;
			case FLIGHT_LOG:
				return Words.FlightLog;
			case INVENTORY_CUSTOMER_SHEET:
				return Words.InventoryCustomerSheet;
			case STORE_BARCODE:
				return Words.StoreBarcode;
			case FLIGHT_DELIVERY_LIST:
				return Words.FlightDeliveryList;
			case PURCHASE_RECEIVE_LIST:
				return Words.PurchaseReceiveList;
			case LOGOUT_LABEL:
				return Words.LogoutLabel;
			case STOCK_SWAP_BATCH_POSITION:
				return Words.StockSwapBatchPosition;
			case PURCHASE_PROPOSAL_PREVIEW:
				return Words.PurchaseProposalPreview;
			case WAGON_LABEL:
				return Words.WagonLabel;
			case KITCHEN_FORECAST_PRODUCTS_BY_FLIGHT:
				return Words.KitchenForecastProductsByFlight;
			case BOX_LABEL_ORDER:
				return Words.BoxLabelOrder;
			case WEEKLY_PLAN:
				return Words.WeeklyPlan;
			case ARTICLE_PREPARATION:
				return Words.ArticlePreparation;
			case PRODUCT_CHECKIN_SHEET:
				return Words.ProductCheckinSheet;
			case RECIPE_CHECKIN_SHEET:
				return Words.RecipeCheckinSheet;
			case PRODUCT_CHECKOUT_SHEET:
				return Words.ProductCheckoutSheet;
			case RECIPE_CHECKOUT_SHEET:
				return Words.RecipeCheckoutSheet;
			case PRODUCT_MOVEMENT_SHEET:
				return Words.ProductMovementSheet;
			case RECIPE_MOVEMENT_SHEET:
				return Words.RecipeMovementSheet;
			case JIMDO_LABEL:
				return Words.JimdoLabel;
			case GUDD_INVOICE:
				return Words.GuddInvoice;
			case KITCHEN_FORECAST_CCP0102:
				return Words.KitchenForecastCcp0102;
			case KITCHEN_FORECAST_OPRP05:
				return Words.KitchenForecastOprp05;
			case KITCHEN_FORECAST_OPRP05_QTY:
				// The label is built from the same word as KITCHEN_FORECAST_OPRP05 plus a literal
				// suffix, so if that word reads W the result is "W (qty)". Changing
				// Words.KitchenForecastOprp05 changes both labels, and the suffix itself does not
				// come from Words.
				return Words.KitchenForecastOprp05 + " (qty)";
			case COMPONENT_FORECAST_OPRP05:
				return Words.ComponentForecastOprp05;
			case EDW_CHANGE_LOG:
				return Words.EdwChangeLog;
			case DELIVERY_TOUR:
				return Words.DeliveryTour;
			case EDW_CHANGE_LOG_HCC:
				return Words.EdwChangeLogHcc;
			case LABEL_TEMPLATE:
				return Words.LabelTemplate;
			case EDW_FINAL_CHANGE_LOG:
				return Words.EdwFinalChangeLog;
			case SKYPEX_COMPANY_ID:
				return Words.SkypexCompanyId;
			case SKYPEX_ENTITY:
				return Words.SkypexEntity;
			case SKYPEX_INCO_MASTER:
				return Words.SkypexIncoMaster;
			case SKYPEX_CURRENCY:
				return Words.SkypexCurrency;
			case MATDISPO_BARCODES:
				return Words.MatdispoBarcodes;
			case KITCHEN_FORECAST_RECIPE_BASED_RESERVE:
				return Words.KitchenForecastRecipeBasedReserve;
			case INTERNAL_CONSUMPTION:
				return Words.InternalConsumption;
			case INCIDENT_LOG:
				return Words.IncidentLog;
			case PURCHASE_DELIVERY:
				return Words.PurchaseDelivery;

			// These cases follow the same pattern as the rest: an identifier such as
			// PRODUCT_EAN_DETAILS maps to the camel-case field Words.ProductEanDetails, one field
			// per constant.
			case PRODUCT_EAN:
				return Words.ProductEan;
			case RECIPE_EAN:
				return Words.RecipeEan;
			case PRODUCT_EAN_DETAILS:
				return Words.ProductEanDetails;
			case RECIPE_EAN_DETAILS:
				return Words.RecipeEanDetails;
			case KITCHEN_FORECAST_OPRP05_BY_RECIPE:
				return Words.KitchenForecastOprp05ByRecipe;
			case KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY:
				// This is the same pattern as the other quantity variant. The base word is shared
				// with KITCHEN_FORECAST_OPRP05_BY_RECIPE, and only the fixed " (qty)" text tells
				// the two labels apart.
				return Words.KitchenForecastOprp05ByRecipe + " (qty)";
		}
		// This line runs only when the constant matches none of the cases above. Such a constant
		// shows as an empty label rather than its name(), and no error is raised.
		return "";
	}

}
