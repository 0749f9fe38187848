/*
 * Declares the FELFEL box delivery module; its definition holds only the module itself, and no
 * sub-modules, data rights or field rights are added.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class FelFelBoxDeliveryAccess extends Access<FelFelReusableBoxComplete> {

    /**
     * Key and label that identify this module in the definition built below.
     */
    public static final AccessDefinitionComplete MODULE_FELFEL_BOX_DELIVERY = new AccessDefinitionComplete(
        "felfel_box_delivery_module", "FELFEL Box Delivery");

    public static ModuleDefinitionComplete getAccessDefinition() {
        return new ModuleDefinitionComplete(MODULE_FELFEL_BOX_DELIVERY);
    }

}
