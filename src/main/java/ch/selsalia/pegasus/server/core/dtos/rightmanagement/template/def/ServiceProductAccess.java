/*
 * Builds the right-management template for the service product module, whose rights apply to
 * ServiceProductComplete objects. The constants name the module, one export sub-module and five
 * Boolean rights that are not DTO properties. getAccessDefinition combines them with the ADD,
 * DELETE and RESTORE data rights and a flat list of product-level and variant-level field rights
 * into a new ModuleDefinitionComplete on every call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ServiceProductAccess extends Access<ServiceProductComplete> {

    public static final AccessDefinitionComplete MODULE_SERVICE_PRODUCT = new AccessDefinitionComplete(
            "serviceProduct",
            "Service Product");

    /**
     * The label comes from Words instead of a literal string, unlike the sub-modules in
     * ServiceItemAccess.
     */
    public static final SubModuleAccessDefinition ANALYSIS_SERVICE_PRODUCT_EXPORT = new SubModuleAccessDefinition(
            "analysis_serviceproduct_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.ServiceProductExport);

    /**
     * These use the same keys as ServiceItemAccess, including "editVariantPeriod" behind
     * EDIT_VARIANT. Each class still declares its own instances.
     */
    public static final DtoField<Boolean> EDIT_VARIANT = field("editVariantPeriod", simpleType(Boolean.class));
    public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));
    public static final DtoField<Boolean> REMOVE_VARIANT = field("deleteVariant", simpleType(Boolean.class));
    public static final DtoField<Boolean> EDIT_OLD_VARIANT = field("editOldVariant", simpleType(Boolean.class));

    /**
     * Uses the key "redraftservice", which differs from the "redraftrecipe" right of the service
     * item module.
     */
    public static final DtoField<Boolean> REDRAFT_SERVICE = field("redraftservice", simpleType(Boolean.class));

    /**
     * No entry is looked up by position afterwards, so the field list can be reordered without
     * breaking anything here.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {

        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SERVICE_PRODUCT);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SERVICE_PRODUCT_EXPORT));
        // Each data right holds only its access right. ADD, DELETE and RESTORE are granted just as
        // in the service item module.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // delete
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // restore
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // Product-level fields (customer, period) are mixed with variant-level fields in one flat
        // list.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.customerProductNumber));

        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductComplete_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.state));

        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.salesPrice));
        // Like usedRecipes, this entry passes true, the same flag ServiceItemAccess sets on the
        // entries it nests sub-fields under. No sub-fields are added here.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.taxRates, true));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.deliveryAirport));

        // rezepte
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductVariantComplete_.usedRecipes, true));

        // The Boolean pseudo-fields become grantable field rights alongside real DTO fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT_SERVICE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));

        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));

        // hourlyWork and fixWork are product-level fields, not variant fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductComplete_.hourlyWork));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ServiceProductComplete_.fixWork));

        return d;
    }

}
