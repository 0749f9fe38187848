/*
 * Forwards each administrative operation from the client to the server-side AdministrationService
 * and turns any failure into a reported client exception. Every method looks up the service
 * through the EjbContextFactory singleton at call time, calls the server method of the same name
 * with the same arguments, and returns its result unchanged. On any Exception, the method first
 * reports it through ErrorSupport.fireException, passing the current thread and the user from the
 * registered UserServiceManager. It then throws a new client exception that wraps the cause. The
 * class holds no fields, so calls share no state here and need no particular order.
 */
package ch.selsalia.pegasus.client.services.impl.system;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientSaveOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.services.system.AdministrationService;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.sql.Timestamp;

/**
 * The wrapper exception depends only on the kind of call. Script runs and article-consumption
 * generation throw ClientSaveOnServerException. Server initialisation, cache clearing and the
 * exception test throw ClientActionOnServerException. The session and dump reads throw
 * ClientGetFromServerException.
 */
public class AdministrationServiceManagerImpl implements AdministrationServiceManager {

	/**
	 * Sends the whole PegasusFileComplete to the server and returns the server's String as it
	 * arrives, so a null from the server reaches the caller as null.
	 */
	@Override
	public String adminScript17(PegasusFileComplete file) throws ClientServerCallException {
		// The try also covers the service lookup, so a failure to obtain the service is reported
		// and wrapped the same way as a failure inside the server call.
		try {
			// The service is fetched on each call instead of being kept in a field, so each call
			// uses whatever the factory currently hands out.
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript17(file);
		} catch (Exception e) {
			// Reporting happens before the throw, so ErrorSupport sees the error even if the
			// caller later catches and ignores the wrapped exception. The current user is looked
			// up through ServiceManagerRegistry at that moment, which requires a
			// UserServiceManager to be registered for this path to complete.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// The original exception is passed as the cause, so its message and stack trace stay
			// reachable from the thrown client exception.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Passes the DateWrapper through untouched. Because the method returns nothing, success shows
	 * only as returning without an exception.
	 */
	@Override
	public void generateArticleConsumption(DateWrapper dateWrapper) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(AdministrationService.class)
					.generateArticleConsumption(dateWrapper);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			// As with the script calls, a failure here surfaces as ClientSaveOnServerException.
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Follows the same pattern as adminScript17: the file goes to the server method of the same
	 * name, and its String result comes back as received.
	 */
	@Override
	public String adminScript1(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript1(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The file is forwarded as given, with no null or content check on this side.
	 */
	@Override
	public String adminScript2(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript2(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Like the other file-taking scripts, this returns the server's String, and any failure,
	 * including one in the lookup, becomes ClientSaveOnServerException.
	 */
	@Override
	public String adminScript3(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript3(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards the file to the matching server method and hands back its String.
	 */
	@Override
	public String adminScript4(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript4(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The same delegate-report-wrap sequence as the other scripts; only the server method name
	 * differs.
	 */
	@Override
	public String adminScript5(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript5(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns the server's String for the given file; failures are reported first and then
	 * wrapped.
	 */
	@Override
	public String adminScript6(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript6(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The file goes to the server method of the same name; the String result is returned as
	 * received.
	 */
	@Override
	public String adminScript7(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript7(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}

	}

	/**
	 * The same pattern as the surrounding script calls, with ClientSaveOnServerException on
	 * failure.
	 */
	@Override
	public String adminScript8(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript8(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Forwards the file and returns the server's String unchanged.
	 */
	@Override
	public String adminScript9(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript9(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates with the file argument; errors go to ErrorSupport before being wrapped.
	 */
	@Override
	public String adminScript10(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript10(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The file is passed through, and the String result is returned directly.
	 */
	@Override
	public String adminScript11(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript11(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The last of the numbered scripts that take a file before the no-argument group; the pattern
	 * is unchanged.
	 */
	@Override
	public String adminScript12(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript12(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes no file, so the server method is called with no arguments. Its String result is
	 * returned, and failures are wrapped as ClientSaveOnServerException.
	 */
	@Override
	public String adminScript13() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript13();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * A no-argument script call; the result and error handling match adminScript13.
	 */
	@Override
	public String adminScript14() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript14();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Calls the server with no arguments and returns its String as received.
	 */
	@Override
	public String adminScript15() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript15();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Unlike its neighbours, this script takes a PegasusFileComplete and forwards it to the
	 * server.
	 */
	@Override
	public String adminScript16(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript16(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * A no-argument script call that returns the server's String.
	 */
	@Override
	public String adminScript18() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript18();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Same as the other no-argument scripts: look up, call, return, or report and wrap.
	 */
	@Override
	public String adminScript19() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript19();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Returns whatever String the server produces, with no processing on this side.
	 */
	@Override
	public String adminScript20() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript20();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * A no-argument delegate; a failure becomes ClientSaveOnServerException after being reported.
	 */
	@Override
	public String adminScript21() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript21();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Calls the server method of the same name with no arguments.
	 */
	@Override
	public String adminScript22() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript22();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * A no-argument script; the returned String is passed straight back.
	 */
	@Override
	public String adminScript23() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript23();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Delegates with no arguments and keeps the shared error path.
	 */
	@Override
	public String adminScript24() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript24();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * The last no-argument script; the pattern is the same as adminScript13.
	 */
	@Override
	public String adminScript25() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript25();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Takes a file again and forwards it to the server; the String result is returned as received.
	 */
	@Override
	public String adminScript26(PegasusFileComplete file) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).adminScript26(file);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientSaveOnServerException(e);
		}
	}

	/**
	 * Failures here are wrapped as ClientActionOnServerException instead of the save variant used
	 * by the scripts, so a caller catching by type sees an action failure.
	 */
	@Override
	public void initServer() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(AdministrationService.class).initServer();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * The authKey string is forwarded as given. The SetWrapper of strings comes straight from the
	 * server call, and failures are wrapped as ClientGetFromServerException.
	 */
	@Override
	public SetWrapper<String> getActiveSessions(String authKey) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).getActiveSessions(authKey);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Returns nothing; a failure is reported and then rethrown as ClientActionOnServerException.
	 */
	@Override
	public void clearCache() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(AdministrationService.class).clearCache();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Returns the server's Object array as received, leaving the caller to know the element types.
	 * The fileName is not checked on this side.
	 */
	@Override
	public Object[] readDump(String fileName) throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).readDump(fileName);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Any exception the server raises for param follows the same path as a real failure: it is
	 * reported through ErrorSupport and then thrown as ClientActionOnServerException.
	 */
	@Override
	public void testThrowException(String param) throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(AdministrationService.class).testThrowException(param);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientActionOnServerException(e);
		}
	}

	/**
	 * Each Triple carries two strings and a Timestamp from the server. The list is returned as
	 * received from the service call, not sorted or filtered here.
	 */
	@Override
	public ListWrapper<Triple<String, String, Timestamp>> getSessions() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(AdministrationService.class).getSessions();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

}
