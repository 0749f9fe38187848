/*
 * Action that opens the stowing-usage analysis. execute takes the shared inner popup and titles it
 * with the submodule name. It builds the analysis component with this tool as its provider, keeps
 * it as insert, wires it in with setView and shows it centred at the preferred smart-screen size.
 * getSubModuleDefinition uses the same access constant as the title, so the title and the
 * definition always name the same submodule.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.usage.stowing;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleDirectlyInStowingReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Unlike the sibling tools, the first attribute is null here; the calling component is
		// passed only to the show call.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING));
		AnalysisArticleDirectlyInStowingComponent widget = new AnalysisArticleDirectlyInStowingComponent(this);
		// The widget is both kept in insert and handed to setView with the popup.
		this.insert = widget;
		this.setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp,
				PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_DIRECTLY_IN_STOWING);
	}

}
