/*
 * Opens the delivery list print popup for stores. execute creates a PrintDeliveryListComponent,
 * registers it as both insert and view, and shows it centred as a normal popup. Only after that
 * does it load the report types into the shown component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.deliverylist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

import java.awt.Component;

public class PrintDeliveryListReport extends AnalysisSmartExternalOpenTool<StoreLight> {

	@Override
	public void execute( Component comp ) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The title comes from the same ANALYSIS_FLIGHT_DELIVERY_LIST key that
		// getSubModuleDefinition uses, so renaming one means updating both.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST));
		PrintDeliveryListComponent widget = new PrintDeliveryListComponent();
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
		// loadReportTypes runs after the popup is shown, so the component is already placed in the
		// popup when the report types are fetched.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.ANALYSIS_FLIGHT_DELIVERY_LIST);
	}

}
