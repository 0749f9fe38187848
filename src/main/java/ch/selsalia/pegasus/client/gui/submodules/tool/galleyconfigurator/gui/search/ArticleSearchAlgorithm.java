/*
 * Runs a remote basic-article search off the UI thread for each typed pattern and merges the hits
 * into the given article node. search starts a load through ThreadSafeLoader only when none is
 * running; otherwise it keeps just the latest pattern. remoteObjectLoaded merges the result into
 * articleRoot, then either clears the busy flag or starts the kept pattern. The list passed to
 * search comes back unchanged, because results arrive through the node and not through the return
 * value.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.BasicArticleSearchAlgorithm;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

import java.awt.Component;
import java.util.ArrayList;

public class ArticleSearchAlgorithm implements SearchAlgorithmus, RemoteLoader {

	private Node articleRoot;
	private BasicArticleSearchAlgorithm algo;
	private String nextPattern;
	private boolean isSearching;

	private Component component;

	public ArticleSearchAlgorithm(Node articleRoot, Component component) {
		this.articleRoot = articleRoot;
		this.component = component;
	}

	public void setNode(Node articleRoot) {
		this.articleRoot = articleRoot;
	}

	@Override
	public ArrayList search(ArrayList theList, String pattern) {
		// While a load is running, each new pattern overwrites the pending one. Typing "a", "ab",
		// "abc" quickly runs "a" and then only "abc".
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
				BasicArticleSearchConfiguration config = new BasicArticleSearchConfiguration();
				try {
					// A numeric pattern such as "42" sets both the number and the name criteria.
					// Any other pattern leaves the number unset. Hits are capped at 30 and limited
					// to articles in use.
					int number = Integer.valueOf(pattern);
					config.setNumber(number);
				} catch (NumberFormatException e) {
				}
				config.setName(pattern);
				config.setInUse(true);
				config.setNumResults(30);
				// The registry lookup happens once; remoteObjectLoaded uses the same instance to
				// merge, so it must already be set when a result arrives.
				if (algo == null) {
					SearchAlgorithm<BasicArticleLight> search = SearchAlgorithmRegistry
							.getSearchAlgorithm(BasicArticleSearchAlgorithm.class);
					algo = (BasicArticleSearchAlgorithm) (Object) search;
				}
				ViewNode<SearchResult<BasicArticleLight>> result = algo.search(config);
				return result;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ArticleSearchAlgorithm.this;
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
		algo.mergeValues(articleRoot, ((SearchResult<BasicArticleLight>) objectNode.getValue()).getResults());
		searchNext();
	}

	private void searchNext() {
		// Starting the pending pattern leaves isSearching true, so the chain keeps going until a
		// result arrives with nothing pending.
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
