/*
 * Builds the rights template for the jobs module, typed on StoreLight. It holds a module constant,
 * one print sub-module and four action sub-modules, each exposed as a public static constant.
 * getAccessDefinition creates a new ModuleDefinitionComplete from MODULE_JOB and appends every
 * sub-module through the inherited getSubModuleDefinition. A constant declared here only reaches
 * the definition if it is also added there.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

public class JobAccess extends Access<StoreLight> {

    public final static AccessDefinitionComplete MODULE_JOB = new AccessDefinitionComplete("jobs", "Jobs");

    /**
     * The only PRINT sub-module in this class; the remaining four are ACTION.
     */
    public final static SubModuleAccessDefinition PRINT_PRODUCTION_SHEETS = new SubModuleAccessDefinition(
            "print_jobs_production_sheets", SubModuleTypeE.PRINT, "Production Sheets");

    public final static SubModuleAccessDefinition ACTION_PROCESS_START = new SubModuleAccessDefinition(
            "action_jobs_start_process", SubModuleTypeE.ACTION, "Start Job");

    public final static SubModuleAccessDefinition ACTION_PROCESS_DONE = new SubModuleAccessDefinition(
            "action_jobs_process_done", SubModuleTypeE.ACTION, "Produced");

    public final static SubModuleAccessDefinition ACTION_PREPARE_ARTICLE_PB = new SubModuleAccessDefinition(
            "action_jobs_prepare_article", SubModuleTypeE.ACTION, "Prepare Article PB");

    /**
     * Differs from ACTION_PREPARE_ARTICLE_PB only in its key and label; both are typed ACTION.
     */
    public final static SubModuleAccessDefinition ACTION_PREPARE_ARTICLE_CB = new SubModuleAccessDefinition(
            "action_jobs_prepare_article_cp", SubModuleTypeE.ACTION, "Prepare Article CB");

    /**
     * Each call constructs a new ModuleDefinitionComplete. It adds the five sub-modules in the
     * same order the constants are declared and returns the result.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_JOB);
        d.getSubModules().add(getSubModuleDefinition(PRINT_PRODUCTION_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(ACTION_PROCESS_START));
        d.getSubModules().add(getSubModuleDefinition(ACTION_PROCESS_DONE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_PREPARE_ARTICLE_PB));
        d.getSubModules().add(getSubModuleDefinition(ACTION_PREPARE_ARTICLE_CB));
        return d;
    }

}
