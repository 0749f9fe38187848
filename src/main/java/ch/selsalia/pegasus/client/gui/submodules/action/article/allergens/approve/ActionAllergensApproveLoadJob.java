/*
 * Background job that fills the allergen-approval popup. loadData takes the article id from the
 * node's BasicArticleLight, fetches the full BasicArticleComplete from the supply service and
 * stores it in the shared node. If a requesting user is set, it also resolves that user to a
 * UserLight in the matching child node. After success, the listener calls insertUI, which creates
 * the four titled fields bound to child nodes of that node and adds them to the component.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ActionAllergensApproveLoadJob extends ThreadSafeExecutable {

    final ActionAllergensApproveComponent component;

    ActionAllergensApproveLoadJob(final ActionAllergensApproveComponent component) {

        // The superclass is constructed without a caller here, unlike in the save job.
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node must still hold a BasicArticleLight at this point; its id is all that is sent
        // to the server.
        BasicArticleLight l = component.node.getValue(BasicArticleLight.class);
        BasicArticleComplete b = ServiceManagerRegistry
                .getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(l.getId()))
                .getValue();
        // The light value is replaced by the complete article, so later getChildNamed calls find
        // its fields. The save job also relies on this when it reads BasicArticleComplete.
        component.node.removeExistingValues();
        component.node.setValue(b, 0);
        component.node.updateNode();
        // Only when a request user is set is a second server call made, to replace the user
        // reference in that child node with a UserLight.
        if (b.getRequestAllergenUpdateUser() != null) {
            UserLight u = ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getUserLight(b.getRequestAllergenUpdateUser()).getValue();
            Node<UserReference> cn = component.node.getChildNamed(BasicArticleComplete_.requestAllergenUpdateUser);
            cn.removeExistingValues();
            cn.setValue(u, 0);
        }
        // A null result is enough; the data is already in component.node.
        return null;
    }

    final void insertUI() {
        // The load animation that the constructor started is hidden before the fields appear.
        component.hideAnimation();
        // The approved flag and the last approval time are read-only labels formatted by the
        // Boolean and DateTime converters.
        component.approved = new TitledItem<>(
                new TextLabel(component.node.getChildNamed(BasicArticleComplete_.allergensApproved),
                        ConverterRegistry.getConverter(BooleanConverter.class)),
                Words.Approved,
                TitledItem.TitledItemOrientation.WEST);
        component.lastApproved = new TitledItem<>(
                new TextLabel(component.node.getChildNamed(BasicArticleComplete_.lastAllergensApproved),
                        ConverterRegistry.getConverter(DateTimeConverter.class)),
                Words.LastApprove,
                TitledItem.TitledItemOrientation.WEST);

        component.allergenApproveComment = new TitledItem<>(
                new ScrollableTextArea(component.node.getChildNamed(BasicArticleComplete_.allergenApproveComment)),
                Words.Comment,
                TitledItem.TitledItemOrientation.NORTH);
        // The comment area ignores its preferred height, which matches the fixed 100 pixels the
        // layout gives it.
        component.allergenApproveComment.setIgnorePrefHeight(true);
        component.allergenApproveNow = new TitledItem<>(ComboBoxFactory.getYesNoComboBox(false), Words.ApproveAllergen,
                TitledItem.TitledItemOrientation.WEST);
        // An extra "-" item is added and selected, so neither Yes nor No is preset. With "-", the
        // save job leaves the approval fields unchanged.
        component.allergenApproveNow.getElement().addItem("-");
        component.allergenApproveNow.getElement().setSelectedItem("-");

        component.approved.fadeIn();
        component.lastApproved.fadeIn();
        component.allergenApproveComment.fadeIn();
        component.allergenApproveNow.fadeIn();

        // The fields are added only after all four are assigned, because the layout and kill check
        // them for null.
        component.add(component.approved);
        component.add(component.lastApproved);
        component.add(component.allergenApproveComment);
        component.add(component.allergenApproveNow);

        // The popup is revalidated so its size is recomputed from the layout now that the fields
        // exist.
        component.popup.revalidate();

    }

    @Override
    public RemoteLoader getInvoker() {
        return new ActionAllergensApproveLoadJobListener(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
