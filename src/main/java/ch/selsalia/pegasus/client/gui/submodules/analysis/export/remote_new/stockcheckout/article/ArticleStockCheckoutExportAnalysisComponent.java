/*
 * Export insert shared by the article CB and PB tools. It passes whichever tool creates it to the
 * base class and always reports StockCheckout, so both tools produce the same report type.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.stockcheckout.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;

public class ArticleStockCheckoutExportAnalysisComponent extends AsyncSimpleExportPopupInsert<StockCheckoutGroupLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Accepts any tool over StockCheckoutGroupLight, which is why both the CB and PB tools can
     * construct it.
     */
    public ArticleStockCheckoutExportAnalysisComponent(AnalysisSmartExternalOpenTool<StockCheckoutGroupLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Changing this changes the export of both article tools.
        return GenericAnalysisReportType.StockCheckout;
    }

}
