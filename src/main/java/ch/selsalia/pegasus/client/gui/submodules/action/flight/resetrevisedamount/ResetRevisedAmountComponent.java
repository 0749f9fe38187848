/*
 * Shows a confirmation popup for one flight and, when its job runs, asks the flight service to
 * reset that flight's revised amount. The constructor stores the flight node before calling
 * insertElements, so building the view can already read it. The popup collects no input: the view
 * holds only the inherited components, getValues returns nothing, and the title shows the flight's
 * outbound code. getJob supplies the background work, which sends the flight's id to the service
 * and returns a node holding true as its result.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.resetrevisedamount;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ResetRevisedAmountComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private Node<FlightLight> node;

	public ResetRevisedAmountComponent(Node<FlightLight> node) {
		// All four flags are false and the last argument is null; node is assigned before
		// insertElements is called by hand.
		super(false, false, false, false, null);
		this.node = node;
		this.insertElements();
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		// Nothing in this class loads report types, so the flag is set directly before
		// createComponents builds the inherited controls.
		this.reportTypesLoaded = true;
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
		// A missing outbound code shows as "-"; otherwise the value becomes text through string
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
		// Returns an empty array whatever action closed the popup, because this action collects no
		// input.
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
			layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the inherited height plus one border. While an animation shows, its height
			// and another border are added, and the width becomes the animation's width plus two
			// borders. For example, inherited 100, border 10 and a 60 by 40 animation give 80 by
			// 160.
			int h = ResetRevisedAmountComponent.this.getInheritedComponentsHeight();
			h += border;

			if (ResetRevisedAmountComponent.this.animation != null) {
				h += ResetRevisedAmountComponent.this.animation.getPreferredSize().getHeight();
				h += border;
				return new Dimension(
						border * 2 + (int) ResetRevisedAmountComponent.this.animation.getPreferredSize().getWidth(), h);
			}

			return new Dimension(0, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightLight flight = ResetRevisedAmountComponent.this.node.getValue();
				List<FlightReference> flightList = new ArrayList<>();
				// The service takes a list, so the single flight is wrapped as a one-element list
				// of references built from its id; the local node is not reloaded afterwards.
				flightList.add(new FlightReference(flight.getId()));
				ServiceManagerRegistry.getService(FlightServiceManager.class).resetRevisedAmount(
						new ListWrapper<FlightReference>(flightList));
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ResetRevisedAmountComponent.this;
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
