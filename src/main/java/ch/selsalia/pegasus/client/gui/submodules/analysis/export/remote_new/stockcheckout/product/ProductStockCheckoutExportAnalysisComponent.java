/*
 * Export insert shared by the product CB and PB tools. It passes whichever tool creates it to the
 * base class and always reports ProductGroupedCheckout, so both tools produce the same report
 * type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ProductStockCheckoutExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductStockCheckoutGroupLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Accepts any tool over ProductStockCheckoutGroupLight, which is why both product tools can
     * construct it.
     */
    public ProductStockCheckoutExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProductStockCheckoutGroupLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Changing this changes the export of both product tools.
        return GenericAnalysisReportType.ProductGroupedCheckout;
    }

}
