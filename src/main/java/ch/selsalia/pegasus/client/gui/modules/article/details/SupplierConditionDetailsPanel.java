/*
 * Shows and edits one supplier condition of an article in a fading detail panel. The constructor
 * builds a fixed set of right-dependent input widgets once, and setMasterNode rebinds them to each
 * new condition node. Before binding, setMasterNode makes sure the condition has a step price
 * calculation with at least one step. It also swaps the price widget between an inline editor,
 * used when there is a single step, and a read-only summary label, used when there are several.
 * switchState fades the widgets in while a condition is bound and fades in a crossed outline while
 * none is, and the inner Layout class places every widget by hand from preferred sizes. Node,
 * button and text field listeners write edits back into the bound condition and refresh the price
 * scale text; kill detaches those listeners and drops the widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ArticleStepPriceEditor;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.SupplierPriceOverviewConverter;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox.InputComboBoxType;
import ch.selsalia.pegasus.client.gui.utils.panels.HorizontalCombinedView;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDNumericStepper;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves as node listener, button listener, pop-up listener and text field listener
 * for its own widgets, so every callback below compares its source or node name to decide what
 * changed. The widget fields are created in the constructor and set to null by kill.
 */
public class SupplierConditionDetailsPanel extends JPanelFadable implements NodeListener, ButtonListener,
        InnerPopUpListener2, TextFieldListener {
    private static final long serialVersionUID = 1L;

    /**
     * Bound to the condition's articleNumber child by setMasterNode.
     */
    private TitledItem<RDTextField> number;

    /**
     * Declared as Component because the wrapped RDInputComboBox is built in one of two modes,
     * chosen by useDifferentPurchaseOrderUnits: a double amount with a unit when the flag is true,
     * an integer amount otherwise. Code that needs the combo box casts the element back.
     */
    private TitledItem<Component> minOrderAmount;

    private TitledItem<RDCheckBox> minAmountMandatory;

    /**
     * Bound to the condition's deliveryTime child.
     */
    private TitledItem<RDNumericStepper> deliveryTime;

    /**
     * Replaced by setMasterNode. For a condition with exactly one price step it wraps an
     * RDInputComboBox bound to that step's price and currency; otherwise it wraps a TextLabel that
     * renders the whole condition through SupplierPriceOverviewConverter. Callers check the
     * element type before casting it.
     */
    private TitledItem<Component> price;

    /**
     * Shows the price scale text from ArticleToolkit.getScaleString. It is reinstalled after every
     * bind, price unit change and price edit, so it follows the condition's current value.
     */
    private InfoButton priceInfo;

    /**
     * Opens the step price editor pop-up. It is only enabled while the panel is enabled and
     * isPriceEdit is true.
     */
    private EditButton editPrice;

    /**
     * Holds three inner components; the shelf-life handling in setMasterNode, setEnabled and
     * buttonPressed addresses them by index 0, 1 and 2.
     */
    private TitledItem<HorizontalCombinedView> shelfLife;

    private TitledItem<RDCheckBox> canBeOrdered;

    /**
     * Set to the same node as dto at the end of each setMasterNode call; buttonPressed writes
     * shelf life and opens the editors through it.
     */
    private Node<?> currentNode;

    /**
     * Created only when isPackingTableAllowed is true at construction time, like usePacking; every
     * later use sits behind the same check.
     */
    private EditButton editPackaging;

    private TitledItem<RDCheckBox> usePacking;

    /**
     * Dashed outline drawn over the panel while no condition is selected; its path comes from
     * generateOutline.
     */
    protected FadebleShape shape;

    /**
     * Starts as null so that the constructor's first switchState(STATE_NOTSELECTED) is not skipped
     * by the equality guard in switchState.
     */
    protected ButtonState currentState = null;

    /**
     * Rebuilt by generateOutline on each layout pass in the not-selected state.
     */
    protected GeneralPath outline;

    /**
     * Always created, laid out, faded, enabled and killed, but added to the panel only when
     * useSeparatePurchaseOrderPriceUnit is true.
     */
    private TitledItem<RDComboBox> orderUnit;

    private final CostCalculationDetailsPanel costCalculationPanel;

    /**
     * The supplier condition node that is currently bound, or null. Price edits and price unit
     * changes commit into it.
     */
    private Node<?> dto;

    /**
     * Article node whose priceUnit child this panel listens to; it is swapped in setNode.
     */
    private Node<?> node;

    /**
     * Write access to the supplier step price. It is read once in the constructor and gates both
     * editPrice and the inline price editor's override name.
     */
    private boolean isPriceEdit = false;

    private final ISpecificationDetailsPanel detailsPanel;

    private RDProvider provider;

    /**
     * Row editor of the article. Its model node supplies the price unit used as the price editor's
     * second unit, and it is passed to the step price editor.
     */
    private RowEditor<BasicArticleLight> editor;

    /**
     * Shows the price-updated-by-contract phrase when the condition references a contract, and
     * empty text otherwise.
     */
    private TextLabel contractInformation;

    /**
     * System settings read in the constructor; isPackingTableAllowed reads them again on each
     * call.
     */
    private SystemSettingsComplete settings;

    /**
     * Both flags are copied from the settings once at construction, and a null setting counts as
     * false. This flag decides the order interval widget mode and whether minOrderAmount takes
     * part in fading.
     */
    boolean useDifferentPurchaseOrderUnits;
    /**
     * When true, the orderUnit combo box is added to the panel.
     */
    boolean useSeparatePurchaseOrderPriceUnit;

    /**
     * The settings are read first because the order interval widget type, the order unit widget
     * and the packing widgets all depend on them. Each widget is built, given an override name
     * from BasicArticleAccess, and given a permanent fader. The panel then enters the not-selected
     * state before the widgets are added, so the outline shows until setMasterNode binds a
     * condition.
     */
    @SuppressWarnings("unchecked")
    public SupplierConditionDetailsPanel(final RowEditor<BasicArticleLight> editor, final RDProvider provider,
            final CostCalculationDetailsPanel costCalculationPanel, final ISpecificationDetailsPanel detailsPanel) {
        this.editor = editor;
        this.provider = provider;
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();

        useDifferentPurchaseOrderUnits = settings.getUseDifferentPurchaseOrderUnits() != null ? settings
                .getUseDifferentPurchaseOrderUnits().booleanValue() : false;

        useSeparatePurchaseOrderPriceUnit = settings.getUseSeparatePurchaseOrderPriceUnitForSuppliers() != null ? settings
                .getUseSeparatePurchaseOrderPriceUnitForSuppliers().booleanValue() : false;

        // Checked once here, so a change of rights later does not re-gate editPrice until a new
        // panel is built.
        isPriceEdit = provider.isWritable(BasicArticleAccess.SUPPLIER_VARIANT_STEP_PRICE);
        this.detailsPanel = detailsPanel;
        this.shape = new FadebleShape(false);

        // A one-element dash array makes dashes and gaps the same length; that length comes from
        // the attribute loader.
        float dash[] = { AttributesConverter
                .getFloat4String(AttributeLoader.getAttributeLoader()
                        .getAttribute("table_detailsparagraph_shape_dash")) };
        this.shape.setShapeStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f));

        Color c = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("default_line_color"));

        // The outline uses the look-and-feel's default line colour.
        this.shape.setOutLineColor(c);

        this.minAmountMandatory = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Mandatory,
                TitledItem.TitledItemOrientation.EAST);
        this.orderUnit = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(UnitConverter.class)), Words.OrderUnit, TitledItem.TitledItemOrientation.NORTH);

        this.costCalculationPanel = costCalculationPanel;

        this.number = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
                WordsToolkit.toCapitalLetter(Words.Number), TitledItem.TitledItemOrientation.NORTH);

        // Example: with the setting on, an order interval such as 2.5 of some unit can be entered;
        // with it off, the amount is an integer.
        if (useDifferentPurchaseOrderUnits) {
            this.minOrderAmount = new TitledItem<Component>(new RDInputComboBox(provider,
                    InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.OrderInterval,
                    TitledItem.TitledItemOrientation.NORTH);
        } else {
            this.minOrderAmount = new TitledItem<Component>(new RDInputComboBox(provider,
                    InputComboBoxType.PRICE_INT), Words.OrderInterval, TitledItem.TitledItemOrientation.NORTH);
        }

        this.deliveryTime = new TitledItem<RDNumericStepper>(new RDNumericStepper(provider, 3), Words.DeliveryTime,
                TitledItem.TitledItemOrientation.NORTH);

        // Starts as a label without a node; setMasterNode replaces or rebinds it once a condition
        // is bound.
        this.price = new TitledItem<Component>(new TextLabel(null, ConverterRegistry
                .getConverter(SupplierPriceOverviewConverter.class)), WordsToolkit.toCapitalLetter(Words.Price),
                TitledItem.TitledItemOrientation.NORTH);

        this.priceInfo = new InfoButton(Words.PriceScale);
        this.editPrice = new EditButton();
        // Only editPrice gets this panel as its listener here; priceInfo handles its own display.
        this.editPrice.addButtonListener(this);

        this.canBeOrdered = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CanBeOrdered,
                TitledItem.TitledItemOrientation.EAST);

        // inner components of the shelf life view: 0 = active check box, 1 = amount, 2 = unit
        RDCheckBox shelfLifeCheckBox = new RDCheckBox(provider);
        // The unit choices are filled from the DateUnitE list in setMasterNode.
        RDComboBox shelfLifeUnit = new RDComboBox(provider, ConverterRegistry.getConverter(DateUnitEConverter.class));
        RDTextField shelfLifeAmount = new RDTextField(provider, TextFieldType.DOUBLE);
        this.shelfLife = new TitledItem<HorizontalCombinedView>(new HorizontalCombinedView(shelfLifeCheckBox,
                shelfLifeAmount, shelfLifeUnit), Words.ShelfGaranteed, TitledItem.TitledItemOrientation.NORTH);
        ((RDCheckBox) this.shelfLife.getElement().getInnerComponent(0)).addButtonListener(this);
        // The three shelf-life parts are laid out side by side with a horizontal border of 5
        // between them.
        this.shelfLife.getElement().setFixComp(0);
        this.shelfLife.getElement().setHorizontalBorder(5);
        ((RDComboBox) this.shelfLife.getElement().getInnerComponent(2)).setProgress(1f);

        // All three parts share one override name, so a single access entry governs the whole
        // shelf-life row.
        shelfLifeCheckBox.setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_SHELF_LIFE);
        shelfLifeUnit.setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_SHELF_LIFE);
        shelfLifeAmount.setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_SHELF_LIFE);

        this.shelfLife.setProgress(1f);
        this.contractInformation = new TextLabel();

        // The packing widgets exist only when the setting allows a condition-specific packing
        // table; when they are absent, every use below is skipped by the same check.
        if (isPackingTableAllowed()) {
            this.usePacking = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseSeparatePackagingList,
                    TitledItem.TitledItemOrientation.EAST);
            this.usePacking.getElement().setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_PACKING_TABLE);
            // Pressing the packing check box re-runs setEnabled with the current state, which
            // enables editPackaging only while the box is checked.
            this.usePacking.getElement().addButtonListener((source1, buttons, clicks) -> {
                setEnabled(isEnabled());
            });
            this.editPackaging = new EditButton();
            this.editPackaging.addButtonListener(this);
        }

        // The inner Layout class positions all children absolutely; see layoutContainer.
        Layout lm = new Layout();
        setLayout(lm);

        this.number.getElement().setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_ARTICLE_NO);
        // The cast holds in both modes because minOrderAmount always wraps an RDInputComboBox.
        RDInputComboBox element = (RDInputComboBox) this.minOrderAmount.getElement();
        element.setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_MIN_ORDER_AMOUNT);
        this.minAmountMandatory.getElement().setOverrideName(
                BasicArticleAccess.SUPPLIER_VARIANT_MIN_ORDER_AMOUNT_MANDATORY);

        this.deliveryTime.getElement().setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_DELIVERY_TIME);
        this.canBeOrdered.getElement().setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_CAN_BE_ORDERED);

        this.orderUnit.getFader().setPermanent(true);

        this.number.getFader().setPermanent(true);
        this.minOrderAmount.getFader().setPermanent(true);
        this.deliveryTime.getFader().setPermanent(true);
        this.price.getFader().setPermanent(true);
        this.priceInfo.getFader().setPermanent(true);
        this.editPrice.getFader().setPermanent(true);
        this.shelfLife.getFader().setPermanent(true);
        this.canBeOrdered.getFader().setPermanent(true);
        if (isPackingTableAllowed()) {
            this.usePacking.getFader().setPermanent(true);
            this.editPackaging.getFader().setPermanent(true);
        }
        this.minAmountMandatory.getFader().setPermanent(true);

        // The shape starts fully faded; the following switchState fades it in.
        this.shape.setProgress(0.0f);
        this.shape.getFader().setPermanent(true);
        this.contractInformation.getFader().setPermanent(true);

        // Since currentState is still null, this call runs the not-selected branch: the shape
        // fades in and the widgets fade out. setEnabled then pushes the panel's enabled state down
        // to every child.
        switchState(ButtonState.STATE_NOTSELECTED);
        setEnabled(isEnabled());

        // The shape is added before the widgets.
        add(this.shape);

        add(this.number);
        add(this.minOrderAmount);
        add(this.deliveryTime);
        add(this.price);
        add(this.priceInfo);
        add(this.editPrice);
        add(this.shelfLife);
        add(this.canBeOrdered);
        add(this.minAmountMandatory);
        add(this.contractInformation);

        // When the flag is off, orderUnit is never added, but layout and fading still touch it, so
        // the field must stay non-null.
        if (useSeparatePurchaseOrderPriceUnit) {
            add(this.orderUnit);
        }

        if (isPackingTableAllowed()) {
            add(this.usePacking);
            add(this.editPackaging);
        }
    }

    /**
     * A null setting counts as false.
     */
    private boolean isPackingTableAllowed() {
        return Boolean.TRUE.equals(settings.getAllowSupplierConditionSpecificPackingTable());
    }

    /**
     * @param node
     *            the node to set
     * @category SET
     */
    public void setNode(Node<?> node) {
        // Detaches from the previous article's priceUnit before attaching to the new one, so at
        // most one article's price unit notifies this panel through this method. The new node must
        // not be null, because getChildNamed is called on it directly.
        if (this.node != null) {
            this.node.getChildNamed(BasicArticleLight_.priceUnit).removeNodeListener(this);
        }
        this.node = node;
        this.node.getChildNamed(BasicArticleLight_.priceUnit).addNodeListener(this);
        // Re-applies the current enabled state to all children after the switch.
        setEnabled(isEnabled());
    }

    /**
     * @param dto
     *            the master node to set
     * @category SET
     */
    @SuppressWarnings("unchecked")
    public void setMasterNode(Node<?> dto) {
        // The supplier listener is removed from the previous condition. The field is always
        // overwritten, so a null call leaves no condition bound.
        if (this.dto != null) {
            this.dto.getChildNamed(SupplierConditionComplete_.supplier).removeNodeListener(this);
        }

        // Widgets are rebound below in a fixed order: first the identity and order fields, then
        // the step price structure and price widget, then the remaining fields, and finally the
        // state switch and the enabled refresh.
        this.dto = dto;
        if (dto != null) {
            // With this listener, valueChanged(Node) runs when the condition's supplier changes.
            dto.getChildNamed(SupplierConditionComplete_.supplier).addNodeListener(this);

            SupplierLight sup = dto.getChildNamed(SupplierConditionComplete_.supplier).getValue();

            this.number.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.articleNumber));

            RDInputComboBox element = (RDInputComboBox) this.minOrderAmount.getElement();
            element.setNode(dto.getChildNamed(SupplierConditionComplete_.minOrderAmount),
                    dto.getChildNamed(SupplierConditionComplete_.minOrderAmountUnit));
            // The order interval and the order unit both take their unit choices from the same
            // unit selection node of the details panel.
            element.setPossibleUnits(this.detailsPanel.getUnitSelectionNode());

            this.orderUnit.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.orderUnit));
            this.orderUnit
                    .getElement()
                    .refreshPossibleValues(
                            this.detailsPanel
                                    .getUnitSelectionNode());

            // scc is the condition value behind dto; the changes to it below are followed by
            // dto.updateNode so the node tree picks up the new children.
            SupplierConditionComplete scc = dto.getValue(SupplierConditionComplete.class);

            // A condition without a step price gets an empty calculation with a fresh client-side
            // id, so the step handling below never meets a null.
            if (scc.getStepPrice() == null) {
                StepPriceCalculationComplete stepPriceCalculation = new StepPriceCalculationComplete();
                stepPriceCalculation.setClientOId(ADTO.getNextId());
                scc.setStepPrice(stepPriceCalculation);
                dto.updateNode();
            }

            // Example: a new condition with no steps gets one step with sequence 0, an upper limit
            // of 0 in the condition's current order unit, and, when a supplier is set, a price of
            // 0 in the supplier's payment currency. Without a supplier the step has no price
            // object.
            if (scc.getStepPrice().getSteps().size() == 0) {
                StepPriceFunctionComplete firstStepFunction = new StepPriceFunctionComplete();
                firstStepFunction.setClientOId(ADTO.getNextId());
                if (scc.getSupplier() != null) {
                    firstStepFunction.setPrice(new PriceComplete(scc.getSupplier().getPaymentCurrency(), 0d));
                }
                if (scc.getSupplier() != null) {
                    firstStepFunction.setPrice(new PriceComplete(scc.getSupplier().getPaymentCurrency(), 0d));
                }
                firstStepFunction.setSequenceNumber(0);
                firstStepFunction.setUpperLimit(new QuantityComplete(0d, dto.getChildNamed(
                        SupplierConditionComplete_.orderUnit).getValue()));
                scc.getStepPrice().getSteps().add(firstStepFunction);
                dto.updateNode();
            }
            // A condition that arrived with zero steps always gets here with exactly one. In that
            // case the price is edited inline: the old price widget is killed and replaced by a
            // new editor.
            if (scc.getStepPrice().getSteps().size() == 1) {
                if (this.price != null) {
                    this.price.kill();
                }

                // The editor allows up to 3 decimal places and reserves 60 pixels for the unit
                // part.
                RDInputComboBox p = new RDInputComboBox(provider,
                        FormatterRegistry.getDecimalFormat(Words.ExtendedPricePattern),
                        InputComboBoxType.PRICE_DOUBLE);
                p.setOverrideName(BasicArticleAccess.SUPPLIER_VARIANT_STEP_PRICE);
                p.setMaxKommaStellen(3);
                p.setOverrideUnitWidth(60);
                // The amount is bound to steps[0].price.price and the unit part to
                // steps[0].price.currency of the condition's step price.
                p.setNode(
                        dto.getChildNamed(SupplierConditionComplete_.stepPrice, StepPriceCalculationComplete_.steps).getChildAt(0)
                                .getChildNamed(StepPriceFunctionComplete_.price, PriceComplete_.price),
                                dto.getChildNamed(SupplierConditionComplete_.stepPrice, StepPriceCalculationComplete_.steps)
                                        .getChildAt(0)
                                        .getChildNamed(StepPriceFunctionComplete_.price, PriceComplete_.currency));

                // The second unit comes from the article's price unit, and this panel listens for
                // text edits so that valueChanged(AbstractTextField) can commit the price and
                // refresh the cost calculation.
                this.price = new TitledItem<Component>(p, WordsToolkit.toCapitalLetter(Words.Price),
                        TitledItem.TitledItemOrientation.NORTH);
                ((RDInputComboBox) this.price.getElement()).setSecondUnitNode(editor.getModel().getNode()
                        .getChildNamed(BasicArticleLight_.priceUnit));
                ((RDInputComboBox) this.price.getElement()).addTextFieldListener(this);
                // The new price item is added to the panel.
                add(this.price);
            } else {
                // With two or more steps, only an inline editor left over from an earlier one-step
                // condition is replaced; an existing label is kept and only rebound.
                if (this.price.getElement() instanceof RDInputComboBox) {
                    this.price.kill();
                    this.price = new TitledItem<Component>(new TextLabel(null,
                            ConverterRegistry.getConverter(SupplierPriceOverviewConverter.class)),
                            WordsToolkit.toCapitalLetter(Words.Price), TitledItem.TitledItemOrientation.NORTH);
                    add(this.price);
                }
                // The label renders the whole condition node through
                // SupplierPriceOverviewConverter.
                if (this.price.getElement() != null && this.price.getElement() instanceof TextLabel) {
                    ((TextLabel) this.price.getElement()).setNode(dto);
                }
            }

            // The price widget may have been swapped, so the layout is refreshed.
            revalidate();

            // Commits the condition node, which now holds any step price or first step created
            // above, before the scale text is read from its value.
            dto.commit();

            this.priceInfo.installStringViewer(ArticleToolkit.getScaleString((SupplierConditionComplete) dto.getValue()));

            // Binds the remaining fields directly to the condition's children.
            this.minAmountMandatory.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.minOrderAmountIsMandatory));

            this.deliveryTime.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.deliveryTime));
            // The packing check box is bound only when the packing widgets exist.
            if (isPackingTableAllowed()) {
                this.usePacking.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.usePackingQuantity));
            }

            // With no shelf life, the check box is bound to a standalone ViewNode rather than to
            // the condition, so toggling it does not write through itself; buttonPressed creates
            // or clears the duration instead. Amount and unit are unbound and disabled.
            if (dto.getChildNamed(SupplierConditionComplete_.shelfLife).getValue() == null) {
                ((RDCheckBox) shelfLife.getElement().getInnerComponent(0)).setNode(new ViewNode("shelfLife"));
                ((RDCheckBox) shelfLife.getElement().getInnerComponent(0)).setChecked(false);
                ((RDTextField) shelfLife.getElement().getInnerComponent(1)).setNode(null);
                ((RDComboBox) shelfLife.getElement().getInnerComponent(2)).setNode(null);
                shelfLife.getElement().getInnerComponent(1).setEnabled(false);
                shelfLife.getElement().getInnerComponent(2).setEnabled(false);
            } else {
                ((RDCheckBox) shelfLife.getElement().getInnerComponent(0)).setNode(new ViewNode("shelfLife"));
                ((RDCheckBox) shelfLife.getElement().getInnerComponent(0)).setChecked(true);
                shelfLife.getElement().getInnerComponent(1).setEnabled(true);
                shelfLife.getElement().getInnerComponent(2).setEnabled(true);
                ((RDTextField) shelfLife.getElement().getInnerComponent(1)).setNode(dto.getChildNamed(
                        SupplierConditionComplete_.shelfLife, DateDurationComplete_.duration));
                ((RDComboBox) shelfLife.getElement().getInnerComponent(2)).setNode(dto.getChildNamed(
                        SupplierConditionComplete_.shelfLife, DateDurationComplete_.unit));
            }
            ((RDComboBox) shelfLife.getElement().getInnerComponent(2)).refreshPossibleValues(NodeToolkit
                    .getAffixList(DateUnitE.class));
            this.canBeOrdered.getElement().setNode(dto.getChildNamed(SupplierConditionComplete_.canBeOrdered));
            // When the contract reference has no loaded contract object, the stored contract
            // number and id fill the phrase; otherwise the contract's own number and document id
            // are used.
            SupplierConditionComplete sc = (SupplierConditionComplete) dto.getValue();
            if (sc.getContract() != null) {
                String text = null;
                if (sc.getContract().getContract() == null) {
                    text =
                            Phrase.getPhrase(Phrase.priceUpdatedByContract,
                                    new Object[] { sc.getContract().getContractNumber(), sc.getContract().getContractId() });
                } else {
                    text =
                            Phrase.getPhrase(Phrase.priceUpdatedByContract,
                                    new Object[] { sc.getContract().getContract().getNumber(),
                                            sc.getContract().getContract().getDocumentID() });
                }
                this.contractInformation.setText(text);
            } else {
                this.contractInformation.setText("");
            }
            // Fades the widgets in; this is a no-op if a condition was already bound.
            switchState(ButtonState.STATE_SELECTED);
        } else {
            // Without a condition, the simple field widgets and the shelf-life amount and unit are
            // unbound, and the contract text is cleared.
            this.number.getElement().setNode(null);
            RDInputComboBox element = (RDInputComboBox) this.minOrderAmount.getElement();
            element.setNode(null, null);
            this.deliveryTime.getElement().setNode(null);
            this.canBeOrdered.getElement().setNode(null);
            this.minAmountMandatory.getElement().setNode(null);
            ((RDTextField) shelfLife.getElement().getInnerComponent(1)).setNode(null);
            ((RDComboBox) shelfLife.getElement().getInnerComponent(2)).setNode(null);
            this.contractInformation.setText("");
            switchState(ButtonState.STATE_NOTSELECTED);
        }
        // currentNode follows dto so that button handlers act on the condition just bound, or on
        // null.
        currentNode = dto;
        // Re-run so the shelf-life amount and unit follow the check box state that was just set.
        setEnabled(isEnabled());
    }

    @Override
    public void kill() {
        // kill nulls the widget fields below, so a second pass would dereference nulls; this guard
        // makes repeated calls harmless.
        if (isKilled()) {
            return;
        }

        super.kill();

        this.number.kill();
        // Checked for null before killing, like in setEnabled.
        if (this.minOrderAmount != null) {
            this.minOrderAmount.kill();
        }
        this.deliveryTime.kill();
        this.price.kill();
        this.priceInfo.kill();
        this.editPrice.kill();
        this.shelfLife.kill();
        this.canBeOrdered.kill();
        this.contractInformation.kill();
        this.minAmountMandatory.kill();
        this.orderUnit.kill();
        // Packing widgets exist only under this setting.
        if (isPackingTableAllowed()) {
            this.usePacking.kill();
            this.editPackaging.kill();
        }

        // The price element is still reachable after kill, so its text field listener can be
        // removed here.
        if (this.price.getElement() instanceof RDInputComboBox) {
            ((RDInputComboBox) this.price.getElement()).removeTextFieldListener(this);
        }

        // Detaches the supplier listener added in setMasterNode.
        if (dto != null) {
            this.dto.getChildNamed(SupplierConditionComplete_.supplier).removeNodeListener(this);
        }
        // Each link in the chain from editor to price unit node is checked for null before the
        // listener is removed.
        if (this.editor != null && this.editor.getModel() != null && this.editor.getModel().getNode() != null) {
            if (this.editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit) != null) {
                this.editor.getModel().getNode().getChildNamed(BasicArticleLight_.priceUnit).removeNodeListener(this);
            }
        }

        // Dropping the references lets the killed widgets be collected; this panel must not be
        // used again afterwards.
        this.number = null;
        this.orderUnit = null;
        this.minOrderAmount = null;
        this.deliveryTime = null;
        this.price = null;
        this.priceInfo = null;
        this.editPrice = null;
        this.shelfLife = null;
        this.canBeOrdered = null;
        this.contractInformation = null;
        this.minAmountMandatory = null;
        this.usePacking = null;
        this.editPackaging = null;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel state is set first, then each child; some children combine the flag with a
        // further condition.
        super.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        if (this.minOrderAmount != null) {
            this.minOrderAmount.setEnabled(isEnabled);
        }
        this.deliveryTime.setEnabled(isEnabled);
        this.price.setEnabled(isEnabled);
        this.priceInfo.setEnabled(isEnabled);
        // The step price editor also needs write access to the step price.
        this.editPrice.setEnabled(isEnabled && isPriceEdit);
        this.minAmountMandatory.setEnabled(isEnabled);
        this.orderUnit.setEnabled(isEnabled);

        // Example: with the panel enabled and the shelf-life box unchecked, amount and unit are
        // disabled; with the panel disabled they are disabled whatever the box shows.
        boolean enableInners = false;
        if (((RDCheckBox) shelfLife.getElement().getInnerComponent(0)).isChecked()) {
            enableInners = isEnabled;
        }

        this.shelfLife.setEnabled(isEnabled);
        // The count checks protect the index access in case the view has fewer than three parts.
        if (shelfLife.getElement().getInnerComponentCount() > 1) {
            this.shelfLife.getElement().getInnerComponent(1).setEnabled(enableInners);
        }
        if (shelfLife.getElement().getInnerComponentCount() > 2) {
            this.shelfLife.getElement().getInnerComponent(2).setEnabled(enableInners);
        }
        this.canBeOrdered.setEnabled(isEnabled);
        this.contractInformation.setEnabled(isEnabled);
        if (isPackingTableAllowed()) {
            this.usePacking.setEnabled(isEnabled);
            // editPackaging is enabled only while the panel is enabled and the packing box is
            // checked.
            this.editPackaging.setEnabled(isEnabled && usePacking.getElement().isChecked());
        }
    }

    /**
     * @param newState
     * @category SET
     */
    public void switchState(ButtonState newState) {
        // Repeating the same state returns early, so fades are not restarted.
        if (newState == currentState) {
            return;
        }
        currentState = newState;

        if (currentState == ButtonState.STATE_SELECTED) {

            // Selected state: the outline fades out and all widgets fade in.
            this.shape.fadeOut(false);

            this.number.fadeIn();

            // minOrderAmount fades only when different purchase order units are used; otherwise
            // its fader is left as it is.
            if (useDifferentPurchaseOrderUnits) {
                this.minOrderAmount.fadeIn();
            }

            this.deliveryTime.fadeIn();
            this.price.fadeIn();
            this.priceInfo.fadeIn();
            this.editPrice.fadeIn();
            this.shelfLife.fadeIn();
            this.canBeOrdered.fadeIn();
            this.contractInformation.fadeIn();
            this.minAmountMandatory.fadeIn();
            this.orderUnit.fadeIn();
            if (isPackingTableAllowed()) {
                this.usePacking.fadeIn();
                this.editPackaging.fadeIn();
            }
        } else {
            // Not-selected state: the outline fades in and the widgets fade out.
            this.shape.fadeIn();

            this.number.fadeOut(false);
            this.orderUnit.fadeOut(false);

            if (useDifferentPurchaseOrderUnits) {
                this.minOrderAmount.fadeOut(false);
            }

            this.deliveryTime.fadeOut(false);
            this.price.fadeOut(false);
            this.priceInfo.fadeOut(false);
            this.editPrice.fadeOut(false);
            this.shelfLife.fadeOut(false);
            this.canBeOrdered.fadeOut(false);
            this.contractInformation.fadeOut(false);
            this.minAmountMandatory.fadeOut(false);
            if (isPackingTableAllowed()) {
                this.usePacking.fadeOut(false);
                this.editPackaging.fadeOut(false);
            }
        }
    }

    // crossed lines shown while no supplier condition is selected
    protected void generateOutline() {
        int verticalBorder = 10;
        this.outline = new GeneralPath();
        this.outline.moveTo(0, 0);
        this.outline.lineTo(getWidth(), getHeight() - 2 * verticalBorder);
        this.outline.moveTo(0, getHeight() - 2 * verticalBorder);
        this.outline.lineTo(getWidth(), 0);
    }

    /**
     * Absolute layout that works row by row: number and order unit, then price with its buttons
     * and the order flag, then the order interval and delivery time, then shelf life, then the
     * optional packing row, and finally the contract text.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // When nothing is selected, only the outline shape is laid out over the whole panel;
            // the other widgets keep their last bounds and stay faded out.
            if (currentState == ButtonState.STATE_NOTSELECTED) {
                generateOutline();
                SupplierConditionDetailsPanel.this.shape.setShape(outline);
                SupplierConditionDetailsPanel.this.shape.setLocation(0, 0);
                SupplierConditionDetailsPanel.this.shape.setSize(parent.getWidth(),
                        parent.getHeight());
                return;
            }

            int horizontalBorder = 10;
            int verticalBorder = 10;
            // Four borders are taken off. Example: a 500 wide parent gives 460; with a price item
            // 200 wide and an info button 20 wide, availableWidth is 460 - 225 = 235, so number
            // gets 117.
            int width = parent.getWidth() - (2 * horizontalBorder + 2 * horizontalBorder);
            int availableWidth = width;

            if (SupplierConditionDetailsPanel.this.price != null) {
                availableWidth =
                        (int) (availableWidth - (SupplierConditionDetailsPanel.this.price.getPreferredSize()
                                .getWidth()
                                + 5 + SupplierConditionDetailsPanel.this.priceInfo
                                .getPreferredSize().getWidth()));
            }
            SupplierConditionDetailsPanel.this.number.setLocation(horizontalBorder,
                    verticalBorder);
            SupplierConditionDetailsPanel.this.number.setSize(
                    availableWidth / 2,
                    (int) SupplierConditionDetailsPanel.this.number.getPreferredSize()
                            .getHeight());

            // The order unit sits to the right of number, one border away, at a fixed width of 80.
            SupplierConditionDetailsPanel.this.orderUnit.setLocation(
                    SupplierConditionDetailsPanel.this.number.getX()
                            + SupplierConditionDetailsPanel.this.number.getWidth()
                            + horizontalBorder,
                    SupplierConditionDetailsPanel.this.number.getY());
            SupplierConditionDetailsPanel.this.orderUnit.setSize(
                    80,
                    (int) SupplierConditionDetailsPanel.this.orderUnit.getPreferredSize()
                            .getHeight());

            // Both values stay 0 if price is null, which puts the info and edit buttons near the
            // top-left corner.
            int infoX = 0;
            int priceBottom = 0;

            if (SupplierConditionDetailsPanel.this.price != null) {
                SupplierConditionDetailsPanel.this.price
                        .setLocation(
                                SupplierConditionDetailsPanel.this.number.getX(),
                                SupplierConditionDetailsPanel.this.number.getY()
                                        + SupplierConditionDetailsPanel.this.number.getHeight()
                                        + verticalBorder);
                SupplierConditionDetailsPanel.this.price
                        .setSize(SupplierConditionDetailsPanel.this.price.getPreferredSize());

                infoX =
                        SupplierConditionDetailsPanel.this.price.getX()
                                + SupplierConditionDetailsPanel.this.price.getWidth() + 5;
                priceBottom =
                        SupplierConditionDetailsPanel.this.price.getY()
                                + SupplierConditionDetailsPanel.this.price.getHeight();
            }

            // Both buttons are bottom-aligned 4 pixels above the bottom edge of the price item.
            SupplierConditionDetailsPanel.this.priceInfo
                    .setLocation(infoX, (int) (priceBottom - (SupplierConditionDetailsPanel.this.priceInfo
                            .getPreferredSize().getHeight() + 4)));
            SupplierConditionDetailsPanel.this.priceInfo
                    .setSize(SupplierConditionDetailsPanel.this.priceInfo.getPreferredSize());

            SupplierConditionDetailsPanel.this.editPrice
                    .setLocation(infoX + SupplierConditionDetailsPanel.this.priceInfo.getWidth() + 5,
                            (int) (priceBottom - (SupplierConditionDetailsPanel.this.editPrice
                                    .getPreferredSize().getHeight() + 4)));
            SupplierConditionDetailsPanel.this.editPrice
                    .setSize(SupplierConditionDetailsPanel.this.editPrice.getPreferredSize());

            // canBeOrdered follows editPrice on the same row, 5 pixels to its right.
            SupplierConditionDetailsPanel.this.canBeOrdered
                    .setLocation(SupplierConditionDetailsPanel.this.editPrice.getX()
                            + SupplierConditionDetailsPanel.this.editPrice.getWidth() + 5,
                            SupplierConditionDetailsPanel.this.editPrice.getY());
            SupplierConditionDetailsPanel.this.canBeOrdered
                    .setSize(SupplierConditionDetailsPanel.this.canBeOrdered.getPreferredSize());

            width = parent.getWidth() - (2 * horizontalBorder + horizontalBorder);

            // The mandatory check box sits 23 pixels lower than the order interval on the same
            // row, to its left.
            SupplierConditionDetailsPanel.this.minAmountMandatory
                    .setLocation(horizontalBorder,
                            priceBottom + verticalBorder + 23);
            SupplierConditionDetailsPanel.this.minAmountMandatory
                    .setSize(SupplierConditionDetailsPanel.this.minAmountMandatory
                            .getPreferredSize());

            SupplierConditionDetailsPanel.this.minOrderAmount
                    .setLocation(SupplierConditionDetailsPanel.this.minAmountMandatory.getX()
                            + SupplierConditionDetailsPanel.this.minAmountMandatory.getWidth() + 5,
                            priceBottom + verticalBorder);

            SupplierConditionDetailsPanel.this.minOrderAmount
                    .setSize((int) SupplierConditionDetailsPanel.this.minOrderAmount
                            .getPreferredSize().getWidth(),
                            (int) SupplierConditionDetailsPanel.this.minOrderAmount
                                    .getPreferredSize()
                                    .getHeight());

            // Delivery time fills the rest of the row up to the right border.
            SupplierConditionDetailsPanel.this.deliveryTime
                    .setLocation(SupplierConditionDetailsPanel.this.minOrderAmount.getX()
                            + SupplierConditionDetailsPanel.this.minOrderAmount.getWidth() + horizontalBorder,
                            SupplierConditionDetailsPanel.this.minOrderAmount.getY());
            SupplierConditionDetailsPanel.this.deliveryTime
                    .setSize(
                            parent.getWidth()
                                    - (SupplierConditionDetailsPanel.this.deliveryTime.getX() + horizontalBorder),
                            (int) SupplierConditionDetailsPanel.this.deliveryTime
                                    .getPreferredSize().getHeight());

            // Shelf life starts a new row at number's x and stretches to the right border.
            SupplierConditionDetailsPanel.this.shelfLife
                    .setLocation(SupplierConditionDetailsPanel.this.number.getX(),
                            SupplierConditionDetailsPanel.this.deliveryTime.getY()
                                    + SupplierConditionDetailsPanel.this.deliveryTime.getHeight()
                                    + verticalBorder);
            SupplierConditionDetailsPanel.this.shelfLife
                    .setSize(
                            parent.getWidth()
                                    - (SupplierConditionDetailsPanel.this.shelfLife.getX() + horizontalBorder),
                            (int) SupplierConditionDetailsPanel.this.shelfLife
                                    .getPreferredSize().getHeight());

            // nextY tracks the top of the next row, so the contract text moves down when the
            // packing row is present.
            int nextY = SupplierConditionDetailsPanel.this.shelfLife.getY()
                    + SupplierConditionDetailsPanel.this.shelfLife.getHeight()
                    + verticalBorder;
            if (isPackingTableAllowed()) {
                // The packing row starts below shelf life. The contract text then begins below
                // editPackaging instead of below shelf life.
                SupplierConditionDetailsPanel.this.usePacking
                        .setLocation(horizontalBorder, nextY);
                SupplierConditionDetailsPanel.this.usePacking
                        .setSize(SupplierConditionDetailsPanel.this.usePacking
                                .getPreferredSize());

                SupplierConditionDetailsPanel.this.editPackaging
                        .setLocation(
                                SupplierConditionDetailsPanel.this.usePacking.getX()
                                        + SupplierConditionDetailsPanel.this.usePacking.getWidth()
                                        + horizontalBorder,
                                nextY);
                SupplierConditionDetailsPanel.this.editPackaging
                        .setSize(SupplierConditionDetailsPanel.this.editPackaging
                                .getPreferredSize());

                nextY =
                        SupplierConditionDetailsPanel.this.editPackaging.getY()
                                + SupplierConditionDetailsPanel.this.editPackaging.getHeight()
                                + verticalBorder;
            }

            // The contract text spans the width between the two side borders.
            SupplierConditionDetailsPanel.this.contractInformation.setLocation(horizontalBorder, nextY);
            SupplierConditionDetailsPanel.this.contractInformation
                    .setSize(parent.getWidth() - 2 * horizontalBorder,
                            (int) SupplierConditionDetailsPanel.this.contractInformation.getPreferredSize()
                                    .getHeight());
        }

        /**
         * The width is reported as 0, so only the height counts. Example: rows of 40, 30, 40, 40
         * and 20 with no packing give 10 * 6 + 170 = 230.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int verticalBorder = 10;
            int h = verticalBorder;
            h += SupplierConditionDetailsPanel.this.number.getPreferredSize().getHeight();
            h += verticalBorder;
            // The order interval row is not counted separately here.
            h += SupplierConditionDetailsPanel.this.price.getPreferredSize().getHeight();
            h += verticalBorder;
            h += SupplierConditionDetailsPanel.this.deliveryTime.getPreferredSize().getHeight();
            h += verticalBorder;
            h += SupplierConditionDetailsPanel.this.shelfLife.getPreferredSize().getHeight();
            h += verticalBorder;
            if (isPackingTableAllowed()) {
                h += SupplierConditionDetailsPanel.this.editPackaging.getPreferredSize().getHeight();
                h += verticalBorder;
            }
            h += SupplierConditionDetailsPanel.this.contractInformation.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void valueChanged(Node<?> node) {
        // A price unit change refreshes whichever price widget is shown, then commits the
        // condition and rebuilds the scale text from the committed value.
        if (node.getName().equals(BasicArticleComplete_.priceUnit.getFieldName())) {
            if (this.dto != null) {
                if (this.price != null) {
                    // The editor only refreshes its additional unit display, while the label
                    // reformats its whole text.
                    if (this.price.getElement() instanceof InputComboBox) {
                        ((RDInputComboBox) price.getElement()).updateAdditional();
                    } else if (this.price.getElement() instanceof TextLabel) {
                        ((TextLabel) this.price.getElement()).updateString();
                    }
                }
                this.dto.commitThis(SupplierConditionComplete.class);
                this.priceInfo.installStringViewer(ArticleToolkit.getScaleString((SupplierConditionComplete) this.dto
                        .getValue()));
            }
        } else if (node.getName().equals(SupplierConditionBaseComplete_.supplier.getFieldName())) {
            SupplierLight value = (SupplierLight) node.getValue();
        }
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Button events come from the check box's editor, not from the RDCheckBox itself, so the
        // comparison uses getEditor.
        if (source == ((RDCheckBox)this.shelfLife.getElement().getInnerComponent(0)).getEditor()) {
            RDCheckBox shelfLifeActive = (RDCheckBox) this.shelfLife.getElement().getInnerComponent(0);
            // The amount and unit follow the check box state at once, before the value is changed.
            shelfLife.getElement().getInnerComponent(1).setEnabled(shelfLifeActive.isChecked());
            shelfLife.getElement().getInnerComponent(2).setEnabled(shelfLifeActive.isChecked());
            // Unchecking clears the condition's shelf life, stamped with the current time.
            if (!shelfLifeActive.isChecked()) {
                currentNode.getChildNamed(SupplierConditionComplete_.shelfLife).setValue(null,
                        System.currentTimeMillis());
            } else {
                // Checking creates a default duration of 1 day and then binds amount and unit to
                // its children. This needs a bound condition in currentNode.
                DateDurationComplete shelfLifeDuration = new DateDurationComplete();
                shelfLifeDuration.setDuration(1d);
                shelfLifeDuration.setUnit(DateUnitE.DAY);
                currentNode.getChildNamed(SupplierConditionComplete_.shelfLife).setValue(shelfLifeDuration,
                        System.currentTimeMillis());
                ((RDTextField) shelfLife.getElement().getInnerComponent(1)).setNode(currentNode.getChildNamed(
                        SupplierConditionComplete_.shelfLife, DateDurationComplete_.duration));
                ((RDComboBox) shelfLife.getElement().getInnerComponent(2)).setNode(currentNode.getChildNamed(
                        SupplierConditionComplete_.shelfLife, DateDurationComplete_.unit));
            }
        } else if (source == editPrice) {
            // The step price editor opens as a frameless 550 by 300 pop-up at the click point. It
            // receives the condition's step price node, the article node and the condition node.
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.StepPrice);
            popUp.setView(new ArticleStepPriceEditor(currentNode.getChildNamed(SupplierConditionComplete_.stepPrice), editor
                    .getModel().getNode(), currentNode));
            popUp.showPopUp(x, y, 550, 300, this, source, PopupType.FRAMELESS);
        } else if (source == editPackaging) {
            // The packing table pop-up edits the condition's packingQuantities under the packing
            // table access entry.
            InnerPopupFactory.showPackingTable(x, y, this,
                    currentNode.getChildNamed(SupplierConditionComplete_.packingQuantities),
                    BasicArticleAccess.SUPPLIER_VARIANT_PACKING_TABLE, provider);
        }

    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    @Override
    public void valueChanged(AbstractTextField field) {
        // The commit must come before the scale text is read, because the text is built from the
        // committed value; the cost calculation panel then recomputes from the new price.
        this.dto.commitThis(SupplierConditionComplete.class);
        this.priceInfo.installStringViewer(ArticleToolkit.getScaleString((SupplierConditionComplete) this.dto
                .getValue()));
        this.costCalculationPanel.updatePrice();
    }

    @SuppressWarnings("rawtypes")
    public void updateOrderIntervalUnits() {
        if (detailsPanel != null && this.dto != null) {
            List<UnitComplete> possibleUnits = new ArrayList<UnitComplete>();
            // Each child of the unit selection node is taken to be a DTOProxyNode holding a
            // UnitComplete.
            Iterator iterator = this.detailsPanel.getUnitSelectionNode().getChildsAsList().iterator();
            while (iterator.hasNext()) {
                DTOProxyNode next = (DTOProxyNode) iterator.next();
                UnitComplete unitComplete = (UnitComplete) next.getValue();
                possibleUnits.add(unitComplete);
            }

            if (this.dto != null && this.dto.getChildNamed(SupplierConditionComplete_.minOrderAmountUnit) != null) {
                UnitComplete selectedUnit = this.dto.getChildNamed(
                        SupplierConditionComplete_.minOrderAmountUnit).getValue();
                // Example: if the interval unit is no longer among the offered units, it is reset
                // to the condition's order unit with timestamp 0. The membership test uses
                // UnitComplete.equals.
                if (!possibleUnits.contains(selectedUnit)) {
                    this.dto.getChildNamed(SupplierConditionComplete_.minOrderAmountUnit).setValue(
                            this.dto.getChildNamed(SupplierConditionComplete_.orderUnit).getValue(), 0l);
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public void updateCurrent() {
        if (price != null && price.getElement() instanceof RDInputComboBox) {
            RDInputComboBox p = (RDInputComboBox) price.getElement();
            // The editor part takes precedence; the renderer is refreshed only when there is no
            // editor.
            if (p.getEditor() != null) {
                p.getEditor().updateAdditional();
            } else if (p.getRenderer() != null) {
                p.getRenderer().updateAdditional();
            }
        }
    }

    /**
     * Always returns true for this panel.
     */
    public boolean isSwingOnly() {
        return true;
    }
}
