/*
 * Declares the remote and SOAP contract for aircraft records, looked up by AircraftReference
 * either in full (getAircraft, AircraftComplete) or in light form (getAircraftLight,
 * AircraftLight). Creation takes and returns the light type, and getGalleys returns only a list of
 * strings for the referenced aircraft.
 */
package ch.selsalia.pegasus.server.core.services.flight;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/aircraftservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "AircraftServiceImpl")
public interface AircraftService {

    @WebMethod
    OptionalWrapper<AircraftComplete> getAircraft(AircraftReference ref) throws ServiceException;


    @WebMethod
    OptionalWrapper<AircraftLight> createAircraft(AircraftLight complete) throws ServiceException;

    /**
     * Generic over subtypes of AircraftLight, so passing an AircraftComplete or any other subclass
     * returns a wrapper of that same static type without a cast.
     */
    @WebMethod
    <D extends AircraftLight> OptionalWrapper<D> updateAircraft(D complete) throws ServiceException;

    @WebMethod
    OptionalWrapper<AircraftLight> getAircraftLight(AircraftReference ref) throws ServiceException;

    @WebMethod
    ListWrapper<String> getGalleys(AircraftReference ref) throws ServiceException;

}
