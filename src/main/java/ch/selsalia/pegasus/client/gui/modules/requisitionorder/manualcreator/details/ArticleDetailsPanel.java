/*
 * Builds requisition order positions by hand: the user picks an article, enters an amount and
 * unit, and adds it, and each new position is filed under a requisition order for the article's
 * default delivering cost center. The search field hands its selection to newValueSelected, which
 * starts a BasicArticleLoader when only a light article is present, or goes straight to
 * remoteObjectLoaded. That method prepares the quantity box and enables Add. The Add button or
 * Enter in the quantity box run addArticle and insertArticle, which append the position node to
 * the shared article list and link it both ways with an order node in the shared order list.
 * TableRowImpl shows each position as an editable table row, and switchDepartment moves a row
 * between orders when its department changes. The isLoading flag blocks adding until an article is
 * fully loaded, and isBlocked lets row department changes be recorded without moving positions.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.ManualRequisitionOrderCreatorModule;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.EnterListener;
import ch.selsalia.pegasus.client.gui.utils.Enterable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.RoundingToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The single panel instance is the listener for the search field, the article loader callback, its
 * buttons, the date and quantity nodes, and the Enter key, so all of these events end up in the
 * methods below.
 */
public class ArticleDetailsPanel extends SplitView implements SearchTextField2Listener, RemoteLoader,
	ButtonListener, NodeListener, EnterListener {

    private static final long serialVersionUID = 1L;

    private SystemSettingsComplete settings;

    private UserComplete currentUser;

    private Table2 table;

    /**
     * Pixel gap between controls, parsed in the constructor from the
     * table_details_horizontal_border attribute and used throughout Layout.
     */
    private int horizontalBorder;

    /**
     * Set by block and unblock; while true, a row's department selection only updates that row's
     * remembered department and leaves the position in its current order.
     */
    private boolean isBlocked;

    /**
     * Vertical pixel gap, parsed from the table_details_vertical_border attribute; Layout uses it
     * for the top margin and for the spacing between rows of controls.
     */
    private int verticalBorder;

    private TitledItem<SearchTextField2> articleSearch;

    private InfoButton articleInfo;

    private TitledItem<InputComboBox2> quantity;

    private TextButton add;

    private TitledItem<ComboBox> receiveDepartment;

    private TitledItem<DateChooser> deliveryDate;

    private TitledItem<TextField> deliveryTime;

    private TitledItem<StorePositionSearchBox> storePosition;

    private TextButton setDefaults;

    private VerticalSeparator sep1;

    /**
     * Owning module; it supplies both node lists, is revalidated when the table removes a row, and
     * receives the defaults chosen with the set-defaults button.
     */
    private ManualRequisitionOrderCreatorModule mCreator;

    /**
     * One child per requisition order; getOrderNode4Supplier searches it by the deliveredBy field
     * and adds new orders to it, and removeReferenceNode drops orders from it once they are empty.
     */
    private Node orderList;

    /**
     * One child per position; the table model is bound to this same node, so positions added here
     * become table rows.
     */
    private Node articleList;

    /**
     * Complete article last loaded for the search field; it stays null until remoteObjectLoaded
     * receives a complete value and gates updateInfoButtonAndUnitsForArticleSearch.
     */
    private BasicArticleComplete artC;

    /**
     * True from the moment a search value is chosen until remoteObjectLoaded finishes with a
     * complete article; while it is true addArticle shows the wait dialog instead of inserting.
     */
    private boolean isLoading;

    private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

    /**
     * Takes both lists from the creator, builds every control with its own node, sets up the table
     * columns, and starts with the article-dependent controls disabled.
     */
    public ArticleDetailsPanel(ManualRequisitionOrderCreatorModule creator, RDProvider provider) {
	this.mCreator = creator;
	this.orderList = creator.getSplitView2List();
	this.articleList = creator.getSplitView1List();
	this.receiveDepartment = new TitledItem<>(new ComboBox(new DTOProxyNode(), null,
		ConverterRegistry.getConverter(CostCenterConverter.class)), Words.RequiredByDepartment,
		TitledItem.TitledItemOrientation.NORTH);
	this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
		.getCurrentUser();
	// One day in milliseconds, 86,400,000; the product is taken in long because of the L on the
	// last factor.
	final long day = 24 * 60 * 60 * 1000L;
	// The default delivery moment is now plus one day, keeping the current time of day.
	final Date tomorrow = new Date(System.currentTimeMillis() + day);
	// A single date node backs both the time field and the date chooser, so editing either changes
	// the same value; the panel listens so that valueChanged recomputes the info text and units
	// for the new date.
	final Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(tomorrow, false, false);
	dateNode.addNodeListener(this);
	this.deliveryTime = new TitledItem<>(new TextField(dateNode, TextFieldType.DAYTIME), Words.Time,
		TitledItem.TitledItemOrientation.NORTH);
	this.deliveryDate = new TitledItem<>(new DateChooser(dateNode), Words.DeliveryDate,
		TitledItem.TitledItemOrientation.NORTH);
	this.storePosition = new TitledItem<>(new StorePositionSearchBox(), Words.OrderTo,
		TitledItem.TitledItemOrientation.NORTH);
	this.storePosition.getElement().setNode(new DTOProxyNode());
	this.setDefaults = new TextButton(Words.SetDefaults);
	this.setDefaults.addButtonListener(this);
	this.sep1 = new VerticalSeparator();

	this.horizontalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
		"table_details_horizontal_border"));
	this.verticalBorder = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
		"table_details_vertical_border"));
	// The search field works on its own proxy node; addArticle later reads the selected complete
	// article from that node.
	this.articleSearch = new TitledItem<>(SearchTextField2Factory.getBasicArticleSearchField(true,
		new DTOProxyNode(), false, false), Words.Article, TitledItem.TitledItemOrientation.NORTH);
	// Starts on empty placeholder nodes; remoteObjectLoaded replaces them with a fresh
	// StoreQuantityComplete node once an article is loaded.
	this.quantity = new TitledItem<>(new InputComboBox2((Node) new DTONode(), new DTOProxyNode(),
		InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.Quantity,
		TitledItem.TitledItemOrientation.NORTH);
	this.articleInfo = new InfoButton();
	this.add = new TextButton(Words.Add);
	this.add.addButtonListener(this);
	this.table = new Table2(false, "", false, false);
	this.table.setScrollDownOnAdd(true);
	// Removing a row revalidates the whole module so that its other views follow; the table's own
	// add button is not used.
	this.table.setButtonHandler(new Table2ButtonHandler() {

	    @Override
	    public void childRemoved() {
		ArticleDetailsPanel.this.mCreator.revalidate();
	    }

	    @Override
	    public void addButtonPressed(final int x, final int y, final Button source) {
	    }

	});
	// Five columns, matching the five controls laid out by InnerLayout: article, quantity,
	// delivering department, store, and delete.
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Article), null, null, null, "", 40, 40, 40));
	// The quantity column is twice the cell padding plus the combo box's preferred width, because
	// InnerLayout subtracts 2 * padding when it sizes the row's quantity box.
	int tw = (2 * this.table.getCellPadding()) + InputComboBox2.getPreferredWidth(this, 3);
	columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Quantity), null, null, null, "", tw, tw, tw));
	columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.DeliverDepartment), null, null, null, "", 220,
		220, 220));
	columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Store), null, null, null, "", 220, 220, 220));
	tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
	columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

	// Only the article column takes an expand weight of 1.0, so any extra table width goes to it
	// and the other four keep their set widths.
	columns.get(0).setxExpand(1.0);
	columns.get(1).setxExpand(0.0);
	columns.get(2).setxExpand(0.0);
	columns.get(3).setxExpand(0.0);
	columns.get(4).setxExpand(0.0);

	// Each row model gets a TableRowImpl, which binds its controls to that row's position node.
	this.table.setModel(new Table2Model(columns, (model) -> {
	    return new TableRowImpl(model);
	}));
	this.table.getModel().setNode(creator.getSplitView1List());
	setLayout(new Layout());
	// Article info, quantity and Add stay disabled until an article is selected; setEnabled
	// re-evaluates this from the search field's selection.
	this.articleInfo.setEnabled(false);
	this.quantity.setEnabled(false);
	this.add.setEnabled(false);
	this.articleSearch.getElement().addSearchTextFieldListener(this);
	// Pressing Enter in the quantity box adds the article, the same as the Add button.
	this.quantity.getElement().addEnterListener(this);
	// The focus cycle is built now without quantity and Add, because no article is selected yet;
	// remoteObjectLoaded rebuilds it once they become reachable.
	createFocusCycle();
	this.table.setSortable(false);
	add(this.table);
	add(this.articleInfo);
	add(this.articleSearch);
	add(this.quantity);
	add(this.add);
	add(this.receiveDepartment);
	add(this.deliveryDate);
	add(this.deliveryTime);
	add(this.storePosition);
	add(this.setDefaults);
	add(this.sep1);

    }

    private void createFocusCycle() {
	List<Component> focusComponents = getFocusComponents();
	CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusComponents, this);
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
	super.setEnabled(isEnabled);
	this.articleSearch.setEnabled(isEnabled);
	this.articleInfo.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
	this.quantity.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
	this.add.setEnabled(this.articleSearch.getElement().isItemSelected() && isEnabled);
	this.table.setEnabled(isEnabled);
	this.receiveDepartment.setEnabled(isEnabled);
	this.deliveryDate.setEnabled(isEnabled);
	this.deliveryTime.setEnabled(isEnabled);
	this.storePosition.setEnabled(isEnabled);
	this.setDefaults.setEnabled(isEnabled);
	this.sep1.setEnabled(isEnabled);
    }

    /**
     * After this, department changes made in the table rows no longer move positions between
     * orders until unblock is called.
     */
    public void block() {
	this.isBlocked = true;
    }

    public void unblock() {
	this.isBlocked = false;
    }

    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	this.articleSearch.kill();
	this.articleInfo.kill();
	this.quantity.kill();
	this.add.kill();
	this.table.kill();
	this.sep1.kill();
	this.receiveDepartment.kill();
	this.deliveryDate.kill();
	this.deliveryTime.kill();
	this.storePosition.kill();
	this.setDefaults.kill();
	this.articleSearch = null;
	this.articleInfo = null;
	this.quantity = null;
	this.add = null;
	this.table = null;
	this.sep1 = null;
	this.receiveDepartment = null;
	this.deliveryDate = null;
	this.deliveryTime = null;
	this.storePosition = null;
	this.setDefaults = null;
    }

    @Override
    public List<Component> getFocusComponents() {
	final List<Component> focusComponents = this.articleSearch.getFocusComponents();
	if (this.articleSearch.getElement().isItemSelected()) {
	    CheckedListAdder.addToList(focusComponents, this.quantity);
	    CheckedListAdder.addToList(focusComponents, this.add);
	}
	CheckedListAdder.addToList(focusComponents, this.receiveDepartment);
	CheckedListAdder.addToList(focusComponents, this.deliveryDate);
	CheckedListAdder.addToList(focusComponents, this.deliveryTime);
	CheckedListAdder.addToList(focusComponents, this.storePosition);
	CheckedListAdder.addToList(focusComponents, this.setDefaults);
	return focusComponents;
    }

    /**
     * Inserts only when the search node holds a complete article and no load is in progress;
     * otherwise it shows the wait dialog anchored at the Add button.
     */
    private void addArticle() {
	if (this.articleSearch.getElement().getNode().getValue(BasicArticleComplete.class) != null && !this.isLoading) {
	    // The amount comes from the value node as a long and the unit from the unit node;
	    // normalize is false, so the quantity is stored in the unit the user picked.
	    insertArticle((BasicArticleComplete) this.articleSearch.getElement().getNode()
		    .getValue(BasicArticleComplete.class),
		    TransactionToolkit.getLongValue(this.quantity.getElement().getValueNode()),
		    (UnitComplete) this.quantity.getElement().getUnitNode().getValue(), false);
	} else {
	    InnerPopupFactory.showErrorDialog("Please wait till selected Article is completely loaded. Press Add again.",
		    this.add);
	}
    }

    /**
     * Builds one PLACED position for the article, files it under the order of the article's
     * default requisition delivering department, and returns early without changing any list if
     * the unit cannot be converted.
     */
    public void insertArticle(final BasicArticleComplete article, final double orderAmount,
	    final UnitComplete orderUnit, final boolean normalize) {
	// This cost center decides which order the position joins; it is also stored on the position's
	// deliverBy child.
	CostCenterComplete deliverCostCenter = article.getDefaultRequisitionDeliverDepartment();
	// The delivery date is needed here, because the conversion timestamps and the requiredOn field
	// of a newly created order both come from it.
	final Date validity = getDeliveryDate();
	RequisitionOrderPositionComplete npos = new RequisitionOrderPositionComplete();
	npos.setClientOId(ADTO.getNextId());
	npos.setArticle(article);
	npos.setDeliverState(OrderStateE.PLACED);
	npos.setState(OrderStateE.PLACED);
	QuantityComplete qc = new QuantityComplete(orderAmount, orderUnit);
	// With normalize, the quantity is converted at the delivery date; if the result is 0, the unit
	// is replaced by the article's float store unit.
	if (normalize) {
	    qc = UnitConversionToolkit.normalizeQuantity(qc, article, new Timestamp(validity.getTime()));
	    if (qc.getQuantity() == 0) {
		qc.setUnit(article.getFloatStoreUnit());
	    }
	}
	StoreQuantityComplete q = new StoreQuantityComplete();
	// The amount is rounded with the UP strategy and then cut to a long, because the stored amount
	// is a whole number.
	Double nd = RoundingToolkit.round(qc.getQuantity(), RoundingStrategyE.UP);
	q.setAmount(nd.longValue());
	q.setUnit(qc.getUnit());
	q.setClientOId(q.getNextId());
	// The containment code compares the chosen unit with the article's float store unit at the
	// delivery date; code 11 stops the insert before any node is created.
	int containment = UnitConversionToolkit.isUnitContaining(q.getUnit(), article.getFloatStoreUnit(), article, new Timestamp(
		validity.getTime()));
	switch (containment) {
	// unit cannot be converted within the article's packaging table
	case 11:
	    InnerPopupFactory.showErrorDialog("Selected Unit (" + q.getUnit().getShortName()
		    + ") is not convertible within Article's Packaging Table (" + article.getNumber() + " - "
		    + article.getName() + "). Please delete current Article and add it again.", this);
	    return;
	}
	npos.setQuantity(q);
	// The delivering cost center is attached as a child named deliverBy, so the position node
	// carries it alongside its DTO fields.
	Node supplier = new DTOProxyNode(deliverCostCenter);
	supplier.setName("deliverBy");
	Node n = INodeCreator.getDefaultImpl().getNode4DTO(npos, true, false);
	n.addChild(supplier, 0);
	// Adding to articleList is what makes the new row appear in the table, since the table model
	// uses this node.
	this.articleList.addChild(n, 0);
	// The position's order field is set to the order's value, and a proxy of the position goes
	// into the order's orderPositions; removeReferenceNode later undoes the second half of this
	// link.
	Node order = getOrderNode4Supplier(deliverCostCenter, validity);
	n.getChildNamed(RequisitionOrderPositionComplete_.order).setValue(order.getValue(), 0);
	order.getChildNamed(RequisitionOrderComplete_.orderPositions).addChild(new DTOProxyNode(n), 0);
	// Re-applies the enabled rules and puts focus back on the search field for the next article.
	setEnabled(true);
	this.articleSearch.getElement().requestFocusOnSearchField();
	revalidate();
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
	if (source == this.add) {
	    addArticle();
	} else if (source == this.setDefaults) {
	    this.mCreator.updateOrders(getSelectedDepartment(), getDeliveryDate(), getReceivePosition());
	    for (Table2RowPanel table2RowPanel : this.table.getRows()) {
		TableRowImpl impl = (TableRowImpl) table2RowPanel;
	    }

	}
    }

    /**
     * Returns the value of the store position node, which is null while nothing is chosen.
     */
    private StorePositionLight getReceivePosition() {
	return (StorePositionLight) this.storePosition.getElement().getNode().getValue();
    }

    /**
     * Accepts a java.sql.Date or a Timestamp; Timestamp is not a java.sql.Date, so it needs its
     * own branch. Any other value, null included, yields null, and callers that call getTime on
     * the result need one of the two types to be set.
     */
    private Date getDeliveryDate() {
	Date validity = null;
	Object value = this.deliveryDate.getElement().getNode().getValue();
	if (value instanceof Date) {
	    validity = (Date) this.deliveryDate.getElement().getNode().getValue();
	} else if (value instanceof Timestamp) {
	    validity = new Date(((Timestamp) this.deliveryDate.getElement().getNode().getValue()).getTime());
	}
	return validity;
    }

    /**
     * The receiving department chosen at the top; new orders use it as their requiredBy.
     */
    private InternalCostCenterComplete getSelectedDepartment() {
	return (InternalCostCenterComplete) this.receiveDepartment.getElement().getNode().getValue();
    }

    /**
     * Returns the first order in orderList whose deliveredBy equals the department, without
     * looking at its date; validityDate is used only when a new order has to be made. A null
     * department skips the search, so a new order with a null deliveredBy is always created.
     */
    private Node getOrderNode4Supplier(final CostCenterComplete department, final Date validityDate) {
	if (department != null) {
	    Iterator<Node> it = this.orderList.getChilds();
	    while (it.hasNext()) {
		Node<RequisitionOrderComplete> orderNode = it.next();
		Node<CostCenterComplete> deliverDepartment = orderNode
			.getChildNamed(RequisitionOrderLight_.deliveredBy);
		if (department.equals(deliverDepartment.getValue())) {
		    return orderNode;
		}
	    }
	}
	RequisitionOrderComplete o = new RequisitionOrderComplete();
	o.setClientOId(ADTO.getNextId());
	o.setRequiredOn(validityDate);
	o.setDeliveredBy(department);
	o.setRequiredBy(getSelectedDepartment());
	o.setState(OrderStateE.PLACED);
	// A new order starts with the current user's default location as its eligible location.
	o.getEligibleLocations().add(this.currentUser.getDefaultLocation());
	Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
	// The new order is added to orderList at once, so a later call for the same department finds
	// it.
	this.orderList.addChild(n, 0);
	return n;
    }

    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
	this.isLoading = true;
	if (n.getValue() != null) {
	    if (n != null && n.getValue(BasicArticleComplete.class) == null) {
		// With only a light article on the node, a loader is started with this panel as the
		// callback, and it completes the node later.
		new BasicArticleLoader((BasicArticleReference) n.getValue(BasicArticleLight.class), this, n, this);
	    } else {
		remoteObjectLoaded(n);
	    }
	} else {
	    this.articleInfo.setEnabled(false);
	    this.quantity.setEnabled(false);
	    this.add.setEnabled(false);
	}
    }

    @SuppressWarnings("rawtypes")
    private Node getDepartmentList(final BasicArticleComplete ac) {
	return NodeToolkit.getAffixList(InternalCostCenterComplete.class);
    }

    /**
     * Does nothing until an item is selected and artC is loaded; it is called from
     * remoteObjectLoaded and from valueChanged, so the info text and unit list follow date and
     * quantity changes.
     */
    private void updateInfoButtonAndUnitsForArticleSearch() {
	if (this.articleSearch.getElement().isItemSelected() && this.artC != null) {
	    Date date = null;
	    // The date node may hold a Timestamp, which is turned into a Date; any other value is cast
	    // to Date.
	    if (this.deliveryDate.getElement().getNode().getValue() instanceof Timestamp) {
		date = new Date(((Timestamp) this.deliveryDate.getElement().getNode().getValue()).getTime());
	    } else {
		date = (Date) this.deliveryDate.getElement().getNode().getValue();
	    }
	    this.articleInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(this.artC,
		    new Timestamp(date.getTime()), 373065, false));
	    // The units allowed for a requisition depend on the article, the date, the current user
	    // and the system settings; they are turned into nodes for the quantity box.
	    List<UnitComplete> list = StoreToolkit.getPossibleUnits(this.artC, null, new Timestamp(date.getTime()),
		    TransactionType.REQUISITION, this.currentUser, null, null, this.settings);
	    this.quantity.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
	}
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
	this.artC = node.getValue(BasicArticleComplete.class);
	if (this.artC == null) {
	    if (node.getValue(BasicArticleLight.class) != null) {
		BasicArticleLight artL = node.getValue(BasicArticleLight.class);
		new BasicArticleLoader(artL, this, node, this);
	    }
	    return;
	}
	this.articleInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(this.artC,
		new Timestamp(getDeliveryDate().getTime()), 373065, false));
	Long amount = 0L;
	boolean hasFocusAlready = false;
	// If the user is already typing in the quantity field, the typed amount is kept instead of
	// being reset to 0.
	if (this.quantity.getElement().getTextField().getTextField().hasFocus()) {
	    hasFocusAlready = true;
	    amount = (Long) this.quantity.getElement().getValueNode().getValue();
	}
	StoreQuantityComplete q = new StoreQuantityComplete();
	q.setClientOId(q.getNextId());
	q.setAmount(amount);
	// The new quantity defaults to the article's float store unit; the allowed units are set on
	// the box before it is switched to this node.
	q.setUnit(this.artC.getFloatStoreUnit());
	updateInfoButtonAndUnitsForArticleSearch();
	this.quantity.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
	// The listeners go on the new value and unit nodes, so every edit to amount or unit runs
	// valueChanged.
	this.quantity.getElement().getValueNode().addNodeListener(this);
	this.quantity.getElement().getUnitNode().addNodeListener(this);
	setEnabled(true);
	// The focus cycle is rebuilt now that quantity and Add are enabled and should be in it.
	createFocusCycle();
	// When focus is already in the field, the text is selected so the next keystroke replaces it;
	// otherwise focus is moved there.
	if (hasFocusAlready) {
	    this.quantity.getElement().getTextField().setTextSelected();
	} else {
	    this.quantity.getElement().requestFocusInWindowNow();
	}
	this.isLoading = false;
    }

    /**
     * Places every control by absolute coordinates. The top row holds search, info, quantity, Add
     * and the separator; to the right of the separator sit department, date and time, with store
     * position and set-defaults below them; the table fills the rest.
     */
    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    return null;
	}

	@Override
	public void layoutContainer(final Container parent) {
	    // The search width is what is left after the borders, info, quantity, a fixed 350 and Add,
	    // capped at 250. For example, a width of 1200 with a border of 10 gives 1200 - 55 = 1145;
	    // taking away info 20, quantity 200, 350 and Add 60 leaves 515, which is capped to 250.
	    int aw = parent.getWidth() - (5 * ArticleDetailsPanel.this.horizontalBorder + 5);
	    aw -= ArticleDetailsPanel.this.articleInfo.getPreferredSize().getWidth();
	    aw -= ArticleDetailsPanel.this.quantity.getPreferredSize().getWidth();
	    aw -= 350;
	    aw -= ArticleDetailsPanel.this.add.getPreferredSize().getWidth();
	    if (aw > 250) {
		aw = 250;
	    }
	    ArticleDetailsPanel.this.articleSearch.setLocation(ArticleDetailsPanel.this.horizontalBorder,
		    ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.articleSearch.setSize(aw,
		    (int) ArticleDetailsPanel.this.articleSearch.getPreferredSize().getHeight());

	    // The info button is placed right of the search field and aligned 3 pixels above its
	    // bottom edge.
	    ArticleDetailsPanel.this.articleInfo.setLocation(ArticleDetailsPanel.this.articleSearch.getX()
		    + ArticleDetailsPanel.this.articleSearch.getWidth() + 5, (int) (ArticleDetailsPanel.this.articleSearch
		    .getY() + ArticleDetailsPanel.this.articleSearch.getHeight() - (ArticleDetailsPanel.this.articleInfo
			    .getPreferredSize().getHeight() + 3)));
	    ArticleDetailsPanel.this.articleInfo.setSize(ArticleDetailsPanel.this.articleInfo.getPreferredSize());

	    ArticleDetailsPanel.this.quantity.setLocation(ArticleDetailsPanel.this.articleInfo.getX()
		    + ArticleDetailsPanel.this.articleInfo.getWidth() + ArticleDetailsPanel.this.horizontalBorder,
		    ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.quantity.setSize(ArticleDetailsPanel.this.quantity.getPreferredSize());
	    // Add is aligned to the bottom of the quantity box.
	    ArticleDetailsPanel.this.add.setLocation(ArticleDetailsPanel.this.quantity.getX()
		    + ArticleDetailsPanel.this.quantity.getWidth() + ArticleDetailsPanel.this.horizontalBorder,
		    (int) (ArticleDetailsPanel.this.quantity.getY() + ArticleDetailsPanel.this.quantity.getHeight() - ArticleDetailsPanel.this.add
			    .getPreferredSize().getHeight()));
	    ArticleDetailsPanel.this.add.setSize(ArticleDetailsPanel.this.add.getPreferredSize());
	    ArticleDetailsPanel.this.sep1.setLocation(
		    ArticleDetailsPanel.this.add.getX() + ArticleDetailsPanel.this.add.getWidth()
			    + ArticleDetailsPanel.this.horizontalBorder, 1);
	    ArticleDetailsPanel.this.sep1.setSize((int) ArticleDetailsPanel.this.sep1.getPreferredSize().getWidth(),
		    ArticleDetailsPanel.this.add.getY() + ArticleDetailsPanel.this.add.getHeight()
			    + ArticleDetailsPanel.this.verticalBorder);

	    // The department box has a fixed width of 243 and starts one border right of the
	    // separator.
	    ArticleDetailsPanel.this.receiveDepartment.setLocation(
		    ArticleDetailsPanel.this.sep1.getX() + ArticleDetailsPanel.this.sep1.getWidth()
			    + ArticleDetailsPanel.this.horizontalBorder, ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.receiveDepartment.setSize(243,
		    (int) ArticleDetailsPanel.this.receiveDepartment.getPreferredSize().getHeight());

	    ArticleDetailsPanel.this.deliveryDate.setLocation(ArticleDetailsPanel.this.receiveDepartment.getX()
		    + ArticleDetailsPanel.this.receiveDepartment.getWidth() + ArticleDetailsPanel.this.horizontalBorder,
		    ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.deliveryDate.setSize(ArticleDetailsPanel.this.deliveryDate.getPreferredSize());

	    ArticleDetailsPanel.this.deliveryTime.setLocation(
		    ArticleDetailsPanel.this.deliveryDate.getX() + ArticleDetailsPanel.this.deliveryDate.getWidth()
			    + ArticleDetailsPanel.this.horizontalBorder, ArticleDetailsPanel.this.verticalBorder);
	    // The time field has a fixed width of 60.
	    ArticleDetailsPanel.this.deliveryTime.setSize(60,
		    (int) ArticleDetailsPanel.this.deliveryTime.getPreferredSize().getHeight());

	    // The store position sits in the second row under the department box, with a fixed width
	    // of 220.
	    ArticleDetailsPanel.this.storePosition.setLocation(
		    ArticleDetailsPanel.this.sep1.getX() + ArticleDetailsPanel.this.sep1.getWidth()
			    + ArticleDetailsPanel.this.horizontalBorder,
		    ArticleDetailsPanel.this.receiveDepartment.getY()
			    + ArticleDetailsPanel.this.receiveDepartment.getHeight()
			    + ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.storePosition.setSize(220,
		    (int) ArticleDetailsPanel.this.storePosition.getPreferredSize().getHeight());

	    // Set-defaults is aligned to the bottom of the store position box.
	    ArticleDetailsPanel.this.setDefaults.setLocation(
		    ArticleDetailsPanel.this.storePosition.getX() + ArticleDetailsPanel.this.storePosition.getWidth()
			    + ArticleDetailsPanel.this.horizontalBorder,
		    (int) (ArticleDetailsPanel.this.storePosition.getY()
			    + ArticleDetailsPanel.this.storePosition.getHeight() - ArticleDetailsPanel.this.setDefaults
				    .getPreferredSize().getHeight()));
	    ArticleDetailsPanel.this.setDefaults.setSize(ArticleDetailsPanel.this.setDefaults.getPreferredSize());

	    // The table starts one border below the store position and fills the panel with a 2-pixel
	    // margin on each side.
	    ArticleDetailsPanel.this.table.setLocation(2, ArticleDetailsPanel.this.storePosition.getY()
		    + ArticleDetailsPanel.this.storePosition.getHeight() + ArticleDetailsPanel.this.verticalBorder);
	    ArticleDetailsPanel.this.table.setSize(parent.getWidth() - 4,
		    parent.getHeight() - (ArticleDetailsPanel.this.table.getY() + 2));
	    // The separator is resized here to run down to the table's upper edge,
	    // overriding the size set earlier.
	    ArticleDetailsPanel.this.sep1.setSize((int) ArticleDetailsPanel.this.sep1.getPreferredSize().getWidth(),
		    ArticleDetailsPanel.this.table.getY() - 1);

	}

    }

    /**
     * Copies the date node's value into a new java.sql.Date; any value that is not a java.sql.Date
     * is cast to Timestamp.
     */
    private Date getCurrentDeliveryDate() {
	if (this.deliveryDate.getElement().getNode().getValue() instanceof Date) {
	    Date date = (Date) this.deliveryDate.getElement().getNode().getValue();
	    return new Date(date.getTime());
	} else {
	    Timestamp date = (Timestamp) this.deliveryDate.getElement().getNode().getValue();
	    return new Date(date.getTime());
	}
    }

    /**
     * Moves a position from the order of the old department to the order of the new one; a null
     * new department only detaches the position, which is how row deletion uses it.
     */
    public void switchDepartment(final Node node, final InternalCostCenterComplete oldDepartment,
	    final InternalCostCenterComplete newDepartment) {
	// Both orders are looked up first; a missing order for the new department is created here.
	Node oldOne = getOrderNode4Supplier(oldDepartment, getCurrentDeliveryDate());
	Node newOne = null;
	if (newDepartment != null) {
	    newOne = getOrderNode4Supplier(newDepartment, getCurrentDeliveryDate());
	}
	Node currentNode = node;
	// Removes the position's proxies from every order and drops any order left empty.
	removeReferenceNode(oldOne, currentNode);
	// With a null old department, getOrderNode4Supplier created a fresh empty order instead of
	// searching; it holds no positions, so removeReferenceNode keeps it, and it is removed here.
	if (oldDepartment == null) {
	    this.orderList.removeChild(oldOne, 0);
	}
	// Relinks both ways: the order field of the position points at the new order, and the new
	// order gets a proxy of the position.
	if (newOne != null) {
	    currentNode.getChildNamed(RequisitionOrderPositionComplete_.order).setValue(newOne.getValue(), 0);
	    newOne.getChildNamed(RequisitionOrderComplete_.orderPositions).addChild(new DTOProxyNode(currentNode), 0);
	}
    }

    /**
     * Finds proxies of the position by equal value, first in the given order and then in every
     * order of orderList. Fail-safe iterators allow removing children during the loop, and the set
     * keeps each affected order once.
     */
    private void removeReferenceNode(final Node order, final Node position) {
	Set<Node> foundOrders = new HashSet<Node>();
	Iterator<Node> it = order.getChildNamed(RequisitionOrderComplete_.orderPositions).getFailSafeChildIterator();
	while (it.hasNext()) {
	    Node n = it.next();
	    if (n.getValue().equals(position.getValue())) {
		order.getChildNamed(RequisitionOrderComplete_.orderPositions).removeChild(n, 0);
		foundOrders.add(order);
	    }
	}
	it = this.orderList.getFailSafeChildIterator();
	while (it.hasNext()) {
	    Node n = it.next();
	    Iterator<Node> it2 = n.getChildNamed(RequisitionOrderComplete_.orderPositions).getFailSafeChildIterator();
	    while (it2.hasNext()) {
		Node orderPosition = it2.next();
		if (orderPosition.getValue().equals(position.getValue())) {
		    n.getChildNamed(RequisitionOrderComplete_.orderPositions).removeChild(orderPosition, 0);
		    foundOrders.add(n);
		}
	    }
	}
	// Only orders that lost a position are checked, and those left with no positions are removed
	// from their parent.
	for (Node foundOrder : foundOrders) {
	    if (foundOrder.getChildNamed(RequisitionOrderComplete_.orderPositions).getChildCount() == 0) {
		foundOrder.getParent().removeChild(foundOrder, 0);
	    }
	}

    }

    @SuppressWarnings("rawtypes")
    private Node getDepartmentList(final Node article) {
	return NodeToolkit.getAffixList(InternalCostCenterComplete.class);
    }

    /**
     * One table row per position node; its quantity, department and store controls are bound
     * directly to that node's children, so edits change the position itself.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener, StorePositionSearchBoxListener {

	private static final long serialVersionUID = 1L;

	private TextLabel aName;

	private InputComboBox2 aQuantity;

	private ComboBox aDepartment;

	private DeleteButton delete;

	private InfoButton info;

	private StorePositionSearchBox store;

	/**
	 * The department the position is filed under at the moment; it is passed as the old department
	 * when the row's department changes or the row is deleted.
	 */
	private InternalCostCenterComplete currentDepartment;

	public TableRowImpl(Table2RowModel m) {
	    super(m);
	    setUseControlSkin(TableControlsType.ONE);
	    // Makes sure the delivering department child exists before the combo box binds to it; it
	    // starts empty.
	    if (m.getNode().getChildNamed(DtoFieldConstants.requisitionDeliveryBy) == null) {
		DTOProxyNode<InternalCostCenterComplete> n = new DTOProxyNode<InternalCostCenterComplete>();
		n.setName(DtoFieldConstants.requisitionDeliveryBy);
		m.getNode().addChild(n, 0);
	    }
	    // When the receiving store is missing, it is created and filled from the article's
	    // REQUISITION_CHECKIN store condition; if there are several, the last one wins, and if
	    // there are none it stays empty.
	    if (m.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore) == null) {
		DTOProxyNode<StorePositionLight> s = new DTOProxyNode<StorePositionLight>();
		s.setName(RequisitionOrderPositionComplete_.receivingStore);
		m.getNode().addChild(s, 0);
		BasicArticleComplete article = (BasicArticleComplete) m.getNode()
			.getChildNamed(RequisitionOrderPositionComplete_.article).getValue();
		for (StoreConditionComplete sc : article.getStoreConditions()) {
		    if (sc.getType() == StoreConditionTypeE.REQUISITION_CHECKIN) {
			m.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore)
				.setValue(sc.getPosition(), 0);
		    }
		}
	    }
	    this.aName = new TextLabel(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.article),
		    ConverterRegistry.getConverter(BasicArticleConverter.class));
	    this.aQuantity = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
	    this.info = new InfoButton();
	    // The row's info text is computed at the current time, not at the delivery date.
	    this.info.installStringViewer(ArticleToolkit.getArticleInfoPopupString((BasicArticleComplete) m.getNode()
		    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class),
		    new Timestamp(System.currentTimeMillis()), 373065, false));
	    final BasicArticleComplete ac = (BasicArticleComplete) model.getNode()
		    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
	    // The units are computed once, at the panel's delivery date at the time the row is built;
	    // selectionChanged recomputes them when a store is chosen.
	    List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac, null, new Timestamp(getDeliveryDate().getTime()),
		    TransactionType.REQUISITION, ArticleDetailsPanel.this.currentUser, null, null,
		    ArticleDetailsPanel.this.settings);
	    this.aQuantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
	    this.aQuantity.setNode(m.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
		    StoreQuantityComplete_.amount }),
		    m.getNode().getChildNamed(new DtoField[] { RequisitionOrderPositionComplete_.quantity,
			    StoreQuantityComplete_.unit }));
	    this.store = new StorePositionSearchBox();
	    // Only positions valid for requisition receiving are offered, and the row listens so that
	    // choosing a store refreshes its units.
	    this.store.setFilter(TransactionType.REQUISITION_RECEIVE);
	    this.store.addSearchListener(this);
	    this.store.setNode(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore));
	    this.aDepartment = new ComboBox(m.getNode().getChildNamed(DtoFieldConstants.requisitionDeliveryBy),
		    getDepartmentList(m.getNode().getChildNamed(RequisitionOrderPositionComplete_.article)),
		    ConverterRegistry.getConverter(CostCenterConverter.class));
	    this.delete = new DeleteButton();
	    this.delete.addButtonListener(this);
	    this.aDepartment.addItemListener(this);
	    setLayout(new InnerLayout());
	    this.currentDepartment = (InternalCostCenterComplete) m.getNode()
		    .getChildNamed(DtoFieldConstants.requisitionDeliveryBy).getValue();
	    add(this.aName);
	    add(this.info);
	    add(this.aQuantity);
	    add(this.aDepartment);
	    add(this.delete);
	    add(this.store);
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
	    if (source == this.delete) {
		switchDepartment(this.model.getNode(), this.currentDepartment, null);
		this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
	    }
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
	    if (e.getStateChange() == ItemEvent.SELECTED && !ArticleDetailsPanel.this.isBlocked) {
		Node n = (Node) e.getItem();
		InternalCostCenterComplete l = (InternalCostCenterComplete) n.getValue();
		switchDepartment(this.model.getNode(), this.currentDepartment, l);
		this.currentDepartment = l;
	    } else if (ArticleDetailsPanel.this.isBlocked) {
		Node n = (Node) e.getItem();
		InternalCostCenterComplete l = (InternalCostCenterComplete) n.getValue();
		this.currentDepartment = l;
	    }
	}

	@Override
	public List<Component> getFocusComponents() {
	    // The row's focus order is quantity, department, then store; name, info and delete are
	    // skipped.
	    final List<Component> focusComponents = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusComponents, this.aQuantity);
	    CheckedListAdder.addToList(focusComponents, this.aDepartment);
	    CheckedListAdder.addToList(focusComponents, this.store);
	    return focusComponents;
	}

	@Override
	public Object getObject4Column(final int column) {
	    return null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
	    this.aName.setEnabled(isEnabled);
	    this.aQuantity.setEnabled(isEnabled);
	    this.aDepartment.setEnabled(isEnabled);
	    this.delete.setEnabled(isEnabled);
	    this.info.setEnabled(isEnabled);
	    this.store.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.aName.kill();
	    this.aQuantity.kill();
	    this.aDepartment.kill();
	    this.delete.kill();
	    this.info.kill();
	    this.store.kill();
	    this.aName = null;
	    this.aQuantity = null;
	    this.aDepartment = null;
	    this.delete = null;
	    this.info = null;
	    this.store = null;
	}

	/**
	 * Lays the row's controls into the five column widths taken from the parent table model, inset
	 * by the cell padding on both sides.
	 */
	private class InnerLayout extends DefaultLayout {

	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		// Only the height matters; rows use the table's default row height.
		return new Dimension(0, getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(final Container parent) {
		int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
		int currentX = 0;
		TableRowImpl.this.aName.setLocation(currentX + getCellPadding(),
			(int) (parent.getHeight() - TableRowImpl.this.aName.getPreferredSize().getHeight()));
		// The name takes the column width less two paddings, the inner padding and the info
		// button. For example, width 300 with padding 4, inner padding 2 and info 16 gives 300 - 8
		// - 2 - 16 = 274.
		TableRowImpl.this.aName.setSize(
			(int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowImpl.this.info
				.getPreferredSize().getWidth())), (int) TableRowImpl.this.aName.getPreferredSize()
				.getHeight());
		TableRowImpl.this.info.setLocation(TableRowImpl.this.aName.getX() + TableRowImpl.this.aName.getWidth()
			+ getInnerCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.info.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.info.setSize(TableRowImpl.this.info.getPreferredSize());
		currentX += w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
		TableRowImpl.this.aQuantity
			.setLocation(
				currentX + getCellPadding(),
				(int) ((parent.getHeight() - TableRowImpl.this.aQuantity.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.aQuantity.setSize(w - 2 * getCellPadding(),
			(int) TableRowImpl.this.aQuantity.getPreferredSize().getHeight());
		currentX += w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
		TableRowImpl.this.aDepartment
			.setLocation(
				currentX + getCellPadding(),
				(int) ((parent.getHeight() - TableRowImpl.this.aDepartment.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.aDepartment.setSize(w - 2 * getCellPadding(),
			(int) TableRowImpl.this.aDepartment.getPreferredSize().getHeight());
		currentX += w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
		TableRowImpl.this.store
			.setLocation(
				currentX + getCellPadding(),
				(int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.store.setSize(w - 2 * getCellPadding(),
			(int) TableRowImpl.this.store.getPreferredSize().getHeight());
		currentX += w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
		// Marks where the control column begins before the delete button is placed there.
		setControlsX(currentX);
		TableRowImpl.this.delete
			.setLocation(currentX + getCellPadding(),
				(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.delete.setSize(w - 2 * getCellPadding(),
			(int) TableRowImpl.this.delete.getPreferredSize().getHeight());

	    }

	}

	@Override
	public void selectionChanged(final SearchComboBox store, final SearchTextField2 position) {
	    StoreLight storeLight = (StoreLight) store.getNode().getValue();
	    // units belong to this row's article, not to the one currently in the search field
	    BasicArticleComplete rowArticle = (BasicArticleComplete) this.model.getNode()
		    .getChildNamed(RequisitionOrderPositionComplete_.article).getValue(BasicArticleComplete.class);
	    List<UnitComplete> list = StoreToolkit.getPossibleUnits(rowArticle, null,
		    new Timestamp(getDeliveryDate().getTime()), TransactionType.REQUISITION,
		    ArticleDetailsPanel.this.currentUser, null, storeLight, ArticleDetailsPanel.this.settings);
	    this.aQuantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
	    if (list.isEmpty()) {
		this.aQuantity.clearSelectedUnit();
	    } else {
		this.aQuantity.setSelectedUnit(list.get(0));
	    }
	}

    }

    @Override
    public void resetData() {
	this.table.getModel().getNode().removeAllChilds();
    }

    @Override
    public void valueChanged(final Node<?> node) {
	updateInfoButtonAndUnitsForArticleSearch();
    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    @Override
    public void enterPressed(final Enterable source) {
	addArticle();

    }

    public boolean isSwingOnly() {
	return true;
    }

    public CurrencyVariantAccessor getAccessor() {
	return this.accessor;
    }

    public void setAccessor(final CurrencyVariantAccessor accessor) {
	this.accessor = accessor;
    }

    /**
     * Reloads the department choices and preselects the current user's first department; get(0)
     * needs the user to have at least one department.
     */
    public void screenSetted() {
	this.receiveDepartment.getElement().refreshPossibleValues(
		NodeToolkit.getAffixList(InternalCostCenterComplete.class));
	UserComplete user = ServiceManagerRegistry.getService(UserServiceManager.class)
		.getCurrentUser();
	this.receiveDepartment.getElement().getNode().setValue(user.getDepartments().get(0), 0);
    }

}
