/*
 * Supplies the popup body for the article price calculation export. It reuses the asynchronous
 * export insert of its superclass, adds no option controls of its own and selects the
 * ArticlePriceCalculation report type, which decides what the export produces.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlepricecalculation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;

public class ArticlePriceCalculationExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ArticlePriceCalculationLight> {

    private static final long serialVersionUID = 1L;

    public ArticlePriceCalculationExportAnalysisComponent(AnalysisSmartExternalOpenTool<ArticlePriceCalculationLight> subProv) {
        // The owning tool is handed to the superclass, which keeps the link between this insert
        // and the tool that opened it.
        super(subProv);
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ArticlePriceCalculation;
    }

}
