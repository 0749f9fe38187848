/*
 * Produces the article kanban report for a chosen period as a file built on the server.
 * addOptionItems creates a period editor and registers it as the only option item. createReport
 * collects every article from getIterator and sends that list, together with the period currently
 * held by the editor, to the order service in one call. The period editor is the state shared
 * between these two methods.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.kanban;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleKanbanAnalysisComponent
    extends
    DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

    private static final long serialVersionUID = 1L;

    /**
     * This field is assigned only in addOptionItems, so createReport relies on that method having
     * run first. If it has not, getPeriod is called on null and throws NullPointerException.
     */
    private TitledPeriodEditor periodEditor;

    public ArticleKanbanAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    @Override
    public void addOptionItems() {
        // The editor starts with a period whose start and end are both the current moment. Opened
        // today, for example, the period runs from today to today until the user changes it.
        Node<PeriodComplete> dateNode = (Node) INodeCreator.getDefaultImpl().getNode4DTO(new PeriodComplete(
                new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())), false, false);
        periodEditor = new TitledPeriodEditor(dateNode, true, null);
        // The editor is wrapped as an analysis item under the key period and added to this
        // component's options.
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.Kanban;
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
    public PegasusFileComplete createReport() throws Exception {
        // With no articles the loop never runs and an empty list is still sent, together with the
        // period.
        List<BasicArticleReference> references = new ArrayList<BasicArticleReference>();
        Iterator<BasicArticleLight> iterator = getIterator();
        while (iterator.hasNext()) {
            // The light article is added without conversion, which compiles only because
            // BasicArticleLight is assignable to BasicArticleReference.
            references.add(iterator.next());

        }

        // The period is read from the editor only now, so any edits the user made before running
        // the report are used. The wrapped result is unwrapped and cast to PegasusFileComplete,
        // and failures in the remote call propagate as exceptions.
        return (PegasusFileComplete) (ServiceManagerRegistry.getService(OrderServiceManager.class)).createKanbanReport(
                new ListWrapper(references), periodEditor.getPeriod()).getValue();
    }

}
