/*
 * Declares a deprecated remote contract for scanning terminals. It covers login and logout,
 * registering and deregistering flights, trucks and drivers, scanning label and seal barcodes, and
 * listing a flight's remaining items. Most operations return a TrolleyScan. Several take no
 * arguments, so the caller does not pass in whatever those operations act on.
 */
package ch.selsalia.pegasus.server.core.services.tracking;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.TrackableItemComplete;
import ch.selsalia.pegasus.server.core.dtos.label.TrolleyScan;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Deprecated
@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/scanningservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "ScanningServiceImpl")
public interface ScanningService {
    /**
     * Username, password and terminal identifier are each sent as a plain string in the SOAP call,
     * and the result is a UserLight.
     */
    @WebMethod
    public UserLight login(String username, String password, String terminalId) throws ServiceException;

    @WebMethod
    public void logout() throws ServiceException;

    @WebMethod
    public TrolleyScan registerFlight(String flightNumber) throws ServiceException;

    /**
     * Label and seal scans both receive the raw barcode text as one string.
     */
    @WebMethod
    public TrolleyScan scanLabel(String barcodeData) throws ServiceException;

    @WebMethod
    public TrolleyScan scanSeal(String barcodeData) throws ServiceException;

    /**
     * Takes no argument, so the caller does not identify the item being deregistered.
     */
    @WebMethod
    public TrolleyScan deregisterCurrentItem() throws ServiceException;

    /**
     * Takes a FlightReference, where registerFlight takes a flight number string, and returns the
     * items in a ListWrapper.
     */
    @WebMethod
    public ListWrapper<TrackableItemComplete> getRemainingItems(FlightReference flightReference)
            throws ServiceException;

    @WebMethod
    public TrolleyScan deregisterFlight(String number) throws ServiceException;

    @WebMethod
    public TrolleyScan registerTruck(String truckLabel) throws ServiceException;

    @WebMethod
    public TrolleyScan finishSealScanning() throws ServiceException;

    @WebMethod
    public TrolleyScan registerDriver(String driverLabel) throws ServiceException;

    @WebMethod
    public TrolleyScan deregisterDriver() throws ServiceException;

    @WebMethod
    public TrolleyScan deregisterTruck() throws ServiceException;

}
