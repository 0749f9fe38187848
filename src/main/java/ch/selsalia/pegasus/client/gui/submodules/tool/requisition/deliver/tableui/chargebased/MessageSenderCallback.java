/*
 * Reports the outcome of sending a message to the supervisor: a confirmation dialog on success and
 * an error dialog on failure, both over the row panel. Unlike the loader callbacks in this package
 * it never changes the panel's enabled state or focus.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class MessageSenderCallback implements RemoteLoader {

	private final MessageSender sender;

	MessageSenderCallback(final MessageSender messageSender) {
		Objects.requireNonNull(messageSender);
		this.sender = messageSender;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * ch.selsalia.pegasus.client.util.RemoteLoader#remoteObjectLoaded(ch.icit.pegasus
	 * .client.node.impls.Node)
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// The node is ignored; MessageSender.loadData always returns null.
		InnerPopupFactory.showMessageDialog(Words.MessageSent, this.sender.panel);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * ch.selsalia.pegasus.client.util.RemoteLoader#errorOccurred(ch.selsalia.pegasus.client
	 * .util.exception.ClientException)
	 */
	@Override
	public void errorOccurred(final ClientException ex) {
		// Shows a fixed text instead of the exception's own detail.
		InnerPopupFactory.showErrorDialog(Words.UnableToSendMessage, this.sender.panel);
	}

}
