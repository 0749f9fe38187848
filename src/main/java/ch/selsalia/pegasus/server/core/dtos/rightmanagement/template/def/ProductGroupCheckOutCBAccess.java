/*
 * Builds the rights template for charge based grouped product checkouts. getAccessDefinition wraps
 * the module key in a new ModuleDefinitionComplete and adds three sub-modules and one ADD data
 * right. It then adds header field rights from ProductStockCheckoutGroupLight_ and the checkout
 * lines from ProductStockCheckoutGroupComplete_.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for charge based grouped product checkouts on ProductStockCheckoutGroupLight.
 */
public class ProductGroupCheckOutCBAccess extends Access<ProductStockCheckoutGroupLight> {

    /**
     * This key ends in "_cb", which separates it from the position based checkout module key
     * "product_checkout_grouped_pb".
     */
    public static final AccessDefinitionComplete MODULE_PRODUCT_CHECKOUT_GROUP_CB = new AccessDefinitionComplete("product_checkout_grouped_cb",
            "Product Group Checkout Charge based");

    /**
     * The two ANALYSIS_EXPORT entries are registered in the same order as they are declared here.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHECKOUT_GROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_checkout_group_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Checkout Group Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_stock_checkout_charge_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Stock Checkout Charge Export");

    /**
     * The key string and label are identical to PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT in
     * ProductGroupCheckOutPBAccess. Both module definitions therefore carry a sub-module under the
     * same key.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_product_store_check_out_group_report", SubModuleTypeE.PRINT, "Product Store Check Out Group Report");

    /**
     * Each call creates a fresh definition. Sub-modules are added first, then data rights, then
     * field rights.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT_CHECKOUT_GROUP_CB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHECKOUT_GROUP_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_STOCK_CHECKOUT_CHARGE_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT));

        // The data right added here is ADD, and no DELETE right is added.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // There are five header attributes from the light metamodel. The position based variant
        // lists none of these.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupLight_.checkoutDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupLight_.name));
        // The checkout lines come from the complete metamodel, even though the class is typed on
        // the light DTO.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupComplete_.stockCheckouts));
        return d;
    }

}
