/*
 * Edits the knife tracking settings with two check boxes, one for tracking active and one for
 * supervisor required. loadData fetches the settings on a background loader and wraps the DTO in a
 * node. remoteObjectLoaded binds that node through setNode while the panel is in the LOAD state.
 * saveIt commits the boxes' edits, sends the settings with updateSettings and swaps in the
 * server's returned copy. Layout2 fits the scroll pane to the panel, and Layout stacks the two
 * boxes in its viewport.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeTrackingSettingsComplete_;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsKnifeTrackingConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * The settings tree bound to the check boxes. saveIt dereferences it, so a load must have
     * finished before a save.
     */
    private Node<KnifeTrackingSettingsComplete> node;

    private TitledItem<CheckBox> trackingActive;

    private TitledItem<CheckBox> superVisorRequired;

    /**
     * Only the scroll pane layout is set here; the check boxes are created in insertElements.
     */
    public SettingsKnifeTrackingConfig(final AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        // isInserted is set last, because kill, the layouts, focus and setNode all skip the
        // widgets until it is true.
        this.scrollPane = new ScrollableBackground(false);
        // The labels are fixed English strings placed east of each box.
        this.trackingActive = new TitledItem<CheckBox>(new CheckBox(), "Tracking Active", TitledItem.TitledItemOrientation.EAST);
        this.superVisorRequired = new TitledItem<CheckBox>(new CheckBox(), "Supervisor Required", TitledItem.TitledItemOrientation.EAST);

        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.trackingActive);
        this.scrollPane.getViewPort().add(this.superVisorRequired);

        add(this.scrollPane);
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return "Settings Knife Tracking";
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void kill() {
        // A repeated call returns at once. The boxes are killed only if they were created, and
        // their references are cleared in every case.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.isInserted) {
            this.superVisorRequired.kill();
            this.trackingActive.kill();
        }
        this.superVisorRequired = null;
        this.trackingActive = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // This dereferences both boxes, so it needs insertElements to have run. setNode calls it
        // after binding.
        super.setEnabled(isEnabled);
        this.trackingActive.setEnabled(isEnabled);
        this.superVisorRequired.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // There is no validation: the result is always an empty list.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Before insertion this returns null; after it, the two boxes are listed in visual order.
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.trackingActive);
            CheckedListAdder.addToList(focusList, this.superVisorRequired);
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
        this.trackingActive.requestFocusInWindowNow();
    }

    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Pending edits are committed into the KnifeTrackingSettingsComplete value before
                // it is read and sent.
                SettingsKnifeTrackingConfig.this.node.commitThis(KnifeTrackingSettingsComplete.class);
                KnifeTrackingSettingsComplete s = SettingsKnifeTrackingConfig.this.node
                        .getValue(KnifeTrackingSettingsComplete.class);
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(s).getValue();
                // The server's returned settings replace the node's values at index 0, and
                // updateNode pushes them to the bound boxes.
                SettingsKnifeTrackingConfig.this.node.removeExistingValues();
                SettingsKnifeTrackingConfig.this.node.setValue(s, 0);
                SettingsKnifeTrackingConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsKnifeTrackingConfig.this;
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
                SettingsKnifeTrackingConfig.this.changeLoadingState("Load 1/1 Modules");
                // The fetched DTO is wrapped into a node tree with getNode4DTO, so each box can
                // bind to a child by field.
                KnifeTrackingSettingsComplete value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getKnifeTrackingSettings().getValue();
                return INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsKnifeTrackingConfig.this;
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
        // Only a node that arrives in the LOAD state is bound. The cast relies on loadData having
        // built a KnifeTrackingSettingsComplete node.
        if (this.currentState == LoadingState.LOAD) {
            setNode((Node<KnifeTrackingSettingsComplete>) node);
        }
    }

    private void setNode(final Node<KnifeTrackingSettingsComplete> node) {
        // The node is kept even before insertion, but the boxes are bound only once they exist.
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        // Each box binds to the child node of its own field, so toggling a box edits the tree that
        // saveIt commits.
        this.trackingActive.getElement().setNode(node.getChildNamed(KnifeTrackingSettingsComplete_.trackingActive));
        this.superVisorRequired.getElement().setNode(node.getChildNamed(KnifeTrackingSettingsComplete_.superVisorRequired));

        setEnabled(true);
    }

    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutAnimation runs on every pass, before the isInserted check. After that, the
            // scroll pane fills the panel less a 1 px margin.
            SettingsKnifeTrackingConfig.this.layoutAnimation(parent);
            if (!SettingsKnifeTrackingConfig.this.isInserted) {
                return;
            }
            SettingsKnifeTrackingConfig.this.scrollPane.setLocation(1, 1);
            SettingsKnifeTrackingConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The height is 10 + (first box + 10) + (second box + 10). Two 24 px boxes give 78.
            int border = 10;
            int h = border;
            if (!SettingsKnifeTrackingConfig.this.isInserted) {
                return new Dimension(0, h);
            }
            h += SettingsKnifeTrackingConfig.this.trackingActive.getPreferredSize().getHeight() + border;
            h += SettingsKnifeTrackingConfig.this.superVisorRequired.getPreferredSize().getHeight() + border;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {

            // The first box sits at x 10, y 20, and the second 10 px below it, both at their
            // preferred size. With 24 px boxes they land at y 20 and y 54, ending at the 78 px
            // preferred height.
            int border = 10;
            if (!SettingsKnifeTrackingConfig.this.isInserted) {
                return;
            }
            SettingsKnifeTrackingConfig.this.trackingActive.setLocation(border, border * 2);
            SettingsKnifeTrackingConfig.this.trackingActive.setSize(SettingsKnifeTrackingConfig.this.trackingActive
                    .getPreferredSize());

            SettingsKnifeTrackingConfig.this.superVisorRequired.setLocation(border,
                    SettingsKnifeTrackingConfig.this.trackingActive.getY() + SettingsKnifeTrackingConfig.this.trackingActive.getHeight() + border);
            SettingsKnifeTrackingConfig.this.superVisorRequired.setSize(SettingsKnifeTrackingConfig.this.superVisorRequired.getPreferredSize());
        }
    }

}
