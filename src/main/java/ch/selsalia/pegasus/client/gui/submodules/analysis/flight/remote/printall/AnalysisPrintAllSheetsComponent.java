/*
 * Prints analysis sheets for the selected flights on a chosen printer. addOptionItems adds a
 * printer combo box, a copies field and, when useMerge allows, a check box; these options are
 * restored from and written back to the current user's printer configuration. When that check box
 * is checked, doProcessData walks every search result in a background loader and has the subclass
 * build each flight's files through processSingleFile; otherwise the superclass processing runs.
 * Each produced file goes through processPegasusFile, which prints it unless the popup is in
 * preview. kill disposes the option items and nulls them, so most methods check them for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.print.PrintService;

public abstract class AnalysisPrintAllSheetsComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds printer names as strings made by PrinterToolkit; getSelectedPrinter converts the
     * selected name back to a PrintService.
     */
    protected TitledItem<ComboBox> printer;

    /**
     * Free text for the copy count; getCopies parses it and falls back to 1.
     */
    protected TitledItem<TextField> copies;

    /**
     * Created only when useMerge returns true and null otherwise; when checked, doProcessData
     * processes the flights one at a time.
     */
    protected TitledItem<CheckBox> mergeAllIntoSinglePDF;

    public AnalysisPrintAllSheetsComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            ReportTypeE reportType) {
        super(defaultAnalysis, false, reportType);
    }

    public AnalysisPrintAllSheetsComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
            boolean chooseExportFormat, ReportTypeE reportType) {
        super(defaultAnalysis, chooseExportFormat, reportType);
    }

    /**
     * Subclasses can override this; returning false leaves mergeAllIntoSinglePDF null, so
     * doProcessData always takes the superclass path.
     */
    protected boolean useMerge() {
        return true;
    }

    /**
     * Builds the files for one flight; a null return is reported through nullReturned and skipped,
     * and every file in a non-null list is passed to processPegasusFile.
     */
    public abstract List<PegasusFileComplete> processSingleFile(FlightLight flight,
            AGenericReportConfiguration reportConfiguration) throws ClientServerCallException;

    @Override
    public void doProcessData() {
        if (mergeAllIntoSinglePDF != null && mergeAllIntoSinglePDF.getElement().isChecked()) {
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // Runs first so the option values are written before the search and report
                    // configurations are fetched.
                    writeConfigurationValues();
                    ASearchConfiguration<FlightLight, ?> searchConfiguration = getSearchConfiguration();
                    if (!(searchConfiguration instanceof ADtoSearchConfiguration)) {
                        InnerPopupFactory.showErrorDialog(new Exception(
                                "Generic Reports are not Supported for EntitySearchConfigurations"),
                                AnalysisPrintAllSheetsComponent.this);
                    }
                    AGenericReportConfiguration reportConfiguration = getReportConfiguration();
                    SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>(
                            searchConfiguration);
                    // The counter starts at 1 and is shown before each flight is processed, so
                    // with 3 results the messages read 1 of 3, 2 of 3, 3 of 3.
                    int currentCount = 1;
                    long maxCount = sri.getSize();
                    while (sri.hasNext()) {
                        FlightLight f = sri.next();
                        ensureAnimation("Processing Data Set " + currentCount + " of " + maxCount);
                        List<PegasusFileComplete> result = processSingleFile(f, reportConfiguration);
                        currentCount++;
                        if (result == null) {
                            nullReturned();
                        } else {
                            for (PegasusFileComplete fileComplete : result) {
                                processPegasusFile(fileComplete);
                            }
                        }
                    }
                    // No node is returned; results are handled through processPegasusFile as the
                    // loop runs.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return AnalysisPrintAllSheetsComponent.this;
                }

                @Override
                public long getID() {
                    return 0;
                }

            };
            // Hands the loop to ThreadSafeLoader, with this component as invoker and id 0, instead
            // of running it directly here.
            ThreadSafeLoader.run(run);
        } else {
            super.doProcessData();
        }
    }

    @Override
    public File getSelectedFile() {
        return null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The printer options are enabled and disabled together with the rest of the panel; the
        // null checks cover the state after kill and the absent check box when useMerge is false.
        super.setEnabled(isEnabled);
        if (printer != null) {
            printer.setEnabled(isEnabled);
        }
        if (copies != null) {
            copies.setEnabled(isEnabled);
        }
        if (mergeAllIntoSinglePDF != null) {
            mergeAllIntoSinglePDF.setEnabled(isEnabled);
        }
    }

    @Override
    protected void processOkPressed(PopupAction isOK) {
        // currentState is set to 3 before the shared enterPressed handling runs.
        currentState = 3;
        super.enterPressed(isOK);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The OK button is relabelled Print because confirming starts printing.
        ip.setOkButtonText(Words.Print);
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        printer.setVisible(false);
        copies.setVisible(false);
        if (mergeAllIntoSinglePDF != null) {
            mergeAllIntoSinglePDF.setVisible(false);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        printer.setVisible(true);
        copies.setVisible(true);
        if (mergeAllIntoSinglePDF != null) {
            mergeAllIntoSinglePDF.setVisible(true);
        }
    }

    @Override
    public int layoutCustomItems(Container parent, int h, int width) {
        // The printer row is placed first at x = border, and the superclass items follow one
        // border below its bottom.
        int h2 = layoutPrinter(border, h, width - border);
        h2 += border;
        return super.layoutCustomItems(parent, h2, width);
    }

    @Override
    public int getCustomItemHeight() {
        int h = super.getCustomItemHeight();
        h += border;
        // Adds a border, the printer height, then border/2 plus the check box height when the
        // check box exists, and a closing border; for example border 10, printer 30 and check box
        // 20 add 10 + 30 + 5 + 20 + 10 = 75 to the superclass height.
        h += printer.getPreferredSize().getHeight();
        if (mergeAllIntoSinglePDF != null) {
            h += border / 2;
            h += mergeAllIntoSinglePDF.getPreferredSize().getHeight();
        }
        h += border;
        return h;
    }

    @Override
    protected void processPegasusFile(PegasusFileComplete res) throws Exception {
        // Outside preview each file goes straight to the printer; in preview the superclass
        // handles it and the printer settings are still stored for the user.
        if (!popup.isPreview()) {
            processFile(res);
        } else {
            super.processPegasusFile(res);
            writeDefaultPrinter();
        }
    }

    @Override
    public final boolean tryToGrabFocus() {
        // Focus goes to the printer combo box only while it exists and is enabled; false tells the
        // caller that nothing took focus.
        if (printer != null && printer.isEnabled()) {
            printer.getElement().requestFocusInWindow();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void fillPrinters() {
        List<PrintService> l;
        l = PrinterToolkit.getAvailablePrinters();
        for (PrintService t : l) {
            // Names come from convertPrintServiceToString, so getSelectedPrinter can convert them
            // back.
            printer.getElement().addItem(PrinterToolkit.convertPrintServiceToString(t));
        }
        // The user's stored default printer is preselected when one is found; otherwise the combo
        // box keeps its initial selection.
        PrintService s = PrintPopupToolkit.getDefaultPrinter(ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser());
        if (s != null) {
            printer.getElement().setSelectedItem(PrinterToolkit.convertPrintServiceToString(s));
        }
    }

    protected PrintService getSelectedPrinter() {
        // Returns null once the items are killed or when nothing is selected.
        if (printer != null && printer.getElement() != null && printer.getElement().getSelectedItem() != null) {
            String pn = (String) printer.getElement().getSelectedItem();
            PrintService t = PrinterToolkit.converterStringToPrintService(pn);
            return t;
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    protected String getNumberOfSavedCopies() {
        return PrintPopupToolkit.getDefaultCopyCount(ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser());
    }

    protected String getSinglePDFSaved() {
        return PrintPopupToolkit.getDefaultSinglePDF(ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addOptionItems() {
        printer = new TitledItem<ComboBox>(new ComboBox(), Words.Printer, TitledItem.TitledItemOrientation.NORTH);
        copies = new TitledItem<TextField>(new TextField(), Words.Copies, TitledItem.TitledItemOrientation.NORTH);
        // Prefilled with the user's saved copy count.
        copies.getElement().setText(getNumberOfSavedCopies());
        getViewContainer().add(printer);
        getViewContainer().add(copies);
        if (useMerge()) {
            mergeAllIntoSinglePDF = new TitledItem<CheckBox>(new CheckBox(), Words.PrintEachFlightSeparately,
                    TitledItem.TitledItemOrientation.EAST);
            // Restores the check box from the user's saved persist string, the same value
            // writeDefaultPrinter stores under singleFile.
            mergeAllIntoSinglePDF.getElement().loadState(getSinglePDFSaved(), "");
            getViewContainer().add(mergeAllIntoSinglePDF);
        }
        // Runs last because it fills the printer combo box created above.
        fillPrinters();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();
        // The printer enters the focus order only when it lists at least one printer; copies and
        // the check box enter it only while enabled.
        if (printer != null && printer.getElement().getItemCount() > 0) {
            focusList.addAll(printer.getFocusComponents());
        }
        if (copies != null && copies.isEnabled()) {
            focusList.addAll(copies.getFocusComponents());
        }
        if (mergeAllIntoSinglePDF != null && mergeAllIntoSinglePDF.isEnabled()) {
            focusList.addAll(mergeAllIntoSinglePDF.getFocusComponents());
        }
        return focusList;
    }

    protected int layoutPrinter(int x, int y, int w) {
        if (printer.isVisible()) {
            printer.setLocation(x, y);
            // The printer takes the width left after both margins and the fixed 80-pixel copies
            // field; for example border 10 and width 500 give x = 10 and w = 490, a printer 390
            // wide, and copies at 410 to 490, which ends one border before the panel edge.
            printer.setSize(w - (2 * x + 80), (int) printer.getPreferredSize().getHeight());
            copies.setLocation(printer.getX() + printer.getWidth() + border, y);
            copies.setSize(80, (int) copies.getPreferredSize().getHeight());
            if (mergeAllIntoSinglePDF != null) {
                mergeAllIntoSinglePDF.setLocation(x, printer.getY() + printer.getHeight() + border / 2);
                mergeAllIntoSinglePDF.setSize(mergeAllIntoSinglePDF.getPreferredSize());
            }
            // The result is the bottom of the copies field, plus border/2 and the check box height
            // when the check box exists.
            int h = copies.getY() + copies.getHeight();
            if (mergeAllIntoSinglePDF != null) {
                h += (border / 2 + mergeAllIntoSinglePDF.getPreferredSize().getHeight());
            }
            return h;
        }
        // A hidden printer row takes no space, and y comes back unchanged.
        return y;
    }

    @Override
    public void kill() {
        // Repeated kill calls return at once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (printer != null) {
            printer.kill();
        }
        if (copies != null) {
            copies.kill();
        }
        if (mergeAllIntoSinglePDF != null) {
            mergeAllIntoSinglePDF.kill();
        }
        // The fields are nulled after disposal, which the null checks in the other methods rely
        // on.
        printer = null;
        copies = null;
        mergeAllIntoSinglePDF = null;
    }

    protected boolean processFile(PegasusFileComplete reference) throws ClientException {
        // Uses the copy count parsed from the copies field.
        return processFile(reference, getCopies());
    }

    /**
     * Prints the file on the selected printer.
     * 
     * @param reference
     * @param cps
     *            copies number
     * @throws ClientException
     */
    protected boolean processFile(PegasusFileComplete reference, int cps) throws ClientException {
        // Option values are written and the printer settings saved before printing, so they are
        // kept even when printing fails.
        writeConfigurationValues();
        try {
            try {
                // MainFrame.isTempRelease is true only for the print call; the finally block
                // resets it to false even when printFile throws.
                MainFrame.isTempRelease = true;
                writeDefaultPrinter();
                // A false result from printFile only shows an error dialog; the method returns
                // true either way.
                if (!PrintPopupToolkit.printFile(reference, "", getSelectedPrinter(), null, false, cps)) {
                    InnerPopupFactory.showErrorDialog(Words.UnableToPrintSheet, this);
                }
                return true;
            } catch (ClientException e) {
                throw e;
            }
        } finally {
            MainFrame.isTempRelease = false;
        }
    }

    private void writeDefaultPrinter() {
        UserLight currentUser = ServiceManagerRegistry
                .getService(UserServiceManager.class).getCurrentUser();
        // The current user's stored configuration is updated in place, or a new one is created
        // when none exists, so other stored properties are kept.
        PrinterToolkitConfiguration c = PrinterToolkitConfiguration.loadConfiguration(currentUser);
        if (c == null) {
            c = new PrinterToolkitConfiguration();
        }
        if (printer != null && printer.getElement().getSelectedItem() != null) {
            c.updateProperty("printer", (String) printer.getElement().getSelectedItem());
        }
        if (copies.getElement() != null && copies.getElement().getText() != null) {
            c.updateProperty("copies", copies.getElement().getText());
        }
        if (mergeAllIntoSinglePDF != null && mergeAllIntoSinglePDF.getElement() != null) {
            // The check box is saved in its persist string form, which addOptionItems reads back
            // through loadState.
            c.updateProperty("singleFile", mergeAllIntoSinglePDF.getElement().getPersistString());
        }
        PrinterToolkitConfiguration.saveConfiguration(currentUser, c);
    }

    private int getCopies() {
        // Defaults to 1 when the field is gone or its text does not parse: "3" gives 3 and "abc"
        // gives 1.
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

    @Override
    public String getTitleValue() {
        return Words.All + " " + Words.Selected;
    }

    @Override
    public String getFileEnding() {
        return ".pdf";
    }
}
