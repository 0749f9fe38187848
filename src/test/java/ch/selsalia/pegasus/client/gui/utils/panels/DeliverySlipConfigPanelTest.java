/*
 * Round-trips the name choice of a DeliverySlipConfigPanel through a FilterChainConfiguration. One
 * panel's checked box is saved with createFilterChainConfig and then applied to a second, new
 * panel with updateConfiguration. Login runs once before the test.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.shared.ScreenJobs;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeliverySlipConfigPanelTest {

    @BeforeAll
    static void loggedIn() throws Exception {
        ScreenJobs.loggedIn();
    }

    /** A saved configuration with the label name chosen opens with the label name chosen again. */
    @Test
    void savedLabelNameChoiceIsRestored() {
        DeliverySlipConfigPanel saved = new DeliverySlipConfigPanel();
        // Only this box is checked on the saving panel. The other two are asserted unchecked on
        // the opened panel, so the restore must not turn them on.
        saved.useProductLabelName.getElement().setChecked(true);
        FilterChainConfiguration conf = saved.createFilterChainConfig();

        DeliverySlipConfigPanel opened = new DeliverySlipConfigPanel();
        opened.updateConfiguration(conf);

        assertTrue(opened.useProductLabelName.getElement().isChecked());
        assertFalse(opened.useProductName.getElement().isChecked());
        assertFalse(opened.useAISName.getElement().isChecked());
    }
}
