/*
 * Implements GenericServiceManager without any server: delete, restoreTopLevel and
 * deletePermanently each throw ClientGetFromServerException around the inherited debug exception
 * and change nothing.
 */
package ch.selsalia.pegasus.client.services.debug;

import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.IPermanentDeletableDTOWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class GenericServiceManagerDebug extends AServiceManagerDebug implements GenericServiceManager {
	
	@Override
	public OptionalWrapper<ADeletableDTO> delete(ADeletableDTO complete) throws ClientServerCallException {
		// ClientGetFromServerException must be a subtype of the declared ClientServerCallException
		// for this throw to compile; no wrapper is returned.
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public OptionalWrapper<ADeletableDTO> restoreTopLevel(ADeletableDTO complete) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
	
	@Override
	public void deletePermanently(IPermanentDeletableDTOWrapper complete) throws ClientServerCallException {
		throw new ClientGetFromServerException(e);
	}
}
