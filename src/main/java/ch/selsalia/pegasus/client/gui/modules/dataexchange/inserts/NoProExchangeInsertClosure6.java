/*
 * Imports or exports the initial stock through the NoPro exchange service, as chosen by the read
 * flag given at construction. loadData runs one of the two calls and passes the flag back in a
 * ViewNode. The success handler reads that flag to choose the message and anchor button, restores
 * the insert and then confirms. The error handler uses one message and the send button for either
 * direction.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class NoProExchangeInsertClosure6 extends ThreadSafeExecutable {

	final NoProExchangeInsert insert;
	/**
	 * True means import through importInitialStock; false means export.
	 */
	final boolean read;

	NoProExchangeInsertClosure6(final NoProExchangeInsert insert, Object caller, final boolean read) {
		super(caller);
		this.read = read;
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		if (read) {
			ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
			.importInitialStock();
		} else {
			ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
			.exportInitialStock();
		}
		// Returns the read flag, so the success handler can tell an import from an export.
		ViewNode n = new ViewNode("");
		n.setValue(read, 0);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> loaded) {
				// The cast unboxes the value stored by loadData; this local shadows the field but
				// holds the same flag.
				boolean read = (boolean)loaded.getValue();
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				if (read) {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.receiveButton);
				} else {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, insert.sendButton);
				}
			}

			@Override
			public void errorOccurred(final ClientException cause) {
				// The error dialog comes first and the insert is restored afterwards, the opposite
				// order to the success path.
				InnerPopupFactory.showErrorDialog(cause, Words.UnableToCreateEspecsExport, insert.sendButton);
				insert.hideAnimation();
				insert.setEnabled(true);
				insert.module.ended();
			}

		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
