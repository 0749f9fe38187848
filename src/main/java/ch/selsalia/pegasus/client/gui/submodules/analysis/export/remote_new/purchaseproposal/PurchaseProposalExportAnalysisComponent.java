/*
 * Export insert for purchase proposals that adds no options of its own. The base class supplies
 * the layout and the rest of the export, and this class only chooses
 * GenericAnalysisReportType.PurchaseProposal as the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.purchaseproposal;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class PurchaseProposalExportAnalysisComponent extends AsyncSimpleExportPopupInsert<PurchaseProposalLight> {
    
    private static final long serialVersionUID = 1L;
    
    public PurchaseProposalExportAnalysisComponent(AnalysisSmartExternalOpenTool<PurchaseProposalLight> subProv) {
        super(subProv);
    }
    
    /**
     * Left empty, so this export offers no option items to the user.
     */
    @Override
    public void addOptionItems() {
        
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.PurchaseProposal;
    }
    
}
