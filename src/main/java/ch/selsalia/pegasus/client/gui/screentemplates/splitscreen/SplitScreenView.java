/*
 * Base screen that stacks two split views vertically under the module title, each with an optional
 * title label, and covers loading with a centered animation. The constructor installs the custom
 * layout and starts an animation. loadingAnimationDone then disables the screen and asks the data
 * handler for master data, passing this view and the animation as progress listener.
 * remoteObjectLoaded ends that state by hiding the animation, re-enabling the view and calling
 * screenSet. Subclasses must set dataHandler and both split views, and supply the invoker that
 * drives the title and the access rights.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.splitscreen;

import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Container;
import java.awt.Dimension;

public abstract class SplitScreenView<T extends IDTO> extends TitledScreenInsert<T> implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Non-null only while loading; the layout centers it, and hideAnimation clears it again.
     */
    protected LoadingAnimation animation;

    protected TextLabel split1Title;

    protected TextLabel split2Title;

    protected SplitView split1;

    protected SplitView split2;

    private Node sNode1;

    private Node sIReadableNode;

    protected IDataHandler dataHandler;

    public abstract AccessDefinitionComplete getInvoker();

    /**
     * install is overridable and runs from this constructor, so an override executes before
     * subclass fields are initialized.
     */
    public SplitScreenView() {
        this.install();
        ensureAnimation("Load Module XX/XX");
    }

    public ProgressListener getLoadingAnimation() {
        return animation;
    }

    public LoadingAnimation showAnimation(boolean loading) {
        return showAnimation(loading, "");
    }

    /**
     * Passing true disables the view and the title bar HUD buttons and returns the animation.
     * Passing false re-enables both only if the view is not killed, always removes the animation
     * and returns null.
     */
    public LoadingAnimation showAnimation(boolean loading, String remoteValidationText) {
        if (loading) {
            setEnabled(false);
            getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 0);
            return ensureAnimation(remoteValidationText);
        }
        if (!isKilled()) {
            setEnabled(true);
            getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 6545);
        }
        hideAnimation();
        return null;
    }

    protected void install() {
        this.setOpaque(false);
        this.setLayout(new Layout());
    }

    @Override
    public void undo() {

    }

    @Override
    public void redo() {

    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void escapeKeyPressed() {

    }

    /**
     * Ensures that an animation is shown within the module. In the animation, add text which tells
     * what happens right now. (Loading, saving, ...)
     * 
     * @param loadingAnimationText
     *            the text to show in the progress bar
     * @return the animation panel which has been installed in this panel.
     */
    private LoadingAnimation ensureAnimation(String loadingAnimationText) {
        // The text is applied only when a new animation is created; if one is already showing, the
        // given text is ignored and the existing animation is returned.
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(loadingAnimationText);
            animation.fadeIn();
            animation.start();
            // Index 0 places the animation first among the children, which Swing paints on top of
            // the split views.
            add(animation, 0);
        }
        this.revalidate();
        return animation;
    }

    /**
     * Hides the animation within this module
     */
    private void hideAnimation() {
        if (animation != null) {
            // The animation is stopped and killed before the field is cleared, so a later
            // ensureAnimation builds a fresh instance.
            animation.stop();
            animation.kill();
            animation = null;
        }
    }

    @Override
    public void saveKeyPressed() {

    }

    @Override
    public void loadingAnimationDone() {
        setEnabled(false);
        // Master data is requested with id 0; dataHandler must already be set by the subclass,
        // since it is used without a null check.
        dataHandler.loadMasterData(0l, this, animation);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            if (animation != null) {
                animation.setLocation(
                                      (int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2d),
                                      (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            int y = 0;
            y = layoutTitle(parent);
            y += 10;
            // Example: a height of 600 with the title ending at 40 gives y 50 and h (600-50-10)/2
            // = 270. A 20-pixel title then puts split1 at 70 with height 250, split2Title at 330
            // and split2 at 350 with height 250, ending exactly at 600.
            int h = parent.getHeight() - y;
            h = h - 10;
            h = h / 2;
            int ah = 0;
            int insert = 10;
            if (split1Title != null) {
                split1Title.setLocation(insert, y);
                split1Title.setSize(split1Title.getPreferredSize());
                y += split1Title.getHeight();
                // ah subtracts the title height, so each title together with its split view takes
                // exactly the same half.
                ah = split1Title.getHeight();
            }
            // split1 and split2 are used without a null check, so they must exist before the first
            // layout pass.
            split1.setLocation(0, y);
            split1.setSize(parent.getWidth(), h - ah);
            y = split1.getY() + split1.getHeight() + 10;
            ah = 0;
            if (split2Title != null) {
                split2Title.setLocation(insert, y);
                split2Title.setSize(split2Title.getPreferredSize());
                y += split2Title.getHeight();
                ah = split2Title.getHeight();
            }
            split2.setLocation(0, y);
            split2.setSize(parent.getWidth(), h - ah);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The preferred size is empty; the view takes whatever size its parent gives it.
            return new Dimension();
        }
    }

    /**
     * The node is created lazily and reused until kill clears the field; a later call then creates
     * a new, empty ListNode.
     */
    public Node getSplitView1List() {
        if (sNode1 == null) {
            sNode1 = new ListNode();
        }
        return sNode1;
    }

    public Node getSplitView2List() {
        if (sIReadableNode == null) {
            sIReadableNode = new ListNode();
        }
        return sIReadableNode;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only split1 is checked because both split views are expected to be set together; before
        // that, only the panel itself changes state.
        if (split1 != null) {
            split1.setEnabled(enabled);
            split2.setEnabled(enabled);
        }
    }

    @Override
    public void kill() {
        // Repeated kill calls return here, so the components are killed only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        split1.kill();
        split2.kill();
        split1 = null;
        split2 = null;
        // The title labels are optional, as in layout, so they are only killed when present.
        if (split1Title != null) {
            split1Title.kill();
        }
        if (split2Title != null) {
            split2Title.kill();
        }
        split1Title = null;
        split2Title = null;
        sIReadableNode = null;
        sNode1 = null;
        dataHandler = null;
    }

    public IDataHandler getDataHandler() {
        return dataHandler;
    }

    @Override
    public void remoteObjectLoaded(Node<?> readableNode) {
        hideAnimation();
        setEnabled(true);
        screenSet();
    }

    @Override
    public final String getScreenTitle() {
        // The title is the module display name for the invoker, and subclasses cannot override it.
        return new AppModulesUtils().getModuleDisplayName(getInvoker());
    }

    public void resetView() {
        // Both split views must still exist; after kill they are null.
        split1.resetData();
        split2.resetData();
    }

    public RDProvider createProvider() {
        // The provider wraps the current access right for this screen's invoker.
        return new RDProvider(getCurrentAccessRight(getInvoker()));
    }

}
