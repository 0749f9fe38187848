/*
 * Declares the rights template for the seal tracker module, typed to SealComplete.
 * getAccessDefinition returns a new ModuleDefinitionComplete that holds only the module identity
 * and adds no submodules, data rights or field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;

public class SealAccess extends Access<SealComplete> {
    
    /**
     * The key "sealtracker" and the label "Seal Tracker" identify the module.
     */
    public static final AccessDefinitionComplete MODULE_SEAL_TRACKER = new AccessDefinitionComplete("sealtracker",
                                                                                                    "Seal Tracker");
    
    public static final SubModuleAccessDefinition ANALYSIS_SEAL_EXPORT = new SubModuleAccessDefinition(
                                                                                                       "analysis_seal_export",
                                                                                                       SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
                                                                                                       "Seal Export");
    
    public static ModuleDefinitionComplete getAccessDefinition() {
        // Nothing is added after construction, so the returned definition holds only what the
        // ModuleDefinitionComplete constructor sets up from MODULE_SEAL_TRACKER.
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_SEAL_TRACKER);
        
        return d;
    }
}
