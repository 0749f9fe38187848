/*
 * Opens a popup that exports the article halal certification report for the flight held by this
 * tool. execute sets up the shared inner popup, titled with the
 * EXPORT_ARTICLE_HALAL_CERTIFICATIONS submodule name. It then creates the export component for the
 * flight DTO, keeps it in insert, installs it as the view, centres the popup at the preferred
 * smart-screen size and loads report types. getSubModuleDefinition uses the same constant as the
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.articlehalalcertification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;

import java.awt.Component;

public class ExportFlightArticleHalalCertificationReport extends DtoSmartExternOpenTool<FlightLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(AFlightAccess.EXPORT_ARTICLE_HALAL_CERTIFICATIONS));
        // The component receives the flight from the transfer object and is stored in insert
        // before it becomes the popup's view.
        ExportFlightArticleHalalCertificationComponent r = new ExportFlightArticleHalalCertificationComponent(this.transferObject.getDto());
        this.insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are loaded last, after the popup is displayed.
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return AFlightAccess.getSubModuleDefinition(AFlightAccess.EXPORT_ARTICLE_HALAL_CERTIFICATIONS);
    }
}
