/*
 * Gives a download popup for one article stock swap that fetches the swap's stock report as a
 * file. The DTO passed to the constructor is kept in stockSwap and read by the title, by
 * getCurrentNode and by the job's loadData. In loadData, the swap id goes into a one-element
 * reference list, which is wrapped in a ListWrapper and sent to ArticleStockSwapServiceManager.
 * The reply's value is cast to PegasusFileComplete and handed to the inherited processFile. Apart
 * from this the view is empty: the filter configuration holds nothing, getValues returns no values
 * and the layout sizes only inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlestockswap.download;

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

public class DownloadArticleStockSwapComponent extends DefaultScrollablePrintPopup2<ArticleStockSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor; the job, the title and the node all read it.
     */
    private ArticleStockSwapDataImportLight stockSwap;

    public DownloadArticleStockSwapComponent(ArticleStockSwapDataImportLight dto) {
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
        // The Layout must be set first so that createComponents adds its components to a container
        // that already uses it.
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
        // Reads the name straight from stockSwap, so this view needs a non-null DTO.
        return this.stockSwap.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Enables the popup's preview button right after the superclass has stored the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is read back from this view, so the result is always an empty array.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Guards against a second kill, so the superclass teardown runs at most once per instance.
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
            int h = getInheritedComponentsHeight();
            // The width stays at 250 pixels; the height is whatever the inherited components need.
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
                List<ArticleStockSwapDataImportReference> retails = new ArrayList<>();
                // The request names a single swap, the one this popup was opened for.
                retails.add(new ArticleStockSwapDataImportReference(stockSwap.getId()));
                ArticleStockSwapServiceManager service = ServiceManagerRegistry
                        .getService(ArticleStockSwapServiceManager.class);
                // The reply's value is cast to PegasusFileComplete; a different type fails here
                // with ClassCastException and processFile is not reached.
                PegasusFileComplete file = (PegasusFileComplete) service.getArticleStockSwapReport(new ListWrapper(retails)).getValue();
                processFile(file);
                Node<Boolean> result = new Node<Boolean>();
                // Holding true in the returned node marks that the file was passed to processFile.
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names the enclosing download component as the invoker.
                return DownloadArticleStockSwapComponent.this;
            }

            @Override
            public long getID() {
                // Each job from this component uses the fixed id 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleStockSwapDataImportLight> getCurrentNode() {
        // Builds the node for the current swap with the default node creator.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.stockSwap, false, true);
    }

    @Override
    public BatchJob<ArticleStockSwapDataImportLight> createBatchJob(Node<ArticleStockSwapDataImportLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

}
