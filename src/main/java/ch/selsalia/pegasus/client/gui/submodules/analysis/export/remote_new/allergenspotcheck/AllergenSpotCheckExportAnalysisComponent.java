/*
 * Export component for allergen spot-check reviews. It adds no option items and fixes the report
 * type, and leaves the rest of the export to AsyncSimpleExportPopupInsert.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.allergenspotcheck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class AllergenSpotCheckExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<AllergenSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes the tool that created it; the generic parameter makes that tool's item type
	 * AllergenSpotCheckReviewLight as well.
	 */
	public AllergenSpotCheckExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> subProv) {
		super(subProv);
	}

	/**
	 * Left empty, so this export shows no extra options.
	 */
	@Override
	public void addOptionItems() {

	}

	/**
	 * Returns a constant, so the report type never depends on component state.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.AllergenSpotCheck;
	}

}
