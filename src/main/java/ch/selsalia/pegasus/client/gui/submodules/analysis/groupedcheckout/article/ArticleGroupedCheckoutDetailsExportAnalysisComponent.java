/*
 * Provides the export popup insert that both the CB and PB article grouped checkout tools create.
 * It passes the owning tool to AsyncSimpleExportPopupInsert and fixes the report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

public class ArticleGroupedCheckoutDetailsExportAnalysisComponent extends
        AsyncSimpleExportPopupInsert<StockCheckoutGroupLight> {

	private static final long serialVersionUID = 1L;

	public ArticleGroupedCheckoutDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockCheckoutGroupLight> subProv) {
		super(subProv);

	}

	/**
	 * Left empty, so this insert adds no option items of its own.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Both article tools use this insert, so both export the StockCheckoutDetails report.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.StockCheckoutDetails;
	}

}
