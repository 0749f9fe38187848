package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.allergens;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;

/**
 * Export insert for allergen spot check reviews. The constructor takes a final tool reference and
 * passes it to the base class, the option hook stays empty and the report type is
 * AllergenSpotCheck.
 */
public class AllergenSpotCheckExportAnalysisComponent
        extends
        AsyncSimpleExportPopupInsert<AllergenSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    public AllergenSpotCheckExportAnalysisComponent(final AnalysisSmartExternalOpenTool<AllergenSpotCheckReviewLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Only this constant tells this insert apart from the other export inserts, so changing it
        // changes which report type the insert reports.
        return GenericAnalysisReportType.AllergenSpotCheck;
    }


}
