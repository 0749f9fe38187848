/*
 * Opens the man-hour export tool for a meal plan. execute passes the transferred node, not the
 * bare DTO, to a new ExportProductManHoursComponent, which reads both the name child and the
 * reference value from it. The component is mounted in a shared inner popup titled with the
 * man-hours print submodule name. The popup is shown centred at the preferred smart screen size,
 * and the component then loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.mealplan.manhours;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

import java.awt.Component;

public class ExportProductManHoursReport extends DtoSmartExternOpenTool<MealPlanLight> {

	@Override
	public void execute(Component comp) {
		Node<MealPlanLight> currentNode = this.transferObject.getNode();
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MealPlanAccess.PRINT_PRODUCT_MAN_HOURS));
		ExportProductManHoursComponent r = new ExportProductManHoursComponent(currentNode);
		super.setView(r, pop);
		this.insert = r;
		pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
				this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
		// Report types are requested last, after the popup is already on screen.
		r.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.PRINT_PRODUCT_MAN_HOURS);
	}

}
