/*
 * Export popup insert for grouped stock check-ins. It requests the ArticleGroupedCheckIn report
 * type and defines no option items, relying on AsyncSimpleExportPopupInsert for the rest.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

public class ArticleGroupedCheckInExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StockCheckinGroupLight> {

	private static final long serialVersionUID = 1L;

	public ArticleGroupedCheckInExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockCheckinGroupLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.ArticleGroupedCheckIn;
	}

}
