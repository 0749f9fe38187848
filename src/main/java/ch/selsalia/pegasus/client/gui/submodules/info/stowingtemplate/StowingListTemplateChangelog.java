/*
 * Opens a changelog popup for the stowing list template node held by the tool's transfer object.
 * execute titles the shared inner popup with the stowing template changelog submodule name and
 * wraps the node in a StowingListTemplateLogPopInsert. It sets that insert as the popup's view and
 * shows it centered. getSubModuleDefinition returns the definition for the same access constant
 * used for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.stowingtemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.StowingListTemplateLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;

import java.awt.Component;

public class StowingListTemplateChangelog extends DtoSmartExternOpenTool<StowingListTemplateLight> {

    @Override
    public void execute(final Component comp) {
        Node<StowingListTemplateLight> currentNode = super.transferObject.getNode();
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(comp, true, true, AppModulesUtils
            .getSubModuleName(StowingListAccess.INFO_STOWING_TEMPLATE_CHANGELOG));
        StowingListTemplateLogPopInsert r = new StowingListTemplateLogPopInsert(currentNode);
        setView(r, pop);
        // The size is fixed at 400 by 400 and does not depend on the preferred popup size, and the
        // popup is shown as a NORMAL type.
        pop.showPopUpWithinScreenMiddle(400, 400, StowingListTemplateChangelog.this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return StowingListAccess.getSubModuleDefinition(StowingListAccess.INFO_STOWING_TEMPLATE_CHANGELOG);
    }

}
