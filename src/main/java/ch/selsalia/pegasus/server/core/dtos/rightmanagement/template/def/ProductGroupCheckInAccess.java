/*
 * Builds the rights template for grouped product stock check-ins. The static constants hold one
 * module key, five sub-module keys and a locally declared boolean field. getAccessDefinition
 * combines them into a ModuleDefinitionComplete in three steps: sub-modules, one ADD data right,
 * then field rights. The field rights draw on both the light and the complete check-in group
 * metamodels, plus the CORRECT field.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Right template for grouped product stock check-ins on ProductStockCheckinGroupLight.
 */
public class ProductGroupCheckInAccess extends Access<ProductStockCheckinGroupLight> {

    /**
     * The lowercase key and the label reach the built definition through the
     * ModuleDefinitionComplete constructor in getAccessDefinition. Changing the key string changes
     * what every definition built from this template carries.
     */
    public static final AccessDefinitionComplete MODULE_PRODUCT_CHECK_IN_GROUPED = new AccessDefinitionComplete("product_checkin_grouped",
            "Product Group Checkin");

    /**
     * This is typed ANALYSIS_PRINT, yet it shares its label with PRINT_PRODUCT_CHECKIN_EAN_EXPORT
     * below. The two entries can be told apart only by key and by type, not by label.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHECKIN_EAN_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_checkin_ean_export", SubModuleTypeE.ANALYSIS_PRINT, "Product Checkin Ean Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHECK_IN_GROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_check_in_group_details_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Check In Group Details Export");

    public static final SubModuleAccessDefinition ANALYSIS_PRODUCT_CHECK_IN_GROUP_EXPORT = new SubModuleAccessDefinition(
            "analysis_product_check_in_group_export", SubModuleTypeE.ANALYSIS_EXPORT, "Product Check In Group Export");

    /**
     * This is the PRINT-typed counterpart of the analysis entry above, with the same label.
     */
    public static final SubModuleAccessDefinition PRINT_PRODUCT_CHECKIN_EAN_EXPORT = new SubModuleAccessDefinition(
            "print_product_checkin_ean_export", SubModuleTypeE.PRINT, "Product Checkin Ean Export");

    public static final SubModuleAccessDefinition PRINT_PRODUCT_STORE_CHECK_IN_GROUP_REPORT = new SubModuleAccessDefinition(
            "print_product_store_check_in_group_report", SubModuleTypeE.PRINT, "Product Store Check In Group Report");

    /**
     * This boolean field is declared here through the field and simpleType helpers rather than
     * taken from a metamodel class. In this file, its one use is as the last field right in
     * getAccessDefinition.
     */
    public static final DtoField<Boolean> CORRECT = field("correct", simpleType(Boolean.class));

    /**
     * No result is cached, so each call returns a new instance. Callers may change the returned
     * definition without touching the static constants' wiring in this method.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PRODUCT_CHECK_IN_GROUPED);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHECKIN_EAN_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHECK_IN_GROUP_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PRODUCT_CHECK_IN_GROUP_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_CHECKIN_EAN_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCT_STORE_CHECK_IN_GROUP_REPORT));

        // The one data right this method adds is ADD. No DELETE entry is created, unlike in
        // ProfitAndLossAccess.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // The header attributes come from ProductStockCheckinGroupLight_, which matches the Access
        // type parameter.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupLight_.checkinDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupLight_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupLight_.name));
        // The check-in lines come from the complete metamodel, so this definition mixes attributes
        // of the light and the complete group types.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ProductStockCheckinGroupComplete_.stockCheckins));
        // CORRECT is the only field right here that does not come from a generated metamodel
        // class.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
        return d;
    }

}
