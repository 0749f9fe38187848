/*
 * Enumerates the identifiers a sequence can belong to and maps each one to a label from Words by
 * overriding toString. Code that needs the constant's identifier must use name() or valueOf,
 * because toString returns the label instead.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

/**
 * The target is given as a fully qualified class name string rather than a class literal, so this
 * enum compiles without that type on its classpath.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.SequenceIdentifier")
public enum SequenceIdentifierE {

  /**
   * Constants keep their declaration order in values() and ordinal(). Inserting one in the middle
   * shifts the ordinal of every later constant, while appending at the end leaves existing
   * ordinals unchanged.
   */
  PRODUCT,
  ROLE,
  STOCK_CHECKIN_GROUP,
  HOST,
  CUSTOMER,
  HANDLING_COST,
  SUPPLIER,
  INVOICE,
  ARTICLE_PRICE_CONTRACT,
  RECIPE,
  TRAY_TRACKING_NUMBER,
  USER,
  INVENTORY,
  TRADEGOODS,
  INSERT_TRACKING_NUMBER,
  EQUIPMENT_TRACKING_NUMBER,
  ARTICLE_CHARGE,
  STOCK_CHECKOUT_GROUP,
  REQUISITION_ORDER,
  PURCHASE_ORDER,
  FLIGHT_TRACKING_NUMBER,
  BASIC_ARTICLE,
  TRUCK_TRACKING_NUMBER,
  ARTICLE_PRICE_CALCULATION,
  SERVICE_PRODUCT,
  EQUIPMENT_TEMPLATE,
  MEALPLAN,
  STOWING_LIST_TEMPLATE,
  PRODUCT_GROUP,
  THREE_WAY_MATCH,
  AIRCRAFT,
  CANTINE_CONSUMPTION,
  INVENTORY_TRANSITION,
  FLIGHT_SCHEDULE,
  PRODUCT_CATALOG,
  ITEM_SUBSTITUTION,
  PURCHASE_ORDER_PREVIEW,
  MOVEMENT_GROUP,
  GATE_RETAIL_ONBOARD,
  CATIT_ARCHIVE,
  AIR_SERVE_MATCH,
  MAT_DISPO,
  SALES_MAN,
  MERCHANT_RECONCILIATION,
  CHANGE_NOTIFICATION,
  DASHBOARD,
  DASHBOARD_PLUGIN,
  ALLERGEN_ERROR_LOG,
  REAL_STORE,
  SAFETY_STORE,
  SAGE_IMPORT,
  PROFIT_AND_LOSS,
  GOODS_GROUP,
  RECIPE_CHARGE,
  PRODUCT_CHARGE,
  FLIGHT_PREPARATION_CHARGE,
  FLIGHT_DELIVER_CHARGE,
  PRODUCT_STOCK_CHECKIN_GROUP,
  RECIPE_STOCK_CHECKIN_GROUP,
  PRODUCT_STOCK_CHECKOUT_GROUP,
  RECIPE_STOCK_CHECKOUT_GROUP,
  PRODUCT_STOCK_MOVE_GROUP,
  RECIPE_STOCK_MOVE_GROUP,
  YOUR_BAR_MATE_IMPORT,
  GUDD_THREE_WAY_MATCH,
  /**
   * A new constant also needs a case in toString; without one it falls through to the default
   * branch and displays as empty text.
   */
  INCIDENT_LOG;

  /**
   * Overriding toString changes only the display text. name() is final on enums and still returns
   * the declared identifier, so SALES_MAN.name() gives SALES_MAN while SALES_MAN.toString() gives
   * whatever Words.SalesMan holds.
   */
  @Override
  public String toString() {
    // Each case returns the Words constant named after the enum identifier in camel case, for
    // example PURCHASE_ORDER_PREVIEW maps to Words.PurchaseOrderPreview. The cases follow the
    // declaration order of the constants.
    switch (this) {
      case PRODUCT:
        return Words.Product;
      case ROLE:
        return Words.Role;
      case STOCK_CHECKIN_GROUP:
        return Words.StockCheckinGroup;
      case HOST:
        return Words.Host;
      case CUSTOMER:
        return Words.Customer;
      case HANDLING_COST:
        return Words.HandlingCost;
      case SUPPLIER:
        return Words.Supplier;
      case INVOICE:
        return Words.Invoice;
      case ARTICLE_PRICE_CONTRACT:
        return Words.ArticlePriceContract;
      case RECIPE:
        return Words.Recipe;
      case TRAY_TRACKING_NUMBER:
        return Words.TrayTrackingNumber;
      case USER:
        return Words.User;
      case INVENTORY:
        return Words.Inventory;
      case TRADEGOODS:
        return Words.Tradegoods;
      case INSERT_TRACKING_NUMBER:
        return Words.InsertTrackingNumber;
      case EQUIPMENT_TRACKING_NUMBER:
        return Words.EquipmentTrackingNumber;
      case ARTICLE_CHARGE:
        return Words.ArticleCharge;
      case STOCK_CHECKOUT_GROUP:
        return Words.StockCheckoutGroup;
      case REQUISITION_ORDER:
        return Words.RequisitionOrder;
      case PURCHASE_ORDER:
        return Words.PurchaseOrder;
      case FLIGHT_TRACKING_NUMBER:
        return Words.FlightTrackingNumber;
      case BASIC_ARTICLE:
        return Words.BasicArticle;
      case TRUCK_TRACKING_NUMBER:
        return Words.TruckTrackingNumber;
      case ARTICLE_PRICE_CALCULATION:
        return Words.ArticlePriceCalculation;
      case SERVICE_PRODUCT:
        return Words.ServiceProduct;
      case EQUIPMENT_TEMPLATE:
        return Words.EquipmentTemplate;
      case MEALPLAN:
        return Words.Mealplan;
      case STOWING_LIST_TEMPLATE:
        return Words.StowingListTemplate;
      case PRODUCT_GROUP:
        return Words.ProductGroup;
      case THREE_WAY_MATCH:
        return Words.ThreeWayMatch;
      case AIRCRAFT:
        return Words.Aircraft;
      case CANTINE_CONSUMPTION:
        return Words.CantineConsumption;
      case INVENTORY_TRANSITION:
        return Words.InventoryTransition;
      case FLIGHT_SCHEDULE:
        return Words.FlightSchedule;
      case PRODUCT_CATALOG:
        return Words.ProductCatalog;
      case ITEM_SUBSTITUTION:
        return Words.ItemSubstitution;
      case PURCHASE_ORDER_PREVIEW:
        return Words.PurchaseOrderPreview;
      case MOVEMENT_GROUP:
        return Words.MovementGroup;
      case GATE_RETAIL_ONBOARD:
        return Words.GateRetailOnboard;
      case CATIT_ARCHIVE:
        return Words.CatitArchive;
      case AIR_SERVE_MATCH:
        return Words.AirServeMatch;
      case MAT_DISPO:
        return Words.MatDispo;
      case SALES_MAN:
        return Words.SalesMan;
      case MERCHANT_RECONCILIATION:
        return Words.MerchantReconciliation;
      case CHANGE_NOTIFICATION:
        return Words.ChangeNotification;
      case DASHBOARD:
        return Words.Dashboard;
      case DASHBOARD_PLUGIN:
        return Words.DashboardPlugin;
      case ALLERGEN_ERROR_LOG:
        return Words.AllergenErrorLog;
      case REAL_STORE:
        return Words.RealStore;
      case SAFETY_STORE:
        return Words.SafetyStore;
      case SAGE_IMPORT:
        return Words.SageImport;
      case PROFIT_AND_LOSS:
        return Words.ProfitAndLoss;
      case GOODS_GROUP:
        return Words.GoodsGroup;
      // The charge and stock group constants below come in product and recipe pairs, and each
      // member of a pair maps to its own Words entry rather than sharing one.
      case RECIPE_CHARGE:
        return Words.RecipeCharge;
      case PRODUCT_CHARGE:
        return Words.ProductCharge;
      case FLIGHT_PREPARATION_CHARGE:
        return Words.FlightPreparationCharge;
      case FLIGHT_DELIVER_CHARGE:
        return Words.FlightDeliverCharge;
      case PRODUCT_STOCK_CHECKIN_GROUP:
        return Words.ProductStockCheckinGroup;
      case RECIPE_STOCK_CHECKIN_GROUP:
        return Words.RecipeStockCheckinGroup;
      case PRODUCT_STOCK_CHECKOUT_GROUP:
        return Words.ProductStockCheckoutGroup;
      case RECIPE_STOCK_CHECKOUT_GROUP:
        return Words.RecipeStockCheckoutGroup;
      case PRODUCT_STOCK_MOVE_GROUP:
        return Words.ProductStockMoveGroup;
      case RECIPE_STOCK_MOVE_GROUP:
        return Words.RecipeStockMoveGroup;
      case YOUR_BAR_MATE_IMPORT:
        return Words.YourBarMateImport;
      case GUDD_THREE_WAY_MATCH:
        return Words.GuddThreeWayMatch;
      case INCIDENT_LOG:
        return Words.IncidentLog;
      // Every declared constant has a case above, so the default branch and the empty-string
      // return below are reached only by a constant added without a matching case.
      default:
        break;
    }
    return "";
  }

}
