/*
 * Result callback for the slow mover send. Either outcome shows a dialog anchored at the insert's
 * send button, then hides the loading animation, re-enables the insert and tells the module the
 * work has ended.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class EdelweissSlowMoverExchangeInsertClosure3x1 implements RemoteLoader {
	final EdelweissSlowMoverExchangeInsertClosure3 executable;

	EdelweissSlowMoverExchangeInsertClosure3x1(final EdelweissSlowMoverExchangeInsertClosure3 executable) {

		Objects.requireNonNull(executable);

		this.executable = executable;

	}

	@Override
	public void remoteObjectLoaded(Node<?> object) {
		// The loaded node is not used; only success is reported.
		InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, executable.insert.sendButton);
		executable.insert.hideAnimation();
		executable.insert.setEnabled(true);
		executable.insert.module.ended();
	}

	@Override
	public void errorOccurred(ClientException ex) {
		// The title here is a fixed English string, while the success message comes from Words.
		InnerPopupFactory.showErrorDialog(ex, "Export failed", executable.insert.sendButton);
		// Same cleanup as on success, so the insert is re-enabled whether or not the export
		// worked.
		executable.insert.hideAnimation();
		executable.insert.setEnabled(true);
		executable.insert.module.ended();
	}
}
