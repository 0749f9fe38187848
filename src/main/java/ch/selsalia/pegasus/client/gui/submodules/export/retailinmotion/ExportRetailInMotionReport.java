/*
 * Opens the retail-in-motion export from a tool action. It builds an ExportRetailInMotionComponent
 * for the DTO held in transferObject, shows it centred in the shared InnerPopUp2, then loads the
 * report types. The popup name and the access definition both come from EXPORT_RETAIL_IN_MOTION.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailInMotionAccess;

import java.awt.Component;

public class ExportRetailInMotionReport extends DtoSmartExternOpenTool<RetailInMotionDataImportLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils
			.getSubModuleName(RetailInMotionAccess.EXPORT_RETAIL_IN_MOTION));
		ExportRetailInMotionComponent r = new ExportRetailInMotionComponent(
			transferObject.getDto());
		// insert keeps the component so the tool can reach the view it opened.
		this.insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
			this.preferredSmartScreenPopupSize.height, this, comp);
		// Report types are loaded only once the popup is attached and visible.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return RetailInMotionAccess
			.getSubModuleDefinition(RetailInMotionAccess.EXPORT_RETAIL_IN_MOTION);
	}
}
