/*
 * Declares the remote contract for invoices, credit notes and their link to flights, exposed as an
 * EJB remote interface and an RPC-style SOAP service. Single objects come back in OptionalWrapper,
 * scalar answers in OptionalValueWrapper, and collections in ListWrapper. Several operations
 * return void, so a client learns their outcome only from the absence or presence of a
 * ServiceException.
 */
package ch.selsalia.pegasus.server.core.services.invoice;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.ServiceImplementation;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import jakarta.ejb.Remote;
import jakarta.jws.WebMethod;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@Remote
@WebService(targetNamespace = "https://vendor.example/pegasus/invoiceservice")
@SOAPBinding(style = SOAPBinding.Style.RPC)
@ServiceImplementation(implementation = "InvoiceServiceImpl")
public interface InvoiceService {

    @WebMethod
    public OptionalWrapper<InvoiceComplete> getInvoice( InvoiceReference ref ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<InvoiceComplete> createInvoice( InvoiceComplete invoice ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<InvoiceComplete> updateInvoice( InvoiceComplete invoice ) throws ServiceException;

    @WebMethod
    public void delete( InvoiceReference invoice ) throws ServiceException;

    /**
     * Builds a new complete invoice DTO from an existing invoice reference plus a date.
     */
    @WebMethod
    public OptionalWrapper<InvoiceComplete> createCreditNote( InvoiceReference originInvoice, DateWrapper modifiedDate )
        throws ServiceException;

    /**
     * Has neither parameters nor result, so it acts on server-side data as a whole rather than on
     * a given invoice.
     */
    @WebMethod
    public void setTaxRateInfoEmbeddableToEntity() throws ServiceException;

    /**
     * The Boolean is carried in OptionalValueWrapper, so a client must handle an empty answer as
     * well as true and false.
     */
    @WebMethod
    public OptionalValueWrapper<Boolean> getHasFlightInvoice( FlightReference flightRef ) throws ServiceException;

    /**
     * Returns at most one invoice for a flight, whereas getAllInvoices returns a list for the same
     * flight reference.
     */
    @WebMethod
    public OptionalWrapper<InvoiceLight> getInvoiceForFlight( FlightReference flightRef ) throws ServiceException;

    /**
     * Needs both the invoice and the flight reference and returns nothing.
     */
    @WebMethod
    public void sendInvoice( InvoiceReference invoiceRef, FlightReference flightRef ) throws ServiceException;

    @WebMethod
    public ListWrapper<InvoiceLight> getAllInvoices( FlightReference flightRef ) throws ServiceException;

    @WebMethod
    public OptionalWrapper<PegasusFileComplete> getLatestReport( InvoiceReference invoiceRef )
        throws ServiceException;

    /**
     * Answers a count as a Double inside OptionalValueWrapper, so fractional values and an empty
     * answer are both possible.
     */
    @WebMethod
    public OptionalValueWrapper<Double> calculateProductServiceCount( ServiceProductComplete serviceProductComplete,
        CustomerLight customer, PeriodComplete invoicePeriod, InvoiceReference invoiceRef ) throws ServiceException;
}
