/*
 * Shows a popup that moves the pre-orders of one flight to another flight the user picks, then
 * reloads the origin flight into the shared node. The constructor stores the row's node and builds
 * the view at once: a label for the origin flight, a date chooser seeded from the origin's std,
 * and a flight search field that shares the chooser's date node. The job from getJob calls the
 * TuiFly service to move the orders, fetches the full origin flight by id, and writes it back into
 * the node so anything bound to it refreshes. The inner Layout stacks the three items vertically
 * below the inherited components.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.tuifly.movepreorders;

import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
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

public class MovePreOrdersComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Node of the flight the action was opened on, shared with the caller; the job replaces its
	 * value with the reloaded flight.
	 */
	private Node<FlightLight> node;

	private TitledItem<TextLabel> oldFlight;
	private TitledItem<DateChooser> selectedFlightDate;
	private TitledItem<SearchTextField2<FlightLight>> newFlight;

	public MovePreOrdersComponent(Node<FlightLight> node) {
		super(false, false, false, false, null);
		// Assigned before insertElements, which reads node.getValue().getStd() and would otherwise
		// fail.
		this.node = node;
		insertElements();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());

		reportTypesLoaded = true;
		createComponents();

		// The origin flight's std must be non-null; its millisecond value seeds the date chooser
		// as a java.sql.Date.
		Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(node.getValue().getStd().getTime()), false, false);

		oldFlight = new TitledItem<>(new TextLabel(node, ConverterRegistry.getConverter(FlightConverter.class)), Words.ORIGIN_FLIGHT, TitledItem.TitledItemOrientation.NORTH);
		selectedFlightDate = new TitledItem<>(new DateChooser(dateNode), Words.DATE, TitledItem.TitledItemOrientation.NORTH);
		newFlight = new TitledItem<>(SearchTextField2Factory.getFlightSearchField(true, new DTOProxyNode()), Words.NEW_FLIGHT, TitledItem.TitledItemOrientation.NORTH);
		// gibt Möglichkeit weitere Felder anzukleben. z.B. das Datum.
		Object[] o = { dateNode, true };
		newFlight.getElement().setAdditionalSearchField(o);

		getViewContainer().add(oldFlight);
		getViewContainer().add(selectedFlightDate);
		getViewContainer().add(newFlight);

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
		return Words.FLIGHT;
	}

	/**
	 * Gives "-" when the outboundCode child has no value; otherwise the value is turned into a
	 * string by concatenation.
	 */
	@Override
	public String getTitleValue() {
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

	/**
	 * Gives back no values; the move is carried out by the job from getJob, not through the
	 * popup's result.
	 */
	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = {};
		return o;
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
			// Items start at the y below the inherited components; for example, with border 5, y
			// 10 and an origin label 30 high, the date chooser lands at 10 + 30 + 10 = 50.
			int y = layoutInheritedComponents(parent);

			oldFlight.setLocation(border, y);
			oldFlight.setSize(200, (int) oldFlight.getPreferredSize().getHeight());

			selectedFlightDate.setLocation(border, oldFlight.getY() + oldFlight.getHeight() + border * 2);
			selectedFlightDate.setSize(selectedFlightDate.getPreferredSize());

			newFlight.setLocation(border, selectedFlightDate.getY() + selectedFlightDate.getHeight() + border);
			newFlight.setSize(200, (int) newFlight.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height adds up the same gaps that layoutContainer uses, plus one border at the top
			// and one at the bottom; while an animation is present, only the animation is
			// measured.
			int h = getInheritedComponentsHeight();
			h += border;
			if (animation != null) {
				h += animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
			} else {
				h = (int) (h + oldFlight.getPreferredSize().getHeight());
				h += border * 2;
				h = (int) (h + selectedFlightDate.getPreferredSize().getHeight());
				h += border;
				h = (int) (h + newFlight.getPreferredSize().getHeight());
				h += border;
				// Width 0 leaves the popup's width to the surrounding container.
				return new Dimension(0, h);
			}
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The target is whatever the search field's node holds at run time; the move runs
				// before the reload so the fetched flight reflects the moved orders.
				FlightLight originFlight = node.getValue();
				FlightLight targetFlight = newFlight.getElement().getNode().getValue();
				TuiFlyServiceManager tuiFlyServiceManager = ServiceManagerRegistry.getService(TuiFlyServiceManager.class);
				tuiFlyServiceManager.movePreOrders(originFlight, targetFlight);
				FlightServiceManager flightServiceManger = ServiceManagerRegistry.getService(FlightServiceManager.class);
				FlightComplete flightC = flightServiceManger.getFlight(new FlightReference(originFlight.getId())).getValue();
				// Old values are cleared before the new FlightComplete is set, and updateNode then
				// notifies views bound to the node.
				node.removeExistingValues();
				node.setValue(flightC, 0);
				node.updateNode();
				// A Boolean node set to true is returned as the job's result.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return MovePreOrdersComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.node;
	}

	/**
	 * No batch job is offered for this popup.
	 */
	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

}
