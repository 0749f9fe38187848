/*
 * Shows the retail invoices of one flight in a table inside a popup. When setInnerPopUp attaches
 * the popup, the component hides the inherited components, shows a loading animation and starts an
 * asynchronous job. That job fetches every invoice for the flight's id and wraps the list in a
 * node, with this component named as the loader that receives it. The isLoadingRemains flag is
 * true from the start of that job until its first callback, so only that callback builds and fills
 * the table and any later one goes to the superclass. The inner Layout puts the table under the
 * inherited components and stretches it over the remaining space.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.invoice.history;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.tables.InvoiceListViewTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintRetailInvoiceListComponent extends DefaultScrollablePrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Its value gives the id for the invoice query, and its trackingNumber child gives the title
     * value.
     */
    private final Node<FlightLight> currentFlight;
    
    /**
     * Stays null until the first successful load creates it, which is why the layout and
     * removeInheritedComponents check for null.
     */
    private TitledItem<Table2> table;
    
    /**
     * Decides whether remoteObjectLoaded fills the table or delegates, and which progress text is
     * shown.
     */
    private boolean isLoadingRemains = false;
    
    public PrintRetailInvoiceListComponent(final Node<FlightLight> currentNode) {
	super(false, false);
	this.currentFlight = currentNode;
	getViewContainer().setLayout(new Layout());
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
	return null;
    }
    
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	createComponents();
	// Set before ThreadSafeLoader.run so that the job's result is treated as the invoice load.
	this.isLoadingRemains = true;
	// While the invoices load, OK stays usable and Cancel is disabled.
	this.popup.enableOKButton(true);
	this.popup.enableCancelButton(false);
	removeInheritedComponents();
	ensureAnimation(Words.LoadData);
	// loads all invoices of the current flight asynchronously
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @SuppressWarnings("rawtypes")
	    @Override
	    public Node<?> loadData() throws Exception {
		// Runs on the loader thread, so the flight value is read at load time rather than when the
		// popup opened.
		FlightLight flight = PrintRetailInvoiceListComponent.this.currentFlight.getValue();
		List<InvoiceLight> invoices = ServiceManagerRegistry.getService(InvoiceServiceManager.class).getAllInvoices(
			new FlightReference(flight.getId())).getList();
		// The invoice list becomes the node that is later set as the table model's root.
		Node<List<InvoiceLight>> n = INodeCreator.getDefaultImpl().createNodes(invoices, false);
		return n;
	    }
	    
	    @Override
	    public RemoteLoader getInvoker() {
		return PrintRetailInvoiceListComponent.this;
	    }
	    
	    @Override
	    public long getID() {
		return 0;
	    }
	    
	};
	ThreadSafeLoader.run(run);
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void remoteObjectLoaded(final Node node) {
	// Only the first callback after setInnerPopUp takes this branch.
	if (this.isLoadingRemains) {
	    // A null value leaves everything as it is and only clears the flag.
	    if (node.getValue() != null) {
		// errorMSG, an inherited field, is non-null when the load reported an error; then the
		// animation is removed with true and no table is built.
		if (this.errorMSG == null) {
		    removeAnimation(false);
		    // The table must exist before its model can receive the node.
		    createInners();
		    this.table.getElement().getModel().setNode(node);
		    createComponents();
		} else {
		    removeAnimation(true);
		}
	    }
	    // Cleared in every branch, so later callbacks reach super.remoteObjectLoaded.
	    this.isLoadingRemains = false;
	} else {
	    super.remoteObjectLoaded(node);
	}
    }
    
    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
	if (this.table != null) {
	    // The table is only hidden, not removed, so it keeps its loaded rows.
	    this.table.setVisible(false);
	}
    }
    
    private void createInners() {
	// The titled item places the title Words.Sheets above the invoice table.
	this.table = new TitledItem<Table2>(new InvoiceListViewTable(true), Words.Sheets, TitledItem.TitledItemOrientation.NORTH);
	this.table.setIgnorePrefHeight(true);
	this.table.getElement().setRequestFocusOnAdd(true);
	getViewContainer().add(this.table);
    }
    
    @Override
    public String getTitleString() {
	return Words.Retail;
    }
    
    @Override
    protected String getFinishedText() {
	return "Printing List is not yet supported";
    }
    
    @Override
    protected String getProgressText() {
	if (this.isLoadingRemains) {
	    return "Load Invoices";
	}
	return "Print Invoices";
    }
    
    @Override
    public String getTitleValue() {
	return this.currentFlight.getChildNamed(FlightLight_.trackingNumber).getValue().toString();
    }
    
    @Override
    public boolean withSecondSeparator() {
	return true;
    }
    
    @Override
    protected void startPrinting() {
	this.popup.hidePopUp();
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
	return new Object[0];
    }
    
    @Override
    public boolean isClosableWithEnter() {
	return true;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
	return super.isInnerComponent(c);
    }
    
    private class Layout extends DefaultLayout {
	
	@Override
	public void layoutContainer(final Container parent) {
	    // Example with a 400 px high parent, 100 px of inherited components and a 5 px border: cy
	    // becomes 105 and the table gets height 400 - 110 = 290.
	    int cy = layoutInheritedComponents(parent);
	    cy += PrintRetailInvoiceListComponent.this.border;
	    if (PrintRetailInvoiceListComponent.this.table != null) {
		PrintRetailInvoiceListComponent.this.table.setLocation(0, cy);
		PrintRetailInvoiceListComponent.this.table.setSize(parent.getWidth(), parent.getHeight() - (cy + PrintRetailInvoiceListComponent.this.border));
	    }
	}
	
	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // The table is left out, so the preferred height covers only the inherited components plus
	    // one border, and the width is 0.
	    int h = getInheritedComponentsHeight() + PrintRetailInvoiceListComponent.this.border;
	    return new Dimension(0, h);
	}
    }
    
}
