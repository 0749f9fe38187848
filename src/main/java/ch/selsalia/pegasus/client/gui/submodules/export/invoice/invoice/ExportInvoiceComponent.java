/*
 * Exports one invoice as a file. The user picks one of three export types and, for open invoices,
 * a set of checkboxes and sort buttons; the file is then either built on the server or taken from
 * the invoice's stored final data, and downloaded. The constructor works out closed mode and, when
 * needed, loads the complete invoice in the background before building the controls. Download
 * callbacks open a save dialog and move the file. The shared downloaded, isOverride and errorMSG
 * fields then decide what remoteObjectLoaded and enterPressed show, including a second Enter that
 * confirms overwriting an existing file.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.invoice.invoice;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.util.DownloadState;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.HistoricalInvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceReference;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the popup's content and as the listener for both the file download and the export type
 * combo box, so one object receives progress, completion, errors and selection changes.
 */
public class ExportInvoiceComponent extends DefaultScrollablePrintPopupInsert implements FileTransferListener,
ItemListener {

    private static final long serialVersionUID = 1L;

    static Logger log = LoggerFactory.getLogger(ExportInvoiceComponent.class);

    /**
     * Set while the popup is waiting for the user to confirm overwriting an existing file;
     * enterPressed reads it and moveFile clears it.
     */
    private boolean isOverride = false;

    /**
     * The downloaded file kept until the overwrite question is answered; it is used only together
     * with overrideDestination.
     */
    private File overrideSource;

    private File overrideDestination;

    /**
     * The invoice row's node. When the invoice is open, its value is replaced by the complete
     * invoice before the controls are built.
     */
    private Node<InvoiceLight> currentNode;

    private TitledItem<ComboBox> exportType;

    private TitledItem<RadioButtonBox> box;

    private TitledItem<RadioButton> sortByMealPlan;

    private TitledItem<RadioButton> sortByNumber;

    private TitledItem<RadioButton> sortByName;

    private TitledItem<CheckBox> includeNullValues;

    private TitledItem<CheckBox> showProductsInsteadOfFixPrice;

    private TitledItem<CheckBox> includePax;

    private TitledItem<CheckBox> showCompleteConversion;

    /**
     * Null until a download finishes or fails. remoteObjectLoaded uses it to choose between the
     * error or super behaviour (DOWNLOADED), no message (NOT_SAVED) and "Exported" (anything else,
     * including null).
     */
    private DownloadState downloaded;

    public static enum ExportType {
        /**
         * The order of the constants does not matter to the code, but createComponents adds them
         * in this order, so DETAILED_EXCEL_EXPORT is the entry shown first in the combo box.
         */
        DETAILED_EXCEL_EXPORT, EXCEL_EXPORT, FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT;

        @Override
        public String toString() {
            // These labels are what the combo box displays. The default branch cannot be reached
            // while the enum has only these three constants.
            switch (this) {
                case DETAILED_EXCEL_EXPORT:
                    return "Detailed Excel Report (new)";
                case EXCEL_EXPORT:
                    return "Excel Report (Flights only)";
                case FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT:
                    return "Flight Invoice Overview";
                default:
                    return "";
            }
        }
    }

    /**
     * True only for a closed, credit-note or cancelled invoice that has final data and no error
     * flag. The export is then served from stored files and the option controls are never created.
     */
    private boolean invoiceClosedMode = false;

    /**
     * The table row model whose view is revalidated after an export and on kill, so the row
     * resizes to the popup's new content.
     */
    private RowModel currentModel;

    @SuppressWarnings("unchecked")
    public ExportInvoiceComponent(Node<InvoiceLight> currentNode, RowModel model) {
        super(false, false);
        this.currentModel = model;
        this.currentNode = currentNode;
        this.initInvoiceClosedMode();
        getViewContainer().setLayout(new ExportInvoiceComponent.Layout());
        // Closed invoices need only their stored final data, and an already complete invoice needs
        // nothing more, so both build the controls at once. Only an open invoice without
        // InvoiceComplete data is loaded in the background.
        if (this.invoiceClosedMode) {
            createComponents();
        } else if (currentNode.getValue(InvoiceComplete.class) != null) {
            createComponents();
        } else {
            // Shows the loading animation until the invoker below receives the node; it removes
            // the animation before building the controls.
            ensureAnimation(Words.LOAD_DATA);
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    InvoiceLight invoiceLight = ExportInvoiceComponent.this.currentNode
                        .getValue(InvoiceLight.class);
                    InvoiceComplete invoiceComplete = ServiceManagerRegistry.getService(
                        InvoiceServiceManager.class).getInvoice(invoiceLight).getValue();
                    ExportInvoiceComponent.this.currentNode.setValue(invoiceComplete, 0L);
                    return ExportInvoiceComponent.this.currentNode;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {

                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            ExportInvoiceComponent.this.removeAnimation(false);
                            ExportInvoiceComponent.this.currentNode = (Node<InvoiceLight>) node;
                            ExportInvoiceComponent.this.createComponents();
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // Load failures are passed to this component's own errorOccurred
                            // handling.
                            ExportInvoiceComponent.this.errorOccurred(exception);
                        }
                    };
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        }
    }

    private void initInvoiceClosedMode() {
        // Closed mode needs two things: one of the three final states, and usable final data. A
        // null getHasError counts as no error, because only Boolean.TRUE is tested. For example, a
        // CLOSED invoice with final data and hasError null gives true; the same invoice with
        // hasError TRUE gives false.
        if (this.currentNode.getValue().getState() == InvoiceStateE.CLOSED
            || this.currentNode.getValue().getState() == InvoiceStateE.CREDIT_NOTE
            || this.currentNode.getValue().getState() == InvoiceStateE.CANCELLED) {
            HistoricalInvoiceComplete historic = this.currentNode.getValue().getFinalData();
            if (historic == null || Boolean.TRUE.equals(this.currentNode.getValue().getHasError())) {
                this.invoiceClosedMode = false;
                return;
            }
            this.invoiceClosedMode = true;
        } else {
            this.invoiceClosedMode = false;
        }
    }

    /**
     * The sort box, pax and conversion items always fade out. The product and zero-price
     * checkboxes fade out only when includeFixPrice is true. The null checks cover calls made
     * before showCheckBoxes has ever created the items, as in closed mode.
     */
    private void hideCheckBoxes(boolean includeFixPrice) {
        if (this.showProductsInsteadOfFixPrice != null && includeFixPrice) {
            this.showProductsInsteadOfFixPrice.fadeOut(false);
        }
        if (box != null) {
            box.fadeOut(false);
        }
        if (this.includeNullValues != null && includeFixPrice) {
            this.includeNullValues.fadeOut(false);
        }
        if (includePax != null) {
            includePax.fadeOut(false);
        }
        if (showCompleteConversion != null) {
            showCompleteConversion.fadeOut(false);
        }
    }

    /**
     * Creates each item lazily the first time only and adds it to the view container, so repeated
     * selection of the detailed export reuses the same components instead of adding duplicates.
     * Permanent faders are set on each item at creation.
     */
    private void showCheckBoxes() {
        if (this.showProductsInsteadOfFixPrice == null) {
            this.showProductsInsteadOfFixPrice = new TitledItem<CheckBox>(new CheckBox(),
                Words.SHOW_PRODUCTS_INSTEAD_OF_FIX_PRICE,
                TitledItem.TitledItemOrientation.EAST);
            this.showProductsInsteadOfFixPrice.getFader().setPermanent(true);
            getViewContainer().add(this.showProductsInsteadOfFixPrice);
        }
        // Faded in on every call, like the others below, so an item still fading out is brought
        // back here.
        this.showProductsInsteadOfFixPrice.fadeIn();

        if (box == null) {
            // The three sort radio buttons are added into this box rather than directly into the
            // view container, so positioning and fading the box moves and hides them together.
            box = new TitledItem<RadioButtonBox>(new RadioButtonBox(), "Sort by",
                TitledItem.TitledItemOrientation.NORTH);
            box.getFader().setPermanent(true);
            box.getElement().setBorder(0);
            getViewContainer().add(box);
        }

        if (sortByMealPlan == null) {
            sortByMealPlan = new TitledItem<RadioButton>(new RadioButton(),
                Words.MEALPLAN, TitledItem.TitledItemOrientation.EAST);
            sortByMealPlan.getFader().setPermanent(true);
            this.box.getElement().addBox(sortByMealPlan, sortByMealPlan.getElement());
        }
        if (sortByNumber == null) {
            sortByNumber = new TitledItem<RadioButton>(new RadioButton(),
                WordsToolkit.toCapitalLetter(Words.NUMBER), TitledItem.TitledItemOrientation.EAST);
            sortByNumber.getFader().setPermanent(true);
            this.box.getElement().addBox(sortByNumber, sortByNumber.getElement());
        }
        if (sortByName == null) {
            sortByName = new TitledItem<RadioButton>(new RadioButton(),
                WordsToolkit.toCapitalLetter(Words.NAME), TitledItem.TitledItemOrientation.EAST);
            sortByName.getFader().setPermanent(true);
            this.box.getElement().addBox(sortByName, sortByName.getElement());
        }

        if (includeNullValues == null) {
            includeNullValues = new TitledItem<CheckBox>(new CheckBox(),
                Words.INCLUDE_ZERO_PRICE_ITEMS,
                TitledItem.TitledItemOrientation.EAST);
            includeNullValues.getFader().setPermanent(true);
            getViewContainer().add(includeNullValues);
        }

        // Runs on every call, so each time the detailed export is selected again the sort choice
        // returns to meal plan. The pax and conversion checkboxes are checked only at creation and
        // keep the user's setting.
        sortByMealPlan.getElement().setChecked(true);

        if (includePax == null) {
            includePax = new TitledItem<CheckBox>(new CheckBox(),
                Words.INCLUDE_PAX_COUNT,
                TitledItem.TitledItemOrientation.EAST);
            includePax.getElement().setChecked(true);
            includePax.getFader().setPermanent(true);
            getViewContainer().add(includePax);
        }

        if (showCompleteConversion == null) {
            showCompleteConversion = new TitledItem<CheckBox>(new CheckBox(),
                Words.SHOW_COMPLETE_CONVERSION,
                TitledItem.TitledItemOrientation.EAST);
            showCompleteConversion.getFader().setPermanent(true);
            showCompleteConversion.getElement().setChecked(true);
            getViewContainer().add(showCompleteConversion);
        }

        box.fadeIn();
        includeNullValues.fadeIn();
        includePax.fadeIn();
        showCompleteConversion.fadeIn();
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // Returns null: the export type combo box, not a print configuration, drives what is
        // produced.
        return null;
    }

    /**
     * The download reports progress and completion back to this component through statusChanged.
     */
    public void downloadFile(PegasusFileComplete fileReference) throws Exception {
        FileTransferUtil.download(fileReference, this);
    }

    @Override
    public void createComponents() {
        // The export type combo box is created here, after the inherited components, and this
        // component listens to it so that a change of selection shows or hides the option
        // controls.
        super.createComponents();
        this.exportType = new TitledItem<ComboBox>(new ComboBox(), "Export Type",
            TitledItem.TitledItemOrientation.NORTH);
        getViewContainer().add(exportType);
        this.exportType.getElement().addItem(ExportType.DETAILED_EXCEL_EXPORT);
        this.exportType.getElement().addItem(ExportType.EXCEL_EXPORT);
        this.exportType.getElement().addItem(ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT);
        this.exportType.getElement().addItemListener(this);
        // Closed invoices are served from stored files, so their option controls are never built.
        if (!invoiceClosedMode) {
            showCheckBoxes();
        }

        super.createComponents();
    }

    @Override
    public String getTitleString() {
        return "INVOICE NO";
    }

    @Override
    public String getTitleValue() {
        // Falls back to "???" when the node's number child has no value; otherwise the value is
        // turned into a string by concatenation.
        String t = "???";
        if (currentNode.getChildNamed("number").getValue() != null) {
            t = ("" + currentNode.getChildNamed("number").getValue());
        }
        return t;
    }

    @Override
    protected String getProgressText() {
        return "Export Invoice";
    }

    @Override
    protected String getFinishedText() {
        return "Export finished";
    }

    @Override
    public List<Component> getFocusComponents() {
        // Appends the export type selector to the inherited focus components.
        List<Component> a = super.getFocusComponents();
        CheckedListAdder.addToList(a, exportType);
        return a;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The array has five slots but only the first four are filled: printer, copies, export
        // type and the invoice node. Each of the first three stays null if its control does not
        // exist.
        Object[] o = new Object[5];
        if (printer != null) {
            o[0] = printer.getElement().getSelectedItem();
        }
        if (copies != null) {
            o[1] = copies.getElement().getText();
        }
        if (exportType != null) {
            o[2] = exportType.getElement().getSelectedItem();
        }
        o[3] = this.currentNode;
        return o;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Clicks inside the combo box's own parts, such as its open list, count as inside this
        // popup.
        if (exportType != null && exportType.getElement().isInnerComponent(c)) {
            return true;
        }
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Returns at once when already killed, so a second call neither kills the selector twice
        // nor revalidates again.
        if (isKilled()) {
            return;
        }
        super.kill();
        hideCheckBoxes(true);
        if (exportType != null) {
            this.exportType.kill();
        }
        // Setting exportType to null makes the layout skip all export controls and the preferred
        // size fall back to its fixed height.
        this.exportType = null;
        this.currentModel.getView().revalidate();
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // Places the controls below the inherited components. The export type spans the full
            // width between the borders. The checkboxes follow at their preferred size, each one
            // border below the previous one, except that zero-price items sits only half a border
            // below the products checkbox. The sort box comes last. The checkboxes are placed only
            // once showCheckBoxes has created them.
            int y = layoutInheritedComponents(parent);
            if (exportType != null) {
                exportType.setLocation(border, y + border);
                exportType.setSize(parent.getWidth() - (2 * border),
                    (int) exportType.getPreferredSize().getHeight());
                if (showProductsInsteadOfFixPrice != null
                    && showProductsInsteadOfFixPrice.getElement() != null) {
                    showProductsInsteadOfFixPrice.setLocation(border,
                        exportType.getY() + exportType.getHeight() + border);
                    showProductsInsteadOfFixPrice.setSize(showProductsInsteadOfFixPrice
                        .getPreferredSize());
                    includeNullValues.setLocation(border, showProductsInsteadOfFixPrice.getY()
                        + showProductsInsteadOfFixPrice.getHeight() + border / 2);
                    includeNullValues.setSize(includeNullValues.getPreferredSize());
                    includePax.setLocation(border, includeNullValues.getY()
                        + includeNullValues.getHeight() + border);
                    includePax.setSize(includePax.getPreferredSize());

                    showCompleteConversion.setLocation(border, includePax.getY()
                        + includePax.getHeight() + border);
                    showCompleteConversion.setSize(showCompleteConversion.getPreferredSize());

                    if (box != null) {
                        box.setLocation(border, showCompleteConversion.getY()
                            + showCompleteConversion.getHeight() + border);
                        box.setSize(box.getPreferredSize());
                    }
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the preferred heights of the inherited components, the export type and, when
            // present, the five option items, with one border after each. For example, inherited
            // 40, border 5 and export type 20 give 40 + 5 + 20 + 5 = 70 before the options.
            // Without an export type, 200 is reserved. The width is 0, so only the height is
            // requested.
            int h = getInheritedComponentsHeight();
            h += border;
            if (exportType != null) {
                h += exportType.getPreferredSize().getHeight();
                h += border;
                if (showProductsInsteadOfFixPrice != null
                    && showProductsInsteadOfFixPrice.getElement() != null) {
                    h += showProductsInsteadOfFixPrice.getPreferredSize().getHeight();
                    h += border;
                    h += box.getPreferredSize().getHeight();
                    h += border;
                    h += includeNullValues.getPreferredSize().getHeight();
                    h += border;
                    h += includePax.getPreferredSize().getHeight();
                    h += border;
                    h += showCompleteConversion.getPreferredSize().getHeight();
                    h += border;
                }
            } else {
                h += 200;
            }
            return new Dimension(0, h);
        }
    }

    @Override
    public void removeInheritedComponents() {
        // Hides the selector and every option item, so that only the message area remains. It is
        // used when a save is cancelled or an overwrite question is shown.
        super.removeInheritedComponents();
        if (exportType != null) {
            exportType.setVisible(false);
        }
        hideCheckBoxes(true);
    }

    private String createNothingFoundString() {
        String t = "<b>Nothing to Export</b><br/>";
        t += "Please checked any Flights/TradegGoods/Customs are added.";
        return t;
    }

    @Override
    protected void startPrinting() {
        // The export runs in the background. This component is the invoker, so its
        // remoteObjectLoaded and errorOccurred handle the outcome.
        super.startPrinting();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                PegasusFileComplete t = null;
                // In closed mode no server export is made. A credit note always gets its stored
                // report, whatever type is selected. Otherwise the stored file matching the
                // selected type is downloaded.
                if (invoiceClosedMode) {
                    InvoiceLight ic = currentNode.getValue();
                    HistoricalInvoiceComplete historic = ic.getFinalData();
                    if (historic == null) {
                        throw new Exception("No Historic Data found");
                    }
                    if (ic.getState() == InvoiceStateE.CREDIT_NOTE) {
                        t = historic.getReport();
                    } else {
                        if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
                            t = historic.getDetailedExport();
                        } else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
                            t = historic.getExcelExport();
                        } else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
                            t = historic.getOverviewExport();
                        }
                    }
                    downloadFile(t);

                } else {
                    InvoiceComplete invoice = currentNode.getValue(InvoiceComplete.class);
                    // For an open invoice the export is created on the server from the complete
                    // invoice loaded earlier into the node.
                    if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
                        // Flights are never included here, and the sort and zero-value defaults
                        // apply when a control is missing. Each value is replaced by its control's
                        // state when that control exists.
                        boolean includeFlights = false;
                        boolean showProducts = false;
                        boolean sortByMealPlan = true;
                        boolean sortByName = false;
                        boolean sortByNumber = false;
                        boolean includeZeroValues = false;
                        boolean showCompleteConversionOption = false;
                        boolean includePaxCount = includePax.getElement().isChecked();
                        if (ExportInvoiceComponent.this.sortByMealPlan != null) {
                            sortByMealPlan = ExportInvoiceComponent.this.sortByMealPlan.getElement().isChecked();
                        }
                        if (ExportInvoiceComponent.this.sortByName != null) {
                            sortByName = ExportInvoiceComponent.this.sortByName.getElement().isChecked();
                        }
                        if (ExportInvoiceComponent.this.sortByNumber != null) {
                            sortByNumber = ExportInvoiceComponent.this.sortByNumber.getElement().isChecked();
                        }
                        if (ExportInvoiceComponent.this.includeNullValues != null) {
                            includeZeroValues = ExportInvoiceComponent.this.includeNullValues.getElement().isChecked();
                        }
                        if (ExportInvoiceComponent.this.showProductsInsteadOfFixPrice != null) {
                            showProducts = showProductsInsteadOfFixPrice.getElement().isChecked();
                        }
                        if (ExportInvoiceComponent.this.showCompleteConversion != null) {
                            showCompleteConversionOption = showCompleteConversion.getElement().isChecked();
                        }
                        // The empty string list is passed as the wrapper the service expects. The
                        // returned file is downloaded with this component as the listener.
                        PegasusFileComplete f = ServiceManagerRegistry.getService(InvoiceReportServiceManager.class)
                            .createInvoiceExport(invoice, includeFlights, showProducts,
                                sortByMealPlan, sortByName, sortByNumber, includeZeroValues,
                                includePaxCount, new ListWrapper<String>(new ArrayList<String>()),
                                showCompleteConversionOption).getValue();
                        FileTransferUtil.download(f, ExportInvoiceComponent.this);
                    } else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
                        // This export sends only a reference by invoice id, plus the products and
                        // zero-price flags, read from the checkboxes even while they are faded
                        // out.
                        boolean useProductsInsteadOfFixMeals = showProductsInsteadOfFixPrice
                            .getElement().isChecked();
                        boolean includeZeroPriceItems = includeNullValues.getElement().isChecked();
                        t = ServiceManagerRegistry.getService(InvoiceReportServiceManager.class)
                            .createInvoiceExcelExport(new InvoiceReference(invoice.getId()),
                                useProductsInsteadOfFixMeals, includeZeroPriceItems).getValue();
                        downloadFile(t);
                    } else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
                        boolean useProductsInsteadOfFixMeals = showProductsInsteadOfFixPrice
                            .getElement().isChecked();
                        boolean includeZeroPriceItems = includeNullValues.getElement().isChecked();
                        // The overview export takes only the zero-price flag. The products
                        // checkbox value is read but not passed.
                        t = ServiceManagerRegistry.getService(InvoiceReportServiceManager.class)
                            .createFlightInvoiceOverviewExport(
                                new InvoiceReference(invoice.getId()), includeZeroPriceItems).getValue();

                        downloadFile(t);
                    }
                }
                currentModel.getView().revalidate();
                // The null result is what remoteObjectLoaded receives once the export call has
                // finished.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportInvoiceComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // DOWNLOADED with errorMSG set shows the error and turns the popup into a close-only
        // dialog. DOWNLOADED without an error falls through to the superclass. NOT_SAVED, after a
        // cancelled save or a pending overwrite question, adds no message. Any other state, such
        // as null after a confirmed overwrite, shows "Exported". The cancel button is enabled in
        // every case.
        removeAnimation(false);
        if (downloaded == DownloadState.DOWNLOADED) {
            if (errorMSG != null) {
                showMessage(errorMSG);
                popup.setOkButtonText("CLOSE");
                popup.hideCancelButton();
            } else {
                super.remoteObjectLoaded(node);
            }
        } else if (downloaded != DownloadState.NOT_SAVED) {
            showMessage("Exported");
        }
        popup.enableCancelButton(true);
    }

    public void statusChanged(File file, FileTransferState state) {
        // NEW events are ignored. Every other unfinished state updates the animation text with the
        // percentage transferred. For example, 512 of 2048 bytes gives 0.25, then 25.0, then
        // "Download 25%". The cast to int cuts off the fraction, so 99.9 shows as 99.
        if (state.getState() == FileTransferState.State.FINISHED) {
            // Marking the download as done before the save dialog lets remoteObjectLoaded know
            // later that a file was received.
            downloaded = DownloadState.DOWNLOADED;
            showSaveDialog(file);
        } else if (state.getState() != FileTransferState.State.NEW) {
            double progress = (double) state.getTransferred() / state.getSize();
            progress *= 100;
            int percent = (int) progress;
            animation.stateChanged("Download " + percent + "%");
        }
    }

    @Override
    public void enterPressed(PopupAction isOK) {
        // After showSaveDialog finds an existing file, isOverride is set, so this Enter is taken
        // as the answer to the override question rather than as a new export request. The file is
        // moved, and when that succeeds, clearing downloaded before calling remoteObjectLoaded
        // makes it show "Exported" and re-enable the cancel button.
        if (!isOverride) {
            super.enterPressed(isOK);
            return;
        }
        isOverride = false;
        popup.setCancelButtonText("Cancel");
        popup.enableCancelButton(false);
        // Clears the overwrite question stored in errorMSG, so that only a failure of the move
        // below can leave an error for the state decision that follows.
        processReturnValue(null);
        moveFile(overrideSource, overrideDestination);
        downloaded = errorMSG == null ? null : DownloadState.DOWNLOADED;
        remoteObjectLoaded(currentNode);
    }

    public void exceptionOccurred(Exception exception) {
        // Counts a failed transfer as finished, so that remoteObjectLoaded shows the stored
        // exception text with a close button instead of "Exported".
        downloaded = DownloadState.DOWNLOADED;
        processReturnValue(exception.toString());
    }

    private void showSaveDialog(File file) {
        // The flag is raised only for the duration of the file chooser and lowered again
        // afterwards.
        MainFrame.isTempRelease = true;
        File fileName = null;
        // The detailed export is saved as a zip; both other types are saved as xlsx.
        if (exportType.getElement().getSelectedItem() == ExportType.DETAILED_EXCEL_EXPORT) {
            fileName = FileChooserUtil.saveFile(".zip");
        } else if (exportType.getElement().getSelectedItem() == ExportType.EXCEL_EXPORT) {
            fileName = FileChooserUtil.saveFile(".xlsx");
        } else if (exportType.getElement().getSelectedItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
            fileName = FileChooserUtil.saveFile(".xlsx");
        }
        if (fileName != null) {
            File selectedFile = fileName;
            // For an existing file the move is postponed. Both files are kept, NOT_SAVED stops
            // remoteObjectLoaded from reporting success, and the question is shown in place of the
            // controls until enterPressed handles the answer.
            if (selectedFile.exists()) {
                isOverride = true;
                overrideSource = file;
                overrideDestination = selectedFile;
                downloaded = DownloadState.NOT_SAVED;
                errorMSG = "File already exists. Do you want to override it?";
                removeInheritedComponents();
                processReturnValue(errorMSG);
                showMessage(errorMSG);
            } else {
                moveFile(file, selectedFile);
            }
        } else {
            // A null result means the chooser was closed without choosing a file. The downloaded
            // file is left where it is and the popup only shows the cancellation.
            downloaded = DownloadState.NOT_SAVED;
            removeInheritedComponents();
            popup.enableCancelButton(false);
            showMessage("<b>Operation canceled!</b>");
        }
        MainFrame.isTempRelease = false;
    }

    private void processReturnValue(String t) {
        // An empty message counts the same as null. For example, "" clears isError and errorMSG,
        // while "x" sets isError and stores "x".
        if (t != null && t.isEmpty()) {
            t = null;
        }
        if (t == null) {
            this.isError = false;
            this.errorMSG = null;
        } else {
            this.isError = true;
            this.errorMSG = t;
        }
    }

    private void moveFile(File source, File destination) {

        try {
            // Files.move renames the file and, for example across file systems, copies it instead.
            // Its failures are caught and set errorMSG.
            Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            showMessage("Exported");
        } catch (Exception e) {
            // The exception message becomes errorMSG, so enterPressed and remoteObjectLoaded
            // report the failure instead of success.
            errorMSG = e.getMessage();
        }
        // Cleared whether or not the move succeeded, so a following Enter starts a new export
        // instead of repeating the overwrite.
        isOverride = false;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled. The event for the item being deselected is ignored, so
        // each change of selection is handled once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getItem() == ExportType.DETAILED_EXCEL_EXPORT) {
                // Detailed export brings back the inherited components and, for open invoices, the
                // option controls. Both other types hide all the option items.
                super.showInheritedComponents();
                if (!invoiceClosedMode) {
                    showCheckBoxes();
                } else {
                    hideCheckBoxes(true);
                }
            } else if (e.getItem() == ExportType.EXCEL_EXPORT) {
                hideCheckBoxes(true);
            } else if (e.getItem() == ExportType.FLIGHT_INVOICE_OVERVIEW_EXCEL_EXPORT) {
                hideCheckBoxes(true);
            }
            // Invalidating and then validating forces the custom layout to place the items that
            // were just shown or hidden. The repaint is requested within 32 ms.
            getViewContainer().invalidate();
            getViewContainer().validate();
            getViewContainer().repaint(32);
        }

    }
}
