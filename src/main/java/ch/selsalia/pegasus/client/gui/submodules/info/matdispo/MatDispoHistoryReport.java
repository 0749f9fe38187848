/*
 * Opens the material-disposition history as a 400 by 400 popup centred on screen, titled with the
 * submodule name and filled with a new MatDispoHistoryComponent, which starts its own data load.
 * No transfer object is read, so the tool works without a selected record.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoAccess;

import java.awt.Component;

public class MatDispoHistoryReport extends DtoSmartExternOpenTool<ADTO> {

    @Override
    public void execute(final Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY));
        MatDispoHistoryComponent r = new MatDispoHistoryComponent();
        setView(r, pop);
        pop.showPopUpWithinScreenMiddle(400, 400, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // Ties this tool to the history submodule definition in MatDispoAccess.
        return MatDispoAccess.getSubModuleDefinition(MatDispoAccess.INFO_MATERIAL_DISPOSITION_HISTORY);
    }
}
