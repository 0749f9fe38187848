/*
 * A popup insert that asks the exchange service to generate an order avis for one row's data and
 * writes the returned data back into that row's node. The view is an empty multi-line label inside
 * a scroll pane, on a panel painted with the popup background colour from the look-and-feel.
 * startPrinting hands the remote call to ThreadSafeLoader with this insert as invoker, and the
 * progress and finished texts describe the send. kill runs at most once, releases the view parts
 * and revalidates the row's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros.order;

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
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionCreateOrderAvisMigrosComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    protected Node<MigrosDataComplete> node;

    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionCreateOrderAvisMigrosComponent(final Node<MigrosDataComplete> node, final RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The colour is loaded before installPort, because the scroll pane and Port both paint
        // with it.
        defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // This insert has no print configuration and only triggers the remote action.
        return null;
    }

    /**
     * common part to build up the viewport.
     */
    protected void installPort() {
        scrollPane = new ScrollPane();
        scrollPane.setScrollPaneBackground(defaultBackground);
        // Port paints defaultBackground itself, so the viewport matches the popup colour.
        viewPort = new Port();
        label = new MultiLineTextLabel();
        viewPort.setLayout(new InnerLayout());
        viewPort.add(label);
        // The label is given empty text, so the pane shows only the background.
        this.label.setText("");
        scrollPane.setViewportView(viewPort);
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(scrollPane);

        // As the last step of construction, this leaves the flag true for every new instance.
        emptyPositionShown = true;
    }

    @Override
    public String getTitleString() {
        return "Migros EDI";
    }

    @Override
    public String getTitleValue() {
        return "Send Order Avis";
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
            // Width 0 lets the popup decide the width, and the height is fixed at 200 pixels.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            layoutInheritedComponents(parent);
            scrollPane.setLocation(border, border);
            // With a 400x300 parent and border 5, the pane sits at (5,5) with size 395x295 and
            // ends at the parent's right and bottom edges.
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
            // The width leaves room for the vertical scrollbar, for example 395 - 15 = 380, so the
            // wrapped text is not hidden under it.
            int w = (int) (scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            label.setLocation(0, 0);
            // Using the label's preferred height lets the viewport grow past the pane height, so
            // it scrolls.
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
            // The children are painted after the fill, so the label stays visible over the
            // background.
            paintChildren(g2);
        }

    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // No values are returned to the popup.
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // scrollPane is null after kill, so this check keeps the call from failing.
        if (scrollPane != null) {
            scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // A repeated kill returns here, because the steps below dereference fields they then set
        // to null.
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
        // The owning row's view is revalidated while currentModel is still set, so the table
        // relayouts after the popup goes away.
        currentModel.getView().revalidate();
        currentModel = null;
    }

    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the node's current data is sent in the order reference.
                MigrosDataComplete data = node.getValue(MigrosDataComplete.class);
                MigrosExchangeServiceManager migrosExchangeServiceManager = ServiceManagerRegistry
                        .getService(MigrosExchangeServiceManager.class);
                data = migrosExchangeServiceManager.generateOrderAvis(new MigrosOrderImportReference(data.getId()))
                        .getValue();
                // The node's old values are cleared, the generated data is set at index 0, and
                // updateNode then publishes the change.
                node.removeExistingValues();
                node.setValue(data, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The enclosing insert is the invoker the loader reports to.
                return ActionCreateOrderAvisMigrosComponent.this;
            }

            @Override
            public long getID() {
                // Every run uses the same id, 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    protected String getProgressText() {
        return "Send Order Avis";
    }

    @Override
    protected String getFinishedText() {
        return "Order Avis sent";
    }

}
