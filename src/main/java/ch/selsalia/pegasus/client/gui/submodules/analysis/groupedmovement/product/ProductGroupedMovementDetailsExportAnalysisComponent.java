/*
 * Export pop-up content that both the CB and PB product grouped-movement tools construct, each
 * passing itself as provider. Apart from the constructor, it only supplies the
 * ProductStockMovementDetails report type and an empty option hook.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedmovement.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductGroupedMovementDetailsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductStockMovementGroupLight> {

    private static final long serialVersionUID = 1L;

    public ProductGroupedMovementDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProductStockMovementGroupLight> subProv) {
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
        return GenericAnalysisReportType.ProductStockMovementDetails;
    }

}
