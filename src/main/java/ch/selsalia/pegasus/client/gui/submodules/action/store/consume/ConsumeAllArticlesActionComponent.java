/*
 * Defines the popup body that empties a whole store through the store service. The user enters
 * text in a single field, which is sent as the comment argument to consumeAllArticles. getJob
 * wraps that call in a ThreadSafeExecutable. When the call succeeds, the job writes the returned
 * store back into the same node the opening action passed in, and returns a Boolean node as its
 * result. The layout puts the comment field below the components the print popup base class lays
 * out itself.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.consume;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ConsumeAllArticlesActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Shared with the opening action: its value supplies the title code and the id sent to the
     * server, and loadData replaces that value with the store the server returns.
     */
    private Node<StoreLight> storeNode;
    private TitledItem<TextField> commentField;

    public ConsumeAllArticlesActionComponent(Node<StoreLight> dto) {
        super(false, false, false, false, null);
        this.storeNode = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (final String[] s : conf.getProperties()) {
            final String n = s[0];
            final String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The layout is installed before commentField exists, but layoutContainer dereferences it,
        // so the field must be created and added in this same method before any layout pass.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();

        // The label is the checkout group-name prefix; whatever is typed here becomes the comment
        // passed to consumeAllArticles.
        this.commentField = new TitledItem<TextField>(new TextField(), Words.CheckoutGroupNamePrefix,
                TitledItem.TitledItemOrientation.NORTH);
        this.getViewContainer().add(this.commentField);

    }

    @Override
    protected String getProgressText() {
        return Words.Consume;
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        // Requires storeNode to hold a value, since the store code is read directly from it.
        return this.storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Called after super.setInnerPopUp so the popup is already attached when the preview
        // button is enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {
        // Returns false, so pressing Enter inside the popup does not close it.
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Starts one border below whatever layoutInheritedComponents placed. The field spans
            // the width minus a border on each side: with width 400 and border 10 it sits at x 10
            // and is 380 wide.
            int y = layoutInheritedComponents(parent) + border;

            commentField.setLocation(border, y);
            commentField.setSize(parent.getWidth() - 2 * border,
                    (int) commentField.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            final int h = getInheritedComponentsHeight() + border
                    + (int) commentField.getPreferredSize().getHeight();
            // Width is fixed at 250, and the height covers the inherited components, one border
            // and the comment field below them.
            final int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Sends a StoreReference built only from the store id together with the comment
                // text; getValue unwraps the store the service returns.
                StoreLight returnStore = ServiceManagerRegistry.getService(StoreServiceManager.class)
                        .consumeAllArticles(new StoreReference(storeNode.getValue().getId()),
                                commentField.getElement().getText()).getValue();
                // The old values are cleared before the returned store is set, and updateNode is
                // called, so the caller's node ends up holding the server's result.
                storeNode.removeExistingValues();
                storeNode.setValue(returnStore, 0l);
                storeNode.updateNode();
                // The Boolean true node only marks completion; the real result has already been
                // written into storeNode.
                final Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0l);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ConsumeAllArticlesActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Builds a fresh node from storeNode's current value instead of handing out storeNode
        // itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
