/*
 * Content for the Migros transfer export popup. It reuses the shared asynchronous export insert
 * unchanged, declares no option items and always answers MigrosTransfer as its report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.migros;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class MigrosTransferAnalysisComponent extends AsyncSimpleExportPopupInsert<MigrosDataComplete> {

	private static final long serialVersionUID = 1L;

	public MigrosTransferAnalysisComponent(AnalysisSmartExternalOpenTool<MigrosDataComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
	}

	/**
	 * The only difference from the details component is this returned constant;
	 * MigrosTransferDetails is used there.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.MigrosTransfer;
	}

}
