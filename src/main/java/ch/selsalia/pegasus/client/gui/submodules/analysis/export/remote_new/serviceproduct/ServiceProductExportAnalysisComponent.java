package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceproduct;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;

/**
 * Insert for the asynchronous simple export popup over ServiceProductComplete data. It passes its
 * tool to the base class, adds no options and reports ServiceProduct as its type.
 */
public class ServiceProductExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ServiceProductComplete> {

    private static final long serialVersionUID = 1L;

    public ServiceProductExportAnalysisComponent(AnalysisSmartExternalOpenTool<ServiceProductComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This is the one value in which this insert differs from the other export inserts, so it
        // must name the service product report.
        return GenericAnalysisReportType.ServiceProduct;
    }

}
