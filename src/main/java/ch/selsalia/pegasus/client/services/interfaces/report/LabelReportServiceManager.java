/*
 * Declares the client contract for flight label reporting by combining LabelReportService with
 * IServiceManager. The get methods return item, special-meal and à-la-carte label objects for a
 * flight. The create methods take lists of those same label types plus a ReportingOutputFormatE,
 * so fetched labels can be handed on for rendering into files. The preview methods return raw
 * bytes for individual labels. Several methods lack @Override, use java.util.List, and take an
 * extra list of FlightLegComplete.
 */
package ch.selsalia.pegasus.client.services.interfaces.report;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.DeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ILabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.LabelWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TrackableItemWrapper;
import ch.selsalia.pegasus.server.core.services.report.LabelReportService;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;
import ch.selsalia.utils.GTINCategory;

import java.util.List;

public interface LabelReportServiceManager extends LabelReportService, IServiceManager {

	/**
	 * This form takes only the flight, the preference flag and the cabin class, and returns a
	 * ListWrapper; the overload below adds a list of legs.
	 */
	@Override
	public abstract ListWrapper<AlaCarteMealLabelComplete> getAlaCarteMealLabels(FlightReference flight,
			boolean regardPreferences, CabinClassComplete cabinClass) throws ClientServerCallException;

	public List<AlaCarteMealLabelComplete> getAlaCarteMealLabels(FlightReference flight, boolean regardPreferences,
			List<FlightLegComplete> list, CabinClassComplete cabinClass) throws ClientServerCallException;

	/**
	 * Returns nothing and declares ClientGetFromServerException, a type no other method in this
	 * interface uses.
	 */
	public abstract void printScanningReport(FlightReference flightRef) throws ClientGetFromServerException;

	/**
	 * The create methods take the labels to render and an output format. The item and special-meal
	 * variants declare ClientCreateReportException, while the à-la-carte variant declares
	 * ClientServerCallException.
	 */
	@Override
	public abstract ListWrapper<PegasusFileComplete> createItemLabels(FlightReference flight,
			ListWrapper<ItemLabelComplete> positions, ReportingOutputFormatE file) throws ClientCreateReportException;

	@Override
	public abstract ListWrapper<PegasusFileComplete> createSpecialMealLabels(FlightReference flight,
			ListWrapper<SpecialMealLabelComplete> positions, ReportingOutputFormatE file)
			throws ClientCreateReportException;

	@Override
	public abstract ListWrapper<PegasusFileComplete> createAlaCarteMealLabels(FlightReference flight,
			ListWrapper<AlaCarteMealLabelComplete> positions, ReportingOutputFormatE file)
			throws ClientServerCallException;

	/**
	 * Returns raw bytes for a single LabelWrapper rather than a PegasusFileComplete.
	 */
	@Override
	public abstract byte[] createLabelPreview(LabelWrapper label) throws ClientServerCallException;

	/**
	 * The three preview variants share the TrackableItemWrapper and deliverables arguments and
	 * differ in context. This one takes a flight schedule with names, the next a stowing list
	 * template with trolleys, and the last a single flight.
	 */
	@Override
	public abstract byte[] createLabelPreviewForFlightWithWarnings(TrackableItemWrapper position,
			ListWrapper<DeliverableComplete> deliverables, FlightScheduleReference flightSchedule, ListWrapper<String> names)
			throws ClientServerCallException;

	@Override
	public abstract byte[] createLabelPreviewForSL(TrackableItemWrapper position, ListWrapper<DeliverableComplete> deliverables,
			StowingListTemplateReference template, ListWrapper<String> trolleys) throws ClientServerCallException;

	@Override
	public abstract byte[] createLabelPreviewForFlight(TrackableItemWrapper position, ListWrapper<DeliverableComplete> deliverable,
			FlightReference flight) throws ClientServerCallException;

	/**
	 * Wraps its list in ServiceReturnWithMessage, and receives the legs as one String, legString.
	 */
	@Override
	public abstract ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> getItemLabels(FlightReference flightRef,
			String legString, CostCenterComplete costCenterRef, ColorComplete colorRef, ReportFileComplete reportFileRef,
			CabinClassComplete cabinClassRef, boolean isHeader, boolean consumedOnBoard) throws ClientCreateReportException;

	public List<ItemLabelComplete> getItemLabels(FlightReference flightRef,
			CostCenterComplete costCenterRef, ColorComplete colorRef, ReportFileComplete reportFileRef,
			CabinClassComplete cabinClassRef, List<FlightLegComplete> legRefs, boolean isHeader, boolean consumedOnBoard) throws ClientCreateReportException;
	
	@Override
	public abstract ListWrapper<SpecialMealLabelComplete> getSpecialMealLabels(FlightReference flightRef,
			boolean regardPreferences, CabinClassComplete cabinClassRef) throws ClientCreateReportException;

	/**
	 * Same pattern as the item label overload: a List of legs is added before cabinClassRef, and a
	 * plain List is returned instead of a ListWrapper.
	 */
	public List<SpecialMealLabelComplete> getSpecialMealLabels(FlightReference flightRef,
			boolean regardPreferences, List<FlightLegComplete> legRefs, CabinClassComplete cabinClassRef) throws ClientCreateReportException;

	/**
	 * Takes and returns a ListWrapper of ILabelComplete, so labels of any type implementing that
	 * interface can be passed in one call.
	 */
	@Override
	public abstract ListWrapper<ILabelComplete> incrementPrintCount(ListWrapper<ILabelComplete> labels)
			throws ClientServerCallException;

	/**
	 * Looks up a GTINCategory for a barcode string; the OptionalValueWrapper result allows for a
	 * barcode that matches no category.
	 */
	@Override
	public abstract OptionalValueWrapper<GTINCategory> getCategory(String barcode) throws ClientServerCallException;
	
	
	public ServiceReturnWithMessage<List<PegasusFileComplete>> printFlightLabel(StowingListReportConfiguration<FlightReference, FlightLegComplete> setStowingListReportConfiguration, boolean doItemLabels,
			boolean doSML, List<FlightLegComplete> usedFlightLegs, final boolean asPdf) throws ClientCreateReportException;

	/**
	 * Returns a single PegasusFileComplete for the given report file, not an optional or a list.
	 */
	@Override
	public abstract PegasusFileComplete createLogoutLabelSheet(ReportFileComplete report) throws ClientServerCallException;

}
