/*
 * Reorder level export insert with no extra options. It relies on the base class for the export
 * and only picks GenericAnalysisReportType.ReorderLevel as the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.reorderlevel;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ReorderLevelExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ReorderLevelLight> {
    
    private static final long serialVersionUID = 1L;
    
    public ReorderLevelExportAnalysisComponent(AnalysisSmartExternalOpenTool<ReorderLevelLight> subProv) {
        super(subProv);
    }
    
    /**
     * Empty, so this export adds no option items.
     */
    @Override
    public void addOptionItems() {
        
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ReorderLevel;
    }
    
}
