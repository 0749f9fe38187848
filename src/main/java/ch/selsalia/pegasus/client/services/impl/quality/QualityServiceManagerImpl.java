/*
 * Forwards every client request about quality checks (CCP0102 and OPRP05 configurations,
 * measurements, generation runs and printable sheets or reports) to the remote QualityService bean
 * and returns whatever that service returns. The class holds no fields, so no state is shared
 * between calls and no call order is required. Each method looks up the service through the
 * EjbContextFactory singleton on every call, then delegates once. If anything fails, the error is
 * reported through ErrorSupport together with the current user, and the caller gets a
 * ClientSaveOnServerException wrapping the original exception.
 */
package ch.selsalia.pegasus.client.services.impl.quality;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05.OPRP05SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.quality.QualityService;

/**
 * Every method repeats the same try/lookup/delegate/catch pattern, so a change to error handling
 * has to be made in each method. The service reference is never cached, so a new lookup is made
 * per call.
 */
public class QualityServiceManagerImpl implements QualityServiceManager {

    /**
     * The deletion happens only on the server and nothing is returned, so the caller learns of
     * success only because no exception is thrown.
     */
    @Override
    public void deleteCCP0102Config(final CCP0102ConfigComplete config) throws ClientServerCallException {
        // The try also covers the service lookup, so a failed lookup is reported and wrapped
        // exactly like a failed server call.
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            service.deleteCCP0102Config(config);
        } catch (final Exception e) {
            // The exception message may be null when the exception carries none, and it is passed
            // on unchanged. If this reporting step or the current-user lookup throws, that
            // exception propagates instead of the wrapped one below.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            // The original exception is kept as the cause, so callers can still inspect what went
            // wrong on the server.
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The whole list wrapper is sent to the server in one call, and the server builds a single
     * file from all the referenced CCP0102 measurements. An empty list is passed through as is,
     * and whatever the server makes of it is returned.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsReport(
            final ListWrapper<CCP0102MeasurementReference> ccpMeasurementReferenceListWrapper)
            throws ClientServerCallException {

        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createDetailsReport(ccpMeasurementReferenceListWrapper);
        } catch (final Exception e) {
            // Even read-only and report operations end in ClientSaveOnServerException, so the
            // exception type does not show whether a save was attempted.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Both arguments go to the server in a single call, and the result wrapper is handed back
     * untouched, so any check for an absent file is left to the caller.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCCP0102Sheet(
            final ReportFileComplete report,
            final CCP0102MeasurementReference data) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createCCP0102Sheet(report, data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This takes the same argument types as createCCP0102Sheet but calls the recipe-sheet
     * operation on the server instead.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeSheets(
            final ReportFileComplete selectedReport,
            final CCP0102MeasurementReference ccp0102MeasurementReference)
            throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createRecipeSheets(selectedReport, ccp0102MeasurementReference);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The returned wrapper holds the server's version of the measurement, so callers should use it
     * rather than keep their own copy of the argument.
     */
    @Override
    public OptionalWrapper<CCP0102MeasurementComplete> updateMeasurement(
            final CCP0102MeasurementComplete complete) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.updateMeasurement(complete);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The updated configuration comes back from the server inside an OptionalWrapper, and it
     * replaces the one the caller sent.
     */
    @Override
    public OptionalWrapper<CCP0102ConfigComplete> updateCCP0102Config(
            final CCP0102ConfigComplete config) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.updateCCP0102Config(config);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This overload of getComplete is chosen at compile time when the argument's static type is
     * CCP0102MeasurementReference. A CCPMeasurementReference argument goes to the overload at the
     * end of the class instead.
     */
    @Override
    public OptionalWrapper<CCP0102MeasurementComplete> getComplete(
            final CCP0102MeasurementReference ref) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.getComplete(ref);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The call takes no arguments and returns nothing, so the OPRP05 generation work and its
     * inputs are decided entirely on the server.
     */
    @Override
    public void generateOPRP05() throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            service.generateOPRP05();

        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This is the OPRP05 counterpart of updateCCP0102Config. It also returns the server's result
     * wrapped in an OptionalWrapper.
     */
    @Override
    public OptionalWrapper<OPRP05ConfigComplete> updateOPRP05Config(final OPRP05ConfigComplete config)
            throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.updateOPRP05Config(config);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * As with the CCP0102 delete, success is shown only by the absence of an exception.
     */
    @Override
    public void deleteOPRP05Config(final OPRP05ConfigComplete config) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            service.deleteOPRP05Config(config);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This only triggers the CCP0102 generation on the server. Nothing comes back to the client to
     * confirm what was produced.
     */
    @Override
    public void generateCCP0102() throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            service.generateCCP0102();

        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This is a separate server operation from generateCCP0102, so calling one does not run the
     * other.
     */
    @Override
    public void generateCCP0102MidDay() throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            service.generateCCP0102MidDay();

        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This takes a spot-check review reference instead of a measurement reference, and it calls
     * the matching spot-check sheet operation on the server.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createCCP0102SheetSpotCheck(
            final ReportFileComplete report,
            final CCP0102SpotCheckReviewReference data) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createCCP0102SheetSpotCheck(report, data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The OPRP05 lookup has its own method name rather than another getComplete overload, so the
     * reference type alone does not select it.
     */
    @Override
    public OptionalWrapper<OPRP05MeasurementComplete> getCompleteOPRP(final OPRP05MeasurementReference ref)
            throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.getCompleteOPRP(ref);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The parameter is named ref but holds a complete OPRP05 measurement, and the server's updated
     * copy is returned in the wrapper.
     */
    @Override
    public OptionalWrapper<OPRP05MeasurementComplete> updateMeasurementOPRP(
            final OPRP05MeasurementComplete ref) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.updateMeasurementOPRP(ref);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This works like createDetailsReport for CCP0102: the whole list is sent in one call and a
     * single optional file comes back.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createDetailsReportOPRP(
            final ListWrapper<OPRP05MeasurementReference> ccpMeasurementReferenceListWrapper)
            throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createDetailsReportOPRP(ccpMeasurementReferenceListWrapper);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This is the OPRP05 counterpart of createCCP0102Sheet, with the same report-plus-reference
     * arguments and the same wrapped file result.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOPRP05Sheet(final ReportFileComplete report,
            final OPRP05MeasurementReference data) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createOPRP05Sheet(report, data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This is the OPRP05 counterpart of createCCP0102SheetSpotCheck, and it uses an OPRP05
     * spot-check review reference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createOPRP05SheetSpotCheck(
            final ReportFileComplete report,
            final OPRP05SpotCheckReviewReference data) throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createOPRP05SheetSpotCheck(report, data);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * The second parameter is named after CCP0102 but is an OPRP05 measurement reference, and it
     * is passed to the OPRP05 recipe-sheet operation.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> createRecipeSheetsOPRP05(
            final ReportFileComplete selectedReport,
            final OPRP05MeasurementReference ccp0102MeasurementReference)
            throws ClientServerCallException {
        try {
            final QualityService service =
                    EjbContextFactory.getInstance().getService(QualityService.class);
            return service.createRecipeSheetsOPRP05(selectedReport, ccp0102MeasurementReference);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * Unlike the type-specific update methods, this one returns the general configuration DTO
     * directly rather than wrapped in an OptionalWrapper, so callers get exactly what the server
     * returns, including any null.
     */
    @Override
    public CCPConfigComplete updateConfig(final CCPConfigComplete config) throws ClientServerCallException {
        try {
            // The lookup and the call are chained in one expression, so a failure in either one
            // goes to the same catch block.
            return EjbContextFactory.getInstance().getService(QualityService.class).updateConfig(config);
        } catch (final Exception e) {
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }

    /**
     * This overload returns the general measurement DTO directly rather than wrapped. It is
     * selected when the argument's static type is CCPMeasurementReference, not
     * CCP0102MeasurementReference.
     */
    @Override
    public CCPMeasurementComplete getComplete(final CCPMeasurementReference ref) throws ClientServerCallException {
        try {
            return EjbContextFactory.getInstance().getService(QualityService.class).getComplete(ref);
        } catch (final Exception e) {
            // This uses the same reporting and wrapping as the other methods, so a failed read
            // also appears as a ClientSaveOnServerException.
            ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            throw new ClientSaveOnServerException(e);
        }
    }
}
