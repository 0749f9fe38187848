/*
 * Prepares the meal plan specification screen when the row itself is a meal plan, so the row's DTO
 * is wrapped directly as the inherited currentNode with no lookup or server call. That node is
 * handed to the table's data handler and to the title label, and then the screen is disabled and
 * startDownload is called.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.mealplan;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.ScreenToolkit;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationIconBar;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationSubModule;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MealPlanAccess;

public class MealPlanMealPlanSpecificationSubModule extends MealPlanSpecificationSubModule<MealPlanLight> {

    private static final long serialVersionUID = 1L;
    @Override
    public void setRowAttributes(final RowTransferObject<MealPlanLight> o) {
        // A null row returns at once, leaving the table, title and icon bar untouched and starting
        // no download.
        if (o == null) {
            return;
        }
        currentNode = INodeCreator.getDefaultImpl().getNode4DTO(o.getDto(), false, false);
        ((MealPlanSpecificationDataHandler) getTable().getModel().getDataHandler()).setCurrentNode(currentNode);
        iconBar = new MealPlanSpecificationIconBar(this, o.getFakeRow());
        titleLabel = new TextLabel(currentNode, ConverterRegistry.getConverter(MealPlanConverter.class));
        ScreenToolkit.configureScreenSubTitle(titleLabel);
        this.setSubTitle(titleLabel);
        this.setTitleComponent(iconBar);
        // An ACCEPTED meal plan blocks adding rows to the table.
        if (o.getDto().getState() == ModificationStateE.ACCEPTED) {
            this.getTable().setDisableAddRow(true);
        }
        // The screen is disabled before startDownload is called.
        this.setEnabled(false);
        startDownload();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Returns the rights definition for the meal plan tool's specification screen.
        return MealPlanAccess.getSubModuleDefinition(MealPlanAccess.TOOL_MEAL_PLAN_MEAL_PLAN_SPECIFICATION);
    }

}
