/*
 * Handles the result of the immediate send. On success the busy state is cleared and a
 * confirmation is shown at sendButton; on failure an error dialog is shown there before the same
 * cleanup.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class DutyFreeDailyReportingInsertClosure4x1 implements RemoteLoader {
	final DutyFreeDailyReportingInsertClosure4 executable;

	DutyFreeDailyReportingInsertClosure4x1(final DutyFreeDailyReportingInsertClosure4 executable) {
		this.executable = executable;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// Closure4 sets true on every path that returns, so the confirmation appears whenever
		// loadData did not throw.
		boolean read = ((Node<Boolean>) node).getValue();
		this.executable.insert.hideAnimation();
		this.executable.insert.module.ended();
		this.executable.insert.setEnabled(true);
		if (read) {
			InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.executable.insert.sendButton);
		}
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInMotionImport,
			this.executable.insert.sendButton);
		// The cleanup runs after the dialog call, in the same order as the error path of
		// Closure3x1.
		this.executable.insert.hideAnimation();
		this.executable.insert.setEnabled(true);
		this.executable.insert.module.ended();
	}
}
