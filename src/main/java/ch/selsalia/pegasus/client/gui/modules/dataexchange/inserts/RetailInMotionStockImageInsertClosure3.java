/*
 * Sends the stock image through RetailInMotionServiceManager in the background and then reloads
 * the settings into the owner insert. loadData triggers the send and marks the result true. It
 * then fetches the settings, stores them in the owner's rimsisc and settings fields and rebinds
 * the lastUpdates and history views. getInvoker passes the Boolean result to SendStockImageLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class RetailInMotionStockImageInsertClosure3 extends ThreadSafeExecutable {
    
    
    final RetailInMotionStockImageInsert owner;
    
    
    RetailInMotionStockImageInsertClosure3(final RetailInMotionStockImageInsert owner, final Object caller) {
        super(caller);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }
    
    
    @Override
    public Node< ? > loadData() throws Exception {
        Node<Boolean> result = new Node<>();
        ServiceManagerRegistry
                .<RetailInMotionServiceManager>getService(RetailInMotionServiceManager.class)
                        .sendRetailInMotionStockImage();
        // This is reached only if the send returns without throwing, so a returned node always
        // holds true.
        result.setValue(true, 0);
        
        this.owner.rimsisc = ServiceManagerRegistry
                .<RetailInMotionServiceManager>getService(RetailInMotionServiceManager.class)
                        .getRetailInMotionStockImageSettings().getValue();
        // The owner's settings field is replaced with a new node, and lastUpdates is bound to that
        // node on the next line.
        this.owner.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.owner.rimsisc, false, false);
        
        this.owner.lastUpdates.setNode(this.owner.settings);
        this.owner.history.setNode(this.owner.retailInMotionData);
        
        return result;
    }
    
    
    @Override
    public RemoteLoader getInvoker() {
        return new SendStockImageLoader(this);
    }
    
    
    @Override
    public long getID() {
        return 0;
    }
    
}
