/*
 * Opens the product daily-ops plan popup, starting on the first day of the day period in the
 * tool's current filtered search configuration, or on today when there is none. After the popup is
 * shown, the component is told to load its report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.productsdailyops;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.sql.Date;
import java.util.Calendar;

public class PrintProductDailyOpsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Calendar cal = TimeUtil.createCalendar();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // The tool passes itself to showPopup as the source of the filtered configuration.
        showPopup(comp, this);
    }

    private void showPopup(Component comp, PrintProductDailyOpsReport printDailyOpsReport) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN));
        // The start date comes from the filtered configuration's day period, and each null step
        // along the way falls through to the fallback.
        Date startDate = null;
        if (printDailyOpsReport != null) {
            if (printDailyOpsReport.getFilteredConfig() != null) {
                // The filtered configuration is cast to FlightSearchConfiguration, so any other
                // configuration type would throw a ClassCastException here.
                PeriodComplete dayPeriod = ((FlightSearchConfiguration) printDailyOpsReport.getFilteredConfig()).getDayPeriod();
                if (dayPeriod != null) {
                    startDate = dayPeriod.getStartDate();
                }
            }
        }
        // When there is no filter, no day period or no start date, the current moment is used.
        if (startDate == null) {
            startDate=new Date(System.currentTimeMillis());
        }
        PrintProductDailyOpsComponent<FlightLight> widget = new PrintProductDailyOpsComponent<FlightLight>(startDate, false);
        // The widget is stored in insert before setView attaches it to the popup.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRODUCT_DAILY_OPS_PLAN);
    }

}
