/*
 * A print popup that asks for a customer and three filter checkboxes, then requests a customer
 * inventory report for one inventory from the report service and passes the returned file to the
 * inherited processFile. insertElements builds the four titled fields and adds them to the view
 * container. The inner Layout stacks them below the inherited components, and the job from getJob
 * reads their values when its loadData runs. kill releases the fields and sets them to null, which
 * is why the layout and visibility methods check each field for null first.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventory.customer;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintInventoryCustomerComponent extends DefaultScrollablePrintPopup2<InventoryLight> {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The inventory node given to the constructor; it supplies the title number, the current node
	 * and the inventory sent with the report request.
	 */
	private Node<InventoryLight> currentInventory;

	private TitledItem<SearchTextField2<CustomerLight>> customerSearchField;
	private TitledItem<CheckBox> nominatedOnly;
	private TitledItem<CheckBox> customerOwnedOnly;
	private TitledItem<CheckBox> bondedOnly;

	public PrintInventoryCustomerComponent(Node<InventoryLight> inventory) {
		// The report type is fixed to the customer inventory sheet; the four boolean flags only
		// configure the inherited popup.
		super(false, false, false, true, ReportTypeE.INVENTORY_CUSTOMER_SHEET);
		this.currentInventory = inventory;
	}

	@Override
	public void insertElements() {
		// The layout is installed before the fields exist, so its null checks must stay in place
		// for any layout pass that runs before the assignments below.
		this.getViewContainer().setLayout(new PrintInventoryCustomerComponent.Layout());
		this.createComponents();
		// The search field is backed by a fresh DTOProxyNode, and loadData reads the selected
		// customer from that node.
		this.customerSearchField = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true, new DTOProxyNode()), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		this.nominatedOnly = new TitledItem<>(new CheckBox(), Words.NominatedOnly, TitledItem.TitledItemOrientation.EAST);
		this.customerOwnedOnly = new TitledItem<>(new CheckBox(), Words.CustomerOwnedOnly, TitledItem.TitledItemOrientation.EAST);
		this.bondedOnly = new TitledItem<>(new CheckBox(), Words.BondedOnly, TitledItem.TitledItemOrientation.EAST);

		this.getViewContainer().add(this.customerSearchField);
		this.getViewContainer().add(this.nominatedOnly);
		this.getViewContainer().add(this.customerOwnedOnly);
		this.getViewContainer().add(this.bondedOnly);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.Inventory;
	}

	@Override
	public String getTitleValue() {
		// An inventory without a number shows "-" as the title value; otherwise the number is
		// turned into text with String.valueOf.
		if (this.currentInventory.getChildNamed(InventoryLight_.number).getValue() == null) {
			return "-";
		}
		return "" + String.valueOf(this.currentInventory.getChildNamed(InventoryLight_.number).getValue());
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled only after super.setInnerPopUp has stored the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned here; the report inputs are read inside the job from getJob
		// instead.
		return new Object[] {  };
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Returning early makes a repeated kill do nothing, so super.kill and the field kills each
		// run once.
		if (this.isKilled()) { return; }
		super.kill();
		if (this.customerSearchField != null) {
			this.customerSearchField.kill();
		}
		if (this.customerOwnedOnly != null) {
			this.customerOwnedOnly.kill();
		}
		if (this.bondedOnly != null) {
			this.bondedOnly.kill();
		}
		if (this.nominatedOnly != null) {
			this.nominatedOnly.kill();
		}
		// With the fields set to null, later layout, show or hide calls skip them instead of
		// touching released components.
		this.customerSearchField = null;
		this.customerOwnedOnly = null;
		this.bondedOnly = null;
		this.nominatedOnly = null;
	}

	/**
	 * Fields are placed full width minus one border on each side, in the order customerOwnedOnly,
	 * bondedOnly, nominatedOnly, customerSearchField, which differs from the order they were added
	 * in.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = PrintInventoryCustomerComponent.this.layoutInheritedComponents(parent);
			if (PrintInventoryCustomerComponent.this.customerOwnedOnly != null) {
				// Only the first field gets a full border gap; each later field gets half. With
				// border 10 and y 100, this box starts at 110, and if it is 20 high the next one
				// starts at 135.
				PrintInventoryCustomerComponent.this.customerOwnedOnly.setLocation(PrintInventoryCustomerComponent.this.border, y + PrintInventoryCustomerComponent.this.border);
				PrintInventoryCustomerComponent.this.customerOwnedOnly.setSize(parent.getWidth() - 2 * PrintInventoryCustomerComponent.this.border, (int) PrintInventoryCustomerComponent.this.customerOwnedOnly.getPreferredSize().getHeight());
				y = PrintInventoryCustomerComponent.this.customerOwnedOnly.getY() + PrintInventoryCustomerComponent.this.customerOwnedOnly.getHeight();
			}
			if (PrintInventoryCustomerComponent.this.bondedOnly != null) {
				PrintInventoryCustomerComponent.this.bondedOnly.setLocation(PrintInventoryCustomerComponent.this.border, y + PrintInventoryCustomerComponent.this.border / 2);
				PrintInventoryCustomerComponent.this.bondedOnly.setSize(parent.getWidth() - 2 * PrintInventoryCustomerComponent.this.border, (int) PrintInventoryCustomerComponent.this.bondedOnly.getPreferredSize().getHeight());
				y = PrintInventoryCustomerComponent.this.bondedOnly.getY() + PrintInventoryCustomerComponent.this.bondedOnly.getHeight();
			}
			if (PrintInventoryCustomerComponent.this.nominatedOnly != null) {
				PrintInventoryCustomerComponent.this.nominatedOnly.setLocation(PrintInventoryCustomerComponent.this.border, y + PrintInventoryCustomerComponent.this.border / 2);
				PrintInventoryCustomerComponent.this.nominatedOnly.setSize(parent.getWidth() - 2 * PrintInventoryCustomerComponent.this.border, (int) PrintInventoryCustomerComponent.this.nominatedOnly.getPreferredSize().getHeight());
				y = PrintInventoryCustomerComponent.this.nominatedOnly.getY() + PrintInventoryCustomerComponent.this.nominatedOnly.getHeight();
			}
			if (PrintInventoryCustomerComponent.this.customerSearchField != null) {
				PrintInventoryCustomerComponent.this.customerSearchField.setLocation(PrintInventoryCustomerComponent.this.border, y + PrintInventoryCustomerComponent.this.border / 2);
				PrintInventoryCustomerComponent.this.customerSearchField.setSize(parent.getWidth() - 2 * PrintInventoryCustomerComponent.this.border, (int) PrintInventoryCustomerComponent.this.customerSearchField.getPreferredSize().getHeight());
				y = PrintInventoryCustomerComponent.this.customerSearchField.getY() + PrintInventoryCustomerComponent.this.customerSearchField.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height follows layoutContainer and adds a full trailing border as a bottom
			// margin. With inherited height 200, border 10 and four fields 20 high, the result is
			// 200+10+20+5+20+5+20+5+20+10 = 315. Each += of a double height narrows back to int,
			// and the width is fixed at 250.
			int h = PrintInventoryCustomerComponent.this.getInheritedComponentsHeight();
			int w = 250;
			h += PrintInventoryCustomerComponent.this.border;
			if (PrintInventoryCustomerComponent.this.customerOwnedOnly != null) {
				h += PrintInventoryCustomerComponent.this.customerOwnedOnly.getPreferredSize().getHeight();
				h += PrintInventoryCustomerComponent.this.border / 2;
			}
			if (PrintInventoryCustomerComponent.this.bondedOnly != null) {
				h += PrintInventoryCustomerComponent.this.bondedOnly.getPreferredSize().getHeight();
				h += PrintInventoryCustomerComponent.this.border / 2;
			}
			if (PrintInventoryCustomerComponent.this.nominatedOnly != null) {
				h += PrintInventoryCustomerComponent.this.nominatedOnly.getPreferredSize().getHeight();
				h += PrintInventoryCustomerComponent.this.border / 2;
			}
			if (PrintInventoryCustomerComponent.this.customerSearchField != null) {
				h += PrintInventoryCustomerComponent.this.customerSearchField.getPreferredSize().getHeight();
				h += PrintInventoryCustomerComponent.this.border;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The custom fields are shown together with the inherited components.
		if (this.customerSearchField != null) {
			this.customerSearchField.setVisible(true);
		}
		if (this.customerOwnedOnly != null) {
			this.customerOwnedOnly.setVisible(true);
		}
		if (this.bondedOnly != null) {
			this.bondedOnly.setVisible(true);
		}
		if (this.nominatedOnly != null) {
			this.nominatedOnly.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// Fields are hidden, not removed from the view container, so a later
		// addInheritedComponents can show them again with their entries intact.
		if (this.customerSearchField != null) {
			this.customerSearchField.setVisible(false);
		}
		if (this.customerOwnedOnly != null) {
			this.customerOwnedOnly.setVisible(false);
		}
		if (this.bondedOnly != null) {
			this.bondedOnly.setVisible(false);
		}
		if (this.nominatedOnly != null) {
			this.nominatedOnly.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The job gathers the customer, the three flags and the inventory, fetches the report file
		// from the service, and hands it to processFile.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PrintInventoryCustomerComponent.this.getSelectedReport();
				// The customer comes from the search field's backing node, not from the text typed
				// into it.
				CustomerLight customer = PrintInventoryCustomerComponent.this.customerSearchField.getElement().getNode().getValue();
				boolean custOnly = PrintInventoryCustomerComponent.this.customerOwnedOnly.getElement().isChecked();
				boolean nomOnly = PrintInventoryCustomerComponent.this.nominatedOnly.getElement().isChecked();
				boolean bondOnly = PrintInventoryCustomerComponent.this.bondedOnly.getElement().isChecked();
				InventoryLight inventory = PrintInventoryCustomerComponent.this.currentInventory.getValue();
				// The service result is unwrapped with getValue before the file is processed.
				PegasusFileComplete t = ServiceManagerRegistry.getService(InventoryReportServiceManager.class).getCustomerInventoryReport(inventory, customer, custOnly, nomOnly, bondOnly).getValue();
				PrintInventoryCustomerComponent.this.processFile(t);
				// A node holding TRUE is returned as the job result; the report itself is
				// delivered only through processFile.
				Node<Boolean> b = new Node<>();
				b.setValue(Boolean.TRUE, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The popup itself is the invoker the job reports back to.
				return PrintInventoryCustomerComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryLight> getCurrentNode() {
		return this.currentInventory;
	}

	@Override
	public BatchJob<InventoryLight> createBatchJob(Node<InventoryLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
