/*
 * Supplies the popup content for exporting retail-in-motion records, built on the generic
 * asynchronous export insert. It only passes the owning tool to the base class and names the
 * report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;

public class RetailInMotionExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RetailInMotionDataImportLight> {

    private static final long serialVersionUID = 1L;

    public RetailInMotionExportAnalysisComponent(final AnalysisSmartExternalOpenTool<RetailInMotionDataImportLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this export adds no option items of its own to the popup.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.RetailInMotion;
    }

}
