/*
 * Server-side article analysis that produces article fact sheets as a PDF. The constructor builds
 * a date chooser seeded with today's date through INodeCreator and registers it under "dueDate";
 * addOptionItems adds nothing. createReport loads the article references, reads the chosen date
 * and sends both to the supply report service. It returns the file it gets back.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.factsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class AnalysisArticleFactSheetsComponent extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Created in the constructor right after super(...), so it is already set whenever
     * createReport runs on a fully built instance.
     */
    private TitledItem<DateChooser> dueDate;

    public AnalysisArticleFactSheetsComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis);
        // The starting value is the current system time as a java.sql.Date, turned into a node by
        // INodeCreator's default implementation.
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()),
                false, false)), Words.ValidityFrom, TitledItem.TitledItemOrientation.NORTH);
        this.addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
    }

    @Override
    public void addOptionItems() {

    }

    @Override
    public String getTitleString() {

        return Words.ArticleFactSheets;
    }

    @Override
    public String getTitleValue() {

        return Words.Article;
    }

    @Override
    public String getFileEnding() {

        // The returned ending includes the leading dot.
        return ".pdf";
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {

        return new BasicArticleReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {

        // The article references are loaded first. They are then wrapped in a ListWrapper and sent
        // together with the chosen date in a DateWrapper.
        List<BasicArticleReference> s = this.loadItemReferences();
        Date date = (Date) this.dueDate.getElement().getNode().getValue();
        SupplyReportServiceManager manager = ServiceManagerRegistry.getService(SupplyReportServiceManager.class);
        // The value of the returned wrapper is cast to PegasusFileComplete; any other value type
        // would throw ClassCastException.
        return (PegasusFileComplete) manager.getArticleFactSheets(new ListWrapper(s), new DateWrapper(date)).getValue();
    }

}
