/*
 * Reads or writes the NoPro exchange data sets that the user ticked on the insert, then reports
 * the new last flight update. The read flag picks the direction. Each of master data, flights and
 * material management runs only if its checkbox is checked, in that fixed order. loadData then
 * fetches the current NoPro settings and returns their last flight update timestamp in a ViewNode.
 * The success handler passes that timestamp to insert.updateLastFlightUpdate before restoring the
 * insert and confirming.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.NoProExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Objects;

class NoProExchangeInsertClosure7 extends ThreadSafeExecutable {

	final NoProExchangeInsert insert;
	final boolean read;

	NoProExchangeInsertClosure7(final NoProExchangeInsert insert, Object caller, final boolean read) {
		super(caller);
		this.read = read;
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		if (read) {
			// Checkbox states are read here inside loadData, so they are taken when the task runs,
			// not when the closure is constructed.
			if (insert.readMasterData.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.readMasterData();
			}
			if (insert.readFlights.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.readFlights();
			}
			if (insert.readMaterialManagement.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.readMaterialManagement();
			}
		} else {
			if (insert.writeMasterData.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.writeMasterData();
			}
			if (insert.writeFlights.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.writeFlights();
			}
			if (insert.writeMaterialManagement.getElement().isChecked()) {
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.writeMaterialManagement();
			}
		}
		// The settings are fetched even when no box was ticked, so the displayed timestamp is
		// refreshed in every case; an exception from any earlier call skips this step.
		NoProExchangeSettingsComplete updatedSettings = 
				ServiceManagerRegistry.getService(NoProExchangeServiceManager.class)
				.getNoProSettings().getValue();
		return new ViewNode("", updatedSettings.getLastFlightUpdate());
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> loaded) {
				// The cast assumes loadData's node holds a Timestamp; a null last flight update is
				// passed on as null.
				insert.updateLastFlightUpdate((Timestamp) loaded.getValue());
				insert.hideAnimation();
				insert.module.ended();
				insert.setEnabled(true);
				// The direction comes from the field here, since the returned node holds the
				// timestamp rather than the flag.
				if (read) {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.receiveButton);
				} else {
					InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, insert.sendButton);
				}
			}

			@Override
			public void errorOccurred(final ClientException cause) {
				InnerPopupFactory.showErrorDialog(cause, Words.UnableToCreateEspecsExport, insert.sendButton);
				insert.hideAnimation();
				insert.setEnabled(true);
				insert.module.ended();
			}

		};
	}

	@Override
	public long getID() {
		return 0;
	}
}
