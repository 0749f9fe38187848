/*
 * Opens one customer's EDW invoice configuration editor in a popup. execute wraps the customer DTO
 * from the transfer object in an EDWInvoiceConfigurationToolComponent, keeps it as insert, and
 * sets it as the popup view. It then centres the popup at the preferred smart-screen size.
 * getSubModuleDefinition ties the tool to the EDW_INVOICE_CONFIGURATION access entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.edwconfig;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomerAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Component;

public class EDWInvoiceConfigurationTool extends DtoSmartExternOpenTool<CustomerLight> {

        @Override
        public void execute(final Component comp) {
                InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
                pop.setAttributes(comp, true, true,
                        CustomerAccess.EDW_INVOICE_CONFIGURATION.getDisplayName());
                EDWInvoiceConfigurationToolComponent component = new EDWInvoiceConfigurationToolComponent(
                                transferObject.getDto());
                this.insert = component;
                setView(component, pop);
                pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
                                preferredSmartScreenPopupSize.height, this, comp);
        }

        @Override
        public SubModuleDefinitionComplete getSubModuleDefinition() {
                // Uses the same CustomerAccess entry whose display name titles the popup in
                // execute.
                return CustomerAccess.getSubModuleDefinition(CustomerAccess.EDW_INVOICE_CONFIGURATION);
        }

}
