/*
 * Prepares the meal plan specification screen for a stowing list template row, using the meal plan
 * configuration of the template's current variant. When that configuration holds only an id, the
 * light meal plan is taken from XmlCache. On a cache miss it is fetched from
 * MealPlanServiceManager and cached under its id, and in both cases it is stored into the
 * configuration in place. Only when a meal plan is then present is the inherited currentNode built
 * and the data handler, icon bar, title and download set up; otherwise an error dialog is shown
 * and nothing else changes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.stowinglisttemplate;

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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StowinglistMealPlanSpecificationSubModule
        extends MealPlanSpecificationSubModule<StowingListTemplateLight> {

    private static final long serialVersionUID = 1004126027163864720L;
    private static Logger logger = LoggerFactory.getLogger(StowinglistMealPlanSpecificationSubModule.class);

    @Override
    public void setRowAttributes(final RowTransferObject<StowingListTemplateLight> o) {
        // A null row shows the error dialog rather than returning silently.
        if (o == null) {
            InnerPopupFactory.showErrorDialog("Unable to open Meal Plan Specification, please try again",
                    "Unable to open", this);
            return;
        }
        StowingListTemplateLight stw = o.getDto();
        // getCurrentVariant is dereferenced without a check, so the template must have a current
        // variant; only the configuration and its id are tested for null.
        if (stw.getCurrentVariant().getMealplan() != null &&
                stw.getCurrentVariant().getMealplan().getMealplan() == null &&
                stw.getCurrentVariant().getMealplan().getMealPlanId() != null) {
            // The cache is keyed by meal plan id, and its value is cast to MealPlanLight.
            MealPlanLight mp = (MealPlanLight) XmlCache.getXmlCache()
                    .get(stw.getCurrentVariant().getMealplan().getMealPlanId());
            if (mp == null) {
                try {
                    mp = ServiceManagerRegistry.getService(MealPlanServiceManager.class)
                            .getMealPlanLight(new MealPlanReference(stw.getCurrentVariant().getMealplan().getMealPlanId())).getValue();
                    // The fetched plan is cached under its own id, so a later row with the same
                    // meal plan id finds it without a server call.
                    XmlCache.getXmlCache().put(mp.getId(), mp);
                    stw.getCurrentVariant().getMealplan().setMealplan(mp);
                } catch (ClientServerCallException e) {
                    // On a failed call the error is only logged and the meal plan stays null,
                    // which leads to the error dialog below.
                    logger.error("", e);
                }
            } else {
                stw.getCurrentVariant().getMealplan().setMealplan(mp);
            }
        }
        if (stw.getCurrentVariant().getMealplan() != null &&
                stw.getCurrentVariant().getMealplan().getMealplan() != null) {
            currentNode = INodeCreator.getDefaultImpl().getNode4DTO(o.getDto().getCurrentVariant().getMealplan().getMealplan(), false, false);
            // An ACCEPTED meal plan blocks adding rows to the table.
            if (o.getDto().getCurrentVariant().getMealplan().getMealplan().getState() == ModificationStateE.ACCEPTED) {
                this.getTable().setDisableAddRow(true);
            }

            ((MealPlanSpecificationDataHandler) this.getTable().getModel().getDataHandler()).setCurrentNode(currentNode);
            this.iconBar = new MealPlanSpecificationIconBar(this, o.getFakeRow());
            this.titleLabel = new TextLabel(currentNode, ConverterRegistry.getConverter(MealPlanConverter.class));
            ScreenToolkit.configureScreenSubTitle(this.titleLabel);
            this.setSubTitle(this.titleLabel);
            this.setTitleComponent(this.iconBar);
            // The screen is disabled before startDownload is called.
            this.setEnabled(false);
            this.startDownload();
        } else {
            InnerPopupFactory.showErrorDialog("Unable to open Meal Plan Specification, please try again",
                    "Unable to open", this);
        }
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Returns the rights definition for the stowing list template meal plan specification
        // tool.
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION);
    }

}
