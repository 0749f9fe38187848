/*
 * Supplies the popup content for exporting safety stock records. It reuses the generic
 * asynchronous export insert, adds no option items, and reports the SafetyStock report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.safetystock;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class SafetyStockExportAnalysisComponent extends AsyncSimpleExportPopupInsert<SafetyStockLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The tool given here goes straight to the base class; SafetyStockExportAnalysis passes
     * itself.
     */
    public SafetyStockExportAnalysisComponent(final AnalysisSmartExternalOpenTool<SafetyStockLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.SafetyStock;
    }

}
