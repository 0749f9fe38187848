/*
 * Opens the kanban card print popup for the transfer object's article DTO, titled with the
 * PRINT_ARTICLE_STORE_POSITION_CARD submodule name, and reports that same submodule's definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.kanban;

import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class PrintKanbanCardReport extends DtoSmartExternOpenTool<BasicArticleLight> {
	
	
	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.PRINT_ARTICLE_STORE_POSITION_CARD));
		// The component receives the DTO itself rather than its node, and is not stored in the
		// insert field.
		PrintKanbanCardComponent r = new PrintKanbanCardComponent(this.transferObject.getDto());
		setView(r, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
				this, comp);
		// Report types are loaded after the popup is shown; the job's stylesheet later comes from
		// that list's selection.
		r.loadReportTypes();
	}
	
	
	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.PRINT_ARTICLE_STORE_POSITION_CARD);
	}
	
}
