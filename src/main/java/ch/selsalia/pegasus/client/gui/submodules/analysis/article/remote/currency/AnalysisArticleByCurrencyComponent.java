/*
 * Server-side article analysis that offers a single date option and asks the supply report service
 * for an article-by-currency report. addOptionItems builds a date chooser that starts at the
 * current day and registers it under the key "validityDate". createReport later reads that same
 * chooser, so addOptionItems must have set the field before a report is requested. The
 * PegasusFileComplete that comes back is returned as the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.currency;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;

public class AnalysisArticleByCurrencyComponent extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Assigned only in addOptionItems; it holds the date chooser that createReport reads.
     */
    private TitledItem<DateChooser> validityDate;

    public AnalysisArticleByCurrencyComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {

        Node<Date> dateNode = new Node<Date>();
        // The chooser starts at the current system time, wrapped as a java.sql.Date.
        dateNode.setValue(new Date(System.currentTimeMillis()), 0);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "validityDate"));
    }

    @Override
    public String getTitleString() {

        return Words.ArticleUsage;
    }

    @Override
    public String getTitleValue() {

        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {

        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {

        // The node value is cast to java.sql.Date, the type the option node was seeded with.
        Date date = (Date) this.validityDate.getElement().getNode().getValue();
        SupplyReportServiceManager manager = ServiceManagerRegistry.getService(SupplyReportServiceManager.class);
        // The request carries an empty ListWrapper and the date as epoch milliseconds from
        // getTime. The value of the returned wrapper is cast to the report file.
        return (PegasusFileComplete) manager.getArticleByCurrencyReport(new ListWrapper(), new TimestampWrapper(date.getTime())).getValue();
    }

}
