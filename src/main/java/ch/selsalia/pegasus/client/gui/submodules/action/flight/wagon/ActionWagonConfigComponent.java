/*
 * Popup that edits the wagon configuration of a single flight. The constructor queues a load of
 * the flight's wagons and full flight record, both keyed by the node's id, and builds the
 * WagonPanel that receives them. Saving runs the job from getJob. It commits the edited wagon
 * nodes, strips products whose quantity is missing or below 1, and drops wagons left with no
 * products. The remaining list goes to the flight service, and remoteObjectLoaded then refreshes
 * the originating table's cells. The node, wagonNodes and wagonPanel are shared between the
 * loader, the panel and the save job.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.wagon;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.submodules.action.flight.wagon.utils.WagonPanel;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class ActionWagonConfigComponent extends DefaultScrollablePrintPopup2<FlightLight> implements
		ButtonListener {

	private static final long serialVersionUID = 1L;
	private Node<List<FlightWagonComplete>> wagonNodes;
	private Node<FlightLight> node;
	private RowModel<FlightLight> rowModel;
	private WagonPanel wagonPanel;

	public ActionWagonConfigComponent(Node<FlightLight> node, RowModel<FlightLight> model) {
		super(false, false, false, false, null);
		this.node = node;
		this.rowModel = model;
		// This runnable writes into wagonPanel, which is assigned only by insertElements.
		// insertElements is called right after the runnable is queued, so the runnable depends on
		// it having finished first.
		Runnable r = new Runnable() {

			@Override
			public void run() {
				try {
					ListWrapper<FlightWagonComplete> flightWagons = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlightWagons(new FlightReference(node.getValue().getId()));
					FlightComplete flight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(node.getValue().getId())).getValue();
					// These nodes are the ones the panel edits, and getJob later commits and reads
					// the same nodes. If the load throws, only the trace is printed and wagonNodes
					// stays unset.
					wagonNodes = INodeCreator.getDefaultImpl().createNodes(flightWagons.getList(), false);
					wagonPanel.setData(flight, wagonNodes);
				} catch (ClientServerCallException e) {
					e.printStackTrace();
				}
			}

		};
		loadBeforeShowing(r);
		insertElements();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		reportTypesLoaded = true;
		wagonPanel = new WagonPanel();
		getViewContainer().add(wagonPanel);
		createComponents();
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
		// Shows the outbound code, or "-" when it is null; for example, a code of "LX12" gives the
		// title "LX12".
		return (node.getChildNamed(FlightLight_.outboundCode).getValue() == null ? "-" : ""
				+ node.getChildNamed(FlightLight_.outboundCode).getValue());
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned on close, because the edited wagons are saved by the job from
		// getJob, not through the popup result.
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

	/**
	 * Stacks the inherited components at the top and gives wagonPanel all the space below them.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// y is the height used by the inherited components; with a 400-pixel-high parent and y
			// of 60, wagonPanel gets 340 pixels.
			int y = layoutInheritedComponents(parent);
			wagonPanel.setLocation(0, y);
			wagonPanel.setSize(parent.getWidth(), parent.getHeight() - y);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// While an animation is shown, the preferred size fits the inherited height plus the
			// animation with borders. Otherwise it is a fixed 500 by 400.
			int h = getInheritedComponentsHeight();
			h += border;
			if (animation != null) {
				h += animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension((int) (border * 2 + animation.getPreferredSize().getWidth()), h);
			}
			return new Dimension(500, 400);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> validations = super.validateBeforePrint();
		
		return validations;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The originating table row is redrawn before the base class handles the loaded result.
		rowModel.getView().refreshCells();
		super.remoteObjectLoaded(node);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// Committing first writes the panel's edits into the list value read on the next
				// line.
				wagonNodes.commit();
				List<FlightWagonComplete> wagons = wagonNodes.getValue();
				Iterator<FlightWagonComplete> it = wagons.iterator();
				while (it.hasNext()) {
					FlightWagonComplete wagon = it.next();
					boolean hasProduct = false;
					// For example, a wagon with product quantities 2, 0 and null keeps only the
					// product with 2. A wagon whose products are all 0 or null is removed
					// entirely.
					Iterator<FlightWagonProductComplete> it2 = wagon.getProducts().iterator();
					while (it2.hasNext()) {
						FlightWagonProductComplete product = it2.next();
						if (product.getQuantity() != null && product.getQuantity() >= 1) {
							hasProduct = true;
						} else {
							it2.remove();
						}
					}
					if (hasProduct == false) {
						it.remove();
					}
				}
				ServiceManagerRegistry.getService(FlightServiceManager.class).updateFlightWagons(new FlightReference(node.getValue().getId()), new ListWrapper<FlightWagonComplete>(wagons));
				// A node holding true is returned as the job's success marker.
				Node<Boolean> result = new Node<>();
				result.setValue(Boolean.valueOf(true), 0);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ActionWagonConfigComponent.this;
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
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value,
			ThreadSafeExecutable job) {
		return null;
	}

}
