/*
 * Background job that saves an allergen approval. It commits the shared node, reads its
 * BasicArticleComplete and sets the approval fields from the combo-box choice. It then sends the
 * article to approveAllergen, replaces the node's value with the server's answer and merges the
 * node into the row model. The save listener then closes the popup or reports the error.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.article.allergens.approve;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.Objects;

class ActionAllergensApproveSaveJob extends ThreadSafeExecutable {

    final ActionAllergensApproveComponent component;

    ActionAllergensApproveSaveJob(final ActionAllergensApproveComponent component, Object caller) {
        super(caller);
        Objects.requireNonNull(component);
        this.component = component;
    }

    @Override
    public Node<?> loadData() throws Exception {
        component.node.commitThis(BasicArticleComplete.class);

        BasicArticleComplete artC = component.node.getValue(BasicArticleComplete.class);
        // If nothing is selected, or "-" is selected, neither branch runs and the article is still
        // sent to approveAllergen unchanged.
        if (component.allergenApproveNow.getElement().getSelectedItem() != null) {
            // Yes
            if (component.allergenApproveNow.getElement().getSelectedItem().equals(Words.Yes)) {
                // Yes marks the allergens approved, stamps the current time and sets the state to
                // MANUALLY_APPROVED.
                artC.setAllergensApproved(true);
                artC.setLastAllergensApproved(new Timestamp(System.currentTimeMillis()));
                artC.setAllergenApproveState(AllergenDeclarationStateE.MANUALLY_APPROVED);
            }
            // NO
            else if (component.allergenApproveNow.getElement().getSelectedItem().equals(Words.NoAnswer)) {
                // No also stamps the current time, but clears the approval and sets the state to
                // PROCESSING.
                artC.setAllergensApproved(false);
                artC.setLastAllergensApproved(new Timestamp(System.currentTimeMillis()));
                artC.setAllergenApproveState(AllergenDeclarationStateE.PROCESSING);
            }

        }

        artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                .approveAllergen(artC).getValue();
        // Old values are removed before the server's article is set at index 0. mergeNode then
        // carries the result into the row model.
        component.node.removeExistingValues();
        component.node.setValue(artC, 0);
        component.node.updateNode();
        component.model.mergeNode(component.node, true);

        return new ViewNode("");
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ActionAllergensApproveSaveJobListener(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
