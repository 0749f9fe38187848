/*
 * Opens the allergen info sheet tool for flights in a popup. execute picks the report variant from
 * the system settings and creates the options component. It installs the component as this tool's
 * insert and view, shows the popup centred on screen, and only then asks the component to load its
 * report types.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printallais;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Component;

public class AnalysisPrintAllFlightAISReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_FLIGHT_PRINT_AIS_SHEETS));
        // The image variant is used only when the flight catalog settings exist and have show
        // images set; missing catalog settings select the variant without images.
        ReportTypeE reportType = showImage(NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue()) ? ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHIMAGE
                : ReportTypeE.FLIGHT_ALLERGEN_DETAILS_SHEET_WITHOUTIMAGE;

        AnalysisPrintAllFlightAISComponent widget = new AnalysisPrintAllFlightAISComponent(this, reportType);
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp, PopupType.NORMAL);
        // This is called after the popup is shown, so the widget is already placed in its view
        // when report types are loaded.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_FLIGHT_PRINT_AIS_SHEETS);
    }

    /**
     * Public and static so the image decision can be made from the system settings alone. It
     * returns false when no flight catalog settings are present.
     */
    public static boolean showImage(final SystemSettingsComplete settings) {
        return settings.getFlightCatalogSettings() != null ? settings.getFlightCatalogSettings().getShowImages()
                .booleanValue() : false;
    }

}
