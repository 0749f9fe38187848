/*
 * Builds the option panel of the article swap analysis: a single period editor, preset so that its
 * start and end both fall on the current date. When the report is requested, the editor's value is
 * copied into an ArticleSwapAnalysisReportConfiguration. addOptionItems must run first, since it
 * is the only place the period field is assigned.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.swap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleSwapAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.sql.Date;

/**
 * View of the report with the period editor. Will be added to the popup dialog.
 */
public class ArticleSwapReportComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * This is assigned only in addOptionItems and is null before then.
     */
    private TitledPeriodEditor period;

    public ArticleSwapReportComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // Start and end come from separate clock reads at build time, so by default the period
        // starts and ends on today's date.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        // The editor is registered under the key "period" and kept in the field, so
        // getReportConfiguration reads the user's edits rather than the preset p.
        this.addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));

    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticleSwapAnalysisReportConfiguration conf = new ArticleSwapAnalysisReportConfiguration();
        // The editor's current period goes into the configuration unchanged, as a single object.
        PeriodComplete p = period.getPeriod();
        conf.setPeriod(p);
        return conf;
    }

}
