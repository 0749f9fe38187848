/*
 * Grants a user an access right for every module definition from ModuleDefinitionToolkit, builds
 * the HUD model for that user and checks that four button names lead to the expected screen
 * classes.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.client.gui.hud.model.HUDModel;
import ch.selsalia.pegasus.client.gui.hud.model.HUDModelModule;
import ch.selsalia.pegasus.client.gui.modules.changenotification.ChangeNotificationLiveModule;
import ch.selsalia.pegasus.client.gui.modules.quality.config.ccp.CCPConfigModule;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.CCPMeasurementModule;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MerchantReconciliationHUDTest {

    @Test
    void merchantReconciliationTheCCPScreensBeforeCCP0102AndTheChangeNotificationLiveScreenHaveAHUDButton() {
        UserComplete user = new UserComplete();
        // Each known module gets its own access right, so the HUD model is built for a user who
        // holds rights to all of them.
        for (ModuleDefinitionComplete module : ModuleDefinitionToolkit.getModules()) {
            ModuleAccessRightComplete right = new ModuleAccessRightComplete();
            right.setModule(module);
            user.getModules().add(right);
        }
        // Keyed by button name; if two buttons share a name, the later one overwrites the earlier
        // in this map.
        Map<String, String> screens = new HashMap<>();
        for (HUDModelModule button : new HUDModel(user).getAllModules()) {
            screens.put(button.getName(), button.getScreenClass());
        }
        // Compared as fully qualified class names because getScreenClass yields the name as a
        // String; a missing button gives null and fails here.
        assertEquals(MerchantReconciliationModule.class.getName(), screens.get("Merchant Reconciliation"));
        assertEquals(CCPConfigModule.class.getName(), screens.get("CCP Config"));
        assertEquals(CCPMeasurementModule.class.getName(), screens.get("CCP Measurement"));
        assertEquals(ChangeNotificationLiveModule.class.getName(), screens.get("Change Notification"));
    }
}
