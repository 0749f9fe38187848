/*
 * Opens the export for group check-in/out templates in a popup. execute obtains a popup, titles it
 * from GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT and builds a
 * CheckInOutGroupTemplateExportAnalysisComponent bound to this tool. It then stores the component
 * in insert, attaches it through setView and shows the popup centred at
 * preferredSmartScreenPopupSize. getSubModuleDefinition looks up the definition for the same
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupcheckinouttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;

import java.awt.Component;

public class CheckInOutGroupTemplateExportAnalysis extends AnalysisSmartExternalOpenTool<GroupCheckinoutTemplateLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT));
		CheckInOutGroupTemplateExportAnalysisComponent r = new CheckInOutGroupTemplateExportAnalysisComponent(this);
		// The component is stored in the inherited insert field and attached before showing, so it
		// is in place when the popup appears.
		insert = r;
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
		                this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		// Keyed by the same constant as the popup title, so the title and the returned definition
		// match.
		return GroupCheckInOutTemplateAccess.getSubModuleDefinition(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_EXPORT);
	}

}
