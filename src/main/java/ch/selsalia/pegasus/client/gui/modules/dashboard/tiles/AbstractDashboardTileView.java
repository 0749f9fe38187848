/*
 * Base for dashboard tile contents that load their data through ThreadSafeLoader and then render
 * it. A tile gets its plugin node through setNode, which immediately calls updateTileView. If
 * there is no node or value, that method reports failure at once. Otherwise it shows the loading
 * state and hands a ThreadSafeExecutable to ThreadSafeLoader. Because the executable names this
 * view as its invoker, the outcome comes back through remoteObjectLoaded or errorOccurred, which
 * forward to the subclass hooks dataLoadedSuccessful and dataLoadFailed.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.tiles;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDashboardTileView extends DefaultPanel implements Nodable, RemoteLoader {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Plugin node last passed to setNode. Subclasses read the plugin from it inside loadData,
     * which is only scheduled after updateTileView has checked the node and its value for null.
     */
    private Node<?> node;
    
    protected abstract Node<?> loadData() throws Exception;
    
    protected abstract void dataLoadedSuccessful( Node<?> data );
    
    protected abstract void dataLoadFailed( String message );
    
    protected abstract void showLoadingState();
    
    public void updateTileView() {
        if (this.node == null || this.node.getValue() == null) {
            dataLoadFailed(Words.Failed);
        } else {
            showLoadingState();
            // The executable's loadData delegates to the subclass hook, so that hook runs wherever
            // ThreadSafeLoader executes it, not inside this method.
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                
                @Override
                public Node<?> loadData() throws Exception {
                    return AbstractDashboardTileView.this.loadData();
                }
                
                @Override
                public RemoteLoader getInvoker() {
                    return AbstractDashboardTileView.this;
                }
                
                @Override
                public long getID() {
                    return System.currentTimeMillis();
                }
            };
            ThreadSafeLoader.run(run);
        }
    }
    
    @Override
    public void remoteObjectLoaded( Node<?> data ) {
        dataLoadedSuccessful(data);
    }
    
    @Override
    public void errorOccurred( ClientException e ) {
        // A null exception, a null message and an empty message all fall back to Words.Failed, so
        // dataLoadFailed is never handed an empty server message.
        String s = e != null && e.getMessage() != null && !e.getMessage().isEmpty() ? e.getMessage() : Words.Failed;
        dataLoadFailed(s);
    }
    
    @Override
    public void setNode( Node<?> node ) {
        this.node = node;
        // Every assignment, including null, triggers either a fresh load or an immediate failure
        // report.
        updateTileView();
    }
    
    @Override
    public Node<?> getNode() {
        return this.node;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        return Collections.emptyList();
    }
    
    @Override
    public void setVisibleContainer( VisibleContainer pane ) {
        
    }
    
    @Override
    public void requestFocusInWindowNow() {
        
    }
}
