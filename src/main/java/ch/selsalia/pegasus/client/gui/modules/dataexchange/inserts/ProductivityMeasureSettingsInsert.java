/*
 * Shows and edits the productivity measure export settings, and starts a save or a send from two
 * buttons. loadData fetches the stored settings, or creates new ones, and wraps them in the shared
 * settings node. insertElements then binds each check box and text field to a child of that node,
 * so it must run after loadData has set settings. Check box clicks run setEnabled again, which
 * turns dependent fields on or off. A save first commits the node and validates it, then disables
 * the insert, shows a loading animation and passes the work to a closure run on ThreadSafeLoader.
 * A send does the same without validation.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductivityDailyFixHoursSettingsTable;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductivityExportListTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityMeasureSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings insert with two bordered panels: an editable config panel on the left and an export
 * history panel with a send button on the right. The insert is its own ButtonListener for the two
 * buttons and for the check boxes that control enablement.
 */
public class ProductivityMeasureSettingsInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Top-level layout: centres the loading animation when there is one and splits the width
     * between the two panels.
     */
    private class Layout extends DefaultLayout {

        /**
         * Reports a zero preferred size, so the insert's size comes from its parent, not from its
         * children.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // The animation exists only between ensureAnimation and hideAnimation, so the null
            // check keeps layout working when no work is running.
            if (ProductivityMeasureSettingsInsert.this.animation != null) {
                // Centres at preferred size; for example, with a parent 800 wide and an animation
                // 100 wide, x is (800 - 100) / 2 = 350.
                ProductivityMeasureSettingsInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - ProductivityMeasureSettingsInsert.this.animation
                                .getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - ProductivityMeasureSettingsInsert.this.animation
                                .getPreferredSize().getHeight())
                                / 2);
                ProductivityMeasureSettingsInsert.this.animation.setSize(ProductivityMeasureSettingsInsert.this.animation
                        .getPreferredSize());
            }
            // Before insertElements the panels are still null, so they are placed only once the
            // insert has been inserted.
            if (ProductivityMeasureSettingsInsert.this.isInserted) {
                // Takes a quarter of the width left after three borders. For example, with a width
                // of 1030, (1030 - 30) / 4 = 250: the config panel gets 750 at x = 10, and the
                // send panel gets 250 at x = 770, which leaves a 10 pixel right margin.
                int oneThird = (parent.getWidth() - 3 * border) / 4;
                ProductivityMeasureSettingsInsert.this.configPanel.setLocation(border, border);
                ProductivityMeasureSettingsInsert.this.configPanel.setSize(3 * oneThird, parent.getHeight() - 2
                        * border);
                // Places the send panel one border to the right of the config panel's right edge,
                // with the same top border and the same height.
                ProductivityMeasureSettingsInsert.this.sendPanel.setLocation(
                        ProductivityMeasureSettingsInsert.this.configPanel.getX()
                                + ProductivityMeasureSettingsInsert.this.configPanel.getWidth() + border, border);
                ProductivityMeasureSettingsInsert.this.sendPanel.setSize(oneThird, parent.getHeight() - 2 * border);
            }
        }

    }

    /**
     * Layout of the history panel: the send button is centred at the bottom and the history table
     * fills the space between the title and the button.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // Lets the bordered panel place its own title first, so getTitleHeight below holds a
            // current value.
            ProductivityMeasureSettingsInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            // Centres the button horizontally and puts its bottom one border above the panel's
            // bottom edge.
            ProductivityMeasureSettingsInsert.this.generateButton.setLocation(
                    (int) (parent.getWidth() - ProductivityMeasureSettingsInsert.this.generateButton
                            .getPreferredSize()
                            .getWidth()) / 2,
                    (int) (parent.getHeight() - (ProductivityMeasureSettingsInsert.this.generateButton
                            .getPreferredSize()
                            .getHeight() + border)));
            ProductivityMeasureSettingsInsert.this.generateButton
                    .setSize(ProductivityMeasureSettingsInsert.this.generateButton
                            .getPreferredSize());
            // The table starts one border below the title and takes the panel's full width.
            ProductivityMeasureSettingsInsert.this.historyTable.setLocation(0,
                    ProductivityMeasureSettingsInsert.this.sendPanel.getTitleHeight() + border);
            // The height is what is left after the title gap, the button and two borders. For
            // example, with a height of 600, a title of 30 and a button 25 high: the table is at y
            // = 40 with height 600 - 40 - 25 - 20 = 515. It ends at 555, and the button sits at
            // 565, one border below it.
            ProductivityMeasureSettingsInsert.this.historyTable.setSize(
                    parent.getWidth(),
                    parent.getHeight() - ProductivityMeasureSettingsInsert.this.historyTable.getY()
                            - ProductivityMeasureSettingsInsert.this.generateButton.getHeight() - 2 * border);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Layout of the config panel. It has two columns of settings, with the daily fixed hours table
     * under the taller column and the save button centred at the bottom. Each widget is placed by
     * its field reference, so the order in which widgets were added to the panel does not matter.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            ProductivityMeasureSettingsInsert.this.configPanel.layoutTitle(parent);
            final int border = 10;
            // The left column starts one border below the title. The check boxes are stacked
            // directly under each other, with no gap, apart from the extra border gaps added
            // before includeProductHours and before unitCode.
            ProductivityMeasureSettingsInsert.this.useProductivityMeasure.setLocation(border, border
                    + ProductivityMeasureSettingsInsert.this.configPanel.getTitleHeight());
            ProductivityMeasureSettingsInsert.this.useProductivityMeasure
                    .setSize(ProductivityMeasureSettingsInsert.this.useProductivityMeasure.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.autoGenerateMeasure
                    .setLocation(
                            border,
                            ProductivityMeasureSettingsInsert.this.useProductivityMeasure.getY()
                                    + ProductivityMeasureSettingsInsert.this.useProductivityMeasure.getHeight());
            ProductivityMeasureSettingsInsert.this.autoGenerateMeasure
                    .setSize(ProductivityMeasureSettingsInsert.this.autoGenerateMeasure.getPreferredSize());
            // An extra border separates the two general switches above from the group of hour
            // inclusion check boxes below.
            ProductivityMeasureSettingsInsert.this.includeProductHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.autoGenerateMeasure.getY()
                            + ProductivityMeasureSettingsInsert.this.autoGenerateMeasure.getHeight() + border);
            ProductivityMeasureSettingsInsert.this.includeProductHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeProductHours.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeProductGroupHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeProductHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeProductHours.getHeight());
            ProductivityMeasureSettingsInsert.this.includeProductGroupHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeProductGroupHours.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeProductComponentHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeProductGroupHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeProductGroupHours.getHeight());
            ProductivityMeasureSettingsInsert.this.includeProductComponentHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeProductComponentHours.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeRecipeHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeProductComponentHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeProductComponentHours.getHeight());
            ProductivityMeasureSettingsInsert.this.includeRecipeHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeRecipeHours.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeRecipeReserve
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeRecipeHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeRecipeHours.getHeight());
            ProductivityMeasureSettingsInsert.this.includeRecipeReserve
                .setSize(ProductivityMeasureSettingsInsert.this.includeRecipeReserve.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeHandlingCostHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeRecipeReserve.getY()
                            + ProductivityMeasureSettingsInsert.this.includeRecipeReserve.getHeight());
            ProductivityMeasureSettingsInsert.this.includeHandlingCostHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeHandlingCostHours.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.includeDailyFixHours
                .setLocation(
                    border,
                    ProductivityMeasureSettingsInsert.this.includeHandlingCostHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeHandlingCostHours.getHeight());
            ProductivityMeasureSettingsInsert.this.includeDailyFixHours
                .setSize(ProductivityMeasureSettingsInsert.this.includeDailyFixHours.getPreferredSize());
            // The text fields below the check boxes get a fixed width of 400 and their preferred
            // height.
            ProductivityMeasureSettingsInsert.this.unitCode.setLocation(border,
                    ProductivityMeasureSettingsInsert.this.includeDailyFixHours.getY()
                            + ProductivityMeasureSettingsInsert.this.includeDailyFixHours.getHeight() + border);
            ProductivityMeasureSettingsInsert.this.unitCode
                    .setSize(400,
                            (int) ProductivityMeasureSettingsInsert.this.unitCode.getPreferredSize().getHeight());
            // pastDays and futureDays share one row, each 190 wide with one border between them.
            // Together they take 190 + 10 + 190 = 390 of the 400 used by the wider fields.
            ProductivityMeasureSettingsInsert.this.pastDays.setLocation(border,
                    ProductivityMeasureSettingsInsert.this.unitCode.getY()
                            + ProductivityMeasureSettingsInsert.this.unitCode.getHeight() + border);
            ProductivityMeasureSettingsInsert.this.pastDays
                    .setSize(190,
                            (int) ProductivityMeasureSettingsInsert.this.pastDays.getPreferredSize().getHeight());
            // futureDays takes its y from pastDays, so the two stay on the same row.
            ProductivityMeasureSettingsInsert.this.futureDays.setLocation(
                    ProductivityMeasureSettingsInsert.this.pastDays.getX()
                            + ProductivityMeasureSettingsInsert.this.pastDays.getWidth() + border,
                    ProductivityMeasureSettingsInsert.this.pastDays.getY());
            ProductivityMeasureSettingsInsert.this.futureDays.setSize(190,
                    (int) ProductivityMeasureSettingsInsert.this.futureDays.getPreferredSize().getHeight());
            ProductivityMeasureSettingsInsert.this.errorNotificationsAddress
                    .setLocation(
                            border,
                            ProductivityMeasureSettingsInsert.this.pastDays.getY()
                                    + ProductivityMeasureSettingsInsert.this.pastDays.getHeight() + border);
            ProductivityMeasureSettingsInsert.this.errorNotificationsAddress
                    .setSize(400,
                            (int) ProductivityMeasureSettingsInsert.this.errorNotificationsAddress
                                    .getPreferredSize().getHeight());
            ProductivityMeasureSettingsInsert.this.notificationAddress
                    .setLocation(
                            ProductivityMeasureSettingsInsert.this.errorNotificationsAddress.getX(),
                            ProductivityMeasureSettingsInsert.this.errorNotificationsAddress.getY()
                                    + ProductivityMeasureSettingsInsert.this.errorNotificationsAddress.getHeight()
                                    + border);
            ProductivityMeasureSettingsInsert.this.notificationAddress.setSize(400,
                    (int) ProductivityMeasureSettingsInsert.this.notificationAddress
                            .getPreferredSize().getHeight());
            // The right column starts one border right of the 400 wide unitCode field (x = 10 +
            // 400 + 10 = 420) and at the same height as the first check box.
            ProductivityMeasureSettingsInsert.this.sendByMail.setLocation(
                    ProductivityMeasureSettingsInsert.this.unitCode.getX()
                            + ProductivityMeasureSettingsInsert.this.unitCode.getWidth() + border,
                    ProductivityMeasureSettingsInsert.this.useProductivityMeasure.getY());
            ProductivityMeasureSettingsInsert.this.sendByMail
                    .setSize(ProductivityMeasureSettingsInsert.this.sendByMail.getPreferredSize());
            ProductivityMeasureSettingsInsert.this.azureBusActive.setLocation(
                    ProductivityMeasureSettingsInsert.this.sendByMail.getX(),
                    ProductivityMeasureSettingsInsert.this.sendByMail.getY()
                            + ProductivityMeasureSettingsInsert.this.sendByMail.getHeight());
            ProductivityMeasureSettingsInsert.this.azureBusActive
                    .setSize(ProductivityMeasureSettingsInsert.this.azureBusActive.getPreferredSize());
            // The port field sits under azureBusActive with one border gap and the same 190 width
            // as the day fields.
            ProductivityMeasureSettingsInsert.this.azureBusPort.setLocation(
                    ProductivityMeasureSettingsInsert.this.sendByMail.getX(),
                    ProductivityMeasureSettingsInsert.this.azureBusActive.getY()
                            + ProductivityMeasureSettingsInsert.this.azureBusActive.getHeight() + border);
            ProductivityMeasureSettingsInsert.this.azureBusPort
                    .setSize(190,
                            (int) ProductivityMeasureSettingsInsert.this.azureBusPort.getPreferredSize().getHeight());
            // Uses the bottom of whichever column reaches lower, so the table below never overlaps
            // either column.
            int settingsBottom = Math.max(
                    ProductivityMeasureSettingsInsert.this.notificationAddress.getY()
                            + ProductivityMeasureSettingsInsert.this.notificationAddress.getHeight(),
                    ProductivityMeasureSettingsInsert.this.azureBusPort.getY()
                            + ProductivityMeasureSettingsInsert.this.azureBusPort.getHeight());
            // The daily fixed hours table is full width less two borders, with a fixed height of
            // 400.
            ProductivityMeasureSettingsInsert.this.dailyFixHours.setLocation(border, settingsBottom + border);
            ProductivityMeasureSettingsInsert.this.dailyFixHours.setSize(parent.getWidth() - 2 * border, 400);
            // The save button is centred horizontally, with its bottom one border above the
            // panel's bottom edge, in the same way as the send button in SendLayout.
            ProductivityMeasureSettingsInsert.this.saveButton.setLocation(
                (int) (parent.getWidth() - ProductivityMeasureSettingsInsert.this.saveButton.getPreferredSize()
                    .getWidth()) / 2,
                (int) (parent.getHeight() - (border + ProductivityMeasureSettingsInsert.this.saveButton
                    .getPreferredSize()
                    .getHeight())));
            ProductivityMeasureSettingsInsert.this.saveButton.setSize(ProductivityMeasureSettingsInsert.this.saveButton
                .getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Right-hand panel holding the history table and the send button; it is laid out by
     * SendLayout.
     */
    private BorderedInletPanel sendPanel;
    /**
     * Left-hand panel holding every editable setting and the save button; it is laid out by
     * ConfigLayout.
     */
    private BorderedInletPanel configPanel;
    private TitledItem<CheckBox> useProductivityMeasure;
    private TitledItem<CheckBox> autoGenerateMeasure;
    private TitledItem<CheckBox> sendByMail;
    private TitledItem<CheckBox> azureBusActive;
    /**
     * Port field used only when azureBusActive is checked; validateProductivityConfig accepts 1 to
     * 65535.
     */
    private TitledItem<TextField> azureBusPort;
    private TitledItem<CheckBox> includeProductHours;
    private TitledItem<CheckBox> includeProductGroupHours;
    private TitledItem<CheckBox> includeProductComponentHours;
    private TitledItem<CheckBox> includeRecipeHours;
    private TitledItem<CheckBox> includeRecipeReserve;
    private TitledItem<CheckBox> includeHandlingCostHours;
    private TitledItem<CheckBox> includeDailyFixHours;
    private TitledItem<TextField> errorNotificationsAddress;
    /**
     * Address required by validateProductivityConfig when sendByMail is checked.
     */
    private TitledItem<TextField> notificationAddress;
    private TitledItem<TextField> unitCode;
    private TitledItem<TextField> pastDays;
    private TitledItem<TextField> futureDays;
    /**
     * Table bound to the dailyFixHours child of the settings node.
     */
    private ProductivityDailyFixHoursSettingsTable dailyFixHours;
    /**
     * Export history table bound to its own view node, apart from the settings node.
     */
    private ProductivityExportListTable historyTable;
    /**
     * The send button, which starts processFiles.
     */
    TablePanelAddSaveButton generateButton;
    private TablePanelAddSaveButton saveButton;
    /**
     * Told through started() each time a save or send has been handed off.
     */
    final DataExchangeModule module;

    /**
     * Node wrapping productivitySettings, built in loadData. Every settings widget edits a child
     * of this node, and validateProductivityConfig commits it back before reading values.
     */
    protected Node<ProductivityMeasureSettingsComplete> settings;
    /**
     * The settings object fetched from the server, or newly created when the server returns none.
     */
    protected ProductivityMeasureSettingsComplete productivitySettings;

    /**
     * Only keeps the module. The widgets are built later, in insertElements.
     */
    public ProductivityMeasureSettingsInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;

    }

    /**
     * Builds the widgets and panels. It reads this.settings, so it needs the node that loadData
     * has built.
     */
    @Override
    public void insertElements() {

        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);

        this.dailyFixHours = new ProductivityDailyFixHoursSettingsTable();
        // The table's model edits the same child node that is saved with the rest of the settings.
        this.dailyFixHours.getModel().setNode(
                this.settings.getChildNamed(ProductivityMeasureSettingsComplete_.dailyFixHours));

        this.historyTable = new ProductivityExportListTable();
        // The history table is not part of the settings node, so its contents are not checked or
        // committed by a save.
        this.historyTable.setNode(new ViewNode("ProductivityExportHistory"));

        // Each widget is created on a child node named by the generated
        // ProductivityMeasureSettingsComplete_ constants, so edits go straight into the shared
        // settings node.
        this.useProductivityMeasure = new TitledItem<>(new CheckBox(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.useProductivityMeasure)), Words.EnableProductivityMeasure,
            TitledItem.TitledItemOrientation.EAST);
        // The buttonPressed else branch reacts to this check box; other fields are enabled only
        // while it is checked.
        this.useProductivityMeasure.getElement().addButtonListener(this);

        this.autoGenerateMeasure = new TitledItem<>(new CheckBox(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.autoGenerateMeasure)), Words.AutoGenerate,
            TitledItem.TitledItemOrientation.EAST);

        this.sendByMail = new TitledItem<>(new CheckBox(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.sendByMail)), Words.SendByMail,
            TitledItem.TitledItemOrientation.EAST);
        // Registered so that checking it enables the notification address field.
        this.sendByMail.getElement().addButtonListener(this);

        this.azureBusActive = new TitledItem<>(new CheckBox(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.azureBusActive)), Words.AzureBusActive,
            TitledItem.TitledItemOrientation.EAST);
        // Registered so that checking it enables the port field.
        this.azureBusActive.getElement().addButtonListener(this);

        // INT fields are used for the port and for both day counts, which are read back as
        // numbers.
        this.azureBusPort = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.azureBusPort), TextFieldType.INT), Words.AzureBusPort,
            TitledItem.TitledItemOrientation.NORTH);

        this.errorNotificationsAddress = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.errorNotificationAddress)),
            Words.ErrorNotificationAddress,
            TitledItem.TitledItemOrientation.NORTH);

        this.notificationAddress = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.notificationAddress)), Words.NotificationAddress,
            TitledItem.TitledItemOrientation.NORTH);

        this.unitCode = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.unitCode)),
            Words.UnitCode, TitledItem.TitledItemOrientation.NORTH);

        this.pastDays = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.pastDays), TextFieldType.INT),
            Words.PastDays, TitledItem.TitledItemOrientation.NORTH);

        this.futureDays = new TitledItem<>(new TextField(this.settings
            .getChildNamed(ProductivityMeasureSettingsComplete_.futureDays), TextFieldType.INT),
            Words.FutureDays, TitledItem.TitledItemOrientation.NORTH);

        this.includeProductHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeProductHours)), Words.IncludeProductHours,
                TitledItem.TitledItemOrientation.EAST);

        this.includeProductGroupHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeProductGroupHours)), Words.IncludeProductGroupHours,
                TitledItem.TitledItemOrientation.EAST);

        this.includeProductComponentHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeProductComponentHours)), Words.IncludeProductComponentHours,
                TitledItem.TitledItemOrientation.EAST);

        this.includeRecipeHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeRecipeHours)), Words.IncludeRecipeHours,
                TitledItem.TitledItemOrientation.EAST);

        this.includeRecipeReserve = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeRecipeReserve)), Words.IncludeRecipeReserve,
                TitledItem.TitledItemOrientation.EAST);

        this.includeHandlingCostHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeHandlingCostHours)), Words.IncludeHandlingCostHours,
                TitledItem.TitledItemOrientation.EAST);

        this.includeDailyFixHours = new TitledItem<>(new CheckBox(this.settings
                .getChildNamed(ProductivityMeasureSettingsComplete_.includeDailyFixHours)), Words.IncludeDailyFixHours,
                TitledItem.TitledItemOrientation.EAST);

        // The right-hand panel shows the export history and holds the send button.
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);
        this.generateButton = new TablePanelAddSaveButton();
        this.generateButton.setText(Words.Send);
        this.generateButton.addButtonListener(this);

        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);

        // Layouts are set here, and each one positions components by field reference rather than
        // by child index.
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());

        this.configPanel.add(this.useProductivityMeasure);
        this.configPanel.add(this.autoGenerateMeasure);
        this.configPanel.add(this.sendByMail);
        this.configPanel.add(this.azureBusActive);
        this.configPanel.add(this.azureBusPort);
        this.configPanel.add(this.errorNotificationsAddress);
        // The save button is added among the settings but is placed at the bottom by ConfigLayout.
        this.configPanel.add(this.saveButton);
        this.configPanel.add(this.notificationAddress);
        this.configPanel.add(this.unitCode);
        this.configPanel.add(this.pastDays);
        this.configPanel.add(this.futureDays);
        this.configPanel.add(this.includeProductHours);
        this.configPanel.add(this.includeProductGroupHours);
        this.configPanel.add(this.includeProductComponentHours);
        this.configPanel.add(this.includeRecipeHours);
        this.configPanel.add(this.includeRecipeReserve);
        this.configPanel.add(this.includeHandlingCostHours);
        this.configPanel.add(this.includeDailyFixHours);
        this.configPanel.add(this.dailyFixHours);
        this.sendPanel.add(this.historyTable);
        this.sendPanel.add(this.generateButton);
        add(this.configPanel);
        add(this.sendPanel);

    }

    /**
     * Shows the loading animation. The text is set only when a new animation is created; an
     * existing one keeps its text and is only restarted.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 is the top of Swing's z-order, so the animation is painted above both
            // panels.
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // Triggers Layout, which centres the animation.
        revalidate();
    }

    /**
     * Loads the data in the background through ThreadSafeLoader after the base class has loaded
     * its own data.
     */
    @Override
    public void loadData() {
        super.loadData();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public RemoteLoader getInvoker() {
                // This insert is the invoker, so the loader reports back to it.
                return ProductivityMeasureSettingsInsert.this;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The results of these two calls and of getSettings below are discarded; they are
                // made only for what the calls do themselves.
                StaticEnumServiceManager.getAllTimeDurations();
                MasterDataServiceManager serviceManager = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
                serviceManager.getAllCached(InternalCostCenterComplete.class);
                // Any failure while fetching is passed on to the loader, so fresh default settings
                // never stand in for stored ones that could not be read.
                ProductivityMeasureSettingsInsert.this.productivitySettings = ServiceManagerRegistry.getService(
                        SystemSettingsServiceManager.class).getProductivityMeasureSettings().getValue();
                // With no stored settings, a new object with a new client id is used, so the
                // screen always has something to bind to.
                if (ProductivityMeasureSettingsInsert.this.productivitySettings == null) {
                    ProductivityMeasureSettingsComplete newSettings = new ProductivityMeasureSettingsComplete();
                    newSettings.setClientOId(ADTO.getNextId());
                    ProductivityMeasureSettingsInsert.this.productivitySettings = newSettings;
                }
                // Replaces any stored timer settings with a new default each time data is loaded.
                ProductivityMeasureSettingsInsert.this.productivitySettings.setTimerServiceSettings(createTimerService());
                // Wraps the settings object in the node that the widgets and validation share.
                ProductivityMeasureSettingsInsert.this.settings = INodeCreator
                        .getDefaultImpl().getNode4DTO(ProductivityMeasureSettingsInsert.this.productivitySettings, false, false);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // Returns no node; the result is passed on through the productivitySettings and
                // settings fields instead.
                return null;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Builds a new timer settings object with a new client id and a fixed DailyTimeComplete
     * configuration. Each call returns a separate object.
     */
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete timerSettings = new TimerServiceSettingsComplete();
        timerSettings.setClientOId(ADTO.getNextId());
        timerSettings.setTimerServiceConfig(new DailyTimeComplete(4, 0, 0));
        return timerSettings;
    }

    /**
     * Fades the animation out and drops the reference, so the next ensureAnimation creates and
     * adds a new one. It does nothing if no animation is shown.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        revalidate();
    }

    /**
     * Applies the enabled state along with the field dependencies. Only useProductivityMeasure and
     * the save button follow isEnabled alone. All the others also need useProductivityMeasure
     * checked, and two of them need a further check box.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The widgets exist only after insertElements, so before that only the base state changes.
        if (this.isInserted) {
            this.useProductivityMeasure.setEnabled(isEnabled);
            // For example, with isEnabled true and useProductivityMeasure unchecked, every
            // dependent field, the send button, the history table and the daily hours table are
            // disabled, while saving stays possible.
            boolean enabled = isEnabled && this.useProductivityMeasure.getElement().isChecked();
            this.autoGenerateMeasure.setEnabled(enabled);
            this.sendByMail.setEnabled(enabled);
            this.azureBusActive.setEnabled(enabled);
            // The port is editable only when the measure is on and azureBusActive is checked.
            this.azureBusPort.setEnabled(enabled && this.azureBusActive.getElement().isChecked());
            this.errorNotificationsAddress.setEnabled(enabled);
            // The notification address is editable only when the measure is on and sendByMail is
            // checked.
            this.notificationAddress.setEnabled(enabled && this.sendByMail.getElement().isChecked());
            this.unitCode.setEnabled(enabled);
            this.pastDays.setEnabled(enabled);
            this.futureDays.setEnabled(enabled);
            this.includeProductHours.setEnabled(enabled);
            this.includeProductGroupHours.setEnabled(enabled);
            this.includeProductComponentHours.setEnabled(enabled);
            this.includeRecipeHours.setEnabled(enabled);
            this.includeRecipeReserve.setEnabled(enabled);
            this.includeHandlingCostHours.setEnabled(enabled);
            this.includeDailyFixHours.setEnabled(enabled);
            // Saving does not depend on useProductivityMeasure, so turning the measure off can
            // itself be saved.
            this.saveButton.setEnabled(isEnabled);
            this.generateButton.setEnabled(enabled);
            this.historyTable.setEnabled(enabled);
            this.dailyFixHours.setEnabled(enabled);
        }
    }

    /**
     * Disposes of the widgets and releases the references. The isKilled check makes a second call
     * do nothing.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Child widgets exist only after insertElements, so they are killed only then.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.autoGenerateMeasure.kill();
            this.sendByMail.kill();
            this.azureBusActive.kill();
            this.azureBusPort.kill();
            this.notificationAddress.kill();
            this.unitCode.kill();
            this.pastDays.kill();
            this.futureDays.kill();
            this.generateButton.kill();
            this.errorNotificationsAddress.kill();
            this.saveButton.kill();
            this.useProductivityMeasure.kill();
            this.includeProductHours.kill();
            this.includeProductGroupHours.kill();
            this.includeProductComponentHours.kill();
            this.includeRecipeHours.kill();
            this.includeRecipeReserve.kill();
            this.includeHandlingCostHours.kill();
            this.includeDailyFixHours.kill();
            this.dailyFixHours.kill();
            this.historyTable.kill();
        }
        // The references are cleared in every case, whether or not the widgets were inserted.
        this.notificationAddress = null;
        this.unitCode = null;
        this.pastDays = null;
        this.futureDays = null;
        this.sendPanel = null;
        this.configPanel = null;
        this.generateButton = null;
        this.autoGenerateMeasure = null;
        this.sendByMail = null;
        this.azureBusActive = null;
        this.azureBusPort = null;
        this.errorNotificationsAddress = null;
        this.saveButton = null;
        this.useProductivityMeasure = null;
        this.includeProductHours = null;
        this.includeProductGroupHours = null;
        this.includeProductComponentHours = null;
        this.includeRecipeHours = null;
        this.includeRecipeReserve = null;
        this.includeHandlingCostHours = null;
        this.includeDailyFixHours = null;
        this.dailyFixHours = null;
        this.historyTable = null;
    }

    /**
     * No node is exposed; the settings are kept in the settings field instead.
     */
    @Override
    public Node getNode() {
        return null;
    }

    /**
     * Returns no result here; the save button runs validateProductivityConfig instead.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * A fixed name that is not taken from Words.
     */
    @Override
    public String getInsertName() {
        return "Productivity Measure";
    }

    /**
     * Handles the two buttons and the three check boxes that have listeners.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.generateButton || source == this.saveButton) {
            // The insert is disabled before any work starts, so the buttons cannot be pressed
            // again while a save or send is running.
            setEnabled(false);
            if (source == this.generateButton) {
                ensureAnimation(Words.GenerateReport);
                processFiles();
            } else if (source == this.saveButton) {
                List<ScreenValidationObject> errors = validateProductivityConfig();
                // On validation errors the dialog lists them, the insert is enabled again, and
                // neither the animation nor the module is started.
                if (!errors.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                    setEnabled(true);
                    return;
                }
                ensureAnimation(Words.SaveData);
                saveConfig();
            }
            // The module is told only after a save or send has been handed to the loader.
            this.module.started();
        } else {
            // A check box click keeps the current enabled state but runs the dependency rules in
            // setEnabled again.
            setEnabled(isEnabled());
        }
    }

    /**
     * Checks the values in the settings node and returns an empty list when both rules pass;
     * otherwise it returns one FATAL entry for each rule broken, up to two.
     */
    private List<ScreenValidationObject> validateProductivityConfig() {
        List<ScreenValidationObject> errors = new ArrayList<>();
        // Commits the widget edits into the settings object first, so the values typed on screen
        // are the ones checked.
        this.settings.commit(ProductivityMeasureSettingsComplete.class);
        ProductivityMeasureSettingsComplete config = this.settings.getValue();
        Integer port = config.getAzureBusPort();
        // Boolean.TRUE.equals treats a null flag as off. The port counts only when both switches
        // are on; null, 0 and 65536 fail, while 1 and 65535 pass.
        if (Boolean.TRUE.equals(config.getUseProductivityMeasure()) && Boolean.TRUE.equals(config.getAzureBusActive())
                && (port == null || port.intValue() < 1 || port.intValue() > 65535)) {
            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ProductivityAzurePortInvalid));
        }
        // The address counts as missing if it is null or blank after trim; for example, "   "
        // fails.
        if (Boolean.TRUE.equals(config.getUseProductivityMeasure()) && Boolean.TRUE.equals(config.getSendByMail())
                && (config.getNotificationAddress() == null || config.getNotificationAddress().trim().isEmpty())) {
            errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ProductivityMailAddressRequired));
        }
        return errors;
    }

    /**
     * Hands this insert to ProductivityMeasureSettingsInsertClosure2 and runs it through
     * ThreadSafeLoader, as loadData does.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ProductivityMeasureSettingsInsertClosure2(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Runs the send through ProductivityMeasureSettingsInsertClosure3 on ThreadSafeLoader, passing
     * this insert for both constructor arguments.
     */
    private void processFiles() {
        ThreadSafeExecutable run = new ProductivityMeasureSettingsInsertClosure3(this, this);
        ThreadSafeLoader.run(run);
    }

}
