/*
 * Declares the remote SOAP contract for Gro import data, its exports and its settings. Import
 * records are read through a GateRetailOnboardImportLight, created and updated with the complete
 * form, and deleted by reference. Exports come back as PegasusFileComplete built from a single
 * light record, a list of import references or a list of flight references. The settings are one
 * object, read without arguments and replaced through update.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/gateretailonboardservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "GateRetailOnboardServiceImpl")
public interface GateRetailOnboardService {

    /**
     * Returns nothing, so a caller learns of a failure only through ServiceException.
     */
    @WebMethod
    public void deleteGroData(GateRetailOnboardImportReference oldReference) throws ServiceException;

    @WebMethod
    public GateRetailOnboardImportComplete updateGroData(GateRetailOnboardImportComplete groData) throws ServiceException;

    @WebMethod
    public GateRetailOnboardImportComplete createGroData(GateRetailOnboardImportComplete groData) throws ServiceException;

    /**
     * This read and getGroExport both take the light form, passed as flightDate, rather than a
     * reference.
     */
    @WebMethod
    public GateRetailOnboardImportComplete getGroData(GateRetailOnboardImportLight flightDate) throws ServiceException;

    @WebMethod
    public PegasusFileComplete getGroExport(GateRetailOnboardImportLight flightDate) throws ServiceException;

    /**
     * Lists cross the SOAP boundary inside ListWrapper instead of a bare List. Each export method
     * returns one file for the whole list.
     */
    @WebMethod
    public PegasusFileComplete createDataExport(ListWrapper<GateRetailOnboardImportReference> references) throws ServiceException;

    @WebMethod
    public PegasusFileComplete createFlightExport(ListWrapper<FlightReference> references) throws ServiceException;

    @WebMethod
    public GateRetailOnboardSettingsComplete getGateRetailOnboardSettings() throws ServiceException;

    @WebMethod
    public GateRetailOnboardSettingsComplete updateGateRetailOnboardSettings(GateRetailOnboardSettingsComplete settings)
            throws ServiceException;

}
