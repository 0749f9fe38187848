/*
 * Insert for the asynchronous simple export popup over CCP0102 spot check reviews. It forwards its
 * tool to the base class, adds no option items and reports CCP0102SpotCheck as its type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;

public class CCP0102SpotCheckExportAnalysisComponent extends AsyncSimpleExportPopupInsert<CCP0102SpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    public CCP0102SpotCheckExportAnalysisComponent(AnalysisSmartExternalOpenTool<CCP0102SpotCheckReviewLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant is the only member whose value differs among the export inserts, and it
        // must match the CCP0102 data type of the tool.
        return GenericAnalysisReportType.CCP0102SpotCheck;
    }

}
