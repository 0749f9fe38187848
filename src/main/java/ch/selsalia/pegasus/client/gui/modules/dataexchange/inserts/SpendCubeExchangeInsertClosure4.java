/*
 * Runs a spend cube data send on the server in the background, then fetches the settings again and
 * refreshes the insert's rimsc, settings and lastUpdates from them. loadData returns a node
 * holding true. The invoker unboxes that value and shows the export success message at the
 * transfer button. On error it shows a failure dialog at the same button and restores the insert's
 * UI.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.spendcube.SpendCubeExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Models the logic for exporting data
 */
class SpendCubeExchangeInsertClosure4 extends ThreadSafeExecutable {

	final SpendCubeExchangeInsert insert;

	SpendCubeExchangeInsertClosure4(final SpendCubeExchangeInsert insert, Object caller) {
		super(caller);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node n = new Node();
		ServiceManagerRegistry.getService(SpendCubeExchangeServiceManager.class).sendData();
		// Reached only if sendData returns without throwing, so the node always holds true when
		// loadData completes.
		n.setValue(true, 0L);
		// rimsc and settings are both replaced so that the field and the node reflect the settings
		// as fetched after the send.
		this.insert.rimsc = ServiceManagerRegistry.getService(SpendCubeExchangeServiceManager.class).getSettings().getValue();
		this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimsc, false, false);

		this.insert.lastUpdates.setNode(this.insert.settings);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// The cast unboxes a Boolean, which this closure's loadData always supplies, so
				// the null case does not arise here.
				boolean read = (boolean) node.getValue();
				SpendCubeExchangeInsertClosure4.this.insert.hideAnimation();
				SpendCubeExchangeInsertClosure4.this.insert.module.ended();
				SpendCubeExchangeInsertClosure4.this.insert.setEnabled(true);
				if (read) {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, SpendCubeExchangeInsertClosure4.this.insert.transferButton);
				}
			}

			@SuppressWarnings("deprecation")
			@Override
			public void errorOccurred(ClientException exception) {
				// The dialog is anchored to the transfer button, and the UI is restored after it
				// is shown.
				InnerPopupFactory.showErrorDialog(exception, "Exchange failed", SpendCubeExchangeInsertClosure4.this.insert.transferButton);
				SpendCubeExchangeInsertClosure4.this.insert.hideAnimation();
				SpendCubeExchangeInsertClosure4.this.insert.setEnabled(true);
				SpendCubeExchangeInsertClosure4.this.insert.module.ended();
			}
		};
	}

	@Override
	public long getID() {
		// Returns the fixed ID 0.
		return 0L;
	}

}
