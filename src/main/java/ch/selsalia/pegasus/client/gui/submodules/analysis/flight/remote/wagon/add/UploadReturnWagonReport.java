/*
 * Opens the return-wagon upload form in a popup centred on screen, titled with the submodule name
 * for the add-return-wagon access right. execute creates the form component, stores it in insert
 * and sets it as the view before showing the popup. After showing, it hides the OK button and
 * turns the preview button into an OK-styled button labelled Save.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.wagon.add;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;

import java.awt.Component;

public class UploadReturnWagonReport extends AnalysisSmartExternalOpenTool<FlightLight> {

    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();

        pop.setAttributes(comp, true, true,
                AppModulesUtils.getSubModuleName(FlightAccess.ANALYSIS_ADD_RETURN_WAGON));
        UploadReturnWagonComponent r = new UploadReturnWagonComponent(this);

        insert = r;

        setView(r, pop);

        pop.showPopUpWithinScreenMiddle(
                preferredSmartScreenPopupSize.width,
                preferredSmartScreenPopupSize.height,
                this, comp);

        // The buttons are changed only after the popup is shown, leaving the Save-labelled preview
        // button as the only confirm action.
        pop.hideOkButton();
        pop.enablePreviewButton("Save", TextButton.BUTTON_TYPES.OK);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        // The same access constant is used for the popup title, so the title and the submodule
        // definition always refer to the same right.
        return FlightAccess.getSubModuleDefinition(FlightAccess.ANALYSIS_ADD_RETURN_WAGON);
    }
}
