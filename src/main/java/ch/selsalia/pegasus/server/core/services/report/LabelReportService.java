/*
 * Declares the remote EJB and RPC-style SOAP contract for flight labels and label previews. Item,
 * special-meal and à-la-carte labels each have a getter that returns label DTOs for a flight. Each
 * also has a create operation that takes a list of those same DTO types plus a
 * ReportingOutputFormatE and returns generated files, so a getter's output can be passed to the
 * matching create operation. incrementPrintCount works on the common ILabelComplete type. Preview
 * operations return raw bytes instead of file DTOs.
 */
package ch.selsalia.pegasus.server.core.services.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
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
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.LabelWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TrackableItemWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;
import ch.selsalia.utils.GTINCategory;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@ServiceImplementation(implementation = "LabelReportServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/labelreportservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@Remote
public interface LabelReportService {

    /**
     * The only getter whose list is wrapped in ServiceReturnWithMessage. It also takes a category
     * string, cost center, color, report file and cabin class, plus two primitive flags,
     * onlyUnlabeled and shiftLabelNumbers.
     */
    @WebMethod
    ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> getItemLabels(FlightReference fts, String category, CostCenterComplete costCenterComplete, ColorComplete colorComplete, ReportFileComplete fileComplete, CabinClassComplete cabinClass, boolean onlyUnlabeled, boolean shiftLabelNumbers) throws ServiceException;

    /**
     * Takes the same flight, onlyUnlabeled flag and cabin class as getAlaCarteMealLabels, in a
     * different order from getItemLabels.
     */
    @WebMethod
    ListWrapper<SpecialMealLabelComplete> getSpecialMealLabels(FlightReference fts, boolean onlyUnlabeled, CabinClassComplete cabinClass) throws ServiceException;

    /**
     * Takes and returns a list of the ILabelComplete type, not of the concrete label types the
     * getters return.
     */
    @WebMethod
    ListWrapper<ILabelComplete> incrementPrintCount(ListWrapper<ILabelComplete> labels) throws ServiceException;

    @WebMethod
    ListWrapper<AlaCarteMealLabelComplete> getAlaCarteMealLabels(FlightReference fts, boolean onlyUnlabeled, CabinClassComplete cabinClass) throws ServiceException;

    @WebMethod
    OptionalValueWrapper<GTINCategory> getCategory(String gtin) throws ServiceException;

    @WebMethod
    ListWrapper<PegasusFileComplete> createItemLabels(FlightReference fts, ListWrapper<ItemLabelComplete> labels, ReportingOutputFormatE outputFormatE) throws ServiceException;

    @WebMethod
    ListWrapper<PegasusFileComplete> createSpecialMealLabels(FlightReference fts, ListWrapper<SpecialMealLabelComplete> labels, ReportingOutputFormatE outputFormatE) throws ServiceException;

    @WebMethod
    ListWrapper<PegasusFileComplete> createAlaCarteMealLabels(FlightReference fts, ListWrapper<AlaCarteMealLabelComplete> labels, ReportingOutputFormatE outputFormatE) throws ServiceException;

    /**
     * Returns the preview as a plain byte array built from a LabelWrapper, with no file DTO around
     * it.
     */
    @WebMethod
    byte[] createLabelPreview(LabelWrapper labels) throws ServiceException;

    /**
     * The three flight and stowing-list preview operations share the trackable item wrapper and
     * the deliverable list. This one and createLabelPreviewForSL also take category strings, while
     * createLabelPreviewForFlight does not.
     */
    @WebMethod
    byte[] createLabelPreviewForFlightWithWarnings(TrackableItemWrapper tw, ListWrapper<DeliverableComplete> dcl, FlightScheduleReference ref, ListWrapper<String> category) throws ServiceException;

    @WebMethod
    byte[] createLabelPreviewForSL(TrackableItemWrapper tw, ListWrapper<DeliverableComplete> dcl, StowingListTemplateReference ref, ListWrapper<String> category) throws ServiceException;

    @WebMethod
    byte[] createLabelPreviewForFlight(TrackableItemWrapper tw, ListWrapper<DeliverableComplete> dcl, FlightReference ref) throws ServiceException;

    /**
     * Returns a PegasusFileComplete directly, without the list or optional wrappers the other
     * file-producing operations use.
     */
    @WebMethod
    PegasusFileComplete createLogoutLabelSheet(ReportFileComplete fileComplete) throws ServiceException;

}
