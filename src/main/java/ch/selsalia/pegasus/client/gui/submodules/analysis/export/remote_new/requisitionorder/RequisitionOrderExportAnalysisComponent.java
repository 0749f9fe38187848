/*
 * Requisition order export insert that adds no options. Everything but the report choice,
 * GenericAnalysisReportType.RequisitionOrder, comes from the base class.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.requisitionorder;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class RequisitionOrderExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RequisitionOrderLight> {
    
    private static final long serialVersionUID = 1L;
    
    public RequisitionOrderExportAnalysisComponent(AnalysisSmartExternalOpenTool<RequisitionOrderLight> subProv) {
        super(subProv);
    }
    
    /**
     * Left empty, so this export offers no option items.
     */
    @Override
    public void addOptionItems() {
        
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.RequisitionOrder;
    }
    
}
