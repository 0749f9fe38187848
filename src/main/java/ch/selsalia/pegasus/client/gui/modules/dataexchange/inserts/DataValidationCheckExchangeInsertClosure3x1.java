/*
 * Handles the result of Closure3. On success it clears the busy state and shows a confirmation; on
 * failure it shows an error dialog. Both dialogs are anchored at generateReportStockLevel,
 * whichever of the four reports ran.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class DataValidationCheckExchangeInsertClosure3x1 implements RemoteLoader {
	final DataValidationCheckExchangeInsertClosure3 executable;

	DataValidationCheckExchangeInsertClosure3x1(final DataValidationCheckExchangeInsertClosure3 executable) {
		this.executable = executable;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// Unboxing a node whose value is null would throw here, before the animation is hidden;
		// Closure3 sets true on every path that returns.
		boolean read = ((Node<Boolean>) node).getValue();
		this.executable.insert.hideAnimation();
		this.executable.insert.module.ended();
		this.executable.insert.setEnabled(true);
		if (read) {
			InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported,
				this.executable.insert.generateReportStockLevel);
		}
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// Here the dialog is shown before the cleanup, the reverse of the success path.
		InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateEdelweissImport,
			this.executable.insert.generateReportStockLevel);
		this.executable.insert.hideAnimation();
		this.executable.insert.setEnabled(true);
		this.executable.insert.module.ended();
	}
}
