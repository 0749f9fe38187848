/*
 * Shows a print popup for a flight's retail delivery slip that adds no controls of its own, so
 * users only see the inherited print components. When run, the job builds a fixed delivery slip
 * configuration, attaches the flight and asks the flight report service to render it, passing the
 * returned file to processFile. Nothing is saved to or restored from the filter chain
 * configuration, and the title shows the flight's tracking number.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.retail.deliveryslip;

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
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintRetailDeliverySlipComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The flight whose slip is printed; it is also the DTO sent with the report request.
	 */
	private Node<FlightLight> currentFlight;

	public PrintRetailDeliverySlipComponent(Node<FlightLight> flight) {
		super(false, false, ReportTypeE.DELIVERYSLIP);
		this.currentFlight = flight;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());

		createComponents();
	}

	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		// String concatenation turns the tracking number into text, giving "null" when it is null.
		return "" + currentFlight.getChildNamed(FlightLight_.trackingNumber).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Enables preview for the inherited print popup.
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

			layoutInheritedComponents(parent);

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is fixed at 250 and height is inherited height plus one border, e.g. 120 + 10
			// = 130.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border; // border
			return new Dimension(w, h);
		}
	}



	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				FlightLight flight = currentFlight.getValue();
				// A new configuration is built per run, so it uses the output format and report
				// selected when the job runs.
				DeliverySlipReportConfiguration config = getConfig();
				config.setDto(flight);

				FlightReportServiceManager orsm = ServiceManagerRegistry.getService(FlightReportServiceManager.class);
				// An empty list wrapper is passed beside the configuration, and the result is cast
				// to PegasusFileComplete before processFile.
				PegasusFileComplete t = (PegasusFileComplete) orsm.createFlightDeliverySlipReport(config, new ListWrapper<>()).getValue();

				processFile(t);
				// The returned node only holds true as a completion marker.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintRetailDeliverySlipComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return currentFlight;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Returns an empty configuration because no user settings exist to save.
		return new FilterChainConfiguration();
	}

	/**
	 * Builds the delivery slip request with report type DELIVERYSLIP, the current output format
	 * and the selected report; every flag below is fixed and cannot be changed in the popup.
	 */
	public DeliverySlipReportConfiguration getConfig() {
		FlightDeliverySlipReportConfiguration config = new FlightDeliverySlipReportConfiguration(ReportTypeE.DELIVERYSLIP,
				getOutputFormat(), getSelectedReport());

		// Title page and body are printed, entries are sorted by number and names are used; the
		// flight is not finalized and the slip is not a cash slip.
		config.setPrintTitlepage(true);
		config.setPrintBody(true);
		config.setCashDeliverySlip(false);
		config.setSortByNumber(true);
		config.setFinalizeFlight(false);
		config.setUseCATITProductNo(false);
		config.setUseName(true);

		// Handlings, standard items and articles are included; additionals are not grouped, and
		// drawers, temperature, seals and the other listed extras are left out.
		config.setIncludeHandlings(true);
		config.setIncludeStandard(true);
		config.setIncludeArticles(true);
		config.setGroupAdditionals(false);
		config.setIncludePaxUpdateField(false);
		config.setIncludeDrawers(false);
		config.setIncludeTemperature(false);
		config.setIncludeSeals(false);
		config.setIncludeAIS(false);

		// Additionals are shown separately, special meals are not, and zero pax entries are
		// excluded.
		config.setPrintProducesText(false);
		config.setPrintIngredientListInfo(false);
		config.setShowAdditionalSeparately(true);
		config.setShowSpecialMealSeparately(false);
		config.setExcludeZeroPax(true);

		// Crew classes are left out and not summarized, and every sales-on-board state is
		// included.
		config.setIncludeCrewClasses(false);
		config.setSummarizeCrew(false);
		config.setSobState(SalesOnBoardReportStateE.ALL);

		return config;
	}

}
