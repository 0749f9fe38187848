/*
 * Supplies the popup body for the article stock swap export. It reuses the asynchronous export
 * insert of the superclass, adds no option controls of its own and declares the ArticleStockSwap
 * report type, which determines the export that is produced.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlestockswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;

public class ArticleStockSwapExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ArticleStockSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    public ArticleStockSwapExportAnalysisComponent(AnalysisSmartExternalOpenTool<ArticleStockSwapDataImportLight> subProv) {
        // The owning tool is forwarded to the superclass, so the insert can work with the tool
        // that opened it.
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ArticleStockSwap;
    }

}
