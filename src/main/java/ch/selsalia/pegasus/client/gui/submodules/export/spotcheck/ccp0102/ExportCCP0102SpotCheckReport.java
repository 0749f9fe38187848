/*
 * Opens the CCP0102 export popup for the review held by the tool's transfer object. It builds an
 * ExportCCP0102SpotCheckComponent, shows it in a centred inner popup titled with the export
 * submodule's name, then loads the report types. getSubModuleDefinition ties the tool to that same
 * export submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

import java.awt.Component;

public class ExportCCP0102SpotCheckReport extends DtoSmartExternOpenTool<CCP0102SpotCheckReviewLight> {

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS));
	ExportCCP0102SpotCheckComponent r = new ExportCCP0102SpotCheckComponent(this.transferObject.getDto());
	this.insert = r;
	setView(r, pop);
	pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this,
		comp);
	// Report types are loaded only after the popup has been shown, once the view is attached to
	// it.
	r.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return CCP0102MeasurementAccess.getSubModuleDefinition(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS);
    }



}
