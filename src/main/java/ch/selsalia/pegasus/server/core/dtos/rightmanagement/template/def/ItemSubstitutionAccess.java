/*
 * Describes the rights on the item substitution module over ItemSubstitutionLight: three
 * sub-modules, the add and delete data rights, and eight field rights. getAccessDefinition
 * assembles these from the static constants into a new ModuleDefinitionComplete on each call. It
 * adds sub-modules first, then data rights, then field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

/**
 * Right template for the item substitution module on ItemSubstitutionLight.
 */
public class ItemSubstitutionAccess extends Access<ItemSubstitutionLight> {

    public static final AccessDefinitionComplete MODULE_ITEM_SUBSTITUTION = new AccessDefinitionComplete("item_substitution",
            "Item Substitution");

    /**
     * There are two ANALYSIS_EXPORT sub-modules and one EXPORT sub-module. Each key carries its
     * type prefix, which is why the details entry exists twice: once under analysis_ and once
     * under export_.
     */
    public static final SubModuleAccessDefinition ANALYSIS_ITEM_SUBSTITUTION_DETAILS = new SubModuleAccessDefinition(
            "analysis_item_substitution_details", SubModuleTypeE.ANALYSIS_EXPORT, "Item Substitution Details");

    public static final SubModuleAccessDefinition ANALYSIS_ITEM_SUBSTITUTION_EXPORT = new SubModuleAccessDefinition(
            "analysis_item_substitution_export", SubModuleTypeE.ANALYSIS_EXPORT, "Item Substitution Export");

    public static final SubModuleAccessDefinition EXPORT_ITEM_SUBSTITUTION_DETAILS = new SubModuleAccessDefinition(
            "export_item_substitution_details", SubModuleTypeE.EXPORT, "Item Substitution Details");

    /**
     * Boolean right named editApprovedFlight, declared through the inherited field helper. It
     * reaches the module only because getAccessDefinition adds it after the metamodel attributes.
     */
    public static final DtoField<Boolean> EDIT_APPROVED_FLIGHT = field("editApprovedFlight", simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ITEM_SUBSTITUTION);
        // The three sub-modules are added in declaration order through the inherited
        // getSubModuleDefinition.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ITEM_SUBSTITUTION_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ITEM_SUBSTITUTION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_ITEM_SUBSTITUTION_DETAILS));

        // ADD and DELETE data rights, each in its own DataRightDefinitionComplete.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // Four attributes from ItemSubstitutionLight_, then three from ItemSubstitutionComplete_,
        // each group in alphabetical order, then the local field: eight field rights in all.
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionLight_.date));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionLight_.department));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionLight_.user));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionComplete_.comment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ItemSubstitutionComplete_.substitutions));
        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_APPROVED_FLIGHT));
        return d;
    }

}
