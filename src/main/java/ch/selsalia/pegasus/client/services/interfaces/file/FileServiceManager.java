/*
 * Client-side contract for file operations that joins the server FileService with IServiceManager.
 * Each inherited method is restated with ClientServerCallException in its throws clause, so client
 * code handles a failed server call through that one type.
 */
package ch.selsalia.pegasus.client.services.interfaces.file;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.services.file.FileService;

import java.net.URI;

public interface FileServiceManager extends FileService, IServiceManager {

	@Override
	void remove(PegasusFileComplete fileReference) throws ClientServerCallException;

	@Override
	PegasusFileComplete find(URI reference) throws ClientServerCallException;

	@Override
	PegasusFileComplete update(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	boolean exists(URI reference) throws ClientServerCallException;

	/**
	 * Generic in T, so the caller gets back the same PegasusFileComplete subtype it passed in,
	 * with no cast.
	 */
	@Override
	<T extends PegasusFileComplete> T create(T file) throws ClientServerCallException;

	@Override
	PegasusFileComplete clone(PegasusFileComplete file) throws ClientServerCallException;
}
