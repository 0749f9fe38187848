/*
 * Shows and edits the pricing section of a product variant: a fixed-price checkbox with a user
 * price input, three buttons that open customer price, discount and tax-rate popups, a discount
 * table, a tax table and three computed totals. setNode binds every widget to children of the
 * variant node, installs a CalculationRunnable into each computed ReloadablePriceView, and relies
 * on views registered with the shared GroupedLoader. The runnables start from the net price of the
 * SalePriceDetailsPanel given to setNetPricePanel, and each returns early while that panel is
 * null. Discount amounts are subtracted before taxes are computed. Node and button callbacks
 * trigger reloads, and kill detaches listeners and releases the child widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.DiscountTypeConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.TaxRateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TaxAmountConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TotalDiscountConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TotalSalesPriceConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TotalTaxesConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ProductCustomerDiscountPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ProductCustomerPricePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ProductCustomerTaxRatesPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.LoadingGroup;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own NodeListener for the sales price node, its price child and state changes, and as
 * the ButtonListener of the fixed-price checkbox, so both kinds of callback run the same
 * recalculation and enablement logic.
 */
public class TaxDetailsPanel extends StateDependantDetailsPanel<ProductComplete> implements NodeListener, ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Background skin whose image 11 sets the band height used by both the layout and paint; paint
     * draws its bands with index 11 or with currentPriceState.
     */
    private BackgroundFadeSkin bSkin;

    /**
     * Sum of all tax costs, computed by the runnable from setTotalTaxesAlgorithm and handed to the
     * loader as its taxes view.
     */
    private ReloadablePriceView totalTaxes;

    /**
     * Sum of all discount amounts; the taxes total and each tax row subtract its current value
     * from their base price.
     */
    private ReloadablePriceView totalDiscount;

    /**
     * Net price scaled by the system sales price factor; outside fixed-price mode setNode passes
     * the sales price node to its setCommitInto.
     */
    private ReloadablePriceView calculatedProductPrice;

    /**
     * Shared loader, cast from the LoadingGroup passed to the constructor; each table row
     * registers its cost view here and removes it again in kill.
     */
    private GroupedLoader loader;

    /**
     * Source of the net price that every calculation runnable starts from.
     */
    private SalePriceDetailsPanel netPricePanel;

    private Table2 taxesTable;

    private Table2 discountTable;

    /**
     * True once this panel listens on the price child of the sales price; it stops childAdded from
     * adding that listener twice and tells setNode and kill whether there is a listener to remove.
     */
    private boolean addedToPrice = false;

    private TitledItem<EditButton> editPriceByCustomer;

    private TitledItem<EditButton> editCustomerDiscounts;

    private TitledItem<EditButton> editCustomerTaxRates;

    private TitledItem<RDCheckBox> strategy;

    private TitledItem<RDInputComboBox> userDefinedPriceInput;

    private TitledItem<RDTextField> priceComment;

    /**
     * Skin image index painted under the title. ensureCurrentPriceState sets it to 11, 5 or 3 and
     * repaints only when it changes; it starts at 11, the value used in calculation mode.
     */
    private int currentPriceState = 11;

    /**
     * True only when the fixedPrice child holds false; a true or null value leaves it false. Set
     * by loadIsCalculationState and by the checkbox handler.
     */
    private boolean isCalculation;

    /**
     * Rights for the taxRates and discounts children, stored once here; rows read them to decide
     * whether to create a delete button and whether their combo box is enabled.
     */
    private boolean isTaxesDeletable;

    private boolean isTaxesWritable;

    private boolean isDiscountsDeletable;

    private boolean isDiscountsWritable;

    // for customer price dialogs
    private Node<?> currentNode;

    /**
     * Stacks the children top to bottom, each placed relative to the one laid out before it, so
     * the order of statements in layoutContainer is the vertical order; preferredLayoutSize sums
     * the same heights and gaps.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // bottomOffSet centres a price view in a band one skin image high: with a 40 pixel
            // image and a 20 pixel price view it is (40 - 20) / 2 = 10, and it is then reused as
            // the gap above and below each total.
            int buttonSkinHeight = TaxDetailsPanel.this.bSkin.getImage(11).getHeight();
            int bottomOffSet = (int) ((buttonSkinHeight - TaxDetailsPanel.this.calculatedProductPrice.getPreferredSize()
                    .getHeight()) / 2);
            int border = 7;
            TaxDetailsPanel.this.calculatedProductPrice.setLocation(TaxDetailsPanel.this.horizontalBorder, bottomOffSet);
            TaxDetailsPanel.this.calculatedProductPrice.setSize(
                    parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.calculatedProductPrice.getPreferredSize().getHeight());

            // The checkbox starts at the table cell padding and sits three pixels lower than
            // userDefinedPriceInput, which shares its row.
            TaxDetailsPanel.this.strategy.setLocation(TaxDetailsPanel.this.discountTable.getCellPadding(),
                    TaxDetailsPanel.this.calculatedProductPrice.getY() + TaxDetailsPanel.this.calculatedProductPrice.getHeight()
                            + bottomOffSet + border + 3);
            TaxDetailsPanel.this.strategy.setSize(TaxDetailsPanel.this.strategy.getPreferredSize());
            TaxDetailsPanel.this.userDefinedPriceInput.setLocation(TaxDetailsPanel.this.strategy.getX() + TaxDetailsPanel.this.strategy.getWidth()
                            + 10,
                    TaxDetailsPanel.this.calculatedProductPrice.getY() + TaxDetailsPanel.this.calculatedProductPrice.getHeight()
                            + bottomOffSet + border);
            // The price input has a fixed width of 130 pixels; priceComment, when present, starts
            // 10 pixels to its right and takes the rest of the row up to the right border.
            TaxDetailsPanel.this.userDefinedPriceInput.setSize(130,
                    (int) TaxDetailsPanel.this.userDefinedPriceInput.getPreferredSize().getHeight());
            if (TaxDetailsPanel.this.priceComment != null) {
                TaxDetailsPanel.this.priceComment.setLocation(
                        TaxDetailsPanel.this.userDefinedPriceInput.getX() + TaxDetailsPanel.this.userDefinedPriceInput.getWidth() + 10,
                        TaxDetailsPanel.this.userDefinedPriceInput.getY());
                TaxDetailsPanel.this.priceComment.setSize(parent.getWidth() - (TaxDetailsPanel.this.priceComment.getX()
                        + TaxDetailsPanel.this.horizontalBorder), (int) TaxDetailsPanel.this.priceComment.getPreferredSize()
                        .getHeight());
            }

            // The three customer edit buttons follow in price, discount, tax-rate order, each one
            // inner_verticalBorder below the previous one, spanning the width inside both borders.
            TaxDetailsPanel.this.editPriceByCustomer.setLocation(TaxDetailsPanel.this.horizontalBorder,
                    TaxDetailsPanel.this.userDefinedPriceInput.getY() + TaxDetailsPanel.this.userDefinedPriceInput.getHeight()
                            + TaxDetailsPanel.this.inner_verticalBorder);
            TaxDetailsPanel.this.editPriceByCustomer.setSize(parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.editPriceByCustomer.getPreferredSize().getHeight());

            TaxDetailsPanel.this.editCustomerDiscounts.setLocation(TaxDetailsPanel.this.horizontalBorder,
                    TaxDetailsPanel.this.editPriceByCustomer.getY() + TaxDetailsPanel.this.editPriceByCustomer.getHeight()
                            + TaxDetailsPanel.this.inner_verticalBorder);
            TaxDetailsPanel.this.editCustomerDiscounts.setSize(parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.editCustomerDiscounts.getPreferredSize().getHeight());

            TaxDetailsPanel.this.editCustomerTaxRates.setLocation(TaxDetailsPanel.this.horizontalBorder,
                    TaxDetailsPanel.this.editCustomerDiscounts.getY() + TaxDetailsPanel.this.editCustomerDiscounts.getHeight()
                            + TaxDetailsPanel.this.inner_verticalBorder);
            TaxDetailsPanel.this.editCustomerTaxRates.setSize(parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.editCustomerTaxRates.getPreferredSize().getHeight());

            // Both tables take the full parent width and their own preferred height, so adding or
            // removing rows moves totalDiscount and the taxes table below.
            TaxDetailsPanel.this.discountTable.setLocation(0, TaxDetailsPanel.this.editCustomerTaxRates.getY()
                    + TaxDetailsPanel.this.editCustomerTaxRates.getHeight() + TaxDetailsPanel.this.inner_verticalBorder);
            TaxDetailsPanel.this.discountTable.setSize(parent.getWidth(), TaxDetailsPanel.this.discountTable.getPreferredSize().height);

            TaxDetailsPanel.this.totalDiscount.setLocation(TaxDetailsPanel.this.horizontalBorder,
                    TaxDetailsPanel.this.discountTable.getY() + TaxDetailsPanel.this.discountTable.getHeight() + bottomOffSet);
            TaxDetailsPanel.this.totalDiscount.setSize(parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.totalTaxes.getPreferredSize().getHeight());

            // The taxes table starts bottomOffSet below totalDiscount, which itself starts
            // bottomOffSet below the discount table.
            TaxDetailsPanel.this.taxesTable.setLocation(0, TaxDetailsPanel.this.totalDiscount.getY() + TaxDetailsPanel.this.totalDiscount.getHeight() + bottomOffSet);
            TaxDetailsPanel.this.taxesTable.setSize(parent.getWidth(), TaxDetailsPanel.this.taxesTable.getPreferredSize().height);

            // totalTaxes is anchored to the parent's bottom edge, inside the last skin band,
            // rather than to the taxes table; this matches the band paint draws at the bottom.
            TaxDetailsPanel.this.totalTaxes.setLocation(TaxDetailsPanel.this.horizontalBorder, parent.getHeight() - buttonSkinHeight + bottomOffSet);
            TaxDetailsPanel.this.totalTaxes.setSize(parent.getWidth() - 2 * TaxDetailsPanel.this.horizontalBorder,
                    (int) TaxDetailsPanel.this.totalTaxes.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Adds up the same heights and gaps as layoutContainer; the width is 0 so the parent
            // decides it. With an offset of 10, border 7 and a 20 pixel price view, the first part
            // is 10 + 20 + 10 + 7 = 37 before the input row.
            int buttonSkinHeight = TaxDetailsPanel.this.bSkin.getImage(11).getHeight();
            int bottomOffSet = (int) ((buttonSkinHeight - TaxDetailsPanel.this.calculatedProductPrice.getPreferredSize()
                    .getHeight()) / 2);
            int border = 7;
            int h = bottomOffSet;
            h += TaxDetailsPanel.this.calculatedProductPrice.getPreferredSize().getHeight();
            h += bottomOffSet;
            h += border;
            h += TaxDetailsPanel.this.userDefinedPriceInput.getPreferredSize().getHeight();
            h += TaxDetailsPanel.this.inner_verticalBorder;
            h += TaxDetailsPanel.this.editCustomerDiscounts.getPreferredSize().getHeight();
            h += TaxDetailsPanel.this.inner_verticalBorder;
            h += TaxDetailsPanel.this.editCustomerTaxRates.getPreferredSize().getHeight();
            h += TaxDetailsPanel.this.inner_verticalBorder;
            h += TaxDetailsPanel.this.editPriceByCustomer.getPreferredSize().getHeight();
            h += TaxDetailsPanel.this.inner_verticalBorder;
            h += TaxDetailsPanel.this.discountTable.getPreferredSize().getHeight();
            h += bottomOffSet;
            h += TaxDetailsPanel.this.totalDiscount.getPreferredSize().getHeight();
            h += bottomOffSet;
            h += TaxDetailsPanel.this.taxesTable.getPreferredSize().getHeight();
            h += bottomOffSet;
            h += TaxDetailsPanel.this.totalTaxes.getPreferredSize().getHeight();
            h += bottomOffSet;
            return new Dimension(0, h);
        }
    }

    /**
     * Builds all widgets without binding any data; setNode must follow before anything is
     * calculated. The loader argument must be a GroupedLoader, since it is cast without a check
     * and a different type throws ClassCastException.
     */
    public TaxDetailsPanel(final RowEditor<ProductComplete> editor, final RDProvider provider, final LoadingGroup loader) {
        super(editor, provider);
        this.bSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        this.editPriceByCustomer = new TitledItem<EditButton>(new EditButton(), Words.CustomerPrice,
                TitledItem.TitledItemOrientation.EAST);
        // Each customer button opens its popup at the click position; the popups edit currentNode,
        // which is only set by setNode.
        this.editPriceByCustomer.getElement().addButtonListener((source, x, y) -> this.showCustomerPricePopup(x, y));
        this.editCustomerDiscounts = new TitledItem<EditButton>(new EditButton(), Words.CustomerDiscount,
                TitledItem.TitledItemOrientation.EAST);
        this.editCustomerDiscounts
                .getElement()
                .addButtonListener((source, x, y) -> this.showCustomerDiscountPopup(x, y));
        this.editCustomerTaxRates = new TitledItem<EditButton>(new EditButton(), Words.CustomerTaxRate,
                TitledItem.TitledItemOrientation.EAST);
        this.editCustomerTaxRates
                .getElement()
                .addButtonListener((source, x, y) -> this.showCustomerTaxRatePopup(x, y));
        this.loader = (GroupedLoader) loader;
        // The four right flags are read from the provider here and later read by every row as it
        // is created.
        this.isTaxesDeletable = provider.isDeletable(ProductVariantComplete_.taxRates);
        this.isTaxesWritable = provider.isWritable(ProductVariantComplete_.taxRates);
        this.isDiscountsDeletable = provider.isDeletable(ProductVariantComplete_.discounts);
        this.isDiscountsWritable = provider.isWritable(ProductVariantComplete_.discounts);

        this.setTitleText(Words.Taxes);
        this.strategy = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseAFixedPrice, TitledItem.TitledItemOrientation.EAST);
        this.userDefinedPriceInput = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
                FormatterRegistry.getDecimalFormat(Words.ExtendedPricePattern), InputComboBox.InputComboBoxType.PRICE_DOUBLE), "", TitledItem.TitledItemOrientation.WEST);
        // Six decimal places are allowed when CompanyUtil.isFPB reports true for the settings,
        // three otherwise.
        this.userDefinedPriceInput.getElement().setMaxKommaStellen(CompanyUtil.isFPB(this.settings) ? 6 : 3);

        // The tax table is built before the totals exist; its button handler touches totalTaxes
        // only when a row is removed, which happens after construction.
        this.createTaxTable(provider);

        // The comment field is created only when the view settings ask for it, so every later use
        // checks priceComment for null.
        if (Boolean.TRUE.equals(this.viewSettings.getShowProductPriceComment())) {
            this.priceComment = new TitledItem<RDTextField>(new RDTextField(provider), Words.PriceComment, TitledItem.TitledItemOrientation.WEST);
            this.priceComment.setIgnorePrefWidth(true);
        }

        // All three totals share the font built from the look-and-feel attributes.
        Font font = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
                        .getAttribute("productoverview_pricetext_font_type"));

        this.totalDiscount = new ReloadablePriceView(loader, ConverterRegistry.getConverter(TotalDiscountConverter.class));
        this.totalDiscount.setFont(font);
        this.totalDiscount.setProgress(1);

        this.createDiscountTable(provider);

        this.totalTaxes = new ReloadablePriceView(loader, ConverterRegistry.getConverter(TotalTaxesConverter.class));
        this.totalTaxes.setFont(font);
        this.totalTaxes.setProgress(1);

        this.calculatedProductPrice = new ReloadablePriceView(loader,
                ConverterRegistry.getConverter(TotalSalesPriceConverter.class));
        this.calculatedProductPrice.setProgress(1);
        this.calculatedProductPrice.setFont(font);

        // The loader is told which view holds the taxes total, the sales price and the discount
        // total.
        this.loader.setTaxesPriceView(this.totalTaxes);
        this.loader.setTotalSalesPriceView(this.calculatedProductPrice);
        this.loader.setTotalDiscountPriceView(this.totalDiscount);

        // The Layout reads every field it places, including the totals created above.
        this.setCustomLayouter(new Layout());
        // The panel listens to its own checkbox; buttonPressed switches between calculation and
        // fixed-price mode.
        this.strategy.getElement().addButtonListener(this);

        this.addToView(this.strategy);
        this.addToView(this.userDefinedPriceInput);
        if (this.priceComment != null) {
            this.addToView(this.priceComment);
        }
        this.addToView(this.discountTable);
        this.addToView(this.totalDiscount);
        this.addToView(this.taxesTable);
        this.addToView(this.totalTaxes);
        this.addToView(this.editPriceByCustomer);
        this.addToView(this.editCustomerDiscounts);
        this.addToView(this.editCustomerTaxRates);
        this.addToView(this.calculatedProductPrice);
    }

    /**
     * Updates the customer price title to represent the current configuration in the node.
     */
    private void updateCustomerPriceTitle() {
        // Builds one "code: price, " entry per customer price child and removes the final
        // separator; an entry without a customer still adds ": price, ". With no entries the text
        // stays blank and the bare CustomerPrice word is used.
        Iterator<Node<?>> it = this.node.getChildNamed(ProductVariantLight_.customerPrice)
                .getFailSafeChildIterator();
        String t = Words.CustomerPrice;
        String customerText = "";
        PriceConverter1 priceConverter = ConverterRegistry
                .getConverter(PriceConverter1.class);
        while (it.hasNext()) {
            Node<ProductCustomerPriceComplete> node = (Node<ProductCustomerPriceComplete>) it.next();
            CustomerLight customer = node
                    .getChildNamed(ProductCustomerPriceComplete_.customer).getValue();
            Node<PriceComplete> price = node.getChildNamed(ProductCustomerPriceComplete_.price);
            if (customer != null) {
                customerText += customer.getCode();
            }
            customerText += ": "
                    + priceConverter.convert(price.getValue(), price) + ", ";
        }
        // The two characters removed are the trailing ", " left by the last loop pass, so one
        // entry for customer C1 gives the CustomerPrice word followed by " (C1: " plus the
        // converted price and ")".
        if (!StringUtil.isBlank(customerText)) {
            customerText = customerText.substring(0, customerText.length() - 2);
            t += " (" + customerText + ")";
        }
        this.editPriceByCustomer.setTitleText(t);
    }

    /**
     * Updates the customer discount title to represent the current configuration in the node.
     */
    private void updateCustomerDiscountTitle() {
        // Only entries with both a customer and a discount are listed; customer C1 with discount
        // Promo at rate 10.0 gives the entry "C1: Promo 10.0%", and the title becomes the
        // CustomerDiscount word followed by " (C1: Promo 10.0%)".
        Iterator<Node<?>> it = this.node.getChildNamed(ProductVariantComplete_.customerDiscounts)
                .getFailSafeChildIterator();
        String t = Words.CustomerDiscount;
        String customerText = "";
        while (it.hasNext()) {
            Node<ProductCustomerDiscountsComplete> node = (Node<ProductCustomerDiscountsComplete>) it.next();
            CustomerLight customer = node
                    .getChildNamed(ProductCustomerDiscountsComplete_.customer).getValue();
            Node<DiscountTypeComplete> discount = node
                    .getChildNamed(ProductCustomerDiscountsComplete_.discount);
            if ((discount.getValue() != null) && (customer != null)) {
                customerText += customer.getCode() + ": "
                        + discount.getValue().getName() + " "
                        + discount.getValue().getRate() + "%, ";
            }
        }
        if (!StringUtil.isBlank(customerText)) {
            customerText = customerText.substring(0, customerText.length() - 2);
            t += " (" + customerText + ")";
        }
        this.editCustomerDiscounts.setTitleText(t);
    }

    /**
     * Updates the customer tax rate title to represent the current configuration in the node.
     */
    private void updateCustomerTaxTitle() {
        Iterator<Node<?>> it = this.node.getChildNamed(ProductVariantComplete_.customerTaxRates)
                .getFailSafeChildIterator();
        String t = Words.CustomerTaxRate;
        String customerText = "";
        while (it.hasNext()) {
            Node<ProductCustomerTaxRatesComplete> node = (Node<ProductCustomerTaxRatesComplete>) it.next();
            CustomerLight customer = node
                    .getChildNamed(ProductCustomerTaxRatesComplete_.customer).getValue();
            Node<TaxRateComplete> taxRate = node.getChildNamed(ProductCustomerTaxRatesComplete_.taxRate);
            // Unlike the discount title, incomplete entries are still listed, with placeholder
            // text for a missing customer or tax rate, so they show up in the button title.
            if (customer != null) {
                customerText += customer.getCode();
            } else {
                customerText += "no customer set";
            }
            if (taxRate.getValue() != null) {
                customerText += ": "
                        + taxRate.getValue().getName() + " "
                        + taxRate.getValue().getRate() + "%, ";
            } else {
                customerText += ": no tax rate set, ";
            }
        }
        if (!StringUtil.isBlank(customerText)) {
            customerText = customerText.substring(0, customerText.length() - 2);
            t += " (" + customerText + ")";
        }

        this.editCustomerTaxRates.setTitleText(t);
    }

    /**
     * Shows the price edit panel.
     *
     * @param x
     *            x source
     * @param y
     *            y source.
     */
    private void showCustomerPricePopup(int x, int y) {
        // The popup is 600 by 400 at the click position and edits currentNode directly; the
        // callback passed to showPopUp rebuilds the button title from the node.
        InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
        popup.setAttributes(this, true, true, Words.CustomerPrice);
        popup.setView(new ProductCustomerPricePopupInsert(this.currentNode));
        popup.showPopUp(x, y, 600, 400, (source, xargs) -> {
            TaxDetailsPanel.this.updateCustomerPriceTitle();
        }, this);
    }

    /**
     * Shows the discount edit panel.
     *
     * @param x
     *            x source
     * @param y
     *            y source.
     */
    private void showCustomerDiscountPopup(int x, int y) {
        // Same scheme as the price popup, working on the customer discounts; its callback
        // refreshes the discount title.
        InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
        popup.setAttributes(this, true, true, Words.CustomerDiscount);
        popup.setView(new ProductCustomerDiscountPopupInsert(this.currentNode));
        popup.showPopUp(x, y, 600, 400, (source, xargs) -> {
            TaxDetailsPanel.this.updateCustomerDiscountTitle();
        }, this);
    }

    /**
     * Shows the tax rate edit panel.
     *
     * @param x
     *            x source
     * @param y
     *            y source.
     */
    private void showCustomerTaxRatePopup(int x, int y) {
        // Same scheme again for customer tax rates; its callback refreshes the tax-rate title.
        InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
        popup.setAttributes(this, true, true, Words.CustomerTaxRate);
        popup.setView(new ProductCustomerTaxRatesPopupInsert(this.currentNode));
        popup.showPopUp(x, y, 600, 400, (source, xargs) -> {
            TaxDetailsPanel.this.updateCustomerTaxTitle();
        }, this);
    }

    /**
     * Reports the state child of the variant node as the field that this state-dependent panel
     * follows.
     */
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }

    /**
     * Two data columns share spare width 70 to 30, plus a fixed delete column; each row is a
     * DiscountTableRowImpl created by the model's factory.
     */
    private void createDiscountTable(RDProvider provider) {
        this.discountTable = new Table2(true, Words.Add);
        this.discountTable.setProvider(provider);
        this.discountTable.setDontUseScrollBar(15);
        this.discountTable.setTableBackground(AttributesConverter.getColor4String(LafLoader
                .getLafLoader().getAttribute("inner_panel_background_color")));
        this.discountTable.setButtonHandler(new Table2ButtonHandler() {

            // After a row is removed, the add button is re-evaluated, the discount total reloads
            // and the editor lays out again for the shorter table.
            @Override
            public void childRemoved() {
                TaxDetailsPanel.this.discountTable.enableAddButton(TaxDetailsPanel.this
                        .hasFreeDiscountTypes());
                TaxDetailsPanel.this.totalDiscount.load(true);
                TaxDetailsPanel.this.editor.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Picks the first discount type in the affix list that no row holds yet, wraps it
                // in a new node and appends it to the discounts list node, stamped with the
                // current time.
                DiscountTypeComplete p = TaxDetailsPanel.this.getFreeDiscountType();
                Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, true);
                TaxDetailsPanel.this.discountTable.getModel().getNode()
                        .addChild(n, System.currentTimeMillis());
                // update the add button
                TaxDetailsPanel.this.discountTable.enableAddButton(TaxDetailsPanel.this
                        .hasFreeDiscountTypes());
                TaxDetailsPanel.this.editor.revalidate();
            }
        });

        List<TableColumnInfo> discountColumns = new ArrayList<TableColumnInfo>();
        discountColumns.add(new TableColumnInfo(Words.Discount, null, null, null, "", 30, 30, 30));
        discountColumns.add(new TableColumnInfo(Words.Cost, null, null, null, "", 30, 30, 30));
        // The delete column width is the medium delete button width plus padding on both sides,
        // used as minimum, preferred and maximum.
        int discountDeleteWidth = (this.discountTable.getCellPadding() * 2)
                + DeleteButton
                        .getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        discountColumns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", discountDeleteWidth, discountDeleteWidth, discountDeleteWidth));
        // Weights 0.7 and 0.3 split spare width between type and cost; the delete column never
        // grows.
        discountColumns.get(0).setxExpand(0.7);
        discountColumns.get(1).setxExpand(0.3);
        discountColumns.get(2).setxExpand(0.0);

        this.discountTable.setModel(new Table2Model(discountColumns, model -> new DiscountTableRowImpl(model)));
    }

    private void createTaxTable(RDProvider provider) {
        this.taxesTable = new Table2(true, Words.Add);
        this.taxesTable.setProvider(provider);
        this.taxesTable.setDontUseScrollBar(15);
        this.taxesTable.setTableBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("inner_panel_background_color")));
        this.taxesTable.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                TaxDetailsPanel.this.taxesTable.enableAddButton(TaxDetailsPanel.this.hasFreeTaxRates());
                TaxDetailsPanel.this.totalTaxes.load(true);
                TaxDetailsPanel.this.editor.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                TaxRateComplete p = TaxDetailsPanel.this.getFreeTaxRate();
                Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, true);
                TaxDetailsPanel.this.taxesTable.getModel().getNode().addChild(n, System.currentTimeMillis());
                // update the add button
                TaxDetailsPanel.this.taxesTable.enableAddButton(TaxDetailsPanel.this.hasFreeTaxRates());
                TaxDetailsPanel.this.editor.revalidate();
            }
        });

        List<TableColumnInfo> taxColumns = new ArrayList<TableColumnInfo>();
        taxColumns.add(new TableColumnInfo(Words.TaxType, null, null, null, "", 30, 30, 30));
        taxColumns.add(new TableColumnInfo(Words.Value, null, null, null, "", 30, 30, 30));
        taxColumns.add(new TableColumnInfo(Words.Cost, null, null, null, "", 30, 30, 30));

        int taxDeleteWidth = (this.taxesTable.getCellPadding() * 2)
                + DeleteButton
                        .getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        taxColumns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", taxDeleteWidth, taxDeleteWidth, taxDeleteWidth));
        // Spare width goes half to the tax type and a quarter each to rate and cost; the delete
        // column stays fixed.
        taxColumns.get(0).setxExpand(0.5);
        taxColumns.get(1).setxExpand(0.25);
        taxColumns.get(2).setxExpand(0.25);
        taxColumns.get(3).setxExpand(0.0);

        this.taxesTable.setModel(new Table2Model(taxColumns, model -> new TaxTableRowImpl(model)));

    }

    /**
     * Supplies the panel whose getNettoPrice is the starting point of all totals and row costs.
     */
    public void setNetPricePanel(SalePriceDetailsPanel p) {
        this.netPricePanel = p;
    }

    @Override
    public void setNode(Node<?> node) {
        // The listeners attached for the previous node are removed before new ones are added. The
        // removal goes through the previous node's children.
        Node<?> oldNode = this.currentNode;
        // super.setNode runs first so that this.node already refers to the new node when the
        // calculation state is read below, while oldNode keeps the previous node for removing
        // listeners.
        super.setNode(node);
        this.currentNode = node;
        if ((oldNode != null) && (oldNode.getChildNamed(ProductVariantComplete_.salesPrice) != null)) {
            oldNode.getChildNamed(ProductVariantComplete_.salesPrice).removeNodeListener(this);
            if (this.addedToPrice
                    && (oldNode.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.price) != null)) {
                oldNode.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.price)
                        .removeNodeListener(this);
            }
        }
        // Reset because the price listener belonged to the old node; it is set again below if the
        // new node has a price child.
        this.addedToPrice = false;
        // Committing is cleared before the mode is read from the new node and is set again further
        // down.
        this.calculatedProductPrice.setCommitInto(null);

        // ensure a sales price with a currency exists
        if (node.getChildNamed(ProductVariantComplete_.salesPrice).getValue() == null) {
            // A missing sales price is replaced by one with no currency and price 0.0; the next
            // step then fills a missing currency from the system settings, so the price input has
            // a currency to show.
            node.getChildNamed(ProductVariantComplete_.salesPrice).setValue(
                    new PriceComplete(null, Double.valueOf(0)), 0);
        }
        if (node.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.currency)
                .getValue() == null) {
            Node n = node;
            n.getChildNamed(ProductVariantComplete_.salesPrice,
                    PriceComplete_.currency).setValue(
                    NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                            .getCurrency(), 0);
        }

        if (this.priceComment != null) {
            this.priceComment.getElement().setNode(
                    node.getChildNamed(ProductVariantComplete_.priceComment));
        }
        // The panel listens on the sales price node and on its price child if that exists; if the
        // price child is added later, childAdded attaches the listener then.
        node.getChildNamed(ProductVariantComplete_.salesPrice).addNodeListener(this);
        if (node.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.price) != null) {
            node.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.price)
                    .addNodeListener(this);
            this.addedToPrice = true;
        }
        // The price input is bound to the whole sales price node, giving it both a value and a
        // unit; the runnables read them through getValueNode and getUnitNode.
        this.userDefinedPriceInput.getElement().setNode(
                node.getChildNamed(ProductVariantComplete_.salesPrice));
        this.strategy.getElement().setNode(node.getChildNamed(ProductVariantComplete_.fixedPrice));
        // loadIsCalculationState runs before ensureCurrentPriceState and setEnabled below, since
        // both read isCalculation.
        this.loadIsCalculationState();
        // The three calculations are installed for each new node; they hold the panel, not the
        // node, and read this.node whenever they run.
        this.setTotalTaxesAlgorithm();
        this.setTotalSalePriceAlgorithm();
        this.setTotalDiscountAlgorithm();
        // The tables are bound to the list children before the add-button checks, which compare
        // each table's row count with its affix list.
        this.taxesTable.getModel().setNode(node.getChildNamed(ProductVariantComplete_.taxRates));
        this.taxesTable.enableAddButton(this.hasFreeTaxRates());
        this.discountTable.getModel().setNode(node.getChildNamed(ProductVariantComplete_.discounts));
        this.discountTable.enableAddButton(this.hasFreeDiscountTypes());
        // A null fixedPrice takes the else branch, so in that case the calculated price is
        // committed into the sales price as well.
        if ((node.getChildNamed(ProductVariantComplete_.fixedPrice).getValue() != null)
                && node.getChildNamed(ProductVariantComplete_.fixedPrice).getValue()) {
            this.calculatedProductPrice.setCommitInto(null);
        } else {
            this.calculatedProductPrice.setCommitInto(node.getChildNamed(ProductVariantComplete_.salesPrice));
        }

        // The totals reload with the new runnables, then currentPriceState is updated and
        // enablement is applied again for the state of the new node.
        this.totalTaxes.load(true);
        this.totalDiscount.load(true);
        this.calculatedProductPrice.load(true);
        this.ensureCurrentPriceState();
        this.setEnabled(this.isEnabled());

        // for customer price dialogs
        this.updateCustomerPriceTitle();
        // The titles are rebuilt from the new node so the buttons show this variant's customer
        // settings.
        this.updateCustomerDiscountTitle();
        this.updateCustomerTaxTitle();
    }

    /**
     * Derives isCalculation from the fixedPrice child: a missing node or a null value leaves it
     * false, a stored false makes it true, a stored true makes it false.
     */
    private void loadIsCalculationState() {
        this.isCalculation = false;
        if ((this.node != null)
                && (this.node.getChildNamed(ProductVariantComplete_.fixedPrice) != null)
                && (this.node.getChildNamed(ProductVariantComplete_.fixedPrice).getValue() != null)) {
            this.isCalculation = !this.node.getChildNamed(
                    ProductVariantComplete_.fixedPrice).getValue();
        }
        if (this.isCalculation) {
            this.userDefinedPriceInput.setEnabled(true);
        } else {
            this.userDefinedPriceInput.setEnabled(false);
        }
    }

    /**
     * In calculation mode the index becomes 11. Otherwise the calculated price p is compared with
     * the user price d: p greater than d gives 5, anything else 3, so p = 12 and d = 10 gives 5
     * while p = d = 10 gives 3. If either value is missing the index stays as it is.
     */
    private void ensureCurrentPriceState() {
        if (this.isCalculation) {
            int newState = 11;
            if (newState != this.currentPriceState) {
                this.currentPriceState = newState;
                this.repaint(32);
            }
        } else {
            if ((this.userDefinedPriceInput != null) && (this.userDefinedPriceInput.getElement().getValueNode() != null)
                    && (this.userDefinedPriceInput.getElement().getValueNode().getValue() != null)) {
                Double d = (Double) this.userDefinedPriceInput.getElement().getValueNode().getValue();
                if ((this.calculatedProductPrice.getNode() != null)
                        && (this.calculatedProductPrice.getNode().getValue() != null)) {
                    Double p = ((PriceComplete) this.calculatedProductPrice.getNode().getValue()).getPrice();
                    if (p > d) {
                        int newState = 5;
                        if (newState != this.currentPriceState) {
                            this.currentPriceState = newState;
                            this.repaint(32);
                        }
                    } else {
                        int newState = 3;
                        if (newState != this.currentPriceState) {
                            this.currentPriceState = newState;
                            this.repaint(32);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares only counts: with 3 tax rates in the affix list and 3 rows it returns false, with 3
     * rates and 2 rows true.
     */
    private boolean hasFreeTaxRates() {
        Node<List<TaxRateComplete>> n = NodeToolkit.getAffixList(TaxRateComplete.class);
        if (n.getChildCount() == this.taxesTable.getRowCount()) {
            return false;
        }
        return true;
    }

    private boolean hasFreeDiscountTypes() {
        Node<List<DiscountTypeComplete>> n = NodeToolkit.getAffixList(DiscountTypeComplete.class);
        if (n.getChildCount() == this.discountTable.getRowCount()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first affix-list tax rate whose value equals no row's value, or null when each
     * entry is matched. With rates A, B, C and rows holding A and C, it returns B.
     */
    private TaxRateComplete getFreeTaxRate() {
        Node<List<TaxRateComplete>> affixList = NodeToolkit
                .getAffixList(TaxRateComplete.class);
        Iterator<Node<?>> it = affixList.getChilds();
        while (it.hasNext()) {
            Node<TaxRateComplete> childNode = (Node<TaxRateComplete>) it.next();
            Iterator<Table2RowPanel> rowIt = this.taxesTable.getRows().iterator();
            boolean found = false;
            while (rowIt.hasNext() && !found) {
                Node<TaxRateComplete> rowNode = rowIt.next().getModel().getNode();
                if (childNode.getValue().equals(rowNode.getValue())) {
                    found = true;
                }
            }
            if (!found) {
                return childNode.getValue();
            }
        }
        return null;
    }

    /**
     * Same search as getFreeTaxRate, over the discount type affix list and the discount table
     * rows.
     */
    private DiscountTypeComplete getFreeDiscountType() {
        Node<List<DiscountTypeComplete>> affixList = NodeToolkit
                .getAffixList(DiscountTypeComplete.class);
        Iterator<Node<?>> it = affixList.getChilds();
        while (it.hasNext()) {
            Node<DiscountTypeComplete> childNode = (Node<DiscountTypeComplete>) it.next();
            Iterator<Table2RowPanel> rowIt = this.discountTable.getRows().iterator();
            boolean found = false;
            while (rowIt.hasNext() && !found) {
                Node<DiscountTypeComplete> rowNode = rowIt.next().getModel().getNode();
                if (childNode.getValue().equals(rowNode.getValue())) {
                    found = true;
                }
            }
            if (!found) {
                return childNode.getValue();
            }
        }
        return null;
    }

    /**
     * Paints the panel's own background and skin, then three bands from bSkin, and finally the
     * children on top of them.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (this.hasBackground) {
            g2.setColor(this.innerBackground);
            g2.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), this.arcW, this.arcH);
        }
        if (this.hasSkin) {
            this.skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), Button.ButtonState.UP);
        }
        if (this.useCliping) {
            g2.clip(this.getClipingArea());
        }

        // paint price backgrounds
        int buttonSkinHeight = this.bSkin.getImage(11).getHeight();
        // Bottom band behind totalTaxes, one skin image high, drawn with index 11.
        this.bSkin.paint(g2, 0, this.getHeight() - buttonSkinHeight, this.getWidth(), 11);

        int h = this.discountTable.getY() + this.discountTable.getHeight();
        h -= buttonSkinHeight;
        // This band's top lies two skin heights plus the taxes table's preferred height above the
        // bottom, so it ends one skin height plus that table height above the bottom edge, the
        // strip where totalDiscount is laid out at preferred size.
        this.bSkin.paint(g2, 0, (int) (this.getHeight() - (buttonSkinHeight
                + this.taxesTable.getPreferredSize().getHeight() + buttonSkinHeight)), this.getWidth(), 11);

        // The band under the title uses currentPriceState, so the mode and the price comparison
        // choose the image drawn there.
        this.bSkin.paint(g2, 0, this.getTitleHeight(), this.getWidth(), this.currentPriceState);
        this.paintChildren(g2);
    }

    /**
     * Button state changes have no effect on this panel.
     */
    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * A second call returns at once. It detaches this panel from the sales price node, from its
     * price child only if addedToPrice is set, and from the state node, clears two loader views,
     * then kills each child widget and drops its reference, after which the runnables' isAlive
     * checks report false.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if ((this.node != null) && (this.node.getChildNamed(ProductVariantComplete_.salesPrice) != null)) {
            this.node.getChildNamed(ProductVariantComplete_.salesPrice).removeNodeListener(this);
        }
        if (this.addedToPrice
                && (this.node != null)
                && (this.node.getChildNamed(ProductVariantComplete_.salesPrice) != null)
                && (this.node.getChildNamed(ProductVariantComplete_.salesPrice,
                        PriceComplete_.price) != null)) {
            this.node.getChildNamed(ProductVariantComplete_.salesPrice, PriceComplete_.price)
                    .removeNodeListener(this);
        }
        if ((this.node != null)
                && (this.node.getChildNamed(ProductVariantComplete_.state) != null)) {
            this.node.getChildNamed(ProductVariantComplete_.state).removeNodeListener(this);
        }

        this.loader.setTaxesPriceView(null);
        this.loader.setTotalSalesPriceView(null);
        this.editPriceByCustomer.kill();
        this.editPriceByCustomer = null;
        this.editCustomerDiscounts.kill();
        this.editCustomerDiscounts = null;
        this.editCustomerTaxRates.kill();
        this.editCustomerTaxRates = null;
        this.discountTable.kill();
        this.discountTable = null;
        this.taxesTable.kill();
        this.taxesTable = null;
        if (this.priceComment != null) {
            this.priceComment.kill();
        }
        this.priceComment = null;
        this.calculatedProductPrice.kill();
        this.calculatedProductPrice = null;
        this.totalTaxes.kill();
        this.totalTaxes = null;
    }

    /**
     * The calculated price is the net price passed through PriceToolkit.convertPrice and
     * multiplied by the system sales price factor when one is set; if convertPrice leaves 100
     * unchanged, a factor of 1.2 gives 120.
     */
    private void setTotalSalePriceAlgorithm() {
        if (this.calculatedProductPrice != null) {
            CalculationRunnable run = new CalculationRunnable() {

                @Override
                public void run() {
                    // The run does nothing until totalTaxes holds a value, so the sales price
                    // waits for the first tax calculation.
                    if ((TaxDetailsPanel.this.totalTaxes == null)
                            || (TaxDetailsPanel.this.totalTaxes.getNode() == null)
                            || (TaxDetailsPanel.this.totalTaxes.getNode().getValue() == null)) {
                        return;
                    }
                    if ((TaxDetailsPanel.this.calculatedProductPrice == null) || !TaxDetailsPanel.this.isEnabled()) {
                        return;
                    }
                    PriceComplete basePrice = TaxDetailsPanel.this.netPricePanel.getNettoPrice();
                    PriceComplete resultPrice = new PriceComplete();
                    resultPrice.setPrice(0.0);

                    // Without a net price the result starts at 0.0, and the system currency is
                    // used when no currency came from the net price.
                    if (basePrice != null) {
                        resultPrice.setCurrency(basePrice.getCurrency());
                        resultPrice.setPrice(basePrice.getPrice() + resultPrice.getPrice());
                    }
                    resultPrice.setPrice(PriceToolkit.convertPrice(resultPrice.getPrice()));

                    SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                    if (resultPrice.getCurrency() == null) {
                        resultPrice.setCurrency(settings.getCurrency());
                    }

                    Double fact = settings.getProductSalesPriceFactor();
                    if (fact != null) {
                        double d = resultPrice.getPrice();
                        d = d * fact;
                        resultPrice.setPrice(d);
                    }

                    // The result node is created on the first run and kept on the view for later
                    // runs.
                    Node<PriceComplete> pn = TaxDetailsPanel.this.calculatedProductPrice.getNode();
                    if (pn == null) {
                        pn = (Node) new EmbeddedDTONode();
                        TaxDetailsPanel.this.calculatedProductPrice.setNode(pn);
                    }
                    pn.setValue(resultPrice, 0);
                    // The comparison with the user price depends on this value, so the state index
                    // is refreshed after every calculation.
                    TaxDetailsPanel.this.ensureCurrentPriceState();
                }

                // Returns false once kill has killed the view or cleared its field.
                @Override
                public boolean isAlive() {
                    if (TaxDetailsPanel.this.calculatedProductPrice != null) {
                        return !TaxDetailsPanel.this.calculatedProductPrice.isKilled();
                    }
                    return false;
                }
            };
            this.calculatedProductPrice.setRunnable(run);
        }
    }

    /**
     * Tax total is the sum over tax rate children of rate times base / 100. The base is the user
     * price when the checkbox is ticked, otherwise the calculated price, or the net price if that
     * view has no node; the total discount is then subtracted. Base 100, discount 10 and rates 8
     * and 2.5 give 7.2 + 2.25 = 9.45.
     */
    private void setTotalTaxesAlgorithm() {
        if (this.totalTaxes != null) {
            CalculationRunnable run = new CalculationRunnable() {

                @Override
                public void run() {
                    if ((TaxDetailsPanel.this.netPricePanel == null) || !TaxDetailsPanel.this.isEnabled()) {
                        return;
                    }
                    PriceComplete nettoPrice = TaxDetailsPanel.this.netPricePanel.getNettoPrice();
                    PriceComplete basePrice = nettoPrice;
                    PriceComplete resultPrice = new PriceComplete();

                    if (TaxDetailsPanel.this.strategy.getElement().isChecked()) {
                        basePrice = new PriceComplete();
                        basePrice.setPrice((Double) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getValueNode().getValue());
                        basePrice.setCurrency((CurrencyComplete) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getUnitNode()
                                .getValue());
                    } else {
                        if (TaxDetailsPanel.this.calculatedProductPrice.getNode() != null) {
                            basePrice = (PriceComplete) TaxDetailsPanel.this.calculatedProductPrice.getNode().getValue();
                        }
                    }

                    // When the discount view has a node its value is subtracted; without one the
                    // discount is recomputed from the node by applying the summed discount rates
                    // to the stored sales price, so price 50 with rates 10 and 10 gives a base of
                    // 50 - 10 = 40.
                    if ((TaxDetailsPanel.this.totalDiscount != null) && (TaxDetailsPanel.this.totalDiscount.getNode() != null)) {
                        PriceComplete discountPrice = (PriceComplete) TaxDetailsPanel.this.totalDiscount.getNode().getValue();
                        if (discountPrice != null && discountPrice.getPrice() != null) {
                            basePrice = new PriceComplete(basePrice);
                            basePrice.setPrice(basePrice.getPrice() - discountPrice.getPrice());
                        }
                    } else {
                        if (TaxDetailsPanel.this.node != null) {
                            Node n = TaxDetailsPanel.this.node;
                            Iterator<Node> it = n.getChildNamed(ProductVariantComplete_.discounts).getFailSafeChildIterator();
                            double factor = 0.0;
                            while (it.hasNext())
                            {
                                Node<DiscountTypeComplete> d = it.next();
                                factor += d.getValue().getRate();
                            }
                            double p = (Double) TaxDetailsPanel.this.node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.price).getValue();
                            double d = p * (factor / 100);
                            basePrice = new PriceComplete((CurrencyComplete) TaxDetailsPanel.this.node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.currency).getValue(), p - d);
                        }

                    }

                    // If the taxRates child is missing, the result keeps the base price instead of
                    // a tax sum.
                    if (basePrice != null) {
                        resultPrice.setCurrency(basePrice.getCurrency());
                        resultPrice.setPrice(basePrice.getPrice());
                        if (TaxDetailsPanel.this.node != null) {
                            Node list = TaxDetailsPanel.this.node.getChildNamed(ProductVariantComplete_.taxRates);
                            if (list != null) {
                                Iterator<Node> it = list.getChilds();
                                Node nn;
                                double additional = 0.0;
                                while (it.hasNext()) {
                                    nn = it.next();
                                    double d = (Double) nn.getChildNamed(TaxRateComplete_.rate).getValue();
                                    d = d * basePrice.getPrice();
                                    d = d / 100;
                                    additional += d;
                                }
                                resultPrice.setPrice(additional);
                            }

                        }
                    } else {
                        // Without any base price the total is 0.0 in the system currency.
                        resultPrice.setPrice(0.0);
                        if (resultPrice.getCurrency() == null) {
                            resultPrice.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                                    .getCurrency());
                        }
                    }
                    Node<PriceComplete> pn = TaxDetailsPanel.this.totalTaxes
                            .getNode();
                    if (pn == null) {
                        pn = (Node) new EmbeddedDTONode();
                        TaxDetailsPanel.this.totalTaxes.setNode(pn);
                    }
                    pn.setValue(resultPrice, 0);
                }

                @Override
                public boolean isAlive() {
                    if (TaxDetailsPanel.this.totalTaxes != null) {
                        return !TaxDetailsPanel.this.totalTaxes.isKilled();
                    }
                    return false;
                }
            };
            this.totalTaxes.setRunnable(run);
        }
    }

    /**
     * Discount total is the sum of rate times base / 100 over discount children that have a rate
     * child; the base is the user price in fixed-price mode, otherwise the calculated price, or
     * the net price if that view has no node. Base 200 with rates 10 and 5 gives 20 + 10 = 30.
     */
    private void setTotalDiscountAlgorithm() {
        if (this.totalDiscount != null) {
            CalculationRunnable run = new CalculationRunnable() {

                @Override
                public void run() {
                    if ((TaxDetailsPanel.this.netPricePanel == null) || !TaxDetailsPanel.this.isEnabled()) {
                        return;
                    }
                    PriceComplete nettoPrice = TaxDetailsPanel.this.netPricePanel.getNettoPrice();
                    PriceComplete basePrice = nettoPrice;
                    PriceComplete resultPrice = new PriceComplete();

                    if (TaxDetailsPanel.this.strategy.getElement().isChecked()) {
                        basePrice = new PriceComplete();
                        basePrice.setPrice((Double) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getValueNode().getValue());
                        basePrice.setCurrency((CurrencyComplete) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getUnitNode()
                                .getValue());
                    } else {
                        if ((TaxDetailsPanel.this.calculatedProductPrice != null) && (TaxDetailsPanel.this.calculatedProductPrice.getNode() != null)) {
                            basePrice = (PriceComplete) TaxDetailsPanel.this.calculatedProductPrice.getNode().getValue();
                        }
                    }

                    if (basePrice != null) {
                        resultPrice.setCurrency(basePrice.getCurrency());
                        resultPrice.setPrice(basePrice.getPrice());
                        Node list = TaxDetailsPanel.this.node.getChildNamed(ProductVariantComplete_.discounts);
                        Node nn;
                        double additional = 0.0;
                        if (list != null) {
                            Iterator<Node> it = list.getChilds();
                            while (it.hasNext()) {
                                nn = it.next();
                                // skip discounts without a rate
                                if (nn.getChildNamed(DiscountTypeComplete_.rate) != null) {
                                    double d = (Double) nn.getChildNamed(DiscountTypeComplete_.rate).getValue();
                                    d = d * basePrice.getPrice();
                                    d = d / 100;
                                    additional += d;
                                }
                            }
                        }
                        // If the discounts child is missing, the sum stays 0.0, so the total is
                        // zero rather than the base price.
                        resultPrice.setPrice(additional);

                    } else {
                        resultPrice.setPrice(0.0);
                        if (resultPrice.getCurrency() == null) {
                            resultPrice.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
                                    .getCurrency());
                        }
                    }
                    Node<PriceComplete> pn = TaxDetailsPanel.this.totalDiscount
                            .getNode();
                    if (pn == null) {
                        pn = (Node) new EmbeddedDTONode();
                        TaxDetailsPanel.this.totalDiscount
                                .setNode(pn);
                    }
                    pn.setValue(resultPrice, 0);
                }

                @Override
                public boolean isAlive() {
                    if (TaxDetailsPanel.this.totalDiscount != null) {
                        return !TaxDetailsPanel.this.totalDiscount.isKilled();
                    }
                    return false;
                }
            };
            this.totalDiscount.setRunnable(run);
        }
    }

    /**
     * Focus goes to the checkbox, then to the price input only in fixed-price mode, then to the
     * comment, the three customer buttons, the discount table and the taxes table; priceComment
     * may be null here.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.strategy);
        if (this.strategy != null && this.strategy.getElement().isChecked()) {
            CheckedListAdder.addToList(focusList, this.userDefinedPriceInput);
        }
        CheckedListAdder.addToList(focusList, this.priceComment);
        CheckedListAdder.addToList(focusList, this.editPriceByCustomer);
        CheckedListAdder.addToList(focusList, this.editCustomerDiscounts);
        CheckedListAdder.addToList(focusList, this.editCustomerTaxRates);
        CheckedListAdder.addToList(focusList, this.discountTable);
        CheckedListAdder.addToList(focusList, this.taxesTable);
        return focusList;
    }

    /**
     * The panel is enabled only for a draft variant: enabled combines the flag with isStateDraft.
     * The tables receive the raw flag for setEnabled and the combined one for setEditable, which
     * is only called when the flag is true.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = this.isStateDraft();
        boolean enabled = isEnabled && isDraft;
        super.setEnabled(enabled);
        this.discountTable.setEnabled(isEnabled);
        if (isEnabled) {
            this.discountTable.setEditable(enabled);
        }

        SystemSettingsComplete settings = NodeToolkit.getAffixClass(
                SystemSettingsComplete.class).getValue();
        // RetailAutoTax counts only when it is Boolean.TRUE; when set, it disables the tax table
        // and the customer tax-rate button.
        boolean autoTax = Boolean.TRUE.equals(settings.getRetailAutoTax());

        // Each customer button also needs write rights on its own list child.
        boolean canEditPriceForCustomer = this.provider.isWritable(ProductVariantLight_.customerPrice);
        boolean canEditDiscountForCustomer = this.provider.isWritable(ProductVariantComplete_.customerDiscounts);
        boolean canEditTaxRateForCustomer = this.provider.isWritable(ProductVariantComplete_.customerTaxRates);

        this.editPriceByCustomer.setEnabled(enabled && canEditPriceForCustomer);
        this.editCustomerDiscounts.setEnabled(enabled && canEditDiscountForCustomer);
        this.editCustomerTaxRates.setEnabled(enabled && canEditTaxRateForCustomer && !autoTax);
        this.totalDiscount.setEnabled(enabled);
        this.taxesTable.setEnabled(isEnabled && !autoTax);
        if (isEnabled && !autoTax) {
            this.taxesTable.setEditable(enabled);
        }
        if (this.priceComment != null) {
            this.priceComment.setEnabled(enabled);
        }
        this.calculatedProductPrice.setEnabled(enabled);
        this.totalTaxes.setEnabled(enabled);
        this.strategy.setEnabled(enabled);
        // The price input is editable only in fixed-price mode within an enabled draft.
        this.userDefinedPriceInput.setEnabled(!this.isCalculation && enabled);
    }

    /**
     * One discount table row bound to one discounts list child: a combo box shows the discount
     * type of that node, a price view shows the discount amount, and a delete button exists only
     * with delete rights. The amount view is registered with the loader and reloads whenever the
     * row node's value changes.
     */
    private class DiscountTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;

        private ComboBox discountType;

        private ReloadablePriceView discountValue;

        private DeleteButton deleteButton;

        public DiscountTableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new InnerLayout());
            // The combo box is bound to the row node and offers all entries of the discount type
            // affix list.
            this.discountType = new ComboBox(m.getNode(), NodeToolkit.getAffixList(DiscountTypeComplete.class), ConverterRegistry.getConverter(DiscountTypeConverter.class));
            this.discountValue = new ReloadablePriceView(TaxDetailsPanel.this.loader, ConverterRegistry.getConverter(PriceConverter1.class));
            m.getNode().addNodeListener(this);
            if (TaxDetailsPanel.this.isDiscountsDeletable) {
                this.deleteButton = new DeleteButton();
                this.deleteButton.addButtonListener(this);
                this.deleteButton.setProgress(1);
                this.add(this.deleteButton);
            }

            // The amount view is registered with the loader here; kill removes it again.
            TaxDetailsPanel.this.loader.addDiscountCost(this.discountValue);
            this.discountValue.load(true);
            this.add(this.discountType);
            this.add(this.discountValue);
            this.setDiscountCostAlgorithm();
            this.discountType.setProgress(1);
            this.discountValue.setProgress(1);
        }

        /**
         * Column 2 (the delete column) and any other index return null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.discountType.getStringValue();
                case 1:
                    return this.discountValue.getText();
                default:
                    return null;
            }
        }

        /**
         * The amount is base times rate / 100, passed through PriceToolkit.ensureDoubleFinite; the
         * base is the net price or, in fixed-price mode, the user price. Base 80 with rate 12.5
         * gives 10. A row node without a rate child produces no update.
         */
        private void setDiscountCostAlgorithm() {
            if (this.discountValue != null) {
                CalculationRunnable run = new CalculationRunnable() {

                    @Override
                    public void run() {
                        if ((TaxDetailsPanel.this.netPricePanel == null) || !DiscountTableRowImpl.this.isEnabled()) {
                            return;
                        }
                        PriceComplete basePrice = TaxDetailsPanel.this.netPricePanel.getNettoPrice();

                        if (TaxDetailsPanel.this.strategy.getElement().isChecked()) {
                            basePrice = new PriceComplete();
                            basePrice.setPrice((Double) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getValueNode().getValue());
                            basePrice.setCurrency((CurrencyComplete) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getUnitNode()
                                    .getValue());
                        }

                        if (basePrice != null) {
                            PriceComplete resultPrice = new PriceComplete();
                            // Each result gets a fresh client id from getNextId.
                            resultPrice.setClientOId(resultPrice.getNextId());
                            resultPrice.setCurrency(basePrice.getCurrency());
                            resultPrice.setPrice(basePrice.getPrice());

                            if (DiscountTableRowImpl.this.model.getNode().getChildNamed(DiscountTypeComplete_.rate) != null) {
                                Double d = (Double) DiscountTableRowImpl.this.model.getNode().getChildNamed(DiscountTypeComplete_.rate).getValue();
                                d = d / 100;
                                resultPrice.setPrice(resultPrice.getPrice() * d);
                                resultPrice.setPrice(PriceToolkit.ensureDoubleFinite(resultPrice.getPrice()));

                                Node<PriceComplete> pn = DiscountTableRowImpl.this.discountValue.getNode();
                                if (pn == null) {
                                    pn = (Node) new EmbeddedDTONode();
                                    DiscountTableRowImpl.this.discountValue.setNode(pn);
                                }
                                // A price child is added to the view's node when missing, and both
                                // that child and the node value are set, so readers of either see
                                // the new amount.
                                if (pn.getChildNamed(PriceComplete_.price) == null) {
                                    Node<Double> priceChild = new Node<Double>();
                                    priceChild.setName(PriceComplete_.price);
                                    pn.addChild(priceChild, 0);
                                }
                                pn.getChildNamed("price").setValue(resultPrice.getPrice(), 0);
                                pn.setValue(resultPrice, 0);
                            }
                        }

                    }

                    @Override
                    public boolean isAlive() {
                        if (DiscountTableRowImpl.this.discountValue != null) {
                            return !DiscountTableRowImpl.this.discountValue.isKilled();
                        }
                        return false;
                    }
                };
                this.discountValue.setRunnable(run);
            }
        }

        /**
         * The type combo box also needs write rights; the amount view and delete button follow the
         * flag alone.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            this.discountType.setEnabled(isEnabled && TaxDetailsPanel.this.isDiscountsWritable);
            this.discountValue.setEnabled(isEnabled);
            if (this.deleteButton != null) {
                this.deleteButton.setEnabled(isEnabled);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the combo box and the delete button take focus; the amount view is left out.
            List<Component> focusList = new ArrayList<Component>();
            focusList.addAll(this.discountType.getFocusComponents());
            CheckedListAdder.addToList(focusList, this.deleteButton);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.discountType != null) {
                this.discountType.requestFocusInWindowNow();
            }
        }

        /**
         * A second call returns at once. The amount view is removed from the loader and this row's
         * listener from its node before the children are killed.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            TaxDetailsPanel.this.loader.removeDiscountCost(this.discountValue);
            this.model.getNode().removeNodeListener(this);
            this.discountType.kill();
            this.discountType = null;
            this.discountValue.kill();
            this.discountValue = null;
            if (this.deleteButton != null) {
                this.deleteButton.kill();
            }
            this.deleteButton = null;
        }

        /**
         * Places each widget in its column using widths from the parent table model, inset by the
         * cell padding on both sides and centred vertically; the delete button keeps its preferred
         * size.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                // With a 200 pixel first column and padding 4, the combo box starts at x = 4 and
                // is 192 wide, and the amount column starts at x = 200.
                int w = DiscountTableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                DiscountTableRowImpl.this.discountType.setLocation(currentX + DiscountTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - DiscountTableRowImpl.this.discountType
                        .getPreferredSize()
                        .getHeight()) / 2));
                DiscountTableRowImpl.this.discountType.setSize(w - (2 * DiscountTableRowImpl.this.getCellPadding()),
                        (int) DiscountTableRowImpl.this.discountType.getPreferredSize().getHeight());

                currentX += w;
                w = DiscountTableRowImpl.this.model.getParentModel().getColumnWidth(1);
                DiscountTableRowImpl.this.discountValue.setLocation(currentX + DiscountTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - DiscountTableRowImpl.this.discountValue
                        .getPreferredSize()
                        .getHeight()) / 2));
                DiscountTableRowImpl.this.discountValue.setSize(w - (2 * DiscountTableRowImpl.this.getCellPadding()),
                        (int) DiscountTableRowImpl.this.discountValue.getPreferredSize()
                                .getHeight());
                currentX += w;
                w = DiscountTableRowImpl.this.model.getParentModel().getColumnWidth(2);
                if (DiscountTableRowImpl.this.deleteButton != null) {
                    DiscountTableRowImpl.this.deleteButton.setLocation(currentX + DiscountTableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - DiscountTableRowImpl.this.deleteButton.getPreferredSize()
                                    .getHeight()) / 2));
                    DiscountTableRowImpl.this.deleteButton.setSize(DiscountTableRowImpl.this.deleteButton.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Rows take the table's default row height; the width is left to the table.
                return new Dimension(0, DiscountTableRowImpl.this.getDefaultRowHeight());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // The delete button removes the row node from its parent list, stamped with the
            // current time.
            if (source == this.deleteButton) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            }

        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {

        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {

        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... children) {

        }

        /**
         * Any value change of the row node, such as choosing another discount type, recomputes the
         * amount.
         */
        @Override
        public void valueChanged(Node<?> node) {
            this.discountValue.load(true);
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

    }

    /**
     * One tax table row: a type combo box on the row node, a label showing the rate child, and a
     * cost view computed from the shared base price; a delete button exists only with delete
     * rights.
     */
    private class TaxTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;

        private ComboBox taxType;

        private TextLabel value;

        private ReloadablePriceView taxCost;

        private DeleteButton deleteButton;

        public TaxTableRowImpl(Table2RowModel m) {
            super(m);
            this.setLayout(new InnerLayout());
            this.taxType = new ComboBox(m.getNode(), NodeToolkit.getAffixList(TaxRateComplete.class), ConverterRegistry.getConverter(TaxRateConverter.class));

            // The label is bound to the rate child, and valueChanged binds it again each time the
            // row value changes.
            this.value = new TextLabel(m.getNode().getChildNamed(TaxRateComplete_.rate),
                    ConverterRegistry.getConverter(TaxAmountConverter.class));
            m.getNode().addNodeListener(this);
            this.taxCost = new ReloadablePriceView(TaxDetailsPanel.this.loader,
                    ConverterRegistry.getConverter(PriceConverter1.class));
            if (TaxDetailsPanel.this.isTaxesDeletable) {
                this.deleteButton = new DeleteButton();
                this.deleteButton.addButtonListener(this);
                this.deleteButton.setProgress(1);
                this.add(this.deleteButton);
            }
            // The cost view is registered with the loader here; kill removes it again.
            TaxDetailsPanel.this.loader.addTaxCost(this.taxCost);
            this.setTaxCostAlgorithm();
            this.taxType.setProgress(1);
            this.value.setProgress(1);
            this.taxCost.setProgress(1);
            this.add(this.taxType);
            this.add(this.value);
            this.add(this.taxCost);
            this.taxCost.load(true);
        }

        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.taxType.getStringValue();
                case 1:
                    return this.value.getText();
                case 2:
                    // Column 2 reads the text of the cost view's label; the delete column and any
                    // other index give null.
                    return this.taxCost.getTextLabel().getText();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The type combo box also needs write rights; the label, cost view and delete button
            // follow the flag alone.
            this.taxType.setEnabled(isEnabled && TaxDetailsPanel.this.isTaxesWritable);
            this.value.setEnabled(isEnabled);
            this.taxCost.setEnabled(isEnabled);
            if (this.deleteButton != null) {
                this.deleteButton.setEnabled(isEnabled);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<Component>();
            // value and cost are read only
            focusList.addAll(this.taxType.getFocusComponents());
            CheckedListAdder.addToList(focusList, this.deleteButton);
            return focusList;
        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.taxType != null) {
                this.taxType.requestFocusInWindowNow();
            }
        }

        /**
         * A second call returns at once. The row listener and the loader registration are removed
         * before the children are killed and cleared.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.model.getNode().removeNodeListener(this);
            TaxDetailsPanel.this.loader.removeTaxCost(this.taxCost);
            this.taxType.kill();
            this.taxType = null;
            this.value.kill();
            this.value = null;
            this.taxCost.kill();
            this.taxCost = null;
            if (this.deleteButton != null) {
                this.deleteButton.kill();
            }
            this.deleteButton = null;
        }

        /**
         * Four columns: type, rate, cost and delete, each inset by the cell padding and centred
         * vertically.
         */
        private class InnerLayout extends DefaultLayout {

            @Override
            public void layoutContainer(Container parent) {
                int w = TaxTableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                TaxTableRowImpl.this.taxType.setLocation(currentX + TaxTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TaxTableRowImpl.this.taxType.getPreferredSize()
                        .getHeight()) / 2));
                TaxTableRowImpl.this.taxType.setSize(w - (2 * TaxTableRowImpl.this.getCellPadding()),
                        (int) TaxTableRowImpl.this.taxType.getPreferredSize()
                                .getHeight());

                currentX += w;
                w = TaxTableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TaxTableRowImpl.this.value.setLocation(currentX + TaxTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TaxTableRowImpl.this.value.getPreferredSize()
                        .getHeight()) / 2));
                TaxTableRowImpl.this.value.setSize(w - (2 * TaxTableRowImpl.this.getCellPadding()),
                        (int) TaxTableRowImpl.this.value.getPreferredSize().getHeight());

                currentX += w;
                w = TaxTableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TaxTableRowImpl.this.taxCost.setLocation(currentX + TaxTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TaxTableRowImpl.this.taxCost.getPreferredSize()
                        .getHeight()) / 2));
                TaxTableRowImpl.this.taxCost.setSize(w - (2 * TaxTableRowImpl.this.getCellPadding()),
                        (int) TaxTableRowImpl.this.taxCost.getPreferredSize()
                                .getHeight());

                currentX += w;
                w = TaxTableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // Without delete rights the fourth column stays empty.
                if (TaxTableRowImpl.this.deleteButton != null) {
                    TaxTableRowImpl.this.deleteButton.setLocation(currentX + TaxTableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TaxTableRowImpl.this.deleteButton.getPreferredSize()
                                    .getHeight()) / 2));

                    TaxTableRowImpl.this.deleteButton
                            .setSize(TaxTableRowImpl.this.deleteButton.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, TaxTableRowImpl.this.getDefaultRowHeight());
            }

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.deleteButton) {
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            }

        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {

        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {

        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... children) {

        }

        /**
         * The null check skips events arriving after kill; otherwise the label is bound to the
         * current rate child and the cost reloads.
         */
        @Override
        public void valueChanged(Node<?> node) {
            if (this.value != null) {
                this.value.setNode(this.model.getNode().getChildNamed(TaxRateComplete_.rate));
                this.taxCost.load(true);
            }

        }

        /**
         * Cost is (base - total discount) times rate / 100, where the base is the net price or the
         * user price in fixed-price mode; when the discount view has no node, the discount is
         * recomputed from the stored sales price as in the taxes total. Base 100, discount 10 and
         * rate 8 give 7.2. Exceptions are caught and printed, so a failed run leaves the previous
         * cost shown.
         */
        private void setTaxCostAlgorithm() {
            if (this.taxCost != null) {
                CalculationRunnable run = new CalculationRunnable() {

                    @Override
                    public void run() {
                        try {
                            if ((TaxDetailsPanel.this.netPricePanel == null) || !TaxTableRowImpl.this.isEnabled()) {
                                return;
                            }
                            PriceComplete basePrice = TaxDetailsPanel.this.netPricePanel.getNettoPrice();

                            if (TaxDetailsPanel.this.strategy.getElement().isChecked()) {
                                basePrice = new PriceComplete();
                                basePrice.setPrice((Double) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getValueNode().getValue());
                                basePrice.setCurrency((CurrencyComplete) TaxDetailsPanel.this.userDefinedPriceInput.getElement().getUnitNode()
                                        .getValue());
                            }
                            if ((TaxDetailsPanel.this.totalDiscount != null) && (TaxDetailsPanel.this.totalDiscount.getNode() != null)) {
                                PriceComplete discountPrice = (PriceComplete) TaxDetailsPanel.this.totalDiscount.getNode().getValue();
                                if (discountPrice != null) {
                                    basePrice = new PriceComplete(basePrice);
                                    basePrice.setPrice(basePrice.getPrice() - discountPrice.getPrice());
                                }
                            } else {
                                if (TaxDetailsPanel.this.node != null) {
                                    Node n = TaxDetailsPanel.this.node;
                                    Iterator<Node> it = n.getChildNamed(ProductVariantComplete_.discounts).getFailSafeChildIterator();
                                    double factor = 0.0;
                                    while (it.hasNext())
                                    {
                                        Node<DiscountTypeComplete> d = it.next();
                                        factor += d.getValue().getRate();
                                    }
                                    double p = (Double) TaxDetailsPanel.this.node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.price).getValue();
                                    double d = p * (factor / 100);
                                    basePrice = new PriceComplete((CurrencyComplete) TaxDetailsPanel.this.node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.currency).getValue(), p - d);
                                }

                            }

                            if (basePrice != null) {
                                PriceComplete resultPrice = new PriceComplete();
                                resultPrice.setClientOId(resultPrice.getNextId());
                                resultPrice.setCurrency(basePrice.getCurrency());
                                resultPrice.setPrice(basePrice.getPrice());
                                Double d = (Double) TaxTableRowImpl.this.model.getNode().getChildNamed(TaxRateComplete_.rate).getValue();
                                d = d / 100;
                                resultPrice.setPrice(resultPrice.getPrice() * d);
                                resultPrice.setPrice(PriceToolkit.ensureDoubleFinite(resultPrice.getPrice()));

                                Node<PriceComplete> pn = TaxTableRowImpl.this.taxCost.getNode();
                                if (pn == null) {
                                    pn = (Node) new EmbeddedDTONode();
                                    TaxTableRowImpl.this.taxCost.setNode(pn);
                                }
                                if (pn.getChildNamed(PriceComplete_.price) == null) {
                                    Node<Double> priceChild = new Node<Double>();
                                    priceChild.setName(PriceComplete_.price);
                                    pn.addChild(priceChild, 0);
                                }
                                pn.getChildNamed("price").setValue(resultPrice.getPrice(), 0);
                                pn.setValue(resultPrice, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean isAlive() {
                        if (TaxTableRowImpl.this.taxCost != null) {
                            return !TaxTableRowImpl.this.taxCost.isKilled();
                        }
                        return false;
                    }
                };
                this.taxCost.setRunnable(run);
            }
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }
    }

    /**
     * Handles a price child that appears under the sales price after setNode: the panel starts
     * listening on it, and addedToPrice prevents a second registration.
     */
    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        if (!this.addedToPrice && child.getName().equals(PriceComplete_.price.getFieldName())) {
            child.addNodeListener(this);
            this.addedToPrice = true;
        }
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... children) {

    }

    /**
     * A state change recomputes the mode and enablement; any other change, such as the sales price
     * or its price, refreshes the state index and asks the loader to recompute the taxes total.
     */
    @Override
    public void valueChanged(Node<?> node) {
        if (node.getName().equals(ProductVariantComplete_.state.getFieldName()))
        {
            this.loadIsCalculationState();
            this.setEnabled(this.isEnabled());
        } else {
            this.ensureCurrentPriceState();
            this.loader.updateMe(this.totalTaxes);
        }
    }

    /**
     * Checks run only when the node and its state value exist. An accepted variant whose checkbox
     * is writable but unticked gets a warning that the sales price is not set.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {

        List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
        if ((this.node != null) && this.node.getChildNamed(ProductVariantComplete_.state).getValue() != null) {
            if ((this.node.getChildNamed(ProductVariantComplete_.state).getValue() == ModificationStateE.ACCEPTED)
                    && this.strategy.getElement().isWritable() && !this.strategy.getElement().isChecked()) {
                ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.SalesPriceIsNotSet);
                validations.add(vo);
            }
            // Each VAT-flagged tax rate after the first adds one FATAL message, so three VAT rates
            // give two messages.
            boolean vatFound = false;
            Node n = this.node;
            Iterator<Node<TaxRateComplete>> it = n.getChildNamed(ProductVariantComplete_.taxRates)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<TaxRateComplete> node = it.next();
                if (node.getValue().getIsVATTaxRate() && vatFound) {
                    ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.MultipleTaxesMarkedAsVatAreSelected);
                    validations.add(vo);
                }
                if (node.getValue().getIsVATTaxRate()) {
                    vatFound = true;
                }
            }

            // Duplicates are found with contains, which uses equals of DiscountTypeComplete; at
            // the first duplicate the list is returned at once, so the customer price checks below
            // are skipped.
            Iterator<Node<DiscountTypeComplete>> discountIt = n.getChildNamed(ProductVariantComplete_.discounts).getFailSafeChildIterator();

            List<DiscountTypeComplete> discounts = new ArrayList<>();
            while (discountIt.hasNext()) {
                Node<DiscountTypeComplete> node = discountIt.next();
                if (discounts.contains(node.getValue())) {
                    ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.DiscountHasMultipleEntriesWithSameType);
                    validations.add(vo);
                    return validations;
                }
                discounts.add(node.getValue());
            }

            // Validations for Customer Prices
            // Make sure every customer price has a customer, and that no customer (including the product's own
            // customer) is used more than once.
            Set<CustomerLight> customerSet = new HashSet<>();
            // With product customer C1 and customer prices for C2, C2 and C1, the second C2 and
            // the C1 each add one message.
            customerSet.add((CustomerLight) this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer)
                    .getValue());
            Iterator<Node<?>> priceIt = this.currentNode.getChildNamed(ProductVariantLight_.customerPrice)
                    .getFailSafeChildIterator();
            while (priceIt.hasNext()) {
                Node<ProductCustomerPriceComplete> price = (Node<ProductCustomerPriceComplete>) priceIt.next();
                CustomerLight selectedCustomer = price.getChildNamed(ProductCustomerPriceComplete_.customer)
                        .getValue();
                // An entry without a customer adds its message and skips the duplicate check for
                // that entry.
                if (selectedCustomer == null) {
                    ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureEveryCustomerPriceHasACustomer);
                    validations.add(vo);
                    continue;
                }
                if (customerSet.contains(selectedCustomer)) {
                    ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Phrase.getPhrase(Phrase.ensurePriceForCustomerIsOnlyDefinedOnce,
                                    selectedCustomer.getCode()));
                    validations.add(vo);
                    continue;
                }
                customerSet.add(selectedCustomer);
            }

        }
        return validations;
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public void requestFocusInWindowNow() {
        // not the whole paragraph, deactivated
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        this.taxesTable.getModel().addFocusCycleChangeListener(listener);
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // This runs after the checkbox has toggled. Unticked means calculation mode: the
        // calculated price is committed into the sales price, and the totals are recalculated.
        if (!this.strategy.getElement().isChecked()) {
            this.userDefinedPriceInput.setEnabled(false);
            this.calculatedProductPrice.setCommitInto(this.node.getChildNamed(ProductVariantComplete_.salesPrice));
            this.isCalculation = true;
            // currentPriceState is set to 11 first, so ensureCurrentPriceState sees no change and
            // skips its repaint; the explicit repaint below covers that.
            this.currentPriceState = 11;
            this.ensureCurrentPriceState();
            this.loader.updateMe(this.totalTaxes);
            this.loader.updateMe(this.totalDiscount);
            this.repaint(32);
        } else {
            // Ticked means fixed-price mode: the sales price, which the price input shows, is
            // reset to 0.0 in the system currency, committing stops, and the totals recompute from
            // that user price.
            this.userDefinedPriceInput.setEnabled(true);
            Node n = this.node;
            PriceComplete p = new PriceComplete();
            p.setPrice(0.0);
            p.setCurrency(NodeToolkit.getAffixClass(
                    SystemSettingsComplete.class).getValue().getCurrency());
            n.getChildNamed(ProductVariantComplete_.salesPrice).setValue(p, 0);
            this.calculatedProductPrice.setCommitInto(null);
            this.isCalculation = false;
            this.ensureCurrentPriceState();
            this.loader.updateMe(this.totalTaxes);
            this.loader.updateMe(this.totalDiscount);
        }

        // change focus in case of button click
        this.editor.createFocusCycle();
    }
}
