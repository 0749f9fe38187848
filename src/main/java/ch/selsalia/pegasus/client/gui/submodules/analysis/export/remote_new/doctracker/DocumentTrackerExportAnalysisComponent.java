/*
 * Customs document export content. Asynchronous export handling is inherited, no option items are
 * added, and the report type is fixed to DocumentTracker.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.doctracker;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class DocumentTrackerExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<CustomsDocumentComplete> {

    private static final long serialVersionUID = 1L;

    public DocumentTrackerExportAnalysisComponent(AnalysisSmartExternalOpenTool<CustomsDocumentComplete> subProv) {
        super(subProv);
    }

    /**
     * Nothing is added, so only the base class options appear.
     */
    @Override
    public void addOptionItems() {
        // nothing to do
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // DocumentTracker is the report requested by the inherited export code.
        return GenericAnalysisReportType.DocumentTracker;
    }

}
