/*
 * Popup content for the grouped product check-in export. It reuses the asynchronous simple export
 * insert and takes the opening tool as its provider. Only the report type is fixed here.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.groupedcheckin.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductGroupedCheckInExportAnalysisComponent
        extends AsyncSimpleExportPopupInsert<ProductStockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;

    public ProductGroupedCheckInExportAnalysisComponent(
            AnalysisSmartExternalOpenTool<ProductStockCheckinGroupLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this export adds no option items of its own.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // This constant selects the report that the export requests.
        return GenericAnalysisReportType.ProductGroupedCheckin;
    }

}
