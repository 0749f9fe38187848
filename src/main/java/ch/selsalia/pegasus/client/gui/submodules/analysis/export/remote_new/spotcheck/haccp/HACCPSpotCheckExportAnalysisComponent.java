/*
 * Supplies the HACCP spot-check export insert. It hands the owning tool to
 * AsyncSimpleExportPopupInsert and picks the HACCPSpotCheck report type, adding no option items of
 * its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.haccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;

public class HACCPSpotCheckExportAnalysisComponent extends AsyncSimpleExportPopupInsert<HACCPSpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The tool's type argument must match this insert's HACCPSpotCheckReviewLight row type.
     */
    public HACCPSpotCheckExportAnalysisComponent(AnalysisSmartExternalOpenTool<HACCPSpotCheckReviewLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the generic report type the base export works with.
        return GenericAnalysisReportType.HACCPSpotCheck;
    }

}
