/*
 * Shows one article's additive approval state and update-request details in a popup and lets the
 * user choose whether to request an update. The constructor only starts the loading animation.
 * loadData fetches the complete article in the background, puts it into the shared node and, if a
 * requesting user is set, resolves that user into the node as well. insertUI then builds labels
 * bound to the node's child nodes. On OK, enterPressed hides the inputs and runs the job from
 * getJob; kill releases the items, and the inner Layout stacks them vertically.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.updaterequest;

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

public class ActionRequestAdditiveUpdateComponent extends LoadablePopupInsert {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The seven item fields stay null until insertUI runs, so approved serves as the marker for
     * "UI built" in kill and enterPressed.
     */
    TitledItem<TextLabel> approved;
    
    TitledItem<TextLabel> lastApproved;
    
    TitledItem<TextLabel> requestAdditiveUpdate;
    
    TitledItem<TextLabel> requestAdditiveUpdateUser;
    
    TitledItem<ScrollableTextArea> requestAdditiveUpdateComment;
    
    TitledItem<TextLabel> requestAdditiveUpdateTimestamp;
    
    /**
     * Yes/no combo box with an extra "-" entry that starts selected, so no answer is preselected.
     */
    TitledItem<ComboBox> requestAdditiveUpdateNow;
    
    /**
     * Starts out holding the light table row; loadData replaces its value with the complete
     * article.
     */
    Node<BasicArticleLight> node;
    
    /**
     * Only used to revalidate the table view on kill; it is set to null afterwards.
     */
    RowModel<BasicArticleLight> model;
    
    /**
     * The fetch does not start here; loadData has to be called separately, and until it finishes
     * only the LoadData animation is shown.
     */
    public ActionRequestAdditiveUpdateComponent(Node<BasicArticleLight> node, RowModel<BasicArticleLight> model) {
        this.model = model;
        this.node = node;
        this.setLayout(new Layout());
        this.showAnimation(Words.LoadData);
    }
    
    @Override
    public void kill() {
        // Makes kill safe to call twice; a second pass would otherwise call getView on the model
        // that the first pass set to null.
        if (this.isKilled()) {
            return;
        }
        
        super.kill();
        
        // insertUI assigns all seven items in one pass, so a non-null approved is taken to mean
        // that all of them exist.
        if (approved != null) {
            approved.kill();
            lastApproved.kill();
            requestAdditiveUpdate.kill();
            requestAdditiveUpdateComment.kill();
            requestAdditiveUpdateNow.kill();
            requestAdditiveUpdateTimestamp.kill();
            requestAdditiveUpdateUser.kill();
        }
        
        approved = null;
        lastApproved = null;
        requestAdditiveUpdate = null;
        requestAdditiveUpdateComment = null;
        requestAdditiveUpdateNow = null;
        requestAdditiveUpdateTimestamp = null;
        requestAdditiveUpdateUser = null;
        
        // The table view is revalidated before the model reference is dropped, because afterwards
        // nothing here can reach it.
        model.getView().revalidate();
        model = null;
    }
    
    @SuppressWarnings("unchecked")
    public void loadData() {
        // The loadData override below makes the remote calls; the RemoteLoader from getInvoker
        // then either builds the UI or reports the error.
        ThreadSafeLoader.run(new ThreadSafeExecutable() {
            
            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    
                    @Override
                    public void remoteObjectLoaded(Node<?> object) {
                        insertUI();
                    }
                    
                    @Override
                    public void errorOccurred(ClientException exception) {
                        // On failure approved stays null, so the OK button is disabled and a later
                        // enterPressed returns without saving.
                        hideAnimation();
                        ActionRequestAdditiveUpdateComponent.this.popup.enableOKButton(false);
                        InnerPopupFactory.showErrorDialog(exception, ActionRequestAdditiveUpdateComponent.this);
                    }
                };
            }
            
            @Override
            public Node<?> loadData() throws Exception {
                // The light value only provides the id used to fetch the complete article from the
                // supply service.
                BasicArticleLight l = node.getValue(BasicArticleLight.class);
                BasicArticleComplete b = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .getBasicArticle(new BasicArticleReference(l.getId())).getValue();
                
                // The existing value is removed and the complete article put in slot 0, then
                // updateNode, so the child nodes that insertUI reads reflect the complete
                // article's fields.
                node.removeExistingValues();
                node.setValue(b, 0);
                node.updateNode();
                
                // The user is looked up only when the article names one; the child node then holds
                // a UserLight for UserConverter to render. If no user is set, the child keeps
                // whatever updateNode gave it.
                if (b.getRequestAdditiveUpdateUser() != null) {
                    UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getUserLight(b.getRequestAdditiveUpdateUser()).getValue();
                    Node<UserReference> cn = node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdateUser);
                    cn.removeExistingValues();
                    cn.setValue(u, 0);
                    
                }
                // The return value is not read; remoteObjectLoaded ignores its argument and reads
                // the node fields directly.
                return null;
            }
            
            @Override
            public long getID() {
                return 0;
            }
            
            // Builds every item bound to a child node of the now-complete article: read-only
            // labels with a converter each, a comment text area, and the request combo box.
            final void insertUI() {
                hideAnimation();
                approved = new TitledItem<TextLabel>(new TextLabel(
                        node.getChildNamed(BasicArticleComplete_.additiveApproved),
                        ConverterRegistry.getConverter(BooleanConverter.class)), Words.Approved,
                        TitledItem.TitledItemOrientation.WEST);
                lastApproved = new TitledItem<TextLabel>(new TextLabel(
                        node.getChildNamed(BasicArticleComplete_.lastAdditiveApproved),
                        ConverterRegistry.getConverter(DateTimeConverter.class)), Words.LastApprove,
                        TitledItem.TitledItemOrientation.WEST);
                requestAdditiveUpdate = new TitledItem<TextLabel>(new TextLabel(
                        node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdate),
                        ConverterRegistry.getConverter(BooleanConverter.class)), Words.UpdateRequested,
                        TitledItem.TitledItemOrientation.WEST);
                requestAdditiveUpdateUser = new TitledItem<TextLabel>(new TextLabel(
                        node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdateUser),
                        ConverterRegistry.getConverter(UserConverter.class)), Words.UpdateRequestedBy,
                        TitledItem.TitledItemOrientation.WEST);
                requestAdditiveUpdateTimestamp = new TitledItem<TextLabel>(new TextLabel(
                        node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdateTimestamp),
                        ConverterRegistry.getConverter(DateTimeConverter.class)), Words.UpdateRequestedAt,
                        TitledItem.TitledItemOrientation.WEST);
                requestAdditiveUpdateComment = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(
                        node.getChildNamed(BasicArticleComplete_.requestAdditiveUpdateComment)), Words.Comment,
                        TitledItem.TitledItemOrientation.NORTH);
                // The comment area ignores its preferred height because Layout gives it a fixed
                // height of 100.
                requestAdditiveUpdateComment.setIgnorePrefHeight(true);
                requestAdditiveUpdateNow = new TitledItem<ComboBox>(ComboBoxFactory.getYesNoComboBox(false),
                        Words.RequestUpdate, TitledItem.TitledItemOrientation.WEST);
                
                // The added "-" entry is selected, so the yes/no choice stays blank until the user
                // picks one.
                requestAdditiveUpdateNow.getElement().addItem("-");
                requestAdditiveUpdateNow.getElement().setSelectedItem("-");
                
                approved.fadeIn();
                lastApproved.fadeIn();
                requestAdditiveUpdate.fadeIn();
                requestAdditiveUpdateComment.fadeIn();
                requestAdditiveUpdateNow.fadeIn();
                requestAdditiveUpdateTimestamp.fadeIn();
                requestAdditiveUpdateUser.fadeIn();
                
                // The order in which items are added does not set their position; Layout places
                // each field explicitly.
                add(approved);
                add(lastApproved);
                add(requestAdditiveUpdate);
                add(requestAdditiveUpdateUser);
                add(requestAdditiveUpdateTimestamp);
                add(requestAdditiveUpdateComment);
                add(requestAdditiveUpdateNow);
                
                // Revalidating makes Layout compute positions for the newly added items.
                ActionRequestAdditiveUpdateComponent.this.revalidate();
            }
            
        });
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // Only OK_FOREGROUND starts a save; every other action goes to the superclass.
        if (isOK == PopupAction.OK_FOREGROUND) {
            // The UI was never built, because the load is still running or failed, so there is
            // nothing to save.
            if (approved == null) {
                return;
            }
            setInputsVisible(false);
            this.showAnimation(Words.SaveData);
            ThreadSafeLoader.run(getJob());
            // Both buttons are disabled while the job runs so it can neither be sent twice nor
            // cancelled. The save callback in ActionRequestAdditiveUpdateComponentClosure2x1
            // enables them again on error.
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
        // Requires insertUI to have run, since the items are dereferenced without null checks;
        // enterPressed checks approved before its call.
        approved.setVisible(visible);
        lastApproved.setVisible(visible);
        requestAdditiveUpdate.setVisible(visible);
        requestAdditiveUpdateComment.setVisible(visible);
        requestAdditiveUpdateNow.setVisible(visible);
        requestAdditiveUpdateTimestamp.setVisible(visible);
        requestAdditiveUpdateUser.setVisible(visible);
    }

    public ThreadSafeExecutable getJob() {
        // This component is passed as both arguments;
        // ActionRequestAdditiveUpdateComponentClosure2x1 reaches the popup and the component
        // through the job's component field.
        return new ActionRequestAdditiveUpdateComponentClosure2(this, this);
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
    public Object[] getValues(PopupAction type) {
        return null;
    }
    
    @Override
    public boolean isInnerComponent(Component comp) {
        // Before insertUI runs the combo box does not exist, so no component counts as inner.
        return requestAdditiveUpdateNow != null ? requestAdditiveUpdateNow.getElement().isInnerComponent(comp) : false;
    }
    
    /**
     * Stacks the items top to bottom at full width minus a border on each side. A half-border gap
     * follows approved, requestAdditiveUpdate and requestAdditiveUpdateUser; a full border follows
     * the others, which groups the rows visually.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Example with border 10, labels 20 high and the combo 24: 10 + 25 + 30 + 25 + 25 + 30
            // + 110 + 34 = 289. Adding a double height to the int currentY truncates it, and
            // border / 2 is integer division, so a border of 5 gives a gap of 2.
            int currentY = border;
            if (approved != null) {
                currentY += approved.getPreferredSize().getHeight() + border / 2;
            }
            if (lastApproved != null) {
                currentY += lastApproved.getPreferredSize().getHeight() + border;
            }
            if (requestAdditiveUpdate != null) {
                currentY += requestAdditiveUpdate.getPreferredSize().getHeight() + border / 2;
            }
            if (requestAdditiveUpdateUser != null) {
                currentY += requestAdditiveUpdateUser.getPreferredSize().getHeight() + border / 2;
            }
            if (requestAdditiveUpdateTimestamp != null) {
                currentY += requestAdditiveUpdateTimestamp.getPreferredSize().getHeight() + border;
            }
            if (requestAdditiveUpdateComment != null) {
                // Uses the same fixed 100 that layoutContainer gives the comment area, so its
                // preferred height is never read.
                currentY += 100 + border;
            }
            if (requestAdditiveUpdateNow != null) {
                currentY += requestAdditiveUpdateNow.getPreferredSize().getHeight() + border;
            }
            // The preferred width of 0 leaves the width to the parent; only the height is
            // computed.
            return new Dimension(0, currentY);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // The animation is laid out first so the loading or saving overlay is placed even
            // while no items exist.
            layoutAnimation(parent);
            int currentY = border;
            if (approved != null) {
                approved.setLocation(border, currentY);
                approved.setSize(parent.getWidth() - 2 * border, (int) (approved.getPreferredSize().getHeight()));
                // The next y is taken from the item's actual position and height plus the same
                // gaps as preferredLayoutSize, so both methods agree.
                currentY = approved.getY() + approved.getHeight() + border / 2;
            }
            if (lastApproved != null) {
                lastApproved.setLocation(border, currentY);
                lastApproved.setSize(parent.getWidth() - 2 * border, (int) (lastApproved.getPreferredSize().getHeight()));
                currentY = lastApproved.getY() + lastApproved.getHeight() + border;
            }
            if (requestAdditiveUpdate != null) {
                requestAdditiveUpdate.setLocation(border, currentY);
                requestAdditiveUpdate.setSize(parent.getWidth() - 2 * border,
                        (int) (requestAdditiveUpdate.getPreferredSize().getHeight()));
                currentY = requestAdditiveUpdate.getY() + requestAdditiveUpdate.getHeight() + border / 2;
            }
            if (requestAdditiveUpdateUser != null) {
                requestAdditiveUpdateUser.setLocation(border, currentY);
                requestAdditiveUpdateUser.setSize(parent.getWidth() - 2 * border,
                        (int) (requestAdditiveUpdateUser.getPreferredSize().getHeight()));
                currentY = requestAdditiveUpdateUser.getY() + requestAdditiveUpdateUser.getHeight() + border / 2;
            }
            if (requestAdditiveUpdateTimestamp != null) {
                requestAdditiveUpdateTimestamp.setLocation(border, currentY);
                requestAdditiveUpdateTimestamp.setSize(parent.getWidth() - 2 * border,
                        (int) (requestAdditiveUpdateTimestamp.getPreferredSize().getHeight()));
                currentY = requestAdditiveUpdateTimestamp.getY() + requestAdditiveUpdateTimestamp.getHeight() + border;
            }
            if (requestAdditiveUpdateComment != null) {
                requestAdditiveUpdateComment.setLocation(border, currentY);
                // A fixed height of 100, matching preferredLayoutSize.
                requestAdditiveUpdateComment.setSize(parent.getWidth() - 2 * border, 100);
                currentY = requestAdditiveUpdateComment.getY() + requestAdditiveUpdateComment.getHeight() + border;
            }
            // The last item needs no trailing gap, so currentY is not advanced.
            if (requestAdditiveUpdateNow != null) {
                requestAdditiveUpdateNow.setLocation(border, currentY);
                requestAdditiveUpdateNow.setSize(parent.getWidth() - 2 * border,
                        (int) (requestAdditiveUpdateNow.getPreferredSize().getHeight()));
            }
        }
        
    }
    
}
