package ch.selsalia.pegasus.client.gui.screentemplates.overview.data;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.table.TableModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Default Implementation of a data Handler used for loading, creating and commiting data.
 * 
 * @param <T_REFERENCE>
 * @param <T_COMPLETE>
 */
public abstract class DefaultDataHandler<T_REFERENCE extends ADTO, T_COMPLETE extends ADTO> implements
IDataHandler<T_REFERENCE, T_COMPLETE> {

	/**
	 * the table model this handler works on
	 */
	public TableModel model;

	/**
	 * Identifies the data this handler loads and is returned unchanged by getLoadingID.
	 */
	protected long loadingID = 0;

	public ScreenTableView tableView;
	private int currentMaximum;
	/**
	 * Begins at 1 but is reset to 0 by setCurrentLoadMaximum, so after that the first
	 * showNextMessage reports step 1.
	 */
	private int currentIndex = 1;

	/**
	 * Constructor for setting the loadingID
	 * 
	 * @param id
	 *            ID
	 * @param tableView
	 *            TableView
	 */
	public DefaultDataHandler(long id, ScreenTableView tableView) {
		this.loadingID = id;
		this.tableView = tableView;
	}

	/**
	 * Method for showing a progresslistener message
	 * 
	 * @param listener
	 *            the listener to notify, may be null
	 * @param message
	 *            Message
	 */
	protected void showMessage(ProgressListener listener, String message) {
		if (listener != null) {
			listener.stateChanged(message);
		}
	}

	/**
	 * Method for showing a progresslistener message with the current load maximum
	 * 
	 * @param listener
	 *            the listener to notify, may be null
	 * @param current
	 *            the current step
	 */
	protected void showMessage(ProgressListener listener, int current) {
		showMessage(listener, current, this.currentMaximum);
	}

	/**
	 * Advances the current index and shows the progress message for it
	 * 
	 * @param listener
	 *            the listener to notify, may be null
	 */
	protected void showNextMessage(ProgressListener listener) {
		// Pre-increment: with the index at 0 and a maximum of 5 this reports "1/5".
		showMessage(listener, ++this.currentIndex, this.currentMaximum);
	}

	/**
	 * Sets the maximum of the progress steps and resets the current index to 0
	 * 
	 * @param max
	 *            the maximum
	 */
	public void setCurrentLoadMaximum(int max) {
		this.currentMaximum = max;
		// Resetting the index together with the maximum makes a new load count from the start.
		setCurrentIndex(0);
	}

	/**
	 * Sets the current progress step
	 * 
	 * @param index
	 *            the current index
	 */
	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	/**
	 * Method for showing a progresslistener message
	 * 
	 * @param listener
	 *            the listener to notify, may be null
	 * @param current
	 *            the current step
	 * @param max
	 *            the maximum step
	 */
	protected void showMessage(ProgressListener listener, int current, int max) {
		if (listener != null) {
			// Message has the form "<load word> current/max <modules word>", for example "... 2/5
			// ...".
			listener.stateChanged(Words.LoadingAnimationLoad + " " + current + "/" + max + " "
					+ Words.LoadingAnimationModules);
		}
	}

	/** {@inheritDoc} */
	@Override
	public long getLoadingID() {
		return this.loadingID;
	}

	/**
	 * @return the tableView
	 */
	public ScreenTableView getTableView() {
		return this.tableView;
	}

	/**
	 * @param tableView
	 *            the tableView to set
	 */
	public void setTableView(ScreenTableView tableView) {
		this.tableView = tableView;
	}

	@Override
	public abstract void createNewData(Node<T_COMPLETE> newReference, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, boolean reload, ProgressListener progressListener);

	@Override
	public abstract void loadMasterData(long id, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, ProgressListener progressListener);

	@Override
	public abstract void updateData(Node<T_REFERENCE> refereneToUpdate, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, ProgressListener progressListener);

	@Override
	public abstract Node<T_COMPLETE> resetData(Node<T_COMPLETE> reloaded);

	@Override
	public boolean reloadDataBeforeOpening(Node node, @SuppressWarnings("rawtypes") RemoteLoader remoteLoader, ProgressListener progressListener) {
		// By default nothing is reloaded before opening; subclasses override to return true when
		// they start a reload.
		return false;
	}

	@Override
	public boolean reloadDataAfterClosing(Node<?> node, RemoteLoader remoteLoader, ProgressListener progressListener) {
		// Closing follows the opening rule unless a subclass overrides this.
		return reloadDataBeforeOpening(node, remoteLoader, progressListener);
	}

	/** {@inheritDoc} */
	@Override
	public void setModel(TableModel model) {
		this.model = model;
	}

	@Override
	public Node<T_COMPLETE> createEmptyNode() {
		// The default gives no empty node; callers get null unless a subclass overrides this.
		return null;
	}
}
