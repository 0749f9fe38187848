/*
 * Supplies the options and report configuration for the article supplier overview analysis.
 * addOptionItems builds a due-date chooser that starts at the current time and registers it as the
 * "dueDate" option item. getReportConfiguration reads the selected value back and sets it as the
 * due date of an ArticleSupplierOverviewAnalysisReportConfiguration. The dueDate field links the
 * two methods, so addOptionItems has to run first, or the configuration step hits a null field.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.articlesupplieroverview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleSupplierOverviewAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class ArticleSupplierOverviewAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until addOptionItems runs; getReportConfiguration uses it without a null check.
     */
    private TitledItem<DateChooser> dueDate;

    public ArticleSupplierOverviewAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // The initial java.sql.Date holds the current instant, so the chooser opens on today under
        // the Words.DueDate title placed north.
        dueDate = new TitledItem<>(
                new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // "dueDate" is the key for this option item.
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticleSupplierOverviewAnalysisReportConfiguration conf = new ArticleSupplierOverviewAnalysisReportConfiguration();
        // The cast requires the node to hold a java.sql.Date: another type throws
        // ClassCastException, and null throws NullPointerException. The milliseconds are copied
        // exactly: a getTime() of 60000 gives a Timestamp of 60000 ms.
        conf.setDueDate(new Timestamp(((Date) dueDate.getElement().getNode().getValue()).getTime()));
        return conf;
    }

}
