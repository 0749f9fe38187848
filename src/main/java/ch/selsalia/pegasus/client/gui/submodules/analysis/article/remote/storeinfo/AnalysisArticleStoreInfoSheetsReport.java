/*
 * Opens the article store info sheets analysis in a popup. execute builds the popup, titles it
 * with the submodule name, places an AnalysisArticleStoreInfoSheetsComponent in it, shows it at
 * the preferred size, and only then loads the component's report types. getSubModuleDefinition
 * returns the access definition under the same submodule key.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.storeinfo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisArticleStoreInfoSheetsReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The first argument here is null, not comp, but comp is still passed when the popup is
		// shown.
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS));
		AnalysisArticleStoreInfoSheetsComponent widget = new AnalysisArticleStoreInfoSheetsComponent(this);
		// The widget is kept in insert before the view is set and the popup shown.
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are loaded as the last step, after the popup is already visible.
		widget.loadReportTypes();

	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {

		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_STORE_INFO_SHEETS);
	}

}
