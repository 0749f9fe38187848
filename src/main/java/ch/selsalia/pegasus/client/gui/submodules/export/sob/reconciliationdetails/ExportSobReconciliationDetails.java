/*
 * Opens a popup that exports reconciliation details for the flight carried by the tool's transfer
 * object. execute sets the shared inner popup's title from the reconciliation submodule name,
 * wraps the DTO in a new component and records it in insert. It then attaches the component as the
 * view and centres the popup at the preferred smart-screen size. Report types load only after
 * that. getSubModuleDefinition exposes the access definition tied to the same submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.sob.reconciliationdetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import java.awt.Component;

public class ExportSobReconciliationDetails extends DtoSmartExternOpenTool<FlightLight> {

	@Override
	public void execute(final Component comp) {
		final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop
				.setAttributes(comp, true, true, AppModulesUtils
						.getSubModuleName(SalesOnBoardAccess.EXPORT_SOB_RECONCILIATION_DETAIL));
		ExportSobReconciliationDetailsComponent r = new ExportSobReconciliationDetailsComponent(transferObject
				.getDto());
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp);
		// This is called once the component is attached and the popup is showing, so the
		// report-type load targets a visible view.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SalesOnBoardAccess.getSubModuleDefinition(SalesOnBoardAccess.EXPORT_SOB_RECONCILIATION_DETAIL);
	}

}
