/*
 * Fetches the complete article charge for a light charge from the store service and stores it in a
 * caller-supplied node, running as a ThreadSafeExecutable. The constructor assigns all fields and
 * then hands the instance to ThreadSafeLoader.run, with getInvoker exposing the RemoteLoader it
 * was given. loadData returns the filled node, or a separate "Error" view node holding the
 * exception when the fetch fails with ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.util.loaders;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

public class ArticleChargeLoader extends ThreadSafeExecutable {

	private ArticleChargeLight artL;
	private RemoteLoader loader;
	private Node cn;

	public ArticleChargeLoader(ArticleChargeLight artL, RemoteLoader loader, Node cn, Object caller) {
		super(caller);
		this.artL = artL;
		this.loader = loader;
		this.cn = cn;
		// Kept as the constructor's last step so artL, loader and cn are all set before the
		// instance is passed on.
		ThreadSafeLoader.run(this);
	}

	@Override
	public Node<?> loadData() throws Exception {
		try {
			ArticleChargeComplete a = loadArticle(artL);
			cn.setValue(a, 0l);
			return cn;
		} catch (ClientGetFromServerException e) {
			ViewNode<ClientGetFromServerException> r = new ViewNode<ClientGetFromServerException>("Error");
			r.setValue(e, 0l);
			return r;
		}
	}

	@Override
	public RemoteLoader getInvoker() {
		return loader;
	}

	@Override
	public long getID() {
		return 0;
	}

	/**
	 * Static and usable without a loader instance: builds a reference from the light object's id
	 * and unwraps the service result with getValue.
	 */
	public static ArticleChargeComplete loadArticle(ArticleChargeLight l) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(StoreServiceManager.class)
				.getCharge(new ArticleChargeReference(l.getId())).getValue();
	}
}
