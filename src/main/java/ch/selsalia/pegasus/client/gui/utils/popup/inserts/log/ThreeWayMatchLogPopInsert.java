/*
 * Fills the log popup for a three-way match. It uses the complete match when the node already
 * holds one. Otherwise it fetches the match from the server by the id of the light version.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;

public class ThreeWayMatchLogPopInsert extends LogPopupInsert<ThreeWayMatchComplete> {
    
    private static final long serialVersionUID = 1L;
    
    public ThreeWayMatchLogPopInsert(Node currentNode) {
        super(currentNode);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void reloadData(final Node<ThreeWayMatchComplete> currentNode) {
	// The work runs on `ThreadSafeLoader`. Once `loadData` returns, this insert is told through
	// `getInvoker`, and `bac` has been set by then.
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @Override
	    public Node<?> loadData() throws Exception {
		bac = (ThreeWayMatchComplete) currentNode.getValue(ThreeWayMatchComplete.class);
		// A null result means the node holds only the light form. That light form's id is then
		// used to fetch the complete match, and the node itself is left unchanged.
		if (bac == null) {
		    ThreeWayMatchLight matchLight = (ThreeWayMatchLight) currentNode.getValue(ThreeWayMatchLight.class);
		    bac = (ThreeWayMatchComplete) ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class).getThreeWayMatchComplete(new ThreeWayMatchReference(matchLight.getId())).getValue();
		}
		return currentNode;
	    }
	    
	    @Override
	    public RemoteLoader getInvoker() {
		return ThreeWayMatchLogPopInsert.this;
	    }
	    
	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
	
    }
    
}
