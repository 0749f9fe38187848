/*
 * Checks three stowing list rules on node-wrapped DTOs: which template rows can be deleted, when
 * the meal plan specification screen is allowed, and how removing a template leg is mirrored into
 * a variant. All three build their nodes with the default node creator that the class-wide setup
 * installs. The leg test syncs a template node into a variant node, commits the variant node, and
 * then checks the variant's legs and each configuration's leg map.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.DTONodeCreator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.MealPlanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StowingListRulesTest {

    @BeforeAll
    static void nodes() {
        // Must run before any getNode4DTO call in the helpers and tests, because they all take
        // INodeCreator.getDefaultImpl().
        INodeCreator.setDefaultImpl(new DTONodeCreator());
    }

    /**
     * Builds a single non-deleted template row whose current variant has the given modification
     * state, with a new empty meal plan configuration or none. This lets each rule test change one
     * input at a time.
     */
    private static RowModel<StowingListTemplateLight> row(ModificationStateE state, boolean withMealPlan) {
        StowingListTemplateVariantLight variant = new StowingListTemplateVariantLight();
        variant.setState(state);
        variant.setMealplan(withMealPlan ? new MealPlanConfigurationComplete() : null);
        StowingListTemplateLight template = new StowingListTemplateLight();
        template.setIsDeleted(false);
        template.setCurrentVariant(variant);
        // The row wraps a node made from the template, with both node flags false, a null first
        // argument and false for the row flag.
        return new RowModel<>(null, false, INodeCreator.getDefaultImpl().getNode4DTO(template, false, false));
    }

    @Test
    void onlyDraftTemplatesAreDeletable() {
        StowingListModule module = new StowingListModule();
        // Both rows have no meal plan, so only the state differs: DRAFT is deletable and ACCEPTED
        // is not.
        assertTrue(module.isDeletable(row(ModificationStateE.DRAFT, false)));
        assertFalse(module.isDeletable(row(ModificationStateE.ACCEPTED, false)));
    }

    @Test
    void mealPlanSpecificationNeedsAMealPlanOnTheCurrentVariant() {
        StowingListModule module = new StowingListModule();
        // The sub-module definition is looked up by its identifier, as the module receives it when
        // the screen is chosen.
        var spec = StowingListAccess.getSubModuleDefinition(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_MEAL_PLAN_SPECIFICATION);
        // Both rows are DRAFT, so only the presence of a meal plan on the current variant decides
        // the answer.
        assertTrue(module.isSmartScreenAllowed(spec, row(ModificationStateE.DRAFT, true)));
        assertFalse(module.isSmartScreenAllowed(spec, row(ModificationStateE.DRAFT, false)));
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void removingATemplateLegDropsItsVariantLegAndKeepsEachConfigurationsOwnLegs() {
        AirportComplete zrh = new AirportComplete();
        StowingListTemplateComplete template = new StowingListTemplateComplete();
        StowingListTemplateVariantLight variant = new StowingListTemplateVariantLight();
        StowingListConfigurationVariantComplete first = new StowingListConfigurationVariantComplete();
        StowingListConfigurationVariantComplete last = new StowingListConfigurationVariantComplete();
        variant.getStowingListConfigs().add(first);
        variant.getStowingListConfigs().add(last);
        StowingListTemplateLegComplete[] templateLegs = new StowingListTemplateLegComplete[3];
        StowingListTemplateVariantLegComplete[] variantLegs = new StowingListTemplateVariantLegComplete[3];
        // Creates three template legs and three variant legs, numbered 0, 1 and 2, all with the
        // same airport at both ends and type OUTBOUND. Template leg i and variant leg i therefore
        // differ only in their class, and they are matched by number.
        for (int i = 0; i < 3; i++) {
            templateLegs[i] = leg(new StowingListTemplateLegComplete(), i, zrh);
            variantLegs[i] = leg(new StowingListTemplateVariantLegComplete(), i, zrh);
            template.getLegs().add(templateLegs[i]);
            variant.getLegs().add(variantLegs[i]);
        }
        // The first configuration owns variant leg 0, and the last owns variant legs 1 and 2, each
        // mapped to the template leg with the same number.
        first.getLegMapping().put(variantLegs[0], templateLegs[0]);
        last.getLegMapping().put(variantLegs[1], templateLegs[1]);
        last.getLegMapping().put(variantLegs[2], templateLegs[2]);
        // the user removes the middle leg; the leg table renumbers the rest from 0
        template.getLegs().remove(1);
        templateLegs[2].setNumber(1);

        Node variantNode = INodeCreator.getDefaultImpl().getNode4DTO(variant, true, false);
        // Both nodes are built with the first flag true, and the template node is the source while
        // the variant node is changed.
        LegToolkit.syncLegsNodebased((Node) INodeCreator.getDefaultImpl().getNode4DTO(template, true, false), variantNode);
        // the screen commits its nodes to the DTOs before it saves
        variantNode.commit();

        // Worked through: the template now has two legs, numbered 0 and 1, so the variant keeps
        // its first two legs and drops variant leg 2. The first configuration's map is untouched.
        // The last configuration's map loses the entry for variant leg 2, and variant leg 1 now
        // points at template leg 2, which carries number 1.
        assertEquals(List.of(variantLegs[0], variantLegs[1]), variant.getLegs());
        assertEquals(Map.of(variantLegs[0], templateLegs[0]), first.getLegMapping());
        assertEquals(Map.of(variantLegs[1], templateLegs[2]), last.getLegMapping());
    }

    /**
     * Generic over the leg type, so one helper fills both template and variant legs. It sets
     * number, both airports and type, and returns the same instance so the call can be used
     * inline.
     */
    private static <L extends ALegComplete> L leg(L leg, int number, AirportComplete airport) {
        leg.setNumber(number);
        leg.setDepartureAirport(airport);
        leg.setArrivalAirport(airport);
        leg.setLegType(LegTypeE.OUTBOUND);
        return leg;
    }
}
