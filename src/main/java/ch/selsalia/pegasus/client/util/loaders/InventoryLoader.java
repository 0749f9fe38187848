/*
 * Ensures a node holds the complete inventory for a light inventory, fetching it from the
 * inventory service only when the node has none yet. The constructor sets the fields and then
 * passes itself to ThreadSafeLoader.run, and getInvoker returns the RemoteLoader. loadData returns
 * the node, or an "Error" view node carrying the exception when the fetch fails with
 * ClientGetFromServerException.
 */
package ch.selsalia.pegasus.client.util.loaders;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;

public class InventoryLoader extends ThreadSafeExecutable {
	
	private InventoryLight inventoryL;
	private RemoteLoader loader;
	private Node cn;

	public InventoryLoader(InventoryLight inventoryL, RemoteLoader loader, Node cn, Object caller) {
		super(caller);
		this.inventoryL = inventoryL;
		this.loader = loader;
		this.cn = cn;
		// Last in the constructor so inventoryL, loader and cn are set before the instance is
		// handed on.
		ThreadSafeLoader.run(this);
	}

	@Override
	public Node<?> loadData() throws Exception {
		try {
			// Works as a cache: when cn already holds an InventoryComplete no server call is made
			// and the node comes back unchanged, so repeated runs on one node fetch at most once.
			if (cn.getValue(InventoryComplete.class) == null) {
				InventoryComplete a = loadInventory(inventoryL);
				cn.setValue(a, 0l);
			}
			return cn;
		} catch (ClientGetFromServerException e) {
			// Other exception types propagate out of loadData instead of becoming an error node.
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
	 * Static helper that builds a reference from the light inventory's id and unwraps the service
	 * result with getValue.
	 */
	public static InventoryComplete loadInventory(InventoryLight l) throws ClientServerCallException {
		return ServiceManagerRegistry.getService(InventoryServiceManager.class).get(
				new InventoryReference(l.getId())).getValue();
	}

}
