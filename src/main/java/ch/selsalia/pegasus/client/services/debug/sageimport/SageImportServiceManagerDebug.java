/*
 * Rejects every call to the Sage import contract. The resolve, lookup, create and update
 * operations ignore their input and throw a ClientActionOnServerException constructed from e, a
 * different exception type from the one the supply classes throw. Because nothing is stored, a
 * create followed by a lookup never finds anything.
 */
package ch.selsalia.pegasus.client.services.debug.sageimport;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.sageimport.SageImportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientActionOnServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

public class SageImportServiceManagerDebug extends AServiceManagerDebug implements SageImportServiceManager {

    @Override
    public void resolveSageImport(final ListWrapper<SageImportReference> sageImports) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    @Override
    public OptionalWrapper<SageImportComplete> getSageImport(final SageImportReference sageImport) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    @Override
    public OptionalWrapper<SageImportComplete> createSageImport(final SageImportComplete sageImport) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }

    @Override
    public OptionalWrapper<SageImportComplete> updateSageImport(final SageImportComplete sageImport) throws ClientServerCallException {
        throw new ClientActionOnServerException(e);
    }
    
}
