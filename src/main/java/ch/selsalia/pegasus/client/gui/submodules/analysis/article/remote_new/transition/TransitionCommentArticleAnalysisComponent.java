/*
 * Supplies the popup insert for the transition-comment analysis. The asynchronous run comes from
 * AsynchronusAnalysisPopupInsert, and this class only adds a report configuration, with no option
 * controls of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.transition;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.TransitionArticleCommentAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class TransitionCommentArticleAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    public TransitionCommentArticleAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    /**
     * Left empty, so the popup offers no settings that could feed into the report.
     */
    @Override
    public void addOptionItems() {
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A fresh configuration is built on every call and nothing is set on it before it is
        // returned.
        TransitionArticleCommentAnalysisReportConfiguration conf = new TransitionArticleCommentAnalysisReportConfiguration();
        return conf;
    }

}
