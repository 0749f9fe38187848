/*
 * Popup insert where the user reviews and records the additive approval of one basic article.
 * Construction only shows a loading animation. loadData fetches the complete article, and the
 * requesting user if there is one, off the UI thread into the shared node; its success callback
 * then binds four titled widgets to children of that node. OK hands the combo choice and the
 * comment to getJob, which calls the supply service, writes the returned article back into the
 * node and merges it into the table model. The widget fields stay null until the load succeeds and
 * again after kill.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.approve;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ActionAdditiveApproveComponent extends LoadablePopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Holds a BasicArticleLight on entry; loadData overwrites it with a BasicArticleComplete that
     * getJob later reads back, so a save only works after a successful load.
     */
    Node<BasicArticleLight> node;

    /**
     * Table model that the saved node is merged into, so the row shows the new approval state.
     */
    RowModel<BasicArticleLight> model;

    /**
     * The four widget fields are assigned together in insertUI; approved being null is used as the
     * sign that the UI is not built.
     */
    TitledItem<TextLabel> approved;

    TitledItem<TextLabel> lastApproved;

    TitledItem<ScrollableTextArea> additiveApproveComment;

    /**
     * Yes/no combo with an extra "-" entry preselected; its selection decides the approve flag
     * sent on save.
     */
    TitledItem<ComboBox> additiveApproveNow;

    public ActionAdditiveApproveComponent(Node<BasicArticleLight> node, RowModel<BasicArticleLight> model) {
        this.node = node;
        this.model = model;
        // The custom Layout stacks the widgets vertically; the animation stays until a loadData
        // callback hides it.
        setLayout(new Layout());
        showAnimation(Words.LoadData);
    }

    @Override
    public void kill() {

        // Makes kill idempotent, so the widgets are never killed twice.
        if (isKilled()) {
            return;
        }

        super.kill();

        // Checking approved alone is enough because insertUI assigns all four fields together; if
        // the load never succeeded there is nothing to kill.
        if (approved != null) {

            approved.kill();
            lastApproved.kill();
            additiveApproveComment.kill();
            additiveApproveNow.kill();

        }

        // With the fields null, the layout and isInnerComponent treat the UI as gone.
        approved = null;
        lastApproved = null;
        additiveApproveComment = null;
        additiveApproveNow = null;

    }

    public void loadData() {
        ThreadSafeLoader.run(new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The id of the light value fetches the complete article, whose values replace the
                // node's, so the children bound in insertUI carry full data.
                BasicArticleLight l = node.getValue(BasicArticleLight.class);

                BasicArticleComplete b = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(l.getId())).getValue();
                node.removeExistingValues();
                node.setValue(b, 0L);
                node.updateNode();

                // The requesting user is only a reference in the article; when present it is
                // resolved to a UserLight and stored in that child node.
                if (b.getRequestAdditiveUpdateUser() != null) {
                    UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getUserLight(b.getRequestAdditiveUpdateUser()).getValue();

                    Node<UserReference> cn = node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdateUser);
                    cn.removeExistingValues();
                    cn.setValue(u, 0);
                }
                // The success callback ignores the returned node, so null is enough.
                return null;
            }

            // Called only from the success callback; the converters render the approved flag and
            // the last-approval timestamp as text.
            final void insertUI() {
                hideAnimation();
                approved = new TitledItem<>(new TextLabel(node.getChildNamed(BasicArticleComplete_.additiveApproved),
                        ConverterRegistry.getConverter(BooleanConverter.class)), Words.Approved, TitledItem.TitledItemOrientation.WEST);
                lastApproved = new TitledItem<>(new TextLabel(node.getChildNamed(BasicArticleComplete_.lastAdditiveApproved),
                        ConverterRegistry.getConverter(DateTimeConverter.class)), Words.LastApprove,
                        TitledItem.TitledItemOrientation.WEST);
                additiveApproveComment = new TitledItem<>(new ScrollableTextArea(node.getChildNamed(BasicArticleComplete_.additiveApproveComment)), Words.Comment,
                        TitledItem.TitledItemOrientation.NORTH);
                // The layout gives the comment area a fixed 100 height instead of its preferred
                // height.
                additiveApproveComment.setIgnorePrefHeight(true);
                additiveApproveNow = new TitledItem<>(ComboBoxFactory.getYesNoComboBox(false), Words.ApproveAdditive,
                        TitledItem.TitledItemOrientation.WEST);
                // Selecting the added "-" means neither answer is chosen by default.
                additiveApproveNow.getElement().addItem("-");
                additiveApproveNow.getElement().setSelectedItem("-");

                approved.fadeIn();
                lastApproved.fadeIn();
                additiveApproveComment.fadeIn();
                additiveApproveNow.fadeIn();

                add(approved);
                add(lastApproved);
                add(additiveApproveComment);
                add(additiveApproveNow);

                // Revalidating makes the popup re-run the layout, which until now placed only the
                // animation.
                popup.revalidate();
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        insertUI();
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // On failure the fields stay null, so a later OK returns without saving.
                        hideAnimation();
                        InnerPopupFactory.showErrorDialog(exception, ActionAdditiveApproveComponent.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        });

    }

    @Override
    public void enterPressed(PopupAction isOK) {

        // Only OK_FOREGROUND starts a save; every other action goes to the parent class.
        if (isOK == PopupAction.OK_FOREGROUND) {

            // No save before the load has built the widgets, since getJob needs the complete
            // article in the node.
            if (approved == null) {
                return;
            }

            // Inputs are hidden and both buttons disabled while the save runs, so it cannot be
            // started twice; the error callback in getJob restores them.
            setInputsVisible(false);

            showAnimation(Words.SaveData);
            ThreadSafeLoader.run(getJob());
            popup.enableCancelButton(false);
            popup.enableOKButton(false);

        } else {
            super.enterPressed(isOK);
        }
    }

    /**
     * Shows or hides the inputs; they are hidden while the save runs.
     */
    void setInputsVisible(final boolean visible) {
        approved.setVisible(visible);
        lastApproved.setVisible(visible);
        additiveApproveComment.setVisible(visible);
        additiveApproveNow.setVisible(visible);
    }

    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // Relies on loadData having replaced the node value with a BasicArticleComplete.
                BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);

                // Defaults send false with an empty comment. Any non-null selection, "-" included,
                // takes the typed comment; only a selection equal to Words.Yes sets approve, so
                // every other item sends false.
                Boolean approve = false;
                String comment = "";

                if (additiveApproveNow.getElement().getSelectedItem() != null) {
                    comment = additiveApproveComment.getElement().getText();
                    if (additiveApproveNow.getElement().getSelectedItem().equals(Words.Yes)) {
                        approve = true;
                    }
                }

                // The returned article replaces the node's values, updating the bound labels, and
                // mergeNode pushes it into the table row.
                BasicArticleComplete basicArticleComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .approveAdditive(new BasicArticleReference(artC.getId()), approve, comment).getValue();

                node.removeExistingValues();
                node.setValue(basicArticleComplete, 0);
                node.updateNode();
                model.mergeNode(node, true);
                // A non-null node is returned; the success callback does not read it.
                return new ViewNode("");
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // On success the cancel button is removed, OK becomes Close and
                        // hideScheduled is called with 300 and a success message.
                        popup.hideCancelButton();
                        popup.setOkButtonText(Words.Close);
                        popup.hideScheduled(300, Words.Successful);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        // After an error the inputs are shown again and both buttons re-enabled,
                        // so the user can retry or close the popup.
                        hideAnimation();
                        setInputsVisible(true);
                        popup.enableCancelButton(true);
                        popup.enableOKButton(true);
                        InnerPopupFactory.showErrorDialog(exception, ActionAdditiveApproveComponent.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    /**
     * This insert asks for no initial focus, has no focus components, cannot be closed with Enter
     * and returns no values; the result is saved by getJob instead.
     */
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

    /**
     * Delegates to the combo box's own check; with no combo, before the load or after kill,
     * nothing counts as inner.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return additiveApproveNow != null ? additiveApproveNow.getElement().isInnerComponent(c) : false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // Sums the row heights and gaps used by layoutContainer plus a trailing border; each
            // += on a double narrows back to int. Example: border 10 and rows 20 high give 10 + 25
            // + 30 + 110 + 30 = 205.
            int currentY = border;

            if (approved != null) {
                currentY += (approved.getPreferredSize().getHeight() + border / 2);
            }
            if (lastApproved != null) {
                currentY += (lastApproved.getPreferredSize().getHeight() + border);
            }
            if (additiveApproveComment != null) {
                currentY += (100 + border);
            }
            if (additiveApproveNow != null) {
                currentY += (additiveApproveNow.getPreferredSize().getHeight() + border);
            }

            return new Dimension(0, currentY);

        }

        @Override
        public void layoutContainer(Container parent) {
            // The loading animation is placed first; each existing widget then sits at x = border
            // with width parent width minus two borders, e.g. 380 for a 400-wide parent with
            // border 10.
            layoutAnimation(parent);

            int currentY = border;
            if (approved != null) {

                approved.setLocation(border, currentY);
                approved.setSize(parent.getWidth() - 2 * border, (int) approved.getPreferredSize().getHeight());
                // Half a border, by integer division, separates the flag from the date; the other
                // rows are a full border apart.
                currentY = approved.getY() + approved.getHeight() + border / 2;

            }
            if (lastApproved != null) {

                lastApproved.setLocation(border, currentY);
                lastApproved.setSize(parent.getWidth() - 2 * border, (int) lastApproved.getPreferredSize().getHeight());
                currentY = lastApproved.getY() + lastApproved.getHeight() + border;

            }
            if (additiveApproveComment != null) {

                additiveApproveComment.setLocation(border, currentY);
                // Fixed height of 100, the same value preferredLayoutSize adds for this row.
                additiveApproveComment.setSize(parent.getWidth() - 2 * border, 100);
                currentY = additiveApproveComment.getY() + additiveApproveComment.getHeight() + border;

            }
            // The last row does not advance currentY; its bottom border appears only in the
            // preferred size.
            if (additiveApproveNow != null) {

                additiveApproveNow.setLocation(border, currentY);
                additiveApproveNow.setSize(parent.getWidth() - 2 * border, (int) additiveApproveNow.getPreferredSize().getHeight());

            }

        }

    }

}
