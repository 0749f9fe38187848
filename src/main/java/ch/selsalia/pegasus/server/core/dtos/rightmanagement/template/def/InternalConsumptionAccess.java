/*
 * Builds the right template for internal consumption records: the module key, five sub-module
 * entries and one Boolean switch, all static constants, plus getAccessDefinition, which puts them
 * together. Each call to that method creates a new ModuleDefinitionComplete, adds all five
 * sub-modules through getSubModuleDefinition, a single ADD data right, and field rights for the
 * InternalConsumptionComplete_ attributes together with the switch.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class InternalConsumptionAccess extends Access<InternalConsumptionLight> {

    /**
     * The module label is a literal string, while the sub-module labels below come from Words
     * constants.
     */
    public static final AccessDefinitionComplete MODULE_INTERNAL_CONSUMPTION = new AccessDefinitionComplete(
            "internalConsumption", "Internal Consumption");

    /**
     * Sub-module labels are Words entries rather than literal text; the key string and the
     * SubModuleTypeE kind are given directly.
     */
    public static final SubModuleAccessDefinition ANALYSIS_INTERNAL_CONSUMPTION_EXPORT = new SubModuleAccessDefinition(
            "analysis_internal_consumption_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, Words.InternalConsumptionExport);

    public static final SubModuleAccessDefinition ANALYSIS_INTERNAL_CONSUMPTION_DETAILS = new SubModuleAccessDefinition(
            "analysis_internal_consumption_details", SubModuleTypeE.ANALYSIS_EXPORT, Words.InternalConsumptionDetails);

    public static final SubModuleAccessDefinition EXPORT_INTERNAL_CONSUMPTION_DETAILS = new SubModuleAccessDefinition(
            "export_internal_consumption_details", SubModuleTypeE.PRINT, Words.Articles);

    public static final SubModuleAccessDefinition ANALYSIS_UN_INVOICED_ITEMS = new SubModuleAccessDefinition(
            "analysis_uninvoiced_items", SubModuleTypeE.ANALYSIS_EXPORT, Words.UninvoicedItems);
    
    public static final SubModuleAccessDefinition PRINT_DELIVERY_SHEET = new SubModuleAccessDefinition(
            "print_internal_consumption_delivery_sheet", SubModuleTypeE.PRINT, Words.DeliverySlip);

    /** fields */
    public static final DtoField<Boolean> RE_PERFORM_TRANSACTIONS = field("reperformTransaction",
            simpleType(Boolean.class));

    /**
     * RE_PERFORM_TRANSACTIONS, declared just above with field and simpleType(Boolean.class), is
     * the one field right here not taken from InternalConsumptionComplete_.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_INTERNAL_CONSUMPTION);

        // Sub-modules are added in a different order from their declarations; every one of the
        // five constants is added once.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INTERNAL_CONSUMPTION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_INTERNAL_CONSUMPTION_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_INTERNAL_CONSUMPTION_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_DELIVERY_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_UN_INVOICED_ITEMS));
        
        // As in the incident log template, ADD is the only data right entry created, via the
        // no-argument constructor followed by setAccessRight.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.customer));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.consumptionDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.salesPrice));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.count));
        // The switch is added between count and movementDetailInformation, so its place among the
        // field rights follows this add order.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RE_PERFORM_TRANSACTIONS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.movementDetailInformation));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.department));
        d.getFieldRights().add(new DataFieldDefinitionComplete(InternalConsumptionComplete_.process));
        

        // Returns the newly built definition; nothing is stored on the class.
        return d;
    }
}
