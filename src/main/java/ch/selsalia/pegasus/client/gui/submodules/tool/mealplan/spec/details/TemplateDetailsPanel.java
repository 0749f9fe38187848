/*
 * Lets the user pick a meal plan, then one of its non-deleted catering service schedules and a
 * variant, and copies that schedule into the row editor's node when Load is pressed. Choosing a
 * meal plan in the search field starts a background load of its schedules, which fills the service
 * combo with group strings. Choosing a service maps the string back to a schedule, loads its
 * variants, fills the variant combo and preselects the current variant. The selected schedule and
 * variant are kept in fields, and Load acts only when both are set.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.converter.CateringServiceScheduleVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBased;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBasedFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased.SearchTextFieldObjectBasedListener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.MealPlanToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.MealPlanCopyToolkit;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ICateringServiceScheduleVariantReference;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class TemplateDetailsPanel extends DefaultDetailsPanel implements SearchTextFieldObjectBasedListener, ItemListener {

    private static final long serialVersionUID = 1L;
    /**
     * Meal plan search field; the panel listens to it and reacts in newValueSelected.
     */
    private TitledItem<SearchTextFieldObjectBased> mpSearch;
    TitledItem<ComboBox> variant;
    /**
     * Holds only group strings, not schedules, so itemStateChanged finds the schedule by
     * rebuilding each string from currentScheds.
     */
    TitledItem<ComboBox> services;
    TextButton load;
    MealPlanComplete selectedMealPlan;
    /**
     * Schedules of the chosen meal plan without deleted ones, in the same order as the service
     * combo items; set by the background load in newValueSelected.
     */
    List<CateringServiceScheduleComplete> currentScheds;
    /**
     * Set when a service string is chosen; its variant references are replaced by the loaded
     * variants before selectedVariant is filled.
     */
    CateringServiceScheduleComplete selectedService;
    /**
     * Set after variants load, to the schedule's current variant, and again on each variant combo
     * selection.
     */
    CateringServiceScheduleVariantComplete selectedVariant;

    /**
     * Builds the four controls, registers this panel as listener on the button, search field and
     * both combos, and hands placement to the inner Layout.
     */
    public TemplateDetailsPanel(final RowEditor editor) {
        super(editor, null, true, true, true);
        this.setTitleText(Words.Template);

        this.mpSearch = new TitledItem<>(SearchTextFieldObjectBasedFactory.getMealPlanSearchField(true),
                Words.MealPlan, TitledItem.TitledItemOrientation.NORTH);
        this.services = new TitledItem<>(new ComboBox(), Words.Service, TitledItem.TitledItemOrientation.NORTH);
        // The variant combo gets its own DTOProxyNode and the variant converter, so it can display
        // variant objects.
        this.variant = new TitledItem<>(new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(
                CateringServiceScheduleVariantConverter.class)), Words.Variant, TitledItem.TitledItemOrientation.NORTH);
        this.load = new TextButton(Words.Load);

        load.addButtonListener(this);
        mpSearch.getElement().addSearchTextFieldListener(this);
        services.getElement().addItemListener(this);
        variant.getElement().addItemListener(this);

        // Service and variant stay disabled until a meal plan has been chosen and its schedules
        // have loaded.
        services.setEnabled(false);
        variant.setEnabled(false);

        this.setCustomLayouter(new Layout());

        this.addToView(mpSearch);
        this.addToView(services);
        this.addToView(variant);
        this.addToView(load);

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The superclass handles the button first, so events from its own buttons still work.
        super.buttonPressed(source, x, y);
        // Requires both a service and a variant, since Load may already be enabled once a meal
        // plan is chosen.
        if (source == load && this.selectedService != null && this.selectedVariant != null) {
            // The copy runs on the calling thread, so the editor is disabled and shows an
            // animation until it is done.
            this.editor.setEnabled(false);
            this.editor.showCommittingAnimation(Words.CopyMealPlan);
            CateringServiceScheduleComplete r = MealPlanCopyToolkit.copyService(this.selectedService, this.selectedVariant);
            // Existing values are removed first so only the copied schedule remains at index 0 of
            // the model node.
            this.editor.getModel().getNode().removeExistingValues();
            this.editor.getModel().getNode().setValue(r, 0);
            this.editor.getModel().getNode().updateNode();
            // Re-binds the editor to its own node so it shows the new value.
            this.editor.setNode(editor.getModel().getNode());
            this.editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.variants);
            this.editor.hideCommittingAnimation();
            // Re-enables the editor even though it was disabled only for the copy.
            this.editor.setEnabled(true);
            this.editor.revalidate();
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // The meal plan search field takes focus first, since every other control depends on its
        // selection.
        this.mpSearch.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final Button.ButtonState newState) {

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        // Services follow the search field selection: with none chosen, they stay disabled even
        // when the panel is enabled.
        super.setEnabled(isEnabled);
        this.mpSearch.setEnabled(isEnabled);
        this.services.setEnabled(isEnabled & this.mpSearch.getElement().isItemSelected());
        // Variant mirrors the services state, so it is never enabled while services are disabled.
        this.variant.setEnabled(this.services.isEnabled());
        // Load depends only on a meal plan selection; buttonPressed checks for a service and
        // variant.
        this.load.setEnabled(isEnabled && mpSearch.getElement().isItemSelected());
    }

    @Override
    public void kill() {
        // Returns early on a repeat call, since the fields below are already null after the first
        // kill.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.mpSearch.kill();
        // Fields are nulled after kill; the asynchronous callbacks check for null before touching
        // the controls.
        this.mpSearch = null;
        this.services.kill();
        this.services = null;
        this.variant.kill();
        this.variant = null;
        this.load.kill();
        this.load = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Starts from the search field's own focus list and appends the other controls in the left
        // to right order the layout uses.
        List<Component> a = this.mpSearch.getFocusComponents();
        CheckedListAdder.addToList(a, this.services);
        CheckedListAdder.addToList(a, this.variant);
        CheckedListAdder.addToList(a, this.load);
        return a;
    }

    /**
     * Places the search field, services and variant in one row at fixed widths 350, 300 and 300,
     * and pins Load to the bottom right corner.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred width is 0, so the parent decides it; height is the search field height
            // plus both vertical borders, e.g. a border of 5 and a field height of 40 give 50.
            return new Dimension(0, (int) (TemplateDetailsPanel.this.verticalBorder
                    + TemplateDetailsPanel.this.mpSearch.getPreferredSize().getHeight()
                    + TemplateDetailsPanel.this.verticalBorder));
        }

        @Override
        public void layoutContainer(final Container parent) {
            TemplateDetailsPanel.this.mpSearch.setLocation(TemplateDetailsPanel.this.horizontalBorder,
                    TemplateDetailsPanel.this.verticalBorder);
            TemplateDetailsPanel.this.mpSearch.setSize(350,
                    (int) TemplateDetailsPanel.this.mpSearch.getPreferredSize().getHeight());

            // Each control starts after the previous one plus the inner border: with
            // horizontalBorder 10 and inner_horizontalBorder 5, services starts at x 365 and
            // variant at x 670.
            TemplateDetailsPanel.this.services.setLocation(
                    TemplateDetailsPanel.this.mpSearch.getX() + TemplateDetailsPanel.this.mpSearch.getWidth()
                            + TemplateDetailsPanel.this.inner_horizontalBorder, TemplateDetailsPanel.this.mpSearch.getY());
            TemplateDetailsPanel.this.services.setSize(300,
                    (int) TemplateDetailsPanel.this.services.getPreferredSize().getHeight());

            TemplateDetailsPanel.this.variant.setLocation(
                    TemplateDetailsPanel.this.services.getX() + TemplateDetailsPanel.this.services.getWidth()
                            + TemplateDetailsPanel.this.inner_horizontalBorder, TemplateDetailsPanel.this.services.getY());
            TemplateDetailsPanel.this.variant.setSize(300,
                    (int) TemplateDetailsPanel.this.variant.getPreferredSize().getHeight());

            // Load is offset from the parent's right and bottom edges by its preferred size plus
            // the outer borders, so it follows resizing.
            TemplateDetailsPanel.this.load.setLocation(
                    (int) (parent.getWidth() - (TemplateDetailsPanel.this.horizontalBorder + TemplateDetailsPanel.this.load
                            .getPreferredSize().getWidth())),
                    (int) (parent.getHeight() - (TemplateDetailsPanel.this.verticalBorder + TemplateDetailsPanel.this.load
                            .getPreferredSize().getHeight())));
            TemplateDetailsPanel.this.load.setSize(TemplateDetailsPanel.this.load.getPreferredSize());
        }
    }

    @Override
    public void newValueSelected(final SearchTextFieldObjectBased searchTextFieldObjectBased, final Object selectedValue) {
        // All dependent controls are disabled until the new plan's schedules arrive, so nothing is
        // chosen from the previous plan's list.
        this.services.setEnabled(false);
        this.variant.setEnabled(false);
        this.load.setEnabled(false);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "rawtypes", "incomplete-switch", "unchecked" })
            @Override
            public Node<?> loadData() throws Exception {
                // The search field supplies a MealPlanLight; only its id is used, to fetch both
                // the full meal plan and its schedules.
                MealPlanLight l = (MealPlanLight) selectedValue;
                selectedMealPlan = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class)
                        .getMealPlan(new MealPlanReference(l.getId())).getValue();
                List<CateringServiceScheduleComplete> scheds = ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class).getServiceSchedules(new MealPlanReference(l.getId()))
                        .getList();
                // Boolean.TRUE.equals treats a null deleted flag as not deleted, so only schedules
                // flagged true are dropped.
                scheds.removeIf(o -> (Boolean.TRUE).equals(o.getIsDeleted()));
                // Stored before returning so the service combo items and currentScheds describe
                // the same list in the same order.
                TemplateDetailsPanel.this.currentScheds = scheds;
                Node n = new DTOProxyNode(scheds);
                return n;
            }

            @SuppressWarnings("unchecked")
            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // The node wraps the filtered list built in loadData, so getValue yields
                        // that list.
                        List<CateringServiceScheduleComplete> scheds = (List<CateringServiceScheduleComplete>) node
                                .getValue();
                        // The panel may have been killed while loading; then services is null and
                        // the result is dropped.
                        if (services != null) {
                            services.getElement().removeAllItems();
                            for (CateringServiceScheduleComplete s : scheds) {
                                String t = MealPlanToolkit.createServiceGroupString(s.getCabinClass(), s.getLegs(),
                                        s.getType());
                                // Items are the display strings; they are matched back to
                                // schedules by recomputing the same string in itemStateChanged.
                                services.getElement().addItem(t);
                            }
                            services.setEnabled(true);
                        }

                    }

                    @Override
                    public void errorOccurred(final ClientException exception) {
                        // Load failures are shown as an error dialog over this panel, and the
                        // controls stay disabled.
                        InnerPopupFactory.showErrorDialog(exception, TemplateDetailsPanel.this);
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

    /**
     * Invoked when an item has been selected or deselected by the user.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     */
    @Override
    @SuppressWarnings("incomplete-switch")
    public void itemStateChanged(final ItemEvent e) {
        // Deselection events are ignored; only the newly selected item matters.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Any SELECTED event not from the services combo comes from the variant combo, which
            // the else branch handles.
            if (e.getSource() == this.services.getElement()) {
                String t = (String) e.getItem();
                for (CateringServiceScheduleComplete s : this.currentScheds) {
                    String tt = MealPlanToolkit.createServiceGroupString(s.getCabinClass(), s.getLegs(), s.getType());
                    if (tt.equals(t)) {
                        this.selectedService = s;

                        ThreadSafeExecutable run = new ThreadSafeExecutable() {

                            @Override
                            public Node<?> loadData() throws Exception {
                                // Fetches variant objects for the schedule's variant references
                                // and stores them back on the schedule, so the node built later
                                // exposes them as its variants child.
                                List<CateringServiceScheduleVariantLight> variants = ServiceManagerRegistry
                                        .getService(MealPlanServiceManager.class)
                                        .getVariants(new ListWrapper<ICateringServiceScheduleVariantReference>(
                                                s.getVariants()))
                                        .getList();
                                List<ICateringServiceScheduleVariantReference> v = new ArrayList<>();
                                v.addAll(variants);
                                s.setVariants(v);
                                // The result lives on the schedule, so no node is returned and
                                // remoteObjectLoaded does not read its argument.
                                return null;
                            }

                            @Override
                            public RemoteLoader getInvoker() {
                                return new RemoteLoader() {

                                    @Override
                                    public void remoteObjectLoaded(final Node<?> node) {
                                        // A null load button means the panel was killed while the
                                        // variants loaded, so the result is dropped.
                                        if (TemplateDetailsPanel.this.load == null) {
                                            return;
                                        }
                                        TemplateDetailsPanel.this.load.setEnabled(true);
                                        // Builds a node for the selected schedule so the variant
                                        // combo's choices can come from its variants child.
                                        Node<CateringServiceScheduleComplete> r = INodeCreator.getDefaultImpl()
                                                .getNode4DTO(TemplateDetailsPanel.this.selectedService, true, false);
                                        TemplateDetailsPanel.this.variant.setEnabled(true);
                                        TemplateDetailsPanel.this.variant.getElement().refreshPossibleValues(
                                                r.getChildNamed(
                                                        CateringServiceScheduleComplete_.variants));
                                        // Preselects the schedule's current variant so Load works
                                        // without an explicit variant choice.
                                        TemplateDetailsPanel.this.variant.getElement().getNode()
                                                .setValue(TemplateDetailsPanel.this.selectedService.getCurrentVariant(), 0);
                                        // Reads the value back from the combo's node, so
                                        // selectedVariant matches what the combo shows.
                                        TemplateDetailsPanel.this.selectedVariant = (CateringServiceScheduleVariantComplete) TemplateDetailsPanel.this.variant
                                                .getElement().getNode().getValue(CateringServiceScheduleVariantComplete.class);
                                    }

                                    @Override
                                    public void errorOccurred(final ClientException exception) {
                                        InnerPopupFactory.showErrorDialog(exception, TemplateDetailsPanel.this);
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
            } else {
                // Each variant choice overwrites the preselected variant used by Load.
                this.selectedVariant = (CateringServiceScheduleVariantComplete) this.variant.getElement().getNode()
                        .getValue(CateringServiceScheduleVariantComplete.class);
            }
        }
    }
}
