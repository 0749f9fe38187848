/*
 * Asks HUDToolkit.getScreenClassForInvoker for the screen class of three access constants and
 * compares the fully qualified names as strings. The measurement and spot-check exports have to
 * resolve to two different export classes.
 */
package ch.selsalia.pegasus.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import org.junit.jupiter.api.Test;

class HUDToolkitSubModuleTest {

    @Test
    void measurementAndSpotCheckExportsOpenTheirOwnTools() {
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.export.quality.ccp.ExportCCP0102MeasurementReport",
                HUDToolkit.getScreenClassForInvoker(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS));
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.export.spotcheck.ccp0102.ExportCCP0102SpotCheckReport",
                HUDToolkit.getScreenClassForInvoker(CCP0102SpotCheckAccess.EXPORT_SPOT_CHECK));
    }

    @Test
    void dailyOpsPlanWithTimeOpensTheDayTimeReport() {
        // The daily ops plan with time has to open the day-time report.
        assertEquals("ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dailyops.PrintDailyOpsDayTimeReport",
                HUDToolkit.getScreenClassForInvoker(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN_WITH_TIME));
    }
}
