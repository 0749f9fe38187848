/*
 * Runs the HACCP spot-check generation as a ThreadSafeExecutable for the insert and reports the
 * result back on it. loadData asks the SpotCheckServiceManager to generate the spot check, then
 * stores the HACCP settings in insert.rimtesc and a node built from them in insert.settings. The
 * RemoteLoader from getInvoker then hides the insert's animation, ends its module and re-enables
 * it, on both success and failure.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class PurchaseQualitySpotCheckExchangeInsertClosure4 extends ThreadSafeExecutable {
	final PurchaseQualitySpotCheckExchangeInsert insert;

	PurchaseQualitySpotCheckExchangeInsertClosure4(final PurchaseQualitySpotCheckExchangeInsert insert, Object caller) {
		super(caller);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node n = new Node();
		ServiceManagerRegistry.getService(SpotCheckServiceManager.class).generateHACCPSpotCheck();
		// The result is hard-coded to true, so whenever loadData completes without throwing, the
		// invoker shows the success message.
		n.setValue(true, 0L);
		// Settings are read only after generation has returned, and the node in insert.settings is
		// built from that same rimtesc value.
		insert.rimtesc = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHACCPSettings().getValue();
		insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.rimtesc, false, false);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				boolean read = (Boolean) node.getValue();
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				if (read) {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.sendButton);
				}
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// The error path does the same cleanup as the success path, so the insert is
				// re-enabled and the module ended either way.
				InnerPopupFactory.showErrorDialog(exception, "Unable to generate Spot Check", insert.sendButton);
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
