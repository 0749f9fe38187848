/*
 * Client-side options panel for a supplier purchase-details analysis. It collects a reporting
 * period from the user, combines it with the current supplier search configuration, and asks the
 * order report service to build the report file on the server. addOptionItems creates the
 * configuration node and the period editor, and createReport later reads both back, so
 * addOptionItems must have run before any report is requested. Selected suppliers are turned into
 * SupplierReference objects that carry only their id.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.supplier.purchasedetails;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.SupplierPurchaseDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class PurchaseAnalysisDetailedComponent extends DefaultServerSideAnalysisComponent<SupplierLight, SupplierReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Holds the report configuration; it is assigned only in addOptionItems, then committed and
     * read in createReport.
     */
    private Node<SupplierPurchaseDetailsReportConfiguration> configNode;
    private TitledPeriodEditor periodEditor;

    public PurchaseAnalysisDetailedComponent(AnalysisSmartExternalOpenTool<SupplierLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOptionItems() {
        // The configuration starts with a null constructor argument; its search configuration and
        // period are filled in only when a report is created.
        SupplierPurchaseDetailsReportConfiguration config = new SupplierPurchaseDetailsReportConfiguration(null);
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

        // Both ends of the default period take the same current time, so the editor opens with
        // start and end both set to today.
        PeriodComplete period = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(period, false, false);
        periodEditor = new TitledPeriodEditor(periodNode, null);
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.InvoiceSummary;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
        return Words.Suppliers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SupplierReference createReference(SupplierLight value) {
        return new SupplierReference(value.getId());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        // The cast assumes the base component's search configuration is a
        // SupplierSearchConfiguration; any other type raises ClassCastException.
        SupplierSearchConfiguration sup = (SupplierSearchConfiguration) getSearchConfiguration();
        // get values from Filter
        this.configNode.commit();
        SupplierPurchaseDetailsReportConfiguration config = this.configNode.getValue();
        config.setConfig(sup);
        // The period is read from the editor at report time, so edits made after addOptionItems
        // ran are included in the request.
        config.setPeriod(this.periodEditor.getPeriod());

        // The server result is unwrapped with getValue and returned as the report file; any
        // exception from the call propagates through the throws clause.
        PegasusFileComplete fileComplete = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                .createPurchaseOrderDetailsAnalysis(config).getValue();

        return fileComplete;
    }

}
