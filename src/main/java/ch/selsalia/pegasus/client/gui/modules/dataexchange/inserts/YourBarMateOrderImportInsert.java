/*
 * Shows and edits the settings for the YourBarMate order import. loadData fetches the settings
 * from YourBarMateServiceManager on the loader thread, or makes a new settings object if none
 * comes back. It wraps them in a Node, and insertElements binds each check box, text field and
 * search field to a named child of that node. Pressing Save commits the edited node into its DTO,
 * sends it through updateSettings and puts the server's reply back into the same node. Meanwhile
 * the panel is disabled, a loading animation shows and the module is told the work has started and
 * ended. The config panel fills the left half and the exchange-history panel the right half.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.YourBarMateServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.yourbarmate.YourBarMateSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Acts both as the data insert for the module and as listener for its own save button and for the
 * active check box, so one buttonPressed method serves both.
 */
public class YourBarMateOrderImportInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    private TitledItem<CheckBox> active;

    private TitledItem<TextField> defaultFlightName;

    private TitledItem<SearchTextField2<CustomerLight>> customer;

    private TitledItem<SearchTextField2<StowingListTemplateLight>> stowingList;

    private TitledItem<CheckBox> processIncompleteFlights;

    private TitledItem<CheckBox> sendNotificationForIncompleteFlights;

    private TitledItem<CheckBox> sendNotificationForCompleteFlights;

    private TitledItem<TextField> notificationAddressesWarnings;

    private TitledItem<TextField> notificationAddressesSuccess;

    private TablePanelAddSaveButton saveButton;

    /**
     * Module that is told started() when a save begins and ended() when it finishes or fails, so
     * it can track the running work.
     */
    final DataExchangeModule module;

    /**
     * Node over the settings DTO; every input widget is built on one of its named children, so
     * edits land in this node until saveConfig commits them.
     */
    protected Node<YourBarMateSettingsComplete> settings;

    /**
     * Settings DTO as last loaded from the service, or a new object when the service had none;
     * loadData builds the settings node from it.
     */
    protected YourBarMateSettingsComplete arisc;

    public YourBarMateOrderImportInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        // Needs settings to be set already, because every widget below reads a child of it, so
        // loadData must have finished before this runs.
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        this.active = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(YourBarMateSettingsComplete_.active)),
                Words.EnableYourBarMateInterface, TitledItemOrientation.EAST);
        // Only this check box, besides the save button, reports to this listener, so toggling it
        // lets buttonPressed re-apply the enabled state of the fields that depend on it.
        this.active.getElement().addButtonListener(this);
        this.defaultFlightName = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
                YourBarMateSettingsComplete_.defaultFlightName)), Words.DefaultFlightName, TitledItemOrientation.NORTH);
        this.customer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(false,
                this.settings.getChildNamed(YourBarMateSettingsComplete_.customer)), Words.YourBarMateCustomer, TitledItemOrientation.NORTH);
        this.stowingList = new TitledItem<SearchTextField2<StowingListTemplateLight>>(
                SearchTextField2Factory.getStowingTemplateSearchField(true, this.settings.getChildNamed(YourBarMateSettingsComplete_.defaultAdHocStowing)),
                Words.DefaultStowingList, TitledItemOrientation.NORTH);
        this.processIncompleteFlights = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(
                YourBarMateSettingsComplete_.processIncompleteFlights)), Words.ProcessIncompleteFlights, TitledItemOrientation.EAST);
        this.sendNotificationForIncompleteFlights = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(YourBarMateSettingsComplete_.sendNotificationForIncompleteFlights)), Words.SendNotificationForIncompleteFlights,
                TitledItemOrientation.EAST);
        this.sendNotificationForCompleteFlights = new TitledItem<CheckBox>(new CheckBox(this.settings
                .getChildNamed(YourBarMateSettingsComplete_.sendNotificationForCompleteFlights)), Words.SendNotificationForCompleteFlights,
                TitledItemOrientation.EAST);
        this.notificationAddressesWarnings = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
                YourBarMateSettingsComplete_.notificationAddressesError)), Words.ErrorNotificationAddresses, TitledItemOrientation.NORTH);
        this.notificationAddressesSuccess = new TitledItem<TextField>(new TextField(this.settings.getChildNamed(
                YourBarMateSettingsComplete_.notificationAddressesSuccess)), Words.SuccessNotificationAddresses, TitledItemOrientation.NORTH);

        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);
        // The insert itself, the send panel and the config panel each get their own layout. The
        // widgets are then added to the config panel, which lays out each one by its field.
        this.setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.active);
        this.configPanel.add(this.defaultFlightName);
        this.configPanel.add(this.customer);
        this.configPanel.add(this.stowingList);
        this.configPanel.add(this.processIncompleteFlights);
        this.configPanel.add(this.sendNotificationForIncompleteFlights);
        this.configPanel.add(this.sendNotificationForCompleteFlights);
        this.configPanel.add(this.notificationAddressesWarnings);
        this.configPanel.add(this.notificationAddressesSuccess);
        this.configPanel.add(this.saveButton);
        this.add(this.configPanel);
        this.add(this.sendPanel);
    }

    /**
     * Creates the animation only once and keeps it until hideAnimation clears it, so the text is
     * set only for a new animation. A second call while one exists restarts and fades it in but
     * keeps its old text.
     */
    private void ensureAnimation(final String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 puts the animation first in the component list, which makes Swing paint it
            // above the config and send panels.
            this.add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        // Revalidating runs Layout again, which centres the new animation.
        this.revalidate();
    }

    /**
     * Starts the settings fetch on the loader thread. With this insert as invoker, the finished
     * task is reported back through this insert's own RemoteLoader methods.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                StaticEnumServiceManager.getAllTimeDurations();
                // getSettings() returns a wrapper whose value may be null, a case the check below
                // handles.
                YourBarMateOrderImportInsert.this.arisc = ServiceManagerRegistry
                        .getService(YourBarMateServiceManager.class).getSettings().getValue();
                // Reached when the service returned no value; a fresh settings object gets a client
                // id so it can be saved as new.
                if (YourBarMateOrderImportInsert.this.arisc == null) {
                    YourBarMateSettingsComplete s = new YourBarMateSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    YourBarMateOrderImportInsert.this.arisc = s;
                }
                // Replaces any earlier node, so widgets built from an older node stay bound to the
                // old one until insertElements runs again.
                YourBarMateOrderImportInsert.this.settings = INodeCreator.getDefaultImpl().getNode4DTO(YourBarMateOrderImportInsert.this.arisc, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // The work of this task is the field assignments above, so it returns no node.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return YourBarMateOrderImportInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
    }

    /**
     * Clears the field after starting the fade-out, so the next ensureAnimation builds a fresh
     * animation with the new text.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        this.revalidate();
    }

    /**
     * Widgets exist only after insertElements, so they are touched only when isInserted is set.
     * Otherwise just the base state changes.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.active.setEnabled(isEnabled);
            // Fields other than the active box are editable only when the panel is enabled and the
            // interface is switched on. With the panel enabled and active unchecked, only the
            // active box and the save button stay usable.
            boolean b = isEnabled && this.active.getElement().isChecked();
            this.defaultFlightName.setEnabled(b);
            this.processIncompleteFlights.setEnabled(b);
            this.sendNotificationForIncompleteFlights.setEnabled(b);
            this.notificationAddressesWarnings.setEnabled(b);
            this.sendNotificationForCompleteFlights.setEnabled(b);
            this.notificationAddressesSuccess.setEnabled(b);
            this.customer.setEnabled(b);
            this.stowingList.setEnabled(b);
            // The save button follows the panel state alone, so settings can be saved with the
            // interface switched off.
            this.saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would fail on the fields already set to null below.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // The children exist only after insertElements, so they are killed only in that case. The
        // fields are still set to null either way.
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.stowingList.kill();
            this.saveButton.kill();
            this.active.kill();
            this.defaultFlightName.kill();
            this.customer.kill();
            this.processIncompleteFlights.kill();
            this.sendNotificationForIncompleteFlights.kill();
            this.notificationAddressesWarnings.kill();
            this.sendNotificationForCompleteFlights.kill();
            this.notificationAddressesSuccess.kill();
        }
        this.sendNotificationForCompleteFlights = null;
        this.notificationAddressesSuccess = null;
        this.processIncompleteFlights = null;
        this.sendNotificationForIncompleteFlights = null;
        this.notificationAddressesWarnings = null;
        this.defaultFlightName = null;
        this.customer = null;
        this.sendPanel = null;
        this.configPanel = null;
        this.stowingList = null;
        this.saveButton = null;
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

    @Override
    public String getInsertName() {
        // Fixed label for this insert, not taken from Words like the other texts.
        return "Your Bar Mate Interface";
    }

    /**
     * Places the animation and the two side-by-side panels; it reports a zero preferred size, so
     * the size of the insert comes from its parent.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (YourBarMateOrderImportInsert.this.animation != null) {
                // Centres the animation on its preferred size: in a 1000 px wide parent an
                // animation 200 px wide starts at x = (1000 - 200) / 2 = 400.
                YourBarMateOrderImportInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - YourBarMateOrderImportInsert.this.animation.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - YourBarMateOrderImportInsert.this.animation.getPreferredSize().getHeight()) / 2);
                YourBarMateOrderImportInsert.this.animation.setSize(YourBarMateOrderImportInsert.this.animation.getPreferredSize());
            }
            if (YourBarMateOrderImportInsert.this.isInserted) {
                YourBarMateOrderImportInsert.this.configPanel.setLocation(border, border);
                // Three borders of 10 px share the width: left, middle and right. With a 1010 px
                // wide parent, each panel gets (1010 - 30) / 2 = 490 px and both are 20 px less
                // than the parent's height.
                YourBarMateOrderImportInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - (2 * border));
                // The send panel starts one border right of the config panel and takes the same
                // width. In the 1010 px example it starts at x = 10 + 490 + 10 = 510 and ends at
                // 1000, which leaves the 10 px right margin.
                YourBarMateOrderImportInsert.this.sendPanel.setLocation(
                        YourBarMateOrderImportInsert.this.configPanel.getX() + YourBarMateOrderImportInsert.this.configPanel.getWidth() + border, border);
                YourBarMateOrderImportInsert.this.sendPanel.setSize(YourBarMateOrderImportInsert.this.configPanel.getWidth(), parent.getHeight()
                        - (2 * border));
            }
        }
    }

    /**
     * Handles two sources: the save button starts a save and any other source, here the active
     * check box, just re-applies the enabled state.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.saveButton) {
            // Disabling before the save keeps the user from editing or saving again while the
            // request runs; the RemoteLoader in saveConfig enables the panel again.
            this.setEnabled(false);
            this.ensureAnimation(Words.SaveData);
            this.saveConfig();
            // Called after saveConfig has handed the task to ThreadSafeLoader; the matching
            // module.ended() comes from the loader's success or error callback.
            this.module.started();
        }
        else {
            // Passing the current state back in makes setEnabled read the active box again, so
            // checking it enables the dependent fields and unchecking disables them.
            this.setEnabled(this.isEnabled());
        }
    }

    /**
     * Runs commit, upload and reload of the settings as one loader task. Its own RemoteLoader
     * undoes the busy state from buttonPressed on both success and failure.
     */
    private void saveConfig() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // Commits the widgets' edits from the node into its DTO; without this step
                // getValue below would return the settings as they were before the edits.
                YourBarMateOrderImportInsert.this.settings.commit(YourBarMateSettingsComplete.class);
                YourBarMateSettingsComplete arisc = YourBarMateOrderImportInsert.this.settings.getValue();
                // Sends the settings to the service and keeps the saved copy it returns instead of
                // the local one.
                arisc = ServiceManagerRegistry.getService(YourBarMateServiceManager.class).updateSettings(arisc)
                        .getValue();
                // Puts the saved copy back into the same node, which keeps the widgets bound to
                // it.
                YourBarMateOrderImportInsert.this.settings.setValue(arisc, 0);
                return YourBarMateOrderImportInsert.this.settings;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // Success undoes the steps of buttonPressed: the animation goes, the
                        // module is told the work ended and the panel is enabled again.
                        YourBarMateOrderImportInsert.this.hideAnimation();
                        YourBarMateOrderImportInsert.this.module.ended();
                        YourBarMateOrderImportInsert.this.setEnabled(true);
                    }

                    // On failure the animation is hidden, the module ended and the panel enabled
                    // again, as on success, before the error dialog is shown.
                    @Override
                    public void errorOccurred(final ClientException exception) {
                        YourBarMateOrderImportInsert.this.hideAnimation();
                        YourBarMateOrderImportInsert.this.module.ended();
                        YourBarMateOrderImportInsert.this.setEnabled(true);
                        InnerPopupFactory.showErrorDialog(exception, YourBarMateOrderImportInsert.this);
                    };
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
     * Lays out the exchange-history panel, which has only its title, and reports a zero preferred
     * size.
     */
    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The panel's title is laid out first, as in ConfigLayout.
            YourBarMateOrderImportInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            return new Dimension();
        }
    }

    /**
     * Stacks the settings widgets in one column at x = 10 below the panel title, each one 300 px
     * wide at its preferred height, and pins the save button to the bottom left.
     */
    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            YourBarMateOrderImportInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            // The column starts one border below the title, so with a 30 px title the active box
            // sits at y = 40.
            YourBarMateOrderImportInsert.this.active.setLocation(border, border + YourBarMateOrderImportInsert.this.configPanel.getTitleHeight());
            YourBarMateOrderImportInsert.this.active.setSize(YourBarMateOrderImportInsert.this.active.getPreferredSize());
            // Leaves a double gap of 20 px after the active box, setting it apart from the
            // settings it switches. The other widgets are 10 px apart, each placed just below the
            // one before.
            YourBarMateOrderImportInsert.this.defaultFlightName.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.active.getY() + YourBarMateOrderImportInsert.this.active.getHeight() + (border * 2));
            // Width is fixed at 300 px, whatever the panel's width, so on a narrow panel the
            // column can be cut off.
            YourBarMateOrderImportInsert.this.defaultFlightName.setSize(300, (int) YourBarMateOrderImportInsert.this.defaultFlightName.getPreferredSize()
                    .getHeight());
            YourBarMateOrderImportInsert.this.customer.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.defaultFlightName.getY() + YourBarMateOrderImportInsert.this.defaultFlightName.getHeight() + border);
            YourBarMateOrderImportInsert.this.customer.setSize(300, (int) YourBarMateOrderImportInsert.this.customer.getPreferredSize().getHeight());
            YourBarMateOrderImportInsert.this.stowingList.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.customer.getY() + YourBarMateOrderImportInsert.this.customer.getHeight() + border);
            YourBarMateOrderImportInsert.this.stowingList.setSize(300, (int) YourBarMateOrderImportInsert.this.stowingList.getPreferredSize().getHeight());
            YourBarMateOrderImportInsert.this.processIncompleteFlights.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.stowingList.getY() + YourBarMateOrderImportInsert.this.stowingList.getHeight() + border);
            YourBarMateOrderImportInsert.this.processIncompleteFlights.setSize(300, (int) YourBarMateOrderImportInsert.this.processIncompleteFlights
                    .getPreferredSize().getHeight());
            YourBarMateOrderImportInsert.this.sendNotificationForIncompleteFlights.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.processIncompleteFlights.getY()
                            + YourBarMateOrderImportInsert.this.processIncompleteFlights.getHeight() + border);
            YourBarMateOrderImportInsert.this.sendNotificationForIncompleteFlights.setSize(300,
                    (int) YourBarMateOrderImportInsert.this.sendNotificationForIncompleteFlights.getPreferredSize().getHeight());
            YourBarMateOrderImportInsert.this.sendNotificationForCompleteFlights.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.sendNotificationForIncompleteFlights.getY()
                            + YourBarMateOrderImportInsert.this.sendNotificationForIncompleteFlights.getHeight() + border);
            YourBarMateOrderImportInsert.this.sendNotificationForCompleteFlights.setSize(300,
                    (int) YourBarMateOrderImportInsert.this.sendNotificationForCompleteFlights.getPreferredSize().getHeight());

            // Both address fields follow the check boxes, keeping the same 10 px gap and 300 px
            // width.
            YourBarMateOrderImportInsert.this.notificationAddressesWarnings.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.sendNotificationForCompleteFlights.getY()
                            + YourBarMateOrderImportInsert.this.sendNotificationForCompleteFlights.getHeight() + border);
            YourBarMateOrderImportInsert.this.notificationAddressesWarnings.setSize(300,
                    (int) YourBarMateOrderImportInsert.this.notificationAddressesWarnings.getPreferredSize().getHeight());
            YourBarMateOrderImportInsert.this.notificationAddressesSuccess.setLocation(YourBarMateOrderImportInsert.this.active.getX(),
                    YourBarMateOrderImportInsert.this.notificationAddressesWarnings.getY()
                            + YourBarMateOrderImportInsert.this.notificationAddressesWarnings.getHeight() + border);
            YourBarMateOrderImportInsert.this.notificationAddressesSuccess.setSize(300, (int) YourBarMateOrderImportInsert.this.notificationAddressesSuccess
                    .getPreferredSize().getHeight());

            // Pinned to the bottom, not to the column: with a 600 px high panel and a 30 px button
            // the button sits at y = 600 - (10 + 30) = 560. A panel too short for the column lets
            // the button overlap the lowest fields.
            YourBarMateOrderImportInsert.this.saveButton.setLocation(border,
                    (int) (parent.getHeight() - (border + YourBarMateOrderImportInsert.this.saveButton.getPreferredSize().getHeight())));
            YourBarMateOrderImportInsert.this.saveButton.setSize(YourBarMateOrderImportInsert.this.saveButton.getPreferredSize());
        }

        /**
         * A zero preferred size, as in the other two layouts; the outer Layout alone sets this
         * panel's size.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

}
