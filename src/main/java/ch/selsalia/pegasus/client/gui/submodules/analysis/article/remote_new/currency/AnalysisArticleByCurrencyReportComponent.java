/*
 * Supplies the option panel and report configuration for the article-by-currency analysis.
 * addOptionItems builds a single date chooser that starts at today's date and registers it under
 * the key "dueDate". getReportConfiguration later reads the chosen date back from the chooser's
 * node into a new ArticleByCurrencyAnalysisReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.currency;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ArticleByCurrencyAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class AnalysisArticleByCurrencyReportComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set only in addOptionItems; getReportConfiguration dereferences it, so the option items must
     * be built before a configuration is requested.
     */
    private TitledItem<DateChooser> validityDate;

    public AnalysisArticleByCurrencyReportComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
        super(subProv);
        
    }

    @Override
    public void addOptionItems() {
        Node<Date> dateNode = new Node<>();
        dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        ArticleByCurrencyAnalysisReportConfiguration conf = new ArticleByCurrencyAnalysisReportConfiguration();
        // The cast relies on the node still holding a java.sql.Date, as addOptionItems put there.
        Date date = (Date) this.validityDate.getElement().getNode().getValue();
        conf.setDate(date);
        return conf;
    }
    
    

}
