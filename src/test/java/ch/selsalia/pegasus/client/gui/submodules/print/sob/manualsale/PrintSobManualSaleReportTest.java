/*
 * Checks that the screen class registered for the PRINT_SOB_MANUAL_SALES_SHEET right is a
 * SmartExternOpenTool whose sub-module is invoked under that same right's identifier. The class
 * name comes from HUDToolkit, and the test instantiates it by reflection through its no-argument
 * constructor.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.sob.manualsale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import org.junit.jupiter.api.Test;

class PrintSobManualSaleReportTest {

    /** The manual sales sheet opens under its own right, not the flight slip's. */
    @Test
    void theManualSalesSheetIsGrantedByItsOwnRight() throws Exception {
        SmartExternOpenTool<?> tool = (SmartExternOpenTool<?>) Class
                .forName(HUDToolkit.getScreenClassForInvoker(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET))
                .getDeclaredConstructor().newInstance();
        // The invoking name must equal this right's identifier, not that of another sales-on-board
        // right.
        assertEquals(SalesOnBoardAccess.PRINT_SOB_MANUAL_SALES_SHEET.getIdentifier(),
                tool.getSubModuleDefinition().getInvokingName());
    }
}
