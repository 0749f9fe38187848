/*
 * Shows a progress popup for cancelling one Migros invoice and runs the cancel call through
 * ThreadSafeLoader. Construction reads the background colour and builds the container, scroll
 * pane, port and label. startPrinting schedules loadData, which sends the record's id to
 * cancelInvoice and replaces the row node's value with the returned record. loadData does not
 * check the data type, so any record reaching it is sent as an invoice reference.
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

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionCancelInvoiceMigrosComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    /**
     * The table row's node; after the cancel call it holds only the record the service returned.
     */
    protected Node<MigrosDataComplete> node;

    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionCancelInvoiceMigrosComponent(Node<MigrosDataComplete> node, RowModel model) {
	super(false, false);
	this.currentModel = model;
	this.node = node;
	// The colour must exist before installPort, which hands it to the scroll pane; Port also fills
	// with it.
	this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
	        "innerpopup_extension_background"));
	this.installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
	return null;
    }

    /**
     * Nests the label in Port and Port in the scroll pane. InnerLayout sizes Port from the label's
     * height, and Layout places the pane inside the view container.
     */
    protected void installPort() {
	this.scrollPane = new ScrollPane();
	this.scrollPane.setScrollPaneBackground(this.defaultBackground);
	this.viewPort = new Port();
	this.label = new MultiLineTextLabel();
	this.viewPort.setLayout(new InnerLayout());
	this.viewPort.add(this.label);
	this.label.setText("");
	this.scrollPane.setViewportView(this.viewPort);
	this.getViewContainer().setLayout(new Layout());
	this.getViewContainer().add(this.scrollPane);
	this.emptyPositionShown = true;
    }

    @Override
    public String getTitleString() {
	return "Migros EDI";
    }

    @Override
    public String getTitleValue() {
	return "Cancel Invoice";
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
	// Guards against a call after kill, which sets scrollPane to null.
	if (this.scrollPane != null) {
	    this.scrollPane.setVisible(false);
	}
    }

    @Override
    public void kill() {
	// A second kill returns here. Without this check it would reach label.kill() on a null label.
	if (this.isKilled()) {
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
	// The row model's view is revalidated while currentModel is still set, then the reference is
	// dropped.
	this.currentModel.getView().revalidate();
	this.currentModel = null;
    }

    @Override
    protected void startPrinting() {
	// The superclass step runs first, then the cancel request is handed to ThreadSafeLoader
	// instead of being called in place.
	super.startPrinting();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		MigrosDataComplete data = ActionCancelInvoiceMigrosComponent.this.node
		        .getValue(MigrosDataComplete.class);
		// The id is wrapped in an invoice export reference whatever the record's type, and the
		// service's returned value replaces data.
		data = ServiceManagerRegistry
		        .getService(MigrosExchangeServiceManager.class).cancelInvoice(
		        new MigrosInvoiceExportReference(data.getId())).getValue();
		// Clearing first leaves the cancelled record as the node's only value, at index 0. The
		// node itself is what the loader gets back.
		ActionCancelInvoiceMigrosComponent.this.node.removeExistingValues();
		ActionCancelInvoiceMigrosComponent.this.node.setValue(data, 0);
		ActionCancelInvoiceMigrosComponent.this.node.updateNode();
		return ActionCancelInvoiceMigrosComponent.this.node;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The loader reports to this component as its RemoteLoader.
		return ActionCancelInvoiceMigrosComponent.this;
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
	return "Cancel Invoice";
    }

    @Override
    protected String getFinishedText() {
	return "Invoice cancelled";
    }

    /**
     * Fixed preferred height of 200; the width of 0 lets the popup choose.
     */
    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return new Dimension(0, 200);
	}

	@Override
	public void layoutContainer(Container parent) {
	    ActionCancelInvoiceMigrosComponent.this.layoutInheritedComponents(parent);
	    ActionCancelInvoiceMigrosComponent.this.scrollPane.setLocation(
		    ActionCancelInvoiceMigrosComponent.this.border,
		    ActionCancelInvoiceMigrosComponent.this.border);
	    // With a 500x250 container and a border of 8, the pane is placed at (8,8) with size
	    // 492x242, reaching the container's right and bottom edges.
	    ActionCancelInvoiceMigrosComponent.this.scrollPane.setSize(parent.getWidth()
		    - ActionCancelInvoiceMigrosComponent.this.border, parent.getHeight()
		    - ActionCancelInvoiceMigrosComponent.this.border);

	}
    }

    /**
     * Paints the background colour over its full bounds, then only its children; component and
     * border painting of JComponent are bypassed.
     */
    private class Port extends JComponent {

	private static final long serialVersionUID = 1L;

	@Override
	public void paint(Graphics g) {
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    g2.setColor(ActionCancelInvoiceMigrosComponent.this.defaultBackground);
	    g2.fillRect(0, 0, this.getWidth(), this.getHeight());
	    this.paintChildren(g2);
	}
    }

    private class InnerLayout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // For example, a pane 492 wide with a 16-wide bar gives a width of 476. The height follows
	    // the label, so longer text makes the pane scroll instead of widening it.
	    int w = (int) (ActionCancelInvoiceMigrosComponent.this.scrollPane.getWidth() - ActionCancelInvoiceMigrosComponent.this.scrollPane
		    .getVerticalScrollBar().getPreferredSize().getWidth());
	    int h = (int) ActionCancelInvoiceMigrosComponent.this.label.getPreferredSize().getHeight();
	    return new Dimension(w, h);
	}

	@Override
	public void layoutContainer(Container parent) {
	    // The label is anchored at the origin and stretched to the port's width at its preferred
	    // height.
	    ActionCancelInvoiceMigrosComponent.this.label.setLocation(0, 0);
	    ActionCancelInvoiceMigrosComponent.this.label.setSize(parent.getWidth(), (int) ActionCancelInvoiceMigrosComponent.this.label
		        .getPreferredSize().getHeight());
	}
    }
}
