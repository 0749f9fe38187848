/*
 * Loads an article's nutrition approval and update-request details from the server, shows them in
 * a popup insert with a yes/no choice to request an update, and starts a save job when OK is
 * pressed. The constructor only installs the layout and a loading animation; loadData must be
 * called separately, and it fetches the complete article on a ThreadSafeLoader, puts it into the
 * node and resolves the requesting user into a child node. On success insertUI builds seven titled
 * fields bound to children of that node. Those fields stay null until then, so kill, enterPressed,
 * isInnerComponent and the layout each check for null before using them.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.updaterequest;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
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

/**
 * Popup insert whose fields are created asynchronously after loadData and saved through the job
 * returned by getJob.
 */
public class ActionRequestNutritionUpdateComponent extends LoadablePopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Article node; loadData swaps its value for the complete article, and every label built in
     * insertUI reads a named child of it.
     */
    Node<BasicArticleLight> node;
    /**
     * All seven fields start null and are assigned together in insertUI; approved is the one
     * checked to tell whether they exist yet.
     */
    TitledItem<TextLabel> approved = null;
    TitledItem<TextLabel> lastApproved = null;
    TitledItem<TextLabel> requestNutritionUpdate = null;
    TitledItem<TextLabel> requestNutritionUpdateUser = null;
    TitledItem<ScrollableTextArea> requestNutritionUpdateComment = null;
    TitledItem<TextLabel> requestNutritionUpdateTimestamp = null;
    /**
     * Yes/no box with an extra "-" entry selected at first, so neither answer is preset.
     */
    TitledItem<ComboBox> requestNutritionUpdateNow = null;

    /**
     * Its view is revalidated in kill before the reference is dropped.
     */
    RowModel<BasicArticleLight> model;

    public ActionRequestNutritionUpdateComponent(final Node<BasicArticleLight> node, final RowModel<BasicArticleLight> model) {
        this.model = model;
        this.node = node;
        this.setLayout(new Layout());
        // The animation stays up until loading either succeeds (insertUI) or fails
        // (errorOccurred), both of which hide it.
        this.showAnimation(Words.LoadData);
    }

    @Override
    public void kill() {
        // A second kill returns here, so the fields and the model are only released once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // The fields exist only after insertUI ran, so a popup closed while loading skips killing
        // them.
        if (this.approved != null) {
            this.approved.kill();
            this.lastApproved.kill();
            this.requestNutritionUpdate.kill();
            this.requestNutritionUpdateComment.kill();
            this.requestNutritionUpdateNow.kill();
            this.requestNutritionUpdateTimestamp.kill();
            this.requestNutritionUpdateUser.kill();
        }
        this.approved = null;
        this.lastApproved = null;
        this.requestNutritionUpdate = null;
        this.requestNutritionUpdateComment = null;
        this.requestNutritionUpdateNow = null;
        this.requestNutritionUpdateTimestamp = null;
        this.requestNutritionUpdateUser = null;
        // Must run before the model is nulled on the next line.
        this.model.getView().revalidate();
        this.model = null;
    }

    /**
     * Reloads the article from the server as a complete article, then builds the fields; when the
     * load fails the animation is hidden and the error is shown.
     */
    public void loadData() {
        ThreadSafeLoader.run(new ThreadSafeExecutable() {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Only the id of the light article is used, to request the complete one.
                BasicArticleLight l = node.getValue(BasicArticleLight.class);

                BasicArticleComplete b = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(
                                new BasicArticleReference(l.getId())).getValue();
                // The light value is removed and the complete article set at index 0 before
                // updateNode, so the children looked up later in insertUI read the complete
                // article's fields.
                ActionRequestNutritionUpdateComponent.this.node.removeExistingValues();
                ActionRequestNutritionUpdateComponent.this.node.setValue(b, 0);
                ActionRequestNutritionUpdateComponent.this.node.updateNode();

                // Without a requesting user no user lookup is made and the user child is left as
                // it is.
                if (b.getRequestNutritionUpdateUser() != null) {
                    UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class).getUserLight(
                                    b.getRequestNutritionUpdateUser()).getValue();

                    // The child's value is replaced by the loaded UserLight, which the label built
                    // in insertUI shows through UserConverter.
                    Node<UserReference> cn = node.getChildNamed(BasicArticleComplete_.requestNutritionUpdateUser);
                    cn.removeExistingValues();
                    cn.setValue(u, 0);
                }
                // The result is not used; remoteObjectLoaded ignores its argument and only calls
                // insertUI.
                return null;
            }

            // builds and shows the fields once the article has been loaded
            final void insertUI() {
                // Runs from remoteObjectLoaded after the load succeeds; it assigns the fields that
                // the layout and the other methods check for null.
                hideAnimation();
                approved = new TitledItem<TextLabel>(
                                new TextLabel(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.nutritionApproved),
                                                ConverterRegistry.getConverter(BooleanConverter.class)), Words.Approved,
                                TitledItem.TitledItemOrientation.WEST);
                lastApproved = new TitledItem<TextLabel>(
                                new TextLabel(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.lastNutritionApproved),
                                                ConverterRegistry.getConverter(DateTimeConverter.class)),
                                Words.LastApprove, TitledItem.TitledItemOrientation.WEST);
                requestNutritionUpdate = new TitledItem<TextLabel>(
                                new TextLabel(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.requestNutritionUpdate),
                                                ConverterRegistry.getConverter(BooleanConverter.class)),
                                Words.UpdateRequested, TitledItem.TitledItemOrientation.WEST);
                requestNutritionUpdateUser = new TitledItem<TextLabel>(
                                new TextLabel(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.requestNutritionUpdateUser),
                                                ConverterRegistry.getConverter(UserConverter.class)), Words.UpdateRequestedBy,
                                TitledItem.TitledItemOrientation.WEST);
                requestNutritionUpdateTimestamp = new TitledItem<TextLabel>(
                                new TextLabel(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.requestNutritionUpdateTimestamp),
                                                ConverterRegistry.getConverter(DateTimeConverter.class)),
                                Words.UpdateRequestedAt, TitledItem.TitledItemOrientation.WEST);
                requestNutritionUpdateComment = new TitledItem<ScrollableTextArea>(
                                new ScrollableTextArea(ActionRequestNutritionUpdateComponent.this.node
                                                .getChildNamed(BasicArticleComplete_.requestNutritionUpdateComment)),
                                Words.Comment, TitledItem.TitledItemOrientation.NORTH);
                // Layout gives this field a fixed height of 100 instead of using its preferred
                // height.
                requestNutritionUpdateComment.setIgnorePrefHeight(true);
                requestNutritionUpdateNow = new TitledItem<ComboBox>(ComboBoxFactory.getYesNoComboBox(false),
                                Words.RequestUpdate, TitledItem.TitledItemOrientation.WEST);
                // The "-" entry is added and selected so the user must pick yes or no explicitly.
                requestNutritionUpdateNow.getElement().addItem("-");
                requestNutritionUpdateNow.getElement().setSelectedItem("-");

                approved.fadeIn();
                lastApproved.fadeIn();
                requestNutritionUpdate.fadeIn();
                requestNutritionUpdateComment.fadeIn();
                requestNutritionUpdateNow.fadeIn();
                requestNutritionUpdateTimestamp.fadeIn();
                requestNutritionUpdateUser.fadeIn();

                // The order of add calls does not decide position; Layout places each field
                // explicitly by its own order.
                ActionRequestNutritionUpdateComponent.this.add(approved);
                ActionRequestNutritionUpdateComponent.this.add(lastApproved);
                ActionRequestNutritionUpdateComponent.this.add(requestNutritionUpdate);
                ActionRequestNutritionUpdateComponent.this.add(requestNutritionUpdateUser);
                ActionRequestNutritionUpdateComponent.this.add(requestNutritionUpdateTimestamp);
                ActionRequestNutritionUpdateComponent.this.add(requestNutritionUpdateComment);
                ActionRequestNutritionUpdateComponent.this.add(requestNutritionUpdateNow);
                // Triggers Layout again, now that the fields are non-null and take space.
                revalidate();
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        insertUI();
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // On failure the fields stay null, so a later OK press is ignored by the
                        // check in enterPressed.
                        hideAnimation();
                        InnerPopupFactory.showErrorDialog(exception, ActionRequestNutritionUpdateComponent.this);
                    }
                };
            }
        });
    }

    @Override
    public void enterPressed(final PopupAction isOK) {
        // Only OK_FOREGROUND starts the save; every other action goes to the superclass.
        if (isOK == PopupAction.OK_FOREGROUND) {
            // Pressing OK before the data has loaded does nothing, because setInputsVisible would
            // otherwise hit null fields.
            if (approved == null) {
                return;
            }
            setInputsVisible(false);
            showAnimation(Words.SaveData);
            // The job runs in the background while both buttons are disabled, so it cannot be
            // started twice; ActionRequestNutritionUpdateComponentClosure2x1 enables them again
            // after an error.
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
        // Expects every field to be non-null; it is only called after the approved check in
        // enterPressed and from the save error handler.
        approved.setVisible(visible);
        lastApproved.setVisible(visible);
        requestNutritionUpdate.setVisible(visible);
        requestNutritionUpdateComment.setVisible(visible);
        requestNutritionUpdateNow.setVisible(visible);
        requestNutritionUpdateTimestamp.setVisible(visible);
        requestNutritionUpdateUser.setVisible(visible);
    }

    public ThreadSafeExecutable getJob() {
        return new ActionRequestNutritionUpdateComponentClosure2(this, this);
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
    public Object[] getValues(final PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        // Before insertUI runs there is no combo box, so no component counts as inner.
        return requestNutritionUpdateNow != null ? requestNutritionUpdateNow.getElement().isInnerComponent(c) : false;
    }

    /**
     * Stacks the fields top to bottom at full width minus a border on each side; both methods use
     * the same order and gaps, so changing one means changing the other.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Worked example with border 10 and every preferred height 20: 10 + (20+5) + (20+10) +
            // (20+5) + (20+5) + (20+10) + (100+10) + (20+10) = 285; border / 2 is integer
            // division, so an odd border of 7 gives gaps of 3, and each double height is truncated
            // when added to the int.
            int currentY = border;
            if (approved != null) {
                currentY += approved.getPreferredSize().getHeight() + border / 2;
            }
            if (lastApproved != null) {
                currentY += lastApproved.getPreferredSize().getHeight() + border;
            }
            if (requestNutritionUpdate != null) {
                currentY += requestNutritionUpdate.getPreferredSize().getHeight() + border / 2;
            }
            if (requestNutritionUpdateUser != null) {
                currentY += requestNutritionUpdateUser.getPreferredSize().getHeight() + border / 2;
            }
            if (requestNutritionUpdateTimestamp != null) {
                currentY += requestNutritionUpdateTimestamp.getPreferredSize().getHeight() + border;
            }
            if (requestNutritionUpdateComment != null) {
                currentY += 100 + border;
            }
            if (requestNutritionUpdateNow != null) {
                currentY += requestNutritionUpdateNow.getPreferredSize().getHeight() + border;
            }
            // Width 0 leaves the width to the parent; only the height is computed.
            return new Dimension(0, currentY);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The loading animation is laid out first, whether or not the fields exist yet.
            layoutAnimation(parent);
            int currentY = border;
            if (approved != null) {
                approved.setLocation(border, currentY);
                approved.setSize(parent.getWidth() - 2 * border, (int) approved.getPreferredSize().getHeight());
                // The next y is taken from the bounds just set, which equal preferred height plus
                // the gap used in preferredLayoutSize.
                currentY = approved.getY() + approved.getHeight() + border / 2;
            }
            if (lastApproved != null) {
                lastApproved.setLocation(border, currentY);
                lastApproved.setSize(parent.getWidth() - 2 * border, (int) lastApproved.getPreferredSize().getHeight());
                currentY = lastApproved.getY() + lastApproved.getHeight() + border;
            }
            if (requestNutritionUpdate != null) {
                requestNutritionUpdate.setLocation(border, currentY);
                requestNutritionUpdate.setSize(parent.getWidth() - 2 * border, (int) requestNutritionUpdate
                                .getPreferredSize().getHeight());
                currentY = requestNutritionUpdate.getY() + requestNutritionUpdate.getHeight() + border / 2;
            }
            if (requestNutritionUpdateUser != null) {
                requestNutritionUpdateUser.setLocation(border, currentY);
                requestNutritionUpdateUser.setSize(parent.getWidth() - 2 * border, (int) requestNutritionUpdateUser
                                .getPreferredSize().getHeight());
                currentY = requestNutritionUpdateUser.getY() + requestNutritionUpdateUser.getHeight() + border / 2;
            }
            if (requestNutritionUpdateTimestamp != null) {
                requestNutritionUpdateTimestamp.setLocation(border, currentY);
                requestNutritionUpdateTimestamp.setSize(parent.getWidth() - 2 * border, (int) requestNutritionUpdateTimestamp
                                .getPreferredSize().getHeight());
                currentY = requestNutritionUpdateTimestamp.getY() + requestNutritionUpdateTimestamp.getHeight() + border;
            }
            if (requestNutritionUpdateComment != null) {
                requestNutritionUpdateComment.setLocation(border, currentY);
                // Fixed height of 100, matching the 100 added in preferredLayoutSize.
                requestNutritionUpdateComment.setSize(parent.getWidth() - 2 * border, 100);
                currentY = requestNutritionUpdateComment.getY() + requestNutritionUpdateComment.getHeight() + border;
            }
            // Last field, so currentY is not advanced further.
            if (requestNutritionUpdateNow != null) {
                requestNutritionUpdateNow.setLocation(border, currentY);
                requestNutritionUpdateNow.setSize(parent.getWidth() - 2 * border, (int) requestNutritionUpdateNow
                                .getPreferredSize().getHeight());
            }
        }
    }
}
