/*
 * Builds the print popup that produces the report for one article price contract. Unlike the crew
 * members popup, it keeps no configuration node. On each run, loadData in the job from getJob
 * builds a new SingleDTOReportConfiguration fixed to the article contract type and PDF, and fills
 * it with the selected report file, the contract as its DTO, and titles. It then asks the generic
 * report service to create the report and passes the file to processFile. Filter chain, popup
 * values and batch job are not used, so the view holds only the inherited components, arranged by
 * the inner Layout.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.dayprice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintArticleContractComponent extends DefaultScrollablePrintPopup2<ArticlePriceContractLight> {

    private static final long			serialVersionUID	= 1L;

    /**
     * Contract node that supplies the title value, the report DTO and the title text.
     */
    private Node<ArticlePriceContractLight>	currentContract;

    public PrintArticleContractComponent(Node<ArticlePriceContractLight> currentNode) {
        // Passes the report type ARTICLE_CONTRACT to the parent; the second flag is false here,
        // while the crew members popup passes true.
        super(false, false, ReportTypeE.ARTICLE_CONTRACT);
        this.currentContract = currentNode;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#updateConfiguration(ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration)
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#insertElements()
     */
    @Override
    public void insertElements() {
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#removeInheritedComponents()
     */
    @Override
    public void removeInheritedComponents() {
        // Only delegates to the parent.
        super.removeInheritedComponents();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getTitleString()
     */
    @Override
    public String getTitleString() {
        return Words.ArticlePriceContract;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#getTitleValue()
     */
    @Override
    public String getTitleValue() {
        // Reads the supplier name through the two-step child path and casts it to String; unlike
        // the crew members popup there is no "-" fallback, so a null name is returned as null.
        return (String) currentContract.getChildNamed(
                ArticlePriceContractLight_.supplier, SupplierLight_.name)
                .getValue();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#setInnerPopUp(ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2)
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array; the report is produced by the job, not from popup values.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter closes this popup, while the crew members popup returns false.
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        // Only delegates to the parent.
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited components' height plus the border from DefaultLayout; the
            // preferred width is reported as 0.
            int h = getInheritedComponentsHeight() + border;
            return new Dimension(0, h);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                // The format is always PDF here, whatever the user picked, whereas the crew
                // members job takes getOutputFormat.
                SingleDTOReportConfiguration<ArticlePriceContractLight> config = new SingleDTOReportConfiguration<ArticlePriceContractLight>(
                        ReportTypeE.ARTICLE_CONTRACT,
                        ReportingOutputFormatE.PDF,
                        file);
                ArticlePriceContractLight contract = currentContract.getValue();
                config.setDto(contract);
                // Joins supplier and number with a slash; for example, a supplier that prints as
                // "S1" and number 42 give "S1/42". The supplier object is converted to text by
                // concatenation.
                config.setTitle(contract.getSupplier() + "/" + contract.getNumber());
                // The second title is always the fixed Words.RahmenVertrag text.
                config.setTitle2(Words.RahmenVertrag);
                // Sends the configuration to the generic report service and takes the file out of
                // the returned node.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(ReportServiceManager.class).createReport(config).getValue();
                processFile(t);

                // Returns a node holding TRUE as the job's result, after processFile has received
                // the file.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.TRUE, 0);
                return b;
            }

            /**
             * {@inheritDoc}
             * 
             * @see ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable#getInvoker()
             */
            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleContractComponent.this;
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
    public Node<ArticlePriceContractLight> getCurrentNode() {
        return currentContract;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2#createBatchJob(ch.selsalia.pegasus.client.node.impls.Node, ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable)
     */
    @Override
    public BatchJob<ArticlePriceContractLight> createBatchJob(Node<ArticlePriceContractLight> value,
            ThreadSafeExecutable job) {
        // Returns null because this popup builds no batch job.
        return null;
    }

}
