/*
 * Supplies the Halal spot-check export insert. It hands the owning tool to
 * AsyncSimpleExportPopupInsert and picks the HalalSpotCheck report type, adding no option items of
 * its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.halal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;

public class HalalSpotCheckExportAnalysisComponent extends AsyncSimpleExportPopupInsert<HalalSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The tool's type argument must match this insert's HalalSpotCheckReviewLight row type.
     */
    public HalalSpotCheckExportAnalysisComponent(AnalysisSmartExternalOpenTool<HalalSpotCheckReviewLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the generic report type the base export works with.
        return GenericAnalysisReportType.HalalSpotCheck;
    }

}
