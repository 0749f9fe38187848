/*
 * Edits which kinds of changed objects get logged by binding ten labelled checkboxes to fields of
 * the log-settings object inside the system settings. loadData fetches the settings uncached
 * through ThreadSafeLoader. remoteObjectLoaded passes the result to setNode during the LOAD state,
 * which creates the log-settings object when it is absent and binds each checkbox to its child
 * node. saveIt commits those edits, sends the settings to the system-settings service and puts the
 * returned settings back into the same node. insertElements must run before the checkboxes exist,
 * and the isInserted flag guards every method that touches them.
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.LogSettingsForChangedObjectComplete;
import ch.selsalia.pegasus.server.core.dtos.util.LogSettingsForChangedObjectComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Both listener interfaces are implemented with empty bodies; the checkboxes react through their
 * own anonymous listeners created in insertElements.
 */
public class LogSettingsForChangedObjectsConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    /**
     * The serialVersionUID of the class
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds all ten checkboxes in its viewport, which is laid out by Layout, while Layout2 sizes
     * this pane to fill the panel.
     */
    private ScrollableBackground scrollPane;

    /**
     * Set by setNode, even before the checkboxes exist, and used by saveIt to commit, send and
     * refresh the settings; getNode returns it and it is null until the first load reaches
     * setNode.
     */
    private Node<SystemSettingsComplete> node;

    /**
     * Each of the ten TitledItem fields wraps a CheckBox with its label to the east; it is created
     * in insertElements, bound to one child of the log settings in setNode and set to null in
     * kill.
     */
    private TitledItem<CheckBox> logUpdateArticle;

    private TitledItem<CheckBox> logUpdateMealPlanTemplate;

    private TitledItem<CheckBox> logUpdateProduct;

    private TitledItem<CheckBox> logUpdateProductCatalog;

    private TitledItem<CheckBox> logUpdateStowinglistTemplate;

    private TitledItem<CheckBox> logUpdateRecipe;

    private TitledItem<CheckBox> logUpdateSpecialMealOrder;

    private TitledItem<CheckBox> logUpdateAlaCarteMealOrder;

    private TitledItem<CheckBox> logUpdateAdditionalOrder;

    private TitledItem<CheckBox> logUpdateHandlingCost;

    /**
     * Layout2 is installed before insertElements builds the scroll pane; its isInserted check
     * keeps it from touching the pane until then.
     */
    public LogSettingsForChangedObjectsConfig(final AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        // Each checkbox gets a listener that calls setEnabled(isEnabled()) on this panel, so a
        // click re-applies the panel's current enabled state to all ten items; the same pattern
        // repeats for every checkbox below.
        this.logUpdateArticle = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateArticleActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateArticle.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateMealPlanTemplate = new TitledItem<CheckBox>(new CheckBox(),
                Words.LogUpdateMealplantemplateActive, TitledItem.TitledItemOrientation.EAST);
        this.logUpdateMealPlanTemplate.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateProduct = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateProductActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateProduct.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateProductCatalog = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateProductcatalogActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateProductCatalog.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateStowinglistTemplate = new TitledItem<CheckBox>(new CheckBox(),
                Words.LogUpdateStowinglisttemplateActive, TitledItem.TitledItemOrientation.EAST);
        this.logUpdateStowinglistTemplate.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateRecipe = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateRecipeActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateRecipe.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateSpecialMealOrder = new TitledItem<CheckBox>(new CheckBox(),
                Words.LogUpdateSpecialMealOrderActive, TitledItem.TitledItemOrientation.EAST);
        this.logUpdateSpecialMealOrder.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateAlaCarteMealOrder = new TitledItem<CheckBox>(new CheckBox(),
                Words.LogUpdateAlaCarteMealOrderActive, TitledItem.TitledItemOrientation.EAST);
        this.logUpdateAlaCarteMealOrder.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateAdditionalOrder = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateAdditionalOrderActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateAdditionalOrder.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        this.logUpdateHandlingCost = new TitledItem<CheckBox>(new CheckBox(), Words.LogUpdateHandlingCostActive,
                TitledItem.TitledItemOrientation.EAST);
        this.logUpdateHandlingCost.getElement().addButtonListener(new ButtonListener() {

            @Override
            public void buttonPressed(final Button sourceButton, final int index, final int modifier) {
                setEnabled(isEnabled());
            }
        });

        // Layout positions the items by field, not by the order of these add calls, so reordering
        // the adds does not move them on screen.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.logUpdateArticle);
        this.scrollPane.getViewPort().add(this.logUpdateMealPlanTemplate);
        this.scrollPane.getViewPort().add(this.logUpdateProduct);
        this.scrollPane.getViewPort().add(this.logUpdateProductCatalog);
        this.scrollPane.getViewPort().add(this.logUpdateStowinglistTemplate);
        this.scrollPane.getViewPort().add(this.logUpdateRecipe);
        this.scrollPane.getViewPort().add(this.logUpdateSpecialMealOrder);
        this.scrollPane.getViewPort().add(this.logUpdateAlaCarteMealOrder);
        this.scrollPane.getViewPort().add(this.logUpdateAdditionalOrder);
        this.scrollPane.getViewPort().add(this.logUpdateHandlingCost);
        // Only the scroll pane is a direct child of this panel; Layout2 gives it almost the full
        // panel size.
        add(this.scrollPane);
        // Set last, so every isInserted guard sees the scroll pane and all ten checkboxes already
        // created.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return Words.Settings;
    }

    @Override
    public Node getNode() {
        // Raw Node type; null until the first load result has passed through setNode.
        return this.node;
    }

    @Override
    public void kill() {
        // A second call returns here, so the checkboxes are killed at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
        // Kill is forwarded only when insertElements ran, because before that the fields are null;
        // the fields are set to null in both cases.
        if (this.isInserted) {
            this.logUpdateArticle.kill();
            this.logUpdateMealPlanTemplate.kill();
            this.logUpdateProduct.kill();
            this.logUpdateProductCatalog.kill();
            this.logUpdateStowinglistTemplate.kill();
            this.logUpdateRecipe.kill();
            this.logUpdateSpecialMealOrder.kill();
            this.logUpdateAlaCarteMealOrder.kill();
            this.logUpdateAdditionalOrder.kill();
            this.logUpdateHandlingCost.kill();
        }
        this.logUpdateArticle = null;
        this.logUpdateMealPlanTemplate = null;
        this.logUpdateProduct = null;
        this.logUpdateProductCatalog = null;
        this.logUpdateStowinglistTemplate = null;
        this.logUpdateRecipe = null;
        this.logUpdateSpecialMealOrder = null;
        this.logUpdateAlaCarteMealOrder = null;
        this.logUpdateAdditionalOrder = null;
        this.logUpdateHandlingCost = null;

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // The panel itself is always updated, the checkboxes only after insertElements. setNode
        // calls this with true, and each checkbox listener calls it with the current state.
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.logUpdateArticle.setEnabled(isEnabled);
            this.logUpdateMealPlanTemplate.setEnabled(isEnabled);
            this.logUpdateProduct.setEnabled(isEnabled);
            this.logUpdateProductCatalog.setEnabled(isEnabled);
            this.logUpdateStowinglistTemplate.setEnabled(isEnabled);
            this.logUpdateRecipe.setEnabled(isEnabled);
            this.logUpdateSpecialMealOrder.setEnabled(isEnabled);
            this.logUpdateAlaCarteMealOrder.setEnabled(isEnabled);
            this.logUpdateAdditionalOrder.setEnabled(isEnabled);
            this.logUpdateHandlingCost.setEnabled(isEnabled);
        }
    }

    /**
     * Returns null, not an empty list, while the checkboxes do not yet exist. All ten
     * checkboxes are put into the focus list.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (this.isInserted) {
            final List<Component> focusList = new ArrayList<Component>();
            // The list order follows the on-screen stacking order, from article down to handling
            // cost.
            CheckedListAdder.addToList(focusList, this.logUpdateArticle);
            CheckedListAdder.addToList(focusList, this.logUpdateMealPlanTemplate);
            CheckedListAdder.addToList(focusList, this.logUpdateProduct);
            CheckedListAdder.addToList(focusList, this.logUpdateProductCatalog);
            CheckedListAdder.addToList(focusList, this.logUpdateStowinglistTemplate);
            CheckedListAdder.addToList(focusList, this.logUpdateRecipe);
            CheckedListAdder.addToList(focusList, this.logUpdateSpecialMealOrder);
            CheckedListAdder.addToList(focusList, this.logUpdateAlaCarteMealOrder);
            CheckedListAdder.addToList(focusList, this.logUpdateAdditionalOrder);
            CheckedListAdder.addToList(focusList, this.logUpdateHandlingCost);
            return focusList;
        }
        return null;
    }

    /**
     * Left empty: this panel keeps no reference to the visible container.
     */
    @Override
    public void setVisibleContainer(final VisibleContainer pane) {

    }

    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the first checkbox of the stack; before insertElements the call does
        // nothing.
        if (this.isInserted) {
            this.logUpdateArticle.requestFocusInWindowNow();
        }
    }

    @Override
    public void saveIt() {
        // super.saveIt runs before the save task is built and handed to ThreadSafeLoader with this
        // panel as invoker.
        super.saveIt();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is committed for the log-settings type before the settings object is
                // read, so the settings sent to the service are read after that commit.
                LogSettingsForChangedObjectsConfig.this.node.commitThis(LogSettingsForChangedObjectComplete.class);
                SystemSettingsComplete settings = LogSettingsForChangedObjectsConfig.this.node
                        .getValue(SystemSettingsComplete.class);
                // The settings from updateSystemSettings(...).getValue() replace the local object
                // and are what goes back into the node.
                settings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).updateSystemSettings(settings).getValue();
                // Old values are removed before the returned settings go in at index 0, and then
                // updateNode runs; the checkboxes stay bound to children of this same node object.
                LogSettingsForChangedObjectsConfig.this.node.removeExistingValues();
                LogSettingsForChangedObjectsConfig.this.node.setValue(settings, 0);
                LogSettingsForChangedObjectsConfig.this.node.updateNode();
                // The task yields no node, because the node has already been refreshed in place
                // above.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return LogSettingsForChangedObjectsConfig.this;
            }

            @Override
            public long getID() {
                // Both background tasks in this panel report 0 as their id.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadData() {
        super.loadData();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The loading-state text is a fixed English string, not a Words entry.
                LogSettingsForChangedObjectsConfig.this.changeLoadingState("Load 1/1 Modules");
                // The uncached settings node is the task's result.
                return ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return LogSettingsForChangedObjectsConfig.this;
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
        // Only results that arrive in the LOAD state become the new node; in any other state only
        // super.remoteObjectLoaded sees the result.
        if (this.currentState == LoadingState.LOAD) {
            // Unchecked cast: the result is taken to hold SystemSettingsComplete, as returned by
            // getSettingsUnCached.
            setNode((Node<SystemSettingsComplete>) node);
        }
    }

    @SuppressWarnings("unchecked")
    private void setNode(final Node<SystemSettingsComplete> node) {
        // The node is stored before the isInserted check, so a load that finishes before
        // insertElements still sets getNode and the save target, but leaves the checkboxes unbound
        // and disabled.
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        LogSettingsForChangedObjectComplete logSettings = null;
        final SystemSettingsComplete systemSettings = node.getValue();
        // When the settings carry no log-settings object, a new one with a fresh client id is
        // attached and updateNode runs, so the getChildNamed paths below resolve against an
        // existing parent object.
        if (systemSettings.getLogSettings() == null) {
            logSettings = new LogSettingsForChangedObjectComplete();
            logSettings.setClientOId(ADTO.getNextId());
            systemSettings.setLogSettings(logSettings);
            node.updateNode();
        }
        // Each checkbox is bound to the child path logSettings followed by its field. The
        // stowing-list checkbox uses the metamodel field spelled logUpdateStowingListTemplate,
        // which differs from its own field name.
        this.logUpdateArticle.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateArticle));
        this.logUpdateMealPlanTemplate.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateMealPlanTemplate));
        this.logUpdateProduct.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateProduct));
        this.logUpdateProductCatalog.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateProductCatalog));
        this.logUpdateStowinglistTemplate.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateStowingListTemplate));
        this.logUpdateRecipe.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateRecipe));
        this.logUpdateSpecialMealOrder.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateSpecialMealOrder));
        this.logUpdateAlaCarteMealOrder.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateAlaCarteMealOrder));
        this.logUpdateAdditionalOrder.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateAdditionalOrder));
        this.logUpdateHandlingCost.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.logSettings,
                        LogSettingsForChangedObjectComplete_.logUpdateHandlingCost));
        // Enables the panel and all ten checkboxes once every binding is in place.
        setEnabled(true);
    }

    /**
     * Empty: checkbox clicks go through the anonymous listeners set in insertElements, not through
     * this method.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
    }

    /**
     * Empty: nothing happens when a pop-up closes.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
    }

    /**
     * Stacks the ten checkboxes in one column at their preferred sizes inside the scroll pane's
     * viewport.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is a 10 px top border plus each item's height and a 10 px gap; with
            // ten items 20 px high that is 10 + 10 × (20 + 10) = 310. Width is always 0, and
            // before insertElements the height is just 10.
            final int border = 10;
            int h = border;
            if (LogSettingsForChangedObjectsConfig.this.isInserted) {
                // h is an int, so each += of a double height is narrowed by the compound
                // assignment; heights are summed in the same order in which layoutContainer stacks
                // them.
                h += LogSettingsForChangedObjectsConfig.this.logUpdateArticle.getPreferredSize().getHeight() + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate.getPreferredSize().getHeight()
                        + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateProduct.getPreferredSize().getHeight() + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.getPreferredSize().getHeight()
                        + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.getPreferredSize()
                        .getHeight() + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.getPreferredSize().getHeight() + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.getPreferredSize().getHeight()
                        + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder.getPreferredSize().getHeight()
                        + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.getPreferredSize().getHeight()
                        + border;
                h += LogSettingsForChangedObjectsConfig.this.logUpdateHandlingCost.getPreferredSize().getHeight()
                        + border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int w = parent.getWidth() - 40;
            final int border = 10;

            w = w / 2;
            if (LogSettingsForChangedObjectsConfig.this.isInserted) {
                // The first item sits at x 10 and y 20 (twice the border), and each following item
                // takes the previous one's x and its y plus height plus 10. With 20 px items the y
                // values run 20, 50, 80 up to 290, so the last item ends at 310.
                LogSettingsForChangedObjectsConfig.this.logUpdateArticle.setLocation(border, border * 2);
                // Each item gets exactly its preferred size, so the container width does not
                // change the checkboxes.
                LogSettingsForChangedObjectsConfig.this.logUpdateArticle
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateArticle.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate
                        .setLocation(LogSettingsForChangedObjectsConfig.this.logUpdateArticle.getX(),
                                LogSettingsForChangedObjectsConfig.this.logUpdateArticle.getY()
                                        + LogSettingsForChangedObjectsConfig.this.logUpdateArticle.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateProduct.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateMealPlanTemplate.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateProduct
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateProduct.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateProduct.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateProduct.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateProduct.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateProductCatalog.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateStowinglistTemplate.getHeight()
                                + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateRecipe
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateRecipe.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder
                        .setLocation(LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.getX(),
                                LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.getY()
                                        + LogSettingsForChangedObjectsConfig.this.logUpdateSpecialMealOrder.getHeight()
                                        + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateAlaCarteMealOrder.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.getPreferredSize());
                LogSettingsForChangedObjectsConfig.this.logUpdateHandlingCost.setLocation(
                        LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.getX(),
                        LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.getY()
                                + LogSettingsForChangedObjectsConfig.this.logUpdateAdditionalOrder.getHeight() + border);
                LogSettingsForChangedObjectsConfig.this.logUpdateHandlingCost
                        .setSize(LogSettingsForChangedObjectsConfig.this.logUpdateHandlingCost.getPreferredSize());
            }
        }

    }

    /**
     * Lays out this panel itself: the animation first, then the scroll pane.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred size is always 0 × 0, whatever the content.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // layoutAnimation runs on every layout pass, including passes before insertElements.
            LogSettingsForChangedObjectsConfig.this.layoutAnimation(parent);
            if (LogSettingsForChangedObjectsConfig.this.isInserted) {
                // The scroll pane is inset 1 px on every side: in a 400 × 300 panel it sits at (1,
                // 1) with size 398 × 298.
                LogSettingsForChangedObjectsConfig.this.scrollPane.setLocation(1, 1);
                LogSettingsForChangedObjectsConfig.this.scrollPane.setSize(parent.getWidth() - 2,
                        parent.getHeight() - 2);
            }
        }

    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        // Always returns a new empty list, so this panel never reports validation problems.
        return new ArrayList<ScreenValidationObject>();
    }

}
