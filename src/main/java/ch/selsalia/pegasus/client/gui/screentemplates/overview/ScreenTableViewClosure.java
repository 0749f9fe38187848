/*
 * Runs one search for a table view as an executable task and feeds the outcome back into that
 * view's shared fields. loadData runs the view's search algorithm, stores the result, saves the
 * configuration unless told not to, and schedules a pagination update on the Swing thread. The
 * invoker then either starts a search queued in lastSearch, or merges the results into the table
 * node, relayouts, and finishes the first-load and loading state. Errors show a single popup,
 * guarded by the view's errorIsShown flag.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.overview;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.awt.Component;
import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * Executes a search request as a separate thread e.g. to prevent blocking the gui thread.
 */
class ScreenTableViewClosure extends ThreadSafeExecutable {

	final ASearchConfiguration configuration;
	final Component source;
	final ScreenTableView screenTableView;

	/**
	 * @param caller     The object that called this search.
	 * @param configuration The ASearchConfiguration, configuration of the search passed to the search algorithm
	 * @param source     The component that caused this search
	 */
	ScreenTableViewClosure(final ScreenTableView screenTableView, Object caller, ASearchConfiguration configuration,
	                 Component source) {
		super(caller);
		this.configuration = configuration;
		this.source = source;
		// Only the view is checked for null; source may be null, in which case the instanceof
		// checks simply skip stopping the field animation.
		this.screenTableView = Objects.requireNonNull(screenTableView);

	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		Node nn = this.screenTableView.getSearchAlgorithm().search(configuration);
		// A null value casts to null and is filtered before pagination. Any non-SearchResult value
		// makes the cast throw out of loadData.
		final SearchResult res = (SearchResult) nn.getValue();
		this.screenTableView.currentResult = res;
		if (!this.screenTableView.dontSaveConfig) {
			this.screenTableView.saveConfiguration();
		}

		// Pagination is a Swing component, so its update is queued on the event thread rather than
		// done from the loading thread.
		SwingUtilities.invokeLater(() -> {
			if (this.screenTableView.pagination != null && res != null) {
				this.screenTableView.pagination.showResultPages(res);
			}
		});
		return nn;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> value) {
				if (ScreenTableViewClosure.this.screenTableView.getSearchAlgorithm() != null
						&& ScreenTableViewClosure.this.screenTableView.table != null
						&& ScreenTableViewClosure.this.screenTableView.table.getModel() != null) {
					// A search queued while this one ran takes over. This result is not merged and
					// loading stays on. lastSearch is cleared before doSearch so the queued search
					// starts once.
					if (ScreenTableViewClosure.this.screenTableView.lastSearch != null) {
						ASearchConfiguration x = ScreenTableViewClosure.this.screenTableView.lastSearch;
						ScreenTableViewClosure.this.screenTableView.lastSearch = null;
						ScreenTableViewClosure.this.screenTableView.doSearch(x, source);
					}
					else {
						// The merge needs a SearchResult value and an existing table node;
						// relayout and the state changes below run either way.
						if (value != null && value.getValue() != null && value.getValue() instanceof SearchResult
								&& ScreenTableViewClosure.this.screenTableView.table.getModel().getNode() != null) {

							ScreenTableViewClosure.this.screenTableView
									.getSearchAlgorithm()
									.mergeValues(
											ScreenTableViewClosure.this.screenTableView.table.getModel().getNode(),
											((SearchResult) value.getValue()).getResults()
									);
						}
						ScreenTableViewClosure.this.screenTableView.table.requestRelayout();
						// The first-load steps run once per view, because the flag stays set
						// afterwards.
						if (!ScreenTableViewClosure.this.screenTableView.firstLoadingDone) {
							ScreenTableViewClosure.this.screenTableView.firstLoadingDone = true;
							ScreenTableViewClosure.this.screenTableView.table.setLoadingData(true);
							ScreenTableViewClosure.this.screenTableView.table.setStopItAnyWay();
							ScreenTableViewClosure.this.screenTableView.table.allDownloaded();
						}
						if (source instanceof SearchTextField) {
							((SearchTextField) source).stopAnimation();
						}
						ScreenTableViewClosure.this.screenTableView.setLoadData(false);

					}
				}
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// While the flag is set, further errors are ignored entirely: no popup, no
				// animation stop, and the loading flag is not cleared.
				if (!ScreenTableViewClosure.this.screenTableView.errorIsShown) {
					ScreenTableViewClosure.this.screenTableView.errorIsShown = true;
					InnerPopUp2 pop = InnerPopupFactory.showErrorDialog(exception, ScreenTableViewClosure.this.screenTableView);
					pop.setListener(ScreenTableViewClosure.this.screenTableView);
					if (source instanceof SearchTextField) {
						((SearchTextField) source).stopAnimation();
					}
					ScreenTableViewClosure.this.screenTableView.setLoadData(false);
					if (ScreenTableViewClosure.this.screenTableView.isLoadingData && ScreenTableViewClosure.this.screenTableView.table != null) {
						ScreenTableViewClosure.this.screenTableView.table.hideAnimation();
					}
				}
			}
		};
	}
}
