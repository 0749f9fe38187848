/*
 * Builds a print and export panel inside a popup: a title, an optional printer combo with copy
 * count, print configuration and print-dialog choice, a PDF/XLS format choice and a list of report
 * layouts, then previews, prints or saves a generated report file. Constructor flags decide which
 * controls createComponents builds, and every later method null-checks those controls because kill
 * clears them again. loadReportTypes either inserts the elements at once or shows an animation and
 * hands the loading to ThreadSafeLoader, while loadReportTypesNow fetches, sorts and filters the
 * report layouts for the report type. startPrinting sets the runJob flag and starts the job, and
 * remoteObjectLoaded or errorOccurred clear it; while it is set, removeAnimation does nothing. The
 * chosen report is saved per concrete class name, user, server and customer, and the chosen
 * printer and copy count per user, so they are restored the next time.
 */
package ch.selsalia.pegasus.client.gui.utils.print;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.converter.PrintConfigurationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.Batchable;
import ch.selsalia.pegasus.client.gui.batch.PrintProcessor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PrintConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.util.PrinterToolkit;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.print.PrintService;

import org.apache.commons.io.FileUtils;

/**
 * Generic over the DTO type the batch job works on; it listens to item events of the printer combo
 * and to presses of the PDF and XLS radio buttons.
 */
public abstract class DefaultScrollablePrintPopup2<T extends IDTO> extends ScrollablePrintPopupInsert implements ItemListener,
        Batchable<T>, ButtonListener {

    private static final long serialVersionUID = 1L;

    protected TitledItem<TextLabel> title;
    private HorizontalSeparator sep1;
    protected TitledItem<ComboBox> printer;
    protected TitledItem<TextField> copies;
    protected TitledItem<ComboBox> configs;
    protected TitledItem<CheckBox> showPrintDialog;
    private HorizontalSeparator sep2;
    protected RadioButtonBox box;
    protected TitledItem<RadioButton> asPDF;
    protected TitledItem<RadioButton> asXLS;
    private HorizontalSeparator sep3;
    protected RadioButtonBox reportTypeBox;
    /**
     * When null, createComponents builds no report box and loadReportTypes may take the
     * synchronous path.
     */
    ReportTypeE reportType;
    private HorizontalSeparator sep4;
    /**
     * Runnables queued through loadBeforeShowing; a non-empty list sends loadReportTypes down the
     * background path even without a report type, and loadReportTypesNow runs them first.
     */
    private final List<Runnable> loadBeforeShowing = new ArrayList<Runnable>();
    /**
     * These flags are fixed by the constructor and decide which controls createComponents builds
     * and which getFocusComponents returns.
     */
    private boolean isChoosePrinter;
    private boolean isChooseConfig;
    private boolean isShowDialog;
    private boolean showSaveFileDialog;
    private boolean isShowExportType;
    /**
     * Set at the end of createComponents or by setElementsInserted; until then showing, hiding,
     * focus and kill of the child controls are skipped.
     */
    private boolean elementsInserted = false;
    protected boolean insertPreviewButton = true;
    /**
     * enterPressed ignores Enter until this is true; the synchronous branch of loadReportTypes
     * sets it.
     */
    protected boolean reportTypesLoaded = false;
    /**
     * True from startPrinting until a result or an error arrives; while it is set, removeAnimation
     * returns at once so the animation and disabled buttons stay.
     */
    private boolean runJob;
    /**
     * Whether the PDF radio button is created; when it is, it also becomes the preselected format.
     */
    private boolean pdfType;
    private static final String REPORT_TYPE = "reportType";
    /**
     * Target chosen in startPrinting when the save dialog is on; processFile copies the downloaded
     * report into it.
     */
    private File selectedFileForSaveAs;

    /**
     * Label text of the title item; getTitleValue gives the text shown under it, and both are read
     * once in createComponents.
     */
    public abstract String getTitleString();

    public abstract String getTitleValue();

    /**
     * Turns on printer choice, configuration choice, print dialog, export type and the PDF button.
     */
    public DefaultScrollablePrintPopup2(ReportTypeE reportType) {
        this(true, true, true, true, reportType);
    }

    /**
     * Keeps printer and configuration choice on and lets the caller decide the dialog and export
     * controls; the PDF button stays on.
     */
    public DefaultScrollablePrintPopup2(boolean isShowDialog, boolean isShowExportType, ReportTypeE exportType) {
        this(true, true, isShowDialog, isShowExportType, exportType);
    }

    /**
     * Like the three-argument form, but the caller also decides whether the PDF button exists.
     */
    public DefaultScrollablePrintPopup2(boolean isShowDialog, boolean isShowExportType, boolean isPDF, ReportTypeE exportType) {
        this(true, true, isShowDialog, isShowExportType, isPDF, exportType);
    }

    /**
     * Shows the PDF button; the other flags come from the caller.
     */
    public DefaultScrollablePrintPopup2(boolean isChoosePrinter, boolean isChooseConfig, boolean isShowDialog, boolean showExportType,
            ReportTypeE reportType) {
        this(isChoosePrinter, isChooseConfig, isShowDialog, showExportType, true, reportType);
    }

    /**
     * Only stores the flags; no control exists until createComponents runs.
     */
    public DefaultScrollablePrintPopup2(boolean isChoosePrinter, boolean isChooseConfig, boolean isShowDialog, boolean showExportType,
            boolean showPdfType, ReportTypeE reportType) {
        this.isChoosePrinter = isChoosePrinter;
        this.isChooseConfig = isChooseConfig;
        this.isShowDialog = isShowDialog;
        this.isShowExportType = showExportType;
        this.reportType = reportType;
        this.pdfType = showPdfType;
    }

    /**
     * Loads the saved configuration for this concrete class and the current user, server and
     * customer, passes it to updateConfiguration, then restores the saved report choice; the focus
     * cycle is rebuilt even when nothing was saved.
     */
    final void loadConfigurationValues() {
        FilterChainConfiguration config = FilterChainConfiguration.loadConfiguration(this.getClass().getSimpleName(),
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
        if (config != null) {
            updateConfiguration(config);
            for (String[] s : config.getProperties()) {
                String n = s[0];
                String v = s[1];
                // Only the report type key is handled here; other saved properties are left to
                // updateConfiguration.
                switch (n) {
                    case REPORT_TYPE:
                        if (reportTypeBox != null) {
                            selectReport(v);
                        }
                        break;
                }
            }
        }
        createFocusCycle();
    }

    /**
     * The progress text is the word for printing with a capital first letter.
     */
    @Override
    protected String getProgressText() {
        return WordsToolkit.toCapitalLetter(Words.Print);
    }

    /**
     * Checks every button whose report file name equals the given name and leaves the others as
     * they are; with no match nothing changes. The box must exist, and each of its buttons must be
     * a ReportSelection.
     */
    public void selectReport(String reportSelection) {
        for (RadioButton rb : reportTypeBox.getButtons()) {
            ReportSelection rs = (ReportSelection) rb;
            if (rs.getUserObject().getFileName().equals(reportSelection)) {
                rs.setChecked(true);
            }
        }
    }

    /**
     * Does nothing while no popup is attached.
     */
    private void createFocusCycle() {
        if (this.popup != null) {
            this.popup.rebuildFocusCycle();
        }
    }

    /**
     * Stores the subclass configuration together with the selected report file name; when the
     * subclass returns no configuration a new one is made only if a report is selected, and with
     * neither nothing is saved.
     */
    private void writeConfigurationValues() {
        FilterChainConfiguration conf = createFilterChainConfig();
        ReportFileComplete selectedReport = getSelectedReport();
        if (conf == null) {
            if (selectedReport == null) {
                return;
            }
            conf = new FilterChainConfiguration();
        }

        if (selectedReport != null) {
            conf.addProperty(REPORT_TYPE, "" + selectedReport.getFileName());
        }
        FilterChainConfiguration.saveConfiguration(this.getClass().getSimpleName(),
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), conf,
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
    }

    /**
     * Called by the PDF and XLS buttons; re-applying the current enabled state and rebuilding the
     * focus cycle keep the child controls and the tab order in step with the new choice.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        setEnabled(isEnabled());
        if (this.popup != null) {
            this.popup.createFocusCycle();
        }
    }

    /**
     * Receives the loaded configuration before the saved report choice is applied.
     */
    public abstract void updateConfiguration(FilterChainConfiguration config);

    /**
     * May return null; writeConfigurationValues then saves only the report choice, if any.
     */
    public abstract FilterChainConfiguration createFilterChainConfig();

    /**
     * Must be called before loadReportTypes to change which branch it takes.
     */
    public void loadBeforeShowing(Runnable run) {
        loadBeforeShowing.add(run);
    }

    @Override
    public void enterPressed(final PopupAction isOK) {
        // Enter is ignored until the report types are loaded, so no job starts on an empty form.
        if (this.reportTypesLoaded) {
            super.enterPressed(isOK);
        }
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is turned on by default; subclasses clear insertPreviewButton to keep
        // it off.
        if (insertPreviewButton) {
            ip.enablePreviewButton();
        }
    }

    /**
     * A background load can finish after the popup was killed; this check keeps it from touching
     * cleared controls.
     */
    protected void setEnabledFromRemoteLoad(final boolean isEnabled) {
         if (isKilled()) {
               return;
           }
         setEnabled(isEnabled);
    }

    /**
     * Every control is null-checked because the flags may have skipped it and kill sets all of
     * them to null.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (title != null) {
            title.setEnabled(isEnabled);
        }
        if (sep1 != null) {
            sep1.setEnabled(isEnabled);
        }
        if (printer != null) {
            printer.setEnabled(isEnabled);
        }
        if (copies != null) {
            copies.setEnabled(isEnabled);
        }
        if (configs != null) {
            configs.setEnabled(isEnabled);
        }
        if (showPrintDialog != null) {
            showPrintDialog.setEnabled(isEnabled);
        }
        if (sep2 != null) {
            sep2.setEnabled(isEnabled);
        }
        if (box != null) {
            box.setEnabled(isEnabled);
        }
        if (asPDF != null) {
            asPDF.setEnabled(isEnabled);
        }
        if (asXLS != null) {
            asXLS.setEnabled(isEnabled);
        }
        if (sep3 != null) {
            sep3.setEnabled(isEnabled);
        }
        if (reportTypeBox != null) {
            reportTypeBox.setEnabled(isEnabled);
        }
        if (sep4 != null) {
            sep4.setEnabled(isEnabled);
        }
    }

    /**
     * Falls back to any button of the box when none is checked, so a filled box always yields a
     * report; null when there is no box or no button is returned.
     */
    public ReportFileComplete getSelectedReport() {
        RadioButton b = null;
        if (reportTypeBox != null) {
            if (reportTypeBox.getSelectedButton() == null) {
                b = reportTypeBox.getAnyButton();
            } else {
                b = reportTypeBox.getSelectedButton();
            }
        }
        if (b != null) {
            return ((ReportSelection) b).getUserObject();
        }
        return null;
    }

    /**
     * A name match checks that button and stops; otherwise the checked button, or failing that any
     * button, is checked again, so some report stays selected.
     */
    protected void setSelectedReport(final String name) {
        if (reportTypeBox != null) {
            List<RadioButton> buttons = reportTypeBox.getButtons();
            for (RadioButton butt : buttons) {
                ReportFileComplete r = ((ReportSelection) butt).getUserObject();
                if (r.getFileName().equals(name)) {
                    butt.setChecked(true);
                    return;
                }
            }
            RadioButton b = null;
            if (reportTypeBox.getSelectedButton() == null) {
                b = reportTypeBox.getAnyButton();
            } else {
                b = reportTypeBox.getSelectedButton();
            }
            if (b != null) {
                b.setChecked(true);
            }
        }
    }

    /**
     * XLSX only when the XLS button exists and is checked; in every other case, including a panel
     * with no format box, PDF.
     */
    public ReportingOutputFormatE getOutputFormat() {
        if (asXLS != null && asXLS.getElement().isChecked()) {
            return ReportingOutputFormatE.XLSX;
        } else {
            return ReportingOutputFormatE.PDF;
        }
    }

    /**
     * Unparsable copy text falls back to 1: "3" gives 3, "abc" gives 1, while "0" or "-2" pass
     * through unchanged. The dialog flag is false when no checkbox exists.
     */
    public PrintProcessor getPrintProcessor() {
        int cps = 1;
        try {
            cps = Integer.valueOf(this.copies.getElement().getText());
        } catch (NumberFormatException e) {
            cps = 1;
        }
        return new PrintProcessor("", getSelectedPrinter(), getPrintConfiguration(), showPrintDialog != null
                ? showPrintDialog.getElement().isChecked()
                : false, cps);
    }

    /**
     * getBatchJob builds the job's node from this node's value.
     */
    public abstract Node<T> getCurrentNode();

    /**
     * Called by the synchronous branch of loadReportTypes before the saved configuration is
     * applied.
     */
    public abstract void insertElements();

    /**
     * Hook returning null here; subclasses may name a preferred report.
     */
    public String getPreferredSelection() {
        return null;
    }

    /**
     * Hook that accepts every report here; subclasses may narrow the list.
     */
    public boolean isReportAllowed(ReportFileComplete reportFile) {
        return true;
    }

    /**
     * With no report type and nothing queued, the elements are inserted and the saved values
     * applied at once; otherwise an animation is shown, cancel, OK and preview are disabled, and
     * the closure runs through ThreadSafeLoader.
     */
    public void loadReportTypes() {
        if (reportType == null && (loadBeforeShowing == null || loadBeforeShowing.isEmpty())) {
            reportTypesLoaded = true;
            insertElements();
            loadConfigurationValues();
        } else {
            ensureAnimation("Loading Report Data");
            if (popup != null) {
                popup.enableCancelButton(false);
                popup.enableOKButton(false);
                popup.enablePreviewButton(false);
            }
            ThreadSafeExecutable run = new DefaultScrollablePrintPopup2Closure(this, this);
            ThreadSafeLoader.run(run);
        }
    }

    /**
     * Delegates to processFile, so the file is previewed, printed or saved depending on the
     * current choices; a node whose value is not a file, null included, gives false.
     */
    public boolean previewFile(Node<PegasusFileComplete> node) throws ClientException {
        PegasusFileComplete ref = null;
        if (node.getValue() instanceof PegasusFileComplete) {
            PegasusFileComplete t = node.getValue();
            ref = t;
        }
        if (ref != null) {
            return processFile(ref);
        }
        return false;
    }

    /**
     * Only the printer combo can take the initial focus; without printer choice false is returned
     * and nothing is focused.
     */
    @Override
    public final boolean tryToGrabFocus() {
        if (printer != null && printer.isEnabled()) {
            printer.getElement().requestFocusInWindow();
            return true;
        }
        return false;
    }

    /**
     * A Boolean result closes the popup only on success. A false result clears the job flag and
     * returns the buttons to the user. A List result is shown as validation messages.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (node.getValue() instanceof Boolean) {
            boolean succeeded = (Boolean) node.getValue();
            // runJob is cleared before removeAnimation is called, which would otherwise return
            // without doing anything.
            runJob = false;
            // Setting printed makes validateContent pass from now on, whatever the report box
            // holds.
            this.printed = true;
            if (succeeded) {
                stopPrinting();
                super.remoteObjectLoaded(node);
                tryToClose();
            } else {
                stopPrinting();
                removeAnimation(false);
                if (this.popup != null) {
                    this.popup.enableCancelButton(true);
                }
            }
        } else if (node.getValue() instanceof List) {
            runJob = false;
            this.printed = true;
            // The list elements are taken to be ScreenValidationObject instances and turned into
            // one message text.
            this.errorMSG = ScreenValidationObject.createMessageList((List<ScreenValidationObject>) node.getValue());
            stopPrinting();
            showMessage(this.errorMSG);
            removeAnimation(false);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Clearing the flag first means later removeAnimation calls are no longer suppressed.
        runJob = false;
        super.errorOccurred(exception);
    }

    /**
     * Makes every component in the view container visible, including any a subclass added, not
     * only the ones created here.
     */
    public void addInheritedComponents() {
        if (!elementsInserted) {
            return;
        }
        for (Component c : this.getViewContainer().getComponents()) {
            c.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        if (!elementsInserted) {
            return;
        }
        for (Component c : this.getViewContainer().getComponents()) {
            c.setVisible(false);
        }
    }

    /**
     * Adds each available print service under its display name, then selects the current user's
     * default printer if one is stored; otherwise the selection stays as the filling left it.
     */
    private void fillPrinters() {
        List<PrintService> l = PrinterToolkit.getAvailablePrinters();
        for (PrintService t : l) {
            printer.getElement().addItem(PrinterToolkit.convertPrintServiceToString(t));
        }
        PrintService s = PrintPopupToolkit
                .getDefaultPrinter(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        if (s != null) {
            printer.getElement().setSelectedItem(PrinterToolkit.convertPrintServiceToString(s));
        }
    }

    /**
     * Turns the selected display name back into a print service; null without printer choice or
     * selection.
     */
    protected PrintService getSelectedPrinter() {
        if (printer != null && printer.getElement() != null && printer.getElement().getSelectedItem() != null) {
            String pn = ((String) printer.getElement().getSelectedItem());
            PrintService t = PrinterToolkit.converterStringToPrintService(pn);
            return t;

        }
        return null;
    }

    /**
     * Reacts only to SELECTED events from the printer combo and starts a background load, with an
     * animation, keyed by the chosen printer name.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED && printer != null && e.getSource() == printer.getElement()) {
            String ss = (String) printer.getElement().getSelectedItem();
            ensureAnimation("Load Print Configuration");
            ThreadSafeExecutable run = new DefaultScrollablePrintPopup2Closure2(this, this, ss);
            ThreadSafeLoader.run(run);
        }
    }

    /**
     * Controls are added to the view container in the same order layoutInheritedComponents places
     * them; the report box starts empty and elementsInserted is set last.
     */
    public void createComponents() {
        title = new TitledItem<TextLabel>(new TextLabel(getTitleValue()), getTitleString(), TitledItem.TitledItemOrientation.NORTH);
        sep1 = new HorizontalSeparator();
        this.getViewContainer().add(title);
        this.getViewContainer().add(sep1);
        if (isChoosePrinter) {
            printer = new TitledItem<ComboBox>(new ComboBox(), Words.Printer, TitledItem.TitledItemOrientation.NORTH);
            copies = new TitledItem<TextField>(new TextField(), Words.Copies, TitledItem.TitledItemOrientation.NORTH);
            copies.getElement().setText(getNumberOfSavedCopies());
            // The listener is registered before fillPrinters, so any selection event fired while
            // filling already reaches itemStateChanged.
            printer.getElement().addItemListener(this);
            this.getViewContainer().add(printer);
            this.getViewContainer().add(copies);
            fillPrinters();

            if (isChooseConfig) {
                configs = new TitledItem<ComboBox>(
                        new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(PrintConfigurationConverter.class)),
                        Words.PrintConfig, TitledItem.TitledItemOrientation.NORTH);
                this.getViewContainer().add(configs);
            }

            if (isShowDialog) {
                showPrintDialog = new TitledItem<CheckBox>(new CheckBox(), Words.ShowPrintDialog, TitledItem.TitledItemOrientation.EAST);
                this.getViewContainer().add(showPrintDialog);
            }

            sep2 = new HorizontalSeparator();
            this.getViewContainer().add(sep2);
        }
        // The format box exists when at least one of the two format buttons is wanted.
        if (this.isShowExportType || this.pdfType) {
            box = new RadioButtonBox();
            box.setOrientation(0);

            if (this.pdfType) {
                asPDF = new TitledItem<RadioButton>(new RadioButton(), Words.Pdf2, TitledItem.TitledItemOrientation.EAST);
                asPDF.getElement().setChecked(true);
                asPDF.getElement().addButtonListener(this);
            }

            if (this.isShowExportType) {
                asXLS = new TitledItem<RadioButton>(new RadioButton(), Words.Excel, TitledItem.TitledItemOrientation.EAST);
                asXLS.getElement().addButtonListener(this);
            }
            if (this.pdfType) {
                box.addBox(asPDF, asPDF.getElement());
            }
            if (this.isShowExportType) {
                box.addBox(asXLS, asXLS.getElement());
            }
            sep3 = new HorizontalSeparator();
            this.getViewContainer().add(box);
            this.getViewContainer().add(sep3);
            // Exactly one format starts checked: PDF when it exists, else XLS.
            if (this.pdfType) {
                asPDF.getElement().setChecked(true);
            } else if (this.isShowExportType) {
                asXLS.getElement().setChecked(true);
            }
        }
        // The report box and its separator exist only for a report type.
        if (reportType != null) {
            reportTypeBox = new RadioButtonBox();
            sep4 = new HorizontalSeparator();
            this.getViewContainer().add(reportTypeBox);
            this.getViewContainer().add(sep4);
        }
        elementsInserted = true;
    }

    /**
     * Initial copy count is the current user's stored default.
     */
    protected String getNumberOfSavedCopies() {
        return PrintPopupToolkit
                .getDefaultCopyCount(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
    }

    /**
     * For subclasses that add their own controls instead of calling createComponents.
     */
    protected void setElementsInserted() {
        elementsInserted = true;
    }

    /**
     * The list order is the tab order; it stays empty until the elements are inserted.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        if (!elementsInserted) {
            return a;
        }
        if (isChoosePrinter) {
            // An empty printer combo is left out so focus does not land on a control with nothing
            // to choose.
            if (printer != null && printer.getElement().getItemCount() > 0) {
                a.addAll(printer.getFocusComponents());
            }
            if (copies != null && copies.isEnabled()) {
                a.addAll(copies.getFocusComponents());
            }
        }
        if (this.isChooseConfig && configs != null) {
            a.addAll(configs.getFocusComponents());
        }
        if (this.isShowDialog && showPrintDialog != null) {
            a.addAll(showPrintDialog.getFocusComponents());
        }
        // Format buttons take focus only when both exist, so a PDF-only panel adds none.
        if (this.isShowExportType && asPDF != null && asXLS != null) {
            a.addAll(asPDF.getFocusComponents());
            a.addAll(asXLS.getFocusComponents());
        }
        if (reportTypeBox != null) {
            CheckedListAdder.addToList(a, reportTypeBox);
        }
        return a;
    }

    @Override
    protected int layoutInheritedComponents(Component parent) {
        super.layoutInheritedComponents(parent);
        if (title != null) {
            title.setLocation(border, 0);
            title.setSize(parent.getWidth() - 2 * border, (int) title.getPreferredSize().getHeight());
            sep1.setLocation(0, title.getY() + title.getHeight() + border);
            sep1.setSize(parent.getWidth(), 1);
            // The format box and the report types are placed below the printer controls, or
            // directly below sep1 without a printer choice.
            int cy = sep1.getY() + sep1.getHeight() + border;
            // Printer and copies are always created together under this flag, so neither is null
            // here once the title exists.
            if (isChoosePrinter) {
                printer.setLocation(border, cy);
                // The printer gets two thirds and copies one third of the width left after three
                // borders: with width 300 and border 10, (300 - 30) / 3 * 2 = 180 for the printer,
                // and copies start at 10 + 180 + 10 = 200 with width 90, ending at 290.
                printer.setSize((parent.getWidth() - 3 * border) / 3 * 2, (int) printer.getPreferredSize().getHeight());
                copies.setLocation(printer.getX() + printer.getWidth() + border, printer.getY());
                copies.setSize((parent.getWidth() - 3 * border) / 3, (int) copies.getPreferredSize().getHeight());
                cy = copies.getY() + copies.getHeight() + border;
                if (configs != null) {
                    configs.setLocation(border, cy);
                    configs.setSize(parent.getWidth() - 2 * border, (int) configs.getPreferredSize().getHeight());
                    cy = configs.getY() + configs.getHeight() + border;
                }
                if (showPrintDialog != null) {
                    showPrintDialog.setLocation(border, cy);
                    showPrintDialog.setSize(parent.getWidth() - 2 * border, (int) showPrintDialog.getPreferredSize().getHeight());
                    cy = showPrintDialog.getY() + showPrintDialog.getHeight() + border;
                }
                if (sep2 != null) {
                    sep2.setLocation(0, cy);
                    sep2.setSize(parent.getWidth(), (int) sep2.getPreferredSize().getHeight());
                    cy = sep2.getY() + sep2.getHeight() + border;
                }
            }
            if (box != null) {
                box.setLocation(border, cy);
                box.setSize(parent.getWidth() - 2 * border, (int) box.getPreferredSize().getHeight());
                cy = box.getY() + box.getHeight() + border;
            }
            if (sep3 != null) {
                sep3.setLocation(0, cy);
                sep3.setSize(parent.getWidth(), (int) sep3.getPreferredSize().getHeight());
                cy = sep3.getY() + sep3.getHeight() + border;
            }
            if (reportTypeBox != null) {
                reportTypeBox.setLocation(border, cy);
                reportTypeBox.setSize(parent.getWidth() - 2 * border, (int) reportTypeBox.getPreferredSize().getHeight());
                // cy equals the box's y here, so adding its height and a border gives the same
                // position as the other branches.
                cy += reportTypeBox.getHeight() + border;
                if (sep4 != null) {
                    sep4.setLocation(0, cy);
                    sep4.setSize(parent.getWidth(), (int) sep4.getPreferredSize().getHeight());
                    cy += sep4.getHeight();
                }
            }
            // The value returned is the y just below the last placed control, which callers can
            // use as the height taken.
            return cy;
        }
        // Zero before createComponents and after kill, when there is no title.
        return 0;
    }

    @Override
    public void removeAnimation(final boolean withMSG) {
        removeAnimation(withMSG, false);
    }

    /**
     * While a job runs nothing happens; with withMSG the finish text and a Close label are set,
     * and unless called from loading, OK is re-enabled while preview and background are turned
     * off.
     */
    protected void removeAnimation(final boolean withMSG, boolean fromLoading) {
        if (runJob) {
            return;
        }
        if (animation != null) {
            animation.stop();
            animation.fadeOut(false);
            animation = null;
        }
        if (withMSG) {
            this.setText(dogetFinishText());
            if (this.popup != null) {
                this.popup.setOkButtonText(Words.Close);
            }
        }
        validate();
        if (!fromLoading && this.popup != null) {
            this.popup.enableOKButton(true);
            this.popup.enablePreviewButton(false);
            this.popup.enableBackgroundButton(false);
        }
    }

    /**
     * This sum does not follow layoutInheritedComponents border for border. For example, one extra
     * border is added after sep4, where the layout adds none.
     */
    protected int getInheritedComponentsHeight() {
        int h = 0;
        if (title != null) {
            h = (int) title.getPreferredSize().getHeight();
            h += border;
            h += sep1.getPreferredSize().getHeight();
            // Only the printer height is added because copies sit on the same row.
            if (printer != null) {
                h += border;
                h += printer.getPreferredSize().getHeight();
                h += border;
            }
            if (configs != null) {
                h += configs.getPreferredSize().getHeight();
                h += border;
            }
            if (showPrintDialog != null) {
                h += showPrintDialog.getPreferredSize().getHeight();
                h += border;
            }
            if (sep2 != null) {
                h += sep2.getPreferredSize().getHeight();
            }
            h += border;
            if (box != null) {
                h += box.getPreferredSize().getHeight();
                h += border;
            }
            if (sep3 != null) {
                h += sep3.getPreferredSize().getHeight();
                h += border;
            }
            if (reportTypeBox != null) {
                h += reportTypeBox.getPreferredSize().getHeight();
                h += border;
                if (sep4 != null) {
                    h += sep4.getPreferredSize().getHeight();
                    h += border;
                }
            }
        }
        return h;
    }

    /**
     * A second call returns at once; super.kill runs first, child controls are killed only once
     * inserted, and all fields are cleared in every case so later calls fall through their null
     * checks.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (elementsInserted) {
            if (title != null) {
                title.kill();
                sep1.kill();
                if (printer != null) {
                    printer.kill();
                }
                if (copies != null) {
                    copies.kill();
                }
                if (configs != null) {
                    configs.kill();
                }
                if (showPrintDialog != null) {
                    showPrintDialog.kill();
                }
                if (sep2 != null) {
                    sep2.kill();
                }

                if (asPDF != null) {
                    asPDF.kill();
                }
                if (asXLS != null) {
                    asXLS.kill();
                }
                if (sep3 != null) {
                    sep3.kill();
                }
                if (box != null) {
                    box.kill();
                }
                if (reportTypeBox != null) {
                    reportTypeBox.kill();
                }
                if (sep4 != null) {
                    sep4.kill();
                }
            }
        }
        title = null;
        sep1 = null;
        printer = null;
        copies = null;
        configs = null;
        showPrintDialog = null;
        sep2 = null;
        box = null;

        asPDF = null;
        asXLS = null;
        sep3 = null;
        reportTypeBox = null;
        sep4 = null;
    }

    /**
     * Resets the flag that startPrinting or processFile set for the print run.
     */
    protected void stopPrinting() {
        MainFrame.isTempRelease = false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.inserts.ScrollablePrintPopupInsert#startPrinting()
     */
    @Override
    public void startPrinting() {
        // Buttons are disabled and the controls hidden before the animation starts; the save
        // target is asked for before the job starts so the job can use it, and runJob is set just
        // before launching so removeAnimation stays inert during the job.
        if (popup != null) {
            popup.enableOKButton(false);
            popup.enableCancelButton(false);
        }
        this.removeInheritedComponents();
        ensureAnimation();
        if (isShowDialog && showPrintDialog != null && showPrintDialog.getElement().isChecked()) {
            // Set only when the print dialog is requested here; stopPrinting resets it.
            MainFrame.isTempRelease = true;
        }
        if (this.showSaveFileDialog) {

            File file = FileChooserUtil.saveFile("");
            this.selectedFileForSaveAs = file;
        }
        runJob = true;
        ThreadSafeLoader.run(getJob());
    }

    /**
     * Subclasses return true to force a preview instead of printing.
     */
    public boolean getIsPreviewAnyway() {
        return false;
    }

    /**
     * Uses the copy count typed in the panel.
     */
    public boolean processFile(PegasusFileComplete reference) throws ClientException {
        return processFile(reference, getCopies());
    }

    /**
     * Saves the configuration first, so the report choice is kept even for previews. The popup's
     * preview mode, a checked XLS button or a forced preview opens the file; otherwise the default
     * printer is saved and the file is printed or, with the save dialog on, copied to the chosen
     * file.
     */
    protected boolean processFile(PegasusFileComplete reference, int cps) throws ClientException {
        writeConfigurationValues();
        try {
            if ((popup != null && popup.isPreview()) || (asXLS != null && asXLS.getElement().isChecked()) || getIsPreviewAnyway()) {
                PrintPopupToolkit.previewFile(reference);
            } else {
                MainFrame.isTempRelease = true;
                writeDefaultPrinter();

                if (!showSaveFileDialog) {

                    // This local only decides whether the error dialog appears; the inherited
                    // printed flag is set in remoteObjectLoaded.
                    boolean printed = PrintPopupToolkit.printFile(reference, "", getSelectedPrinter(), getPrintConfiguration(),
                            showPrintDialog != null
                                    ? showPrintDialog.getElement().isChecked()
                                    : false,
                            cps);
                    // A failed print shows an error dialog but the method still returns true; only
                    // exceptions reach the caller.
                    if (!printed) {
                        InnerPopupFactory.showErrorDialog(Words.UnableToPrintSheet, this);
                    }
                } else {

                    // The report is downloaded to a local file and copied to the chosen target;
                    // the IOException branch comes first, so an IOException from either call gives
                    // the save message and any other exception the download message.
                    try {
                        File rfile = FileTransferUtil.download(reference);
                        FileUtils.copyFile(rfile, this.selectedFileForSaveAs);
                    } catch (IOException e) {
                        throw new ClientGetFromServerException("Unable to save generated Report", null);
                    } catch (Exception e) {
                        throw new ClientGetFromServerException("Unable to download generated File from Server", null);
                    }
                }
            }
            return true;

        } catch (ClientException e) {
            throw e;
        }
    }

    /**
     * Loads or creates the per-user printer configuration and stores the selected printer, then
     * the copy text as typed, saving after each; nothing is stored without printer choice or a
     * selected printer.
     */
    private void writeDefaultPrinter() {
        UserLight currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        PrinterToolkitConfiguration c = PrinterToolkitConfiguration.loadConfiguration(currentUser);
        if (c == null) {
            c = new PrinterToolkitConfiguration();
        }
        if (isChoosePrinter && printer != null && printer.getElement().getSelectedItem() != null) {
            c.updateProperty("printer", (String) printer.getElement().getSelectedItem());
            PrinterToolkitConfiguration.saveConfiguration(currentUser, c);
            if (copies.getElement() != null && copies.getElement().getText() != null) {
                c.updateProperty("copies", copies.getElement().getText());
                PrinterToolkitConfiguration.saveConfiguration(currentUser, c);
            }
        }

    }

    /**
     * 1 when there is no copies field or the text does not parse.
     */
    protected int getCopies() {
        int i = 1;
        if (copies != null) {
            String t = copies.getElement().getText();
            try {
                i = Integer.valueOf(t);
            } catch (NumberFormatException e) {
                i = 1;
            }
        }
        return i;
    }

    /**
     * No effect when the panel has no copies field.
     */
    protected void setNumberOfCopies(final int numberOfCopies) {
        if (copies != null) {
            copies.getElement().setText(Integer.toString(numberOfCopies));
        }
    }

    /**
     * The selected combo item is a node whose value is the print configuration; null without the
     * combo or a selection.
     */
    private PrintConfigurationComplete getPrintConfiguration() {
        if (configs != null && configs.getElement().getSelectedItem() != null) {
            return (PrintConfigurationComplete) ((Node<?>) configs.getElement().getSelectedItem()).getValue();
        }
        return null;
    }

    /**
     * Walks the parent chain of c; if any ancestor is the open dropdown of the printer or
     * configuration combo, c counts as part of this panel.
     */
    @Override
    public boolean isInnerComponent(final Component c) {
        if (printer != null) {
            if (printer.getElement().getCurrentPopUp() != null) {
                for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                    if (currentC.equals(printer.getElement().getCurrentPopUp())) {
                        return true;
                    }
                }
            }
        }
        if (configs != null) {
            if (configs.getElement().getCurrentPopUp() != null) {
                for (Component currentC = c; currentC != null; currentC = currentC.getParent()) {
                    if (currentC.equals(configs.getElement().getCurrentPopUp())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isShowSaveFileDialog() {
        return showSaveFileDialog;
    }

    /**
     * Must be set before startPrinting to make it ask for a target file.
     */
    public void setShowSaveFileDialog(boolean showSaveFileDialog) {
        this.showSaveFileDialog = showSaveFileDialog;
    }

    /**
     * Radio button carrying one report file; every button in the report box is cast to this type.
     */
    public static class ReportSelection extends RadioButton {

        private static final long serialVersionUID = 1L;
        private final ReportFileComplete userObject;

        public ReportSelection(ReportFileComplete userObject) {
            this.userObject = userObject;
        }

        @Override
        public ReportFileComplete getUserObject() {
            return this.userObject;
        }
    }

    /**
     * Builds a node for the current node's value through the default node creator and lets the
     * subclass wrap it with the job.
     */
    @Override
    public BatchJob<T> getBatchJob(final ThreadSafeExecutable job) {
        Node<T> l = INodeCreator.getDefaultImpl().getNode4DTO(getCurrentNode().getValue(), false, false);
        return createBatchJob(l, job);
    }

    /**
     * Content is valid as long as the report box holds at least one button, because
     * getSelectedReport falls back to any button. Once printed, the box is gone and Close closes.
     */
    @Override
    public boolean validateContent() {
        return printed || getSelectedReport() != null;
    }

    public abstract BatchJob<T> createBatchJob(Node<T> l, ThreadSafeExecutable job);

    /**
     * Runs the queued runnables on the calling thread in order; without a report type an empty
     * node is returned. The report layouts are sorted by description, then filtered by each report
     * configuration in list order.
     */
    protected Node<?> loadReportTypesNow() throws ClientGetFromServerException {
            for (Runnable r : loadBeforeShowing) {
                r.run();
            }

            if (reportType != null) {
                SearchResult<ReportFileComplete> r = ServiceManagerRegistry.getService(DefaultServiceManager.class).getReportStyleSheet(reportType);
                List<ReportFileComplete> results = r.getResults();
                Collections.sort(results, Ordering.natural().onResultOf(new Function<ReportFileComplete, String>() {

                    @Override
                    public String apply(final ReportFileComplete input) {
                        return input.getDescription();
                    }
                }));
                // A null configuration list leaves the sorted results unfiltered.
                List<ReportConfigurationComplete> reportConfig = ServiceManagerRegistry.getService(MasterDataServiceManager.class).getReportConfiguration(reportType)
                        .getList();
                if (reportConfig != null) {
                    for (ReportConfigurationComplete rc : reportConfig) {
                        switch (rc.getType()) {
                            // Without showDefault, reports with no id are dropped; with
                            // hideReport, reports whose description equals the origin name are
                            // dropped too. Example: [A with no id, B described "X"], showDefault
                            // false, hideReport true, origin "X" gives an empty list.
                            case HIDE_DEFAULT:
                                if (!rc.getShowDefault()) {
                                    Iterator<ReportFileComplete> it = results.iterator();
                                    while (it.hasNext()) {
                                        if (it.next().getId() == null) {
                                            it.remove();
                                        }
                                    }
                                }
                                if (rc.getHideReport()) {
                                    Iterator<ReportFileComplete> it = results.iterator();
                                    while (it.hasNext()) {
                                        ReportFileComplete report = it.next();
                                        if (report.getDescription().equals(rc.getOriginReportName())) {
                                            it.remove();
                                        }
                                    }
                                }
                                break;
                            // Drops reports whose description equals the origin name, but only
                            // when showReport is false and the user's current location equals the
                            // configured one; other configuration types change nothing.
                            case REPLACE_IN_LOCATION:
                                Iterator<ReportFileComplete> it = results.iterator();
                                LocationComplete location = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue();
                                if (!rc.getShowReport() && location.equals(rc.getLocation())) {
                                    while (it.hasNext()) {
                                        ReportFileComplete rfc = it.next();
                                        if (rfc.getDescription().equals(rc.getOriginReportName())) {
                                            it.remove();
                                        }
                                    }
                                }

                                break;
                        }
                    }
                }
                // The filtered, sorted list is returned wrapped in a list node.
                ListNode<List<ReportFileComplete>, ReportFileComplete> i = new ListNode<List<ReportFileComplete>, ReportFileComplete>();
                i.setValue(results, 0L);
                return i;
            }
            return new Node<>();
    }
}
