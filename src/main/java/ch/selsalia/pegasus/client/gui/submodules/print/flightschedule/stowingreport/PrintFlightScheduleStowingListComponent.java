/*
 * Opens a print form for a single flight schedule's stowing list report and sends the chosen
 * settings to the server to produce a PDF. insertElements builds the inherited view, then adds a
 * date chooser and a passenger count table; the table's cabin classes come from the schedule's
 * default stowing list and its rows from the schedule's legs. The job from getJob later reads that
 * date chooser, so insertElements must have run before the job executes. The wrapped schedule is
 * held in one transfer object and is used for the widgets, the request and the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightschedule.stowingreport;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.print.shared.stowinglistreport.PrintStowingListComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintFlightScheduleStowingListComponent extends PrintStowingListComponent<FlightScheduleLight> {

	private static final long serialVersionUID = 7192372218977982673L;

	/**
	 * Holds both the schedule DTO and its node; the DTO supplies the seat configurations, legs,
	 * id, customer and outbound code, and the node is what getCurrentNode returns.
	 */
	TransferObject<FlightScheduleLight> flightSchedule;

	public PrintFlightScheduleStowingListComponent(TransferObject<FlightScheduleLight> transferObject, PeriodComplete p) {
		super(p, false);
		this.flightSchedule = transferObject;

	}

	@Override
	public boolean showPaxFinalize() {
		return false;
	}

	@Override
	public void insertElements() {
		super.insertElements();
		// The chooser starts on the period's start date, wrapped in a new Date built from its
		// millisecond value; the inherited dateChooser field is set here and is read again when
		// the job runs.
		dateChooser = new TitledItem<DateChooserPopup>(new DateChooserPopup(new Date(p.getStartDate().getTime())),
				Words.Date,
				TitledItem.TitledItemOrientation.NORTH);
		dateChooser.getElement().enableSkin(true);
		this.getViewContainer().add(dateChooser);

		List<Node<SeatConfigurationComplete>> cabinClasses = new ArrayList<Node<SeatConfigurationComplete>>();
		List<Node<? extends ALegComplete>> legs = new ArrayList<Node<? extends ALegComplete>>();

		// Cabin classes are taken only from the current variant of the default stowing list, so
		// the table shows no seat configurations from other variants.
		for (SeatConfigurationComplete scc : flightSchedule.getDto().getDefaultStowingList().getStowingList()
				.getCurrentVariant().getSeatConfigurations()) {
			Node<SeatConfigurationComplete> cc = INodeCreator.getDefaultImpl().getNode4DTO(scc, false, false);
			cabinClasses.add(cc);
		}

		// Every leg of the schedule becomes one node, in the schedule's own leg order.
		for (ALegComplete leg : this.flightSchedule.getDto().getLegs()) {
			Node<ALegComplete> ln = INodeCreator.getDefaultImpl().getNode4DTO(leg, false, false);
			legs.add(ln);
		}

		// The third constructor argument is passed as null; the table receives only the cabin
		// class and leg nodes.
		this.paxCount = new TitledItem<PaxLegTable>(new PaxLegTable(cabinClasses, legs, null), Words.PaxCount,
				TitledItem.TitledItemOrientation.NORTH);

		// Added after the date chooser, so the pax table follows it in the view container.
		this.getViewContainer().add(paxCount);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ReportFileComplete file = getSelectedReport();

				// The report type is fixed to the stowing list and the output to PDF; the selected
				// report file is passed along with them.
				StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete> config =
 new StowingListReportConfiguration<FlightScheduleReference, FlightScheduleLegComplete>(
						ReportTypeE.STOWINGLIST_REPORT, ReportingOutputFormatE.PDF, file);

				// Lets the inherited getConfig fill the configuration first; the validity date and
				// DTO set below come after it, so these two values are the ones that reach the
				// server.
				PrintFlightScheduleStowingListComponent.this.getConfig(config);

				// The chooser's selected calendar is turned into a Timestamp through its
				// millisecond value.
				config.setValidityDate(new Timestamp(
						dateChooser.getElement().getSelectedDate().getTimeInMillis()));
				// Only a reference built from the schedule id is sent, not the whole light DTO.
				config.setDto(new FlightScheduleReference(flightSchedule.getDto().getId()));

				PegasusFileComplete t =
						ServiceManagerRegistry.getService(FlightReportServiceManager.class)
								.createFlightScheduleStowingListReport(config, new ListWrapper<>())
								.getValue();

				// The returned file goes to the inherited processFile, and a node holding true is
				// returned to mark the load as done.
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightScheduleStowingListComponent.this;
			}

			@Override
			public long getID() {
				// Always returns 0 as the job id.
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<FlightScheduleLight> getCurrentNode() {
		return this.flightSchedule.getNode();
	}

	@Override
	public String getTitleValue() {
		CustomerConverter c = ConverterRegistry.getConverter(CustomerConverter.class);
		// The title is the converted customer, one space, then the outbound code; a customer
		// converted to "X" with outbound code "123" gives "X 123".
		return c.convert(this.flightSchedule.getDto().getCustomer(), null) + " "
				+ this.flightSchedule.getDto().getOutboundCode();
	}

}
