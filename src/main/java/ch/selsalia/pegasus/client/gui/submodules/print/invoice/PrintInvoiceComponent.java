/*
 * Shows a print popup for one invoice and produces its report as a PDF, either by asking a report
 * service to build it or by reusing the report stored with the invoice's final data. The
 * constructor decides once whether the invoice is in closed mode, and insertElements reads the
 * NoPro company flag. The option widgets exist only when neither flag is set, so every later
 * method checks those flags or null fields before touching them. Option values flow both ways
 * through a FilterChainConfiguration under the keys "title", "include_null_values" and
 * "group_taxes". The job may close the invoice on the server before printing and then replaces the
 * node's value; remoteObjectLoaded then refreshes the table row view.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.invoice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InvoiceReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public class PrintInvoiceComponent extends DefaultScrollablePrintPopup2<InvoiceLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the invoice being printed. The job can replace its value with the server's
     * InvoiceComplete after closing or refreshing, and getTitleValue and getCurrentNode read
     * whatever value is current.
     */
    private Node<InvoiceLight> currentInvoice;

    /**
     * Holds the report settings. Each option checkbox is built on one child of this node, and the
     * job commits it and reads its value as the request sent to the report service.
     */
    private Node<InvoiceReportConfiguration> configNode;

    /**
     * Heading for the option block. Like the four option fields below, it stays null unless
     * insertElements ran with closed mode and NoPro both false, which is why layout, visibility
     * and kill check it for null.
     */
    private TextLabel printOptionTitle;

    private TitledItem<CheckBox> titleOnly;

    /**
     * When checked on the default report path and the invoice is not already CLOSED, CANCELLED or
     * CREDIT_NOTE, the job closes the invoice on the server before printing.
     */
    private TitledItem<CheckBox> finalVersion;

    private TitledItem<CheckBox> includeNullValues;

    private TitledItem<CheckBox> groupTaxes;

    /**
     * Row model whose view is refreshed after the job's result arrives, so the table shows the
     * possibly changed invoice.
     */
    private RowModel<InvoiceLight> rowModel;

    /**
     * True when the invoice is past PLANNED and CHECKED, has stored final data and is not flagged
     * with errors. In that case the stored report is reprinted and no options are shown.
     */
    private boolean invoiceClosedMode = false;

    /**
     * Set in insertElements from the system settings. When true, no options are shown and the job
     * forces titlePageOnly to false and totalTaxGroups to true.
     */
    private boolean isNoPro;

    /**
     * The configuration starts with only the report type. The closed-mode flag is computed here
     * once and is not recomputed when the job later changes the invoice state.
     */
    public PrintInvoiceComponent(Node<InvoiceLight> invoice, RowModel<InvoiceLight> rm, ReportTypeE reportType) {
        super(false, false, reportType);
        this.rowModel = rm;
        this.currentInvoice = invoice;
        InvoiceReportConfiguration config = new InvoiceReportConfiguration(reportType, null, null);
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        initInvoiceClosedMode();
    }

    private void initInvoiceClosedMode() {
        // Examples: a CLOSED invoice with final data and hasError null gives true. The same
        // invoice with hasError TRUE gives false, so it is printed fresh through the service. A
        // PLANNED or CHECKED invoice always gives false.
        if (currentInvoice.getValue().getState() != InvoiceStateE.PLANNED && currentInvoice.getValue().getState() != InvoiceStateE.CHECKED) {
            HistoricalInvoiceComplete historic = this.currentInvoice.getValue().getFinalData();
            // Boolean.TRUE.equals treats a null hasError as no error.
            if (historic != null && !Boolean.TRUE.equals(this.currentInvoice.getValue().getHasError())) {
                invoiceClosedMode = true;
            } else {
                invoiceClosedMode = false;
            }
        } else {
            invoiceClosedMode = false;
        }
    }

    @Override
    public void insertElements() {
        // The flag must be known before the option block below is built, and setEnabled,
        // updateConfiguration and createFilterChainConfig rely on it being set here.
        this.isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
        // The layout is installed before any children are added, so the Layout class positions
        // everything added below.
        this.getViewContainer().setLayout(new Layout());
        this.createComponents();
        if (!this.invoiceClosedMode && !this.isNoPro) {
            // This font and color are shared by the four checkbox titles. The heading instead uses
            // the titled-item font type and foreground.
            Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
            Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
            this.printOptionTitle = new TextLabel(Words.Options);
            this.printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
            this.printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));

            // Each checkbox is given a child node of configNode, so its state is what the job
            // later reads from the configuration. Title-only and include-null-values are
            // explicitly reset to unchecked, while final version and group taxes keep the node's
            // value.
            this.titleOnly = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(InvoiceReportConfiguration_.titlePageOnly)), Words.TitlePageOnly, TitledItem.TitledItemOrientation.EAST);
            this.titleOnly.setTitleFont(f);
            this.titleOnly.setTitleForeground(fb);
            this.titleOnly.getElement().setChecked(false);

            this.finalVersion = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(InvoiceReportConfiguration_.finalVersion)), Words.PrintFinalVersionAndCloseInvoice, TitledItem.TitledItemOrientation.EAST);
            this.finalVersion.setTitleFont(f);
            this.finalVersion.setTitleForeground(fb);

            this.includeNullValues = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(InvoiceReportConfiguration_.includeNullValues)), Words.IncludeNullValues, TitledItem.TitledItemOrientation.EAST);
            this.includeNullValues.setTitleFont(f);
            this.includeNullValues.setTitleForeground(fb);
            this.includeNullValues.getElement().setChecked(false);

            this.groupTaxes = new TitledItem<CheckBox>(new CheckBox(configNode.getChildNamed(InvoiceReportConfiguration_.totalTaxGroups)), Words.GroupTaxes, TitledItem.TitledItemOrientation.EAST);
            this.groupTaxes.setTitleFont(f);
            this.groupTaxes.setTitleForeground(fb);

            // The add order matches the top-to-bottom order used by Layout.
            this.getViewContainer().add(this.printOptionTitle);
            this.getViewContainer().add(this.titleOnly);
            this.getViewContainer().add(this.finalVersion);
            this.getViewContainer().add(this.includeNullValues);
            this.getViewContainer().add(this.groupTaxes);
        }
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        if (!this.invoiceClosedMode && !isNoPro) {
            // For SCK companies the saved options are not applied at all, but the cancelled
            // override below still runs.
            if (!CompanyUtil.isSCK(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue())) {
                for (String[] s : conf.getProperties()) {
                    String n = s[0];
                    String v = s[1];
                    Boolean b = Boolean.valueOf(v);
                    switch (n) {
                    case "title":
                        this.titleOnly.getElement().setChecked(b);
                        break;
                    case "include_null_values":
                        this.includeNullValues.getElement().setChecked(b);
                        break;
                    case "group_taxes":
                        this.groupTaxes.getElement().setChecked(b);
                        break;
                    default:
                        break;
                    }
                }
            }
            // A cancelled invoice always gets title-only and final version checked, overriding the
            // values restored above.
            if (this.currentInvoice.getValue().getState() == InvoiceStateE.CANCELLED) {
                this.titleOnly.getElement().setChecked(true);
                this.finalVersion.getElement().setChecked(true);
            }
        }
    }

    @Override
    protected void setEnabledFromRemoteLoad(boolean isEnabled) {
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (!this.invoiceClosedMode && !this.isNoPro) {
            boolean b = this.currentInvoice.getValue().getState() != InvoiceStateE.CREDIT_NOTE && isEnabled;
            if (this.configNode.getValue().getReportType() == ReportTypeE.INVOICE) {
                this.titleOnly.setEnabled(isEnabled);
                this.finalVersion.setEnabled(isEnabled);
                this.includeNullValues.setEnabled(isEnabled);
                this.groupTaxes.setEnabled(isEnabled);
            } else if (this.configNode.getValue().getReportType() == ReportTypeE.INVOICE_SOB_ONLY || this.configNode.getValue().getReportType() == ReportTypeE.INVOICE_COMPLEMENTARY) {
                this.titleOnly.setEnabled(b);
                this.finalVersion.setEnabled(b);
                this.includeNullValues.setEnabled(false);
                this.groupTaxes.setEnabled(false);
            } else {
                this.titleOnly.setEnabled(false);
                this.finalVersion.setEnabled(b);
                this.includeNullValues.setEnabled(false);
                this.groupTaxes.setEnabled(false);
            }
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        if (!this.invoiceClosedMode && !this.isNoPro) {
            FilterChainConfiguration conf = new FilterChainConfiguration();
            conf.addProperty("title", "" + this.titleOnly.getElement().isChecked());
            conf.addProperty("include_null_values", "" + this.includeNullValues.getElement().isChecked());
            conf.addProperty("group_taxes", "" + this.groupTaxes.getElement().isChecked());
            return conf;

        }
        return null;
    }

    @Override
    public String getTitleString() {
        return Words.Invoice;
    }

    @Override
    public String getTitleValue() {
        if (this.currentInvoice.getChildNamed(InvoiceLight_.number).getValue() == null) {
            return "-";
        } else {
            return "" + this.currentInvoice.getChildNamed(InvoiceLight_.number).getValue();
        }
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();

        if (this.printOptionTitle != null) {
            this.printOptionTitle.kill();
        }

        if (this.titleOnly != null) {
            this.titleOnly.kill();
        }

        if (this.finalVersion != null) {
            this.finalVersion.kill();
        }

        if (this.includeNullValues != null) {
            this.includeNullValues.kill();
        }

        if (this.groupTaxes != null) {
            this.groupTaxes.kill();
        }

        this.printOptionTitle = null;
        this.titleOnly = null;
        this.finalVersion = null;
        this.includeNullValues = null;
        this.groupTaxes = null;
    }

    /**
     * Stacks the options below the inherited components, with y tracking the bottom edge of the
     * last placed child. The gaps are one border before the heading, half a border before
     * title-only, final version and group taxes, and a full border before include-null-values.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = PrintInvoiceComponent.this.layoutInheritedComponents(parent);
            if (PrintInvoiceComponent.this.printOptionTitle != null) {
                PrintInvoiceComponent.this.printOptionTitle.setLocation(PrintInvoiceComponent.this.border, y + PrintInvoiceComponent.this.border);
                PrintInvoiceComponent.this.printOptionTitle.setSize(parent.getWidth() - 2 * PrintInvoiceComponent.this.border, (int) PrintInvoiceComponent.this.printOptionTitle.getPreferredSize().getHeight());
                y = PrintInvoiceComponent.this.printOptionTitle.getY() + PrintInvoiceComponent.this.printOptionTitle.getHeight();
            }
            if (PrintInvoiceComponent.this.titleOnly != null) {
                PrintInvoiceComponent.this.titleOnly.setLocation(PrintInvoiceComponent.this.border, y + PrintInvoiceComponent.this.border / 2);
                PrintInvoiceComponent.this.titleOnly.setSize(parent.getWidth() - 2 * PrintInvoiceComponent.this.border, (int) PrintInvoiceComponent.this.titleOnly.getPreferredSize().getHeight());
                y = PrintInvoiceComponent.this.titleOnly.getY() + PrintInvoiceComponent.this.titleOnly.getHeight();
            }
            if (PrintInvoiceComponent.this.finalVersion != null) {
                PrintInvoiceComponent.this.finalVersion.setLocation(PrintInvoiceComponent.this.border, y + PrintInvoiceComponent.this.border / 2);
                // Final version gets half the inner width. Example: width 400 and border 10 give
                // (400-30)/2 = 185.
                PrintInvoiceComponent.this.finalVersion.setSize((parent.getWidth() - 3 * PrintInvoiceComponent.this.border) / 2, (int) PrintInvoiceComponent.this.finalVersion.getPreferredSize().getHeight());
                y = PrintInvoiceComponent.this.finalVersion.getY() + PrintInvoiceComponent.this.finalVersion.getHeight();
            }
            if (PrintInvoiceComponent.this.includeNullValues != null) {
                PrintInvoiceComponent.this.includeNullValues.setLocation(PrintInvoiceComponent.this.border, y + 1 * PrintInvoiceComponent.this.border);
                PrintInvoiceComponent.this.includeNullValues.setSize(parent.getWidth() - 2 * PrintInvoiceComponent.this.border, (int) PrintInvoiceComponent.this.includeNullValues.getPreferredSize().getHeight());
                y = PrintInvoiceComponent.this.includeNullValues.getY() + PrintInvoiceComponent.this.includeNullValues.getHeight();
            }
            if (PrintInvoiceComponent.this.groupTaxes != null) {
                PrintInvoiceComponent.this.groupTaxes.setLocation(PrintInvoiceComponent.this.border, y + PrintInvoiceComponent.this.border / 2);
                PrintInvoiceComponent.this.groupTaxes.setSize(parent.getWidth() - 2 * PrintInvoiceComponent.this.border, (int) PrintInvoiceComponent.this.groupTaxes.getPreferredSize().getHeight());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = PrintInvoiceComponent.this.getInheritedComponentsHeight();
            int w = 250;
            h += PrintInvoiceComponent.this.border;
            if (PrintInvoiceComponent.this.printOptionTitle != null) {
                h += PrintInvoiceComponent.this.printOptionTitle.getPreferredSize().getHeight();
                h += PrintInvoiceComponent.this.border / 2;
            }
            if (PrintInvoiceComponent.this.titleOnly != null) {
                h += PrintInvoiceComponent.this.titleOnly.getPreferredSize().getHeight();
                h += PrintInvoiceComponent.this.border / 2;
            }
            if (PrintInvoiceComponent.this.finalVersion != null) {
                h += PrintInvoiceComponent.this.finalVersion.getPreferredSize().getHeight();
                h += PrintInvoiceComponent.this.border;
            }
            if (PrintInvoiceComponent.this.includeNullValues != null) {
                h += PrintInvoiceComponent.this.includeNullValues.getPreferredSize().getHeight();
                h += PrintInvoiceComponent.this.border / 2;
            }
            if (PrintInvoiceComponent.this.groupTaxes != null) {
                h += PrintInvoiceComponent.this.groupTaxes.getPreferredSize().getHeight();
                h += PrintInvoiceComponent.this.border / 2;
            }
            return new Dimension(w, h);

        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(true);
        }
        if (this.titleOnly != null) {
            this.titleOnly.setVisible(true);
        }
        if (this.finalVersion != null) {
            this.finalVersion.setVisible(true);
        }
        if (this.includeNullValues != null) {
            this.includeNullValues.setVisible(true);
        }
        if (this.groupTaxes != null) {
            this.groupTaxes.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.printOptionTitle != null) {
            this.printOptionTitle.setVisible(false);
        }
        if (this.titleOnly != null) {
            this.titleOnly.setVisible(false);
        }
        if (this.finalVersion != null) {
            this.finalVersion.setVisible(false);
        }
        if (this.includeNullValues != null) {
            this.includeNullValues.setVisible(false);
        }
        if (this.groupTaxes != null) {
            this.groupTaxes.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Outside closed mode the report is generated from the current options; otherwise
                // the stored report is reused.
                if (!PrintInvoiceComponent.this.invoiceClosedMode) {
                    ReportFileComplete file = PrintInvoiceComponent.this.getSelectedReport();

                    // The node is committed before its value is read, so the value sent reflects
                    // the option nodes.
                    PrintInvoiceComponent.this.configNode.commit();
                    InvoiceReportConfiguration config = PrintInvoiceComponent.this.configNode.getValue();

                    // The stylesheet comes from the report selected in the popup, and the output
                    // is always PDF.
                    config.setStylesheet(file);
                    config.setFormat(ReportingOutputFormatE.PDF);
                    config.setInvoice(PrintInvoiceComponent.this.currentInvoice.getValue());

                    // Commission, free SOB, complementary and SOB-only reports go to the flight
                    // report service. On these paths the final-version option never closes the
                    // invoice and the NoPro overrides are not applied.
                    if (config.getReportType().equals(ReportTypeE.INVOICE_COMMISSION)) {
                        PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobCommissionInvoice(config).getValue();
                        PrintInvoiceComponent.this.processFile(t);
                        Node<Boolean> b = new Node<Boolean>();
                        b.setValue(true, 0L);
                        return b;
                    } else if (config.getReportType().equals(ReportTypeE.INVOICE_FREE_SOB)) {
                        PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobFreeSobInvoice(config).getValue();
                        PrintInvoiceComponent.this.processFile(t);
                        Node<Boolean> b = new Node<Boolean>();
                        b.setValue(true, 0L);
                        return b;
                    } else if (config.getReportType().equals(ReportTypeE.INVOICE_COMPLEMENTARY)) {
                        PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobComplementaryInvoice(config).getValue();
                        PrintInvoiceComponent.this.processFile(t);
                        Node<Boolean> b = new Node<Boolean>();
                        b.setValue(true, 0L);
                        return b;
                    } else if (config.getReportType().equals(ReportTypeE.INVOICE_SOB_ONLY)) {
                        PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createSobInvoice(config).getValue();
                        PrintInvoiceComponent.this.processFile(t);
                        Node<Boolean> b = new Node<Boolean>();
                        b.setValue(true, 0L);
                        return b;
                    } else {

                        // Default path, used for INVOICE and any type not matched above.
                        boolean wasClosing = false;
                        // Example: a CHECKED invoice with final version checked is closed first. A
                        // CANCELLED invoice, which updateConfiguration forces to final version, is
                        // printed without being closed.
                        if (config.getFinalVersion() && (PrintInvoiceComponent.this.currentInvoice.getValue().getState() != InvoiceStateE.CLOSED && PrintInvoiceComponent.this.currentInvoice.getValue().getState() != InvoiceStateE.CANCELLED && PrintInvoiceComponent.this.currentInvoice.getValue().getState() != InvoiceStateE.CREDIT_NOTE)) {
                            wasClosing = true;
                            // The progress text switches to the closing message while the server
                            // calls run and is restored once closing succeeds.
                            PrintInvoiceComponent.this.ensureAnimation(Words.CloseInvoice);
                            // The light value is marked CLOSED only after the server round trip
                            // has succeeded.
                            InvoiceComplete invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).getInvoice(new InvoiceReference(PrintInvoiceComponent.this.currentInvoice.getValue().getId())).getValue();
                            invoice.setState(InvoiceStateE.CLOSED);

                            invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoice).getValue();
                            // The old light value is marked CLOSED, then the node value is
                            // replaced with the updated invoice returned by the server.
                            PrintInvoiceComponent.this.currentInvoice.getValue().setState(InvoiceStateE.CLOSED);
                            PrintInvoiceComponent.this.currentInvoice.removeExistingValues();
                            PrintInvoiceComponent.this.currentInvoice.setValue(invoice, 0L);
                            PrintInvoiceComponent.this.currentInvoice.updateNode();
                        }
                        // An invoice flagged with errors is fetched and written back unchanged
                        // before printing.
                        if (Boolean.TRUE.equals(PrintInvoiceComponent.this.currentInvoice.getValue().getHasError())) {
                            InvoiceComplete invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).getInvoice(new InvoiceReference(PrintInvoiceComponent.this.currentInvoice.getValue().getId())).getValue();
                            invoice = ServiceManagerRegistry.getService(InvoiceServiceManager.class).updateInvoice(invoice).getValue();
                            PrintInvoiceComponent.this.currentInvoice.removeExistingValues();
                            PrintInvoiceComponent.this.currentInvoice.setValue(invoice, 0L);
                            PrintInvoiceComponent.this.currentInvoice.updateNode();
                        }
                        // Set again because the closing or the error refresh above may have just
                        // replaced the node with the server's invoice, so that refreshed value
                        // goes into the report. The value set before these branches may be stale.
                        config.setInvoice(PrintInvoiceComponent.this.currentInvoice.getValue());
                        if (wasClosing) {
                            PrintInvoiceComponent.this.ensureAnimation(PrintInvoiceComponent.this.getProgressText());
                        }
                        // NoPro companies always get the full document with grouped taxes,
                        // whatever the configuration node holds.
                        if (PrintInvoiceComponent.this.isNoPro) {
                            config.setTitlePageOnly(false);
                            config.setTotalTaxGroups(true);
                        }
                        PegasusFileComplete t = ServiceManagerRegistry.getService(InvoiceReportServiceManager.class).createInvoiceReport(config).getValue();
                        PrintInvoiceComponent.this.processFile(t);
                        Node<Boolean> b = new Node<Boolean>();
                        b.setValue(true, 0L);
                        return b;
                    }
                } else {
                    // In closed mode no service is called; the report stored with the final data
                    // is handed to processFile.
                    InvoiceLight i = PrintInvoiceComponent.this.currentInvoice.getValue();
                    HistoricalInvoiceComplete historic = i.getFinalData();

                    // Final data is read again here, and its absence raises an exception whose
                    // message is a translated text.
                    if (historic == null) {
                        throw new Exception(Words.NoHistoricDataFound);
                    }

                    PegasusFileComplete t = historic.getReport();
                    PrintInvoiceComponent.this.processFile(t);
                    Node<Boolean> b = new Node<Boolean>();
                    b.setValue(true, 0L);
                    return b;
                }
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintInvoiceComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        rowModel.getView().refreshCells();
    }

    @Override
    public Node<InvoiceLight> getCurrentNode() {
        return currentInvoice;
    }

    @Override
    public BatchJob<InvoiceLight> createBatchJob(Node<InvoiceLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
