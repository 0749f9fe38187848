/*
 * Defines the popup body that moves every article of a store to a chosen store position. The user
 * picks a target position in a search box and enters comment text. getJob then calls
 * moveAllArticles with the store id, the picked position and the text, and returns a Boolean node
 * to mark completion. The layout stacks the target box and the comment field below the components
 * the print popup base class places itself.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.move;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class MoveAllArticlesActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Supplied by the opening action; read for the title code and for the id sent to
     * moveAllArticles.
     */
    private Node<StoreLight> storeNode;
    private TitledItem<TextField> commentField;
    /**
     * Holds the destination picker; loadData reads the chosen StorePositionLight from its node.
     */
    private TitledItem<StorePositionSearchBox> target;

    public MoveAllArticlesActionComponent(Node<StoreLight> dto) {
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

        // The layout is set before target and commentField exist, but layoutContainer dereferences
        // both, so they must be created and added here before any layout pass.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();

        this.target =
                new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(), Words.TargetPosition,
                        TitledItem.TitledItemOrientation.NORTH);
        this.commentField = new TitledItem<TextField>(new TextField(), Words.MovementGroupNamePrefix,
                TitledItem.TitledItemOrientation.NORTH);
        // The search box gets its own DTOProxyNode here, and loadData later reads the chosen
        // position back through getNode().
        this.target.getElement().setNode(new DTOProxyNode());

        // The order of adding does not decide placement: Layout positions target above
        // commentField explicitly.
        this.getViewContainer().add(this.commentField);

        this.getViewContainer().add(this.target);

    }

    @Override
    protected String getProgressText() {
        return Words.MoveTo;
    }

    @Override
    public String getTitleString() {
        return Words.Store;
    }

    @Override
    public String getTitleValue() {
        // Requires storeNode to hold a value, since the store code is read from it.
        return this.storeNode.getValue().getCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after super.setInnerPopUp so the popup is already attached when the preview button
        // is enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {
        // Returns false, so pressing Enter does not close the popup.
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;

            // Target starts one border below the inherited components. The comment field follows
            // one border below the target: with target y 50, height 30 and border 10, the comment
            // field sits at y 90.
            target.setLocation(border, y);
            target.setSize(parent.getWidth() - 2 * border,
                    (int) target.getPreferredSize().getHeight());
            commentField.setLocation(border, target.getY() + target.getHeight() + border);
            commentField.setSize(parent.getWidth() - 2 * border,
                    (int) commentField.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            final int h = getInheritedComponentsHeight() + border
                    + (int) target.getPreferredSize().getHeight() + border
                    + (int) commentField.getPreferredSize().getHeight();
            // Width is fixed at 250, and the height covers the inherited components and the target
            // and comment fields below them, each one border down.
            final int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The node value is requested as StorePositionLight and cast, so the search box's
                // node must hold that type when the job runs.
                StorePositionLight targetPosition =
                        (StorePositionLight) target.getElement().getNode().getValue(StorePositionLight.class);
                // The service result is not read, and storeNode keeps its previous value; only the
                // Boolean marker below is returned.
                ServiceManagerRegistry.getService(StoreServiceManager.class).moveAllArticles(
                        new StoreReference(storeNode.getValue().getId()), targetPosition,
                        commentField.getElement().getText());
                final Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0l);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {

                return MoveAllArticlesActionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Builds a fresh node from storeNode's current value instead of returning storeNode
        // itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(storeNode.getValue(), false, true);
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
        return null;
    }
}
