/*
 * Configures the generic asynchronous export for check-in groups. It adds no option items, and
 * getReportType selects the GroupedCheckInDetails report type for AsyncSimpleExportPopupInsert to
 * use.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;

public class ArticleGroupedCheckinDetailsExportAnalysisComponent
		extends
		AsyncSimpleExportPopupInsert<StockCheckinGroupLight> {

	private static final long serialVersionUID = 1L;

	public ArticleGroupedCheckinDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockCheckinGroupLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.GroupedCheckInDetails;
	}

}
