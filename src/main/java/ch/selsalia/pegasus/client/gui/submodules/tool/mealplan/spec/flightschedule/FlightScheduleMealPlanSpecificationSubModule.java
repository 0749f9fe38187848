/*
 * Prepares the meal plan specification screen for a flight schedule row by walking from the
 * flight's default stowing list to its current variant's meal plan configuration. If that
 * configuration holds only a meal plan id, the full meal plan is fetched from
 * MealPlanServiceManager and stored back into the configuration, so the row's DTO is changed in
 * place. The resolved meal plan becomes the inherited currentNode, which the table's data handler,
 * the icon bar and the title label all share. After that the screen is disabled and startDownload
 * is called.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.flightschedule;

import ch.selsalia.pegasus.client.converter.MealPlanConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.ScreenToolkit;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationIconBar;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.MealPlanSpecificationSubModule;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlightScheduleMealPlanSpecificationSubModule extends MealPlanSpecificationSubModule<FlightScheduleLight> {

    private static final long serialVersionUID = 1L;
    private static Logger logger = LoggerFactory.getLogger(FlightScheduleMealPlanSpecificationSubModule.class);

    @Override
    public void setRowAttributes(RowTransferObject<FlightScheduleLight> o) {
        FlightScheduleLight flight = o.getDto();
        // Every link of the chain may be null, so each one is checked before the meal plan
        // configuration is read.
        if (flight.getDefaultStowingList() != null &&
                flight.getDefaultStowingList().getStowingList() != null &&
                flight.getDefaultStowingList().getStowingList().getCurrentVariant() != null &&
                flight.getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan() != null) {
            MealPlanConfigurationComplete mpConfig = flight.getDefaultStowingList().getStowingList().getCurrentVariant()
                    .getMealplan();
            // A fetch happens only when the configuration has an id but no loaded meal plan; a
            // meal plan that is already loaded is reused as it is.
            if (mpConfig.getMealplan() == null && mpConfig.getMealPlanId() != null) {
                try {
                    MealPlanComplete mp = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                            .getMealPlan(new MealPlanReference(mpConfig.getMealPlanId())).getValue();
                    mpConfig.setMealplan(mp);
                } catch (ClientServerCallException e) {
                    // On a failed call the error is only logged; the meal plan stays null, so the
                    // check below fails and the error dialog is shown.
                    logger.error("", e);
                }
            }
        }
        if (flight.getDefaultStowingList() != null &&
                flight.getDefaultStowingList().getStowingList() != null &&
                flight.getDefaultStowingList().getStowingList().getCurrentVariant() != null &&
                flight.getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan() != null &&
                flight.getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan().getMealplan() != null) {
            // The node wraps the loaded meal plan, not the flight, so the table and the title both
            // work on the meal plan.
            currentNode = INodeCreator.getDefaultImpl().getNode4DTO(
                    o.getDto().getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan().getMealplan(),
                    false, false);
            // An ACCEPTED meal plan gets no new rows in the table.
            if (o.getDto().getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan()
                    .getMealplan().getState() == ModificationStateE.ACCEPTED) {
                this.getTable().setDisableAddRow(true);
            }
        } else {
            // Reached when any link is missing, including after a failed fetch; the method stops
            // here after the error dialog.
            InnerPopupFactory.showErrorDialog("Unable to open Meal Plan Specification, please try again",
                    "Unable top open", this);
            return;
        }
        ((MealPlanSpecificationDataHandler) this.getTable().getModel().getDataHandler()).setCurrentNode(currentNode);
        this.iconBar = new MealPlanSpecificationIconBar(this, o.getFakeRow());
        this.titleLabel = new TextLabel(currentNode, ConverterRegistry.getConverter(MealPlanConverter.class));
        ScreenToolkit.configureScreenSubTitle(this.titleLabel);
        this.setSubTitle(this.titleLabel);
        this.setTitleComponent(this.iconBar);
        // The screen is disabled before startDownload is called, so the download begins with the
        // submodule disabled.
        this.setEnabled(false);
        this.startDownload();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Returns the rights definition for the flight schedule meal plan specification tool.
        return FlightScheduleAccess
                .getSubModuleDefinition(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION);
    }

}
