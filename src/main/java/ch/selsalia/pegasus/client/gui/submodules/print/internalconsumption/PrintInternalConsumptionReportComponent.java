/*
 * A print popup that turns one internal consumption into a delivery slip. The constructor keeps
 * the consumption node and passes report type INTERNAL_CONSUMPTION to the base print popup, which
 * supplies the report selection. getJob builds the background task that sends the consumption and
 * the selected report file to the supply report service. The task hands the returned file to
 * processFile and answers with a Boolean node. No filter chain, batch job, current node or popup
 * values are used, so those hooks return null or an empty array.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.internalconsumption;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintInternalConsumptionReportComponent extends
DefaultScrollablePrintPopup2<InternalConsumptionLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Consumption to print; its value gives the title text and is the DTO sent to the report
     * service.
     */
    private Node<InternalConsumptionLight> node;

    public PrintInternalConsumptionReportComponent(Node<InternalConsumptionLight> node) {
        // The two false flags go to the base popup unchanged, together with the report type this
        // popup prints.
        super(false, false, ReportTypeE.INTERNAL_CONSUMPTION);
        this.node = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // nothing to do
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public void insertElements() {
        // The layout is set before createComponents so the inherited components are placed by the
        // inner Layout below.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Print + " " + Words.DeliverySlip;
    }

    public String getTitleString() {
        return Words.InternalConsumption;
    }

    public String getTitleValue() {
        return this.node.getValue().getDescription();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Adds the preview button on top of whatever the base popup sets up.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so the user has to use the popup's buttons.
        return false;
    }

    /**
     * Only stacks the inherited components: preferred width is fixed at 250 and height is their
     * height plus one border.
     */
    private class Layout extends DefaultLayout {

        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The report file comes from the selection held by the base popup and is sent
                // together with the consumption DTO.
                ReportFileComplete file = getSelectedReport();
                SupplyReportServiceManager man = ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class);
                // The service result is unwrapped with getValue to get the generated file.
                PegasusFileComplete t = man.createInternalConsumptionDeliverySlip(
                        PrintInternalConsumptionReportComponent.this.node.getValue(), file).getValue();
                // The generated file is handed to the base class; the Boolean node that follows
                // only reports success to the loader.
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintInternalConsumptionReportComponent.this;
            }

            @Override
            public long getID() {
                // Always reports 0 as the job ID.
                return 0L;
            }
        };
    }

    @Override
    public Node<InternalConsumptionLight> getCurrentNode() {
        return null;
    }

    @Override
    public BatchJob<InternalConsumptionLight> createBatchJob(Node<InternalConsumptionLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

}
