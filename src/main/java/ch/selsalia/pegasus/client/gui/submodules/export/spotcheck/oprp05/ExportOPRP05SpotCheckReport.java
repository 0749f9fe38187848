/*
 * Opens the OPRP05 export popup for the review held by the tool's transfer object. It builds an
 * ExportOPRP05SpotCheckComponent, shows it in a centred inner popup titled with the name of the
 * OPRP05 export submodule, then loads the report types. getSubModuleDefinition looks up a
 * definition using that same export key.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.oprp05;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewLight;

import java.awt.Component;

public class ExportOPRP05SpotCheckReport extends DtoSmartExternOpenTool<OPRP05SpotCheckReviewLight> {

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(OPRP05SpotCheckAccess.EXPORT_SPOT_CHECK));
	ExportOPRP05SpotCheckComponent r = new ExportOPRP05SpotCheckComponent(this.transferObject.getDto());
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
	return CCP0102MeasurementAccess.getSubModuleDefinition(OPRP05SpotCheckAccess.EXPORT_SPOT_CHECK);
    }



}
