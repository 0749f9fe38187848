/*
 * Opens the CCP0102 measurement details export in an inner popup. execute takes the inner popup
 * from InnerPopUp2.getInnerPopUp and titles it with the sub-module name for the measurement
 * details export access key. It then wraps the DTO held in transferObject in an
 * ExportCCP0102MeasurementComponent, stores that in insert, attaches it with setView and shows it
 * centred on screen at the preferred smart screen size. loadReportTypes is called only after the
 * popup is shown. getSubModuleDefinition uses the same access key as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.ccp;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;

import java.awt.Component;

public class ExportCCP0102MeasurementReport extends DtoSmartExternOpenTool<CCP0102MeasurementLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS));
        ExportCCP0102MeasurementComponent r = new ExportCCP0102MeasurementComponent(transferObject.getDto());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return CCP0102MeasurementAccess
                .getSubModuleDefinition(CCP0102MeasurementAccess.EXPORT_CCP_MEASUREMENT_DETAILS);
    }

}
