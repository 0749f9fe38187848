/*
 * Declares the client-side contract for Sage import records by combining SageImportService with
 * IServiceManager and redeclaring four of its calls so each declares ClientServerCallException.
 * Java accepts each override only if its return type matches or narrows the inherited one, and
 * ClientServerCallException must be unchecked or covered by the inherited throws clause.
 * Single-record calls return their result inside OptionalWrapper.
 */
package ch.selsalia.pegasus.client.services.interfaces.sageimport;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.sageimport.SageImportService;

public interface SageImportServiceManager extends SageImportService, IServiceManager {

	@Override
	OptionalWrapper<SageImportComplete> getSageImport(SageImportReference sageImportReference) throws ClientServerCallException;

	@Override
	OptionalWrapper<SageImportComplete> createSageImport(SageImportComplete sageImportComplete) throws ClientServerCallException;

	@Override
	OptionalWrapper<SageImportComplete> updateSageImport(SageImportComplete sageImportComplete) throws ClientServerCallException;

	@Override
	void resolveSageImport(ListWrapper<SageImportReference> elementsToResolve) throws ClientServerCallException;

}
