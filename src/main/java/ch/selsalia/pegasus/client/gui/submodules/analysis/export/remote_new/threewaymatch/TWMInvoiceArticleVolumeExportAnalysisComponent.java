/*
 * Provides the popup content for the invoice article volume export over ThreeWayMatchLight items.
 * It passes its tool to AsyncSimpleExportPopupInsert, adds no option items, and returns
 * TWMInvoiceArticleVolume as its report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.threewaymatch;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

public class TWMInvoiceArticleVolumeExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ThreeWayMatchLight> {

    /**
     * Serialization version of this component class.
     */
    private static final long serialVersionUID = 1L;

    public TWMInvoiceArticleVolumeExportAnalysisComponent(AnalysisSmartExternalOpenTool<ThreeWayMatchLight> subProv) {
        // The tool is the TWMInvoiceArticleVolumeExportAnalysis that created this component in
        // execute.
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
        // This report type, not the ThreeWayMatchLight element type, is what separates this export
        // from the general three-way-match export.
        return GenericAnalysisReportType.TWMInvoiceArticleVolume;
    }

}
