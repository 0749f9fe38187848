/*
 * loadData only calls generateSpotCheck on the knife tracking service and returns null, so the
 * callback gets no node to use. The error path shows its dialog before restoring the insert, while
 * the success path restores the insert first and then shows Words.SuccessfullyImported.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Generates the knife spot check now; the callback returns the insert to its idle state and
 * reports the outcome at the send button.
 */
class KnifeSpotCheckExchangeInsertClosure3 extends ThreadSafeExecutable {

	final KnifeSpotCheckExchangeInsert insert;

	/**
	 * The caller goes to the superclass constructor, and the insert is kept for the callback.
	 */
	KnifeSpotCheckExchangeInsertClosure3(final KnifeSpotCheckExchangeInsert insert, final Object caller) {
		super(caller);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class).generateSpotCheck();
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.sendButton);
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				// A failure in generateSpotCheck arrives here as a ClientException, and on this
				// path module.ended runs last.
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
