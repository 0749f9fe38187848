/*
 * Popup content for approving or rejecting an article's allergens. The shared node and row model
 * are handed to a load job, which fetches the full article and then creates the four titled
 * fields. enterPressed starts a save job that reads the combo-box choice, and the two job
 * listeners update this component on success or error. The layout stacks the fields top to bottom
 * and skips any that are still null.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionAllergensApproveComponent extends LoadablePopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the row's article; the load and save jobs replace its value with a
     * BasicArticleComplete from the server.
     */
    Node<BasicArticleLight> node;

    RowModel<BasicArticleLight> model;

    /**
     * The four field references stay null until ActionAllergensApproveLoadJob.insertUI creates
     * them, and kill sets them back to null.
     */
    TitledItem<TextLabel> approved;

    TitledItem<TextLabel> lastApproved;

    TitledItem<ScrollableTextArea> allergenApproveComment;

    TitledItem<ComboBox> allergenApproveNow;

    public ActionAllergensApproveComponent(Node<BasicArticleLight> node, RowModel<BasicArticleLight> model) {
        this.node = node;
        this.model = model;
        setLayout(new Layout());
        showAnimation(Words.LoadData);
    }

    @Override
    public void kill() {
        // A second kill returns here, so the fields are not killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Only approved is checked because insertUI assigns all four fields together.
        if (approved != null) {
            approved.kill();
            lastApproved.kill();
            allergenApproveComment.kill();
            allergenApproveNow.kill();
        }
        approved = null;
        lastApproved = null;
        allergenApproveComment = null;
        allergenApproveNow = null;
    }

    public void loadData() {

        ThreadSafeLoader.run(new ActionAllergensApproveLoadJob(this));
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Only OK_FOREGROUND starts a save; every other action goes to the superclass.
        if (isOK == PopupAction.OK_FOREGROUND) {
            if (approved == null) {
                // The fields exist only after a successful load, so there is nothing to save.
                return;
            }
            setInputsVisible(false);
            showAnimation(Words.SaveData);
            ThreadSafeLoader.run(getJob());
            // Both buttons are disabled so a second save cannot start while one is running. The
            // save listener re-enables them after an error.
            popup.enableCancelButton(false);
            popup.enableOKButton(false);
            return;
        }
        super.enterPressed(isOK);
    }

    /**
     * Shows or hides the inputs; they are hidden while the save runs.
     */
    void setInputsVisible(final boolean visible) {
        approved.setVisible(visible);
        lastApproved.setVisible(visible);
        allergenApproveComment.setVisible(visible);
        allergenApproveNow.setVisible(visible);
    }

    public ThreadSafeExecutable getJob() {
        // The component is passed twice, both as the job's target and as its caller.
        return new ActionAllergensApproveSaveJob(this, ActionAllergensApproveComponent.this);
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
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The comment area counts a fixed 100 pixels instead of its preferred height. For
            // example, with border 10, label heights 20 and 20 and a combo height of 25, the total
            // is 10+20+5+20+10+100+10+25+10 = 210. Width is 0, so the parent decides the width.
            int currentY = border;
            if (approved != null) {
                // The compound assignment narrows the double sum back to int, and border / 2 is
                // integer division, so a border of 5 adds 2.
                currentY += approved.getPreferredSize().getHeight() + border / 2;
            }
            if (lastApproved != null) {
                currentY += lastApproved.getPreferredSize().getHeight() + border;
            }
            if (allergenApproveComment != null) {
                currentY += 100 + border;
            }
            if (allergenApproveNow != null) {
                currentY += allergenApproveNow.getPreferredSize().getHeight() + border;
            }
            return new Dimension(0, currentY);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The animation is laid out every time, because it is shown while loading and saving.
            layoutAnimation(parent);
            int currentY = border;

            if (approved != null) {
                approved.setLocation(border, currentY);
                // Each row spans the parent's width minus a border on each side and is placed
                // directly below the previous one.
                approved.setSize(parent.getWidth() - 2 * border, (int) approved.getPreferredSize().getHeight());
                currentY = approved.getY() + approved.getHeight() + border / 2;
            }
            if (lastApproved != null) {
                lastApproved.setLocation(border, currentY);
                lastApproved.setSize(parent.getWidth() - 2 * border, (int) lastApproved.getPreferredSize().getHeight());
                currentY = lastApproved.getY() + lastApproved.getHeight() + border;
            }
            if (allergenApproveComment != null) {
                allergenApproveComment.setLocation(border, currentY);
                allergenApproveComment.setSize(parent.getWidth() - 2 * border, 100);
                currentY = allergenApproveComment.getY() + allergenApproveComment.getHeight() + border;
            }
            if (allergenApproveNow != null) {
                allergenApproveNow.setLocation(border, currentY);
                allergenApproveNow.setSize(parent.getWidth() - 2 * border,
                        (int) allergenApproveNow.getPreferredSize().getHeight());
            }
        }
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Before the load has finished, no component counts as inner; afterwards the combo box
        // decides.
        return allergenApproveNow != null ? allergenApproveNow.getElement().isInnerComponent(c) : false;
    }

}
