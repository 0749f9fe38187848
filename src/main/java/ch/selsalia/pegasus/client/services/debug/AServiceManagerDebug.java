/*
 * Base for the debug service managers, giving each the exception its server calls wrap when they
 * fail.
 */
package ch.selsalia.pegasus.client.services.debug;

import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

public class AServiceManagerDebug {
	/**
	 * Built once per instance; every throwing method in the subclasses wraps this same object.
	 */
	protected ServiceException e = new ServiceException("DebugMode", ServiceExceptionMessages.DEBUG_0000, new String[0]);
}
