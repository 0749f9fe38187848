/*
 * Defines the rights template for OPRP05 configuration records: a module key, one analysis-action
 * sub-module and a factory that assembles them. getAccessDefinition creates a new
 * ModuleDefinitionComplete and adds the sub-module through the inherited getSubModuleDefinition.
 * It then grants ADD, DELETE and RESTORE data rights as three separate objects and registers 21
 * field rights taken from the OPRP05ConfigComplete_ metamodel. Each call yields independent
 * definition objects; only the static constants are shared between calls.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Typed on OPRP05ConfigComplete, the same DTO whose metamodel class OPRP05ConfigComplete_ supplies
 * the field rights below.
 */
public class OPRP05ConfigAccess extends Access<OPRP05ConfigComplete> {

    public static final AccessDefinitionComplete OPRP05_CONFIG_MODULE = new AccessDefinitionComplete("oprp_config", "OPRP05 Config");

    /**
     * The only sub-module of this module, of type ANALYSIS_ACTION.
     */
    public static final SubModuleAccessDefinition ANALYSIS_OPRP05_GENERATE = new SubModuleAccessDefinition("analysis_oprp05_generate", SubModuleTypeE.ANALYSIS_ACTION, "Update OPRP05");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(OPRP05_CONFIG_MODULE);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP05_GENERATE));

        // Each right gets its own DataRightDefinitionComplete holding a single DataRightsE value.
        // Reusing one object and calling setAccessRight again would leave the list holding that
        // same object twice, carrying only the last value set.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        // Field rights reference metamodel attributes of OPRP05ConfigComplete_ rather than string
        // keys. A DTO property missing from this list gets no field right in this module.
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.operationDays));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.validity));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.halal));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.productionDays));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.department));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.customers));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.allCustomers));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.cabinClasses));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.flightCategory));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.useDefaultDepartment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.usePreProcessDepartment));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.oprp05MergeProductsByIngredients));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.includeSPML));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.includeAdditional));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.includeAlaCarte));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.includeRegularProduct));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.includeStandards));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.active));
        // useSpotCheckMail and spotCheckMail are registered as separate rights, so the flag and
        // the mail field can be granted independently.
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.useSpotCheckMail));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05ConfigComplete_.spotCheckMail));

        return d;
    }
}
