/*
 * Builds the options panel and the request for a server-generated PDF of article cards for one
 * store. addOptionItems creates a date chooser that defaults to the current time and a store
 * search field, and registers both as option items. validateBeforePrint warns when no store is
 * chosen and then appends the inherited checks. createReport reads both fields into an
 * ArticleKanbanCardConfiguration, asks StoreReportServiceManager to create the cards and returns
 * the resulting file. addOptionItems must run before createReport or validateBeforePrint, because
 * those methods dereference the fields it assigns.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.storepositioncards;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleKanbanCardConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class AnalysisArticleStorePositionCardsComponent extends DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> dueDate;

    private TitledItem<SearchTextField2<StoreLight>> storeSearch;

    public AnalysisArticleStorePositionCardsComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // The chooser's node is seeded with a java.sql.Date of the current instant, so the due
        // date starts at today, and createReport can later cast the node value straight back to
        // java.sql.Date.
        dueDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Date(System.currentTimeMillis()), false, false)), Words.ValidityFrom,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
        // The store field's node is a fresh DTOProxyNode, so its value stays null until a store is
        // picked, and both createReport and validateBeforePrint read that same node value.
        storeSearch = new TitledItem<SearchTextField2<StoreLight>>(
                SearchTextField2Factory.getStoreSearchField(true, new DTOProxyNode()), Words.PrintForStore,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new SearchTextField2AnalysisItem<StoreLight>(storeSearch, "storeSearch"));
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {

        ArticleKanbanCardConfiguration config = new ArticleKanbanCardConfiguration();
        config.setArticles(loadItemReferences());
        // The node value is cast to StoreReference and may be null when no store was chosen, in
        // which case null is passed on; validateBeforePrint reports that case as a WARNING.
        config.setStore((StoreReference) storeSearch.getElement().getNode().getValue());
        config.setDueDate((Date) dueDate.getElement().getNode().getValue());
        // PDF is requested here and getFileEnding returns ".pdf", so the two must be changed
        // together.
        config.setFormat(ReportingOutputFormatE.PDF);

        // The service call returns a wrapper, and getValue unwraps the single generated file that
        // this method returns.
        return ServiceManagerRegistry
                .getService(StoreReportServiceManager.class).createKanbanCards(config).getValue();
    }

    @Override
    public String getFileEnding() {

        return ".pdf";
    }

    @Override
    public String getTitleString() {

        return Words.ArticleStoreInfoSheets;
    }

    @Override
    public String getTitleValue() {

        return Words.Article;
    }

    @Override
    public BasicArticleReference createReference(BasicArticleLight item) {

        // The reference sent to the server carries only the article id, so no other field of the
        // light DTO reaches the report.
        return new BasicArticleReference(item.getId());
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {

        // The store check is added first and the inherited results follow it; a null list from the
        // superclass is treated as no extra messages.
        List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
        if (storeSearch.getElement().getNode().getValue() == null) {
            l.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.EnsureStoreIsSet));
        }
        List<ScreenValidationObject> a = super.validateBeforePrint();
        if (a != null) {
            l.addAll(a);
        }
        return l;
    }
}
