/*
 * Shows a popup panel of option checkboxes and a sort choice for a combined order and invoice
 * spreadsheet export of one three-way match, then fetches the export and saves it where the user
 * chooses. Checkbox states are loaded for the current user, server name and customer code when the
 * panel is built, and saved again each time an export starts. The export runs as a
 * ThreadSafeExecutable that asks ThreeWayMatchServiceManager for the file and downloads it with
 * this object as the transfer listener. statusChanged reports progress and, on completion, opens
 * an .xlsx save dialog; an existing target leads to an overwrite prompt that enterPressed
 * finishes. The fields downloaded, errorMSG, isOverride, sourceFile and destinationFile carry that
 * state between the callbacks and remoteObjectLoaded, which picks the final message.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.twm.combined;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.DownloadState;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMCombinedExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Serves both as the popup insert that shows the options and as the FileTransferListener for its
 * own download, so transfer events and loader results arrive at the same instance.
 */
public class ExportTWMOrderInvoiceComponent extends DefaultScrollablePrintPopupInsert implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node of the three-way match being exported. startPrinting reads its ThreeWayMatchReference,
     * getTitleValue reads its number and name, and enterPressed passes it to remoteObjectLoaded.
     */
    private Node<ThreeWayMatchLight> currentNode;

    /**
     * Outcome marker read by remoteObjectLoaded. It is DOWNLOADED after the transfer finishes or
     * an exception is reported, NOT_SAVED while the user has cancelled or an overwrite prompt is
     * open, and null before any download and after a successful overwrite move, where it leads to
     * the "Exported" message.
     */
    private DownloadState downloaded;

    /**
     * Downloaded temporary file, kept while the overwrite prompt is open so that enterPressed can
     * move it once the user confirms.
     */
    private File sourceFile;

    /**
     * Existing file the user picked as the target. enterPressed deletes it before moving
     * sourceFile there.
     */
    private File destinationFile;

    /**
     * Set only by showSaveDialog when the chosen target already exists, and cleared by
     * enterPressed and by every moveFile call. While it is true, enterPressed performs the move
     * instead of the inherited handling.
     */
    private boolean isOverride;

    private TextLabel options;

    /**
     * Each checkbox below has a property key of the same name in the saved configuration and feeds
     * one setter of TWMCombinedExportConfiguration in startPrinting.
     */
    private TitledItem<CheckBox> includeSummary;

    private TitledItem<CheckBox> includeNoSupplierInvoices;

    private TitledItem<CheckBox> includeNoOrderInvoices;

    private TitledItem<CheckBox> includeValueDifferenceInvoices;

    private TitledItem<CheckBox> includeAcceptedInvoices;

    private TitledItem<CheckBox> includeAllInvoices;

    private TitledItem<CheckBox> includeManuallyAcceptedInvoices;

    private TitledItem<CheckBox> includeSupplierOverview;

    private TitledItem<CheckBox> includeCanceledInvoices;

    private TitledItem<CheckBox> includeAllOrders;

    private TitledItem<CheckBox> useOnlyAttachedOrders;

    private TitledItem<CheckBox> includeApprovedOrders;

    private TitledItem<CheckBox> includeNotApprovedOrders;

    private TitledItem<CheckBox> includeNotCheckedOrders;

    private TitledItem<CheckBox> includeCustomerOwnedOrders;

    private TitledItem<CheckBox> ignoreUncheckedOrders;

    /**
     * Offers the Words.Supplier, Words.Date and Words.None entries, which startPrinting turns into
     * one sort flag. Unlike the checkboxes, it is not among the saved properties.
     */
    private TitledItem<ComboBox> sortBy;

    /**
     * The custom Layout is set on the view container before createComponents adds the rows it
     * arranges.
     */
    public ExportTWMOrderInvoiceComponent(Node<ThreeWayMatchLight> currentNode) {
        super(false, false);
        this.currentNode = currentNode;
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public void createComponents() {
        // Inherited components are created first. Layout then places these option rows below them,
        // using the offset returned by layoutInheritedComponents.
        super.createComponents();
        options = new TextLabel(Words.Options);
        includeSummary = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSummarySheet,
                TitledItemOrientation.EAST);
        includeAcceptedInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAcceptedInvoicesSheet,
                TitledItemOrientation.EAST);
        includeNoSupplierInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNoSupplierInvoicesSheet,
                TitledItemOrientation.EAST);
        includeNoOrderInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNoOrderInvoicesSheet,
                TitledItemOrientation.EAST);
        includeValueDifferenceInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeValueDifferenceInvoicesSheet,
                TitledItemOrientation.EAST);
        includeAllInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllInvoicesSheet,
                TitledItemOrientation.EAST);
        includeManuallyAcceptedInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeManuallyAcceptedInvoicesSheet,
                TitledItemOrientation.EAST);
        includeSupplierOverview = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSupplierSummarySheet,
                TitledItemOrientation.EAST);
        includeCanceledInvoices = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCancelledInvoicesSheet,
                TitledItemOrientation.EAST);
        includeAllOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllOrdersSheet, TitledItemOrientation.EAST);
        includeApprovedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeApprovedOrdersSheet,
                TitledItemOrientation.EAST);
        includeNotApprovedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNotApprovedOrdersSheet,
                TitledItemOrientation.EAST);
        includeNotCheckedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeNotCheckedOrdersSheet,
                TitledItemOrientation.EAST);
        includeCustomerOwnedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerOwnedOrders,
                TitledItemOrientation.EAST);
        useOnlyAttachedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.UseOnlyAttachedOrders,
                TitledItemOrientation.EAST);
        ignoreUncheckedOrders = new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreOrderStateCheck,
                TitledItemOrientation.EAST);
        sortBy = new TitledItem<ComboBox>(new ComboBox(), Words.SortBy, TitledItemOrientation.NORTH);
        // These three entries are the only values the equals checks in startPrinting test for when
        // they map the selection to a sort flag.
        sortBy.getElement().addItem(Words.Supplier);
        sortBy.getElement().addItem(Words.Date);
        sortBy.getElement().addItem(Words.None);

        // Saved states are applied only after every checkbox exists, because readConfiguration
        // dereferences each one, and before the rows are added to the view.
        readConfiguration();

        // The add order only fixes the order of the children in the container. Their on-screen
        // positions come from Layout, which stacks them in a different sequence.
        getViewContainer().add(options);
        getViewContainer().add(includeSummary);
        getViewContainer().add(includeAcceptedInvoices);
        getViewContainer().add(includeNoSupplierInvoices);
        getViewContainer().add(includeNoOrderInvoices);
        getViewContainer().add(includeValueDifferenceInvoices);
        getViewContainer().add(includeAllInvoices);
        getViewContainer().add(includeManuallyAcceptedInvoices);
        getViewContainer().add(includeSupplierOverview);
        getViewContainer().add(includeCanceledInvoices);
        getViewContainer().add(includeAllOrders);
        getViewContainer().add(includeApprovedOrders);
        getViewContainer().add(includeNotApprovedOrders);
        getViewContainer().add(includeNotCheckedOrders);
        getViewContainer().add(useOnlyAttachedOrders);
        getViewContainer().add(ignoreUncheckedOrders);
        getViewContainer().add(includeCustomerOwnedOrders);
        getViewContainer().add(sortBy);
    }

    /**
     * Looks up the configuration stored under this class's simple name for the current user,
     * server name and customer code. A null result leaves every checkbox at its default state.
     * Each property is read as a name/value pair. Boolean.valueOf yields true only for "true" in
     * any letter case, so "TRUE" checks a box while "yes" or "1" clears it.
     */
    private void readConfiguration() {
        FilterChainConfiguration config = FilterChainConfiguration
                .loadConfiguration(this
                        .getClass()
                        .getSimpleName(),
                        ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                        ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                        ServiceManagerRegistry.getService(DefaultServiceManager.class)
                                .getCustomerCode());
        // Without a stored configuration, for example the first time a user opens this panel,
        // nothing is changed.
        if (config != null) {
            for (String[] property : config.getProperties()) {
                String name = property[0];
                String value = property[1];
                Boolean checked = Boolean.valueOf(value);
                // The keys must match those written by writeConfiguration. A name with no matching
                // case is ignored, so renaming a key on one side only silently stops that box from
                // being restored.
                switch (name) {
                case "includeSummary":
                    includeSummary.getElement().setChecked(checked);
                    break;
                case "includeAcceptedInvoices":
                    includeAcceptedInvoices.getElement().setChecked(checked);
                    break;
                case "includeNoSupplierInvoices":
                    includeNoSupplierInvoices.getElement().setChecked(checked);
                    break;
                case "includeNoOrderInvoices":
                    includeNoOrderInvoices.getElement().setChecked(checked);
                    break;
                case "includeValueDifferenceInvoices":
                    includeValueDifferenceInvoices.getElement().setChecked(checked);
                    break;
                case "includeAllInvoices":
                    includeAllInvoices.getElement().setChecked(checked);
                    break;
                case "includeManuallyAcceptedInvoices":
                    includeManuallyAcceptedInvoices.getElement().setChecked(checked);
                    break;
                case "includeSupplierOverview":
                    includeSupplierOverview.getElement().setChecked(checked);
                    break;
                case "includeCanceledInvoices":
                    includeCanceledInvoices.getElement().setChecked(checked);
                    break;
                case "includeAllOrders":
                    includeAllOrders.getElement().setChecked(checked);
                    break;
                case "includeApprovedOrders":
                    includeApprovedOrders.getElement().setChecked(checked);
                    break;
                case "includeNotApprovedOrders":
                    includeNotApprovedOrders.getElement().setChecked(checked);
                    break;
                case "includeNotCheckedOrders":
                    includeNotCheckedOrders.getElement().setChecked(checked);
                    break;
                case "useOnlyAttachedOrders":
                    useOnlyAttachedOrders.getElement().setChecked(checked);
                    break;
                case "ignoreUncheckedOrders":
                    ignoreUncheckedOrders.getElement().setChecked(checked);
                    break;
                case "includeCustomerOwnedOrders":
                    includeCustomerOwnedOrders.getElement().setChecked(checked);
                    break;
                }
            }
        }
    }

    /**
     * Stores every checkbox as "true" or "false" under the same key readConfiguration expects,
     * filed under the class's simple name, current user, server name and customer code. The next
     * panel opened by the same user therefore starts with these choices. saveConfiguration takes
     * the configuration as its third argument, unlike the argument order of loadConfiguration.
     */
    private void writeConfiguration() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Concatenating with "" turns the boolean into the text "true" or "false", which
        // Boolean.valueOf reads back exactly.
        conf.addProperty("includeSummary", "" + includeSummary.getElement().isChecked());
        conf.addProperty("includeAcceptedInvoices", "" + includeAcceptedInvoices.getElement().isChecked());
        conf.addProperty("includeNoSupplierInvoices", "" + includeNoSupplierInvoices.getElement().isChecked());
        conf.addProperty("includeNoOrderInvoices", "" + includeNoOrderInvoices.getElement().isChecked());
        conf.addProperty("includeValueDifferenceInvoices", "" + includeValueDifferenceInvoices.getElement().isChecked());
        conf.addProperty("includeAllInvoices", "" + includeAllInvoices.getElement().isChecked());
        conf.addProperty("includeManuallyAcceptedInvoices", "" + includeManuallyAcceptedInvoices.getElement().isChecked());
        conf.addProperty("includeSupplierOverview", "" + includeSupplierOverview.getElement().isChecked());
        conf.addProperty("includeCanceledInvoices", "" + includeCanceledInvoices.getElement().isChecked());
        conf.addProperty("includeAllOrders", "" + includeAllOrders.getElement().isChecked());
        conf.addProperty("includeApprovedOrders", "" + includeApprovedOrders.getElement().isChecked());
        conf.addProperty("includeNotApprovedOrders", "" + includeNotApprovedOrders.getElement().isChecked());
        conf.addProperty("includeNotCheckedOrders", "" + includeNotCheckedOrders.getElement().isChecked());
        conf.addProperty("useOnlyAttachedOrders", "" + useOnlyAttachedOrders.getElement().isChecked());
        conf.addProperty("ignoreUncheckedOrders", "" + ignoreUncheckedOrders.getElement().isChecked());
        conf.addProperty("includeCustomerOwnedOrders", "" + includeCustomerOwnedOrders.getElement().isChecked());
        FilterChainConfiguration.saveConfiguration(
                this.getClass().getSimpleName(),
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                conf,
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
    }

    /**
     * Hides the option rows and the sort chooser together with the inherited components, without
     * removing them. showSaveDialog calls this so that its prompt or cancel message appears
     * without the options around it.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        options.setVisible(false);
        includeSummary.setVisible(false);
        includeAcceptedInvoices.setVisible(false);
        includeNoSupplierInvoices.setVisible(false);
        includeNoOrderInvoices.setVisible(false);
        includeValueDifferenceInvoices.setVisible(false);
        includeAllInvoices.setVisible(false);
        includeManuallyAcceptedInvoices.setVisible(false);
        includeSupplierOverview.setVisible(false);
        includeCanceledInvoices.setVisible(false);
        includeAllOrders.setVisible(false);
        includeApprovedOrders.setVisible(false);
        includeNotApprovedOrders.setVisible(false);
        includeNotCheckedOrders.setVisible(false);
        useOnlyAttachedOrders.setVisible(false);
        ignoreUncheckedOrders.setVisible(false);
        includeCustomerOwnedOrders.setVisible(false);
        sortBy.setVisible(false);

    }

    /**
     * Reverses removeInheritedComponents by making the same rows and the sort chooser visible
     * again after the inherited ones.
     */
    @Override
    public void showInheritedComponents() {
        super.showInheritedComponents();
        options.setVisible(true);
        includeSummary.setVisible(true);
        includeAcceptedInvoices.setVisible(true);
        includeNoSupplierInvoices.setVisible(true);
        includeNoOrderInvoices.setVisible(true);
        includeValueDifferenceInvoices.setVisible(true);
        includeAllInvoices.setVisible(true);
        includeManuallyAcceptedInvoices.setVisible(true);
        includeSupplierOverview.setVisible(true);
        includeCanceledInvoices.setVisible(true);
        includeAllOrders.setVisible(true);
        includeApprovedOrders.setVisible(true);
        includeNotApprovedOrders.setVisible(true);
        includeNotCheckedOrders.setVisible(true);
        useOnlyAttachedOrders.setVisible(true);
        ignoreUncheckedOrders.setVisible(true);
        includeCustomerOwnedOrders.setVisible(true);
        sortBy.setVisible(true);
    }

    /**
     * The isKilled guard turns repeated calls into no-ops. Otherwise the superclass is released
     * first, then each row and the sort chooser are killed and their fields nulled. The null
     * checks skip rows that were never created.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (options != null) {
            options.kill();
        }
        options = null;
        if (includeSummary != null) {
            includeSummary.kill();
        }
        includeSummary = null;
        if (includeSupplierOverview != null) {
            includeSupplierOverview.kill();
        }
        includeSupplierOverview = null;
        if (includeAcceptedInvoices != null) {
            includeAcceptedInvoices.kill();
        }
        includeAcceptedInvoices = null;
        if (includeNoSupplierInvoices != null) {
            includeNoSupplierInvoices.kill();
        }
        includeNoSupplierInvoices = null;
        if (includeNoOrderInvoices != null) {
            includeNoOrderInvoices.kill();
        }
        includeNoOrderInvoices = null;
        if (includeValueDifferenceInvoices != null) {
            includeValueDifferenceInvoices.kill();
        }
        includeValueDifferenceInvoices = null;
        if (includeManuallyAcceptedInvoices != null) {
            includeManuallyAcceptedInvoices.kill();
        }
        includeManuallyAcceptedInvoices = null;
        if (includeAllInvoices != null) {
            includeAllInvoices.kill();
        }
        includeAllInvoices = null;
        if (includeCanceledInvoices != null) {
            includeCanceledInvoices.kill();
        }
        includeCanceledInvoices = null;
        if (includeAllOrders != null) {
            includeAllOrders.kill();
        }
        includeAllOrders = null;
        if (includeApprovedOrders != null) {
            includeApprovedOrders.kill();
        }
        includeApprovedOrders = null;
        if (includeNotApprovedOrders != null) {
            includeNotApprovedOrders.kill();
        }
        includeNotApprovedOrders = null;
        if (includeNotCheckedOrders != null) {
            includeNotCheckedOrders.kill();
        }
        includeNotCheckedOrders = null;
        if (sortBy != null) {
            sortBy.kill();
        }
        sortBy = null;
        if (useOnlyAttachedOrders != null) {
            useOnlyAttachedOrders.kill();
        }
        useOnlyAttachedOrders = null;
        if (ignoreUncheckedOrders != null) {
            ignoreUncheckedOrders.kill();
        }
        ignoreUncheckedOrders = null;
        if (includeCustomerOwnedOrders != null) {
            includeCustomerOwnedOrders.kill();
        }
        includeCustomerOwnedOrders = null;

    }

    /**
     * Returns null. The settings for this export are gathered from the checkboxes inside
     * startPrinting instead.
     */
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    /**
     * Registers this component as the only listener, so statusChanged receives the progress and
     * completion of this transfer. Exceptions are not caught here and propagate to the caller,
     * which in startPrinting is loadData.
     */
    public void downloadFile(PegasusFileComplete fileReference) throws Exception {
        FileTransferUtil.download(fileReference, new FileTransferListener[] { this });
    }

    @Override
    public String getTitleString() {
        return "Three Way Match";
    }

    /**
     * Falls back to "???" when the number child has no value. Otherwise it joins number and name,
     * so number 1042 with name "Main" gives "1042 - Main".
     */
    @Override
    public String getTitleValue() {
        String t = "???";
        if (currentNode.getChildNamed(ThreeWayMatchLight_.number).getValue() != null) {
            t = currentNode.getChildNamed(ThreeWayMatchLight_.number).getValue() + " - "
                    + currentNode.getChildNamed(ThreeWayMatchLight_.name).getValue();
        }
        return t;
    }

    @Override
    protected String getProgressText() {
        return "Create Order & Invoice Export";
    }

    @Override
    protected String getFinishedText() {
        return "Export finished";
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean withSecondSeparator() {
        return true;
    }

    /**
     * Stacks the option rows below the inherited components, all starting at x = border. A row
     * that opens a group gets a full border gap above it and the others a quarter border, so with
     * border 8 the gaps are 8 and 2 pixels after integer division.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // y starts at the bottom edge of whatever the superclass has laid out.
            int y = layoutInheritedComponents(parent);

            ExportTWMOrderInvoiceComponent.this.options.setLocation(border, y + border);
            // The options label keeps its own preferred width. Each checkbox row below spans the
            // parent width minus one border on each side, so a 400-pixel parent with border 8
            // gives 384-pixel rows.
            ExportTWMOrderInvoiceComponent.this.options.setSize(options.getPreferredSize());
            // Each row's y becomes the bottom edge of the row just placed, so the next setLocation
            // stacks directly below it plus the gap.
            y = ExportTWMOrderInvoiceComponent.this.options.getY() + ExportTWMOrderInvoiceComponent.this.options.getHeight();

            // A full border gap separates the summary group from the label.
            ExportTWMOrderInvoiceComponent.this.includeSummary.setLocation(border, y + border);
            ExportTWMOrderInvoiceComponent.this.includeSummary.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeSummary.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeSummary.getY() + ExportTWMOrderInvoiceComponent.this.includeSummary.getHeight();

            // The supplier overview joins the summary group, so it gets only a quarter-border gap.
            ExportTWMOrderInvoiceComponent.this.includeSupplierOverview.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeSupplierOverview.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeSupplierOverview.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeSupplierOverview.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeSupplierOverview.getHeight();

            // A full border gap opens the invoice group, which runs down to the cancelled-invoices
            // row.
            ExportTWMOrderInvoiceComponent.this.includeAllInvoices.setLocation(border, y + border);
            ExportTWMOrderInvoiceComponent.this.includeAllInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeAllInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeAllInvoices.getY() + ExportTWMOrderInvoiceComponent.this.includeAllInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeAcceptedInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeAcceptedInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeAcceptedInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeAcceptedInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeAcceptedInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeManuallyAcceptedInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeManuallyAcceptedInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeManuallyAcceptedInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeManuallyAcceptedInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeManuallyAcceptedInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeValueDifferenceInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeValueDifferenceInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeValueDifferenceInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeValueDifferenceInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeValueDifferenceInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeNoSupplierInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeNoSupplierInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeNoSupplierInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeNoSupplierInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeNoSupplierInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeNoOrderInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeNoOrderInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeNoOrderInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeNoOrderInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeNoOrderInvoices.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeCanceledInvoices.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeCanceledInvoices.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeCanceledInvoices.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeCanceledInvoices.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeCanceledInvoices.getHeight();

            // A full border gap opens the order group, which runs down to the customer-owned row.
            ExportTWMOrderInvoiceComponent.this.includeAllOrders.setLocation(border, y + border);
            ExportTWMOrderInvoiceComponent.this.includeAllOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeAllOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeAllOrders.getY() + ExportTWMOrderInvoiceComponent.this.includeAllOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.useOnlyAttachedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.useOnlyAttachedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) useOnlyAttachedOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.useOnlyAttachedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.useOnlyAttachedOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeApprovedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeApprovedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeApprovedOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeApprovedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeApprovedOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeNotApprovedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeNotApprovedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeNotApprovedOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeNotApprovedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeNotApprovedOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeNotCheckedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeNotCheckedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeNotCheckedOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.includeNotCheckedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeNotCheckedOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.ignoreUncheckedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.ignoreUncheckedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) ignoreUncheckedOrders.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.ignoreUncheckedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.ignoreUncheckedOrders.getHeight();

            ExportTWMOrderInvoiceComponent.this.includeCustomerOwnedOrders.setLocation(border, y + border / 4);
            ExportTWMOrderInvoiceComponent.this.includeCustomerOwnedOrders.setSize(
                    parent.getWidth() - 2 * border,
                    (int) includeCustomerOwnedOrders.getPreferredSize().getHeight());

            y = ExportTWMOrderInvoiceComponent.this.includeCustomerOwnedOrders.getY()
                    + ExportTWMOrderInvoiceComponent.this.includeCustomerOwnedOrders.getHeight();

            // A full border gap separates the sort chooser from the order group.
            ExportTWMOrderInvoiceComponent.this.sortBy.setLocation(border, y + border);
            // The sort chooser has a fixed width of 200 pixels instead of the full row width.
            ExportTWMOrderInvoiceComponent.this.sortBy.setSize(200, (int) sortBy.getPreferredSize().getHeight());
            y = ExportTWMOrderInvoiceComponent.this.sortBy.getY() + ExportTWMOrderInvoiceComponent.this.sortBy.getHeight();

        }

        /**
         * Reports only a height; the width of 0 leaves horizontal sizing to the container. The
         * height adds the inherited height, each row's preferred height, half-border gaps inside
         * groups, full borders before the label, the order group and the sort chooser, and a
         * trailing border. With border 10, a 20-pixel label, sixteen 20-pixel rows and a 24-pixel
         * chooser, this gives inherited + 364 + 15×5 + 4×10 = inherited + 479.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            // Compound assignment narrows each double preferred height back to int as it is added,
            // so fractional heights are dropped one row at a time.
            h += options.getPreferredSize().getHeight();
            h += border / 2;
            h += includeAcceptedInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeNoSupplierInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeNoOrderInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeValueDifferenceInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeAllInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeManuallyAcceptedInvoices.getPreferredSize().getHeight();
            h += border / 2;
            h += includeSummary.getPreferredSize().getHeight();
            h += border / 2;
            h += includeSupplierOverview.getPreferredSize().getHeight();
            h += border / 2;
            h += includeCanceledInvoices.getPreferredSize().getHeight();
            h += border;
            h += includeAllOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += includeApprovedOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += includeNotApprovedOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += includeNotCheckedOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += useOnlyAttachedOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += ignoreUncheckedOrders.getPreferredSize().getHeight();
            h += border / 2;
            h += includeCustomerOwnedOrders.getPreferredSize().getHeight();
            h += border;
            h += sortBy.getPreferredSize().getHeight();

            h += border;
            return new Dimension(0, h);
        }

    }

    /**
     * super.startPrinting runs first. The export job is then handed to ThreadSafeLoader with this
     * component as invoker, so its results come back to this same instance in its role as
     * RemoteLoader.
     */
    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Choices are saved before the export is requested, so they persist even when the
                // service call or the download fails.
                writeConfiguration();
                // The reference identifying the three-way match is taken from the node given to
                // the constructor.
                ThreeWayMatchReference reference = currentNode.getValue(ThreeWayMatchReference.class);
                TWMCombinedExportConfiguration config = new TWMCombinedExportConfiguration();
                // Every flag copies its checkbox at the moment the job runs, not as it was when
                // the panel opened.
                config.setIncludeAcceptedInvoices(includeAcceptedInvoices.getElement().isChecked());
                config.setIncludeNoSupplierInvoices(includeNoSupplierInvoices.getElement().isChecked());
                config.setIncludeNoOrderInvoices(includeNoOrderInvoices.getElement().isChecked());
                config.setIncludeValueDifferenceInvoices(includeValueDifferenceInvoices.getElement().isChecked());
                config.setIncludeAllInvoices(includeAllInvoices.getElement().isChecked());
                config.setIncludeManuallyAcceptedInvoices(includeManuallyAcceptedInvoices.getElement().isChecked());
                config.setIncludeSummary(includeSummary.getElement().isChecked());
                config.setIncludeSupplierOverview(includeSupplierOverview.getElement().isChecked());
                config.setIncludeCanceledInvoices(includeCanceledInvoices.getElement().isChecked());
                config.setIncludeAllOrders(includeAllOrders.getElement().isChecked());
                config.setIncludeApprovedOrders(includeApprovedOrders.getElement().isChecked());
                config.setIncludeNotApprovedOrders(includeNotApprovedOrders.getElement().isChecked());
                config.setIncludeNotCheckedOrders(includeNotCheckedOrders.getElement().isChecked());
                config.setIncludeSummary(includeSummary.getElement().isChecked());
                config.setIncludeSupplierOverview(includeSupplierOverview.getElement().isChecked());
                // The useOnlyAttachedOrders checkbox feeds the setter named
                // setShowOnlyAttachedOrders.
                config.setShowOnlyAttachedOrders(useOnlyAttachedOrders.getElement().isChecked());
                config.setIgnoreUncheckedOrders(ignoreUncheckedOrders.getElement().isChecked());
                config.setIncludeCustomerOwnedOrders(includeCustomerOwnedOrders.getElement().isChecked());

                // At most one sort flag is set. The selection is matched by equals against the
                // same Words constants that createComponents added to the chooser.
                if (sortBy.getElement().getSelectedItem().equals(Words.Supplier)) {
                    config.setSortBySupplier(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.Date)) {
                    config.setSortByDate(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.None)) {
                    config.setSortByNone(true);
                }

                // The service call returns a wrapper whose getValue holds the reference to the
                // generated file. That file is then downloaded within the same job.
                PegasusFileComplete file = ServiceManagerRegistry
                        .getService(ThreeWayMatchServiceManager.class)
                        .createOrderInvoiceExport(reference, config).getValue();
                downloadFile(file);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportTWMOrderInvoiceComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void exceptionOccurred(Exception exception) {
        // The loader calls remoteObjectLoaded once the job returns; DOWNLOADED makes it show the
        // error instead of "Exported".
        downloaded = DownloadState.DOWNLOADED;
        // A null exception message falls back to "Export failed", so remoteObjectLoaded shows it
        // with a CLOSE button. An empty message, however, is cleared to null by
        // processReturnValue, which sends remoteObjectLoaded down the inherited path instead.
        processReturnValue(exception.getMessage() != null ? exception.getMessage() : "Export failed");
    }

    /**
     * Chooses the closing message from downloaded and errorMSG. DOWNLOADED with an error shows it
     * and turns the popup into a single CLOSE button. DOWNLOADED without an error defers to the
     * inherited handling. NOT_SAVED adds nothing, because showSaveDialog has already shown its own
     * message. Any other state, including null, reports "Exported".
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The progress animation is removed before any message is shown.
        removeAnimation(false);
        if (downloaded == DownloadState.DOWNLOADED) {
            if (errorMSG != null) {
                showMessage(errorMSG);
                popup.setOkButtonText("CLOSE");
                popup.hideCancelButton();
            } else {
                super.remoteObjectLoaded(node);
            }
        } else {
            if (downloaded != DownloadState.NOT_SAVED) {
                showMessage("Exported");
            }
        }
        // The cancel button is re-enabled at the end of every branch, which also undoes the
        // disable calls in enterPressed and showSaveDialog.
        popup.enableCancelButton(true);
    }

    /**
     * FINISHED marks the download as done and opens the save dialog for the received temporary
     * file. NEW is ignored. Every other state updates the animation with a whole percentage: 1536
     * of 4096 bytes gives 0.375, then 37.5, and the int cast truncates this to "Download 37%".
     */
    @Override
    public void statusChanged(File file, FileTransferState state) {
        if (state.getState() == FileTransferState.State.FINISHED) {
            downloaded = DownloadState.DOWNLOADED;
            showSaveDialog(file);
        } else {
            if (state.getState() != FileTransferState.State.NEW) {
                // The casts keep the division fractional even when the byte counts are integers,
                // so partial transfers do not all show 0%.
                double progress = ((double) state.getTransferred() / (double) state.getSize());
                progress = progress * 100;
                int percent = (int) progress;
                animation.stateChanged("Download " + percent + "%");

            }
        }
    }

    /**
     * Without a pending overwrite prompt, Enter keeps the inherited behaviour. With one, Enter
     * confirms the overwrite.
     */
    @Override
    public void enterPressed(PopupAction who) {
        if (!isOverride) {
            super.enterPressed(who);
        } else {
            // user confirmed overwriting the existing destination file
            isOverride = false;
            // The existing file is deleted before the move.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            // Clears the prompt text from errorMSG, so after this point only a moveFile failure
            // can set it again; the check just below depends on that.
            processReturnValue(null);
            moveFile(sourceFile, destinationFile);
            // The cancel button is relabelled after the prompt. remoteObjectLoaded below
            // re-enables it when it finishes.
            popup.setCancelButtonText("Cancel");
            popup.enableCancelButton(false);
            // After a successful move, clearing downloaded makes remoteObjectLoaded take its
            // non-DOWNLOADED branch and report "Exported". After a failure errorMSG is shown.
            downloaded = errorMSG != null ? DownloadState.DOWNLOADED : null;
            // Reuses the completion logic to show the outcome. With the state set just above, it
            // shows either "Exported" or the move error, never the inherited handling.
            remoteObjectLoaded(currentNode);
        }
    }

    @Override
    public Object[] getValues(PopupAction who) {
        return null;
    }

    /**
     * Asks for an .xlsx target for the downloaded temporary file. A new path receives the file at
     * once through moveFile. An existing path stores both files, sets isOverride and NOT_SAVED,
     * hides the options and shows a confirmation whose answer arrives in enterPressed. A null
     * choice counts as cancel.
     */
    private void showSaveDialog(File file) {
        // MainFrame.isTempRelease is set only while the file chooser is open and is reset after
        // both branches.
        MainFrame.isTempRelease = true;
        File chosen = FileChooserUtil.saveFile(".xlsx");
        if (chosen != null) {
            File selectedFile = chosen;

            if (selectedFile.exists()) {
                // Both files are kept so that enterPressed can complete the move after the user
                // confirms.
                this.sourceFile = file;
                this.destinationFile = selectedFile;
                this.isOverride = true;
                this.downloaded = DownloadState.NOT_SAVED;
                this.errorMSG = "File already exists. Do you want to override it?";
                removeInheritedComponents();
                // processReturnValue stores the question as an error, so isError is true while it
                // is displayed.
                processReturnValue(errorMSG);
                showMessage(errorMSG);
            } else {
                // Here downloaded stays DOWNLOADED from statusChanged, so if the move fails,
                // remoteObjectLoaded shows the errorMSG that moveFile records.
                moveFile(file, selectedFile);
            }
        } else {
            // NOT_SAVED stops remoteObjectLoaded from reporting success after the user cancels,
            // and the cancel button is disabled while the cancel message is shown.
            this.downloaded = DownloadState.NOT_SAVED;
            removeInheritedComponents();
            this.popup.enableCancelButton(false);
            showMessage("<b>Operation canceled!</b>");
        }
        MainFrame.isTempRelease = false;
    }

    /**
     * Turns a message into the inherited isError and errorMSG pair. Null and "" both clear the
     * pair, so processReturnValue("") leaves isError false. processReturnValue("Disk full") sets
     * isError true and errorMSG to that text.
     */
    private void processReturnValue(String t) {
        if (t != null && t.isEmpty()) {
            t = null;
        }
        if (t == null) {
            isError = false;
            errorMSG = null;
        } else {
            isError = true;
            errorMSG = t;
        }
    }

    private void moveFile(File source, File destination) {
        // Only the move is inside the try. Any exception is caught and stored in errorMSG rather
        // than propagated. REPLACE_EXISTING lets the move replace a destination that already
        // exists instead of failing.
        try {
            // Files.move renames the file and, when moving between different file systems,
            // copies it instead.
            Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            showMessage("Exported");
        } catch (Exception e) {
            errorMSG = e.getMessage();
        }
        // Cleared on both outcomes, so the next Enter falls back to the inherited handling.
        isOverride = false;
    }

}
