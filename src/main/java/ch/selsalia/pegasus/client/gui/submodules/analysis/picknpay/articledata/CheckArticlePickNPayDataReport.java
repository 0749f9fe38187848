/*
 * Launches the article master data check. execute creates a CheckArticlePickNPayDataComponent
 * bound to this tool, registers it as insert and view, and shows the popup centred at a fixed
 * size. The ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA key both titles the popup and supplies the
 * submodule definition.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.picknpay.articledata;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PickNPayAccess;

import java.awt.Component;

@SuppressWarnings("serial")
public class CheckArticlePickNPayDataReport extends AnalysisSmartExternalOpenTool<PickNPayTransferComplete> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// The invoking component is passed as the popup's parent.
		pop.setAttributes(comp, true, true,
				AppModulesUtils.getSubModuleName(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA));
		CheckArticlePickNPayDataComponent r = new CheckArticlePickNPayDataComponent(this);
		this.insert = r;
		this.setView(r, pop);
		// The size is fixed at 400 by 150 rather than taken from preferredSmartScreenPopupSize.
		pop.showPopUpWithinScreenMiddle(400, 150, this, comp);
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return PickNPayAccess.getSubModuleDefinition(PickNPayAccess.ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA);
	}

}
