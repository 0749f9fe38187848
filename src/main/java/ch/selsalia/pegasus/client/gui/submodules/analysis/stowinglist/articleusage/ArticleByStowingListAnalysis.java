/*
 * Opens the article usage analysis for stowing list templates as an inner popup at the preferred
 * smart-screen size, centred on the screen. The popup's title is the submodule's name. It also
 * reports the submodule definition for that same access key, so the title and the definition stay
 * consistent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglist.articleusage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class ArticleByStowingListAnalysis extends AnalysisSmartExternalOpenTool<StowingListTemplateLight> {
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(StowingListAccess.ANALYSIS_STOWING_LIST_ARTICLE_USAGE));
		ArticleByStowingListAnalysisComponentNew widget = new ArticleByStowingListAnalysisComponentNew(this);
		// The widget is stored in insert so the tool keeps a reference to the content it shows.
		this.insert = widget;
		setView(widget, pop);
		// The popup is shown only after setView has placed the widget, so it opens with its
		// content already in place.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
	}
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StowingListAccess
				.getSubModuleDefinition(
						StowingListAccess.ANALYSIS_STOWING_LIST_ARTICLE_USAGE);
	}
}
