/*
 * Opens the incident sheet export in an inner popup. execute takes the inner popup from
 * InnerPopUp2.getInnerPopUp and titles it with the sub-module name for the incident sheet access
 * key. It then builds an ExportIncidentLogComponent from the DTO in transferObject, keeps it in
 * insert, attaches it with setView and shows it centred at the preferred smart screen size.
 * loadReportTypes runs only once the popup is visible. getSubModuleDefinition uses the same key as
 * the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.incident;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;

import java.awt.Component;

public class ExportIncidentLogReport extends DtoSmartExternOpenTool<IncidentLogLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(IncidentLogAccess.EXPORT_INCIDENT_SHEET));
        ExportIncidentLogComponent r = new ExportIncidentLogComponent(transferObject.getDto());
        insert = r;
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp);
        r.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return IncidentLogAccess
                .getSubModuleDefinition(IncidentLogAccess.EXPORT_INCIDENT_SHEET);
    }

}
