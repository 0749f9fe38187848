/*
 * Builds the popup body for closing a JimdoOrderImportLight order, then marks the order delivered
 * on the server when startPrinting is called. The constructor reads the background colour and
 * builds a scroll pane, a painted viewport and a text label, which the two layout classes size.
 * startPrinting runs orderDelivered through ThreadSafeLoader and writes the returned order back
 * into the row's node. kill tears the widgets down and revalidates the table view of the row.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.jimdo.close;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * The Class ActionCloseJimdoOrderComponent.
 */
public class ActionCloseJimdoOrderComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;
    /**
     * Node of the table row: startPrinting reads the order from it and replaces its value with the
     * server's answer.
     */
    protected Node<JimdoOrderImportLight> node;
    private Color defaultBackground;
    protected UserReference currentUser;
    private RowModel currentModel;
    protected boolean emptyPositionShown;

    /**
     * Instantiates a new action close jimdo order component.
     * 
     * @param node
     *            the node
     * @param model
     *            the model
     */
    public ActionCloseJimdoOrderComponent(final Node<JimdoOrderImportLight> node, final RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.node = node;
        // The colour must be read before installPort, which gives it to the scroll pane
        // background; Port also fills with it when painting.
        this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        installPort();
    }

    /**
     * No print configuration is supplied; startPrinting is overridden to run the close instead of
     * printing.
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Install view port.
     */
    protected void installPort() {
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(this.defaultBackground);
        this.viewPort = new Port();
        this.label = new MultiLineTextLabel();
        // InnerLayout makes the content as wide as the visible area beside the vertical scrollbar,
        // so only vertical scrolling is needed.
        this.viewPort.setLayout(new InnerLayout());
        this.viewPort.add(this.label);
        this.label.setText(Words.Close);
        this.scrollPane.setViewportView(this.viewPort);
        // The outer Layout places the scroll pane inside the view container and asks for a fixed
        // height of 200.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(this.scrollPane);
        this.emptyPositionShown = true;
    }

    @Override
    public String getTitleString() {
        return null;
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
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.scrollPane != null) {
            this.scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        // A second call returns here, since the fields below are nulled and would otherwise throw.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.label.kill();
        this.label = null;
        if (this.viewPort.getParent() != null) {
            this.viewPort.getParent().remove(this.viewPort);
        }
        this.viewPort = null;
        this.scrollPane.kill();
        this.scrollPane = null;
        // Revalidates the table view so it lays out again once the popup content is gone; this
        // must run before currentModel is nulled.
        this.currentModel.getView().revalidate();
        this.currentModel = null;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Width 0 leaves the width to the popup; the height is fixed at 200 pixels.
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The inherited components are laid out first. Example: a 400×300 parent with border
            // 10 puts the scroll pane at (10,10) with size 390×290.
            layoutInheritedComponents(parent);
            ActionCloseJimdoOrderComponent.this.scrollPane.setLocation(ActionCloseJimdoOrderComponent.this.border,
                    ActionCloseJimdoOrderComponent.this.border);
            ActionCloseJimdoOrderComponent.this.scrollPane.setSize(parent.getWidth()
                    - ActionCloseJimdoOrderComponent.this.border, parent.getHeight()
                    - ActionCloseJimdoOrderComponent.this.border);
        }
    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Example: a 390-wide scroll pane with a 15-wide scrollbar gives width 375; the height
            // is the label's alone, so scrolling starts only when the label is taller than the
            // view.
            int w = (int) (ActionCloseJimdoOrderComponent.this.scrollPane.getWidth() - ActionCloseJimdoOrderComponent.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) ActionCloseJimdoOrderComponent.this.label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            ActionCloseJimdoOrderComponent.this.label.setLocation(0, 0);
            ActionCloseJimdoOrderComponent.this.label.setSize(parent.getWidth(), (int) ActionCloseJimdoOrderComponent.this.label
                    .getPreferredSize().getHeight());
        }

    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(final Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(ActionCloseJimdoOrderComponent.this.defaultBackground);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    /* Printable */

    @Override
    protected void startPrinting() {
        // super.startPrinting runs first. The server work is then wrapped in a
        // ThreadSafeExecutable whose RemoteLoader invoker is this component.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Reads the light order from the node. A reference built from its id goes to
                // orderDelivered, which returns the complete order.
                JimdoOrderImportLight o = ActionCloseJimdoOrderComponent.this.node
                        .getValue(JimdoOrderImportLight.class);

                JimdoOrderImportComplete no = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class).orderDelivered(
                        new JimdoOrderImportReference(o.getId())).getValue();

                // Clears the node's old values before storing the returned order; updateNode then
                // passes the change on to the row.
                ActionCloseJimdoOrderComponent.this.node.removeExistingValues();
                ActionCloseJimdoOrderComponent.this.node.setValue(no, 0L);
                ActionCloseJimdoOrderComponent.this.node.updateNode();
                return ActionCloseJimdoOrderComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCloseJimdoOrderComponent.this;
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
        // Text shown while the action runs; getFinishedText gives the text shown once it is done.
        return Words.Resolve;
    }

    @Override
    protected String getFinishedText() {
        return Words.Resolved;
    }

}
