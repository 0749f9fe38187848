/*
 * Supplies the icon image for each application-module button on the HUD, for the three pointer
 * states up, down and over. loadImages reads one look-and-feel attribute per module and state
 * through LafLoader, turns each string into a BufferedImage with AttributesConverter, and stores
 * it in static fields that every instance shares. A static flag makes later loadImages calls
 * return at once, and clearImages resets that flag and loads again. getImage casts its type
 * argument to AppModules, picks that module's field group, then picks the DOWN, OVER or UP image
 * from it. Other button states are reported to DebugToolkit and otherwise fall back to an up
 * image. Before loadImages has run, every field is still null, so getImage returns null for every
 * module and state.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

/**
 * Extends TypedSkin1Field and overrides getImage, loadImages and clearImages. Every image field is
 * static, so all instances of this skin hand out the same BufferedImage objects, and loading
 * through any one instance fills them for all. The _up, _down and _over suffixes on the field
 * names line up with the UP, DOWN and OVER constants of Button.ButtonState, which are the only
 * states getImage answers with a state-specific image.
 */
public class HUDButtonIconSkin extends TypedSkin1Field {

    /**
     * Aircraft module icons, read from the keys module.aircraft.icon.button.image.up, .down and
     * .over. Like every field here, each one stays null until loadImages assigns it, so a getImage
     * call for Aircraft made before loading returns null.
     */
    private static BufferedImage aircraft_up;
    private static BufferedImage aircraft_down;
    private static BufferedImage aircraft_over;

    /**
     * Article module icons, read from the module.article.icon.button.image.* keys and returned by
     * the Article case of getImage.
     */
    private static BufferedImage article_up;
    private static BufferedImage article_down;
    private static BufferedImage article_over;

    /**
     * Customer module icons, read from the module.customer.icon.button.image.* keys.
     */
    private static BufferedImage customer_up;
    private static BufferedImage customer_down;
    private static BufferedImage customer_over;

    /**
     * Dashboard module icons, read from the module.dashboard.icon.button.image.* keys.
     */
    private static BufferedImage dashboard_up;
    private static BufferedImage dashboard_down;
    private static BufferedImage dashboard_over;

    /**
     * Icons for the DashboardPlugin case. Their keys use the all-lowercase prefix
     * module.dashboardplugin, so the key and the field name differ in letter case.
     */
    private static BufferedImage dashboardPlugin_up;
    private static BufferedImage dashboardPlugin_down;
    private static BufferedImage dashboardPlugin_over;

    /**
     * Flight module icons, read from the module.flight.icon.button.image.* keys.
     */
    private static BufferedImage flight_up;
    private static BufferedImage flight_down;
    private static BufferedImage flight_over;

    /**
     * FlightSchedule icons, read from the module.flightschedule.* keys.
     */
    private static BufferedImage flightSchedule_up;
    private static BufferedImage flightSchedule_down;
    private static BufferedImage flightSchedule_over;

    /**
     * Product module icons, read from the module.product.icon.button.image.* keys.
     */
    private static BufferedImage product_up;
    private static BufferedImage product_down;
    private static BufferedImage product_over;

    /**
     * Two cases share these images. PurchaseGenerator and ManualPurchaseCreator fall through into
     * one inner switch, so both buttons show the same three pictures. The images are read from
     * module.purchasecreator keys, not from a prefix that matches the field name.
     */
    private static BufferedImage purchaseGenerator_up;
    private static BufferedImage purchaseGenerator_down;
    private static BufferedImage purchaseGenerator_over;

    /**
     * Icons for the Purchase case, read from the module.purchase.* keys. The field name says
     * manager, but the key and the enum constant do not, so search by key prefix when tracing a
     * missing image.
     */
    private static BufferedImage purchaseManager_up;
    private static BufferedImage purchaseManager_down;
    private static BufferedImage purchaseManager_over;

    /**
     * Recipe module icons, read from the module.recipe.* keys.
     */
    private static BufferedImage recipe_up;
    private static BufferedImage recipe_down;
    private static BufferedImage recipe_over;

    /**
     * Icons for the RequisitionGenerator case, read from the module.requisitioncreator.* keys.
     */
    private static BufferedImage requisitionGenerator_up;
    private static BufferedImage requisitionGenerator_down;
    private static BufferedImage requisitionGenerator_over;

    /**
     * Icons for the Requisition case, read from the module.requisition.* keys.
     */
    private static BufferedImage requisitionManager_up;
    private static BufferedImage requisitionManager_down;
    private static BufferedImage requisitionManager_over;

    /**
     * Returned by the Stock case but read from the module.store.* keys, so searching the
     * look-and-feel data for a key containing stock will not find these images.
     */
    private static BufferedImage stock_up;
    private static BufferedImage stock_down;
    private static BufferedImage stock_over;

    /**
     * Supplier module icons, read from the module.supplier.* keys.
     */
    private static BufferedImage supplier_up;
    private static BufferedImage supplier_down;
    private static BufferedImage supplier_over;

    /**
     * User module icons, read from the module.user.* keys.
     */
    private static BufferedImage user_up;
    private static BufferedImage user_down;
    private static BufferedImage user_over;

    /**
     * Icons for the ProductionPlanner case, read from the module.productionplanner.* keys.
     */
    private static BufferedImage production_planner_up;
    private static BufferedImage production_planner_down;
    private static BufferedImage production_planner_over;

    /**
     * Invoice module icons, read from the module.invoice.* keys. The InvoiceCreator case has its
     * own separate set further down.
     */
    private static BufferedImage invoice_up;
    private static BufferedImage invoice_down;
    private static BufferedImage invoice_over;

    /**
     * Icons for the ProductCatalog case, read from the shorter module.catalog.* keys.
     */
    private static BufferedImage product_catalog_up;
    private static BufferedImage product_catalog_down;
    private static BufferedImage product_catalog_over;

    /**
     * Icons for the HandlingCosts case, read from the singular module.handlingcost.* keys.
     */
    private static BufferedImage handlingcost_up;
    private static BufferedImage handlingcost_down;
    private static BufferedImage handlingcost_over;

    /**
     * Icons for the MasterData case, read from the module.masterdata.* keys.
     */
    private static BufferedImage masterdata_up;
    private static BufferedImage masterdata_down;
    private static BufferedImage masterdata_over;

    /**
     * Icons for the FlightDailyOps case, read from the module.flightops.* keys.
     */
    private static BufferedImage dailyops_up;
    private static BufferedImage dailyops_down;
    private static BufferedImage dailyops_over;

    /**
     * Icons for the StoreCheckoutCB case, read from the module.storecheckout.* keys. The grouped
     * checkout icons use keys nested one level deeper under the same prefix.
     */
    private static BufferedImage stockCheckout_up;
    private static BufferedImage stockCheckout_down;
    private static BufferedImage stockCheckout_over;

    /**
     * Icons returned by the TrackingAdmin case. They are read from the module.scanning.* keys, so
     * the enum constant, field name and key prefix all differ.
     */
    private static BufferedImage scanning_mananger_up;
    private static BufferedImage scanning_mananger_down;
    private static BufferedImage scanning_mananger_over;

    /**
     * Icons for the InventoryManager case, read from the module.inventory.* keys.
     */
    private static BufferedImage inventory_mananger_up;
    private static BufferedImage inventory_mananger_down;
    private static BufferedImage inventory_mananger_over;

    /**
     * Icons for the PurchaseTemplate case, read from the module.purchasetemplate.* keys.
     */
    private static BufferedImage purchasetemplate_mananger_up;
    private static BufferedImage purchasetemplate_mananger_down;
    private static BufferedImage purchasetemplate_mananger_over;

    /**
     * Icons for the RequisitionTemplate case, read from the module.requisitiontemplate.* keys.
     */
    private static BufferedImage requisitiontemplate_mananger_up;
    private static BufferedImage requisitiontemplate_mananger_down;
    private static BufferedImage requisitiontemplate_mananger_over;

    /**
     * Icons for the PurchaseReview case, read from the module.purchasereview.* keys.
     */
    private static BufferedImage purchase_review_up;
    private static BufferedImage purchase_review_down;
    private static BufferedImage purchase_review_over;

    /**
     * Icons for the TradeGoods case, read from the module.tradegoods.* keys.
     */
    private static BufferedImage tradeGoods_up;
    private static BufferedImage tradeGoods_down;
    private static BufferedImage tradeGoods_over;

    /**
     * Icons returned by the DayPriceManger case. They are read from the module.articleprice.*
     * keys, a prefix distinct from module.articlepricecalculation, which feeds the
     * ArticlePriceCalculation case.
     */
    private static BufferedImage artPrice_up;
    private static BufferedImage artPrice_down;
    private static BufferedImage artPrice_over;

    /**
     * Icons for the StoreCheckoutGroupedCB case, read from the module.storecheckout.group.cb.*
     * keys.
     */
    private static BufferedImage group_checkout_cb_up;
    private static BufferedImage group_checkout_cb_down;
    private static BufferedImage group_checkout_cb_over;

    /**
     * Icons for the StoreCheckoutGroupedPB case, read from the module.storecheckout.group.pb.*
     * keys. The only difference from the CB set is the last key segment.
     */
    private static BufferedImage group_checkout_pb_up;
    private static BufferedImage group_checkout_pb_down;
    private static BufferedImage group_checkout_pb_over;

    /**
     * Truck module icons, read from the module.truck.* keys and returned by the Truck case.
     */
    private static BufferedImage truck_up;
    private static BufferedImage truck_down;
    private static BufferedImage truck_over;

    /**
     * Admin module icons, read from the module.admin.* keys.
     */
    private static BufferedImage admin_up;
    private static BufferedImage admin_down;
    private static BufferedImage admin_over;

    /**
     * Icons for the ServiceItem case, read from the module.serviceitem.* keys.
     */
    private static BufferedImage serviceitem_up;
    private static BufferedImage serviceitem_down;
    private static BufferedImage serviceitem_over;

    /**
     * Icons for the ServiceProduct case, read from the module.serviceproduct.* keys.
     */
    private static BufferedImage serviceproduct_up;
    private static BufferedImage serviceproduct_down;
    private static BufferedImage serviceproduct_over;

    /**
     * Shared by the MatDispo and MatDispo2 cases, so both buttons show identical images. Its over
     * image is declared a few lines lower, after report_up. The order of static declarations does
     * not matter here, because loadImages assigns every field by name.
     */
    private static BufferedImage matdispo_up;
    private static BufferedImage matdispo_down;

    /**
     * Up image for the Reporting case, read from module.reporting.icon.button.image.up. Its down
     * and over partners are declared further down but are loaded right next to it.
     */
    private static BufferedImage report_up;

    private static BufferedImage matdispo_over;

    /**
     * Icons for the StoreCheckinGrouped case, read from the module.storecheckin.group.* keys.
     */
    private static BufferedImage checkingrouped_down;
    private static BufferedImage checkingrouped_over;
    private static BufferedImage checkingrouped_up;

    /**
     * Icons for the ArticlePriceCalculation case, read from the module.articlepricecalculation.*
     * keys.
     */
    private static BufferedImage articlepricecalculation_down;
    private static BufferedImage articlepricecalculation_over;
    private static BufferedImage articlepricecalculation_up;

    /**
     * Icons for the InvoiceCreator case, read from the module.invoicecreator.* keys.
     */
    private static BufferedImage invoicecreator_up;
    private static BufferedImage invoicecreator_down;
    private static BufferedImage invoicecreator_over;

    /**
     * Icons for the MealPlan case, read from the module.mealplan.* keys.
     */
    private static BufferedImage mealplan_up;
    private static BufferedImage mealplan_down;
    private static BufferedImage mealplan_over;

    /**
     * Icons for the StowingList case, read from the module.stowinglist.* keys.
     */
    private static BufferedImage stowinglist_up;
    private static BufferedImage stowinglist_down;
    private static BufferedImage stowinglist_over;

    /**
     * Down and over images for the Reporting case, completing the set that report_up began.
     */
    private static BufferedImage report_down;
    private static BufferedImage report_over;

    /**
     * Radar module icons, read from the module.radar.* keys.
     */
    private static BufferedImage radar_up;
    private static BufferedImage radar_down;
    private static BufferedImage radar_over;

    /**
     * Icons for the Sob case, read from the module.sob.* keys.
     */
    private static BufferedImage sob_up;
    private static BufferedImage sob_down;
    private static BufferedImage sob_over;

    /**
     * Finance module icons, read from the module.finance.* keys.
     */
    private static BufferedImage finance_up;
    private static BufferedImage finance_down;
    private static BufferedImage finance_over;

    /**
     * Icons for the ThreeWayMatch case, read from the module.twm.* keys.
     */
    private static BufferedImage twm_up;
    private static BufferedImage twm_down;
    private static BufferedImage twm_over;

    /**
     * Shared by the ChargeTracking and Charge cases, which fall through into one inner switch. The
     * images are read from the module.chargetracking.* keys.
     */
    private static BufferedImage charge_tracking_up;
    private static BufferedImage charge_tracking_down;
    private static BufferedImage charge_tracking_over;

    /**
     * Icons read from the module.kitchenforecast.* keys and returned by the KitchenForeCast case
     * for the DOWN, OVER and UP states.
     */
    private static BufferedImage kitchenforecast_up;
    private static BufferedImage kitchenforecast_down;
    private static BufferedImage kitchenforecast_over;

    /**
     * Icons for the StoreCheckinoutGroupedTemplate case, read from the
     * module.groupcheckinouttemplate.* keys.
     */
    private static BufferedImage groupcheckinouttemplate_up;
    private static BufferedImage groupcheckinouttemplate_down;
    private static BufferedImage groupcheckinouttemplate_over;

    /**
     * Icons for the InternalConsumption case, read from the module.internalconsumption.* keys.
     */
    private static BufferedImage internalconsumption_up;
    private static BufferedImage internalconsumption_down;
    private static BufferedImage internalconsumption_over;

    /**
     * Icons for the InventoryTransition case, read from the shorter module.transition.* keys.
     */
    private static BufferedImage inventory_transition_up;
    private static BufferedImage inventory_transition_down;
    private static BufferedImage inventory_transition_over;

    /**
     * Icons for the DataExchange case, read from the module.dataexchange.* keys.
     */
    private static BufferedImage data_exchange_up;
    private static BufferedImage data_exchange_down;
    private static BufferedImage data_exchange_over;

    /**
     * Icons for the EquipmentTemplate case, read from the module.equipmenttemplate.* keys.
     */
    private static BufferedImage equipment_template_up;
    private static BufferedImage equipment_template_down;
    private static BufferedImage equipment_template_over;

    /**
     * Icons for the ItemSustitution case, read from the module.substitution.* keys.
     */
    private static BufferedImage item_substitution_up;
    private static BufferedImage item_substitution_down;
    private static BufferedImage item_substitution_over;

    /**
     * Icons for the KitchenOps case, read from the module.kitchenops.* keys.
     */
    private static BufferedImage kitchen_ops_up;
    private static BufferedImage kitchen_ops_down;
    private static BufferedImage kitchen_ops_over;

    /**
     * Icons returned by the Sales case. They are read from the module.retail.* keys, so the enum
     * constant and the key prefix differ.
     */
    private static BufferedImage retail_up;
    private static BufferedImage retail_down;
    private static BufferedImage retail_over;

    private static BufferedImage retail_in_motion_import_up;
    private static BufferedImage retail_in_motion_import_down;
    private static BufferedImage retail_in_motion_import_over;

    /**
     * Icons for the AccountDistribution case, read from the module.accountdistribution.* keys.
     */
    private static BufferedImage accountDistribution_up;
    private static BufferedImage accountDistribution_down;
    private static BufferedImage accountDistribution_over;

    /**
     * Icons for the FlightTools case, read from the module.flighttools.* keys.
     */
    private static BufferedImage flightTools_up;
    private static BufferedImage flightTools_down;
    private static BufferedImage flightTools_over;

    /**
     * Icons for the ManualRequisitionCreator case, read from the module.manualrequisition.* keys.
     * Unlike the purchase counterpart, this creator has its own images and does not share with
     * RequisitionGenerator.
     */
    private static BufferedImage manualRequisition_down;
    private static BufferedImage manualRequisition_over;
    private static BufferedImage manualRequisition_up;

    /**
     * Icons for the StoreMovementGroupedCB case. Their keys contain an underscore, as in
     * module.groupedmovement_cb.*, where most other prefixes here are one lowercase word.
     */
    private static BufferedImage groupedMovement_cb_down;
    private static BufferedImage groupedMovement_cb_over;
    private static BufferedImage groupedMovement_cb_up;

    /**
     * Icons for the StoreMovementGroupedPB case, read from the module.groupedmovement_pb.* keys.
     */
    private static BufferedImage groupedMovement_pb_down;
    private static BufferedImage groupedMovement_pb_over;
    private static BufferedImage groupedMovement_pb_up;

    /**
     * Icons for the PurchaseOrderPreview case, read from the module.purchaseorderpreview.* keys.
     */
    private static BufferedImage purchaseOrderPreview_down;
    private static BufferedImage purchaseOrderPreview_over;
    private static BufferedImage purchaseOrderPreview_up;

    /**
     * Icons for the CustomsDocument case, read from the module.customsdocs.* keys.
     */
    private static BufferedImage customsDocs_down;
    private static BufferedImage customsDocs_over;
    private static BufferedImage customsDocs_up;

    /**
     * Icons for the SealTracker case, read from the module.sealtracker.* keys.
     */
    private static BufferedImage sealTracker_down;
    private static BufferedImage sealTracker_over;
    private static BufferedImage sealTracker_up;

    /**
     * Icons for the ItemSubstitutionCreator case, read from the module.itemsubstitutioncreator.*
     * keys. This set is separate from the module.substitution images.
     */
    private static BufferedImage item_substitution_creator_down;
    private static BufferedImage item_substitution_creator_over;
    private static BufferedImage item_substitution_creator_up;

    /**
     * Icons for the MatDispoCalculcation case, read from the module.matdispocalculation.* keys.
     * They are kept apart from the images that MatDispo and MatDispo2 share.
     */
    private static BufferedImage matdispoCalculcation_up;
    private static BufferedImage matdispoCalculcation_down;
    private static BufferedImage matdispoCalculcation_over;

    private static BufferedImage edelweiss_down;
    private static BufferedImage edelweiss_over;
    private static BufferedImage edelweiss_up;

    private static BufferedImage picknpay_up;
    private static BufferedImage picknpay_over;
    private static BufferedImage picknpay_down;

    private static BufferedImage salesPerson_up;
    private static BufferedImage salesPerson_over;
    private static BufferedImage salesPerson_down;

    /**
     * Icons for the ChangeNotification case, read from the module.changenotification.* keys.
     */
    private static BufferedImage change_notification_up;
    private static BufferedImage change_notification_down;
    private static BufferedImage change_notification_over;

    /**
     * Icons for the ChangeNotificationManager case, read from the
     * module.changenotificationmanager.* keys.
     */
    private static BufferedImage change_notification_manager_up;
    private static BufferedImage change_notification_manager_down;
    private static BufferedImage change_notification_manager_over;

    /**
     * Icons for the ArticleSwap case, read from the module.articleswap.* keys.
     */
    private static BufferedImage article_swap_import_up;
    private static BufferedImage article_swap_import_down;
    private static BufferedImage article_swap_import_over;

    /**
     * Icons for the ArticleStockSwap case, read from the module.articlestockswap.* keys.
     */
    private static BufferedImage article_stock_swap_import_up;
    private static BufferedImage article_stock_swap_import_down;
    private static BufferedImage article_stock_swap_import_over;

    /**
     * Icons for the DocumentScan case, read from the module.documentscan.* keys. The spot-check
     * variant has its own set further down.
     */
    private static BufferedImage documentScan_down;
    private static BufferedImage documentScan_over;
    private static BufferedImage documentScan_up;

    private static BufferedImage sage_import_down;
    private static BufferedImage sage_import_over;
    private static BufferedImage sage_import_up;

    /**
     * Icons for the ProfitAndLoss case, read from the module.profitandloss.* keys.
     */
    private static BufferedImage profit_and_loss_down;
    private static BufferedImage profit_and_loss_over;
    private static BufferedImage profit_and_loss_up;

    /**
     * Icons for the HalalSpotCheck case, read from the module.halalspotcheck.* keys.
     */
    private static BufferedImage halalSpotCheck_down;
    private static BufferedImage halalSpotCheck_over;
    private static BufferedImage halalSpotCheck_up;

    /**
     * Icons for the AllergenSpotCheck case, read from the module.allergenspotcheck.* keys.
     */
    private static BufferedImage allergenSpotCheck_down;
    private static BufferedImage allergenSpotCheck_over;
    private static BufferedImage allergenSpotCheck_up;

    /**
     * Icons returned by the PurchaseHACCPSpotCheck case, read from the module.haccpspotcheck.*
     * keys.
     */
    private static BufferedImage haccpSpotCheck_down;
    private static BufferedImage haccpSpotCheck_over;
    private static BufferedImage haccpSpotCheck_up;

    /**
     * Icons for the Quality case, read from the module.quality.* keys.
     */
    private static BufferedImage quality_down;
    private static BufferedImage quality_over;
    private static BufferedImage quality_up;

    /**
     * Icons for the ArticleGroup case, read from the module.articlegroup.* keys.
     */
    private static BufferedImage articleGroup_down;
    private static BufferedImage articleGroup_over;
    private static BufferedImage articleGroup_up;

    /**
     * Icons for the ReorderLevel case, read from the module.reorderlevel.* keys.
     */
    private static BufferedImage reorderLevel_down;
    private static BufferedImage reorderLevel_over;
    private static BufferedImage reorderLevel_up;

    /**
     * Icons for the SafetyStock case, read from the module.safetystock.* keys.
     */
    private static BufferedImage safetyStock_down;
    private static BufferedImage safetyStock_over;
    private static BufferedImage safetyStock_up;

    /**
     * Icons for the PurchaseProposal case, read from the module.purchaseproposal.* keys.
     */
    private static BufferedImage purchaseProposal_down;
    private static BufferedImage purchaseProposal_over;
    private static BufferedImage purchaseProposal_up;

    /**
     * Icons for the Restaurant case, read from the module.restaurant.* keys.
     */
    private static BufferedImage restaurant_over;
    private static BufferedImage restaurant_down;
    private static BufferedImage restaurant_up;

    private static BufferedImage wag_over;
    private static BufferedImage wag_down;
    private static BufferedImage wag_up;

    /**
     * Icons for the WeeklyPlan case, read from the module.weeklyplan.* keys.
     */
    private static BufferedImage weekly_plan_over;
    private static BufferedImage weekly_plan_down;
    private static BufferedImage weekly_plan_up;

    /**
     * Icons for the Jobs case, read from the module.jobs.* keys.
     */
    private static BufferedImage jobs_over;
    private static BufferedImage jobs_down;
    private static BufferedImage jobs_up;

    /**
     * Icons for the ProductStockCheckinGroup case, read from the module.productstockcheckin.*
     * keys.
     */
    private static BufferedImage product_stock_checkin_group_over;
    private static BufferedImage product_stock_checkin_group_down;
    private static BufferedImage product_stock_checkin_group_up;

    /**
     * Icons for the ProductStockCheckoutGroupCB case, read from the
     * module.productstockcheckoutcb.* keys. Here the CB or PB marker is glued onto the prefix
     * rather than added as its own key segment.
     */
    private static BufferedImage product_stock_checkout_group_cb_over;
    private static BufferedImage product_stock_checkout_group_cb_down;
    private static BufferedImage product_stock_checkout_group_cb_up;

    /**
     * Icons for the ProductStockCheckoutGroupPB case, read from the
     * module.productstockcheckoutpb.* keys.
     */
    private static BufferedImage product_stock_checkout_group_pb_over;
    private static BufferedImage product_stock_checkout_group_pb_down;
    private static BufferedImage product_stock_checkout_group_pb_up;

    /**
     * Icons for the ProductStockMovementGroupCB case, read from the
     * module.productstockmovementcb.* keys.
     */
    private static BufferedImage product_stock_movement_group_cb_over;
    private static BufferedImage product_stock_movement_group_cb_down;
    private static BufferedImage product_stock_movement_group_cb_up;

    /**
     * Icons for the ProductStockMovementGroupPB case, read from the
     * module.productstockmovementpb.* keys.
     */
    private static BufferedImage product_stock_movement_group_pb_over;
    private static BufferedImage product_stock_movement_group_pb_down;
    private static BufferedImage product_stock_movement_group_pb_up;

    /**
     * Icons for the RecipeStockCheckinGroup case, read from the module.recipestockcheckin.* keys.
     * These five recipe sets mirror the product sets above, with recipe in place of product in the
     * key.
     */
    private static BufferedImage recipe_stock_checkin_group_over;
    private static BufferedImage recipe_stock_checkin_group_down;
    private static BufferedImage recipe_stock_checkin_group_up;

    /**
     * Icons for the RecipeStockCheckoutGroupCB case, read from the module.recipestockcheckoutcb.*
     * keys.
     */
    private static BufferedImage recipe_stock_checkout_group_cb_over;
    private static BufferedImage recipe_stock_checkout_group_cb_down;
    private static BufferedImage recipe_stock_checkout_group_cb_up;

    /**
     * Icons for the RecipeStockCheckoutGroupPB case, read from the module.recipestockcheckoutpb.*
     * keys.
     */
    private static BufferedImage recipe_stock_checkout_group_pb_over;
    private static BufferedImage recipe_stock_checkout_group_pb_down;
    private static BufferedImage recipe_stock_checkout_group_pb_up;

    /**
     * Icons for the RecipeStockMovementGroupCB case, read from the module.recipestockmovementcb.*
     * keys.
     */
    private static BufferedImage recipe_stock_movement_group_cb_over;
    private static BufferedImage recipe_stock_movement_group_cb_down;
    private static BufferedImage recipe_stock_movement_group_cb_up;

    /**
     * Icons for the RecipeStockMovementGroupPB case, read from the module.recipestockmovementpb.*
     * keys.
     */
    private static BufferedImage recipe_stock_movement_group_pb_over;
    private static BufferedImage recipe_stock_movement_group_pb_down;
    private static BufferedImage recipe_stock_movement_group_pb_up;

    /**
     * Icons for the PurchaseOPRPSpotCheck case, read from the module.purchaseoprpspotcheck.* keys.
     */
    private static BufferedImage purchaseOPRPSpotCheck_up;
    private static BufferedImage purchaseOPRPSpotCheck_down;
    private static BufferedImage purchaseOPRPSpotCheck_over;

    private static BufferedImage jimdo_order_import_up;
    private static BufferedImage jimdo_order_import_down;
    private static BufferedImage jimdo_order_import_over;

    /**
     * Icons read from the module.pickup.* keys and returned by the pick-up case of getImage.
     */
    private static BufferedImage pick_up;
    private static BufferedImage pick_down;
    private static BufferedImage pick_over;

    private static BufferedImage ybm_up;
    private static BufferedImage ybm_down;
    private static BufferedImage ybm_over;

    /**
     * Icons for the LabelLayout case, read from the module.labellayout.* keys.
     */
    private static BufferedImage label_layout_up;
    private static BufferedImage label_layout_down;
    private static BufferedImage label_layout_over;

    private static BufferedImage gudd_three_way_match_up;
    private static BufferedImage gudd_three_way_match_down;
    private static BufferedImage gudd_three_way_match_over;

    /**
     * Icons for the CCP0102Measurement case, read from the module.ccp0102measurement.* keys.
     */
    private static BufferedImage ccp0102_measurement_up;
    private static BufferedImage ccp0102_measurement_down;
    private static BufferedImage ccp0102_measurement_over;

    /**
     * Icons for the OPRP05Measurement case, read from the module.oprp05measurement.* keys.
     */
    private static BufferedImage oprp05_measurement_up;
    private static BufferedImage oprp05_measurement_down;
    private static BufferedImage oprp05_measurement_over;

    /**
     * Icons for the CCP0102Config case, read from the module.ccp0102config.* keys.
     */
    private static BufferedImage ccp0102_config_up;
    private static BufferedImage ccp0102_config_down;
    private static BufferedImage ccp0102_config_over;

    private static BufferedImage migros_up;
    private static BufferedImage migros_down;
    private static BufferedImage migros_over;

    private static BufferedImage felFel_up;
    private static BufferedImage felFel_down;
    private static BufferedImage felFel_over;

    private static BufferedImage felFelDelivery_up;
    private static BufferedImage felFelDelivery_down;
    private static BufferedImage felFelDelivery_over;

    private static BufferedImage felFelReturn_up;
    private static BufferedImage felFelReturn_down;
    private static BufferedImage felFelReturn_over;

    /**
     * Icons for the CCP0102SpotCheck case, read from the module.ccp0102spotcheck.* keys.
     */
    private static BufferedImage ccp0102_spot_check_up;
    private static BufferedImage ccp0102_spot_check_down;
    private static BufferedImage ccp0102_spot_check_over;

    /**
     * Icons for the OPRP05Config case, read from the module.oprp05config.* keys.
     */
    private static BufferedImage oprp05_config_up;
    private static BufferedImage oprp05_config_down;
    private static BufferedImage oprp05_config_over;

    /**
     * Icons for the OPRP05SpotCheck case, read from the module.oprp05spotcheck.* keys.
     */
    private static BufferedImage oprp05_spot_check_up;
    private static BufferedImage oprp05_spot_check_down;
    private static BufferedImage oprp05_spot_check_over;

    /**
     * Icons for the DocumentScanSpotCheck case, read from the module.documentscanspotcheck.* keys.
     */
    private static BufferedImage documentScanSpotCheck_up;
    private static BufferedImage documentScanSpotCheck_down;
    private static BufferedImage documentScanSpotCheck_over;

    /**
     * Icons for the Driver case, read from the module.driver.* keys.
     */
    private static BufferedImage driver_up;
    private static BufferedImage driver_down;
    private static BufferedImage driver_over;

    /**
     * Icons for the IncidentLog case, read from the module.incidentlog.* keys.
     */
    private static BufferedImage incident_log_up;
    private static BufferedImage incident_log_down;
    private static BufferedImage incident_log_over;

    /**
     * Icons for the Knife case, read from the module.knife.* keys.
     */
    private static BufferedImage knife_up;
    private static BufferedImage knife_down;
    private static BufferedImage knife_over;

    /**
     * Icons for the KnifeTransaction case, read from the module.knifetransaction.* keys.
     */
    private static BufferedImage knife_transaction_up;
    private static BufferedImage knife_transaction_down;
    private static BufferedImage knife_transaction_over;

    /**
     * Icons for the KnifeSpotCheck case, read from the module.knifespotcheck.* keys.
     */
    private static BufferedImage knife_spot_check_up;
    private static BufferedImage knife_spot_check_down;
    private static BufferedImage knife_spot_check_over;

    /**
     * The only image that exists for the All case; it is read from
     * module.all.icon.button.image.up. No down or over field is declared for it, so the All case
     * returns this one image for DOWN, OVER and UP alike.
     */
    private static BufferedImage all_up;
   
    /**
     * Resolves a button image in two levels: the outer switch picks the module's field group and
     * the inner switch picks the image by state. DOWN, OVER and UP return their own field
     * directly. The fifteen other listed states first go to DebugToolkit.unsupportedStateException
     * and then, if that call returns, break out of the inner switch to the case's fallback return.
     * Example: (OVER, Article) returns article_over. (FOCUS, Article) reports FOCUS and then
     * returns article_up. The method only reads static fields, so it reflects whatever the last
     * loadImages call stored.
     */
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        // The cast requires type to be an AppModules constant; any other Enum throws
        // ClassCastException here. A null type passes the cast, but switching on it throws
        // NullPointerException, so callers must pass a real module constant.
        switch ((AppModules) type) {
        // Worked trace for this case: DOWN gives knife_down and UP gives knife_up. VERTICAL
        // matches the reported group, and execution then continues to the return below the inner
        // switch, giving knife_up. Every later case follows this same three-way shape.
        case Knife:
            // Switching on the state also throws NullPointerException when state is null, before
            // any image is chosen. No case in this method tolerates a null state.
            switch (state) {
            // DOWN, OVER and UP are the only states with their own picture. Each returns straight
            // from here, so the fallback below runs only for states not matched here.
            case DOWN:
                return knife_down;
            case OVER:
                return knife_over;
            case UP:
                return knife_up;
            // These listed states have no image of their own. Each is passed to DebugToolkit with
            // the skin class, the text "unknown", the state and the method name, so the report
            // identifies where the state came from. Once the call returns, the break leaves the
            // inner switch.
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                // The class passed is getClass(), the runtime class. A subclass of this skin is
                // therefore named in the report instead of HUDButtonIconSkin.
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            // This catches any ButtonState constant not listed above, and it does so silently,
            // with no report. It then falls back to the up image just like the reported states.
            default:
                break;
            }
            // Fallback reached after the reported break or the silent default. It is qualified
            // with the class name, yet it reads the same static field as knife_up above.
            return HUDButtonIconSkin.knife_up;
        // KnifeTransaction uses the module.knifetransaction images. A DISABLED request, for
        // example, is reported and then resolved to knife_transaction_up.
        case KnifeTransaction:
            switch (state) {
            case DOWN:
                return knife_transaction_down;
            case OVER:
                return knife_transaction_over;
            case UP:
                return knife_transaction_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.knife_transaction_up;
        // KnifeSpotCheck serves the module.knifespotcheck images. Apart from the fields it reads,
        // its inner switch matches the Knife case line for line.
        case KnifeSpotCheck:
            switch (state) {
            case DOWN:
                return knife_spot_check_down;
            case OVER:
                return knife_spot_check_over;
            case UP:
                return knife_spot_check_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.knife_spot_check_up;
        // Driver serves the module.driver images. An OVER request returns driver_over directly
        // without consulting DebugToolkit.
        case Driver:
            switch (state) {
            case DOWN:
                return driver_down;
            case OVER:
                return driver_over;
            case UP:
                return driver_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.driver_up;
        // DocumentScanSpotCheck serves its own spot-check images, not the plain DocumentScan set.
        // Unsupported states resolve to documentScanSpotCheck_up.
        case DocumentScanSpotCheck:
            switch (state) {
            case DOWN:
                return documentScanSpotCheck_down;
            case OVER:
                return documentScanSpotCheck_over;
            case UP:
                return documentScanSpotCheck_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.documentScanSpotCheck_up;
        // OPRP05SpotCheck serves the module.oprp05spotcheck images. It is one of three OPRP05
        // cases (spot check, config and measurement), and each has its own field trio.
        case OPRP05SpotCheck:
            switch (state) {
            case DOWN:
                return oprp05_spot_check_down;
            case OVER:
                return oprp05_spot_check_over;
            case UP:
                return oprp05_spot_check_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.oprp05_spot_check_up;
        // OPRP05Config returns the module.oprp05config images. For example, STATE_SELECTED is
        // reported and then yields oprp05_config_up.
        case OPRP05Config:
            switch (state) {
            case DOWN:
                return oprp05_config_down;
            case OVER:
                return oprp05_config_over;
            case UP:
                return oprp05_config_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.oprp05_config_up;
        // CCP0102SpotCheck returns the module.ccp0102spotcheck images. Its sibling cases
        // CCP0102Config and CCP0102Measurement follow further down, each with its own trio.
        case CCP0102SpotCheck:
            switch (state) {
            case DOWN:
                return ccp0102_spot_check_down;
            case OVER:
                return ccp0102_spot_check_over;
            case UP:
                return ccp0102_spot_check_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.ccp0102_spot_check_up;
        // This delivery case returns its own three images for DOWN, OVER and UP. Any other listed
        // state is reported and resolved to the delivery up image.
        case FelFelBoxDelivery:
            switch (state) {
            case DOWN:
                return felFelDelivery_down;
            case OVER:
                return felFelDelivery_over;
            case UP:
                return felFelDelivery_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.felFelDelivery_up;
        // This return case mirrors the delivery case above, reading the return image trio.
        case FelFelBoxReturn:
            switch (state) {
            case DOWN:
                return felFelReturn_down;
            case OVER:
                return felFelReturn_over;
            case UP:
                return felFelReturn_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.felFelReturn_up;
        // This transfer case returns its own three images. Reported states fall back to its up
        // image.
        case MigrosTransfer:
            switch (state) {
            case DOWN:
                return migros_down;
            case OVER:
                return migros_over;
            case UP:
                return migros_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.migros_up;            
        // CCP0102Config returns the module.ccp0102config images. An ERROR state is reported and
        // then answered with ccp0102_config_up.
        case CCP0102Config:
            switch (state) {
            case DOWN:
                return ccp0102_config_down;
            case OVER:
                return ccp0102_config_over;
            case UP:
                return ccp0102_config_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.ccp0102_config_up;
        // CCP0102Measurement returns the module.ccp0102measurement images for the three pointer
        // states.
        case CCP0102Measurement:
            switch (state) {
            case DOWN:
                return ccp0102_measurement_down;
            case OVER:
                return ccp0102_measurement_over;
            case UP:
                return ccp0102_measurement_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.ccp0102_measurement_up;
        // This manager case serves the base image trio that the delivery and return cases above
        // sit alongside. Each of the three cases reads separate fields.
        case FelFelBoxManager:
            switch (state) {
            case DOWN:
                return felFel_down;
            case OVER:
                return felFel_over;
            case UP:
                return felFel_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.felFel_up;
        // OPRP05Measurement returns the module.oprp05measurement images. LEFT or RIGHT, for
        // example, are reported and answered with oprp05_measurement_up.
        case OPRP05Measurement:
            switch (state) {
            case DOWN:
                return oprp05_measurement_down;
            case OVER:
                return oprp05_measurement_over;
            case UP:
                return oprp05_measurement_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.oprp05_measurement_up;
        // This three-way-match case has its own image trio. It is separate from the ThreeWayMatch
        // case, which serves the module.twm images.
        case GuddThreeWayMatch:
            switch (state) {
            case DOWN:
                return gudd_three_way_match_down;
            case OVER:
                return gudd_three_way_match_over;
            case UP:
                return gudd_three_way_match_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.gudd_three_way_match_up;
        // This order-import case returns its own three images. Reported states resolve to its up
        // image.
        case JimdoOrderImport:
            switch (state) {
            case DOWN:
                return jimdo_order_import_down;
            case OVER:
                return jimdo_order_import_over;
            case UP:
                return jimdo_order_import_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.jimdo_order_import_up;
        // This pick-up case serves pick_up, pick_down and pick_over, read from the module.pickup
        // keys.
        case GuddPickUp:
            switch (state) {
            case DOWN:
                return pick_down;
            case OVER:
                return pick_over;
            case UP:
                return pick_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.pick_up;
        // LabelLayout returns the module.labellayout images. A FOCUS request is reported and
        // yields label_layout_up.
        case LabelLayout:
            switch (state) {
            case DOWN:
                return label_layout_down;
            case OVER:
                return label_layout_over;
            case UP:
                return label_layout_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.label_layout_up;
        // StoreCheckoutCB returns the plain module.storecheckout images, not the grouped CB images
        // that StoreCheckoutGroupedCB uses.
        case StoreCheckoutCB:
            switch (state) {
            case DOWN:
                return stockCheckout_down;
            case OVER:
                return stockCheckout_over;
            case UP:
                return stockCheckout_up;
            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.stockCheckout_up;
        // Aircraft returns the module.aircraft images. The blank line after UP only separates the
        // returning states from the reported group and changes nothing.
        case Aircraft:
            switch (state) {
            case DOWN:
                return aircraft_down;
            case OVER:
                return aircraft_over;
            case UP:
                return aircraft_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.aircraft_up;
        // Article returns the module.article images. For example, (UP, Article) returns article_up
        // and (HORIZONTAL, Article) reports the state and also returns article_up.
        case Article:
            switch (state) {
            case DOWN:
                return article_down;
            case OVER:
                return article_over;
            case UP:
                return article_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.article_up;
        // Customer returns the module.customer images for DOWN, OVER and UP.
        case Customer:
            switch (state) {
            case DOWN:
                return customer_down;
            case OVER:
                return customer_over;
            case UP:
                return customer_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.customer_up;
        // Dashboard returns the module.dashboard images. DashboardPlugin, next, reads a separate
        // trio.
        case Dashboard:
            switch (state) {
            case DOWN:
                return dashboard_down;
            case OVER:
                return dashboard_over;
            case UP:
                return dashboard_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.dashboard_up;
        // DashboardPlugin returns the module.dashboardplugin images. Reported states fall back to
        // dashboardPlugin_up.
        case DashboardPlugin:
            switch (state) {
            case DOWN:
                return dashboardPlugin_down;
            case OVER:
                return dashboardPlugin_over;
            case UP:
                return dashboardPlugin_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.dashboardPlugin_up;
        // Flight returns the module.flight images. FlightDailyOps, FlightSchedule and FlightTools
        // each have their own trio.
        case Flight:
            switch (state) {
            case DOWN:
                return flight_down;
            case OVER:
                return flight_over;
            case UP:
                return flight_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.flight_up;
        // TrackingAdmin returns the images loaded from the module.scanning keys into the
        // scanning_mananger fields. An icon change for this button must be made under the scanning
        // keys.
        case TrackingAdmin:
            switch (state) {
            case DOWN:
                return scanning_mananger_down;
            case OVER:
                return scanning_mananger_over;
            case UP:
                return scanning_mananger_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.scanning_mananger_up;
        // FlightDailyOps returns the module.flightops images held in the dailyops fields.
        case FlightDailyOps:
            switch (state) {
            case DOWN:
                return dailyops_down;
            case OVER:
                return dailyops_over;
            case UP:
                return dailyops_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.dailyops_up;
        // FlightSchedule returns the module.flightschedule images.
        case FlightSchedule:
            switch (state) {
            case DOWN:
                return flightSchedule_down;
            case OVER:
                return flightSchedule_over;
            case UP:
                return flightSchedule_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.flightSchedule_up;
        // Product returns the module.product images. ProductCatalog reads a separate set from
        // module.catalog.
        case Product:
            switch (state) {
            case DOWN:
                return product_down;
            case OVER:
                return product_over;
            case UP:
                return product_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_up;
        // PurchaseGenerator has no body of its own and falls through to the next label, so it and
        // ManualPurchaseCreator share one inner switch. Either constant with OVER therefore
        // returns purchaseGenerator_over.
        case PurchaseGenerator:
        // Both constants reach here, which is why a change to this inner switch changes both
        // buttons at once. Giving ManualPurchaseCreator its own icons means splitting this label
        // into a separate case.
        case ManualPurchaseCreator:
            switch (state) {
            case DOWN:
                return purchaseGenerator_down;
            case OVER:
                return purchaseGenerator_over;
            case UP:
                return purchaseGenerator_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchaseGenerator_up;
        // Purchase returns the module.purchase images held in the purchaseManager fields.
        case Purchase:
            switch (state) {
            case DOWN:
                return purchaseManager_down;
            case OVER:
                return purchaseManager_over;
            case UP:
                return purchaseManager_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchaseManager_up;
        // Recipe returns the module.recipe images. The recipe stock group cases further down use
        // separate trios.
        case Recipe:
            switch (state) {
            case DOWN:
                return recipe_down;
            case OVER:
                return recipe_over;
            case UP:
                return recipe_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_up;
        // RequisitionGenerator returns the module.requisitioncreator images. Unlike the purchase
        // generator, its manual counterpart has a separate case.
        case RequisitionGenerator:
            switch (state) {
            case DOWN:
                return requisitionGenerator_down;
            case OVER:
                return requisitionGenerator_over;
            case UP:
                return requisitionGenerator_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.requisitionGenerator_up;
        // Requisition returns the module.requisition images held in the requisitionManager fields.
        case Requisition:
            switch (state) {
            case DOWN:
                return requisitionManager_down;
            case OVER:
                return requisitionManager_over;
            case UP:
                return requisitionManager_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.requisitionManager_up;
        // Jobs returns the module.jobs images. STATE_EXPANDED, for example, is reported and yields
        // jobs_up.
        case Jobs:
            switch (state) {
            case DOWN:
                return jobs_down;
            case OVER:
                return jobs_over;
            case UP:
                return jobs_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.jobs_up;
        // Stock returns images read from the module.store keys. Example: (DOWN, Stock) returns
        // stock_down.
        case Stock:
            switch (state) {
            case DOWN:
                return stock_down;
            case OVER:
                return stock_over;
            case UP:
                return stock_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.stock_up;
        // Supplier returns the module.supplier images.
        case Supplier:
            switch (state) {
            case DOWN:
                return supplier_down;
            case OVER:
                return supplier_over;
            case UP:
                return supplier_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.supplier_up;
        // User returns the module.user images.
        case User:
            switch (state) {
            case DOWN:
                return user_down;
            case OVER:
                return user_over;
            case UP:
                return user_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.user_up;
        // ProductionPlanner returns the module.productionplanner images.
        case ProductionPlanner:
            switch (state) {
            case DOWN:
                return production_planner_down;
            case OVER:
                return production_planner_over;
            case UP:
                return production_planner_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.production_planner_up;
        // Invoice returns the module.invoice images. InvoiceCreator has its own case and images.
        case Invoice:
            switch (state) {
            case DOWN:
                return invoice_down;
            case OVER:
                return invoice_over;
            case UP:
                return invoice_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.invoice_up;
        // ProductCatalog returns images read from the module.catalog keys.
        case ProductCatalog:
            switch (state) {
            case DOWN:
                return product_catalog_down;
            case OVER:
                return product_catalog_over;
            case UP:
                return product_catalog_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_catalog_up;
        // HandlingCosts returns images read from the module.handlingcost keys.
        case HandlingCosts:
            switch (state) {
            case DOWN:
                return handlingcost_down;
            case OVER:
                return handlingcost_over;
            case UP:
                return handlingcost_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.handlingcost_up;
        // MasterData returns the module.masterdata images.
        case MasterData:
            switch (state) {
            case DOWN:
                return masterdata_down;
            case OVER:
                return masterdata_over;
            case UP:
                return masterdata_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.masterdata_up;
        // InventoryManager returns images read from the module.inventory keys. InventoryTransition
        // uses a separate set.
        case InventoryManager:
            switch (state) {
            case DOWN:
                return inventory_mananger_down;
            case OVER:
                return inventory_mananger_over;
            case UP:
                return inventory_mananger_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.inventory_mananger_up;
        // PurchaseTemplate returns the module.purchasetemplate images.
        case PurchaseTemplate:
            switch (state) {
            case DOWN:
                return purchasetemplate_mananger_down;
            case OVER:
                return purchasetemplate_mananger_over;
            case UP:
                return purchasetemplate_mananger_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchasetemplate_mananger_up;
        // RequisitionTemplate returns the module.requisitiontemplate images.
        case RequisitionTemplate:
            switch (state) {
            case DOWN:
                return requisitiontemplate_mananger_down;
            case OVER:
                return requisitiontemplate_mananger_over;
            case UP:
                return requisitiontemplate_mananger_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.requisitiontemplate_mananger_up;
        // PurchaseReview returns the module.purchasereview images.
        case PurchaseReview:
            switch (state) {
            case DOWN:
                return purchase_review_down;
            case OVER:
                return purchase_review_over;
            case UP:
                return purchase_review_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchase_review_up;
        // TradeGoods returns the module.tradegoods images.
        case TradeGoods:
            switch (state) {
            case DOWN:
                return tradeGoods_down;
            case OVER:
                return tradeGoods_over;
            case UP:
                return tradeGoods_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.tradeGoods_up;
        // DayPriceManger returns the artPrice images read from the module.articleprice keys.
        // Example: (OVER, DayPriceManger) returns artPrice_over.
        case DayPriceManger:
            switch (state) {
            case DOWN:
                return artPrice_down;
            case OVER:
                return artPrice_over;
            case UP:
                return artPrice_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.artPrice_up;
        // StoreCheckoutGroupedCB returns the images read from module.storecheckout.group.cb.
        case StoreCheckoutGroupedCB:
            switch (state) {
            case DOWN:
                return group_checkout_cb_down;
            case OVER:
                return group_checkout_cb_over;
            case UP:
                return group_checkout_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.group_checkout_cb_up;
        // StoreCheckoutGroupedPB returns the images read from module.storecheckout.group.pb. The
        // CB and PB cases differ only in their fields.
        case StoreCheckoutGroupedPB:
            switch (state) {
            case DOWN:
                return group_checkout_pb_down;
            case OVER:
                return group_checkout_pb_over;
            case UP:
                return group_checkout_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.group_checkout_pb_up;

        // Truck returns the module.truck images. A VERTICAL request is reported and yields
        // truck_up.
        case Truck:
            switch (state) {
            case DOWN:
                return truck_down;
            case OVER:
                return truck_over;
            case UP:
                return truck_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.truck_up;

        // Admin returns the module.admin images.
        case Admin:
            switch (state) {
            case DOWN:
                return admin_down;
            case OVER:
                return admin_over;
            case UP:
                return admin_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.admin_up;
        // ServiceItem returns the module.serviceitem images. ServiceProduct has its own trio.
        case ServiceItem:
            switch (state) {
            case DOWN:
                return serviceitem_down;
            case OVER:
                return serviceitem_over;
            case UP:
                return serviceitem_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.serviceitem_up;
        // MatDispo returns the module.matdispo images. Those fields are also read by MatDispo2, so
        // a new icon here shows on both buttons.
        case MatDispo:
            switch (state) {
            case DOWN:
                return matdispo_down;
            case OVER:
                return matdispo_over;
            case UP:
                return matdispo_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.matdispo_up;
        // MatDispo2 has its own case label but reads the same matdispo fields as MatDispo.
        // Example: (DOWN, MatDispo2) returns the same object as (DOWN, MatDispo).
        case MatDispo2:
            switch (state) {
            case DOWN:
                return matdispo_down;
            case OVER:
                return matdispo_over;
            case UP:
                return matdispo_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.matdispo_up;
        // ServiceProduct returns the module.serviceproduct images.
        case ServiceProduct:
            switch (state) {
            case DOWN:
                return serviceproduct_down;
            case OVER:
                return serviceproduct_over;
            case UP:
                return serviceproduct_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.serviceproduct_up;
        // StoreCheckinGrouped returns the checkingrouped images read from
        // module.storecheckin.group.
        case StoreCheckinGrouped:
            switch (state) {
            case DOWN:
                return checkingrouped_down;
            case OVER:
                return checkingrouped_over;
            case UP:
                return checkingrouped_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.checkingrouped_up;
        // ArticlePriceCalculation returns the module.articlepricecalculation images, which are
        // distinct from the articleprice images used by DayPriceManger.
        case ArticlePriceCalculation:
            switch (state) {
            case DOWN:
                return articlepricecalculation_down;
            case OVER:
                return articlepricecalculation_over;
            case UP:
                return articlepricecalculation_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.articlepricecalculation_up;
        // InvoiceCreator returns the module.invoicecreator images.
        case InvoiceCreator:
            switch (state) {
            case DOWN:
                return invoicecreator_down;
            case OVER:
                return invoicecreator_over;
            case UP:
                return invoicecreator_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.invoicecreator_up;
        // MealPlan returns the module.mealplan images.
        case MealPlan:
            switch (state) {
            case DOWN:
                return mealplan_down;
            case OVER:
                return mealplan_over;
            case UP:
                return mealplan_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.mealplan_up;
        // StowingList returns the module.stowinglist images.
        case StowingList:
            switch (state) {
            case DOWN:
                return stowinglist_down;
            case OVER:
                return stowinglist_over;
            case UP:
                return stowinglist_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.stowinglist_up;
        // Reporting returns the report fields, read from the module.reporting keys. Their
        // declarations are split across the field list, but all three are loaded together.
        case Reporting:
            switch (state) {
            case DOWN:
                return report_down;
            case OVER:
                return report_over;
            case UP:
                return report_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.report_up;
        // Radar returns the module.radar images.
        case Radar:
            switch (state) {
            case DOWN:
                return radar_down;
            case OVER:
                return radar_over;
            case UP:
                return radar_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.radar_up;
        // Sob returns the module.sob images.
        case Sob:
            switch (state) {
            case DOWN:
                return sob_down;
            case OVER:
                return sob_over;
            case UP:
                return sob_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.sob_up;
        // ThreeWayMatch returns the twm images read from module.twm.
        case ThreeWayMatch:
            switch (state) {
            case DOWN:
                return twm_down;
            case OVER:
                return twm_over;
            case UP:
                return twm_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.twm_up;
        // Finance returns the module.finance images.
        case Finance:
            switch (state) {
            case DOWN:
                return finance_down;
            case OVER:
                return finance_over;
            case UP:
                return finance_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.finance_up;
        // ChargeTracking falls through into the Charge label below, so both constants share the
        // chargetracking images.
        case ChargeTracking:
        // Reached by both ChargeTracking and Charge. For example, (OVER, Charge) returns
        // charge_tracking_over.
        case Charge:
            switch (state) {
            case DOWN:
                return charge_tracking_down;
            case OVER:
                return charge_tracking_over;
            case UP:
                return charge_tracking_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.charge_tracking_up;
            
        // All has only one loaded image, so DOWN, OVER and UP each return all_up, and reported
        // states also end there. The button for this module therefore does not change its
        // appearance on hover or press.
        case All:
            switch (state) {
            case DOWN:
                return all_up;
            case OVER:
                return all_up;
            case UP:
                return all_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;

        // KitchenForeCast returns the module.kitchenforecast images for DOWN, OVER and UP.
        case KitchenForeCast:
            switch (state) {
            case DOWN:
                return kitchenforecast_down;
            case OVER:
                return kitchenforecast_over;
            case UP:
                return kitchenforecast_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // StoreCheckinoutGroupedTemplate returns the module.groupcheckinouttemplate images for the
        // three pointer states.
        case StoreCheckinoutGroupedTemplate:
            switch (state) {
            case DOWN:
                return groupcheckinouttemplate_down;
            case OVER:
                return groupcheckinouttemplate_over;
            case UP:
                return groupcheckinouttemplate_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // InternalConsumption returns the module.internalconsumption images for DOWN, OVER and UP.
        case InternalConsumption:
            switch (state) {
            case DOWN:
                return internalconsumption_down;
            case OVER:
                return internalconsumption_over;
            case UP:
                return internalconsumption_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // InventoryTransition returns the images read from the module.transition keys for the
        // three pointer states.
        case InventoryTransition:
            switch (state) {
            case DOWN:
                return inventory_transition_down;
            case OVER:
                return inventory_transition_over;
            case UP:
                return inventory_transition_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // DataExchange returns the module.dataexchange images for DOWN, OVER and UP.
        case DataExchange:
            switch (state) {
            case DOWN:
                return data_exchange_down;
            case OVER:
                return data_exchange_over;
            case UP:
                return data_exchange_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // EquipmentTemplate returns the module.equipmenttemplate images for the three pointer
        // states.
        case EquipmentTemplate:
            switch (state) {
            case DOWN:
                return equipment_template_down;
            case OVER:
                return equipment_template_over;
            case UP:
                return equipment_template_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // ItemSustitution returns the images read from the module.substitution keys. Reported
        // states resolve to item_substitution_up.
        case ItemSustitution:
            switch (state) {
            case DOWN:
                return item_substitution_down;
            case OVER:
                return item_substitution_over;
            case UP:
                return item_substitution_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.item_substitution_up;            
        // ItemSubstitutionCreator returns the module.itemsubstitutioncreator images, kept apart
        // from the substitution set.
        case ItemSubstitutionCreator:
            switch (state) {
            case DOWN:
                return item_substitution_creator_down;
            case OVER:
                return item_substitution_creator_over;
            case UP:
                return item_substitution_creator_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.item_substitution_creator_up;             
        // KitchenOps returns the module.kitchenops images for DOWN, OVER and UP.
        case KitchenOps:
            switch (state) {
            case DOWN:
                return kitchen_ops_down;
            case OVER:
                return kitchen_ops_over;
            case UP:
                return kitchen_ops_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.all_up;
        // AccountDistribution returns the module.accountdistribution images for the three pointer
        // states.
        case AccountDistribution:
            switch (state) {
            case DOWN:
                return accountDistribution_down;
            case OVER:
                return accountDistribution_over;
            case UP:
                return accountDistribution_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.truck_up;
        // Sales returns the retail images, read from the module.retail keys. Example: (DOWN,
        // Sales) returns retail_down.
        case Sales:
            switch (state) {
            case DOWN:
                return retail_down;
            case OVER:
                return retail_over;
            case UP:
                return retail_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.retail_up;
        // This import case returns its own image trio. Reported states resolve to its up image.
        case RetailInMotion:
            switch (state) {
            case DOWN:
                return retail_in_motion_import_down;
            case OVER:
                return retail_in_motion_import_over;
            case UP:
                return retail_in_motion_import_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.retail_in_motion_import_up;
        // FlightTools returns the module.flighttools images.
        case FlightTools:
            switch (state) {
            case DOWN:
                return flightTools_down;
            case OVER:
                return flightTools_over;
            case UP:
                return flightTools_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.flightTools_up;
        // ManualRequisitionCreator returns the module.manualrequisition images. It does not share
        // with RequisitionGenerator.
        case ManualRequisitionCreator:
            switch (state) {
            case DOWN:
                return manualRequisition_down;
            case OVER:
                return manualRequisition_over;
            case UP:
                return manualRequisition_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.manualRequisition_up;
        // StoreMovementGroupedCB returns the images read from module.groupedmovement_cb.
        case StoreMovementGroupedCB:
            switch (state) {
            case DOWN:
                return groupedMovement_cb_down;
            case OVER:
                return groupedMovement_cb_over;
            case UP:
                return groupedMovement_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.groupedMovement_cb_up;
        // StoreMovementGroupedPB returns the images read from module.groupedmovement_pb.
        case StoreMovementGroupedPB:
            switch (state) {
            case DOWN:
                return groupedMovement_pb_down;
            case OVER:
                return groupedMovement_pb_over;
            case UP:
                return groupedMovement_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.groupedMovement_pb_up;

        // PurchaseOrderPreview returns the module.purchaseorderpreview images.
        case PurchaseOrderPreview:
            switch (state) {
            case DOWN:
                return purchaseOrderPreview_down;
            case OVER:
                return purchaseOrderPreview_over;
            case UP:
                return purchaseOrderPreview_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchaseOrderPreview_up;
            
        // CustomsDocument returns the images read from module.customsdocs.
        case CustomsDocument:
            switch (state) {
            case DOWN:
                return customsDocs_down;
            case OVER:
                return customsDocs_over;
            case UP:
                return customsDocs_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.customsDocs_up;
            
        // SealTracker returns the module.sealtracker images.
        case SealTracker:
            switch (state) {
            case DOWN:
                return sealTracker_down;
            case OVER:
                return sealTracker_over;
            case UP:
                return sealTracker_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.sealTracker_up;
            
            
        // MatDispoCalculcation returns the images read from the module.matdispocalculation keys.
        // They are distinct from the matdispo images shared by MatDispo and MatDispo2.
        case MatDispoCalculcation:
            switch (state) {
            case DOWN:
                return matdispoCalculcation_down;
            case OVER:
                return matdispoCalculcation_over;
            case UP:
                return matdispoCalculcation_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.matdispoCalculcation_up;

        // This case returns its own image trio. STATE_WARRNING and the other listed states are
        // reported and resolved to its up image.
        case Edelweiss:
            switch (state) {
            case DOWN:
                return edelweiss_down;
            case OVER:
                return edelweiss_over;
            case UP:
                return edelweiss_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.edelweiss_up;
        case PickNPayTransfer:
            switch (state) {
            case DOWN:
                return picknpay_down;
            case OVER:
                return picknpay_over;
            case UP:
                return picknpay_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.picknpay_up;
        
        case SalesPerson:
            switch (state) {
            case DOWN:
                return salesPerson_down;
            case OVER:
                return salesPerson_over;
            case UP:
                return salesPerson_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.salesPerson_up;
            
        // ChangeNotification returns the module.changenotification images.
        case ChangeNotification:
            switch (state) {
            case DOWN:
                return change_notification_down;
            case OVER:
                return change_notification_over;
            case UP:
                return change_notification_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.change_notification_up;
            
        // ChangeNotificationManager returns the module.changenotificationmanager images.
        case ChangeNotificationManager:
            switch (state) {
            case DOWN:
                return change_notification_manager_down;
            case OVER:
                return change_notification_manager_over;
            case UP:
                return change_notification_manager_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.change_notification_manager_up;

        // ArticleSwap returns the module.articleswap images.
        case ArticleSwap:
            switch (state) {
            case DOWN:
                return article_swap_import_down;
            case OVER:
                return article_swap_import_over;
            case UP:
                return article_swap_import_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.article_swap_import_up;

        // ArticleStockSwap returns the module.articlestockswap images.
        case ArticleStockSwap:
            switch (state) {
            case DOWN:
                return article_stock_swap_import_down;
            case OVER:
                return article_stock_swap_import_over;
            case UP:
                return article_stock_swap_import_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.article_stock_swap_import_up;

        // HalalSpotCheck returns the module.halalspotcheck images.
        case HalalSpotCheck:
            switch (state) {
            case DOWN:
                return halalSpotCheck_down;
            case OVER:
                return halalSpotCheck_over;
            case UP:
                return halalSpotCheck_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.halalSpotCheck_up;
        // DocumentScan returns the module.documentscan images. DocumentScanSpotCheck near the top
        // of the switch uses another set.
        case DocumentScan:
            switch (state) {
            case DOWN:
                return documentScan_down;
            case OVER:
                return documentScan_over;
            case UP:
                return documentScan_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.documentScan_up;
        // ArticleGroup returns the module.articlegroup images.
        case ArticleGroup:
            switch (state) {
            case DOWN:
                return articleGroup_down;
            case OVER:
                return articleGroup_over;
            case UP:
                return articleGroup_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.articleGroup_up;
        // ReorderLevel returns the module.reorderlevel images.
        case ReorderLevel:
            switch (state) {
            case DOWN:
                return reorderLevel_down;
            case OVER:
                return reorderLevel_over;
            case UP:
                return reorderLevel_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.reorderLevel_up;
        // SafetyStock returns the module.safetystock images.
        case SafetyStock:
            switch (state) {
            case DOWN:
                return safetyStock_down;
            case OVER:
                return safetyStock_over;
            case UP:
                return safetyStock_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.safetyStock_up;
        // PurchaseProposal returns the module.purchaseproposal images.
        case PurchaseProposal:
            switch (state) {
            case DOWN:
                return purchaseProposal_down;
            case OVER:
                return purchaseProposal_over;
            case UP:
                return purchaseProposal_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchaseProposal_up;
        // AllergenSpotCheck returns the module.allergenspotcheck images.
        case AllergenSpotCheck:
            switch (state) {
            case DOWN:
                return allergenSpotCheck_down;
            case OVER:
                return allergenSpotCheck_over;
            case UP:
                return allergenSpotCheck_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.allergenSpotCheck_up;
        // PurchaseOPRPSpotCheck returns the module.purchaseoprpspotcheck images, kept separate
        // from the OPRP05 spot-check set.
        case PurchaseOPRPSpotCheck:
            switch (state) {
            case DOWN:
                return purchaseOPRPSpotCheck_down;
            case OVER:
                return purchaseOPRPSpotCheck_over;
            case UP:
                return purchaseOPRPSpotCheck_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.purchaseOPRPSpotCheck_up;
        // PurchaseHACCPSpotCheck returns the haccpSpotCheck images read from
        // module.haccpspotcheck.
        case PurchaseHACCPSpotCheck:
            switch (state) {
            case DOWN:
                return haccpSpotCheck_down;
            case OVER:
                return haccpSpotCheck_over;
            case UP:
                return haccpSpotCheck_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.haccpSpotCheck_up;
        // Quality returns the module.quality images.
        case Quality:
            switch (state) {
            case DOWN:
                return quality_down;
            case OVER:
                return quality_over;
            case UP:
                return quality_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.quality_up;
        // WeeklyPlan returns the module.weeklyplan images.
        case WeeklyPlan:
            switch (state) {
            case DOWN:
                return weekly_plan_down;
            case OVER:
                return weekly_plan_over;
            case UP:
                return weekly_plan_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.weekly_plan_up;
        // Restaurant returns the module.restaurant images.
        case Restaurant:
            switch (state) {
            case DOWN:
                return restaurant_down;
            case OVER:
                return restaurant_over;
            case UP:
                return restaurant_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.restaurant_up;
        // This case returns the wag image trio for the three pointer states.
        case WeisseArenaGruppe:
            switch (state) {
            case DOWN:
                return wag_down;
            case OVER:
                return wag_over;
            case UP:
                return wag_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.wag_up;
        // This case returns the ybm image trio for the three pointer states.
        case YourBarMate:
            switch (state) {
            case DOWN:
                return ybm_down;
            case OVER:
                return ybm_over;
            case UP:
                return ybm_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.ybm_up;
        // ProfitAndLoss returns the module.profitandloss images.
        case ProfitAndLoss:
            switch (state) {
            case DOWN:
                return profit_and_loss_down;
            case OVER:
                return profit_and_loss_over;
            case UP:
                return profit_and_loss_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.profit_and_loss_up;
            
        // This import case returns its own image trio. Reported states resolve to its up image.
        case SageImport:
            switch (state) {
            case DOWN:
                return sage_import_down;
            case OVER:
                return sage_import_over;
            case UP:
                return sage_import_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.sage_import_up;
        // ProductStockCheckinGroup returns the module.productstockcheckin images.
        case ProductStockCheckinGroup:
            switch (state) {
            case DOWN:
                return product_stock_checkin_group_down;
            case OVER:
                return product_stock_checkin_group_over;
            case UP:
                return product_stock_checkin_group_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_stock_checkin_group_up;
        // ProductStockCheckoutGroupCB returns the module.productstockcheckoutcb images. These are
        // separate from the StoreCheckoutGroupedCB images.
        case ProductStockCheckoutGroupCB:
            switch (state) {
            case DOWN:
                return product_stock_checkout_group_cb_down;
            case OVER:
                return product_stock_checkout_group_cb_over;
            case UP:
                return product_stock_checkout_group_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_stock_checkout_group_cb_up;
        // ProductStockCheckoutGroupPB returns the module.productstockcheckoutpb images.
        case ProductStockCheckoutGroupPB:
            switch (state) {
            case DOWN:
                return product_stock_checkout_group_pb_down;
            case OVER:
                return product_stock_checkout_group_pb_over;
            case UP:
                return product_stock_checkout_group_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_stock_checkout_group_pb_up;
        // ProductStockMovementGroupCB returns the module.productstockmovementcb images.
        case ProductStockMovementGroupCB:
            switch (state) {
            case DOWN:
                return product_stock_movement_group_cb_down;
            case OVER:
                return product_stock_movement_group_cb_over;
            case UP:
                return product_stock_movement_group_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_stock_movement_group_cb_up;
        // ProductStockMovementGroupPB returns the module.productstockmovementpb images.
        case ProductStockMovementGroupPB:
            switch (state) {
            case DOWN:
                return product_stock_movement_group_pb_down;
            case OVER:
                return product_stock_movement_group_pb_over;
            case UP:
                return product_stock_movement_group_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.product_stock_movement_group_pb_up;
        // RecipeStockCheckinGroup returns the module.recipestockcheckin images.
        case RecipeStockCheckinGroup:
            switch (state) {
            case DOWN:
                return recipe_stock_checkin_group_down;
            case OVER:
                return recipe_stock_checkin_group_over;
            case UP:
                return recipe_stock_checkin_group_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_stock_checkin_group_up;
        // RecipeStockCheckoutGroupCB returns the module.recipestockcheckoutcb images.
        case RecipeStockCheckoutGroupCB:
            switch (state) {
            case DOWN:
                return recipe_stock_checkout_group_cb_down;
            case OVER:
                return recipe_stock_checkout_group_cb_over;
            case UP:
                return recipe_stock_checkout_group_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_stock_checkout_group_cb_up;
        // RecipeStockCheckoutGroupPB returns the module.recipestockcheckoutpb images.
        case RecipeStockCheckoutGroupPB:
            switch (state) {
            case DOWN:
                return recipe_stock_checkout_group_pb_down;
            case OVER:
                return recipe_stock_checkout_group_pb_over;
            case UP:
                return recipe_stock_checkout_group_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_stock_checkout_group_pb_up;
        // RecipeStockMovementGroupCB returns the module.recipestockmovementcb images.
        case RecipeStockMovementGroupCB:
            switch (state) {
            case DOWN:
                return recipe_stock_movement_group_cb_down;
            case OVER:
                return recipe_stock_movement_group_cb_over;
            case UP:
                return recipe_stock_movement_group_cb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_stock_movement_group_cb_up;
        // RecipeStockMovementGroupPB returns the module.recipestockmovementpb images.
        case RecipeStockMovementGroupPB:
            switch (state) {
            case DOWN:
                return recipe_stock_movement_group_pb_down;
            case OVER:
                return recipe_stock_movement_group_pb_over;
            case UP:
                return recipe_stock_movement_group_pb_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.recipe_stock_movement_group_pb_up;
            

        // IncidentLog returns the module.incidentlog images. It is the last module handled
        // explicitly before the outer default.
        case IncidentLog:
            switch (state) {
            case DOWN:
                return incident_log_down;
            case OVER:
                return incident_log_over;
            case UP:
                return incident_log_up;

            case DISABLED:
            case ERROR:
            case FOCUS:
            case HORIZONTAL:
            case LEFT:
            case RIGHT:
            case STATE_COLAPSED_OVER:
            case STATE_COLAPSED_UP:
            case STATE_EXPANDED:
            case STATE_FOCUS_LEFT:
            case STATE_FOCUS_RIGHT:
            case STATE_NOTSELECTED:
            case STATE_SELECTED:
            case STATE_WARRNING:
            case VERTICAL:
                DebugToolkit.unsupportedStateException(getClass(), "unknown", state, "getImage");
                break;
            default:
                break;
            }
            return HUDButtonIconSkin.incident_log_up;            

        // Any AppModules constant without a case above lands here and gets null for every state,
        // with no DebugToolkit report. Adding a module to the enum therefore needs a new case
        // here, or its button gets no image.
        default:
            return null;
        }
    }

	/**
	 * Static, so the first loadImages call on any instance marks the images loaded for all
	 * instances. It starts false, meaning nothing has been read yet.
	 */
	private static boolean isInit = false;

	/**
	 * Reads every icon attribute from the current LafLoader and stores the converted images in the
	 * static fields. Each assignment repeats the same two calls:
	 * LafLoader.getLafLoader().getAttribute(key) for the string, then
	 * AttributesConverter.getBufferedImage4String to turn it into an image. The assignments are
	 * independent, so their order is free; the one rule is that isInit is set only after the last
	 * one.
	 */
	@Override
	public void loadImages() {
		// A later call returns here at once and reuses the loaded images. Because the flag is
		// static, this also covers loadImages calls made through other instances.
		if (isInit) {
			return;
		}
		// Keys follow the pattern module.<prefix>.icon.button.image.<state>, where state is up,
		// down or over. The prefix does not always match the field name; stock, for example, reads
		// module.store.
		aircraft_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.up"));
		aircraft_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.down"));
		aircraft_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.over"));
		// Article images. A line break inside a call, as on the down line, is only formatting.
		article_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.article.icon.button.image.up"));
		article_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.article.icon.button.image.down"));
		article_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.article.icon.button.image.over"));
		customer_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.customer.icon.button.image.up"));
		customer_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customer.icon.button.image.down"));
		customer_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customer.icon.button.image.over"));
		// Dashboard and dashboard-plugin images use the prefixes dashboard and dashboardplugin.
		dashboard_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.up"));
		dashboard_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.down"));
		dashboard_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.over"));
		dashboardPlugin_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.up"));
		dashboardPlugin_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.down"));
		dashboardPlugin_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.over"));
		// Flight and flight-schedule images use the prefixes flight and flightschedule.
		flight_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flight.icon.button.image.up"));
		flight_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flight.icon.button.image.down"));
		flight_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flight.icon.button.image.over"));
		flightSchedule_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.up"));
		flightSchedule_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.down"));
		flightSchedule_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.over"));
		product_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.product.icon.button.image.up"));
		product_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.product.icon.button.image.down"));
		product_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.product.icon.button.image.over"));
		// Purchase creator images fill the purchaseGenerator fields, which the PurchaseGenerator
		// and ManualPurchaseCreator cases share. The purchase prefix below fills the
		// purchaseManager fields.
		purchaseGenerator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.up"));
		purchaseGenerator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.down"));
		purchaseGenerator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.over"));
		purchaseManager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.up"));
		purchaseManager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.down"));
		purchaseManager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.over"));
		recipe_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.recipe.icon.button.image.up"));
		recipe_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipe.icon.button.image.down"));
		recipe_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipe.icon.button.image.over"));
		// Requisition creator and requisition images, under the prefixes requisitioncreator and
		// requisition.
		requisitionGenerator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.up"));
		requisitionGenerator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.down"));
		requisitionGenerator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.over"));
		requisitionManager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.up"));
		requisitionManager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.down"));
		requisitionManager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.over"));
		// The store prefix fills the stock fields, which getImage returns for the Stock case.
		stock_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.store.icon.button.image.up"));
		stock_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.store.icon.button.image.down"));
		stock_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.store.icon.button.image.over"));
		supplier_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.up"));
		supplier_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.down"));
		supplier_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.over"));
		user_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.user.icon.button.image.up"));
		user_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.user.icon.button.image.down"));
		user_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.user.icon.button.image.over"));
		production_planner_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.up"));
		production_planner_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.down"));
		production_planner_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.over"));
		invoice_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.invoice.icon.button.image.up"));
		invoice_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoice.icon.button.image.down"));
		invoice_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoice.icon.button.image.over"));
		// The catalog prefix fills the product_catalog fields used by ProductCatalog.
		product_catalog_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.up"));
		product_catalog_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.down"));
		product_catalog_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.over"));
		handlingcost_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.up"));
		handlingcost_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.down"));
		handlingcost_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.over"));
		masterdata_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.up"));
		masterdata_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.down"));
		masterdata_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.over"));
		// The flightops prefix fills the dailyops fields used by FlightDailyOps.
		dailyops_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flightops.icon.button.image.up"));
		dailyops_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightops.icon.button.image.down"));
		dailyops_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightops.icon.button.image.over"));
		// From here on, many modules are loaded in down, over, up order instead of up, down, over.
		// The result is the same because each read stands alone.
		stockCheckout_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.down"));
		stockCheckout_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.over"));
		stockCheckout_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.up"));
		// The scanning prefix fills the scanning_mananger fields that the TrackingAdmin case
		// returns.
		scanning_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.down"));
		scanning_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.over"));
		scanning_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.up"));
		// The inventory prefix fills the inventory_mananger fields used by InventoryManager.
		inventory_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.down"));
		inventory_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.over"));
		inventory_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.up"));
		purchasetemplate_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.down"));
		purchasetemplate_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.over"));
		purchasetemplate_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.up"));
		requisitiontemplate_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.down"));
		requisitiontemplate_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.over"));
		requisitiontemplate_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.up"));
		purchase_review_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.down"));
		purchase_review_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.over"));
		purchase_review_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.up"));
		tradeGoods_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.tradegoods.icon.button.image.down"));
		tradeGoods_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.tradegoods.icon.button.image.over"));
		tradeGoods_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.tradegoods.icon.button.image.up"));
		// The articleprice prefix fills the artPrice fields returned for DayPriceManger.
		artPrice_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.down"));
		artPrice_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.over"));
		artPrice_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.up"));
		// Grouped checkout keys add group.cb or group.pb segments after the storecheckout prefix.
		group_checkout_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.down"));
		group_checkout_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.over"));
		group_checkout_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.up"));
		group_checkout_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.down"));
		group_checkout_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.over"));
		group_checkout_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.up"));
		// Truck and admin images, each read on a single line.
		truck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.down"));
		truck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.over"));
		truck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.up"));
		admin_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.down"));
		admin_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.over"));
		admin_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.up"));
		serviceitem_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.down"));
		serviceitem_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.over"));
		serviceitem_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.up"));
		// MatDispo images, which the MatDispo and MatDispo2 cases share.
		matdispo_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispo.icon.button.image.down"));
		matdispo_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispo.icon.button.image.over"));
		matdispo_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.matdispo.icon.button.image.up"));
		serviceproduct_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.down"));
		serviceproduct_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.over"));
		serviceproduct_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.up"));
		// The storecheckin.group prefix fills the checkingrouped fields used by
		// StoreCheckinGrouped.
		checkingrouped_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.down"));
		checkingrouped_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.over"));
		checkingrouped_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.up"));
		articlepricecalculation_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.down"));
		articlepricecalculation_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.over"));
		articlepricecalculation_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.up"));
		invoicecreator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.up"));
		invoicecreator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.down"));
		invoicecreator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.over"));
		mealplan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.up"));
		mealplan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.down"));
		mealplan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.over"));
		stowinglist_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.up"));
		stowinglist_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.down"));
		stowinglist_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.over"));
		// Reporting images fill the report fields, whose declarations are split across the field
		// list.
		report_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.up"));
		report_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.down"));
		report_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.over"));
		radar_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.up"));
		radar_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.down"));
		radar_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.over"));
		sob_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.up"));
		sob_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.down"));
		sob_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.over"));
		finance_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.up"));
		finance_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.down"));
		finance_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.over"));
		// The twm prefix fills the fields used by the ThreeWayMatch case.
		twm_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.up"));
		twm_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.down"));
		twm_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.over"));
		// The chargetracking prefix fills the images shared by the ChargeTracking and Charge
		// cases.
		charge_tracking_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.up"));
		charge_tracking_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.down"));
		charge_tracking_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.over"));
		kitchenforecast_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.up"));
		kitchenforecast_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.down"));
		kitchenforecast_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.over"));
		groupcheckinouttemplate_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.up"));
		groupcheckinouttemplate_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.down"));
		groupcheckinouttemplate_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.over"));
		internalconsumption_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.up"));
		internalconsumption_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.down"));
		internalconsumption_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.over"));
		// The transition prefix fills the inventory_transition fields.
		inventory_transition_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.up"));
		inventory_transition_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.down"));
		inventory_transition_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.over"));
		data_exchange_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.up"));
		data_exchange_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.down"));
		data_exchange_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.over"));
		equipment_template_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.up"));
		equipment_template_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.down"));
		equipment_template_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.over"));
		// The substitution prefix fills the item_substitution fields used by ItemSustitution.
		item_substitution_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.up"));
		item_substitution_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.down"));
		item_substitution_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.over"));
		kitchen_ops_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.up"));
		kitchen_ops_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.down"));
		kitchen_ops_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.over"));
		// The retail prefix fills the fields returned by the Sales case.
		retail_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.up"));
		retail_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.down"));
		retail_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.over"));
		retail_in_motion_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.up"));
		retail_in_motion_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.down"));
		retail_in_motion_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.over"));
		accountDistribution_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.up"));
		accountDistribution_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.down"));
		accountDistribution_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.over"));
		flightTools_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.up"));
		flightTools_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.down"));
		flightTools_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.over"));
		manualRequisition_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.down"));
		manualRequisition_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.over"));
		manualRequisition_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.up"));
		// Grouped movement keys contain an underscore: groupedmovement_cb and groupedmovement_pb.
		groupedMovement_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.down"));
		groupedMovement_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.over"));
		groupedMovement_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.up"));
		groupedMovement_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.down"));
		groupedMovement_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.over"));
		groupedMovement_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.up"));
		purchaseOrderPreview_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.down"));
		purchaseOrderPreview_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.over"));
		purchaseOrderPreview_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.up"));
		customsDocs_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.down"));
		customsDocs_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.over"));
		customsDocs_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.up"));
		sealTracker_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.down"));
		sealTracker_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.over"));
		sealTracker_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.up"));
		item_substitution_creator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.down"));
		item_substitution_creator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.over"));
		item_substitution_creator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.up"));
		// The matdispocalculation prefix fills the fields for the MatDispoCalculcation case.
		matdispoCalculcation_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.up"));
		matdispoCalculcation_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.down"));
		matdispoCalculcation_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.over"));
		edelweiss_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.down"));
		edelweiss_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.over"));
		edelweiss_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.up"));
		picknpay_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.up"));
		picknpay_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.down"));
		picknpay_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.over"));
		salesPerson_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.up"));
		salesPerson_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.down"));
		salesPerson_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.over"));
		change_notification_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.up"));
		change_notification_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.down"));
		change_notification_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.over"));
		change_notification_manager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.up"));
		change_notification_manager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.down"));
		change_notification_manager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.over"));
		article_swap_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.up"));
		article_swap_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.down"));
		article_swap_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.over"));
		article_stock_swap_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.up"));
		article_stock_swap_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.down"));
		article_stock_swap_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.over"));
		documentScan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.down"));
		documentScan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.over"));
		documentScan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.up"));
		sage_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.down"));
		sage_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.over"));
		sage_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.up"));
		profit_and_loss_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.down"));
		profit_and_loss_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.over"));
		profit_and_loss_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.up"));
		halalSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.down"));
		halalSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.over"));
		halalSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.up"));
		allergenSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.down"));
		allergenSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.over"));
		allergenSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.up"));
		// The haccpspotcheck prefix fills the fields returned by PurchaseHACCPSpotCheck.
		haccpSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.down"));
		haccpSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.over"));
		haccpSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.up"));
		quality_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.down"));
		quality_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.over"));
		quality_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.up"));
		articleGroup_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.down"));
		articleGroup_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.over"));
		articleGroup_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.up"));
		reorderLevel_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.down"));
		reorderLevel_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.over"));
		reorderLevel_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.up"));
		safetyStock_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.down"));
		safetyStock_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.over"));
		safetyStock_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.up"));
		purchaseProposal_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.down"));
		purchaseProposal_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.over"));
		purchaseProposal_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.up"));
		restaurant_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.over"));
		restaurant_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.down"));
		restaurant_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.up"));
		wag_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.over"));
		wag_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.down"));
		wag_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.up"));
		weekly_plan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.over"));
		weekly_plan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.down"));
		weekly_plan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.up"));
		jobs_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.over"));
		jobs_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.down"));
		jobs_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.up"));
		// Product and recipe stock group keys append cb or pb directly to the prefix, as in
		// productstockcheckoutcb, with no separate segment.
		product_stock_checkin_group_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.over"));
		product_stock_checkin_group_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.down"));
		product_stock_checkin_group_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.up"));
		product_stock_checkout_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.over"));
		product_stock_checkout_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.down"));
		product_stock_checkout_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.up"));
		product_stock_checkout_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.over"));
		product_stock_checkout_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.down"));
		product_stock_checkout_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.up"));
		product_stock_movement_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.over"));
		product_stock_movement_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.down"));
		product_stock_movement_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.up"));
		product_stock_movement_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.over"));
		product_stock_movement_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.down"));
		product_stock_movement_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.up"));
		recipe_stock_checkin_group_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.over"));
		recipe_stock_checkin_group_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.down"));
		recipe_stock_checkin_group_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.up"));
		recipe_stock_checkout_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.over"));
		recipe_stock_checkout_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.down"));
		recipe_stock_checkout_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.up"));
		recipe_stock_checkout_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.over"));
		recipe_stock_checkout_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.down"));
		recipe_stock_checkout_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.up"));
		recipe_stock_movement_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.over"));
		recipe_stock_movement_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.down"));
		recipe_stock_movement_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.up"));
		recipe_stock_movement_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.over"));
		recipe_stock_movement_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.down"));
		recipe_stock_movement_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.up"));
		purchaseOPRPSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.up"));
		purchaseOPRPSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.down"));
		purchaseOPRPSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.over"));
		jimdo_order_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.up"));
		jimdo_order_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.down"));
		jimdo_order_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.over"));
		// The pickup prefix fills the pick fields.
		pick_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.up"));
		pick_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.down"));
		pick_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.over"));
		ybm_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.up"));
		ybm_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.down"));
		ybm_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.over"));
		label_layout_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.up"));
		label_layout_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.down"));
		label_layout_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.over"));
		gudd_three_way_match_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.up"));
		gudd_three_way_match_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.down"));
		gudd_three_way_match_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.over"));
		ccp0102_measurement_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.up"));
		ccp0102_measurement_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.down"));
		ccp0102_measurement_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.over"));
		oprp05_measurement_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.up"));
		oprp05_measurement_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.down"));
		oprp05_measurement_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.over"));
		ccp0102_config_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.up"));
		ccp0102_config_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.down"));
		ccp0102_config_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.over"));
		migros_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.up"));
		migros_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.down"));
		migros_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.over"));
		felFel_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.up"));
		felFel_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.down"));
		felFel_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.over"));
		felFelDelivery_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.up"));
		felFelDelivery_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.down"));
		felFelDelivery_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.over"));
		felFelReturn_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.up"));
		felFelReturn_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.down"));
		felFelReturn_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.over"));
		ccp0102_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.up"));
		ccp0102_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.down"));
		ccp0102_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.over"));
		oprp05_config_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.up"));
		oprp05_config_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.down"));
		oprp05_config_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.over"));
		oprp05_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.up"));
		oprp05_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.down"));
		oprp05_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.over"));
		documentScanSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.up"));
		documentScanSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.down"));
		documentScanSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.over"));
		driver_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.up"));
		driver_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.down"));
		driver_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.over"));
		incident_log_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.up"));
		incident_log_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.down"));
		incident_log_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.over"));
		knife_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.up"));
		knife_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.down"));
		knife_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.over"));
		knife_transaction_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.up"));
		knife_transaction_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.down"));
		knife_transaction_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.over"));
		knife_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.up"));
		knife_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.down"));
		knife_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.over"));
		// All has only an up key, so no down or over image is read for it.
		all_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.all.icon.button.image.up"));
		// Set last: if any read above throws, the flag stays false, and the next call retries
		// every read from the start rather than skipping images that were never assigned.
		isInit = true;
	}

	/**
	 * Reloads rather than empties: after the flag is reset, loadImages reads every attribute
	 * again, so the static fields pick up whatever LafLoader returns now. Between the two
	 * statements the old images stay in place, so getImage never sees null fields caused by this
	 * method.
	 */
	@Override
	public void clearImages() {
		// Clearing the flag is needed first, because otherwise the guard at the top of loadImages
		// would return without reading anything.
		isInit = false;
		loadImages();
	}
}
