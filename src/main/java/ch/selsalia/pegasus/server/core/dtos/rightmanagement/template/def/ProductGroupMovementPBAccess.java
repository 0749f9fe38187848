/*
 * Builds the rights template for position based grouped product movements. getAccessDefinition
 * adds three sub-modules to a new ModuleDefinitionComplete, along with an ADD data right and a
 * single field right for the stockMovements collection. Only the complete metamodel is imported,
 * so no header attributes appear as field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Right template for position based grouped product movements on ProductStockMovementGroupLight.
 */
public class ProductGroupMovementPBAccess extends Access<ProductStockMovementGroupLight> {

    /**
     * The "_pb" suffix separates this module from "product_movement_grouped_cb".
     */
    public static final AccessDefinitionComplete MODULE_PRODUCT_MOVEMENT_GROUP_PB = new AccessDefinitionComplete("product_movement_grouped_pb",
            "Product Movement Position based");

    /**
     * These three sub-module keys and labels are the same strings as in
     * ProductGroupMovementCBAccess.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_movement_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Movement Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_stock_movement_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Stock Movement Export");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_product_store_movement_group_report", SubModuleTypeE.PRINT, "Product Store Movement Group Report");

    /**
     * Each call returns a new definition built from the static constants.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT_MOVEMENT_GROUP_PB);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_MOVEMENT_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_STOCK_MOVEMENT_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_MOVEMENT_GROUP_REPORT));

        // ADD is the one data right added here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // This is the only field right here, compared with six in the charge based movement
        // template.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockMovementGroupComplete_.stockMovements));
        return d;
    }

}
