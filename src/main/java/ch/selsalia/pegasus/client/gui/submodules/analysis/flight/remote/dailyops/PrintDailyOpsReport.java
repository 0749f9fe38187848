/*
 * Opens the daily operations plan popup for flights, seeded with the start date of the filtered
 * day period. execute hands off to showPopup, which builds a PrintDailyOpsComponent from that date
 * with the flag false, where PrintDailyOpsDayTimeReport passes true. The widget becomes the insert
 * and the view, and the popup is shown as a normal popup centred at the preferred size. After that
 * the widget loads its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dailyops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.util.Calendar;

public class PrintDailyOpsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Calendar cal = TimeUtil.createCalendar();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        showPopup(comp, this);
    }

    /**
     * Called only from execute, with this as the argument. The filtered configuration must be a
     * FlightSearchConfiguration whose day period is set, or building the widget throws.
     */
    private void showPopup(Component comp, final PrintDailyOpsReport printDailyOpsReport) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN));
        PrintDailyOpsComponent<FlightLight> widget = new PrintDailyOpsComponent<FlightLight>(
                ((FlightSearchConfiguration) printDailyOpsReport.getFilteredConfig()).getDayPeriod()
                        .getStartDate(), false);
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Runs after the popup is shown, so the widget already sits in the visible popup when its
        // report types load.
        widget.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Same access entry as the day-time variant, so both tools resolve to one sub-module
        // definition.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN);
    }
}
