/*
 * Provides the insert for the RiM transaction validation analysis; the inherited asynchronous
 * insert runs the analysis and only asks this class for option items and a report configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validation;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ValidateRiMTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class ValidateTransactionsAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of {@link ValidateTransactionsAnalysisComponent}
     * 
     * @param subProv
     */
    public ValidateTransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * No option controls are added, so there is nothing for the user to set before running.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // Every call yields a fresh ValidateRiMTransactionAnalysisReportConfiguration with its
        // defaults, untouched by any popup input.
        ValidateRiMTransactionAnalysisReportConfiguration conf = new ValidateRiMTransactionAnalysisReportConfiguration();
        return conf;
    }

}
