/*
 * Builds a screen where the user sets report options and picks customers, then asks the server for
 * a kitchen forecast report and previews each returned file. The constructor places a config panel
 * and a customer table side by side in a viewport, then loads cached master data and the
 * non-deleted customers on a background loader and fills the table when that finishes. Export
 * copies the checked rows into the panel's configuration and runs the report call in the
 * background. While either background job runs, the screen is disabled and the shared animation
 * field holds a centered loading animation that the callbacks remove again.
 */
package ch.selsalia.pegasus.client.gui.modules.kitchenforecast;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.KitchenForecastConfigPanel_ComboStyle;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.KitchenreportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenForecastAccess;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CustomerSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the user interface to create a Kitchen Forecast Report.
 * 
 */
public class KitchenForecastModule extends TitledScreenInsert implements ButtonListener, ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the config panel and the table, plus the loading animation at index 0 while a job is
     * running; ViewPortLayout positions all three.
     */
    private BorderedInletPanel viewPort = new BorderedInletPanel(false, true);

    /**
     * Built from the module's rights provider; its getConfig supplies the report settings that
     * export then completes with the chosen customers.
     */
    KitchenForecastConfigPanel_ComboStyle configPanel;

    /**
     * Non-null only while a load or export is running: showAnimation creates it, and hideAnimation
     * kills it and sets it back to null.
     */
    private LoadingAnimation animation;

    /**
     * Every row is created by the TableRowImpl factory set in the constructor, which is why
     * checkAll and export can cast rows to TableRowImpl.
     */
    Table2 table;

    /**
     * Check box shown beside the table; its presses reach buttonPressed, which copies its state
     * onto every row.
     */
    private TitledItem<CheckBox> checkAll;

    private TablePanelAddSaveButton exportButton;

    /**
     * Default constructor. Starts the process of LOADING this component.
     */
    public KitchenForecastModule() {
        viewPort.setLayout(new ViewPortLayout());
        // The loop keeps the last module right whose invoking name matches the forecast module; if
        // none matches, provider stays null and null is what the config panel receives.
        final UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        RDProvider provider = null;
        for (ModuleAccessRightComplete module: user.getModules()) {
            if (module.getModule().getInvokingName().equals(KitchenForecastAccess.MODULE_KITCHEN_FORE_CAST.getIdentifier())) {
                provider = new RDProvider(module);
            }
        }
        configPanel = new KitchenForecastConfigPanel_ComboStyle(provider);

        table = new Table2(false, "", true, true, Words.Customer);
        final List<TableColumnInfo> columns = new ArrayList<>();
        // The checkbox column is fixed at padding on both sides plus the box width, for example
        // padding 4 and box 16 give 24, used as minimum, maximum and preferred width.
        final int tw = table.getCellPadding() * 2 + CheckBox.getPreferredWidth();
        columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw)); // Checkbox
        columns.add(new TableColumnInfo(Words.NoNumber, TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Code, TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth));
        // Name has a minimum of 120 and no maximum; with xExpand 1.0 below it takes all spare
        // width, while the other three columns have xExpand 0.0 and stay fixed.
        columns.add(new TableColumnInfo(Words.Name, 120, Integer.MAX_VALUE, 120));
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(1.0);

        // Column 1 is the customer number, so rows start out ordered by number.
        table.setSortedColumn(1);
        table.setModel(new Table2Model(columns, (Table2RowModel model) -> {
 return new TableRowImpl(model);
}));

        checkAll = new TitledItem<>(new CheckBox(), Words.CheckAll, TitledItem.TitledItemOrientation.EAST);
        checkAll.getElement().addButtonListener(this);
        table.enableAdditionalComponent(checkAll);

        setLayout(new Layout());
        setOpaque(false);
        viewPort.setLayout(new ViewPortLayout());
        viewPort.add(configPanel);
        viewPort.add(table);

        exportButton = new TablePanelAddSaveButton(Words.Export);
        exportButton.addButtonListener(this);

        add(viewPort);
        add(exportButton);

        // Called last so the table and config panel already exist when the load callback uses
        // them.
        startDownload();
    }

    /**
     * Only the first call creates the animation, inserts it at index 0 and starts it; later calls
     * while it runs just change the shown text, so export and load can share one animation.
     */
    private void showAnimation(String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            viewPort.add(animation, 0);
            animation.fadeIn();
            animation.start();
        }
        animation.stateChanged(text);
    }

    /**
     * Clearing the field makes a second call do nothing, and lets the viewport layout stop
     * positioning the animation.
     */
    final void hideAnimation() {
        if (animation != null) {
            animation.kill();
            animation = null;
        }
    }

    /**
     * Initiate asynchronous download of data required to display the module
     * (The call takes place in a separate thread).
     */
    private void startDownload() {
        // The screen stays disabled until stopAnimationsImmediately or an error re-enables it, so
        // the user cannot work on an empty table.
        setEnabled(false);
        showAnimation(Words.LoadData);
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // kill sets table to null, so if the module was closed before the load
                        // finished the result is dropped instead of touching killed components.
                        if (table != null) {
                            table.getModel().setNode(node);
                            // The combos are filled only after loadData has fetched the cached
                            // master data lists on the background thread.
                            configPanel.loadComboData();
                            stopAnimationsImmediately();
                        }
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, KitchenForecastModule.this);
                        stopAnimationsImmediately();
                    }
                };
            }

            @Override
            public Node<?> loadData() throws Exception {
                // Return values are ignored; these calls run here, off the UI thread, so the
                // cached lists named by each call are already fetched when the config panel fills
                // its combos.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperArticleCategoriesCached();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllSuperProductCategoriesCached();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getQualitySettingsCached();

                // A default search configuration is used, and the iterator walks through every
                // result it returns.
                final CustomerSearchConfiguration config = new CustomerSearchConfiguration();
                final SearchResultIterator<CustomerLight> sri = new SearchResultIterator<CustomerLight>(config);
                final ViewNode cn = new ViewNode("Customers");
                for (CustomerLight c : sri) {
                    // Deleted customers are skipped; each remaining customer becomes a child node
                    // of the root, and each child becomes one table row.
                    if (!c.getIsDeleted()) {
                        cn.addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, false, true), 0L);
                    }
                }
                return cn;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }

    @Override
    public String getScreenTitle() {
        return Words.KitchenForecast;
    }

    /**
     * Hides the animation, then re-enables the screen; the setEnabled override passes that on to
     * the table, config panel, export button and check-all box.
     */
    @Override
    public void stopAnimationsImmediately() {
        this.hideAnimation();
        setEnabled(true);
    }

    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    /**
     * Default layout manager for this component
     * (handles the component layout of registered children).
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            final int y = layoutTitle(parent);
            // The viewport starts below the title, pushed down by a border read from the screen
            // attributes and converted to an int.
            viewPort.setLocation(0, y + AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_tabletitle")));
            // Leaves room for a 10 pixel gap, the export button and another 10 pixels; for height
            // 600, viewport y 50 and button height 30, the viewport gets 600 - (50 + 10 + 10 + 30)
            // = 500.
            viewPort.setSize(parent.getWidth(), (int) (parent.getHeight() - (viewPort.getY() + 10 + 10 + exportButton.getPreferredSize().getHeight())));

            // The export button sits 10 pixels below the viewport, aligned with its left edge, at
            // its preferred size.
            exportButton.setLocation(viewPort.getX(), viewPort.getY() + viewPort.getHeight() + 10);
            exportButton.setSize(exportButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    private class ViewPortLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // The table has a fixed width of 465 on the right and the config panel takes the rest;
            // for width 1000 the panel is at x 10 with width 1000 - (30 + 465) = 505, and the
            // table at x 1000 - 465 - 10 = 525.
            final int border = 10;
            if (animation != null) {
                // The animation keeps its preferred size and is centered in the viewport, drawn
                // over the other children.
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            configPanel.setLocation(border, border);
            configPanel.setSize(parent.getWidth() - (3 * border + 465), (int) configPanel.getPreferredSize().getHeight());
            table.setLocation((parent.getWidth() - 465 - border), border);
            // The table runs from the top border down to a matching border at the bottom, so its
            // height is the parent height minus 20.
            table.setSize(465, parent.getHeight() - (table.getY() + border));
        }
    }

    /**
     * One row per customer node, showing a check box and the node's number, code and name
     * children; export reads isChecked and getCustomer from each row.
     */
    class TableRowImpl extends Table2RowPanel {

        private static final long serialVersionUID = 1L;

        private CheckBox check;

        private TextLabel customerNo;

        private TextLabel customerName;

        private TextLabel customerCode;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new RowLayout());
            check = new CheckBox();
            // The number label formats its value with the registered integer converter, while code
            // and name are shown as plain text.
            customerNo = new TextLabel(m.getNode().getChildNamed(CustomerLight_.number), ConverterRegistry.getConverter(IntegerConverter.class));
            customerName = new TextLabel(m.getNode().getChildNamed(CustomerLight_.name));
            customerCode = new TextLabel(m.getNode().getChildNamed(CustomerLight_.code));

            // Children are added in column order: check box, number, code, name, matching the four
            // column definitions.
            add(check);
            add(customerNo);
            add(customerCode);
            add(customerName);
        }

        /**
         * Sets a row to checked
         * 
         * @param b whether the row is checked
         */
        public void setChecked(boolean b) {
            check.setChecked(b);
        }

        @Override
        public List<Component> getFocusComponents() {
            final List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, check);
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            // Columns 0 and 1 both return the customer number; column indices other than 0 to 3
            // give null.
            switch (column) {
                case 0:
                case 1:
                    return model.getNode().getChildNamed(CustomerLight_.number).getValue();
                case 2:
                    return model.getNode().getChildNamed(CustomerLight_.code).getValue();
                case 3:
                    return model.getNode().getChildNamed(CustomerLight_.name).getValue();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            check.setEnabled(isEnabled);
            customerCode.setEnabled(isEnabled);
            customerName.setEnabled(isEnabled);
            customerNo.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Repeated kill calls return early, so children are killed and their fields cleared
            // only once.
            if (isKilled()) {
                return;
            }
            super.kill();
            check.kill();
            customerCode.kill();
            customerName.kill();
            customerNo.kill();
            check = null;
            customerCode = null;
            customerName = null;
            customerNo = null;
        }

        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns left to right, adding each column width to currentX; every
                // cell is inset by the padding on both sides and centered vertically, e.g. widths
                // 24 and 60 put the number at 24 plus padding and the code at 84 plus padding.
                int w = getModel().getParentModel().getColumnWidth(0);
                int currentX = 0;
                // The check box keeps its preferred size and is not stretched to the column width.
                check.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - check.getPreferredSize().getHeight()) / 2.0));
                check.setSize(check.getPreferredSize());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(1);
                customerNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - customerNo.getPreferredSize().getHeight()) / 2.0));
                customerNo.setSize(w - 2 * getCellPadding(), (int) customerNo.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(2);
                customerCode.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - customerCode.getPreferredSize().getHeight()) / 2.0));
                customerCode.setSize(w - 2 * getCellPadding(), (int) customerCode.getPreferredSize().getHeight());

                currentX += w;
                w = getModel().getParentModel().getColumnWidth(3);
                customerName.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - customerName.getPreferredSize().getHeight()) / 2.0));
                customerName.setSize(w - (2 * getCellPadding()), (int) customerName.getPreferredSize().getHeight());
            }

        }

        public boolean isChecked() {
            return check.isChecked();
        }

        /**
         * Casting works because every row node was built from a CustomerLight in loadData.
         */
        public CustomerLight getCustomer() {
            return (CustomerLight) model.getNode().getValue();
        }
    }

    /**
     * Passes the enabled state on to each child that is still set; the null checks cover fields
     * that are not set, including after kill clears them.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (table != null) {
            table.setEnabled(isEnabled);
        }
        if (configPanel != null) {
            configPanel.setEnabled(isEnabled);
        }
        if (exportButton != null) {
            exportButton.setEnabled(isEnabled);
        }
        if (checkAll != null) {
            checkAll.setEnabled(isEnabled);
        }
    }

    /**
     * Kills the viewport, table, button, animation, check box and config panel once, then nulls
     * the fields, which the load callback's null check on table relies on.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        viewPort.kill();
        table.kill();
        exportButton.kill();
        if (animation != null) {
            animation.kill();
        }
        checkAll.kill();
        configPanel.kill();
        checkAll = null;
        viewPort = null;
        configPanel = null;
        table = null;
        exportButton = null;
        animation = null;

    }

    /**
     * Sets every row to the given state, relying on the row factory for the TableRowImpl cast.
     */
    private void checkAll(boolean checked) {
        for (final Table2RowPanel p: table.getRows()) {
            ((TableRowImpl) p).setChecked(checked);
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The check-all box copies its new state onto every row.
        if (source == checkAll.getElement()) {
            checkAll(checkAll.getElement().isChecked());
        } else if (source == exportButton) {
            showAnimation(Words.CreateKitchenForecast);
            // Title bar buttons are disabled with the same arguments that both callbacks use to
            // enable them again, so they come back after success and after failure alike.
            getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 255255);
            setEnabled(false);
            final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    // The customer list in the panel's configuration is replaced with the checked
                    // rows in table order; with no row checked it stays empty.
                    final KitchenForecastReportConfiguration config = configPanel.getConfig();
                    final List<String> warnings = new ArrayList<>();
                    config.setCustomers(new ArrayList<>());
                    for (Table2RowPanel p: table.getRows()) {
                        final TableRowImpl pp = (TableRowImpl) p;
                        if (pp.isChecked()) {
                            config.getCustomers().add(pp.getCustomer());
                        }
                    }
                    final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                    // When the settings test as no-pro, produced flights are left out whatever the
                    // panel chose.
                    if (CompanyUtil.isNoPro(settings)) {
                        config.setIncludeProducedFlights(false);
                    }
                    final List<PegasusFileComplete> ref = ServiceManagerRegistry
                            .getService(KitchenreportServiceManager.class).createKitchenForecastReport(config, new ListWrapper(warnings)).getList();
                    // Each returned file is downloaded and previewed in turn on the background
                    // thread, before the success callback runs.
                    for (PegasusFileComplete pf: ref) {
                        final File f = FileTransferUtil.download(pf, new FileTransferListener[0]);
                        PrintPopupToolkit.previewFile(f);
                    }
                    // No node is returned; the success callback only shows a message and restores
                    // the screen.
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return new RemoteLoader() {
                        @Override
                        public void remoteObjectLoaded(Node<?> node) {
                            InnerPopupFactory.showMessageDialog(Words.SuccessfullyExported, KitchenForecastModule.this);
                            hideAnimation();
                            getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 255255);
                            setEnabled(true);
                        }

                        @Override
                        public void errorOccurred(ClientException exception) {
                            // On failure the error is shown and the same state as on success is
                            // restored, so the screen never stays disabled.
                            InnerPopupFactory.showErrorDialog(exception, KitchenForecastModule.this);
                            hideAnimation();
                            getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 255255);
                            setEnabled(true);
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

}
