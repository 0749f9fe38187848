/*
 * Forwards label report requests from the client to the server's LabelReportService, looking that
 * service up through EjbContextFactory inside each method that calls it. Most methods pass their
 * arguments straight through. On any exception they hand it to ErrorSupport together with the
 * current user, then rethrow it wrapped in a client exception type. Some overloads fetch from the
 * server and then drop labels whose flight leg is not in a given list. printFlightLabel combines
 * these steps: it fetches item and special meal labels, raises their print counts, and then asks
 * the registered LabelReportServiceManager to render them as PDF files.
 */
package ch.selsalia.pegasus.client.services.impl.report;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no fields, so an instance keeps no state between calls; everything it works on arrives
 * as arguments or comes back from the server.
 */
public class LabelReportServiceManagerImpl implements LabelReportServiceManager {

    /**
     * Every call ends in a ClientGetFromServerException, and the server is never contacted.
     */
    @Override
    public void printScanningReport(FlightReference ref) throws ClientGetFromServerException {
        throw new ClientGetFromServerException("Scanning Report is not supported yet");
    }

    /**
     * Fetches all à la carte meal labels for the flight, then keeps only those whose meal leg
     * appears in legs. A null legs keeps everything, while an empty legs list removes every label.
     */
    @Override
    public List<AlaCarteMealLabelComplete> getAlaCarteMealLabels(
            FlightReference flight, boolean onlyChanged, List<FlightLegComplete> legs, CabinClassComplete cc
    ) throws ClientServerCallException {
        // Only the flight id goes to the server, because a new FlightReference is built from the
        // id alone. Any other state in the caller's reference is not sent.
        List<AlaCarteMealLabelComplete> labels 
                = getAlaCarteMealLabels(new FlightReference(flight.getId()), onlyChanged, cc).getList();
        if (legs != null) {
            // Removing through the iterator needs the list returned by getList to support removal.
            // Matching relies on FlightLegComplete.equals: with legs [A] and labels on legs A, B,
            // A, the two A labels stay and the B label is removed.
            Iterator<AlaCarteMealLabelComplete> it = labels.iterator();
            while (it.hasNext()) {
                AlaCarteMealLabelComplete label = it.next();
                if (!legs.contains(label.getMeal().getLeg())) {
                    it.remove();
                }
            }
        }
        return labels;
    }

    /**
     * The service is looked up inside the try block, so a failure to obtain it is handled the same
     * way as a failure of the server call. Both are reported and rethrown as
     * ClientCreateReportException.
     */
    @Override
    public ListWrapper<AlaCarteMealLabelComplete> getAlaCarteMealLabels(
            FlightReference flight, boolean onlyChanged, CabinClassComplete cc
    ) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.getAlaCarteMealLabels(flight, onlyChanged, cc);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Sends the given item labels to the server to be rendered in outputFormat, and returns the
     * files the server produces. printFlightLabel reaches this method through the registry, always
     * with PDF as the format.
     */
    @Override
    public ListWrapper<PegasusFileComplete> createItemLabels(
            FlightReference flight, ListWrapper<ItemLabelComplete> labels, ReportingOutputFormatE outputFormat
    ) throws ClientCreateReportException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            ListWrapper<PegasusFileComplete> itemLabels = service.createItemLabels(flight, labels, outputFormat);
            return itemLabels;
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Has the same shape as createItemLabels, but for à la carte meal labels. Failures surface as
     * ClientCreateReportException even though the method declares the broader
     * ClientServerCallException.
     */
    @Override
    public ListWrapper<PegasusFileComplete> createAlaCarteMealLabels(
            FlightReference flight, ListWrapper<AlaCarteMealLabelComplete> labels, ReportingOutputFormatE outputFormat
    ) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createAlaCarteMealLabels(flight, labels, outputFormat);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Renders special meal labels on the server. printFlightLabel calls this through the registry
     * with the labels it has already filtered by leg.
     */
    @Override
    public ListWrapper<PegasusFileComplete> createSpecialMealLabels(
            FlightReference flight, ListWrapper<SpecialMealLabelComplete> labels, ReportingOutputFormatE outputFormat
    ) throws ClientCreateReportException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createSpecialMealLabels(flight, labels, outputFormat);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Returns the server's rendered preview of a single label as raw bytes. Failures here are
     * wrapped as ClientSaveOnServerException rather than as a report exception.
     */
    @Override
    public byte[] createLabelPreview(LabelWrapper label) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createLabelPreview(label);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The warnings wrapper and the reset deliverables are handed to the server as they are. The
     * preview bytes come back, and any failure is wrapped as ClientSaveOnServerException.
     */
    @Override
    public byte[] createLabelPreviewForFlightWithWarnings(
            TrackableItemWrapper item, ListWrapper<DeliverableComplete> resetDeliverables,
            FlightScheduleReference toCreateFor, ListWrapper<String> warnings
    ) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createLabelPreviewForFlightWithWarnings(item, resetDeliverables, toCreateFor, warnings);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Has the same pattern as the flight preview, but the preview is built against a stowing list
     * template instead of a flight schedule.
     */
    @Override
    public byte[] createLabelPreviewForSL(
            TrackableItemWrapper item, ListWrapper<DeliverableComplete> associatedDeliverables,
            StowingListTemplateReference stw, ListWrapper<String> warnings
    ) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createLabelPreviewForSL(item, associatedDeliverables, stw, warnings);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Has the same pattern as the other preview methods, but it takes a single FlightReference and
     * no warnings list.
     */
    @Override
    public byte[] createLabelPreviewForFlight(
            TrackableItemWrapper item, ListWrapper<DeliverableComplete> associatedDeliverables,
            FlightReference toCreateFor
    ) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.createLabelPreviewForFlight(item, associatedDeliverables, toCreateFor);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Fetches the item labels for a flight together with the server's messages. Before the call, a
     * null cost centre, colour, report file or cabin class is replaced with a fresh empty object,
     * so the server never receives null for these four. The flight and stowingListName are passed
     * through unchanged.
     */
    @Override
    public ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> getItemLabels(
            FlightReference flight, String stowingListName,
            CostCenterComplete costCenter, ColorComplete color, ReportFileComplete label, CabinClassComplete cc, boolean onlyChanged,
            boolean onlyItemsSent
    ) throws ClientCreateReportException {
        // A null cost centre is replaced with an InternalCostCenterComplete specifically, not with
        // the CostCenterComplete type named in the parameter.
        if (costCenter == null) {
            costCenter = new InternalCostCenterComplete();
        }
        if (color == null) {
            color = new ColorComplete();
        }
        if (label == null) {
            label = new ReportFileComplete();
        }
        if (cc == null) {
            cc = new CabinClassComplete();
        }
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> itemLabels = service.getItemLabels(
                    flight, stowingListName, costCenter, color, label, cc, onlyChanged, onlyItemsSent
            );
            return itemLabels;
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Uses an empty stowing list name and then applies the same leg filter as the meal overloads.
     * The messages from the server result are discarded; only the filtered list is returned.
     * Unlike the meal overloads, the caller's FlightReference is passed on as it is.
     */
    @Override
    public List<ItemLabelComplete> getItemLabels(
            FlightReference flight, CostCenterComplete costCenter,
            ColorComplete color, ReportFileComplete label, CabinClassComplete cc, List<FlightLegComplete> legs, boolean onlyChanged,
            boolean onlyItemsSent
    ) throws ClientCreateReportException {
        ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> all = getItemLabels(
                flight, "", costCenter, color, label, cc, onlyChanged, onlyItemsSent
        );
        // Assumes the server result always carries an object. A null list from getObject would
        // throw here, outside any error reporting.
        List<ItemLabelComplete> labels = all.getObject().getList();
        if (legs != null) {
            Iterator<ItemLabelComplete> it = labels.iterator();
            while (it.hasNext()) {
                ItemLabelComplete itemLabel = it.next();
                if (!legs.contains(itemLabel.getLeg())) {
                    it.remove();
                }
            }
        }
        return labels;
    }

    /**
     * Plain pass-through of the flight, the onlyChanged flag and the cabin class to the server. No
     * defaults are applied, so a null cabin class reaches the server as null.
     */
    @Override
    public ListWrapper<SpecialMealLabelComplete> getSpecialMealLabels(
            FlightReference flight, boolean onlyChanged, CabinClassComplete cc
    ) throws ClientCreateReportException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.getSpecialMealLabels(flight, onlyChanged, cc);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientCreateReportException(e);
        }
    }

    /**
     * Fetches the special meal labels for the flight id only, then removes those whose meal leg is
     * not in legs. As in the à la carte overload, null legs keeps every label and an empty list
     * keeps none.
     */
    @Override
    public List<SpecialMealLabelComplete> getSpecialMealLabels(
            FlightReference flight, boolean onlyChanged,
            List<FlightLegComplete> legs, CabinClassComplete cc
    ) throws ClientCreateReportException {
        List<SpecialMealLabelComplete> labels 
                = getSpecialMealLabels(new FlightReference(flight.getId()), onlyChanged, cc).getList();
        if (legs != null) {
            Iterator<SpecialMealLabelComplete> it = labels.iterator();
            while (it.hasNext()) {
                SpecialMealLabelComplete label = it.next();
                if (!legs.contains(label.getMeal().getLeg())) {
                    it.remove();
                }
            }
        }
        return labels;
    }

    /**
     * Sends the labels to the server so it can raise their print counts, and returns the server's
     * updated list. Callers in this class ignore that returned list.
     */
    @Override
    public ListWrapper<ILabelComplete> incrementPrintCount(ListWrapper<ILabelComplete> labelList)
            throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            ListWrapper<ILabelComplete> incrementPrintCount = service.incrementPrintCount(labelList);
            return incrementPrintCount;
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientActionOnServerException(e);
        }
    }

    /**
     * The GTIN string is passed through unchanged. The result is optional, so a caller must handle
     * the case where the server finds no category.
     */
    @Override
    public OptionalValueWrapper<GTINCategory> getCategory(String gtin) throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            return service.getCategory(gtin);
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientGetFromServerException(e);
        }
    }

    /**
     * Has two phases. First, each requested label kind is fetched and its print counts are raised.
     * Only then are PDF files created, item label files first and special meal files second. For
     * example, with both kinds requested the result holds the item label PDFs followed by the
     * special meal PDFs. With only special meals requested the warnings are null, because warnings
     * are only taken from the item label result.
     */
    @Override
    public ServiceReturnWithMessage<List<PegasusFileComplete>> printFlightLabel(
            StowingListReportConfiguration<FlightReference, FlightLegComplete> configuration, boolean isSPML, boolean onlyChanged,
            List<FlightLegComplete> legs, boolean onlyItemsSent
    ) throws ClientCreateReportException {
        List<PegasusFileComplete> files = new ArrayList<>();
        List<String> warnings = null;
        List<?> regularLabels = null;
        List<?> spmlLabels = null;

        if (configuration.getRegularLabel()) {
            try {
                // Regular labels are requested with an empty stowing list name and a fresh
                // ReportFileComplete and CabinClassComplete, and are then filtered by the legs
                // argument with the same rule as the special meal branch.
                ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> itemResult = getItemLabels(
                        configuration.getDto(), "", configuration.getDepartment(), configuration.getLabelColor(), new ReportFileComplete(),
                        new CabinClassComplete(), onlyChanged, onlyItemsSent
                );
                // Removes labels straight from the list held inside the server result. The later
                // copy and the regularLabels reference therefore both see the filtered list.
                if (legs != null) {
                    Iterator<ItemLabelComplete> it = itemResult.getObject().getList().iterator();
                    while (it.hasNext()) {
                        if (!legs.contains(it.next().getLeg())) {
                            it.remove();
                        }
                    }
                }

                // The labels are copied into a List of ILabelComplete because a ListWrapper of
                // ILabelComplete cannot take a List of ItemLabelComplete directly. Java generics
                // do not allow that assignment.
                List<ILabelComplete> incrementLabels = new ArrayList<>(itemResult.getObject().getList());
                ListWrapper<ILabelComplete> lst = new ListWrapper<>(incrementLabels);
                // Print counts are raised here, before any PDF is made further down. The list the
                // server returns is not used; the labels kept for printing are the objects fetched
                // above.
                incrementPrintCount(lst);

                regularLabels = itemResult.getObject().getList();
                warnings = itemResult.getMessage();

            } catch (ClientCreateReportException e) {
                ErrorSupport.fireException(
                        Thread.currentThread(), e, "Unable to get Item Label: " + e.getMessage(), true, true,
                        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                );
                throw e;
            } catch (ClientServerCallException e) {
                ErrorSupport.fireException(
                        Thread.currentThread(), e, "Unable to get Item Label: " + e.getMessage(), true, true,
                        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                );
                throw new ClientCreateReportException(e);
            }
        }

        if (configuration.getSpmlLabel()) {
            try {
                // The legs filter is applied inside the called overload. A null cabin class is
                // passed, and that overload does not replace it, so the server receives null for
                // it.
                List<SpecialMealLabelComplete> spmlResult = getSpecialMealLabels(configuration.getDto(), onlyChanged, legs, null);
                // As in the item label branch, the labels are copied into a list typed as
                // ILabelComplete so they can be wrapped for incrementPrintCount.
                List<ILabelComplete> incrementLabels = new ArrayList<>(spmlResult);
                ListWrapper<ILabelComplete> lst = new ListWrapper<>(incrementLabels);
                incrementPrintCount(lst);
                spmlLabels = spmlResult;
            } catch (ClientCreateReportException e) {
                ErrorSupport.fireException(
                        Thread.currentThread(), e, "Unable to get SPML Labels: " + e.getMessage(), true, true,
                        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                );
                throw e;
            } catch (ClientServerCallException e) {
                ErrorSupport.fireException(
                        Thread.currentThread(), e, "Unable to get SPML Labels: " + e.getMessage(), true, true,
                        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
                );
                throw new ClientCreateReportException(e);
            }
        }

        // regularLabels is only set when the item label branch ran to the end. Any failure in that
        // branch has already left the method by throwing.
        if (configuration.getRegularLabel() && regularLabels != null) {
            List<ItemLabelComplete> itemLabels = new ArrayList<>();
            for (Object label : regularLabels) {
                // The elements come from the ItemLabelComplete list fetched above. Each label's
                // normal colour is reset from its handling log's item label configuration. This
                // requires a handling log, an item and a label configuration on every label; a
                // null anywhere in that chain throws here and is not caught.
                if (label instanceof ItemLabelComplete) {
                    ((ItemLabelComplete) label).setNormalColor(
                            ((ItemLabelComplete) label).getHandlingLog().getItem().getLabelConfiguration().getLabelColor()
                    );
                    itemLabels.add((ItemLabelComplete) label);
                }
            }
            // Rendering goes through the manager registered in ServiceManagerRegistry rather than
            // through this instance, so whichever implementation is registered is the one that
            // creates the files. The output format is fixed to PDF.
            List<PegasusFileComplete> regularFiles = ServiceManagerRegistry.getService(LabelReportServiceManager.class).createItemLabels(
                    configuration.getDto(), new ListWrapper<>(itemLabels), ReportingOutputFormatE.PDF
            ).getList();
            files.addAll(regularFiles);
        }

        // Mirrors the item label step but needs no colour change. The instanceof check only
        // narrows the element type of the list before rendering.
        if (configuration.getSpmlLabel() && spmlLabels != null) {
            List<SpecialMealLabelComplete> spmlList = new ArrayList<>();
            for (Object label : spmlLabels) {
                if (label instanceof SpecialMealLabelComplete) {
                    spmlList.add((SpecialMealLabelComplete) label);
                }
            }
            List<PegasusFileComplete> spmlFiles = ServiceManagerRegistry.getService(LabelReportServiceManager.class).createSpecialMealLabels(
                    configuration.getDto(), new ListWrapper<>(spmlList), ReportingOutputFormatE.PDF
            ).getList();
            files.addAll(spmlFiles);
        }

        // Pairs all the files produced with the item label warnings. Warnings stay null when
        // regular labels were not requested.
        ServiceReturnWithMessage<List<PegasusFileComplete>> ret = new ServiceReturnWithMessage<>(files, warnings);
        return ret;
    }

    /**
     * Asks the server for a single logout label sheet built from the chosen report. Failures are
     * wrapped as ClientActionOnServerException.
     */
    @Override
    public PegasusFileComplete createLogoutLabelSheet(ReportFileComplete selectedReport)
            throws ClientServerCallException {
        try {
            EjbContextFactory instance = EjbContextFactory.getInstance();
            LabelReportService service = instance.getService(LabelReportService.class);
            PegasusFileComplete logOutLabelSheet = service.createLogoutLabelSheet(selectedReport);
            return logOutLabelSheet;
        } catch (Exception e) {
            ErrorSupport.fireException(
                    Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()
            );
            throw new ClientActionOnServerException(e);
        }
    }

}
