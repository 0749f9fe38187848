/*
 * Searches products remotely off the UI thread for each typed pattern and merges the hits into
 * productRoot. It uses the same busy-flag and single-pending-pattern scheme as the other remote
 * searches here. The search is limited to the current user's location, to non-deleted products, to
 * the customer set through setCurrentCustomer, and to 30 hits. A result that is an error list is
 * shown as a dialog and is not merged.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ProductSearchAlgorithm implements SearchAlgorithmus, RemoteLoader {

	private Node productRoot;
	private ch.selsalia.pegasus.client.search.impls.remote.ProductSearchAlgorithm algo;
	private String nextPattern;
	private boolean isSearching;
	/**
	 * The customer is read inside each load, so it applies from the next search started.
	 */
	private CustomerLight currentCustomer;

	private Component component;

	public ProductSearchAlgorithm(Node productRoot, Component component) {
		this.productRoot = productRoot;
		this.component = component;
	}


	public void setCurrentCustomer(CustomerLight currentCustomer) {
		this.currentCustomer = currentCustomer;
	}
	
	public void setNode(Node productRoot) {
		this.productRoot = productRoot;
	}

	@Override
	public ArrayList search(ArrayList theList, String pattern) {
		// Calls during a running load only replace nextPattern. The load chain in
		// remoteObjectLoaded picks up the newest one.
		if (!isSearching) {
			isSearching = true;
			doSearch(pattern);
		} else {
			nextPattern = pattern;
		}
		return theList;
	}

	private void doSearch(final String pattern) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ProductSearchConfiguration config = new ProductSearchConfiguration();
				List<LocationComplete> locations = new ArrayList<LocationComplete>();
				// The location comes from the user service each time a load runs. It is wrapped in
				// a one-element list because the configuration takes a list of locations.
				UserServiceManager sm = ServiceManagerRegistry
						.getService(UserServiceManager.class);
				locations.add(sm.getCurrentLocation().getValue());
				config.setLocations(locations);
				try {
					// Unlike the article and equipment searches, number and name exclude each
					// other. "42" searches by number with the name cleared, and "soup" searches by
					// name only.
					int number = Integer.valueOf(pattern);
					config.setNumber(number);
					config.setName(null);
				} catch (NumberFormatException e) {
					config.setName(pattern);
				}
				config.setCustomer(currentCustomer);
				config.setNumResults(30);
				config.setIsDeleted(false);
				if (algo == null) {
					SearchAlgorithm search = SearchAlgorithmRegistry
							.getSearchAlgorithm(ch.selsalia.pegasus.client.search.impls.remote.ProductSearchAlgorithm.class);
					algo = (ch.selsalia.pegasus.client.search.impls.remote.ProductSearchAlgorithm) search;
				}
				Node result = null;
				result = algo.search(config);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ProductSearchAlgorithm.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> objectNode) {
		// Error results go to a dialog and are not merged; the pending pattern, if any, still runs.
		if (ScreenValidationObject.isErrorList(objectNode)) {
			InnerPopupFactory.showErrorDialog((List) objectNode.getValue(), "Unable to search", component);
			searchNext();
			return;
		}
		// Raw types here mean the result list is not checked against a product type; mergeValues
		// receives whatever the remote algorithm put in the SearchResult.
		algo.mergeValues(productRoot, ((SearchResult) objectNode.getValue()).getResults());
		searchNext();
	}

	private void searchNext() {
		if (nextPattern == null) {
			isSearching = false;
		} else {
			doSearch(nextPattern);
			nextPattern = null;
		}
	}

	@Override
	public void errorOccurred(ClientException e) {
		InnerPopupFactory.showErrorDialog(e, component);
		searchNext();
	}

}
