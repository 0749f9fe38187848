/*
 * Removes every article from the price calculation model held by the panel's editor. loadData
 * walks the children of the model's articles node, removes each one and returns null. The success
 * callback then ends the committing animation and re-enables the editor.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;

import java.util.Iterator;

class ArticlesDetailsPanelClosure5 extends ThreadSafeExecutable {

	private final ArticlesDetailsPanel panel;

	ArticlesDetailsPanelClosure5(ArticlesDetailsPanel panel, Object caller) {
		super(caller);
		this.panel = panel;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The fail-safe iterator is walked while children are removed from the same node it came
		// from.
		Iterator<Node> it = panel.getEditor().getModel().getNode()
				.getChildNamed(ArticlePriceCalculationComplete_.articles).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			panel.getEditor().getModel().getNode()
					.getChildNamed(ArticlePriceCalculationComplete_.articles).removeChild(n,
							System.currentTimeMillis());
		}
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				panel.getEditor().hideCommittingAnimation();
				panel.getEditor().setEnabled(true);
			}

			@Override
			public void errorOccurred(ClientException exception) {
				panel.errorOccurred(exception);
			}
		};
	}

}
