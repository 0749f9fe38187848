/*
 * Supplies the content of the truck export popup. It hands its tool to
 * AsyncSimpleExportPopupInsert, adds no option items, and returns Truck as the report type over
 * TruckComplete items.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.truck;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

public class TruckExportAnalysisComponent extends AsyncSimpleExportPopupInsert<TruckComplete> {

    /**
     * Serialization version of this component class.
     */
    private static final long serialVersionUID = 1L;

    public TruckExportAnalysisComponent(AnalysisSmartExternalOpenTool<TruckComplete> subProv) {
        // The tool is the TruckExportAnalysis whose execute created this component.
        super(subProv);
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#addOptionItems() */
    @Override
    public void addOptionItems() {
        // no options by now
    }

    /* (non-Javadoc)
     * @see
     * ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert#getReportType() */
    @Override
    public GenericAnalysisReportType getReportType() {
        // Truck selects the generic analysis report that this popup exports.
        return GenericAnalysisReportType.Truck;
    }

}
