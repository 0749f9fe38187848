/*
 * Builds the rights template of the Safety Stock module. getAccessDefinition creates a
 * ModuleDefinitionComplete from MODULE_SAFETY_STOCK, registers four sub-modules, and grants add,
 * delete and restore. It then adds field rights drawn from both the SafetyStockLight_ and
 * SafetyStockComplete_ metamodels, plus one field declared in this class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class SafetyStockAccess extends Access<SafetyStockLight> {
    public static final AccessDefinitionComplete MODULE_SAFETY_STOCK = new AccessDefinitionComplete("safety_stock", "Safety Stock");

    public static final SubModuleAccessDefinition ANALYSIS_SAFETY_STOCK_EXPORT = new SubModuleAccessDefinition("analysis_safety_stock_export",
        SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Safety Stock Export");
    /**
     * Registered with SubModuleTypeE.ACTION, as is the daily-usage import below, so this module
     * has two ACTION entries, one ANALYSIS_EXPORT_SIMPLE entry and one EXPORT entry.
     */
    public static final SubModuleAccessDefinition ACTION_CALCULATE_SAFET_STOCK = new SubModuleAccessDefinition("action_calculate_safety_stock",
        SubModuleTypeE.ACTION, "Calculate");
    public static final SubModuleAccessDefinition ACTION_IMPORT_USER_DAILY_USAGE = new SubModuleAccessDefinition("action_import_safety_stock_user_daily_usage",
        SubModuleTypeE.ACTION, "Import User Daily Usage");
    public static final SubModuleAccessDefinition EXPORT_SAFETY_STOCK_DETAILS = new SubModuleAccessDefinition("export_safety_stock_details",
        SubModuleTypeE.EXPORT, "Details");

    /**
     * This field belongs to neither SafetyStock metamodel. It is built here with field and
     * simpleType(Boolean.class), which are called unqualified and so resolve through Access.
     * Because it is public and static, other classes can refer to this same DtoField.
     */
    public static final DtoField<Boolean> overrideUsageAmount = field("overrideUsageAmount", simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        // Sub-modules are added before data rights here, the reverse of RetailAccess; the lists
        // are separate, so only the order within each list counts.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SAFETY_STOCK);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_SAFETY_STOCK_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CALCULATE_SAFET_STOCK));
        d.getSubModules().add(getSubModuleDefinition(ACTION_IMPORT_USER_DAILY_USAGE));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_SAFETY_STOCK_DETAILS));

        // All three data rights, add, delete and restore, are granted, as in the Restaurant
        // template.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // name, safetyStockState and calculationPeriod come from SafetyStockLight_, the type
        // argument given to Access, while the next two are SafetyStockComplete_ fields.
        d.getFieldRights().add(new DataFieldDefinitionComplete(SafetyStockLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SafetyStockLight_.safetyStockState));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SafetyStockLight_.calculationPeriod));

        d.getFieldRights().add(new DataFieldDefinitionComplete(SafetyStockComplete_.validityPeriod));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SafetyStockComplete_.useMaxDailyUsage));
        // The locally declared overrideUsageAmount is wrapped exactly like a metamodel field and
        // is the last field right in the list.
        d.getFieldRights().add(new DataFieldDefinitionComplete(overrideUsageAmount));

        return d;
    }

}
