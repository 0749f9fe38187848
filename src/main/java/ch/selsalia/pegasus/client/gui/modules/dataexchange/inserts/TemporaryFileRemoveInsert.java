/*
 * A data exchange panel that lets the user set up, schedule and trigger the removal of temporary
 * files. loadData fetches the stored settings DTO on a background loader, or creates one if none
 * is stored, gives it a new daily timer setting and wraps it in the settings node. insertElements
 * reads that node to bind two check boxes, so loadData's background work has to finish first.
 * Pressing Save or Delete disables the panel, starts a ThreadSafeLoader task and calls
 * module.started(). Each task's RemoteLoader calls module.ended() and enables the panel again.
 * Saving either stops the timer service or writes the interval and schedules it.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.TemporaryFileRemoveServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TemporaryFileRemoveSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.report.TemporaryFileRemoveExportConfig;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * As the ButtonListener of its own check box and buttons, the insert routes every click through
 * buttonPressed.
 */
public class TemporaryFileRemoveInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Bound to the useTemporaryFileRemoveInterface child of settings, and the only check box that
     * reports clicks to buttonPressed.
     */
    TitledItem<CheckBox> useTemporaryFileRemoveSync;
    /**
     * Bound to the autoDeleteData child of settings; it has no listener, so its state is read only
     * when saving.
     */
    TitledItem<CheckBox> autoDeleteActive;
    /**
     * Groups removeAll and removeOlderThan30Days so that exactly one of the two delete options can
     * be chosen.
     */
    private RadioButtonBox deleteParameter;
    TitledItem<RadioButton> removeAll;
    TitledItem<RadioButton> removeOlderThan30Days;
    private TextLabel removeDirectory;

    TablePanelAddSaveButton deleteButton;
    private TablePanelAddSaveButton saveButton;
    private final Node<TemporaryFileRemoveExportConfig> node;
    final DataExchangeModule module;
    /**
     * Node wrapping tfrsc, assigned on the loader thread in loadData; insertElements binds the
     * check boxes to its children.
     */
    protected Node<TemporaryFileRemoveSettingsComplete> settings;
    /**
     * The settings DTO last loaded from the server, or the new one loadData creates when the
     * server has none; saveConfig falls back to it.
     */
    protected TemporaryFileRemoveSettingsComplete tfrsc;

    /**
     * Builds no components here; they are created in insertElements, which is why setEnabled and
     * kill check isInserted.
     */
    public TemporaryFileRemoveInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
        TemporaryFileRemoveExportConfig e = new TemporaryFileRemoveExportConfig();
        node = INodeCreator.getDefaultImpl().getNode4DTO(e, false, false);
    }

    @Override
    public void insertElements() {

        // Calls settings.getChildNamed, so settings must already be assigned by loadData's
        // background task; a null settings fails here.
        useTemporaryFileRemoveSync = new TitledItem<CheckBox>(new CheckBox(settings
                .getChildNamed(TemporaryFileRemoveSettingsComplete_.useTemporaryFileRemoveInterface)), Words.EnableRetailInMotion,
                TitledItem.TitledItemOrientation.EAST);
        // Only this check box gets the listener; clicking it makes buttonPressed re-apply the
        // panel's current enabled state.
        useTemporaryFileRemoveSync.getElement().addButtonListener(this);

        autoDeleteActive = new TitledItem<CheckBox>(new CheckBox(settings
                .getChildNamed(TemporaryFileRemoveSettingsComplete_.autoDeleteData)), Words.AutoReceive, TitledItem.TitledItemOrientation.EAST);

        removeDirectory = new TextLabel("Deletedirectory: " + Words.Temporary);

        removeAll = new TitledItem<RadioButton>(new RadioButton(), Words.DeleteAll, TitledItem.TitledItemOrientation.EAST);
        removeOlderThan30Days = new TitledItem<RadioButton>(new RadioButton(), Words.DeleteOlderThan30Days, TitledItem.TitledItemOrientation.EAST);
        // The radio buttons start from the loaded interval, so one delete option is always selected
        // before the user picks one.
        boolean deleteAllStored = tfrsc != null && Integer.valueOf(0).equals(tfrsc.getIntervall());
        // Example: a stored intervall of 0 checks removeAll, while 30, a null intervall or a null
        // tfrsc checks removeOlderThan30Days, because Integer.valueOf(0).equals(null) is false.
        removeAll.getElement().setChecked(deleteAllStored);
        removeOlderThan30Days.getElement().setChecked(!deleteAllStored);
        deleteParameter = new RadioButtonBox();
        deleteParameter.setBorder(0);
        deleteParameter.addBox(removeAll, removeAll.getElement());
        deleteParameter.addBox(removeOlderThan30Days, removeOlderThan30Days.getElement());

        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);

        deleteButton = new TablePanelAddSaveButton();
        deleteButton.setText(Words.Delete);
        deleteButton.addButtonListener(this);

        // The inner Layout places every child by hand, so the order of the add calls below does
        // not affect the positions.
        setLayout(new Layout());

        add(useTemporaryFileRemoveSync);
        add(autoDeleteActive);

        add(removeDirectory);
        add(deleteButton);
        add(saveButton);
        add(deleteParameter);
    }

    @Override
    public void loadData() {
        // super.loadData runs first, then the settings fetch is handed to ThreadSafeLoader so the
        // server calls leave the calling thread.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                StaticEnumServiceManager.getAllTimeDurations();
                // getValue yields null when no settings are stored, which is the case the next
                // block handles.
                TemporaryFileRemoveSettingsComplete tfrsc = ServiceManagerRegistry.getService(TemporaryFileRemoveServiceManager.class)
                        .getTemporaryFileRemoveSettings().getValue();
                // The field is set both before and after the null check, so it always ends up
                // holding the DTO that is wrapped below.
                TemporaryFileRemoveInsert.this.tfrsc = tfrsc;
                if (tfrsc == null) {
                    tfrsc = new TemporaryFileRemoveSettingsComplete();
                    // A new DTO gets its client id from ADTO.getNextId so that it has an id before
                    // it is first saved.
                    tfrsc.setClientOId(ADTO.getNextId());
                    TemporaryFileRemoveInsert.this.tfrsc = tfrsc;
                }
                // Any stored timer setting is replaced by a new daily one, so the bound DTO always
                // carries a fresh timer object.
                tfrsc.setTimerServiceSettings(createDailyTimerService());

                TemporaryFileRemoveInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(
                        TemporaryFileRemoveInsert.this.tfrsc, false, false);

                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();

                // The work lives in the side effects on settings and tfrsc; the insert itself, as
                // invoker, receives this null result.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return TemporaryFileRemoveInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Each call makes a new TimerServiceSettingsComplete with a fresh client id and a
     * DailyTimeComplete built from (4, 0, 0); loadData and saveConfig both use it.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete s = new TimerServiceSettingsComplete();
        s.setClientOId(ADTO.getNextId());
        s.setTimerServiceConfig(new DailyTimeComplete(4, 0, 0));
        return s;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (isInserted) {
            useTemporaryFileRemoveSync.setEnabled(isEnabled);
            autoDeleteActive.setEnabled(isEnabled);
            removeDirectory.setEnabled(isEnabled);
            deleteButton.setEnabled(isEnabled);
            deleteParameter.setEnabled(isEnabled);
            saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Returns early so that a second kill call does not repeat the teardown on fields that are
        // already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Children exist only once inserted; the references below are cleared either way so that
        // the killed insert no longer holds them.
        if (isInserted) {
            useTemporaryFileRemoveSync.kill();
            autoDeleteActive.kill();
            removeDirectory.kill();
            deleteButton.kill();
            deleteParameter.kill();
            saveButton.kill();
        }
        useTemporaryFileRemoveSync = null;
        autoDeleteActive = null;
        removeDirectory = null;
        deleteButton = null;
        deleteParameter = null;
        removeAll = null;
        removeOlderThan30Days = null;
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
        return "Remove Temporary Files";
    }

    /**
     * Fixed layout: the check boxes and label are stacked down the left side, with the two buttons
     * anchored to the bottom edge.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Reports an empty preferred size; all positions come from the parent's real width and
            // height in layoutContainer.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            // Before insertion the component fields are null, so nothing is placed.
            if (isInserted) {
                useTemporaryFileRemoveSync.setLocation(border, border);
                useTemporaryFileRemoveSync.setSize(useTemporaryFileRemoveSync.getPreferredSize());
                // Each row starts at the bottom of the row above: y of the previous element plus
                // its height, with no gap added.
                autoDeleteActive.setLocation(border, useTemporaryFileRemoveSync.getY() + useTemporaryFileRemoveSync.getHeight());
                autoDeleteActive.setSize(autoDeleteActive.getPreferredSize());

                removeDirectory.setLocation(border, autoDeleteActive.getY() + autoDeleteActive.getHeight());
                // Half the parent width minus both borders: with a width of 800 and border 10 this
                // is 800/2 - 20 = 380.
                removeDirectory.setSize((parent.getWidth() / 2) - (2 * border),
                        (int) removeDirectory.getPreferredSize().getHeight());

                // The radio box sits one border, 10 px, below the directory label and shares its x
                // and width.
                deleteParameter.setLocation(removeDirectory.getX(), removeDirectory.getY() + removeDirectory.getHeight() + border);
                deleteParameter.setSize((parent.getWidth() / 2) - (2 * border),
                        (int) deleteParameter.getPreferredSize().getHeight());

                // Example: with a parent width of 800 and a preferred width of 100, x is (800 -
                // 100)/2 - 100 = 250, which is left of centre; y keeps 10 px clear of the bottom
                // edge.
                saveButton.setLocation((int) ((parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2) - 100,
                        (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
                saveButton.setSize(saveButton.getPreferredSize());

                // Right-aligned: with a width of 800 and a preferred width of 100, x is 800 - (10
                // + 100) = 690.
                deleteButton.setLocation((int) (parent.getWidth() - (border + deleteButton.getPreferredSize().getWidth())),
                        (int) (parent.getHeight() - (border + deleteButton.getPreferredSize().getHeight())));
                deleteButton.setSize(deleteButton.getPreferredSize());
            }
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Any source other than the two buttons, which here is the sync check box, only re-applies
        // the current enabled state.
        if ((source != deleteButton) && (source != saveButton)) {
            setEnabled(isEnabled());
        } else {
            // The panel is disabled before the task starts; each task's RemoteLoader enables it
            // again on success and on error.
            setEnabled(false);
            if (source == deleteButton) {
                deleteFiles();
            } else if (source == saveButton) {
                saveConfig();
            }
            // Called once the task has been handed to ThreadSafeLoader; the RemoteLoader callbacks
            // make the matching module.ended() call.
            module.started();
        }
    }

    private void deleteFiles() {
        // Unlike saveConfig, this task is built with the insert as an argument, while its results
        // go to the anonymous RemoteLoader below.
        ThreadSafeExecutable run = new ThreadSafeExecutable(TemporaryFileRemoveInsert.this) {
            Integer intervall = 30;

            @Override
            public Node<?> loadData() throws Exception {
                Node n = new Node();

                // check if we have to delete all old data
                if (removeAll.getElement().isChecked()) {
                    intervall = 0;
                } else {
                    if (removeOlderThan30Days.getElement().isChecked()) {
                        intervall = 30;
                    }
                }

                // The boolean node below is built and returned only if this server call completes
                // without throwing.
                ServiceManagerRegistry.getService(TimerServiceServiceManager.class).deleteOldFiles();

                // The value true is what remoteObjectLoaded unboxes to decide whether to show the
                // success message.
                n.setValue(true, 0);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    public void remoteObjectLoaded(Node<?> node) {
                        // The cast unboxes the value set in loadData; a node without a Boolean
                        // value would fail here.
                        boolean read = (Boolean) node.getValue();
                        module.ended();
                        setEnabled(true);

                        if (read) {
                            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, deleteButton);
                        }

                    }

                    public void errorOccurred(ClientException exception) {
                        // The error dialog is anchored at deleteButton, and the module is released
                        // after the panel is enabled again.
                        InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateRetailInMotionImport, deleteButton);
                        setEnabled(true);
                        module.ended();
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

    private void saveConfig() {

        // The settings are read back from the server inside the task, so the save works on the
        // server's current copy.
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // Reads the settings again from the server instead of using the bound DTO, so only
                // the fields set below are written; if none are stored, the DTO made by loadData is used.
                TemporaryFileRemoveSettingsComplete tfrsc = ServiceManagerRegistry.getService(TemporaryFileRemoveServiceManager.class)
                        .getTemporaryFileRemoveSettings().getValue();
                if (tfrsc == null) {
                    tfrsc = TemporaryFileRemoveInsert.this.tfrsc;
                }

                // The check box states are copied into locals before branching, and both branches
                // write them into the DTO.
                boolean useTemporaryFileRemoveSync = TemporaryFileRemoveInsert.this.useTemporaryFileRemoveSync.getElement().isChecked();
                boolean autoDeleteActive = TemporaryFileRemoveInsert.this.autoDeleteActive.getElement().isChecked();
                // Scheduling runs only when both check boxes are on; otherwise the timer service
                // is stopped and the server copy is saved with the check box states.
                if (!(Boolean.TRUE.equals(TemporaryFileRemoveInsert.this.useTemporaryFileRemoveSync.getElement().isChecked()) && Boolean.TRUE
                        .equals(TemporaryFileRemoveInsert.this.autoDeleteActive.getElement().isChecked()))) {

                    // The timer service is stopped before the settings are saved, so no schedule
                    // is left running for a disabled feature.
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.TEMPORARY_FILE_REMOVE);
                    // Saves the freshly read server settings with the current check box states.
                    tfrsc.setUseTemporaryFileRemoveInterface(useTemporaryFileRemoveSync);
                    tfrsc.setAutoDeleteData(autoDeleteActive);
                    // The DTO returned by updateSettings replaces the local one;
                    // getSettingsUnCached then reads the settings back from the server.
                    tfrsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(tfrsc).getValue();
                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
                    INodeCreator.getDefaultImpl().getNode4DTO(tfrsc, false, false);
                } else {
                    // Both flags are set to true here, matching the condition this branch
                    // required.
                    tfrsc.setUseTemporaryFileRemoveInterface(true);
                    tfrsc.setAutoDeleteData(true);

                    // check if we have to delete all old data
                    if (removeAll.getElement().isChecked()) {
                        // If neither radio button is checked, the interval the DTO already had is
                        // left unchanged.
                        tfrsc.setIntervall(0);
                    } else {
                        if (removeOlderThan30Days.getElement().isChecked()) {
                            tfrsc.setIntervall(30);
                        }
                    }

                    // save the temporary file remove settings
                    tfrsc = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(tfrsc).getValue();

                    TemporaryFileRemoveSettingsComplete deleteFiles = tfrsc;

                    // The saved DTO gets a new daily timer, which setTimerServiceData stores; the
                    // returned timer is attached and the DTO is saved again.
                    deleteFiles.setTimerServiceSettings(createDailyTimerService());

                    TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                            .setTimerServiceData(deleteFiles.getTimerServiceSettings()).getValue();

                    deleteFiles.setTimerServiceSettings(ts);

                    deleteFiles = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(deleteFiles).getValue();

                    ts.getTimerServiceConfig();

                    // Scheduling runs only after the second save, using the saved autoDeleteData
                    // flag and the timer that setTimerServiceData returned.
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                            ServiceTypesForTimerService.TEMPORARY_FILE_REMOVE, deleteFiles.getAutoDeleteData(), ts, -1);

                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
                    INodeCreator.getDefaultImpl().getNode4DTO(tfrsc, false, false);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {

                return new RemoteLoader() {

                    public void remoteObjectLoaded(Node<?> node) {
                        // On success the module is released and the panel enabled again; no
                        // message is shown.
                        module.ended();
                        setEnabled(true);
                    }

                    public void errorOccurred(ClientException exception) {
                        // Unlike the delete task, the error dialog here is anchored at the whole
                        // insert.
                        InnerPopupFactory.showErrorDialog(exception, TemporaryFileRemoveInsert.this);
                        setEnabled(true);
                        module.ended();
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
