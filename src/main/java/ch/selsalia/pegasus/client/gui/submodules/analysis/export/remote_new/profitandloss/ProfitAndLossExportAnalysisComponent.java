/*
 * Option panel for the profit and loss export, which only supplies the report type ProfitAndLoss
 * and adds no options of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.profitandloss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProfitAndLossExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProfitAndLossLight> {

	private static final long serialVersionUID = 1L;

	public ProfitAndLossExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProfitAndLossLight> subProv) {
		super(subProv);
	}

	/**
	 * Adds nothing; because getReportConfiguration is not overridden here, the inherited one is
	 * used.
	 */
	@Override
	public void addOptionItems() {

	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.ProfitAndLoss;
	}

}
