package ch.selsalia.pegasus.client.gui.screentemplates.overview.data;

import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

/**
 * Data handler of a screen. Loading, creating, updating and validating of the screen data are routed to it.
 * 
 * @param <T_REFERENCE>
 * @param <T_COMPLETE>
 */
public interface IDataHandler<T_REFERENCE extends ADTO, T_COMPLETE extends ADTO> {

	/** States of the dataHandler */
	enum DATAHANDLER_STATE {
		/**
		 * toString returns the constant's name, so each value prints exactly as declared.
		 */
		LOADING, COMMITING, CREATING, VALIDATING, RELOAD, CHECKIN;

		/** {@inheritDoc} */
		@Override
		public String toString() {
			return name();
		}
	}

	/**
	 * method called, if creating new data is wanted. The initial Node will contain initial data.
	 * 
	 * @param newReference
	 *            The Node containing the data
	 * @param remoteLoader
	 *            the remoteLoader to be invoked when creating this data is done or an error occurred.
	 */
	void createNewData(Node<T_COMPLETE> newReference, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, boolean reload, ProgressListener progressListener);

	/**
	 * method called when loading a master object.
	 * 
	 * @param id
	 *            the id of the data to be loaded
	 * @param remoteLoader
	 *            the remoteLoader to be invoked when loading this data is done or an error occurred.
	 */
	void loadMasterData(long id, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, ProgressListener progressListener);

	/**
	 * method to update the data of the given node.
	 * 
	 * @param reNode
	 *            The Node containing the data
	 */
	void updateData(Node<T_REFERENCE> reNode, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, ProgressListener listener);

	/**
	 * @return id of the loading to be done
	 */
	long getLoadingID();

	/**
	 * set the table model for the table this dataHandler is currently handling.
	 * 
	 * @param model
	 *            the model
	 */
	void setModel(final TableModel model);

	/**
	 * creates a node with empty data, to show an empty table for this type.
	 * 
	 * @return the empty node
	 */
	Node<T_COMPLETE> createEmptyNode();

	/**
	 * class of the objects to be committed
	 * 
	 * @return the dto class
	 */
	Class<? extends ADTO> getCommittingClass();

	/**
	 * resets the data of the given node.
	 * 
	 * @param node
	 *            the node whose data is reset
	 * @return the resulting node
	 */
	Node<T_COMPLETE> resetData(Node<T_COMPLETE> node);

	/**
	 * validates the given reference remotely.
	 * 
	 * @param referenceToBeSaved
	 *            the node to validate
	 * @param remoteLoader
	 *            the remoteLoader to be invoked when the validation is done
	 * @param progressListener
	 *            the listener for progress messages
	 * @param finalSave
	 *            whether this is the final save
	 */
	void doRemoteValidation(Node<T_REFERENCE> referenceToBeSaved, RemoteLoader remoteLoader,
			ProgressListener progressListener, boolean finalSave);

	/**
	 * @return The string to show as current state.
	 */
	String getRemoteValidationText();

	/**
	 * Returns whether a reload was started for the node before it is opened.
	 */
	boolean reloadDataBeforeOpening(Node<?> node, RemoteLoader remoteLoader, ProgressListener progressListener);

	/**
	 * Returns whether a reload was started for the node after it is closed.
	 */
	boolean reloadDataAfterClosing(Node<?> node, RemoteLoader remoteLoader, ProgressListener progressListener);
}
