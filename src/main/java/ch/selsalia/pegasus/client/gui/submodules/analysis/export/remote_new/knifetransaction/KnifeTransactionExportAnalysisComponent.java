/*
 * Export popup content for knife transactions, typed on KnifeTransactionComplete: no option
 * controls, report type KnifeTransaction, everything else inherited from
 * AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifetransaction;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTransactionComplete;

public class KnifeTransactionExportAnalysisComponent extends AsyncSimpleExportPopupInsert<KnifeTransactionComplete> {

	private static final long serialVersionUID = 1L;

	public KnifeTransactionExportAnalysisComponent(AnalysisSmartExternalOpenTool<KnifeTransactionComplete> subProv) {
		super(subProv);

	}

	/**
	 * Empty, so the popup offers no extra options for this export.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Fixed to KnifeTransaction; this constant is what sets this popup apart from the other
	 * exports built on the same base.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.KnifeTransaction;
	}

}
