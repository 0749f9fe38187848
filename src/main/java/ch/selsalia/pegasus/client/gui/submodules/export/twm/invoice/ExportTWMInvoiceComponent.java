/*
 * Builds a popup insert where the user picks which sheets and filters an invoice export for one
 * three-way-match node should contain, then has the server create the export and saves the
 * resulting file locally. The checkbox choices are restored from a FilterChainConfiguration keyed
 * by user, server and customer when the components are created, and written back when the export
 * starts. startPrinting runs a ThreadSafeExecutable that turns the choices into a
 * TWMInvoiceExportConfiguration, calls ThreeWayMatchServiceManager and starts a download with this
 * object as the FileTransferListener. statusChanged reports progress and, once the download
 * finishes, opens a save dialog; if the chosen file exists, the user is asked whether to override
 * it and enterPressed handles the answer. The fields downloaded, errorMSG, override, sourceFile
 * and destinationFile carry state between these callbacks and decide which message
 * remoteObjectLoaded finally shows.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.twm.invoice;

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
import ch.selsalia.pegasus.client.io.FileTransferState.State;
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
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMInvoiceExportConfiguration;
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
 * As a FileTransferListener it receives statusChanged calls for the download that it starts itself
 * in downloadFile.
 */
public class ExportTWMInvoiceComponent extends DefaultScrollablePrintPopupInsert implements FileTransferListener {

    private static final long serialVersionUID = 1L;

    /**
     * Node whose ThreeWayMatchReference value is sent to the server and whose number and name
     * children make up the title value.
     */
    private Node<ThreeWayMatchLight> currentNode;

    /**
     * Stacks the option components in one column under the inherited components. Every item is
     * full width except sortBy. A full border gap separates groups and a quarter border gap
     * separates items inside a group.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents places the superclass components first and returns the y
            // just below them, so every option is positioned from that point down.
            int y = layoutInheritedComponents(parent);

            options.setLocation(border, y + border);
            options.setSize(options.getPreferredSize());
            y = options.getY() + options.getHeight();

            includeSummary.setLocation(border, y + border);
            includeSummary.setSize(parent.getWidth() - 2 * border, (int) includeSummary.getPreferredSize().getHeight());
            y = includeSummary.getY() + includeSummary.getHeight();

            // border / 4 is integer division: with a border of 10 the gap is 2, and with a border
            // of 3 it is 0, so this checkbox sits tight under the one above it.
            includeSupplierOverview.setLocation(border, y + border / 4);
            includeSupplierOverview.setSize(parent.getWidth() - 2 * border,
                (int) includeSupplierOverview.getPreferredSize().getHeight());
            y = includeSupplierOverview.getY() + includeSupplierOverview.getHeight();

            includeAllInvoices.setLocation(border, y + border);
            includeAllInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeAllInvoices.getPreferredSize().getHeight());
            y = includeAllInvoices.getY() + includeAllInvoices.getHeight();

            includeAcceptedInvoices.setLocation(border, y + border / 4);
            includeAcceptedInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeAcceptedInvoices.getPreferredSize().getHeight());
            y = includeAcceptedInvoices.getY() + includeAcceptedInvoices.getHeight();

            includeManuallyAcceptedInvoices.setLocation(border, y + border / 4);
            includeManuallyAcceptedInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeManuallyAcceptedInvoices.getPreferredSize().getHeight());
            y = includeManuallyAcceptedInvoices.getY() + includeManuallyAcceptedInvoices.getHeight();

            includeValueDifferenceInvoices.setLocation(border, y + border / 4);
            includeValueDifferenceInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeValueDifferenceInvoices.getPreferredSize().getHeight());
            y = includeValueDifferenceInvoices.getY() + includeValueDifferenceInvoices.getHeight();
            
            includeNoSupplierInvoices.setLocation(border, y + border / 4);
            includeNoSupplierInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeNoSupplierInvoices.getPreferredSize().getHeight());
            y = includeNoSupplierInvoices.getY() + includeNoSupplierInvoices.getHeight();
            
            includeNoOrderInvoices.setLocation(border, y + border / 4);
            includeNoOrderInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeNoOrderInvoices.getPreferredSize().getHeight());
            y = includeNoOrderInvoices.getY() + includeNoOrderInvoices.getHeight();

            includeCanceledInvoices.setLocation(border, y + border / 4);
            includeCanceledInvoices.setSize(parent.getWidth() - 2 * border,
                (int) includeCanceledInvoices.getPreferredSize().getHeight());
            y = includeCanceledInvoices.getY() + includeCanceledInvoices.getHeight();
            
            useOnlyAttachedOrders.setLocation(border, y + border);
            useOnlyAttachedOrders.setSize(parent.getWidth() - 2 * border,
                (int) useOnlyAttachedOrders.getPreferredSize().getHeight());
            y = useOnlyAttachedOrders.getY() + useOnlyAttachedOrders.getHeight();
            
            ignoreUncheckedOrders.setLocation(border, y + border);
            ignoreUncheckedOrders.setSize(parent.getWidth() - 2 * border,
                (int) ignoreUncheckedOrders.getPreferredSize().getHeight());
            y = ignoreUncheckedOrders.getY() + ignoreUncheckedOrders.getHeight();
            
            // sortBy gets a fixed width of 200 pixels instead of the parent width minus the
            // borders.
            sortBy.setLocation(border, y + border);
            sortBy.setSize(200,
                (int) sortBy.getPreferredSize().getHeight());
            y = sortBy.getY() + sortBy.getHeight();
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the height is computed. The returned width is 0, and the height is the
            // inherited height plus each item's preferred height plus the gaps, ending with one
            // closing border.
            int h = getInheritedComponentsHeight();

            h += border;
            // h is an int, so the compound += narrows each double height back to int without an
            // explicit cast; a preferred height of 20.0 adds 20.
            h += options.getPreferredSize().getHeight();

            h += border / 4;
            h += includeAcceptedInvoices.getPreferredSize().getHeight();
            
            h += border / 4;
            h += includeNoSupplierInvoices.getPreferredSize().getHeight();
            
            h += border / 4;
            h += includeNoOrderInvoices.getPreferredSize().getHeight();

            h += border / 4;
            h += includeValueDifferenceInvoices.getPreferredSize().getHeight();

            h += border / 4;
            h += includeAllInvoices.getPreferredSize().getHeight();

            h += border / 4;
            h += includeManuallyAcceptedInvoices.getPreferredSize().getHeight();

            h += border / 4;
            h += includeSummary.getPreferredSize().getHeight();

            h += border;
            h += includeSupplierOverview.getPreferredSize().getHeight();

            h += border / 4;
            h += includeCanceledInvoices.getPreferredSize().getHeight();

            h += border;
            h += useOnlyAttachedOrders.getPreferredSize().getHeight();

            h += border;
            h += ignoreUncheckedOrders.getPreferredSize().getHeight();

            h += border;
            h += sortBy.getPreferredSize().getHeight();
            
            // The trailing border leaves a margin below sortBy.
            h += border;

            return new Dimension(0, h);
        }

    }

    private TextLabel options;

    private TitledItem<CheckBox> includeSummary;

    private TitledItem<CheckBox> includeNoSupplierInvoices;
    private TitledItem<CheckBox> includeNoOrderInvoices;
    private TitledItem<CheckBox> includeValueDifferenceInvoices;
    private TitledItem<CheckBox> includeAcceptedInvoices;
    private TitledItem<CheckBox> includeAllInvoices;
    private TitledItem<CheckBox> includeManuallyAcceptedInvoices;
    private TitledItem<CheckBox> includeSupplierOverview;
    private TitledItem<CheckBox> includeCanceledInvoices;
    private TitledItem<CheckBox> useOnlyAttachedOrders;
    private TitledItem<CheckBox> ignoreUncheckedOrders;
    
    private TitledItem<ComboBox> sortBy;
    
    /**
     * sourceFile, destinationFile and override describe a pending overwrite: showSaveDialog sets
     * them when the chosen file already exists, and enterPressed uses them once the user confirms.
     */
    private File sourceFile;
    private File destinationFile;
    private boolean override;

    /**
     * Null until a download finishes, then set by statusChanged, showSaveDialog, enterPressed and
     * exceptionOccurred. remoteObjectLoaded branches on it: DOWNLOADED shows errorMSG or the
     * superclass result, NOT_SAVED adds nothing, and any other value, including null, shows
     * "Exported".
     */
    private DownloadState downloaded;

    /**
     * Stores each checkbox as "true" or "false" under its field name. The key is the class simple
     * name, the current user, the server name and the customer code. The sortBy choice is not
     * stored.
     */
    private void writeConfiguration() {
        FilterChainConfiguration conf = new FilterChainConfiguration();
        // Concatenating with "" turns the boolean into the text that Boolean.valueOf in
        // readConfiguration reads back.
        conf.addProperty("includeSummary", "" + includeSummary.getElement().isChecked());
        conf.addProperty("includeAcceptedInvoices", "" + includeAcceptedInvoices.getElement().isChecked());
        conf.addProperty("includeNoSupplierInvoices", "" + includeNoSupplierInvoices.getElement().isChecked());
        conf.addProperty("includeNoOrderInvoices", "" + includeNoOrderInvoices.getElement().isChecked());
        conf.addProperty("includeValueDifferenceInvoices", "" + includeValueDifferenceInvoices.getElement().isChecked());
        conf.addProperty("includeAllInvoices", "" + includeAllInvoices.getElement().isChecked());
        conf.addProperty("includeManuallyAcceptedInvoices", "" + includeManuallyAcceptedInvoices.getElement().isChecked());
        conf.addProperty("includeSupplierOverview", "" + includeSupplierOverview.getElement().isChecked());
        conf.addProperty("includeCanceledInvoices", "" + includeCanceledInvoices.getElement().isChecked());
        conf.addProperty("useOnlyAttachedOrders", "" + useOnlyAttachedOrders.getElement().isChecked());
        conf.addProperty("ignoreUncheckedOrders", "" + ignoreUncheckedOrders.getElement().isChecked());

        FilterChainConfiguration.saveConfiguration(
            this.getClass().getSimpleName(),
            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
            conf,
            ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
            ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

    }
    
    /**
     * Looks up the same key that writeConfiguration uses; when nothing is stored, the defaults set
     * in createComponents stay in place.
     */
    private void readConfiguration() {
        FilterChainConfiguration config = FilterChainConfiguration.loadConfiguration(this.getClass().getSimpleName(),
            ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
            ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
            ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

        if (config == null) {
            return;
        }
        for (String[] s : config.getProperties()) {
            String n = s[0];
            String v = s[1];
            // Boolean.valueOf returns true only for "true" in any letter case; any other text, or
            // null, gives false and unchecks the box.
            Boolean b = Boolean.valueOf(v);

            // Names with no matching case are skipped, and a name that appears twice ends with the
            // later value.
            switch (n) {
                case "includeSummary":
                    includeSummary.getElement().setChecked(b);
                    break;
                
                case "includeAcceptedInvoices":
                    includeAcceptedInvoices.getElement().setChecked(b);
                    break;
                case "includeNoSupplierInvoices":
                    includeNoSupplierInvoices.getElement().setChecked(b);
                    break;
                case "includeNoOrderInvoices":
                    includeNoOrderInvoices.getElement().setChecked(b);
                    break;
                case "includeValueDifferenceInvoices":
                    includeValueDifferenceInvoices.getElement().setChecked(b);
                    break;
                case "includeAllInvoices":
                    includeAllInvoices.getElement().setChecked(b);
                    break;
                case "includeManuallyAcceptedInvoices":
                    includeManuallyAcceptedInvoices.getElement().setChecked(b);
                    break;
                case "includeSupplierOverview":
                    includeSupplierOverview.getElement().setChecked(b);
                    break;
                case "includeCanceledInvoices":
                    includeCanceledInvoices.getElement().setChecked(b);
                    break;
                case "useOnlyAttachedOrders":
                    useOnlyAttachedOrders.getElement().setChecked(b);
                    break;
                case "ignoreUncheckedOrders":
                    ignoreUncheckedOrders.getElement().setChecked(b);
                    break;
            }
        }
    }
    
    public ExportTWMInvoiceComponent(Node<ThreeWayMatchLight> currentNode) {
        // The view container gets Layout before createComponents adds the option components to it.
        super(false, false);
        this.currentNode = currentNode;
        getViewContainer().setLayout(new ExportTWMInvoiceComponent.Layout());
        createComponents();
    }
    
    @Override
    public void createComponents() {
        // super.createComponents runs first and builds the inherited components that Layout places
        // above the options.
        super.createComponents();
        options = new TextLabel(Words.Options);
        includeSummary = new TitledItem<>(new CheckBox(), Words.IncludeSummarySheet,
            TitledItemOrientation.EAST);
        
        includeAcceptedInvoices = new TitledItem<>(new CheckBox(), Words.IncludeAcceptedInvoicesSheet,
            TitledItemOrientation.EAST);
        includeNoSupplierInvoices = new TitledItem<>(new CheckBox(), Words.IncludeNoSupplierInvoicesSheet,
            TitledItemOrientation.EAST);
        includeNoOrderInvoices = new TitledItem<>(new CheckBox(), Words.IncludeNoOrderInvoicesSheet,
            TitledItemOrientation.EAST);
        includeValueDifferenceInvoices = new TitledItem<>(new CheckBox(), Words.IncludeValueDifferenceInvoicesSheet,
            TitledItemOrientation.EAST);
        includeAllInvoices = new TitledItem<>(new CheckBox(), Words.IncludeAllInvoicesSheet,
            TitledItemOrientation.EAST);
        includeManuallyAcceptedInvoices = new TitledItem<>(new CheckBox(),
            Words.IncludeManuallyAcceptedInvoicesSheet, TitledItemOrientation.EAST);
        includeSupplierOverview = new TitledItem<>(new CheckBox(), Words.IncludeSupplierSummarySheet,
            TitledItemOrientation.EAST);
        includeCanceledInvoices = new TitledItem<>(new CheckBox(), Words.IncludeCancelledInvoicesSheet,
            TitledItemOrientation.EAST);
        ignoreUncheckedOrders = new TitledItem<>(new CheckBox(), Words.IgnoreOrderStateCheck,
            TitledItemOrientation.EAST);
        useOnlyAttachedOrders = new TitledItem<>(new CheckBox(), Words.UseOnlyAttachedOrders,
                TitledItemOrientation.EAST);
        
        // Nine checkboxes default to checked; useOnlyAttachedOrders and ignoreUncheckedOrders keep
        // the CheckBox's own initial state.
        includeSummary.getElement().setChecked(true);
        includeAcceptedInvoices.getElement().setChecked(true);
        includeNoSupplierInvoices.getElement().setChecked(true);
        includeNoOrderInvoices.getElement().setChecked(true);
        includeValueDifferenceInvoices.getElement().setChecked(true);
        includeAllInvoices.getElement().setChecked(true);
        includeManuallyAcceptedInvoices.getElement().setChecked(true);
        includeSupplierOverview.getElement().setChecked(true);
        includeCanceledInvoices.getElement().setChecked(true);
        
        sortBy = new TitledItem<ComboBox> (new ComboBox(), Words.SortBy, TitledItemOrientation.NORTH);
        sortBy.getElement().addItem(Words.Supplier);
        sortBy.getElement().addItem(Words.Date);
        sortBy.getElement().addItem(Words.None);
        
        // Must run after the checkboxes exist and after the defaults are set, because stored
        // values overwrite the defaults.
        readConfiguration();

        // The order of adding sets only the child order; Layout sets every position itself.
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
        getViewContainer().add(useOnlyAttachedOrders);
        getViewContainer().add(ignoreUncheckedOrders);
        getViewContainer().add(sortBy);
    }
    
    @Override
    public void removeInheritedComponents() {
        // Hides every option so that a message fills the view alone; showInheritedComponents
        // undoes this. showSaveDialog calls it before showing the override question or the cancel
        // notice.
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
        useOnlyAttachedOrders.setVisible(false);
        ignoreUncheckedOrders.setVisible(false);
        sortBy.setVisible(false);
    }
    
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
        useOnlyAttachedOrders.setVisible(true);
        ignoreUncheckedOrders.setVisible(true);
        sortBy.setVisible(true);
    }
    
    @Override
    public void kill() {
        // The guard turns a second kill into a no-op.
        if (isKilled()) {
            return;
        }
        super.kill();

        // Each child is killed only when it exists and the field is then cleared, so kill does not
        // fail on a field that was never created.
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
        
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        // No print configuration is supplied; startPrinting builds its own
        // TWMInvoiceExportConfiguration from the checkboxes.
        return null;
    }
    
    public void downloadFile(PegasusFileComplete fileReference) throws Exception {
        // Passing this as the listener routes the transfer's progress and completion into
        // statusChanged.
        FileTransferUtil.download(fileReference, this);
    }
    
    @Override
    public String getTitleString() {
        return "Three Way Match";
    }
    
    @Override
    public String getTitleValue() {
        // Yields "number - name" from the node's children, for example "42 - Q1", or "???" when
        // the number is null; a null name is printed as the text "null".
        String t = "???";
        if (currentNode.getChildNamed(ThreeWayMatchLight_.number).getValue() != null) {
            t = currentNode.getChildNamed(ThreeWayMatchLight_.number).getValue() + " - "
                + currentNode.getChildNamed(ThreeWayMatchLight_.name).getValue();
        }
        return t;
    }
    
    @Override
    protected String getProgressText() {
        return "Create Invoice Export";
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
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }
    
    @Override
    protected void startPrinting() {
        // super.startPrinting runs before the job is queued.
        super.startPrinting();

        // getInvoker returns this component as the RemoteLoader for the job, so the job's result
        // and failure callbacks reach remoteObjectLoaded and exceptionOccurred here.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // Saves the choices before the request, so they are kept even if the export then
                // fails.
                writeConfiguration();
                
                // The node's value, read as a ThreeWayMatchReference, tells the server which match
                // to export.
                ThreeWayMatchReference r = currentNode.getValue(ThreeWayMatchReference.class);
                TWMInvoiceExportConfiguration config = new TWMInvoiceExportConfiguration();
                
                config.setIncludeAcceptedInvoices(includeAcceptedInvoices.getElement().isChecked());
                config.setIncludeNoSupplierInvoices(includeNoSupplierInvoices.getElement().isChecked());
                config.setIncludeNoOrderInvoices(includeNoOrderInvoices.getElement().isChecked());
                config.setIncludeValueDifferenceInvoices(includeValueDifferenceInvoices.getElement().isChecked());
                config.setIncludeAllInvoices(includeAllInvoices.getElement().isChecked());
                config.setIncludeManuallyAcceptedInvoices(includeManuallyAcceptedInvoices.getElement().isChecked());
                config.setIncludeSummary(includeSummary.getElement().isChecked());
                config.setIncludeSupplierOverview(includeSupplierOverview.getElement().isChecked());
                config.setIncludeCanceledInvoices(includeCanceledInvoices.getElement().isChecked());
                config.setShowOnlyAttachedOrders(useOnlyAttachedOrders.getElement().isChecked());
                config.setIgnoreUncheckedOrders(ignoreUncheckedOrders.getElement().isChecked());
                
                // At most one sort flag is set. The selected entry is compared with Supplier, Date
                // and None in turn, and an entry that matches none of them leaves all three flags
                // at the configuration's defaults.
                if (sortBy.getElement().getSelectedItem().equals(Words.Supplier)) {
                    config.setSortBySupplier(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.Date)) {
                    config.setSortByDate(true);
                } else if (sortBy.getElement().getSelectedItem().equals(Words.None)) {
                    config.setSortByNone(true);
                }
                
                // getValue unwraps the service result into the server-side file, and downloadFile
                // then starts the transfer that reports back through statusChanged.
                PegasusFileComplete file = ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class).createInvoiceSAPExportByReference(r, config).getValue();
                downloadFile(file);
                // No node is returned; the outcome is reported through the download callbacks and
                // the downloaded state.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportTWMInvoiceComponent.this;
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
        // The progress animation is removed on every path before any message is shown.
        removeAnimation(false);
        // DOWNLOADED with errorMSG set means a failed move or export: the error is shown, OK
        // becomes CLOSE and cancel is hidden. Without an error, the superclass shows its normal
        // finished state.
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
        // Runs on every path, so the cancel button ends enabled even after enterPressed or
        // showSaveDialog disabled it.
        popup.enableCancelButton(true);

    }
    
    @Override
    public void statusChanged(File file, FileTransferState state) {
        // FINISHED marks the download as done before the save dialog opens, and the dialog may
        // change the state to NOT_SAVED.
        if (state.getState() == State.FINISHED) {
            downloaded = DownloadState.DOWNLOADED;
            showSaveDialog(file);
        } else if (state.getState() != State.NEW) {
            // The percentage is transferred divided by size, times 100, truncated: 512 of 2048
            // gives 0.25, then 25.0, shown as "Download 25%". With a size of 0 the double division
            // does not throw; the cast turns NaN into 0 and infinity into Integer.MAX_VALUE.
            double d = state.getTransferred();

            d /= state.getSize();

            d *= 100;

            int i = (int) d;

            animation.stateChanged("Download " + i + "%");
        }
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // Without a pending overwrite, Enter keeps the superclass behaviour; with one, Enter
        // confirms the override question raised by showSaveDialog.
        if (!override) {
            super.enterPressed(isOK);
        } else {
            override = false;
            // The existing target is deleted before the move.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            // Clears the question text from errorMSG and isError before the move, so that
            // afterwards errorMSG can only hold a move failure.
            processReturnValue(null);
            moveFile(sourceFile, destinationFile);
            // Restores the cancel label and disables the button; remoteObjectLoaded enables it
            // again at its end.
            popup.setCancelButtonText("Cancel");
            popup.enableCancelButton(false);
            // Setting downloaded to null makes remoteObjectLoaded take the "Exported" branch
            // instead of the DOWNLOADED or NOT_SAVED paths. A failed move sets DOWNLOADED instead,
            // so its error message is shown.
            downloaded = errorMSG != null ? DownloadState.DOWNLOADED : null;
            // Called directly to show the final message for the confirmed overwrite.
            this.remoteObjectLoaded(this.currentNode);
        }
    }

    private void showSaveDialog(File file) {

        // isTempRelease is true while the file chooser is open and is set back to false at the
        // end.
        MainFrame.isTempRelease = true;
        // saveFile returns null when no file is chosen, which leads to the cancel branch.
        File fileName = FileChooserUtil.saveFile(".xlsx");
        if (fileName != null) {
            File selectedFile = fileName;
            // An existing file is not overwritten yet. The move is deferred, the state becomes
            // NOT_SAVED so remoteObjectLoaded adds nothing, and the question is held as an error
            // until enterPressed confirms it.
            if (selectedFile.exists()) {
                this.sourceFile = file;
                this.destinationFile = selectedFile;
                this.override = true;

                downloaded = DownloadState.NOT_SAVED;
                errorMSG = "File already exists. Do you want to override it?";
                removeInheritedComponents();
                processReturnValue(errorMSG);
                showMessage(errorMSG);
            } else {
                // A new file is moved right away, and downloaded keeps the DOWNLOADED value set by
                // statusChanged.
                moveFile(file, selectedFile);
            }
        } else {
            // NOT_SAVED keeps remoteObjectLoaded from showing "Exported" over the cancel notice.
            downloaded = DownloadState.NOT_SAVED;
            removeInheritedComponents();
            popup.enableCancelButton(false);
            showMessage("<b>Operation canceled!</b>");
        }
        MainFrame.isTempRelease = false;
    }
    
    private void processReturnValue(String t) {
        // Normalises a message. Null or empty text clears isError and errorMSG, and any other text
        // sets both: "" behaves like null, while "Export failed: x" sets isError to true.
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
    
    /**
     * Files.move renames the file and, for example across file systems, copies it instead. An
     * exception puts its message into errorMSG, and that message may be null.
     */
    private void moveFile(File source, File destination) {
        try {
            // REPLACE_EXISTING lets the move write over a destination that still exists.
            Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            showMessage("Exported");
        } catch (Exception e) {
            errorMSG = e.getMessage();
        }
        // override is cleared whether or not the move succeeded.
        override = false;
    }
    
    @Override
    public void exceptionOccurred(Exception exception) {
        // The loader calls remoteObjectLoaded once the job returns; DOWNLOADED makes it show the
        // error instead of "Exported".
        downloaded = DownloadState.DOWNLOADED;
        // The prefix keeps the text non-empty, so isError is always set; a null exception message
        // gives "Export failed: null".
        processReturnValue("Export failed: " + exception.getMessage());
    }
    
}
