/*
 * A table row for one requisition order position. The user picks an article here, and the row then
 * loads the complete article and its main stock on a background loader. After the load it fills in
 * the quantity, the units that can be chosen, the receiving store and the available amount. Every
 * control is bound to a child of the position node, and the row reads the order node two levels up
 * for the kanban flags, the halal flag and the requiredOn date. The flow is newValueSelected, then
 * ThreadSafeLoader, then remoteObjectLoaded. After that, changes to requiredOn or to the store
 * position recompute the unit list through updateSelectableUnits.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.addrow.utils;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ARequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the search listener for the article field, the loader callback for the article fetch,
 * the node listener on requiredOn and the listener for the store field's focus cycle and
 * selection.
 */
public class TableRowImpl extends SortableTable2RowPanel implements SearchTextField2Listener, RemoteLoader,
	MutableFocusContainerListener, NodeListener, StorePositionSearchBoxListener {

    private static final long serialVersionUID = 1L;

    // index 0
    private TextLabel label;

    /**
     * Bound to the position's article node. After a load, that node's value is replaced by the
     * complete article DTO, which every later step reads.
     */
    private SearchTextField2 article;

    /**
     * Created without a node and bound to the position's quantity node only in
     * updateSelectableUnits, after the selectable units have been set.
     */
    private InputComboBox2 amount;

    /**
     * Gets the article node as its source only after the complete article has loaded.
     */
    private TextLabel available;

    private ArticleProductInfoButton infoButton;

    /**
     * Holds both the receiving store and the store position. Later rows copy both values from the
     * nearest earlier row that has a position set.
     */
    private StorePositionSearchBox storeField;

    /**
     * Stays null unless the view settings show article departments, so every use checks for null
     * first.
     */
    private TextLabel department;

    /**
     * Read once at construction and passed to the unit lookup in updateSelectableUnits.
     */
    private SystemSettingsComplete settings;
    /**
     * Used for the module right scan in the constructor and as the user argument of the unit
     * lookup.
     */
    private UserComplete currentUser;

    /**
     * Builds the controls bound to the position node. If the position already has an article, it
     * runs the load path straight away so existing rows get their quantity, units and store.
     */
    public TableRowImpl(final Table2RowModel model, RDProvider provider) {
	super(model);
	setSortAttributeName(RequisitionOrderPositionComplete_.sequenceNumber);
	setStartEndOffset(0, 1);
	this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
	// The position node's grandparent is the order node. Listening on requiredOn makes
	// valueChanged recompute the units when the date changes. kill removes this listener.
	getModel().getNode().getParent().getParent().getChildNamed(RequisitionOrderComplete_.requiredOn)
		.addNodeListener(this);
	label = new TextLabel(
		model.getNode().getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber),
		ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
	// Boolean.TRUE.equals treats a null flag as false, so only orders explicitly marked as kanban
	// get the kanban article search.
	if (Boolean.TRUE.equals(getModel().getNode().getParent().getParent()
		.getChildNamed(RequisitionOrderLight_.kanBanOrder).getValue())) {
	    article = SearchTextField2Factory.getBasicArticleKanbanSearchField(false,
		    model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article));
	    // With the second scanner configuration set, the field calls tryToSelectOne(true) and
	    // ignores empty searches.
	    if (Boolean.TRUE.equals(getModel().getNode().getParent().getParent()
		    .getChildNamed(RequisitionOrderLight_.secondScannerConfig).getValue())) {
		article.tryToSelectOne(true);
		article.setIgnoreEmptySearch(true);
	    }
	} else {
	    article = SearchTextField2Factory.getBasicArticleSearchField(false,
		    model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article), false);
	}
	article.addSearchTextFieldListener(this);
	// Only slots 6 and 7 are filled here. All other slots stay null.
	Object[] searchFields = new Object[8];
	Boolean canMoveAny = false;
	// canMoveAny works as a marker: it becomes null once the user's check-out-group module holds
	// the CHECKOUT_ANY_ARTICLE field right, and stays false otherwise.
	for (ModuleAccessRightComplete module : currentUser.getModules()) {
	    if (module.getModule().getInvokingName()
		    .equals(GroupCheckOutCBAccess.MODULE_CHECKOUTGROUPCB.getIdentifier())) {
		for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
		    if (fieldAccessRight.getField().getName()
			    .equals(GroupCheckOutCBAccess.CHECKOUT_ANY_ARTICLE.getName())) {
			canMoveAny = null;
		    }
		}
	    }
	}
	// Slot 6 is null for users who hold that right and true for everyone else.
	if (canMoveAny == null) {
	    searchFields[6] = null;
	} else {
	    searchFields[6] = true;
	}
	// The order's halalOrder value is passed through unchanged, null included.
	searchFields[7] = getModel().getNode().getParent().getParent()
		.getChildNamed(RequisitionOrderComplete_.halalOrder).getValue();
	article.setAdditionalSearchField(searchFields);
	// These controls start without nodes. remoteObjectLoaded and updateSelectableUnits attach them
	// once an article is known.
	amount = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
	available = new TextLabel(null, ConverterRegistry.getConverter(TotalAvailableConverter.class));
	infoButton = new ArticleInfoButton(null, null, 3003);
	// This local shadows the field but reads the same affix.
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
		.getValue();
	if (Boolean.TRUE.equals(viewSettings.getShowArticleDepartments())) {
	    department = new TextLabel(model.getNode().getChildNamed(
		    RequisitionOrderPositionComplete_.article, BasicArticleLight_.defaultRequisitionDeliverDepartment),
		    ConverterRegistry.getConverter(CostCenterConverter.class));
	}
	storeField = new StorePositionSearchBox();
	// Both conditions must hold: the restriction setting is on and the user cannot write
	// MOVE_FROM_TO_ANY_STORE. Only then is the store search limited to the IN entry type.
	if (Boolean.TRUE.equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions())) {
	    if (!provider.isWritable(ARequisitionOrderAccess.MOVE_FROM_TO_ANY_STORE.getName(), true)) {
		storeField.setStoreSearchType(StoreEntryTypeE.IN);
	    }
	}
	// Changes in the store field's focus structure call focusCycleChanged, which rebuilds the
	// whole table's focus cycle.
	storeField.addFocusCycleChangeListener(this);
	storeField.setNode(model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore));
	// The dependent controls start disabled. setEnabled turns them on only after an article is
	// selected.
	storeField.setEnabled(false);
	storeField.addSearchListener(this);
	label.setEnabled(true);
	amount.setEnabled(false);
	available.setEnabled(false);
	article.setProgress(1.0f);
	available.setProgress(1.0f);
	amount.setProgress(1.0f);
	storeField.setProgress(1.0f);
	// The components are added in column order to match the Layout class.
	setLayout(new Layout());
	add(label);
	add(article);
	add(amount);
	add(available);
	add(infoButton);
	add(storeField);
	if (department != null) {
	    add(department);
	}
	// A position that already has an article takes the same path as a fresh selection.
	if (model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article).getValue() != null) {
	    newValueSelected(article, model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article));
	}
    }

    /**
     * Returns FATAL entries only, so an empty list means the row is valid. The article check and
     * the store check run independently, so both messages can appear together. The unit check
     * casts requiredOn and calls getTime on it, so it expects the order date to be set.
     */
    public List<ScreenValidationObject> validateInputs() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// article
	if (article.getNode().getValue(BasicArticleComplete.class) == null) {
	    article.setInValid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    "Ensure each Order Position has an Article set"));
	} else {
	    // Validate the selected unit can be found inside the article's packaging table.
	    // check validity
	    Timestamp validity = new Timestamp(
		    ((Date) getModel().getNode().getParent().getParent()
			    .getChildNamed(RequisitionOrderComplete_.requiredOn).getValue()).getTime());
	    BasicArticleComplete artC = (BasicArticleComplete) article.getNode().getValue(BasicArticleComplete.class);
	    UnitComplete orderUnit = amount.getSelectUnit();
	    int containsOrderUnit = UnitConversionToolkit.isUnitContaining(orderUnit, artC, validity);
	    // The row adds the unit message only when isUnitContaining returns 11. All other results
	    // pass.
	    if (containsOrderUnit == 11) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			"Selected Unit (" + orderUnit.getShortName()
				+ ") is not convertible within Article's Packaging Table (" + artC.getNumber() + " - "
				+ artC.getName() + "). Please delete current Article and add it again."));
	    }
	}
	// Checked even when the article is missing.
	if (storeField.getNode().getValue() == null) {
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    "No receiving Store selected."));
	    storeField.setInValid();
	}
	return validationObjects;
    }

    /**
     * After kill, article is null, so a focus request on a dead row does nothing.
     */
    public void requestFocusInWindowNow() {
	if (article != null) {
	    article.requestFocusInWindowNow();
	}
    }

    /**
     * Safe to call more than once because of the isKilled guard. Removing the requiredOn listener
     * stops valueChanged from reaching a row whose controls are already null. Nulling the fields
     * lets the null guards in setEnabled and requestFocusInWindowNow return early.
     */
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	getModel().getNode().getParent().getParent().getChildNamed(RequisitionOrderComplete_.requiredOn)
		.removeNodeListener(this);
	label.kill();
	article.kill();
	amount.kill();
	storeField.kill();
	available.kill();
	infoButton.kill();
	if (department != null) {
	    department.kill();
	}
	article = null;
	amount = null;
	storeField = null;
	available = null;
	infoButton = null;
	label = null;
	department = null;
    }

    /**
     * Returns early after kill, when article is null. The amount, store and available controls are
     * enabled only when the row is enabled and an article is selected.
     */
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	if (article == null) {
	    return;
	}
	boolean selected = article.isItemSelected();
	article.setEnabled(isEnabled);
	infoButton.setEnabled(isEnabled && selected);
	amount.setEnabled(isEnabled && selected);
	storeField.setEnabled(isEnabled && selected);
	available.setEnabled(isEnabled && selected);
	if (department != null) {
	    department.setEnabled(isEnabled);
	}
    }

    /**
     * Gives the focus order: first the article field, then amount and store only once an article
     * is selected, then the controls from the superclass.
     */
    public List<Component> getFocusComponents() {
	List<Component> components = new ArrayList<Component>();
	components.addAll(article.getFocusComponents());
	if (article.isItemSelected()) {
	    components.addAll(amount.getFocusComponents());
	    components.addAll(storeField.getFocusComponents());
	}
	components.addAll(super.getFocusComponents());
	return components;
    }

    /**
     * Turns the order's requiredOn date into a Timestamp for unit and packaging checks. It needs
     * requiredOn to be non-null.
     */
    private Timestamp getValidityDate() {
	java.sql.Date date = (Date) getModel().getNode().getParent().getParent()
		.getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
	Timestamp validity = new Timestamp(date.getTime());
	return validity;
    }

    /**
     * Fetches the complete article by the id of the light article held in node, then writes it
     * into the article field's node, replacing the light value.
     */
    private void loadBasicArticleComplete(Node<?> node, Timestamp validityDate) throws ClientServerCallException {
	BasicArticleLight art = (BasicArticleLight) node.getValue();
	BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
		.getBasicArticle(new BasicArticleReference(art.getId())).getValue();
	article.getNode().setValue(artC, 0);
    }

    /**
     * Asks the server for the main stock in the article's float store unit. It wraps the result in
     * a tree: ArticleStores, then an unnamed node, then quantity.
     */
    private void loadArticleStock(BasicArticleComplete artC) throws ClientServerCallException {
	// get stock
	StoreQuantityComplete stock = ServiceManagerRegistry.getService(StoreServiceManager.class)
		.getMainStockInTargetUnitIfPossible(new BasicArticleReference(artC.getId()), artC.getFloatStoreUnit());
	Node<?> searchResults = new ViewNode("");
	Node<?> nNode = new ViewNode("");
	Node quantNode = new ViewNode("quantNode");
	quantNode.setValue(stock, 0);
	quantNode.setName("quantity");
	nNode.addChild(quantNode, 0);
	searchResults.addChild(nNode, 0);
	searchResults.setName("ArticleStores");
	// The affix is global and looked up by name. Removing the old one first keeps a single
	// ArticleStores affix, so the most recently loaded article's stock is the one stored.
	NodeToolkit.removeAffixNamed("ArticleStores");
	NodeToolkit.addAffix(searchResults);
    }

    /**
     * Without the requisitionConverted marker, a non-null selection shows the busy cursor,
     * disables the row and loads in the background. An empty selection does nothing. With the
     * marker, the row removes the marker from the selected article node and skips the server
     * calls.
     */
    public void newValueSelected(SearchTextField2 source, final Node<?> node) {
	if (node.getChildNamed(DtoFieldConstants.requisitionConverted) == null) {
	    if (node != null && node.getValue() != null) {
		CursorController.showCursor(this, true);
		setEnabled(false);
		// request the complete article
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

		    @Override
		    public Node<?> loadData() throws Exception {
			// Runs on the loader. Its returned article node is delivered to remoteObjectLoaded
			// through getInvoker.
			loadBasicArticleComplete(node, getValidityDate());
			BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
			// get stock
			loadArticleStock(artC);
			return article.getNode();
		    }

		    @Override
		    public RemoteLoader getInvoker() {
			return TableRowImpl.this;
		    }

		    @Override
		    public long getID() {
			return 0;
		    }

		};
		ThreadSafeLoader.run(run);
	    }
	} else {
	    node.removeChild(node.getChildNamed(DtoFieldConstants.requisitionConverted),
		    0);
	    remoteObjectLoaded(node);
	}
    }

    /**
     * Rows sort by sequence number, the attribute set in the constructor.
     */
    public Object getSortableObject() {
	return getModel().getNode().getChildNamed(RequisitionOrderPositionComplete_.sequenceNumber).getValue();
    }

    /**
     * Places the cells left to right, one column each. The department column is optional, so the
     * later columns shift by index. With a department, the department uses column 2, amount 3,
     * available 4 and store 5. Without one, amount uses 2, available 3 and store 4.
     */
    private class Layout extends DefaultLayout {

	public void layoutContainer(Container parent) {
	    int currentX = 0;
	    int width = model.getParentModel().getColumnWidth(0);
	    label.setLocation(getCellPadding(),
		    (int) ((parent.getHeight() - label.getPreferredSize().getHeight()) / 2.0));
	    label.setSize(width - 2 * getCellPadding(), (int) label.getPreferredSize().getHeight());
	    // offset the X

	    currentX = currentX + width;

	    width = model.getParentModel().getColumnWidth(1);

	    article.setLocation(currentX + getCellPadding(),
		    (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2.0));
	    // The info button shares the article's column. For example, a 200 px column with padding
	    // 5, inner padding 3 and a 20 px button gives the article 200 - (10 + 3 + 20) = 167 px.
	    article.setSize(
		    (int) (width - (2 * getCellPadding() + getInnerCellPadding() + infoButton.getPreferredSize().getWidth())),
		    (int) article.getPreferredSize().getHeight());
	    infoButton.setLocation(article.getX() + article.getWidth() + getInnerCellPadding(),
		    (int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2.0));
	    infoButton.setSize(infoButton.getPreferredSize());
	    currentX = currentX + width;
	    width = model.getParentModel().getColumnWidth(2);
	    int index = 3;
	    // department
	    if (department != null) {

		department.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - department.getPreferredSize().getHeight()) / 2.0));
		department.setSize(width - 2 * getCellPadding(), (int) department.getPreferredSize().getHeight());
		currentX = currentX + width;

		width = model.getParentModel().getColumnWidth(index++);
	    }
	    // amount
	    amount.setLocation(currentX + getCellPadding(),
		    (int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2.0));
	    // Amount keeps its preferred width, but the X position still advances by the full column
	    // width.
	    amount.setSize((int) amount.getPreferredSize().getWidth(), (int) amount.getPreferredSize().getHeight());

	    currentX = currentX + width;
	    width = model.getParentModel().getColumnWidth(index++);

	    available.setLocation(currentX + getCellPadding(),
		    (int) ((parent.getHeight() - available.getPreferredSize().getHeight()) / 2.0));
	    available.setSize(width - 2 * getCellPadding(), (int) available.getPreferredSize().getHeight());

	    currentX = currentX + width;
	    width = model.getParentModel().getColumnWidth(index++);

	    storeField.setLocation(currentX + getCellPadding(),
		    (int) ((parent.getHeight() - storeField.getPreferredSize().getHeight()) / 2.0));
	    storeField.setSize(width - 2 * getCellPadding(), (int) storeField.getPreferredSize().getHeight());
	    currentX = currentX + width;
	    width = model.getParentModel().getColumnWidth(index++);
	    // The sort buttons and row controls start after the last data column.
	    layoutSortButtons(currentX, parent.getHeight(), false);
	    setControlsX(currentX);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return new Dimension(0, getDefaultRowHeight());
	}

    }

    @Override
    public void focusCycleChanged(MutableFocusContainer container) {
	getModel().getParentModel().recreateFocusCycle();
    }

    /**
     * Receives either the loader result or a direct call from the marker path. A
     * ClientServerCallException value shows an error dialog and re-enables the row. If the
     * complete article is still missing, the row strips the marker from node and re-enters
     * newValueSelected, which then takes the loading path.
     */
    public void remoteObjectLoaded(Node<?> node) {
	if (node != null && node.getValue() instanceof ClientServerCallException) {
	    InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
	    CursorController.showCursor(this, false);
	    setEnabled(true);
	    return;
	}
	final BasicArticleComplete artC = (BasicArticleComplete) article.getNode().getValue(BasicArticleComplete.class);
	if (artC == null) {
	    if (node != null) {
		// complete article not loaded yet
		Node<?> convNode = node.getChildNamed(DtoFieldConstants.requisitionConverted);
		node.removeChild(convNode, 0);
	    }
	    newValueSelected(article, node);
	    return;
	}
	boolean kanbanOrder = false;
	ArticleKanbanConfigurationComplete selectedKanbanConfiguration = null;
	if (Boolean.TRUE.equals(getModel().getNode().getParent().getParent()
		.getChildNamed(RequisitionOrderLight_.kanBanOrder).getValue())) {
	    kanbanOrder = true;
	    Date validity = (Date) getModel().getNode().getParent().getParent()
		    .getChildNamed(RequisitionOrderComplete_.requiredOn).getValue();
	    // Every configuration whose validity contains requiredOn overwrites the previous one, so
	    // the last match in list order wins.
	    for (ArticleKanbanConfigurationComplete kanbanConfiguration : artC.getKanbanConfigurations()) {
		if (kanbanConfiguration.getValidity().within(validity)) {
		    selectedKanbanConfiguration = kanbanConfiguration;
		}
	    }
	}
	infoButton.setNode(article.getNode());
	infoButton.setValidityNode(getModel().getNode().getParent().getParent()
		.getChildNamed(RequisitionOrderComplete_.requiredOn));
	if (department != null) {
	    department.setNode(article.getNode().getChildNamed(BasicArticleLight_.defaultRequisitionDeliverDepartment));
	}
	Node quantityNode = model.getNode().getChildNamed(RequisitionOrderPositionComplete_.quantity);
	StoreQuantityComplete quantity = (StoreQuantityComplete) quantityNode.getValue();
	// A new position defaults to the kanban quantity per card, or to 0 in the article's float
	// store unit.
	if (quantity == null) {
	    if (kanbanOrder && selectedKanbanConfiguration != null) {
		quantity = new StoreQuantityComplete(selectedKanbanConfiguration.getQuantityPerCard());
	    } else {
		quantity = new StoreQuantityComplete(0l, artC.getFloatStoreUnit());
	    }
	}
	if (quantityNode.getValue() == null) {
	    quantityNode.setValue(quantity, 0);
	} else {
	    // An existing quantity keeps its amount, but its unit is reset to the article's float
	    // store unit.
	    quantityNode.setValue(quantity, 0);
	    quantityNode.getChildNamed(StoreQuantityComplete_.unit).setValue(artC.getFloatStoreUnit(), 0);
	}
	// A null store means the units are not filtered by store until a position is chosen.
	updateSelectableUnits(null);
	if (kanbanOrder && selectedKanbanConfiguration != null) {
	    storeField.getStoreNode().setValue(selectedKanbanConfiguration.getStorePosition().getStore(), 0);
	    storeField.getPositionNode().setValue(selectedKanbanConfiguration.getStorePosition(), 0);
	} else {
	    // The backward scan starts at this row's own index and stops at the first row with a store
	    // position. That row's store and position are copied, with setDontSelectNewOne(true) held
	    // while they are set.
	    int rowIndex = getModel().getParentModel().getTable().getRowIndex(this);
	    if (rowIndex > 0) {
		boolean done = false;
		for (; rowIndex >= 0 && !done; rowIndex--) {
		    TableRowImpl row = (TableRowImpl) getModel().getParentModel().getTable().getRowAt(rowIndex);
		    if (row.isStoreSelected()) {
			storeField.setDontSelectNewOne(true);
			StoreLight store = row.storeField.getStoreNode().getValue();
			storeField.getStoreNode().setValue(store, 0);
			StorePositionLight position = row.storeField.getPositionNode().getValue();
			storeField.getPositionNode().setValue(position, 0);
			done = true;
			storeField.setDontSelectNewOne(false);
		    }
		}
	    } else {

		// no row set yet, select Store according to Article presets of receiving Stores
		StoreConditionComplete storeCondition = ArticleToolkit.getStoreCondition(artC,
			StoreConditionTypeE.REQUISITION_CHECKIN);
		if (storeCondition != null) {
		    storeField.getStoreNode().setValue(storeCondition.getPosition().getStore(), 0);
		}

	    }
	}
	// The remaining steps restore the cursor, rebuild focus, since the amount and store now join
	// the cycle, and re-enable the row.
	available.setNode(article.getNode());
	available.updateString();
	CursorController.showCursor(this, false);
	getModel().getParentModel().recreateFocusCycle();
	setEnabled(true);
	invalidate();
	validate();
    }

    /**
     * Fired by the requiredOn listener. The selectable units depend on the validity date.
     */
    public void valueChanged(Node<?> node) {
	if (node.getValue() != null && article.getNode().getValue(BasicArticleComplete.class) != null) {
	    updateSelectableUnits(null);
	}
    }

    /**
     * A store alone is not enough. A position must be set before later rows copy this row's store.
     */
    protected boolean isStoreSelected() {
	return storeField.getPositionNode() != null && storeField.getPositionNode().getValue() != null;
    }

    /**
     * Structural changes on the requiredOn node are ignored.
     */
    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void childrenAdded(Node<?> source, Node<?>[] children) {
    }

    public boolean isSwingOnly() {
	return false;
    }

    /**
     * Choosing a position recomputes the units for that position's store. Clearing the position
     * leaves the current units as they are.
     */
    @Override
    public void selectionChanged(SearchComboBox store, SearchTextField2 position) {
	StorePositionLight sp = (StorePositionLight) position.getNode().getValue();
	if (sp != null) {
	    updateSelectableUnits(sp.getStore());
	}
    }

    /**
     * Asks StoreToolkit for the units allowed for a requisition of the loaded article at the order
     * date, for this user, optional store and settings. It wraps each unit in a node and hands
     * them to amount before binding the quantity node. UnitSelectionUtil then picks the unit, and
     * available is refreshed.
     */
    private void updateSelectableUnits(StoreLight store) {
	BasicArticleComplete artC = (BasicArticleComplete) article.getNode().getValue(BasicArticleComplete.class);
	// check validity
	Timestamp validity = getValidityDate();
	List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, validity, TransactionType.REQUISITION,
		currentUser, null, store, settings);
	ViewNode unitNode = new ViewNode("");
	for (UnitComplete unit : units) {
	    unitNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(unit, false, true), 0);
	}
	amount.setPossibleUnits(unitNode);
	amount.setNode(model.getNode().getChildNamed(RequisitionOrderPositionComplete_.quantity));
	// select correct Unit
	UnitSelectionUtil.selectUnit(units, amount, artC);
	available.updateString();
    }

}
