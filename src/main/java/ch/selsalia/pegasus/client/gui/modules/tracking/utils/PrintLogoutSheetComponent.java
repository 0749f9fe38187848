/*
 * Popup view for printing the logout label sheet: it passes the logout label report type to its
 * print popup superclass and supplies the print job. When the job runs, loadData asks the label
 * report service to build a sheet for the selected report, hands the returned file to processFile
 * and returns a node holding true. It declares no controls or filters of its own, so its layout
 * and validation defer to the inherited components.
 */
package ch.selsalia.pegasus.client.gui.modules.tracking.utils;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintLogoutSheetComponent extends DefaultScrollablePrintPopup2<StowingListTemplateComplete> implements
        ButtonListener {

    private static final long serialVersionUID = 1L;


    public PrintLogoutSheetComponent() {
        // Fixes the report type to logout label for the inherited print handling.
        super(true, false, false, false, ReportTypeE.LOGOUT_LABEL);
    }

    @Override
    public void insertElements() {
        // The layout is set before createComponents so the inherited components created there are
        // placed by Layout.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);


    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // No filters are added, so the configuration stays empty.
        FilterChainConfiguration conf = new FilterChainConfiguration();


        return conf;
    }

    @Override
    public String getTitleString() {
        return Words.LOGOUT_SHEET;
    }


    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);

        // Stores the popup through the superclass first, then turns on that popup's preview button
        // for this view.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns a two-element array whose entries are both null, whatever action closed the
        // popup.
        Object[] o = new Object[2];

        return o;
    }



    @Override
    public java.util.List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();

        return focusList;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        boolean b = super.isInnerComponent(c);
        if (b) {
            return true;
        }


        return false;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            PrintLogoutSheetComponent.this.layoutInheritedComponents(parent);

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {


            // Height is the inherited components' height plus one border, and width is just two
            // borders; with border 10 and an inherited height of 200, the preferred size is 20 by
            // 210.
            int h = PrintLogoutSheetComponent.this.getInheritedComponentsHeight();
            h += PrintLogoutSheetComponent.this.border;

            int w = 2 * PrintLogoutSheetComponent.this.border;

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();


        // popup is null until an inner popup has been set, so the focus cycle is rebuilt only once
        // the view is attached, taking in the newly added components.
        if (this.popup != null) {

            this.popup.createFocusCycle();
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();



    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Copies the superclass results into a new list and treats null as empty, so the caller
        // always gets a non-null list.
        List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
        List<ScreenValidationObject> a = super.validateBeforePrint();
        if (a != null) {
            l.addAll(a);
        }


        return l;
    }

    @Override
    public BatchJob<StowingListTemplateComplete> createBatchJob(Node<StowingListTemplateComplete> value,
            ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public ThreadSafeExecutable getJob() {


        // The returned Node<Boolean> only signals completion; the generated file itself is handled
        // by processFile before the node is returned.
        return new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {

                // The sheet is built on the server side for the report currently selected in this
                // popup.
                PegasusFileComplete t =
                        ServiceManagerRegistry.getService(LabelReportServiceManager.class)
                                .createLogoutLabelSheet(PrintLogoutSheetComponent.this.getSelectedReport());
                PrintLogoutSheetComponent.this.processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintLogoutSheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job created by this view reports the ID 0.
                return 0L;
            }
        };
    }

    @Override
    public String getTitleValue() {
        return Words.PRINT_LOGOUT_LABEL_SHEET;
    }

    @Override
    public Node<StowingListTemplateComplete> getCurrentNode() {

        return null;
    }

}
