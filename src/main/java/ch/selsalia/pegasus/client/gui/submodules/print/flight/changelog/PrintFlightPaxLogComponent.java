/*
 * Popup component that prints the pax change log of one flight as a PDF. PrintFlightPaxLogReport
 * creates it on the flight's node, shows it and then calls loadReportTypes. The job's loadData
 * puts the flight's id into a one-element reference list and asks the flight report service for
 * the pax change report with the selected report file. processFile then receives the result. The
 * same node serves the title, the job and getCurrentNode.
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

public class PrintFlightPaxLogComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Flight node set in the constructor. A null value is tolerated by getTitleValue.
	 */
	private Node<FlightLight> currentFlight;

	public PrintFlightPaxLogComponent(final Node<FlightLight> n) {
		super(false, false, ReportTypeE.FLIGHT_PAXLOG);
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

		// With no flight value the title reads "-" in place of the outbound code.
		if (this.currentFlight.getValue() != null) {
			return (this.currentFlight.getValue().getOutboundCode());
		}

		return ("-");
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled after the base class has stored the popup.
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
			PrintFlightPaxLogComponent.this.layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = PrintFlightPaxLogComponent.this.getInheritedComponentsHeight();
			// Preferred width is fixed at 250. Height is the inherited components' height plus one
			// border, e.g. 160 + 8 = 168.
			final int w = 250;
			h += PrintFlightPaxLogComponent.this.border;
			return new Dimension(w, h);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();

				// The output format is fixed to PDF.
				ReportingOutputFormatE f = ReportingOutputFormatE.PDF;

				FlightLight flight = currentFlight.getValue();

				// Only the id of the flight is passed on, as the single FlightReference in the
				// list.
				FlightReference flightReference = new FlightReference(flight.getId());

				List<FlightReference> flights = new ArrayList<FlightReference>();
				flights.add(flightReference);

				// The wrapped list, the format and the selected report file go to the pax change
				// report call. The value of the returned node is the file to process.
				PegasusFileComplete t = ServiceManagerRegistry
				        .getService(FlightReportServiceManager.class).getFlightPaxChangeReport(
				                new ListWrapper<>(flights),
				                f,
				                file).getValue();

				processFile(t);

				Node<Boolean> b = new Node<Boolean>();
				// A Node holding true marks the finished job once processFile has returned.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightPaxLogComponent.this;
			}

			@Override
			public long getID() {

				// Every job from this component reports ID 0.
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
		// No batch job is offered for this popup; null is returned.
		return null;
	}

}
