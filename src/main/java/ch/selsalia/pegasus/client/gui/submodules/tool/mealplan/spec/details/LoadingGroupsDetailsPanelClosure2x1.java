/*
 * Callback that holds a LoadingGroupsDetailsPanelClosure2 and reaches the panel through its panel
 * field. Success and error both hide the committing animation and enable the panel's editor again;
 * on error, a dialog over the panel is shown first.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

class LoadingGroupsDetailsPanelClosure2x1 implements RemoteLoader {

	final LoadingGroupsDetailsPanelClosure2	executable;

	LoadingGroupsDetailsPanelClosure2x1(final LoadingGroupsDetailsPanelClosure2 executable) {
		this.executable = executable;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		executable.panel.getEditor().hideCommittingAnimation();
		executable.panel.getEditor().setEnabled(true);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, executable.panel);
		executable.panel.getEditor().hideCommittingAnimation();
		executable.panel.getEditor().setEnabled(true);
	}

}
