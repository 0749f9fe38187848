package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.modules.changenotification.ChangeNotificationLiveModule;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.ModuleDefinitionToolkit;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MerchantReconciliationHUDTest {

    @Test
    void merchantReconciliationAndTheChangeNotificationLiveScreenAreModulesWithAScreen() {
        List<String> modules = ModuleDefinitionToolkit.getModules().stream().map(ModuleDefinitionComplete::getInvokingName)
                .collect(Collectors.toList());
        assertTrue(modules.contains("merchant_reconciliation"));
        assertTrue(modules.contains("change_notification"));
        assertEquals(AppModules.MerchantReconciliation, HUDToolkit.getScreenType4Invoker("merchant_reconciliation"));
        assertEquals(MerchantReconciliationModule.class.getName(), HUDToolkit.getScreenClassForInvoker("merchant_reconciliation"));
        assertEquals(ChangeNotificationLiveModule.class.getName(), HUDToolkit.getScreenClassForInvoker("change_notification"));
    }
}
