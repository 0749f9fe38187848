/*
 * Receives the outcome of an allergen spot-check generation run and restores the insert's UI. It
 * hides the busy animation, reports the module as ended and re-enables the insert. On success it
 * confirms the import at the send button, and on failure it shows an error dialog there instead.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class AllergenSpotCheckLoaderInvoker implements RemoteLoader {

	final AllergenSpotCheckLoader loader;

	AllergenSpotCheckLoaderInvoker(final AllergenSpotCheckLoader loader) {
		Objects.requireNonNull(loader);
		this.loader = loader;
	}

	/** {@inheritDoc} */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// The loader only ever stores true, so a completed load always shows the confirmation.
		boolean read = ((Boolean) node.getValue()).booleanValue();
		this.loader.insert.hideAnimation();
		this.loader.insert.module.ended();
		this.loader.insert.setEnabled(true);
		if (read) {
			InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.loader.insert.sendButton);
		}

	}

	/** {@inheritDoc} */
	@Override
	public void errorOccurred(final ClientException exception) {

		InnerPopupFactory.showErrorDialog(exception, "Unable to generate Spot Check", this.loader.insert.sendButton);
		this.loader.insert.hideAnimation();
		this.loader.insert.setEnabled(true);
		this.loader.insert.module.ended();
	}

}
