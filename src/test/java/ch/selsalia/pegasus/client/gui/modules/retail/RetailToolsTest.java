/*
 * Walks every sub-module of the Retail and Sales on Board access definitions. For each one it
 * checks that HUDToolkit maps its invoking name to a non-null screen class name and that
 * Class.forName can load that class. It then pins the close retail invoice action to one exact
 * class name.
 */
package ch.selsalia.pegasus.client.gui.modules.retail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RetailAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SalesOnBoardAccess;

import org.junit.jupiter.api.Test;

/** Each tool a Retail or Sales on Board row offers opens its own screen. */
class RetailToolsTest {

    @Test
    void everyOfferedToolOpensItsOwnScreen() throws Exception {
        for (ModuleDefinitionComplete module : new ModuleDefinitionComplete[] { RetailAccess.getAccessDefinition(),
                SalesOnBoardAccess.getAccessDefinition() }) {
            for (SubModuleDefinitionComplete tool : module.getSubModules()) {
                String screen = HUDToolkit.getScreenClassForInvoker(tool.getInvokingName());
                assertNotNull(screen, tool.getInvokingName());
                // Class.forName throws ClassNotFoundException when the name has no class, which
                // fails the test.
                Class.forName(screen);
            }
        }
        // Here the right's identifier is passed, while the loop passes each sub-module's invoking
        // name.
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.action.retail.invoice.close.ActionCloseInvoice",
                HUDToolkit.getScreenClassForInvoker(RetailAccess.ACTION_CLOSE_RETAIL_INVOICE.getIdentifier()));
    }
}
