/*
 * Implements the archive service so that every operation fails. Create, update and load each throw
 * a ClientActionOnServerException that wraps one shared ServiceException and is tagged with the
 * matching ClientExceptionType, so callers can exercise their error handling.
 */
package ch.selsalia.pegasus.client.services.debug.archive;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.archive.ArchiveServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveReference;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceExceptionMessages;

public class ArchiveServiceManagerDebug		extends AServiceManagerDebug implements ArchiveServiceManager {

	/**
	 * One exception, built once per manager with the DEBUG text and AUTH_0000 message, is wrapped
	 * by all three methods, so callers always see the same cause.
	 */
	private ServiceException e = new ServiceException("DEBUG", ServiceExceptionMessages.AUTH_0000);

	@Override
	public ArchiveComplete createArchive(ArchiveComplete aircraft) throws ClientServerCallException {
		// The argument is ignored; only the CREATE tag tells callers which action failed.
		throw new ClientActionOnServerException(e, ClientExceptionType.CREATE);
	}

	@Override
	public ArchiveComplete updateArchive(ArchiveComplete aircraft) throws ClientServerCallException {
		// Updating fails the same way, tagged UPDATE, whatever archive is passed.
		throw new ClientActionOnServerException(e, ClientExceptionType.UPDATE);

	}

	@Override
	public ArchiveComplete getArchive(ArchiveReference aircraft)  throws ClientServerCallException {
		// Loading fails the same way, tagged LOAD, for any reference, including null.
		throw new ClientActionOnServerException(e, ClientExceptionType.LOAD);
	}

}
