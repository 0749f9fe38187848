/*
 * Popup that removes one waybill from a flight and then reloads the flight. The constructor builds
 * the view at once through insertElements, which sets up a layout, the inherited components and a
 * text field for the waybill. validateBeforePrint adds a fatal entry when that field is empty.
 * getJob returns background work that calls removeWayBill with the flight and the typed text,
 * fetches the complete flight by id from FlightServiceManager and replaces the node's value with
 * it.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.rim.waybills;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.List;

public class ActionRemoveWayBillComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight row being edited; getJob overwrites its value with the reloaded complete flight.
	 */
	private Node<FlightLight> node;

	private TitledItem<TextField> wayBillToRemove;

	public ActionRemoveWayBillComponent(Node<FlightLight> node) {
		super(false, false, false, false, null);
		this.node = node;
		insertElements();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		reportTypesLoaded = true;
		createComponents();
		INodeCreator.getDefaultImpl().getNode4DTO(new Date(node.getValue().getStd().getTime()), false, false);
		wayBillToRemove = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL), Words.WayBillToRemove,
				TitledItem.TitledItemOrientation.NORTH);
		getViewContainer().add(wayBillToRemove);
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
		// The title shows the flight's outbound code, or "-" when that child node has no value.
		if (node.getChildNamed(FlightLight_.outboundCode).getValue() == null) {
			return "-";
		} else {
			return "" + node.getChildNamed(FlightLight_.outboundCode).getValue();
		}
	}

	/**
	 * The preview button is enabled only after the inherited popup wiring is done.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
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
			// The text field goes at the y returned by layoutInheritedComponents, just below the
			// inherited components, with a fixed width of 200 px.
			int y = layoutInheritedComponents(parent);

			wayBillToRemove.setLocation(border, y);
			wayBillToRemove.setSize(200, (int) wayBillToRemove.getPreferredSize().getHeight());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			h += border;
			// While animation is set, the preferred size is the animation's size plus borders, and
			// the text field is not counted. Otherwise the height is inherited height + border +
			// field height + border, for example 60 + 5 + 40 + 5 = 110 with a border of 5, and the
			// width is left at 0.
			if (animation != null) {
				h += animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
			} else {
				h += wayBillToRemove.getPreferredSize().getHeight();
				h += border;
				return new Dimension(0, h);
			}
		}
	}


	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> a = super.validateBeforePrint();
		// Only an empty string is caught here; text made of spaces alone passes this check.
		if (ActionRemoveWayBillComponent.this.wayBillToRemove.getElement().getText().isEmpty()) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureWayBillIsSet));
		}
		return a;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		final ThreadSafeExecutable job = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightLight flight = node.getValue();
				String waybill = wayBillToRemove.getElement().getText();
				// The removal runs first, and the flight is fetched again by id only after it
				// returns, so an exception from removeWayBill leaves the node untouched.
				ServiceManagerRegistry
						.getService(RetailInMotionServiceManager.class).removeWayBill(flight, waybill);
				FlightComplete flightC = ServiceManagerRegistry
						.getService(FlightServiceManager.class).getFlight(new FlightReference(flight.getId())).getValue();
				// Existing values are cleared before the complete flight is set at index 0, and
				// updateNode is called only after the new value is in place.
				node.removeExistingValues();
				node.setValue(flightC, 0);
				node.updateNode();
				// A fresh node holding true is returned as the job result, not the flight node
				// itself.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionRemoveWayBillComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		return job;
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return node;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}


}
