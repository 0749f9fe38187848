/*
 * Export insert for product check-in group details. All export work is inherited from the async
 * simple export popup insert, and this class only names the report type and adds no option items.
 * The provider tool is handed straight to the superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.groupedcheckin.product.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductGroupedCheckinDetailsExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductStockCheckinGroupLight> {

    private static final long serialVersionUID = 1L;

    public ProductGroupedCheckinDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProductStockCheckinGroupLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so this export offers no extra options in its popup.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the generic product grouped check-in details report for the inherited export to
        // request.
        return GenericAnalysisReportType.ProductGroupedCheckInDetails;
    }

}
