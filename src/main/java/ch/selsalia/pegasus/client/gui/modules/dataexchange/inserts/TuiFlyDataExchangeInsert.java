/*
 * Builds the settings screen for one data-exchange interface and saves it. loadData fetches the
 * stored settings DTO on a background loader, creates a new one when none exists, fills in a
 * default child-meal switch time, and wraps the DTO in a Node tree held in settings.
 * insertElements binds each checkbox, time field, combo box and the class-mapping table to a child
 * of that tree, so user edits are written straight into it. setEnabled ties every option except
 * the master checkbox and the save button to that master checkbox. Saving disables the screen,
 * shows a loading animation and commits the tree on a second background task whose callbacks undo
 * both.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.tables.TuiFlyClassMappingTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TuiFlyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TuiFlySettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ButtonListener so one instance gets clicks from both the master checkbox and the save
 * button; buttonPressed tells them apart by comparing the source with saveButton.
 */
public class TuiFlyDataExchangeInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel configPanel;

    /**
     * Master switch: setEnabled enables the other options only while this box is checked.
     */
    private TitledItem<CheckBox> useTuiFlyInterface;

    private TitledItem<CheckBox> useFlightDayMatching;

    private TitledItem<CheckBox> useAircraftMatch;

    private TitledItem<CheckBox> writePax;

    private TitledItem<CheckBox> openPlannedFlight;

    private TitledItem<CheckBox> useSwitchStowingList;

    private TitledItem<CheckBox> legTimeIsInCatererLocalTime;

    /**
     * Edits the paxClasses child of settings directly, so its rows are committed together with the
     * other fields.
     */
    private TuiFlyClassMappingTable classMapping;

    private TitledItem<TextField> childMealSwitchTime;

    private TitledItem<ComboBox> childMealCodeBefore;

    private TitledItem<ComboBox> childMealCodeAfter;

    private TitledItem<ComboBox> childMealCode;

    private TablePanelAddSaveButton saveButton;

    /**
     * Told started when a save is launched and ended when it finishes or fails.
     */
    private final DataExchangeModule module;

    /**
     * Built in loadData's background task from rimsc. Every widget binds to one of its children,
     * and saveConfig commits it back into the DTO.
     */
    protected Node<TuiFlySettingsComplete> settings;

    /**
     * The DTO that was fetched or newly created in loadData. saveConfig declares its own local of
     * the same name, so saving never reassigns this field.
     */
    protected TuiFlySettingsComplete rimsc;

    /** Creates a new instance of TUI Tuifly Data Exchange Insert */
    public TuiFlyDataExchangeInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {

        // Every widget below reads a child of settings, which stays null until loadData's task has
        // assigned it, so this method relies on that having happened.
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.CONFIG);
        configPanel.setHasBackground(true);

        // available Interfaces
        useTuiFlyInterface = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.userTuiFlyInterface)),
                Words.ENABLE_TUI_FLY, TitledItem.TitledItemOrientation.EAST);
        // This is the only checkbox with a listener. Its clicks reach the else branch of
        // buttonPressed, which re-runs setEnabled so the dependent controls follow the new checked
        // state.
        useTuiFlyInterface.getElement().addButtonListener(this);

        useFlightDayMatching = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.useFlightDayMatch)),
                Words.USE_FLIGHT_DAY_MATCHING, TitledItem.TitledItemOrientation.EAST);

        openPlannedFlight = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.openPlannedFlights)),
                Words.OPEN_PLANNED_FLIGHTS, TitledItem.TitledItemOrientation.EAST);

        legTimeIsInCatererLocalTime = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.legTimeIsInCatererLocalTime)),
                Words.LEG_TIME_IS_IN_CATERER_LOCAL_TIME, TitledItem.TitledItemOrientation.EAST);

        // Time-of-day field. loadData sets its value to 10:45:00 when the stored settings have
        // none.
        childMealSwitchTime = new TitledItem<>(
                new TextField(settings.getChildNamed(TuiFlySettingsComplete_.childMealSwitchTime), TextFieldType.DAYTIME),
                Words.CHML_SWITCH_TIME, TitledItem.TitledItemOrientation.NORTH);

        // All three child-meal combo boxes get the same CabinClassComplete affix list and the same
        // converter. They differ only in the child of settings they write to.
        childMealCodeBefore = new TitledItem<>(new ComboBox(settings.getChildNamed(TuiFlySettingsComplete_.childMealCodeBefore),
                NodeToolkit.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
                Words.CHML_CODE_BEFORE, TitledItem.TitledItemOrientation.NORTH);

        childMealCodeAfter = new TitledItem<>(new ComboBox(settings.getChildNamed(TuiFlySettingsComplete_.childMealCodeAfter),
                NodeToolkit.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
                Words.CHML_CODE_AFTER, TitledItem.TitledItemOrientation.NORTH);

        childMealCode = new TitledItem<>(new ComboBox(settings.getChildNamed(TuiFlySettingsComplete_.childMealCode),
                NodeToolkit.getAffixList(CabinClassComplete.class), ConverterRegistry.getConverter(CabinClassConverter.class)),
                Words.CHML_CODE, TitledItem.TitledItemOrientation.NORTH);

        useAircraftMatch = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.useAircraftMatch)),
                Words.USE_AIRCRAFT_MATCH, TitledItem.TitledItemOrientation.EAST);

        writePax = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.writePaxData)), Words.WRITE_PAX,
                TitledItem.TitledItemOrientation.EAST);

        useSwitchStowingList = new TitledItem<>(new CheckBox(settings.getChildNamed(TuiFlySettingsComplete_.useSelectStowingList)),
                Words.USE_SWITCH_STOWING_LIST, TitledItem.TitledItemOrientation.EAST);

        classMapping = new TuiFlyClassMappingTable();
        // Binding the model to the node means row edits change the settings tree itself rather
        // than a separate copy.
        classMapping.getModel().setNode(settings.getChildNamed(TuiFlySettingsComplete_.paxClasses));

        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.SAVE);
        saveButton.addButtonListener(this);

        // Both layouts set every bound explicitly, so the order of the add calls below has no
        // effect on where each component appears.
        setLayout(new Layout());
        configPanel.setLayout(new ConfigLayout());

        configPanel.add(childMealCodeAfter);
        configPanel.add(childMealCodeBefore);
        configPanel.add(childMealSwitchTime);

        configPanel.add(useTuiFlyInterface);

        configPanel.add(saveButton);

        configPanel.add(useFlightDayMatching);
        configPanel.add(openPlannedFlight);
        configPanel.add(useAircraftMatch);

        configPanel.add(writePax);
        configPanel.add(useSwitchStowingList);
        configPanel.add(classMapping);
        configPanel.add(childMealCode);

        configPanel.add(legTimeIsInCatererLocalTime);

        add(configPanel);
    }

    /**
     * Creates the animation only once. Its text is set only at creation, so a later call while it
     * exists restarts and fades in the old one with its old text. Index 0 puts it in front of the
     * config panel, and revalidate lets Layout centre it.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            this.add(animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        this.revalidate();
    }

    @Override
    public void loadData() {
        // The base work runs first. Passing this to the executable makes this insert the loader
        // that receives the task's result or error.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();

                // Any failure while fetching is passed on to the loader; only when no settings
                // are stored yet does the null check below supply a new object.
                rimsc = ServiceManagerRegistry.getService(TuiFlyServiceManager.class).getTuiFlySettings();

                if (rimsc == null) {
                    final TuiFlySettingsComplete s = new TuiFlySettingsComplete();
                    // A newly created settings object gets a client-side id from ADTO.getNextId.
                    s.setClientOId(ADTO.getNextId());
                    rimsc = s;
                }

                // Applies to stored settings as well as new ones. The default reaches the server
                // only if the user later saves.
                if (rimsc.getChildMealSwitchTime() == null) {
                    rimsc.setChildMealSwitchTime(DateUtil.getSQLTime(10, 45, 0));
                }

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);

                // settings is assigned on the loader thread. Nothing on this screen can bind to it
                // before this line has run.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(rimsc, false, false);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // The task's results travel through the rimsc and settings fields, so no node is
                // returned.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return TuiFlyDataExchangeInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };

        ThreadSafeLoader.run(run);
    }

    /**
     * Dropping the reference makes the next ensureAnimation create and add a new animation with
     * fresh text. revalidate stops Layout from placing the old one.
     */
    private void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * The isInserted check is needed because the widgets exist only after insertElements. For
     * example, with isEnabled true and the master box unchecked, b is false, so only the master
     * box and the save button end up enabled.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isInserted) {
            this.useTuiFlyInterface.setEnabled(isEnabled);
            boolean b = isEnabled && this.useTuiFlyInterface.getElement().isChecked();
            this.useFlightDayMatching.setEnabled(b);
            this.useAircraftMatch.setEnabled(b);
            this.useSwitchStowingList.setEnabled(b);
            this.writePax.setEnabled(b);
            this.saveButton.setEnabled(isEnabled);
            this.openPlannedFlight.setEnabled(b);
            this.classMapping.setEnabled(b);
            this.childMealCodeAfter.setEnabled(b);
            this.childMealCodeBefore.setEnabled(b);
            this.childMealSwitchTime.setEnabled(b);
            this.childMealCode.setEnabled(b);
            this.legTimeIsInCatererLocalTime.setEnabled(b);
        }
    }

    /**
     * Returns early once killed, so a second call does nothing. Widgets are killed only if they
     * were created, and configPanel, saveButton and useTuiFlyInterface are set to null in either
     * case.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (isInserted) {
            configPanel.kill();
            useAircraftMatch.kill();
            useSwitchStowingList.kill();
            writePax.kill();
            openPlannedFlight.kill();
            openPlannedFlight = null;
            useAircraftMatch = null;
            useSwitchStowingList = null;
            writePax = null;
            saveButton.kill();
            useTuiFlyInterface.kill();
            useFlightDayMatching.kill();
            useFlightDayMatching = null;
            classMapping.kill();
            classMapping = null;
            childMealCodeAfter.kill();
            childMealCodeBefore.kill();
            childMealSwitchTime.kill();
            childMealCode.kill();
            legTimeIsInCatererLocalTime.kill();
            childMealCodeAfter = null;
            childMealCodeBefore = null;
            childMealSwitchTime = null;
            childMealCode = null;
            legTimeIsInCatererLocalTime = null;
        }
        configPanel = null;
        saveButton = null;
        useTuiFlyInterface = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return Words.TUI_FLY;
    }

    /**
     * Reports an empty preferred size, so the parent decides this insert's size. For example, in a
     * 1000x600 parent with a 200x100 animation, the animation sits at (400,250) and the panel at
     * (10,10) with size 980x580.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;
            if (animation != null) {
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight()
                        - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                configPanel.setLocation(border, border);
                configPanel.setSize(parent.getWidth() - border * 2, parent.getHeight() - 2 * border);
            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int mouseX, final int mouseY) {
        // On a failed check the screen is re-enabled and the method returns before module.started.
        // This keeps started paired with the ended calls that only saveConfig's callbacks make.
        if (source == saveButton) {

            setEnabled(false);
            if (source == this.saveButton) {
                List<ScreenValidationObject> a = validateTuiFlySetting();
                if (!a.isEmpty()) {
                    InnerPopupFactory.showErrorDialog(a, Words.UNABLE_TO_SAVE, this);
                    setEnabled(true);
                    return;
                }
                // saveConfig returns at once, so module.started below runs while the save is still
                // in progress.
                ensureAnimation(Words.SAVE_DATA);
                saveConfig();
            }
            module.started();
        } else {
            // The master checkbox was clicked: reapplying the current enabled state recomputes
            // which options follow it.
            setEnabled(isEnabled());
        }

    }

    /**
     * Looks up the system-settings affix node and commits it. buttonPressed cancels the save and
     * shows the returned entries if the list is not empty.
     */
    private List<ScreenValidationObject> validateTuiFlySetting() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return validationObjects;
    }

    /**
     * Uses its own RemoteLoader instead of this insert, so a save outcome never goes through the
     * insert's load handling. Both callbacks hide the animation, call module.ended and re-enable
     * the screen, and errors also show a dialog.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Must run before getValue so the edits made in the bound widgets are copied into
                // the DTO that gets sent.
                settings.commit(TuiFlySettingsComplete.class);

                TuiFlySettingsComplete rimsc = settings.getValue();
                rimsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(rimsc).getValue();

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, TuiFlyDataExchangeInsert.this);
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

    /**
     * Stacks the fields in one column, each 10 pixels below the one above, starting under the
     * panel title. From useAircraftMatch down, each field is 400 wide. The save button is centred
     * at the bottom, and the table fills the height left between the last combo box and the
     * button.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            configPanel.layoutTitle(parent);
            int border = 10;

            // The first field's position depends on the title height, so layoutTitle has to run
            // first.
            useTuiFlyInterface.setLocation(border, border + configPanel.getTitleHeight());
            useTuiFlyInterface.setSize(useTuiFlyInterface.getPreferredSize());

            useFlightDayMatching.setLocation(useTuiFlyInterface.getX(), useTuiFlyInterface.getY() + useTuiFlyInterface.getHeight() + border);
            useFlightDayMatching.setSize(useFlightDayMatching.getPreferredSize());

            openPlannedFlight.setLocation(useFlightDayMatching.getX(), useFlightDayMatching.getY() + useFlightDayMatching.getHeight()
                    + border);
            openPlannedFlight.setSize(openPlannedFlight.getPreferredSize());

            useAircraftMatch.setLocation(openPlannedFlight.getX(), openPlannedFlight.getY() + openPlannedFlight.getHeight() + border);
            useAircraftMatch.setSize(400, (int) useAircraftMatch.getPreferredSize().getHeight());

            useSwitchStowingList.setLocation(useAircraftMatch.getX(), useAircraftMatch.getY() + useAircraftMatch.getHeight() + border);
            useSwitchStowingList.setSize(400, (int) useSwitchStowingList.getPreferredSize().getHeight());

            writePax.setLocation(useSwitchStowingList.getX(), useSwitchStowingList.getY() + useSwitchStowingList.getHeight() + border);
            writePax.setSize(400, (int) writePax.getPreferredSize().getHeight());

            // Uses useSwitchStowingList's x for this and the later fields. Every field in the
            // column shares the same x anyway.
            legTimeIsInCatererLocalTime.setLocation(useSwitchStowingList.getX(), writePax.getY() + writePax.getHeight() + border);
            legTimeIsInCatererLocalTime.setSize(400, (int) legTimeIsInCatererLocalTime.getPreferredSize().getHeight());

            childMealSwitchTime.setLocation(useSwitchStowingList.getX(), legTimeIsInCatererLocalTime.getY()
                    + legTimeIsInCatererLocalTime.getHeight() + border);
            childMealSwitchTime.setSize(400, (int) childMealSwitchTime.getPreferredSize().getHeight());

            childMealCode.setLocation(useSwitchStowingList.getX(), childMealSwitchTime.getY() + childMealSwitchTime.getHeight() + border);
            childMealCode.setSize(400, (int) childMealCode.getPreferredSize().getHeight());

            childMealCodeBefore.setLocation(useSwitchStowingList.getX(), childMealCode.getY() + childMealCode.getHeight() + border);
            childMealCodeBefore.setSize(400, (int) childMealCodeBefore.getPreferredSize().getHeight());

            childMealCodeAfter.setLocation(useSwitchStowingList.getX(), childMealCodeBefore.getY() + childMealCodeBefore.getHeight()
                    + border);
            childMealCodeAfter.setSize(400, (int) childMealCodeAfter.getPreferredSize().getHeight());

            // For example, in a 1000-wide parent with a 100x30 button, the button's x is 450 and
            // its y is the parent height minus 40.
            saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());

            // Placed after the save button because its height reads saveButton.getHeight(), which
            // is only current once the button has been sized above. For example, with a parent
            // height of 700, a table y of 450 and a 30-high button, the table is
            // 700-(450+30+20)=200 high.
            classMapping.setLocation(writePax.getX(), childMealCodeAfter.getY() + childMealCodeAfter.getHeight() + border);
            classMapping.setSize(800, parent.getHeight() - (classMapping.getY() + saveButton.getHeight() + 2 * border));
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Returns an empty size, so the panel's size is set entirely by Layout.
            return new Dimension();
        }
    }
}
