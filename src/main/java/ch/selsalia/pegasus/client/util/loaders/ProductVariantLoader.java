/*
 * Fetches the complete product variant for a light variant from the supply service and stores it
 * in a caller-supplied node. The constructor sets the fields and then passes itself to
 * ThreadSafeLoader.run, while getInvoker gives back the RemoteLoader. A
 * ClientGetFromServerException is returned as an "Error" view node holding the exception instead
 * of the target node.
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
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;

public class ProductVariantLoader extends ThreadSafeExecutable {
	
	private ProductVariantLight artL;
	private RemoteLoader loader;
	private Node cn;

	public ProductVariantLoader(ProductVariantLight artL, RemoteLoader loader, Node cn, Object caller) {
		super(caller);
		this.artL = artL;
		this.loader = loader;
		this.cn = cn;
		// Last in the constructor so all fields are assigned before the instance is passed on.
		ThreadSafeLoader.run(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<?> loadData() throws Exception {
		try {
			ProductVariantComplete a = loadProduct(artL);
			cn.setValue(a, 0l);
			return cn;
		} catch (ClientGetFromServerException e) {
			// Only ClientGetFromServerException is caught here; any other exception propagates out
			// of loadData.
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
	 * Unlike the other loaders, the light object itself is passed to the service rather than a
	 * reference built from its id.
	 */
	public static ProductVariantComplete loadProduct(ProductVariantLight l) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getProductVariantByReference(l).getValue();
	}
}
