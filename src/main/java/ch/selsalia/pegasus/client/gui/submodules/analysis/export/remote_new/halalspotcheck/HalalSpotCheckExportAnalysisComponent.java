/*
 * Halal spot-check export component with no option items and the report type fixed to
 * HalalSpotCheck. Everything else is inherited from AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.halalspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class HalalSpotCheckExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<HalalSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Hands the creating tool to the base class; the generic type ties it to
	 * HalalSpotCheckReviewLight.
	 */
	public HalalSpotCheckExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<HalalSpotCheckReviewLight> subProv) {
		super(subProv);
	}

	/**
	 * No option items are added for this export.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Returns a constant, so the report type never changes.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.HalalSpotCheck;
	}

}
