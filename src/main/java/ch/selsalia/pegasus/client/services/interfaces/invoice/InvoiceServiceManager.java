/*
 * Defines the client-side contract for invoices and credit notes by restating each InvoiceService
 * method with ClientServerCallException in its throws clause. Lookups go by InvoiceReference or by
 * FlightReference, so a flight can be asked whether it has an invoice, for that invoice, or for
 * all of its invoices. Object results arrive in OptionalWrapper, while scalar results such as
 * flags and counts use OptionalValueWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.invoice;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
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
import ch.selsalia.pegasus.server.core.services.invoice.InvoiceService;

public interface InvoiceServiceManager extends InvoiceService, IServiceManager {

    @Override
    public OptionalWrapper<PegasusFileComplete> getLatestReport(InvoiceReference reference)
            throws ClientServerCallException;


    /**
     * Returns nothing. Success is silent and failure surfaces only as ClientServerCallException.
     */
    @Override
    public void sendInvoice(InvoiceReference invoiceReference,
            FlightReference flightReference)
            throws ClientServerCallException;

    /**
     * Takes no arguments and returns nothing, so the whole outcome is decided on the server side.
     */
    @Override
    public void setTaxRateInfoEmbeddableToEntity() throws ClientServerCallException;

    /**
     * The Boolean arrives inside OptionalValueWrapper, so the caller unwraps it before testing it.
     */
    @Override
    public OptionalValueWrapper<Boolean> getHasFlightInvoice(
            FlightReference flightReference) throws ClientServerCallException;

    /**
     * Returns the Light form for one flight, whereas getAllInvoices returns a list for the same
     * kind of reference.
     */
    @Override
    public OptionalWrapper<InvoiceLight> getInvoiceForFlight(
            FlightReference flightReference)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<InvoiceComplete> getInvoice(InvoiceReference reference)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<InvoiceComplete> createInvoice(InvoiceComplete invoice)
            throws ClientServerCallException;

    @Override
    public OptionalWrapper<InvoiceComplete> updateInvoice(InvoiceComplete invoice)
            throws ClientServerCallException;

    /**
     * Starts from an existing invoice reference plus a date and returns a new Complete object.
     */
    @Override
    public OptionalWrapper<InvoiceComplete> createCreditNote(InvoiceReference reference,
            DateWrapper wrapper)
            throws ClientServerCallException;

    @Override
    public void delete(InvoiceReference reference) throws ClientServerCallException;

    @Override
    public ListWrapper<InvoiceLight> getAllInvoices(FlightReference reference)
            throws ClientServerCallException;

    /**
     * The count comes back as a Double wrapped in OptionalValueWrapper, so it need not be a whole
     * number. It depends on the product, the customer, the period and the invoice.
     */
    @Override
    public OptionalValueWrapper<Double> calculateProductServiceCount(
            ServiceProductComplete serviceProduct, CustomerLight customer,
            PeriodComplete period,
            InvoiceReference invoiceReference) throws ClientServerCallException;

}
