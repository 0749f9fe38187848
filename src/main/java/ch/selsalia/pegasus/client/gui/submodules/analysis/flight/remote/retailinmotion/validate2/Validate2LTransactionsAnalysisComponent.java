/*
 * Supplies the popup insert for the 2L transaction validation analysis; the inherited asynchronous
 * insert drives the run and only calls back here for option items and the report configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.retailinmotion.validate2;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.Validate2LTransactionAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class Validate2LTransactionsAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of {@link Validate2LTransactionsAnalysisComponent}
     * 
     * @param subProv
     */
    public Validate2LTransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so the popup shows no extra option controls for this analysis.
     */
    @Override
    public void addOptionItems() {

    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A new configuration with its own default values is built on every call; nothing entered
        // in the popup is copied into it.
        Validate2LTransactionAnalysisReportConfiguration conf = new Validate2LTransactionAnalysisReportConfiguration();
        return conf;
    }

}
