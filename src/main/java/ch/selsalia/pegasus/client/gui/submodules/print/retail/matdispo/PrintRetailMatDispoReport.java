/*
 * Opens the material disposition popup for the flight node carried by the tool's transfer object.
 * execute sets up a popup with no parent component, titled with the retail material disposition
 * submodule name. It builds the component for that node, stores it as the insert and attaches it
 * with setView. It then shows the popup centred at the preferred smart-screen size with
 * PopupType.NORMAL. getSubModuleDefinition ties the tool to the same rights entry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class PrintRetailMatDispoReport extends DtoSmartExternOpenTool<FlightLight> {
    
    @Override
    public void execute(final Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(RetailAccess.PRINT_RETAIL_MATERIAL_DISPOSITION));
	Node<FlightLight> node = this.transferObject.getNode();
	PrintRetailMatDispoComponent widget = new PrintRetailMatDispoComponent(node);
	this.insert = widget;
	setView(widget, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	// Called only once the popup is shown and the component is attached to it.
	widget.loadReportTypes();
    }
    
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return RetailAccess.getSubModuleDefinition(RetailAccess.PRINT_RETAIL_MATERIAL_DISPOSITION);
    }
    
}
