/*
 * Supplies the popup content for exporting sales person records. It reuses the generic
 * asynchronous export insert, adds no option items, and reports the SalesPerson type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.salesperson;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;

public class SalesPersonExportAnalysisComponent extends AsyncSimpleExportPopupInsert<SalesPersonComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Hands the owning tool to the base class unchanged.
     */
    public SalesPersonExportAnalysisComponent(final AnalysisSmartExternalOpenTool<SalesPersonComplete> subProv) {
        super(subProv);
    }

    /**
     * Empty, so no export-specific options are added to the popup.
     */
    @Override
    public void addOptionItems() {
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.SalesPerson;
    }

}
