/*
 * Opens the retail invoice print dialog for the selected flight row when a non-null component is
 * given. The popup is titled with the print-retail-invoice sub-module name and hosts a component
 * built from the row's node and model. Report types are loaded only after the popup has been
 * shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice;

import ch.selsalia.pegasus.client.gui.hud.externopentool.RowSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;

import java.awt.Component;

public class PrintRetailInvoiceReport extends RowSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(Component comp) {
		if (comp != null) {
			InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
			pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(RetailAccess.PRINT_RETAIL_INVOICE));
			PrintRetailInvoiceComponent component = new PrintRetailInvoiceComponent(
					this.rowTransferObject.getNode(), this.rowTransferObject.getRowModel());

			setView(component, pop);

			pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width,
					preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
			// Called after showPopUpWithinScreenMiddle, so report types load into a dialog that is
			// already on screen.
			component.loadReportTypes();
		}
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RetailAccess.getSubModuleDefinition(RetailAccess.PRINT_RETAIL_INVOICE);
	}
}
