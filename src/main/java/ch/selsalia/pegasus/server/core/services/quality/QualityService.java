/*
 * Declares the remote contract for two parallel groups of quality measurements, CCP0102 and
 * OPRP05. Each group has its own operations: update or delete its config, trigger generation with
 * no input and no result, read and update single measurements, and render files. Those files are a
 * details report over a list of references, a sheet for one measurement, a sheet for a spot-check
 * review and recipe sheets. Each sheet call pairs a ReportFileComplete with a reference.
 */
package ch.selsalia.pegasus.server.core.services.quality;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementComplete;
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
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

/**
 * Exposed as a remote EJB and as an RPC-style SOAP service. The OPRP05 operations carry their own
 * suffixed names rather than overloading the CCP0102 ones, because SOAP operation names default to
 * method names and must stay distinct.
 */
@Remote
@ServiceImplementation(implementation = "QualityServiceImpl")
@WebService(targetNamespace = "https://selsalia.ch/pegasus/qualityservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface QualityService {

    /**
     * Returns the config wrapped in an OptionalWrapper.
     */
    @WebMethod
    public OptionalWrapper<CCP0102ConfigComplete> updateCCP0102Config(CCP0102ConfigComplete measurement) throws ServiceException;

    /**
     * Takes nothing and returns nothing, so whatever it produces must be read back afterwards
     * through getComplete with a reference.
     */
    @WebMethod
    public void generateCCP0102() throws ServiceException;

    /**
     * A separate CCP0102 trigger from generateCCP0102, with the same empty signature.
     */
    @WebMethod
    public void generateCCP0102MidDay() throws ServiceException;

    /**
     * Reads one CCP0102 measurement by reference. The wrapper has to be unwrapped by the caller.
     */
    @WebMethod
    public OptionalWrapper<CCP0102MeasurementComplete> getComplete(CCP0102MeasurementReference ref) throws ServiceException;

    /**
     * Sends a full measurement and receives the resulting one wrapped.
     */
    @WebMethod
    public OptionalWrapper<CCP0102MeasurementComplete> updateMeasurement(CCP0102MeasurementComplete measurement) throws ServiceException;

    /**
     * Returns nothing, so success is only signalled by the absence of a ServiceException.
     */
    @WebMethod
    public void deleteCCP0102Config(CCP0102ConfigComplete measurement) throws ServiceException;

    /**
     * Combines any number of measurements, passed as a wrapped list of references, into a single
     * file.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<CCP0102MeasurementReference> refs) throws ServiceException;

    /**
     * The report argument is sent along with the measurement reference.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createCCP0102Sheet(ReportFileComplete report, CCP0102MeasurementReference ref) throws ServiceException;

    /**
     * Same pattern as createCCP0102Sheet, but the target is a spot-check review reference instead
     * of a measurement.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createCCP0102SheetSpotCheck(ReportFileComplete report, CCP0102SpotCheckReviewReference ref)
            throws ServiceException;

    /**
     * Uses the same report-plus-measurement inputs as createCCP0102Sheet, but requests recipe
     * sheets.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeSheets(ReportFileComplete report, CCP0102MeasurementReference ref) throws ServiceException;

    /**
     * The OPRP05 group mirrors the CCP0102 operations above, with suffixed names where they would
     * otherwise clash.
     */
    @WebMethod
    public OptionalWrapper<OPRP05ConfigComplete> updateOPRP05Config(OPRP05ConfigComplete measurement) throws ServiceException;

    @WebMethod
    public void deleteOPRP05Config(OPRP05ConfigComplete measurement) throws ServiceException;

    /**
     * Unlike CCP0102, OPRP05 has only this one generation trigger and no mid-day variant.
     */
    @WebMethod
    public void generateOPRP05() throws ServiceException;

    /**
     * OPRP05 counterpart of getComplete.
     */
    @WebMethod
    public OptionalWrapper<OPRP05MeasurementComplete> getCompleteOPRP(OPRP05MeasurementReference ref) throws ServiceException;

    @WebMethod
    public OptionalWrapper<OPRP05MeasurementComplete> updateMeasurementOPRP(OPRP05MeasurementComplete measurement) throws ServiceException;

    /**
     * OPRP05 counterpart of createDetailsReport, taking a wrapped list of references.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createDetailsReportOPRP(ListWrapper<OPRP05MeasurementReference> refs) throws ServiceException;

    /**
     * OPRP05 counterpart of createCCP0102Sheet.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createOPRP05Sheet(ReportFileComplete report, OPRP05MeasurementReference ref) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createOPRP05SheetSpotCheck(ReportFileComplete report, OPRP05SpotCheckReviewReference ref)
            throws ServiceException;

    /**
     * OPRP05 counterpart of createRecipeSheets.
     */
    @WebMethod
    public OptionalWrapper<PegasusFileComplete> createRecipeSheetsOPRP05(ReportFileComplete report, OPRP05MeasurementReference ref) throws ServiceException;


    /**
     * Saves a config of the CCP screens that came before CCP0102 and returns it as stored.
     */
    @WebMethod
    public CCPConfigComplete updateConfig(CCPConfigComplete config) throws ServiceException;

    /**
     * Reads one measurement of the CCP screens that came before CCP0102 by reference.
     */
    @WebMethod(operationName = "getCompleteCCP")
    public CCPMeasurementComplete getComplete(CCPMeasurementReference ref) throws ServiceException;
}
