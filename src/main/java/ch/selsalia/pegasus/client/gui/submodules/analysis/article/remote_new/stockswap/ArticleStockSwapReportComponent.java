/*
 * Supplies the option panel and the report request for the stock swap analysis. addOptionItems
 * creates one period editor, with start and end both defaulting to the current day, and registers
 * it under the key "period". getReportConfiguration later reads that editor's period into an
 * ArticleStockSwapAnalysisReportConfiguration. The period field is shared state set only in
 * addOptionItems, so that method has to run before a configuration is requested.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleStockSwapAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.sql.Date;

public class ArticleStockSwapReportComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    private TitledPeriodEditor period;

    public ArticleStockSwapReportComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        PeriodComplete p = new PeriodComplete();
        // Start and end both take the current time as a java.sql.Date, so the default range runs
        // from today to today.
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticleStockSwapAnalysisReportConfiguration conf = new ArticleStockSwapAnalysisReportConfiguration();
        // The editor's period object is passed on as it is; no copy of its dates is made here.
        PeriodComplete p = period.getPeriod();
        conf.setPeriod(p);
        return conf;
    }

}
