/*
 * Opens the kitchen daily operations plan print dialog in a centred popup. The start date comes
 * from the analysis's filtered search configuration, and the report types are loaded into the
 * widget once it is on screen. The access-rights definition for this submodule comes from
 * getSubModuleDefinition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.kitchenops;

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

public class PrintKitchenDailyOpsReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        Calendar cal = TimeUtil.createCalendar();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        showPopup(comp, this);
    }

    /**
     * The start date is read from the filtered config cast to FlightSearchConfiguration, so any
     * other configuration type would throw a ClassCastException here.
     */
    private void showPopup(final Component comp, final PrintKitchenDailyOpsReport report) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_KITCHEN_DAILY_OPS_PLAN));
        PrintKitchenDailyOpsComponent<FlightLight> widget = new PrintKitchenDailyOpsComponent<FlightLight>(
                ((FlightSearchConfiguration) (report).getFilteredConfig()).getDayPeriod().getStartDate(), false);
        // The widget is registered as insert and view before the popup is shown.
        this.insert = widget;
        this.setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);
        // Report types are loaded only after the popup has been shown, so this is the last step of
        // showPopup.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_KITCHEN_DAILY_OPS_PLAN);
    }

}
