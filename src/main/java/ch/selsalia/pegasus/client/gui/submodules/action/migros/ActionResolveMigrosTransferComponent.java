/*
 * Shows a progress popup for resolving one Migros data record and hands the remote resolve call to
 * ThreadSafeLoader. The constructor reads a background colour, then builds a scroll pane that
 * holds a label inside a custom-painted port. startPrinting schedules a ThreadSafeExecutable whose
 * loadData picks the resolve service call by the record's data type and writes the result back
 * into the shared row node. kill tears the views down and then revalidates the row model's view.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.migros;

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
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ActionResolveMigrosTransferComponent extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    private ScrollPane scrollPane;

    private JComponent viewPort;

    private MultiLineTextLabel label;

    /**
     * This row node is shared with the table, and loadData replaces its value with the resolved
     * record.
     */
    protected Node<MigrosDataComplete> node;

    /**
     * Read once from the look-and-feel attribute and used both by the scroll pane and by Port's
     * fill, so both areas show the same colour.
     */
    private Color defaultBackground;

    protected UserReference currentUser;

    private RowModel currentModel;

    protected boolean emptyPositionShown;

    public ActionResolveMigrosTransferComponent(Node<MigrosDataComplete> node, RowModel model) {
	super(false, false);
	this.currentModel = model;
	this.node = node;
	// The colour is read before installPort runs, because installPort passes it straight to the
	// scroll pane.
	this.defaultBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
	        "innerpopup_extension_background"));
	this.installPort();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
	return null;
    }

    /**
     * Builds the chain view container, then scroll pane, then Port, then label. Port uses
     * InnerLayout and the container uses Layout, so the label's preferred height decides how far
     * the pane can scroll.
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
	return "Resolve";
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
	// scrollPane is null once kill has run, so this check keeps a later call from failing.
	if (this.scrollPane != null) {
	    this.scrollPane.setVisible(false);
	}
    }

    @Override
    public void kill() {
	// Makes repeated calls harmless: the fields below are nulled, so a second pass would fail at
	// label.kill().
	if (this.isKilled()) {
	    return;
	}
	super.kill();
	this.label.kill();
	this.label = null;
	// The port is only detached while it still has a parent; calling remove on a missing parent
	// would throw.
	if (this.viewPort.getParent() != null) {
	    this.viewPort.getParent().remove(this.viewPort);
	}
	this.viewPort = null;
	this.scrollPane.kill();
	this.scrollPane = null;
	// The row model's view is laid out again once the popup content is gone. This step needs
	// currentModel, so it runs before the field is cleared.
	this.currentModel.getView().revalidate();
	this.currentModel = null;
    }

    @Override
    protected void startPrinting() {
	// The superclass step runs first; the resolve request is then handed to ThreadSafeLoader
	// rather than called directly here.
	super.startPrinting();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// The current record supplies only its id and data type. Each branch wraps the id in the
		// reference type its service method expects and keeps the value the service returns.
		MigrosDataComplete data = ActionResolveMigrosTransferComponent.this.node
		        .getValue(MigrosDataComplete.class);
		switch (data.getDataType()) {
		case Order:
		    data = ServiceManagerRegistry
		            .getService(MigrosExchangeServiceManager.class).resolveOrder(
		            new MigrosOrderImportReference(data.getId())).getValue();
		    break;
		// Invoices and credit notes share one service method, and both use an invoice export
		// reference.
		case Invoice:
		case CreditNote:
		    data = ServiceManagerRegistry
		            .getService(MigrosExchangeServiceManager.class).resolveInvoice(
		            new MigrosInvoiceExportReference(data.getId())).getValue();
		    break;
		case OrderAvis:
		    data = ServiceManagerRegistry
		            .getService(MigrosExchangeServiceManager.class).resolveOrderAvis(
		            new MigrosOrderAvisExportReference(data.getId())).getValue();
		    break;
		case InvoiceAvis:
		    data = ServiceManagerRegistry
		            .getService(MigrosExchangeServiceManager.class).resolveInvoiceAvis(
		            new MigrosInvoiceAvisImportReference(data.getId())).getValue();
		    break;
		case ArticleData:
		    data = ServiceManagerRegistry
		            .getService(MigrosExchangeServiceManager.class).resolveArticleImport(
		            new MigrosArticleImportReference(data.getId())).getValue();
		    break;
		// Any other data type skips the service call, so the original record is written back
		// unchanged below.
		default:
		    break;

		}
		// Old values are cleared first so that only the returned record sits at index 0. The same
		// node is then returned to the loader.
		ActionResolveMigrosTransferComponent.this.node.removeExistingValues();
		ActionResolveMigrosTransferComponent.this.node.setValue(data, 0);
		ActionResolveMigrosTransferComponent.this.node.updateNode();
		return ActionResolveMigrosTransferComponent.this.node;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// This component is the RemoteLoader for the run, so the loader reports back to it.
		return ActionResolveMigrosTransferComponent.this;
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
	return Words.Resolve;
    }

    @Override
    protected String getFinishedText() {
	return Words.Resolved;
    }

    /**
     * Prefers a height of 200 and a width of 0, which leaves the width to the popup.
     */
    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return new Dimension(0, 200);
	}

	@Override
	public void layoutContainer(Container parent) {
	    ActionResolveMigrosTransferComponent.this.layoutInheritedComponents(parent);
	    // For example, with a 400x300 container and a border of 10, the pane sits at (10,10) and
	    // is 390x290. Only the top and left edges get a border gap.
	    ActionResolveMigrosTransferComponent.this.scrollPane.setLocation(
		    ActionResolveMigrosTransferComponent.this.border,
		    ActionResolveMigrosTransferComponent.this.border);
	    ActionResolveMigrosTransferComponent.this.scrollPane.setSize(parent.getWidth()
		    - ActionResolveMigrosTransferComponent.this.border, parent.getHeight()
		    - ActionResolveMigrosTransferComponent.this.border);

	}
    }

    /**
     * Fills its whole area with defaultBackground before painting the label. Because it overrides
     * paint directly, JComponent's own component and border painting are not run.
     */
    private class Port extends JComponent {

	private static final long serialVersionUID = 1L;

	@Override
	public void paint(Graphics g) {
	    Graphics2D g2 = (Graphics2D) g;
	    // Antialiasing is set on the same Graphics the label then paints with.
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    g2.setColor(ActionResolveMigrosTransferComponent.this.defaultBackground);
	    g2.fillRect(0, 0, this.getWidth(), this.getHeight());
	    this.paintChildren(g2);
	}
    }

    private class InnerLayout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Width is the scroll pane's width less the vertical bar's preferred width, for example
	    // 390 - 15 = 375, so the port fits beside a scroll bar. Height is the label's preferred
	    // height, so the pane scrolls once the text is taller than the view.
	    int w = (int) (ActionResolveMigrosTransferComponent.this.scrollPane.getWidth() - ActionResolveMigrosTransferComponent.this.scrollPane
		    .getVerticalScrollBar().getPreferredSize().getWidth());
	    int h = (int) ActionResolveMigrosTransferComponent.this.label.getPreferredSize().getHeight();
	    return new Dimension(w, h);
	}

	@Override
	public void layoutContainer(Container parent) {
	    // The label is pinned to the top left, spans the port's full width and keeps its preferred
	    // height.
	    ActionResolveMigrosTransferComponent.this.label.setLocation(0, 0);
	    ActionResolveMigrosTransferComponent.this.label.setSize(parent.getWidth(),
		    (int) ActionResolveMigrosTransferComponent.this.label.getPreferredSize().getHeight());
	}
    }
}
