/*
 * Export pop-up content that both the CB and PB article grouped-movement tools construct, each
 * passing itself as provider. Apart from the constructor, it only supplies the
 * StockMovementDetails report type and an empty option hook.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;

public class ArticleGroupedMovementDetailsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StockMovementGroupLight> {

    private static final long serialVersionUID = 1L;

    public ArticleGroupedMovementDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockMovementGroupLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty: this export adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.StockMovementDetails;
    }

}
