package ch.selsalia.pegasus.client.gui.modules.stowinglist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StowingListRulesTest {

    @BeforeAll
    static void nodes() {
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    private static RowModel<StowingListTemplateLight> row(ModificationStateE state, boolean withMealPlan) {
        StowingListTemplateVariantLight variant = new StowingListTemplateVariantLight();
        variant.setState(state);
        variant.setMealplan(withMealPlan ? new MealPlanConfigurationComplete() : null);
        StowingListTemplateLight template = new StowingListTemplateLight();
        template.setIsDeleted(false);
        template.setCurrentVariant(variant);
        return new RowModel<>(null, false, INodeCreator.getDefaultImpl().getNode4DTO(template, false, false));
    }

    @Test
    void onlyDraftTemplatesAreDeletable() {
        StowingListModule module = new StowingListModule();
        assertTrue(module.isDeletable(row(ModificationStateE.DRAFT, false)));
        assertFalse(module.isDeletable(row(ModificationStateE.ACCEPTED, false)));
    }

    @Test
    void mealPlanSpecificationNeedsAMealPlanOnTheCurrentVariant() {
        StowingListModule module = new StowingListModule();
        var spec = StowingListAccess.getSubModuleDefinition(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION);
        assertTrue(module.isSmartScreenAllowed(spec, row(ModificationStateE.DRAFT, true)));
        assertFalse(module.isSmartScreenAllowed(spec, row(ModificationStateE.DRAFT, false)));
    }
}
