/*
 * Opens the invoice list popup for the flight node carried by the tool's transfer object. execute
 * sets up a popup titled with the retail invoice list submodule name and stores the new component
 * as the insert. It attaches the component with setView and shows the popup centred.
 * getSubModuleDefinition ties the tool to the same rights entry that supplies the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice.history;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class PrintRetailInvoiceListReport extends DtoSmartExternOpenTool<FlightLight> {
    
    @Override
    public void execute(final Component comp) {
	Node<FlightLight> currentNode = this.transferObject.getNode();
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.PRINT_RETAIL_INVOICE_LIST));
	PrintRetailInvoiceListComponent r = new PrintRetailInvoiceListComponent(currentNode);
	this.insert = r;
	setView(r, pop);
	// The width is fixed at 550 while the height comes from the preferred smart-screen popup size.
	pop.showPopUpWithinScreenMiddle(550, this.preferredSmartScreenPopupSize.height, this, comp);
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return RetailAccess.getSubModuleDefinition(RetailAccess.PRINT_RETAIL_INVOICE_LIST);
    }
    
}
