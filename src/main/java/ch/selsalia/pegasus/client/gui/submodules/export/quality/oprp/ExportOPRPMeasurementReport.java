/*
 * Opens the OPRP measurement export popup for the DTO held by the tool's transfer object. execute
 * gets an inner popup and titles it with the submodule name of the measurement-details export. It
 * then builds the component, stores it both as the insert and as the view, and shows the popup
 * centred at the preferred smart-screen size. Only after the popup is shown are the report types
 * loaded. getSubModuleDefinition answers with the definition for the same access key used for the
 * title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.oprp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;

import java.awt.Component;

public class ExportOPRPMeasurementReport extends DtoSmartExternOpenTool<OPRP05MeasurementLight> {

    @Override
    public void execute(Component comp) {
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                        AppModulesUtils.getSubModuleName(OPRP05MeasurementAccess.EXPORT_OPRP_MEASUREMENT_DETAILS));
        // The component receives the DTO itself, not a node, and builds its own node whenever one
        // is requested.
        ExportOPRPMeasurementComponent r = new ExportOPRPMeasurementComponent(transferObject.getDto());
        this.insert = r;
        this.setView(r, pop);
        pop.showPopUpWithinScreenMiddle(this.preferredSmartScreenPopupSize.width,
                        this.preferredSmartScreenPopupSize.height, this, comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return OPRP05MeasurementAccess.getSubModuleDefinition(OPRP05MeasurementAccess.EXPORT_OPRP_MEASUREMENT_DETAILS);
    }

}
