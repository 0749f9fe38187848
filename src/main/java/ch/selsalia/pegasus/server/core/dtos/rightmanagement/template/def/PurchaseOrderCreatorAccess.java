/*
 * Defines the purchase order creator module key and label, and a builder that yields a definition
 * carrying only that module.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class PurchaseOrderCreatorAccess extends Access<PurchaseOrderLight> {

    public static final AccessDefinitionComplete MODULE_PURCHASE_ORDER_CREATOR = new AccessDefinitionComplete(
            "purchaseOrderCreator", "Purchase Order Creator");

    /**
     * Each call returns a new definition built from the module constant alone; no sub-modules,
     * data rights or field rights are added.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_ORDER_CREATOR);

        return d;
    }

}
