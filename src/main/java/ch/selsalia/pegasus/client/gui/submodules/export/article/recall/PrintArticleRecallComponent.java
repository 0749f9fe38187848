/*
 * Builds a print popup for a single article in which the user picks a date period and then
 * requests an article recall report for that article and period. insertElements puts a period
 * editor below the inherited popup components, and the inner Layout class stacks it there. getJob
 * returns an asynchronous job whose loadData reads the article id and the edited period, calls the
 * store report service, and hands the returned file to processFile. The filter-chain, current-node
 * and batch hooks return null or do nothing, so this popup has no saved configuration and no batch
 * run.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.recall;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleRecallComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Article whose name titles the popup and whose id is sent with the report request; both
     * getTitleValue and the background job read its value.
     */
    private Node<BasicArticleLight> node;

    /**
     * Created only in insertElements, so it is null before then; the layout checks for null, but
     * the job reads it directly and so needs insertElements to have run first.
     */
    private TitledPeriodEditor periodEditor;

    public PrintArticleRecallComponent(Node<BasicArticleLight> node) {
        super(false, false, false, false, null);
        // The node is only stored: the class implements NodeListener but never registers itself
        // here, and its callbacks below are empty.
        this.node = node;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The period editor is appended after the inherited focus components, so it comes last in
        // that list.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.periodEditor);
        return focusList;
    }

    @Override
    public String getTitleString() {
        return Words.Article;
    }

    @Override
    public String getTitleValue() {
        return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the parent has taken over the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[12];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void insertElements() {

        // The custom layout is set before the editor is added, so that Layout is the one that
        // places it.
        getViewContainer().setLayout(new Layout());

        // The default period runs from today to today, with both ends taken from the current clock
        // as java.sql.Date values.
        PeriodComplete period = new PeriodComplete();
        period.setStartDate(new Date(System.currentTimeMillis()));
        period.setEndDate(new Date(System.currentTimeMillis()));

        // The period DTO is wrapped in a node for the editor; the editor's period is read back
        // later by the job.
        this.periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(period, false, false, false), null);
        getViewContainer().add(this.periodEditor);

        // createComponents runs last, after the period editor is already in the view container.
        createComponents();
    }

    public void valueChanged(Node<?> node) {
    }

    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void childrenAdded(Node<?> source, Node<?>[] children) {
    }

    public boolean isSwingOnly() {
        return false;
    }

    /**
     * Stacks the period editor under the inherited components, with border spacing above and at
     * the sides.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Example: if the inherited components end at y=100 and border is 10, the editor goes
            // to (10, 110), its width is the parent width minus 20, and its height is its
            // preferred height.
            int y = layoutInheritedComponents(parent);
            y += PrintArticleRecallComponent.this.border;

            if (PrintArticleRecallComponent.this.periodEditor != null) {
                PrintArticleRecallComponent.this.periodEditor.setLocation(PrintArticleRecallComponent.this.border, y);
                PrintArticleRecallComponent.this.periodEditor
                        .setSize(parent.getWidth() - 2 * PrintArticleRecallComponent.this.border,
                                ( int ) PrintArticleRecallComponent.this.periodEditor.getPreferredSize().getHeight());
                // The y position after the editor is computed with a double border but is not used
                // further.
                y = PrintArticleRecallComponent.this.periodEditor.getY()
                        + PrintArticleRecallComponent.this.periodEditor.getHeight() + PrintArticleRecallComponent.this.border * 2;
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            int h = getInheritedComponentsHeight();
            // The preferred width is fixed at 250 whatever the content.
            int w = 250;

            h += PrintArticleRecallComponent.this.border;

            // Example: an inherited height of 100, a border of 10 and an editor preferred height
            // of 40 give 100 + 10 + 40 + 10 = 160.
            if (PrintArticleRecallComponent.this.periodEditor != null) {
                h += ( int ) PrintArticleRecallComponent.this.periodEditor.getPreferredSize().getHeight();
                h += PrintArticleRecallComponent.this.border;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {

                List<BasicArticleReference> articles = new ArrayList<BasicArticleReference>();
                // The request list always holds exactly one reference, built from the current
                // article id.
                articles.add(new BasicArticleReference(PrintArticleRecallComponent.this.node.getValue().getId()));

                // The period is read when the job runs, so it reflects the user's latest edits in
                // the editor.
                PeriodComplete period = PrintArticleRecallComponent.this.periodEditor.getPeriod();

                // The report service is called within loadData; the optional result is unwrapped
                // with getValue and the file goes to processFile.
                OptionalWrapper<PegasusFileComplete> createReceiptReport = ServiceManagerRegistry
                        .getService(StoreReportServiceManager.class).createArticleRecallReport(new ListWrapper<BasicArticleReference>(articles),
                                period);
                PegasusFileComplete file = createReceiptReport.getValue();
                PrintArticleRecallComponent.this.processFile(file);
                // The job result is just a node holding true; the file itself is handled through
                // processFile rather than returned.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleRecallComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same id, 0.
                return 0;
            }
        };

        return run;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    /**
     * Returns null: this popup provides no filter configuration, current node or batch job.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
