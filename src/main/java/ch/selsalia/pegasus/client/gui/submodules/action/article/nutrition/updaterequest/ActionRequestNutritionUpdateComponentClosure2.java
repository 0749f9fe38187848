/*
 * Runs the save step of the nutrition-update request popup as a ThreadSafeExecutable, working on
 * the shared node and model of the ActionRequestNutritionUpdateComponent it was given. loadData
 * first commits the node and takes its BasicArticleComplete value. It then sets or clears the
 * request fields according to the component's Yes/NoAnswer selector and sends the article through
 * the supply service. The article the server returns then replaces the node's value and is merged
 * back into the component's model. getInvoker supplies the
 * ActionRequestNutritionUpdateComponentClosure2x1 that handles the outcome of this task.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.nutrition.updaterequest;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleNutritionStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Objects;

class ActionRequestNutritionUpdateComponentClosure2 extends ThreadSafeExecutable {
    final ActionRequestNutritionUpdateComponent component;

    ActionRequestNutritionUpdateComponentClosure2(final ActionRequestNutritionUpdateComponent component, final Object caller) {
        super(caller);
        // Fails with a NullPointerException before the field is set, so later calls never see a
        // missing component.
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node is committed before its BasicArticleComplete value is read on the next line,
        // and that read value is the one changed and sent.
        this.component.node.commitThis(BasicArticleComplete.class);
        final BasicArticleComplete article = this.component.node.getValue(BasicArticleComplete.class);
        // With no selection the request fields stay as they are and the article is still sent. Yes
        // marks nutrition as not approved and records a request with the current time and user.
        if (this.component.requestNutritionUpdateNow.getElement().getSelectedItem() != null) {
            if (this.component.requestNutritionUpdateNow.getElement().getSelectedItem().equals(Words.Yes)) {
                article.setNutritionApproved(false);
                article.setNutritionApproveState(ArticleNutritionStateE.NOT_APPROVED);
                article.setRequestNutritionUpdate(true);
                article.setRequestNutritionUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
                final UserReference currentUser = new UserReference(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser().getId());
                article.setRequestNutritionUpdateUser(currentUser);
            }
            else if (this.component.requestNutritionUpdateNow.getElement().getSelectedItem().equals(Words.NoAnswer)) {
                // Only a set request is cleared, so an article without one keeps its timestamp and
                // user fields as they were.
                if (article.getRequestNutritionUpdate()) {
                    article.setRequestNutritionUpdate(false);
                    article.setRequestNutritionUpdateTimestamp(null);
                    article.setRequestNutritionUpdateUser(null);
                }
            }
        }
        // The server's returned article, not the locally edited one, becomes the node's new value.
        final BasicArticleComplete basicArticleComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class).requestUpdateNutrition(article).getValue();
        // The old values are removed first so that setValue with 0L leaves the returned article as
        // the node's only content. updateNode and mergeNode then bring it into the model.
        this.component.node.removeExistingValues();
        this.component.node.setValue(basicArticleComplete, 0L);
        this.component.node.updateNode();
        this.component.model.mergeNode(this.component.node, true);
        return new ViewNode("");
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ActionRequestNutritionUpdateComponentClosure2x1(this);
    }

    @Override
    public long getID() {
        // Every instance reports the same ID, 0.
        return 0L;
    }
}
