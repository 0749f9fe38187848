/*
 * Builds the manual purchase order creator rights template on PurchaseOrderLight, with only a
 * module constant.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class ManualPurchaseOrderCreatorAccess extends Access<PurchaseOrderLight> {

    public final static AccessDefinitionComplete MODULE_MANUAL_PURCHASE = new AccessDefinitionComplete("manualPurchase",
            "Manual Purchase Order Creator");

    /**
     * The returned definition carries just MODULE_MANUAL_PURCHASE; no sub-modules, data rights or
     * field rights are added to it.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MANUAL_PURCHASE);

        return d;
    }

}
