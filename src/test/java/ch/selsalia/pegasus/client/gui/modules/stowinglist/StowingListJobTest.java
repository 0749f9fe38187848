/*
 * Checks that a stowing list template created through the stowing list service reads back with its
 * number and its variants in order. The service is taken from the registry after the class-wide
 * setup has run. Variants are saved first, and their returned values go into the template that is
 * created next.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.ejb.StandInSettings;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StowingListJobTest {

    @BeforeAll
    static void pointAtStandIn() {
        // Runs once before any test in the class, so the registry lookup in the test resolves
        // after these settings are applied.
        StandInSettings.apply();
    }

    @Test
    void savedTemplateLoadsBackWithItsVariants() throws Exception {
        StowingListServiceManager stowing = ServiceManagerRegistry.getService(StowingListServiceManager.class);
        List<StowingListTemplateVariantReference> variants = new ArrayList<>();
        // Each variant is saved on its own, and the value the service returns is collected. That
        // value, not the local object, becomes part of the template, so the template points at
        // saved variants.
        for (String version : new String[] { "A", "B" }) {
            StowingListTemplateVariantLight variant = new StowingListTemplateVariantLight();
            variant.setStowingVersion(version);
            variants.add(stowing.updateVariant(variant).getValue());
        }
        StowingListTemplateComplete template = new StowingListTemplateComplete();
        // 4711 is only a marker number that is checked after the reload.
        template.setNumber(4711);
        template.setVariants(variants);
        // A missing id here means the create call returned an unsaved template, and the lookup by
        // reference below would have nothing to find.
        StowingListTemplateComplete saved = stowing.createTemplate(template).getValue();
        assertNotNull(saved.getId());

        StowingListTemplateComplete loaded = stowing
                .getStowingListTemplateComplete(new StowingListTemplateReference(saved.getId())).getValue();
        assertEquals(4711, loaded.getNumber());
        // Two entries confirm that neither variant was lost or doubled between create and load.
        assertEquals(2, loaded.getVariants().size());
        // Reads by index 1 and expects "B", so the loaded list must keep the order A, B in which
        // the variants were set. The cast throws ClassCastException if the service loads another
        // variant type.
        StowingListTemplateVariantLight second = (StowingListTemplateVariantLight) loaded.getVariants().get(1);
        assertEquals("B", second.getStowingVersion());
    }
}
