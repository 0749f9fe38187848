/*
 * Fetches the complete basic article for a reference from the supply service and stores it in a
 * caller-supplied node, first clearing values of the same class already held there. The
 * constructor sets the fields and then passes itself to ThreadSafeLoader.run, with getInvoker
 * exposing the RemoteLoader. A ClientGetFromServerException turns into an "Error" view node
 * holding the exception, returned in place of the target node.
 */
package ch.selsalia.pegasus.client.util.loaders;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

public class BasicArticleLoader extends ThreadSafeExecutable {
	
	private BasicArticleReference artL;
	private RemoteLoader loader;
	private Node cn;

	public BasicArticleLoader(BasicArticleReference artL, RemoteLoader loader, Node cn, Object caller) {
		super(caller);
		this.artL = artL;
		this.loader = loader;
		this.cn = cn;
		// Last in the constructor so every field is assigned before the instance leaves it.
		ThreadSafeLoader.run(this);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Node<?> loadData() throws Exception {
		try {
			BasicArticleComplete a = loadArticle(artL);
			// Drops values of the loaded object's runtime class from cn before the fresh one is
			// stored.
			cn.removeExistingValues(a.getClass());
			cn.setValue(a, 0l);
			return cn;
		} catch (ClientGetFromServerException e) {
			// Any exception other than ClientGetFromServerException propagates out of loadData
			// instead of producing this node.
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
	 * A new reference is built from l's id rather than passing l itself; the service result is
	 * unwrapped with getValue.
	 */
	public static BasicArticleComplete loadArticle(BasicArticleReference l) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(
				new BasicArticleReference(l.getId())).getValue();
	}
}
