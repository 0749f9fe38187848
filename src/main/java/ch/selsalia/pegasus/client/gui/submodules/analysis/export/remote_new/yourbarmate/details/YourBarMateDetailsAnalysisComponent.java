/*
 * Plugs the YourBarMate details report into the shared asynchronous export popup for order
 * imports. Apart from passing the opening tool to the base class, it only fixes the report type
 * and adds no option items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.yourbarmate.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateOrderImportLight;

public class YourBarMateDetailsAnalysisComponent extends AsyncSimpleExportPopupInsert<YourBarMateOrderImportLight> {

    private static final long serialVersionUID = 1L;

    public YourBarMateDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<YourBarMateOrderImportLight> subProv) {
        super(subProv);
    }

    /** {@inheritDoc} */
    @Override
    public void addOptionItems() {

    }

    /** {@inheritDoc} */
    @Override
    public GenericAnalysisReportType getReportType() {
        // This is the details variant; the data export component next to it returns YourBarMate
        // instead.
        return GenericAnalysisReportType.YourBarMateDetails;
    }

}
