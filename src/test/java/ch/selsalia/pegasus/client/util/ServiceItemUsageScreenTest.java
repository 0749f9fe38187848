package ch.selsalia.pegasus.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.submodules.print.serviceitem.usage.PrintServiceItemUsageReport;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ServiceItemAccess;

import org.junit.jupiter.api.Test;

/**
 * A service item's option "Service Item Usage" opens the screen class that the HUD finds for its
 * access definition.
 */
class ServiceItemUsageScreenTest {

    @Test
    void serviceItemUsageOpensItsPrintScreen() {
        assertEquals(PrintServiceItemUsageReport.class.getName(),
                HUDToolkit.getScreenClassForInvoker(ServiceItemAccess.PRINT_SERVICE_ITEM_USAGE));
    }
}
