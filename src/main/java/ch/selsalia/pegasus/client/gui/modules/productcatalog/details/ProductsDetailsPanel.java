/*
 * Shows the product groups of the catalog being edited and lets the user regenerate them from
 * products. Pressing the create button validates the first settings panel and builds a product
 * search configuration from the second. It then runs a background load that collects products
 * either from the meal plan's catering schedules or from a product search, filters them by catalog
 * type and cycle, and groups their current variants through ProductCatalogToolkit. The result
 * reaches remoteObjectLoaded, which replaces the groups child of the editor's node, updates the
 * info label and re-enables the editor. Editing is possible only while the catalog's state is
 * draft.
 */
package ch.selsalia.pegasus.client.gui.modules.productcatalog.details;

import ch.selsalia.pegasus.client.gui.modules.productcatalog.details.utils.CatBreadCrumbMainPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ProductCatalogToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CateringServiceVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.CatalogEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogProductGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CateringServiceVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.MealCycleToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Details section of a product catalog row; it is also the RemoteLoader that receives the
 * generated groups and the ButtonListener of its own create button.
 */
public class ProductsDetailsPanel extends StateDependantDetailsPanel<ProductCatalogLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Bread crumb view of the catalog node; it is set to null in kill, so nothing may use it after
     * the panel is killed.
     */
    private CatBreadCrumbMainPanel panel;

    private TextButton updateCatalog;

    /**
     * Shows the group and product counts after a generation run; it is empty until the first run
     * finishes.
     */
    private TextLabel infoLabel;

    /**
     * Supplies the customer for the search and decides through validateUpdateInfo whether a
     * generation run may start.
     */
    private final SettingsDetailsPanel settingsDetailsPanel;

    /**
     * Supplies the ProductSearchConfiguration that buttonPressed completes and passes to doSearch.
     */
    private final SettingsDetailsPanel2 settingsDetailsPanel2;

    /**
     * Read once from the rights provider in the constructor; setEnabled combines it with the draft
     * state to enable the create button.
     */
    private final boolean isAddable;

    /**
     * @param editor
     * @param provider
     */
    public ProductsDetailsPanel(final RowEditor<ProductCatalogLight> editor,
            final RDProvider provider, final SettingsDetailsPanel settingsDetailsPanel,
            final SettingsDetailsPanel2 settingsDetailsPanel2) {
        super(editor, provider);
        this.settingsDetailsPanel = settingsDetailsPanel;
        this.settingsDetailsPanel2 = settingsDetailsPanel2;
        this.isAddable = provider.isAddable(ProductCatalogComplete_.groups);
        this.setTitleText(Words.Products);
        // Created without a node and before the add-row branch below, because the overridden
        // setNode passes the editor's node on to this panel.
        this.panel = new CatBreadCrumbMainPanel(null, provider);
        this.updateCatalog = new TextButton(Words.CreateCatalog);
        this.updateCatalog.addButtonListener(this);
        this.infoLabel = new TextLabel();
        this.setCustomLayouter(new Layout());

        // For a new row the node is attached at once, which through the override also fills the
        // bread crumb panel; the inherited isNodeInit flag is then cleared.
        if (editor.getModel().isAddRow()) {
            this.setNode(editor.getModel().getNode());
            this.isNodeInit = false;
        }

        // The order here follows the Layout class: button, groups panel, label.
        this.addToView(this.updateCatalog);
        this.addToView(this.panel);
        this.addToView(this.infoLabel);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // StateDependantDetailsPanel reads this state field; setEnabled uses it through
        // isStateDraft.
        return ProductCatalogComplete_.state;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel
     * #validateParagraph()
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Runs only when the groups field is addable and returns an empty list when nothing is
        // wrong; each catalog entry without a product adds one FATAL object, so two empty entries
        // give two messages.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        if (this.panel.isAddable(ProductCatalogComplete_.groups.getFieldName())) {
            Iterator<Node> it = editor.getModel().getNode()
                    .getChildNamed(ProductCatalogComplete_.groups).getChilds();
            while (it.hasNext()) {
                Node n = it.next();
                Iterator<Node> it2 = n.getChildNamed(ProductCatalogProductGroupComplete_.entries).getChilds();
                while (it2.hasNext()) {
                    Node nn = it2.next();
                    if (nn.getChildNamed(CatalogEntryComplete_.product).getValue() == null) {
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase
                                .getPhrase(Phrase.foundAnEmptyProductInGroup, new Object[] { n.getChildNamed(
                                        CatalogEntryComplete_.sequenceNumber).getValue() })));
                    }
                }
            }
        }
        return validationObjects;
    }

    /*
     * (non-Javadoc)
     *
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.ADetailsPanel#setNode
     * (ch.selsalia.pegasus.client.node.impls.Node)
     */
    @Override
    public void setNode(Node<?> node) {
        // The bread crumb panel always gets the editor model's node, not the argument, so both
        // views stay bound to the same catalog node.
        super.setNode(node);
        this.panel.setNode(editor.getModel().getNode());
    }

    /*
     * (non-Javadoc)
     *
     * @see ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusCycleRoot#
     * getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        // Focus moves from the create button to the groups panel; the info label is left out
        // because it is not editable.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.updateCatalog);
        CheckedListAdder.addToList(focusList, this.panel);
        return focusList;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel
     * #requestFocusInWindowNow ()
     */
    @Override
    public void requestFocusInWindowNow() {

    }

    /*
     * (non-Javadoc)
     *
     * @see ch.selsalia.pegasus.client.gui.screentemplates.details.ADetailsPanel#kill()
     */
    @Override
    public void kill() {
        // Makes kill idempotent, so a second call does not try to kill the child components again
        // after their fields were nulled.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.panel.kill();
        this.panel = null;
        this.updateCatalog.kill();
        this.updateCatalog = null;
        this.infoLabel.kill();
        this.infoLabel = null;

    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Children are enabled only when the catalog is a draft and the caller enables the panel;
        // for example draft, enabled and isAddable false enables the groups panel and label but
        // leaves the create button disabled.
        boolean isDraft = this.isStateDraft();
        boolean enabled = isDraft & isEnabled;
        this.panel.setEnabled(enabled);
        this.updateCatalog.setEnabled(enabled & this.isAddable);
        this.infoLabel.setEnabled(enabled);
    }

    /**
     * Puts the create button at the top left inside the borders, the info label to its right,
     * vertically centred on it, and the groups panel below both, over the full width and the
     * remaining height.
     */
    private class Layout extends DefaultLayout {

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            ProductsDetailsPanel.this.updateCatalog.setLocation(ProductsDetailsPanel.this.horizontalBorder,
                    ProductsDetailsPanel.this.verticalBorder);
            ProductsDetailsPanel.this.updateCatalog.setSize(ProductsDetailsPanel.this.updateCatalog
                    .getPreferredSize());
            // The label is centred on the button; with the button at y 10 and height 30 and a
            // label height of 16 the label goes to 10 + (30 - 16) / 2 = 17.
            ProductsDetailsPanel.this.infoLabel.setLocation(ProductsDetailsPanel.this.updateCatalog.getX()
                    + ProductsDetailsPanel.this.updateCatalog.getWidth() + ProductsDetailsPanel.this.horizontalBorder,
                    (int) (ProductsDetailsPanel.this.updateCatalog.getY() + (ProductsDetailsPanel.this.updateCatalog
                            .getHeight() - ProductsDetailsPanel.this.infoLabel.getPreferredSize().getHeight()) / 2));
            // The label's width runs from its x position to one horizontal border short of the
            // parent's right edge.
            ProductsDetailsPanel.this.infoLabel.setSize(parent.getWidth()
                    - (ProductsDetailsPanel.this.infoLabel.getX() + ProductsDetailsPanel.this.horizontalBorder),
                    (int) ProductsDetailsPanel.this.infoLabel.getPreferredSize()
                            .getHeight());

            // The groups panel starts at x 0, not at the border, so it uses the whole width.
            ProductsDetailsPanel.this.panel.setLocation(0, ProductsDetailsPanel.this.updateCatalog.getY()
                    + ProductsDetailsPanel.this.updateCatalog.getHeight()
                    + ProductsDetailsPanel.this.inner_verticalBorder);
            ProductsDetailsPanel.this.panel.setSize(parent.getWidth(),
                    parent.getHeight() - ProductsDetailsPanel.this.panel.getY());
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Asks for a fixed height of 400 and leaves the width to the parent.
            return new Dimension(0, 400);
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // Only the create button is handled; presses from any other button are ignored.
        if (source == this.updateCatalog) {
            // When the settings are not valid, nothing is searched and the editor stays enabled.
            if (!this.settingsDetailsPanel.validateUpdateInfo()) {
                return;
            }
            ProductSearchConfiguration conf = this.settingsDetailsPanel2.getSearchConf();
            conf.setCustomer(this.settingsDetailsPanel.getCustomer());
            // Asks for every matching product so the generated catalog is not cut short by a
            // result limit.
            conf.setNumResults(Integer.MAX_VALUE);
            // The meal plan may be null; loadData then uses the product search instead of the
            // schedules.
            conf.setMealPlan((MealPlanReference) editor.getModel().getNode()
                    .getChildNamed(ProductCatalogComplete_.mealPlan).getValue());
            this.doSearch(conf);
        }
    }

    private void doSearch(final ProductSearchConfiguration conf) {
        // The editor stays disabled and the animation stays visible until remoteObjectLoaded
        // reverses both.
        editor.setEnabled(false);
        editor.showCommittingAnimation(Words.CreateCatalog);
        // The catalog type is read on the calling thread and captured for the filter switch in
        // loadData.
        final ProductCatalogTypeE catalogType =
                (ProductCatalogTypeE) editor.getModel().getNode().getChildNamed(ProductCatalogLight_.catalogType)
                        .getValue();
        // ThreadSafeLoader runs loadData; getInvoker names this panel as the RemoteLoader that
        // gets the resulting node.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<ProductComplete> ps = null;
                boolean cycleSelected = false;
                String c = "";
                List<Integer> counts = MealCycleToolkit.getIntegerForString(c);
                // Meal plan branch: for every schedule it takes the variant valid at the period's
                // start date, keeps rotations whose number is in counts or all of them when counts
                // is empty, and collects the non-deleted product of every choice.
                if (conf.getMealPlan() != null) {
                    cycleSelected = true;
                    CateringServiceVariantAccessor accessor = new CateringServiceVariantAccessorImpl();
                    // The set drops duplicates as judged by ProductComplete's equals, so a product
                    // offered in several choices is grouped once.
                    Set<ProductComplete> products = new HashSet<ProductComplete>();
                    List<CateringServiceScheduleComplete> cateringSchedules = ServiceManagerRegistry
                            .getService(MealPlanServiceManager.class).getServiceSchedules(
                                    new MealPlanReference(conf.getMealPlan().getId())).getList();
                    for (CateringServiceScheduleComplete cs : cateringSchedules) {
                        // The variant is chosen by the period's start date, so the configuration
                        // must carry a period with a start date.
                        CateringServiceScheduleVariantComplete v= accessor.loadData(cs, new Timestamp(conf.getPeriod().getStartDate().getTime()));
                        for (CateringServiceRotationComplete r : v.getRotations()) {
                            if (counts.isEmpty()||counts.contains(r.getNumber())) {
                                for(CateringServicePartComplete parts:r.getParts()){
                                    for(CateringServicePartChoiceComplete choice:parts.getChoices()){
                                        if(!choice.getProduct().getIsDeleted()){
                                            products.add(choice.getProduct());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ps = new ArrayList<ProductComplete>();
                    ps.addAll(products);
                } else {
                    SearchResult<ProductComplete> s = ServiceManagerRegistry
                            .getService(SearchServiceManager.class).search((ADtoSearchConfiguration) conf);
                    ps = new ArrayList<ProductComplete>();
                    for (ProductComplete p : s.getResults()) {
                        if (!p.getIsDeleted()) {
                            ps.add(p);
                        }
                    }
                }
                Node n = new ListNode();
                if (counts == null) {
                    return null;
                }
                // Keeps each product's current variant only if it passes the type and cycle
                // checks; rejected products are also removed from ps.
                List<ProductVariantLight> variants = new ArrayList<>();
                Iterator<ProductComplete> it = ps.iterator();
                while (it.hasNext()) {
                    ProductComplete g = it.next();
                    String t = g.getCurrentVariant().getProductCycle();
                    List<Integer> counts2 = MealCycleToolkit.getIntegerForString(t);
                    boolean takeProduct = true;
                    // A product fits the catalog type only when the matching flag of its current
                    // variant is exactly TRUE, so null counts as no; any other type applies no
                    // type filter.
                    switch (catalogType) {
                        case ALACARTE:
                            if (!Boolean.TRUE.equals(g.getCurrentVariant().getAlaCarteProduct())) {
                                takeProduct = false;
                            }
                            break;
                        case SPML:
                            if (!Boolean.TRUE.equals(g.getCurrentVariant().getSpmlProduct())) {
                                takeProduct = false;
                            }
                            break;
                        case STANDARD:
                            if (!Boolean.TRUE.equals(g.getCurrentVariant().getStandardProduct())) {
                                takeProduct = false;
                            }
                            break;
                        default:
                            break;
                    }
                    // The cycle check applies only to search results; in the meal plan branch the
                    // rotations were already chosen by number.
                    if (!cycleSelected && !MealCycleToolkit.isInserted(counts, counts2)) {
                        takeProduct = false;
                    }
                    if (!takeProduct) {
                        it.remove();
                    } else {
                        variants.add(g.getCurrentVariant());
                    }
                }
                List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
                // Groups are built from the kept variants for the catalog type on the node; the
                // toolkit adds any problems to warnings, which are shown as a warning dialog.
                List<ProductCatalogProductGroupComplete> groups = ProductCatalogToolkit.createProductCatalogGroups(
                        variants, (ProductCatalogTypeE) editor.getModel().getNode()
                                .getChildNamed(ProductCatalogLight_.catalogType).getValue(), warnings);
                if (!warnings.isEmpty()) {
                    InnerPopupFactory
                            .showWarningDialog(warnings, Words.CatalogGenerated, ProductsDetailsPanel.this);
                }
                // The groups list travels to remoteObjectLoaded as the value of this otherwise
                // empty ListNode.
                n.setValue(groups, 0L);
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ProductsDetailsPanel.this;
            }

            @Override
            public long getID() {
                // Every generation run uses the same ID 0.
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Sums the entries of all groups; groups with 3 and 5 entries give 8.
     */
    private int getProductCount(final List<ProductCatalogProductGroupComplete> list) {
        int count = 0;
        for (ProductCatalogProductGroupComplete e : list) {
            count += e.getEntries().size();
        }
        return count;
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.util.RemoteLoader#remoteObjectLoaded
     * (ch.selsalia.pegasus.client.node.impls.Node)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // Existing groups are removed first, so every run replaces the catalog's groups instead of
        // adding to them.
        Node groups = editor.getModel().getNode().getChildNamed(ProductCatalogComplete_.groups);
        groups.removeExistingValues();
        // One timestamp serves as the change ID for all added children and the new value of this
        // run.
        long currentID = System.currentTimeMillis();
        List<ProductCatalogProductGroupComplete> list = (List<ProductCatalogProductGroupComplete>) node.getValue();
        // The text is the group count followed by the phrase filled with the product count; groups
        // of 3 and 5 entries give "2" and a phrase with 8.
        String t = list.size()
                + Phrase.getPhrase(Phrase.groupsCreateWithCountOfProducts, new Object[] { this.getProductCount(list) });
        this.infoLabel.setText(t);
        // Each group DTO becomes its own child node so the groups panel can show and edit it.
        for (ProductCatalogProductGroupComplete e : list) {
            Node entry = INodeCreator.getDefaultImpl().getNode4DTO(e, true, false);
            groups.addChild(entry, currentID);
        }
        // The list value is set after the children, and updateNode then lets listeners on the
        // groups node see the new content.
        groups.setValue(list, currentID);
        groups.updateNode();
        // Reverses the disable and animation begun in doSearch.
        editor.setEnabled(true);
        editor.hideCommittingAnimation();
    }

    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
        // The listener is passed on to the groups panel as well, so focus cycle changes inside it
        // are reported too.
        super.addFocusCycleChangeListener(listener);
        this.panel.addFocusCycleChangeListener(listener);
    }
}
