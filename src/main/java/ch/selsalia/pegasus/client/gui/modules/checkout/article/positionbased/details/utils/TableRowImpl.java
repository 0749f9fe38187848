/*
 * Builds one editable row of a group stock-checkout table that works by store position, as a Swing
 * panel bound to a checkout node. New rows run a chain of background loads: picking an article
 * reloads it and then fetches stock per store position, choosing a store fills the position list
 * and the ttl figure, and choosing a position loads its batches, sums them into the available
 * quantity and binds the amount editor. The one field state records which load is in flight,
 * because every load reports back through the same remoteObjectLoaded callback. The static
 * storeCache holds stock per position for each article and is shared by all rows. Rows that
 * already exist only show labels, plus an amount editor when editable.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.details.utils;

import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.Store_ArticleAdaptor;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.Store_QuantityAdaptor;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.checkout.article.positionbased.GroupPBStockCheckoutModule;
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
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupCheckOutPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.ManualStockCheckoutRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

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
 * The row acts as its own listener for search selection, button presses, combo item changes,
 * background loads, popups and node changes, so all of its callbacks meet in this one object.
 */
public class TableRowImpl extends TableRowDefinition implements ButtonListener, SearchTextField2Listener, RemoteLoader, ItemListener, InnerPopUpListener2,
		NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds a SearchTextField2 in add rows and a TextLabel otherwise, which is why later code
	 * checks instanceof before casting it.
	 */
	private Component articleField;
	
	private InfoButton infoButton;
	
	/**
	 * Created only in add rows, and bound to a detached DTOProxyNode, so the chosen store is never
	 * written into the checkout DTO. It stays null in existing rows, and setEnabled, kill and the
	 * layout use that null to tell the two kinds of row apart.
	 */
	private ComboBox store;
	
	/**
	 * Bound to the row's storePosition child, so picking a position writes the origin that
	 * valueChanged and remoteObjectLoaded read back.
	 */
	private ComboBox position;
	
	/**
	 * Receives the summed batch quantity in the BATCHES branch of remoteObjectLoaded. validateLine
	 * compares amounts against it.
	 */
	private QuantityRenderer available;
	
	/**
	 * Shows "-" until the background TableRowImplClosure started by createTTL fills it in.
	 */
	QuantityRenderer ttl;
	
	private Component amountField;
	
	private DeleteButton deleteButton;
	
	private StockTransactionRemarkButton<ManualStockCheckoutRemarkComplete> remark;
	
	/**
	 * Read once in the constructor, then passed to every unit and store filter call.
	 */
	private SystemSettingsComplete settings;
	
	/**
	 * Names the background load in flight, so the shared callback knows how to read its result.
	 */
	private enum LOADING_STATE {
		ARTICLE, STORES, BATCHES;
		
		@Override
		public String toString() {
			return name();
		}
	}
	
	/**
	 * Exists only in rows that are not add rows. In add rows the store and position combos take
	 * its column.
	 */
	private TextLabel storePosition;
	
	/**
	 * Set just before each background load starts and read in remoteObjectLoaded. It holds only
	 * the most recent load.
	 */
	private LOADING_STATE state;
	
	/**
	 * Fixed at construction. It chooses the component set, the layout columns and whether
	 * validateLine checks anything.
	 */
	private final boolean isAdd;
	
	/**
	 * Stays null until searchCustomerNoChanged runs. It is sent to the search field next to the
	 * customer.
	 */
	private Boolean currentCustomerName;
	
	private CustomerReference currentCustomer;
	
	private UserComplete currentUser;
	
	/**
	 * Supplies the data handler that reloads the article, and the access rights used when
	 * filtering stores.
	 */
	private final GroupPBStockCheckoutModule parentWidget;
	
	/**
	 * Its model node is the checkout group. The checkoutDate child of that node feeds unit
	 * validity and the article info text.
	 */
	private RowEditor<?> editor;
	
	public TableRowImpl(Table2RowModel rowModel, GroupPBStockCheckoutModule parentW, RowEditor<?> editor, boolean isAdd, boolean editable) {
		super(rowModel);
		this.isAdd = isAdd;
		this.parentWidget = parentW;
		this.editor = editor;
		// Both values are fetched once here and reused for every later unit and filter computation
		// of this row.
		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
		this.setLayout(new Layout());
		this.infoButton = new InfoButton(Words.Info);
		// The remark button writes to the row's remark child and also edits the comment child.
		this.remark = new StockTransactionRemarkButton<>(rowModel.getNode()
				.getChildNamed(ManualStockCheckoutComplete_.remark), ManualStockCheckoutRemarkComplete.class, isAdd);
		this.remark.activateComment(this.model.getNode()
				.getChildNamed(ManualStockCheckoutComplete_.comment));
		this.remark.setProgress(1.0f);
		// Picks the article node: first an existing ARTICLE child, then a proxy over
		// charge.basicArticle, then an empty proxy. For example, a saved checkout that has a
		// charge but no ARTICLE child shows that charge's article. The chosen node is then renamed
		// to ARTICLE and added to the row, so getChildNamed(ARTICLE) resolves in every later
		// method.
		Node article;
		if (rowModel.getNode()
				.getChildNamed(DtoFieldConstants.ARTICLE) != null) {
			article = rowModel.getNode()
					.getChildNamed(DtoFieldConstants.ARTICLE);
		} else if (rowModel.getNode()
				.getChildNamed(ManualStockCheckoutComplete_.charge, ArticleChargeComplete_.basicArticle) != null) {
			article = new DTOProxyNode(rowModel.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.charge, ArticleChargeComplete_.basicArticle));
		} else {
			article = new DTOProxyNode();
		}
		article.setName(DtoFieldConstants.ARTICLE);
		rowModel.getNode()
				.addChild(article, 0);
		// Makes valueChanged run whenever the checkout date changes. kill removes this listener
		// again, so the two calls must stay paired.
		this.editor.getModel()
				.getNode()
				.getChildNamed(StockCheckoutGroupComplete_.checkoutDate)
				.addNodeListener(this);
		if (isAdd) {
			// The search field is bound to the article node, so a selection writes straight into
			// the row model.
			this.articleField = SearchTextField2Factory.getBasicArticleSupplierSearchField(false, null);
			((SearchTextField2) this.articleField).addSearchTextFieldListener(this);
			((Nodable) this.articleField).setNode(article);
			// Only slot 6 of this seven-slot array is filled here.
			Object[] additional = new Object[7];
			Boolean canMoveAny = false;
			// Scans the user's rights for the group position-based checkout module. If that module
			// carries the CHECKOUT_ANY_ARTICLE field right, the flag is set to null.
			for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
				if (module.getModule()
						.getInvokingName()
						.equals(GroupCheckOutPBAccess.MODULE_CHECK_OUT_GROUP_PB.getIdentifier())) {
					for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights()) {
						if (fieldAccessRight
								.getField()
								.getName()
								.equals(GroupCheckOutPBAccess.CHECKOUT_ANY_ARTICLE.getName())) {
							canMoveAny = null;
						}
					}
				}
			}
			// A null flag leaves slot 6 null. Any other value puts true there before the array
			// goes to the search field.
			if (canMoveAny == null)
				additional[6] = null;
			else
				additional[6] = true;
			((SearchTextField2) this.articleField).setAdditionalSearchField(additional);
			this.store = new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(StoreViewConverter.class));
			this.position = new ComboBox(this.model.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.storePosition),
					null,
					ConverterRegistry.getConverter(StorePositionConverter.class));
			this.store.addItemListener(this);
			this.position.addItemListener(this);
			// These three start with no nodes. The BATCHES branch attaches nodes to available and
			// the amount box once a position is chosen.
			this.available = new QuantityRenderer(null);
			this.ttl = new QuantityRenderer(null);
			this.amountField = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);
			this.add(this.articleField);
			this.add(this.store);
			this.add(this.position);
			this.add(this.infoButton);
			this.add(this.amountField);
			this.add(this.remark);
			this.add(this.deleteButton);
			this.add(this.available);
			this.add(this.ttl);
			// An article already present at construction goes through the same load chain as a
			// selection made by the user.
			if (article.getValue() != null) {
				newValueSelected(((SearchTextField2) this.articleField), article);
			}
		} else {
			// Existing rows show a fixed text built from the row node and the group node instead
			// of a search field.
			this.articleField = new TextLabel(createCheckoutText(rowModel.getNode(),
					this.editor.getModel()
							.getNode()));
			
			this.storePosition = new TextLabel(rowModel.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.storePosition), ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			
			// Editable existing rows bind the amount editor directly to the amount and unit
			// children of the stored quantity. The unit choices come from the saved charge and the
			// store of the origin position, which must already be set.
			if (editable) {
				this.amountField = new InputComboBox2(this.model.getNode()
						.getChildNamed(ManualStockCheckoutComplete_.amount, StoreQuantityComplete_.amount),
						this.model.getNode()
								.getChildNamed(ManualStockCheckoutComplete_.amount, StoreQuantityComplete_.unit),
						InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
				ArticleChargeComplete ac = (ArticleChargeComplete) this.model.getNode()
						.getChildNamed(ManualStockCheckoutComplete_.charge)
						.getValue(ArticleChargeComplete.class);
				StorePositionLight origin = (StorePositionLight) rowModel.getNode()
						.getChildNamed(ManualStockCheckoutComplete_.storePosition)
						.getValue();
				List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac,
						TransactionType.CHECK_OUT,
						this.currentUser,
						origin.getStore(),
						null,
						this.settings);
				updateSelectableUnits(list, ac.getBasicArticle());
				
			} else {
				this.amountField = new QuantityRenderer(rowModel.getNode()
						.getChildNamed(ManualStockCheckoutComplete_.amount));
			}
			// The info popup text joins the charge info and the correction text of the group for
			// this checkout.
			this.infoButton.installStringViewer(
					TransactionToolkit.getCheckoutChargeInfo((ManualStockCheckoutComplete) rowModel.getNode()
							.getValue(), (ArticleChargeComplete) rowModel.getNode()
									.getChildNamed(ManualStockCheckoutComplete_.charge)
									.getValue(ArticleChargeComplete.class), 7293)
							+ TransactionToolkit.getCheckoutCorrectionText((StockCheckoutGroupComplete) this.editor.getModel()
									.getNode()
									.getValue(), (ManualStockCheckoutComplete) this.model.getNode()
											.getValue()));
			
			this.add(this.articleField);
			
			this.add(this.amountField);
			this.add(this.storePosition);
			this.add(this.infoButton);
			this.add(this.remark);
		}
	}
	
	/**
	 * Runs when the checkout date changes and when a store is picked. It refreshes the info text,
	 * then recomputes the allowed units. An unsaved row (id null) uses its article with the
	 * checkout date as validity. A saved row uses its charge. An unsaved row returns early while
	 * the article or the position is missing, for example right after a store is picked but before
	 * any position is chosen.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		updateArticleInfoPanel();
		if (this.model.getNode()
				.getChildNamed(ADeletableDTO_.id)
				.getValue() == null) {
			BasicArticleComplete ac = (BasicArticleComplete) this.model.getNode()
					.getChildNamed(DtoFieldConstants.ARTICLE)
					.getValue(BasicArticleComplete.class);
			Date validity = (Date) this.editor.getModel()
					.getNode()
					.getChildNamed(StockCheckoutGroupLight_.checkoutDate)
					.getValue();
			StorePositionLight origin = (StorePositionLight) this.model.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.storePosition)
					.getValue();
			if (ac == null || origin == null) {
				return;
			}
			List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac,
					null,
					new Timestamp(validity.getTime()),
					TransactionType.CHECK_OUT,
					this.currentUser,
					origin.getStore(),
					null,
					this.settings);
			updateSelectableUnits(list, ac);
		} else {
			ArticleChargeComplete ac = (ArticleChargeComplete) this.model.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.charge)
					.getValue();
			StorePositionLight origin = (StorePositionLight) this.model.getNode()
					.getChildNamed(ManualStockCheckoutComplete_.storePosition)
					.getValue();
			List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac,
					TransactionType.CHECK_OUT,
					this.currentUser,
					origin.getStore(),
					null,
					this.settings);
			updateSelectableUnits(list, ac.getBasicArticle());
		}
	}
	
	/**
	 * Only value changes of the checkout-date node matter, so the three child callbacks do
	 * nothing.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}
	
	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}
	
	@Override
	public void childrenAdded(Node<?> source, Node<?>[] nodes) {
	}
	
	@Override
	public boolean isSwingOnly() {
		return true;
	}
	
	/**
	 * Only add rows own a search field. Both customer callbacks rebuild the same array from the
	 * two stored values, so each call sends the latest customer in slot 1 and the latest flag in
	 * slot 2, with slot 0 left null.
	 */
	@Override
	public void customerChanged(CustomerReference nCustomer) {
		if (this.articleField instanceof SearchTextField2) {
			this.currentCustomer = nCustomer;
			Object[] fields;
			fields = new Object[3];
			fields[1] = this.currentCustomer;
			fields[2] = this.currentCustomerName;
			((SearchTextField2) this.articleField).setAdditionalSearchField(fields);
		}
	}
	
	@Override
	public void searchCustomerNoChanged(boolean searchCustomerNo) {
		if (this.articleField instanceof SearchTextField2) {
			this.currentCustomerName = searchCustomerNo;
			Object[] fields;
			fields = new Object[3];
			fields[1] = this.currentCustomer;
			fields[2] = this.currentCustomerName;
			((SearchTextField2) this.articleField).setAdditionalSearchField(fields);
		}
	}
	
	@Override
	public Object getObject4Column(int column) {
		return null;
	}
	
	@Override
	public void requestFocusInWindowNow() {
		if (this.articleField instanceof SearchTextField2) {
			((SearchTextField2) this.articleField).requestFocusInWindowNow();
		}
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// Existing rows count as having an article, so their controls follow isEnabled alone.
		boolean articleSet = true;
		if (this.articleField instanceof SearchTextField2) {
			articleSet = ((SearchTextField2) this.articleField).isItemSelected();
		}
		this.articleField.setEnabled(isEnabled);
		this.remark.setEnabled(isEnabled && articleSet);
		this.infoButton.setEnabled(isEnabled && articleSet);
		this.amountField.setEnabled(isEnabled && articleSet);
		// In add rows, store, position, available and amount stay disabled until an article is
		// selected. ttl and the delete button follow isEnabled alone, so an empty row can still be
		// deleted.
		if (this.store != null) {
			int storeCount = this.store.getItemCount();
			int positionCount = this.position.getItemCount();
			boolean cc = storeCount > 0 && positionCount > 0;
			this.store.setEnabled(isEnabled && articleSet);
			this.position.setEnabled(isEnabled && articleSet);
			this.available.setEnabled(isEnabled && articleSet);
			this.ttl.setEnabled(isEnabled);
			this.deleteButton.setEnabled(isEnabled);
		}
		if (this.storePosition != null) {
			this.storePosition.setEnabled(isEnabled);
		}
		// Enabled state changes which components can take focus, so the editor rebuilds its focus
		// cycle after every call.
		this.editor.createFocusCycle();
	}
	
	@Override
	public void kill() {
		// Makes repeated kills harmless. The fields nulled below would otherwise be dereferenced a
		// second time.
		if (isKilled()) {
			return; // already killed
		}
		super.kill();
		if (this.articleField instanceof Killable) {
			((Killable) this.articleField).kill();
		}
		this.remark.kill();
		this.infoButton.kill();
		if (this.amountField instanceof Killable) {
			((Killable) this.amountField).kill();
		}
		// The five add-only components are created together, so one null check on store covers all
		// of them.
		if (this.store != null) {
			this.store.kill();
			this.position.kill();
			this.available.kill();
			this.deleteButton.kill();
			this.ttl.kill();
		}
		// Undoes the listener registration made in the constructor, so a dead row no longer reacts
		// to date changes.
		this.editor.getModel()
				.getNode()
				.getChildNamed(StockCheckoutGroupComplete_.checkoutDate)
				.removeNodeListener(this);
		if (this.storePosition != null) {
			this.storePosition.kill();
		}
		
		this.ttl = null;
		this.articleField = null;
		this.remark = null;
		this.infoButton = null;
		this.amountField = null;
		this.store = null;
		this.position = null;
		this.available = null;
		this.deleteButton = null;
		this.storePosition = null;
		
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<>();
		if (this.articleField instanceof Focusable) {
			CheckedListAdder.addToList(focusComponents, (Focusable) this.articleField);
		}
		CheckedListAdder.addToList(focusComponents, this.store);
		CheckedListAdder.addToList(focusComponents, this.position);
		if (this.amountField instanceof Focusable) {
			CheckedListAdder.addToList(focusComponents, (Focusable) this.amountField);
		}
		CheckedListAdder.addToList(focusComponents, this.deleteButton);
		return focusComponents;
	};
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Deleting a row only removes its node from the parent node, stamped with the current
		// time.
		if (source == this.deleteButton) {
			this.model.getNode()
					.getParent()
					.removeChild(this.model.getNode(), System.currentTimeMillis());
		}
	}
	
	/**
	 * Validates an add row against stock. currents is shared across all rows of one validation
	 * pass and keyed by article plus position. The first row for a key seeds the maximum from its
	 * available quantity and records its own amount. Later rows for the same key must fit the
	 * required amount plus the amounts recorded so far within the maximum, and a row that fits
	 * adds its amount to them. Example: available 10 kg, first row 4 kg is recorded, a second row
	 * asking 7 kg gives 7 + 4 > 10, so it is marked invalid. Read-only rows always pass.
	 */
	public boolean validateLine(Map<Object, Store_QuantityAdaptor> currents) {
		// An empty article selection fails the row at once and skips every stock check.
		boolean isValid = true;
		List articleIds = new ArrayList<>();
		if (this.isAdd) {
			// The cast holds because only add rows reach this point.
			SearchTextField2 searchField = (SearchTextField2) this.articleField;
			BasicArticleComplete artC = (BasicArticleComplete) searchField.getNode()
					.getValue(BasicArticleComplete.class);
			if (searchField.getNode() != null && searchField.getNode()
					.getValue() != null) {
				searchField.setValid();
			} else {
				searchField.setInValid();
				isValid = false;
			}
			if (isValid) {
				Store_QuantityAdaptor currentUsed = null;
				// The key is the pair of article and position, so rows for the same article at
				// different positions are checked against separate limits.
				if (this.position.getNode()
						.getValue() != null) {
					this.position.setValid();
					currentUsed = currents.get(new Store_ArticleAdaptor(artC, (StorePositionLight) this.position.getNode()
							.getValue()));
					if (currentUsed == null) {
						Store_QuantityAdaptor quantityAdaptor = new Store_QuantityAdaptor();
						// The first row for a key seeds the limit from this row's available value.
						quantityAdaptor.setMaxQuantity((QuantityComplete) this.available.getNode()
								.getValue());
						currentUsed = quantityAdaptor;
						currents.put(new Store_ArticleAdaptor(artC, (StorePositionLight) this.position.getNode()
								.getValue()), currentUsed);
					}
				} else {
					isValid = false;
					this.position.setInvalid();
					this.store.setInvalid();
				}
				// currentUsed stays null only when no position is chosen, and that alone makes the
				// row invalid.
				if (currentUsed == null) {
					isValid = false;
				}
				
				InputComboBox2 amountBox = (InputComboBox2) this.amountField;
				Long amount = TransactionToolkit.getLongValue(amountBox.getValueNode());
				double availableAmount;
				double requiredAmount;
				// First case: available holds a StoreQuantityComplete. The amount is converted
				// into that quantity's unit and checked against this row's own stock before the
				// shared check. For example, available 10 and required 12 in the same unit marks
				// the amount box invalid.
				if (this.available != null && this.available.getNode() != null
						&& this.available.getNode()
								.getValue() instanceof StoreQuantityComplete) {
					StoreQuantityComplete storeQuantity = (StoreQuantityComplete) this.available.getNode()
							.getValue();
					availableAmount = storeQuantity.getAmount()
							.longValue();
					requiredAmount = UnitConversionToolkit.convertUnit((UnitComplete) amountBox.getUnitNode()
							.getValue(), storeQuantity.getUnit(), amount, artC, new Timestamp(System.currentTimeMillis()));
					if (availableAmount >= requiredAmount) {
						amountBox.setValid();
					} else {
						isValid = false;
						amountBox.setInvalid();
					}
					if (currentUsed != null) {
						availableAmount = currentUsed.getMaxQuantity()
								.getQuantity();
						requiredAmount = UnitConversionToolkit.convertUnit((UnitComplete) amountBox.getUnitNode()
								.getValue(),
								currentUsed.getMaxQuantity()
										.getUnit(),
								amount,
								artC,
								new Timestamp(System.currentTimeMillis()));
						if (currentUsed.getCurrentQuantity() != null) {
							double usedAmount = UnitConversionToolkit.convertUnit(currentUsed.getCurrentQuantity()
									.getUnit(),
									currentUsed.getMaxQuantity()
											.getUnit(),
									currentUsed.getCurrentQuantity()
											.getAmount()
											.longValue(),
									artC,
									new Timestamp(System.currentTimeMillis()));
							if (requiredAmount + usedAmount > availableAmount) {
								amountBox.setInvalid();
								this.available.setInvalid();
								isValid = false;
							} else {
								this.available.setValid();
								amountBox.setValid();
							}
						} else {
							currentUsed.setCurrentQuantity(new StoreQuantityComplete(amount, (UnitComplete) amountBox.getUnitNode()
									.getValue()));
						}
					}
				} else if (this.available != null && this.available.getNode() != null) {
					QuantityComplete availableQuantity = (QuantityComplete) this.available.getNode()
							.getValue();
					availableAmount = Double.MAX_VALUE;
					UnitComplete unit = null;
					if (availableQuantity != null) {
						availableAmount = availableQuantity.getQuantity();
						unit = availableQuantity.getUnit();
					}
					if (unit == null) {
						unit = artC.getFloatStoreUnit();
					}
					requiredAmount = UnitConversionToolkit.convertUnit((UnitComplete) amountBox.getUnitNode()
							.getValue(), unit, amount, artC, new Timestamp(System.currentTimeMillis()));
					if (availableAmount >= requiredAmount) {
						amountBox.setValid();
					} else {
						isValid = false;
						amountBox.setInvalid();
					}
					if (currentUsed != null) {
						QuantityComplete maxQuantity = currentUsed.getMaxQuantity();
						// Without a recorded maximum, the shared limit is 0, so any positive
						// amount fails. For example, required 1 plus used 0 is greater than 0,
						// which is invalid.
						UnitComplete maxUnit = maxQuantity != null ? maxQuantity.getUnit() : unit;
						availableAmount = maxQuantity != null && maxQuantity.getQuantity() != null
								? maxQuantity.getQuantity()
										.doubleValue()
								: 0;
						requiredAmount = UnitConversionToolkit.convertUnit((UnitComplete) amountBox.getUnitNode()
								.getValue(),
								maxUnit,
								amount,
								artC,
								new Timestamp(System.currentTimeMillis()));
						if (currentUsed.getCurrentQuantity() != null) {
							double usedAmount = UnitConversionToolkit.convertUnit(currentUsed.getCurrentQuantity()
									.getUnit(),
									maxUnit,
									currentUsed.getCurrentQuantity()
											.getAmount()
											.longValue(),
									artC,
									new Timestamp(System.currentTimeMillis()));
							if (requiredAmount + usedAmount > availableAmount) {
								amountBox.setInvalid();
								this.available.setInvalid();
								isValid = false;
							} else {
								this.available.setValid();
								amountBox.setValid();
								// Adds this row's amount to the running total, converted into the
								// unit of the total and rounded to a whole number. For example, a
								// total of 4 and a new row of 2 in the same unit leave 6 for the
								// next row.
								StoreQuantityComplete used = currentUsed.getCurrentQuantity();
								currentUsed.setCurrentQuantity(new StoreQuantityComplete(used.getAmount()
										.longValue()
										+ Math.round(UnitConversionToolkit.convertUnit((UnitComplete) amountBox.getUnitNode()
												.getValue(), used.getUnit(), amount, artC, new Timestamp(System.currentTimeMillis()))),
										used.getUnit()));
							}
						} else {
							// The first row for a key records its raw amount in its own unit.
							// Later rows convert both sides into the unit of the maximum.
							currentUsed.setCurrentQuantity(new StoreQuantityComplete(amount, (UnitComplete) amountBox.getUnitNode()
									.getValue()));
						}
					}
				}
				
			}
		}
		return isValid;
	}
	
	/**
	 * Places the children at fixed positions, column by column, using the parent model's column
	 * widths. Add rows use columns 0 to 6: article with info, store, position, available, ttl,
	 * amount with remark, then controls. Other rows use columns 0 to 3: article with info, store
	 * position, amount with remark, then controls. Each child is centred vertically as (row height
	 * − preferred height) / 2, so a height of 30 and a preferred height of 20 give y = 5.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			int currentX = 0;
			int w = TableRowImpl.this.model.getParentModel()
					.getColumnWidth(0);
			TableRowImpl.this.articleField.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.articleField.getPreferredSize()
							.getHeight()) / 2));
			// The info button shares the article cell, so its width and the paddings are taken off
			// the field. For example, w 200, padding 4, inner padding 2 and a button 20 wide give
			// 200 − (8 + 2 + 20) = 170.
			TableRowImpl.this.articleField.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding()
					+ TableRowImpl.this.infoButton.getPreferredSize()
							.getWidth())),
					(int) TableRowImpl.this.articleField.getPreferredSize()
							.getHeight());
			TableRowImpl.this.infoButton.setLocation(
					TableRowImpl.this.articleField.getX() + TableRowImpl.this.articleField.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize()
							.getHeight()) / 2));
			TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());
			currentX += w;
			w = TableRowImpl.this.model.getParentModel()
					.getColumnWidth(1);
			if (TableRowImpl.this.isAdd) {
				TableRowImpl.this.store.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.store.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.store.getPreferredSize()
								.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(2);
				TableRowImpl.this.position.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.position.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.position.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.position.getPreferredSize()
								.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(3);
				TableRowImpl.this.available.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.available.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.available.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.available.getPreferredSize()
								.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(4);
				TableRowImpl.this.ttl.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.ttl.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.ttl.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.ttl.getPreferredSize()
								.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(5);
				
			} else {
				TableRowImpl.this.storePosition.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.storePosition.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.storePosition.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.storePosition.getPreferredSize()
								.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(2);
			}
			
			// The amount editor keeps its preferred width instead of filling the column, and the
			// remark button sits just to its right.
			TableRowImpl.this.amountField.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize()
							.getHeight()) / 2));
			TableRowImpl.this.amountField.setSize((int) TableRowImpl.this.amountField.getPreferredSize()
					.getWidth(),
					(int) TableRowImpl.this.amountField.getPreferredSize()
							.getHeight());
			TableRowImpl.this.remark.setLocation(
					TableRowImpl.this.amountField.getX() + TableRowImpl.this.amountField.getWidth() + getInnerCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.remark.getPreferredSize()
							.getHeight()) / 2));
			TableRowImpl.this.remark.setSize(TableRowImpl.this.remark.getPreferredSize());
			
			currentX += w;
			if (TableRowImpl.this.isAdd) {
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(6);
			} else {
				w = TableRowImpl.this.model.getParentModel()
						.getColumnWidth(3);
			}
			
			// The controls start where the amount column ends. The delete button exists only in
			// add rows.
			TableRowImpl.this.setControlsX(currentX);
			if (TableRowImpl.this.deleteButton != null) {
				TableRowImpl.this.deleteButton.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize()
								.getHeight()) / 2));
				TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the default row height is reported. The preferred width is 0.
			return new Dimension(0, getDefaultRowHeight());
		}
		
	}
	
	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		// The state has to be set before the reload starts, so its result takes the ARTICLE branch
		// of remoteObjectLoaded.
		this.state = LOADING_STATE.ARTICLE;
		CursorController.showCursor(this, true);
		this.parentWidget.getDataHandler()
				.reloadArticle((Node<BasicArticleReference>) n, this);
	}
	
	private void createTTL(BasicArticleComplete article, StoreReference store) {
		// "-" stays visible until the background closure supplies the real value.
		this.ttl.setText("-");
		ThreadSafeExecutable run = new TableRowImplClosure(this, this, article, store);
		ThreadSafeLoader.run(run);
		
	}
	
	@Override
	public void itemStateChanged(ItemEvent event) {
		// Swing sends a DESELECTED event for the old item as well as SELECTED for the new one, so
		// only the selection is handled.
		if (event.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		if (event.getSource() == this.store) {
			if (this.store.getItemCount() > 0) {
				// The positions come from the cache entry that searchStores filled for this
				// article, narrowed to the chosen store.
				BasicArticleComplete artL = (BasicArticleComplete) this.model.getNode()
						.getChildNamed(DtoFieldConstants.ARTICLE)
						.getValue(BasicArticleComplete.class);
				StoreLight selectedStore = (StoreLight) ((Node) this.store.getSelectedItem()).getValue();
				Node poses = createStorePositionList(storeCache.get(artL), selectedStore);
				this.position.refreshPossibleValues(poses);
				createTTL(artL, selectedStore);
			}
			// Picking a store can change the allowed units, so they are recomputed even when the
			// store list is empty.
			valueChanged(this.store.getNode());
			
			setEnabled(isEnabled());
		} else if (event.getSource() == this.position) {
			if (this.position.getItemCount() > 0) {
				// Batches are loaded only when there is a position to load them for.
				loadBatches();
			}
			setEnabled(isEnabled());
		}
	}
	
	/**
	 * Fetches the batches of the selected article at the selected position in the background and
	 * wraps them under a ViewNode named "Charges". The BATCHES branch of remoteObjectLoaded then
	 * reads its children.
	 */
	private void loadBatches() {
		CursorController.showCursor(this, true);
		this.state = LOADING_STATE.BATCHES;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				SearchTextField2 searchField = (SearchTextField2) TableRowImpl.this.articleField;
				Node n = INodeCreator.getDefaultImpl()
						.createNodes(
								ServiceManagerRegistry.getService(StoreServiceManager.class)
										.getBatches((BasicArticleLight) searchField.getNode()
												.getValue(BasicArticleComplete.class),
												(StorePositionLight) ((Node) TableRowImpl.this.position.getSelectedItem()).getValue())
										.getList(),
								false);
				ViewNode nn = new ViewNode("Charges");
				Iterator<Node> it = n.getChilds();
				while (it.hasNext()) {
					Node<ArticleChargeBatchComplete> nnn = it.next();
					Node batchChild = nnn;
					nn.addChild(batchChild, 0);
				}
				return nn;
			}
			
			@Override
			public long getID() {
				return 0;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return TableRowImpl.this;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	/**
	 * Single callback for all three loads; the current state decides how node is read. Null and
	 * exception results return early, after the busy cursor is reset.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		CursorController.showCursor(this, false);
		if (node == null) {
			InnerPopupFactory.showErrorDialog(Words.ArticleIsnTLoadedPleaseReaddArticle, Words.Error, this);
			return;
		}
		if (node.getValue() instanceof ClientServerCallException) {
			InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
			return;
		}
		switch (this.state) {
			case ARTICLE:
				// The article may have been reloaded as null. In that case no info text is built
				// and the store search is not started.
				if (this.infoButton != null && this.model.getNode() != null
						&& this.model.getNode()
								.getChildNamed(DtoFieldConstants.ARTICLE) != null
						&& this.model.getNode()
								.getChildNamed(DtoFieldConstants.ARTICLE)
								.getValue() != null) {
					updateArticleInfoPanel();
					searchStores();
				}
				break;
			case STORES:
				// Any value other than a map is reported as a fatal load error, and the store list
				// stays unchanged.
				if (!(node.getValue() instanceof Map)) {
					InnerPopupFactory.showErrorDialog(
							ScreenValidationObject.createList(new ScreenValidationObject[] { new ScreenValidationObject(
									ScreenValidationObject.ValidationStateE.FATAL, Words.FatalErrorWhileLoadBatch) }),
							Words.UnableToLoadArticle,
							this);
					return;
				}
				Map<StorePositionLight, StoreQuantityComplete> map = (Map<StorePositionLight, StoreQuantityComplete>) node.getValue();
				// Positions are filtered for checkout against the user and the settings before the
				// distinct stores are listed.
				Map<StorePositionLight, StoreQuantityComplete> filtered = StoreToolkit.filter(map,
						TransactionType.CHECK_OUT,
						this.currentUser,
						this.settings);
				Node storeN = createStoreList(filtered);
				this.store.refreshPossibleValues(storeN);
				setEnabled(isEnabled());
				break;
			case BATCHES:
				BasicArticleLight artL = (BasicArticleLight) ((SearchTextField2) this.articleField).getNode()
						.getValue();
				StoreLight storeLight = (StoreLight) this.store.getNode()
						.getValue();
				UnitComplete targetUnit;
				// The summed quantity is shown in the main-store unit for a main store and in the
				// float-store unit otherwise.
				if (storeLight.getMainStore())
					targetUnit = artL.getMainStoreUnit();
				else
					targetUnit = artL.getFloatStoreUnit();
				
				// Only batches that have a charge child are counted, and only while the row has
				// one too. Each such batch copies its charge into the row, so the last one counted
				// stays. Its quantity is converted into the target unit (or the base unit when
				// that fails) and added up. For example, batches of 3 kg and 2 kg give 5 kg. q is
				// created at the first counted batch, so it stays null when none is counted.
				QuantityComplete q = null;
				BasicArticleComplete ac = null;
				Iterator<Node<?>> it = node.getChilds();
				while (it.hasNext()) {
					Node<?> batch = it.next();
					if (this.model.getNode()
							.getChildNamed(ManualStockCheckoutComplete_.charge) != null
							&& batch.getChildNamed(ManualStockCheckoutComplete_.charge) != null) {
						this.model.getNode()
								.getChildNamed(ManualStockCheckoutComplete_.charge)
								.setValue(batch.getChildNamed(ManualStockCheckoutComplete_.charge)
										.getValue(),
										0);
						ArticleChargeComplete charge = (ArticleChargeComplete) this.model.getNode()
								.getChildNamed(ManualStockCheckoutComplete_.charge)
								.getValue(ArticleChargeComplete.class);
						if (ac == null)
							ac = (BasicArticleComplete) batch
									.getChildNamed(ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.basicArticle)
									.getValue(BasicArticleComplete.class);
						StoreQuantityComplete bq = batch
								.getChildNamed(ArticleChargeBatchComplete_.quantity)
								.getValue();
						if (q == null) {
							q = new QuantityComplete();
							q.setClientOId(q.getNextId());
							q.setQuantity(0D);
							q.setUnit(targetUnit);
						}
						
						QuantityComplete qty = UnitConversionToolkit.convertToTargetUnitIfPossibleElseToBaseUnit(bq,
								targetUnit,
								ac,
								charge.getPackingQuantities());
						UnitConversionToolkit.convertUnit(bq.getUnit(),
								targetUnit,
								bq.getAmount()
										.longValue(),
								ac,
								new Timestamp(System.currentTimeMillis()));
						q.setQuantity(q.getQuantity() + qty.getQuantity());
					}
				}
				// The renderer gets a fresh node the first time through. Later loads overwrite the
				// value, which may be null.
				if (this.available != null) {
					Node avN = this.available.getNode();
					if (avN == null) {
						avN = (new EmbeddedDTONode());
						this.available.setNode(avN);
					}
					avN.setValue(q, System.currentTimeMillis());
					avN.updateNode();
				}
				
				// Once an article is known from the batches, an empty amount is given a default of
				// 0 in the unit of the sum, or else in the float-store unit. The amount box is
				// then bound to it and its unit list refreshed.
				if (node.getChildCount() > 0 && ac != null) {
					StoreQuantityComplete sq = (StoreQuantityComplete) this.model.getNode()
							.getChildNamed(ManualStockCheckoutComplete_.amount)
							.getValue();
					if (sq == null) {
						sq = new StoreQuantityComplete(
								Long.valueOf(0),
								q != null ? q.getUnit() : ac != null ? ac.getFloatStoreUnit() : null);
						this.model.getNode()
								.getChildNamed(ManualStockCheckoutComplete_.amount)
								.setValue(sq, 0);
						this.model.getNode()
								.getChildNamed(ManualStockCheckoutComplete_.amount)
								.updateNode();
					}
					
					Date validity = (Date) this.editor.getModel()
							.getNode()
							.getChildNamed(StockCheckoutGroupLight_.checkoutDate)
							.getValue();
					StorePositionLight origin = (StorePositionLight) this.model.getNode()
							.getChildNamed(ManualStockCheckoutComplete_.storePosition)
							.getValue();
					List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac,
							null,
							new Timestamp(validity.getTime()),
							TransactionType.CHECK_OUT,
							this.currentUser,
							origin.getStore(),
							null,
							this.settings);
					InputComboBox2 b = (InputComboBox2) this.amountField;
					Node amountNode = this.model.getNode() != null ? this.model.getNode()
							.getChildNamed(ManualStockCheckoutComplete_.amount) : null;
					if (b != null && amountNode != null) {
						b.setNode(amountNode);
					}
					updateSelectableUnits(list, artL);
				}
				
				setEnabled(isEnabled());
				break;
		}
		// Every result that gets past the early returns can change which controls are enabled, so
		// the focus cycle is rebuilt here.
		getModel().getParentModel()
				.recreateFocusCycle();
	}
	
	private void updateSelectableUnits(List<UnitComplete> list, BasicArticleLight bal) {
		if (this.amountField instanceof InputComboBox2) {
			InputComboBox2 b = (InputComboBox2) this.amountField;
			b.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
			// A unit is preselected only in add rows, and only once the amount box has a unit
			// node, which the batch load supplies.
			if (this.isAdd && b.getUnitNode() != null) {
				UnitSelectionUtil.selectUnit(list, b, bal);
			}
		}
	}
	
	private void updateArticleInfoPanel() {
		Date date = (Date) this.editor.getModel()
				.getNode()
				.getChildNamed(StockCheckoutGroupLight_.checkoutDate)
				.getValue();
		// The info text is built for the article valid at the checkout date. The button is then
		// enabled, and a later setEnabled call may disable it again.
		this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString((BasicArticleComplete) (this.model.getNode()
				.getChildNamed(DtoFieldConstants.ARTICLE)
				.getValue(BasicArticleComplete.class)), new Timestamp(date.getTime()), 435435));
		this.infoButton.setEnabled(true);
	}
	
	private Node createStorePositionList(Map<StorePositionLight, StoreQuantityComplete> map, StoreLight selectedStore) {
		Node n = new ViewNode("");
		for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
			if (e.getKey()
					.getStore()
					.equals(selectedStore)) {
				Node pos = INodeCreator.getDefaultImpl()
						.getNode4DTO(e.getKey(), false, true);
				// The contains check keeps each position listed only once.
				if (!n.contains(pos)) {
					n.addChild(pos, 0);
				}
			}
		}
		return n;
	}
	
	private Node createStoreList(Map<StorePositionLight, StoreQuantityComplete> map) {
		// The HashSet reduces positions to their distinct stores. For example, positions A1 and A2
		// in store A and B1 in store B give the two stores A and B. A null map gives an empty
		// list.
		Node n = new ViewNode("");
		Set<StoreLight> stores = new HashSet<StoreLight>();
		if (map != null) {
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
				stores.add(e.getKey()
						.getStore());
			}
		}
		
		for (StoreLight st : stores) {
			final Node store = INodeCreator.getDefaultImpl()
					.getNode4DTO(st, false, true);
			if (!n.contains(store)) {
				n.addChild(store, 0);
			}
		}
		return n;
	}
	
	/**
	 * Static and synchronized, because background loads of every row read and write it. Nothing in
	 * this file removes entries, so the stock for each article is fetched once and then reused by
	 * all rows.
	 */
	public static Map<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>> storeCache = Collections.synchronizedMap(new HashMap<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>>());
	
	/**
	 * A cache hit skips the service call. A row without an article returns null, which
	 * remoteObjectLoaded reports as an article that is not loaded.
	 */
	private void searchStores() {
		this.state = LOADING_STATE.STORES;
		CursorController.showCursor(this, true);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				BasicArticleReference reference = (BasicArticleReference) TableRowImpl.this.model.getNode()
						.getChildNamed(DtoFieldConstants.ARTICLE)
						.getValue(BasicArticleReference.class);
				if (reference != null) {
					// The cache key is built from the article id alone.
					BasicArticleReference newReference = new BasicArticleReference(reference.getId());
					
					Map<StorePositionLight, StoreQuantityComplete> map = storeCache.get(newReference);
					if (map == null) {
						map = ServiceManagerRegistry.getService(StoreServiceManager.class)
								.getStockPerStorePosition(newReference)
								.getMap();
						// With the entry-type restriction on and no right to check out from any
						// store, only positions in stores of entry type OUT or ALL are cached and listed.
						if (Boolean.TRUE.equals(TableRowImpl.this.settings.getUseStoreEntryTypeRestrictionForManualTransactions())) {
							RDProvider provider = new RDProvider(TableRowImpl.this.parentWidget.getCurrentAccessRight(
									TableRowImpl.this.parentWidget.getInvoker()), false);
							if (!provider.isWritable(GroupCheckOutPBAccess.CHECKOUT_FROM_ANY_STORE)) {
								Map<StorePositionLight, StoreQuantityComplete> usedMap = new HashMap<StorePositionLight, StoreQuantityComplete>();
								for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : map.entrySet()) {
									if (entry.getKey()
											.getStore()
											.getStoreEntryType() == StoreEntryTypeE.OUT || entry.getKey()
													.getStore()
													.getStoreEntryType() == StoreEntryTypeE.ALL) {
										usedMap.put(entry.getKey(), entry.getValue());
									}
								}
								// The filtered map is the one cached, so every later row reads the
								// result filtered with the rights of the row that first loaded
								// this article.
								storeCache.put(newReference, usedMap);
								map = usedMap;
							} else {
								storeCache.put(newReference, map);
							}
						} else {
							storeCache.put(newReference, map);
						}
					}
					
					ViewNode n = new ViewNode("");
					n.setValue(map, 0);
					return n;
				}
				return null;
			}
			
			@Override
			public long getID() {
				return 0;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return TableRowImpl.this;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	}
	
}
