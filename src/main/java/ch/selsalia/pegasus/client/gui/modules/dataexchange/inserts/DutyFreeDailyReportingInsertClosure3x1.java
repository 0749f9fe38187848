/*
 * Receives the result of the daily reporting save and returns the insert to its idle state: the
 * animation is hidden, the module run is ended and the controls are enabled. It ignores the node,
 * which DutyFreeDailyReportingInsertClosure3 returns as null, and shows a dialog, anchored at the
 * insert, only on error.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class DutyFreeDailyReportingInsertClosure3x1 implements RemoteLoader {
	final DutyFreeDailyReportingInsertClosure3 executable;

	DutyFreeDailyReportingInsertClosure3x1(final DutyFreeDailyReportingInsertClosure3 executable) {
		this.executable = executable;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		this.executable.insert.hideAnimation();
		this.executable.insert.module.ended();
		this.executable.insert.setEnabled(true);
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// On error the animation is hidden, the module run is ended and the insert is enabled again.
		this.executable.insert.hideAnimation();
		this.executable.insert.module.ended();
		this.executable.insert.setEnabled(true);
		// The dialog comes last, after the insert is usable again.
		InnerPopupFactory.showErrorDialog(exception, this.executable.insert);
	}
}
