/*
 * Builds the popup body that prints wagon labels for one flight. It shows only the inherited
 * report-selection components and limits which report templates may be chosen. When the print job
 * runs, it sends the selected report and the flight's id to the flight report service and passes
 * the returned file to processFile. The flight node is fixed at construction and is read by the
 * title, the report filter and the job. The launching tool calls loadReportTypes after the popup
 * is shown, and this component serves as the job's RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.wagon;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintWagonLabelComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight being printed, set once in the constructor; every method here reads its value and
	 * never replaces it.
	 */
	private Node<FlightLight> node;

	public PrintWagonLabelComponent(Node<FlightLight> node) {
		// Fixes the report type to wagon label for the base popup, then installs the inner layout
		// on the view container.
		super(false, false, ReportTypeE.WAGON_LABEL);
		this.node = node;
		this.getViewContainer().setLayout(new Layout());
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		if (this.node.getValue().getRestaurant() != null) {
			if (reportFile.getDescription().contains("Weisse Arena")) {
				return true;
			}
			return false;
		}
		return super.isReportAllowed(reportFile);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		// A flight with a restaurant is titled by the restaurant's name, and any other flight by
		// its outbound code.
		if (this.node.getValue().getRestaurant() != null) {
			return this.node.getValue().getRestaurant().getName();
		}
		return this.node.getValue().getOutboundCode();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Turns the preview button back on, because PrintWagonLabelReport disables it while it
		// prepares the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Returns early if the component is already killed, so the base teardown runs at most
		// once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}

	/**
	 * Places only the inherited components. The preferred height is their height plus one border,
	 * and the width is left at 0.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = PrintWagonLabelComponent.this.layoutInheritedComponents(parent);
			y += PrintWagonLabelComponent.this.border;

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = PrintWagonLabelComponent.this.getInheritedComponentsHeight();
			h += PrintWagonLabelComponent.this.border;
			return new Dimension(0, h);

		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		// loadData asks the service for the label using the currently selected report and a
		// reference built from the flight id, hands the file to processFile and sets printed. It
		// returns a node holding true only as the completion signal for the invoker, which is this
		// component.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightLight flight = PrintWagonLabelComponent.this.node.getValue();
				PegasusFileComplete f = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class).createWagonLabel(getSelectedReport(),
						new FlightReference(flight.getId())).getValue();
				PrintWagonLabelComponent.this.processFile(f);

				PrintWagonLabelComponent.this.printed = true;

				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;

			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintWagonLabelComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		return run;
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.node;
	}

	/**
	 * Installs the inner layout again before createComponents, so the components are added under
	 * it.
	 */
	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {
		return true;
	}

}
