/*
 * Launches the charge packaging validation. execute opens an InnerPopUp2 titled from the
 * ANALYSIS_CHARGE_PACKAGING sub-module, installs an AnalysisValidateChargesComponent as both the
 * tool's insert and the popup view, and shows it centred at the preferred smart-screen size.
 * Report types are loaded last. getSubModuleDefinition uses the same constant as the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.charges;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisValidateChargesReport extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		// Null is passed as the first argument here, where the transition tool passes the calling
		// component; comp still goes to showPopUpWithinScreenMiddle.
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_CHARGE_PACKAGING));
		AnalysisValidateChargesComponent widget = new AnalysisValidateChargesComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types are loaded only after the view is set and the popup is shown.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_CHARGE_PACKAGING);
	}

}
