/*
 * A settings panel for the system's change-notification options: a checkbox turns automatic
 * change-notification creation on or off, and number fields hold the maximum hours before a flight
 * and the live-screen timings. Nothing is built until insertElements creates the components inside
 * a scroll pane; the isInserted flag then guards every method that touches them. loadData fetches
 * the system settings off the calling thread, and remoteObjectLoaded passes the result to setNode,
 * which binds each field to a child of that node. saveIt commits the edits, sends them to the
 * settings service and writes the server's answer back into the same node. The checkbox decides
 * whether the other inputs are enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsChangeNotificationConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    /**
     * Stacks the seven components of the scroll pane's viewport in a single column from the top
     * down.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is the sum of each component's preferred height plus a 10px gap, with a top
            // gap of 20 and a double gap before the live-screen group; width 0 leaves it to the scroll pane.
            int border = 10;
            // Compound assignment narrows each double height back to int, so fractions are dropped
            // at every step. With seven components 30px high this gives 20 + 7*30 + 6*10 + 20 =
            // 310.
            int h = border * 2;
            if (isInserted) {
                h += autoChangeNotificationCreation.getPreferredSize().getHeight() + border;
                h += maxHoursBeforeFlight.getPreferredSize().getHeight() + border;
                h += liveScreen.getPreferredSize().getHeight() + border * 2;
                h += updateInterval.getPreferredSize().getHeight() + border;
                h += autoFadeOutSeconds.getPreferredSize().getHeight() + border;
                h += animationInterval.getPreferredSize().getHeight() + border;
                h += animationDelay.getPreferredSize().getHeight() + border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int w = (parent.getWidth() - (4 * 10));
            int border = 10;

            // The width computed here is not read by any of the placements below.
            w = (w / 2);
            if (isInserted) {
                // The first row starts at twice the border (20px) from the top, as the
                // preferred height counts.
                autoChangeNotificationCreation.setLocation(border, border * 2);
                autoChangeNotificationCreation.setSize(autoChangeNotificationCreation.getPreferredSize());

                // Each row sits one border (10px) below the bottom of the row above, so it depends
                // on the previous row's size already being set.
                maxHoursBeforeFlight.setLocation(autoChangeNotificationCreation.getX(), autoChangeNotificationCreation.getY() + autoChangeNotificationCreation.getHeight() + border);
                maxHoursBeforeFlight.setSize(maxHoursBeforeFlight.getPreferredSize());

                // The live-screen heading gets a double gap (20px) to separate the live-screen
                // group from the fields above it, matching the extra border counted in
                // preferredLayoutSize.
                liveScreen.setLocation(maxHoursBeforeFlight.getX(), maxHoursBeforeFlight.getY() + maxHoursBeforeFlight.getHeight() + border * 2);
                liveScreen.setSize(liveScreen.getPreferredSize());

                updateInterval.setLocation(liveScreen.getX(), liveScreen.getY() + liveScreen.getHeight() + border);
                // The four live-screen fields are sized to the width of maxHoursBeforeFlight, not
                // to their own preferred width, so they line up in one column. Only their height
                // comes from their preferred size.
                updateInterval.setSize(maxHoursBeforeFlight.getWidth(), (int) updateInterval.getPreferredSize().getHeight());

                autoFadeOutSeconds.setLocation(updateInterval.getX(), updateInterval.getY() + updateInterval.getHeight() + border);
                autoFadeOutSeconds.setSize(maxHoursBeforeFlight.getWidth(), (int) autoFadeOutSeconds.getPreferredSize().getHeight());

                animationInterval.setLocation(autoFadeOutSeconds.getX(), autoFadeOutSeconds.getY() + autoFadeOutSeconds.getHeight() + border);
                animationInterval.setSize(maxHoursBeforeFlight.getWidth(), (int) animationInterval.getPreferredSize().getHeight());

                animationDelay.setLocation(animationInterval.getX(), animationInterval.getY() + animationInterval.getHeight() + border);
                animationDelay.setSize(maxHoursBeforeFlight.getWidth(), (int) animationDelay.getPreferredSize().getHeight());
            }
        }
    }

    /**
     * Outer layout of the panel itself. It reports no preferred size of its own and fills the
     * panel with the scroll pane once the components exist.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // This runs before the inserted check, so layoutAnimation is called even before the
            // components exist.
            layoutAnimation(parent);
            if (isInserted) {
                // Leaves a 1px margin on every side. For example, a 400x300 panel gives a 398x298
                // scroll pane at (1,1).
                scrollPane.setLocation(1, 1);
                scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Settings tree bound to the fields. It stays null until setNode runs, and saveIt dereferences
     * it.
     */
    private Node<SystemSettingsComplete> node;

    private TextLabel liveScreen;
    private TitledItem<CheckBox> autoChangeNotificationCreation;
    private TitledItem<NumberTextField> maxHoursBeforeFlight;

    private TitledItem<NumberTextField> updateInterval;

    private TitledItem<NumberTextField> autoFadeOutSeconds;

    private TitledItem<NumberTextField> animationInterval;

    private TitledItem<NumberTextField> animationDelay;

    /**
     * Only installs the outer layout. The child components are created later in insertElements.
     */
    public SettingsChangeNotificationConfig(final AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);

        this.autoChangeNotificationCreation = new TitledItem<CheckBox>(new CheckBox(), Words.AutoChangeNotificationActive, TitledItem.TitledItemOrientation.EAST);
        // Re-applies the panel's current enabled state whenever the checkbox is pressed, so
        // setEnabled can enable or disable the dependent fields from the new checked value.
        this.autoChangeNotificationCreation.getElement().addButtonListener((source, x, y) -> setEnabled(isEnabled()));
        // Each number field starts on its own empty Node. setNode later rebinds it to the matching
        // child of the loaded settings.
        this.maxHoursBeforeFlight = new TitledItem<NumberTextField>(new NumberTextField(new Node(), TextFieldType.INT), Words.MaxHoursBeforeFlight,
                TitledItem.TitledItemOrientation.NORTH);

        this.liveScreen = new TextLabel("Live Screen Settings");
        this.updateInterval = new TitledItem<NumberTextField>(new NumberTextField(new Node(), TextFieldType.INT), Words.UpdateIntervalInS, TitledItem.TitledItemOrientation.NORTH);
        this.autoFadeOutSeconds = new TitledItem<NumberTextField>(new NumberTextField(new Node(), TextFieldType.INT), Words.AutoFadeDelay, TitledItem.TitledItemOrientation.NORTH);
        this.animationInterval = new TitledItem<NumberTextField>(new NumberTextField(new Node(), TextFieldType.INT), Words.ScrollInterval, TitledItem.TitledItemOrientation.NORTH);
        this.animationDelay = new TitledItem<NumberTextField>(new NumberTextField(new Node(), TextFieldType.INT), Words.ScrollDelay, TitledItem.TitledItemOrientation.NORTH);

        // The viewport gets the column layout before the children are added. Adding order here
        // does not matter to Layout, which places every component by its field.
        this.scrollPane.getViewPort().setLayout(new Layout());

        this.scrollPane.getViewPort().add(this.autoChangeNotificationCreation);
        this.scrollPane.getViewPort().add(this.maxHoursBeforeFlight);
        this.scrollPane.getViewPort().add(this.liveScreen);
        this.scrollPane.getViewPort().add(this.updateInterval);
        this.scrollPane.getViewPort().add(this.autoFadeOutSeconds);
        this.scrollPane.getViewPort().add(this.animationInterval);
        this.scrollPane.getViewPort().add(this.animationDelay);

        add(this.scrollPane);

        // Set last, so the layouts and the other methods only touch the components once every one
        // of them exists.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return Words.Settings;
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void kill() {
        // A second call returns at once, so the children are not killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The children are killed only if they were created, but their references are cleared
        // either way.
        if (this.isInserted) {
            this.autoChangeNotificationCreation.kill();
            this.maxHoursBeforeFlight.kill();
            this.liveScreen.kill();
            this.updateInterval.kill();
            this.autoFadeOutSeconds.kill();
            this.animationInterval.kill();
            this.animationDelay.kill();
        }
        this.autoChangeNotificationCreation = null;
        this.maxHoursBeforeFlight = null;
        this.liveScreen = null;
        this.updateInterval = null;
        this.autoFadeOutSeconds = null;
        this.animationInterval = null;
        this.animationDelay = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            // Dependent inputs are enabled only when the panel is enabled and the box is ticked.
            // For example, an enabled panel with the box unticked enables only the checkbox
            // itself.
            boolean checked = this.autoChangeNotificationCreation.getElement().isChecked() && isEnabled;
            this.autoChangeNotificationCreation.setEnabled(isEnabled);

            this.maxHoursBeforeFlight.setEnabled(checked);
            this.liveScreen.setEnabled(checked);
            this.updateInterval.setEnabled(checked);
            this.autoFadeOutSeconds.setEnabled(checked);
            this.animationInterval.setEnabled(checked);
            this.animationDelay.setEnabled(checked);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<Component>();
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.autoChangeNotificationCreation);
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.maxHoursBeforeFlight);
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.updateInterval);
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.autoFadeOutSeconds);
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.animationInterval);
            ch.selsalia.pegasus.client.gui.utils.CheckedListAdder.addToList(focusList, this.animationDelay);
            return focusList;
        }
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the checkbox, the first input in the column.
        if (this.isInserted) {
            this.autoChangeNotificationCreation.requestFocusInWindowNow();
        }
    }

    @Override
    public void saveIt() {
        // Runs the superclass step first, then commits and sends the settings on the loader rather
        // than the calling thread.
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Commits pending field edits into the SystemSettingsComplete value, so getValue
                // reads what the user entered.
                SettingsChangeNotificationConfig.this.node.commitThis(SystemSettingsComplete.class);
                SystemSettingsComplete s = SettingsChangeNotificationConfig.this.node.getValue(SystemSettingsComplete.class);
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSystemSettings(s).getValue();
                // Clears the old values and stores the service's returned settings under key 0,
                // then updateNode notifies the bound fields. The node object stays the same, so
                // the existing field bindings keep working.
                SettingsChangeNotificationConfig.this.node.removeExistingValues();
                SettingsChangeNotificationConfig.this.node.setValue(s, 0L);
                SettingsChangeNotificationConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsChangeNotificationConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadData() {
        // The fetch runs through ThreadSafeLoader. This panel is the invoker, so its
        // remoteObjectLoaded receives the node returned below.
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                SettingsChangeNotificationConfig.this.changeLoadingState("Load 1/1 Modules");
                // Uses the uncached call, so the panel shows the server's current settings rather
                // than a cached copy.
                return ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsChangeNotificationConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
        // Only a result that arrives in the LOAD state rebinds the fields. Results in any other
        // state reach only the superclass.
        if (currentState == LoadingState.LOAD) {
            setNode((Node<SystemSettingsComplete>) node);
        }
    }

    /**
     * Stores the node even before insertion, but binds fields only once they exist.
     */
    private void setNode(final Node<SystemSettingsComplete> node) {
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        SystemSettingsComplete systemSettings = node.getValue();
        // Settings without a change-notification part get a fresh one with a new client id.
        // updateNode is called so the child paths requested below exist in the node.
        if (systemSettings.getChangeNotificationSettings() == null) {
            ChangeNotificationSettingsComplete changeNotificationSettings = new ChangeNotificationSettingsComplete();
            changeNotificationSettings.setClientOId(ADTO.getNextId());
            systemSettings.setChangeNotificationSettings(changeNotificationSettings);
            node.updateNode();
        }

        // Each field is bound to its property under changeNotificationSettings, so edits land in
        // that sub-object of the system settings.
        this.autoChangeNotificationCreation.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.active));
        this.maxHoursBeforeFlight.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.maxHoursBeforeFlight));

        this.updateInterval.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.updateInterval));
        this.autoFadeOutSeconds.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.autoFadeOutSeconds));
        this.animationInterval.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.animationInterval));
        this.animationDelay.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.changeNotificationSettings, ChangeNotificationSettingsComplete_.animationDelay));
        // Enables the panel, and setEnabled then enables or disables the dependent fields from the
        // loaded checkbox value.
        setEnabled(true);
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        return validationObjects;
    }
}
