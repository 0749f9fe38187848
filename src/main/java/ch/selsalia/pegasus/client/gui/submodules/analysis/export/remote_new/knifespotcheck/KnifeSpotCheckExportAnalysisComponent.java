/*
 * Export popup content for knife spot check reviews: no option controls, report type
 * KnifeSpotCheck, with the export itself handled by AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.knifespotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;

public class KnifeSpotCheckExportAnalysisComponent extends AsyncSimpleExportPopupInsert<KnifeSpotCheckReviewLight> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Takes the tool that opened the popup; KnifeSpotCheckExportAnalysis passes itself, so each
	 * popup gets a fresh component tied to that tool.
	 */
	public KnifeSpotCheckExportAnalysisComponent(AnalysisSmartExternalOpenTool<KnifeSpotCheckReviewLight> subProv) {
		super(subProv);
	}
	
	@Override
	public void addOptionItems() {}
	
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.KnifeSpotCheck;
	}
	
}
