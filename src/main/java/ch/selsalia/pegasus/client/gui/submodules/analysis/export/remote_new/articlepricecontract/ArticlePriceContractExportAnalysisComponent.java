/*
 * Provides the popup content for the article price contract export. It inherits the asynchronous
 * export behaviour, contributes no extra option controls and maps itself to the
 * ArticlePriceContract report type, which selects the export that is run.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlepricecontract;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;

public class ArticlePriceContractExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ArticlePriceContractLight> {

    private static final long serialVersionUID = 1L;

    public ArticlePriceContractExportAnalysisComponent(AnalysisSmartExternalOpenTool<ArticlePriceContractLight> subProv) {
        // Passes the owning tool to the superclass, so the insert stays connected to the tool that
        // created it.
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ArticlePriceContract;
    }

}
