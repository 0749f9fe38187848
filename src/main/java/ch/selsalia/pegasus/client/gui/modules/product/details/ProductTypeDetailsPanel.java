/*
 * Edits the type of one product variant: either a recipe, held as a complex variant, or a single
 * article, held as a simple variant. For the article case it edits the article, its net quantity
 * and its material price. setNode binds the panel to a variant node and registers it as a listener
 * on that node, on its validity start date and, when an article is set, on the resulting quantity
 * nodes; the next setNode and kill detach those listeners again. Picking another type in the combo
 * box converts the variant, swaps it into the product and hands the product back to the editor.
 * Picking an article runs through newValueSelected to remoteObjectLoaded, which fills the
 * component and prices it, while the price view recalculates through the runnable installed by
 * setPriceAlgorithm.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.ProductModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.recipe.details.utils.ArticleUnitsSorter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.RecipeProductConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to three sources: the type combo box (itemStateChanged), the article search field
 * (newValueSelected) and the bound variant nodes (valueChanged).
 */
public class ProductTypeDetailsPanel extends StateDependantDetailsPanel<ProductComplete> implements ItemListener, SearchTextField2Listener, NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Present only while the variant is editable, that is, new with no id. Otherwise typeLabel
     * takes its place. Layout, setEnabled and kill branch on which of the two is non-null.
     */
    private TitledItem<ComboBox> typeBox;

    /**
     * Created together with typeBox. kill and setEnabled dereference it whenever typeBox is
     * non-null, so the two must be set and cleared together.
     */
    private EditOnAddOnlyIcon editOnAddOnly;

    /**
     * Read-only type display used for variants that already have an id. It shows Article or Recipe
     * as set in setNode.
     */
    private TitledItem<TextLabel> typeLabel;

    /**
     * Nulled in kill. valueChanged checks it for null before reading the article node.
     */
    private TitledItem<RDSearchTextField2> articleSearchField;

    /**
     * Final, so kill leaves the reference in place after killing the widget. Its element is bound
     * to the resulting quantity node of the simple component.
     */
    private final TitledItem<RDInputComboBox> articleAmount;

    private ArticleInfoButton infoButton;

    /**
     * Nulled in kill. The price runnable's isAlive and valueChanged test this reference to detect
     * a killed panel.
     */
    private TitledItem<ReloadablePriceView> priceView;

    /**
     * Supplies the due date that the price runnable uses as the validity date. The runnable
     * dereferences it whenever the variant has a state, so it has to be set through
     * setProcessCosts before any price is calculated.
     */
    private ProcessCostsDetailsPanel processCosts;

    /**
     * True only while itemStateChanged replaces the variant. During that time the price runnable
     * returns at once instead of computing on a half-converted node.
     */
    private boolean ignoreCalc;

    /**
     * Set when Enter Specification is pressed. While it is true, the next remoteObjectLoaded opens
     * the specification screen instead of treating the loaded node as an article. That call then
     * clears the flag.
     */
    private boolean isSaveAndEnter = false;

    /**
     * Exists only on panels built for an existing product (isAdd false). Layout, setEnabled and
     * kill all check it for null.
     */
    private TextButton enterSpec;

    /**
     * The variant node this panel is bound to and listening on. It is replaced only in setNode,
     * which first detaches every listener from the old node.
     */
    private Node currentNode;

    /**
     * Holds the product value from the editor model at the moment the specification button was
     * pressed.
     */
    private Object lastSelectedDTO;

    /**
     * Loads the currency variant that gives the exchange rate the price runnable uses to convert a
     * foreign-currency price.
     */
    private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

    /**
     * isAdd chooses the top-left control: a type combo box with an edit-on-add icon for new rows,
     * or a type label plus the Enter Specification button for existing ones. The article fields
     * are built in both cases.
     */
    public ProductTypeDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider, boolean isAdd, GroupedLoader loader) {
        super(editor, provider, true, true, true);
        setTitleText(Words.ProductType);
        this.articleSearchField = new TitledItem<RDSearchTextField2>(new RDSearchTextField2(provider, RDSearchTextField2.SearchTypes.ARTICLE), Words.Article,
                TitledItem.TitledItemOrientation.NORTH);
        this.articleSearchField.getFader().setPermanent(true);
        this.infoButton = new ArticleInfoButton(null, null, 1001);
        this.infoButton.getFader().setPermanent(true);
        this.articleSearchField.getElement().addSearchTextFieldListener(this);
        this.articleAmount = new TitledItem<RDInputComboBox>(
                new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Amount, TitledItem.TitledItemOrientation.NORTH);
        // Makes the amount input report itself under the quantity field name of the simple
        // component.
        this.articleAmount.getElement().setOverrideName(SimpleComponentComplete_.quantity);
        this.articleAmount.getFader().setPermanent(true);
        // The sorter later receives the chosen article (setNode, remoteObjectLoaded) and uses it
        // to order the unit choices.
        this.articleAmount.getElement().setDefaultSorter(ComparatorRegistry.getComparator(ArticleUnitsSorter.class));
        this.priceView = new TitledItem<ReloadablePriceView>(new ReloadablePriceView(loader, ConverterRegistry.getConverter(PriceConverter1.class)),
                Words.Price, TitledItem.TitledItemOrientation.NORTH);
        this.priceView.getFader().setPermanent(true);
        // A new row starts as Recipe. The article widgets start fully faded (progress 0) and the
        // search field is disabled until the user switches to Article.
        if (isAdd) {
            this.typeBox = new TitledItem<ComboBox>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
            this.typeBox.getElement().addItem(Words.Recipe);
            this.typeBox.getElement().addItem(Words.Article);
            this.editOnAddOnly = new EditOnAddOnlyIcon();
            this.typeBox.getElement().setSelectedItem(Words.Recipe);
            this.articleSearchField.setProgress(0f);
            this.articleAmount.setProgress(0f);
            this.priceView.setProgress(0f);
            this.infoButton.setProgress(0f);
            this.articleSearchField.setEnabled(false);
            // Registered only after the initial setSelectedItem, so the default Recipe selection
            // does not trigger a variant conversion.
            this.typeBox.getElement().addItemListener(this);
            this.setPriceAlgorithm();
        } else {
            this.typeLabel = new TitledItem<TextLabel>(new TextLabel(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
            this.enterSpec = new TextButton(Words.EnterSpecification);
            this.enterSpec.addButtonListener(this);
        }
        // The loader and this panel share the same price view element, so what the loader loads
        // ends up in the view the runnable updates.
        loader.setMaterialPriceView(this.priceView.getElement());
        this.setCustomLayouter(new Layout());
        // Components are added in the same order the Layout places them, left to right.
        if (isAdd) {
            this.addToView(this.typeBox);
            this.addToView(this.editOnAddOnly);
        } else {
            this.addToView(this.typeLabel);
            this.addToView(this.enterSpec);
        }
        this.addToView(this.articleSearchField);
        this.addToView(this.infoButton);
        this.addToView(this.articleAmount);
        this.addToView(this.priceView);
    }

    /**
     * The panel has a single fixed-height row, so there is nothing to expand.
     */
    @Override
    public boolean hasExpandableContent() {
        return false;
    }

    /**
     * Tells the state-dependent base class which field of the bound node holds the modification
     * state. isStateDraft in setEnabled relies on that state.
     */
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }

    /**
     * Must be called before prices are calculated, because the runnable reads the due date from
     * this panel.
     */
    public void setProcessCosts(ProcessCostsDetailsPanel processCosts) {
        this.processCosts = processCosts;
    }

    /**
     * Handles the base class's buttons first, then acts on Enter Specification only when a variant
     * is bound. The flag is set before access is requested, so the following remoteObjectLoaded is
     * routed to the specification screen. The current product and the current variant are passed
     * as the objects to open.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
        if (source == this.enterSpec && this.currentNode != null) {
            this.isSaveAndEnter = true;
            this.lastSelectedDTO = this.editor.getModel().getNode().getValue();
            this.editor.tryToAccessSubModuleTypeSafe(this, ProductAccess.TOOL_PRODUCT_SPECIFICATION, this.editor.getModel().getTypeSafeNode()
                    .getValue(ProductComplete.class), (ADTO) this.currentNode.getValue(ProductVariantComplete.class));
        }
    }

    /**
     * Only an add row offers a focus target, the type combo box. Existing rows return an empty
     * list.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        if (this.editor.getModel().isAddRow()) {
                CheckedListAdder.addToList(focusList, this.typeBox);
        }
        return focusList;
    }

    /**
     * canEdit is true when the variant has no id yet. It swaps the label for a combo box, or the
     * reverse, and creates only what is missing, so repeated calls do not add duplicates to the
     * view. A combo box created here defaults to Recipe; setNode then selects the real type with
     * the listener detached.
     */
    private void switchType(boolean canEdit) {
        if (canEdit) {
            if (this.typeLabel != null) {
                this.typeLabel.kill();
                this.typeLabel = null;
            }
            if (this.typeBox == null) {
                this.typeBox = new TitledItem<ComboBox>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
                this.typeBox.getElement().addItem(Words.Recipe);
                this.typeBox.getElement().addItem(Words.Article);
                this.editOnAddOnly = new EditOnAddOnlyIcon();
                this.typeBox.getElement().setSelectedItem(Words.Recipe);
                this.addToView(this.typeBox);
            }
            // The article widgets are reset to zero progress and faded in again. The price view
            // and info button are only reset here; enableSimple or enableComplex later decides
            // what stays visible.
            this.articleSearchField.setProgress(0f);
            this.articleSearchField.fadeIn();
            this.articleAmount.setProgress(0f);
            this.articleAmount.fadeIn();
            this.priceView.setProgress(0f);
            this.infoButton.setProgress(0f);
            this.articleSearchField.setEnabled(true);
            this.articleAmount.setEnabled(true);
            // Removing before adding leaves exactly one registration of this panel, however often
            // switchType runs.
            this.typeBox.getElement().removeItemListener(this);
            this.typeBox.getElement().addItemListener(this);
            this.setPriceAlgorithm();
        } else {
            if (this.typeBox != null) {
                this.typeBox.kill();
                this.typeBox = null;
            }
            if (this.typeLabel == null) {
                this.typeLabel = new TitledItem<TextLabel>(new TextLabel(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
                this.addToView(this.typeLabel);
            }
        }
    }

    /**
     * Detaches every listener from the previous node, on the same paths where they were attached,
     * and only then binds the new node. Otherwise the old variant would keep calling valueChanged
     * on this panel.
     */
    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        if (this.currentNode != null) {
            // The quantity chain may be absent, for example for a recipe variant or before an
            // article was chosen, so each level is checked before its listeners are removed.
            if (this.currentNode.getChildNamed(SimpleProductVariantComplete_.component) != null
                    && this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity) != null
                    && this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                            LinearQuantityInterpolationComplete_.resultingQuantity) != null) {
                this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity).removeNodeListener(this);
                this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit).removeNodeListener(this);
                this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.quantity).removeNodeListener(this);
            }
            Node articleNode = this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article);
            if (articleNode != null) {
                articleNode.removeNodeListener(this);
            }
            this.currentNode.removeNodeListener(this);
            // This line assumes that the old node has a validity period with a start date child.
            this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).removeNodeListener(this);
        }
        this.currentNode = node;
        if (this.currentNode != null) {
            // Reinstalled for each bound node so the runnable reads the new currentNode.
            this.setPriceAlgorithm();
            this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).addNodeListener(this);

            // A null id means the variant has never been saved, so its type can still be changed.
            this.switchType(this.currentNode.getChildNamed(ADTO_.id).getValue() == null);
            // The SimpleProductVariantComplete branch binds the article fields. The
            // ComplexProductVariantComplete branch below only hides them.
            if (this.currentNode.getValue(SimpleProductVariantComplete.class) instanceof SimpleProductVariantComplete) {

                this.articleSearchField.getElement().setNode(
                        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article));
                if (this.typeLabel != null) {
                    this.typeLabel.getElement().setText(Words.Article);
                }
                if (this.typeBox != null) {
                    // The listener is detached around the programmatic selection so that showing
                    // the stored type does not convert the variant again.
                    this.typeBox.getElement().removeItemListener(this);
                    this.typeBox.getElement().setSelectedItem(Words.Article);
                    this.typeBox.getElement().addItemListener(this);
                }
                Node articleNode = this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article);
                if (articleNode != null) {
                    articleNode.addNodeListener(this);
                }
                // Called before a missing component is created below. It enables amount, price and
                // info only if the search field has a selection and the article node holds a
                // value.
                this.enableSimple(this.articleSearchField.getElement().isItemSelected());
                // A simple variant without a component gets an empty one with a fresh client id,
                // so later reads of the component do not hit null.
                if (((SimpleProductVariantComplete) this.currentNode.getValue(SimpleProductVariantComplete.class)).getComponent() == null) {
                    SimpleComponentComplete s = new SimpleComponentComplete();
                    s.setClientOId(ADTO.getNextId());
                    ((SimpleProductVariantComplete) this.currentNode.getValue(SimpleProductVariantComplete.class)).setComponent(s);
                }
                BasicArticleComplete article = ((SimpleProductVariantComplete) this.currentNode.getValue(SimpleProductVariantComplete.class))
                        .getComponent().getArticle();
                this.articleAmount.getElement().setDefaultSorterUserObject(
                        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article));
                // The quantity listeners, the price binding and the info button are wired only
                // once an article exists, because the quantity nodes are meaningful only then.
                if (article != null) {
                    this.updateSelectableUnits(article);
                    ((ArticleUnitsSorter) this.articleAmount.getElement().getDefaultSorter())
                            .setArticle((BasicArticleComplete) this.currentNode.getChildNamed(SimpleProductVariantComplete_.component,
                                    SimpleComponentComplete_.article).getValue(BasicArticleComplete.class));
                    this.currentNode
                            .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity).addNodeListener(this);
                    this.currentNode
                    .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                            LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit).addNodeListener(this);
                    this.currentNode
                    .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                            LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.quantity).addNodeListener(this);

                    // The price view writes its result into the variant's material price field.
                    this.priceView.getElement().setCommitInto(this.currentNode.getChildNamed(ProductVariantComplete_.materialPrice));
                    this.articleAmount.getElement().setNode(
                            this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                                    LinearQuantityInterpolationComplete_.resultingQuantity));
                    this.articleAmount.setEnabled(true);
                    this.priceView.getElement().load(true);
                    this.infoButton.setValidityNode(this.currentNode.getChildNamed(SimpleProductVariantComplete_.validityPeriod,
                            PeriodComplete_.startDate));
                    this.infoButton.setNode(this.currentNode.getChildNamed(SimpleProductVariantComplete_.component,
                            SimpleComponentComplete_.article));
                    this.infoButton.setEnabled(true);
                }
            } else if (this.currentNode.getValue(ComplexProductVariantComplete.class) instanceof ComplexProductVariantComplete) {
                if (this.typeLabel != null) {
                    this.typeLabel.getElement().setText(Words.Recipe);
                }
                boolean switchIt = false;
                if (this.typeBox != null) {
                    switchIt = true;
                    this.typeBox.getElement().removeItemListener(this);
                    this.typeBox.getElement().setSelectedItem(Words.Recipe);
                    this.typeBox.getElement().addItemListener(this);
                }
                if (switchIt || this.typeLabel != null) {
                    this.enableComplex();
                }
            }
            // Registered last, after all child wiring, so valueChanged sees a fully set-up panel.
            this.currentNode.addNodeListener(this);
        }
    }

    /**
     * The buttons of this panel do not depend on the button state, so state switches are ignored.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * Safe to call twice: a killed panel returns at once. Listener removal is fully null-checked
     * here, unlike in setNode, because kill can run on a panel whose node was never fully wired.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.typeBox != null) {
            this.typeBox.kill();
            this.typeBox = null;
            // editOnAddOnly is killed together with typeBox, following the rule that both exist or
            // neither does.
            this.editOnAddOnly.kill();
            this.editOnAddOnly = null;
        }
        if (this.typeLabel != null) {
            this.typeLabel.kill();
            this.typeLabel = null;
        }
        if (this.enterSpec != null) {
            this.enterSpec.kill();
        }
        this.enterSpec = null;
        if (this.currentNode != null && this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod) != null
                && this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate) != null) {
            this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).removeNodeListener(this);
        }
        if (this.currentNode != null) {
            this.currentNode.removeNodeListener(this);
        }
        if (this.currentNode != null && this.currentNode.getChildNamed(SimpleProductVariantComplete_.component) != null) {
            Node articleNode = this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article);
            if (articleNode != null) {
                articleNode.removeNodeListener(this);
            }
            Node n = this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity);
            if (n != null) {
                n = n.getChildNamed(LinearQuantityInterpolationComplete_.resultingQuantity);
                if (n != null) {
                    n.removeNodeListener(this);
                    Node m = n.getChildNamed(QuantityComplete_.unit);
                    if (m != null) {
                        m.removeNodeListener(this);
                    }
                    m = n.getChildNamed(QuantityComplete_.quantity);
                    if (m != null) {
                        m.removeNodeListener(this);
                    }
                }
            }
        }
        // After these references are nulled, remoteObjectLoaded (through infoButton) and the price
        // runnable (through priceView) can tell that the panel was killed. articleAmount is final
        // and so is only killed.
        this.articleSearchField.kill();
        this.articleSearchField = null;
        this.articleAmount.kill();
        this.priceView.kill();
        this.priceView = null;
        this.infoButton.kill();
        this.infoButton = null;
    }

    /**
     * Editing is allowed only when the caller enables the panel and the variant is still a draft.
     * Enter Specification ignores the draft state and instead needs the specification sub-right.
     * The info button needs only an article selection, so article details stay viewable on
     * non-draft variants.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = this.isStateDraft();
        final boolean enabled = isEnabled && isDraft;
        super.setEnabled(enabled);

        if (this.typeBox != null) {
            this.typeBox.setEnabled(enabled);
            this.editOnAddOnly.setEnabled(enabled);
        }
        if (this.typeLabel != null) {
            this.typeLabel.setEnabled(enabled);
        }
        if (this.enterSpec != null) {
            boolean canAccessSpec = provider.hasSubRight(ProductAccess.TOOL_PRODUCT_SPECIFICATION);
            this.enterSpec.setEnabled(isEnabled && canAccessSpec);
        }
        this.articleSearchField.setEnabled(enabled);

        this.priceView.setEnabled(enabled);
        this.articleAmount.setEnabled(enabled);
        boolean enabled2 = isEnabled && this.articleSearchField.getElement().isItemSelected();
        this.infoButton.setEnabled(enabled2);
        // Enabling also triggers a fresh price load, so the shown price follows the latest data
        // whenever the panel becomes usable.
        if (isEnabled) {
        this.priceView.getElement().load(true);
        }
    }

    /**
     * Places everything in one row from the left: type control, the edit icon when present, the
     * 200-pixel-wide article search, the info button, the amount field and the 120-pixel-wide
     * price view. Enter Specification goes to the bottom-right corner.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            if (ProductTypeDetailsPanel.this.typeBox != null) {
                ProductTypeDetailsPanel.this.typeBox.setLocation(ProductTypeDetailsPanel.this.horizontalBorder,
                        ProductTypeDetailsPanel.this.verticalBorder);
                // The combo box gets a fixed width of 130 and its preferred height.
                ProductTypeDetailsPanel.this.typeBox.setSize(130, (int) ProductTypeDetailsPanel.this.typeBox.getPreferredSize()
                        .getHeight());
                // The icon sits 5 pixels right of the combo box and is bottom-aligned with it.
                // With the combo box at y 10 and 40 high and an icon 16 high, the icon's y is 10 +
                // 40 - 16 = 34.
                ProductTypeDetailsPanel.this.editOnAddOnly.setLocation(ProductTypeDetailsPanel.this.typeBox.getX()
                        + ProductTypeDetailsPanel.this.typeBox.getWidth() + 5, (int) (ProductTypeDetailsPanel.this.typeBox.getY()
                        + ProductTypeDetailsPanel.this.typeBox.getHeight() - ProductTypeDetailsPanel.this.editOnAddOnly.getPreferredSize()
                        .getHeight()));
                ProductTypeDetailsPanel.this.editOnAddOnly.setSize(ProductTypeDetailsPanel.this.editOnAddOnly.getPreferredSize());
                ProductTypeDetailsPanel.this.articleSearchField.setLocation(ProductTypeDetailsPanel.this.editOnAddOnly.getX()
                        + ProductTypeDetailsPanel.this.editOnAddOnly.getWidth() + ProductTypeDetailsPanel.this.inner_horizontalBorder,
                        ProductTypeDetailsPanel.this.verticalBorder);

                ProductTypeDetailsPanel.this.articleSearchField.setSize(200, (int) ProductTypeDetailsPanel.this.articleSearchField
                        .getPreferredSize().getHeight());
            } else {
                // Without a combo box the label takes its place at the same origin, at its
                // preferred size, and the search field follows after the inner border.
                ProductTypeDetailsPanel.this.typeLabel.setLocation(ProductTypeDetailsPanel.this.horizontalBorder,
                        ProductTypeDetailsPanel.this.verticalBorder);
                ProductTypeDetailsPanel.this.typeLabel.setSize(ProductTypeDetailsPanel.this.typeLabel.getPreferredSize());
                ProductTypeDetailsPanel.this.articleSearchField.setLocation(ProductTypeDetailsPanel.this.typeLabel.getX()
                        + ProductTypeDetailsPanel.this.typeLabel.getWidth() + ProductTypeDetailsPanel.this.inner_horizontalBorder,
                        ProductTypeDetailsPanel.this.verticalBorder);

                ProductTypeDetailsPanel.this.articleSearchField.setSize(200, (int) ProductTypeDetailsPanel.this.articleSearchField
                        .getPreferredSize().getHeight());
            }
            // The info button sits 5 pixels right of the search field. Its bottom is 3 pixels
            // above the field's bottom. With vertical border 10, field height 40 and button height
            // 20, y = 10 + 40 - (20 + 3) = 27.
            ProductTypeDetailsPanel.this.infoButton.setLocation(
                    ProductTypeDetailsPanel.this.articleSearchField.getX() + ProductTypeDetailsPanel.this.articleSearchField.getWidth() + 5,
                    (int) (ProductTypeDetailsPanel.this.verticalBorder + ProductTypeDetailsPanel.this.articleSearchField.getHeight()
                            - (ProductTypeDetailsPanel.this.infoButton.getPreferredSize().getHeight() + 3)));
            ProductTypeDetailsPanel.this.infoButton.setSize(ProductTypeDetailsPanel.this.infoButton.getPreferredSize());

            ProductTypeDetailsPanel.this.articleAmount.setLocation(ProductTypeDetailsPanel.this.infoButton.getX()
                    + ProductTypeDetailsPanel.this.infoButton.getWidth() + ProductTypeDetailsPanel.this.inner_horizontalBorder,
                    ProductTypeDetailsPanel.this.verticalBorder);
            ProductTypeDetailsPanel.this.articleAmount.setSize(ProductTypeDetailsPanel.this.articleAmount.getPreferredSize());

            ProductTypeDetailsPanel.this.priceView.setLocation(ProductTypeDetailsPanel.this.articleAmount.getX()
                    + ProductTypeDetailsPanel.this.articleAmount.getWidth() + ProductTypeDetailsPanel.this.inner_horizontalBorder,
                    ProductTypeDetailsPanel.this.verticalBorder);
            ProductTypeDetailsPanel.this.priceView.setSize(120, (int) ProductTypeDetailsPanel.this.priceView.getPreferredSize().getHeight());
            if (ProductTypeDetailsPanel.this.enterSpec != null) {
                // Anchored to the parent's bottom-right corner inside the borders. With a parent
                // of 600 x 120, borders of 10 and a button of 100 x 25, it lands at (600 - 110,
                // 120 - 35) = (490, 85).
                ProductTypeDetailsPanel.this.enterSpec.setLocation((int) (parent.getWidth() - (ProductTypeDetailsPanel.this.horizontalBorder + ProductTypeDetailsPanel.this.enterSpec
                        .getPreferredSize().getWidth())), (int) (parent.getHeight() - (ProductTypeDetailsPanel.this.verticalBorder + ProductTypeDetailsPanel.this.enterSpec
                        .getPreferredSize().getHeight())));
                ProductTypeDetailsPanel.this.enterSpec.setSize(ProductTypeDetailsPanel.this.enterSpec.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent. The height is 80 plus a border above and
            // below, for example 80 + 2 * 10 = 100.
            return new Dimension(0, 80 + (2 * ProductTypeDetailsPanel.this.verticalBorder));
        }
    }

    /**
     * The combo box also fires DESELECTED for the item it leaves, so only SELECTED events convert
     * the variant. Both branches commit pending edits, take the old variant out of the product's
     * variant list, convert it, make the result the product's current variant, point the proxy
     * node at it and replace the bound node's values. The product node is then handed back to the
     * editor.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            this.ignoreCalc = true;
            if (this.typeBox.getElement().getSelectedItem() == Words.Recipe) {
                // Committing first writes pending edits into the old variant, so the conversion
                // sees them.
                this.editor.getModel().getNode().commit();
                Object oldValue = this.currentNode.getValue();
                ((ProductComplete) this.editor.getModel().getNode().getValue()).getVariants().remove(oldValue);
                ComplexProductVariantComplete c = RecipeProductConversionToolkit
                        .convertToComplexProduct((ProductVariantComplete) this.currentNode.getValue(ProductVariantComplete.class));
                c.getProduct().setCurrentVariant(c);
                ProxyNode proxy = (ProxyNode) this.editor.getModel().getNode().getChildNamed(ProductComplete_.currentVariant);
                // The proxy behind the product's currentVariant child now resolves to the
                // converted object.
                proxy.setSource(c);

                // The old values are cleared before the new one is set, so no value of the
                // previous variant type stays on the node.
                this.currentNode.removeExistingValues();
                this.currentNode.setValue(c, System.currentTimeMillis());
                this.currentNode.updateNode();

                // A converted recipe with no material price currency takes the system default
                // currency.
                if (c.getMaterialPrice().getCurrency() == null) {
                    Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
                    c.getMaterialPrice().setCurrency(settings.getValue().getCurrency());
                }
                this.editor.setNode(this.editor.getModel().getNode());
            } else if (this.typeBox.getElement().getSelectedItem() == Words.Article) {
                this.editor.getModel().getNode().commit();
                Object oldValue = this.currentNode.getValue();
                ((ProductComplete) this.editor.getModel().getNode().getValue()).getVariants().remove(oldValue);
                SimpleProductVariantComplete c = RecipeProductConversionToolkit
                        .convertToSimpleProduct((ProductVariantComplete) this.currentNode.getValue(ProductVariantComplete.class));
                c.getProduct().setCurrentVariant(c);
                // The converted article variant gets an empty component and quantity chain, which
                // setNode and the price runnable read without further checks.
                this.createSimpleComponent(c);
                ProxyNode proxy = (ProxyNode) this.editor.getModel().getNode().getChildNamed(ProductComplete_.currentVariant);
                proxy.setSource(c);
                this.currentNode.removeExistingValues();
                this.currentNode.setValue(c, 0l);
                this.currentNode.updateNode();
                this.editor.setNode(this.editor.getModel().getNode());
            }
            this.revalidate();
        }
        // Runs for every event, including DESELECTED, so the focus order follows whichever
        // components now exist. ignoreCalc is always cleared here, whatever branch ran.
        this.editor.createFocusCycle();
        this.ignoreCalc = false;
    }

    /**
     * Builds the chain component, then linear quantity interpolation, then an empty resulting
     * quantity. The component and the interpolation each get a fresh client id.
     */
    private void createSimpleComponent(SimpleProductVariantComplete simpleProductVariant) {
        SimpleComponentComplete simpleComponent = new SimpleComponentComplete();
        simpleComponent.setClientOId(ADTO.getNextId());
        simpleProductVariant.setComponent(simpleComponent);
        LinearQuantityInterpolationComplete quantity = new LinearQuantityInterpolationComplete();
        quantity.setClientOId(ADTO.getNextId());
        quantity.setResultingQuantity(new QuantityComplete());
        simpleComponent.setNettoQuantity(quantity);
    }

    /**
     * The search field is always enabled and every article widget fades in. Only amount, price and
     * info depend on an article actually being set.
     */
    private void enableSimple(boolean articleSet) {
        if (articleSet && this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article).getValue() != null) {
            this.articleAmount.setEnabled(true);
            this.priceView.setEnabled(true);
            this.infoButton.setEnabled(true);
        } else {
            this.articleAmount.setEnabled(false);
            this.priceView.setEnabled(false);
            this.infoButton.setEnabled(false);
        }
        this.articleAmount.fadeIn();
        this.infoButton.fadeIn();
        this.articleSearchField.setEnabled(true);
        this.articleSearchField.fadeIn();
        this.priceView.fadeIn();
    }

    /**
     * Hides the article widgets for recipe variants and disables the search so it cannot be edited
     * while hidden.
     */
    private void enableComplex() {
        this.articleAmount.fadeOut(false);
        this.articleSearchField.setEnabled(false);
        this.articleSearchField.fadeOut(false);
        this.priceView.fadeOut(false);
        this.infoButton.fadeOut(false);
    }

    /**
     * A selection that does not yet carry a full BasicArticleComplete is reloaded through the
     * product data handler, with this panel passed along. A full article is processed at once by
     * remoteObjectLoaded.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        if (n.getValue(BasicArticleComplete.class) == null) {
            Node<ADTO> nn = (Node<ADTO>) n;
            ((ProductModuleDataHandler) this.editor.getModel().getParentModel().getDataHandler()).reloadDataNow(nn, this);
        } else {
            remoteObjectLoaded(n);
        }

    }

    /**
     * Delegates to the editor. It is used by the specification flow in remoteObjectLoaded.
     */
    private void showScreen() {
        this.editor.showScreen();
    }

    /**
     * Units depend on the article and the variant's validity start date, which is turned into a
     * timestamp for an IN_PRODUCT transaction. A null article leaves the current unit list as it
     * is. The start date must be set, since its time is read without a check.
     */
    private void updateSelectableUnits(BasicArticleComplete basicArticleComplete) {
        if (basicArticleComplete == null) {
            return;
        }
        Date date = (Date) this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
        List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(basicArticleComplete, null, new Timestamp(date.getTime()),
                TransactionType.IN_PRODUCT, currentUser, null, null, settings);
        this.articleAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));

    }

    /**
     * Runs in one of two modes. While isSaveAndEnter is set, the loaded node belongs to the
     * specification flow: the model receives it, the default cursor is restored, the variant
     * becomes the editor's inner data and the screen is shown. Otherwise the node is a chosen
     * article and fills the simple component.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (this.isSaveAndEnter) {
            this.editor.getModel().remoteObjectLoaded(node);
            setCursor(new Cursor(0));
            this.editor.setInnerData((ADTO) this.currentNode.getValue());
            showScreen();
            this.isSaveAndEnter = false;
            return;
        }
        BasicArticleComplete basicArticleComplete = node.getValue(BasicArticleComplete.class);
        // A load may finish after kill. The nulled info button marks that case, and the method
        // then returns without touching the node.
        if (this.infoButton == null) {
            // panel has already been killed
            return;
        }
        this.infoButton.setValidityNode(this.currentNode.getChildNamed(SimpleProductVariantComplete_.validityPeriod, PeriodComplete_.startDate));
        this.infoButton.setNode(node);
        updateSelectableUnits(basicArticleComplete);
        // The article is stored on the node before the quantity chain is checked, so the sorter
        // and listeners below refer to the new article.
        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.article).setValue(basicArticleComplete, 0l);
        ((ArticleUnitsSorter) this.articleAmount.getElement().getDefaultSorter()).setArticle(basicArticleComplete);
        QuantityInterpolationComplete lin = (QuantityInterpolationComplete) this.currentNode.getChildNamed(SimpleProductVariantComplete_.component,
                SimpleComponentComplete_.nettoQuantity).getValue();
        // An article variant created without createSimpleComponent may lack the interpolation, so
        // one is created here on demand.
        if (lin == null) {
            LinearQuantityInterpolationComplete linQ = new LinearQuantityInterpolationComplete();
            linQ.setClientOId(ADTO.getNextId());
            this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity).setValue(linQ,
                    System.currentTimeMillis());
        }
        QuantityComplete q = (QuantityComplete) this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity).getValue();
        if (q == null) {
            q = new QuantityComplete();
            q.setClientOId(q.getNextId());
        }
        // Each newly chosen article resets the amount to 0 in the article's base unit. For
        // example, switching from an article counted in pieces to one in kilograms leaves 0 kg.
        q.setQuantity(0d);
        q.setUnit(basicArticleComplete.getBaseUnit());

        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity).setValue(q, System.currentTimeMillis());
        this.currentNode
                .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity).updateNode();

        // The listeners are removed and then added again, so each quantity node holds exactly one
        // registration, even if it was already listened to or was just replaced by setValue.
        this.currentNode
                .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity).removeNodeListener(this);
        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit).removeNodeListener(this);
        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.quantity).removeNodeListener(this);

        this.currentNode
                .getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                        LinearQuantityInterpolationComplete_.resultingQuantity).addNodeListener(this);
        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.unit).addNodeListener(this);
        this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                LinearQuantityInterpolationComplete_.resultingQuantity, QuantityComplete_.quantity).addNodeListener(this);

        // A missing or unreadable tender flag falls back to false, so normal rather than tender
        // pricing is used.
        boolean useTender = false;
        try {
            // the lookup may fail; tender pricing is then not used
            useTender = Boolean.TRUE
                    .equals(this.currentNode.getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
        } catch (Exception e) {
            // no op
        }

        // The brutto price uses the product's customer and the variant's validity start date. The
        // result gets a fresh client id before it is stored.
        CustomerReference customer = (CustomerReference) this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).getValue();
        PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(basicArticleComplete,
                (Date) this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue(), customer,
                useTender);
        brutto.setClientOId(brutto.getNextId());
        // Only a component node that has the calculation price child receives the price. The
        // amount, price view and info popup are then bound as well.
        if (this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, DtoFieldConstants.articleCalculationPrice) != null) {
            this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, DtoFieldConstants.articleCalculationPrice).setValue(brutto,
                    System.currentTimeMillis());
            this.articleAmount.getElement().setNode(
                    this.currentNode.getChildNamed(SimpleProductVariantComplete_.component, SimpleComponentComplete_.nettoQuantity,
                            LinearQuantityInterpolationComplete_.resultingQuantity));
            this.articleAmount.setEnabled(true);
            this.priceView.setEnabled(true);
            this.priceView.getElement().setCommitInto(this.currentNode.getChildNamed(ProductVariantComplete_.materialPrice));
            updateInfoPopup(basicArticleComplete);
            this.priceView.getElement().load(true);
        }

        // Reapplies the draft and right rules after the widgets were enabled one by one above, and
        // rebuilds the focus order for the newly enabled fields.
        setEnabled(true);
        this.editor.createFocusCycle();
    }

    /**
     * The popup text describes the article as valid on the variant's start date. The button is
     * enabled so the popup can be opened.
     */
    private void updateInfoPopup(BasicArticleComplete b) {
        Date date = (Date) this.currentNode.getChildNamed(ProductVariantLight_.validityPeriod, PeriodComplete_.startDate).getValue();
        Timestamp validity = new Timestamp(date.getTime());
        this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(b, validity, 1001));
        this.infoButton.setEnabled(true);
    }

    /**
     * Each call replaces the price view's runnable with a new one that reads currentNode when it
     * runs. Calling it again after a node change therefore points pricing at the new variant.
     */
    private void setPriceAlgorithm() {
        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {
                // Skipped while a type conversion is running or while the panel is disabled, which
                // covers non-draft variants.
                if (ProductTypeDetailsPanel.this.ignoreCalc || !ProductTypeDetailsPanel.this.isEnabled()) {
                    return;
                }

                if (ProductTypeDetailsPanel.this.currentNode.getValue(SimpleProductVariantComplete.class) != null
                        && ProductTypeDetailsPanel.this.priceView != null) {
                    SimpleProductVariantComplete simpleProductVariant = (SimpleProductVariantComplete) ProductTypeDetailsPanel.this.currentNode
                            .getValue(SimpleProductVariantComplete.class);
                    CustomerLight customer = simpleProductVariant.getProduct().getCustomer();

                    // A variant without a component gets the same empty chain as
                    // createSimpleComponent, and the node is updated so that its children reflect
                    // it.
                    if (simpleProductVariant.getComponent() == null) {
                        SimpleComponentComplete simpleComponent = new SimpleComponentComplete();
                        simpleComponent.setClientOId(ADTO.getNextId());
                        simpleProductVariant.setComponent(simpleComponent);
                        LinearQuantityInterpolationComplete quantity = new LinearQuantityInterpolationComplete();
                        quantity.setClientOId(ADTO.getNextId());
                        quantity.setResultingQuantity(new QuantityComplete());
                        simpleComponent.setNettoQuantity(quantity);
                        ProductTypeDetailsPanel.this.currentNode.updateNode();
                    }
                    if (simpleProductVariant.getComponent().getArticle() != null) {
                        QuantityComplete quantity = ((LinearQuantityInterpolationComplete) simpleProductVariant.getComponent().getNettoQuantity())
                                .getResultingQuantity();
                        ModificationStateE state = (ModificationStateE) ProductTypeDetailsPanel.this.currentNode
                                .getChildNamed(ProductVariantComplete_.state).getValue();
                        PriceComplete price = null;
                        // Without a modification state no price is computed and the view keeps its
                        // last value. The due date of the process costs panel is the validity date
                        // of the price.
                        if (state != null) {
                            boolean useTender = Boolean.TRUE
                                    .equals(ProductTypeDetailsPanel.this.currentNode.getChildNamed(ProductVariantComplete_.tenderVariant).getValue());
                            Timestamp validityDate = new Timestamp(ProductTypeDetailsPanel.this.processCosts.getDueDate().getTime());
                            price = ArticlePriceCalculationToolkit.getBruttoForQuantity(simpleProductVariant.getComponent().getArticle(), quantity,
                                    null, customer, validityDate, useTender);
                        }
                        if (price != null) {
                            // A price in a foreign currency is multiplied by the exchange rate
                            // valid at the variant's start date and relabelled in the system
                            // currency. For example, 10.00 at rate 0.95 becomes 9.50. If loading
                            // the rate fails, the stack trace is printed and the price stays in
                            // its original currency.
                            if (!price.getCurrency().equals(ProductTypeDetailsPanel.this.settings.getCurrency())) {
                                try {
                                    CurrencyVariantComplete cu = ProductTypeDetailsPanel.this.accessor
                                            .loadData(price.getCurrency(), new Timestamp(((ProductVariantLight) ProductTypeDetailsPanel.this.currentNode
                                            .getValue()).getValidityPeriod().getStartDate().getTime()));
                                    price.setPrice(cu.getExchangeRate() * price.getPrice());
                                    price.setCurrency(ProductTypeDetailsPanel.this.settings.getCurrency());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Node<PriceComplete> priceNode = ProductTypeDetailsPanel.this.priceView.getElement().getNode();
                            // A view without a bound node gets an embedded one, so the computed
                            // price always has somewhere to be written and shown.
                            if (priceNode == null) {
                                priceNode = (Node) new EmbeddedDTONode();
                                ProductTypeDetailsPanel.this.priceView.getElement().setNode(priceNode);
                            }
                            priceNode.setValue(price, 0l);
                            priceNode.updateNode();
                            ProductTypeDetailsPanel.this.priceView.getElement().updateString();
                        }
                    }
                }
            }

            // Reports false once the panel has nulled the price view or the view's element is
            // killed, so the runnable is only treated as alive while its view is.
            @Override
            public boolean isAlive() {
                if (ProductTypeDetailsPanel.this.priceView != null) {
                    return !ProductTypeDetailsPanel.this.priceView.getElement().isKilled();
                }
                return false;
            }
        };
        this.priceView.getElement().setRunnable(run);
    }

    /**
     * Only value changes matter to this panel, so structural changes of child nodes are ignored
     * here and in the next two methods.
     */
    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    /**
     * A ProductComplete value means the product itself changed; if it now holds a recipe variant,
     * the combo box shows Recipe with the listener detached and the article widgets are hidden.
     * Any other change reloads the price. A change of the start date first refreshes the
     * selectable units, since they depend on that date.
     */
    @Override
    public void valueChanged(Node<?> node) {
        if (node.getValue() instanceof ProductComplete) {
            this.typeBox.getElement().removeItemListener(this);
            if (node.getValue(ComplexProductVariantComplete.class) != null) {
                this.typeBox.getElement().setSelectedItem(Words.Recipe);
                this.enableComplex();
            }
            this.typeBox.getElement().addItemListener(this);
        } else {
            if (node.getName().equals(PeriodComplete_.startDate.getFieldName())
                    && this.articleSearchField != null
                    && this.articleSearchField.getElement().getNode() != null) {
                updateSelectableUnits((BasicArticleComplete) this.articleSearchField.getElement().getNode().getValue(BasicArticleComplete.class));
            }
            if (this.priceView != null) {
                this.priceView.getElement().load(true);
            }
        }
    }


    /**
     * Returns counting counts as active whenever the returns count type is not NONE, and that
     * includes a null type. For an article variant, stale recipe values are dropped first. The
     * article must be set when the search is writable, and with returns counting it must not be
     * reusable. For a recipe with returns counting, each component group is checked.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        ReturnsCountTypeE returnsCountType = (ReturnsCountTypeE) this.editor.getModel().getNode().getChildNamed(ProductComplete_.returnsCountType)
                .getValue();
        Boolean rCount = returnsCountType != ReturnsCountTypeE.NONE;

        if (this.currentNode != null) {
            if (this.currentNode.getValue(SimpleProductVariantComplete.class) instanceof SimpleProductVariantComplete) {
                if (this.currentNode.getValue(ComplexProductVariantComplete.class) != null) {
                    this.currentNode.removeExistingValues(ComplexProductVariantComplete.class);
                }
                // Only a writable search field is validated, so a read-only field never blocks
                // saving.
                if (this.articleSearchField.getElement().isWritable()) {
                    if (!this.articleSearchField.getElement().isItemSelected()) {
                        this.articleSearchField.getElement().setInvalid();
                        validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureArticleIsSet));
                    } else if (Boolean.TRUE.equals(rCount)) {
                        BasicArticleLight artL = (BasicArticleLight) this.articleSearchField.getElement().getNode().getValue(BasicArticleLight.class);
                        if (Boolean.TRUE.equals(artL.getReUsable())) {
                            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                                    Words.ReturnCountProductsDoesntSupportReusableArticles));
                        }
                    }
                }
            } else if (Boolean.TRUE.equals(rCount) && this.currentNode.getValue(ComplexProductVariantComplete.class) != null) {
                ComplexProductVariantComplete complexVariant = (ComplexProductVariantComplete) this.currentNode.getValue(ComplexProductVariantComplete.class);
                for (SimpleProductComponentGroupComplete group : complexVariant.getProductComponentGroups()) {
                    checkComponents(validationObjects, group.getComponents());
                }
            }
        }
        return validationObjects;
    }

    /**
     * Compound components are skipped. Each simple component whose article is reusable adds a
     * fatal error naming the article's number and name. A component without an article is ignored.
     */
    private void checkComponents(List<ScreenValidationObject> errors, List<ProductComponentComplete> c) {
        for (ProductComponentComplete cc : c) {
            if (cc instanceof CompoundComponentComplete) {
                continue;
            }
            SimpleComponentComplete sc = (SimpleComponentComplete) cc;
            if (sc.getArticle() != null && Boolean.TRUE.equals(sc.getArticle().getReUsable())) {
                errors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "Returns Count Products doesn't support reusable overview: " + sc.getArticle().getNumber() + " - " + sc.getArticle().getName()));
            }
        }
    }

    /**
     * Focus is handled through getFocusComponents, so this request does nothing.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * Reports true: this panel is built only from Swing components.
     */
    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
