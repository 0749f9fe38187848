/*
 * Builds the rights template of the Retail inMotion data import module. getAccessDefinition
 * creates a ModuleDefinitionComplete from MODULE_RETAIL_IN_MOTION_DATA_IMPORT, grants the add and
 * delete data rights, registers eight sub-modules of analysis, export and action types, and adds
 * two field rights from the RetailInMotionTransactionDataComplete_ metamodel. The sub-module
 * constants are static and are reused by every call.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionTransactionDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class RetailInMotionAccess extends Access<RetailInMotionDataImportLight> {
    public static final AccessDefinitionComplete MODULE_RETAIL_IN_MOTION_DATA_IMPORT = new AccessDefinitionComplete("retailInMotionDataImport",
        "Retail inMotion");
    /**
     * Several constants reuse a text: this one and EXPORT_RETAIL_IN_MOTION both read
     * "Transactions", and checkout and resolve each exist once as ANALYSIS_ACTION and once as
     * ACTION, so only the keys and types tell these apart.
     */
    public static final SubModuleAccessDefinition ANALYSIS_RETAIL_IN_MOTION = new SubModuleAccessDefinition("retailinmotion_analysis",
        SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");
    public static final SubModuleAccessDefinition ANALYSIS_RETAIL_IN_MOTION_CHECKOUT = new SubModuleAccessDefinition("retailinmotion_analysis_checkout",
        SubModuleTypeE.ANALYSIS_ACTION, "Checkout");
    public static final SubModuleAccessDefinition RESOLVE_RETAIL_IN_MOTION_DATA = new SubModuleAccessDefinition("resolve_retailinmotion_data",
        SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

    public static final SubModuleAccessDefinition ACTION_RETAIL_IN_MOTION_RESOLVE_DATA = new SubModuleAccessDefinition("retailInMotionResolveData",
        SubModuleTypeE.ACTION, "Resolve");
    public static final SubModuleAccessDefinition ACTION_RETAIL_IN_MOTION_CHECKOUT = new SubModuleAccessDefinition("retailInMotionCheckout",
        SubModuleTypeE.ACTION, "Checkout");
    /**
     * Two export entries coexist: this EXPORT one keyed retailinmotion_export, and
     * RETAIL_IN_MOTION_EXPORT keyed retailinmotion_export_default with type
     * ANALYSIS_EXPORT_SIMPLE.
     */
    public static final SubModuleAccessDefinition EXPORT_RETAIL_IN_MOTION = new SubModuleAccessDefinition("retailinmotion_export", SubModuleTypeE.EXPORT,
        "Transactions");
    public static final SubModuleAccessDefinition RETAIL_IN_MOTION_EXPORT = new SubModuleAccessDefinition("retailinmotion_export_default",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Retail inMotion Export");
    /**
     * Its key uses camel case like the other ACTION keys, while the analysis and export keys are
     * lower case with underscores.
     */
    public static final SubModuleAccessDefinition ACTION_MOVE_RIM_TRANSACTIONS = new SubModuleAccessDefinition("retailInMotionMoveToLocation",
        SubModuleTypeE.ACTION, "Move Location");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_RETAIL_IN_MOTION_DATA_IMPORT);

        // Add and delete are granted; no restore right is defined for this module.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // The resolve and checkout sub-modules are each added as an ACTION entry followed by its
        // ANALYSIS_ACTION counterpart, and since each add appends, that is their order in the
        // list.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RETAIL_IN_MOTION));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_RETAIL_IN_MOTION));
        d.getSubModules().add(getSubModuleDefinition(RETAIL_IN_MOTION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RETAIL_IN_MOTION_RESOLVE_DATA));
        d.getSubModules().add(getSubModuleDefinition(RESOLVE_RETAIL_IN_MOTION_DATA));
        d.getSubModules().add(getSubModuleDefinition(ACTION_MOVE_RIM_TRANSACTIONS));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RETAIL_IN_MOTION_CHECKOUT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_RETAIL_IN_MOTION_CHECKOUT));

        // Only a transaction's flight and product carry field rights; the rest of the module is
        // covered by the data rights and sub-modules above.
        d.getFieldRights().add(new DataFieldDefinitionComplete(RetailInMotionTransactionDataComplete_.flight));
        d.getFieldRights().add(new DataFieldDefinitionComplete(RetailInMotionTransactionDataComplete_.product));

        return d;
    }

}
