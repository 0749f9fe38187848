/*
 * Opens a popup showing the change log of the three-way match held by the transfer object's node.
 * execute puts a ThreeWayMatchLogPopInsert into the shared InnerPopUp2 and shows it centred. The
 * popup title and getSubModuleDefinition both use the INFO_THREE_WAY_MATCH_CHANGELOG constant, so
 * the title always matches the access definition of this tool.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.twm;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.ThreeWayMatchLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ThreeWayMatchAccess;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;

import java.awt.Component;

public class ThreeWayMatchChangelog extends DtoSmartExternOpenTool<ThreeWayMatchLight> {

    @SuppressWarnings("unchecked")
    @Override
    public void execute(final Component comp) {
        // The log insert is built for the node currently selected in the tool, not for a copy of
        // its value.
        Node<ThreeWayMatchLight> currentNode = this.transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(ThreeWayMatchAccess.INFO_THREE_WAY_MATCH_CHANGELOG));
        ThreeWayMatchLogPopInsert r = new ThreeWayMatchLogPopInsert(currentNode);
        setView(r, pop);
        // Shows the popup at a fixed 400 by 400 size, centred on the screen, with this tool as its
        // owner.
        pop.showPopUpWithinScreenMiddle(400, 400, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ThreeWayMatchAccess.getSubModuleDefinition(ThreeWayMatchAccess.INFO_THREE_WAY_MATCH_CHANGELOG);
    }

}
