/*
 * Turns a report file into a display label chosen by its report type. Each report type in the
 * switch maps to a text constant from Words. One case returns a fixed English string. A type
 * without a case falls back to its enum constant name, so every non-null type yields some text.
 * Null files and files without a type give Converter.NULL_RETURN.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ReportFileConverter implements Converter<ReportFileComplete, String> {

	@Override
	public String convert(ReportFileComplete o, Node<ReportFileComplete> currentNode, Object... param) {
		// The report type check must come first, because switching on a null enum throws
		// NullPointerException.
		if (o == null || o.getReportType() == null) {
			return Converter.NULL_RETURN;
		}
		switch (o.getReportType()) {
            // Case order has no effect on the result, since each constant returns at its own case,
            // so new types can be added anywhere in the switch.
            case SPML_Label:
                return Words.SpmlLabel;
            case DELIVERYSLIP:
                return Words.DeliverySlip;
            case LABEL:
                return Words.Label;
            // RECIPE maps to RecipeFactSheet rather than an entry named after the constant.
            // Likewise PRODUCT, further down, maps to ProductFactSheet.
            case RECIPE:
                return Words.RecipeFactSheet;
            case PURCHASE_ORDER_DAILY_OPS:
                return Words.PurchaseOrderDailyOps;
            // The received purchase order uses PurchaseOrderReceive, while the plain
            // PURCHASE_ORDER case below uses PurchaseOrder, so the two stay distinct in lists.
            case PURCHASE_ORDER_RECEIVED:
                return Words.PurchaseOrderReceive;
            case FLIGHT_COUNT_REPORT:
                return Words.CountReport;
            case STOCK_TRANSACTION:
                return Words.StockTransaction;
            case REQUISITION_ORDER_RECEIVE:
                return Words.RequisitionOrderReceive;
            case REQUISITION_ORDER_DELIVER:
                return Words.RequisitionOrderDeliver;
            case REQUISITION_ORDER:
                return Words.RequisitionOrder;
            case STOCK_EXPORT:
                return Words.StockExport;
            case PRODUCT_DAILY_OPS:
                return Words.ProductDailyOps;
            case KITCHEN_DAILY_OPS:
                return Words.KitchenDailyOps;
            case PURCHASE_ORDER:
                return Words.PurchaseOrder;
            case SUPPLIER_PURCHASE_DETAILS:
                return Words.SupplierPurchaseDetails;
            case IN_OUT:
                return Words.Inout;
            case IRREGULARITY:
                return Words.Irregularity;
            case EMPTY_STORE_POSTION:
                return Words.EmptyStorePositions;
            case STOWINGLIST_REPORT:
                return Words.StowingListReport;
            case GROUP_CHECKIN_SHEET:
                return Words.GroupCheckinSheet;
            case CREW_MEMBERS:
                return Words.CrewMembers;
            case GROUP_CHECKOUT_SHEET:
                return Words.GroupCheckoutSheet;
            case FLIGHT_CUSTOMS_SHEET:
                return Words.FlightCustomsSheet;
            case TOP_ARTICLES:
                return Words.TopArticles;
            case MAT_DISPO:
                return Words.MatDispo;
            // The four kitchen forecast types each have a separate Words entry, so forecasts that
            // differ only by a suffix such as HACCP05 or HACCP0304 stay distinguishable.
            case KITCHEN_FORECAST_HACCP05:
                return Words.KitchenForecastHaccp05;
            case KITCHEN_FORECAST_HACCP0304:
                return Words.KitchenForecastHaccp0304;
            case KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK:
                return Words.KitchenForecastArticleBasedDepartmentBulk;
            case KITCHEN_FORECAST_PRODUCT_BASED:
                return Words.KitchenForecastProductBased;
            case PRODUCT_ARTICLES_REPORT:
                return Words.ProductArticlesReport;
            case FLIGHT:
                return Words.Flight;
            case FLIGHT_LOG:
                return Words.FlightLog;
            case PRODUCT:
                return Words.ProductFactSheet;
            case PRODUCTION:
                return Words.Production;
            // PRODUCTION_FLIGHT is shown with the ProductionList text, not a flight-specific one.
            case PRODUCTION_FLIGHT:
                return Words.ProductionList;
            case GALLEY:
                return Words.Galley;
            // This case returns a fixed English literal instead of a Words entry, so its label
            // stays the same whatever text Words holds for the other types.
            case KITCHEN_FORECAST_OPRP05_BY_RECIPE:
                return "Kitchen Forecast OPRP05 by Recipe";
            // The SKYPEX_ cases each map to a Words entry ending in Export; the purchase order one
            // uses SkypexPurchaseOrderExport.
            case SKYPEX_CONTRACT:
                return Words.SkypexContractExport;
            case SKYPEX_SUPPLIER:
                return Words.SkypexSupplierExport;
            case SKYPEX_ARTICLE:
                return Words.SkypexArticleExport;
            // RECIPECARD is shown as ProductRecipeSheet, unlike RECIPE above.
            case RECIPECARD:
                return Words.ProductRecipeSheet;
            case SKYPEX_PO:
                return Words.SkypexPurchaseOrderExport;
            case SKYPEX_GOODS_RECEIPT:
                return Words.SkypexGoodsReceiptExport;
            case SKYPEX_INVOICE:
                return Words.SkypexInvoiceExport;
            // SUPPLIER_ACCEPTATIONS and RETURNS_COUNT take entries worded differently from their
            // constants: AcceptationsForSupplier and ReturnsUpliftCount.
            case SUPPLIER_ACCEPTATIONS:
                return Words.AcceptationsForSupplier;
            case FLIGHT_PAXLOG:
                return Words.FlightPaxLog;
            case FLIGHT_SUBSTITUTION_LOG:
                return Words.SubstitutionLog;
            case RETURNS_COUNT:
                return Words.ReturnsUpliftCount;
            case ABC_ANALYSIS:
                return Words.AbcAnalysis;
            case INVENTORY:
                return Words.Inventory;
            // Each inventory type maps to its own Inventory entry. INVENTORY_WORKSHEETS uses the
            // singular InventoryWorkSheet.
            case INVENTORY_WORKSHEETS:
                return Words.InventoryWorkSheet;
            case INVENTORY_DIFFERENCE_SHEET:
                return Words.InventoryDifferenceSheet;
            case INVENTORY_TRANSITION_SHEET:
                return Words.InventoryTransitionSheet;
            case INVENTORY_STORE_DETAILS:
                return Words.InventoryStoreDetails;
            case INVENTORY_STORE_OVERVIEW:
                return Words.InventoryStoreOverview;
            case LOADINGSHEET:
                return Words.LoadingSheet;
            case ARTICLE_CONTRACT:
                return Words.ArticleContract;
            case FLIGHTUPDATER_INFO_EXPORT:
                return Words.FlightUpdateInfoExport;
            // EXPORT_RETURNS_COUNT is separate from RETURNS_COUNT above and gets its own
            // ExportReturnCounts label.
            case EXPORT_RETURNS_COUNT:
                return Words.ExportReturnCounts;
            case EXPORT_FLIGHT_INOUT_VALIDATION:
                return Words.FlightInoutValidation;
            // CREDIT_NOTE takes invoice wording through InvoiceCreditNote, and the INVOICE_ cases
            // that follow each have their own entry.
            case CREDIT_NOTE:
                return Words.InvoiceCreditNote;
            case FLIGHT_CHECKER:
                return Words.FlightChecker;
            case FLIGHT_ALLERGEN_ERROR_LOG:
                return Words.AllergenErrorLog;
            case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE:
                return Words.FlightAllergenDetailsWithoutImage;
            case FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE:
                return Words.FlightAllergenDetailsWithImage;
            case INVOICE:
                return Words.Invoice;
            case INVOICE_FREE_SOB:
                return Words.InvoiceFreeSob;
            case INVOICE_COMMISSION:
                return Words.InvoiceCommission;
            case INVOICE_COMPLEMENTARY:
                return Words.InvoiceComplementary;
            case INVOICE_SOB_ONLY:
                return Words.InvoiceSobOnly;
            // PRODUCT_CATALOG shares Words.ProductCatalog with PRODUCT_CATALOG_ARTICLE_LIST
            // further down. Those two report types therefore show the same label and cannot be
            // told apart by this text alone.
            case PRODUCT_CATALOG:
                return Words.ProductCatalog;
            case SOB_RECONCILIATION_DETAILS:
                return Words.SobReconciliationDetails;
            case SOB_RECONCILIATION_OVERVIEW:
                return Words.SobReconciliationOverview;
            case SOB_PREDEFINED_SEALS:
                return Words.SobPredefinedSeals;
            case SOB_PRODUCTS:
                return Words.SobProducts;
            case SOB_SEALS:
                return Words.SobSeals;
            case MEALPLAN:
                return Words.MealPlan;
            case SOB:
                return Words.Sob;
            case SOB_MANUAL_SALES:
                return Words.SobManualSales;
            case SOB_CREW_SINGLE_COMMISSION:
                return Words.SobCrewSingleCommission;
            case SOB_DISCREPANCY_OVERVIEW:
                return Words.SobDicrepancyOverview;
            // FLIGHT_CHECKER above has its own label, and the three FLIGHT_CHECKER_ variants here
            // each get a distinct entry.
            case FLIGHT_CHECKER_DETAILS:
                return Words.FlightCheckerDetails;
            case FLIGHT_CHECKER_OVERVIEW:
                return Words.FlightCheckerOverview;
            case FLIGHT_CHECKER_GALLEY:
                return Words.FlightCheckerGalley;
            case PRODUCT_CATALOG_ARTICLE_LIST:
                return Words.ProductCatalog;
            // SOB_SUMMARY and SOB_DELIVERYSLIP use the longer SalesOnBoard entries, while the
            // other SOB cases use Sob-prefixed ones.
            case SOB_SUMMARY:
                return Words.SalesOnBoardSummary;
            case SOB_DELIVERYSLIP:
                return Words.SalesOnBoardDeliverySlip;
            case FLIGHT_UPDATER_CHANGES:
                return Words.FlightUpdaterChanges;
            case TRUCK:
                return Words.Truck;
            case ARTICLE_USE:
                return Words.ArticleUse;
            case LOGOUT_LABEL:
                return Words.LogoutLabel;
            // AIS is shown as AllergenInfoSheet and ALLERGEN_INDEX_SHEET as AllergenIndex.
            case AIS:
                return Words.AllergenInfoSheet;
            case ALLERGEN_INDEX_SHEET:
                return Words.AllergenIndex;
            case ARTICLE_FACT_SHEET:
                return Words.ArticleFactSheet;
            case ACTUAL_STOCK_SHEET:
                return Words.ActualStockSheet;
            case ARTICLE_STORE_INFO_SHEET:
                return Words.ArticleStoreInfoSheet;
            case ARTICLE_TRANSACTION:
                return Words.ArticleTransaction;
            case ARTICLE_PACKAGING_VALIDATION:
                return Words.ArticlePackagingValidation;
            // ESPEC maps to the plural Especs entry.
            case ESPEC:
                return Words.Especs;
            // A report type with no case here still gets a label: its raw enum constant name, e.g.
            // a constant FOO_BAR would show as FOO_BAR.
            default:
                return o.getReportType().name();
		}
	}

	@Override
	public Class<? extends ReportFileComplete> getParameterClass() {
		return ReportFileComplete.class;
	}

}
