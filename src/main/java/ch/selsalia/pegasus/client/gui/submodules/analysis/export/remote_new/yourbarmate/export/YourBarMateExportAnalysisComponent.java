/*
 * Plugs the YourBarMate data export report into the shared asynchronous export popup. The
 * constructor only forwards the opening tool, no option items are added, and the report type is
 * fixed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.export;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

public class YourBarMateExportAnalysisComponent extends AsyncSimpleExportPopupInsert<YourBarMateOrderImportLight> {

    private static final long serialVersionUID = 1L;

    public YourBarMateExportAnalysisComponent(AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> subProv) {
        super(subProv);
    }

    /** {@inheritDoc} */
    @Override
    public void addOptionItems() {

    }

    /** {@inheritDoc} */
    @Override
    public GenericAnalysisReportType getReportType() {
        // YourBarMate rather than YourBarMateDetails, which separates this export from the details
        // analysis.
        return GenericAnalysisReportType.YourBarMate;
    }

}
