/*
 * Builds the knife transaction rights template on KnifeTransactionComplete. It has two
 * ANALYSIS_EXPORT sub-modules and no data or field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;

public class KnifeTransactionAccess extends Access<KnifeTransactionComplete> {

    public final static AccessDefinitionComplete MODULE_KNIFE_TRANSACTION = new AccessDefinitionComplete(
            "knife_transaction", "Knife Transaction");

    public final static SubModuleAccessDefinition ANALYSIS_KNIFE_TRANSACTION_EXPORT = new SubModuleAccessDefinition(
            "analysis_knife_transaction", SubModuleTypeE.ANALYSIS_EXPORT, "Transactions");

    /**
     * Has the same constant name and label as KnifeAccess.ANALYSIS_KNIFE_USAGE but a different
     * key. A static import of both would be ambiguous, so refer to it qualified with the class
     * name.
     */
    public final static SubModuleAccessDefinition ANALYSIS_KNIFE_USAGE = new SubModuleAccessDefinition(
            "analysis_knife_transaction_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Usage");

    /**
     * Builds a new definition with the transaction export added first and the usage analysis
     * second.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_KNIFE_TRANSACTION);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KNIFE_TRANSACTION_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KNIFE_USAGE));

        return d;
    }

}
