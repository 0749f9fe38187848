/*
 * Popup component that prints the change log of one flight as a PDF. PrintFlightLogReport builds
 * it on the flight's node and calls loadReportTypes after showing it. The job's loadData wraps the
 * flight's id in a one-element reference list and sends it with the selected report file to the
 * flight report service. It then passes the returned file to processFile. The flight node is set
 * in the constructor and read by the title, the job and getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.changelog;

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
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintFlightLogComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Flight node given at construction. Its value may be null, a case getTitleValue covers.
	 */
	private Node<FlightLight> currentFlight;

	public PrintFlightLogComponent(final Node<FlightLight> n) {
		super(false, false, ReportTypeE.FLIGHT_LOG);
		this.currentFlight = n;
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {}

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

		// Without a flight value the title falls back to a dash, e.g. "-" instead of an outbound
		// code.
		if (this.currentFlight.getValue() != null) {
			return (this.currentFlight.getValue().getOutboundCode());
		}

		return ("-");
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Adds the preview button once the base class has taken the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			PrintFlightLogComponent.this.layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = PrintFlightLogComponent.this.getInheritedComponentsHeight();
			// Width is fixed at 250. Height is the inherited components' height plus one border,
			// e.g. 200 + 10 = 210.
			final int w = 250;
			h += PrintFlightLogComponent.this.border;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();

				// The output format is always PDF for this report.
				ReportingOutputFormatE f = ReportingOutputFormatE.PDF;

				FlightLight flight = currentFlight.getValue();

				// Without a flight value there is nothing to report on; the job fails with a
				// message instead of a null pointer.
				if (flight == null) {
					throw new ClientCreateReportException("No flight to report on", null);
				}

				// Only the flight's id is sent, as a FlightReference in a list of exactly one
				// element.
				FlightReference flightReference = new FlightReference(flight.getId());

				List<FlightReference> flights = new ArrayList<FlightReference>();
				flights.add(flightReference);

				// The list travels inside a ListWrapper together with the format and the chosen
				// report file. The value of the returned node is the generated file.
				PegasusFileComplete t = ServiceManagerRegistry
				        .getService(FlightReportServiceManager.class).getFlightChangeReport(
				                new ListWrapper<>(flights),
				                f,
				                file).getValue();

				processFile(t);

				Node<Boolean> b = new Node<Boolean>();
				// A new Node holding true is the job's result after processFile has run.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightLogComponent.this;
			}

			@Override
			public long getID() {

				// Jobs from this component always report ID 0.
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.currentFlight;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
		// No batch job exists for this popup; null is returned.
		return null;
	}

}
