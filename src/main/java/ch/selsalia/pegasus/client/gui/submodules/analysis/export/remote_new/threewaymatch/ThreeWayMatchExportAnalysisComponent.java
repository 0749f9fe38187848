/*
 * Supplies the content of the general three-way-match export popup. It forwards its tool to
 * AsyncSimpleExportPopupInsert, adds no option items, and returns ThreeWayMatch as the report type
 * to export.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

public class ThreeWayMatchExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ThreeWayMatchLight> {

    /**
     * Serialization version of this component class.
     */
    private static final long serialVersionUID = 1L;

    public ThreeWayMatchExportAnalysisComponent(AnalysisSmartExternalOpenTool<ThreeWayMatchLight> subProv) {
        // The tool is the ThreeWayMatchExportAnalysis whose execute created this component.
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
        // Choosing ThreeWayMatch here, rather than TWMInvoiceArticleVolume, decides which report
        // this popup exports.
        return GenericAnalysisReportType.ThreeWayMatch;
    }

}
