/*
 * Runs in the background to save the additive-update request from the popup. It commits the node,
 * reads its BasicArticleComplete and applies the Yes/No choice from the component's
 * requestAdditiveUpdateNow combo box. It then sends the article to the supply service's
 * requestUpdateAdditive and puts the returned article back into the shared node. Finally it merges
 * that node into the row model. getInvoker gives this job to
 * ActionRequestAdditiveUpdateComponentClosure2x1.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.additive.updaterequest;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticleAdditiveStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Objects;

class ActionRequestAdditiveUpdateComponentClosure2 extends ThreadSafeExecutable {

    final ActionRequestAdditiveUpdateComponent component;

    ActionRequestAdditiveUpdateComponentClosure2(final ActionRequestAdditiveUpdateComponent component, Object caller) {
        super(caller);
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The node is committed as BasicArticleComplete before its value is read, so the object
        // changed below is the committed one.
        this.component.node.commitThis(BasicArticleComplete.class);

        final BasicArticleComplete artC = this.component.node
                .getValue(BasicArticleComplete.class);
        // With no selection, neither branch runs and the article is still sent to the server
        // unchanged.
        if (this.component.requestAdditiveUpdateNow.getElement().getSelectedItem() != null) {
            // Yes
            if (this.component.requestAdditiveUpdateNow.getElement().getSelectedItem().equals(Words.Yes)) {
                artC.setAdditiveApproved(false);
                artC.setAdditiveApproveState(ArticleAdditiveStateE.NOT_APPROVED);
                artC.setRequestAdditiveUpdate(true);
                artC.setRequestAdditiveUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
                artC.setRequestAdditiveUpdateUser(new UserReference(ServiceManagerRegistry
                        .getService(UserServiceManager.class).getCurrentUser().getId()));
            }
            // NO
            else if (this.component.requestAdditiveUpdateNow.getElement().getSelectedItem().equals(Words.NoAnswer)
                    && artC.getRequestAdditiveUpdate()) {
                // No only withdraws a request that is already set. If getRequestAdditiveUpdate is
                // false, the article is left as it was. The flag, timestamp and user are cleared
                // together so they stay consistent.
                artC.setRequestAdditiveUpdate(false);
                artC.setRequestAdditiveUpdateTimestamp(null);
                artC.setRequestAdditiveUpdateUser(null);
            }

        }

        // The server's answer replaces the local artC from here on, so any fields the server
        // changed are what the node shows.
        BasicArticleComplete basicArticleComplete = ServiceManagerRegistry
                .getService(SupplyServiceManager.class).requestUpdateAdditive(artC).getValue();

        // Old values are removed before setValue at index 0, so the node holds only the returned
        // article. mergeNode then carries it into the table row's model.
        this.component.node.removeExistingValues();
        this.component.node.setValue(basicArticleComplete, 0);
        this.component.node.updateNode();
        this.component.model.mergeNode(this.component.node, true);

        // An empty-named ViewNode is the job's result; the saved data has already been written
        // into component.node.
        return new ViewNode("");
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ActionRequestAdditiveUpdateComponentClosure2x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
