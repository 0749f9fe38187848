/*
 * Runs an article search from a given configuration and adds every hit to the panel. loadData
 * reads the whole search iterator into a list and turns it into a node tree. The loader's success
 * callback adds the BasicArticleLight of each child node, focuses the article search and
 * re-enables the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ArticlesDetailsPanelClosure4 extends ThreadSafeExecutable {

	private final ArticlesDetailsPanel		panel;
	private BasicArticleSearchConfiguration	conf;

	ArticlesDetailsPanelClosure4(ArticlesDetailsPanel panel, Object caller, BasicArticleSearchConfiguration conf) {
		super(caller);
		this.panel = panel;
		this.conf = conf;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The configuration is passed to the raw constructor as its ASearchConfiguration
		// supertype.
		SearchResultIterator<BasicArticleLight> searchResultIterator = new SearchResultIterator((ASearchConfiguration)conf);
		Iterator<BasicArticleLight> articleSearchIterator = searchResultIterator.iterator();
		List<BasicArticleLight> list = new ArrayList<BasicArticleLight>();
		// All results are read up front, so the whole result set is held in the list before any
		// node is created.
		while (articleSearchIterator.hasNext()) {
			list.add(articleSearchIterator.next());
		}
		return INodeCreator.getDefaultImpl().createNodes(list, false);
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// A null node skips the adding, but focus and the editor are still restored.
				if (node != null) {
					Iterator<Node<?>> it = node.getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<?> n = it.next();
						panel.addArticle(n.getValue(BasicArticleLight.class));
					}
				}
				panel.articleSearch.getElement().requestFocusInWindowNow();
				panel.getEditor().hideCommittingAnimation();
				panel.getEditor().setEnabled(true);
			}

			@Override
			public void errorOccurred(ClientException exception) {
				// A failure also ends the animation and re-enables the editor before the error is
				// reported, so the editor does not stay disabled.
				panel.getEditor().hideCommittingAnimation();
				panel.getEditor().setEnabled(true);
				panel.errorOccurred(exception);
			}
		};
	}

}
