/*
 * A popup insert that closes and sends the invoice for one row's data through the exchange
 * service, then puts the returned data back into that row's node. Its visible content is only a
 * scroll pane holding an empty multi-line label on a panel painted in the popup background colour.
 * When printing starts, a ThreadSafeExecutable does the remote call and the node update, with this
 * insert as its invoker, while the progress and finished texts label the popup. kill tears the
 * view down once and revalidates the owning row's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros.invoice;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionCloseInvoiceMigrosComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    protected Node<MigrosDataComplete> node;

    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionCloseInvoiceMigrosComponent(final Node<MigrosDataComplete> node, final RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The colour must be read before installPort, because both the scroll pane background and
        // Port.paint use it.
        defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is offered, so this insert only triggers the remote action.
        return null;
    }

    /**
     * common part to build up the viewport.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        // Port fills itself with defaultBackground, so the area under the label matches the popup
        // colour.
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        // The label starts and stays empty, so the scroll pane shows only the background.
        this.label.setText("");
        scrollPane.setViewportView(viewPort);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(scrollPane);

        // installPort is the last step of the constructor, so this flag is true once construction
        // finishes.
        emptyPositionShown = true;
    }

    @Override
    public String getTitleString() {
        return "Migros EDI";
    }

    @Override
    public String getTitleValue() {
        return Words.CloseInvoice;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Layout to use for the viewContainer.
     * 
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width 0 leaves the width to the popup, and the height is fixed at 200 pixels.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            // Only one border is subtracted, so the pane reaches the far edges: a 400x300 parent
            // with border 5 gives a 395x295 pane at (5,5).
            scrollPane.setSize(parent.getWidth() - border, parent.getHeight() - border);
        }

    }

    /**
     * Layout for the inner viewport
     * 
     */
    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Subtracting the vertical scrollbar's preferred width keeps the label inside the
            // visible area, for example 395 - 15 = 380 pixels.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            label.setLocation(0, 0);
            // The label is as tall as its wrapped text wants, so the viewport can grow taller than
            // the pane and scroll.
            label.setSize(parent.getWidth(), (int) label.getPreferredSize().getHeight());
        }

    }

    /**
     * customize port an paint it to a correct background color
     * 
     */
    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            // The background is filled before the children are painted, so the label draws on top
            // of it.
            paintChildren(g2);
        }

    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // The popup gets no values back from this insert.
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // kill sets scrollPane to null, so this check keeps a later call from failing.
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // This guard makes a second kill a no-op; without it the second call would dereference
        // fields already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        label.kill();
        label = null;
        if (viewPort.getParent() != null) {
            viewPort.getParent().remove(viewPort);
        }
        viewPort = null;
        scrollPane.kill();
        scrollPane = null;
        // The row's view is revalidated before its model reference is dropped, so the table lays
        // out again once the insert is gone.
        currentModel.getView().revalidate();
        currentModel = null;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The invoice reference is built only from the id of the node's current data.
                MigrosDataComplete data = node.getValue(MigrosDataComplete.class);
                MigrosExchangeServiceManager migrosExchangeServiceManager = ServiceManagerRegistry
                        .getService(MigrosExchangeServiceManager.class);
                data = migrosExchangeServiceManager.closeAndSendInvoice(new MigrosInvoiceExportReference(data.getId()))
                        .getValue();
                // Old values are cleared before the returned data is set at index 0, and
                // updateNode then lets listeners of the node see the change.
                node.removeExistingValues();
                node.setValue(data, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The enclosing insert is returned as invoker, so the loader reports back to this
                // popup.
                return ActionCloseInvoiceMigrosComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getProgressText() {
        return "Close Invoice";
    }

    @Override
    protected String getFinishedText() {
        return "Invoice closed";
    }

}
