/*
 * Checks how HUDToolkit maps sub-module access definitions to screen class names. The first test
 * compares the names returned for two scan stations with fixed class names. The second loads each
 * mapped class by reflection, creates it with its no-argument constructor and checks that the
 * tool's sub-module definition reports the same identifier that opened it.
 */
package ch.selsalia.pegasus.client.gui.modules.felfel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.hud.externopentool.SmartExternOpenTool;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxDeliveryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxManagerAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FelFelBoxReturnAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MigrosAccess;

import org.junit.jupiter.api.Test;

class FelFelScreensTest {

    @Test
    void scanStationsOpenFromTheHud() {
        assertEquals("ch.selsalia.pegasus.client.gui.modules.felfel.daily.FelFelBoxReturnModule",
                HUDToolkit.getScreenClassForInvoker(FelFelBoxReturnAccess.MODULE_FELFEL_BOX_RETURN));
        assertEquals("ch.selsalia.pegasus.client.gui.modules.felfel.daily.FelFelBoxDeliveryModule",
                HUDToolkit.getScreenClassForInvoker(FelFelBoxDeliveryAccess.MODULE_FELFEL_BOX_DELIVERY));
    }

    /** Details and Export of the FELFEL and Migros overviews each open the tool that names them. */
    @Test
    void detailsAndExportOpenTheirOwnTools() throws Exception {
        // Four definitions, covering details and export of the two overviews; each must resolve to
        // a SmartExternOpenTool with an accessible no-argument constructor, or the cast or
        // newInstance throws.
        for (SubModuleAccessDefinition d : new SubModuleAccessDefinition[] { FelFelBoxManagerAccess.ANALYSIS_FELFEL_DETAILS,
                FelFelBoxManagerAccess.ANALYSIS_FELFEL_EXPORT, MigrosAccess.ANALYSIS_MIGROS_DETAILS, MigrosAccess.ANALYSIS_MIGROS_EXPORT }) {
            SmartExternOpenTool<?> tool = (SmartExternOpenTool<?>) Class.forName(HUDToolkit.getScreenClassForInvoker(d))
                    .getDeclaredConstructor().newInstance();
            // The identifier of the definition passed in must equal the invoking name of the tool
            // built from it, so each tool names its own definition and not another's.
            assertEquals(d.getIdentifier(), tool.getSubModuleDefinition().getInvokingName());
        }
    }
}
