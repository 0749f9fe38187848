/*
 * HACCP spot-check export component with no option items and a fixed report type. The export work
 * itself comes from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.haccpspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class HACCPSpotCheckExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<HACCPSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Receives the owning tool; the generic parameter ties both to HACCPSpotCheckReviewLight.
	 */
	public HACCPSpotCheckExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> subProv) {
		super(subProv);
	}

	/**
	 * Empty, so this export offers no extra options.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Always HACCPSpotCheck, independent of any state.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.HACCPSpotCheck;
	}

}
