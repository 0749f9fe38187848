/*
 * Opens the daily operations plan popup for flights, starting from the day chosen in the current
 * filter. execute hands off to showPopup, which reads the start date of the filtered
 * FlightSearchConfiguration's day period and builds a PrintDailyOpsComponent from it with the flag
 * true. showPopup then shows the popup and only afterwards has the widget load its report types.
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

public class PrintDailyOpsDayTimeReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Calendar cal = TimeUtil.createCalendar();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR, 0);

        showPopup(comp, this);
    }

    /**
     * The one call passes this, so the filtered configuration comes from this tool. It must be a
     * FlightSearchConfiguration or the cast throws, and a null day period fails at getStartDate.
     */
    private void showPopup(Component comp, final PrintDailyOpsDayTimeReport printDailyOpsReport) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup gets no parent here; comp is passed only when the popup is shown.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN));
        PrintDailyOpsComponent<FlightLight> widget = new PrintDailyOpsComponent<FlightLight>(
                ((FlightSearchConfiguration) printDailyOpsReport.getFilteredConfig()).getDayPeriod()
                        .getStartDate(), true);
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        widget.loadReportTypes();

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Shares the daily-ops-plan access entry with PrintDailyOpsReport.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_DAILY_OPS_PLAN);
    }
}
