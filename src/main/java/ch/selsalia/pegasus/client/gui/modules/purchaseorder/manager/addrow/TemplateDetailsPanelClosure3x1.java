/*
 * Remote-loader callback that ends a template load. On success or on error it hides the committing
 * animation, notifies the article panel when one exists, and re-enables the editor. An error is
 * first passed to the panel's errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class TemplateDetailsPanelClosure3x1 implements RemoteLoader {
	/**
	 * Gives access to the panel and editor the callbacks restore.
	 */
	final TemplateDetailsPanelClosure3 closure;

	TemplateDetailsPanelClosure3x1(final TemplateDetailsPanelClosure3 closure) {
		this.closure = closure;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		closure.panel.editor.hideCommittingAnimation();
		if (closure.panel.panel != null) {
			closure.panel.panel.allLoaded();
		}
		closure.panel.editor.setEnabled(true);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		closure.panel.errorOccurred(exception);
		closure.panel.editor.hideCommittingAnimation();
		if (closure.panel.panel != null) {
			closure.panel.panel.allLoaded();
		}
		closure.panel.editor.setEnabled(true);
	}

}
