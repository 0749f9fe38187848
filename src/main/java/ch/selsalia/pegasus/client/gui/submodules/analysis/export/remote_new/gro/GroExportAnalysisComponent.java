/*
 * Export component for GateRetailOnboardImportLight items. It has no option items and its report
 * type is fixed to GateRetailOnBoard.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.gro;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class GroExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<GateRetailOnboardImportLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the creating tool to the base class; the generic type must be
	 * GateRetailOnboardImportLight on both sides.
	 */
	public GroExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<GateRetailOnboardImportLight> subProv) {
		super(subProv);
	}

	/**
	 * Adds nothing, so no export options appear.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Returns a constant, so the report type never varies.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.GateRetailOnBoard;
	}

}
