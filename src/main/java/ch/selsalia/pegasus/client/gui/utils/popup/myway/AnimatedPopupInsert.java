/*
 * Shows a loading animation centred in the popup's content viewport while subclasses lay out their
 * own children. Subclasses call ensureAnimation to show or update it and hideAnimation to remove
 * it. On every layout pass the viewport's layout checks the shared animation field and always
 * hands placement of the other children to the abstract layoutChilds and preferredChildsSize.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;

import java.awt.Container;
import java.awt.Dimension;

public abstract class AnimatedPopupInsert extends PopupInsert1 {

    private static final long serialVersionUID = 1L;

    private LoadingAnimation animation;

    public AnimatedPopupInsert() {
        super();
        // Replaces the viewport's CreepyLayout, so the inherited border setters have no effect on
        // this insert.
        getViewPort().setLayout(new Layout());
    }

    protected void ensureAnimation(final String state) {
        // The animation is built only once. Later calls just pass the new state to the running
        // animation.
        if (animation == null) {
            animation = new LoadingAnimation();
            getViewPort().add(animation);
            animation.fadeIn();
            animation.start();
        }
        animation.stateChanged(state);
    }

    public abstract void animationStarted();

    public abstract void animationStopped();

    protected void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation.stop();
            // Cleared so that the next ensureAnimation builds a fresh animation.
            animation = null;
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            if (animation != null) {
                return animation.getPreferredSize();
            }
            else {
                return preferredChildsSize(parent, 0, 0);
            }
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (animation != null) {
                // Centres the animation. A 400x300 viewport and a 100x50 animation give location
                // (150, 125).
                animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0),
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            layoutChilds(parent, 0, 0);
        }

    }

    public abstract Dimension preferredChildsSize(Container parent, int i, int j);

    public abstract void layoutChilds(Container parent, int i, int j);

}
