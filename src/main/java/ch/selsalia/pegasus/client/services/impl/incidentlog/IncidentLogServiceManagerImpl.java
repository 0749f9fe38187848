/*
 * Forwards each incident log operation from the client to the server-side IncidentLogService EJB
 * and reports any failure. Each method asks EjbContextFactory for the service on every call,
 * passes its arguments on unchanged and returns the server's result as it arrives. No state is
 * kept between calls. Any exception from the lookup or the call goes to ErrorSupport.fireException
 * with the current thread, its message and the current user from UserServiceManager. It is then
 * rethrown wrapped in ClientGetFromServerException, which is used for reads and writes alike.
 */
package ch.selsalia.pegasus.client.services.impl.incidentlog;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.incidentlog.IncidentLogService;

/**
 * Has no fields; all state it touches lives behind EjbContextFactory and ServiceManagerRegistry.
 */
public class IncidentLogServiceManagerImpl implements IncidentLogServiceManager {

	@Override
	public OptionalWrapper<IncidentLogComplete> getComplete(IncidentLogReference log) throws ClientServerCallException {
		try {
			// The service is looked up inside the try block, so a failed lookup is reported and
			// wrapped just like a failed server call.
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			return service.getComplete(log);
		} catch (Exception e) {
			// Every method here passes the same two true flags and the current user. The user is
			// fetched only on this error path. If this reporting step itself throws, that
			// exception leaves the method instead of the wrapped one.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			// The original exception is kept as the cause, so callers can still reach the
			// underlying server failure.
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<IncidentLogComplete> update(IncidentLogComplete log) throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// A failed update is wrapped in the same ClientGetFromServerException as a failed
			// read.
			return service.update(log);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<IncidentLogComplete> create(IncidentLogComplete log) throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// A failed create is also wrapped in ClientGetFromServerException, so callers cannot
			// tell a failed write from a failed read by type.
			return service.create(log);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<IncidentLogSettingsComplete> getSettings() throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// Takes no argument; the settings are whatever the server returns, passed back
			// unchanged in the OptionalWrapper.
			return service.getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<IncidentLogSettingsComplete> updateSettings(IncidentLogSettingsComplete settings) throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			return service.updateSettings(settings);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public void checkForReminders() throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// Returns nothing, so callers learn that it succeeded only because no exception is
			// thrown.
			service.checkForReminders();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createReportSheet(ReportFileComplete selectedReport, IncidentLogReference incident)
			throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// The chosen report and the incident are handed over unchanged, and the generated file
			// comes back in the wrapper as the server built it.
			return service.createReportSheet(selectedReport, incident);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailsReport(ListWrapper<IncidentLogReference> incidents)
			throws ClientServerCallException {
		try {
			IncidentLogService service = EjbContextFactory.getInstance().getService(IncidentLogService.class);
			// The whole ListWrapper goes to the server in one call, so a single report covers all
			// the listed incidents. How an empty list is handled is left to the server.
			return service.createDetailsReport(incidents);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true, ServiceManagerRegistry
					.getService(UserServiceManager.class)
					.getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

}
