/*
 * Launches the production-sheet print popup for a job DTO. execute wraps the transferred DTO in a
 * proxy node, builds a PrintProductionSheetComponent around it, records it as insert, sets it as
 * the popup's view and shows the popup centred, then loads report types. The main frame is only
 * stored and returned through its getter and setter. getSubModuleDefinition ties the tool to the
 * print-production-sheets access right.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.jobs.recipe;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.DtoSmartExternOpenTool;
import ch.selsalia.pegasus.client.gui.modules.AppModulesUtils;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.JobAccess;

import java.awt.Component;

public class PrintProductionSheetReport extends DtoSmartExternOpenTool<JobComplete> implements RemoteLoader {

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
        // Unlike the invoice tool, this one has no null check on comp, so the popup attributes get
        // null as their first argument while comp is still passed when showing.
        pop.setAttributes(null, true, true, AppModulesUtils.getSubModuleName(JobAccess.PRINT_PRODUCTION_SHEETS));
        pop.disablePreviewButton();

        // The DTO is cast to JobComplete, so a transferred DTO of any other type throws
        // ClassCastException here.
        ProxyNode<JobComplete> node = new DTOProxyNode<JobComplete>(transferObject.getDto());
        PrintProductionSheetComponent widget = new PrintProductionSheetComponent(node);
        insert = widget;
        setView(widget, pop);
        pop.showPopUpWithinScreenMiddle(preferredSmartScreenPopupSize.width, preferredSmartScreenPopupSize.height,
                this, comp, PopupType.NORMAL);

        // Report types load only once the popup is visible with the widget as its view.
        widget.loadReportTypes();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return JobAccess.getSubModuleDefinition(JobAccess.PRINT_PRODUCTION_SHEETS);
    }

}
