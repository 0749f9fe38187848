/*
 * Shows and edits the entry rows of an article price contract, one row per article, tax zone and
 * price step, and lets the user add one searched article, add every in-use article of the
 * contract's supplier, or write contract prices back onto the articles. setNode binds the table to
 * the contract's articles child, listens to its exported flag and seeds the search field with the
 * supplier. Adding always goes through ensureArticleAdd, which picks supplier conditions per tax
 * zone and hands each one to processCondition, where its sorted price steps become contract
 * entries. Server work runs in ThreadSafeExecutable jobs, and loadingState, set before each job,
 * tells remoteObjectLoaded how to finish. Provider rights, together with the contract's accepted
 * state and exported flag, decide which controls are enabled.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details;

import ch.selsalia.pegasus.client.converter.ArticlePriceScaleConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils.ArticleEntryConverter;
import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils.ScaleEditPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticlePriceContractToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticlePriceContractAccess;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Table panel over the contract's entry list; it hears search selections through newValueSelected,
 * changes of the contract's exported node through valueChanged, and the update-prices decision
 * popup through popUpClosed.
 */
public class ArticleDetailsPanel extends TableDetailsPanel<ArticlePriceContractLight> implements SearchTextField2Listener,
NodeListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<SearchTextField2> articleSearch;

    private TitledItem<CheckBox> contracted;

    private TextButton add;

    private TextButton addAll;

    private TextButton updateArticles;

    /**
     * Price and scale edit rights are read once in the constructor and checked by every row's
     * setEnabled to enable its edit buttons.
     */
    private boolean isPriceEditAllowed = true;

    private boolean isScaleEditAllowed = true;

    /**
     * Starts from the provider's delete right and is recomputed in setNode to also be false for
     * accepted contracts. Each row reads it only when it is built, so rows that already exist keep
     * the value they were built with.
     */
    private boolean isDeletable = true;

    private ActionDetailsPanel actionPanel;

    /**
     * Set from the contract's supplier in setNode and used as the supplier filter for Add all and
     * for every supplier condition lookup in ensureArticleAdd.
     */
    private SupplierLight currentSupplier;

    /**
     * Tag written just before a background job starts and read by remoteObjectLoaded to pick how
     * to finish. The initial 0 and TYPE_LOAD_ARTICLE both reach its final branch.
     */
    private int loadingState = 0;

    /**
     * Tags for loadingState; only the fact that the three values differ matters.
     */
    private static final int TYPE_LOAD_ARTICLE = 3;

    private static final int TYPE_ARTICLE_LIST = 5;

    private static final int TYPE_UPDATE_ARTICLE = 19;

    /**
     * Mirrors the contract's exported child, with null read as false. setNode sets it and
     * valueChanged keeps it current; it hides the row edit buttons and blocks search and Add all.
     */
    private boolean isExported;

    /**
     * Rights for the header buttons, read once in the constructor and combined in setEnabled with
     * the exported and accepted state.
     */
    private boolean isUpdateAllowed = true;

    private boolean isAddAllowed = true;

    private boolean isAddAllAllowed = true;

    /**
     * The rights are read before any control exists, so setEnabled and the rows built later
     * already see them.
     */
    public ArticleDetailsPanel(final RowEditor<ArticlePriceContractLight> editor, final RDProvider provider,
            final ActionDetailsPanel aP) {
        super(editor, provider, true, true, false, false);
        this.actionPanel = aP;
        setTitleText(Words.Articles);

        this.isPriceEditAllowed = provider.isWritable(ArticlePriceContractAccess.E_PRICE);
        this.isScaleEditAllowed = provider.isWritable(ArticlePriceContractAccess.E_SCALE);
        this.isDeletable = provider.isDeletable(ArticlePriceContractComplete_.articles);
        this.isUpdateAllowed = provider.isWritable(ArticlePriceContractAccess.UPDATE);
        this.isAddAllowed = provider.isAddable(ArticlePriceContractComplete_.articles);
        this.isAddAllAllowed = provider.isWritable(ArticlePriceContractAccess.ADD_ALL);

        // The search field starts on an empty proxy node; the supplier and contracted filter are
        // supplied later in setNode.
        this.articleSearch = new TitledItem<SearchTextField2>(SearchTextField2Factory.getBasicArticleSearchField(false,
                new DTOProxyNode((Object) null)), Words.Search, TitledItem.TitledItemOrientation.NORTH);
        this.articleSearch.getElement().addSearchTextFieldListener(this);
        this.contracted = new TitledItem<CheckBox>(new CheckBox(), Words.Contracted, TitledItem.TitledItemOrientation.EAST);
        this.add = new TextButton(Words.Add);
        this.addAll = new TextButton(Words.AddAll);
        this.updateArticles = new TextButton(Words.UpdateArticlePrices);
        this.add.addButtonListener(this);
        this.addAll.addButtonListener(this);
        this.updateArticles.addButtonListener(this);
        // Add starts disabled because nothing is selected yet; newValueSelected and setEnabled
        // enable it only once the search field reports a selected item.
        this.add.setEnabled(false);

        addToView(this.articleSearch);
        addToView(this.contracted);
        addToView(this.add);
        addToView(this.addAll);
        addToView(this.updateArticles);

    }

    /**
     * The column order must match TableRowImpl.Layout, which reads widths by index: 0 number, 1
     * article, 2 tax zone, 3 last update, 4 scale, 5 price, 6 bonded, 7 can be ordered, 8 row
     * controls. The min, preferred and max widths are set equal, so every column except the
     * expanding one has a fixed width.
     */
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
        columns.add(new TableColumnInfo(Words.TaxZone, null, null, null, "", 80, 80, 80));
        // Widths build on each other. For example, with a date chooser 90 wide and a small edit
        // button 20 wide, the date column is 100 and the scale column is 100 + 20 + 10 = 130,
        // which leaves room for the scale text plus its edit button.
        int tw = DateChooser.getPreferredWidth(this, false) + 10;
        columns.add(new TableColumnInfo(Words.ArticleUpdated, null, null, null, "", tw, tw, tw));
        tw = tw + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 10;
        columns.add(new TableColumnInfo(Words.Scale, null, null, null, "", tw, tw, tw));
        // The price column is sized for a quantity text, a 30 pixel margin and the price edit
        // button.
        tw = QuantityRenderer.getPreferredSize(this) + 30 + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tw, tw, tw));
        // Both checkbox columns share this width: one checkbox plus cell padding on each side.
        tw = CheckBox.getPreferredWidth() + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.Bonded, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.CanBeOrdered, null, null, null, "", tw, tw, tw));
        // The last column holds the row controls, sized for three small delete-button widths with
        // padding between them.
        tw = 3 * this.table.getCellPadding() + 3 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
                + this.table.getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the article column has a non-zero expand weight, so it alone takes the extra width
        // beyond its base width of 40.
        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(1d);
        columns.get(2).setxExpand(0d);
        columns.get(3).setxExpand(0d);
        columns.get(4).setxExpand(0d);
        columns.get(5).setxExpand(0d);
        columns.get(6).setxExpand(0d);
        columns.get(7).setxExpand(0d);
        columns.get(8).setxExpand(0d);

        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        // Sorting on column 0 keeps rows in position number order.
        table.setScrollDownOnAdd(false);
        table.setRequestFocusOnAdd(true);
        table.setSortedColumn(0);
    }

    /**
     * After a manual add, the positionNumber values are rewritten starting at 1 so the numbering
     * stays continuous.
     */
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        this.editor.revalidate();
        this.table.writeNumber(ArticlePriceContractEntryComplete_.positionNumber, 1);
    }

    /**
     * Renumbers positions from 1 after a row is removed, so no gaps remain, and then relays out
     * the editor.
     */
    @Override
    public void childRemoved() {
        this.table.writeNumber(ArticlePriceContractEntryComplete_.positionNumber, 1);
        this.editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        Table2RowPanel p = new TableRowImpl(model);
        p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return p;
    }

    /**
     * A contract in the accepted state blocks search, contracted filter, Add, Add all and Update,
     * whatever rights the user has. An exported contract blocks only the adding controls, so
     * Update stays usable. Add also needs an item selected in the search field.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean isAccepted = this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.state)
                .getValue() == ArticlePriceContractStateE.ACCPTED;
        this.articleSearch.setEnabled(isEnabled && !this.isExported && this.isAddAllowed && !isAccepted);
        this.contracted.setEnabled(isEnabled && !this.isExported && this.isAddAllowed && !isAccepted);
        this.add.setEnabled(isEnabled && this.articleSearch.getElement().isItemSelected() && !this.isExported
                && this.isAddAllowed && !isAccepted);
        this.addAll.setEnabled(isEnabled && !this.isExported && this.isAddAllAllowed && !isAccepted);
        this.updateArticles.setEnabled(isEnabled && this.isUpdateAllowed && !isAccepted);
        if (isEnabled) {
            this.table.setLocked(!isAccepted);
        } else {
            this.table.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // The exported listener is registered only in setNode, so the child is checked before
        // removing the listener.
        if (this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.exported) != null) {
            this.editor.getModel().getNode().getChildNamed(ArticlePriceContractComplete_.exported).removeNodeListener(this);
        }
        this.articleSearch.kill();
        this.contracted.kill();
        this.add.kill();
        this.addAll.kill();
        this.updateArticles.kill();
        this.articleSearch = null;
        this.contracted = null;
        this.add = null;
        this.addAll = null;
        this.updateArticles = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.articleSearch);
        CheckedListAdder.addToList(focusList, this.contracted);
        CheckedListAdder.addToList(focusList, this.add);
        CheckedListAdder.addToList(focusList, this.addAll);
        CheckedListAdder.addToList(focusList, this.updateArticles);
        return focusList;
    }

    /**
     * Binds the panel to a contract node: it registers for exported changes, refreshes the delete
     * right and the table source, and passes the supplier filter to the search field.
     */
    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        node.getChildNamed(ArticlePriceContractComplete_.exported).addNodeListener(this);
        Object o = node.getChildNamed(ArticlePriceContractComplete_.exported).getValue();
        // A null value is turned into false first, because casting null to boolean would throw a
        // NullPointerException when unboxing.
        if (o == null) {
            o = false;
        }
        this.isExported = (boolean) o;
        this.isDeletable = this.provider.isDeletable(ArticlePriceContractComplete_.articles);
        // Rows built after this call get delete controls only if the right is granted and the
        // contract is not in the accepted state.
        this.isDeletable = this.isDeletable
                && node.getChildNamed(ArticlePriceContractComplete_.state).getValue() != ArticlePriceContractStateE.ACCPTED;
        // Each child of the articles node is one contract entry and becomes one TableRowImpl.
        this.table.getModel().setNode(node.getChildNamed(ArticlePriceContractComplete_.articles));
        // The search field takes a four-slot array: slot 0 is the supplier and slot 3 the
        // contracted flag, while slots 1 and 2 stay null. The checkbox state is read once, here.
        Object[] searchFields = new Object[4];
        searchFields[0] = node.getChildNamed(ArticlePriceContractComplete_.supplier).getValue();
        this.currentSupplier = (SupplierLight) searchFields[0];
        searchFields[3] = this.contracted.getElement().isChecked();
        this.articleSearch.getElement().setAdditionalSearchField(searchFields);
    }

    /**
     * The superclass handles its own buttons first; the three header buttons are then handled
     * here.
     */
    @Override
    public void buttonPressed(Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);
        if (source == this.add) {
            // The selected light article is loaded in full by BasicArticleLoader. Because
            // loadingState is TYPE_LOAD_ARTICLE, the result reaches remoteObjectLoaded's final
            // branch, which calls ensureArticleAdd with isSwing true.
            BasicArticleLight l = (BasicArticleLight) this.articleSearch.getElement().getNode()
                    .getValue(BasicArticleLight.class);
            this.editor.showCommittingAnimation(Words.AddArticle);
            // The editor is disabled and shows the committing animation until remoteObjectLoaded
            // or errorOccurred re-enables it.
            this.editor.setEnabled(false);
            this.loadingState = TYPE_LOAD_ARTICLE;
            BasicArticleLoader loader = new BasicArticleLoader(l, this,
                    this.articleSearch.getElement().getNode(), this);
        } else if (source == this.addAll) {
            this.editor.showCommittingAnimation(Words.AddAllArticles);
            this.editor.setEnabled(false);

            BasicArticleSearchConfiguration articleSearch = new BasicArticleSearchConfiguration();
            articleSearch.setSupplier(this.currentSupplier);
            // The contracted filter is set only when the box is checked; otherwise the
            // configuration keeps its default.
            if (this.contracted.getElement().isChecked()) {
                articleSearch.setContracted(this.contracted.getElement().isChecked());
            }
            articleSearch.setInUse(true);

            this.loadingState = TYPE_ARTICLE_LIST;
            // Row fade-in is switched off for the bulk add and switched back on in
            // remoteObjectLoaded under TYPE_ARTICLE_LIST.
            this.table.setFadebleAdd(false);
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    SearchResultIterator<BasicArticleLight> articleSearchResult = new SearchResultIterator<BasicArticleLight>(
                            articleSearch);
                    ViewNode rt = new ViewNode("");
                    rt.setValue(articleSearchResult, 0);
                    List<Exception> errors = new ArrayList<Exception>();

                    for (BasicArticleLight articleLight : articleSearchResult) {
                        if (articleLight != null) {
                            try {
                                BasicArticleComplete articleComplete = ServiceManagerRegistry
                                        .getService(SupplyServiceManager.class).getBasicArticle(articleLight).getValue();
                                Node articleNode = INodeCreator.getDefaultImpl().getNode4DTO(articleComplete, false,
                                        false);
                                // isSwing false makes processCondition do any article update as a
                                // blocking call inside this job, instead of starting yet another
                                // job.
                                ensureArticleAdd(articleNode, false);
                            } catch (ClientGetFromServerException e) {
                                errors.add(e);
                            }
                        }
                    }
                    // Renumbers positions once after all entries are added.
                    ArticleDetailsPanel.this.table
                    .writeNumber(ArticlePriceContractEntryComplete_.positionNumber, 1);

                    // All collected failures are thrown together as one exception collection,
                    // after the successful articles were already added.
                    if (!errors.isEmpty()) {
                        throw new ClientExceptionCollection("", errors);
                    }
                    return rt;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return ArticleDetailsPanel.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else if (source == this.updateArticles) {
            // Asks the user whether to write current sales prices into the articles. The panel
            // stays disabled until popUpClosed handles the answer.
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.ExportContract);
            InnerPopupFactory.showDesicionPopup(Words.Override, Words.WriteCurrentSalesPriceIntoArticle, this, this, 400,
                    150);
            setEnabled(false);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        this.articleSearch.getElement().requestFocusInWindowNow();
    }

    @Override
    public void switchState(Button.ButtonState newState) {
        // Do nothing
    }

    /**
     * Lays out one header row: the search field 250 wide on the left, then the contracted
     * checkbox, Add and Add all, then Update 50 pixels further right, with the table filling the
     * rest.
     */
    @Override
    public void layoutContainer(final Container parent) {
        layoutTitle(parent);
        this.articleSearch.setLocation(this.horizontalBorder, getTitleHeight());
        this.articleSearch.setSize(250,
                (int) this.articleSearch.getPreferredSize().getHeight());

        // The checkbox starts 7 pixels inside the usual gap and is bottom-aligned 3 pixels above
        // the search field's lower edge, so it lines up with the input box rather than with the
        // title above it.
        this.contracted.setLocation(
                this.articleSearch.getX() + this.articleSearch.getWidth() + this.inner_horizontalBorder
                - 7,
                (int) (this.articleSearch.getY() + this.articleSearch.getHeight()
                - (this.contracted.getElement().getPreferredSize().getHeight() + 3)));
        this.contracted.setSize(this.contracted.getPreferredSize());
        // Add is bottom-aligned 1 pixel above the search field's lower edge, and Add all and
        // Update share its y.
        this.add.setLocation(this.contracted.getX() + this.contracted.getWidth() + this.inner_horizontalBorder,
                (int) (this.articleSearch.getY() + this.articleSearch.getHeight()
                - (this.add.getPreferredSize().getHeight() + 1)));
        this.add.setSize(this.add.getPreferredSize());
        this.addAll.setLocation(this.add.getX() + this.add.getWidth() + this.inner_horizontalBorder, this.add.getY());
        this.addAll.setSize(this.addAll.getPreferredSize());
        this.updateArticles.setLocation(this.addAll.getX() + this.addAll.getWidth() + 50, this.addAll.getY());
        this.updateArticles.setSize(this.updateArticles.getPreferredSize());
        // The table starts one vertical border below the header and takes the full width and the
        // remaining height, less 1 pixel.
        this.table.setLocation(0, this.articleSearch.getY() + this.articleSearch.getHeight() + this.verticalBorder);
        this.table.setSize(parent.getWidth(), parent.getHeight() - (this.table.getY() + 1));
    }

    @Override
    public Dimension calculateContainerPreferredSize() {
        // Asks for a height of 500 pixels and no width.
        return new Dimension(0, 500);
    }

    /**
     * One table row for one contract entry: labels for number, article, tax zone, last update,
     * scale and price, an info button, a bonded checkbox, a read-only can-be-ordered box, and edit
     * buttons for scale and price.
     */
    private class TableRowImpl extends SortableTable2RowPanel implements ButtonListener, InnerPopUpListener2 {

        private static final long serialVersionUID = 1L;

        private TextLabel sequence;

        private TextLabel taxZone;

        private TextLabel article;

        private TextLabel lastUpdate;

        private TextLabel price;

        private TextLabel scale;

        private EditButton editScale;

        private EditButton editPrice;

        private ArticleProductInfoButton infoButton;

        private CheckBox bonded;

        private CheckBoxRO canBeOrdered;

        public TableRowImpl(final Table2RowModel m) {
            // The panel's isDeletable as it is at build time is passed twice to the superclass.
            super(m, ArticleDetailsPanel.this.isDeletable, ArticleDetailsPanel.this.isDeletable);
            // The row sorts by positionNumber, the same attribute that addButtonPressed and
            // childRemoved renumber.
            setSortAttributeName(ArticlePriceContractEntryComplete_.positionNumber);
            setStartEndOffset(1, 0);
            this.sequence = new TextLabel(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.positionNumber),
                    ConverterRegistry.getConverter(IntegerConverter.class));
            this.taxZone = new TextLabel(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.taxZone),
                    ConverterRegistry.getConverter(TaxZoneConverter.class));
            this.article = new TextLabel(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.article),
                    ConverterRegistry.getConverter(BasicArticleConverter.class));
            this.lastUpdate = new TextLabel(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.lastUpdate),
                    ConverterRegistry.getConverter(DateConverter.class));
            // Price and scale labels format the whole entry node rather than one child, which is
            // why popUpClosed refreshes their text explicitly after an edit.
            this.price = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ArticleEntryConverter.class));
            this.scale = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ArticlePriceScaleConverter.class));
            this.bonded = new CheckBox(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.bonded));
            this.canBeOrdered = new CheckBoxRO(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.canBeOrdered));
            // The info button gets a node holding today's date and all article contract types,
            // next to the entry's article.
            this.infoButton = new ArticleInfoButton(m.getNode().getChildNamed(ArticlePriceContractEntryComplete_.article),
                    INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false),
                    ArticleToolkit.getAllArticleContractTypes());
            this.editScale = new EditButton();
            this.editScale.addButtonListener(this);
            this.editPrice = new EditButton();
            this.editPrice.addButtonListener(this);
            // Edit buttons start hidden on an exported contract; validateControlsState changes
            // this later when the exported flag changes.
            this.editScale.setVisible(!ArticleDetailsPanel.this.isExported);
            this.editPrice.setVisible(!ArticleDetailsPanel.this.isExported);

            setLayout(new Layout());
            this.add(this.article);
            this.add(this.taxZone);
            this.add(this.sequence);
            this.add(this.lastUpdate);
            this.add(this.price);
            this.add(this.scale);
            this.add(this.infoButton);
            this.add(this.bonded);
            this.add(this.canBeOrdered);
            this.add(this.editScale);
            this.add(this.editPrice);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();

            this.article.kill();
            this.sequence.kill();
            this.lastUpdate.kill();
            this.price.kill();
            this.editScale.kill();
            this.editPrice.kill();
            this.scale.kill();
            this.infoButton.kill();
            this.bonded.kill();
            this.canBeOrdered.kill();
            this.taxZone.kill();

            this.article = null;
            this.sequence = null;
            this.lastUpdate = null;
            this.price = null;
            this.scale = null;
            this.editScale = null;
            this.editPrice = null;
            this.infoButton = null;
            this.bonded = null;
            this.canBeOrdered = null;
            this.taxZone = null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only visible edit buttons join the focus order, so exported rows contribute no focus
            // components.
            List<Component> focusList = new ArrayList<Component>();
            if (this.editScale.isVisible()) {
                CheckedListAdder.addToList(focusList, this.editScale);
            }
            if (this.editPrice.isVisible()) {
                CheckedListAdder.addToList(focusList, this.editPrice);
            }
            return focusList;
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            // An accepted contract disables the row, its labels and both edit buttons. The edit
            // buttons also need the matching price or scale right. The info button and both
            // checkboxes follow isEnabled alone.
            boolean isAccepted = ArticleDetailsPanel.this.editor.getModel().getNode()
                    .getChildNamed(ArticlePriceContractComplete_.state)
                    .getValue() == ArticlePriceContractStateE.ACCPTED;
            super.setEnabled(isEnabled && !isAccepted);
            this.article.setEnabled(isEnabled && !isAccepted);
            this.taxZone.setEnabled(isEnabled && !isAccepted);
            this.sequence.setEnabled(isEnabled && !isAccepted);
            this.lastUpdate.setEnabled(isEnabled && !isAccepted);
            this.price.setEnabled(isEnabled && !isAccepted);
            this.scale.setEnabled(isEnabled && !isAccepted);
            this.editScale.setEnabled(isEnabled && ArticleDetailsPanel.this.isScaleEditAllowed && !isAccepted);
            this.editPrice.setEnabled(isEnabled && ArticleDetailsPanel.this.isPriceEditAllowed && !isAccepted);
            this.infoButton.setEnabled(isEnabled);
            this.bonded.setEnabled(isEnabled);
            this.canBeOrdered.setEnabled(isEnabled);
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Rows take their height from the table's default row height; the width comes from
                // the columns.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Each cell starts at the running x plus cell padding and adds its column width to
                // it. Every control is centred vertically as (row height minus preferred height) /
                // 2; for example, a 16 high label in a 24 high row sits at y 4.
                int currentX = 0;
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                TableRowImpl.this.sequence.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.sequence.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.sequence.setSize(TableRowImpl.this.sequence.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                TableRowImpl.this.article.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize().getHeight()) / 2));
                // The article label gets the column width minus padding on both sides, a 5 pixel
                // gap and the info button. For example, a 300 wide column with padding 4 and a 20
                // wide button leaves 300 - (8 + 5 + 20) = 267 pixels, and the button follows the
                // gap.
                TableRowImpl.this.article.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding() + 5
                        + TableRowImpl.this.infoButton.getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.article.getPreferredSize().getHeight());
                TableRowImpl.this.infoButton.setLocation(TableRowImpl.this.article.getX()
                        + TableRowImpl.this.article.getWidth() + 5,
                        (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.taxZone.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.taxZone.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.taxZone.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.taxZone.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                TableRowImpl.this.lastUpdate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.lastUpdate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.lastUpdate.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
                        (int) TableRowImpl.this.lastUpdate.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                TableRowImpl.this.scale.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.scale.getPreferredSize().getHeight()) / 2));
                // The scale and price labels each give up the space for their edit button and one
                // inner padding, and the button is placed just after the label.
                TableRowImpl.this.scale.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding()
                                + TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.editScale.getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.scale.getPreferredSize().getHeight());
                TableRowImpl.this.editScale.setLocation(TableRowImpl.this.scale.getX()
                        + TableRowImpl.this.scale.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.editScale.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.editScale.setSize(TableRowImpl.this.editScale.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
                TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.price.setSize(
                        (int) (w - (2 * TableRowImpl.this.getCellPadding()
                                + TableRowImpl.this.getInnerCellPadding()
                                + TableRowImpl.this.editPrice.getPreferredSize().getWidth())),
                        (int) TableRowImpl.this.price.getPreferredSize().getHeight());
                TableRowImpl.this.editPrice.setLocation(TableRowImpl.this.price.getX()
                        + TableRowImpl.this.price.getWidth() + TableRowImpl.this.getInnerCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.editPrice.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.editPrice.setSize(TableRowImpl.this.editPrice.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
                TableRowImpl.this.bonded.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.bonded.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.bonded.setSize(TableRowImpl.this.bonded.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
                TableRowImpl.this.canBeOrdered.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.canBeOrdered.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.canBeOrdered.setSize(TableRowImpl.this.canBeOrdered.getPreferredSize());
                currentX += w;

                w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
                // The controls and sort buttons start at the left edge of the last column; that
                // column's width is read but not used for placement.
                TableRowImpl.this.setControlsX(currentX);

                TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());
            }
        }

        @Override
        public void buttonPressed(Button source, final int x, final int y) {
            // The scale popup edits the entry's min scale, max scale and scale unit nodes. Cancel
            // is hidden, so the popup always ends through popUpClosed, which commits.
            if (source == this.editScale) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.EditScale);
                popUp.hideCancelButton();
                popUp.setView(
                        new ScaleEditPopup(this.model.getNode().getChildNamed(ArticlePriceContractEntryComplete_.minScale),
                                this.model.getNode().getChildNamed(ArticlePriceContractEntryComplete_.maxScale),
                                this.model.getNode().getChildNamed(ArticlePriceContractEntryComplete_.scaleUnit)));
                popUp.showPopUp(x, y, -1, -1, this, source);
            } else if (source == this.editPrice) {
                // The price popup edits the price child of the entry node behind the price label
                // and reports back to this row's popUpClosed.
                InnerPopupFactory.showPriceEditPopup(
                        this.price.getNode().getChildNamed(ArticlePriceContractEntryComplete_.price), x, y, source, this);
            } else {
                super.buttonPressed(source, x, y);
            }
        }

        @Override
        public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
            // After either popup the entry is committed and the two labels that format the whole
            // entry are refreshed.
            this.model.getNode().commitThis();
            this.scale.updateString();
            this.price.updateString();

        }

        /**
         * Called by validateRows when the contract's exported flag changes; this only switches
         * visibility, while enabling stays with setEnabled.
         */
        public void validateControlsState(final boolean isExported) {
            this.editPrice.setVisible(!isExported);
            this.editScale.setVisible(!isExported);
        }

    }

    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
        // Add follows the selection state and takes focus, so pressing Enter right after picking
        // an article adds it.
        this.add.setEnabled(this.articleSearch.getElement().isItemSelected());
        this.add.requestFocusInWindowNow();
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // Besides the superclass handling, this ends the committing animation and re-enables the
        // editor that the Add, Add all and Update paths had disabled.
        super.errorOccurred(exception);
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

    /**
     * Turns one full article into contract entries. The contract's start date is the date used to
     * look up supplier conditions. When the contract uses a single tax zone, only that zone's
     * condition is processed. Otherwise one condition is processed per known tax zone, plus one
     * with no zone, so entries may exist per zone and without a zone.
     */
    private void ensureArticleAdd(final Node node, final boolean isSwing) {
        final BasicArticleComplete articleComplete = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);

        Date date = (Date) this.editor.getModel().getNode().getChildNamed(
                ArticlePriceContractComplete_.contractPeriod,
                PeriodComplete_.startDate).getValue();
        Boolean useTaxZone = (Boolean) this.editor.getModel().getNode().getChildNamed(
                ArticlePriceContractComplete_.useTaxZone)
                .getValue();
        TaxZoneComplete taxZone = (TaxZoneComplete) this.editor.getModel().getNode().getChildNamed(
                ArticlePriceContractComplete_.taxZone)
                .getValue();
        if (Boolean.TRUE.equals(useTaxZone)) {
            SupplierConditionComplete supplierCondition = ArticleToolkit.getSupplierConditionForContract(articleComplete,
                    this.currentSupplier, useTaxZone, taxZone, new Timestamp(date.getTime()));
            processCondition(supplierCondition, node, isSwing, articleComplete, taxZone);
        } else {
            // The zone list comes from the affix list of TaxZoneComplete; each zone is looked up
            // with the zone flag forced to true.
            List<TaxZoneComplete> allTaxes = NodeToolkit.getAffixList(TaxZoneComplete.class).getValue();

            for (TaxZoneComplete tax : allTaxes) {
                SupplierConditionComplete supplierCondition = ArticleToolkit.getSupplierConditionForContract(articleComplete,
                        this.currentSupplier, true, tax, new Timestamp(date.getTime()));
                processCondition(supplierCondition, node, isSwing, articleComplete, tax);
            }
            // A final lookup with a null zone adds the entries that carry no tax zone.
            SupplierConditionComplete supplierCondition = ArticleToolkit.getSupplierConditionForContract(articleComplete,
                    this.currentSupplier, true, null, new Timestamp(date.getTime()));
            processCondition(supplierCondition, node, isSwing, articleComplete, null);
        }

    }

    private void processCondition(final SupplierConditionComplete supplierCondition, final Node node,
            final boolean isSwing, final BasicArticleComplete articleComplete, final TaxZoneComplete taxZone) {
        // Finds no condition for this article, supplier and zone, so nothing is added for it.
        if (supplierCondition == null) {
            // Condition not valid - just skip it
            return;
        }
        // Without a step price calculation, an empty one is attached so that the empty-steps case
        // below handles it.
        if (supplierCondition.getStepPrice() == null) {
            supplierCondition.setStepPrice(new StepPriceCalculationComplete());
        }
        // A condition with no steps gets one placeholder step with sequence 0, upper limit 0 in
        // the article's price unit and price 0, in the currency of the net price from
        // ArticlePriceCalculationToolkit. The article is then sent to updateBasicArticle.
        if (supplierCondition.getStepPrice().getSteps().size() == 0) {
            // no price calculation available - set all to 0 and write on the condition
            StepPriceFunctionComplete stepPriceFunction = new StepPriceFunctionComplete();
            stepPriceFunction.setSequenceNumber(0);
            stepPriceFunction
            .setUpperLimit(new QuantityComplete(Double.valueOf(0), articleComplete.getPriceUnit()));
            PriceComplete brutto = ArticlePriceCalculationToolkit.getNettoPrice(articleComplete,
                    new Timestamp(System.currentTimeMillis()), null,
                    false);
            stepPriceFunction.setPrice(new PriceComplete(brutto.getCurrency(), Double.valueOf(0)));
            supplierCondition.getStepPrice().getSteps().add(stepPriceFunction);

            this.editor.showCommittingAnimation(Words.UpdateArticles);
            // When isSwing is true the update runs as a job whose invoker is this panel, so its
            // node goes to remoteObjectLoaded under the current loadingState. After Add that is
            // TYPE_LOAD_ARTICLE, which calls ensureArticleAdd again with the saved article.
            if (isSwing) {
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                    @Override
                    public Node<?> loadData() throws Exception {
                        BasicArticleComplete articleCompleteLoaded = ServiceManagerRegistry
                                .getService(SupplyServiceManager.class)
                                .updateBasicArticle(articleComplete).getValue();
                        Node dataNode = INodeCreator.getDefaultImpl().getNode4DTO(articleCompleteLoaded, false, false);
                        dataNode.removeExistingValues();
                        dataNode.setValue(articleCompleteLoaded, 0);
                        return dataNode;
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return ArticleDetailsPanel.this;
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            } else {
                // Already on a worker path: the update is blocking, the node takes the saved
                // article, and ensureArticleAdd runs again for every zone. Entries already present
                // are skipped by the duplicate check below, so repeating the zones does no harm. A
                // server failure is shown as an error dialog.
                try {
                    BasicArticleComplete articleLoaded = ServiceManagerRegistry
                            .getService(SupplyServiceManager.class)
                            .updateBasicArticle(articleComplete).getValue();
                    node.removeExistingValues();
                    node.setValue(articleLoaded, System.currentTimeMillis());
                    ensureArticleAdd(node, false);
                } catch (ClientServerCallException e) {
                    InnerPopupFactory.showErrorDialog(e, this);
                }
            }
        } else {
            // New position numbers continue after the current row count; for example, with 4 rows,
            // two new steps get positions 5 and 6.
            int i = this.table.getModel().getNode().getChildCount();
            // Steps are sorted by sequence number so that each step's lower bound is the upper
            // limit of the step before it.
            Collections.sort(supplierCondition.getStepPrice().getSteps(),
                    (o1, o2) -> o1.getSequenceNumber()
                    .compareTo(o2.getSequenceNumber()));
            // The running lower bound of the scale. After each step it becomes that step's upper
            // limit, either from a matching row or from the new entry, so upper limits 10, 50 and
            // 100 give ranges 0 to 10, 10 to 50 and 50 to 100.
            int lastStep = 0;
            for (StepPriceFunctionComplete s : supplierCondition.getStepPrice().getSteps()) {
                boolean alreadyAdded = false;
                Integer max = 0;
                // Scans the existing rows for the same article and the same tax zone, where null
                // matches only null. Such a row counts as this step only if its min equals the
                // lower bound and its max and scale unit equal the step's upper limit.
                Iterator<Node> it2 = this.table.getModel().getNode().getFailSafeChildIterator();
                while (it2.hasNext() && !alreadyAdded) {
                    Node on = it2.next();
                    BasicArticleReference art = (BasicArticleReference) on
                            .getChildNamed(ArticlePriceContractEntryComplete_.article)
                            .getValue();
                    TaxZoneComplete tax = (TaxZoneComplete) on
                            .getChildNamed(ArticlePriceContractEntryComplete_.taxZone)
                            .getValue();
                    boolean found = false;
                    if (art.equals(articleComplete)) {
                        if (tax == null) {
                            if (taxZone == null) {
                                found = true;
                            }
                        } else {
                            if (tax.equals(taxZone)) {
                                found = true;
                            }
                        }
                    }
                    if (found) {
                        Integer min = (Integer) on.getChildNamed(ArticlePriceContractEntryComplete_.minScale)
                                .getValue();
                        max = (Integer) on.getChildNamed(ArticlePriceContractEntryComplete_.maxScale).getValue();
                        UnitComplete su = (UnitComplete) on
                                .getChildNamed(ArticlePriceContractEntryComplete_.scaleUnit)
                                .getValue();
                        if (min == lastStep && max == s.getUpperLimit().getQuantity().intValue()
                                && su.equals(s.getUpperLimit().getUnit())) {
                            alreadyAdded = true;
                        }
                    }
                }
                if (!alreadyAdded) {
                    // A new entry gets a fresh client id, the step's range, unit and price, the
                    // article's price unit and the current zone, and starts as orderable.
                    ArticlePriceContractEntryComplete entry = new ArticlePriceContractEntryComplete();
                    entry.setClientOId(ADTO.getNextId());
                    entry.setArticle(articleComplete);
                    entry.setCanBeOrdered(true);
                    entry.setMinScale(lastStep);
                    entry.setMaxScale(s.getUpperLimit().getQuantity().intValue());
                    entry.setScaleUnit(s.getUpperLimit().getUnit());
                    entry.setPrice(s.getPrice());
                    entry.setPriceUnit(articleComplete.getPriceUnit());
                    i++;
                    entry.setPositionNumber(i);
                    entry.setTaxZone(taxZone);
                    max = s.getUpperLimit().getQuantity().intValue();
                    this.table.getModel().getNode().addChild(
                            INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false),
                            System.currentTimeMillis());
                }
                lastStep = max;
            }
            // Relays out the panel once after all steps of this condition are handled.
            this.revalidate();
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Add all finishes here: fade-in comes back on and the editor is re-enabled.
        if (this.loadingState == TYPE_ARTICLE_LIST) {
            this.table.setFadebleAdd(true);
            this.editor.hideCommittingAnimation();
            this.editor.setEnabled(true);
        } else if (this.loadingState == TYPE_UPDATE_ARTICLE) {
            this.editor.hideCommittingAnimation();
            this.editor.setEnabled(true);
        } else {
            // Both the initial state and TYPE_LOAD_ARTICLE end here: the editor is re-enabled,
            // focus returns to the search field, and the loaded article is turned into entries.
            this.editor.hideCommittingAnimation();
            this.editor.setEnabled(true);
            this.articleSearch.getElement().requestFocusInWindowNow();
            ensureArticleAdd(node, true);
        }

    }

    @Override
    public void valueChanged(Node<?> node) {
        Object b = node.getValue();
        if (b == null) {
            b = false;
        }
        this.isExported = (boolean) b;
        validateRows();
        setEnabled(isEnabled());
    }

    private void validateRows() {
        // Every row in this table is built by generateView, so each one can be cast to
        // TableRowImpl.
        for (Table2RowPanel p : this.table.getRows()) {
            TableRowImpl l = (TableRowImpl) p;
            l.validateControlsState(this.isExported);
        }
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
        // Nothing to do
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
        // Nothing to do
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
        // Nothing to do
    }

    /**
     * Answer of the update-prices decision popup. With null xargs the editor is re-enabled and
     * nothing is sent. Otherwise a job sends the whole contract to the server under
     * TYPE_UPDATE_ARTICLE.
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        if (xargs == null) {
            this.editor.setEnabled(true);
            return;
        }
        this.loadingState = TYPE_UPDATE_ARTICLE;
        this.editor.showCommittingAnimation(Words.UpdateArticles);
        this.editor.setEnabled(false);

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                Node<ArticlePriceContractComplete> node = ArticleDetailsPanel.this.editor.getModel().getNode();
                // The node is committed first, so that the contract value read from it holds the
                // user's pending edits before it is sent.
                node.commit(ArticlePriceContractComplete.class);
                ArticlePriceContractComplete contractComplete = node
                        .getValue(ArticlePriceContractComplete.class);
                contractComplete = ServiceManagerRegistry.getService(SupplyServiceManager.class)
                        .updateArticlePrice(contractComplete).getValue();
                // Old values are cleared before the server's contract is set, and the node is then
                // refreshed from it.
                node.removeExistingValues();
                node.setValue(contractComplete, 0);
                node.updateNode();

                // Supplier prices on the articles are then updated from the node. Any validation
                // messages are shown as a warning through SwingUtilities.invokeLater, so the
                // dialog is built on the event dispatch thread rather than inside the job.
                List<ScreenValidationObject> t = ArticlePriceContractToolkit.updateArticleSupplierPrices(node);
                if (t != null && !t.isEmpty()) {
                    SwingUtilities.invokeLater(
                            () -> InnerPopupFactory.showWarningDialog(t, null, ArticleDetailsPanel.this.updateArticles));
                }
                // No node is returned; remoteObjectLoaded needs only loadingState to finish.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ArticleDetailsPanel.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }
}
