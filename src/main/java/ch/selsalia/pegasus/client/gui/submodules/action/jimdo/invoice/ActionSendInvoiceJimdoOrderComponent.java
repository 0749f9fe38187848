/*
 * Builds the popup body for sending an invoice for a JimdoOrderImportLight order and runs the
 * sending when startPrinting is called. The constructor reads the background colour and builds a
 * scroll pane and a painted viewport holding a text label and a generate-only check box, which
 * InnerLayout stacks vertically. startPrinting calls sendInvoice with the check box state and
 * previews any returned file. It then reloads the order and writes it back into the row's node.
 * kill tears the widgets down and revalidates the table view of the row.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.jimdo.invoice;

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
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The Class ActionSendInvoiceJimdoOrderComponent.
 */
public class ActionSendInvoiceJimdoOrderComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;
    /**
     * Node of the table row: startPrinting reads the order id from it and replaces its value with
     * the reloaded order.
     */
    protected Node<JimdoOrderImportLight> node;
    private Color defaultBackground;
    /**
     * Check box whose state is read on the loader run and passed as the second argument of
     * sendInvoice.
     */
    private TitledItem<CheckBox> generateOnly;
    protected UserReference currentUser;
    /**
     * Row model whose view is revalidated in kill, which then clears this field.
     */
    private RowModel currentModel;
    protected boolean emptyPositionShown;

    /**
     * Instantiates a new action send invoice jimdo order component.
     * 
     * @param node
     *            the node
     * @param model
     *            the model
     */
    public ActionSendInvoiceJimdoOrderComponent(final Node<JimdoOrderImportLight> node, final RowModel model) {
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
     * No print configuration is supplied; startPrinting is overridden to send the invoice instead
     * of printing.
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
        this.viewPort.setLayout(new InnerLayout());
        this.viewPort.add(this.label);
        this.label.setText(Words.SendGuddInvoicePdf);

        // The title sits east of the check box; InnerLayout places the whole item below the label.
        this.generateOnly = new TitledItem<CheckBox>(new CheckBox(), Words.GenerateOnly,
                TitledItem.TitledItemOrientation.EAST);
        this.viewPort.add(this.generateOnly);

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

        // The check box item is killed before the scroll pane that contains it.
        this.generateOnly.kill();
        this.generateOnly = null;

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
            ActionSendInvoiceJimdoOrderComponent.this.scrollPane.setLocation(
                    ActionSendInvoiceJimdoOrderComponent.this.border, ActionSendInvoiceJimdoOrderComponent.this.border);
            ActionSendInvoiceJimdoOrderComponent.this.scrollPane.setSize(parent.getWidth()
                    - ActionSendInvoiceJimdoOrderComponent.this.border, parent.getHeight()
                    - ActionSendInvoiceJimdoOrderComponent.this.border);

        }
    }

    private class InnerLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The width is the scroll pane's width minus the vertical scrollbar, so the content
            // fits the visible area; a 390-wide pane with a 15-wide bar gives 375.
            int w = (int) (ActionSendInvoiceJimdoOrderComponent.this.scrollPane.getWidth() - ActionSendInvoiceJimdoOrderComponent.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) ActionSendInvoiceJimdoOrderComponent.this.label.getPreferredSize().getHeight();

            // The height stacks the label, a border gap and the check box. Example: a 40-high
            // label, border 10 and a 20-high check box give 70, so scrolling starts only when the
            // view is shorter than that.
            h += ActionSendInvoiceJimdoOrderComponent.this.border;
            h += ActionSendInvoiceJimdoOrderComponent.this.generateOnly.getPreferredSize().getHeight();

            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            ActionSendInvoiceJimdoOrderComponent.this.label.setLocation(0, 0);
            ActionSendInvoiceJimdoOrderComponent.this.label.setSize(parent.getWidth(),
                    (int) ActionSendInvoiceJimdoOrderComponent.this.label.getPreferredSize().getHeight());

            // The check box goes one border below the label's bottom. A 40-high label and border
            // 10 put it at y = 50, matching the height from preferredLayoutSize.
            ActionSendInvoiceJimdoOrderComponent.this.generateOnly
                    .setLocation(0, ActionSendInvoiceJimdoOrderComponent.this.label.getY()
                            + ActionSendInvoiceJimdoOrderComponent.this.label.getHeight()
                            + ActionSendInvoiceJimdoOrderComponent.this.border);
            ActionSendInvoiceJimdoOrderComponent.this.generateOnly
                    .setSize(ActionSendInvoiceJimdoOrderComponent.this.generateOnly.getPreferredSize());
        }

    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(final Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(ActionSendInvoiceJimdoOrderComponent.this.defaultBackground);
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
                JimdoOrderImportLight o = ActionSendInvoiceJimdoOrderComponent.this.node
                        .getValue(JimdoOrderImportLight.class);
                List<JimdoOrderImportReference> data = new ArrayList<JimdoOrderImportReference>();
                data.add(new JimdoOrderImportReference(o.getId()));

                // The current check box state is passed with a reference built from the order id;
                // the call returns a file, or null.
                PegasusFileComplete pegasusFileComplete = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class).sendInvoice(
                        new JimdoOrderImportReference(o.getId()),
                        ActionSendInvoiceJimdoOrderComponent.this.generateOnly.getElement().isChecked())
                        .getValue();
                // A preview opens only when the server returned a file; with null the step is
                // skipped and the order is still reloaded.
                if (pegasusFileComplete != null) {
                    PrintPopupToolkit.previewFile(pegasusFileComplete);
                }

                // The order is reloaded after sendInvoice so the row shows the state the server
                // holds once the invoice has been handled.
                JimdoOrderImportLight no = ServiceManagerRegistry
                        .getService(JimdoServiceManager.class).get(
                        new JimdoOrderImportReference(o.getId())).getValue();

                // Clears the node's old values before storing the reloaded order; updateNode then
                // passes the change on to the row.
                ActionSendInvoiceJimdoOrderComponent.this.node.removeExistingValues();
                ActionSendInvoiceJimdoOrderComponent.this.node.setValue(no, 0L);
                ActionSendInvoiceJimdoOrderComponent.this.node.updateNode();
                return ActionSendInvoiceJimdoOrderComponent.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionSendInvoiceJimdoOrderComponent.this;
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
        // The same text serves as the progress text and, in getFinishedText, as the finished text.
        return Words.SendInvoice;
    }

    @Override
    protected String getFinishedText() {
        return Words.SendInvoice;
    }

}
