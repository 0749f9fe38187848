/*
 * Export dialog insert for basic articles that offers one option, a due date, which is sent to the
 * report as its validity date. addOptionItems builds the date chooser and stores it in dueDate,
 * and getReportConfiguration later reads the chosen date from it. addOptionItems must therefore
 * run first, because until then dueDate is still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.BasicArticleExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticleExportAnalysisComponent extends AsyncSimpleExportPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Null until addOptionItems runs; holds the titled chooser whose selected date becomes the
     * validity date.
     */
    private TitledItem<DateChooser> dueDate;

    public ArticleExportAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        final INodeCreator creator = INodeCreator.getDefaultImpl();
        // The chooser starts at the current moment, so a dialog left untouched exports with
        // today's date.
        final Node<Date> dateNode = creator.getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    protected BasicArticleExportAnalysisReportConfiguration getReportConfiguration() {
        BasicArticleExportAnalysisReportConfiguration config = new BasicArticleExportAnalysisReportConfiguration();
        // The selected date's milliseconds are copied into a new java.sql.Date, so the
        // configuration holds its own object and not the one inside the chooser.
        config.setValidityDate(new Date(this.dueDate.getElement().getSelectedDate().getTime()));
        return config;
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.BasicArticle;
    }

}
