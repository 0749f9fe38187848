/*
 * Edits the kitchen ready time settings held inside the system settings: an hour count, the day
 * and night shift start times, and a table of color definitions. loadData runs on a background
 * loader, calls getAllCached for flight categories and haul types, and returns the system settings
 * node. remoteObjectLoaded passes that node to setNode only while the panel is in the LOAD state.
 * setNode fills in missing settings and shift times, then binds each widget to a child of the
 * settings tree. saveIt commits the widgets' edits, sends the settings to the server and replaces
 * the node's value with the returned copy. Layout2 fits the scroll pane to the panel, and Layout
 * stacks the widgets inside its viewport.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.tables.KitchenReadyTimeColorDefinitionEditTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeColorDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenReadyTimeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class SettingsKitchenReadyTimeConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Settings tree received from the loader, read by getNode and saveIt. saveIt dereferences it,
     * so a load must have completed before a save.
     */
    private Node<SystemSettingsComplete> node;

    private TitledItem<TextField> kitchenReadyTime;

    /**
     * Typed as TextField but built as a DateTimeTextField in insertElements.
     */
    private TitledItem<TextField> startDayShift;

    private TitledItem<DateTimeTextField> startNightShift;

    private KitchenReadyTimeColorDefinitionEditTable table;

    /**
     * Layout2 only places the scroll pane; the widgets themselves are created later, in
     * insertElements.
     */
    public SettingsKitchenReadyTimeConfig(final AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        // isInserted gates kill, both layouts, focus handling and setNode, so it is set only after
        // every widget has been created and added.
        this.scrollPane = new ScrollableBackground(false);
        // Integer field; the " [h]" suffix in the title marks the value as hours.
        this.kitchenReadyTime = new TitledItem<TextField>(new TextField(null, TextFieldType.INT), Words.KitchenReadyTime + " [h]",
                TitledItem.TitledItemOrientation.NORTH);
        this.startDayShift = new TitledItem<TextField>(new DateTimeTextField(TextFieldType.DAYTIME), Words.StartDayShift, TitledItem.TitledItemOrientation.NORTH);
        this.startNightShift = new TitledItem<DateTimeTextField>(new DateTimeTextField(TextFieldType.DAYTIME), Words.StartNightShift, TitledItem.TitledItemOrientation.NORTH);

        this.table = new KitchenReadyTimeColorDefinitionEditTable();

        // The viewport gets its own Layout, which positions the four children added below by
        // field, not by insertion order.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.kitchenReadyTime);
        this.scrollPane.getViewPort().add(this.startDayShift);
        this.scrollPane.getViewPort().add(this.startNightShift);
        this.scrollPane.getViewPort().add(this.table);

        add(this.scrollPane);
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
        // A second call returns at once. Child widgets are killed only if insertElements created
        // them, and the references are dropped either way.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.isInserted) {
            this.kitchenReadyTime.kill();
            this.startDayShift.kill();
            this.startNightShift.kill();
            this.table.kill();
        }
        this.kitchenReadyTime = null;
        this.startDayShift = null;
        this.startNightShift = null;
        this.table = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // setNode calls this once the fields are bound. It dereferences the widget fields, so it
        // needs insertElements to have run.
        super.setEnabled(isEnabled);
        this.kitchenReadyTime.setEnabled(isEnabled);
        this.startDayShift.setEnabled(isEnabled);
        this.startNightShift.setEnabled(isEnabled);
        this.kitchenReadyTime.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // There are no checks: the result is always an empty list, so any input passes.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertElements this returns null. After it, the fields are listed in visual
        // order, with the table last.
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.kitchenReadyTime);
            CheckedListAdder.addToList(focusList, this.startDayShift);
            CheckedListAdder.addToList(focusList, this.startNightShift);
            CheckedListAdder.addToList(focusList, this.table);
            return focusList;
        }
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        if (!this.isInserted) {
            return;
        }
        // Focus goes to the hours field, the topmost widget.
        this.kitchenReadyTime.requestFocusInWindowNow();
    }

    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // commitThis must run first so that pending widget edits are written into the
                // SystemSettingsComplete value read on the next line.
                SettingsKitchenReadyTimeConfig.this.node.commitThis(SystemSettingsComplete.class);
                SystemSettingsComplete s = SettingsKitchenReadyTimeConfig.this.node
                        .getValue(SystemSettingsComplete.class);
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSystemSettings(s).getValue();
                // The server's returned copy replaces the old values at index 0, and updateNode
                // refreshes the widgets bound to the tree.
                SettingsKitchenReadyTimeConfig.this.node.removeExistingValues();
                SettingsKitchenReadyTimeConfig.this.node.setValue(s, 0);
                SettingsKitchenReadyTimeConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsKitchenReadyTimeConfig.this;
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
                // The two getAllCached results are discarded, so these calls run only for their
                // effect before the settings are fetched.
                SettingsKitchenReadyTimeConfig.this.changeLoadingState("Load 1/1 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(HaulTypeComplete.class);
                return ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsKitchenReadyTimeConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
        // Only a node that arrives in the LOAD state is bound. The unchecked cast relies on
        // loadData having returned a SystemSettingsComplete node.
        if (this.currentState == LoadingState.LOAD) {
            setNode((Node<SystemSettingsComplete>) node);
        }
    }

    private void setNode(final Node<SystemSettingsComplete> node) {
        // The node is stored even before insertion, but widgets are bound only once they exist.
        this.node = node;
        if (!this.isInserted) {
            return;
        }

        SystemSettingsComplete systemSettings = node.getValue();
        // A missing settings object is created with a fresh client id and attached. updateNode
        // then makes its children reachable through the getChildNamed calls below.
        if (systemSettings.getKitchenReadyTimeSettings() == null) {
            KitchenReadyTimeSettingsComplete settings = new KitchenReadyTimeSettingsComplete();
            settings.setClientOId(ADTO.getNextId());
            systemSettings.setKitchenReadyTimeSettings(settings);
            node.updateNode();
        }
        // An empty shift start defaults to the current time, so the time fields never bind to
        // null. For example, loading at 14:30 with both starts unset sets both to 14:30.
        if (node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startDayShift)
                .getValue() == null) {
            node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startDayShift)
                    .setValue(new Time(System.currentTimeMillis()), 0);
        }
        if (node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startNightShift)
                .getValue() == null) {
            node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startNightShift)
                    .setValue(new Time(System.currentTimeMillis()), 0);
        }
        // Each widget binds to its own path under kitchenReadyTimeSettings, so edits land in the
        // shared node that saveIt commits.
        this.kitchenReadyTime.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.kitchenReadyTime));
        this.startDayShift.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startDayShift));
        this.startNightShift.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings, KitchenReadyTimeSettingsComplete_.startNightShift));

        // The color definitions list is handed to the table as a child node of its own.
        Node<List<KitchenReadyTimeColorDefinitionComplete>> childNamed = node.getChildNamed(SystemSettingsComplete_.kitchenReadyTimeSettings,
                KitchenReadyTimeSettingsComplete_.colorDefinitions);
        this.table.setNode(childNamed);
        // The fields are enabled only after every binding is in place.
        setEnabled(true);
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
    }

    /**
     * The outer layout reports a preferred size of 0x0, leaving the sizing to the parent.
     * layoutAnimation runs before the isInserted check, so it runs on every layout pass.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            SettingsKitchenReadyTimeConfig.this.layoutAnimation(parent);
            if (!SettingsKitchenReadyTimeConfig.this.isInserted) {
                return;
            }
            // The scroll pane fills the panel, less a 1 px margin on each side.
            SettingsKitchenReadyTimeConfig.this.scrollPane.setLocation(1, 1);
            SettingsKitchenReadyTimeConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The preferred height is a 10 px border plus, for each child, its preferred height
            // and another border. For example, three 40 px fields and a 200 px table give
            // 10+50+50+50+210 = 370. A width of 0 leaves the width to the scroll pane.
            int border = 10;
            int h = border;
            if (!SettingsKitchenReadyTimeConfig.this.isInserted) {
                return new Dimension(0, h);
            }
            h += SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.getPreferredSize().getHeight() + border;
            h += SettingsKitchenReadyTimeConfig.this.startDayShift.getPreferredSize().getHeight() + border;
            h += SettingsKitchenReadyTimeConfig.this.startNightShift.getPreferredSize().getHeight() + border;
            h += SettingsKitchenReadyTimeConfig.this.table.getPreferredSize().getHeight() + border;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {

            // h starts at the viewport height minus 40 and loses each field's height and the gaps
            // above it; what remains becomes the table's height. For a 500x600 viewport with 40 px
            // fields, h runs 560, 550, 510, 490, 450, 440, 400, 390, giving the table 460x390 at y
            // 180.
            int w = parent.getWidth() - 40;
            int h = parent.getHeight() - 40;
            int border = 10;
            if (!SettingsKitchenReadyTimeConfig.this.isInserted) {
                return;
            }
            h -= border;
            // The fields keep their preferred size and stack one below another with a border
            // between them; only the table stretches.
            SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.setLocation(border, border * 2);
            SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.setSize(SettingsKitchenReadyTimeConfig.this.kitchenReadyTime
                    .getPreferredSize());
            h -= SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.getHeight();
            h -= border * 2;

            SettingsKitchenReadyTimeConfig.this.startDayShift.setLocation(SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.getX(),
                    SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.getY()
                            + SettingsKitchenReadyTimeConfig.this.kitchenReadyTime.getHeight() + border);
            SettingsKitchenReadyTimeConfig.this.startDayShift.setSize(SettingsKitchenReadyTimeConfig.this.startDayShift.getPreferredSize());
            h -= SettingsKitchenReadyTimeConfig.this.startDayShift.getHeight();
            h -= border;

            SettingsKitchenReadyTimeConfig.this.startNightShift.setLocation(SettingsKitchenReadyTimeConfig.this.startDayShift.getX(),
                    SettingsKitchenReadyTimeConfig.this.startDayShift.getY()
                            + SettingsKitchenReadyTimeConfig.this.startDayShift.getHeight() + border);
            SettingsKitchenReadyTimeConfig.this.startNightShift.setSize(SettingsKitchenReadyTimeConfig.this.startNightShift
                    .getPreferredSize());
            h -= SettingsKitchenReadyTimeConfig.this.startNightShift.getHeight();
            h -= border;

            // The table sits a double border below the night shift field, matching the extra
            // border subtracted from h after the first field.
            SettingsKitchenReadyTimeConfig.this.table.setLocation(SettingsKitchenReadyTimeConfig.this.startNightShift.getX(),
                    SettingsKitchenReadyTimeConfig.this.startNightShift.getY()
                            + SettingsKitchenReadyTimeConfig.this.startNightShift.getHeight() + 2 * border);
            SettingsKitchenReadyTimeConfig.this.table.setSize(w, h);

        }
    }

}
