/*
 * Popup insert that lets the user choose one stored historic file of an invoice and then previews
 * or saves it. The constructor builds a vertical radio group from the invoice state: a credit note
 * gets a single preselected option, and any other state gets four with the Excel report
 * preselected. The job from getJob reloads the complete invoice, maps the selected button to one
 * file of its final data and passes it to processFile. processFile previews in preview mode,
 * otherwise saves, and reports failures through errorOccurred.
 */
package ch.selsalia.pegasus.client.gui.submodules.info.invoice;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public class HistoricInvoiceDownloadComponent extends DefaultScrollablePrintPopup2<InvoiceLight> {

    private static final long serialVersionUID = 1L;

    /**
     * This is the node passed in by the tool. The constructor, getTitleValue, getCurrentNode and
     * the download job all read it.
     */
    private Node<InvoiceLight> invoice;

    /**
     * A single group holds every option. The job finds the choice by comparing getSelectedButton
     * with each option's element.
     */
    private RadioButtonBox selection;

    /**
     * This option and the next two are created only when the invoice is not a credit note, and
     * they stay null otherwise.
     */
    private TitledItem<RadioButton> ab_export;

    private TitledItem<RadioButton> ew_export;

    private TitledItem<RadioButton> sp_export;

    /**
     * This option is created in both cases, labelled as credit note or as invoice sheet. It is the
     * only option for a credit note.
     */
    private TitledItem<RadioButton> report;

    public HistoricInvoiceDownloadComponent(Node<InvoiceLight> node) {
        super(false, false, false, false, null);
        this.invoice = node;
        this.selection = new RadioButtonBox();
        this.selection.setOrientation(SwingConstants.VERTICAL);
        // The node must hold a value here, because getState is read without the null check that
        // getTitleValue makes.
        if (this.invoice.getValue().getState() == InvoiceStateE.CREDIT_NOTE) {
            this.report = new TitledItem<>(new RadioButton(), Words.CreditNote, TitledItemOrientation.EAST);
            this.selection.addBox(this.report, this.report.getElement());
            this.report.getElement().setChecked(true);
        } else {
            this.ab_export = new TitledItem<>(new RadioButton(), Words.ExcelReport, TitledItemOrientation.EAST);
            // Preselecting the Excel report gives the group a selection before the user touches
            // it.
            this.ab_export.getElement().setChecked(true);
            this.ew_export = new TitledItem<>(new RadioButton(), Words.DetailedExcelReport, TitledItemOrientation.EAST);
            this.sp_export = new TitledItem<>(new RadioButton(), Words.SpecialExcelReport, TitledItemOrientation.EAST);
            this.report = new TitledItem<>(new RadioButton(), Words.InvoiceSheet, TitledItemOrientation.EAST);


            this.selection.addBox(this.ab_export, this.ab_export.getElement());
            this.selection.addBox(this.ew_export, this.ew_export.getElement());
            this.selection.addBox(this.sp_export, this.sp_export.getElement());
            this.selection.addBox(this.report, this.report.getElement());
        }
    }

    @Override
    public void insertElements() {
        // The custom layout is set before the group is added, and it positions the group below the
        // inherited components.
        getViewContainer().setLayout(new HistoricInvoiceDownloadComponent.Layout());
        createComponents();
        this.getViewContainer().add(this.selection);
        // Enabling the view also enables the group, through the overridden setEnabled.
        this.setEnabled(true);
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // selection is null if this is reached from the superclass constructor before the field
        // assignment runs, hence the guard.
        if (this.selection != null) {
            this.selection.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.selection != null) {
            this.selection.setVisible(false);
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.selection.setEnabled(isEnabled);
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean validateContent() {
        // There is nothing to validate: a radio option is preselected and there is no free input.
        return true;
    }

    @Override
    public String getTitleString() {
        return Words.Invoice;
    }

    @Override
    public String getTitleValue() {
        // Falls back to a dash when the node has no value or the invoice has no number.
        if (this.invoice.getValue() != null && this.invoice.getValue().getNumber() != null) {
            return this.invoice.getValue().getNumber().toString();
        }
        return "-";
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    // CHECKSTYLE:OFF
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Places the group one border below the inherited components. It spans the parent
            // width less one border, at a fixed height of 150.
            int y = layoutInheritedComponents(parent);
            selection.setLocation(border, y + border);
            selection.setSize(parent.getWidth() - border, 150);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width is fixed at 250. Height is the inherited height plus the group's current
            // height, with a border above and below; for example, 120 inherited, a border of 5 and
            // a group 150 high give 280.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            h += selection.getHeight();
            h += border;

            return new Dimension(w, h);
        }

    }

    // CHECKSTYLE:ON

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                InvoiceLight i = invoice.getValue();
                InvoiceServiceManager service = ServiceManagerRegistry.getService(InvoiceServiceManager.class);
                // The light value only supplies the id. The historic files come from the final
                // data of the complete invoice loaded through the service.
                InvoiceComplete ic = service.getInvoice(new InvoiceReference(i.getId())).getValue();
                HistoricalInvoiceComplete historic = ic.getFinalData();
                if (historic == null) {
                    // Without final data there is nothing to download, so the job fails with a
                    // localized message.
                    throw new Exception(Words.NoHistoricDataFound);
                }
                PegasusFileComplete t = null;

                // Branches on the state of the reloaded invoice. In the credit-note branch only
                // report exists, so the other option fields, which are null there, are not
                // compared.
                if (ic.getState() == InvoiceStateE.CREDIT_NOTE) {
                    if (selection.getSelectedButton().equals(report.getElement())) {
                        t = historic.getReport();
                    }
                } else {
                    if (selection.getSelectedButton().equals(report.getElement())) {
                        t = historic.getReport();
                    } else if (selection.getSelectedButton().equals(ab_export.getElement())) {
                        // Each remaining option maps to one export: the Excel report to
                        // getExcelExport, the detailed report to getDetailedExport and the special
                        // report to getOverviewExport.
                        t = historic.getExcelExport();
                    } else if (selection.getSelectedButton().equals(ew_export.getElement())) {
                        t = historic.getDetailedExport();
                    } else if (selection.getSelectedButton().equals(sp_export.getElement())) {
                        t = historic.getOverviewExport();
                    }
                }

                processFile(t);
                // A Node holding true is returned to mark the download as done.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return HistoricInvoiceDownloadComponent.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
    }

    @Override
    protected boolean processFile(PegasusFileComplete reference, int cps) {
        try {
            if (popup != null && popup.isPreview()) {
                PrintPopupToolkit.previewFile(reference);
            } else {
                FileChooserUtil.saveFile(reference, reference.getFileSuffix());
            }
        } catch (ClientException e) {
            errorOccurred(e);
            return false;
        } catch (Exception e) {
            errorOccurred(new ClientException(e.getMessage(), e));
            return false;
        }
        return true;
    }

    @Override
    public Node<InvoiceLight> getCurrentNode() {
        return this.invoice;
    }

    @Override
    public BatchJob<InvoiceLight> createBatchJob(Node<InvoiceLight> value, ThreadSafeExecutable job) {
        // This component offers no batch job, so callers get null.
        return null;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns a fresh empty configuration on each call, and updateConfiguration below ignores
        // whatever is passed in.
        return new FilterChainConfiguration();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) { }

}
