/*
 * Opens the meal plan product fact sheet export in an inner popup. execute hands the transfer
 * object's node, not its bare DTO, to ExportMealPlanProductFactSheetComponent, attaches that
 * component as the view and then records it in insert. The popup is shown centred as
 * PopupType.NORMAL, and report types are loaded only after it is shown. The submodule definition
 * is looked up with the same access constant as the popup's name.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.mealplan.factsheets;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class ExportMealPlanProductFactSheetReport extends DtoSmartExternOpenTool<MealPlanLight> {

    @Override
    public void execute(Component comp) {
        // The whole node is passed on, so the component gets the node rather than a DTO taken out
        // of it.
        Node<MealPlanLight> currentNode = this.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET));
        ExportMealPlanProductFactSheetComponent r = new ExportMealPlanProductFactSheetComponent(currentNode);

        setView(r, pop);
        // Here insert is set after setView, the reverse of the material disposition tool.
        this.insert = r;

        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width, this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded after the popup has been shown with the component attached.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Uses the constant also used for the popup name in execute.
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.EXPORT_MEAL_PLAN_PRODUCT_FACT_SHEET);
    }

}
