/*
 * Opens the safety-stock details export from a tool action. It builds an
 * ExportSafetyStockComponent for the DTO held in transferObject, shows it centred in the shared
 * InnerPopUp2, then loads the report types. The popup name and the access definition both come
 * from EXPORT_SAFETY_STOCK_DETAILS.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.safetystock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SafetyStockAccess;

import java.awt.Component;

public class ExportSafetyStockReport extends DtoSmartExternOpenTool<SafetyStockLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
			.getSubModuleName(SafetyStockAccess.EXPORT_SAFETY_STOCK_DETAILS));
		ExportSafetyStockComponent r = new ExportSafetyStockComponent(
			transferObject.getDto());
		// insert keeps the component so the tool can reach the view it opened.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
			this.preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded only after the popup is attached and shown.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return SafetyStockAccess
			.getSubModuleDefinition(SafetyStockAccess.EXPORT_SAFETY_STOCK_DETAILS);
	}
}
