/*
 * Opens the change log of a meal plan in a 400 by 400 popup centred on screen, titled with the
 * meal-plan changelog submodule name. The node of the meal plan carried by the transfer object is
 * handed to a MealPlanLogPopInsert, which setView places into the popup before it is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.mealplan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.MealPlanLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class MealPlanChangelog extends DtoSmartExternOpenTool<MealPlanLight> {

    @Override
    public void execute(final Component comp) {
        // The transfer object must already be set here, since its node selects which meal plan's
        // log is shown.
        Node<MealPlanLight> currentNode = transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.INFO_MEAL_PLAN_CHANGELOG));
        MealPlanLogPopInsert r = new MealPlanLogPopInsert(currentNode);
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(400, 400, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Links this tool to the meal-plan changelog entry in MealPlanAccess, the same key that
        // supplies the popup title.
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.INFO_MEAL_PLAN_CHANGELOG);
    }
}
