/*
 * A fixed slot in the HUD favorites bar that holds one favorite button and optionally a temporary
 * one, each pinned at the origin with size 46 by 52. The slot's content is sent to the user
 * service under the slot's index. saveFavorite and removeFavorite first start a loading animation
 * that disables every child, then hand a ThreadSafeExecutable to ThreadSafeLoader. That executable
 * names this container as its invoker, and remoteObjectLoaded and errorOccurred both stop the
 * animation and re-enable the children. The temporary button is a candidate that
 * changeTemporalToReal promotes to the real favorite and saves.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationContainer;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class FavoriteButtonContainer extends BorderedInletPanel implements RemoteLoader, AnimationContainer {
    
    private static final long serialVersionUID = 1L;
    private FavoriteButton fav;
    private FavoriteButton tempFav;
    /**
     * The slot position passed with every updateFavorite and removeFavorite call. It must match
     * the slot the server is meant to change.
     */
    private int index;
    /**
     * Cleared by kill; stopAnimation and the layout check it for null, so after kill they do
     * nothing.
     */
    private AsynchronLoaderAnimation animator;
    
    public FavoriteButtonContainer(boolean horizontal, boolean vertical, int index) {
        super(horizontal, vertical);
        setIndex(index);
        animator = new AsynchronLoaderAnimation();
        // The layout only places the loading animator; the buttons keep the fixed bounds their
        // setters give them.
        setLayout(new FavLayout());
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Each button kills its own module as well.
        if (fav != null) {
            fav.kill();
        }
        fav = null;
        if (tempFav != null) {
            tempFav.kill();
        }
        tempFav = null;
        animator = null;
    }
    
    /**
     * fav must not be null, since it is dereferenced before being added; an earlier favorite is
     * not removed here.
     */
    public void setFavorite(FavoriteButton fav) {
        this.fav = fav;
        this.fav.setVisible(true);
        this.fav.setSize(46, 52);
        this.fav.setLocation(0, 0);
        add(fav);
    }
    
    public void hideFavorite() {
        if (fav != null) {
            fav.setVisible(false);
        }
    }
    
    public void showFavorite() {
        if (fav != null) {
            fav.setVisible(true);
        }
    }
    
    public void removeFavorite() {
        if (fav != null) {
            // The server removal starts first, with the animation. The button then leaves the
            // component tree at once, without waiting for that call to finish.
            removeFavorite(fav);
            this.remove(fav);
            fav = null;
        }
    }
    
    public void setTemporalFavorite(FavoriteButton tempFav) {
        this.tempFav = tempFav;
        this.tempFav.setVisible(true);
        this.tempFav.setSize(46, 52);
        this.tempFav.setLocation(0, 0);
        add(this.tempFav);
    }
    
    public void hideTemporalFavorite() {
        if (tempFav != null) {
            tempFav.setVisible(false);
        }
    }
    
    public void showTemporalFavorite() {
        if (tempFav != null) {
            tempFav.setVisible(true);
        }
    }
    
    public void removeTemporalFavorite() {
        // This is only a local removal: no server call is made and the button is not killed.
        if (tempFav != null) {
            this.remove(tempFav);
            tempFav = null;
        }
    }
    
    public void changeTemporalToReal() {
        if (tempFav != null) {
            // The temporary button is already a child, so it becomes the favorite in place and is
            // then persisted for this slot.
            fav = tempFav;
            tempFav = null;
            saveFavorite(fav);
        }
    }
    
    public FavoriteButton getFavorite() {
        return fav;
    }
    
    public FavoriteButton getTemporalFavorite() {
        return tempFav;
    }
    
    public int getIndex() {
        return index;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }
    
    public void startAnimation() {
        animator.getFader().setAnimationContainer(this);
        // Index 0 puts the animator first in the child order, which Swing paints last, so it is
        // drawn above the buttons.
        add(animator, 0);
        animator.fadeIn();
        animator.setProgress(1);
        animator.startAnimation();
        // Every child is disabled, the animator included, so no clicks reach the buttons while the
        // call runs.
        for (Component comp : this.getComponents()) {
            comp.setEnabled(false);
        }
        invalidate();
        validate();
    }
    
    public void stopAnimation() {
        if (animator == null) {
            return;
        }
        animator.stopAnimation();
        // Every child is enabled again; the animator stays added and is only stopped.
        for (Component comp : this.getComponents()) {
            comp.setEnabled(true);
        }
        invalidate();
        validate();
    }
    
    public void saveFavorite(final FavoriteButton fav) {
        startAnimation();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ModuleAccessRightComplete accessright = fav.getModule().getAccessright();
                // When the access right has no module, or that module has no id, nothing is sent.
                // The result is null on every path.
                if (accessright.getModule() == null) {
                    return null;
                }
                if (accessright.getModule().getId() == null) {
                    return null;
                }
                ServiceManagerRegistry.getService(UserServiceManager.class).updateFavorite(
                        accessright, getIndex());
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return FavoriteButtonContainer.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
            
        };
        // The animation started above stays on until this container's remoteObjectLoaded or
        // errorOccurred is called.
        ThreadSafeLoader.run(run);
        
    }
    
    public void removeFavorite(final FavoriteButton fav) {
        startAnimation();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry.getService(UserServiceManager.class).removeFavorite(
                        fav.getModule().getAccessright(), getIndex());
                return null;
            }
            
            @Override
            public RemoteLoader getInvoker() {
                return FavoriteButtonContainer.this;
            }
            
            @Override
            public long getID() {
                return 0;
            }
            
        };
        ThreadSafeLoader.run(run);
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        stopAnimation();
    }
    
    @Override
    public void errorOccurred(ClientException exception) {
        stopAnimation();
    }
    
    @Override
    public void removeScheduled(Fadable comp) {
    }
    
    private class FavLayout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
        
        @Override
        public void layoutContainer(Container parent) {
            if (animator != null) {
                animator.setSize(animator.getPreferredSize());
                // The animator is centred at its preferred size; in a 46 by 52 slot, an animator
                // 20 by 20 lands at x 13, y 16.
                animator.setLocation((parent.getWidth() - animator.getWidth()) / 2, (parent.getHeight() - animator
                        .getHeight()) / 2);
            }
        }
    }
}
