/*
 * Returns a per-customer value from CustomerLight when it is set, otherwise the default
 * fast-cooling duration from the quality settings.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.utils;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;

public class CCP0102Util {

    public static Double getFastCoolingDuration(final QualitySettingsComplete qs,
            final CustomerLight customerLight) {
        // A null customer, or a customer without its own value, falls back to the default.
        if (customerLight != null && customerLight.getChillTemperatureAtCCP0102Time() != null) {
            return customerLight.getChillTemperatureAtCCP0102Time();
        }
        return qs.getDefaultFastCoolingDuration();
    }
}
