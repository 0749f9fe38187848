/*
 * Builds a data-exchange screen that edits a KonterProbenSettingsComplete DTO through a node tree,
 * and lets the user save it or start a server-side run. The settings field is assigned only in
 * loadData, which fetches the DTO on a background loader, gives it a fresh timer-service setting
 * and wraps it in a node; insertElements then binds checkboxes, text fields and a store-position
 * search box to that node's children, so it depends on loadData having run first. The Save and
 * Generate buttons both go through buttonPressed, which shows one shared loading animation and
 * starts a ThreadSafeLoader job. Each job's RemoteLoader callback hides the animation and
 * re-enables the controls. Four inner layouts place every component by hand: two panels side by
 * side, a scrolled configuration form and a row of buttons.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.KonterProbenLastUpdateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.RetrievedObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The insert is its own ButtonListener, so clicks on the active checkbox, the Generate button and
 * the Save button all arrive in buttonPressed.
 */
public class InternalConsumptionExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Right-hand panel titled History; it holds only the Save and Generate buttons, which
     * SendLayout places.
     */
    private BorderedInletPanel sendPanel;

    /**
     * Left-hand panel titled Config; its only child is scrollPane, which ScrollPaneLayout fits
     * below the panel title.
     */
    private BorderedInletPanel configPanel;

    private ScrollPane scrollPane;

    /**
     * View of the scroll pane that holds every form item; ConfigLayout positions the items, and
     * its preferred height sets how far the form can scroll.
     */
    private JPanelKillable contentPane;

    /**
     * Its checked state decides, in setEnabled, whether all the other form items are enabled.
     */
    private TitledItem<CheckBox> active;

    private TitledItem<CheckBox> includeMeals;

    private TitledItem<CheckBox> includeSPMLs;

    private TitledItem<CheckBox> includeAdditionals;

    private TitledItem<CheckBox> includeAlaCarte;

    private TitledItem<CheckBox> includeStandards;

    private TitledItem<TextField> addDays;

    private TitledItem<TextField> dayPeriod;

    private TitledItem<TextField> defaultName;

    /**
     * Built from a literal title and not from a child of settings, unlike the other form items.
     */
    private CustomerSearchTable excludeCustomers;

    private TitledItem<StorePositionSearchBox> defaultTarget;

    private TitledItem<TextField> startTime;

    private TitledItem<TextField> endTime;

    /**
     * Label that renders the whole settings node through KonterProbenLastUpdateConverter;
     * processFiles forces it to reload after a successful run.
     */
    TextLabel lastUpdates;

    TablePanelAddSaveButton generateConsumption;

    private TablePanelAddSaveButton saveButton;

    /**
     * Kept so buttonPressed can call started() when a Generate run begins.
     */
    final DataExchangeModule module;

    /**
     * Node tree wrapping edsc; widget edits go into this node and reach the DTO only when
     * saveConfig calls copyChangesToDTO.
     */
    protected Node<KonterProbenSettingsComplete> settings;

    /**
     * DTO most recently loaded from, or about to be sent to, the StoreServiceManager; loadData and
     * saveConfig both reassign it.
     */
    protected KonterProbenSettingsComplete edsc;

    /**
     * Passes the module to the superclass and also keeps a typed reference for started().
     */
    public InternalConsumptionExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    /**
     * Every bound widget is built from settings.getChildNamed with a KonterProbenSettingsComplete_
     * key, so a null settings fails here. The order of the add calls only sets the z-order,
     * because the layouts position each component through its field.
     */
    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        this.contentPane = new JPanelKillable();
        // The content pane and the scroll pane both take the same look-and-feel colour, so the
        // area around the form matches the inner panel background.
        this.contentPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
        this.scrollPane = new ScrollPane();
        this.scrollPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color")));
        // The scroll bars are coloured after the pane's background is set, so they copy the
        // look-and-feel colour rather than a default.
        this.scrollPane.getHorizontalScrollBar().setBackground(this.scrollPane.getBackground());
        this.scrollPane.getVerticalScrollBar().setBackground(this.scrollPane.getBackground());
        this.scrollPane.setViewportView(this.contentPane);
        // Only this checkbox gets the insert as listener; toggling it reaches the final else of
        // buttonPressed, which re-applies setEnabled so the dependent items follow the new checked
        // state.
        this.active = new TitledItem<CheckBox>(new CheckBox(
                this.settings.getChildNamed(KonterProbenSettingsComplete_.active)), Words.Active,
                TitledItemOrientation.EAST);
        this.active.getElement().addButtonListener(this);
        this.includeMeals = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.includeMeals)), Words.IncludeMeals,
                TitledItemOrientation.EAST);
        this.includeSPMLs = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.includeSPMLs)), Words.IncludeSpecialMeals,
                TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.includeAlaCarte)), Words.IncludeAlaCarte,
                TitledItemOrientation.EAST);
        this.includeAdditionals = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.includeAdditionals)), Words.IncludeAdditionals,
                TitledItemOrientation.EAST);
        this.includeStandards = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.includeStandards)), Words.IncludeStandards,
                TitledItemOrientation.EAST);
        // addDays and dayPeriod use TextFieldType.INT, while startTime and endTime below use
        // TextFieldType.DAYTIME for their time-of-day children.
        this.addDays = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.addDays), TextFieldType.INT), Words.AddDays,
                TitledItemOrientation.NORTH);
        this.dayPeriod = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.dayPeriod), TextFieldType.INT), Words.DayPeriod,
                TitledItemOrientation.NORTH);
        this.startTime = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.startTime), TextFieldType.DAYTIME), Words.StartTime,
                TitledItemOrientation.NORTH);
        this.endTime = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.endTime), TextFieldType.DAYTIME), Words.EndTime,
                TitledItemOrientation.NORTH);
        this.defaultName = new TitledItem<TextField>(new TextField(this.settings
                .getChildNamed(KonterProbenSettingsComplete_.defaultName)), Words.DefaultName,
                TitledItemOrientation.NORTH);
        this.excludeCustomers = new CustomerSearchTable("Exclude Customers");
        // The search box is bound to the targetPosition child, so a chosen store position is
        // written into settings like the other fields.
        this.defaultTarget = new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(
                this.settings.getChildNamed(KonterProbenSettingsComplete_.targetPosition)), Words.DefaultTarget,
                TitledItemOrientation.NORTH);
        // Unlike the other items, this label takes the root settings node, and the converter
        // derives its text from the whole DTO.
        this.lastUpdates = new TextLabel(this.settings,
                ConverterRegistry.getConverter(KonterProbenLastUpdateConverter.class));
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.History);
        this.sendPanel.setHasBackground(true);
        // Both buttons are given the insert as listener; buttonPressed tells them apart by
        // reference.
        this.generateConsumption = new TablePanelAddSaveButton();
        this.generateConsumption.setText(Words.Generate);
        this.generateConsumption.addButtonListener(this);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);
        // Four separate layouts: Layout splits the insert, SendLayout places the buttons,
        // ConfigLayout stacks the form and ScrollPaneLayout fits the scroll pane under the Config
        // title.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.contentPane.setLayout(new ConfigLayout());
        this.configPanel.setLayout(new ScrollPaneLayout());
        this.contentPane.add(this.active);
        this.contentPane.add(this.includeMeals);
        this.contentPane.add(this.includeSPMLs);
        this.contentPane.add(this.defaultName);
        this.contentPane.add(this.excludeCustomers);
        this.contentPane.add(this.defaultTarget);
        this.contentPane.add(this.includeAdditionals);
        this.contentPane.add(this.includeAlaCarte);
        this.contentPane.add(this.includeStandards);
        this.contentPane.add(this.addDays);
        this.contentPane.add(this.dayPeriod);
        this.contentPane.add(this.lastUpdates);
        this.contentPane.add(this.startTime);
        this.contentPane.add(this.endTime);
        this.configPanel.add(this.scrollPane);
        this.sendPanel.add(this.saveButton);
        this.sendPanel.add(this.generateConsumption);
        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    /**
     * Creates the animation only when none exists, so the text argument is applied only on
     * creation; if an animation is already showing it just restarts with its old text. It is added
     * at index 0 so Swing paints it above the panels, and revalidate lets Layout centre it.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        this.revalidate();
    }

    /**
     * Calls the inherited loadData first, then fetches the settings off the UI thread; completion
     * is reported to this insert, because getInvoker returns it.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Any exception from the fetch is passed on to the loader and this load ends there.
                InternalConsumptionExchangeInsert.this.edsc = ServiceManagerRegistry
                        .getService(StoreServiceManager.class).getKonterProbenSettings().getValue();
                // Every load replaces the DTO's timer-service setting with a new one from
                // createTimerService before the node is built, so the node never carries the
                // stored timer setting.
                InternalConsumptionExchangeInsert.this.edsc.setTimerServiceSettings(createTimerService());
                // The node is rebuilt from the DTO, and settings then points to a new tree.
                InternalConsumptionExchangeInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
                        InternalConsumptionExchangeInsert.this.edsc, false, false);
                ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettings();
                // Returns no node; the results of this job travel through the fields edsc and
                // settings, not through the return value.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return InternalConsumptionExchangeInsert.this;
            }

            @Override
            public long getID() {
                // All three jobs in this class use ID 0, so the id passed to executeFinished
                // cannot tell them apart.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Fades the animation out and drops the reference, so Layout stops placing it and the next
     * ensureAnimation builds a new one with new text.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Before insertElements the child fields are null, so the isInserted check keeps this to the
     * superclass call. Afterwards the active checkbox and both buttons follow isEnabled directly,
     * and every other item also needs active to be checked.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.active.setEnabled(isEnabled);
            // Example: setEnabled(true) with active unchecked makes childrenEnabled false, so only
            // active, Generate and Save stay usable; setEnabled(false) disables everything
            // whatever the checkbox state.
            boolean childrenEnabled = isEnabled && this.active.getElement().isChecked();
            this.generateConsumption.setEnabled(isEnabled);
            this.includeMeals.setEnabled(childrenEnabled);
            this.includeSPMLs.setEnabled(childrenEnabled);
            this.addDays.setEnabled(childrenEnabled);
            this.dayPeriod.setEnabled(childrenEnabled);
            this.includeAdditionals.setEnabled(childrenEnabled);
            this.includeAlaCarte.setEnabled(childrenEnabled);
            this.includeStandards.setEnabled(childrenEnabled);
            this.startTime.setEnabled(childrenEnabled);
            this.endTime.setEnabled(childrenEnabled);
            this.lastUpdates.setEnabled(childrenEnabled);
            this.defaultTarget.setEnabled(childrenEnabled);
            this.defaultName.setEnabled(childrenEnabled);
            this.excludeCustomers.setEnabled(childrenEnabled);
            this.saveButton.setEnabled(isEnabled);
        }
    }

    /**
     * The isKilled check makes repeated calls do nothing. Children are killed only when inserted,
     * because before insertElements they were never created.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.scrollPane.kill();
            this.includeAlaCarte.kill();
            this.includeAdditionals.kill();
            this.includeSPMLs.kill();
            this.includeMeals.kill();
            this.includeStandards.kill();
            this.addDays.kill();
            this.dayPeriod.kill();
            this.defaultName.kill();
            this.defaultTarget.kill();
            this.excludeCustomers.kill();
            this.lastUpdates.kill();
            this.saveButton.kill();
            this.generateConsumption.kill();
            this.active.kill();
            this.startTime.kill();
            this.endTime.kill();
            this.startTime = null;
            this.endTime = null;
            this.scrollPane = null;
            this.defaultName = null;
            this.defaultTarget = null;
            this.excludeCustomers = null;
            this.includeMeals = null;
            this.includeSPMLs = null;
            this.includeAdditionals = null;
            this.includeAlaCarte = null;
            this.includeStandards = null;
            this.addDays = null;
            this.dayPeriod = null;
            this.saveButton = null;
        }
        // These four fields are cleared whether or not the insert was inserted; the others are
        // cleared only inside the branch above.
        this.sendPanel = null;
        this.configPanel = null;
        this.lastUpdates = null;
        this.active = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    /**
     * Returns a fixed literal rather than a Words entry.
     */
    @Override
    public String getInsertName() {
        return "Konter Proben";
    }

    /**
     * Top-level layout: the animation, when present, is centred, and configPanel and sendPanel
     * split the width into two equal columns with 10-pixel gaps.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // An empty preferred size leaves the insert's size to its container.
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (InternalConsumptionExchangeInsert.this.animation != null) {
                // Centres the animation at its preferred size; for a 800x600 parent and a 100x50
                // animation it sits at (350, 275).
                InternalConsumptionExchangeInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - InternalConsumptionExchangeInsert.this.animation.getPreferredSize()
                                .getWidth()) / 2, (int) (parent.getHeight() - InternalConsumptionExchangeInsert.this
                                .animation.getPreferredSize().getHeight()) / 2);
                InternalConsumptionExchangeInsert.this.animation.setSize(InternalConsumptionExchangeInsert.this.animation
                        .getPreferredSize());
            }
            // configPanel and sendPanel exist only after insertElements, so they are placed only
            // once it has run.
            if (InternalConsumptionExchangeInsert.this.isInserted) {
                InternalConsumptionExchangeInsert.this.configPanel.setLocation(border, border);
                // Each column is (width - 3*border)/2 wide, leaving three 10-pixel gaps; for width
                // 800 each column is 385, configPanel starts at x=10 and sendPanel at x=405, and
                // both are height - 20 tall.
                InternalConsumptionExchangeInsert.this.configPanel
                        .setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
                InternalConsumptionExchangeInsert.this.sendPanel.setLocation(
                        InternalConsumptionExchangeInsert.this.configPanel.getX()
                                + InternalConsumptionExchangeInsert.this.configPanel.getWidth() + border, border);
                InternalConsumptionExchangeInsert.this.sendPanel.setSize(
                        InternalConsumptionExchangeInsert.this.configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }
    }

    /**
     * Generate disables the whole insert, shows the animation and starts processFiles, which
     * returns at once, so module.started() runs while the server job is still in progress; the
     * callback later re-enables the controls.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.generateConsumption) {
            this.setEnabled(false);
            this.ensureAnimation("Generate Konter Proben");
            this.processFiles();
            this.module.started();
        } else if (source == this.saveButton) {
            // Save validates first; on errors it shows the dialog, re-enables the insert and
            // returns before any animation or save job starts.
            List<ScreenValidationObject> errors = this.validateKonterProbenConfig();
            if (!errors.isEmpty()) {
                InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                this.setEnabled(true);
                return;
            }
            // Save shows the animation without disabling the insert; the save callback calls
            // setEnabled(true) when it finishes.
            this.ensureAnimation(Words.SaveData);
            this.saveConfig();
        } else {
            // Any other source, in practice the active checkbox, re-applies the current enabled
            // state so the dependent items follow the new checkbox state.
            this.setEnabled(this.isEnabled());
        }
    }

    /**
     * Always returns an empty list, so the Save branch in buttonPressed never stops at validation.
     */
    private List<ScreenValidationObject> validateKonterProbenConfig() {
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * Runs on the background loader: it writes widget edits into the DTO, adds a default timer
     * setting if the DTO has none, sends the DTO to the StoreServiceManager and wraps the returned
     * DTO in a node.
     */
    private void saveConfig() {
        ThreadSafeLoader.run(new SaveKonterProbenSettingsTask(this));
    }

    /**
     * Builds a new timer setting whose DailyTimeComplete uses the values 4 and 0. The setting and
     * its config each take their own client id from ADTO.getNextId, so every call yields distinct
     * ids.
     */
    final TimerServiceSettingsComplete createTimerService() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(Integer.valueOf(4), Integer.valueOf(0)));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Asks the StoreServiceManager to run the Konter Proben delivery on the background loader; its
     * callback reports the outcome in a 200x150 dialog.
     */
    private void processFiles() {
        ThreadSafeLoader.run(new GenerateKonterProbenTask(this, this));
    }

    /**
     * Places the title, then puts the Generate button at the bottom left with Save just to its
     * right, both at their preferred sizes.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            InternalConsumptionExchangeInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            // The button's bottom edge sits one border above the panel bottom; with height 400 and
            // a 30-pixel button the y position is 400 - (30 + 10) = 360.
            InternalConsumptionExchangeInsert.this.generateConsumption.setLocation(border,
                    (int) (parent.getHeight() - (InternalConsumptionExchangeInsert.this.generateConsumption
                            .getPreferredSize().getHeight() + border)));
            InternalConsumptionExchangeInsert.this.generateConsumption
            .setSize(InternalConsumptionExchangeInsert.this.generateConsumption.getPreferredSize());
            // Save takes Generate's y and starts one border to the right of Generate's right edge,
            // so it depends on Generate being placed first.
            InternalConsumptionExchangeInsert.this.saveButton.setLocation(
                    InternalConsumptionExchangeInsert.this.generateConsumption.getX()
                            + InternalConsumptionExchangeInsert.this.generateConsumption.getWidth() + border,
                            InternalConsumptionExchangeInsert.this.generateConsumption.getY());
            InternalConsumptionExchangeInsert.this.saveButton
            .setSize(InternalConsumptionExchangeInsert.this.saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

    }

    /**
     * Stacks the form items down the left edge at x=10, each at its preferred size. Each item's y
     * comes from the one placed before it, so the order of these statements sets the visual order.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            // Extra 10-pixel gaps come after active, after includeStandards and after
            // defaultTarget; the other rows touch directly.
            InternalConsumptionExchangeInsert.this.active.setLocation(border, border);
            InternalConsumptionExchangeInsert.this.active.setSize(InternalConsumptionExchangeInsert.this.active
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.includeMeals.setLocation(border,
                    InternalConsumptionExchangeInsert.this.active.getY() + InternalConsumptionExchangeInsert.this.active.getHeight() + border);
            InternalConsumptionExchangeInsert.this.includeMeals.setSize(InternalConsumptionExchangeInsert.this.includeMeals
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.includeSPMLs.setLocation(border,
                    InternalConsumptionExchangeInsert.this.includeMeals.getY()
                    + InternalConsumptionExchangeInsert.this.includeMeals.getHeight());
            InternalConsumptionExchangeInsert.this.includeSPMLs.setSize(InternalConsumptionExchangeInsert.this.includeSPMLs
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.includeAlaCarte.setLocation(border,
                    InternalConsumptionExchangeInsert.this.includeSPMLs.getY()
                    + InternalConsumptionExchangeInsert.this.includeSPMLs.getHeight());
            InternalConsumptionExchangeInsert.this.includeAlaCarte.setSize(InternalConsumptionExchangeInsert.this.includeAlaCarte
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.includeAdditionals.setLocation(border,
                    InternalConsumptionExchangeInsert.this.includeAlaCarte.getY()
                    + InternalConsumptionExchangeInsert.this.includeAlaCarte.getHeight());
            InternalConsumptionExchangeInsert.this.includeAdditionals.setSize(InternalConsumptionExchangeInsert.this.includeAdditionals
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.includeStandards.setLocation(border,
                    InternalConsumptionExchangeInsert.this.includeAdditionals.getY()
                    + InternalConsumptionExchangeInsert.this.includeAdditionals.getHeight());
            InternalConsumptionExchangeInsert.this.includeStandards.setSize(InternalConsumptionExchangeInsert.this.includeStandards
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.addDays.setLocation(border,
                    InternalConsumptionExchangeInsert.this.includeStandards.getY()
                    + InternalConsumptionExchangeInsert.this.includeStandards.getHeight() + border);
            InternalConsumptionExchangeInsert.this.addDays.setSize(InternalConsumptionExchangeInsert.this.addDays.getPreferredSize());
            InternalConsumptionExchangeInsert.this.dayPeriod.setLocation(border,
                    InternalConsumptionExchangeInsert.this.addDays.getY()
                    + InternalConsumptionExchangeInsert.this.addDays.getHeight());
            InternalConsumptionExchangeInsert.this.dayPeriod.setSize(InternalConsumptionExchangeInsert.this.dayPeriod
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.defaultName.setLocation(border,
                    InternalConsumptionExchangeInsert.this.dayPeriod.getY()
                    + InternalConsumptionExchangeInsert.this.dayPeriod.getHeight());
            InternalConsumptionExchangeInsert.this.defaultName.setSize(InternalConsumptionExchangeInsert.this.defaultName
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.defaultTarget.setLocation(border,
                    InternalConsumptionExchangeInsert.this.defaultName.getY()
                    + InternalConsumptionExchangeInsert.this.defaultName.getHeight());
            // defaultTarget gets a fixed width of 300 and keeps its preferred height.
            InternalConsumptionExchangeInsert.this.defaultTarget.setSize(300,
                    (int) InternalConsumptionExchangeInsert.this.defaultTarget.getPreferredSize().getHeight());
            InternalConsumptionExchangeInsert.this.startTime.setLocation(border,
                    InternalConsumptionExchangeInsert.this.defaultTarget.getY()
                    + InternalConsumptionExchangeInsert.this.defaultTarget.getHeight() + border);
            InternalConsumptionExchangeInsert.this.startTime.setSize(InternalConsumptionExchangeInsert.this.startTime
                    .getPreferredSize());
            // endTime shares startTime's row, one border to its right, so lastUpdates is placed
            // below endTime.
            InternalConsumptionExchangeInsert.this.endTime.setLocation(InternalConsumptionExchangeInsert.this.startTime.getX()
                    + InternalConsumptionExchangeInsert.this.startTime.getWidth() + border,
                    InternalConsumptionExchangeInsert.this.startTime.getY());
            InternalConsumptionExchangeInsert.this.endTime.setSize(InternalConsumptionExchangeInsert.this.endTime
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.lastUpdates.setLocation(border,
                    InternalConsumptionExchangeInsert.this.endTime.getY() + InternalConsumptionExchangeInsert.this.endTime.getHeight());
            InternalConsumptionExchangeInsert.this.lastUpdates.setSize(InternalConsumptionExchangeInsert.this.lastUpdates
                    .getPreferredSize());
            InternalConsumptionExchangeInsert.this.excludeCustomers.setLocation(border,
                    InternalConsumptionExchangeInsert.this.lastUpdates.getY() + InternalConsumptionExchangeInsert.this.lastUpdates.getHeight() + border);
            // The table spans the width minus its x on both sides and is fixed at 200 pixels high;
            // for a 385-pixel parent the width is 385 - 20 = 365.
            InternalConsumptionExchangeInsert.this.excludeCustomers.setSize(
                    parent.getWidth() - 2 * InternalConsumptionExchangeInsert.this.excludeCustomers.getX(), 200);
        }

        /**
         * Adds up the item heights and gaps so the scroll pane knows how tall the form is. endTime
         * is left out because it shares startTime's row. A width of 0 means only the height drives
         * scrolling.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int border = 10;
            int h = border;
            h += InternalConsumptionExchangeInsert.this.active.getPreferredSize().getHeight();
            h += border;
            h += InternalConsumptionExchangeInsert.this.includeMeals.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.includeSPMLs.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.includeAlaCarte.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.includeAdditionals.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.includeStandards.getPreferredSize().getHeight();
            h += border;
            h += InternalConsumptionExchangeInsert.this.addDays.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.dayPeriod.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.defaultName.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.defaultTarget.getPreferredSize().getHeight();
            h += border;
            h += InternalConsumptionExchangeInsert.this.startTime.getPreferredSize().getHeight();
            h += InternalConsumptionExchangeInsert.this.lastUpdates.getPreferredSize().getHeight();
            // Adds the Save button's height, although the button sits in sendPanel, not in this
            // form.
            h += InternalConsumptionExchangeInsert.this.saveButton.getPreferredSize().getHeight();
            h += border;
            h += 200; // exclude customers.
            return new Dimension(0, h);
        }
    }

    /**
     * Fills configPanel with the scroll pane below the title, leaving one pixel on the left, right
     * and bottom.
     */
    private class ScrollPaneLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            InternalConsumptionExchangeInsert.this.configPanel.layoutTitle(parent);
            // For a 385x580 panel with a 25-pixel title, the scroll pane is placed at (1, 25) and
            // sized 383x554.
            InternalConsumptionExchangeInsert.this.scrollPane.setLocation(1, InternalConsumptionExchangeInsert.this.configPanel.getTitleHeight());
            InternalConsumptionExchangeInsert.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight()
                    - (InternalConsumptionExchangeInsert.this.configPanel.getTitleHeight() + 1));
        }

    }
}
