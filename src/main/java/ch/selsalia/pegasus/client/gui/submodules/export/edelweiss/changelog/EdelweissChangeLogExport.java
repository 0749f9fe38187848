/*
 * Opens the Edelweiss change-log export popup for the DTO held in transferObject and names the
 * submodule definition. Both the popup name and the definition are keyed by
 * EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.changelog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EdelweissAccess;

import java.awt.Component;

public class EdelweissChangeLogExport extends DtoSmartExternOpenTool<EdelweissDataImportLight> {

    @Override
    @SuppressWarnings({ "cast", "unchecked" })
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG));
        // The DTO from transferObject is cast to EdelweissDataImportLight, which is what the
        // @SuppressWarnings on the method covers.
        EdelweissChangeLogExportComponent widget = new EdelweissChangeLogExportComponent((EdelweissDataImportLight) transferObject.getDto());
        // Stored in insert before setView, so the tool holds the same component that is placed in
        // the popup.
        this.insert = widget;
        setView(widget, pop);
        // Centres the popup at preferredSmartScreenPopupSize, and loadReportTypes runs only after
        // the popup is shown.
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this, comp);
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return EdelweissAccess.getSubModuleDefinition(EdelweissAccess.EXPORT_EDELWEISS_CHANGELOG);

    }

}
