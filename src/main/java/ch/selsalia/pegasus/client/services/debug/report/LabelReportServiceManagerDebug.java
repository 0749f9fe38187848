/*
 * Implements LabelReportServiceManager so that every label lookup, label file creation, preview
 * and print call fails immediately, each throwing an exception built from the inherited e. Most
 * methods throw a ClientGetFromServerException, while createItemLabels, createSpecialMealLabels,
 * both getItemLabels, both getSpecialMealLabels and printFlightLabel throw a
 * ClientCreateReportException instead, so the exception type a caller receives depends on which
 * method it called. No argument is read and no state is kept between calls.
 */
package ch.selsalia.pegasus.client.services.debug.report;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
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
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;
import ch.selsalia.utils.GTINCategory;
import java.util.List;

/**
 * Debug stand-in for LabelReportServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class LabelReportServiceManagerDebug extends AServiceManagerDebug implements LabelReportServiceManager {

    /**
     * Here the declared and the thrown exception types are the same, ClientGetFromServerException;
     * no scanning report is printed for ref.
     */
    @Override
    public void printScanningReport(FlightReference ref) throws ClientGetFromServerException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Both getAlaCarteMealLabels overloads, with or without the legs list, throw
     * ClientGetFromServerException, and neither the onlyChanged flag nor the cabin class cc is
     * consulted.
     */
    @Override
    public List<AlaCarteMealLabelComplete> getAlaCarteMealLabels(FlightReference flight, boolean onlyChanged, List<FlightLegComplete> legs, CabinClassComplete cc) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public ListWrapper<AlaCarteMealLabelComplete> getAlaCarteMealLabels(FlightReference flight, boolean onlyChanged, CabinClassComplete cc) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The requested outputFormat is ignored and no label files are produced; unlike
     * createAlaCarteMealLabels below, this method throws ClientCreateReportException.
     */
    @Override
    public ListWrapper<PegasusFileComplete> createItemLabels(FlightReference flight, ListWrapper<ItemLabelComplete> labels, ReportingOutputFormatE outputFormat) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    @Override
    public ListWrapper<PegasusFileComplete> createAlaCarteMealLabels(FlightReference flight, ListWrapper<AlaCarteMealLabelComplete> labels, ReportingOutputFormatE outputFormat) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public ListWrapper<PegasusFileComplete> createSpecialMealLabels(FlightReference flight, ListWrapper<SpecialMealLabelComplete> labels, ReportingOutputFormatE outputFormat) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * No preview bytes are rendered for the label; the method throws instead of returning an empty
     * or null array.
     */
    @Override
    public byte[] createLabelPreview(LabelWrapper label) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The warnings list passed in is not written to, and resetDeliverables and toCreateFor are
     * ignored, so no preview image is produced for the flight schedule.
     */
    @Override
    public byte[] createLabelPreviewForFlightWithWarnings(TrackableItemWrapper item, ListWrapper<DeliverableComplete> resetDeliverables, FlightScheduleReference toCreateFor, ListWrapper<String> warnings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Behaves like the other preview methods: the stowing list template stw and the associated
     * deliverables are never read.
     */
    @Override
    public byte[] createLabelPreviewForSL(TrackableItemWrapper item, ListWrapper<DeliverableComplete> associatedDeliverables, StowingListTemplateReference stw, ListWrapper<String> warnings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public byte[] createLabelPreviewForFlight(TrackableItemWrapper item, ListWrapper<DeliverableComplete> associatedDeliverables, FlightReference toCreateFor) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * This overload fails before any ServiceReturnWithMessage is built, so callers never receive a
     * message alongside labels; all eight filter arguments, stowingListName and the two booleans
     * included, are ignored.
     */
    @Override
    public ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> getItemLabels(FlightReference flight, String stowingListName, CostCenterComplete costCenter, ColorComplete color, ReportFileComplete label, CabinClassComplete cc, boolean onlyChanged, boolean onlyItemsSent) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * The List-based overload also throws ClientCreateReportException, so both getItemLabels
     * variants agree on the failure type.
     */
    @Override
    public List<ItemLabelComplete> getItemLabels(FlightReference flight, CostCenterComplete costCenter, ColorComplete color, ReportFileComplete label, CabinClassComplete cc, List<FlightLegComplete> legs, boolean onlyChanged, boolean onlyItemsSent) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    @Override
    public ListWrapper<SpecialMealLabelComplete> getSpecialMealLabels(FlightReference flight, boolean onlyChanged, CabinClassComplete cc) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    @Override
    public List<SpecialMealLabelComplete> getSpecialMealLabels(FlightReference flight, boolean onlyChanged, List<FlightLegComplete> legs, CabinClassComplete cc) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * No print counts are incremented, and labelList is neither changed nor returned.
     */
    @Override
    public ListWrapper<ILabelComplete> incrementPrintCount(ListWrapper<ILabelComplete> labelList) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No GTINCategory lookup is made for the gtin string, and the method throws rather than
     * returning an empty OptionalValueWrapper.
     */
    @Override
    public OptionalValueWrapper<GTINCategory> getCategory(String gtin) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * isSPML, onlyChanged, onlyItemsSent and legs have no effect; the configuration is discarded
     * and no label files are printed or returned.
     */
    @Override
    public ServiceReturnWithMessage<List<PegasusFileComplete>> printFlightLabel(StowingListReportConfiguration<FlightReference, FlightLegComplete> configuration, boolean isSPML, boolean onlyChanged, List<FlightLegComplete> legs, boolean onlyItemsSent) throws ClientCreateReportException {
        throw new ClientCreateReportException(e);
    }

    /**
     * No logout label sheet is built from selectedReport; the method throws
     * ClientGetFromServerException.
     */
    @Override
    public PegasusFileComplete createLogoutLabelSheet(ReportFileComplete selectedReport) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
