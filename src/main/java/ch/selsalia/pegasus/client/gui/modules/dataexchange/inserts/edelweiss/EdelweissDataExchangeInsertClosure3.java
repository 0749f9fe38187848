/*
 * Runs one Edelweiss data action for a data-exchange insert and reports the outcome in its UI.
 * loadData either fetches the update-list text when no timer service type is given, or triggers
 * the lime-flight or quad import for the given type. It then reloads the settings and resets the
 * insert's history. The RemoteLoader from getInvoker takes the resulting node or error, shows a
 * dialog, and restores the insert's animation, module and enabled state.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

class EdelweissDataExchangeInsertClosure3 extends ThreadSafeExecutable {
	final ServiceTypesForTimerService service;
	final EdelweissDataExchangeInsert insert;

	EdelweissDataExchangeInsertClosure3(EdelweissDataExchangeInsert insert, Object caller, ServiceTypesForTimerService service) {
		super(caller);
		this.service=service;
		this.insert=insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		Node n=new Node();
		// A null service means only the update list is fetched; its text becomes the node value
		// and is later shown as a message.
		if (this.service == null) {
			String updateList=ServiceManagerRegistry
					.getService(EdelweissServiceManager.class).getUpdateList().getValue();
			n.setValue(updateList, 0);
		}
		else {
			switch (this.service) {
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_15H:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_2DAYS_20H:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_15H:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_1DAYS_20H:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_20H:
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_0DAYS_08H:
					ServiceManagerRegistry
							.getService(EdelweissServiceManager.class).readLimeFlightData(this.service);
					break;
				case EDELWEISS_LIME_FLIGHT_RECEIVE_DATA_FOR_QUAD:
					ServiceManagerRegistry
							.getService(EdelweissServiceManager.class).updateQuadData(this.service);
					break;
				// Other service types do nothing here but still yield true, so the success dialog
				// appears for them as well.
				default:
					break;
			}
			n.setValue(true, 0);
		}
		// reload the settings so the insert shows the current state after the import
		insert.edsc=ServiceManagerRegistry.getService(EdelweissServiceManager.class)
				.getSettings().getValue();
		// Must follow the edsc reassignment above, because the settings node is built from the
		// freshly loaded DTO.
		insert.settings=INodeCreator.getDefaultImpl().getNode4DTO(insert.edsc, false, false);
		insert.history.setNode(insert.edelweissData);
		return n;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				insert.hideAnimation();
				insert.module.ended();
				// A String value is the update list; any other value is cast to boolean, and false
				// shows no dialog.
				if (node.getValue() instanceof String) {
					InnerPopupFactory.showMessageDialog((String)node.getValue(), insert.receiveButtonLimeFlight3days);
				}
				else {
					boolean read = (boolean) node.getValue();
					if (read) {
						InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, insert.receiveButtonLimeFlight3days);
					}
				}
				// Re-enabled on both value paths, as errorOccurred also does, so the insert never
				// stays disabled.
				insert.setEnabled(true);
			}

			@Override
			public void errorOccurred(ClientException e) {
				InnerPopupFactory.showErrorDialog(e, Words.UnableToCreateEdelweissImport, insert.receiveButtonLimeFlight3days);
				insert.hideAnimation();
				insert.setEnabled(true);
				insert.module.ended();
			}
		};
	}

	@Override
	public long getID() {
		// Every instance reports the same ID, 0.
		return 0;
	}
}
