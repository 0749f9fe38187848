/*
 * Provides the popup content for the article swap export. It inherits the asynchronous export
 * insert, adds no option controls and selects the ArticleSwap report type, which decides what the
 * export generates.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articleswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;

public class ArticleSwapExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ArticleSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    public ArticleSwapExportAnalysisComponent(AnalysisSmartExternalOpenTool<ArticleSwapDataImportLight> subProv) {
        // Forwards the owning tool to the superclass, keeping the insert linked to the tool that
        // created it.
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ArticleSwap;
    }

}
