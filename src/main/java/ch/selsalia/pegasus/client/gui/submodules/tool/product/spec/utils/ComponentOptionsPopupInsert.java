/*
 * Builds the options panel shown in a popup for one product component, binding its widgets to
 * child nodes of the component node so that edits land directly in that node tree. On construction
 * it loads the recipe variant or basic article valid at the given date, scales its catering point
 * costs to the target quantity and puts copies into a view node. It also listens to the
 * component's own catering point cost list and mirrors additions and removals into the same view
 * node, which backs the optional man-minutes table. setEnabled combines a closed flag with
 * per-area write rights, the inner Layout stacks the widgets vertically, and kill detaches the
 * listener and disposes the widgets.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.InternalExternalCateringCostTable;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.BasicArticleAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Popup content for a single component; it is also the node listener that feeds the component's
 * catering point costs into the shared view node.
 */
public class ComponentOptionsPopupInsert extends PopUpInsert implements NodeListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<ComboBox> department;

    private TitledItem<CheckBox> showInCatalog;

    private TitledItem<CheckBox> showAllergens;

    private TextLabel cateringTitle;

    private HorizontalSeparator sep1;

    private InternalExternalCateringCostTable cateringTable;

    private TitledItem<ScrollableTextArea> instructionField;

    /**
     * Taken from the acceptedItem argument; when true, setEnabled disables every editable widget
     * whatever the user's rights.
     */
    private boolean isClosed;

    /**
     * Read once in the constructor from the provider; showAllergens is enabled only if this right
     * and the flags right are both writable.
     */
    private boolean changeShowAllergenInfoSheet;

    /**
     * Created only for simple components and left null otherwise; its null check also decides
     * whether supplier exists, is added, laid out and killed.
     */
    private TitledItem<ComboBox> taxZone;

    private TitledItem<SearchTextField2<SupplierLight>> supplier;

    /**
     * Holds the scaled master-data copies plus the mirrored children of the component's
     * cateringPointCosts list, and is the node given to cateringTable.
     */
    private ViewNode<List<CateringPointCostComplete>> cateringPointView;

    private final RDProvider provider;

    /**
     * The component node passed to the constructor; its cateringPointCosts child is listened to,
     * and its fourth ancestor is used to reach the customer.
     */
    private Node<ProductComponentComplete> recipeNode;

    /**
     * acceptedItem marks the component as closed, validityDate selects which master data and
     * catering point variants apply, and targetQuantity gives the amount the costs are scaled to.
     */
    public ComponentOptionsPopupInsert(final RDProvider provider, final Node<ProductComponentComplete> node,
            final Node<QuantityComplete> targetQuantity, Date validityDate, boolean acceptedItem) {
        this.provider = provider;
        this.recipeNode = node;
        // Must exist before readRecipeVariantComplete runs, because that method adds its scaled
        // copies to this view.
        this.cateringPointView = new ViewNode<List<CateringPointCostComplete>>("mergedCateringPoints");
        // A loading or conversion failure is shown in an error dialog and construction goes on, so
        // the view keeps only the copies added before the failure.
        try {
            readRecipeVariantComplete(node, validityDate, targetQuantity);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
        }
        this.isClosed = acceptedItem;
        this.changeShowAllergenInfoSheet = provider.isWritable("changeShowAllergenInfoSheet");

        // The department type filters the selectable cost centers and is also handed to the
        // catering table; any value that is not a SimpleComponentComplete counts as a recipe.
        ComboBoxFactory.DepartmentType usedType;
        if (node.getValue() instanceof SimpleComponentComplete) {
            usedType = ComboBoxFactory.DepartmentType.ARTICLE_IN_PRODUCT_UNIT;
        }
        else {
            usedType = ComboBoxFactory.DepartmentType.RECIPE_IN_PRODUCT_UNIT;
        }

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // The view settings decide which optional widgets are created; a null flag behaves like
        // false for the comment, the man minutes and the linear type.
        SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();

        this.department = new TitledItem<ComboBox>(new ComboBox(
                node.getChildNamed(ProductComponentComplete_.costCenter), ComboBoxFactory.filterDepartments(
                        NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                        node.getChildNamed(ProductComponentComplete_.costCenter), usedType),
                ConverterRegistry.getConverter(CostCenterConverter.class), true, true), Words.ProductionDepartment,
                TitledItem.TitledItemOrientation.NORTH);
        // The comment field exists only when the setting is explicitly TRUE; otherwise
        // instructionField stays null and is skipped in layout, enabling and kill.
        if (Boolean.TRUE.equals(viewSettings.getShowProductComponentComment())) {
            this.instructionField = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.Comment,
                    TitledItem.TitledItemOrientation.NORTH);
            this.instructionField.getElement().setNode(node.getChildNamed(ProductComponentComplete_.comment));
            this.instructionField.setIgnorePrefHeight(true);
        }
        // Tax zone and supplier are offered only for simple components; both are bound to the
        // component's preferred tax zone and preferred supplier.
        if (node.getValue() instanceof SimpleComponentComplete) {
            this.taxZone = new TitledItem<ComboBox>(
                    new ComboBox(node.getChildNamed(SimpleComponentComplete_.preferredTaxZone), NodeToolkit
                            .getAffixList(TaxZoneComplete.class), ConverterRegistry
                                    .getConverter(TaxZoneConverter.class), true), Words.PreferredTaxZone,
                    TitledItem.TitledItemOrientation.NORTH);
            this.supplier = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(true, node
                    .getChildNamed(SimpleComponentComplete_.preferredSupplier)), Words.Supplier,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        this.showInCatalog = new TitledItem<CheckBox>(
                new CheckBox(node.getChildNamed(ProductComponentComplete_.showInCatalog)), Words.ShowInProductCatalog,
                TitledItem.TitledItemOrientation.EAST);
        this.showAllergens = new TitledItem<CheckBox>(
                new CheckBox(node.getChildNamed(ProductComponentComplete_.showAllergens)), Words.ShowAllergens,
                TitledItem.TitledItemOrientation.EAST);
        this.sep1 = new HorizontalSeparator();

        // The man-minutes table and its title are created together, so a non-null cateringTable
        // implies a non-null cateringTitle.
        if (Boolean.TRUE.equals(viewSettings.getShowProductComponentManMinutes())) {
            this.cateringTitle = new TextLabel("Man Minutes");
            // Step handling is allowed unless the setting is explicitly FALSE, so null allows it,
            // whereas the linear type needs an explicit TRUE.
            this.cateringTable = new InternalExternalCateringCostTable(this, null, true, null, usedType,
                    !Boolean.FALSE.equals(viewSettings.getAllowProductComponentCateringPointSteps()),
                    Boolean.TRUE.equals(viewSettings.getShowLinearTypeForCateringPoints())) {

                private static final long serialVersionUID = 1L;

                // The process cost hooks and load are overridden as no-ops, so this table's
                // content comes only from the node passed to setNode.
                @Override
                public void removeProcessCost(ReloadablePriceView costs) {
                }

                @Override
                public void load(boolean b) {
                }

                @Override
                public void addProcessCost(ReloadablePriceView costs) {
                }

                // New rows go into the component's own cateringPointCosts list rather than into
                // the view; the listener registered below then copies them into the view.
                @Override
                protected Node getAddNode() {
                    return recipeNode.getChildNamed(ProductComponentComplete_.cateringPointCosts);
                }

                // Stores the node, reinstalls the table with tender fixed to false and passes the
                // node on to the internal cost part.
                @Override
                public void setNode(Node<?> node) {
                    this.currentNode = node;
                    boolean tender = false;
                    this.installTable(this.parentComponent, provider, this.isDeletable, this.loader, this.withBackground, tender);
                    this.internalCost.setNode(node);
                }
            };
        }
        // Registering the listener and then requesting add events for the children already present
        // brings the component's existing costs into the view next to the scaled master-data
        // copies.
        recipeNode.getChildNamed(ProductComponentComplete_.cateringPointCosts).addNodeListener(this);
        recipeNode.getChildNamed(ProductComponentComplete_.cateringPointCosts).getAllChildAddEvents(this);
        if (this.cateringTable != null) {
            // The customer node is found four parents above the component and then by the product
            // and customer path, so the component must sit at least four levels deep in the tree.
            this.cateringTable.setCustomerNode(
                    recipeNode.getParent().getParent().getParent().getParent().getChildNamed(new DtoField[] {
                            ProductVariantLight_.product, ProductComplete_.customer }));
            // The customer node is set before setNode, which installs the table.
            this.cateringTable.setNode(cateringPointView);
        }


        this.setLayout(new Layout());
        // Called only after every widget exists, because setEnabled touches the department and
        // each optional widget to apply the rights.
        setEnabled(true);
        this.add(this.department);
        if (this.instructionField != null) {
            this.add(this.instructionField);
        }
        this.add(this.showInCatalog);
        this.add(this.showAllergens);
        this.add(this.sep1);
        if (this.cateringTable != null) {
            this.add(this.cateringTable);
            this.add(this.cateringTitle);
        }
        if (this.taxZone != null) {
            this.add(this.taxZone);
            this.add(this.supplier);
        }
    }

    /**
     * For a compound component the recipe variant's catering point costs are scaled once; for a
     * simple component each catering point variant valid on validityDate is scaled by its own
     * yield. Example: yield 10 kg and target 2.5 kg give factor 0.25, so 40 points become 10. A
     * yield of zero leads to an infinite or NaN factor.
     */
    private void readRecipeVariantComplete(Node<ProductComponentComplete> node, Date validityDate,
            Node<QuantityComplete> targetAmount) throws Exception {
        if (node.getValue() instanceof CompoundComponentComplete) {
            CompoundComponentComplete ccc = ((CompoundComponentComplete) node.getValue());
            RecipeVariantAccessorImpl recipeAccessor = new RecipeVariantAccessorImpl();
            RecipeVariantComplete rv = recipeAccessor.loadData(ccc.getRecipe(), new Timestamp(
                    validityDate.getTime()));

            double amountOrigin = rv.getYield().getQuantity();
            // Converts the target quantity into the yield's unit so both amounts share one unit
            // before they are divided; no article is passed on the recipe path.
            double amountTarget = UnitConversionToolkit.convertUnit(
                    targetAmount.getChildNamed(QuantityComplete_.unit).getValue(), rv.getYield().getUnit(),
                    targetAmount.getChildNamed(QuantityComplete_.quantity).getValue().doubleValue(), null,
                    new Timestamp(validityDate.getTime()));
            double factor = amountTarget / amountOrigin;

            for (CateringPointCostComplete cp : rv.getCateringPointCosts()) {
                // Scaling is applied to a copy, so the loaded recipe's own costs keep their
                // points.
                CateringPointCostComplete ncp = CopyTemplateToolkit.copyCateringPointCost(cp);
                ncp.setPoints(ncp.getPoints() * factor);
                Node<CateringPointCostComplete> nCp = INodeCreator.getDefaultImpl().getNode4DTO(ncp, true, true);
                cateringPointView.addChild(nCp, 0L);
            }
        }
        else {
            // Any value that is not a CompoundComponentComplete is cast here, and a failing cast
            // surfaces in the constructor's error dialog.
            SimpleComponentComplete ccc = ((SimpleComponentComplete) node.getValue());
            BasicArticleAccessorImpl articleAccessor = new BasicArticleAccessorImpl();
            BasicArticleComplete artC = articleAccessor.loadData(ccc.getArticle(), new Timestamp(
                    validityDate.getTime()));
            for (CateringPointCostVariantComplete cateringPoint : artC.getCateringPoints()) {
                // Variants whose validity period does not contain validityDate are skipped, so
                // several valid variants each add their own scaled rows.
                if (cateringPoint.getValidityPeriod().within(validityDate)) {
                    double amountOrigin = cateringPoint.getYield().getQuantity();
                    // Unlike the recipe path, the article is passed to the conversion here along
                    // with the yield unit.
                    double amountTarget = UnitConversionToolkit.convertUnit(
                            targetAmount.getChildNamed(QuantityComplete_.unit).getValue(), cateringPoint.getYield()
                                    .getUnit(), targetAmount.getChildNamed(QuantityComplete_.quantity).getValue().doubleValue(), artC,
                            new Timestamp(validityDate.getTime()));
                    double factor = amountTarget / amountOrigin;

                    for (CateringPointCostComplete cp : cateringPoint.getCateringPoints()) {
                        CateringPointCostComplete ncp = CopyTemplateToolkit.copyCateringPointCost(cp);
                        ncp.setPoints(ncp.getPoints() * factor);
                        Node<CateringPointCostComplete> nCp = INodeCreator.getDefaultImpl().getNode4DTO(ncp, true,
                                true);
                        cateringPointView.addChild(nCp, 0L);
                    }
                }
            }
        }
    }

    /**
     * Each widget is enabled only if the popup is enabled, the component is not closed and the
     * matching right is writable; the flags right also governs the comment, tax zone and supplier.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // The rights are read again on each call instead of being cached, unlike the allergen
        // right read in the constructor.
        boolean editComponentDepartment = this.provider
                .isWritable(ProductAccess.SPECIFICATION_COMPONENT_DEPARTMENT);
        boolean editComponentFlags = this.provider.isWritable(ProductAccess.SPECIFICATION_COMPONENT_FLAGS);
        boolean editComponentManMinute = this.provider
                .isWritable(ProductAccess.SPECIFICATION_COMPONENT_MAN_MINUTES);

        this.department.setEnabled(isEnabled && !this.isClosed && editComponentDepartment);
        if (this.instructionField != null) {
            this.instructionField.setEnabled(isEnabled && !this.isClosed && editComponentFlags);
        }
        this.showAllergens
                .setEnabled(isEnabled && !this.isClosed && this.changeShowAllergenInfoSheet && editComponentFlags);
        this.showInCatalog.setEnabled(isEnabled && !this.isClosed && editComponentFlags);
        if (this.cateringTable != null) {
            this.cateringTable.setEnabled(isEnabled && !this.isClosed && editComponentManMinute);
        }
        if (this.taxZone != null) {
            this.taxZone.setEnabled(isEnabled && !this.isClosed && editComponentFlags);
            this.supplier.setEnabled(isEnabled && !this.isClosed && editComponentFlags);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        // The department's focus list comes first and the other widgets follow in this order; the
        // optional ones may be null here.
        List<Component> a = this.department.getFocusComponents();
        CheckedListAdder.addToList(a, this.showInCatalog);
        CheckedListAdder.addToList(a, this.showAllergens);
        CheckedListAdder.addToList(a, this.taxZone);
        CheckedListAdder.addToList(a, this.supplier);
        CheckedListAdder.addToList(a, this.instructionField);
        CheckedListAdder.addToList(a, this.cateringTable);
        return a;
    }

    /**
     * Cancel yields null; any other action returns a one-element array whose element is null,
     * since the widgets already wrote their values into the bound nodes.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Returning false means pressing Enter does not close this popup.
        return false;
    }

    /**
     * Walks up the parent chain from c and reports true only if the department combo box has an
     * open popup that is c or one of its ancestors; no other widget's popup is checked.
     */
    @Override
    public boolean isInnerComponent(Component c) {
        if (this.department.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(this.department.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }

    @Override
    public void kill() {
        // The guard makes repeated calls harmless, since the fields are nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The listener is removed so that later changes to the component's cost list no longer
        // reach the view after disposal.
        recipeNode.getChildNamed(ProductComponentComplete_.cateringPointCosts).removeNodeListener(this);
        this.department.kill();
        this.showInCatalog.kill();
        this.showAllergens.kill();
        if (this.instructionField != null) {
            this.instructionField.kill();
        }
        this.sep1.kill();
        if (this.cateringTable != null) {
            this.cateringTable.kill();
            this.cateringTitle.kill();
        }
        if (this.taxZone != null) {
            this.taxZone.kill();
            this.supplier.kill();
        }
        // Fields are cleared after the kill calls, and the optional ones are cleared whether or
        // not they were created.
        this.taxZone = null;
        this.supplier = null;
        this.department = null;
        this.showInCatalog = null;
        this.showAllergens = null;
        this.instructionField = null;
        this.cateringTable = null;
        this.sep1 = null;
        this.cateringTitle = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        // Focus always goes to the department combo box, and the method reports success without
        // checking the outcome.
        this.department.requestFocusInWindowNow();
        return true;
    }

    /**
     * Stacks the widgets from the top: department, the two check boxes, the optional tax zone and
     * supplier, the optional comment, the separator, then the optional title and table, which fill
     * the rest.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // A gap of 10 pixels follows most rows and half of it, 5, follows the comment and the
            // separator; for example a department 25 pixels high puts showInCatalog at y 35.
            int border = 10;
            ComponentOptionsPopupInsert.this.department.setLocation(0, 0);
            ComponentOptionsPopupInsert.this.department.setSize(parent.getWidth(), (int) ComponentOptionsPopupInsert.this.department
                    .getPreferredSize().getHeight());

            ComponentOptionsPopupInsert.this.showInCatalog.setLocation(0, ComponentOptionsPopupInsert.this.department.getY()
                    + ComponentOptionsPopupInsert.this.department.getHeight() + border);
            ComponentOptionsPopupInsert.this.showInCatalog.setSize(ComponentOptionsPopupInsert.this.showInCatalog
                    .getPreferredSize());

            ComponentOptionsPopupInsert.this.showAllergens.setLocation(0,
                    ComponentOptionsPopupInsert.this.showInCatalog.getY()
                    + ComponentOptionsPopupInsert.this.showInCatalog.getHeight() + border);
            ComponentOptionsPopupInsert.this.showAllergens.setSize(ComponentOptionsPopupInsert.this.showAllergens
                    .getPreferredSize());

            int y = ComponentOptionsPopupInsert.this.showAllergens.getY()
                    + ComponentOptionsPopupInsert.this.showAllergens.getHeight() + border;

            if (taxZone != null) {
                ComponentOptionsPopupInsert.this.taxZone.setLocation(0, y);
                // Tax zone and supplier are 2 * border, that is 20 pixels, narrower than the
                // parent, while the other rows use its full width.
                ComponentOptionsPopupInsert.this.taxZone.setSize(parent.getWidth() - 2 * border,
                        (int) ComponentOptionsPopupInsert.this.taxZone.getPreferredSize().getHeight());
                ComponentOptionsPopupInsert.this.supplier.setLocation(0, ComponentOptionsPopupInsert.this.taxZone.getY()
                        + ComponentOptionsPopupInsert.this.taxZone.getHeight() + border);
                ComponentOptionsPopupInsert.this.supplier.setSize(parent.getWidth() - 2 * border,
                        (int) ComponentOptionsPopupInsert.this.supplier.getPreferredSize().getHeight());
                y = ComponentOptionsPopupInsert.this.supplier.getY()
                        + ComponentOptionsPopupInsert.this.supplier.getHeight() + border;
            }

            if (instructionField != null) {
                ComponentOptionsPopupInsert.this.instructionField.setLocation(0, y);
                // The comment area gets a fixed height of 100 pixels instead of its preferred
                // height.
                ComponentOptionsPopupInsert.this.instructionField.setSize(parent.getWidth(), 100);
                y = ComponentOptionsPopupInsert.this.instructionField.getY()
                        + ComponentOptionsPopupInsert.this.instructionField.getHeight() + (border / 2);
            }
            ComponentOptionsPopupInsert.this.sep1.setLocation(0, y);
            ComponentOptionsPopupInsert.this.sep1.setSize(parent.getWidth(), (int) ComponentOptionsPopupInsert.this.sep1
                    .getPreferredSize().getHeight());

            if (ComponentOptionsPopupInsert.this.cateringTable != null) {
                ComponentOptionsPopupInsert.this.cateringTitle.setLocation(0,
                        ComponentOptionsPopupInsert.this.sep1.getY() + ComponentOptionsPopupInsert.this.sep1.getHeight()
                        + (border / 2));
                ComponentOptionsPopupInsert.this.cateringTitle.setSize(parent.getWidth(),
                        (int) ComponentOptionsPopupInsert.this.cateringTitle.getPreferredSize().getHeight());

                ComponentOptionsPopupInsert.this.cateringTable.setLocation(0,
                        ComponentOptionsPopupInsert.this.cateringTitle.getY()
                        + ComponentOptionsPopupInsert.this.cateringTitle.getHeight() + 2);
                // The table takes all the height left below the title, so a parent shorter than
                // the rows above gives it zero or negative height.
                ComponentOptionsPopupInsert.this.cateringTable.setSize(parent.getWidth(), parent.getHeight()
                        - ComponentOptionsPopupInsert.this.cateringTable.getY());

            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A fixed size of 270 by 480, whatever widgets were created.
            return new Dimension(270, 480);
        }

    }

    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        // A cost added to the component's list is also shown in the view, next to the scaled
        // master-data copies.
        cateringPointView.addChild(child, 0L);

    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        // Removes the same child node from the view; the scaled copies from
        // readRecipeVariantComplete are not children of the component's list and are never removed
        // through this path.
        cateringPointView.removeChild(child, 0L);
    }

    @Override
    public boolean isSwingOnly() {
        // Returns false for the node framework, which does not restrict this listener to Swing.
        return false;
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
        for (Node<?> n : nodes) {
            cateringPointView.addChild(n, 0L);
        }
    }
}
