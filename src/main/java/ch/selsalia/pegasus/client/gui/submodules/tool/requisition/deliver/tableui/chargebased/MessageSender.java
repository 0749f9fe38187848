/*
 * Sends a free-text message to the supervisor about the requisition order position shown in the
 * row panel, through the order service. The position is read from the panel's model node at send
 * time, and MessageSenderCallback reports success or failure.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;

import java.util.Objects;

class MessageSender extends ThreadSafeExecutable {

	final TableRowPanelImpl panel;

	/**
	 * Text passed unchanged to the service.
	 */
	final String message;

	MessageSender(final TableRowPanelImpl tableRowPanelImpl, final String message) {
		this.message = message;
		Objects.requireNonNull(tableRowPanelImpl);
		this.panel = tableRowPanelImpl;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#loadData()
	 */
	@Override
	public Node<?> loadData() throws Exception {
		ServiceManagerRegistry.getService(OrderServiceManager.class)
				.sendMessageToSupervisor((RequisitionOrderPositionComplete) this.panel.model.getNode().getValue(),
						this.message);
		// The send has no result to return, so the callback receives null and ignores it.
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
	 */
	@Override
	public RemoteLoader getInvoker() {
		return new MessageSenderCallback(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getID()
	 */
	@Override
	public long getID() {
		return 0;
	}

}
