/*
 * Popup body shared by both the CB and the PB grouped-movement export tools. It passes the opener
 * to the asynchronous export insert and adds no options. It always returns StockMovement, so both
 * tools request the same report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.movement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

public class ArticleGroupedMovementExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StockMovementGroupLight> {

	private static final long serialVersionUID = 1L;

	public ArticleGroupedMovementExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockMovementGroupLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		// Changing this constant changes the export of both the CB and the PB tools at once.
		return GenericAnalysisReportType.StockMovement;
	}

}
