/*
 * Removes a loading group from the schedule edited in the panel, as an asynchronous task. loadData
 * walks each variant under the model's variants child. A variant node that holds only a reference
 * is first replaced by the complete variant fetched from the meal plan service. Each variant is
 * then handed, with the group's template, to the panel's processRemoveLoadingGroup. Only after the
 * loop is the group node removed from the loadingGroups child.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;

import java.util.Iterator;

class LoadingGroupsDetailsPanelClosure2 extends ThreadSafeExecutable {

    final Node loadingGroup;

    final LoadingGroupsDetailsPanel panel;

    LoadingGroupsDetailsPanelClosure2(final LoadingGroupsDetailsPanel panel, final Node loadingGroup) {
        this.loadingGroup = loadingGroup;
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // Every node in the variants list is cast to a complete-variant node further down, so each
        // must hold a complete value before processRemoveLoadingGroup gets it.
        Iterator<Node<?>> it = panel.getEditor().getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.variants)
                .getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<?> v = it.next();
            // variants that are only referenced are loaded completely before removing the group
            if (v.getValue(CateringServiceScheduleVariantComplete.class) == null) {
                CateringServiceScheduleVariantReference ref = v.getValue(CateringServiceScheduleVariantReference.class);
                // This is a blocking service call inside loadData. If it throws, the exception
                // leaves loadData before the removal at the end, so the group stays in the list.
                CateringServiceScheduleVariantComplete cv = ServiceManagerRegistry.getService(
                        MealPlanServiceManager.class).getVariant(ref).getValue();
                Node<CateringServiceScheduleVariantComplete> cvn = (Node<CateringServiceScheduleVariantComplete>) v;
                // The complete variant replaces the reference on the same node, so later readers
                // of the variants list get the loaded value.
                cvn.setValue(cv, 0l);
            }
            Node<CateringServiceScheduleVariantComplete> cvn = (Node<CateringServiceScheduleVariantComplete>) v;
            panel.processRemoveLoadingGroup(cvn, (LoadingGroupTemplateComplete) loadingGroup.getValue());
        }
        // This line is reached only when every variant was processed without an exception.
        panel.getEditor().getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.loadingGroups).removeChild(
                loadingGroup, 0l);
        return null;
    }

    @Override
    public long getID() {
        return 0l;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new LoadingGroupsDetailsPanelClosure2x1(this);
    }

}
