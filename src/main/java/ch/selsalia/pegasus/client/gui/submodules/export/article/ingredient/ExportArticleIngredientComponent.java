/*
 * Print popup that exports the ingredient report for one basic article. The constructor stores the
 * article, insertElements installs a fixed-width layout over the inherited components, and
 * attaching the inner popup enables its preview button. The export runs in the
 * ThreadSafeExecutable from getJob: the article is wrapped as a one-element reference list and
 * sent to the supply report service. The returned file goes to processFile, and a node holding
 * true marks completion. The popup yields no values and creates no batch job.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.ingredient;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleIngredientComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor. Its name is the title value, its id feeds the report request
     * and it backs getCurrentNode, so it must not be null.
     */
    private BasicArticleLight article;

    public ExportArticleIngredientComponent(BasicArticleLight dto) {
        super(false, false, false, false, null);
        article = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    /**
     * The preferred width is a fixed 250 and the height comes from the inherited components. For
     * example, 200 pixels of inherited components give 250 by 200.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public String getTitleString() {
        return Words.Ingredient;
    }

    @Override
    public String getTitleValue() {
        return article.getName();
    }

    /**
     * The base class attaches the popup first, and only then is the preview button enabled on it.
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    /**
     * No values are returned for any popup action.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * A component that is already killed returns early, so the base kill is not repeated.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    /**
     * Each call builds a new job bound to this component. Its getInvoker returns this component
     * and its getID returns 0.
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The report service takes a list of references, so the single article becomes a
                // one-element list. For example, article id 12 gives a list with one reference
                // holding 12.
                List<BasicArticleReference> articles = new ArrayList<BasicArticleReference>();
                articles.add(new BasicArticleReference(article.getId()));
                // The ListWrapper carries the list to the service, and getValue unwraps the
                // generated file before processFile handles it.
                PegasusFileComplete t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .createArticleIngredientReport(new ListWrapper<BasicArticleReference>(articles)).getValue();
                processFile(t);
                // The node with value true at index 0 is the job's result once the file has been
                // processed.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleIngredientComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    /**
     * Wraps the stored article in a fresh node from the default node creator on every call.
     */
    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        return INodeCreator.getDefaultImpl().getNode4DTO(article, false, true);
    }

    /**
     * Ingredient export has no batch mode here, so callers receive null.
     */
    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
