/*
 * Turns a ReportTypeE value into the text shown for it. A null value yields NULL_RETURN. Each
 * constant listed in the switch yields its label from Words, or in one case a fixed literal. Any
 * other constant falls back to its own enum name. The Node and extra parameters are accepted but
 * never read, so the result depends only on the enum value, and getParameterClass reports
 * ReportTypeE as the input class.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Has no fields and keeps no state between calls, so one instance can serve any number of
 * conversions.
 */
public class ReportTypeConverter implements Converter<ReportTypeE, String> {

	/**
	 * Picks the text with a single switch in which every case returns at once, so case order has
	 * no effect and no case falls through. The only paths are the null check, a listed case, or
	 * the default.
	 */
	@Override
	public String convert(ReportTypeE o, Node<ReportTypeE> currentNode, Object... param) {
		// This check must come before the switch, because switching on a null enum reference
		// throws NullPointerException in Java.
		if (o == null) {
			return NULL_RETURN;
		}

		// Each case maps one constant to one label, for example LABEL gives Words.Label and FLIGHT
		// gives Words.Flight. The label names do not always echo the constant's name, as PRODUCT
		// shows with Words.ProductFactSheet.
		switch (o) {
			case DELIVERYSLIP:
				return Words.DeliverySlip;
			case FLIGHT:
				return Words.Flight;
			case STOCK_TRANSACTION:
				return Words.StockTransaction;
			case LABEL:
				return Words.Label;
			case LOADINGSHEET:
				return Words.LoadingSheet;
			case ARTICLE_CONTRACT:
				return Words.ArticleContract;
			case ABC_ANALYSIS:
				return Words.AbcAnalysis;
			case PRODUCT:
				return Words.ProductFactSheet;
			case PRODUCTION:
				return Words.Production;
			case PRODUCTION_FLIGHT:
				return Words.ProductionList;
			case STOWINGLIST_REPORT:
				return Words.StowingListReport;
			case SUPPLIER_ACCEPTATIONS:
				return Words.AcceptationsForSupplier;
			case TOP_ARTICLES:
				return Words.TopArticles;
			case RECIPE:
				return Words.RecipeFactSheet;
			case SKYPEX_ARTICLE:
				return Words.SkypexArticleExport;
			case SKYPEX_SUPPLIER:
				return Words.SkypexSupplierExport;
			case SKYPEX_CONTRACT:
				return Words.SkypexContractExport;
			case RECIPECARD:
				return Words.ProductRecipeSheet;
			case SKYPEX_PO:
				return Words.SkypexPurchaseOrderExport;
			case SKYPEX_GOODS_RECEIPT:
				return Words.SkypexGoodsReceiptExport;
			case SKYPEX_INVOICE:
				return Words.SkypexInvoiceExport;
			case RETURNS_COUNT:
				return Words.ReturnsUpliftCount;
			case SPML_Label:
				return Words.SpmlLabel;
			case INVOICE:
				return Words.Invoice;
			case PURCHASE_ORDER_DAILY_OPS:
				return Words.PurchaseOrderDailyOps;
			case PURCHASE_ORDER_RECEIVED:
				return Words.PurchaseOrderReceive;
			case FLIGHT_COUNT_REPORT:
				return Words.CountReport;
			case STOCK_EXPORT:
				return Words.StockExport;
			case TRUCK:
				return Words.Truck;
			case ARTICLE_USE:
				return Words.ArticleUse;
			// PRODUCT_CATALOG_ARTICLE_LIST returns the same Words.ProductCatalog label as
			// PRODUCT_CATALOG further down, so the two report types read alike wherever this
			// converter is used.
			case PRODUCT_CATALOG_ARTICLE_LIST:
				return Words.ProductCatalog;
			case SOB_SUMMARY:
				return Words.SalesOnBoardSummary;
			case SOB_DELIVERYSLIP:
				return Words.SalesOnBoardDeliverySlip;
			case ACTUAL_STOCK_SHEET:
				return Words.ActualStockSheet;
			case AIS:
				return Words.AllergenInfoSheet;
			case ALLERGEN_INDEX_SHEET:
				return Words.AllergenIndex;
			case ARTICLE_FACT_SHEET:
				return Words.ArticleFactSheet;
			case ARTICLE_PACKAGING_VALIDATION:
				return Words.ArticlePackagingValidation;
			case ARTICLE_STORE_INFO_SHEET:
				return Words.ArticleStoreInfoSheet;
			case ARTICLE_TRANSACTION:
				return Words.ArticleTransaction;
			case CREDIT_NOTE:
				return Words.InvoiceCreditNote;
			case CREW_MEMBERS:
				return Words.CrewMembers;
			case EMPTY_STORE_POSTION:
				return Words.EmptyStorePositions;
			case ESPEC:
				return Words.Especs;
			case EXPORT_FLIGHT_INOUT_VALIDATION:
				return Words.FlightInoutValidation;
			case EXPORT_RETURNS_COUNT:
				return Words.ExportReturnCounts;
			case FLIGHTUPDATER_INFO_EXPORT:
				return Words.FlightUpdateInfoExport;
			case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE:
				return Words.FlightAllergenDetailsWithImage;
			case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE:
				return Words.FlightAllergenDetailsWithoutImage;
			case FLIGHT_ALLERGEN_ERROR_LOG:
				return Words.AllergenErrorLog;
			case FLIGHT_CHECKER:
				return Words.FlightChecker;
			case FLIGHT_CHECKER_DETAILS:
				return Words.FlightCheckerDetails;
			case FLIGHT_CHECKER_GALLEY:
				return Words.FlightCheckerGalley;
			case FLIGHT_CHECKER_OVERVIEW:
				return Words.FlightCheckerOverview;
			case FLIGHT_CUSTOMS_SHEET:
				return Words.FlightCustomsSheet;
			case FLIGHT_PAXLOG:
				return Words.FlightPaxLog;
			case FLIGHT_LOG:
				return  Words.FlightLog;
			case FLIGHT_SUBSTITUTION_LOG:
				return Words.SubstitutionLog;
			case FLIGHT_UPDATER_CHANGES:
				return Words.FlightUpdaterChanges;
			case GALLEY:
				return Words.Galley;
			case GROUP_CHECKIN_SHEET:
				return Words.GroupCheckinSheet;
			case GROUP_CHECKOUT_SHEET:
				return Words.GroupCheckoutSheet;
			case INVENTORY:
				return Words.Inventory;
			case INVENTORY_DIFFERENCE_SHEET:
				return Words.InventoryDifferenceSheet;
			case INVENTORY_STORE_DETAILS:
				return Words.InventoryStoreDetails;
			case INVENTORY_STORE_OVERVIEW:
				return Words.InventoryStoreOverview;
			case INVENTORY_TRANSITION_SHEET:
				return Words.InventoryTransitionSheet;
			case INVENTORY_WORKSHEETS:
				return Words.InventoryWorkSheet;
			case INVOICE_COMMISSION:
				return Words.InvoiceCommission;
			case INVOICE_COMPLEMENTARY:
				return Words.InvoiceComplementary;
			case INVOICE_FREE_SOB:
				return Words.InvoiceFreeSob;
			case INVOICE_SOB_ONLY:
				return Words.InvoiceSobOnly;
			case IN_OUT:
				return Words.Inout;
			case IRREGULARITY:
				return Words.Irregularity;
			case KITCHEN_DAILY_OPS:
				return Words.KitchenDailyOps;
			case KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK:
				return Words.KitchenForecastArticleBasedDepartmentBulk;
			case KITCHEN_FORECAST_HACCP0304:
				return Words.KitchenForecastHaccp0304;
			case KITCHEN_FORECAST_HACCP05:
				return Words.KitchenForecastHaccp05;
			// The only case that returns a fixed English literal instead of a Words entry, so this
			// text is taken from this line and not from Words.
			case KITCHEN_FORECAST_OPRP05_BY_RECIPE:
				return "Kitchen Forecast OPRP05 by Recipe";
			case KITCHEN_FORECAST_PRODUCT_BASED:
				return Words.KitchenForecastProductBased;
			case MAT_DISPO:
				return Words.MatDispo;
			case MEALPLAN:
				return Words.MealPlan;
			case PRODUCT_ARTICLES_REPORT:
				return Words.ProductArticlesReport;
			// Same label as PRODUCT_CATALOG_ARTICLE_LIST above; giving either type its own text
			// means changing just that one case.
			case PRODUCT_CATALOG:
				return Words.ProductCatalog;
			case PRODUCT_DAILY_OPS:
				return Words.ProductDailyOps;
			case PURCHASE_ORDER:
				return Words.PurchaseOrder;
			case REQUISITION_ORDER:
				return Words.RequisitionOrder;
			case REQUISITION_ORDER_DELIVER:
				return Words.RequisitionOrderDeliver;
			case REQUISITION_ORDER_RECEIVE:
				return Words.RequisitionOrderReceive;
			case SOB:
				return Words.Sob;
			case SOB_CREW_SINGLE_COMMISSION:
				return Words.SobCrewSingleCommission;
			case SOB_DISCREPANCY_OVERVIEW:
				return Words.SobDicrepancyOverview;
			case SOB_MANUAL_SALES:
				return Words.SobManualSales;
			case SOB_PREDEFINED_SEALS:
				return Words.SobPredefinedSeals;
			case SOB_RECONCILIATION_DETAILS:
				return Words.SobReconciliationDetails;
			case SOB_RECONCILIATION_OVERVIEW:
				return Words.SobReconciliationOverview;
			case SOB_SEALS:
				return Words.SobSeals;
			case SOB_PRODUCTS:
				return Words.SobProducts;
			case SUPPLIER_PURCHASE_DETAILS:
				return Words.SupplierPurchaseDetails;
			case LOGOUT_LABEL:
				return Words.LogoutLabel;
			// Constants with no case land here and show their raw identifier from name(), so a
			// newly added ReportTypeE constant appears exactly as spelled in the enum until a case
			// is written for it.
			default:
				return o.name();
		}
	}

	/**
	 * Returns ReportTypeE.class as the input type this converter declares.
	 */
	@Override
	public Class<? extends ReportTypeE> getParameterClass() {
		return ReportTypeE.class;
	}

}
