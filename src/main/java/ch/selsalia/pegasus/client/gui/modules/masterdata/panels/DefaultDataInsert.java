/*
 * Base container for data screens that load or save remotely while showing a loading animation.
 * saveIt and loadData record which operation is running, so subclasses can tell the two apart in
 * remoteObjectLoaded. Completion or failure stops the animation and re-enables the parent. The
 * first successful load calls insertElements once.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.util.List;

public abstract class DefaultDataInsert extends BackgroundedContainer implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    protected LoadingAnimation animation;
    /**
     * Set by saveIt or loadData and never cleared here, so it keeps the most recent operation.
     */
    protected LoadingState currentState;
    protected AbstractDataInsertModule editPanel;
    protected boolean isInserted = false;

    protected static enum LoadingState {
        LOAD,
        SAVE
    }

    public DefaultDataInsert(AbstractDataInsertModule parent) {
        this.editPanel = parent;
    }

    public abstract Node getNode();

    /**
     * Also turns selection in the owning module on or off, so the selection follows this screen's
     * enabled state.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (editPanel != null) {
            editPanel.setSelectionEnabled(isEnabled);
        }
    }

    public void changeLoadingState(String text) {
        if (animation != null) {
            animation.stateChanged(text);
        }
    }


    public abstract List<ScreenValidationObject> validateInsert();


    public void saveIt() {
        currentState = LoadingState.SAVE;
        startAnimation(Words.SaveData);
    }

    public void loadData() {
        currentState = LoadingState.LOAD;
        startAnimation(Words.LoadData);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void updateNode(Node node, ADTO inserted) {
        if (inserted != null) {
            node.removeExistingValues();
            node.setValue(inserted, 0l);
            node.updateNode();
        }
    }


    /**
     * The animation is created on demand and added at index 0, the top of the Swing paint order,
     * so it covers the other children.
     */
    public void startAnimation(String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            add(animation, 0);
        }
        animation.stateChanged(text);
        animation.fadeIn();
        animation.start();
        revalidate();
    }

    public void changeAnimationState(String text) {
        if (animation != null) {
            animation.stateChanged(text);
        }
    }

    /**
     * Drops the reference after fading out, so the next startAnimation builds a fresh animation.
     */
    public void stopAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation.stop();
        }
        animation = null;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        stopAnimation();
        if (!isInserted) {
            insertElements();
            isInserted = true;
        }
        if (this.getParent() == null) {
            return;
        }

        this.getParent().setEnabled(true);
        if (editPanel != null) {
            editPanel.getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 7735);
        }
        if (editPanel != null) {
            editPanel.dataSaved();
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {

        stopAnimation();
        setEnabled(true);
        if (this.getParent() != null) {
            this.getParent().setEnabled(true);
        }
        if (editPanel != null) {
            editPanel.dataSaved();
        }
        InnerPopupFactory.showErrorDialog(exception, this);
    }

    public abstract void insertElements();

    /**
     * Centres the animation; for example, a 200 by 100 animation in an 800 by 600 parent is placed
     * at 300, 250.
     */
    public void layoutAnimation(Container parent) {
        if (animation != null) {
            animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0),
                    (int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2.0));

            animation.setSize(animation.getPreferredSize());
        }
    }

    public abstract String getInsertName();

}
