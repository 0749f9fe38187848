/*
 * Popup insert that shows an article's nutrition approval state and lets the user approve it or
 * not, with a comment. The constructor installs a custom layout and shows a loading animation.
 * loadData fetches the complete article in the background, puts it into the node and then builds
 * four titled items bound to the node's children. enterPressed on OK hides those items, disables
 * both buttons and runs getJob, which sends the choice and comment to the supply service, stores
 * the returned article in the node and merges the node into the row model. The inner layout stacks
 * the items vertically and skips any that are null, which is the case before loading finishes and
 * after kill.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.approve;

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

public class ActionNutritionApproveComponent extends LoadablePopupInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Starts out holding a light article; loadData and getJob replace its value with a complete
     * article at index 0.
     */
    Node<BasicArticleLight> node;

    /**
     * Table row model that receives the saved node through mergeNode.
     */
    RowModel<BasicArticleLight> model;

    /**
     * These four items are all created together in insertUI and cleared together in kill, so a
     * null approved means the inputs do not exist.
     */
    TitledItem<TextLabel> approved;

    TitledItem<TextLabel> lastApproved;

    TitledItem<ScrollableTextArea> nutritionApproveComment;

    TitledItem<ComboBox> nutritionApproveNow;

    public ActionNutritionApproveComponent(Node<BasicArticleLight> node, RowModel<BasicArticleLight> model) {
        this.node = node;
        this.model = model;
        this.setLayout(new Layout());
        // The animation stays until one of loadData's callbacks hides it.
        showAnimation(Words.LoadData);
    }

    @Override
    public void kill() {
        // Guard that makes kill a no-op on a second call.
        if (isKilled()) {
            return;
        }
        super.kill();

        // Only approved is tested because the four items are always set or cleared as a group.
        if (approved != null) {
            approved.kill();
            lastApproved.kill();
            nutritionApproveComment.kill();
            nutritionApproveNow.kill();
        }
        approved = null;
        lastApproved = null;
        nutritionApproveComment = null;
        nutritionApproveNow = null;
    }

    public void loadData() {
        ThreadSafeLoader.run(new ThreadSafeExecutable() {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {

                // The id of the light value is used to request the complete article.
                BasicArticleLight l = node.getValue(BasicArticleLight.class);
                BasicArticleComplete b = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(l.getId())).getValue();

                // Old values are removed first so that index 0 holds only the complete article;
                // getJob later reads it back with getValue(BasicArticleComplete.class).
                node.removeExistingValues();
                node.setValue(b, 0);
                node.updateNode();

                // The user lookup runs only when the article names a requesting user; otherwise
                // that child node keeps whatever value the complete article gave it.
                if (b.getRequestNutritionUpdateUser() != null) {
                    UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getUserLight(b.getRequestNutritionUpdateUser()).getValue();
                    Node<UserReference> cn = node.getChildNamed(BasicArticleComplete_.requestNutritionUpdateUser);
                    cn.removeExistingValues();
                    cn.setValue(u, 0);
                }

                // The loaded data is already in node, so nothing is returned; remoteObjectLoaded
                // ignores its argument.
                return null;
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
                        // On failure no inputs are added, so approved stays null and a later OK
                        // press in enterPressed does nothing.
                        ActionNutritionApproveComponent.this.hideAnimation();
                        InnerPopupFactory.showErrorDialog(exception, ActionNutritionApproveComponent.this);
                    }
                };
            }

            void insertUI() {
                ActionNutritionApproveComponent.this.hideAnimation();
                // Approval flag and last approval time are shown as read-only labels, formatted by
                // the boolean and date-time converters.
                approved = new TitledItem<>(new TextLabel(
                        ActionNutritionApproveComponent.this.node.getChildNamed(BasicArticleComplete_.nutritionApproved),
                        ConverterRegistry.getConverter(BooleanConverter.class)), Words.Approved,
                        TitledItem.TitledItemOrientation.WEST);

                lastApproved = new TitledItem<>(new TextLabel(
                        ActionNutritionApproveComponent.this.node.getChildNamed(
                                BasicArticleComplete_.lastNutritionApproved),
                        ConverterRegistry.getConverter(DateTimeConverter.class)), Words.LastApprove,
                        TitledItem.TitledItemOrientation.WEST);
                nutritionApproveComment = new TitledItem<>(
                        new ScrollableTextArea(ActionNutritionApproveComponent.this.node.getChildNamed(
                                BasicArticleComplete_.nutritionApproveComment)), Words.Comment,
                        TitledItem.TitledItemOrientation.NORTH);
                // The comment area ignores its preferred height because Layout always gives it a
                // fixed 100 pixels.
                nutritionApproveComment.setIgnorePrefHeight(true);
                nutritionApproveNow = new TitledItem<>(ComboBoxFactory.getYesNoComboBox(false),
                        Words.ApproveNutrition, TitledItem.TitledItemOrientation.WEST);
                // "-" is added and selected so the choice starts as neither yes nor no. In getJob,
                // "-" is not null and not Words.Yes, so the comment is sent with approve false.
                nutritionApproveNow.getElement().addItem("-");
                nutritionApproveNow.getElement().setSelectedItem("-");

                approved.fadeIn();
                lastApproved.fadeIn();
                nutritionApproveComment.fadeIn();
                nutritionApproveNow.fadeIn();
                ActionNutritionApproveComponent.this.add(approved);
                ActionNutritionApproveComponent.this.add(lastApproved);
                ActionNutritionApproveComponent.this.add(nutritionApproveComment);
                ActionNutritionApproveComponent.this.add(nutritionApproveNow);
                // Revalidation makes the layout recompute its preferred size now that the four
                // items exist.
                ActionNutritionApproveComponent.this.popup.revalidate();
            }
        });
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // Only OK_FOREGROUND starts a save; every other action goes to the superclass.
        if (isOK == PopupAction.OK_FOREGROUND) {
            // Nothing to save when loading failed or has not finished.
            if (approved == null) {
                return;
            }
            setInputsVisible(false);
            showAnimation(Words.SaveData);
            ThreadSafeLoader.run(getJob());
            // The buttons stay disabled while the job runs and are enabled again only in the job's
            // error callback.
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
        nutritionApproveComment.setVisible(visible);
        nutritionApproveNow.setVisible(visible);
    }

    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);

                // Defaults used when nothing is selected: approve false and an empty comment.
                Boolean approve = false;
                String comment = "";
                if (nutritionApproveNow.getElement().getSelectedItem() != null) {
                    comment = nutritionApproveComment.getElement().getText();
                    // Only an item equal to Words.Yes sets approve; No and "-" both leave it
                    // false.
                    if (nutritionApproveNow.getElement().getSelectedItem().equals(Words.Yes)) {
                        approve = true;
                    }
                }
                BasicArticleComplete basicArticleComplete = ServiceManagerRegistry
                        .getService(SupplyServiceManager.class).approveNutrition(new BasicArticleReference(artC
                                .getId()), approve, comment).getValue();

                // The server's returned article replaces the node value in the same way as in
                // loadData, then mergeNode pushes the updated node into the table row.
                node.removeExistingValues();
                node.setValue(basicArticleComplete, 0);
                node.updateNode();
                model.mergeNode(node, true);

                return new ViewNode("");
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // After success the cancel button is removed and OK becomes a Close
                        // button, then hiding is scheduled with the success text.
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
                        InnerPopupFactory.showErrorDialog(exception, ActionNutritionApproveComponent.this);
                    }
                };
            }
        };
        return run;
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

    @Override
    public boolean isInnerComponent(Component c) {
        // Delegates to the combo box so that components belonging to it count as part of this
        // insert; returns false before loading or after kill.
        return nutritionApproveNow != null ? nutritionApproveNow.getElement().isInnerComponent(c) : false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // Preferred height follows layoutContainer step by step: top border, approved plus
            // half a border, lastApproved plus a border, a fixed 100 for the comment plus a
            // border, then the combo box plus a border. For example, with border 10, label heights
            // 20 and combo height 25, this gives 10+20+5+20+10+100+10+25+10 = 210.
            int currentY = border;

            if (approved != null) {
                currentY += approved.getPreferredSize().getHeight() + border / 2;
            }

            if (lastApproved != null) {
                currentY += lastApproved.getPreferredSize().getHeight() + border;
            }
            if (nutritionApproveComment != null) {
                currentY += 100 + border;
            }

            if (nutritionApproveNow != null) {
                currentY += nutritionApproveNow.getPreferredSize().getHeight() + border;
            }

            // Width 0 leaves the width to the popup; only the height is requested.
            return new Dimension(0, currentY);
        }

        @Override
        public void layoutContainer(Container parent) {
            // The animation is laid out first so it keeps its position whether or not the items
            // exist.
            layoutAnimation(parent);

            int currentY = border;
            if (approved != null) {
                approved.setLocation(border, currentY);
                // Each item is indented by one border on the left and spans the parent width minus
                // a border on each side.
                approved.setSize(parent.getWidth() - 2 * border, (int) approved.getPreferredSize().getHeight());
                // The next item's y comes from the actual bounds just set, plus only half a border
                // after approved, so the two labels sit closer together.
                currentY = approved.getY() + approved.getHeight() + border / 2;
            }
            if (lastApproved != null) {
                lastApproved.setLocation(border, currentY);
                lastApproved.setSize(parent.getWidth() - 2 * border, (int) lastApproved.getPreferredSize()
                        .getHeight());
                currentY = lastApproved.getY() + lastApproved.getHeight() + border;
            }
            if (nutritionApproveComment != null) {
                nutritionApproveComment.setLocation(border, currentY);
                nutritionApproveComment.setSize(parent.getWidth() - 2 * border, 100);
                currentY = nutritionApproveComment.getY() + nutritionApproveComment.getHeight() + border;
            }
            // The last item adds no trailing gap here; the border added after it in
            // preferredLayoutSize acts as the bottom margin.
            if (nutritionApproveNow != null) {
                nutritionApproveNow.setLocation(border, currentY);
                nutritionApproveNow.setSize(parent.getWidth() - 2 * border, (int) nutritionApproveNow
                        .getPreferredSize().getHeight());
            }

        }
    }
}
