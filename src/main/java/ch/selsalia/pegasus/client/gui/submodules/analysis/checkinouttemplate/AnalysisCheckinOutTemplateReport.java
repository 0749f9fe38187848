/*
 * Opens the check-in/out template article export in a popup. execute builds a fresh
 * AnalysisCheckInOutTemplateComponent bound to this tool, records it as the inserted view,
 * attaches it to the popup, and centres the popup at the preferred smart-screen size. One access
 * constant supplies both the popup title and the submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.checkinouttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckInOutTemplateAccess;

import java.awt.Component;

public class AnalysisCheckinOutTemplateReport extends AnalysisSmartExternalOpenTool<GroupCheckinoutTemplateLight> {

	public AnalysisCheckinOutTemplateReport() {
		super();

	}

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The first argument is null here, whereas the other analysis tools pass the component
		// comp.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT));
		AnalysisCheckInOutTemplateComponent widget = new AnalysisCheckInOutTemplateComponent(this);
		// The field is set before setView runs, so insert already refers to the new widget when
		// the view is attached.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return GroupCheckInOutTemplateAccess.getSubModuleDefinition(GroupCheckInOutTemplateAccess.ANALYSIS_CHECK_IN_OUT_GROUP_TEMPLATE_ARTICLE_EXPORT);
	}

}
