/*
 * Supplies the popup content for exporting Sage import records, on top of the generic asynchronous
 * export insert. Its only settings are no extra option items and the SageImport report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.sageimport;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;

public class SageImportExportAnalysisComponent extends AsyncSimpleExportPopupInsert<SageImportLight> {

    private static final long serialVersionUID = 1L;

    public SageImportExportAnalysisComponent(final AnalysisSmartExternalOpenTool<SageImportLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // The report type is the one per-export value this class feeds into the inherited export
        // behaviour.
        return GenericAnalysisReportType.SageImport;
    }

}
