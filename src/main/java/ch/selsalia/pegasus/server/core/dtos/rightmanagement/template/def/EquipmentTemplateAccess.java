/*
 * Declares the equipment template module and builds its right-management definition. The
 * definition has the add, delete and restore data rights, three print or export sub-modules, and
 * field rights over both the template and its variants. Besides the metamodel fields, five Boolean
 * fields are declared here with the field and simpleType helpers so that variant operations get
 * their own field rights. getAccessDefinition creates a new ModuleDefinitionComplete on each call
 * and fills data rights, sub-modules and field rights in that order.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class EquipmentTemplateAccess extends Access<EquipmentTemplateComplete> {

    public static final AccessDefinitionComplete MODULE_EQUIPMENT_TEMPLATE = new AccessDefinitionComplete(
        "equipmentTemplate", "Equipment Template");

    /**
     * Print sub-module labelled Products, next to the ANALYSIS_EXPORT sub-module that exports the
     * same products.
     */
    public static final SubModuleAccessDefinition PRINT_EQUIPMENT_TEMPLATE = new SubModuleAccessDefinition(
        "print_equipment_template", SubModuleTypeE.PRINT, "Products");

    public static final SubModuleAccessDefinition ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS = new SubModuleAccessDefinition(
        "analysis_equipment_template_products", SubModuleTypeE.ANALYSIS_EXPORT, "Export Products");

    /**
     * Export of the template itself, told apart from the products export by its key and its
     * ANALYSIS_EXPORT_SIMPLE type.
     */
    public static final SubModuleAccessDefinition ANALYSIS_EQUIPMENT_TEMPLATE = new SubModuleAccessDefinition(
        "analysis_equipment_template", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export Template");

    /**
     * Each of these Boolean fields is keyed by its string, not its constant name: EDIT_VARIANT is
     * stored as editVariantPeriod and REMOVE_VARIANT as deleteVariant.
     */
    public static final DtoField<Boolean> EDIT_VARIANT = EquipmentTemplateAccess.field("editVariantPeriod", EquipmentTemplateAccess.simpleType(Boolean.class));

    public static final DtoField<Boolean> ADD_VARIANT = EquipmentTemplateAccess.field("addVariant", EquipmentTemplateAccess.simpleType(Boolean.class));

    public static final DtoField<Boolean> REMOVE_VARIANT = EquipmentTemplateAccess.field("deleteVariant", EquipmentTemplateAccess.simpleType(Boolean.class));

    public static final DtoField<Boolean> EDIT_OLD_VARIANT = EquipmentTemplateAccess.field("editOldVariant", EquipmentTemplateAccess.simpleType(Boolean.class));

    public static final DtoField<Boolean> REDRAFT = EquipmentTemplateAccess.field("redraft", EquipmentTemplateAccess.simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE);

        // Each DataRightsE value gets its own DataRightDefinitionComplete; this is the same ADD,
        // DELETE and RESTORE set that DriverAccess registers.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // Sub-modules are added after the data rights and in declaration order.
        d.getSubModules().add(getSubModuleDefinition(PRINT_EQUIPMENT_TEMPLATE));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_EQUIPMENT_TEMPLATE_PRODUCTS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_EQUIPMENT_TEMPLATE));

        // Template-level fields, taken from EquipmentTemplateComplete_.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EquipmentTemplateComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EquipmentTemplateComplete_.eligibleLocations));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EquipmentTemplateComplete_.galleyEquipmentType));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EquipmentTemplateComplete_.period));

        // Variant-level fields from EquipmentTemplateVariantComplete_ follow, with the REDRAFT
        // field placed between the variant state and name.
        d.getFieldRights()
            .add(new DataFieldDefinitionComplete(EquipmentTemplateVariantComplete_.state));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REDRAFT));
        d.getFieldRights()
            .add(new DataFieldDefinitionComplete(EquipmentTemplateVariantComplete_.name));
        d.getFieldRights().add(
            new DataFieldDefinitionComplete(EquipmentTemplateVariantComplete_.validityPeriod));
        // The remaining variant operation fields close the list, after all the metamodel fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(REMOVE_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));

        return d;
    }

}
