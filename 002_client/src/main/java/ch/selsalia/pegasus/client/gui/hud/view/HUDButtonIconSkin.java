package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.util.DebugToolkit;

import java.awt.image.BufferedImage;

public class HUDButtonIconSkin extends TypedSkin1Field {

    private static BufferedImage aircraft_up;
    private static BufferedImage aircraft_down;
    private static BufferedImage aircraft_over;

    private static BufferedImage article_up;
    private static BufferedImage article_down;
    private static BufferedImage article_over;

    private static BufferedImage customer_up;
    private static BufferedImage customer_down;
    private static BufferedImage customer_over;

    private static BufferedImage dashboard_up;
    private static BufferedImage dashboard_down;
    private static BufferedImage dashboard_over;

    private static BufferedImage dashboardPlugin_up;
    private static BufferedImage dashboardPlugin_down;
    private static BufferedImage dashboardPlugin_over;

    private static BufferedImage flight_up;
    private static BufferedImage flight_down;
    private static BufferedImage flight_over;

    private static BufferedImage flightSchedule_up;
    private static BufferedImage flightSchedule_down;
    private static BufferedImage flightSchedule_over;

    private static BufferedImage product_up;
    private static BufferedImage product_down;
    private static BufferedImage product_over;

    private static BufferedImage purchaseGenerator_up;
    private static BufferedImage purchaseGenerator_down;
    private static BufferedImage purchaseGenerator_over;

    private static BufferedImage purchaseManager_up;
    private static BufferedImage purchaseManager_down;
    private static BufferedImage purchaseManager_over;

    private static BufferedImage recipe_up;
    private static BufferedImage recipe_down;
    private static BufferedImage recipe_over;

    private static BufferedImage requisitionGenerator_up;
    private static BufferedImage requisitionGenerator_down;
    private static BufferedImage requisitionGenerator_over;

    private static BufferedImage requisitionManager_up;
    private static BufferedImage requisitionManager_down;
    private static BufferedImage requisitionManager_over;

    private static BufferedImage stock_up;
    private static BufferedImage stock_down;
    private static BufferedImage stock_over;

    private static BufferedImage supplier_up;
    private static BufferedImage supplier_down;
    private static BufferedImage supplier_over;

    private static BufferedImage user_up;
    private static BufferedImage user_down;
    private static BufferedImage user_over;

    private static BufferedImage production_planner_up;
    private static BufferedImage production_planner_down;
    private static BufferedImage production_planner_over;

    private static BufferedImage invoice_up;
    private static BufferedImage invoice_down;
    private static BufferedImage invoice_over;

    private static BufferedImage product_catalog_up;
    private static BufferedImage product_catalog_down;
    private static BufferedImage product_catalog_over;

    private static BufferedImage handlingcost_up;
    private static BufferedImage handlingcost_down;
    private static BufferedImage handlingcost_over;

    private static BufferedImage masterdata_up;
    private static BufferedImage masterdata_down;
    private static BufferedImage masterdata_over;

    private static BufferedImage dailyops_up;
    private static BufferedImage dailyops_down;
    private static BufferedImage dailyops_over;

    private static BufferedImage stockCheckout_up;
    private static BufferedImage stockCheckout_down;
    private static BufferedImage stockCheckout_over;

    private static BufferedImage scanning_mananger_up;
    private static BufferedImage scanning_mananger_down;
    private static BufferedImage scanning_mananger_over;

    private static BufferedImage inventory_mananger_up;
    private static BufferedImage inventory_mananger_down;
    private static BufferedImage inventory_mananger_over;

    private static BufferedImage purchasetemplate_mananger_up;
    private static BufferedImage purchasetemplate_mananger_down;
    private static BufferedImage purchasetemplate_mananger_over;

    private static BufferedImage requisitiontemplate_mananger_up;
    private static BufferedImage requisitiontemplate_mananger_down;
    private static BufferedImage requisitiontemplate_mananger_over;

    private static BufferedImage purchase_review_up;
    private static BufferedImage purchase_review_down;
    private static BufferedImage purchase_review_over;

    private static BufferedImage tradeGoods_up;
    private static BufferedImage tradeGoods_down;
    private static BufferedImage tradeGoods_over;

    private static BufferedImage artPrice_up;
    private static BufferedImage artPrice_down;
    private static BufferedImage artPrice_over;

    private static BufferedImage group_checkout_cb_up;
    private static BufferedImage group_checkout_cb_down;
    private static BufferedImage group_checkout_cb_over;

    private static BufferedImage group_checkout_pb_up;
    private static BufferedImage group_checkout_pb_down;
    private static BufferedImage group_checkout_pb_over;

    private static BufferedImage truck_up;
    private static BufferedImage truck_down;
    private static BufferedImage truck_over;

    private static BufferedImage admin_up;
    private static BufferedImage admin_down;
    private static BufferedImage admin_over;

    private static BufferedImage serviceitem_up;
    private static BufferedImage serviceitem_down;
    private static BufferedImage serviceitem_over;

    private static BufferedImage serviceproduct_up;
    private static BufferedImage serviceproduct_down;
    private static BufferedImage serviceproduct_over;

    private static BufferedImage matdispo_up;
    private static BufferedImage matdispo_down;

    private static BufferedImage report_up;
   
    @Override
    public BufferedImage getImage(Button.ButtonState state, Enum type) {
        switch ((AppModules) type) {
        case Knife:
            switch (state) {
            case DOWN:
                return knife_down;
            case OVER:
                return knife_over;
            case UP:
                return knife_up;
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
            return HUDButtonIconSkin.knife_up;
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
        case PurchaseGenerator:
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
        case ChargeTracking:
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

        default:
            return null;
        }
    }

}
