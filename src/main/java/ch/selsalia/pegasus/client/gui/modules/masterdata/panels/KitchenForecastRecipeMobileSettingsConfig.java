/*
 * Builds an editor panel for the single kitchen forecast recipe mobile settings record: three
 * combo boxes and ten checkboxes stacked in a scroll pane. insertElements creates the fields, and
 * Layout places them inside the scroll pane's view port. loadData then runs on a ThreadSafeLoader:
 * it fetches flight categories and preparation groups, then the settings, and wraps them in a
 * node. remoteObjectLoaded hands that node to setNode, which binds every field to a child of it.
 * saveIt commits the node, sends the settings to the system settings service and puts the returned
 * settings back into the same node.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.KitchenForecastRecipeTypeEConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.KitchenForecastRecipeTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.system.KitchenForecastRecipeMobileSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.KitchenForecastRecipeMobileSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * isInserted, currentState, layoutAnimation, changeLoadingState and isKilled are not declared here
 * and come from the superclass chain. Methods that touch the fields check isInserted because the
 * fields are null until insertElements has run.
 */
public class KitchenForecastRecipeMobileSettingsConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Layout of the scroll pane's view port, stacking the setting fields vertically
     */
    private class Layout extends DefaultLayout {

        /**
         * Reports only a height, with zero width, built as a top border of 10 plus each item's
         * preferred height and a 10-pixel gap after it. For example, thirteen items each 20 pixels
         * high give 10 + 13 × 30 = 400. Before insertion it returns just 10.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // This border has to equal the one in layoutContainer, or the reported height would
            // not match where the items are actually placed.
            final int border = 10;
            int h = border;
            // The fields are still null before insertElements, so summing their sizes here would
            // throw.
            if (isInserted) {
                h += preparationGroup.getPreferredSize().height + border;
                h += flightCategory.getPreferredSize().height + border;
                h += type.getPreferredSize().height + border;
                h += useDefaultDepartmentIfNoneIsSet.getPreferredSize().height + border;
                h += useDefaultDepartmentForRecipeInRecipe.getPreferredSize().height + border;
                h += includeRegularProducts.getPreferredSize().height + border;
                h += includeAdditionals.getPreferredSize().height + border;
                h += includeAlaCarte.getPreferredSize().height + border;
                h += includeStandardsAndDeadHead.getPreferredSize().height + border;
                h += includeReserve.getPreferredSize().height + border;
                h += showPreparationGroupSelection.getPreferredSize().height + border;
                h += showIncludeAdditional.getPreferredSize().height + border;
                h += showIncludeAlaCarte.getPreferredSize().height + border;
            }
            return new Dimension(0, h);
        }

        /**
         * Places the items top to bottom at a fixed left border. Each item's y is the previous
         * item's y plus its height plus the border.
         */
        @Override
        public void layoutContainer(final Container parent) {
            // Nothing is laid out before insertion, because the child fields do not exist yet.
            if (!isInserted) {
                return;
            }
            final int border = 10;
            // The combo width is the parent width minus both borders, capped at 350. A 500-pixel
            // parent gives min(480, 350) = 350, and a 200-pixel parent gives 180. Only the three
            // combo items use this width; the checkbox items keep their preferred size.
            int width = Math.min(parent.getWidth() - 2 * border, 350);
            int y = border;

            preparationGroup.setLocation(border, y);
            preparationGroup.setSize(width, preparationGroup.getPreferredSize().height);
            // getHeight is read after setSize, so y advances by the height that was actually set.
            y += preparationGroup.getHeight() + border;

            flightCategory.setLocation(border, y);
            flightCategory.setSize(width, flightCategory.getPreferredSize().height);
            y += flightCategory.getHeight() + border;

            type.setLocation(border, y);
            type.setSize(width, type.getPreferredSize().height);
            y += type.getHeight() + border;

            useDefaultDepartmentIfNoneIsSet.setLocation(border, y);
            // The checkbox items get their full preferred size, so their labels are never cut to
            // the combo width.
            useDefaultDepartmentIfNoneIsSet.setSize(useDefaultDepartmentIfNoneIsSet.getPreferredSize());
            y += useDefaultDepartmentIfNoneIsSet.getHeight() + border;

            useDefaultDepartmentForRecipeInRecipe.setLocation(border, y);
            useDefaultDepartmentForRecipeInRecipe.setSize(useDefaultDepartmentForRecipeInRecipe.getPreferredSize());
            y += useDefaultDepartmentForRecipeInRecipe.getHeight() + border;

            includeRegularProducts.setLocation(border, y);
            includeRegularProducts.setSize(includeRegularProducts.getPreferredSize());
            y += includeRegularProducts.getHeight() + border;

            includeAdditionals.setLocation(border, y);
            includeAdditionals.setSize(includeAdditionals.getPreferredSize());
            y += includeAdditionals.getHeight() + border;

            includeAlaCarte.setLocation(border, y);
            includeAlaCarte.setSize(includeAlaCarte.getPreferredSize());
            y += includeAlaCarte.getHeight() + border;

            includeStandardsAndDeadHead.setLocation(border, y);
            includeStandardsAndDeadHead.setSize(includeStandardsAndDeadHead.getPreferredSize());
            y += includeStandardsAndDeadHead.getHeight() + border;

            includeReserve.setLocation(border, y);
            includeReserve.setSize(includeReserve.getPreferredSize());
            y += includeReserve.getHeight() + border;

            showPreparationGroupSelection.setLocation(border, y);
            showPreparationGroupSelection.setSize(showPreparationGroupSelection.getPreferredSize());
            y += showPreparationGroupSelection.getHeight() + border;

            showIncludeAdditional.setLocation(border, y);
            showIncludeAdditional.setSize(showIncludeAdditional.getPreferredSize());
            y += showIncludeAdditional.getHeight() + border;

            showIncludeAlaCarte.setLocation(border, y);
            // The last item does not advance y because nothing follows it. preferredLayoutSize
            // still counts a trailing border after it.
            showIncludeAlaCarte.setSize(showIncludeAlaCarte.getPreferredSize());
        }
    }

    /**
     * Layout for this data insert, filling it with the scroll pane
     */
    private class Layout2 extends DefaultLayout {

        /**
         * A zero preferred size means this panel asks for no space of its own and fills whatever
         * its parent gives it.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // scrollPane is null before insertElements and after kill, so the pane is sized only
            // while it exists.
            if (scrollPane != null) {
                scrollPane.setLocation(0, 0);
                scrollPane.setSize(parent.getSize());
            }

            // layoutAnimation runs on every layout pass, even when there is no scroll pane yet.
            layoutAnimation(parent);
        }
    }

    /**
     * Scroll pane containing the setting fields
     */
    private ScrollableBackground scrollPane;

    /**
     * The node of the edited settings
     */
    private Node<KitchenForecastRecipeMobileSettingsComplete> node;

    /**
     * Preparation group selection, showing "All" when none is chosen
     */
    private TitledItem<ComboBox> preparationGroup;

    /**
     * Flight category selection, showing "All" when none is chosen
     */
    private TitledItem<ComboBox> flightCategory;

    /**
     * Kitchen forecast recipe type selection
     */
    private TitledItem<ComboBox> type;

    /**
     * Each of these ten checkbox items has its label to the east. setNode binds each one to the
     * settings child with the same name.
     */
    private TitledItem<CheckBox> useDefaultDepartmentIfNoneIsSet;

    private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;

    private TitledItem<CheckBox> includeRegularProducts;

    private TitledItem<CheckBox> includeAdditionals;

    private TitledItem<CheckBox> includeAlaCarte;

    private TitledItem<CheckBox> includeStandardsAndDeadHead;

    private TitledItem<CheckBox> includeReserve;

    private TitledItem<CheckBox> showPreparationGroupSelection;

    private TitledItem<CheckBox> showIncludeAdditional;

    private TitledItem<CheckBox> showIncludeAlaCarte;

    /**
     * Only the outer layout is set here. The fields are created later in insertElements, so until
     * then every guarded method sees isInserted as false.
     */
    public KitchenForecastRecipeMobileSettingsConfig(final AbstractDataInsertModule parent) {
        super(parent);
        this.setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        // The view port uses Layout, which positions the fields explicitly. The order in which
        // they are added below therefore does not affect where they appear.
        this.scrollPane.getViewPort().setLayout(new Layout());

        // Only the preparation group and flight category combos get the trailing true argument and
        // the All choose text. The type combo gets neither.
        this.preparationGroup = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(PreparationGroupConverter.class), true), Words.PreparationGroup,
                TitledItemOrientation.NORTH);
        this.preparationGroup.getElement().setDefaultComboChooseText(Words.All);
        this.flightCategory = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(FlightCategoryConverter.class), true), Words.FlightCategory,
                TitledItemOrientation.NORTH);
        this.flightCategory.getElement().setDefaultComboChooseText(Words.All);
        this.type = new TitledItem<ComboBox>(new ComboBox(null, null,
                ConverterRegistry.getConverter(KitchenForecastRecipeTypeEConverter.class)), Words.Type,
                TitledItemOrientation.NORTH);

        this.useDefaultDepartmentIfNoneIsSet = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseDefaultDepartmentIfNoneIsSet, TitledItemOrientation.EAST);
        this.useDefaultDepartmentForRecipeInRecipe = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseDefaultDepartmentForRecipeInRecipe, TitledItemOrientation.EAST);
        this.includeRegularProducts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeRegularProducts,
                TitledItemOrientation.EAST);
        this.includeAdditionals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals,
                TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte,
                TitledItemOrientation.EAST);
        this.includeStandardsAndDeadHead = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandardAndDeadHead,
                TitledItemOrientation.EAST);
        this.includeReserve = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeReserve,
                TitledItemOrientation.EAST);
        // These three labels are literal strings rather than Words entries like the other labels.
        this.showPreparationGroupSelection = new TitledItem<CheckBox>(new CheckBox(), "Show Preparation Group Selection",
                TitledItemOrientation.EAST);
        this.showIncludeAdditional = new TitledItem<CheckBox>(new CheckBox(), "Show Include Additional",
                TitledItemOrientation.EAST);
        this.showIncludeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), "Show Include A la Carte",
                TitledItemOrientation.EAST);

        this.scrollPane.getViewPort().add(this.preparationGroup);
        this.scrollPane.getViewPort().add(this.flightCategory);
        this.scrollPane.getViewPort().add(this.type);
        this.scrollPane.getViewPort().add(this.useDefaultDepartmentIfNoneIsSet);
        this.scrollPane.getViewPort().add(this.useDefaultDepartmentForRecipeInRecipe);
        this.scrollPane.getViewPort().add(this.includeRegularProducts);
        this.scrollPane.getViewPort().add(this.includeAdditionals);
        this.scrollPane.getViewPort().add(this.includeAlaCarte);
        this.scrollPane.getViewPort().add(this.includeStandardsAndDeadHead);
        this.scrollPane.getViewPort().add(this.includeReserve);
        this.scrollPane.getViewPort().add(this.showPreparationGroupSelection);
        this.scrollPane.getViewPort().add(this.showIncludeAdditional);
        this.scrollPane.getViewPort().add(this.showIncludeAlaCarte);
        // Only the scroll pane is added to this panel itself. Layout2 sizes it to fill the panel.
        this.add(this.scrollPane);

        // The flag is set last, so any method guarded by isInserted only ever sees fully built
        // fields.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return Words.MobileRecipeForecastSettings;
    }

    /**
     * Returns null until remoteObjectLoaded has stored a node, and again after kill.
     */
    @Override
    public Node getNode() {
        return this.node;
    }

    /**
     * The superclass is updated first. The fields are switched only after insertion, since before
     * that they are null. setNode calls this with true once binding is finished.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.preparationGroup.setEnabled(isEnabled);
            this.flightCategory.setEnabled(isEnabled);
            this.type.setEnabled(isEnabled);
            this.useDefaultDepartmentIfNoneIsSet.setEnabled(isEnabled);
            this.useDefaultDepartmentForRecipeInRecipe.setEnabled(isEnabled);
            this.includeRegularProducts.setEnabled(isEnabled);
            this.includeAdditionals.setEnabled(isEnabled);
            this.includeAlaCarte.setEnabled(isEnabled);
            this.includeStandardsAndDeadHead.setEnabled(isEnabled);
            this.includeReserve.setEnabled(isEnabled);
            this.showPreparationGroupSelection.setEnabled(isEnabled);
            this.showIncludeAdditional.setEnabled(isEnabled);
            this.showIncludeAlaCarte.setEnabled(isEnabled);
        }
    }

    /**
     * Lists the items in the same top-to-bottom order that Layout uses. Before insertion the list
     * is empty.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        if (this.isInserted) {
            CheckedListAdder.addToList(focusList, this.preparationGroup);
            CheckedListAdder.addToList(focusList, this.flightCategory);
            CheckedListAdder.addToList(focusList, this.type);
            CheckedListAdder.addToList(focusList, this.useDefaultDepartmentIfNoneIsSet);
            CheckedListAdder.addToList(focusList, this.useDefaultDepartmentForRecipeInRecipe);
            CheckedListAdder.addToList(focusList, this.includeRegularProducts);
            CheckedListAdder.addToList(focusList, this.includeAdditionals);
            CheckedListAdder.addToList(focusList, this.includeAlaCarte);
            CheckedListAdder.addToList(focusList, this.includeStandardsAndDeadHead);
            CheckedListAdder.addToList(focusList, this.includeReserve);
            CheckedListAdder.addToList(focusList, this.showPreparationGroupSelection);
            CheckedListAdder.addToList(focusList, this.showIncludeAdditional);
            CheckedListAdder.addToList(focusList, this.showIncludeAlaCarte);
        }
        return focusList;
    }

    /**
     * The visible container passed in is ignored.
     */
    @Override
    public void setVisibleContainer(final VisibleContainer pane) {

    }

    /**
     * Focus goes to the first field, the preparation group. Before insertion nothing happens.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            this.preparationGroup.requestFocusInWindowNow();
        }
    }

    /**
     * Always returns an empty list, so this insert never reports a validation problem.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * Runs the superclass save first, then performs the server update on the ThreadSafeLoader with
     * this panel as invoker. It depends on node having been set by a prior load; the node is null
     * before that and after kill.
     */
    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The commit runs before the value is read, so the settings sent to the service
                // include the edits made in the bound fields.
                KitchenForecastRecipeMobileSettingsConfig.this.node.commit(KitchenForecastRecipeMobileSettingsComplete.class);
                KitchenForecastRecipeMobileSettingsComplete settings = KitchenForecastRecipeMobileSettingsConfig.this.node
                        .getValue(KitchenForecastRecipeMobileSettingsComplete.class);
                // The service returns the stored settings, and those replace the locally edited
                // object.
                settings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateKitchenForecastRecipeMobileSettings(settings).getValue();
                // Existing values are removed first, so the node holds only the returned settings,
                // at index 0. updateNode then propagates the change.
                KitchenForecastRecipeMobileSettingsConfig.this.node.removeExistingValues();
                KitchenForecastRecipeMobileSettingsConfig.this.node.setValue(settings, 0);
                KitchenForecastRecipeMobileSettingsConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return KitchenForecastRecipeMobileSettingsConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        });
    }

    /**
     * Runs the superclass load first. Then the loader fetches, in order, the flight categories,
     * the preparation groups and the settings, reporting each step through changeLoadingState.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeLoader.run(new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                KitchenForecastRecipeMobileSettingsConfig.this.changeLoadingState("Load 1/3 Modules");
                // The returned lists are not used here. Both calls run on the loader thread before
                // the settings node is built, ahead of setNode filling the combos through
                // NodeToolkit.getAffixList.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(FlightCategoryComplete.class);
                KitchenForecastRecipeMobileSettingsConfig.this.changeLoadingState("Load 2/3 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(PreparationGroupComplete.class);
                KitchenForecastRecipeMobileSettingsConfig.this.changeLoadingState("Load 3/3 Modules");
                KitchenForecastRecipeMobileSettingsComplete settings = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getKitchenForecastRecipeMobileSettings().getValue();
                // The node built here is what the loader returns, and remoteObjectLoaded receives
                // a Node to bind.
                return INodeCreator.getDefaultImpl().getNode4DTO(settings, false, false);
            }

            @Override
            public RemoteLoader getInvoker() {
                return KitchenForecastRecipeMobileSettingsConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        });
    }

    /**
     * The superclass handles the node first. The node is bound only while currentState is LOAD, so
     * a delivery in any other state leaves the fields alone. The cast assumes the node wraps
     * settings, as loadData builds it.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            setNode((Node<KitchenForecastRecipeMobileSettingsComplete>) node);
        }
    }

    /**
     * Binds the fields to the given node, creating new settings if the node holds none
     */
    private void setNode(final Node<KitchenForecastRecipeMobileSettingsComplete> node) {
        // The node is stored even before insertion, so getNode and saveIt can use it. The fields
        // are bound only when they exist.
        this.node = node;
        if (!this.isInserted) {
            return;
        }
        KitchenForecastRecipeMobileSettingsComplete settings = node.getValue();
        // When no settings exist, a new record is created with a fresh client id from
        // ADTO.getNextId and stored at index 0. updateNode then runs, so the fields below have
        // children to bind to and a later save has an object to send.
        if (settings == null) {
            settings = new KitchenForecastRecipeMobileSettingsComplete();
            settings.setClientOId(ADTO.getNextId());
            node.setValue(settings, 0);
            node.updateNode();
        }

        // Each combo is first bound to the child named by the metamodel constant. Its selectable
        // values are then refreshed: the cached preparation groups, the cached flight categories,
        // or the recipe types.
        this.preparationGroup.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.preparationGroup));
        this.preparationGroup.getElement().refreshPossibleValues(NodeToolkit.getAffixList(PreparationGroupComplete.class));
        this.flightCategory.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.flightCategory));
        this.flightCategory.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
        this.type.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.type));
        // A new list of type values is built on every call to setNode.
        this.type.getElement().refreshPossibleValues(createTypeValues());

        // Each checkbox is bound to its matching settings child, so edits go into the node that
        // saveIt later commits.
        this.useDefaultDepartmentIfNoneIsSet.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.useDefaultDepartmentIfNoneIsSet));
        this.useDefaultDepartmentForRecipeInRecipe.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.useDefaultDepartmentForRecipeInRecipe));
        this.includeRegularProducts.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.includeRegularProducts));
        this.includeAdditionals.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.includeAdditionals));
        this.includeAlaCarte.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.includeAlaCarte));
        this.includeStandardsAndDeadHead.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.includeStandardsAndDeadHead));
        this.includeReserve.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.includeReserve));
        this.showPreparationGroupSelection.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.showPreparationGroupSelection));
        this.showIncludeAdditional.getElement()
                .setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.showIncludeAdditional));
        this.showIncludeAlaCarte.getElement().setNode(node.getChildNamed(KitchenForecastRecipeMobileSettingsComplete_.showIncludeAlaCarte));

        // Enabling the fields comes last, after every field has a node.
        setEnabled(true);
    }

    /**
     * @return a view node holding one child per kitchen forecast recipe type
     */
    private Node<?> createTypeValues() {
        // Creates one child node for each constant that KitchenForecastRecipeTypeE.values()
        // returns, each built with the same getNode4DTO call that loadData uses for the settings.
        ViewNode<?> values = new ViewNode("");
        for (final KitchenForecastRecipeTypeE typeValue : KitchenForecastRecipeTypeE.values()) {
            values.addChild(INodeCreator.getDefaultImpl().getNode4DTO(typeValue, false, false), 0);

        }
        return values;
    }

    /**
     * A second call returns at once because of the isKilled check. Otherwise the superclass is
     * killed first, and then every field, the scroll pane and the node are released by setting
     * them to null.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.preparationGroup = null;
        this.flightCategory = null;
        this.type = null;
        this.useDefaultDepartmentIfNoneIsSet = null;
        this.useDefaultDepartmentForRecipeInRecipe = null;
        this.includeRegularProducts = null;
        this.includeAdditionals = null;
        this.includeAlaCarte = null;
        this.includeStandardsAndDeadHead = null;
        this.includeReserve = null;
        this.showPreparationGroupSelection = null;
        this.showIncludeAdditional = null;
        this.showIncludeAlaCarte = null;
        this.scrollPane = null;
        this.node = null;
    }
}
