/*
 * Receives the result of the OPRP05 generation task run by QualityExchangeInsertClosure4; on
 * success or failure it stops the task's insert animation and re-enables the insert, then shows a
 * message or the error dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class QualityExchangeInsertClosure4x1 implements RemoteLoader {
	final QualityExchangeInsertClosure4 task;

	QualityExchangeInsertClosure4x1(final QualityExchangeInsertClosure4 task) {
		// A null task fails here at construction rather than later inside a callback.
		Objects.requireNonNull(task);
		this.task = task;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		task.insert.stopAnimation();
		task.insert.setEnabled(true);
		InnerPopupFactory.showMessage("OPRP05 Generator", "OPRP05 Data Updated",
				null, task.insert);
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		task.insert.stopAnimation();
		task.insert.setEnabled(true);
		InnerPopupFactory.showErrorDialog(exception, task.insert);
	}
}
