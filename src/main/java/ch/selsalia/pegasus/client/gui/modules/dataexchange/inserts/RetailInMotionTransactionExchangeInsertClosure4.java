/*
 * Sends Retail in Motion transaction data through RetailInMotionServiceManager, off the UI thread.
 * After the send, the exchange settings are fetched again and rebound into the insert's
 * lastUpdates and history views. The RemoteLoader from getInvoker then hides the animation, ends
 * the module and re-enables the insert. It shows a success or error dialog anchored at sendButton.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class RetailInMotionTransactionExchangeInsertClosure4 extends ThreadSafeExecutable {

	final RetailInMotionTransactionExchangeInsert insert;

	RetailInMotionTransactionExchangeInsertClosure4(final RetailInMotionTransactionExchangeInsert insert, Object caller) {
		super(caller);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The value true is set only after the send returns. A send that throws leaves the rest of
		// loadData unrun.
		Node n = new Node();
		ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).sendRetailInMotionTransactionData();
		n.setValue(true, 0);
		// The fresh settings are kept both as the raw DTO in rimtesc and, on the next line, as a
		// new settings node.
		this.insert.rimtesc = 
				ServiceManagerRegistry.getService(RetailInMotionServiceManager.class).getRetailInMotionTransactionExchangeSettings().getValue();
		this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimtesc, false, false);
		this.insert.lastUpdates.setNode(this.insert.settings);
		this.insert.history.setNode(this.insert.retailInMotionData);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {
			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				// loadData only ever sets true, so the success dialog appears whenever this
				// callback runs.
				boolean read = (Boolean) node.getValue();
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				if (read) {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.sendButton);
				}
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				// The error path does the same cleanup as success, in a different order, and shows
				// the exception instead.
				InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInMotionImport, insert.sendButton);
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
