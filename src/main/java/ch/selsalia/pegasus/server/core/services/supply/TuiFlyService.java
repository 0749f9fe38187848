/*
 * Declares the remote SOAP contract for TuiFly import data. Records are read and deleted by
 * TuiFlyDataImportReference and created or updated with the complete form. Reports come back as
 * PegasusFileComplete built from flight references or from import references. Settings can only be
 * read here, pre-orders move between two flights, and resolveImport maps a list of imports to a
 * list of strings.
 */
package ch.selsalia.pegasus.server.core.services.supply;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.tuifly.TuiFlyDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/tuiflyservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "TuiFlyServiceImpl")
public interface TuiFlyService {

    @WebMethod
    public TuiFlyDataImportComplete getTuiFlyData(TuiFlyDataImportReference flight) throws ServiceException;

    @WebMethod
    public TuiFlyDataImportComplete updateTuiFlyData(TuiFlyDataImportComplete flight) throws ServiceException;

    @WebMethod
    public TuiFlyDataImportComplete createTuiFlyData(TuiFlyDataImportComplete flight) throws ServiceException;

    @WebMethod
    public void deleteTuiFlyData(TuiFlyDataImportReference flight) throws ServiceException;

    @WebMethod
    public PegasusFileComplete getTuiFlyReport(ListWrapper<FlightReference> flights) throws ServiceException;

    /**
     * Differs from getTuiFlyReport only in taking import references instead of flight references.
     * The separate name keeps the two as distinct SOAP operations.
     */
    @WebMethod
    public PegasusFileComplete getTuiFlyReport2(ListWrapper<TuiFlyDataImportReference> flightReference) throws ServiceException;

    @WebMethod
    public TuiFlySettingsComplete getTuiFlySettings() throws ServiceException;

    /**
     * With RPC style the two flights are positional message parts, so callers must keep oldFlight
     * first and newFlight second.
     */
    @WebMethod
    public void movePreOrders(FlightLight oldFlight, FlightLight newFlight) throws ServiceException;

    @WebMethod
    public ListWrapper<String> resolveImport(ListWrapper<TuiFlyDataImportReference> imports) throws ServiceException;
}
