/*
 * Exposes the archive service's get, update and create calls to the client by joining the
 * server-side ArchiveService contract with IServiceManager, and re-declares each call so its
 * signature names ClientServerCallException.
 */
package ch.selsalia.pegasus.client.services.interfaces.archive;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveReference;
import ch.selsalia.pegasus.server.core.services.archive.ArchiveService;

public interface ArchiveServiceManager extends ArchiveService, IServiceManager {

	/**
	 * Lookup needs only a reference, while update and create take and return a complete archive.
	 */
	@Override
	ArchiveComplete getArchive(ArchiveReference ref) throws ClientServerCallException;

	@Override
	ArchiveComplete updateArchive(ArchiveComplete comp) throws ClientServerCallException;

	@Override
	ArchiveComplete createArchive(ArchiveComplete comp) throws ClientServerCallException;

}
