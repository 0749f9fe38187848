/*
 * Opens the internal consumption details export in a popup. execute titles the shared popup with
 * the sub-module name of EXPORT_INTERNAL_CONSUMPTION_DETAILS and builds the articles component
 * bound to this tool. It records that component as the insert, installs it as the view and shows
 * the popup centred at the preferred size with PopupType.NORMAL. getSubModuleDefinition returns
 * the definition for the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.internalconsumption.articles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;

import java.awt.Component;

public class AnalysisInternalConsumptionArticlesReport extends AnalysisSmartExternalOpenTool<InternalConsumptionLight> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Component comp) {
        InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        // As in the flight usage tool, null is passed as the first attribute, and comp is used
        // only when showing the popup.
        pop.setAttributes(null, true, true,
                AppModulesUtils.getSubModuleName(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS));
        AnalysisInternalConsumptionArticlesComponent widget = new AnalysisInternalConsumptionArticlesComponent(this);
        // The insert is set before setView so that it already refers to the new component when the
        // popup is shown.
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height, this,
                comp, PopupType.NORMAL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return InternalConsumptionAccess
                .getSubModuleDefinition(InternalConsumptionAccess.EXPORT_INTERNAL_CONSUMPTION_DETAILS);
    }

}
