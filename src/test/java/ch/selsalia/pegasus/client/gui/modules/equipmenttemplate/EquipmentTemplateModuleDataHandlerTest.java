/*
 * Tests the equipment template screen's data handler and its search filters. The first test builds
 * a template with one variant whose validity period lies inside the template's period, saves it
 * through createNewData inside ScreenJobs.run, and checks the id, the eligible locations, the
 * draft state and that the variant now spans the template's whole period. It then expects an
 * unfiltered search to return the saved template. The second test sets a period filter and a state
 * filter on an anonymous screen subclass and checks that a reset call returns a configuration
 * without either.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;

import java.sql.Date;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class EquipmentTemplateModuleDataHandlerTest {

    /**
     * Milliseconds in one day, 24 × 3600 × 1000 = 86,400,000, used to place dates as offsets from
     * start.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    void theOnlyVariantOfANewTemplateIsADraftValidForTheTemplatesPeriod() throws Exception {
        long start = 1_700_000_000_000L;
        EquipmentTemplateComplete template = new EquipmentTemplateComplete();
        template.setPeriod(new PeriodComplete(new Date(start), new Date(start + 60 * DAY)));
        EquipmentTemplateVariantComplete variant = new EquipmentTemplateVariantComplete();
        variant.setName("Trolley A");
        // The variant is valid only from day 5 to day 6 of the template's 60-day period, so the
        // assertions below show that the save replaces this range rather than keeping it.
        variant.setValidityPeriod(new PeriodComplete(new Date(start + 5 * DAY), new Date(start + 6 * DAY)));
        template.getVariants().add(variant);
        Node<EquipmentTemplateComplete> node = ScreenJobs.node(template);
        // createNewData leaves the saved template in the node, which is why the assertions read
        // node.getValue() instead of a return value.
        ScreenJobs.run(l -> new EquipmentTemplateModuleDataHandler(0, null).createNewData(node, l, false, null));

        EquipmentTemplateComplete saved = node.getValue();
        assertNotNull(saved.getId());
        // No eligible locations were set on the template, yet the saved one must list exactly
        // ScreenJobs.HOME.
        assertEquals(List.of(ScreenJobs.HOME), saved.getEligibleLocations());
        EquipmentTemplateVariantComplete only = (EquipmentTemplateVariantComplete) saved.getVariants().get(0);
        assertEquals(ModificationStateE.DRAFT, only.getState());
        assertEquals("Trolley A", saved.getCurrentVariant().getName());
        // Compares epoch milliseconds rather than the Date objects, so only the instant counts and
        // not the object type or identity.
        assertEquals(saved.getPeriod().getStartDate().getTime(), only.getValidityPeriod().getStartDate().getTime());
        assertEquals(saved.getPeriod().getEndDate().getTime(), only.getValidityPeriod().getEndDate().getTime());

        // An empty search configuration carries no filters, so the new template has to be among
        // the results.
        List<EquipmentTemplateComplete> found = ScreenJobs.search(new EquipmentTemplateSearchConfiguration());
        assertTrue(found.stream().anyMatch(f -> saved.getId().equals(f.getId())));
    }

    @Test
    void resetDropsThePeriodAndStateFilters() {
        // The instance initializer runs inside the anonymous subclass, so it can assign
        // filterChain and call createFilterChain(0) before the test calls any search method.
        EquipmentTemplateModule screen = new EquipmentTemplateModule() {
            {
                // the filter chain the screen builds when it is installed
                filterChain = new FilterChain(EquipmentTemplateModule.class);
                createFilterChain(0);
            }
        };
        // A separate FilterChain builds this TitledPeriodEditor only to carry a seven-day period;
        // it is never attached to the screen's own chain.
        TitledPeriodEditor period = new FilterChain(EquipmentTemplateModule.class).addPeriodSelection("period_filter",
                Date.valueOf("2026-03-02"), Date.valueOf("2026-03-09"), "", true);
        screen.getModuleSearchParameters("period_filter", period, false, false, new JLabel());
        screen.getModuleSearchParameters("state_filter", ModificationStateE.DRAFT, false, false, new JLabel());
        // The third argument is true here; with a null name and value no new filter is added, so
        // the returned configuration shows only what the reset kept.
        EquipmentTemplateSearchConfiguration reset = (EquipmentTemplateSearchConfiguration) screen.getModuleSearchParameters(null,
                null, true, false, new JLabel());
        assertNull(reset.getPeriod());
        assertNull(reset.getState());
    }
}
