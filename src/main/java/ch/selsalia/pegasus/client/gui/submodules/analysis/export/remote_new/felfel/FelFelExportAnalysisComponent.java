/*
 * Supplies the reusable box variant of the asynchronous export popup insert, typed for
 * FelFelReusableBoxComplete rows. The constructor forwards the calling tool to
 * AsyncSimpleExportPopupInsert and no option items are added.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.felfel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FelFelExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FelFelReusableBoxComplete> {

    private static final long serialVersionUID = 1L;

    public FelFelExportAnalysisComponent(final AnalysisSmartExternalOpenTool<FelFelReusableBoxComplete> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this subclass adds no option items to the popup.
     */
    @Override
    public void addOptionItems() {
    }

    /**
     * Returns Tableware as the report type for these reusable box rows.
     */
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Tableware;
    }

}
