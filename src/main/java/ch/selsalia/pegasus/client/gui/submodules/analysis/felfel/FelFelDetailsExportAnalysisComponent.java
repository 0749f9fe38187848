/*
 * Plugs the reusable box details report into the shared asynchronous export popup. It forwards the
 * opening tool to the base class and adds no option items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.felfel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class FelFelDetailsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FelFelReusableBoxComplete> {

    private static final long serialVersionUID = 1L;

    public FelFelDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<FelFelReusableBoxComplete> subProv) {
        super(subProv);
    }

    /** {@inheritDoc} */
    @Override
    public void addOptionItems() {

    }

    /** {@inheritDoc} */
    @Override
    public GenericAnalysisReportType getReportType() {
        // The report type is TablewareDetails, even though the classes here are named for FelFel
        // boxes.
        return GenericAnalysisReportType.TablewareDetails;
    }

}
