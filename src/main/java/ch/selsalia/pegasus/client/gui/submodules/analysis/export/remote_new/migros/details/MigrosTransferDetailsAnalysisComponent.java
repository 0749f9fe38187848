/*
 * Provides the shared asynchronous export insert for the detailed Migros export. It adds nothing
 * to the options area and fixes the report type to MigrosTransferDetails. That constant is the
 * only thing that separates it from the plain Migros transfer component.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class MigrosTransferDetailsAnalysisComponent extends AsyncSimpleExportPopupInsert<MigrosDataComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * The owning tool must work on MigrosDataComplete.
	 */
	public MigrosTransferDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<MigrosDataComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.MigrosTransferDetails;
	}

}
