/*
 * Triggers the daily NoPro exchange update through the service manager and reports the outcome on
 * the insert. loadData runs the update and returns a ViewNode holding true, which the success
 * handler ignores. On success the insert is restored (animation hidden, module ended, insert
 * enabled) and then a success message is shown. On error the failure is shown first and the insert
 * is restored afterwards.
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

class NoProExchangeInsertClosure4 extends ThreadSafeExecutable {

	final NoProExchangeInsert insert;

	NoProExchangeInsertClosure4(final NoProExchangeInsert insert, Object caller) {
		super(caller);
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.updateDaily();
		// The node carries only a true flag at index 0; no update data is returned to the caller.
		ViewNode n = new ViewNode("");
		n.setValue(true, 0);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> loaded) {
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				InnerPopupFactory.showMessageDialog(Words.Successful, insert.updateDaily);
			}

			@Override
			public void errorOccurred(final ClientException cause) {
				InnerPopupFactory.showErrorDialog(cause, Words.Failed, insert.updateDaily);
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
