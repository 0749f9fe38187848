/*
 * Shows a configuration panel that holds an activation checkbox, a passenger-class mapping table
 * and a save button, all bound to one settings node. loadData fetches the settings on a background
 * task through ThreadSafeLoader, builds a new settings object when the service returns none, and
 * wraps the result in the settings node. insertElements then binds the checkbox and the table to
 * child nodes of that node, so it depends on loadData having run first. Pressing save shows an
 * animation, calls module.started and sends the committed node on a second background task, whose
 * listener later hides the animation, calls module.ended and re-enables the controls.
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
import ch.selsalia.pegasus.client.gui.utils.tables.GateRetailOnboardPaxClassTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.GateRetailOnboardServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.GateRetailOnboardSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ButtonListener for both the checkbox and the save button, and buttonPressed tells
 * them apart by comparing the source reference.
 */
public class GateRetailOnboardInterfaceInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel configPanel;

    private TitledItem<CheckBox> useGateRetailOnboardInterface;

    private TitledItem<GateRetailOnboardPaxClassTable> paxTable;

    private TablePanelAddSaveButton saveButton;

    private final DataExchangeModule module;

    /**
     * Settings object as read from the service or newly built in loadData; the settings node wraps
     * it.
     */
    private GateRetailOnboardSettingsComplete asc;

    /**
     * Node that the checkbox and the table edit; loadData creates it, and after each save its
     * value is replaced with the object the service returned.
     */
    private Node<GateRetailOnboardSettingsComplete> settings;

    public GateRetailOnboardInterfaceInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.CONFIG);
        configPanel.setHasBackground(true);

        // The checkbox is bound to the activateGateRetailOnboard child node, and the insert
        // listens to it so that each toggle runs setEnabled again.
        useGateRetailOnboardInterface = new TitledItem<CheckBox>(new CheckBox(
                settings.getChildNamed(GateRetailOnboardSettingsComplete_.activateGateRetailOnboard)),
                Words.USE_GATE_RETAIL_ONBOARD_INTERFACE, TitledItem.TitledItemOrientation.EAST);
        useGateRetailOnboardInterface.getElement().addButtonListener(this);
        paxTable = new TitledItem<GateRetailOnboardPaxClassTable>(new GateRetailOnboardPaxClassTable(false, false),
                Words.GATE_RETAIL_ONBOARD_PAX_CLASS_MAPPING, TitledItem.TitledItemOrientation.NORTH);
        // Giving the table model the mapping child node makes table edits land in the same node
        // that saveConfig commits.
        paxTable.getElement().getModel()
                .setNode(settings.getChildNamed(GateRetailOnboardSettingsComplete_.gateRetailOnboardClassColumnMapping));
        paxTable.setIgnorePrefHeight(true);

        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.SAVE);
        saveButton.addButtonListener(this);

        setLayout(new Layout());
        configPanel.setLayout(new ConfigLayout());
        configPanel.add(useGateRetailOnboardInterface);
        configPanel.add(saveButton);
        configPanel.add(paxTable);

        add(configPanel);

    }

    /**
     * The animation is created and added only when none exists, at index 0, which in Swing paints
     * it above the other children; start and fadeIn run on every call.
     */
    private void ensureAnimation(final String animationText) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(animationText);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The invoker is this insert, so the load result goes to the insert's own RemoteLoader
        // callbacks.
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Cabin classes are fetched on the same background thread, before the settings are
                // read.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CabinClassComplete.class);
                // A failed fetch is passed on to the loader, so defaults never stand in for settings
                // that could not be read; the null check below supplies a fresh object only when none exist.
                asc = ServiceManagerRegistry
                        .getService(GateRetailOnboardServiceManager.class).getGateRetailOnboardSettings();
                // asc is a field; a new object is built only while asc is still null.
                if (asc == null) {
                    final GateRetailOnboardSettingsComplete newSettings = new GateRetailOnboardSettingsComplete();
                    // A new settings object gets its client id from ADTO.getNextId before it is
                    // wrapped.
                    newSettings.setClientOId(ADTO.getNextId());
                    asc = newSettings;
                }
                // The node is rebuilt from asc on each load, so it replaces any node from an
                // earlier load.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(asc, false, false);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return GateRetailOnboardInterfaceInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Setting the field to null after fadeOut makes the next ensureAnimation create a fresh
     * animation.
     */
    private void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        revalidate();
    }

    /**
     * The table is enabled only when the insert is enabled and the checkbox is checked; for
     * example, setEnabled(true) with the box unchecked leaves the table disabled while the
     * checkbox and the save button become enabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The child components exist only after insertElements, so this guard keeps an earlier
        // call from dereferencing null fields.
        if (isInserted) {
            boolean tableEnabled = isEnabled;
            final boolean isActiv = useGateRetailOnboardInterface.getElement().isChecked();
            tableEnabled = isEnabled && isActiv;
            paxTable.setEnabled(tableEnabled);
            useGateRetailOnboardInterface.setEnabled(isEnabled);
            saveButton.setEnabled(isEnabled);
        }
    }

    /**
     * The isKilled check makes a second call do nothing, and children are killed only when
     * insertElements created them; the fields are cleared in every case.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (isInserted) {
            configPanel.kill();
            useGateRetailOnboardInterface.kill();
            paxTable.kill();
            saveButton.kill();
        }
        configPanel = null;

        paxTable = null;
        useGateRetailOnboardInterface = null;
        saveButton = null;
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
        return Words.GATE_RETAIL_ONBOARD;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        /**
         * The animation is centred; for a parent 800 wide and an animation 200 wide it sits at x
         * 300. The config panel sits at (10, 10) and takes about half the width minus borders, so
         * a 1000-wide parent gives it a width of (1000 - 30) / 2 = 485.
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            if (animation != null) {
                animation.setLocation(
                        (int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                configPanel.setLocation(border, border);
                configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
            }
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == saveButton) {
            // The controls stay disabled while the save runs; remoteObjectLoaded or errorOccurred
            // enables them again, and the validation branch re-enables them if validation fails.
            setEnabled(false);
            final List<ScreenValidationObject> errors = validateAirberlinConfig();
            if (!errors.isEmpty()) {
                InnerPopupFactory.showErrorDialog(errors, Words.UNABLE_TO_SAVE, this);
                setEnabled(true);
                return;
            }
            ensureAnimation(Words.SAVE_DATA);
            saveConfig();
            // module.started here is paired with module.ended in both callbacks of the save
            // listener.
            module.started();
        } else {
            // Any other source is the checkbox, so the current enabled state is applied again and
            // the table follows the new check state.
            setEnabled(isEnabled());
        }
    }

    private List<ScreenValidationObject> validateAirberlinConfig() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        return validationObjects;
    }

    /**
     * Commits the node, sends its value to the service and loads the returned object back into the
     * same node, all on a background task.
     */
    private void saveConfig() {
        final ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is committed before its value is read, so that value is the one sent to
                // the service.
                settings.commit(GateRetailOnboardSettingsComplete.class);
                GateRetailOnboardSettingsComplete ssc = settings.getValue();
                ssc = ServiceManagerRegistry
                        .getService(GateRetailOnboardServiceManager.class).updateGateRetailOnboardSettings(ssc);
                // Clearing the node and then setting the returned object makes the node show what
                // the service stored instead of the local edits.
                settings.removeExistingValues();
                settings.setValue(ssc, 0);
                settings.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The save uses its own listener instead of the insert, so completion goes only to
                // the two callbacks below.
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                    }

                    // When the save fails, the dialog is shown, the animation is hidden,
                    // module.ended is called and the controls are enabled again.
                    @Override
                    public void errorOccurred(ClientException exception) {
                        hideAnimation();
                        module.ended();
                        setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, GateRetailOnboardInterfaceInsert.this);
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

    private class ConfigLayout extends DefaultLayout {

        /**
         * The checkbox sits below the title at x 10, the table starts 10 pixels below the checkbox
         * across the full width with a fixed height of 300, and the save button is centred with
         * its bottom 10 pixels above the panel's lower edge.
         */
        @Override
        public void layoutContainer(Container parent) {
            configPanel.layoutTitle(parent);
            int border = 10;
            useGateRetailOnboardInterface.setLocation(border, border + configPanel.getTitleHeight());
            useGateRetailOnboardInterface.setSize(useGateRetailOnboardInterface.getPreferredSize());

            paxTable.setLocation(0, useGateRetailOnboardInterface.getY() + useGateRetailOnboardInterface.getHeight()
                    + border);
            paxTable.setSize(parent.getWidth(), 300);

            // The cast applies before the integer division; for a width of 485 and a button 100
            // wide, (int) 385.0 / 2 gives x 192.
            saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2,
                    (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

    }

}
