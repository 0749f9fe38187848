/*
 * Opens the article slow mover analysis. execute creates the shared inner popup, titles it from
 * the slow mover submodule name and inserts an AnalysisArticleSlowMoverComponent. It records that
 * component as the inherited insert before setView. getSubModuleDefinition uses the same access
 * constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.slowmover;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleSlowMoverReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Passes null as the first attribute, where the revenue and snapshot tools pass the
		// caller's component.
		pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_SLOW_MOVER));
		AnalysisArticleSlowMoverComponent widget = new AnalysisArticleSlowMoverComponent(this);
		insert = widget;
		setView(widget, pop);
		// This overload also takes PopupType.NORMAL, which the revenue and snapshot tools do not
		// pass.
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_SLOW_MOVER);
	}
}
