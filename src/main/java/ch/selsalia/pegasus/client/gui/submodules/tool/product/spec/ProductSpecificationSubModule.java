/*
 * Shows one product's variants in a combo box, with a due-date chooser and a breadcrumb panel for
 * the chosen variant. It also checks every complex variant before saving and recalculates variant
 * prices. setRowAttributes stores the product and data handler and builds the widgets.
 * startDataDownload asks the data handler to reload the product, and remoteObjectLoaded then acts
 * on currentState: it installs the returned tree and refreshes the variant list, closes the
 * screen, or starts another reload. The blockReload flag is raised while a load or save is
 * pending, and valueChanged ignores selection changes while it is set.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec;

import ch.selsalia.pegasus.client.converter.ProductVariantSpecConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.modules.product.ProductModuleDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The screen is its own listener for the variant combo's node and for focus-cycle changes of the
 * breadcrumb panel, so these registrations must be removed in kill.
 */
public class ProductSpecificationSubModule extends
        SubModuleScreenInsert<ProductComplete> implements
        RowSmartScreen<ProductComplete>,
        MutableFocusContainerListener, NodeListener {

    /**
     * Tells remoteObjectLoaded which pending operation a callback completes: LOADING installs the
     * returned tree, SAVE reloads the product, SAVE_AND_BACK leaves the screen and NONE makes
     * callbacks do nothing.
     */
    public enum LoadingState {
        SAVE_AND_BACK, SAVE, LOADING, NONE
    }

    private static final long serialVersionUID = 1L;

    static Logger log = LoggerFactory
            .getLogger(ProductSpecificationSubModule.class);

    /**
     * Set by both save paths and restored in remoteObjectLoaded after the reload, so the user sees
     * the same variant after saving.
     */
    private ProductVariantReference lastSelectedItem;

    private ProductBreadCrumbPanel breadPanel;

    /**
     * Holds the product tree from the last successful LOADING callback; recalculateSalesPrice does
     * nothing while it is still null.
     */
    private Node<ProductReference> node;

    private FakeSmartScreenTableRow currentRowModel;

    /**
     * Non-null exactly while the loading overlay is shown; showAnimation creates it only when null
     * so repeated calls do not stack overlays, and it is also handed to the data handler calls.
     */
    private LoadingAnimation animationPanel;

    private ProductModuleDataHandler dataHandler;

    /**
     * Package-visible so that code outside this class in the same package can read it;
     * getCurrentState exposes it too.
     */
    LoadingState currentState = LoadingState.NONE;

    private ProductComplete product;

    private TitledItem<ComboBox> variants;

    /**
     * Assigned only by valueChanged, and only when the node already carries a full
     * ProductVariantComplete.
     */
    Node currentVariant;

    /**
     * Raised by doSaveDocument and startDataDownload; cleared by every branch of
     * remoteObjectLoaded that handles a state and by errorOccurred.
     */
    boolean blockReload;

    private TitledItem<DateChooser> dueDate;

    /**
     * Makes loadMasterData run once per screen instance, even though loadData runs after every
     * save.
     */
    private boolean masterDataLoaded = false;

    /**
     * Empty, so focusCycleChanged and showProduct calling it have no effect on focus order.
     */
    public void createFocusCycle() {
        // NOP

    }

    /**
     * Validation comes first here and the overlay is shown only after it passes; SAVE_AND_BACK
     * makes the completion callback leave the screen through cancelDocument.
     */
    @Override
    public void saveAndBackDocument() {
        if (validateScreen()) {
            this.lastSelectedItem = (ProductVariantReference) this.variants
                    .getElement().getNode().getValue();
            this.showAnimation();
            this.currentState = LoadingState.SAVE_AND_BACK;
            this.doSaveDocument();
        }

    }

    /** true if the variant starts or ends in the future */
    private boolean checkCostCentersInVariant(ProductVariantComplete variant) {
        // Example: a variant that started last year and ends next month fails the start test but
        // passes the end test, so department checks apply to it; a variant whose period lies
        // wholly in the past returns false.
        long now = System.currentTimeMillis();
        if (variant.getValidityPeriod().getStartDate().getTime() > now) {
            return true;
        }
        if (variant.getValidityPeriod().getEndDate().getTime() > now) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether man-minutes must be present: null gives false, and a period that contains
     * today or ends after now gives true, so variants that have fully ended are skipped.
     */
    private boolean isDepartmentCheck(ProductVariantLight variant) {
        if (variant == null) {
            return false;
        }
        if (variant.getValidityPeriod().within(
                new java.sql.Date(System.currentTimeMillis()))) {
            return true;
        }
        if (variant.getValidityPeriod().getEndDate().getTime() > System
                .currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Collects every FATAL problem across all variants and shows them in one dialog instead of
     * stopping at the first one; returns true only when none were found.
     */
    private boolean validateScreen() {
        // Commits the edited tree first so the DTOs read below reflect what is currently typed on
        // screen.
        this.node.commit(ComplexProductVariantComplete.class);
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
        // Walks every variant child of the product, not just the one selected in the combo.
        Iterator<Node<?>> it = this.node.getChildNamed(ProductComplete_.variants)
                .getChilds();
        // Boolean.TRUE.equals treats a null customer flag as false, so man-minutes stay optional
        // unless the flag is explicitly true.
        boolean manMinuteOnComponentAreMandatory = Boolean.TRUE.equals(
                ((ProductComplete) this.node.getValue()).getCustomer().getManMinutesOnComponentAreMandatory());
        while (it.hasNext()) {
            Node n = it.next();
            ProductVariantComplete v = (ProductVariantComplete) n
                    .getValue(ProductVariantComplete.class);
            // Computed once per variant and reused for every component in it.
            boolean needsMMCheck = isDepartmentCheck(v);
            // Only complex variants are checked; a simple variant adds no messages.
            if (v instanceof ComplexProductVariantComplete) {
                ComplexProductVariantComplete p = (ComplexProductVariantComplete) v;
                for (SimpleProductComponentGroupComplete oc : p
                        .getProductComponentGroups()) {
                    // A group is reported only when all three hold: no cost center, the
                    // group-department setting is true, and the variant is current or in the
                    // future.
                    if (oc.getCostCenter() == null
                            && Boolean.TRUE.equals(
                                    settings.getProductGroupDepartmentMandatory())
                            && this.checkCostCentersInVariant(v)) {
                        rets.add(
                                new ScreenValidationObject(
                                        ScreenValidationObject.ValidationStateE.FATAL,
                                        "Variant (" + v.getValidityPeriod() + ") Group " + oc.getName() + " has no department defined"));
                    }
                    for (ProductComponentComplete pc : oc.getComponents()) {
                        if (pc instanceof SimpleComponentComplete) {
                            BasicArticleComplete c = ((SimpleComponentComplete) pc)
                                    .getArticle();
                            // Validation also writes data: a component with an article but no unit
                            // gets the article's base unit, and that value stays in the DTO that
                            // is later saved.
                            if (c != null && ((LinearQuantityInterpolationComplete) pc
                                    .getQuantity()).getResultingQuantity()
                                    .getUnit() == null) {
                                ((LinearQuantityInterpolationComplete) pc
                                        .getQuantity()).getResultingQuantity()
                                        .setUnit(c.getBaseUnit());
                            }
                            // When the article is null, u may still be null; it is only used
                            // inside the branch below, where the article is set.
                            UnitComplete u = ((LinearQuantityInterpolationComplete) pc
                                    .getQuantity()).getResultingQuantity().getUnit();
                            if (c != null) {
                                if (pc.getCostCenter() == null
                                        && Boolean
                                                .TRUE
                                                .equals(settings
                                                        .getProductComponentDepartmentMandatory())
                                        && this.checkCostCentersInVariant(v)) {
                                    rets.add(
                                            new ScreenValidationObject(
                                                    ScreenValidationObject.ValidationStateE.FATAL,
                                                    "Variant (" + v.getValidityPeriod() + ") Group " + oc.getName() + ", Component " + c.getName() + " has no department defined"));
                                }
                                // The unit is checked at the date chosen in the due-date field,
                                // not at the variant's validity dates; a result of 11 from
                                // isUnitContaining is reported as an invalid unit.
                                if (UnitConversionToolkit.isUnitContaining(
                                        u,
                                        c.getBaseUnit(),
                                        c,
                                        new Timestamp(this.getDueDate().getValue()
                                                .getTime())) == 11) {
                                    rets.add(new ScreenValidationObject(
                                            ScreenValidationObject.ValidationStateE.FATAL,
                                            (("Article " + c.getNumber()) + " - ")
                                                    + c.getName() + " uses a invalid Unit ("
                                                    + u.getShortName() + ")"));
                                }

                                // Needs the customer flag, a current or future variant
                                // (needsMMCheck) and no catering point costs on the component.
                                if (manMinuteOnComponentAreMandatory
                                        && needsMMCheck
                                        && pc.getCateringPointCosts().isEmpty()) {
                                    rets.add(
                                            new ScreenValidationObject(
                                                    ScreenValidationObject.ValidationStateE.FATAL,
                                                    "Variant (" + v.getValidityPeriod() + ") Group " + oc.getName() + ", Component " + c.getName() + " has no Man Minutes defined"));
                                }
                            } else {
                                // A missing article is always fatal, whatever the settings, and is
                                // reported by component number because no article name exists.
                                rets.add(
                                        new ScreenValidationObject(
                                                ScreenValidationObject.ValidationStateE.FATAL,
                                                "Article " + pc.getNumber() + " in Group " + oc.getName() + " not set!"));
                            }
                        } else {
                            // Any component that is not simple is cast to
                            // CompoundComponentComplete; messages use the name of the recipe's
                            // current variant.
                            RecipeComplete c = ((CompoundComponentComplete) pc)
                                    .getRecipe();
                            RecipeVariantLight rc = c.getCurrentVariant();
                            if (pc.getCostCenter() == null
                                    && Boolean
                                            .TRUE
                                            .equals(settings
                                                    .getProductComponentDepartmentMandatory())
                                    && this.checkCostCentersInVariant(v)) {
                                rets.add(
                                        new ScreenValidationObject(
                                                ScreenValidationObject.ValidationStateE.FATAL,
                                                "Variant (" + v.getValidityPeriod() + ") Group " + oc.getName() + ", Component " + rc.getName() + " has no department defined"));
                            }

                            if (manMinuteOnComponentAreMandatory && needsMMCheck
                                    && pc.getCateringPointCosts().isEmpty()) {
                                rets.add(
                                        new ScreenValidationObject(
                                                ScreenValidationObject.ValidationStateE.FATAL,
                                                "Variant (" + v.getValidityPeriod() + ") Group " + oc.getName() + ", Component " + rc.getName() + " has no Man Minutes defined"));
                            }
                        }
                    }
                }
            }
        }
        // A non-empty list blocks the save; callers hide or never show the overlay when false
        // comes back.
        if (!rets.isEmpty()) {
            InnerPopupFactory.showErrorDialog(rets,
                    "Unable to save, following Warnings occurred", this);
            return false;
        }
        return true;
    }

    @Override
    public void saveDocument() {
        this.lastSelectedItem = (ProductVariantReference) this.variants
                .getElement().getNode().getValue();
        this.showAnimation();
        boolean validateScreen = this.validateScreen();
        if (validateScreen) {
            this.currentState = LoadingState.SAVE;
            this.doSaveDocument();
        } else {
            this.hideAnimation();
        }
    }

    private String getMessage() {
        return "Do you want to copy your changes in the Tender Scenario Variant? Accepted Tender Scenario aren't changed.";
    }

    @SuppressWarnings("unchecked")
    private void copyChanges(boolean copy) {
        // Reuses an existing child of that name, so repeated calls overwrite the flag instead of
        // adding duplicate children.
        Node cc = this.node.getChildNamed("copyChanges");
        if (cc == null) {
            cc = new Node();
            cc.setName("copyChanges");
            this.node.addChild(cc, 0L);
        }
        cc.setValue(copy, 0L);
    }

    /**
     * blockReload stays set until remoteObjectLoaded or errorOccurred clears it. Only exceptions
     * thrown while scheduling the task are caught here, and they clear it too; failures inside the
     * task itself reach the task's own errorOccurred, which clears it as well.
     */
    private void doSaveDocument() {
        try {

            // Raised before scheduling, so combo selection events that arrive while the save runs
            // are dropped by valueChanged.
            this.blockReload = true;
            ThreadSafeExecutable run = new ProductSpecificationSubModuleClosure(this);
            ThreadSafeLoader.run(run);

        } catch (Exception e) {
            this.blockReload = false;
            InnerPopupFactory.showErrorDialog("Unable to save Product. <br/>"
                    + e.getMessage(), this);
            this.hideAnimation();
        }
    }

    /**
     * Hands the current tree to the data handler's updateData, passing this screen and the
     * overlay; currentState decides what remoteObjectLoaded does afterwards.
     */
    final void finishSaving() {
        this.dataHandler.updateData(this.node, this, this.animationPanel);
    }

    /**
     * Recomputes prices for every variant listed in the combo. Each variant node is committed to
     * its concrete class, so getValue returns the edited state. Material price and process cost
     * are both taken at the variant's start date. An exception for one variant leaves that variant
     * unchanged, and the loop goes on with the next one.
     */
    final void recalculateSalesPrice() throws Exception {
        if (this.node == null) {
            return;
        }
        CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();
        new RecipeVariantAccessorImpl();
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        Iterator<Node> it = this.variants.getElement().getPossibleValues()
                .getChilds();
        while (it.hasNext()) {
            Node np = it.next();
            ProductVariantComplete p;
            try {
                // Read once only to choose the commit class, then read again after the commit to
                // get the updated DTO.
                p = (ProductVariantComplete) np.getValue(ProductVariantComplete.class);
                if (p instanceof ComplexProductVariantComplete) {
                    np.commitThis(ComplexProductVariantComplete.class);
                } else {
                    np.commitThis(SimpleProductVariantComplete.class);
                }
                p = (ProductVariantComplete) np.getValue(ProductVariantComplete.class);
                if (p != null) {
                    PriceComplete salesPrice = new PriceComplete();
                    PriceComplete matPrice = ProductPriceCalculationToolkit
                            .getProductMaterialPrice(p, 1,
                                    p.getState(), settings, new Timestamp(p
                                            .getValidityPeriod().getStartDate().getTime()),
                                    new RecipeVariantAccessorImpl(), accessor);

                    // Process cost comes from the ProductReportServiceManager service rather than
                    // from local calculation.
                    PriceComplete processCost = ServiceManagerRegistry.getService(
                            ProductReportServiceManager.class).getProductProcessCosts(p,
                                    new TimestampWrapper(p
                                            .getValidityPeriod().getStartDate().getTime()));

                    // Fixed-price variants keep their sales price; only their material price is
                    // refreshed below.
                    if (!p.getFixedPrice()) {
                        salesPrice.setPrice(0.0);
                        salesPrice.setCurrency(matPrice.getCurrency());
                        PriceComplete productionPrice = new PriceComplete();
                        productionPrice.setCurrency(settings.getCurrency());
                        productionPrice.setPrice(matPrice.getPrice()
                                + processCost.getPrice());
                        // Fixed factors add an absolute amount, other factors add a percentage of
                        // the production price. Example: material 10 and process cost 5 give a
                        // production price of 15. A fixed factor of 2 plus a factor of 20
                        // (15*20/100 = 3) adds 5.
                        for (ProductPriceFactorComplete sp : p
                                .getProductPriceFactors()) {
                            if (Boolean.TRUE.equals(sp.getFixPrice())) {
                                double f = sp.getFactor();
                                salesPrice.setPrice(salesPrice.getPrice() + f);
                            } else {
                                double f = sp.getFactor();

                                double d = productionPrice.getPrice() * f;
                                d = d / 100;
                                salesPrice.setPrice(salesPrice.getPrice() + d);
                            }
                        }
                        // Continuing the example: 5 + 10 + 5 = 20; with a system sales-price
                        // factor of 0.1 the result becomes 20 + 2 = 22.
                        salesPrice.setPrice(salesPrice.getPrice()
                                + matPrice.getPrice() + processCost.getPrice());
                        if (settings.getProductSalesPriceFactor() != null) {
                            salesPrice.setPrice(salesPrice.getPrice()
                                    + (salesPrice.getPrice() * settings
                                            .getProductSalesPriceFactor()));
                        }
                        p.setSalesPrice(salesPrice);
                    }
                    p.setMaterialPrice(matPrice);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Also toggles the child widgets, so init must have run; show/hideAnimation use this to lock
     * the screen while loading.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.breadPanel.setEnabled(isEnabled);
        this.variants.setEnabled(isEnabled);
        this.dueDate.setEnabled(isEnabled);
    }

    public Node getNode() {
        return this.node;
    }

    /**
     * The combo starts with only the product's current variant selected; its list of possible
     * values is filled later by remoteObjectLoaded. The call to showAnimation at the end keeps the
     * screen locked until the first load returns.
     */
    private void init(final FakeSmartScreenTableRow model,
            ProductVariantReference variant) {
        this.currentRowModel = model;
        this.setRow(model);

        this.variants = new TitledItem<ComboBox>(new ComboBox(
                new DTOProxyNode(variant), null,
                ConverterRegistry.getConverter(ProductVariantSpecConverter.class),
                false), Words.Variants, TitledItem.TitledItemOrientation.WEST);
        // Selections are committed as ProductVariantLight, the lighter DTO; valueChanged then
        // fetches the full variant when needed.
        this.variants.getElement().setNodeCommittingClass(
                ProductVariantLight.class);
        this.variants.setIgnorePrefWidth(true);

        // The due date defaults to today and is read by validateScreen for its unit check.
        Node<java.sql.Date> dn = INodeCreator.getDefaultImpl().getNode4DTO(
                new java.sql.Date(System.currentTimeMillis()), false, false);
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(dn),
                Words.DueDate, TitledItem.TitledItemOrientation.WEST);
        this.dueDate.setInnerGap(3);
        this.dueDate.setIgnorePrefWidth(true);

        // Field rights follow the current user's product-module access, except that isAddable is
        // overridden to allow adding on every field.
        RDProvider p = new RDProvider(
                HUDToolkit.getCurrentAccessRight(
                  ProductAccess.MODULE_PRODUCT,
                  ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
                        false) {

            @Override
            public boolean isAddable(String field) {
                return true;
            }

        };

        // Needs dataHandler to be set already, which is why setRowAttributes stores it before
        // calling init.
        this.breadPanel = new ProductBreadCrumbPanel(this.dataHandler, this, p);

        this.breadPanel.addFocusCycleChangeListener(this);

        ArrayList<Component> components = new ArrayList<Component>();

        // The cycle is rebuilt from an empty list, so no custom focus order is set here.
        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);

        this.setOpaque(false);

        this.setLayout(new Layout());
        this.add(this.variants);

        this.add(this.breadPanel);
        this.add(this.dueDate);

        this.showAnimation();

    }

    private void loadData(final ProductComplete prod) {
        // Set before the request so the completion callback takes the branch that installs the
        // returned tree.
        this.currentState = LoadingState.LOADING;
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(prod, false, false);
        // Without a data handler nothing is requested, so setRowAttributes must have supplied one.
        if (this.dataHandler != null) {
            if (!this.masterDataLoaded) {
                this.dataHandler.loadMasterData(0L, null, this.animationPanel);
                this.masterDataLoaded = true;
            }
            this.dataHandler.reloadDataBeforeOpening(n, this, this.animationPanel);
        }
    }

    /**
     * Disables the screen on every call, but creates an overlay only if none exists.
     */
    private void showAnimation() {
        this.setEnabled(false);
        if (this.animationPanel == null) {
            this.animationPanel = new LoadingAnimation();
            this.animationPanel.stateChanged(Words.LoadData);
            this.animationPanel.start();
            this.animationPanel.fadeIn();
            // Index 0 is the topmost child in Swing's painting order, so the overlay covers the
            // other widgets.
            this.add(this.animationPanel, 0);
            this.revalidate();
        }
    }

    final void hideAnimation() {
        this.setEnabled(true);
        if (this.animationPanel != null) {
            this.animationPanel.stop();
            this.animationPanel.fadeOut(true);
            // Cleared so the next showAnimation builds a fresh overlay and the layout stops
            // positioning the old one.
            this.animationPanel = null;
        }
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void redo() {
    // NOP

    }

    @Override
    public void undo() {
    // NOP

    }

    /**
     * Places the variant combo at a fixed width of 650 just below the title bar, the due date 10
     * px to its right, and the breadcrumb panel filling the rest. Example: if the title bar ends
     * at y 40 and the combo is 25 high, the combo sits at y 50 and the panel at y 85 with height
     * parent height minus 85.
     */
    private class Layout extends DefaultLayout {

        Layout() {

        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutTitle and layoutTitleBar each return the next free y position, which is
            // chained here.
            int y = ProductSpecificationSubModule.this.layoutTitle(parent);
            y = ProductSpecificationSubModule.this.layoutTitleBar(y,
                    parent.getWidth());
            ProductSpecificationSubModule.this.variants.setLocation(0, y + 10);
            ProductSpecificationSubModule.this.variants.setSize(650,
                    (int) ProductSpecificationSubModule.this.variants
                            .getPreferredSize().getHeight());
            ProductSpecificationSubModule.this.dueDate.setLocation(
                    ProductSpecificationSubModule.this.variants.getX()
                            + ProductSpecificationSubModule.this.variants
                                    .getWidth() + 10,
                    ProductSpecificationSubModule.this.variants.getY());
            ProductSpecificationSubModule.this.dueDate
                    .setSize(ProductSpecificationSubModule.this.dueDate
                            .getPreferredSize());

            ProductSpecificationSubModule.this.breadPanel
                    .setLocation(
                            0,
                            ProductSpecificationSubModule.this.variants
                                    .getY()
                                    + ProductSpecificationSubModule.this.variants
                                            .getHeight() + 10
                    );
            ProductSpecificationSubModule.this.breadPanel.setSize(
                    parent.getWidth(),
                    parent.getHeight()
                            - ProductSpecificationSubModule.this.breadPanel
                                    .getY());

            // Centers the overlay over the breadcrumb panel: for a panel 800 wide at x 0 and an
            // overlay 200 wide, x is 0 + (800 - 200) / 2 = 300.
            if (ProductSpecificationSubModule.this.animationPanel != null) {
                ProductSpecificationSubModule.this.animationPanel
                        .setSize(
                                ProductSpecificationSubModule.this.animationPanel.getPreferredSize());
                ProductSpecificationSubModule.this.animationPanel
                        .setLocation(
                                ProductSpecificationSubModule.this.breadPanel
                                        .getX()
                                        + ((ProductSpecificationSubModule.this.breadPanel
                                                .getWidth() - ProductSpecificationSubModule.this.animationPanel
                                                .getWidth()) / 2),
                                ProductSpecificationSubModule.this.breadPanel
                                        .getY()
                                        + ((ProductSpecificationSubModule.this.breadPanel
                                                .getHeight() - ProductSpecificationSubModule.this.animationPanel
                                                .getHeight()) / 2)
                        );
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    @Override
    public void remoteObjectLoaded(Node<?> returnedNode) {
        if (this.currentState == LoadingState.LOADING) {
            // Cleared before the valueChanged calls below, which would otherwise return at once.
            this.blockReload = false;
            // An empty result keeps the previous tree and does not hide the overlay.
            if (returnedNode != null && returnedNode.getValue() != null) {
                this.node = (Node<ProductReference>) returnedNode;
                this.hideAnimation();

                if (this.variants != null && this.node != null) {
                    // The listener is detached while the possible values are replaced, so the
                    // refresh itself does not trigger valueChanged; it is attached again
                    // afterwards.
                    this.variants.getElement().getNode().removeNodeListener(this);
                    this.variants.getElement().refreshPossibleValues(
                            this.node.getChildNamed(ProductComplete_.variants));
                    this.variants.getElement().getNode().addNodeListener(this);
                    // After a save the earlier selection is rebuilt as a node, loaded through
                    // valueChanged and then selected in the combo; otherwise the combo's current
                    // value is loaded.
                    if (this.lastSelectedItem != null) {
                        Node<ProductVariantReference> node4DTO = INodeCreator
                                .getDefaultImpl()
                                .getNode4DTO(this.lastSelectedItem,
                                        true, false);
                        this.valueChanged(node4DTO);
                        this.variants.getElement().setSelectedItem(node4DTO);
                    } else {
                        this.valueChanged(this.variants.getElement().getNode());
                    }
                }

            }
            // Reached even when the result was empty, so later callbacks no longer take the
            // LOADING branch.
            this.currentState = LoadingState.NONE;
        } else if (this.currentState == LoadingState.SAVE_AND_BACK) {
            this.blockReload = false;
            // Leaves the screen after a save-and-back.
            this.cancelDocument();

        } else if (this.currentState == LoadingState.SAVE) {
            this.blockReload = false;
            // Reloads the original product DTO, which sets LOADING again, so the next callback
            // restores lastSelectedItem through the first branch.
            this.startDataDownload();
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Clears the block, the busy cursor and the overlay before the superclass reports the
        // error; currentState is left unchanged.
        this.blockReload = false;
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.hideAnimation();
        this.setEnabled(true);
        super.errorOccurred(exception);
    }

    public ProductModuleDataHandler getDataHandler() {
        return this.dataHandler;
    }

    @Override
    public void escapeKeyPressed() {
        // NOP

    }

    public LoadingState getCurrentState() {
        return this.currentState;
    }

    @Override
    public void saveKeyPressed() {
        // The save key performs a plain save and stays on the screen.
        this.saveDocument();

    }

    @Override
    public void screenSet() {
        // NOP

    }

    @Override
    public void startDataDownload() {
        // Raised here and cleared by the LOADING branch of remoteObjectLoaded or by errorOccurred.
        this.blockReload = true;
        this.loadData(this.product);
    }

    @Override
    public void focusCycleChanged(MutableFocusContainer container) {
        this.createFocusCycle();
    }

    @Override
    public void kill() {
        // Returns early so a second kill does not detach listeners or call super.kill again.
        if (this.isKilled()) {
            return;
        }
        if (this.variants != null) {
            this.variants.getElement().getNode().removeNodeListener(this);
        }
        super.kill();
    }

    /**
     * Complex variants get the full breadcrumb tree; any other variant is shown through
     * showSimple.
     */
    final void showProduct(Node node) {

        if (node.getValue(ProductVariantComplete.class) instanceof ComplexProductVariantComplete) {
            this.breadPanel.setNode(node);
            this.createFocusCycle();
        } else {
            this.breadPanel.showSimple(node);
        }
    }

    /**
     * Loads the variant for a selected node. Null nodes and calls made while blockReload is set
     * are ignored. When the node lacks a full ProductVariantComplete, one closure is scheduled
     * with the node and its reference. Otherwise the node becomes currentVariant and a different
     * closure is scheduled. Both paths show the overlay first.
     */
    public void valueChanged(final Node<?> node) {
        if (node == null || this.blockReload) {
            return;
        }
        final Node oldNode = node;
        final ProductVariantReference ref = node
                .getValue(ProductVariantReference.class);
        // A product reference here is only logged; processing continues with whatever variant
        // reference was found.
        if (node.getValue(ProductReference.class) != null) {
            // then we have a product
            log.debug("found product instead of variant "
                    + node.getValue());
        }
        this.showAnimation();
        if (node.getValue(ProductVariantComplete.class) == null) {
            ThreadSafeExecutable run = new ProductSpecificationSubModuleClosure3(this, this, node, ref, oldNode);
            ThreadSafeLoader.run(run);
        } else {
            this.currentVariant = node;

            ThreadSafeExecutable run = new ProductSpecificationSubModuleClosure4(this, node);
            ThreadSafeLoader.run(run);

        }

    }

    public void childAdded(Node<?> source, Node<?> child) {
    // NOP

    }

    public void childRemoved(Node<?> source, Node<?> child) {
    // NOP

    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    // NOP

    }

    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return ProductAccess.TOOL_PRODUCT_SPECIFICATION.getDisplayName();
    }

    @Override
    public void setRowAttributes(RowTransferObject<ProductComplete> o) {
        // A null transfer object leaves the screen unbuilt, so init and every widget-dependent
        // method stay unusable.
        if (o == null) {
            return;
        }
        this.product = o.getDto();
        FakeSmartScreenTableRow<ProductComplete> rowM = o.getFakeRow();
        // Stored before init because the breadcrumb panel is created with this handler.
        this.dataHandler = (ProductModuleDataHandler) o.getDatahandler();
        INodeCreator.getDefaultImpl()
                .getNode4DTO(this.product, false, false);
        // The product's current variant becomes the combo's initial selection.
        ProductVariantLight v = this.product.getCurrentVariant();
        this.init(rowM, v);

    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return ProductAccess
                .getSubModuleDefinition(ProductAccess.TOOL_PRODUCT_SPECIFICATION);
    }

    /**
     * Reads the node behind the due-date chooser; validateScreen converts its value to a Timestamp
     * for the unit check, so init must have run.
     */
    public Node<Date> getDueDate() {

        return this.dueDate.getElement().getNode();
    }

}
