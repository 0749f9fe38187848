/*
 * Opens the recipe-cards print popup for the measurement DTO carried by the transfer object. It
 * wraps the DTO in a proxy node, builds a PrintCCP0102RecipesComponent on it, places that in a
 * popup centred on screen and then starts loading the report types. The job result comes back
 * through remoteObjectLoaded, which passes it to the component and then sets the popup's buttons.
 * Access rights come from the recipe-cards sheet definition in CCP0102MeasurementAccess.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.recipe;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;

import java.awt.Component;

public class PrintCCP0102RecipesReport extends DtoSmartExternOpenTool<CCP0102MeasurementLight> implements RemoteLoader {

    /**
     * Set through setMainFrame and only returned by getMainFrame.
     */
    private MainFrame mainFrame;

    @Override
    public MainFrame getMainFrame() {
	return mainFrame;
    }

    @Override
    public void setMainFrame(MainFrame mainFrame) {
	this.mainFrame = mainFrame;
    }

    @Override
    public void execute(Component comp) {
	InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
	// The popup title is the sub-module name of the recipe-cards sheet.
	pop.setAttributes(null, true, true,
		AppModulesUtils.getSubModuleName(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET));
	pop.disablePreviewButton();
	// The DTO is wrapped in a proxy node, which is the node the component reads for its title and
	// its id.
	ProxyNode<CCP0102MeasurementLight> node = new DTOProxyNode<>(transferObject.getDto());
	PrintCCP0102RecipesComponent widget = new PrintCCP0102RecipesComponent(node);
	// Kept in insert so that remoteObjectLoaded can forward results to this widget.
	insert = widget;
	setView(widget, pop);
	pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
		comp, PopupType.NORMAL);
	// Report types are loaded only after the popup is on screen.
	widget.loadReportTypes();
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	// After the component handles the result, Cancel is disabled and OK is enabled.
	insert.remoteObjectLoaded(node);
	insert.getInnerPopUp().enableCancelButton(false);
	insert.getInnerPopUp().enableOKButton(true);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
	return CCP0102MeasurementAccess.getSubModuleDefinition(CCP0102MeasurementAccess.PRINT_CCP_MEASUREMENT_RECIPE_CARDS_SHEET);
    }

}
