/*
 * Shows a print-style popup for one article stock swap and produces that swap's report file on
 * demand. The constructor keeps the DTO in stockSwap, the one piece of state read by the title,
 * the current node and the background job. getJob returns a ThreadSafeExecutable whose loadData
 * sends the swap's id to ArticleStockSwapServiceManager, casts the reply's value to
 * PegasusFileComplete and passes it to the inherited processFile. The view adds no fields of its
 * own: its Layout places only inherited components, the filter configuration starts empty and
 * getValues yields nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.details;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class DetailsArticleStockSwapComponent extends DefaultScrollablePrintPopup2<ArticleStockSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The swap on display. getTitleValue allows it to be null, but loadData calls getId on it, so
     * running the job needs a non-null swap.
     */
    private ArticleStockSwapDataImportLight stockSwap;

    public DetailsArticleStockSwapComponent(ArticleStockSwapDataImportLight dto) {
        super(false, false, false, false, null);
        this.stockSwap = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String key = s[0];
            String value = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The nested Layout is installed before createComponents, so the components built there
        // are arranged by it.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.StockSwap;
    }

    @Override
    public String getTitleValue() {
        // Gives an empty title value instead of failing when no swap was passed to the
        // constructor.
        if (this.stockSwap != null) {
            return this.stockSwap.getName();
        }
        return "";
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled as soon as the popup is attached, after the superclass has
        // stored it.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // This view collects no input, so every popup action gets an empty array.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // The early return keeps a repeated kill call from reaching the superclass teardown a
        // second time.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height follows the inherited components, and the width is fixed at 250 pixels
            // whatever they contain.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                List<ArticleStockSwapDataImportReference> swaps = new ArrayList<>();
                // The report is requested for exactly one swap, passed as a single-element list of
                // references built from its id.
                swaps.add(new ArticleStockSwapDataImportReference(stockSwap.getId()));
                ArticleStockSwapServiceManager service = ServiceManagerRegistry
                        .getService(ArticleStockSwapServiceManager.class);
                // The cast expects the service reply's value to be a PegasusFileComplete; any
                // other type throws ClassCastException here, before processFile runs.
                PegasusFileComplete file = (PegasusFileComplete) service.getArticleStockSwapReport(new ListWrapper(swaps)).getValue();
                processFile(file);
                Node<Boolean> result = new Node<Boolean>();
                // The returned Node holds true only once processFile has returned without
                // throwing.
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The enclosing component is reported as the invoker of this job.
                return DetailsArticleStockSwapComponent.this;
            }

            @Override
            public long getID() {
                // Every job built by this component reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleStockSwapDataImportLight> getCurrentNode() {
        // Wraps the current swap in a node through the default node creator.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.stockSwap, false, true);
    }

    @Override
    public BatchJob<ArticleStockSwapDataImportLight> createBatchJob(Node<ArticleStockSwapDataImportLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

}
