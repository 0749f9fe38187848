/*
 * Builds the delivery slip print popup for a flight schedule. On top of the shared delivery slip
 * components it adds a validity date chooser and a pax count table of legs by cabin seat
 * configuration. The chooser starts at the start date of the period handed in by the launching
 * tool, and validateBeforePrint rejects a date outside the schedule's own period. When the job
 * runs, it fills a delivery slip configuration with the shared settings, the schedule reference,
 * the chosen date and the pax counts, then asks the flight report service for a PDF and passes the
 * file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.deliveryslip;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.print.shared.deliveryslip.PrintDeliverySlipComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintFlightScheduleDeliverySlipComponent extends
		PrintDeliverySlipComponent<FlightScheduleLight, FlightScheduleLegComplete> {

	private static final long serialVersionUID = 935825502529198929L;
	/**
	 * Supplied by the launching tool and read for the title, the legs, the seat configurations,
	 * the period check and the current node.
	 */
	private final TransferObject<FlightScheduleLight> flightschedule;
	/**
	 * Used only to set the date chooser's initial date.
	 */
	private final PeriodComplete period;

	public PrintFlightScheduleDeliverySlipComponent(TransferObject<FlightScheduleLight> transferObject,
	        PeriodComplete period, RDProvider provider) {
		super(provider, false);
		this.period = period;
		this.flightschedule = transferObject;
	}

	/**
	 * Re-keys the pax table's map by casting each leg key to FlightScheduleLegComplete. The inner
	 * cabin-class count maps are put in as they are, not copied. A key of any other leg type
	 * throws ClassCastException, so the table must hold only schedule legs, as
	 * updateSeatConfiguration supplies.
	 */
	protected Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> convertFlightScheduleLeg(Map<? extends ALegComplete, Map<CabinClassComplete, Integer>> pax) {
		Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> nm = new HashMap<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>>();

		for (Object obj : pax.keySet()) {
			FlightScheduleLegComplete l = (FlightScheduleLegComplete) obj;
			Map<CabinClassComplete, Integer> t = pax.get(l);
			nm.put(l, t);
		}
		return nm;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();

				// Fixes the delivery slip type and PDF output, and uses the template selected in
				// the base popup.
				FlightScheduleDeliverySlipReportConfiguration config = new FlightScheduleDeliverySlipReportConfiguration(
				        ReportTypeE.DELIVERYSLIP, ReportingOutputFormatE.PDF, file);
				
				// The shared delivery slip settings go into config before the schedule-specific
				// fields below are set.
				getConfig((DeliverySlipReportConfiguration) config);

				// Casts the light DTO to the reference type, so the schedule DTO must also be a
				// FlightScheduleReference.
				config.setDto((FlightScheduleReference) PrintFlightScheduleDeliverySlipComponent.this.flightschedule.getDto());
				// Converts the chooser's selection through its milliseconds into a java.sql.Date,
				// the same conversion validateBeforePrint checks.
				config.setValidityDate(new Date(dateChooser.getElement().getSelectedDate().getTimeInMillis()));
				config.setPax(convertFlightScheduleLeg(paxCount.getElement().getMap()));
				
				PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
						.getService(FlightReportServiceManager.class)).createFlightScheduleDeliverySlipReport(
						(DeliverySlipReportConfiguration) config, new ListWrapper()).getValue();

				processFile(t);
				// The node holding true is only a completion signal for the invoker.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;

			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightScheduleDeliverySlipComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		return run;
	}

	@Override
	public void insertElements() {
		super.insertElements();
		// dateChooser and paxCount are created here, after super.insertElements. The job and
		// validateBeforePrint read both of them, so neither may run before insertElements.
		this.dateChooser = new TitledItem<DateChooserPopup>(
		        new DateChooserPopup(new java.util.Date(this.period.getStartDate().getTime())),
		        Words.Date, TitledItem.TitledItemOrientation.NORTH);
		this.dateChooser.getElement().enableSkin(true);
		this.getViewContainer().add(this.dateChooser);

		// Both lists are filled from the schedule before PaxLegTable is built from them.
		List<Node<SeatConfigurationComplete>> cabinClasses = new ArrayList<Node<SeatConfigurationComplete>>();
		List<Node<? extends ALegComplete>> legs = new ArrayList<Node<? extends ALegComplete>>();
		updateSeatConfiguration(cabinClasses, legs);
		this.paxCount = new TitledItem<PaxLegTable>(new PaxLegTable(cabinClasses, legs, null),
		        Words.PaxCount, TitledItem.TitledItemOrientation.NORTH);
		this.getViewContainer().add(this.paxCount);

	}

	/**
	 * Seat configurations come from the current variant of the default stowing list, so a null
	 * anywhere along that chain throws here. Every DTO is wrapped in a node by the default node
	 * creator with both flags false, and the order of the DTO lists is kept.
	 */
	private void updateSeatConfiguration(List<Node<SeatConfigurationComplete>> cabinClasses,
	        List<Node<? extends ALegComplete>> legs) {
		for (SeatConfigurationComplete scc : this.flightschedule.getDto().getDefaultStowingList()
		        .getStowingList().getCurrentVariant().getSeatConfigurations()) {
			Node<SeatConfigurationComplete> cc = INodeCreator.getDefaultImpl().getNode4DTO(scc, false, false);
			cabinClasses.add(cc);
		}

		for (ALegComplete leg : this.flightschedule.getDto().getLegs()) {
			Node<ALegComplete> ln = INodeCreator.getDefaultImpl().getNode4DTO(leg, false, false);
			legs.add(ln);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Adds one FATAL entry to the base results when the chosen date is not between the start
		// and end of the schedule's period. Otherwise the base list is returned as it is.
		List<ScreenValidationObject> l = super.validateBeforePrint();
		Date d = new Date(this.dateChooser.getElement().getSelectedDate().getTimeInMillis());
		if (!CalendarUtil.isBetween(d, this.flightschedule.getDto().getPeriod().getStartDate(), this.flightschedule
		        .getDto().getPeriod().getEndDate())) {
			l.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			        "Selected Date must be within Flight Schedule's period."));
		}
		return l;
	}

	@Override
	public String getTitleValue() {
		// The title is the customer converted to text, a space, and then the schedule's outbound
		// code.
		CustomerConverter c1 = ConverterRegistry
		        .getConverter(CustomerConverter.class);
		return c1.convert(this.flightschedule.getDto().getCustomer(), null)
		        + " "
		        + this.flightschedule.getDto().getOutboundCode();
	}

	@Override
	public Node<FlightScheduleLight> getCurrentNode() {
		return this.flightschedule.getNode();
	}
}
