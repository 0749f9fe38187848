package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.io.File;
import java.util.Collections;
import java.util.Objects;

/**
 * Receives the report creator's result on the invoker side and hands the downloaded file to the
 * insert's save dialog.
 */
class SCMKPIReportListener implements RemoteLoader {

	final SCMKPIReportCreator creator;

	SCMKPIReportListener(final SCMKPIReportCreator creator) {
		Objects.requireNonNull(creator);
		this.creator = creator;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The busy state ends before the save dialog opens; a failed run shows its error and
		// re-enables the insert instead, while a null file value still leads to the dialog.
		this.creator.insert.stopAnimation();
		this.creator.insert.module.ended();
		ScreenValidationObject validation = node.getValue(ScreenValidationObject.class);
		if (validation != null) {
			InnerPopupFactory.showErrorDialog(Collections.singletonList(validation), "Unable to export SCM KPI!",
					this.creator.insert);
			this.creator.insert.setEnabled(true);
			return;
		}
		File file = node.getValue(File.class);
		this.creator.insert.showSaveDialog(file);
	}

	@Override
	public void errorOccurred(ClientException exception) {
		// Errors are forwarded to the insert unchanged.
		this.creator.insert.errorOccurred(exception);
	}

}
