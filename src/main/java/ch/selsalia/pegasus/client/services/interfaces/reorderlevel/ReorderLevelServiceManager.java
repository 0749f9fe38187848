/*
 * Client-side view of the reorder-level service: it joins ReorderLevelService with IServiceManager
 * and redeclares each operation with ClientServerCallException in its throws clause. Every result,
 * the export file included, comes back inside an OptionalWrapper, so callers must handle an empty
 * result as well as the exception.
 */
package ch.selsalia.pegasus.client.services.interfaces.reorderlevel;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel.ReorderLevelReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.reorderlevel.ReorderLevelService;

public interface ReorderLevelServiceManager extends ReorderLevelService, IServiceManager {

	@Override
	OptionalWrapper<ReorderLevelComplete> createReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException;

	@Override
	OptionalWrapper<ReorderLevelComplete> updateReorderLevel(ReorderLevelComplete reorderLevel) throws ClientServerCallException;

	@Override
	OptionalWrapper<ReorderLevelComplete> getReorderLevel(ReorderLevelReference reference) throws ClientServerCallException;

	/**
	 * Unlike create and update, which take a ReorderLevelComplete, calculation takes the lighter
	 * ReorderLevelLight and still returns a full ReorderLevelComplete.
	 */
	@Override
	OptionalWrapper<ReorderLevelComplete> calculate(ReorderLevelLight reorderLevel) throws ClientServerCallException;

	@Override
	OptionalWrapper<PegasusFileComplete> createDetailsExport(ListWrapper<ReorderLevelReference> references) throws ClientServerCallException;

}
