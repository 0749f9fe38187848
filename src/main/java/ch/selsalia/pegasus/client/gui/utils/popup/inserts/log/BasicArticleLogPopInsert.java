/*
 * Supplies the audit log popup for a basic article. It makes sure the shared bac field holds the
 * complete article DTO, fetching it through the supply service when the node only carries the
 * light DTO. The work runs through ThreadSafeLoader, with this insert named as the RemoteLoader.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

public class BasicArticleLogPopInsert extends LogPopupInsert<BasicArticleComplete> {

	private static final long serialVersionUID = 1L;

	public BasicArticleLogPopInsert(final Node currentNode) {
		super(currentNode);
	}

	@Override
	public void reloadData(final Node<BasicArticleComplete> currentNode) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// A node that already holds the complete DTO needs no remote call; otherwise the
				// light DTO is the key for getBasicArticle, whose node value is cast to the
				// complete type.
				bac = currentNode.getValue(BasicArticleComplete.class);
				if (bac == null) {
					BasicArticleLight bal = currentNode.getValue(BasicArticleLight.class);
					bac = (BasicArticleComplete) ((SupplyServiceManager) ServiceManagerRegistry
							.getService(SupplyServiceManager.class)).getBasicArticle(bal).getValue();
				}
				return currentNode;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Names this insert as the RemoteLoader for the load, since its remoteObjectLoaded
				// is what reads bac and fills the labels.
				return BasicArticleLogPopInsert.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);
	}
}
