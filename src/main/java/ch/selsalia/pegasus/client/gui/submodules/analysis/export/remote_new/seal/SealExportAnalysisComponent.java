/*
 * Seal-typed insert for the asynchronous simple export popup. It hands the owning tool to the base
 * class, contributes no option items and reports its type as Seal.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.seal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;

public class SealExportAnalysisComponent extends AsyncSimpleExportPopupInsert<SealComplete> {

    private static final long serialVersionUID = 1L;

    public SealExportAnalysisComponent(AnalysisSmartExternalOpenTool<SealComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant is the only thing that sets this insert apart from the other export
        // inserts, which have the same empty structure.
        return GenericAnalysisReportType.Seal;
    }

}
