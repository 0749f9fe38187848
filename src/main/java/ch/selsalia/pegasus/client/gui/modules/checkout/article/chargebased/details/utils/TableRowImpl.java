/*
 * Builds one editable row of a grouped stock checkout for charge-based articles, in one of two
 * shapes chosen by isAdd. A new row gets an article search field plus store, position and batch
 * combos filled step by step through background loads. Picking an article reloads it and then
 * fetches stock per store position, picking a store lists that store's positions, and picking a
 * position loads the batches. The single state field tells remoteObjectLoaded which step a result
 * belongs to. An existing row only shows the article text, the store position and the amount,
 * which is an editor or a read-only renderer. validateLine checks the entered amounts against the
 * available stock, using maps that all rows of a group share.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils;

import ch.selsalia.pegasus.client.converter.ArticleChargeConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.GroupCBStockCheckoutModule;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutCBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation for the TableRowDefinition.
 */
public class TableRowImpl extends TableRowDefinition implements
	ButtonListener, SearchTextField2Listener, RemoteLoader, ItemListener, InnerPopUpListener2, NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Holds a SearchTextField2 in an add row and a TextLabel otherwise; several methods branch on
     * its runtime type rather than on isAdd.
     */
    private Component articleField;

    private InfoButton infoButton;

    /**
     * The store, position and batch combos exist only in add rows, so code that uses them first
     * checks store for null.
     */
    private ComboBox store;

    private ComboBox position;

    private ComboBox batch;

    /**
     * Shows the quantity of the selected batch at the selected position after conversion;
     * itemStateChanged sets its node, and validateLine reads it.
     */
    private QuantityRenderer available;

    /**
     * Holds an InputComboBox2 in add rows and in editable existing rows, and a QuantityRenderer in
     * read-only rows.
     */
    private Component amountField;

    private CheckBox selectAll;

    private DeleteButton deleteButton;

    private StockTransactionRemarkButton remark;

    private SystemSettingsComplete settings;

    /**
     * Shows the checkout's store position; it exists only in rows that are not add rows.
     */
    private TextLabel storePosition;

    /**
     * Shows stock per store for the chosen store; it exists only in add rows and kill sets it to
     * null.
     */
    QuantityRenderer stockPerStore;

    /**
     * Marks which background load is pending; each step sets it right before starting its load so
     * that remoteObjectLoaded can dispatch the result.
     */
    private enum LOADING_STATE {
	ARTICLE, STORES, BATCHES;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
	    return this.name();
	}
    }

    /**
     * Only one value is kept, so a result is read according to whichever load was started last.
     */
    private LOADING_STATE state;

    private final boolean isAdd;

    /**
     * Holds the searchCustomerNo flag from searchCustomerNoChanged; customerChanged reuses it as
     * element 2 of the search criteria.
     */
    private Boolean currentCustomerName;

    /**
     * Last customer passed to customerChanged; searchCustomerNoChanged reuses it as element 1 of
     * the search criteria.
     */
    private CustomerReference currentCustomer;

    /**
     * Current user, read when the row is built and read again when a batch is selected; its module
     * rights and its stock filtering depend on it.
     */
    private UserComplete currentUser;

    /** The parent widget. */
    private final GroupCBStockCheckoutModule parentWidget;

    /** Editor. */
    private final RowEditor<?> editor;

    /**
     * Instantiates a new table row impl.
     * 
     * @param m
     *            the m
     * @param parentW
     *            the parent w
     * @param editor
     */
    public TableRowImpl(final Table2RowModel m, final GroupCBStockCheckoutModule parentW,
	    final RowEditor<?> editor, final boolean isAdd, final boolean editable) {
	super(m);
	this.isAdd = isAdd;
	this.parentWidget = parentW;
	this.editor = editor;
	// The system settings are read once here; later they drive unit choice and store filtering.
	this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
		.getValue();
	this.setLayout(new Layout());
	this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
		.getCurrentUser();
	this.infoButton = new InfoButton(Words.Info);
	// kill removes this listener again, so a changed checkout date calls valueChanged and rebuilds
	// the info popup for as long as the row lives.
	editor.getModel().getNode().getChildNamed(StockCheckoutGroupLight_.checkoutDate).addNodeListener(this);
	this.remark = new StockTransactionRemarkButton(
		m.getNode().getChildNamed(ManualStockCheckoutComplete_.remark), ManualStockCheckoutRemarkComplete.class, isAdd);
	this.remark.activateComment(model.getNode().getChildNamed(ManualStockCheckoutComplete_.comment));
	this.remark.setProgress(1);
	// selectAll is created in both modes even though only add rows add it to the row, because
	// setEnabled and kill use it without a null check.
	this.selectAll = new CheckBox(model.getNode().getChildNamed(ManualStockCheckoutComplete_.checkOutAll));
	Node article;
	// The article child must exist because the search field binds to it; if it is missing, a proxy
	// node is inserted at index 0 of the row node.
	if (m.getNode().hasChildNamed(DtoFieldConstants.ARTICLE.getName())) {
	    article = m.getNode().getChildNamed(DtoFieldConstants.ARTICLE);
	} else {
	    article = new DTOProxyNode();
	    article.setName(DtoFieldConstants.ARTICLE);
	    m.getNode().addChild(article, 0);
	}
	if (isAdd) {
	    this.articleField = SearchTextField2Factory.getBasicArticleCustomerSearchField(false, article);
	    ((SearchTextField2) this.articleField).addSearchTextFieldListener(this);
	    // Element 6 of the search criteria depends on the module right: it is null when the user
	    // holds CHECKOUT_ANY_ARTICLE in the group checkout module and true otherwise; the same
	    // scan runs again in customerChanged and searchCustomerNoChanged.
	    Object[] searchFields = new Object[7];
	    Boolean canMoveAny = false;
	    for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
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
	    // canMoveAny is only a three-state marker here: null means the right was found.
	    if (canMoveAny == null) {
		searchFields[6] = null;
	    } else {
		searchFields[6] = true;
	    }
	    ((SearchTextField2) this.articleField).setAdditionalSearchField(searchFields);
	    // The store combo binds to a detached proxy node, so the chosen store is not written into
	    // the checkout; position and batch bind to the model's storePosition and charge children.
	    this.store = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class));
	    this.position = new ComboBox(model.getNode().getChildNamed(ManualStockCheckoutComplete_.storePosition),
		    null, ConverterRegistry.getConverter(StorePositionConverter.class));
	    this.batch = new ComboBox(model.getNode().getChildNamed(ManualStockCheckoutComplete_.charge), null,
		    ConverterRegistry.getConverter(ArticleChargeConverter.class));
	    this.store.addItemListener(this);
	    this.position.addItemListener(this);
	    this.batch.addItemListener(this);
	    this.available = new QuantityRenderer(null);
	    this.stockPerStore = new QuantityRenderer(null);
	    // The amount editor binds to the amount and unit children nested under the checkout's
	    // amount field.
	    this.amountField = new InputComboBox2(model.getNode().getChildNamed(new DtoField[] {
		    ManualStockCheckoutComplete_.amount, StoreQuantityComplete_.amount }),
		    model.getNode().getChildNamed(new DtoField[] { ManualStockCheckoutComplete_.amount,
			    StoreQuantityComplete_.unit }),
		    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
	    this.selectAll.addButtonListener(this);
	    this.deleteButton = new DeleteButton();
	    this.deleteButton.addButtonListener(this);
	    // If the row already carries an article, the load chain starts at once, as if that article
	    // had just been picked.
	    if (article.getValue() != null) {
		this.newValueSelected(((SearchTextField2) articleField), article);
	    }
	    this.add(articleField);
	    this.add(store);
	    this.add(position);
	    this.add(batch);
	    this.add(infoButton);
	    this.add(amountField);
	    this.add(remark);
	    this.add(selectAll);
	    this.add(deleteButton);
	    this.add(available);
	    this.add(stockPerStore);
	} else {
	    // In an existing row the article column is fixed text built from the checkout node and the
	    // group node.
	    this.articleField = new TextLabel(createCheckoutText(m.getNode(), editor.getModel().getNode()));
	    this.storePosition = new TextLabel(m.getNode().getChildNamed(ManualStockCheckoutComplete_.storePosition),
		    ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
	    // For an editable row the allowed units come from the booked charge and from the store of
	    // the original position (null if the position is missing), for a check-out transaction.
	    if (editable) {
		this.amountField = new InputComboBox2(model.getNode().getChildNamed(new DtoField[] {
			ManualStockCheckoutComplete_.amount, StoreQuantityComplete_.amount }),
			model.getNode().getChildNamed(new DtoField[] { ManualStockCheckoutComplete_.amount,
				StoreQuantityComplete_.unit }),
			InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

		// charge is used without a null check, so an editable row needs a charge on its checkout.
		ArticleChargeComplete charge = (ArticleChargeComplete) model.getNode()
			.getChildNamed(ManualStockCheckoutComplete_.charge).getValue(ArticleChargeComplete.class);
		StorePositionLight origin = (StorePositionLight) storePosition.getNode().getValue();
		List<UnitComplete> list = StoreToolkit.getPossibleUnits(charge,
			TransactionType.CHECK_OUT, currentUser, (origin != null ? origin.getStore() : null), null, settings);
		((InputComboBox2) amountField).setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
		UnitSelectionUtil.selectUnit(list, (InputComboBox2) amountField, charge.getBasicArticle());

	    } else {
		// A read-only row only displays the amount.
		this.amountField = new QuantityRenderer(
			m.getNode().getChildNamed(ManualStockCheckoutComplete_.amount));
	    }
	    // The info text of an existing row is the charge info followed by the correction text for
	    // this checkout within its group.
	    this.infoButton.installStringViewer(TransactionToolkit.getCheckoutChargeInfo(
		    ((ManualStockCheckoutComplete) m.getNode().getValue()),
		    (ArticleChargeComplete) m.getNode().getChildNamed(ManualStockCheckoutComplete_.charge)
			    .getValue(ArticleChargeComplete.class),
		    7293
	    )
		    + TransactionToolkit.getCheckoutCorrectionText(
			    (StockCheckoutGroupComplete) editor.getModel().getNode().getValue(),
			    (ManualStockCheckoutComplete) this.model.getNode().getValue()));
	    this.add(articleField);
	    this.add(storePosition);
	    this.add(amountField);
	    this.add(infoButton);
	    this.add(remark);
	}
	// Every row starts disabled; this call must come after all components exist, because
	// setEnabled touches them.
	this.setEnabled(false);
    }

    /**
     * {@inheritDoc}
     */
    public void valueChanged(final Node<?> node) {
	// Called only for the checkout-date node this row listens to; the popup text depends on that
	// date.
	updateInfoPopup();
    }

    /**
     * {@inheritDoc}
     */
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    /**
     * {@inheritDoc}
     */
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    /**
     * {@inheritDoc}
     */
    public void childrenAdded(final Node<?> source, final Node<?>[] nodes) {
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSwingOnly() {
	// Always returns true for this listener.
	return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void customerChanged(final CustomerReference nCustomer) {
	// Only add rows have a search field; for other rows a customer change has no effect.
	if (this.articleField instanceof SearchTextField2) {
	    this.currentCustomer = nCustomer;
	    // The criteria array is built again from scratch, so the stored customer and flag both
	    // have to be kept in fields to survive the other method's update.
	    Object[] searchFields = new Object[7];
	    searchFields[1] = this.currentCustomer;
	    searchFields[2] = this.currentCustomerName;
	    Boolean canMoveAny = false;
	    for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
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
	    if (canMoveAny == null) {
		searchFields[6] = null;
	    } else {
		searchFields[6] = true;
	    }
	    ((SearchTextField2) this.articleField).setAdditionalSearchField(searchFields);
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void searchCustomerNoChanged(final boolean searchCustomerNo) {
	// Mirrors customerChanged: the flag is stored, then the full criteria array is rebuilt with
	// the stored customer.
	if (this.articleField instanceof SearchTextField2) {
	    this.currentCustomerName = searchCustomerNo;
	    Object[] searchFields = new Object[7];
	    searchFields[1] = this.currentCustomer;
	    searchFields[2] = this.currentCustomerName;
	    Boolean canMoveAny = false;
	    for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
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
	    if (canMoveAny == null) {
		searchFields[6] = null;
	    } else {
		searchFields[6] = true;
	    }
	    ((SearchTextField2) this.articleField).setAdditionalSearchField(searchFields);
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getObject4Column(final int column) {
	// The row draws its own components, so it returns null for every column.
	return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocusInWindowNow() {
	// Only the search field of an add row is focusable; the text label of an existing row is
	// skipped.
	if (this.articleField instanceof Focusable) {
	    ((Focusable) this.articleField).requestFocusInWindowNow();
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
	// Rows other than add rows count as having an article, so their controls follow isEnabled
	// alone.
	boolean artSelected = true;
	if (this.articleField instanceof SearchTextField2) {
	    artSelected = ((SearchTextField2) this.articleField).isItemSelected();
	}
	this.articleField.setEnabled(isEnabled);
	this.remark.setEnabled(isEnabled && artSelected);
	this.selectAll.setEnabled(isEnabled && artSelected);
	this.infoButton.setEnabled(isEnabled && artSelected);
	this.amountField.setEnabled(isEnabled && artSelected);
	// stockPerStore follows isEnabled only and does not wait for an article.
	if (this.stockPerStore != null) {
	    this.stockPerStore.setEnabled(isEnabled);
	}
	// The three combos are enabled only when every one of them has at least one item; with store
	// 2, position 1 and batch 0 all three stay disabled.
	if (this.store != null) {
	    int storeCount = this.store.getItemCount();
	    int positionCount = this.position.getItemCount();
	    int batchCount = this.batch.getItemCount();
	    boolean hasStock = storeCount > 0 && positionCount > 0 && batchCount > 0;
	    this.store.setEnabled(isEnabled && artSelected && hasStock);
	    this.position.setEnabled(isEnabled && artSelected && hasStock);
	    this.batch.setEnabled(isEnabled && artSelected && hasStock);
	    this.available.setEnabled(isEnabled && artSelected && hasStock);
	    // The delete button stays usable even before an article is chosen, so an empty row can
	    // still be removed.
	    this.deleteButton.setEnabled(isEnabled);
	}
	if (this.storePosition != null) {
	    this.storePosition.setEnabled(isEnabled && artSelected);
	}
	// The focus cycle is rebuilt on every call because the set of enabled controls may have
	// changed.
	this.editor.createFocusCycle();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
	// A second call returns at once, because the fields below are set to null and cannot be killed
	// twice.
	if (this.isKilled()) {
	    return;
	}
	super.kill();
	// Removes the checkout-date listener that the constructor registered, so the group node no
	// longer refers to this row.
	editor.getModel().getNode().getChildNamed(StockCheckoutGroupLight_.checkoutDate).removeNodeListener(this);
	if (this.articleField instanceof Killable) {
	    ((Killable) this.articleField).kill();
	}
	this.remark.kill();
	this.selectAll.kill();
	this.infoButton.kill();
	if (this.amountField instanceof Killable) {
	    ((Killable) this.amountField).kill();
	}
	if (this.stockPerStore != null) {
	    this.stockPerStore.kill();
	}
	// Only this field is cleared right after its kill; the others are cleared below.
	this.stockPerStore = null;

	if (this.store != null) {
	    this.store.kill();
	    this.position.kill();
	    this.batch.kill();
	    this.available.kill();
	    this.deleteButton.kill();
	}
	if (this.storePosition != null) {
	    this.storePosition.kill();
	}
	this.articleField = null;
	this.remark = null;
	this.selectAll = null;
	this.infoButton = null;
	this.amountField = null;
	this.store = null;
	this.position = null;
	this.batch = null;
	this.available = null;
	this.deleteButton = null;
	this.storePosition = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Component> getFocusComponents() {
	// Focus order follows the columns: article, store, position, batch, amount, delete. In rows
	// that are not add rows the store, position, batch and delete fields are null.
	List<Component> components = new ArrayList<Component>();
	if (articleField instanceof Focusable) {
	    CheckedListAdder.addToList(components, (Focusable) articleField);
	}
	CheckedListAdder.addToList(components, store);
	CheckedListAdder.addToList(components, position);
	CheckedListAdder.addToList(components, batch);
	if (amountField instanceof Focusable) {
	    CheckedListAdder.addToList(components, (Focusable) amountField);
	}
	CheckedListAdder.addToList(components, deleteButton);
	return components;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
	if (source == this.deleteButton) {
	    // Removing the row node from its parent takes the current time as its second argument.
	    this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
	} else if (source == selectAll) {
	    // A checked select-all disables the amount editor, since the entered amount no longer
	    // decides how much is taken.
	    this.amountField.setEnabled(!selectAll.isChecked());
	}
	// Enabled states may have changed, so the focus cycle is rebuilt after any button.
	editor.createFocusCycle();
    }

    /**
     * Validate line.
     * 
     * @param currents
     *            the currents
     * @return true, if successful
     */
    public boolean validateLine(final Map<Object, Store_QuantityAdaptor> currents,
	    final Map<ArticleChargeLight, Set<StorePositionLight>> completeChargeCheckouts) {
	// Only add rows are checked; every other row returns true. Each invalid part is marked on its
	// own component, so all problems show at once.
	boolean isValid = true;
	if (this.isAdd) {
	    SearchTextField2 articleSearch = (SearchTextField2) this.articleField;
	    BasicArticleComplete artC = (BasicArticleComplete) articleSearch.getNode()
		    .getValue(BasicArticleComplete.class);
	    // An article has to be selected before store, position, batch and amount are checked at
	    // all.
	    if (articleSearch.getNode() != null && articleSearch.getNode().getValue() != null) {
		articleSearch.setValid();
	    } else {
		articleSearch.setInValid();
		isValid = false;
	    }
	    if (isValid) {
		Store_QuantityAdaptor currentUsed = null;
		if (this.store.getNode().getValue() != null) {
		    StoreLight storeLight = (StoreLight) this.store.getNode().getValue();
		    // A store is rejected while an inventory is in progress on it and the store is blocked
		    // by that inventory.
		    if (storeLight.getInventoryInProgress() != null
			    && storeLight.getBlockedByInventory()) {
			isValid = false;
			this.store.setInvalid();
		    } else {
			this.store.setValid();
		    }
		} else {
		    isValid = false;
		    this.store.setInvalid();
		}
		if (this.position.getNode().getValue() != null) {
		    this.position.setValid();
		} else {
		    isValid = false;
		    this.position.setInvalid();
		}
		// The position is read even if it is missing; the batch lookup below compares against it,
		// null included.
		StorePositionLight positionValue = (StorePositionLight) this.position.getNode().getValue();

		// The batch combo holds charge nodes; the charge's batch at the selected position is
		// looked up, and the last match wins.
		if (this.batch.getSelectedItem() != null && ((Node) this.batch.getSelectedItem()).getValue() != null) {
		    this.batch.setValid();
		    ArticleChargeComplete charge = (ArticleChargeComplete) ((Node) this.batch.getSelectedItem())
			    .getValue(ArticleChargeComplete.class);
		    ArticleChargeBatchComplete selectedBatch = null;
		    for (ArticleChargeBatchComplete batch : charge.getBatches()) {
			if (batch.getPosition().equals(positionValue)) {
			    selectedBatch = batch;
			}
		    }
		    if (selectedBatch != null) {
			// completeChargeCheckouts collects, per charge, the positions already taken completely
			// by earlier rows; a second select-all row for the same charge and position makes this
			// row invalid.
			if (this.selectAll.isChecked()) {
			    Set<StorePositionLight> positionLight = completeChargeCheckouts
				    .get(selectedBatch.getCharge());
			    if (positionLight == null) {
				positionLight = new HashSet<StorePositionLight>();
				completeChargeCheckouts.put(selectedBatch.getCharge(), positionLight);
			    }
			    if (positionLight.contains(selectedBatch.getPosition())) {
				selectAll.setInvalid();
				batch.setInvalid();
				isValid = false;
			    } else {
				selectAll.setValid();
				batch.setValid();
			    }
			    // The position is recorded even when it was already present, so later rows still
			    // see it.
			    positionLight.add(selectedBatch.getPosition());
			}
			// currents is shared by all rows of one validation pass and keyed by batch; the first
			// row for a batch creates its entry from this row's displayed available quantity.
			currentUsed = currents.get(selectedBatch);
			if (currentUsed == null && available != null && available.getNode() != null) {
			    Store_QuantityAdaptor adaptor = new Store_QuantityAdaptor();
			    // The available node holds a QuantityComplete when itemStateChanged set it, so
			    // both value types are copied into a QuantityComplete limit.
			    if (available.getNode().getValue() instanceof StoreQuantityComplete) {
				StoreQuantityComplete q = (StoreQuantityComplete) available.getNode().getValue();
				adaptor.setMaxQuantity(
					new QuantityComplete(Double.valueOf(q.getAmount().doubleValue()), q.getUnit()));
			    } else {
				QuantityComplete q = (QuantityComplete) available.getNode().getValue();
				adaptor.setMaxQuantity(new QuantityComplete(q.getAmount(), q.getUnit()));
			    }
			    currentUsed = adaptor;
			    currents.put(selectedBatch, currentUsed);
			}
		    }
		} else {
		    isValid = false;
		    this.batch.setInvalid();
		}
		// Without a batch entry the row cannot be checked against the shared limit, so it is
		// invalid.
		if (currentUsed == null) {
		    isValid = false;
		}
		// The amount field is an InputComboBox2 in every add row, so this cast holds here.
		final InputComboBox2 amountBox = (InputComboBox2) this.amountField;
		StoreQuantityComplete q = null;
		// q becomes the available amount in store units; a missing value or a missing node gives
		// zero in the article's float store unit.
		if (this.available != null && this.available.getNode() != null) {
		    if (this.available.getNode().getValue() instanceof StoreQuantityComplete) {
			q = ((this.available != null) && (this.available.getNode() != null))
				? (StoreQuantityComplete) this.available.getNode().getValue()
				: new StoreQuantityComplete(Long.valueOf(0),
					(artC != null) ? artC.getFloatStoreUnit() : null);
			if (q == null) {
			    q = new StoreQuantityComplete(Long.valueOf(0),
				    (artC != null) ? artC.getFloatStoreUnit() : null);
			}
		    } else {
			QuantityComplete quantity = (QuantityComplete) this.available.getNode().getValue();
			if (quantity == null) {
			    q = new StoreQuantityComplete(Long.valueOf(0),
				    (artC != null) ? artC.getFloatStoreUnit() : null);
			} else {
			    // A QuantityComplete is converted with the article's packaging quantities as valid
			    // now.
			    List<? extends IPackagingQuantity> articleConversion = UnitCalculator
				    .getArticlePackagingQuantities(artC,
					    new Timestamp(System.currentTimeMillis()));
			    q = (StoreQuantityComplete) UnitCalculator.convert(artC, articleConversion, quantity);
			}
		    }
		}
		if (q == null) {
		    q = new StoreQuantityComplete(Long.valueOf(0),
			    (artC != null) ? artC.getFloatStoreUnit() : null);
		}
		// First check: this row alone must not exceed the available stock. The amount is converted
		// from the chosen unit into q's unit, so 12 pieces against 10 available fails.
		final Long amountValue = TransactionToolkit.getLongValue(amountBox.getValueNode());
		// The available amount is read as a whole number.
		double maxAmount = q.getAmount().longValue();
		double requested = UnitConversionToolkit.convertUnit(
			((UnitComplete) amountBox.getUnitNode().getValue()), q.getUnit(), amountValue.longValue(), artC,
			new Timestamp(System.currentTimeMillis()));
		if (maxAmount >= requested) {
		    amountBox.setValid();
		} else {
		    isValid = false;
		    amountBox.setInvalid();
		}
		// Second check against the shared per-batch entry: the first row only stores its amount as
		// current quantity; later rows fail if their amount plus the stored amounts of earlier rows
		// exceeds the maximum. For example maximum 10, first row 6, second row 5 gives 11, which is
		// invalid.
		if (currentUsed != null) {
		    maxAmount = currentUsed.getMaxQuantity().getQuantity();
		    requested = UnitConversionToolkit.convertUnit(
			    ((UnitComplete) amountBox.getUnitNode().getValue()),
			    currentUsed.getMaxQuantity().getUnit(), amountValue.longValue(), artC,
			    new Timestamp(System.currentTimeMillis()));
		    // The stored current quantity is summed over all rows of the batch, so every earlier
		    // row's amount counts toward later rows.
		    if (currentUsed.getCurrentQuantity() != null) {
			double currentAmount = UnitConversionToolkit.convertUnit(
				currentUsed.getCurrentQuantity().getUnit(), currentUsed.getMaxQuantity().getUnit(),
				currentUsed.getCurrentQuantity().getAmount().longValue(), artC,
				new Timestamp(System.currentTimeMillis()));
			if (requested + currentAmount > maxAmount) {
			    amountBox.setInvalid();
			    if (available != null) {
				available.setInvalid();
			    }
			    isValid = false;
			} else {
			    if (available != null) {
				available.setValid();
			    }
			    amountBox.setValid();
			}
			// The running total stays in the unit of the first row's amount; this row's amount is
			// converted into it and rounded before it is added.
			currentUsed.setCurrentQuantity(new StoreQuantityComplete(
				Long.valueOf(currentUsed.getCurrentQuantity().getAmount().longValue()
					+ Math.round(UnitConversionToolkit.convertUnit(
						(UnitComplete) amountBox.getUnitNode().getValue(),
						currentUsed.getCurrentQuantity().getUnit(), amountValue.longValue(), artC,
						new Timestamp(System.currentTimeMillis())))),
				currentUsed.getCurrentQuantity().getUnit()));
		    } else {
			// The first row for a batch only stores its own amount in its own unit; the first
			// check above already compared it with the maximum.
			currentUsed.setCurrentQuantity(
				new StoreQuantityComplete(amountValue, (UnitComplete) amountBox.getUnitNode()
					.getValue()));
		    }
		}
	    }
	}
	// Because every call adds its amount to currents, a map reused across passes would count a row
	// twice; each pass needs new maps.
	return isValid;
    }

    /**
     * The Class Layout.
     */
    private class Layout extends DefaultLayout {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void layoutContainer(final Container parent) {
	    // Columns are laid out left to right, each component inset by the cell padding and
	    // centered vertically through (row height minus preferred height) divided by 2.
	    int currentX = 0;
	    int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
	    TableRowImpl.this.articleField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
		    (int) ((parent.getHeight() - TableRowImpl.this.articleField.getPreferredSize().getHeight()) / 2));
	    // The article field fills column 0 except for the paddings and the info button width, so
	    // the info button fits to its right inside the same column.
	    TableRowImpl.this.articleField
		    .setSize(
			    (int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding()
				    + TableRowImpl.this.infoButton.getPreferredSize().getWidth())),
			    (int) TableRowImpl.this.articleField.getPreferredSize().getHeight());

	    TableRowImpl.this.infoButton.setLocation(TableRowImpl.this.articleField.getX()
		    + TableRowImpl.this.articleField.getWidth() + TableRowImpl.this.getInnerCellPadding(),
		    (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2));
	    TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
	    currentX += w;
	    w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
	    // An add row uses columns 1 to 5 for store, position, batch, available and stock per
	    // store, so its amount sits in column 6.
	    if (TableRowImpl.this.isAdd) {
		TableRowImpl.this.store.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.store.getPreferredSize().getHeight());
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
		TableRowImpl.this.position.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.position.getPreferredSize().getHeight())
				/ 2));
		TableRowImpl.this.position.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.position.getPreferredSize().getHeight());
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
		TableRowImpl.this.batch.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.batch.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.batch.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.batch.getPreferredSize().getHeight());
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
		TableRowImpl.this.available.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.available.getPreferredSize().getHeight())
				/ 2));
		TableRowImpl.this.available.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.available.getPreferredSize().getHeight());
		currentX += w;

		w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);

		TableRowImpl.this.stockPerStore.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.stockPerStore.getPreferredSize().getHeight())
				/ 2));
		TableRowImpl.this.stockPerStore.setSize(w - TableRowImpl.this.getCellPadding() * 2,
			(int) TableRowImpl.this.stockPerStore.getPreferredSize().getHeight());
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
	    } else {
		// An existing row has only the store position in column 1, so its amount sits in column 2.
		TableRowImpl.this.storePosition.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.storePosition.getPreferredSize().getHeight())
				/ 2));
		TableRowImpl.this.storePosition.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
			(int) TableRowImpl.this.storePosition.getPreferredSize().getHeight());
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
	    }
	    // The amount editor keeps its preferred width instead of its column width, and the remark
	    // button follows right after it.
	    TableRowImpl.this.amountField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
		    (int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize().getHeight()) / 2));
	    TableRowImpl.this.amountField
		    .setSize((int) TableRowImpl.this.amountField.getPreferredSize().getWidth(),
			    (int) TableRowImpl.this.amountField.getPreferredSize().getHeight());
	    TableRowImpl.this.remark.setLocation(TableRowImpl.this.amountField.getX()
		    + TableRowImpl.this.amountField.getWidth() + TableRowImpl.this.getInnerCellPadding(),
		    (int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize().getHeight()) / 2));

	    TableRowImpl.this.remark.setSize(TableRowImpl.this.remark.getPreferredSize());
	    // Both modes then take the column 7 width for select-all; the width read after it is never
	    // used for placement.
	    currentX += w;
	    w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
	    TableRowImpl.this.selectAll.setLocation(currentX + TableRowImpl.this.getCellPadding(),
		    (int) ((parent.getHeight() - TableRowImpl.this.selectAll.getPreferredSize().getHeight()) / 2));
	    TableRowImpl.this.selectAll.setSize(TableRowImpl.this.selectAll.getPreferredSize());
	    currentX += w;
	    if (TableRowImpl.this.isAdd) {
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
	    } else {
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
	    }
	    // The position after the select-all column is passed on as the controls offset, and the
	    // delete button of an add row is placed there.
	    TableRowImpl.this.setControlsX(currentX);
	    if (TableRowImpl.this.deleteButton != null) {
		TableRowImpl.this.deleteButton.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight())
				/ 2));
		TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
	    }
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // Only the height is requested; the row width is left to the parent table.
	    return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
	}
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
	// First step of the load chain; remoteObjectLoaded continues with searchStores once the
	// article has been reloaded.
	this.state = LOADING_STATE.ARTICLE;
	CursorController.showCursor(this, true);
	this.parentWidget.getDataHandler().reloadArticle((Node<BasicArticleReference>) n, this);
    }

    /**
     * A static cache of stock per store position for each article, shared by all rows and
     * synchronized because the background loads write to it; no entry is removed in this class.
     */
    public static Map<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>> storeCache = Collections.synchronizedMap(new HashMap<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>>());

    private void createTTL(final BasicArticleComplete article, final StoreReference store) {
	// A dash is shown until the background task started next delivers the stock for this article
	// and store.
	stockPerStore.setText("-");
	ThreadSafeExecutable run = new TableRowImplClosure(this, this, article, store);
	ThreadSafeLoader.run(run);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void itemStateChanged(final ItemEvent e) {
	// Only the selection half of a selection change is handled; the deselect event is ignored.
	if (e.getStateChange() == ItemEvent.DESELECTED) {
	    return;
	}
	if (e.getSource() == this.store) {
	    if (this.store.getItemCount() > 0) {
		BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode()
			.getChildNamed(DtoFieldConstants.ARTICLE).getValue(BasicArticleComplete.class);
		// Positions are taken from the cached stock map of the article, so this step needs a
		// finished store search for the same article.
		StoreLight storeNode = (StoreLight) ((Node) this.store.getSelectedItem()).getValue();
		Node poses = createStorePositionList(storeCache.get(artC), storeNode);
		this.position.refreshPossibleValues(poses);
		// The stock-per-store display is loaded in the background for the newly chosen store.
		this.createTTL(artC, storeNode);
	    } else {
		// With nothing to choose, the controls that depend on a selection are switched off.
		this.available.setEnabled(false);
		this.amountField.setEnabled(false);
		this.remark.setEnabled(false);
		this.selectAll.setEnabled(false);
	    }
	} else if (e.getSource() == this.position) {
	    if (this.position.getItemCount() > 0) {
		// Each position change loads the batches of that position in the background.
		loadBatches();
	    } else {
		this.available.setEnabled(false);
		this.amountField.setEnabled(false);
		this.remark.setEnabled(false);
		this.selectAll.setEnabled(false);
	    }
	} else if (e.getSource() == this.batch) {
	    if (this.batch.getItemCount() > 0) {
		Node charge = (Node) this.batch.getSelectedItem();
		Node<StorePositionLight> storePosition = (Node<StorePositionLight>) this.position
			.getSelectedItem();
		Node<ArticleChargeBatchComplete> selectedBatch = null;
		// The batch combo holds charge nodes, so the charge's batch whose position equals the
		// selected position is looked up; the last match wins.
		Iterator<Node<?>> it = charge.getChildNamed(ArticleChargeComplete_.batches).getFailSafeChildIterator();
		while (it.hasNext()) {
		    Node<ArticleChargeBatchComplete> batchNode = (Node<ArticleChargeBatchComplete>) it.next();
		    if (batchNode.getChildNamed(ArticleChargeBatchComplete_.position)
			    .getValue().equals(storePosition.getValue())) {
			selectedBatch = batchNode;
		    }
		}
		if (selectedBatch != null) {
		    BasicArticleLight artC = selectedBatch.getValue().getCharge()
			    .getBasicArticle();
		    StorePositionLight positionLight = (StorePositionLight) this.position.getNode().getValue();
		    StoreQuantityComplete sq = selectedBatch
			    .getChildNamed(ArticleChargeBatchComplete_.quantity).getValue();
		    // The available quantity is shown in the article's main-store unit for a main store
		    // and in its float-store unit otherwise.
		    UnitComplete targetUnit;
		    if (positionLight.getStore().getMainStore()) {
			targetUnit = artC.getMainStoreUnit();
		    } else {
			targetUnit = artC.getFloatStoreUnit();
		    }
		    // With an assumed 2 boxes in the batch and 10 pieces per box in the target unit,
		    // available shows 20 pieces.
		    double convertedAmount = UnitConversionToolkit.convertUnit(sq.getUnit(), targetUnit,
			    sq.getAmount().longValue(), artC, new Timestamp(System.currentTimeMillis()));
		    QuantityComplete q = new QuantityComplete(Double.valueOf(convertedAmount), targetUnit);
		    // A detached view node carries the converted quantity; validateLine later reads it
		    // from here.
		    ViewNode n = new ViewNode("");
		    n.setValue(q, 0);
		    this.available.setNode(n);
		    if (this.amountField instanceof InputComboBox2) {
			ArticleChargeComplete chargeComplete = selectedBatch
				.getChildNamed(ArticleChargeBatchComplete_.charge)
				.getValue(ArticleChargeComplete.class);
			// The current user is read again before the units for a check-out from the position's
			// store are worked out.
			this.currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
			List<UnitComplete> list = StoreToolkit.getPossibleUnits(chargeComplete,
				TransactionType.CHECK_OUT, currentUser,
				storePosition.getValue().getStore(), null, settings);
			((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased
				.getUnitList(list));
			// The unit child first takes the batch quantity's unit, then the editor is rebound so
			// it shows the new unit.
			model.getNode().getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
				StoreQuantityComplete_.unit })
				.setValue(selectedBatch.getValue().getQuantity()
					.getUnit(), 0);
			((InputComboBox2) this.amountField).setNode(model.getNode().getChildNamed(new DtoField[] {
				StockTransactionComplete_.amount, StoreQuantityComplete_.amount }), model.getNode()
				.getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
					StoreQuantityComplete_.unit }));
			// An add row then switches the unit to the target unit and lets UnitSelectionUtil pick
			// the unit from the allowed list.
			if (isAdd) {
			    model.getNode()
				    .getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
					    StoreQuantityComplete_.unit })
				    .setValue(targetUnit, 0);
			    ((InputComboBox2) this.amountField).setNode(model.getNode().getChildNamed(new DtoField[] {
				    StockTransactionComplete_.amount, StoreQuantityComplete_.amount }), model.getNode()
				    .getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
					    StoreQuantityComplete_.unit }));
			    UnitSelectionUtil.selectUnit(list, (InputComboBox2) amountField,
				    chargeComplete.getBasicArticle());
			}
		    }
		}
		// The info popup is rebuilt because it includes the packing quantities of the selected
		// charge.
		updateInfoPopup();
		this.available.setEnabled(true);
		this.amountField.setEnabled(true);
		this.remark.setEnabled(true);
		this.selectAll.setEnabled(true);
	    } else {
		this.available.setEnabled(false);
		this.amountField.setEnabled(false);
		this.remark.setEnabled(false);
		this.selectAll.setEnabled(false);
	    }
	}
    }

    /**
     * Load batches.
     */
    private void loadBatches() {
	// The batch request reads the selected article and position inside the background task, so
	// both must still be set when it runs.
	CursorController.showCursor(this, true);
	this.state = LOADING_STATE.BATCHES;
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		// Only add rows reach this point, so articleField is the search field.
		SearchTextField2 a = (SearchTextField2) articleField;
		List<ArticleChargeBatchComplete> batches = ServiceManagerRegistry
			.getService(StoreServiceManager.class)
			.getBatches((BasicArticleLight) a.getNode().getValue(BasicArticleComplete.class),
				(StorePositionLight) ((Node) position.getSelectedItem()).getValue())
			.getList();
		// Each loaded batch contributes its charge node, collected under one view node, so the
		// batch combo lists charges.
		Node n = INodeCreator.getDefaultImpl().createNodes(batches, false);
		ViewNode nn = new ViewNode("Charges");
		Iterator<Node> it = n.getChilds();
		while (it.hasNext()) {
		    Node<ArticleChargeBatchComplete> nnn = it.next();
		    Node q = nnn.getChildNamed(ArticleChargeBatchComplete_.charge);
		    nn.addChild(q, 0);
		}
		return nn;
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public RemoteLoader getInvoker() {
		return TableRowImpl.this;
	    }

	    // Both loaders report id 0; the state field tells their results apart.
	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
	// The wait cursor is hidden before any other handling, so an error result also clears it.
	CursorController.showCursor(this, false);

	// A failed call arrives as a node whose value is the exception; an error dialog is shown and
	// the chain stops.
	if (node != null && node.getValue() instanceof ClientServerCallException) {
	    InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
	    return;
	}
	switch (this.state) {
	    case ARTICLE:
		updateInfoPopup();
		BasicArticleComplete artC = (BasicArticleComplete) this.model.getNode()
			.getChildNamed(DtoFieldConstants.ARTICLE).getValue(BasicArticleComplete.class);
		// Defaults for an empty amount are filled in: a zero quantity in the article's base unit,
		// and a zero amount or the base unit for each missing part.
		if (this.model.getNode().getChildNamed(StockTransactionComplete_.amount).getValue() == null) {
		    this.model.getNode().getChildNamed(StockTransactionComplete_.amount)
			    .setValue(new StoreQuantityComplete(Long.valueOf(0), artC.getBaseUnit()), 0);
		}
		if (this.model.getNode()
			.getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
				StoreQuantityComplete_.amount }).getValue() == null) {
		    this.model.getNode()
			    .getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
				    StoreQuantityComplete_.amount })
			    .setValue(0d, 0);
		}
		if (this.model.getNode()
			.getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
				StoreQuantityComplete_.unit }).getValue() == null) {
		    this.model.getNode()
			    .getChildNamed(new DtoField[] { StockTransactionComplete_.amount,
				    StoreQuantityComplete_.unit })
			    .setValue(artC.getBaseUnit(), 0);
		}
		// The amount editor is rebound to the amount node, which may have been created just above.
		if (this.amountField instanceof Nodable) {
		    ((Nodable) this.amountField)
			    .setNode(this.model.getNode().getChildNamed(StockTransactionComplete_.amount));
		}
		// The article is ready, so the chain goes on with the store search.
		searchStores();
		break;
	    case STORES:
		artC = (BasicArticleComplete) this.model.getNode().getChildNamed(DtoFieldConstants.ARTICLE)
			.getValue(BasicArticleComplete.class);
		Node storeN = null;

		// The result node is not used; the stock map is read from the cache that the store search
		// filled, then filtered for a check-out by this user.
		Map<StorePositionLight, StoreQuantityComplete> map = storeCache.get(artC);
		Map<StorePositionLight, StoreQuantityComplete> filtered = StoreToolkit
			.filter(map, TransactionType.CHECK_OUT, currentUser, settings);
		if (filtered != null) {
		    storeN = createStoreList(filtered);
		}
		// A null list is passed when no filtered map is present.
		this.store.refreshPossibleValues(storeN);
		break;
	    case BATCHES:
		this.batch.refreshPossibleValues(node);
		// The combos' enabled state depends on their item counts, so the state is applied again
		// now that batches have arrived.
		setEnabled(isEnabled());
		break;
	}
	// Any finished load can change which controls are focusable, so the whole table rebuilds its
	// focus cycle.
	this.getModel().getParentModel().recreateFocusCycle();
    }

    /**
     * The popup uses the group's checkout date as validity date; with no batch selected the
     * packing quantities are passed as null.
     */
    private void updateInfoPopup() {
	// The checkout date is used without a null check, so the group needs a checkout date whenever
	// this runs.
	Date value = (Date) this.editor.getModel().getNode().getChildNamed(StockCheckoutGroupLight_.checkoutDate)
		.getValue();
	Timestamp validityDate = new Timestamp(value.getTime());
	ArticleChargeComplete articleCharge = null;
	if (this.batch != null && this.batch.getSelectedItem() != null) {
	    articleCharge = (ArticleChargeComplete) (((Node) this.batch.getSelectedItem())
		    .getValue(ArticleChargeComplete.class));
	}
	this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
		(BasicArticleComplete) model.getNode().getChildNamed(DtoFieldConstants.ARTICLE)
			.getValue(BasicArticleComplete.class),
		validityDate, 435435,
		(articleCharge != null) ? articleCharge.getPackingQuantities() : null)
	);
	this.infoButton.setEnabled(true);
    }

    /**
     * Builds one node per position of the given store from a stock map; an entry whose node is
     * already present is skipped.
     */
    private Node createStorePositionList(final Map<StorePositionLight, StoreQuantityComplete> map,
	    final StoreLight selectedStore) {
	Node n = new ViewNode("");
	for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
	    if (e.getKey().getStore().equals(selectedStore)) {
		Node pos = INodeCreator.getDefaultImpl().getNode4DTO(e.getKey(), false, true);
		if (!n.contains(pos)) {
		    n.addChild(pos, 0);
		}
	    }
	}
	return n;

    }

    /**
     * Builds one node per distinct store in the stock map; the set skips stores already listed for
     * another position.
     */
    private Node createStoreList(final Map<StorePositionLight, StoreQuantityComplete> map) {
	Node n = new ViewNode("");
	Set<StoreLight> storeIndex = new HashSet<StoreLight>();
	for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
	    if (storeIndex.contains(e.getKey().getStore())) {
		continue;
	    }
	    storeIndex.add(e.getKey().getStore());
	    Node storeNode = INodeCreator.getDefaultImpl().getNode4DTO(e.getKey().getStore(), false, true);
	    n.addChild(storeNode, 0);
	}
	return n;
    }

    /**
     * Search for stores where article is held in stock.
     */
    @SuppressWarnings("rawtypes")
    private void searchStores() {
	// Sets the state before starting the load so the result is handled as a store list.
	this.state = LOADING_STATE.STORES;
	CursorController.showCursor(this, true);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {
		// A reference that carries only the article id is used as the cache key.
		BasicArticleReference r = (BasicArticleReference) model.getNode()
			.getChildNamed(DtoFieldConstants.ARTICLE).getValue(BasicArticleComplete.class);
		BasicArticleReference nr = new BasicArticleReference(r.getId());
		// The server is asked only on a cache miss; a later row for the same article reuses the
		// stored map.
		Map<StorePositionLight, StoreQuantityComplete> map = storeCache.get(nr);
		if (map == null) {
		    map = ServiceManagerRegistry.getService(StoreServiceManager.class)
			    .getStockPerStorePosition(nr).getMap();
		    // When the settings restrict manual transactions by entry type and the user may not
		    // check out from any store, only stores of entry type OUT or ALL are cached.
		    if (Boolean.TRUE
			    .equals(settings.getUseStoreEntryTypeRestrictionForManualTransactions())) {
			RDProvider p = new RDProvider(
				parentWidget.getCurrentAccessRight(parentWidget.getInvoker()), false);
			if (!p.isWritable(GroupCheckOutCBAccess.CHECKOUT_FROM_ANY_STORE)) {
			    Map<StorePositionLight, StoreQuantityComplete> usedMap = new HashMap<StorePositionLight, StoreQuantityComplete>();
			    for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : map
				    .entrySet()) {
				if (entry.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.OUT
					|| entry.getKey().getStore().getStoreEntryType() == StoreEntryTypeE.ALL) {
				    usedMap.put(entry.getKey(), entry.getValue());
				}
			    }
			    storeCache.put(nr, usedMap);
			} else {
			    storeCache.put(nr, map);
			}
		    } else {
			storeCache.put(nr, map);
		    }
		}
		// The returned node carries the map as it was read or fetched; remoteObjectLoaded reads
		// its stores from the cache instead.
		ViewNode n = new ViewNode("");
		n.setValue(map, 0);
		return n;
	    }

	    /**
	     * {@inheritDoc}
	     */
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

    /**
     * {@inheritDoc}
     */
    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
    }

}
