/*
 * Launches the packaging validation tied to the ANALYSIS_ARTICLE_PACKAGING2 sub-module. execute
 * titles an InnerPopUp2 from that constant, installs the AnalysisValidatePackagingComponent from
 * this package (there is no import of the conversion one) as both the tool's insert and the popup
 * view, shows it centred, and then loads report types. getSubModuleDefinition uses the same
 * constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.validation.conversion_new;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;

public class AnalysisValidatePackagingReport_new extends AnalysisSmartExternalOpenTool<BasicArticleLight> {

	@Override
	public void execute(Component comp) {
		InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
		pop.setAttributes(null, true, true,
				AppModulesUtils.getSubModuleName(BasicArticleAccess.ANALYSIS_ARTICLE_PACKAGING2));
		AnalysisValidatePackagingComponent widget = new AnalysisValidatePackagingComponent(this);
		this.insert = widget;
		setView(widget, pop);
		pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
				comp, PopupType.NORMAL);
		// Report types are loaded only after the view is set and the popup is shown.
		widget.loadReportTypes();
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return BasicArticleAccess.getSubModuleDefinition(BasicArticleAccess.ANALYSIS_ARTICLE_PACKAGING2);
	}

}
