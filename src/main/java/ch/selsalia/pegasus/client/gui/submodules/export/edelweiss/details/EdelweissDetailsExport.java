/*
 * Opens a popup that exports a detail report for the Edelweiss import DTO held by this tool.
 * execute configures the shared inner popup, titled with the name of the ANALYSIS_EDELWEISS_DETAIL
 * submodule. It then builds an EdelweissDetailsExportComponent for the DTO, installs it as the
 * view and centres the popup at the preferred smart-screen size. getSubModuleDefinition resolves
 * the same access constant, so the popup title and the submodule definition always share one key.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissDetailsExport extends DtoSmartExternOpenTool<EdelweissDataImportLight> {

    @Override
    public void execute(final Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(EdelweissAccess.ANALYSIS_EDELWEISS_DETAIL));
        // The component is stored in insert before setView, so the tool keeps a handle on the view
        // it shows.
        final EdelweissDetailsExportComponent widget = new EdelweissDetailsExportComponent(this.transferObject.getDto());
        this.insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                this.preferredSmartScreenPopupSize.height, this, comp);
        // Report types are requested only after the component has been placed in the popup and the
        // popup shown.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.ANALYSIS_EDELWEISS_DETAIL);
    }

}
