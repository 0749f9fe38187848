/*
 * Forwards archive create, update and load calls to the server-side ArchiveService, fetched from
 * the EjbContextFactory singleton on each call. Any exception from the lookup or the remote call
 * is first reported through ErrorSupport on the current thread, with a message naming the
 * operation. It is then rethrown wrapped in a ClientActionOnServerException of type ACTION.
 */
package ch.selsalia.pegasus.client.services.impl.archive;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.interfaces.archive.ArchiveServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveReference;
import ch.selsalia.pegasus.server.core.services.archive.ArchiveService;

public class ArchiveServiceManagerImpl implements ArchiveServiceManager {

	@Override
	public ArchiveComplete createArchive(ArchiveComplete archive)
			throws ClientServerCallException {
		try {
			// The lookup runs inside the try on every call, with nothing cached. A failed lookup
			// is therefore reported and wrapped exactly like a failed server call.
			ArchiveService service = EjbContextFactory.getInstance()
					.getService(ArchiveService.class);
			return service.createArchive(archive);
		} catch (Exception e) {
			// Reporting comes before the rethrow, so the error is surfaced even if a caller
			// swallows the exception. If e.getMessage() is null, Java concatenation appends the
			// text null to the message.
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to create Archive " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public ArchiveComplete updateArchive(ArchiveComplete archive)
			throws ClientServerCallException {
		try {
			ArchiveService service = EjbContextFactory.getInstance()
					.getService(ArchiveService.class);
			return service.updateArchive(archive);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to update Archive " + e.getMessage());
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

	@Override
	public ArchiveComplete getArchive(ArchiveReference archive)
			throws ClientServerCallException {
		try {
			ArchiveService service = EjbContextFactory.getInstance()
					.getService(ArchiveService.class);
			return service.getArchive(archive);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, "Unable to get Archive " + e.getMessage());
			// All three methods use ACTION, so the exception type does not distinguish a failed
			// load from a failed write.
			throw new ClientActionOnServerException(e, ClientExceptionType.ACTION);
		}
	}

}
