/*
 * Edits the single BeeKeeperSettingsComplete record through a panel with an "active" checkbox and
 * endpoint, bearer token and error notification fields inside a scroll pane. loadData fetches the
 * settings from BeeKeeperServiceManager on a ThreadSafeLoader and wraps them in a Node.
 * remoteObjectLoaded hands that node to setNode, which fills in missing values and binds each
 * field to a child node. saveIt commits the node, sends its value to updateBeeKeeperSettings and
 * replaces the node's content with the result. The field widgets exist only after insertElements
 * sets isInserted, and setEnabled, the focus methods, setNode and the inner Layout check that flag
 * before touching them.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.textfield.PasswordTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.BeeKeeperServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.BeeKeeperSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BeeKeeperSettingsConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    private TitledItem<CheckBox> active;

    private TitledItem<TextField> restEndpoint;

    private TitledItem<PasswordTextField> bearerToken;

    private TitledItem<TextField> errorNotification;

    private ScrollableBackground scrollPane;

    private Node<BeeKeeperSettingsComplete> node;

    /**
     * Layout2 on the outer panel only stretches the scroll pane to fill it; the fields themselves
     * are placed by Layout inside the viewport.
     */
    public BeeKeeperSettingsConfig(final AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        // Layout stacks the four fields added below in the order active, endpoint, token,
        // notification.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.active = new TitledItem<CheckBox>(new CheckBox(), Words.Active, TitledItem.TitledItemOrientation.EAST);
        this.restEndpoint = new TitledItem<TextField>(new TextField(), Words.RestEndpoint, TitledItem.TitledItemOrientation.NORTH);
        this.bearerToken = new TitledItem<PasswordTextField>(new PasswordTextField(), Words.BearerToken,
                TitledItem.TitledItemOrientation.NORTH);
        this.errorNotification = new TitledItem<TextField>(new TextField(), Words.Error + " " + Words.Notification,
                TitledItem.TitledItemOrientation.NORTH);

        // toggling "active" re-evaluates which fields are editable
        this.active.getElement().addButtonListener((source, x, y) -> {
            // Reapplying the panel's current enabled state makes setEnabled read the checkbox's
            // new value, so checking or unchecking it enables or disables the three dependent
            // fields at once.
            setEnabled(isEnabled());
        });

        this.scrollPane.getViewPort().add(this.active);
        this.scrollPane.getViewPort().add(this.restEndpoint);
        this.scrollPane.getViewPort().add(this.bearerToken);
        this.scrollPane.getViewPort().add(this.errorNotification);

        add(this.scrollPane);
        // The flag is set only after every field has been built and added, so code guarded by
        // isInserted never meets a null field here.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return Words.BeeKeeperSettings;
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            // The checkbox itself follows the requested state, while the other fields also need it
            // checked; setEnabled(true) with the box unchecked leaves endpoint, token and
            // notification disabled. Before insertion only the panel itself changes.
            boolean enabled = isEnabled;
            enabled = enabled && this.active.getElement().isChecked();
            this.active.setEnabled(isEnabled);
            this.restEndpoint.setEnabled(enabled);
            this.bearerToken.setEnabled(enabled);
            this.errorNotification.setEnabled(enabled);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertion the list stays empty; afterwards focus moves from the checkbox down
        // through the fields in screen order.
        List<Component> focusList = new ArrayList<Component>();

        if (this.isInserted) {
            CheckedListAdder.addToList(focusList, this.active);
            CheckedListAdder.addToList(focusList, this.restEndpoint);
            CheckedListAdder.addToList(focusList, this.bearerToken);
            CheckedListAdder.addToList(focusList, this.errorNotification);
        }
        return focusList;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            this.active.requestFocusInWindowNow();
        }
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // The list is always empty, so this panel never reports a validation problem.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void saveIt() {
        // The server round trip runs inside ThreadSafeLoader with this panel as its RemoteLoader
        // invoker.
        super.saveIt();
        ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Committing first writes the edited field values into the DTO, so getValue below
                // reads what the user typed and not the last loaded state.
                BeeKeeperSettingsConfig.this.node.commit(BeeKeeperSettingsComplete.class);
                BeeKeeperSettingsComplete settings = BeeKeeperSettingsConfig.this.node
                        .getValue(BeeKeeperSettingsComplete.class);

                settings = ServiceManagerRegistry
                        .getService(BeeKeeperServiceManager.class).updateBeeKeeperSettings(settings).getValue();

                // Old values are removed before the server's returned copy is stored at index 0,
                // so the node holds only the saved version; updateNode then refreshes the bound
                // fields.
                BeeKeeperSettingsConfig.this.node.removeExistingValues();
                BeeKeeperSettingsConfig.this.node.setValue(settings, 0);
                BeeKeeperSettingsConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return BeeKeeperSettingsConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();

        ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Status text shown while the single settings request is running.
                BeeKeeperSettingsConfig.this.changeLoadingState("Load 1/1 Modules");
                BeeKeeperSettingsComplete settings = ServiceManagerRegistry
                        .getService(BeeKeeperServiceManager.class).getBeeKeeperSettings().getValue();
                // The loaded DTO is wrapped in a fresh node that later reaches remoteObjectLoaded.
                return INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return BeeKeeperSettingsConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        });

    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The node is adopted only while currentState is LOAD; in any other state only the
        // superclass handling runs.
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            setNode((Node<BeeKeeperSettingsComplete>) node);
        }
    }

    private void setNode(final Node<BeeKeeperSettingsComplete> node) {
        // The node is stored even before insertion, but fields are bound only once they exist.
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        BeeKeeperSettingsComplete beeKeeperSettings = node.getValue();
        // With no stored settings, a new DTO gets a fresh client id and an empty encrypted token
        // and becomes the node's value at index 0, so the fields have something to bind to.
        if (beeKeeperSettings == null) {
            beeKeeperSettings = new BeeKeeperSettingsComplete();
            beeKeeperSettings.setClientOId(ADTO.getNextId());
            beeKeeperSettings.setBearerToken(new EncryptedStringComplete());
            node.setValue(beeKeeperSettings, 0);
            node.updateNode();
        } else {
            // An existing record without a token gets an empty one, because the token field binds
            // through the nested path bearerToken then password and needs that object present.
            if (beeKeeperSettings.getBearerToken() == null) {
                beeKeeperSettings.setBearerToken(new EncryptedStringComplete());
                node.updateNode();
            }
        }
        this.active.getElement().setNode(node.getChildNamed(BeeKeeperSettingsComplete_.active));
        this.restEndpoint.getElement().setNode(node.getChildNamed(BeeKeeperSettingsComplete_.restEndpoint));
        // Binds the password field to the password inside the EncryptedStringComplete rather than
        // to the token object itself.
        this.bearerToken.getElement().setNode(node.getChildNamed(new DtoField[] { BeeKeeperSettingsComplete_.bearerToken, EncryptedStringComplete_.password }));
        this.errorNotification.getElement().setNode(node.getChildNamed(BeeKeeperSettingsComplete_.errorNotification));
        // Enabling after binding lets setEnabled apply the loaded checkbox value to the dependent
        // fields.
        setEnabled(true);

    }

    @Override
    public void kill() {
        // Repeated calls return early; the first call runs the superclass teardown and drops every
        // field, the scroll pane and the node.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.active = null;
        this.restEndpoint = null;
        this.bearerToken = null;
        this.errorNotification = null;
        this.scrollPane = null;
        this.node = null;
    }

    /**
     * Single column with a 10-pixel gap above each item and at the top. With item heights 20, 40,
     * 40 and 40 the preferred height is 10 + 30 + 50 + 50 + 50 = 190, and the reported width is
     * always 0.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            int border = 10;
            int h = border;
            if (BeeKeeperSettingsConfig.this.isInserted) {
                h += border + BeeKeeperSettingsConfig.this.active.getPreferredSize().height;
                h += border + BeeKeeperSettingsConfig.this.restEndpoint.getPreferredSize().height;
                h += border + BeeKeeperSettingsConfig.this.bearerToken.getPreferredSize().height;
                h += border + BeeKeeperSettingsConfig.this.errorNotification.getPreferredSize().height;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (!BeeKeeperSettingsConfig.this.isInserted) {
                return;
            }
            int border = 10;
            // Text fields stretch to the parent width minus a border on each side, so a 400-pixel
            // parent gives 380; the checkbox keeps its preferred size.
            int width = parent.getWidth() - 2 * border;

            int y = border;
            BeeKeeperSettingsConfig.this.active.setLocation(border, y);
            BeeKeeperSettingsConfig.this.active.setSize(BeeKeeperSettingsConfig.this.active.getPreferredSize());

            // getHeight is read after setSize, so each step advances by the item's height plus the
            // gap; with the heights above the items start at y 10, 40, 90 and 140, and the last
            // ends at 180, leaving the 10-pixel bottom margin of the preferred 190.
            y += BeeKeeperSettingsConfig.this.active.getHeight() + border;
            BeeKeeperSettingsConfig.this.restEndpoint.setLocation(border, y);
            BeeKeeperSettingsConfig.this.restEndpoint.setSize(width, BeeKeeperSettingsConfig.this.restEndpoint.getPreferredSize().height);

            y += BeeKeeperSettingsConfig.this.restEndpoint.getHeight() + border;
            BeeKeeperSettingsConfig.this.bearerToken.setLocation(border, y);
            BeeKeeperSettingsConfig.this.bearerToken.setSize(width, BeeKeeperSettingsConfig.this.bearerToken.getPreferredSize().height);

            y += BeeKeeperSettingsConfig.this.bearerToken.getHeight() + border;
            BeeKeeperSettingsConfig.this.errorNotification.setLocation(border, y);
            BeeKeeperSettingsConfig.this.errorNotification.setSize(width,
                    BeeKeeperSettingsConfig.this.errorNotification.getPreferredSize().height);

        }
    }

    /**
     * Preferred size is 0 by 0; layoutContainer sizes the scroll pane to the whole panel, which is
     * skipped while scrollPane is null before insertElements or after kill, and layoutAnimation
     * runs in both cases.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (BeeKeeperSettingsConfig.this.scrollPane != null) {
                BeeKeeperSettingsConfig.this.scrollPane.setLocation(0, 0);
                BeeKeeperSettingsConfig.this.scrollPane.setSize(parent.getSize());

            }
            layoutAnimation(parent);
        }

    }

}
