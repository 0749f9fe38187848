/*
 * Builds the rights template for position based grouped product checkouts. getAccessDefinition
 * creates a ModuleDefinitionComplete for the "_pb" module key and adds three sub-modules and one
 * ADD data right. It adds just one field right: the stockCheckouts collection from
 * ProductStockCheckoutGroupComplete_. No light metamodel is imported, so no header fields such as
 * the checkout date are listed.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for position based grouped product checkouts on ProductStockCheckoutGroupLight.
 */
public class ProductGroupCheckOutPBAccess extends Access<ProductStockCheckoutGroupLight> {

    /**
     * The "_pb" suffix separates this module from the charge based "product_checkout_grouped_cb".
     */
    public static final AccessDefinitionComplete MODULE_PRODUCT_CHECK_OUT_GROUP_PB = new AccessDefinitionComplete("product_checkout_grouped_pb",
            "Product Group Checkout Position based");

    /**
     * The two position export entries use ANALYSIS_EXPORT and are added in the order they are
     * declared.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_stock_check_out_details_position_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Stock Check Out Details Position Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_stock_check_out_position_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Stock Check Out Position Export");

    /**
     * This has the same key and label as the report entry in ProductGroupCheckOutCBAccess, so both
     * modules expose a sub-module with this key.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_product_store_check_out_group_report", SubModuleTypeE.PRINT, "Product Store Check Out Group Report");

    /**
     * Each call returns a new definition built from the static constants.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT_CHECK_OUT_GROUP_PB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_STOCK_CHECK_OUT_POSITION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_CHECK_OUT_GROUP_REPORT));

        // ADD is the one data right added here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // This is the single field right in this template, which is narrower than the charge based
        // variant's six.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckoutGroupComplete_.stockCheckouts));
        return d;
    }

}
