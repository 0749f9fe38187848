/*
 * Shows and edits the single weekly-plan settings record inside a master-data module, with a
 * scrolling form of a use-weekly-plan checkbox, day start and end times, a production-charges
 * checkbox, two integer expiry fields, one column-count table per weekday and a
 * store-configuration table. loadData fetches the settings in a background run, fills in missing
 * values and a default update configuration for each weekday, and the resulting node reaches
 * setNode through remoteObjectLoaded, which binds each widget to the matching child node. saveIt
 * commits the node, applies the same time and charge defaults, sends the record to the system
 * settings service and puts the returned record back into the node. The isInserted flag, set only
 * at the end of insertElements, gates every method that touches widgets, so binding, enabling,
 * focus and layout do nothing before the widgets exist.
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
import ch.selsalia.pegasus.client.gui.utils.tables.CustomerUpdateColumnCountTable;
import ch.selsalia.pegasus.client.gui.utils.tables.WeeklyPlanStoreConfigurationTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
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
import ch.selsalia.pegasus.server.core.dtos.production_new.UpdateConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel implements ButtonListener and InnerPopUpListener2, but both callbacks have empty
 * bodies, so button presses and pop-up closes change nothing here.
 */
public class SettingsWeeklyPlanConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Holds the settings node from the last load or save; saveIt commits and refills this same
     * node, so it must be set by a load before a save runs.
     */
    private Node<WeeklyPlanSettingsComplete> node;

    private TitledItem<TextField> dayStart;

    private TitledItem<TextField> dayEnd;

    private TitledItem<CheckBox> useProductionCharges;

    private TitledItem<CheckBox> useWeeklyPlan;

    private TitledItem<TextField> defaultProductExpiryDate;

    private TitledItem<TextField> defaultRecipeExpiryDate;

    /**
     * Each of the seven weekday tables is bound in setNode to the update-count list of its own
     * day, e.g. this one to mondayUpdateCount.
     */
    private CustomerUpdateColumnCountTable moTable;

    private CustomerUpdateColumnCountTable tuTable;

    private CustomerUpdateColumnCountTable weTable;

    private CustomerUpdateColumnCountTable thTable;

    private CustomerUpdateColumnCountTable frTable;

    private CustomerUpdateColumnCountTable saTable;

    private CustomerUpdateColumnCountTable suTable;

    /**
     * Receives the whole settings node in setNode rather than a single child, unlike the other
     * widgets.
     */
    private WeeklyPlanStoreConfigurationTable storeConfig;

    public SettingsWeeklyPlanConfig(final AbstractDataInsertModule parent) {
        super(parent);
        // Layout2 only sizes the scroll pane; the form itself is arranged by the inner Layout
        // placed on the viewport in insertElements.
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        // The order in which widgets are added to the viewport does not decide their positions,
        // because Layout sets every location explicitly.
        this.scrollPane = new ScrollableBackground(false);
        this.useWeeklyPlan = new TitledItem<CheckBox>(new CheckBox(), Words.UseWeeklyPlan,
                TitledItem.TitledItemOrientation.EAST);
        // Day start and end use the DAYTIME field type, while the two expiry fields below use INT.
        this.dayStart = new TitledItem<TextField>(new TextField(null, TextFieldType.DAYTIME), Words.DayStart,
                TitledItem.TitledItemOrientation.NORTH);
        this.dayEnd = new TitledItem<TextField>(new TextField(null, TextFieldType.DAYTIME), Words.DayEnd,
                TitledItem.TitledItemOrientation.NORTH);
        this.useProductionCharges = new TitledItem<CheckBox>(new CheckBox(), Words.UseProductionCharges,
                TitledItem.TitledItemOrientation.EAST);
        this.moTable = new CustomerUpdateColumnCountTable("Monday");
        this.tuTable = new CustomerUpdateColumnCountTable("Tuesday");
        this.weTable = new CustomerUpdateColumnCountTable("Wednesday");
        this.thTable = new CustomerUpdateColumnCountTable("Thursday");
        this.frTable = new CustomerUpdateColumnCountTable("Friday");
        this.saTable = new CustomerUpdateColumnCountTable("Saturday");
        this.suTable = new CustomerUpdateColumnCountTable("Sunday");
        this.storeConfig = new WeeklyPlanStoreConfigurationTable();
        this.defaultProductExpiryDate = new TitledItem<TextField>(new TextField(null, TextFieldType.INT),
                Words.DefaultProductExpiryDate, TitledItem.TitledItemOrientation.NORTH);
        this.defaultRecipeExpiryDate = new TitledItem<TextField>(new TextField(null, TextFieldType.INT),
                Words.DefaultRecipe, TitledItem.TitledItemOrientation.NORTH);
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.useWeeklyPlan);
        this.scrollPane.getViewPort().add(this.dayStart);
        this.scrollPane.getViewPort().add(this.dayEnd);
        this.scrollPane.getViewPort().add(this.useProductionCharges);
        this.scrollPane.getViewPort().add(this.moTable);
        this.scrollPane.getViewPort().add(this.tuTable);
        this.scrollPane.getViewPort().add(this.weTable);
        this.scrollPane.getViewPort().add(this.thTable);
        this.scrollPane.getViewPort().add(this.frTable);
        this.scrollPane.getViewPort().add(this.saTable);
        this.scrollPane.getViewPort().add(this.suTable);
        this.scrollPane.getViewPort().add(this.storeConfig);
        this.scrollPane.getViewPort().add(this.defaultProductExpiryDate);
        this.scrollPane.getViewPort().add(this.defaultRecipeExpiryDate);
        add(this.scrollPane);
        // Set last, so every isInserted check elsewhere only passes once all widgets and the
        // scroll pane exist.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return "Weekly Plan Settings";
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void kill() {
        // The isKilled guard makes a repeated kill a no-op instead of killing children twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Children are killed only after insertion, since before insertElements the widget fields
        // are still null; the fields are nulled in both cases.
        if (this.isInserted) {
            this.useWeeklyPlan.kill();
            this.dayStart.kill();
            this.dayEnd.kill();
            this.useProductionCharges.kill();
            this.moTable.kill();
            this.tuTable.kill();
            this.weTable.kill();
            this.thTable.kill();
            this.frTable.kill();
            this.saTable.kill();
            this.suTable.kill();
            this.defaultProductExpiryDate.kill();
            this.defaultRecipeExpiryDate.kill();
            this.storeConfig.kill();
        }
        this.useWeeklyPlan = null;
        this.dayStart = null;
        this.dayEnd = null;
        this.useProductionCharges = null;
        this.moTable = null;
        this.tuTable = null;
        this.weTable = null;
        this.thTable = null;
        this.frTable = null;
        this.saTable = null;
        this.suTable = null;
        this.defaultProductExpiryDate = null;
        this.defaultRecipeExpiryDate = null;
        this.storeConfig = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Before insertion there are no widgets, so only the superclass state changes.
        if (this.isInserted) {
            // The checkbox state is read at call time, so the other widgets follow it only when
            // setEnabled is called again; e.g. setEnabled(true) with the box unchecked enables
            // just the checkbox and disables all other fields and tables.
            final boolean and = this.useWeeklyPlan.getElement().isChecked();
            this.useWeeklyPlan.setEnabled(isEnabled);
            this.dayStart.setEnabled(isEnabled && and);
            this.dayEnd.setEnabled(isEnabled && and);
            this.useProductionCharges.setEnabled(isEnabled && and);
            this.moTable.setEnabled(isEnabled && and);
            this.tuTable.setEnabled(isEnabled && and);
            this.weTable.setEnabled(isEnabled && and);
            this.thTable.setEnabled(isEnabled && and);
            this.frTable.setEnabled(isEnabled && and);
            this.saTable.setEnabled(isEnabled && and);
            this.suTable.setEnabled(isEnabled && and);
            this.storeConfig.setEnabled(isEnabled && and);
            this.defaultProductExpiryDate.setEnabled(isEnabled && and);
            this.defaultRecipeExpiryDate.setEnabled(isEnabled && and);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertion this returns null instead of an empty list, so callers must handle
        // null.
        if (this.isInserted) {
            final List<Component> focusList = new ArrayList<Component>();
            // Focus order follows the on-screen order from Layout: checkbox, times, charges
            // checkbox, the two expiry fields, the weekday tables Monday to Sunday, then the store
            // configuration.
            CheckedListAdder.addToList(focusList, this.useWeeklyPlan);
            CheckedListAdder.addToList(focusList, this.dayStart);
            CheckedListAdder.addToList(focusList, this.dayEnd);
            CheckedListAdder.addToList(focusList, this.useProductionCharges);
            CheckedListAdder.addToList(focusList, this.defaultProductExpiryDate);
            CheckedListAdder.addToList(focusList, this.defaultRecipeExpiryDate);
            CheckedListAdder.addToList(focusList, this.moTable);
            CheckedListAdder.addToList(focusList, this.tuTable);
            CheckedListAdder.addToList(focusList, this.weTable);
            CheckedListAdder.addToList(focusList, this.thTable);
            CheckedListAdder.addToList(focusList, this.frTable);
            CheckedListAdder.addToList(focusList, this.saTable);
            CheckedListAdder.addToList(focusList, this.suTable);
            CheckedListAdder.addToList(focusList, this.storeConfig);
            return focusList;
        }
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            // Initial focus goes to the day start field rather than to the checkbox above it.
            this.dayStart.requestFocusInWindowNow();
        }
    }

    @Override
    public void saveIt() {
        super.saveIt();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is committed before its value is read, so the defaults and the update
                // below act on the value as it stands after that commit.
                SettingsWeeklyPlanConfig.this.node.commitThis(WeeklyPlanSettingsComplete.class);
                WeeklyPlanSettingsComplete s = SettingsWeeklyPlanConfig.this.node
                        .getValue(WeeklyPlanSettingsComplete.class);
                // These defaults match those in loadData, so a record saved with an empty start,
                // end or charge value is still sent as 06:00:00, 20:00:00 and false.
                if (s.getDayStart() == null) {
                    s.setDayStart(DateUtil.getSQLTime(6, 0, 0));
                }
                if (s.getDayEnd() == null) {
                    s.setDayEnd(DateUtil.getSQLTime(20, 0, 0));
                }
                if (s.getUseProductionCharges() == null) {
                    s.setUseProductionCharges(false);
                }
                // The service's returned record replaces the local one, so any values set by the
                // service side are what the form shows after saving.
                s = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateWeeklyPlanSettings(s).getValue();
                // Old values are cleared before the returned record is placed at index 0, and
                // updateNode runs after that so the node reflects the new value.
                SettingsWeeklyPlanConfig.this.node.removeExistingValues();
                SettingsWeeklyPlanConfig.this.node.setValue(s, 0);
                SettingsWeeklyPlanConfig.this.node.updateNode();
                return SettingsWeeklyPlanConfig.this.node;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this panel as the RemoteLoader for the background run.
                return SettingsWeeklyPlanConfig.this;
            }

            @Override
            public long getID() {
                // Both background runs in this panel use id 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Appends a default update configuration only when every entry in the list has a customer set;
     * any entry with a null customer means a default entry already exists and the method returns
     * without change. An empty list gets one entry, e.g. [] becomes [config with a new client id
     * and column count 0]. The list must not be null, since the loop dereferences it.
     */
    private void initDefaultConfiguration(final List<UpdateConfigurationComplete> list, final int count) {
        for (final UpdateConfigurationComplete updateConfigurationComplete : list) {
            if (updateConfigurationComplete.getCustomer() == null) {
                return;
            }
        }
        // The new entry gets a fresh client-side id from ADTO.getNextId and no customer, which is
        // what later calls test for.
        final UpdateConfigurationComplete config = new UpdateConfigurationComplete();
        config.setClientOId(ADTO.getNextId());
        config.setColumnCount(count);
        list.add(config);
    }

    @Override
    public void loadData() {
        super.loadData();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Store types and internal cost centers are requested first, inside the background
                // run and before the settings; their results are not kept here.
                StaticEnumServiceManager.getAllWeeklyPlanStoreTypes();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(InternalCostCenterComplete.class);
                SettingsWeeklyPlanConfig.this.changeLoadingState("Load 1/1 Modules");
                // The settings come from the cached service call; the default filling below
                // changes that returned node and its value in place.
                final Node<WeeklyPlanSettingsComplete> settings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getWeeklyPlanSettingsCached();
                // With no stored settings a new record with a fresh client id is placed at index
                // 0, so the null checks below always have a value to work on.
                if (settings.getValue() == null) {
                    final WeeklyPlanSettingsComplete settingsComplete = new WeeklyPlanSettingsComplete();
                    settingsComplete.setClientOId(ADTO.getNextId());
                    settings.setValue(settingsComplete, 0);
                }
                // Missing times default to 06:00:00 and 20:00:00, and a missing charge flag to
                // false, the same defaults saveIt applies.
                if (settings.getValue().getDayStart() == null) {
                    settings.getValue().setDayStart(DateUtil.getSQLTime(6, 0, 0));
                }
                if (settings.getValue().getDayEnd() == null) {
                    settings.getValue().setDayEnd(DateUtil.getSQLTime(20, 0, 0));
                }
                if (settings.getValue().getUseProductionCharges() == null) {
                    settings.getValue().setUseProductionCharges(false);
                }
                // Each weekday list gets a customer-less default entry with column count 0 unless
                // it already holds one.
                initDefaultConfiguration(settings.getValue().getMondayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getTuesdayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getWednesdayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getThursdayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getFridayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getSaturdayUpdateCount(), 0);
                initDefaultConfiguration(settings.getValue().getSundayUpdateCount(), 0);
                return settings;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsWeeklyPlanConfig.this;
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
        // The cast relies on the loaders here returning a node holding WeeklyPlanSettingsComplete,
        // which both background runs do.
        setNode((Node<WeeklyPlanSettingsComplete>) node);
    }

    private void setNode(final Node<WeeklyPlanSettingsComplete> node) {
        // The node is stored even before insertion; in that case no widget is bound and the method
        // returns at once.
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        // updateNode runs before the child nodes are looked up, so the bindings below use the
        // node's current state.
        node.updateNode();
        this.useWeeklyPlan.getElement().setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.useWeeklyPlan));
        this.dayStart.getElement().setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.dayStart));
        this.dayEnd.getElement().setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.dayEnd));
        this.useProductionCharges.getElement().setNode(
                node.getChildNamed(WeeklyPlanSettingsComplete_.useProductionCharges));
        this.moTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.mondayUpdateCount));
        this.tuTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.tuesdayUpdateCount));
        this.weTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.wednesdayUpdateCount));
        this.thTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.thursdayUpdateCount));
        this.frTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.fridayUpdateCount));
        this.saTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.saturdayUpdateCount));
        this.suTable.setNode(node.getChildNamed(WeeklyPlanSettingsComplete_.sundayUpdateCount));
        this.defaultProductExpiryDate.getElement().setNode(
                node.getChildNamed(WeeklyPlanSettingsComplete_.defaultProductExpiryDate));
        this.defaultRecipeExpiryDate.getElement().setNode(
                node.getChildNamed(WeeklyPlanSettingsComplete_.defaultRecipeExpiryDate));
        // The store configuration table takes the root node, not a named child.
        this.storeConfig.setNode(node);
        // Enabling runs after binding so the checkbox reflects the loaded useWeeklyPlan value and
        // the other widgets are enabled or disabled to match it.
        setEnabled(true);
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {

    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

    }

    /**
     * Lays out the viewport contents top to bottom in one column with a 10-pixel left margin and
     * 10-pixel gaps, each widget placed below the bottom edge of the one before it.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final int border = 10;
            // Preferred height is a fixed 10, or 2010 once inserted, and does not depend on the
            // widgets' real sizes; width 0 leaves the width to the scroll pane.
            int h = border;

            if (SettingsWeeklyPlanConfig.this.isInserted) {
                // Assuming each of the six titled items is 40 high, the top items end at 310, the
                // Monday table starts at 320, each 200-high table adds 210, and the store table
                // runs from 1790 to 1990, inside the 2010 preferred height.
                h += 2000;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            final int border = 10;
            if (SettingsWeeklyPlanConfig.this.isInserted) {
                // The first item starts at y = 2 * border = 20, twice the gap used between later
                // items.
                SettingsWeeklyPlanConfig.this.useWeeklyPlan.setLocation(border, border * 2);
                SettingsWeeklyPlanConfig.this.useWeeklyPlan.setSize(SettingsWeeklyPlanConfig.this.useWeeklyPlan
                        .getPreferredSize());

                // Each item's y is the previous item's y plus its height plus border; e.g. a
                // checkbox at 20 with height 20 puts dayStart at 50. Sizes must be set in this
                // order because each step reads the height set in the step before.
                SettingsWeeklyPlanConfig.this.dayStart.setLocation(border, SettingsWeeklyPlanConfig.this.useWeeklyPlan
                        .getY()
                        + SettingsWeeklyPlanConfig.this.useWeeklyPlan.getHeight() + border);
                SettingsWeeklyPlanConfig.this.dayStart.setSize(SettingsWeeklyPlanConfig.this.dayStart
                        .getPreferredSize());

                SettingsWeeklyPlanConfig.this.dayEnd.setLocation(border, SettingsWeeklyPlanConfig.this.dayStart.getY()
                        + SettingsWeeklyPlanConfig.this.dayStart.getHeight() + border);
                SettingsWeeklyPlanConfig.this.dayEnd.setSize(SettingsWeeklyPlanConfig.this.dayEnd.getPreferredSize());

                SettingsWeeklyPlanConfig.this.useProductionCharges.setLocation(border,
                        SettingsWeeklyPlanConfig.this.dayEnd.getY() + SettingsWeeklyPlanConfig.this.dayEnd.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.useProductionCharges.setSize(SettingsWeeklyPlanConfig.this.useProductionCharges
                        .getPreferredSize());

                SettingsWeeklyPlanConfig.this.defaultProductExpiryDate.setLocation(border,
                        SettingsWeeklyPlanConfig.this.useProductionCharges.getY()
                                + SettingsWeeklyPlanConfig.this.useProductionCharges.getHeight() + border);
                SettingsWeeklyPlanConfig.this.defaultProductExpiryDate
                        .setSize(SettingsWeeklyPlanConfig.this.defaultProductExpiryDate.getPreferredSize());

                SettingsWeeklyPlanConfig.this.defaultRecipeExpiryDate.setLocation(border,
                        SettingsWeeklyPlanConfig.this.defaultProductExpiryDate.getY()
                                + SettingsWeeklyPlanConfig.this.defaultProductExpiryDate.getHeight() + border);
                SettingsWeeklyPlanConfig.this.defaultRecipeExpiryDate
                        .setSize(SettingsWeeklyPlanConfig.this.defaultRecipeExpiryDate.getPreferredSize());

                // The weekday tables follow the two expiry fields, even though they were added to
                // the viewport before them.
                SettingsWeeklyPlanConfig.this.moTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.defaultRecipeExpiryDate.getY()
                                + SettingsWeeklyPlanConfig.this.defaultRecipeExpiryDate.getHeight() + border);
                // Tables get a fixed 500 by 200 size instead of their preferred size, so each one
                // below moves down by 210.
                SettingsWeeklyPlanConfig.this.moTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.tuTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.moTable.getY() + SettingsWeeklyPlanConfig.this.moTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.tuTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.weTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.tuTable.getY() + SettingsWeeklyPlanConfig.this.tuTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.weTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.thTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.weTable.getY() + SettingsWeeklyPlanConfig.this.weTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.thTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.frTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.thTable.getY() + SettingsWeeklyPlanConfig.this.thTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.frTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.saTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.frTable.getY() + SettingsWeeklyPlanConfig.this.frTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.saTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.suTable.setLocation(border,
                        SettingsWeeklyPlanConfig.this.saTable.getY() + SettingsWeeklyPlanConfig.this.saTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.suTable.setSize(500, 200);

                SettingsWeeklyPlanConfig.this.storeConfig.setLocation(border,
                        SettingsWeeklyPlanConfig.this.suTable.getY() + SettingsWeeklyPlanConfig.this.suTable.getHeight()
                                + border);
                SettingsWeeklyPlanConfig.this.storeConfig.setSize(500, 200);
            }
        }
    }

    /**
     * Outer layout of the panel, holding only the scroll pane.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // A zero preferred size leaves the panel's size entirely to its parent container.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutAnimation is called on every layout pass, also before insertion, when there is
            // no scroll pane to place yet.
            SettingsWeeklyPlanConfig.this.layoutAnimation(parent);
            if (SettingsWeeklyPlanConfig.this.isInserted) {
                // The scroll pane is inset one pixel on every side; e.g. an 800 by 600 panel gives
                // a pane at (1, 1) sized 798 by 598.
                SettingsWeeklyPlanConfig.this.scrollPane.setLocation(1, 1);
                SettingsWeeklyPlanConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Returns a new empty list each time, so this panel never reports validation problems.
        return new ArrayList<ScreenValidationObject>();
    }

}
