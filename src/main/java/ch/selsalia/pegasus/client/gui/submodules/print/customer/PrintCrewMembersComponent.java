/*
 * Builds the print popup that produces a crew members report for one customer. The constructor
 * keeps the customer node and wraps an empty CustomerReportConfiguration in its own node. When the
 * inherited print flow runs the job from getJob, loadData commits that node and fills the
 * configuration with the selected report file, the customer value and the output format. It then
 * asks the supply report service for the crew member report and hands the returned file to
 * processFile. The popup adds no filter chain, popup values or batch job, so its view holds only
 * the inherited components, placed by the inner Layout.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.customer;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.CustomerReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintCrewMembersComponent extends DefaultScrollablePrintPopup2<CustomerLight> {

    private static final long	serialVersionUID	= 1L;

    /**
     * Customer the report is printed for; getTitleValue reads its name, and loadData copies its
     * value into the configuration.
     */
    private Node<CustomerLight>	currentCustomer;
    /**
     * Node wrapping the configuration built in the constructor; loadData commits it and then reads
     * the configuration back through getValue.
     */
    private Node				configNode;

    public PrintCrewMembersComponent(Node<CustomerLight> node) {
        // Passes the report type CREW_MEMBERS and the two flags to the parent unchanged.
        super(false, true, ReportTypeE.CREW_MEMBERS);
        this.currentCustomer = node;
        // All three constructor arguments are null here; stylesheet, customer and format are set
        // in loadData just before the request is sent.
        CustomerReportConfiguration dto = new CustomerReportConfiguration(null, null, null);
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#insertElements()
     */
    @Override
    public void insertElements() {
        // Installs the inner Layout, which only places the parent's components, then lets the
        // parent create those components.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#updateConfiguration(ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration)
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        // Only forwards to the parent; this popup has no components of its own to enable or
        // disable.
        super.setEnabled(isEnabled);

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns null because the popup offers no filter criteria; updateConfiguration
        // accordingly does nothing.
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getTitleString()
     */
    @Override
    public String getTitleString() {
        return Words.CrewMembers;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getTitleValue()
     */
    @Override
    public String getTitleValue() {
        // Returns "-" when the customer name is null; otherwise the name is turned into text by
        // concatenation, so a name "Alpha" gives "Alpha".
        if (currentCustomer.getChildNamed(CustomerLight_.name).getValue() == null) {
            return "-";
        }
        return "" + currentCustomer.getChildNamed(CustomerLight_.name).getValue();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#setInnerPopUp(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2)
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the parent has received the popup.
        ip.enablePreviewButton();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array, since the report is produced by the job rather than from popup
        // values.
        return new Object[0];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, while the article contract popup returns true here.
        return false;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is whatever the inherited components need; width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ThreadSafeExecutable getJob() {
        // The job is built with this popup as its owner, and getInvoker returns the same instance.
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Reads the report the user selected in the parent popup.
                ReportFileComplete file = getSelectedReport();
                // Commits the node before its value is read, so the configuration used below is
                // the node's committed state.
                configNode.commit();
                CustomerReportConfiguration config = (CustomerReportConfiguration) configNode.getValue();
                config.setStylesheet(file);
                // Copies the customer value at the moment the job runs, not at construction time.
                config.setCustomer(currentCustomer.getValue());
                config.setFormat(getOutputFormat());

                PegasusFileComplete t = null;
                // Sends the filled configuration to the supply report service and takes the file
                // out of the returned node.
                t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .getCrewMemberReport(config).getValue();
                // Hands the generated file to the parent's processFile.
                processFile(t);

                // Returns a node holding true as the job's result; the report itself has already
                // been passed to processFile.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            /**
             * {@inheritDoc}
             * 
             * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
             */
            @Override
            public RemoteLoader getInvoker() {
                return PrintCrewMembersComponent.this;
            }

            /**
             * {@inheritDoc}
             * 
             * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getID()
             */
            @Override
            public long getID() {
                // Every job from this popup reports the same ID, 0.
                return 0;
            }

        };
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getCurrentNode()
     */
    @Override
    public Node<CustomerLight> getCurrentNode() {
        return currentCustomer;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#createBatchJob(ch.selsalia.pegasus.client.node.impls.Node,
     *      ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable)
     */
    @Override
    public BatchJob<CustomerLight> createBatchJob(Node<CustomerLight> value, ThreadSafeExecutable job) {
        // Returns null because this popup builds no batch job.
        return null;
    }

}
