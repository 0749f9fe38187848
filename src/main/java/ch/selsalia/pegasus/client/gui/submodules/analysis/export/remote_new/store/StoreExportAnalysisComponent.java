/*
 * Export popup content for stores, built around the owning tool given to the constructor. It adds
 * no option fields and names Store as its report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.store;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;

public class StoreExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StoreLight> {

    private static final long serialVersionUID = 1L;

    public StoreExportAnalysisComponent(AnalysisSmartExternalOpenTool<StoreLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.Store;
    }

}
