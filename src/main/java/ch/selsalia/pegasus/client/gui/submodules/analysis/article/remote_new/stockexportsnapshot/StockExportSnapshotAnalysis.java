/*
 * Opens the article stock snapshot export analysis. execute builds the shared inner popup, titled
 * from the stock snapshot submodule name, and places a StockExportSnapshotAnalysisComponent inside
 * it. The component is stored in the inherited insert field and passed to setView before the popup
 * is shown centred at the preferred smart size. getSubModuleDefinition uses the same access
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockexportsnapshot;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class StockExportSnapshotAnalysis  extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	
	@Override
	public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SNAPSHOT));
        StockExportSnapshotAnalysisComponent r = new StockExportSnapshotAnalysisComponent(this);
        // insert is assigned before setView, matching the order the other analysis tools follow.
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_STOCK_SNAPSHOT);
	}

}
