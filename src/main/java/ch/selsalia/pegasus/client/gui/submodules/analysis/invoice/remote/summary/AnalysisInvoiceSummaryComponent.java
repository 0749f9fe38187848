/*
 * Builds the invoice summary analysis: it offers an optional group-by-customer checkbox, turns
 * each selected invoice into a reference by its id, and asks the invoice report service for the
 * summary file. addOptionItems must run before createReport, because it sets the isNoPro flag and
 * creates the checkbox that createReport reads. The report uses the component's current search
 * configuration, or, when there is none, a fresh full search built from the tool's empty
 * configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.remote.summary;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.search.InvoiceSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

public class AnalysisInvoiceSummaryComponent extends DefaultServerSideAnalysisComponent<InvoiceLight, InvoiceReference> {

    private static final long serialVersionUID = 1L;

    private CheckBox groupCustomerCheckbox;

    /**
     * Set in addOptionItems from the system settings; when it is true the checkbox is never
     * created and stays null.
     */
    private boolean isNoPro;

    public AnalysisInvoiceSummaryComponent(AnalysisSmartExternalOpenTool<InvoiceLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
        isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        if (!isNoPro) {
            this.groupCustomerCheckbox = new CheckBox();
            this.addOptionsItem(new CheckBoxAnalysisItem(new TitledItem<>(this.groupCustomerCheckbox,
                    Words.GroupByCustomer, TitledItem.TitledItemOrientation.EAST), "groupCustomer"));
        }
    }

    @Override
    public String getTitleString() {
        return Words.InvoiceSummary;
    }

    @Override
    public String getTitleValue() {
        return Words.Invoice;
    }

    @Override
    public InvoiceReference createReference(InvoiceLight item) {
        return new InvoiceReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // Casting through Object lets the compiler accept the conversion; a configuration of
        // another runtime type would throw ClassCastException here.
        InvoiceSearchConfiguration invoiceSearch = (InvoiceSearchConfiguration) (Object) this.getSearchConfiguration();
        if (invoiceSearch == null) {
            invoiceSearch = (InvoiceSearchConfiguration) this.externalOpenTool.getEmptyConfig();
            invoiceSearch.setSearchtype(ASearchConfiguration.SearchType.Full);
            invoiceSearch.setPageNumber(0);
            // Page 0 with Integer.MAX_VALUE results asks for every match on a single page, so the
            // report is not cut down to one page of hits.
            invoiceSearch.setNumResults(Integer.MAX_VALUE);
            invoiceSearch.setNumbers(this.getNumbers());
        }
        // The ternary keeps the null checkbox from being touched: with isNoPro true, grouping is
        // always false, and otherwise the user's tick decides.
        boolean groupByCustomer = !isNoPro ? this.groupCustomerCheckbox.isChecked() : false;
        return ServiceManagerRegistry.getService(InvoiceReportServiceManager.class)
                .createInvoiceSummary(invoiceSearch, groupByCustomer).getValue();
    }
}
