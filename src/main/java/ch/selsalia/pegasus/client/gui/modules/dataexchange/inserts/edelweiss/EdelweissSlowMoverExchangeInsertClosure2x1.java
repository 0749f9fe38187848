/*
 * Completion callback for the save task; both outcomes hide the animation, report the end to the
 * module and re-enable the insert, and an error also shows the exception in a dialog over it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class EdelweissSlowMoverExchangeInsertClosure2x1 implements RemoteLoader {
	final EdelweissSlowMoverExchangeInsertClosure2 saveTask;

	EdelweissSlowMoverExchangeInsertClosure2x1(final EdelweissSlowMoverExchangeInsertClosure2 saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		saveTask.insert.hideAnimation();
		saveTask.insert.module.ended();
		saveTask.insert.setEnabled(true);
	}

	/**
	 * Restores the screen before showing the dialog, so the form is usable again once the error is
	 * dismissed.
	 */
	@Override
	public void errorOccurred(final ClientException exception) {
		saveTask.insert.hideAnimation();
		saveTask.insert.module.ended();
		saveTask.insert.setEnabled(true);
		InnerPopupFactory.showErrorDialog(exception, saveTask.insert);
	}
}
