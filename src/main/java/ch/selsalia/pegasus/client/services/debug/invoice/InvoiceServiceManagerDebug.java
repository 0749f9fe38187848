/*
 * Answers every InvoiceServiceManager request by throwing, covering reports, invoice lists,
 * service counts, sending, credit notes and the create, update and delete calls. No invoice is
 * read, written or sent. The class declares no fields, so a failed create leaves nothing behind
 * that a later get or delete could see.
 */
package ch.selsalia.pegasus.client.services.debug.invoice;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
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

/**
 * Debug stand-in for InvoiceServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class InvoiceServiceManagerDebug extends AServiceManagerDebug implements InvoiceServiceManager {

    /**
     * No report file is looked up for the invoice reference.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> getLatestReport(InvoiceReference invoiceReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Throws instead of returning a list, so callers never see an empty list for a flight.
     */
    @Override
    public ListWrapper<InvoiceLight> getAllInvoices(FlightReference flightReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * None of the four arguments is read, so no count is computed and no Double, not even zero, is
     * returned.
     */
    @Override
    public OptionalValueWrapper<Double> calculateProductServiceCount(ServiceProductComplete serviceProduct, CustomerLight customer, PeriodComplete period, InvoiceReference invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Neither the invoice reference nor the flight reference is used, and nothing is sent.
     */
    @Override
    public void sendInvoice(InvoiceReference invoiceReference, FlightReference flightReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No invoice for the flight is looked up; getAllInvoices fails the same way.
     */
    @Override
    public OptionalWrapper<InvoiceLight> getInvoiceForFlight(FlightReference flightReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The invoice reference is not read, and nothing is loaded.
     */
    @Override
    public OptionalWrapper<InvoiceComplete> getInvoice(InvoiceReference invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The invoice object passed in is neither saved nor changed.
     */
    @Override
    public OptionalWrapper<InvoiceComplete> createInvoice(InvoiceComplete invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Like createInvoice: no update is stored, and the argument stays as passed.
     */
    @Override
    public OptionalWrapper<InvoiceComplete> updateInvoice(InvoiceComplete invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The void delete removes nothing; the exception is its only effect.
     */
    @Override
    public void delete(InvoiceReference invoice) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No credit note is created from the origin invoice, and the date wrapper is not read.
     */
    @Override
    public OptionalWrapper<InvoiceComplete> createCreditNote(InvoiceReference originInvoice, DateWrapper date) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No Boolean comes back, so callers get the exception rather than false.
     */
    @Override
    public OptionalValueWrapper<Boolean> getHasFlightInvoice(FlightReference flightReference) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Takes no arguments and changes no data; it only throws.
     */
    @Override
    public void setTaxRateInfoEmbeddableToEntity() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
