/*
 * Forwards invoice operations from the client to the server-side InvoiceService EJB: reading
 * reports and invoices, counting service products, sending, creating, updating and deleting
 * invoices, and creating credit notes. Each method asks EjbContextFactory for the service on every
 * call and passes its arguments on. The one exception is sendInvoice, which rebuilds the flight
 * reference from its id. On any exception it reports through ErrorSupport.fireException with the
 * current thread, the message and the user from UserServiceManager, then throws a wrapper whose
 * type depends on the method. Reads and sending use ClientGetFromServerException, writes and the
 * last two methods use ClientSaveOnServerException, and delete uses ClientActionOnServerException.
 */
package ch.selsalia.pegasus.client.services.impl.invoice;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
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

/**
 * Has no fields; each call asks EjbContextFactory for the service again, so no server handle is
 * kept between calls.
 */
public class InvoiceServiceManagerImpl implements InvoiceServiceManager {

	@Override
	public OptionalWrapper<PegasusFileComplete> getLatestReport(InvoiceReference invoiceReference) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Returns the server's OptionalWrapper unchanged; the server decides whether it is
			// empty when no report exists.
			return service.getLatestReport(invoiceReference);
		} catch (Exception e) {
			// Reporting happens before the wrapper is thrown. The current user is looked up only
			// on this error path, and an exception raised while reporting replaces the wrapped
			// one.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public ListWrapper<InvoiceLight> getAllInvoices(FlightReference flightReference) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Returns a ListWrapper of light invoice views for one flight, not full
			// InvoiceComplete objects.
			return service.getAllInvoices(flightReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
	
	@Override
	public OptionalValueWrapper<Double> calculateProductServiceCount(ServiceProductComplete serviceProduct,
			CustomerLight customer, PeriodComplete period, InvoiceReference invoice) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// All four arguments go to the server as given. The count comes back as an optional
			// Double, so callers must handle an absent value.
			return service.calculateProductServiceCount(serviceProduct, customer, period, invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void sendInvoice(InvoiceReference invoiceReference, FlightReference flightReference) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Only the id of the given flight reference is sent, because a new FlightReference is
			// built from it. Any other data the caller's reference carries does not reach the
			// server. A null flightReference raises a NullPointerException here, inside the try,
			// so it is reported and wrapped like a server failure.
			service.sendInvoice(invoiceReference, new FlightReference(flightReference.getId()));
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			// A failed send is wrapped as a read failure, not as an action failure like delete.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<InvoiceLight> getInvoiceForFlight(FlightReference flightReference) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Looks up by flight and returns a light view, while getInvoice below returns the
			// complete invoice for an invoice reference.
			return service.getInvoiceForFlight(flightReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<InvoiceComplete> getInvoice(InvoiceReference invoice) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			return service.getInvoice(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<InvoiceComplete> createInvoice(InvoiceComplete invoice) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// A failed create is wrapped in ClientSaveOnServerException, so callers can tell a
			// failed write from a failed read by its type.
			return service.createInvoice(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<InvoiceComplete> updateInvoice(InvoiceComplete invoice) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Returns what the server sends back for the updated invoice, wrapped in an
			// OptionalWrapper.
			return service.updateInvoice(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	@Override
	public void delete(InvoiceReference invoice) throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Delete is the only method here whose failure is wrapped in
			// ClientActionOnServerException.
			service.delete(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	@Override
	public OptionalWrapper<InvoiceComplete> createCreditNote(InvoiceReference originInvoice, DateWrapper date)
			throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// The origin invoice and the date wrapper are passed through unchanged, and the new
			// credit note comes back as a complete invoice.
			return service.createCreditNote(originInvoice, date);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
		
	}

	@Override
	public OptionalValueWrapper<Boolean> getHasFlightInvoice(FlightReference flightReference)
			throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// This only asks whether the flight has an invoice, yet a failure is wrapped in
			// ClientSaveOnServerException, like the write methods.
			return service.getHasFlightInvoice(flightReference);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
	
	@Override
	public void setTaxRateInfoEmbeddableToEntity() throws ClientServerCallException {
		try {
			InvoiceService service = EjbContextFactory.getInstance().getService(InvoiceService.class);
			// Takes no arguments and returns nothing; the server decides what changes, and any
			// failure is wrapped in ClientSaveOnServerException.
			service.setTaxRateInfoEmbeddableToEntity();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}
}
