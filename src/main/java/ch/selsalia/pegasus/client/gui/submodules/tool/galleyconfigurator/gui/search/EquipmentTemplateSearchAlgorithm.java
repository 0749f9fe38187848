/*
 * Runs a remote equipment-template search off the UI thread for each typed pattern and merges the
 * hits into the given node. It works like the article search, with the same busy flag and single
 * pending pattern, and it also narrows results to the customer set through setCurrentCustomer.
 * search returns the passed list unchanged; results reach the view only through mergeValues on
 * articleRoot in remoteObjectLoaded.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.awt.Component;
import java.util.ArrayList;

public class EquipmentTemplateSearchAlgorithm implements SearchAlgorithmus, RemoteLoader {

	private Node articleRoot;
	/**
	 * The remote registry algorithm has the same simple name as this class, hence the full package
	 * path. It is created on first search and reused to merge results.
	 */
	private ch.selsalia.pegasus.client.search.impls.remote.EquipmentTemplateSearchAlgorithm algo;
	private String nextPattern;
	private boolean isSearching;

	private Component component;
	/**
	 * The customer is read when a load starts, so changing it affects the next search, not one
	 * already running.
	 */
	private CustomerLight currentCustomer;

	public EquipmentTemplateSearchAlgorithm(Node articleRoot, Component component) {
		this.articleRoot = articleRoot;
		this.component = component;
	}

	public void setNode(Node articleRoot) {
		this.articleRoot = articleRoot;
	}

	@Override
	public ArrayList search(ArrayList theList, String pattern) {
		// When a load is running, only the newest pattern is kept. Patterns "x", "xy", "xyz" typed
		// during one load result in one follow-up search for "xyz".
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
				EquipmentTemplateSearchConfiguration config = new EquipmentTemplateSearchConfiguration();
				try {
					// A numeric pattern like "7" sets the number and also the name. A non-numeric
					// one leaves the number unset. Results are capped at 30.
					int number = Integer.valueOf(pattern);
					config.setNumber(number);
				} catch (NumberFormatException e) {
				}
				config.setName(pattern);
				config.setNumResults(30);
				config.setCustomer(currentCustomer);
				if (algo == null) {
					SearchAlgorithm<EquipmentTemplateComplete> search = SearchAlgorithmRegistry
							.getSearchAlgorithm(ch.selsalia.pegasus.client.search.impls.remote.EquipmentTemplateSearchAlgorithm.class);
					algo = (ch.selsalia.pegasus.client.search.impls.remote.EquipmentTemplateSearchAlgorithm) (Object) search;
				}
				ViewNode<SearchResult<EquipmentTemplateComplete>> result = algo.search(config);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return EquipmentTemplateSearchAlgorithm.this;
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
		algo.mergeValues(articleRoot, ((SearchResult<EquipmentTemplateComplete>) objectNode.getValue()).getResults());
		searchNext();
	}

	private void searchNext() {
		// The pending pattern starts before it is cleared. doSearch only schedules the load, so
		// the clear happens before that load's result can arrive.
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

	public CustomerLight getCurrentCustomer() {
		return currentCustomer;
	}

	public void setCurrentCustomer(CustomerLight currentCustomer) {
		this.currentCustomer = currentCustomer;
	}

}
