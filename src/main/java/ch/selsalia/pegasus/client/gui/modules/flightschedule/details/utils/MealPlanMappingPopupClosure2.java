/*
 * Runs the background loading for the meal plan mapping popup. loadData fetches the popup's
 * current meal plan in full with its service schedules and collects the loading groups that the
 * current stowing list variant uses in those schedules. It then fetches the newly chosen meal plan
 * with its schedules that are not deleted, and writes all of this into the popup's fields and
 * nodes. The invoker receives the returned stowing list node: on success it builds the mapping
 * table, on error it passes the exception to the popup, and in both cases it hides the animation.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MealPlanMappingPopupClosure2 extends ThreadSafeExecutable {

    final MealPlanMappingPopup popup;

    MealPlanMappingPopupClosure2(MealPlanMappingPopup popup, Object caller) {
        super(caller);
        this.popup = popup;
    }

    @Override
    public Node<?> loadData() throws Exception {
        List<ALoadingGroupComplete> groups = new ArrayList<ALoadingGroupComplete>();
        MealPlanLight oldMealPlan = this.popup.currentMealPlan.getValue();
        MealPlanComplete oldMealPlanC = ServiceManagerRegistry
                .getService(MealPlanServiceManager.class)
                .getMealPlan(new MealPlanReference(oldMealPlan.getId())).getValue();
        List<CateringServiceScheduleComplete> scheds = ServiceManagerRegistry
                .getService(MealPlanServiceManager.class)
                .getServiceSchedules(new MealPlanReference(oldMealPlan.getId())).getList();
        this.popup.services = INodeCreator.getDefaultImpl().createNodes(scheds, false);
        List<CateringServiceScheduleReference> oldServices = ServiceManagerRegistry
                .getService(MealPlanServiceManager.class)
                .getUsedServices(oldMealPlan).getList();
        List<ALoadingGroupReference> refs = new ArrayList<ALoadingGroupReference>();
        for (CateringServiceScheduleComplete c : scheds) {
            // Only schedules listed as used by the old plan contribute loading groups, and only if
            // they are used on the current stowing list variant.
            if (oldServices.contains(c)) {
                StowingListTemplateVariantReference sl = new StowingListTemplateVariantReference(this.popup.currentStowingList
                        .getValue().getId());
                List<ALoadingGroupReference> oldUsedLoadingGroups = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class)
                        .getUsedLoadingGroups(sl, c);
                refs.addAll(oldUsedLoadingGroups);
                // A group is kept only if the used list for this schedule contains it.
                for (ALoadingGroupComplete g : c.getLoadingGroups()) {
                    if (oldUsedLoadingGroups.contains(g)) {
                        groups.add(g);
                    }
                }
            }
        }
        // The light value is dropped so that the node holds the complete plan at index 0.
        this.popup.currentMealPlan.removeExistingValues(MealPlanLight.class);
        this.popup.currentMealPlan.setValue(oldMealPlanC, 0);
        this.popup.usedGroups = groups;
        MealPlanLight l = this.popup.newMealPlanNode.getValue(MealPlanLight.class);
        MealPlanComplete newMealPlan = ServiceManagerRegistry
                .getService(MealPlanServiceManager.class)
                .getMealPlan(new MealPlanReference(l.getId())).getValue();
        List<CateringServiceScheduleComplete> newScheds = ServiceManagerRegistry
                .getService(MealPlanServiceManager.class)
                .getServiceSchedules(new MealPlanReference(newMealPlan.getId())).getList();
        // Schedules whose deleted flag is TRUE are removed; a null flag counts as not deleted.
        for (Iterator<CateringServiceScheduleComplete> it = newScheds.iterator(); it.hasNext();) {
            CateringServiceScheduleComplete service = it.next();
            if (Boolean.TRUE.equals(service.getIsDeleted())) {
                it.remove();
            }
        }

        this.popup.newServices = INodeCreator.getDefaultImpl().createNodes(newScheds, false);
        // All existing values are cleared so the node holds only the complete new plan.
        this.popup.newMealPlanNode.removeExistingValues();
        this.popup.newMealPlanNode.setValue(newMealPlan, 0);
        // This node reaches remoteObjectLoaded and is used to build the mapping table.
        return this.popup.currentStowingList;
    }

    @Override
    public long getID() {
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new RemoteLoader() {

            // On failure the popup reports the exception and stops its animation; no table is
            // built.
            @Override
            public void errorOccurred(ClientException exception) {
                MealPlanMappingPopupClosure2.this.popup.errorOccurred(exception);
                MealPlanMappingPopupClosure2.this.popup.hideAnimation();
            }

            // On success the table is built from the returned stowing list node before the
            // animation is hidden.
            @Override
            public void remoteObjectLoaded(Node<?> node) {
                MealPlanMappingPopupClosure2.this.popup.createMappingTable(node);
                MealPlanMappingPopupClosure2.this.popup.hideAnimation();
            }
        };
    }

}
