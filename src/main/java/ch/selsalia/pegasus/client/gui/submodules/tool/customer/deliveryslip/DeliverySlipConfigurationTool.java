/*
 * Opens a delivery slip configuration view for the customer carried by this tool inside a
 * screen-centred inner pop-up, and links the tool to the delivery slip entry of the customer
 * access definitions.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.deliveryslip;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class DeliverySlipConfigurationTool extends DtoSmartExternOpenTool<CustomerLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The title comes from the same access entry that getSubModuleDefinition resolves, so the
        // caption and the submodule definition refer to one entry.
        pop.setAttributes(comp, true, true, CustomerAccess.TOOL_DELIVERY_SLIP_CONFIGURATION.getDisplayName());
        DeliverySlipConfigurationToolComponent r =
            new DeliverySlipConfigurationToolComponent(this.transferObject.getDto());
        // The view component is kept in the inherited insert field before setView attaches it to
        // the pop-up.
        this.insert = r;
        setView(r, pop);
        // The pop-up size comes from the inherited preferredSmartScreenPopupSize.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
            this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CustomerAccess.getSubModuleDefinition(CustomerAccess.TOOL_DELIVERY_SLIP_CONFIGURATION);
    }

}
