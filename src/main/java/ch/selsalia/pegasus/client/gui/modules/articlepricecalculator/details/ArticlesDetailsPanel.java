/*
 * Lets the user choose article search criteria and fill the articles table of an article price
 * calculation with one entry per article, either one article at a time or in bulk. Single articles
 * are added directly, or through a background closure when only a reference is held. Bulk loads,
 * and clearing, show an animation, disable the editor and hand the work to closures run by
 * ThreadSafeLoader. The isDraft flag, set by setNode from the calculation's state, decides whether
 * criteria and the add all button can be used. ensureAddStates recomputes the add buttons after
 * every selection or enable change. Each table row is a TableRowImpl that shows the entry through
 * converters and keeps a price difference label up to date.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PerUnitViewConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleAccCountCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleAveragePriceCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleMaxPriceCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleMinPriceCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticlePriceCalculationEntryConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleTotalPriceCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleTotalQuantityCalculatorConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details.utils.ArticleWeightedPriceCalculatorConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel registers itself as the listener of its own buttons, checkboxes and search fields.
 * Clicks therefore arrive in buttonPressed, and search selections arrive in newValueSelected.
 */
public class ArticlesDetailsPanel extends TableDetailsPanel<ArticlePriceCalculationLight> implements
        SearchTextField2Listener {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private, unlike most fields here, so code in the same package can read it. It
     * decides whether customer-owned articles are kept when a customer is part of the criteria
     * search or the product catalog load.
     */
    TitledItem<CheckBox> includeCustomerOwnedArticles;

    /**
     * The selection in this field is the only input to the single add button, through addOne and
     * ensureAddStates.
     */
    TitledItem<SearchTextField2<BasicArticleLight>> articleSearch;

    private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

    TitledItem<SearchTextField2<ProductCatalogLight>> productCatalogSearch;

    TitledItem<SearchTextField2<ProductVariantLight>> productSearch;

    private CheckBox fromToBox;

    private TitledItem<TextField> fromNo;

    private TitledItem<TextField> toNo;

    private TitledItem<SearchTextField2<SupplierLight>> supplier;

    private CheckBox catBox;

    private TitledCategoryChooser category;

    private TextButton add;

    private TextButton addAll;

    private TextButton clear;

    /**
     * Its start and end nodes are also handed to productSearch as additional search fields, so the
     * period edited here is the same pair of nodes the product search receives.
     */
    TitledPeriodEditor searchValidityDate;

    TitledItem<CheckBox> checkEveryDay;

    TitledItem<CheckBox> useTender;

    /**
     * Starts true and is overwritten by every setNode call. It is true only when the calculation's
     * state is DRAFT. When it is false, setEnabled disables every criteria field and
     * ensureAddStates keeps add all disabled.
     */
    private boolean isDraft = true;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ArticlesDetailsPanel(RowEditor<ArticlePriceCalculationLight> editor, RDProvider provider) {
        super(editor, provider, true, true, false, false);
        setTitleText(Words.Articles);

        // Each search field is bound to a DTOProxyNode that wraps null, so it starts with no
        // selection. The chosen value is later read back through getElement().getNode().
        articleSearch = new TitledItem<>(
                SearchTextField2Factory.getBasicArticleSearchField(true, new DTOProxyNode((Object) null)),
                Words.NameOrNumber, TitledItem.TitledItemOrientation.NORTH);
        customerSearch = new TitledItem<>(
                SearchTextField2Factory.getCustomerSearchField(true, new DTOProxyNode((Object) null)), Words.Customer,
                TitledItem.TitledItemOrientation.NORTH);
        productCatalogSearch = new TitledItem<>(
                SearchTextField2Factory.getStandardProductCatalogSearchField(true, new DTOProxyNode((Object) null)),
                Words.ProductCatalog, TitledItem.TitledItemOrientation.NORTH);
        productSearch = new TitledItem<>(
                SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode((Object) null)),
                Words.Product + " (" + Words.ValidityFromStartDateToEndDate + ")",
                TitledItem.TitledItemOrientation.NORTH);
        includeCustomerOwnedArticles = new TitledItem<>(new CheckBox(), Words.IncludeCustomerOwned,
                TitledItem.TitledItemOrientation.EAST);
        fromToBox = new CheckBox();
        // The from and to fields use the INT text type on fresh nodes, and addAll casts their
        // values to Integer. setEnabled enables them only while fromToBox is checked.
        fromNo = new TitledItem<>(new NumberTextField(new Node(), TextFieldType.INT), Words.FromNo,
                TitledItem.TitledItemOrientation.NORTH);
        toNo = new TitledItem<>(new NumberTextField(new Node(), TextFieldType.INT), Words.ToNo,
                TitledItem.TitledItemOrientation.NORTH);
        supplier = new TitledItem<>(
                SearchTextField2Factory.getSupplierSearchField(true, new DTOProxyNode((Object) null)), Words.Supplier,
                TitledItem.TitledItemOrientation.NORTH);
        catBox = new CheckBox();
        // The category chooser is enabled only while catBox is checked (see setEnabled). addAll
        // reads its main, group and sub-group categories only in that case.
        category = new TitledCategoryChooser(new DTOProxyNode((Object) null), NodeToolkit
                .getAffixList(ArticleCategoryComplete.class), TitledCategoryChooser
                .getTypeForSettings(TitledCategoryChooser.CATEGORY_TYPE.ARTICLE), false, true);
        // create basic period
        Node<Date> startDateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()),
                false,
                false);
        // Both period nodes start at the current date, so the default validity period covers a
        // single day.
        Node<Date> endDateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                false);
        searchValidityDate = new TitledPeriodEditor(startDateNode, endDateNode, true, null);
        // The array passes the same two node objects the period editor edits, not their current
        // values.
        productSearch.getElement().setAdditionalSearchField(new Object[] { startDateNode, endDateNode });
        
        checkEveryDay = new TitledItem<>(new CheckBox(), Words.CheckEveryDay, TitledItem.TitledItemOrientation.EAST);
        useTender = new TitledItem<>(new CheckBox(), Words.UseTenderData, TitledItem.TitledItemOrientation.EAST);

        add = new TextButton(Words.Add);
        addAll = new TextButton(Words.AddAll);
        clear = new TextButton(Words.Clear);
        // Button and checkbox events from these controls all go to buttonPressed. The checkbox
        // events are needed so that toggling catBox or fromToBox re-enables the fields that depend
        // on them.
        add.addButtonListener(this);
        addAll.addButtonListener(this);
        clear.addButtonListener(this);
        catBox.addButtonListener(this);
        fromToBox.addButtonListener(this);
        // Search field selections go to newValueSelected. That method only calls ensureAddStates,
        // so picking or clearing any of these five selections updates the add and add all buttons.
        articleSearch.getElement().addSearchTextFieldListener(this);
        customerSearch.getElement().addSearchTextFieldListener(this);
        productCatalogSearch.getElement().addSearchTextFieldListener(this);
        productSearch.getElement().addSearchTextFieldListener(this);
        supplier.getElement().addSearchTextFieldListener(this);
        category.setProgress(1);

        addToView(articleSearch);
        addToView(customerSearch);
        addToView(productCatalogSearch);
        addToView(searchValidityDate);
        addToView(checkEveryDay);
        addToView(useTender);
        addToView(productSearch);
        addToView(includeCustomerOwnedArticles);
        addToView(fromToBox);
        addToView(fromNo);
        addToView(toNo);
        addToView(supplier);
        addToView(catBox);
        addToView(category);
        addToView(clear);
        addToView(add);
        addToView(addAll);
        addToView(clear);
        // The table is added last. Its position, like every other position here, is set explicitly
        // in layoutContainer.
        addToView(table);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<TableColumnInfo> getColumns(boolean add) {
        // Builds 13 columns. The indices 0 to 12 must stay in step with TableRowImpl.Layout, which
        // reads each column's width by these same indices. Reordering, adding or removing a column
        // here means changing that layout too.
        List<TableColumnInfo> ret = new ArrayList<TableColumnInfo>();
        ret.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 10, TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth));
        ret.add(new TableColumnInfo(Words.Article, null, null, null, "", 10, Integer.MAX_VALUE, 100));
        ret.add(new TableColumnInfo(Words.OldStdPrice, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.MinPricePo, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.MaxPricePo, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.AvgPricePo, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.WeightedAveragePricePo, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.TotalCosts, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.TotalQuantity, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
        ret.add(new TableColumnInfo(Words.Count, null, null, null, "", 10, TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth));
        // The new price column gets twice the price width because its cell holds both the price
        // input box and the per-unit label beside it.
        ret.add(new TableColumnInfo(Words.NewStdPrice, null, null, null, "", 10,
                TableColumnInfo.priceColumnWidth * 2, TableColumnInfo.priceColumnWidth * 2));
        ret.add(new TableColumnInfo(Words.Diff, null, null, null, "", 10, TableColumnInfo.priceColumnWidth,
                TableColumnInfo.priceColumnWidth));

        // The last column holds only the delete button. Its width is the button's small preferred
        // width plus one cell padding on each side, which matches the row layout placing the
        // button at curX plus one padding.
        int tw = table.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        ret.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        ret.get(0).setxExpand(0);
        // Column 1 (article name) is the only column given an xExpand of 1; every other column
        // gets 0.
        ret.get(1).setxExpand(1);
        ret.get(2).setxExpand(0);
        ret.get(3).setxExpand(0);
        ret.get(4).setxExpand(0);
        ret.get(5).setxExpand(0);
        ret.get(6).setxExpand(0);
        ret.get(7).setxExpand(0);
        ret.get(8).setxExpand(0);
        ret.get(9).setxExpand(0);
        ret.get(10).setxExpand(0);
        ret.get(11).setxExpand(0);
        ret.get(12).setxExpand(0);

        return ret;
    }

    @Override
    public void configTable(Table2 table) {
        // Makes the table request focus when a row is added.
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
    }

    @Override
    public void childRemoved() {
        // Revalidates the editor after a row's child is removed, so the editor's layout reflects
        // the shorter table.
        editor.revalidate();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        // The isHeader flag is ignored; every row, for any model, is a TableRowImpl that uses
        // control skin ONE.
        Table2RowPanel rowPanel = new TableRowImpl(model);
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    private void addOne() {
        // Does nothing when no article is selected. The add button is normally disabled in that
        // state anyway by ensureAddStates.
        if (articleSearch.getElement().isItemSelected()) {
            loadArticle(articleSearch.getElement().getNode());
        }
    }

    /**
     * Adds the article of the given node, loading the full article first if only a reference is present.
     */
    private void loadArticle(Node articleNode) {
        // A selection may hold only a BasicArticleReference. In that case the reference and the
        // node go to ArticlesDetailsPanelClosure, which runs through ThreadSafeLoader. Otherwise
        // the light article is added at once on the calling thread.
        if (articleNode.getValue(BasicArticleLight.class) == null) {
            BasicArticleReference articleReference = (BasicArticleReference) articleNode
                    .getValue(BasicArticleReference.class);

            ThreadSafeExecutable run = new ArticlesDetailsPanelClosure(this, this, articleReference, articleNode);
            ThreadSafeLoader.run(run);

        } else {
            addArticle((BasicArticleLight) articleNode.getValue(BasicArticleLight.class));
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    final void addArticle(BasicArticleLight article) {
        ArticlePriceCalculationEntryComplete entry = new ArticlePriceCalculationEntryComplete();
        // Each new entry gets its own client id from ADTO.getNextId().
        entry.setClientOId(ADTO.getNextId());
        entry.setArticle(article);
        // The tender flag and tender customer are read from the calculation's root node at the
        // moment of adding. Changing them later does not re-price rows that were already added. A
        // null tender flag counts as false.
        boolean useTender = Boolean.TRUE.equals(editor.getModel().getNode().getChildNamed(
                ArticlePriceCalculationComplete_.tenderPrice)
                .getValue());
        CustomerReference customer = (CustomerReference) editor.getModel().getNode().getChildNamed(
                ArticlePriceCalculationComplete_.tenderCustomer).getValue();
        // The netto price is looked up for the current time, not the calculation's date.
        PriceComplete netto = ArticlePriceCalculationToolkit.getNettoPrice(article, new Timestamp(System
                .currentTimeMillis()), customer, useTender);
        // The old and new prices start from the same netto value, and the old, new and calc price
        // units all start at the article's price unit. Before any edit, the row's difference
        // therefore compares two equal amounts in the same unit.
        entry.setNewPrice(new PriceComplete(netto));
        entry.setOldPrice(new PriceComplete(netto));
        entry.setOldPriceUnit(article.getPriceUnit());
        entry.setNewPriceUnit(article.getPriceUnit());
        entry.setCalcPriceUnit(article.getPriceUnit());
        // The calc price is 0.0 in the netto price's currency. The min, max, average, weighted
        // average and total cost prices are built from it, and their units from the calc unit, so
        // every statistic starts at zero.
        entry.setCalcPrice(new PriceComplete(netto.getCurrency(), 0.0D));
        entry.setMaxPrice(new PriceComplete(entry.getCalcPrice()));
        entry.setMinPrice(new PriceComplete(entry.getCalcPrice()));
        entry.setAveragePrice(new PriceComplete(entry.getCalcPrice()));
        entry.setWeightedAveragePrice(new PriceComplete(entry.getCalcPrice()));
        entry.setTotalCosts(new PriceComplete(entry.getCalcPrice()));
        entry.setMinPriceUnit(entry.getCalcPriceUnit());
        entry.setMaxPriceUnit(entry.getCalcPriceUnit());
        entry.setAveragePriceUnit(entry.getCalcPriceUnit());
        entry.setWeightedAveragePriceUnit(entry.getCalcPriceUnit());
        // The total quantity starts at 0 in the article's price unit, and the acceptance count
        // starts at 0.
        entry.setTotalQuantity(new QuantityComplete(0.0D, article.getPriceUnit()));
        entry.setNumberOfAcceptations(0);
        Node articleNode = INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false);
        // The table model's node is the calculation's articles child, set in setNode. The new
        // entry therefore becomes part of the calculation being edited.
        table.getModel().getNode().addChild(articleNode, System.currentTimeMillis());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void addAll() {
        // Only one source is used, in priority order. A selected product wins, then a selected
        // product catalog, and only then the criteria search. For example, with both a product and
        // a customer selected, only the product path runs and the customer is ignored.
        if (productSearch.getElement().isItemSelected()) {
            editor.showCommittingAnimation(Words.LoadArticlesFromPpoducts);
            editor.setEnabled(false);

            ThreadSafeExecutable run = new ArticlesDetailsPanelClosure2(this, this);
            ThreadSafeLoader.run(run);
        } else if (productCatalogSearch.getElement().isItemSelected()) {
            editor.showCommittingAnimation(Words.LoadArticlesFromProductCatalog);
            editor.setEnabled(false);
            // The checkbox state is read here, on the calling thread, and passed by value to the
            // closure, so toggling it during the load does not change that load.
            final boolean includeOwned = includeCustomerOwnedArticles.getElement().isChecked();
            ThreadSafeExecutable run = new ArticlesDetailsPanelClosure3(this, this, includeOwned);
            ThreadSafeLoader.run(run);
        } else {
            editor.showCommittingAnimation(Words.LoadArticles);
            editor.setEnabled(false);
            // The criteria search always restricts to articles that are in use and not excluded
            // from price calculation. The remaining filters are added only when their controls are
            // set.
            BasicArticleSearchConfiguration conf = new BasicArticleSearchConfiguration();
            conf.setInUse(true);
            conf.setExcludeFromArticlePriceCalculation(false);
            // When a customer is selected, its reference is set if the node value is non-null.
            // customerOwned is set to false only when the include box is unchecked; when it is
            // checked, that filter is left unset.
            if (customerSearch.getElement().isItemSelected()) {
                if (customerSearch.getElement().getNode().getValue() != null) {
                    conf.setCustomer((CustomerReference) customerSearch.getElement().getNode().getValue());
                }
                if (!includeCustomerOwnedArticles.getElement().isChecked()) {
                    conf.setCustomerOwned(includeCustomerOwnedArticles.getElement().isChecked());
                }
            }
            if (supplier.getElement().isItemSelected()) {
                if (supplier.getElement().getNode().getValue() != null) {
                    conf.setSupplier((SupplierReference) supplier.getElement().getNode().getValue());
                }
            }
            // The chooser's main, group and sub-group categories map to the configuration's
            // attribute3, temperature and ownership categories respectively.
            if (catBox.isChecked() && category != null) {
                conf.setAttribute3Category(category.getMainCategory());
                conf.setTemperatureCategory(category.getGroupCategory());
                conf.setOwnershipCategory(category.getSubGroupCategory());
            }
            // The number range is applied only when both bounds hold a value. For example, from
            // 100 with an empty to field adds no range filter at all, even though fromToBox still
            // counts as a criterion in ensureAddStates.
            if (fromToBox.isChecked() && fromNo.getElement().getNode().getValue() != null
                    && toNo.getElement().getNode().getValue() != null) {
                conf.setFromNO((Integer) fromNo.getElement().getNode().getValue());
                conf.setToNO((Integer) toNo.getElement().getNode().getValue());
            }
            ThreadSafeExecutable run = new ArticlesDetailsPanelClosure4(this, this, conf);
            ThreadSafeLoader.run(run);
        }
    }

    private void ensureAddStates() {
        // Add needs an enabled panel, a selected article and permission from the provider to add
        // to the articles list.
        boolean addable = provider.isAddable(ArticlePriceCalculationComplete_.articles);
        add.setEnabled(isEnabled() && articleSearch.getElement().isItemSelected() && addable);
        boolean searchReady = false;
        // Any one of these six controls makes add all usable. An article selection alone does not,
        // and neither do the period, check every day or tender controls. For example, checking
        // only useTender leaves add all disabled.
        if (customerSearch.getElement().isItemSelected()) {
            searchReady = true;
        } else if (supplier.getElement().isItemSelected()) {
            searchReady = true;
        } else if (catBox.isChecked()) {
            searchReady = true;
        } else if (fromToBox.isChecked()) {
            searchReady = true;
        } else if (productSearch.getElement().isItemSelected()) {
            searchReady = true;
        } else if (productCatalogSearch.getElement().isItemSelected()) {
            searchReady = true;
        }
        // Bulk adding is further limited to draft calculations, an enabled panel and the same add
        // permission as single add.
        searchReady = searchReady && isDraft;
        addAll.setEnabled(searchReady && isEnabled() && addable);
        // Focus goes to add when it is enabled, otherwise to add all when that is enabled. If
        // neither is enabled, focus is left where it is.
        if (add.isEnabled()) {
            add.requestFocusInWindowNow();
        } else if (addAll.isEnabled()) {
            addAll.requestFocusInWindowNow();
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The superclass handles its own buttons first. The checks below then compare the source
        // by identity against this panel's controls.
        super.buttonPressed(source, x, y);
        if (source == add) {
            addOne();
        } else if (source == addAll) {
            addAll();
        } else if (source == clear) {
            // Clearing runs in the background through ArticlesDetailsPanelClosure5, after the
            // animation starts and the editor is disabled.
            editor.showCommittingAnimation(Words.ClearArticles);
            editor.setEnabled(false);
            ThreadSafeExecutable run = new ArticlesDetailsPanelClosure5(this, this);
            ThreadSafeLoader.run(run);
        } else if (source == catBox) {
            // Re-applying the current enabled state makes category, or from and to, follow the
            // checkbox that was just toggled. setEnabled then calls ensureAddStates, so add all
            // also reflects the new checkbox state. The focus cycle is refreshed because fields
            // may have become enabled or disabled.
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        } else if (source == fromToBox) {
            setEnabled(isEnabled());
            fireFocusCycleChanged(this);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // Adds no checks of its own; the result is exactly the superclass validation.
        return super.validateParagraph();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Criteria fields are usable only when the panel is enabled and the calculation is a
        // draft. A non-draft calculation keeps them disabled even when the panel is enabled.
        boolean b = isEnabled && isDraft;
        boolean addable = provider.isAddable(ArticlePriceCalculationComplete_.articles);
        articleSearch.setEnabled(b);
        customerSearch.setEnabled(b);
        supplier.setEnabled(b);
        includeCustomerOwnedArticles.setEnabled(b);
        catBox.setEnabled(b);
        // Dependent fields also require their checkbox: category requires catBox, and from and to
        // require fromToBox.
        category.setEnabled(b && catBox.isChecked());
        fromToBox.setEnabled(b);
        fromNo.setEnabled(b && fromToBox.isChecked());
        toNo.setEnabled(b && fromToBox.isChecked());
        productCatalogSearch.setEnabled(b);
        productSearch.setEnabled(b);
        searchValidityDate.setEnabled(b);
        checkEveryDay.setEnabled(b);
        useTender.setEnabled(b);
        // Clear also requires the provider's add permission on articles, like the add buttons.
        clear.setEnabled(b && addable);

        // When the panel is enabled, the table gets setLocked(isDraft), so a draft calculation
        // calls setLocked(true) and a non-draft one calls setLocked(false). When the panel is
        // disabled, the table is disabled instead.
        if (isEnabled) {
            table.setLocked(isDraft);
        } else {
            table.setEnabled(isEnabled);
        }
        // Called last because it reads isEnabled and the checkbox and selection states set above.
        ensureAddStates();
    }

    @Override
    public void kill() {
        // The fields are nulled below, so without this guard a second kill would fail on the first
        // nulled field.
        if (isKilled()) {
            return;
        }
        // The superclass is killed first, then every control this panel created, each followed by
        // dropping its reference.
        super.kill();
        articleSearch.kill();
        articleSearch = null;
        customerSearch.kill();
        customerSearch = null;
        supplier.kill();
        supplier = null;
        includeCustomerOwnedArticles.kill();
        includeCustomerOwnedArticles = null;
        catBox.kill();
        catBox = null;
        category.kill();
        category = null;
        fromToBox.kill();
        fromToBox = null;
        fromNo.kill();
        fromNo = null;
        toNo.kill();
        toNo = null;
        productCatalogSearch.kill();
        productCatalogSearch = null;
        productSearch.kill();
        productSearch = null;
        searchValidityDate.kill();
        searchValidityDate = null;
        checkEveryDay.kill();
        checkEveryDay = null;
        useTender.kill();
        useTender = null;
        add.kill();
        add = null;
        addAll.kill();
        addAll = null;
        clear.kill();
        clear = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The order of the calls below fixes the order of the returned list. The table is not part
        // of it.
        List<Component> focusComponents = new ArrayList<Component>();
        CheckedListAdder.addToList(focusComponents, articleSearch);
        CheckedListAdder.addToList(focusComponents, customerSearch);
        CheckedListAdder.addToList(focusComponents, supplier);
        CheckedListAdder.addToList(focusComponents, includeCustomerOwnedArticles);
        CheckedListAdder.addToList(focusComponents, catBox);
        CheckedListAdder.addToList(focusComponents, category);
        CheckedListAdder.addToList(focusComponents, fromToBox);
        CheckedListAdder.addToList(focusComponents, fromNo);
        CheckedListAdder.addToList(focusComponents, toNo);
        CheckedListAdder.addToList(focusComponents, productSearch);
        CheckedListAdder.addToList(focusComponents, productCatalogSearch);
        CheckedListAdder.addToList(focusComponents, searchValidityDate);
        CheckedListAdder.addToList(focusComponents, checkEveryDay);
        CheckedListAdder.addToList(focusComponents, useTender);
        CheckedListAdder.addToList(focusComponents, clear);
        CheckedListAdder.addToList(focusComponents, add);
        CheckedListAdder.addToList(focusComponents, addAll);
        return focusComponents;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void setNode(Node<?> node) {
        // Uses a reference comparison on the enum, so any state other than DRAFT, including null,
        // makes isDraft false. isDraft and the table's node are set before super.setNode runs, so
        // anything the superclass triggers on the new node sees the new draft state and rows.
        isDraft = (node.getChildNamed(
                ArticlePriceCalculationComplete_.state).getValue() == ArticlePriceModificationStateE.DRAFT);
        table.getModel().setNode(node.getChildNamed(ArticlePriceCalculationComplete_.articles));
        super.setNode(node);
    }

    @Override
    public void layoutContainer(Container parent) {
        // Lays out in absolute positions on four bands. The first band holds article, customer and
        // supplier at 150 pixels each, then the include checkbox. For example, with a horizontal
        // border of 10, they start at x 10, 170, 330 and 490. The second band holds the category,
        // the third holds the number range, the fourth holds product, catalog, period and tender
        // options, and the table takes the rest.
        layoutTitle(this);

        articleSearch.setLocation(horizontalBorder, verticalBorder);
        articleSearch.setSize(150, (int) articleSearch.getPreferredSize().getHeight());

        customerSearch.setLocation(articleSearch.getX() + articleSearch.getWidth() + horizontalBorder, verticalBorder);
        customerSearch.setSize(150, (int) customerSearch.getPreferredSize().getHeight());

        supplier.setLocation(customerSearch.getX() + customerSearch.getWidth() + horizontalBorder, verticalBorder);
        supplier.setSize(150, (int) supplier.getPreferredSize().getHeight());

        // The include checkbox's top is set to the supplier's bottom minus its preferred height,
        // plus 5, so it sits low in the first band beside the supplier's input.
        includeCustomerOwnedArticles.setLocation(supplier.getX() + supplier.getWidth() + horizontalBorder,
                (int) (supplier.getY() + supplier.getHeight() - (includeCustomerOwnedArticles.getPreferredSize()
                        .getHeight() - 5)));
        includeCustomerOwnedArticles.setSize(includeCustomerOwnedArticles.getPreferredSize());

        // The category starts right of catBox's preferred width plus 5 pixels, leaving room for
        // the checkbox in front of it.
        category.setLocation(
                (int) (horizontalBorder + 5 + catBox.getPreferredSize().getWidth()),
                articleSearch.getY() + articleSearch.getHeight() + verticalBorder);
        category.setSize(550, (int) category.getPreferredSize().getHeight());

        // catBox is positioned from the category's final bounds, so the category must be placed
        // first. Its bottom lands 7 pixels above the category's bottom.
        catBox.setLocation(
                horizontalBorder,
                (int) (category.getY() + category.getHeight() - (catBox.getPreferredSize().getHeight()
                        + 7)));
        catBox.setSize(catBox.getPreferredSize());

        fromNo.setLocation((int) (horizontalBorder + 5 + fromToBox.getPreferredSize().getWidth()), category
                .getY()
                + category.getHeight() + verticalBorder);
        fromNo.setSize(100, (int) fromNo.getPreferredSize().getHeight());

        toNo.setLocation(fromNo.getX() + fromNo.getWidth() + horizontalBorder, fromNo.getY());
        toNo.setSize(fromNo.getSize());

        // Centers fromToBox on the text field inside fromNo rather than on the titled item. For
        // example, with fromNo at y 100, height 40, an element height of 24 and a box height of
        // 16, the box goes to 100 + 40 - 24 + (24 - 16) / 2 = 120.
        fromToBox.setLocation(
                horizontalBorder,
                (int) (fromNo.getY() + fromNo.getHeight() - fromNo.getElement().getHeight() + (fromNo
                        .getElement()
                        .getHeight() - fromToBox.getPreferredSize().getHeight()) / 2));
        fromToBox.setSize(fromToBox.getPreferredSize());

        productSearch.setLocation(horizontalBorder, fromNo.getY() + fromNo.getHeight() + verticalBorder);
        productSearch.setSize(150, (int) productSearch.getPreferredSize().getHeight());

        productCatalogSearch.setLocation(productSearch.getX() + productSearch.getWidth() + horizontalBorder,
                productSearch.getY());
        productCatalogSearch.setSize(150, (int) productCatalogSearch.getPreferredSize().getHeight());

        searchValidityDate.setLocation(productCatalogSearch.getX() + productCatalogSearch.getWidth()
                + horizontalBorder, productCatalogSearch.getY());
        searchValidityDate.setSize(searchValidityDate.getPreferredSize());

        // checkEveryDay's top is the period's bottom minus twice its preferred height. useTender
        // goes directly below it, so with equal heights the two checkboxes stack against the
        // period's bottom edge.
        checkEveryDay.setLocation(searchValidityDate.getX() + searchValidityDate.getWidth() + inner_horizontalBorder,
                (int) (searchValidityDate.getY() + searchValidityDate.getHeight() - 2 * checkEveryDay
                        .getPreferredSize().getHeight()));
        checkEveryDay.setSize(checkEveryDay.getPreferredSize());

        useTender.setLocation(searchValidityDate.getX() + searchValidityDate.getWidth() + inner_horizontalBorder,
                checkEveryDay.getY() + checkEveryDay.getHeight());
        useTender.setSize(useTender.getPreferredSize());

        // Add all is right-aligned to the parent width. Its top matches the top of the product
        // search's input element, not the top of the titled item.
        addAll.setLocation((int) (parent.getWidth() - (horizontalBorder + addAll.getPreferredSize().getWidth())),
                (int) (productSearch.getY() + productSearch.getHeight() - productSearch
                        .getElement().getPreferredSize().getHeight()));
        addAll.setSize(addAll.getPreferredSize());

        // Add and clear are placed leftwards from add all, each one border apart. They are
        // positioned from add all's x, so add all must be laid out first.
        add.setLocation((int) (addAll.getX() - (horizontalBorder + add.getPreferredSize().getWidth())), addAll.getY());
        add.setSize(add.getPreferredSize());

        clear.setLocation((int) (add.getX() - (clear.getPreferredSize().getWidth() + horizontalBorder)), add.getY());
        clear.setSize(clear.getPreferredSize());

        // The table spans the full width from one border below the product band to the bottom.
        // With a short parent this height can come out zero or negative.
        table.setLocation(0, productSearch.getY() + productSearch.getHeight() + verticalBorder);
        table.setSize(parent.getWidth(), parent.getHeight() - table.getY());
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // Asks for 400 pixels of height; the width of 0 leaves the width to the parent.
        return new Dimension(0, 400);
    }

    @SuppressWarnings("rawtypes")
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long serialVersionUID = 1L;

        private TextLabel no;

        private TextLabel name;

        private TextLabel oldPrice;

        private TextLabel minPrice;

        private TextLabel maxPrice;

        private TextLabel averagePrice;

        private TextLabel weightedAveragePrice;

        private TextLabel numberOfAcceptations;

        private TextLabel totalCosts;

        private TextLabel totalQuantity;

        private InputComboBox newPrice;

        private TextLabel perNewPrice;

        private TextLabel difference;

        private DeleteButton delete;

        @SuppressWarnings("unchecked")
        public TableRowImpl(Table2RowModel rowModel) {
            super(rowModel);

            // Number and name are bound to nested children of the entry's article, not to the
            // entry itself.
            no = new TextLabel(rowModel.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.article,
                    BasicArticleLight_.number),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            name = new TextLabel(rowModel.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.article,
                    BasicArticleLight_.name),
                    ConverterRegistry.getConverter(StringConverter.class));
            // These labels receive the whole entry node, so each converter class decides which
            // value of the entry to show.
            oldPrice = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticlePriceCalculationEntryConverter.class));
            minPrice = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleMinPriceCalculatorConverter.class));
            maxPrice = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleMaxPriceCalculatorConverter.class));
            averagePrice = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleAveragePriceCalculatorConverter.class));
            weightedAveragePrice = new TextLabel(rowModel.getNode(), ConverterRegistry
                    .getConverter(ArticleWeightedPriceCalculatorConverter.class));
            totalCosts = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleTotalPriceCalculatorConverter.class));
            totalQuantity = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleTotalQuantityCalculatorConverter.class));
            numberOfAcceptations = new TextLabel(rowModel.getNode(),
                    ConverterRegistry.getConverter(ArticleAccCountCalculatorConverter.class));

            // The input box edits the price and currency children of the entry's new price, in the
            // combined price-and-unit double mode.
            newPrice = new InputComboBox(rowModel.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPrice,
                    PriceComplete_.price), rowModel.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPrice, PriceComplete_.currency),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            perNewPrice = new TextLabel(rowModel.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPriceUnit),
                    ConverterRegistry.getConverter(PerUnitViewConverter.class));
            // These two listeners are the reason valueChanged runs. kill removes exactly these
            // two, so any listener added here must also be removed there.
            rowModel.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.newPrice,
                    PriceComplete_.price).addNodeListener(this);
            rowModel.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.newPrice,
                    PriceComplete_.currency).addNodeListener(this);
            // The label starts as "-" and keeps that text when the entry has no article, because
            // calculatePriceDifference returns early in that case.
            difference = new TextLabel("-");
            calculatePriceDifference();
            delete = new DeleteButton();
            delete.addButtonListener(this);

            setLayout(new Layout());
            add(no);
            add(name);
            add(oldPrice);
            add(minPrice);
            add(maxPrice);
            add(averagePrice);
            add(weightedAveragePrice);
            add(totalCosts);
            add(totalQuantity);
            add(numberOfAcceptations);
            add(newPrice);
            add(perNewPrice);
            add(difference);
            add(delete);
        }

        /**
         * Shows the difference between the new price, converted to the article's price unit, and the old price.
         */
        private void calculatePriceDifference() {
            BasicArticleLight articleLight = (BasicArticleLight) model.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.article).getValue();
            if (articleLight == null) {
                return;
            }
            // The amount is unboxed from the node directly, so a null new price amount cannot get
            // past this line.
            double newPriceAmount = (Double) model.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPrice, PriceComplete_.price).getValue();
            UnitComplete priceUnit = (UnitComplete) model.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPriceUnit).getValue();
            CurrencyComplete currency = (CurrencyComplete) model.getNode().getChildNamed(
                    ArticlePriceCalculationEntryComplete_.newPrice, PriceComplete_.currency).getValue();
            boolean useTender = Boolean.TRUE.equals(ArticlesDetailsPanel.this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceCalculationComplete_.tenderPrice)
                    .getValue());
            CustomerReference customer = (CustomerReference) ArticlesDetailsPanel.this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceCalculationComplete_.tenderCustomer).getValue();
            ArticlePriceCalculationEntryComplete entry = (ArticlePriceCalculationEntryComplete) model.getNode()
                    .getValue();
            double oldPrice = entry.getOldPrice().getPrice();
            UnitComplete storeUnit = articleLight.getPriceUnit();
            CurrencyComplete oldCurrency = entry.getOldPrice().getCurrency();
            Date date = (Date) ArticlesDetailsPanel.this.editor.getModel().getNode().getChildNamed(
                    ArticlePriceCalculationComplete_.date).getValue();
            // Converts the new amount from the new price unit into the article's price unit, as of
            // the calculation's date. Both sides of the subtraction are then per the same unit.
            double convertedAmount = UnitConversionToolkit.convertUnit(priceUnit, storeUnit, newPriceAmount, null,
                    new Timestamp(date.getTime()));

            // For example, an old price of 10.00 and a converted new price of 12.50 give 2.50. A
            // converted new price of 9.00 gives -1.00.
            double diff = convertedAmount - oldPrice;
            // The difference is labeled with the old price's currency; the new price's currency is
            // not used in it.
            PriceComplete newPrice = new PriceComplete(oldCurrency, diff);
            difference.setText(ConverterRegistry.getConverter(PriceConverter1.class).convert(
                    newPrice,
                    null));

            // A positive difference, meaning a price rise, is shown in the look-and-feel error
            // color. Zero or a decrease is shown in the ok color.
            if (newPrice.getPrice() > 0) {
                difference.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_error_string_color")));
            } else {
                difference.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_ok_string_color")));
            }

        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the new price input and the delete button take focus in a row; the labels are
            // skipped.
            List<Component> focusList = newPrice.getFocusComponents();
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object getObject4Column(int column) {

            // Returns raw node values for columns 0, 1, 2 and 4 (number, name, old price amount
            // and max price amount). Every other column returns null.
            switch (column) {

                case 0: {
                    return model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.article,
                            BasicArticleLight_.number).getValue();
                }
                case 1: {
                    return model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.article,
                            BasicArticleLight_.name).getValue();
                }
                case 2: {
                    return model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.oldPrice,
                            PriceComplete_.price).getValue();
                }
                case 4: {
                    return model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.maxPrice,
                            PriceComplete_.price).getValue();
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            // Every widget in the row requires both the row being enabled and write permission on
            // the articles list. Without that permission the whole row is disabled, including
            // delete.
            boolean canEditArticles = ArticlesDetailsPanel.this.provider
                    .isWritable(ArticlePriceCalculationComplete_.articles);
            no.setEnabled(isEnabled && canEditArticles);
            name.setEnabled(isEnabled && canEditArticles);
            oldPrice.setEnabled(isEnabled && canEditArticles);
            minPrice.setEnabled(isEnabled && canEditArticles);
            maxPrice.setEnabled(isEnabled && canEditArticles);
            weightedAveragePrice.setEnabled(isEnabled && canEditArticles);
            averagePrice.setEnabled(isEnabled && canEditArticles);
            newPrice.setEnabled(isEnabled && canEditArticles);
            perNewPrice.setEnabled(isEnabled && canEditArticles);
            totalCosts.setEnabled(isEnabled && canEditArticles);
            totalQuantity.setEnabled(isEnabled && canEditArticles);
            numberOfAcceptations.setEnabled(isEnabled && canEditArticles);
            difference.setEnabled(isEnabled && canEditArticles);
            delete.setEnabled(isEnabled && canEditArticles);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            // The listeners are removed before anything else is killed, so later changes to the
            // new price no longer call calculatePriceDifference on killed or nulled labels.
            model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.newPrice,
                    PriceComplete_.price).removeNodeListener(this);
            model.getNode().getChildNamed(ArticlePriceCalculationEntryComplete_.newPrice,
                    PriceComplete_.currency).removeNodeListener(this);
            // The guard above matters because the fields are nulled below; a second kill would
            // otherwise fail on them.
            super.kill();
            no.kill();
            no = null;
            name.kill();
            name = null;
            oldPrice.kill();
            oldPrice = null;
            newPrice.kill();
            newPrice = null;
            minPrice.kill();
            minPrice = null;
            maxPrice.kill();
            maxPrice = null;
            weightedAveragePrice.kill();
            weightedAveragePrice = null;
            numberOfAcceptations.kill();
            numberOfAcceptations = null;
            totalCosts.kill();
            totalCosts = null;
            totalQuantity.kill();
            totalQuantity = null;
            averagePrice.kill();
            averagePrice = null;
            perNewPrice.kill();
            perNewPrice = null;
            difference.kill();
            difference = null;
            delete.kill();
            delete = null;
        }

        /**
         * Places each widget in its column using the parent model's column widths by the same
         * indices as getColumns. curX accumulates the widths of the columns already placed.
         */
        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Every row asks for the default row height; the width of 0 leaves the width to
                // the table.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // For example, with widths 40 and 200 and a cell padding of 4, the number label
                // goes to x 4 with width 32, and the name label to x 44 with width 192. Every
                // label is centered vertically on its preferred height.
                int w = model.getParentModel().getColumnWidth(0);
                int curX = 0;
                no.setLocation(getCellPadding(),
                        (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2));
                no.setSize(w - 2 * getCellPadding(), (int) no.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(1);
                name.setLocation(curX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize()
                        .getHeight()) / 2));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(2);
                oldPrice.setLocation(curX + getCellPadding(), (int) ((parent.getHeight() - oldPrice.getPreferredSize()
                        .getHeight()) / 2));
                oldPrice.setSize(w - 2 * getCellPadding(), (int) oldPrice.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(3);
                minPrice.setLocation(curX + getCellPadding(), (int) ((parent.getHeight() - minPrice.getPreferredSize()
                        .getHeight()) / 2));
                minPrice.setSize(w - 2 * getCellPadding(), (int) minPrice.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(4);
                maxPrice.setLocation(curX + getCellPadding(), (int) ((parent.getHeight() - maxPrice.getPreferredSize()
                        .getHeight()) / 2));
                maxPrice.setSize(w - 2 * getCellPadding(), (int) maxPrice.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(5);
                averagePrice.setLocation(curX + getCellPadding(),
                        (int) ((parent.getHeight() - averagePrice.getPreferredSize().getHeight()) / 2));
                averagePrice.setSize(w - 2 * getCellPadding(), (int) averagePrice.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(6);
                weightedAveragePrice.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - weightedAveragePrice
                                .getPreferredSize().getHeight()) / 2));
                weightedAveragePrice.setSize(w - 2 * getCellPadding(), (int) weightedAveragePrice
                        .getPreferredSize()
                        .getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(7);
                totalCosts.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - totalCosts.getPreferredSize().getHeight()) / 2));
                totalCosts.setSize(w - 2 * getCellPadding(), (int) totalCosts.getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(8);
                totalQuantity.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - totalQuantity.getPreferredSize()
                                .getHeight()) / 2));
                totalQuantity.setSize(w - 2 * getCellPadding(), (int) totalQuantity.getPreferredSize()
                        .getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(9);
                numberOfAcceptations.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - numberOfAcceptations
                                .getPreferredSize()
                                .getHeight()) / 2));
                numberOfAcceptations.setSize(w - 2 * getCellPadding(), (int) numberOfAcceptations
                        .getPreferredSize().getHeight());
                curX += w;
                w = model.getParentModel().getColumnWidth(10);
                newPrice.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - newPrice.getPreferredSize()
                                .getHeight()) / 2));
                // The new price column is shared between two widgets. The input gets the column
                // width minus two paddings, one inner padding and the per-unit label's width. For
                // example, 160 - (8 + 2 + 30) = 120 for padding 4, inner padding 2 and a label 30
                // wide.
                newPrice.setSize((int) (w - (getCellPadding() * 2 + getInnerCellPadding() + perNewPrice
                        .getPreferredSize()
                        .getWidth())), (int) newPrice.getPreferredSize().getHeight());
                perNewPrice.setLocation(newPrice.getX() + newPrice.getWidth() + getInnerCellPadding(),
                        (int) ((parent.getHeight() - perNewPrice.getPreferredSize().getHeight()) / 2));
                perNewPrice.setSize(perNewPrice.getPreferredSize());
                curX += w;
                w = model.getParentModel().getColumnWidth(11);
                difference.setLocation(curX + getCellPadding(), (int) ((parent.getHeight()
                        - difference.getPreferredSize()
                                .getHeight()) / 2));
                difference.setSize(w - 2 * getCellPadding(), (int) difference.getPreferredSize()
                        .getHeight());

                curX += w;
                w = model.getParentModel().getColumnWidth(12);
                // Tells the row panel where the controls column starts, before the delete button
                // is placed in it.
                setControlsX(curX);
                delete.setLocation(curX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
                delete.setSize(delete.getPreferredSize());
            }
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Removes this entry's node from its parent list, which is the calculation's
                // articles node.
                model.getNode().getParent().removeChild(model.getNode(), 0);
            }
        }

        @Override
        public void valueChanged(Node<?> node) {
            // Runs when either the new price amount or its currency changes, since only those two
            // nodes have this listener.
            calculatePriceDifference();
        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }
    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        ensureAddStates();
    }
}
