/*
 * Shows who created, last updated and, for deletable DTOs, deleted a logged object, each written
 * as "user at time". The constructor adds the rows, shows a loading animation and then calls the
 * subclass's reloadData. That method must set bac and lead to remoteObjectLoaded, which fills the
 * rows from bac's log, stops the animation and reveals the rows. The popup gathers no input, so it
 * returns no values or focus components.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.log;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public abstract class LogPopupInsert<T extends LoggedComplete> extends ScrollablePopupInsert implements
        RemoteLoader {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> created = new TitledItem<TextLabel>(new TextLabel(), Words.CreatedBy,
            TitledItem.TitledItemOrientation.NORTH);

    private TitledItem<TextLabel> updated = new TitledItem<TextLabel>(new TextLabel(), Words.LastUpdatedBy,
            TitledItem.TitledItemOrientation.NORTH);

    /**
     * Set by subclasses in reloadData before remoteObjectLoaded reads it; while it is null, the
     * labels are left unfilled.
     */
    protected T bac;

    /**
     * Null unless deletion was requested; every use checks for null first.
     */
    private TitledItem<TextLabel> deleted;

    private LoadingAnimation animation;

    public LogPopupInsert(final Node<T> currentNode) {
        // The deleted row appears by default only when the node's value is an ADeletableDTO, which
        // is also the type remoteObjectLoaded casts bac to when filling that row.
        this(currentNode, (currentNode.getValue() instanceof ADeletableDTO));
    }

    /**
     * When showDeleted is true, bac must be an ADeletableDTO by the time remoteObjectLoaded runs,
     * or the cast there throws ClassCastException.
     */
    public LogPopupInsert(final Node<T> currentNode, boolean showDeleted) {
        if (showDeleted) {
            deleted = new TitledItem<TextLabel>(new TextLabel(), Words.DeletedBy, TitledItem.TitledItemOrientation.NORTH);
            getViewContainer().add(deleted);
        }
        getViewContainer().add(created);
        getViewContainer().add(updated);
        // Layout places rows by coordinates, so the deleted row ends up below updated even though
        // it was added first.
        getViewContainer().setLayout(new Layout());
        // The animation must be started before reloadData, because some subclasses call
        // remoteObjectLoaded synchronously, and starting it afterwards would leave the spinner
        // running over the finished rows.
        showLoadingAnimation();
        reloadData(currentNode);
    }

    /**
     * Creates and configures the animation only once, but restarts it on every call, and hides all
     * rows until loading finishes; revalidate lets the layout centre the animation.
     */
    private void showLoadingAnimation() {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            getViewContainer().add(animation);
            animation.stateChanged(Words.LoadData);
            animation.setVisible(true);
            animation.setProgress(1.0f);
        }
        animation.start();
        created.setVisible(false);
        updated.setVisible(false);
        if (deleted != null) {
            deleted.setVisible(false);
        }
        revalidate();
    }

    /**
     * Nulling the field makes the layout stop positioning the animation, and a later
     * showLoadingAnimation builds a new one.
     */
    private void hideLoadingAnimation() {
        if (this.animation != null) {
            animation.stop();
            animation.kill();
            animation = null;
        }
        created.setVisible(true);
        updated.setVisible(true);
        if (deleted != null) {
            deleted.setVisible(true);
        }
    }

    public abstract void reloadData(final Node<T> currentNode);

    @Override
    public void setEnabled(boolean aFlag) {
        super.setEnabled(aFlag);
        created.setEnabled(aFlag);
        updated.setEnabled(aFlag);
        if (deleted != null) {
            deleted.setEnabled(aFlag);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the container; the height is the created and updated
            // rows plus 30 for the top, middle and bottom 10-pixel gaps, for example 20 + 20 + 30
            // = 70, plus the deleted row and one more 10-pixel gap when that row exists.
            int height = (int) (created.getPreferredSize().getHeight() + updated.getPreferredSize()
                    .getHeight() + 30);
            if (deleted != null) {
                height += (int) deleted.getPreferredSize().getHeight() + 10;
            }
            return new Dimension(0, height);
        }

        @Override
        public void layoutContainer(Container parent) {
            if (animation != null) {
                // Centres the animation; for a 400-pixel-wide parent and a 100-pixel animation, x
                // = (400 - 100) / 2 = 150.
                animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2.0),
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            created.setLocation(10, 10);
            created.setSize(parent.getWidth() - 20, (int) created.getPreferredSize().getHeight());
            // Must follow the placement of created, since it reads that row's y position, which
            // was just set to 10.
            updated.setLocation(10, created.getLocation().y + created.getPreferredSize().height + 10);
            updated.setSize(parent.getWidth() - 20, (int) updated.getPreferredSize().getHeight());
            if (deleted != null) {
                // Stacks below updated with the same 10-pixel gap and 10-pixel side margins as the
                // other rows.
                deleted.setLocation(10, updated.getLocation().y + updated.getPreferredSize().height + 10);
                deleted.setSize(parent.getWidth() - 20, (int) deleted.getPreferredSize().getHeight());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(@SuppressWarnings("rawtypes") Node node) {
        // A missing DTO or log skips the text but still disables cancel and hides the animation,
        // so the rows appear empty rather than the popup staying in a loading state.
        if (bac != null && bac.getLog() != null) {
            created.getElement().setText(
                    ConverterRegistry.getConverter(UserConverter.class).convert(bac.getLog()
                            .getCreateUser(), null) + " at "
                            + ConverterRegistry.getConverter(DateTimeConverter.class).convert(bac
                                    .getLog().getCreated(), null));
            updated.getElement().setText(
                    ConverterRegistry.getConverter(UserConverter.class).convert(bac.getLog()
                            .getUpdateUser(), null) + " at "
                            + ConverterRegistry.getConverter(DateTimeConverter.class).convert(bac
                                    .getLog().getUpdated(), null));
            if (deleted != null) {
                // This cast depends on the rule that the deleted row exists only for deletable
                // DTOs.
                ADeletableDTO aDeletableDTO = (ADeletableDTO) bac;
                deleted.getElement().setText(
                        ConverterRegistry.getConverter(UserConverter.class).convert(
                                aDeletableDTO.getDeleteUser(), null) + " at "
                                + ConverterRegistry.getConverter(DateTimeConverter.class).convert(
                                        aDeletableDTO.getDeleteTime(), null));
            }
        }
        if (popup != null) {
            popup.enableCancelButton(false);
        }
        hideLoadingAnimation();
        // The superclass is called last, after the labels are filled and shown.
        super.remoteObjectLoaded(node);
    }

}
