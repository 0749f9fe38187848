package ch.selsalia.pegasus.server.core.dtos.dashboard;

/**
 * Identifies which kind of dashboard plugin a DTO is; DeliveredProductDashboardPluginComplete
 * fixes DELIVERED_PRODUCT in its constructor, while SimpleDashboardPluginComplete accepts any
 * constant.
 */
public enum DashboardPluginTypeE {

    CATERED_PAX,
    DELIVERED_PRODUCT,
    CUSTOMER_PRODUCT_ANALYSIS,
    CURRENT_STOCK_VALUE,
    TOP_10_OPEN_PURCHASE_ANALYSIS,
    OPEN_PURCHASE_ORDER_ANALYSIS,
    OPEN_REQUISITION_ORDER_ANALYSIS,
    DELIVERED_PRODUCT_ANALYSIS,
    TOP_10_DELIVERED_PRODUCT_ANALYSIS,
    MAN_HOUR_ANALYSIS,
    DELIVERY_DELIVERED_PRODUCT_ANALYSIS,
    DELIVERY_TOUR_ANALYSIS,
    TOP_10_DELIVERIES

}
