/*
 * Edits the duty-free settings record as a masterdata panel. insertElements builds five titled
 * fields in a scrollable viewport. loadData fetches the settings from the system settings service
 * on a background loader, and remoteObjectLoaded hands the resulting node to setNode, which binds
 * each field to its matching child node. Edits land in that shared node; saveIt commits it, sends
 * the value to updateSettings and replaces the node's value with the server's answer. Most methods
 * check isInserted because the fields exist only after insertElements has run.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.dutyfree.DutyFreeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.store.dutyfree.DutyFreeSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ButtonListener and InnerPopUpListener2 with empty handlers, so button presses and
 * closed pop-ups reaching this panel have no effect.
 */
public class SettingsDutyFreeConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Settings node shared by all fields; it is null until the first LOAD result arrives, is set
     * by setNode, and is read and rewritten by saveIt.
     */
    private Node<DutyFreeSettingsComplete> node;

    /**
     * Each field below is created in insertElements and set to null by kill, so it may be used
     * only between those two calls.
     */
    private TitledItem<StorePositionSearchBox> outgoingStore;

    private TitledItem<StorePositionSearchBox> wasteStore;

    private TitledItem<SearchTextField2<StoreLight>> dutyFreeStore;

    private TitledItem<TextField> defaultPrefix;

    private TitledItem<CheckBox> scanTrolleyBarcode;

    public SettingsDutyFreeConfig(AbstractDataInsertModule parent) {
        super(parent);
        // Layout2 only places the scroll pane; the form fields get their own Layout on the
        // viewport in insertElements.
        this.setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        this.outgoingStore = new TitledItem<>(new StorePositionSearchBox(), Words.DfOutgoingStore, TitledItem.TitledItemOrientation.NORTH);
        this.wasteStore = new TitledItem<>(new StorePositionSearchBox(), Words.DfWasteStore, TitledItem.TitledItemOrientation.NORTH);
        this.defaultPrefix = new TitledItem<>(new TextField(), Words.DefaultMovementGroupPrefix, TitledItem.TitledItemOrientation.NORTH);
        this.dutyFreeStore = new TitledItem<>(SearchTextField2Factory.getStoreSearchField(true, null), Words.DutyFreeStore,
                TitledItem.TitledItemOrientation.NORTH);
        // EAST puts the title beside the checkbox instead of above it, unlike the other four
        // fields.
        this.scanTrolleyBarcode = new TitledItem<>(new CheckBox(), Words.ScanFixTrolleyBarcode, TitledItem.TitledItemOrientation.EAST);
        // Layout stacks the fields in the order outgoing, waste, duty-free store, prefix,
        // checkbox, so the order of the add calls below does not decide their positions.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.outgoingStore);
        this.scrollPane.getViewPort().add(this.wasteStore);
        this.scrollPane.getViewPort().add(this.defaultPrefix);
        this.scrollPane.getViewPort().add(this.dutyFreeStore);
        this.scrollPane.getViewPort().add(this.scanTrolleyBarcode);

        this.add(this.scrollPane);

        // Set last, so layouts, kill, focus and setNode touch the fields only once all of them
        // exist.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        // A fixed English label, unlike the field titles, which come from Words.
        return "Duty Free Settings";
    }

    @Override
    public Node getNode() {
        // Returns null until a LOAD result has been passed to setNode.
        return this.node;
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls do nothing after the first.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only if they were created; the references are cleared either way, so
        // no field is reachable after kill.
        if (this.isInserted) {
            this.outgoingStore.kill();
            this.wasteStore.kill();
            this.defaultPrefix.kill();
            this.dutyFreeStore.kill();
            this.scanTrolleyBarcode.kill();
        }
        this.outgoingStore = null;
        this.wasteStore = null;
        this.defaultPrefix = null;
        this.dutyFreeStore = null;
        this.scanTrolleyBarcode = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // setNode calls this with true once the fields are bound; calling it before insertElements
        // would throw, because the fields are still null then.
        super.setEnabled(isEnabled);
        this.outgoingStore.setEnabled(isEnabled);
        this.wasteStore.setEnabled(isEnabled);
        this.defaultPrefix.setEnabled(isEnabled);
        this.outgoingStore.setEnabled(isEnabled);
        this.dutyFreeStore.setEnabled(isEnabled);
        this.scanTrolleyBarcode.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // A new empty list is returned on every call; no field of this panel is checked.
        return new ArrayList<>();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertion the result is null rather than an empty list.
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<>();

            CheckedListAdder.addToList(focusList, this.outgoingStore);
            CheckedListAdder.addToList(focusList, this.wasteStore);
            CheckedListAdder.addToList(focusList, this.defaultPrefix);
            CheckedListAdder.addToList(focusList, this.dutyFreeStore);
            CheckedListAdder.addToList(focusList, this.scanTrolleyBarcode);

            return focusList;
        }
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus starts on the outgoing store field, the top field of the layout.
        if (this.isInserted) {
            this.outgoingStore.requestFocusInWindowNow();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveIt() {
        // super.saveIt runs before the background task is queued.
        super.saveIt();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // The commit comes before getValue, so the value read and sent reflects the
                // committed state of the node.
                SettingsDutyFreeConfig.this.node.commitThis(DutyFreeSettingsComplete.class);
                DutyFreeSettingsComplete s = SettingsDutyFreeConfig.this.node.getValue(DutyFreeSettingsComplete.class);
                // The copy returned by the server replaces the locally edited value, so afterwards
                // the fields show what was stored.
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateSettings(s).getValue();
                // Old values are cleared before setValue and updateNode refresh the tree; the same
                // Node instance is kept, so setNode is not called again after a save.
                SettingsDutyFreeConfig.this.node.removeExistingValues();
                SettingsDutyFreeConfig.this.node.setValue(s, 0);
                SettingsDutyFreeConfig.this.node.updateNode();

                // Returns null because the saved result already lives in this.node.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsDutyFreeConfig.this;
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
        super.loadData();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                // Progress text shown while the single settings request runs.
                SettingsDutyFreeConfig.this.changeLoadingState("Load 1/1 Modules");

                DutyFreeSettingsComplete dutyFreeSettings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getDutyFreeSettings()
                        .getValue();

                // This node is the load result; setNode accepts it only when the panel is in the
                // LOAD state.
                return INodeCreator.getDefaultImpl().getNode4DTO(dutyFreeSettings, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsDutyFreeConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);

        // Only a LOAD result replaces the node; a result delivered in any other state leaves the
        // current binding as it is.
        if (this.currentState == LoadingState.LOAD) {
            setNode((Node<DutyFreeSettingsComplete>) node);
        }
    }

    private void setNode(Node<DutyFreeSettingsComplete> node) {
        this.node = node;
        // The node is stored even before insertion, so getNode can return it, but fields are bound
        // only when they exist.
        if (!this.isInserted) {
            return;
        }

        // Each field is bound to the child named by the generated DutyFreeSettingsComplete_
        // attribute, so edits go straight into the shared node that saveIt commits.
        this.outgoingStore.getElement().setNode(node.getChildNamed(DutyFreeSettingsComplete_.outGoingStore));
        this.wasteStore.getElement().setNode(node.getChildNamed(DutyFreeSettingsComplete_.wasteStore));
        this.defaultPrefix.getElement().setNode(node.getChildNamed(DutyFreeSettingsComplete_.defaultGroupPrefix));
        this.dutyFreeStore.getElement().setNode(node.getChildNamed(DutyFreeSettingsComplete_.dutyFreeStore));
        this.scanTrolleyBarcode.getElement().setNode(node.getChildNamed(DutyFreeSettingsComplete_.useTrolleyBarcode));

        // Fields are enabled only after they have been bound to data.
        setEnabled(true);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    /**
     * Places the five fields in one column from top to bottom, with a 10-pixel gap between them.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the border plus each field's height plus another border: for five fields
            // each 30 pixels high, 10 + 5 × (30 + 10) = 210.
            int border = 10;
            int h = border;
            if (SettingsDutyFreeConfig.this.isInserted) {
                h += SettingsDutyFreeConfig.this.outgoingStore.getPreferredSize().getHeight() + border;
                h += SettingsDutyFreeConfig.this.wasteStore.getPreferredSize().getHeight() + border;
                h += SettingsDutyFreeConfig.this.dutyFreeStore.getPreferredSize().getHeight() + border;
                h += SettingsDutyFreeConfig.this.defaultPrefix.getPreferredSize().getHeight() + border;
                h += SettingsDutyFreeConfig.this.scanTrolleyBarcode.getPreferredSize().getHeight() + border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;

            if (SettingsDutyFreeConfig.this.isInserted) {
                // The column starts at x 10, y 20, and each later field sits 10 pixels below the
                // previous one's bottom; with a 30-pixel outgoing field, the waste field lands at
                // y 60.
                SettingsDutyFreeConfig.this.outgoingStore.setLocation(border, border * 2);
                // The store fields get a fixed width of 400 and their preferred height, while the
                // prefix and the checkbox take their full preferred size.
                SettingsDutyFreeConfig.this.outgoingStore.setSize(400, (int) SettingsDutyFreeConfig.this.outgoingStore.getPreferredSize().getHeight());

                SettingsDutyFreeConfig.this.wasteStore.setLocation(SettingsDutyFreeConfig.this.outgoingStore.getX(),
                        SettingsDutyFreeConfig.this.outgoingStore.getY() + SettingsDutyFreeConfig.this.outgoingStore.getHeight() + border);
                SettingsDutyFreeConfig.this.wasteStore.setSize(400, (int) SettingsDutyFreeConfig.this.wasteStore.getPreferredSize().getHeight());

                SettingsDutyFreeConfig.this.dutyFreeStore.setLocation(SettingsDutyFreeConfig.this.outgoingStore.getX(),
                        SettingsDutyFreeConfig.this.wasteStore.getY() + SettingsDutyFreeConfig.this.wasteStore.getHeight() + border);
                SettingsDutyFreeConfig.this.dutyFreeStore.setSize(400, (int) SettingsDutyFreeConfig.this.dutyFreeStore.getPreferredSize().getHeight());

                SettingsDutyFreeConfig.this.defaultPrefix.setLocation(SettingsDutyFreeConfig.this.outgoingStore.getX(),
                        SettingsDutyFreeConfig.this.dutyFreeStore.getY() + SettingsDutyFreeConfig.this.dutyFreeStore.getHeight() + border);
                SettingsDutyFreeConfig.this.defaultPrefix.setSize(SettingsDutyFreeConfig.this.defaultPrefix.getPreferredSize());

                SettingsDutyFreeConfig.this.scanTrolleyBarcode.setLocation(SettingsDutyFreeConfig.this.outgoingStore.getX(),
                        SettingsDutyFreeConfig.this.defaultPrefix.getY() + SettingsDutyFreeConfig.this.defaultPrefix.getHeight() + border);
                SettingsDutyFreeConfig.this.scanTrolleyBarcode.setSize(SettingsDutyFreeConfig.this.scanTrolleyBarcode.getPreferredSize());
            }
        }
    }

    /**
     * Fills the panel with the scroll pane and reports a preferred size of 0×0.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutAnimation runs on every pass, even before insertion.
            SettingsDutyFreeConfig.this.layoutAnimation(parent);
            if (SettingsDutyFreeConfig.this.isInserted) {
                // A 1-pixel inset on each side: a 500×300 panel gives a 498×298 scroll pane placed
                // at (1,1).
                SettingsDutyFreeConfig.this.scrollPane.setLocation(1, 1);
                SettingsDutyFreeConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

}
