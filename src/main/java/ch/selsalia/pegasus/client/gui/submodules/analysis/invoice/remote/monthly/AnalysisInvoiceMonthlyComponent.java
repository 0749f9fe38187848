/*
 * Server-side analysis that produces the monthly invoice summary report. Companies that are not
 * "no pro" get an exclude-VAT checkbox among the options. createReport uses the current search
 * configuration, or builds a full single-page one limited to getNumbers(). It then passes that
 * configuration and the VAT flag to the invoice report service and returns the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.invoice.remote.monthly;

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

public class AnalysisInvoiceMonthlyComponent extends DefaultServerSideAnalysisComponent<InvoiceLight, InvoiceReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null when addOptionItems skips the checkbox; createReport checks for null before
     * reading it.
     */
    private TitledItem<CheckBox> excludeVat;

    public AnalysisInvoiceMonthlyComponent(AnalysisSmartExternalOpenTool<InvoiceLight> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
        // The decision comes from the SystemSettingsComplete affix held by NodeToolkit, read once
        // each time the options are built.
        boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        if (!isNoPro) {
            excludeVat = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeVat, TitledItem.TitledItemOrientation.EAST);
            // The checkbox is wrapped as an analysis option item under the key "vat".
            addOptionsItem(new CheckBoxAnalysisItem(excludeVat, "vat"));
        }
    }

    @Override
    public String getTitleString() {
        return Words.InvoiceMonthlySummary;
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
        InvoiceSearchConfiguration invoiceSearch = (InvoiceSearchConfiguration) getSearchConfiguration();
        // Same fallback as the cost assignment report: page 0 with Integer.MAX_VALUE results
        // returns all matches for the numbers from getNumbers() in one page.
        if (invoiceSearch == null) {
            invoiceSearch = (InvoiceSearchConfiguration) externalOpenTool.getEmptyConfig();
            invoiceSearch.setSearchtype(ASearchConfiguration.SearchType.Full);
            invoiceSearch.setPageNumber(0);
            invoiceSearch.setNumResults(Integer.MAX_VALUE);
            invoiceSearch.setNumbers(getNumbers());
        }
        // Defaults to true, so when the checkbox was never created the service is always asked to
        // exclude VAT.
        boolean exVat = true;
        if (excludeVat != null) {
            // With the checkbox present its state decides: unchecked sends false, checked sends
            // true.
            exVat = excludeVat.getElement().isChecked();
        }
        // getValue unwraps the service result, and a ServiceException propagates to the caller.
        PegasusFileComplete file = ServiceManagerRegistry
                        .getService(InvoiceReportServiceManager.class)
                        .createInvoiceMonthlySummary(invoiceSearch, exVat).getValue();

        return file;
    }
}
