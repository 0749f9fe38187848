/*
 * Opens the master-data export as a popup. execute wraps the current submodule provider in an
 * export insert, stores it as this tool's insert and view, and shows the popup in the middle of
 * the screen. getSubModuleDefinition ties the tool to the master-data analysis export access
 * definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.masterdata;

import ch.selsalia.pegasus.client.gui.hud.externopentool.MasterdataSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.MasterDataSubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MasterDataAccess;

import java.awt.Component;

public class MasterDataAnalysis extends MasterdataSmartExternOpenTool<AMasterDataComplete> {

    @Override
    public void execute(Component comp) {
        MasterDataSubModuleProvider<AMasterDataComplete> prov = getSubModuleProvider();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // The popup title comes from the same access constant that getSubModuleDefinition uses, so
        // the title and the right definition stay matched.
        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(MasterDataAccess.ANALYSIS_MASTER_DATA_EXPORT));
        MasterDataAnalysisComponent<AMasterDataComplete> r = new MasterDataAnalysisComponent<AMasterDataComplete>(prov);
        this.insert = r;
        setView(r, pop);
        // The popup is shown at a fixed size of 300 by 50.
        pop.showPopUpWithinScreenMiddle(300, 50, this, comp);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return MasterDataAccess.getSubModuleDefinition(MasterDataAccess.ANALYSIS_MASTER_DATA_EXPORT);
    }

}
