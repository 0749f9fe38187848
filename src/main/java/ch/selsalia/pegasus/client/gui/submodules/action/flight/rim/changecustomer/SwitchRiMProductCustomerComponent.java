/*
 * Lets the user pick a new customer and, when its job runs, switches the flight's RiM product
 * customer from the current customer to the picked one. The view shows the current customer, read
 * from the flight node, above a customer search field whose empty proxy node receives the choice.
 * The job sends the flight and both customers to the retail service. It then reloads the full
 * flight and puts it back into the same node, so later reads see the new state. The title shows
 * the flight's outbound code.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.changecustomer;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class SwitchRiMProductCustomerComponent extends DefaultScrollablePrintPopup2<FlightLight>
		implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private Node<FlightLight> node;

	/**
	 * Read-only label bound to the flight node's customer child and formatted by the customer
	 * converter.
	 */
	private TitledItem<TextLabel> oldCustomer;
	/**
	 * Search field for the target customer; its node is read in the job rather than in getValues.
	 */
	private TitledItem<SearchTextField2<CustomerLight>> newCustomer;

	public SwitchRiMProductCustomerComponent(Node<FlightLight> node) {
		super(false, false, false, false, null);
		this.node = node;
		this.insertElements();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		// No report types are loaded here, so the flag is set directly before createComponents
		// builds the inherited controls; the two customer items are built after it.
		this.reportTypesLoaded = true;
		createComponents();
		this.oldCustomer = new TitledItem<>(
				new TextLabel(node.getChildNamed(FlightLight_.customer), ConverterRegistry
						.getConverter(CustomerConverter.class)), Words.CurrentCustomer,
				TitledItem.TitledItemOrientation.NORTH);
		// The search field starts on a new, empty DTOProxyNode, so no customer is pre-selected.
		this.newCustomer = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(false, new DTOProxyNode()),
				Words.NewCustomer, TitledItem.TitledItemOrientation.NORTH);
		getViewContainer().add(oldCustomer);
		getViewContainer().add(newCustomer);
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
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		// A missing outbound code shows as "-"; otherwise the value becomes text through
		// concatenation.
		if (node.getChildNamed(FlightLight_.outboundCode).getValue() == null) {
			return "-";
		}
		return "" + node.getChildNamed(FlightLight_.outboundCode).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Always empty, because the chosen customer is taken from the search field inside the job
		// instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Both items sit at the left border below the inherited components, each with a fixed
			// width of 200 and its preferred height; the second sits one border below the first.
			int y = layoutInheritedComponents(parent);
			oldCustomer.setLocation(border, y);
			oldCustomer.setSize(200, (int) oldCustomer.getPreferredSize().getHeight());
			newCustomer.setLocation(border, oldCustomer.getY() + oldCustomer.getHeight() + border);
			newCustomer.setSize(200, (int) newCustomer.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = SwitchRiMProductCustomerComponent.this.getInheritedComponentsHeight();
			h += border;

			// While the animation shows, only the animation is measured and the customer items are
			// left out. For example, inherited 100, border 10 and a 60 by 40 animation give 80 by
			// 160.
			if (SwitchRiMProductCustomerComponent.this.animation != null) {
				h += SwitchRiMProductCustomerComponent.this.animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension(
						border * 2 + (int) SwitchRiMProductCustomerComponent.this.animation.getPreferredSize().getWidth(), h);
			}

			// Without an animation, both items and one border between them are added. For example,
			// inherited 100, border 10 and items of 30 each give 0 by 180.
			h += oldCustomer.getPreferredSize().getHeight();
			h += border;
			h += newCustomer.getPreferredSize().getHeight();

			return new Dimension(0, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightLight flight = SwitchRiMProductCustomerComponent.this.node.getValue();
				// The origin customer comes from the flight node's customer child, and the target
				// from the search field's node as it stands when the job runs.
				CustomerLight originCustomer = node.getChildNamed(FlightLight_.customer).getValue();
				CustomerLight targetCustomer = newCustomer.getElement().getNode().getValue();
				ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).switchProductCustomer(flight,
						originCustomer, targetCustomer);
				// reload the flight so the node reflects the switched customer
				FlightComplete flightC =
						ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(
								new FlightReference(flight.getId())).getValue();
				// Old values are cleared before the reloaded FlightComplete is set into the same
				// node, so nothing from the previous flight value is kept alongside it; updateNode
				// follows.
				node.removeExistingValues();
				node.setValue(flightC, 0);
				node.updateNode();
				// The returned true node only marks completion; the refreshed flight data lives in
				// node.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SwitchRiMProductCustomerComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return node;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		// No batch job is offered for this action; callers get null.
		return null;
	}

}
