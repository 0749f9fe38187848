/*
 * Pop-up insert that asks for a store and a "revert as counting" choice, then reverts the selected
 * inventory on the server when its print step runs. The constructor stores the row's node and
 * model, reads the background colour and builds a scroll pane around a Port. In that Port,
 * InnerLayout stacks a warning label, a store search field and a checkbox. startPrinting reads the
 * two inputs and the inventory id and passes them to the inventory service's revert call inside a
 * ThreadSafeExecutable. kill disposes every child and revalidates the row view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.inventory;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionRevertInventoryComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    /**
     * Store search field, titled above its input; startPrinting reads the chosen StoreLight from
     * its node, so the field must still exist when the revert runs.
     */
    private TitledItem<SearchTextField2<StoreLight>> selectedStore;

    /**
     * Checkbox titled to its right; its checked state is passed unchanged as the third argument of
     * revert.
     */
    private TitledItem<CheckBox> revertAsCounting;

    private MultiLineTextLabel label;

    /**
     * Node of the selected row; only its id is read, and unlike a reload action the node value is
     * returned unchanged after the revert.
     */
    protected Node<InventoryLight> node;

    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    public ActionRevertInventoryComponent(Node<InventoryLight> node, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete< ? > getPrintConfiguration() {
        return null;
    }

    /**
     * Builds label, store field and checkbox in that order inside Port, then makes Port the scroll
     * pane's view; InnerLayout and kill reach all of them through the fields, so they must be set
     * before layout.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        // The store search field gets a fresh DTOProxyNode, so no store is preselected; whatever
        // the user picks ends up in that node.
        selectedStore = new TitledItem<SearchTextField2<StoreLight>>(
                        SearchTextField2Factory.getStoreSearchField(true, new DTOProxyNode()), Words.Store,
                        TitledItem.TitledItemOrientation.NORTH);
        revertAsCounting = new TitledItem<CheckBox>(new CheckBox(), Words.RevertAsCounting,
                        TitledItem.TitledItemOrientation.EAST);
        viewPort.add(selectedStore);
        viewPort.add(revertAsCounting);
        label.setText(Words.RevertInventoryShouldOnlyBeDoneByAdministrator);

        scrollPane.setViewportView(viewPort);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(scrollPane);
    }

    @Override
    public String getTitleString() {
        return "Revert Inventory";
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Hides the scroll pane rather than removing it; the null check covers a call after kill
        // has cleared the field.
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // Makes kill safe to repeat: a second call returns before using the fields the first call
        // set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        selectedStore.kill();
        selectedStore = null;
        revertAsCounting.kill();
        revertAsCounting = null;
        if (viewPort.getParent() != null) {
            viewPort.getParent().remove(viewPort);
        }
        viewPort = null;
        scrollPane.kill();
        scrollPane = null;
        // Revalidates the originating table view once the content is gone; currentModel is cleared
        // only after the call that needs it.
        currentModel.getView().revalidate();
        currentModel = null;
    }

    @SuppressWarnings("serial")
    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node< ? > loadData() throws Exception {
                // Inputs are read when the loader runs, not when the pop-up opened, so the store
                // and checkbox reflect the user's last choice.
                InventoryLight o = node.getValue(InventoryLight.class);
                StoreLight store = selectedStore.getElement().getNode().getValue();
                boolean checked = revertAsCounting.getElement().isChecked();
                System.out.println("found store to revert inventory on " + store);
                // The inventory is sent by id only, wrapped in a new InventoryReference, together
                // with the store DTO and the flag.
                ServiceManagerRegistry.getService(InventoryServiceManager.class).revert(
                        new InventoryReference(o.getId()), store, checked);
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionRevertInventoryComponent.this;
            }

            public long getID() {
                return 0;
            };

        };
        ThreadSafeLoader.run(run);

    }

    @Override
    protected String getProgressText() {
        return "Revert";
    }

    @Override
    protected String getFinishedText() {
        return "Successfully reverted";
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Base components are placed first; the scroll pane then sits at (border, border),
            // sized to the parent minus one border, e.g. a 500 by 300 parent with border 10 gives
            // 490 by 290.
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }
    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @SuppressWarnings("boxing")
        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    @SuppressWarnings("boxing")
    private class InnerLayout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width is the scroll pane width minus the scrollbar's preferred width; the height
            // stacks label, store field and checkbox with a border after each. For example, with
            // border 10, heights 40, 50 and 20 give 40+10+50+10+20+10 = 140.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            h += border;
            h += selectedStore.getPreferredSize().getHeight();
            h += border;
            h += revertAsCounting.getPreferredSize().getHeight();
            h += border;
            return new Dimension(w, h);
        }

        @SuppressWarnings("boxing")
        @Override
        public void layoutContainer(Container parent) {
            label.setLocation(0, 0);
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
            // Each row starts one border below the bottom of the previous one; the store field is
            // two borders narrower than the port, and the checkbox keeps its preferred size.
            selectedStore.setLocation(0, label.getY() + label.getHeight() + border);
            selectedStore.setSize(parent.getWidth() - 2 * border, (int) selectedStore.getPreferredSize().getHeight());
            revertAsCounting.setLocation(0, selectedStore.getY() + selectedStore.getHeight() + border);
            revertAsCounting.setSize(revertAsCounting.getPreferredSize());

        }

    }

}
