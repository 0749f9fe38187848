/*
 * Shows a product specification's components as an editable table inside a breadcrumb panel. Each
 * row is an article or a recipe component with a search field, netto and brutto quantity boxes, a
 * cost view and buttons to reorder, delete, open options or show info. A row binds its widgets to
 * child nodes of its component node. The row's CalculationRunnable converts the component price to
 * the settings currency and stores it in the component's cPrice node. The table-level runnable
 * sums those cPrice values into the total. Picking an article or recipe in a row's search field
 * reloads the data and replaces the component. setNode sets the closed and accepted flags that
 * every row reads when it enables controls and calculates.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.BreadCrumbPriceConverter;
import ch.selsalia.pegasus.client.converter.ColumnTotalConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.product.ProductModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.ProductComponentIconMapper;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.ArticleUnitsSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.ProductBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.ProductSpecificationSubModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.HalalIconMapper;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.PriceToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.RecipeScreenToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.StepQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.DTOUtilException;
import ch.selsalia.pegasus.server.core.dtos.utils.PriceQuantityCombination;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductRecipeAmountCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.RecipeProductConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.recipe.RecipeCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The inherited table, totalCompPrice, loader, provider, master and dataHandler are used
 * throughout. The inner ComponentRow reads this table's isClosed and autoUpdateBrutto flags, so a
 * change to either flag affects every row the next time it enables controls or recalculates.
 */
public class ProductBreadCrumbComponentTable extends BreadCrumbComponentTable {

    private static final Logger log = LoggerFactory.getLogger(ProductBreadCrumbComponentTable.class);

    private static final long serialVersionUID = 1L;

    /**
     * Read once, when the table is built, from the affix node that holds the system settings. Row
     * calculations require it to be non-null and use its currency as the target currency. Several
     * methods still fetch the settings afresh instead of using this copy.
     */
    private SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
            .getAffixClass(SystemSettingsComplete.class).getValue();

    /**
     * Captured once at construction. updateUnitList passes it when asking which units an article
     * may use in production.
     */
    private UserComplete currentUser = ((UserServiceManager) ServiceManagerRegistry
            .getService(UserServiceManager.class)).getCurrentUser();

    /**
     * True when the product master reports that the specification cannot be edited. The add
     * button, the name fields, the quantity boxes, the delete buttons and the arrow buttons all
     * stay disabled while this is set.
     */
    private boolean isClosed;

    /**
     * True when the variant's state node holds ACCEPTED. While set, the row calculations skip the
     * automatic recalculation of brutto from netto and cooking waste, so accepted quantities are
     * left untouched.
     */
    private boolean autoUpdateBrutto;

    /**
     * The super constructor takes provider and node in the reverse order of this constructor's
     * parameters.
     */
    public ProductBreadCrumbComponentTable(final IDataHandler dataHandler, final BreadCrumbPanel master,
            final GroupLoader loader, final String buttonText, final Node node, final RDProvider provider) {
        super(dataHandler, master, loader, buttonText, provider, node);
    }

    @Override
    public boolean hasAddButton() {
        // The add button appears only if the user may write specification components and the
        // specification is not closed. Both conditions must hold.
        boolean editComponent = provider.isWritable(ProductAccess.SPECIFICATION_COMPONENT);
        return !isClosed && editComponent;
    }

    @Override
    public void setNode(final Node node) {
        // Rebinds the table to a new component list node. It then refreshes the closed and
        // accepted flags, the add button, the total converter and every row's cost, in that order.
        super.setNode(node);
        // walk up to the node that carries the variant state
        Node n = node.getParent().getParent().getParent();
        while (n.getChildNamed(new String[] { "state" }) == null) {
            n = n.getParent().getParent();
        }
        // Taken from the product master rather than from the state node, so edit rights and the
        // variant state are decided in one place.
        this.isClosed = !getProductMaster().canEditSpecification();
        // Only the exact ACCEPTED state switches off brutto auto-calculation. Every other state,
        // including a null value, leaves it on.
        this.autoUpdateBrutto = ((ModificationStateE) n.getChildNamed(new String[] { "state" }).getValue())
                == ModificationStateE.ACCEPTED;
        if (this.isClosed) {
            showAddButton(false);
        } else {
            showAddButton(true);
        }
        // When this table lists the children of a compound component, that compound is handed to
        // the total label's converter as an attribute. A top-level list leaves the converter
        // attributes as they were.
        if (node.getParent() != null && node.getParent().getValue() instanceof CompoundComponentComplete) {
            totalCompPrice.getTextLabel().setViewConverterAttributes(new Object[] { (CompoundComponentComplete) node.getParent()
                    .getValue() });
        }
        // Each row reloads its cost, because the flags above and the node may have changed. Every
        // row of this table is created as a ComponentRow by getComponentTableRow, so the cast
        // holds for these rows.
        for (Table2RowPanel p : table.getRows()) {
            ComponentRow r = (ComponentRow) p;
            r.updateValue();
        }
        setEnabled(true);
    }

    public ProductBreadCrumbPanel getProductMaster() {
        return (ProductBreadCrumbPanel) master;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public int getSortingIndex() {
        return 0;
    }

    @Override
    public void setTotalCostAlgorithm() {
        // Installs the runnable that computes the table total. It adds the plain price values of
        // all rows and writes the sum into the total price node. Each row's own runnable has
        // already converted its price to the settings currency, so adding the raw numbers is
        // consistent. For example, rows with 2.5 and 4.0 give a total of 6.5.
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                // While the specification screen is still loading, the total is not computed. This
                // avoids summing rows whose cPrice values are half loaded.
                if (getProductMaster().getScreen().getCurrentState() != ProductSpecificationSubModule.LoadingState.NONE) {
                    return;
                }
                try {
                    PriceComplete price = new PriceComplete();
                    price.setPrice(0.0d);
                    if (table != null) {
                        // Sums over a copy of the row list, so rows added or removed while the
                        // loop runs cannot raise a ConcurrentModificationException on the
                        // ArrayList.
                        List<Table2RowPanel> rows = (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) table.getRows())
                                .clone();
                        for (Table2RowPanel p : rows) {
                            ComponentRow pp = (ComponentRow) p;
                            // Rows without a model, node or cPrice child return null from getPrice
                            // and add nothing. An empty table therefore yields a total of 0.0.
                            if (pp != null && pp.getPrice() != null) {
                                PriceComplete ppp = pp.getPrice();
                                if (ppp != null) {
                                    price.setPrice(price.getPrice() + ppp.getPrice());
                                }
                            }
                        }
                    }
                    if (totalCompPrice != null) {
                        SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
                                .getAffixClass(SystemSettingsComplete.class).getValue();
                        // The new price object starts without a currency unless PriceComplete sets
                        // one itself. In that case the settings currency is used, which matches
                        // the currency the rows convert to.
                        if (price.getCurrency() == null) {
                            price.setCurrency(settings.getCurrency());
                        }
                        // ensureDoubleFinite is applied before storing, so the label receives the
                        // toolkit's finite value instead of a raw NaN or infinity.
                        price.setPrice(PriceToolkit.ensureDoubleFinite(price.getPrice()));
                        Node<PriceComplete> pn = totalCompPrice.getNode();
                        // Lazily creates the node behind the total label on the first run. Later
                        // runs overwrite its value in place.
                        if (pn == null) {
                            pn = (Node) new EmbeddedDTONode();
                            totalCompPrice.setNode(pn);
                        }
                        pn.setValue(price, 0);
                    }
                } catch (Exception e) {
                    log.error("Error while calculates costs", e);
                }
            }

            @Override
            public boolean isAlive() {
                try {
                    if (totalCompPrice == null) {
                        return false;
                    }
                    return !totalCompPrice.isKilled();
                } catch (Exception e) {
                    log.error("Error while calculates costs", e);
                }
                return false;
            }
        };
        this.totalCompPrice.setRunnable(run);
    }

    /**
     * One table row for one product component. It holds the widgets for the component's number,
     * name, type, quantities and cost, and acts as listener for its buttons, its search field, the
     * data handler's remote load, node changes and the options popup. The component is an article
     * (SimpleComponentComplete) or a recipe (CompoundComponentComplete). isArticle records which,
     * and most methods branch on it.
     */
    private class ComponentRow extends Table2RowPanel implements ButtonListener, SearchTextField2Listener,
    RemoteLoader, NodeListener, InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;

        /**
         * Shows the component's "number" child, which is the 1-based position used for ordering
         * and for the arrow buttons.
         */
        private TextLabel number;

        /**
         * Search field used to pick the article or recipe. It is bound to its own DTOProxyNode,
         * not to the component node, so typing does not change the component until a selection is
         * loaded.
         */
        private SearchTextField2 nameField;

        private final InfoButton infoButton;

        /**
         * Icon showing whether the row is an article, a recipe or a service-item recipe.
         * updateComponents and updateUnitList change its skin after creation.
         */
        private DefaultIconComponent_NEW typeicon;

        /**
         * Edits the netto quantity amount and unit. It is created only when the netto quantity is
         * a linear interpolation, so it may stay null.
         */
        private InputComboBox nettoBox;

        /**
         * Bound to the component's autoCalculateBrutto flag. When checked, brutto is derived from
         * netto and cooking waste, and the brutto box becomes read-only.
         */
        private CheckBox autoCalculateBrutto;

        /**
         * Edits the brutto quantity amount and unit. It is created together with the netto box,
         * under the same condition.
         */
        private InputComboBox bruttoBox;

        /**
         * Shows the component's cost. Its node is the component's cPrice child, so the value
         * computed by setCalcAlgorithm is what getPrice and the table total read.
         */
        private ReloadablePriceView costView;

        /**
         * Lock icon shown only when an accepted price with a currency is stored. Pressing it opens
         * a summary of that accepted price.
         */
        private SkinButton_NEW fixPrice;

        private ArrowButton upButton;

        private ArrowButton downButton;

        private final ConfigButton configButton;

        private DeleteButton deleteButton;

        /**
         * False only for compound components. Any other component value counts as an article.
         */
        private boolean isArticle;

        /**
         * Builds the fixed widgets first, then installs the cost runnable and calls
         * updateComponents. updateComponents creates the value-dependent widgets (name field,
         * icon, quantity boxes). Finally the row joins the loader group and loads units and cost.
         * updateUnitList uses the type icon, so it must run after updateComponents has created it.
         */
        public ComponentRow(final Table2RowModel m) {
            super(m);
            this.number = new TextLabel(m.getNode().getChildNamed(new String[] { "number" }),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.fixPrice = new SkinButton_NEW(DefaultSkins.LockIcon);
            this.fixPrice.addButtonListener(this);
            this.infoButton = new InfoButton();
            // The info button's default handling is detached so that a press reaches this row
            // first. The row builds the popup text and then triggers the button itself in
            // createInfoPopupString.
            this.infoButton.removeButtonListener(infoButton);
            this.infoButton.addButtonListener(this);
            this.number.setProgress(1.0f);
            this.deleteButton = new DeleteButton();
            this.deleteButton.setProgress(1.0f);
            this.deleteButton.addButtonListener(this);
            this.upButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Up);
            this.downButton = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down);
            this.upButton.setProgress(1.0f);
            this.downButton.setProgress(1.0f);
            this.upButton.addButtonListener(this);
            this.downButton.addButtonListener(this);
            this.configButton = new ConfigButton(SizedSkin1Field.SkinSize.SMALL);
            this.configButton.setProgress(1.0f);
            this.configButton.addButtonListener(this);
            // The cost view is tied to the table's loader, and its value is rendered with the
            // breadcrumb price converter. setCalcAlgorithm gives it the runnable that fills it.
            this.costView = new ReloadablePriceView(loader, BreadCrumbPriceConverter.class);
            setLayout(new TableRowLayout());
            // The runnable is installed before updateComponents, because updateComponents binds
            // the cost view's node and may trigger loads that expect a runnable to exist.
            setCalcAlgorithm();
            updateComponents();
            if (this.nettoBox != null) {
                this.nettoBox.setProgress(1.0f);
            }
            if (bruttoBox != null) {
                bruttoBox.setProgress(1.0f);
            }
            if (typeicon != null) {
                typeicon.setProgress(1.0f);
            }
            // Registers the cost view with the shared loader group. kill removes it again, so rows
            // that are gone no longer get scheduled.
            loader.addFirstGroupMember(costView);
            add(infoButton);
            add(costView);
            add(upButton);
            add(downButton);
            add(deleteButton);
            add(configButton);
            add(number);
            add(fixPrice);
            // A change of the product's due date calls valueChanged, which recommits and
            // recalculates this row's cost at the new date.
            getProductMaster().getDueDate().addNodeListener(this);
            // A component that already has a persisted id loads its units and cost from its
            // article or recipe child right away. A new component does so only once an article or
            // underlying recipe has been set. A new, empty row shows no units and no cost.
            if (((ADTO) m.getNode().getValue()).getId() != null) {
                Node n = m.getNode();
                if (n.getValue() instanceof SimpleComponentComplete) {
                    updateUnitList(n.getChildNamed(new String[] { "article" }));
                } else {
                    updateUnitList(n.getChildNamed(new String[] { "recipe" }));
                }
                costView.load(true);
            } else if (m.getNode().getValue() instanceof SimpleComponentComplete) {
                SimpleComponentComplete s = (SimpleComponentComplete) m.getNode().getValue();
                if (s.getArticle() != null) {
                    updateUnitList(m.getNode().getChildNamed(new String[] { "article" }));
                    costView.load(true);
                }
            } else if (m.getNode().getValue() instanceof CompoundComponentComplete) {
                CompoundComponentComplete s = (CompoundComponentComplete) m.getNode().getValue();
                if (s.getUnderlyingRecipe() != null) {
                    updateUnitList(m.getNode().getChildNamed(new String[] { "recipe" }));
                    costView.load(true);
                }
            }
        }

        /**
         * Called by the table's setNode for every row. It reloads the cost so the row reflects the
         * refreshed flags.
         */
        public void updateValue() {
            costView.load(true);
        }

        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0: {
                    if (number != null) {
                        return number.getText();
                    }
                    break;
                }
                case 1: {
                    if (nameField != null) {
                        return nameField.getText();
                    }
                    break;
                }
                case 3: {
                    if (costView != null && costView.getTextLabel() != null) {
                        return costView.getTextLabel().getText();
                    }
                    break;
                }
                default:
                    break;
            }
            return null;
        }

        public PriceComplete getPrice() {
            // Reads the component's cPrice child, the value the cost runnable writes. Any missing
            // link in the model, node or child chain gives null, which the table total treats as
            // zero.
            try {
                if (getModel() == null || getModel().getNode() == null
                        || getModel().getNode().getChildNamed(new String[] { "cPrice" }) == null) {
                    return null;
                }
                return (PriceComplete) getModel().getNode().getChildNamed(new String[] { "cPrice" }).getValue();
            } catch (NullPointerException e) {
                return null;
            }
        }

        @Override
        public Component getFocusDelegationComponent() {
            // Focus moves to the name field's text field. Without a name field the row offers no
            // focus target.
            if (nameField != null) {
                return nameField.getTextField();
            }
            return null;
        }

        @Override
        public void updateRowOrder() {
            ensureArrowButtonState();
        }

        /**
         * Enables up unless the row's number is 1, and down unless the number equals the parent's
         * child count. Both stay disabled while the specification is closed. For example, in a
         * list of 3 the row numbered 3 gets up enabled and down disabled. Failures, such as a
         * missing number, are only logged.
         */
        private void ensureArrowButtonState() {
            try {
                if (model != null && model.getNode() != null) {
                    int index = (Integer) model.getNode().getChildNamed(new String[] { "number" }).getValue();
                    int max = model.getNode().getParent().getChildCount();
                    boolean up = true;
                    boolean down = true;
                    if (index == 1) {
                        up = false;
                    }
                    if (index == max) {
                        down = false;
                    }
                    boolean isClosed = ProductBreadCrumbComponentTable.this.isClosed;
                    upButton.setEnabled(up && !isClosed);
                    downButton.setEnabled(down && !isClosed);
                }
            } catch (Exception e) {
                log.error("Error while ensure arrow buttons", e);
            }
        }

        /**
         * Swaps this row with the row above by rewriting both "number" values, then lets the table
         * re-sort and lay out again. For example, for the row numbered 3 of 4 the index is 2 and
         * the neighbour sits at index 1 with number 2. This row becomes 2 and the neighbour
         * becomes 3.
         */
        private void moveUp() {
            if (model != null && model.getNode() != null) {
                int i = (Integer) model.getNode().getChildNamed(new String[] { "number" }).getValue();
                // A stale number larger than the row count is clamped to the last position, so the
                // neighbour lookup stays inside the table.
                if (i > table.getRowCount()) {
                    i = table.getRowCount();
                }
                // move up
                if (i == 1) {
                    return;
                }
                /* do the moving here! */
                int index = i - 1;
                int oppositeIndex = index - 1;
                // Row indexes are 0-based while numbers are 1-based, so the row above sits at
                // number minus 2.
                ComponentRow p = (ComponentRow) model.getParentModel().getTable().getRowAt(oppositeIndex);
                int oppositeNumber = 0;
                if (p.getModel().getNode().getChildNamed(new String[] { "number" }).getValue() != null) {
                    oppositeNumber = (Integer) p.getModel().getNode().getChildNamed(new String[] { "number" })
                            .getValue();
                } else {
                    oppositeNumber = i;
                }
                i = i - 1;
                oppositeNumber = oppositeNumber + 1;
                // Both number changes are written with the same timestamp, so they carry one
                // change id.
                long id = System.currentTimeMillis();
                model.getNode().getChildNamed(new String[] { "number" }).setValue(i, id);
                p.getModel().getNode().getChildNamed(new String[] { "number" }).setValue(oppositeNumber, id);
                // The rows are rebuilt in number order only after both numbers are written.
                // Re-sorting in between would see two rows with the same number.
                model.getParentModel().getTable().updateOrder();
                model.getParentModel().getTable().relayoutRequested();
            }
        }

        /**
         * Mirror of moveUp: swaps numbers with the row below. For example, for the row numbered 2
         * of 4 the neighbour is at index 2 with number 3. This row becomes 3 and the neighbour
         * becomes 2. The last row returns without change.
         */
        private void moveDown() {
            if (model != null && model.getNode() != null) {
                int i = (Integer) model.getNode().getChildNamed(new String[] { "number" }).getValue();
                // The upper bound comes from the parent model's table, while the clamp below uses
                // the outer table. For the rows of this table both give the same count.
                int max = model.getParentModel().getTable().getRowCount();
                if (i > table.getRowCount()) {
                    i = table.getRowCount();
                }
                // already the last row
                if (i == max) {
                    return;
                }
                /* do the moving here! */
                int index = i - 1;
                int oppositeIndex = index + 1;
                ComponentRow p = (ComponentRow) model.getParentModel().getTable().getRowAt(oppositeIndex);
                int oppositeNumber = 0;
                if (p.getModel().getNode().getChildNamed(new String[] { "number" }).getValue() != null) {
                    oppositeNumber = (Integer) p.getModel().getNode().getChildNamed(new String[] { "number" })
                            .getValue();
                } else {
                    oppositeNumber = i;
                }
                i = i + 1;
                oppositeNumber = oppositeNumber - 1;
                long id = System.currentTimeMillis();
                model.getNode().getChildNamed(new String[] { "number" }).setValue(i, id);
                p.getModel().getNode().getChildNamed(new String[] { "number" }).setValue(oppositeNumber, id);
                model.getParentModel().getTable().updateOrder();
                model.getParentModel().getTable().relayoutRequested();
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            if (nameField != null) {
                nameField.requestFocusInWindowNow();
            }
        }

        /**
         * Rebuilds the row's widgets from the current component value. The method can be called
         * again after the component has been replaced. Widgets are created on first use and
         * rebound afterwards. It decides whether the row is an article or a recipe, binds the name
         * field, icon, quantity boxes and lock icon, and sets which controls are enabled. It
         * finishes with setEnabled, which reapplies the rights and closed-state rules.
         */
        private void updateComponents() {
            if (getModel() != null && getModel().getNode() != null && getModel().getNode().getValue() != null) {
                // The row's kind follows the value's type, so a component replaced by
                // createComponent switches branches on the next call.
                if (getModel().getNode().getValue() instanceof CompoundComponentComplete) {
                    isArticle = false;
                } else {
                    isArticle = true;
                }
                boolean isItemSet = false;
                // The name field is created once and kept when the component changes. The
                // product's due date is attached as an extra search field, so searches take that
                // date into account.
                if (nameField == null) {
                    nameField = SearchTextField2Factory.getIngredientSearchField(false, new DTOProxyNode());
                    nameField.setIconMapperClass(ProductComponentIconMapper.class);
                    nameField.setSecondIconMapperClass(HalalIconMapper.class);
                    nameField.addSearchTextFieldListener(this);
                    nameField.setAdditionalSearchField(getProductMaster().getDueDate());
                    nameField.setSelectiveDelegation(this);
                    add(nameField);
                }
                // Makes sure the component has a cPrice child and points the cost view at it. This
                // is the shared node through which the row's computed cost reaches getPrice and
                // the table total.
                Node np = getModel().getNode().getChildNamed(new String[] { "cPrice" });
                if (np == null) {
                    np = new EmbeddedDTONode();
                    np.setName("cPrice");
                    getModel().getNode().addChild(np, System.currentTimeMillis());
                }

                if (costView != null) {
                    costView.setNode(np);
                }
                boolean isTopLevel = false;
                Node nettoQuantity = null;
                Node bruttoQuantity = null;
                nettoQuantity = getModel().getNode().getChildNamed(new String[] { "nettoQuantity" });
                bruttoQuantity = getModel().getNode().getChildNamed(new String[] { "quantity" });

                if (isArticle || (model.getNode().getParent().getParent().getValue() instanceof CompoundComponentComplete)) {
                    isTopLevel = false;
                }
                // Article branch: the name field shows the article, the icon uses the article
                // skin, and the quantity boxes get article-aware unit sorting.
                if (isArticle) {
                    Node aNode = null;
                    aNode = getModel().getNode().getChildNamed(new String[] { "article" });
                    if (aNode != null && nameField != null) {
                        ((Node) nameField.getNode()).setValue(aNode.getValue(),0L);
                    }
                    // The lock icon is shown only when an accepted price exists and has a
                    // currency. A price without a currency counts as absent.
                    if (fixPrice != null) {
                        if (model.getNode().getChildNamed(ProductComponentComplete_.acceptedPrice).getValue() != null
                                && model.getNode().getChildNamed(
                                        new DtoField[] { ProductComponentComplete_.acceptedPrice,
                                                PriceComplete_.currency }).getValue() != null) {
                            fixPrice.setVisible(true);
                        } else {
                            fixPrice.setVisible(false);
                        }
                    }
                    if (typeicon == null) {
                        typeicon = new DefaultIconComponent_NEW(DefaultSkins.ArticleIcon);
                        add(typeicon);
                    } else {
                        typeicon.setSkinClass(DefaultSkins.ArticleIcon);
                    }
                    // Quantity boxes are bound only when netto is a linear interpolation. In that
                    // case its resultingQuantity amount and unit children back the netto box, and
                    // the brutto quantity's corresponding children back the brutto box.
                    if (nettoQuantity != null
                            && nettoQuantity.getValue() instanceof LinearQuantityInterpolationComplete) {
                        Node amountNode = nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" });
                        Node unitNode = nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" });
                        if (nettoBox == null) {
                            // The box is inserted at index 0 of the row, and the units are sorted
                            // with ArticleUnitsSorter. The sorter is set again below in case an
                            // existing box lost it.
                            nettoBox = new InputComboBox(amountNode, unitNode,
                                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                            nettoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                            add(nettoBox, 0);
                        } else {
                            nettoBox.setNode(amountNode, unitNode);
                        }
                        if (nettoBox.getDefaultSorter() == null) {
                            nettoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                        }
                        // The configuration and info buttons and the netto box are enabled only
                        // once the article resolves to a BasicArticleComplete.
                        if (aNode != null && aNode.getValue(BasicArticleComplete.class) != null) {
                            isItemSet = true;
                        }
                        configButton.setEnabled(isItemSet);
                        infoButton.setEnabled(isItemSet);
                        nettoBox.setEnabled(isItemSet);
                        // The brutto quantity is read without a null check in this branch, so a
                        // component with a linear netto is expected to carry a brutto quantity
                        // too.
                        amountNode = bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" });
                        unitNode = bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" });
                        if (bruttoBox == null) {
                            bruttoBox = new InputComboBox(amountNode, unitNode,
                                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                            bruttoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                            add(bruttoBox, 0);
                        } else {
                            bruttoBox.setNode(amountNode, unitNode);
                        }
                        if (bruttoBox.getDefaultSorter() == null) {
                            bruttoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                        }
                        // The checkbox is created once and rebound each time to the component's
                        // autoCalculateBrutto child.
                        if (autoCalculateBrutto == null) {
                            autoCalculateBrutto = new CheckBox();
                            autoCalculateBrutto.addButtonListener(this);
                            add(autoCalculateBrutto);
                        }
                        autoCalculateBrutto.setNode(getModel().getNode().getChildNamed(
                                new String[] { "autoCalculateBrutto" }));
                        // This first pass enables brutto only when an item is set and the flag is
                        // true. The setEnabled call at the end of this method then recomputes
                        // brutto enablement as the inverse of the flag, so with auto-calculation
                        // on, brutto ends up read-only.
                        boolean b = isItemSet
                                && ((Boolean) getModel().getNode().getChildNamed(new String[] { "autoCalculateBrutto" })
                                        .getValue()).booleanValue();
                        bruttoBox.setEnabled(b);
                        // With an article present, the row starts listening to the quantity nodes
                        // that matter for the checkbox state. The sorters then get the article and
                        // its node so the unit lists are ordered for that article.
                        if (isItemSet) {
                            ensureListenerState(false);
                            setSelectable(false);
                            ((ArticleUnitsSorter) bruttoBox.getDefaultSorter())
                                    .setArticle((BasicArticleComplete) aNode.getValue(BasicArticleComplete.class));
                            bruttoBox.setDefaultSorterUserObject(aNode);
                            bruttoBox.setProgress(1.0f);

                            ((ArticleUnitsSorter) nettoBox.getDefaultSorter())
                                    .setArticle((BasicArticleComplete) aNode.getValue(BasicArticleComplete.class));
                            nettoBox.setDefaultSorterUserObject(aNode);
                            nettoBox.setProgress(1.0f);
                        }
                    } else {
                        // When netto is not a linear interpolation, no boxes are created here.
                        // Existing boxes are disabled and faded out as soon as an item is set.
                        if (aNode != null && aNode.getValue(BasicArticleComplete.class) != null) {
                            isItemSet = true;
                        }
                        configButton.setEnabled(isItemSet);
                        if (nettoBox != null) {
                            nettoBox.setEnabled(isItemSet);
                        }
                        infoButton.setEnabled(isItemSet);
                        if (isItemSet) {
                            setSelectable(false);
                            if (nettoBox != null) {
                                nettoBox.setProgress(0.0f);
                                nettoBox.setEnabled(false);
                            }
                        }
                        if (bruttoBox != null) {
                            bruttoBox.setEnabled(isItemSet);
                        }
                        if (isItemSet) {
                            setSelectable(false);
                            if (bruttoBox != null) {
                                bruttoBox.setProgress(0.0f);
                                bruttoBox.setEnabled(false);
                            }
                        }
                    }
                } else {
                    // Recipe branch: the recipe child drives the name field, the icon and whether
                    // an item counts as set.
                    Node<RecipeComplete> aNode = getModel().getNode().getChildNamed(
                            CompoundComponentComplete_.recipe);
                    if (((RecipeComplete) aNode.getValue()) != null) {
                        isItemSet = true;
                    }
                    if (model.getNode().getChildNamed(ProductComponentComplete_.acceptedPrice).getValue() != null
                            && model.getNode().getChildNamed(
                                    new DtoField[] { ProductComponentComplete_.acceptedPrice, PriceComplete_.currency })
                                    .getValue() != null) {
                        if (fixPrice != null) {
                            fixPrice.setVisible(true);
                        }
                    } else {
                        if (fixPrice != null) {
                            fixPrice.setVisible(false);
                        }
                    }
                    // The name field shows the recipe's current variant. This reads the recipe
                    // without a null check, unlike the isItemSet test above.
                    nameField.getNode().setValue(((RecipeComplete) aNode.getValue()).getCurrentVariant(),0L);

                    // Service-item recipes get their own icon. A row without a recipe falls back
                    // to the plain recipe icon.
                    DefaultSkins skinClazz =  null;
                    if (isItemSet) {
                        if (Boolean.TRUE.equals(((RecipeComplete) aNode.getValue()).getServiceItem())) {
                            skinClazz = DefaultSkins.ServiceItemIcon;
                        } else {
                            skinClazz = DefaultSkins.RecipeIcon;
                        }
                    } else {
                        skinClazz = DefaultSkins.RecipeIcon;
                    }
                    if (typeicon == null) {
                        typeicon = new DefaultIconComponent_NEW(skinClazz);
                        add(typeicon);
                    } else {
                        typeicon.setSkinClass(skinClazz);
                    }
                    // Same binding as in the article branch, except that the netto box here gets
                    // no default sorter.
                    if (nettoQuantity != null
                            && nettoQuantity.getValue() instanceof LinearQuantityInterpolationComplete) {
                        Node amountNode = nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" });
                        Node unitNode = nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" });
                        if (nettoBox == null) {
                            nettoBox = new InputComboBox(amountNode, unitNode,
                                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                            add(nettoBox, 0);
                        } else {
                            nettoBox.setNode(amountNode, unitNode);
                        }
                        nettoBox.setEnabled(isItemSet);
                        configButton.setEnabled(isItemSet);
                        infoButton.setEnabled(isItemSet);
                        amountNode = bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" });
                        unitNode = bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" });
                        if (bruttoBox == null) {
                            bruttoBox = new InputComboBox(amountNode, unitNode,
                                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
                            bruttoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                            add(bruttoBox, 0);
                        } else {
                            bruttoBox.setNode(amountNode, unitNode);
                        }
                        if (bruttoBox.getDefaultSorter() == null) {
                            bruttoBox.setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
                        }
                        if (autoCalculateBrutto == null) {
                            autoCalculateBrutto = new CheckBox();
                            autoCalculateBrutto.addButtonListener(this);
                            add(autoCalculateBrutto);
                        }
                        autoCalculateBrutto.setNode(getModel().getNode().getChildNamed(
                                new String[] { "autoCalculateBrutto" }));
                        boolean b = isItemSet
                                && ((Boolean) getModel().getNode().getChildNamed(new String[] { "autoCalculateBrutto" })
                                        .getValue()).booleanValue();
                        bruttoBox.setEnabled(b);
                        // When a recipe is set, the boxes are shown at full progress and the
                        // quantity listeners are arranged. When none is set, the row is made
                        // unselectable.
                        if (isItemSet) {
                            bruttoBox.setProgress(1.0f);
                            ensureListenerState(false);
                            nettoBox.setProgress(1.0f);
                        } else {
                            setSelectable(false);
                        }
                    } else {
                        // With a non-linear netto no new boxes are made. The row is set
                        // unselectable whether or not an item is set.
                        if (nettoBox != null) {
                            nettoBox.setEnabled(isItemSet);
                        }
                        configButton.setEnabled(isItemSet);
                        infoButton.setEnabled(isItemSet);
                        if (isItemSet) {
                            if (nettoBox != null) {
                                nettoBox.setProgress(0.0f);
                            }
                        } else {
                            setSelectable(false);
                        }
                        setSelectable(false);
                    }
                }
                // Re-applies rights, the closed state and the brutto auto-flag to the widgets,
                // unless the row has already been killed.
                if (!isKilled()) {
                    setEnabled(isEnabled());
                }
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, nameField);
            if (bruttoBox != null && bruttoBox.isEnabled()) {
                CheckedListAdder.addToList(a, bruttoBox);
            }
            if (nettoBox != null && nettoBox.isEnabled()) {
                CheckedListAdder.addToList(a, nettoBox);
            }
            if (upButton.isEnabled()) {
                CheckedListAdder.addToList(a, upButton);
            }
            if (downButton.isEnabled()) {
                CheckedListAdder.addToList(a, downButton);
            }
            CheckedListAdder.addToList(a, deleteButton);
            return a;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            Node node = model.getNode();
            boolean isClosed = ProductBreadCrumbComponentTable.this.isClosed;
            boolean editComponent = provider.isWritable(ProductAccess.SPECIFICATION_COMPONENT);
            boolean editComponentQTY = provider.isWritable(ProductAccess.SPECIFICATION_COMPONENT_QTY);
            fixPrice.setEnabled(isEnabled);
            number.setEnabled(isEnabled);
            if (nameField != null) {
                nameField.setEnabled(isEnabled && !isClosed && editComponent);
            }
            typeicon.setEnabled(isEnabled);
            if (nettoBox != null) {
                nettoBox.setEnabled(isEnabled && !isClosed && editComponentQTY);
            }
            boolean b = true;
            // A missing autoCalculateBrutto value is written as true, with timestamp 0, before it
            // is read. An unset flag therefore means auto-calculation on. A row without that child
            // treats it as on as well.
            if (model.getNode().getChildNamed(new String[] { "autoCalculateBrutto" }) != null) {
                if (model.getNode().getChildNamed(new String[] { "autoCalculateBrutto" }).getValue() == null) {
                    model.getNode().getChildNamed(new String[] { "autoCalculateBrutto" }).setValue(true,0L);
                }
                b = ((Boolean) model.getNode().getChildNamed(new String[] { "autoCalculateBrutto" }).getValue())
                        .booleanValue();
            }
            if (bruttoBox != null) {
                // Brutto is editable only when auto-calculation is off, because with it on the
                // cost runnable overwrites the brutto value.
                bruttoBox.setEnabled(isEnabled && !isClosed && !b && editComponentQTY);
            }
            if (autoCalculateBrutto != null) {
                // Toggling auto-calculation also needs the separate "canEditCookingWaste" right.
                boolean access = provider.isWritable("canEditCookingWaste");
                autoCalculateBrutto.setEnabled(isEnabled && !isClosed && access && editComponentQTY);
            }
            deleteButton.setEnabled(isEnabled && !isClosed && editComponent);
            costView.setEnabled(isEnabled);
            // Arrow buttons start disabled unless the row is enabled and components are writable.
            // ensureArrowButtonState then adds the position and closed-state limits.
            if (isEnabled && editComponent) {
                ensureArrowButtonState();
            } else {
                upButton.setEnabled(false);
                downButton.setEnabled(false);
            }
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            loader.removeFirstGroupMember(costView);
            getProductMaster().getDueDate().removeNodeListener(this);
            if (getModel() != null && getModel().getNode() != null) {
                // Removes this row as listener from both brutto ("quantity") and netto quantity
                // children, whichever way ensureListenerState registered it.
                removeQuantityListeners(getModel().getNode().getChildNamed(new String[] { "quantity" }));
                removeQuantityListeners(getModel().getNode().getChildNamed(new String[] { "nettoQuantity" }));
            }
            fixPrice.kill();
            number.kill();
            if (nameField != null) {
                nameField.kill();
            }
            typeicon.kill();
            if (nettoBox != null) {
                nettoBox.kill();
            }
            if (bruttoBox != null) {
                bruttoBox.kill();
            }
            upButton.kill();
            downButton.kill();
            deleteButton.kill();
            costView.kill();
            // The widget fields are cleared after being killed. Several methods therefore check
            // these fields for null before using them.
            fixPrice = null;
            number = null;
            nameField = null;
            typeicon = null;
            nettoBox = null;
            bruttoBox = null;
            upButton = null;
            downButton = null;
            deleteButton = null;
            costView = null;
            super.kill();
        }

        /**
         * Unregisters the row from the amount and unit children of one quantity node. A null node
         * or a missing child is skipped.
         */
        private void removeQuantityListeners(final Node quantity) {
            if (quantity == null) {
                return;
            }
            Node amount = quantity.getChildNamed(new String[] { "resultingQuantity-quantity" });
            Node unit = quantity.getChildNamed(new String[] { "resultingQuantity-unit" });
            if (amount != null) {
                amount.removeNodeListener(this);
            }
            if (unit != null) {
                unit.removeNodeListener(this);
            }
        }

        /**
         * Positions the row's widgets column by column using the parent model's column widths.
         * Each column's content is vertically centred in the row height. The layout reads number,
         * typeicon, costView and fixPrice without null checks, so it expects a row that has not
         * been killed.
         */
        private class TableRowLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // Column 0 holds the number label, inset by the cell padding on both sides.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number
                        .getPreferredSize().getHeight()) / 2.0));
                number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                // Column 1 starts with the type icon. The name field follows after the inner
                // padding, and the info button comes 5 pixels after the name field.
                typeicon.setLocation(currentX + getCellPadding(),
                        (int) (parent.getHeight() - typeicon.getPreferredSize().getHeight()) / 2);
                typeicon.setSize(typeicon.getPreferredSize());

                int ux = typeicon.getX() + typeicon.getWidth() + getInnerCellPadding();
                if (nameField != null) {
                    nameField.setLocation(ux, (int) ((parent.getHeight() - nameField.getPreferredSize().getHeight()) / 2.0));
                    // The name field gets the column width minus both paddings, the icon width,
                    // the inner padding, the 5-pixel gap and the info button width. The info
                    // button then ends at the column's right edge.
                    nameField.setSize((int) (w - (2 * getCellPadding() + typeicon.getPreferredSize().getWidth()
                            + getInnerCellPadding() + 5 + infoButton.getPreferredSize().getWidth())),
                            (int) nameField.getPreferredSize().getHeight());
                    ux = nameField.getX() + nameField.getWidth();
                }
                infoButton.setLocation(ux + 5, (int) ((parent.getHeight() - (infoButton
                        .getPreferredSize().getHeight())) / 2.0));
                infoButton.setSize(infoButton.getPreferredSize());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);

                // Column 2 holds checkbox, brutto and netto when the brutto widgets exist.
                // Otherwise only netto is placed, flush against the column's right edge.
                int cx = currentX + getCellPadding();
                if (bruttoBox != null && autoCalculateBrutto != null) {
                    autoCalculateBrutto.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - autoCalculateBrutto.getPreferredSize().getHeight()) / 2.0));
                    autoCalculateBrutto.setSize(autoCalculateBrutto.getPreferredSize());

                    bruttoBox.setLocation(autoCalculateBrutto.getX() + autoCalculateBrutto.getWidth()
                            + getInnerCellPadding(), (int) ((parent.getHeight() - bruttoBox.getPreferredSize()
                            .getHeight()) / 2.0));
                    // The brutto box is sized with the netto box's preferred width, so both boxes
                    // come out equally wide.
                    bruttoBox.setSize(InputComboBox.getPreferredWidth(nettoBox,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
                            (int) bruttoBox.getPreferredSize().getHeight());
                    cx = bruttoBox.getX() + bruttoBox.getWidth();
                    cx += getCellPadding();
                } else if (nettoBox != null) {
                    // For a netto-only row, cx is set so the box's preferred width plus one cell
                    // padding ends at the column border.
                    cx = (int) (currentX + w - (nettoBox.getPreferredSize().getWidth() + getCellPadding()));
                }

                if (nettoBox != null) {
                    nettoBox.setLocation(cx, (int) ((parent.getHeight() - nettoBox.getPreferredSize().getHeight()) / 2.0));
                    nettoBox.setSize(InputComboBox.getPreferredWidth(nettoBox,
                            InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
                            (int) nettoBox.getPreferredSize().getHeight());
                    cx = nettoBox.getX() + nettoBox.getWidth();
                    cx += getCellPadding();
                }

                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                // Column 3 holds the cost view, which takes the width left after the lock icon,
                // the paddings and the inner padding. The lock icon sits right of it.
                costView.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - costView.getPreferredSize().getHeight()) / 2.0));
                costView.setSize(
                        (int) (w - (2 * getCellPadding() + getInnerCellPadding() + fixPrice.getPreferredSize()
                                .getWidth())), (int) costView.getPreferredSize().getHeight());
                fixPrice.setLocation(costView.getX() + costView.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - fixPrice.getPreferredSize().getHeight()) / 2.0));
                fixPrice.setSize(fixPrice.getPreferredSize());

                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                // Column 4 holds config, up, down and delete in that order. The config button
                // takes its y from the delete button's previous position.
                setControlsX(currentX);
                configButton.setLocation(currentX + getCellPadding(), deleteButton.getY());
                configButton.setSize(configButton.getPreferredSize());

                upButton.setLocation(configButton.getX() + configButton.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - upButton.getPreferredSize().getHeight()) / 2.0));
                upButton.setSize(upButton.getPreferredSize());

                downButton.setLocation(upButton.getX() + upButton.getWidth() + getInnerCellPadding(), upButton.getY());
                downButton.setSize(downButton.getPreferredSize());

                deleteButton.setLocation(downButton.getX() + downButton.getWidth() + getCellPadding(),
                        downButton.getY());
                deleteButton.setSize(deleteButton.getPreferredSize());

            }

            /**
             * Rows take no preferred width and use the table's default row height.
             */
            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

        }

        /**
         * Used for the options popup title. It reads the article name for articles and the current
         * recipe variant's name for everything else.
         */
        private String getRowName() {
            if (model.getNode().getValue() instanceof SimpleComponentComplete) {
                return (String) model.getNode().getChildNamed(new String[] { "article-name" }).getValue();
            } else {
                return (String) model.getNode().getChildNamed(new String[] { "recipe-currentVariant-name" })
                        .getValue();
            }
        }

        /**
         * Renumbers rows through the table's writeNumbers before and after moving, so moveUp and
         * moveDown start from consecutive numbers.
         */
        private void ensureNumber() {
            writeNumbers();
        }

        /**
         * Decides which quantity nodes notify this row. With auto-calculation checked the row
         * follows the netto amount and unit, because brutto is derived from them; it stops
         * listening to brutto so the derived write does not re-trigger the row. With
         * auto-calculation unchecked it follows brutto and ignores netto. Without a checkbox it
         * re-registers on the netto nodes. When the call comes from a checkbox toggle, the cost is
         * reloaded as well.
         */
        private void ensureListenerState(final boolean fromCheckboxToggle) {
            Node bruttoQuantity = getModel().getNode().getChildNamed(new String[] { "quantity" });
            Node nettoQuantity = getModel().getNode().getChildNamed(new String[] { "nettoQuantity" });

            if (autoCalculateBrutto != null) {
                if (autoCalculateBrutto.isChecked()) {
                    if (bruttoBox != null) {
                        bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" })
                                .removeNodeListener(this);
                        bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" })
                                .removeNodeListener(this);
                    }

                    nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" }).addNodeListener(this);
                    nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" }).addNodeListener(this);
                } else {
                    if (bruttoBox != null) {
                        bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" }).addNodeListener(
                                this);
                        bruttoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" }).addNodeListener(this);
                    }
                    nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" })
                            .removeNodeListener(this);
                    nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" }).removeNodeListener(this);
                }
            } else {
                // Removing and then adding the same listener leaves the row registered on the
                // netto nodes, whatever the earlier state was.
                nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" }).removeNodeListener(this);
                nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" }).removeNodeListener(this);

                nettoQuantity.getChildNamed(new String[] { "resultingQuantity-quantity" }).addNodeListener(this);
                nettoQuantity.getChildNamed(new String[] { "resultingQuantity-unit" }).addNodeListener(this);
            }
            if (fromCheckboxToggle) {
                costView.load(true);
            }
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (source == deleteButton) {
                // Deleting removes the component from its parent list, closes the gap in numbering
                // and recalculates the table total.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
                writeNumbers();
                totalCompPrice.load(true);
            } else if (source == fixPrice) {
                // Builds an HTML message with the accepted price in three decimals and its
                // currency code, the stored price details, and the accept time and user of the
                // product variant. Missing parts are replaced by fixed texts.
                String t = "<b>Fixed material Price</b><br/>";

                Double price = (Double) getModel()
                        .getNode()
                        .getChildNamed(
                                new DtoField[] { ProductComponentComplete_.acceptedPrice, PriceComplete_.price })
                        .getValue();
                CurrencyComplete currency = (CurrencyComplete) getModel()
                        .getNode()
                        .getChildNamed(
                                new DtoField[] { ProductComponentComplete_.acceptedPrice, PriceComplete_.currency })
                        .getValue();
                if (price != null && currency != null) {
                    Converter<Number, String> dc = ConverterRegistry
                            .getConverter(FormattedDoubleConverter3Decimals.class);
                    t += dc.convert(price, null);
                    t += " " + currency.getCode();
                } else {
                    t += "No fix price saved";
                }
                t += "<br/><br/>";
                String info = (String) getModel().getNode().getChildNamed(ProductComponentComplete_.acceptedInfo)
                        .getValue();
                // A null or empty info string is shown as "Details not set".
                if (info == null || info.equals("")) {
                    info = "Details not set";
                }
                t += "<b>Price Details</b><br/>";
                t += info + "<br/><br/>";
                Converter timeConverter = ConverterRegistry.getConverter(DateTimeConverter.class);

                // Accept time and user come from the product variant in the master's node, not
                // from the component.
                ProductVariantComplete variant = (ProductVariantComplete) getProductMaster().getNode().getValue(
                        ProductVariantComplete.class);
                t += "<b>Accept Time</b><br/>";
                if (variant.getAcceptTime() != null) {
                    t += timeConverter.convert(variant.getAcceptTime(), null) + "<br/><br/>";
                } else {
                    t += "Time not set<br/><br/>";
                }
                t += "<b>Accept User</b><br/>";
                if (variant.getAcceptUser() != null) {
                    t += variant.getAcceptUser().getContact().getFirstName() + " "
                            + variant.getAcceptUser().getContact().getLastName();
                } else {
                    t += "User not set";
                }

                InnerPopupFactory.showMessageDialog(t, "Tender Price", this);

            } else if (source == autoCalculateBrutto) {
                // A toggle first reapplies enablement so the brutto box follows the new flag. It
                // then switches the quantity listeners and reloads the cost.
                setEnabled(isEnabled());
                ensureListenerState(true);

            } else if (source == downButton) {
                // Numbers are normalised before the move. Moving down also renumbers afterwards,
                // while moving up does not.
                ensureNumber();
                moveDown();
                ensureNumber();
            } else if (source == upButton) {
                ensureNumber();
                moveUp();
            } else if (source == configButton) {
                // Opens the component options popup, 700 wide and without a cancel button. The
                // popup gets the component node, its netto resulting quantity and the due date.
                // The last argument is true when the specification may not be edited, which makes
                // the insert read-only.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(configButton, false, false, Words.OptionsFor + " " + getRowName());
                popUp.hideCancelButton();
                boolean canEditSpecification = getProductMaster().canEditSpecification();
                popUp.setView(new ComponentOptionsPopupInsert(provider, model.getNode(), model.getNode()
                        .getChildNamed(
                                new DtoField[] { ProductComponentComplete_.nettoQuantity,
                                        LinearQuantityInterpolationComplete_.resultingQuantity }),
                        (Date) getProductMaster().getDueDate().getValue(), !canEditSpecification));
                // The popup view is revalidated after it is shown, so its layout is computed with
                // the popup's real size.
                popUp.showPopUp(x, y, 700, -1, this, configButton, PopupType.NORMAL);
                ((ComponentOptionsPopupInsert) popUp.getView()).revalidate();
                ((ComponentOptionsPopupInsert) popUp.getView()).invalidate();
                ((ComponentOptionsPopupInsert) popUp.getView()).validate();
            } else if (source == infoButton) {
                // Customer and tender flag come from the committing variant, so the info shows
                // prices for the product's customer and the tender setting.
                CustomerLight customer = ((ProductVariantLight) master.getCommitingNode().getValue()).getProduct()
                        .getCustomer();
                boolean useTender = ((ProductVariantLight) master.getCommitingNode().getValue()).getTenderVariant();

                Node node = null;
                if (getModel().getNode().getValue() instanceof SimpleComponentComplete) {
                    node = getModel().getNode().getChildNamed(SimpleComponentComplete_.article);
                } else {
                    node = getModel().getNode().getChildNamed(CompoundComponentComplete_.recipe);
                }
                Node componentNode = getModel().getNode();
                createInfoPopupString(node, componentNode, customer, useTender);
            }
        }

        public void childAdded(final Node<?> source, final Node<?> child) {
        }

        public void childRemoved(final Node<?> source, final Node<?> child) {
        }

        /**
         * Node-change callback for the watched quantity children and the due date. It commits the
         * master node, reloads the cost when the node has a value, asks every ancestor
         * ComponentRow to recalculate, and for articles refreshes the unit list, since the due
         * date can change which units apply.
         */
        public void valueChanged(final Node<?> node) {
            if (isKilled()) {
                return;
            }
            master.commitNode();
            if (node.getValue() != null) {
                costView.load(true);
            }
            // A nested row's cost change also changes its parent compound's cost, so updateCosts
            // walks up the chain of parent rows.
            if (parentTableRow != null && parentTableRow instanceof ComponentRow) {
                ComponentRow r = (ComponentRow) parentTableRow;
                r.updateCosts();
            }
            if (isArticle) {
                updateUnitList(model.getNode().getChildNamed(SimpleComponentComplete_.article));
            }
        }

        /**
         * Propagates a child's change upward: it commits, reloads this row's cost and recurses
         * into its own parent row. Killed rows stop the chain.
         */
        private void updateCosts() {
            if (isKilled()) {
                return;
            }
            master.commitNode();
            costView.load(true);
            if (parentTableRow != null && parentTableRow instanceof ComponentRow) {
                ComponentRow r = (ComponentRow) parentTableRow;
                r.updateCosts();
            }
        }

        /**
         * Installs the runnable that prices this component and writes the result into the cost
         * view's node (the component's cPrice). Articles are priced at their brutto quantity, and
         * recipes through a recipe calculation. An accepted variant uses the stored accepted price
         * instead. Step quantities are resolved against ancestor components. Any non-settings
         * currency is converted at the end.
         */
        private void setCalcAlgorithm() {
            CalculationRunnable run = new CalculationRunnable() {

                @Override
                public void run() {
                    // Like the table total, row pricing waits until the specification screen has
                    // finished loading.
                    if (getProductMaster().getScreen().getCurrentState() != ProductSpecificationSubModule.LoadingState.NONE) {
                        return;
                    }
                    try {
                        // Nothing is priced without a component value or without the settings
                        // captured at construction.
                        if (model.getNode().getValue() != null && settings != null) {

                            PriceComplete p = null;
                            ProductVariantLight variantLight = (ProductVariantLight) master.getCommitingNode().getValue();
                            CustomerLight customer = variantLight.getProduct().getCustomer();
                            boolean useTender = variantLight.getTenderVariant();
                            Timestamp validityDate = getProductMaster().getTimestamp();

                            // Article pricing requires both an article and a netto quantity.
                            // Otherwise p stays null and the cost view is not updated.
                            if (model.getNode().getValue() instanceof SimpleComponentComplete) {
                                if (((SimpleComponentComplete) model.getNode().getValue()).getArticle() != null
                                        && ((SimpleComponentComplete) model.getNode().getValue()).getNettoQuantity() != null) {
                                    if (((SimpleComponentComplete) model.getNode().getValue()).getNettoQuantity() instanceof LinearQuantityInterpolationComplete) {
                                        LinearQuantityInterpolationComplete l = null;
                                        l = (LinearQuantityInterpolationComplete) ((SimpleComponentComplete) model
                                                .getNode().getValue()).getNettoQuantity();
                                        // The variant state is read from the committing node and
                                        // passed to the cooking-waste lookup.
                                        ModificationStateE state = (ModificationStateE) master.getCommitingNode().getChildNamed(new String[] { "state" }).getValue();
                                        ((SimpleComponentComplete) model.getNode().getValue()).getArticle();
                                        // Brutto is recalculated only when the variant is not
                                        // accepted and the row's checkbox is checked.
                                        if (!autoUpdateBrutto && autoCalculateBrutto != null
                                                && autoCalculateBrutto.isChecked()) {
                                            double cookingWaste = ProductPriceCalculationToolkit.getCookingWaste((SimpleComponentComplete) model.getNode().getValue(), state, (CustomerReference) master.getNode().
                                                    getChildNamed(new String[] { "product-customer" }).getValue(), useTender);
                                            // Brutto equals netto divided by the share that is
                                            // left after cooking waste, with the waste given in
                                            // percent. For example, netto 2.0 with 20 waste gives
                                            // 2.0 / 0.8 = 2.5. Brutto takes netto's unit.
                                            double nb = l.getResultingQuantity().getQuantity()
                                                    / ((100.0d - cookingWaste) / 100.0d);
                                            if (bruttoBox != null) {
                                                bruttoBox.getValueNode().setValue(nb,0L);
                                                bruttoBox.getUnitNode().setValue(l.getResultingQuantity().getUnit(),0L);
                                            }
                                        }

                                        // Commits the node so that the brutto quantity read back
                                        // from the DTO includes the value just written into the
                                        // brutto box.
                                        model.getNode().commit();
                                        SimpleComponentComplete scc = (SimpleComponentComplete) model.getNode().getValue();
                                        l = (LinearQuantityInterpolationComplete) scc.getQuantity();
                                        // For an accepted variant the component's accepted price
                                        // is copied and used as is. Any other state, or no
                                        // accepted price, falls through to a fresh calculation.
                                        if (variantLight.getState() == ModificationStateE.ACCEPTED) {
                                            p = new PriceComplete(scc.getAcceptedPrice());
                                        }
                                        // Prices the article's brutto quantity for the product's
                                        // customer at the product timestamp, honouring the tender
                                        // flag.
                                        if (p == null) {
                                            p = ArticlePriceCalculationToolkit.getBruttoForQuantity(((SimpleComponentComplete) model.getNode().getValue()).getArticle(),
                                                    l.getResultingQuantity(), null, null, true, true, customer, validityDate, useTender);
                                        }
                                    } else {

                                        // A non-linear netto is a step quantity that depends on
                                        // ancestors. The loop collects ancestor components from
                                        // the nearest parent outward and stops at the first
                                        // compound whose quantity is linear. That compound is
                                        // pushed last, so it is popped first when the steps are
                                        // resolved.
                                        Node aP = model.getNode().getParent().getParent();
                                        Stack<ProductComponentComplete> parents = new Stack<ProductComponentComplete>();
                                        boolean found = false;
                                        while (aP != null && found == false) {
                                            parents.push((ProductComponentComplete) aP.getValue());
                                            if (aP.getValue() instanceof CompoundComponentComplete
                                                    && ((ProductComponentComplete) aP.getValue()).getQuantity() instanceof LinearQuantityInterpolationComplete) {
                                                found = true;
                                            } else {
                                                aP = aP.getParent().getParent();
                                                continue;
                                            }
                                        }

                                        SimpleComponentComplete scc = (SimpleComponentComplete) model.getNode().getValue();
                                        if (variantLight.getState() == ModificationStateE.ACCEPTED) {
                                            p = new PriceComplete(scc.getAcceptedPrice());
                                        }
                                        if (p == null) {
                                            try {
                                                // The resolved quantity replaces the brutto quantity
                                                // used in the linear case. A DTOUtilException leaves
                                                // p null, so the cost view keeps its old value.
                                                QuantityComplete q = ProductRecipeAmountCalculationToolkit.resolveSteps(parents, (ProductComponentComplete) model.getNode().getValue());
                                                p = ArticlePriceCalculationToolkit.getBruttoForQuantity(((SimpleComponentComplete) model.getNode().getValue()).getArticle(),
                                                        q, null, null, true, true, customer, validityDate, useTender);
                                            } catch (DTOUtilException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else if (model.getNode().getValue() instanceof CompoundComponentComplete) {
                                // Recipe pricing first commits the node as a compound so that the
                                // checks below see current values.
                                ModificationStateE state = (ModificationStateE) master.getCommitingNode().getChildNamed(new String[] { "state" }).getValue();
                                if (((CompoundComponentComplete) model.getNode().getValue()).getUnderlyingRecipe() != null
                                        && ((CompoundComponentComplete) model.getNode().getValue()).getNettoQuantity() != null) {
                                    model.getNode().commit(CompoundComponentComplete.class);
                                    if (((CompoundComponentComplete) model.getNode().getValue()).getNettoQuantity() instanceof LinearQuantityInterpolationComplete) {
                                        LinearQuantityInterpolationComplete l = null;
                                        l = (LinearQuantityInterpolationComplete) ((CompoundComponentComplete) model
                                                .getNode().getValue()).getNettoQuantity();

                                        // Same brutto rule as for articles, but the cooking waste
                                        // comes from the recipe group of the current recipe
                                        // variant at the due date. It uses the tender value or the
                                        // productive value depending on the variant's tender flag.
                                        if(!autoUpdateBrutto &&  autoCalculateBrutto != null && autoCalculateBrutto.isChecked() ) {
                                            l = (LinearQuantityInterpolationComplete) ((CompoundComponentComplete)
                                                    model.getNode().getValue()).getNettoQuantity();
                                            double cookingWaste = 0;
                                            if (useTender) {
                                                cookingWaste = ArticlePriceCalculationToolkit.getRecipeGroupTenderCookingWaste(
                                                        ((CompoundComponentComplete) model.getNode().getValue()).getRecipe().getCurrentVariant(), (Date) getProductMaster().getDueDate().getValue());
                                            } else {
                                                cookingWaste = ArticlePriceCalculationToolkit.getRecipeGroupProductiveCookingWaste(
                                                        ((CompoundComponentComplete)
                                                                model.getNode().getValue()).getRecipe().getCurrentVariant(), (Date) getProductMaster().getDueDate().getValue());
                                            }
                                            double nb = l.getResultingQuantity().getQuantity() / ((100.0d - cookingWaste) / 100.0d);
                                            if (bruttoBox != null) {
                                                bruttoBox.getValueNode().setValue(nb,0L);
                                                bruttoBox.getUnitNode().setValue(l.getResultingQuantity().getUnit(),0L);
                                            }
                                        }

                                        // After committing, the brutto quantity is the one priced.
                                        model.getNode().commit();
                                        l = (LinearQuantityInterpolationComplete) ((CompoundComponentComplete) model
                                                .getNode().getValue()).getQuantity();
                                        Map<BasicArticleComplete, PriceQuantityCombination> q = null;

                                        Timestamp ts = getProductMaster().getTimestamp();
                                        // Loads the recipe variant valid at the product timestamp
                                        // through the master's variant accessor before pricing it.
                                        RecipeVariantComplete recipe = (RecipeVariantComplete) getProductMaster()
                                                .getVariantAccessor().loadData(
                                                        ((CompoundComponentComplete) model.getNode().getValue())
                                                                .getUnderlyingRecipe(), ts);
                                        // Prices the recipe for the brutto amount in the settings
                                        // currency, using the master's currency and variant
                                        // accessors and the customer and tender flag.
                                        PriceComplete rp = RecipeCalculationToolkit.getPrice(recipe,
                                                l.getResultingQuantity(),
                                                ((SystemSettingsComplete) NodeToolkit
                                                        .getAffixClass(SystemSettingsComplete.class).getValue())
                                                        .getCurrency(), getProductMaster().getCurrencyAccessor(),
                                                getProductMaster().getVariantAccessor(), validityDate, customer,
                                                useTender);
                                        // A missing result, price or currency is replaced by zero
                                        // in the settings currency. A recipe that cannot be priced
                                        // therefore shows 0 instead of keeping an old value.
                                        if(rp == null) {
                                            rp = new PriceComplete(((SystemSettingsComplete) NodeToolkit
                                                    .getAffixClass(SystemSettingsComplete.class).getValue())
                                                    .getCurrency() , 0d);
                                        }
                                        if(rp.getPrice()==null) {
                                            rp.setPrice(0d);
                                        }
                                        if(rp.getCurrency()==null) {
                                            rp.setCurrency(settings.getCurrency());
                                        }

                                        CompoundComponentComplete scc = (CompoundComponentComplete) model.getNode().getValue();
                                        // An accepted variant again uses the stored accepted
                                        // price. Otherwise a copy of the recipe price is used.
                                        if(variantLight.getState() == ModificationStateE.ACCEPTED) {
                                            p = new PriceComplete(scc.getAcceptedPrice());
                                        }
                                        if (p==null) {
                                            p = new PriceComplete(rp);
                                        }
                                    } else {
                                        // A step-quantity recipe component collects its ancestors
                                        // in the same way as an article. Its quantity is resolved
                                        // and the variant valid at the product timestamp is priced
                                        // in the settings currency.
                                        Node aP = model.getNode().getParent().getParent();
                                        Stack<ProductComponentComplete> parents = new Stack<ProductComponentComplete>();
                                        boolean found = false;
                                        while (aP != null && found == false) {
                                            parents.push((ProductComponentComplete) aP.getValue());
                                            if (aP.getValue() instanceof CompoundComponentComplete
                                                    && ((ProductComponentComplete) aP.getValue()).getQuantity() instanceof LinearQuantityInterpolationComplete) {
                                                found = true;
                                            } else {
                                                aP = aP.getParent().getParent();
                                                continue;
                                            }
                                        }

                                        CompoundComponentComplete scc = (CompoundComponentComplete) model.getNode().getValue();
                                        if (variantLight.getState() == ModificationStateE.ACCEPTED) {
                                            p = new PriceComplete(scc.getAcceptedPrice());
                                        }
                                        if (p == null) {
                                            try {
                                                QuantityComplete q = ProductRecipeAmountCalculationToolkit.resolveSteps(parents, (ProductComponentComplete) model.getNode().getValue());
                                                CurrencyComplete cur = ((SystemSettingsComplete) NodeToolkit
                                                        .getAffixClass(SystemSettingsComplete.class).getValue())
                                                        .getCurrency();

                                                RecipeVariantComplete variant = (RecipeVariantComplete) getProductMaster()
                                                        .getVariantAccessor().loadData(
                                                                ((CompoundComponentComplete) model.getNode().getValue())
                                                                        .getUnderlyingRecipe(), getProductMaster().getTimestamp());

                                                p = RecipeCalculationToolkit.getPrice(variant, q, cur,
                                                        getProductMaster().getCurrencyAccessor(),
                                                        getProductMaster().getVariantAccessor(),
                                                        getProductMaster().getTimestamp(), customer, useTender);
                                            } catch (DTOUtilException e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // no recipe or netto quantity: use the material price of the whole variant
                                    try {
                                        // A compound without an underlying recipe or netto
                                        // quantity shows the material price of the whole product
                                        // variant for quantity 1.
                                        p = ProductPriceCalculationToolkit.getProductMaterialPrice((ProductVariantComplete) master.getCommitingNode().getValue(ProductVariantComplete.class),
                                                1, state, settings, validityDate, getProductMaster().getVariantAccessor(), getProductMaster().getCurrencyAccessor());
                                    } catch (DTOUtilException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Every result is normalised here before it is stored. This holds for
                            // all the paths above.
                            if (p != null) {
                                SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
                                        .getAffixClass(SystemSettingsComplete.class).getValue();
                                // A price in a foreign currency is multiplied by the exchange rate
                                // that the currency accessor returns at the product timestamp,
                                // then relabelled with the settings currency. For example, 10.0 at
                                // a rate of 1.1 becomes 11.0.
                                if (!settings.getCurrency().equals(p.getCurrency())) {
                                    CurrencyVariantComplete cu = (CurrencyVariantComplete) getProductMaster()
                                            .getCurrencyAccessor().loadData(p.getCurrency(), getProductMaster().getTimestamp());
                                    p.setPrice(p.getPrice() * cu.getExchangeRate());
                                    p.setCurrency(settings.getCurrency());
                                }
                                p.setPrice(PriceToolkit.ensureDoubleFinite(p.getPrice()));
                                if (costView != null) {
                                    Node<PriceComplete> pn = costView.getNode();
                                    // If the cost view has no node yet, a standalone "compPrice"
                                    // node is created for it. In that case the cost no longer
                                    // reaches the component's cPrice child, which updateComponents
                                    // normally binds.
                                    if (pn == null) {
                                        pn = (Node) new EmbeddedDTONode();
                                        pn.setName("compPrice");
                                        costView.setNode(pn);
                                    }
                                    pn.setValue(p,0L);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public boolean isAlive() {
                    if (costView != null) {
                        return !costView.isKilled();
                    }
                    return false;
                }
            };
            this.costView.setRunnable(run);
        }

        /**
         * Replaces the row's component with one converted from the loaded article or recipe
         * variant. The row keeps its current number. The node's old values and children are
         * discarded before the new DTO is set and the node is rebuilt.
         */
        private void createComponent(final Node node) throws Exception {
            int number = (Integer) model.getNode().getChildNamed(new String[] { "number" }).getValue();
            final SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            UnitComplete stUnit = settings.getPieceUnit();
            UnitComplete kgUnit = settings.getDefaultCustomsPenaltyUnit();
            CustomerLight customer = ((ProductVariantLight) master.getCommitingNode().getValue()).getProduct()
                    .getCustomer();
            boolean useTender = ((ProductVariantLight) master.getCommitingNode().getValue()).getTenderVariant();
            // The company check on the settings is passed to the conversion together with the
            // piece unit and the default customs penalty unit.
            boolean lsgfc = CompanyUtil.isFCP(settings);
            // A loaded node that is neither an article nor a recipe variant leaves the component
            // unchanged.
            if (node.getValue(BasicArticleComplete.class) != null) {
                if (typeicon != null) {
                    typeicon.setSkinClass(DefaultSkins.ArticleIcon);
                }
                SimpleComponentComplete newArticle = (SimpleComponentComplete) RecipeProductConversionToolkit
                        .convertToProductComponent((BasicArticleComplete) node.getValue(BasicArticleComplete.class), null,
                                null, stUnit, kgUnit, new Timestamp(System.currentTimeMillis()), customer,
                                useTender, lsgfc);
                // Carrying the number over keeps the row at the same position after the
                // replacement.
                newArticle.setNumber(number);
                model.getNode().removeExistingValues();
                model.getNode().removeAllChilds();
                model.getNode().setValue(newArticle,0L);
                model.getNode().updateNode();
            } else if (node.getValue(RecipeVariantLight.class) != null) {
                RecipeVariantLight variant = (RecipeVariantLight) node.getValue(RecipeVariantLight.class);
                if (typeicon != null) {
                    if (Boolean.TRUE.equals(variant.getServiceItem())) {
                        typeicon.setSkinClass(DefaultSkins.ServiceItemIcon);
                    } else {
                        typeicon.setSkinClass(DefaultSkins.RecipeIcon);
                    }
                }
                CompoundComponentComplete newRecipe = (CompoundComponentComplete) RecipeProductConversionToolkit
                        .convertToProductComponent(
                                (RecipeVariantComplete) node.getValue(RecipeVariantComplete.class), null, null,
                                getProductMaster().getTimestamp(), getProductMaster().getVariantAccessor(), stUnit,
                                kgUnit, customer, useTender, lsgfc);
                newRecipe.setNumber(number);
                model.getNode().removeExistingValues();
                model.getNode().removeAllChilds();
                model.getNode().setValue(newRecipe,0L);
                model.getNode().updateNode();
            }
        }

        /**
         * Refreshes the icon and the units offered by both quantity boxes for an article, a recipe
         * or a recipe variant node, then fades the cost view in. Other value types change nothing.
         * Articles get the units allowed for production at the due date for the current user.
         * Recipes get the units of their current variant.
         */
        private void updateUnitList(@SuppressWarnings("rawtypes") final Node node) {
            if (node.getValue() instanceof BasicArticleLight) {
                typeicon.setSkinClass(DefaultSkins.ArticleIcon);
                BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
                List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, new Timestamp(
                        ((Date) getProductMaster().getDueDate().getValue()).getTime()),
                        TransactionType.IN_PRODUCT, currentUser, null, null, settings);
                if (nettoBox != null) {
                    nettoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                if (bruttoBox != null) {
                    bruttoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                CustomerLight customer = ((ProductVariantLight) master.getCommitingNode()
                        .getValue(ProductVariantLight.class)).getProduct().getCustomer();
                boolean useTender = ((ProductVariantLight) master.getCommitingNode()
                        .getValue(ProductVariantLight.class)).getTenderVariant();
                if (costView != null) {
                    costView.fadeIn();
                }
            } else if (node.getValue() instanceof RecipeComplete) {
                RecipeComplete pc = (RecipeComplete) node.getValue();
                if (Boolean.TRUE.equals(pc.getServiceItem())) {
                    typeicon.setSkinClass(DefaultSkins.ServiceItemIcon);
                } else {
                    typeicon.setSkinClass(DefaultSkins.RecipeIcon);
                }
                List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(((RecipeComplete) node
                        .getValue(RecipeComplete.class)).getCurrentVariant());
                if (nettoBox != null) {
                    nettoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                if (bruttoBox != null) {
                    bruttoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                if (costView != null) {
                    costView.fadeIn();
                }
            } else if (node.getValue() instanceof RecipeVariantLight) {
                RecipeVariantLight variant = (RecipeVariantLight) node.getValue();
                if (Boolean.TRUE.equals((variant.getRecipe().getServiceItem()))) {
                    typeicon.setSkinClass(DefaultSkins.ServiceItemIcon);
                } else {
                    typeicon.setSkinClass(DefaultSkins.RecipeIcon);
                }
                List<UnitComplete> units = UnitConversionToolkit.getPossibleUnits(((RecipeVariantLight) node
                        .getValue(RecipeVariantLight.class)));
                if (nettoBox != null) {
                    nettoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                if (bruttoBox != null) {
                    bruttoBox.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                }
                if (costView != null) {
                    costView.fadeIn();
                }
            }
        }

        /**
         * Fills the info button's viewer and opens it. Articles show their info text plus a
         * "Standard Price" line: the brutto price at the due date per price unit, shown only when
         * both exist. Recipes show the info of the variant valid at the due date, and recipe
         * variants show their own info.
         */
        public void createInfoPopupString(final Node node, final Node componentNode, final CustomerLight customer,
                final boolean useTender) {
            String t = "";
            if (node.getValue() instanceof BasicArticleLight) {
                t = ArticleToolkit.getArticleInfoPopupString((BasicArticleComplete) node.getValue(BasicArticleComplete.class),
                        getProductMaster().getTimestamp(), 69069);

                if (componentNode != null) {
                    PriceComplete cp = ArticlePriceCalculationToolkit.getBruttoPrice(
                            (BasicArticleLight) componentNode
                                    .getChildNamed(SimpleComponentComplete_.article).getValue(),
                            (java.util.Date) getProductMaster().getDueDate().getValue(), customer, useTender);
                    UnitComplete cu = (UnitComplete) componentNode.getChildNamed(new DtoField[] {
                            SimpleComponentComplete_.article, BasicArticleLight_.priceUnit }).getValue();
                    if (cp != null && cu != null) {
                        Converter cpc = ConverterRegistry.getConverter(PriceConverter2.class);
                        Converter cuc = ConverterRegistry.getConverter(UnitConverter.class);
                        String tt = "<b>Standard Price</b><ul><li>" + cpc.convert(cp, null) + " / "
                                + cuc.convert(cu, null);
                        tt += "</li></ul>";
                        t += tt;
                    }
                }

                infoButton.installStringViewer(t);
            } else if (node.getValue() instanceof RecipeComplete) {
                SystemSettingsComplete s = (SystemSettingsComplete) NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                RecipeComplete r = (RecipeComplete) node.getValue(RecipeComplete.class);
                RecipeVariantLight rv = r.getCurrentVariant();
                // If the dated variant cannot be loaded, the recipe's current variant is shown
                // instead.
                try {
                    rv = (RecipeVariantLight) getProductMaster().getVariantAccessor().loadData(
                            r, new Timestamp(((Date) getProductMaster().getDueDate().getValue()).getTime()));
                } catch (Exception e) {
                    rv = r.getCurrentVariant();
                }

                infoButton.installStringViewer(RecipeScreenToolkit.getRecipeInfoString(rv, s.getCurrency(),
                        (Date) getProductMaster().getDueDate().getValue(), RecipeScreenToolkit.getAllTypes()));
            } else if (node.getValue() instanceof RecipeVariantLight) {
                SystemSettingsComplete s = (SystemSettingsComplete) NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();

                infoButton.installStringViewer(RecipeScreenToolkit.getRecipeInfoString(
                        (RecipeVariantLight) node.getValue(RecipeVariantLight.class), s.getCurrency(),
                        (Date) getProductMaster().getDueDate().getValue(), RecipeScreenToolkit.getAllTypes()));
            }
            // Presses the info button programmatically, because the constructor removed the
            // button's own listener so that the text could be installed first.
            infoButton.buttonPressed(infoButton, 0, 0);
        }

        @Override
        public void remoteObjectLoaded(final Node<?> node) {
            if (isKilled()) {
                return;
            }
            try {
                createComponent(node);
            } catch (Exception e) {
                e.printStackTrace();
                InnerPopupFactory.showErrorDialog(e, this);
            }
            updateComponents();
            updateUnitList(node);
            invalidate();
            validate();
            getModel().getParentModel().recreateFocusCycle();
        }

        @Override
        public void errorOccurred(final ClientException exception) {
            // Remote load errors are handed to the enclosing table.
            ProductBreadCrumbComponentTable.this.errorOccurred(exception);
        }

        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
            // nothing to do here
        }

        /**
         * A selection in the search field does not change the component directly. The data handler
         * reloads the selected object now, with this row as the RemoteLoader that receives it.
         */
        @Override
        public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
            ((ProductModuleDataHandler) dataHandler).reloadDataNow((Node<ADTO>) n, this);
        }

        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        }

        public boolean isSwingOnly() {
            return true;
        }

    }

    @Override
    public Table2RowPanel getComponentTableRow(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel p = new ComponentRow(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.FOUR);
        return p;
    }

    @Override
    public void addButtonPressed(final int x, final int y) {
        SystemSettingsComplete setttings = (SystemSettingsComplete) NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        SimpleComponentComplete dto = new SimpleComponentComplete();
        dto.setClientOId(ADTO.getNextId());
        LinearQuantityInterpolationComplete linQuant = new LinearQuantityInterpolationComplete();
        QuantityComplete quant = new QuantityComplete();
        quant.setClientOId(quant.getNextId());
        quant.setQuantity(0.0);
        linQuant.setResultingQuantity(quant);
        dto.setNumber(table.getModel().getNode().getChildCount() + 1);
        // The unit comes from the first entry of the unit system affix list, so at least one unit
        // system must be loaded.
        UnitComplete unit = ((UnitSystemComplete) NodeToolkit.getAffixList(UnitSystemComplete.class).getChildAt(0)
                .getValue()).getBaseUnit();
        quant.setUnit(unit);
        dto.setQuantity(linQuant);
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(dto, true, false);
        // Focus-on-add is switched on only around this single insertion, so other additions do not
        // steal focus.
        table.setRequestFocusOnAdd(true);
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        table.setRequestFocusOnAdd(false);
        table.validate();
    }

    @Override
    public void childRemoved() {
        master.recalucalteTotalPrice(true);
        table.validate();
    }

    @Override
    public ArrayList<TableColumnInfo> getColumns(final Node node) {
        ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The controls column fits four buttons of medium delete-button width plus three cell
        // paddings and two inner paddings.
        int dw = 4 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 3 * table.getCellPadding()
                + 2 * table.getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
        // Without a node, the quantity column fits one checkbox and one box and is titled "NET".
        int tw = CheckBox.getPreferredWidth() + table.getInnerCellPadding()
                + InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                + 2 * table.getCellPadding();
        String name = "NET";
        if (node != null) {
            // With a node it fits two boxes and a checkbox: 2 boxes + checkbox + 3 cell paddings +
            // 1 inner padding. For example, boxes 100, checkbox 20, cell padding 4 and inner
            // padding 2 give 234. The title becomes "GROSS - NET".
            tw = 2 * InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                    + CheckBox.getPreferredWidth() + 2 * table.getCellPadding() + 2 * table.getInnerCellPadding();
            tw -= table.getInnerCellPadding();
            tw += table.getCellPadding();
            name = "GROSS - NET";
        }
        columns.add(new TableColumnInfo(name, null, null, null, "", tw, tw, tw));
        // The cost column is the long price box width plus 5.
        tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_LONG);
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", tw + 5, tw + 5, tw + 5));
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw, dw, dw));
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        return columns;
    }

    @Override
    public Converter getTotalConverter() {
        return ConverterRegistry.getConverter(ColumnTotalConverter.class);
    }

    @Override
    public Converter getTitleConverter() {
        return ConverterRegistry.getConverter(ProductNavigatorConverter.class);
    }

    /**
     * Resolves a component's quantity through nested step quantities. The first component popped
     * must have a linear quantity, and its resulting quantity is the start value. Each later
     * component's step table is applied to the running quantity. The stack is emptied in the
     * process, and an empty stack returns null.
     */
    public static QuantityComplete resolveSteps(final Stack<ProductComponentComplete> toplevel,
            final ProductComponentComplete comp) {
        QuantityComplete currentQuant = null;
        ProductComponentComplete current = null;
        while (!toplevel.isEmpty()) {
            ProductComponentComplete c = toplevel.pop();
            if (current == null) {
                current = c;
                // The outermost ancestor is expected at the top of the stack, as the pricing loop
                // pushes it last. A non-linear quantity there fails the cast.
                LinearQuantityInterpolationComplete quant = (LinearQuantityInterpolationComplete) c.getQuantity();
                currentQuant = quant.getResultingQuantity();
            } else {
                // Later entries are cast to step interpolations. A resolution error is printed and
                // the previous quantity is carried on unchanged.
                StepQuantityInterpolationComplete stepQuant = (StepQuantityInterpolationComplete) c.getQuantity();
                try {
                    currentQuant = RecipeCalculationToolkit.resolveStep(stepQuant.getSteps(), currentQuant);
                } catch (DTOUtilException e) {
                    e.printStackTrace();
                }
                current = c;
            }

        }
        return currentQuant;
    }
}
