/*
 * Provides the Edelweiss form of the asynchronous export popup insert, typed for
 * EdelweissDataImportLight rows. The constructor forwards the calling tool to
 * AsyncSimpleExportPopupInsert, no option items are added, and the report type returned is
 * Edelweiss.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.edelweiss;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class EdelweissExportAnalysisComponent extends AsyncSimpleExportPopupInsert<EdelweissDataImportLight> {

    private static final long serialVersionUID = 1L;

    public EdelweissExportAnalysisComponent(final AnalysisSmartExternalOpenTool<EdelweissDataImportLight> subProv) {
        super(subProv);
    }

    /**
     * No body, so this subclass adds no option items to the popup.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Edelweiss;
    }
}
