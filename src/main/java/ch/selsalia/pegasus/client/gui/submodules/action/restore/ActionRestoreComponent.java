/*
 * Asks the user to confirm restoring a deleted item in the selected row, then restores it on a
 * background loader. The constructor stores the row node and puts one text label into the view
 * container under a private layout. startPrinting calls startPrinting2 and then gives
 * ThreadSafeLoader an executable. That executable's loadData calls the generic service's
 * restoreTopLevel only when the DTO reports itself deleted, then detaches the node from its
 * parent. This insert returns itself as the executable's invoker.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.restore;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.IDeletableDTO;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Fills the hooks of the scrollable print insert with fixed answers: its own progress and finished
 * texts, empty titles, no Enter closing, no second separator and no print configuration.
 */
public class ActionRestoreComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * The confirmation label; the Layout stretches it over the whole view, and
     * removeInheritedComponents hides it.
     */
    private MultiLineTextLabel field;

    /**
     * The row node to restore; when it is null, loadData does no service call and changes no tree.
     */
    private Node<ADeletableDTO> node;

    private RowModel<ADeletableDTO> model;

    public ActionRestoreComponent(Node<ADeletableDTO> node, RowModel<ADeletableDTO> model) {
        super(false, false);
        this.node = node;
        this.model = model;
        field = new MultiLineTextLabel(Words.RestoreSelectedItem);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(field);
    }

    @Override
    protected String getProgressText() {
        return Words.RestoreItem;
    }

    @Override
    protected String getFinishedText() {
        return Words.ItemRestored;
    }

    /**
     * startPrinting2 runs first on the calling thread; the service call and the tree change then
     * happen inside the executable given to ThreadSafeLoader.
     */
    @Override
    protected void startPrinting() {
        startPrinting2();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                if (node != null) {
                    // The node's value must implement IDeletableDTO; any other value makes this
                    // cast throw, and loadData declares that it may throw.
                    IDeletableDTO dDto = (IDeletableDTO) node.getValue();
                    // The restore service is called only for items still flagged as deleted, but
                    // the node is detached below either way.
                    if (dDto.getIsDeleted()) {
                        GenericServiceManager manager = ServiceManagerRegistry
                                .getService(GenericServiceManager.class);
                        manager.restoreTopLevel(node.getValue());
                    }
                    // A node without a parent stays where it is; otherwise it is removed from its
                    // parent's children.
                    if (node.getParent() != null) {
                        node.getParent().removeChild(node, 0L);
                    }
                }
                // No node is handed back; the result of this load is always null.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionRestoreComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        field.setVisible(false);
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The popup yields no values for any action.
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public String getTitleValue() {
        return "";
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // Without a print configuration there is nothing to print.
        return null;
    }

    /**
     * Gives the view a preferred width of 0 and the height of the inherited components. Layout
     * places those components first, then sets the label at the origin with the parent's full
     * size.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, getInheritedComponentsHeight());
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            field.setLocation(0, 0);
            field.setSize(parent.getWidth(), parent.getHeight());
        }

    }

}
