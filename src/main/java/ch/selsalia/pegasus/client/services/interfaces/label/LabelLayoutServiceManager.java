/*
 * Client-side contract for label layout calls that combines the server's LabelLayoutService with
 * IServiceManager and redeclares its create and update methods with ClientServerCallException in
 * their throws clause.
 */
package ch.selsalia.pegasus.client.services.interfaces.label;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.label.LabelLayoutService;

public interface LabelLayoutServiceManager extends LabelLayoutService, IServiceManager {

	/**
	 * Create and update share one shape: each takes a full LabelLayoutComplete and hands the
	 * result back inside an OptionalWrapper.
	 */
	@Override
	public OptionalWrapper<LabelLayoutComplete> create(LabelLayoutComplete structure) throws ClientServerCallException;

	@Override
	public OptionalWrapper<LabelLayoutComplete> update(LabelLayoutComplete structure) throws ClientServerCallException;

}
