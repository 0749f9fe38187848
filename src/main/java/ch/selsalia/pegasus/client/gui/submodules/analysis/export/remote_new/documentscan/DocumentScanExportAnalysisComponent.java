/*
 * Gives the asynchronous export popup insert its document scan form. The constructor hands the
 * calling tool to AsyncSimpleExportPopupInsert, no option items are added, and DocumentScan is the
 * report type it returns; all other behaviour stays with the base class.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.documentscan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class DocumentScanExportAnalysisComponent extends AsyncSimpleExportPopupInsert<DocumentScanLight> {

    private static final long serialVersionUID = 1L;

    public DocumentScanExportAnalysisComponent(final AnalysisSmartExternalOpenTool<DocumentScanLight> subProv) {
        super(subProv);
    }

    /**
     * Empty, so this subclass contributes no option items to the export popup.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.DocumentScan;
    }

}
