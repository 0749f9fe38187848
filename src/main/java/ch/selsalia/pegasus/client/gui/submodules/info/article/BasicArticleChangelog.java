/*
 * Shows the change log of the BasicArticleLight node carried by the transfer object in a 400 by
 * 400 popup. execute titles a fresh InnerPopUp2 with the INFO_ARTICLE_CHANGELOG submodule name and
 * builds a BasicArticleLogPopInsert for the node. It sets that insert as the view and shows the
 * popup centered as PopupType.NORMAL. getSubModuleDefinition returns the definition for the same
 * key.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.article;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.log.BasicArticleLogPopInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class BasicArticleChangelog extends DtoSmartExternOpenTool<BasicArticleLight> {

    @Override
    public void execute(Component comp) {
        Node<BasicArticleLight> currentNode = transferObject.getNode();

        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true, AppModulesUtils.getSubModuleName(BasicArticleAccess.INFO_ARTICLE_CHANGELOG));

        // Unlike in the export tools, the insert is only passed to setView and is not stored in
        // the insert field.
        BasicArticleLogPopInsert r = new BasicArticleLogPopInsert(currentNode);

        setView(r, pop);
        int w = 400;
        int h = 400;
        pop.showPopUpWithinScreenMiddle(w, h, this, comp, PopupType.NORMAL);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.INFO_ARTICLE_CHANGELOG);
    }

}
