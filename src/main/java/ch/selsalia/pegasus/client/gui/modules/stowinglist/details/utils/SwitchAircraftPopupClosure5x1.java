/*
 * Receives the result of the mapping import task. On success it runs the owning popup's aircraft
 * selection again with the node currently in the search field, then reports completion. On failure
 * it shows the exception's message in an import-failed dialog.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class SwitchAircraftPopupClosure5x1 implements RemoteLoader {
	final SwitchAircraftPopupClosure5 executable;

	SwitchAircraftPopupClosure5x1(final SwitchAircraftPopupClosure5 executable) {
		this.executable = executable;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The aircraft field's own element and node are passed back in, so the popup handles it as
		// a fresh selection of the same aircraft.
		this.executable.popup.newValueSelected(this.executable.popup.aircraft.getElement(), executable.popup.aircraft.getElement().getNode());
		InnerPopupFactory.showMessageDialog(Words.ImportComplete, executable.popup);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showMessage(Words.ImportFailed, "Unable to import mapping: " + exception.getMessage(), null, executable.popup);
	}
}
