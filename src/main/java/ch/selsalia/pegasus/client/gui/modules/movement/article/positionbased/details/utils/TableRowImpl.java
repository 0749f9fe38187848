/*
 * Builds one row of a group stock-movement table in one of two modes, chosen by `isAdd`. In add
 * mode the row holds editable widgets and runs a chain of background loads. Picking an article
 * reloads it, which starts a stock-per-position search that fills the store combo and the shared
 * static `storeCache`. Picking a position then loads batches, whose quantities are summed into the
 * "available" display. The `state` field records which load was started last, so
 * `remoteObjectLoaded` knows how to read the node handed back. In view mode the row shows labels
 * for an existing movement, with an editable amount only when the provider grants "correction".
 * `validateLine` and `validateCheckinPositions` check a row against maps the caller shares across
 * rows, and the inner layout places every widget by the parent table's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.movement.article.positionbased.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.Store_ArticleAdaptor;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.Store_QuantityAdaptor;
import ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils.TableRowDefinition;
import ch.selsalia.pegasus.client.gui.modules.movement.article.positionbased.GroupPBStockMovementModule;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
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
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.GroupMovementPBAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.utils.Tuple;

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
 * Implements many listener interfaces so that one object receives button presses, article search
 * selections, combo item changes, node changes, target-position search events and background load
 * results. Several of these are only wired up in add mode.
 */
public class TableRowImpl extends TableRowDefinition implements ButtonListener, SearchTextField2Listener, RemoteLoader,
		ItemListener, InnerPopUpListener2, NodeListener, StorePositionSearchBoxListener {

	/**
	 * Marks which background load was started last. `newValueSelected`, `searchStores` and
	 * `loadBatches` each set it before starting their load, and `remoteObjectLoaded` switches on
	 * it. Because a new load overwrites the single field, the field always describes the most
	 * recently started load.
	 */
	private static enum LOADING_STATE {
		ARTICLE, STORES, BATCHES;

		@Override
		public String toString() {
			return this.name();
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a `SearchTextField2` in add mode and a `TextLabel` in view mode, so code checks with
	 * `instanceof` before casting it.
	 */
	private Component articleField;

	private InfoButton infoButton;

	/**
	 * The store and position combos are created only in add mode. Several methods use `store !=
	 * null` as their add-mode test.
	 */
	private ComboBox store;

	private ComboBox position;

	/**
	 * Origin and destination labels exist only in view mode. `storePositionTo` is still read
	 * without a null check in the view branch of the layout.
	 */
	private TextLabel storePositionFrom;

	/**
	 * Add-mode display of the stock that can be moved. Its node receives the summed batch quantity
	 * in the BATCHES case of `remoteObjectLoaded`, and `validateLine` reads it as the upper limit.
	 */
	private QuantityRenderer available;

	/**
	 * Holds an `InputComboBox2` in add mode and in view mode with the "correction" right.
	 * Otherwise it holds a read-only `QuantityRenderer`.
	 */
	private Component amountField;

	/**
	 * Add-mode checkbox bound to the movement's `moveAll` child. While it is checked, `setEnabled`
	 * disables the amount field.
	 */
	private CheckBox selectAll;

	private DeleteButton deleteButton;

	private SystemSettingsComplete settings;

	private TextLabel storePositionTo;

	/**
	 * Add-mode search box bound to the movement's destination position. Its selection changes
	 * arrive in `selectionChanged`.
	 */
	private StorePositionSearchBox targetStore;

	/**
	 * Present in both modes and bound to the movement's `labelCountMovement` child, so
	 * `setEnabled`, `kill` and the layout use it without a null check.
	 */
	private RDTextField labelCount;

	private LOADING_STATE state;

	private RDProvider provider;

	private final boolean isAdd;

	/**
	 * Search-customer-number flag placed in slot 2 of the article search parameters. It stays null
	 * until `searchCustomerNoChanged` runs.
	 */
	private Boolean currentCustomerName;

	private CustomerReference currentCustomer;
	private UserComplete currentUser;

	/**
	 * Supplies the data handler that reloads articles and the access rights used for store
	 * filtering.
	 */
	private final GroupPBStockMovementModule parentWidget;

	/**
	 * The editor's model node holds the group's `movementDate`, which this row listens to and uses
	 * as the validity date for its info popup.
	 */
	private RowEditor<?> editor;

	/**
	 * Static, so every row of every instance shares it. It is written by the background loader in
	 * `searchStores` and read in `itemStateChanged`, and the synchronized wrapper makes each
	 * single put or get atomic. Keys are written as fresh `BasicArticleReference` objects built
	 * from the article id, while the reader looks up with the article's `BasicArticleComplete`
	 * value, so a hit depends on how those types define equality.
	 */
	public static Map<BasicArticleReference, Map<StorePositionLight, StoreQuantityComplete>> storeCache = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Binds each widget to a child of the row's movement node, so edits land directly in the
	 * movement data. Both branches need `m.getNode()` to carry the `ManualStockMovementComplete_`
	 * children they look up.
	 */
	public TableRowImpl(Table2RowModel m, GroupPBStockMovementModule w, RowEditor<?> e, RDProvider p, boolean add) {
		super(m);
		this.provider = p;
		this.isAdd = add;
		this.parentWidget = w;
		this.editor = e;
		this.settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		this.currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();
		this.setLayout(new TableRowImpl.Layout());

		this.infoButton = new InfoButton(Words.Info);

		this.labelCount = new RDTextField(p, TextFieldType.INT);
		this.labelCount
				.setOverrideName(StockMovementGroupComplete_.stockMovements);
		this.labelCount.setNode(m.getNode().getChildNamed(
				ManualStockMovementComplete_.labelCountMovement));
		// Registers for changes to the group movement date so `valueChanged` can refresh the info
		// popup and units. `kill` removes this listener, and the two must stay paired.
		this.editor.getModel().getNode()
				.getChildNamed(StockMovementGroupLight_.movementDate)
				.addNodeListener(this);
		// Resolves the article node in this order: an existing "article" child, then a proxy over
		// "charge-basicArticle", then an empty proxy. The node is renamed "article" and inserted
		// at index 0, so later `getChildNamed("article")` calls and `searchStores` find it.
		Node article;
		if (m.getNode().getChildNamed("article") != null) {
			article = m.getNode().getChildNamed("article");
		} else if (m.getNode().getChildNamed("charge-basicArticle") != null) {
			article = new DTOProxyNode(m.getNode().getChildNamed("charge-basicArticle"));
		} else {
			article = new DTOProxyNode();
		}
		article.setName("article");
		m.getNode().addChild(article, 0);
		// Null for a new row that has no article yet. The add branch only uses it to decide
		// whether to start loading, while the read-only view branch dereferences it.
		BasicArticleComplete artC = (BasicArticleComplete) article.getValue(BasicArticleComplete.class);
		if (this.isAdd) {
			this.articleField = SearchTextField2Factory.getBasicArticleSupplierSearchField(false, null);
			((SearchTextField2) this.articleField).addSearchTextFieldListener(this);
			((Nodable) this.articleField).setNode(article);
			// A seven-slot parameter array for the article search. Only slot 6 is set here, so
			// slots 1 to 4 stay null until `customerChanged` or `searchCustomerNoChanged` rebuild
			// the array.
			Object[] o = new Object[7];
			// `canMoveAny` becomes null when any module right of the user for the group-movement
			// module lists the `MOVE_ANY_ARTICLE` field. Slot 6 then gets null instead of true.
			// The same loop is repeated in `customerChanged` and `searchCustomerNoChanged`, so a
			// change here must be made there as well.
			Boolean canMoveAny = false;
			for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
				if (module.getModule().getInvokingName().equals(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB
						.getIdentifier())) {
					for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights())
						if (fieldAccessRight.getField().getName().equals(GroupMovementPBAccess.MOVE_ANY_ARTICLE.getName())) {
							canMoveAny = null;
						}
				}
			}
			if (canMoveAny == null) {
				o[6] = null;
			} else {
				o[6] = true;
			}

			((SearchTextField2) this.articleField).setAdditionalSearchField(o);

			// The store combo sits on a throwaway proxy node, and its items arrive later through
			// `refreshPossibleValues` in the STORES case. The position combo is bound to
			// `originPosition`, so choosing a position sets the movement's origin.
			this.store = new ComboBox(new DTOProxyNode(), null,
					ConverterRegistry.getConverter(StoreViewConverter.class));
			this.position = new ComboBox(m.getNode().getChildNamed(
					ManualStockMovementComplete_.originPosition),
					null, ConverterRegistry.getConverter(StorePositionConverter.class));
			this.store.addItemListener(this);
			this.position.addItemListener(this);
			this.available = new QuantityRenderer(null);
			// Created without nodes. It is bound to the row's "amount" node only when batches
			// arrive in the BATCHES case.
			this.amountField = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			this.targetStore = new StorePositionSearchBox();
			this.targetStore.setFilter(TransactionType.MOVE_IN);
			// Builds a fresh provider from the parent's current access right. Without
			// `MOVE_FROM_TO_ANY_STORE`, target positions are limited to stores whose entry type is
			// IN, on top of the MOVE_IN filter.
			RDProvider pp = new RDProvider(this.parentWidget.getCurrentAccessRight(this.parentWidget.getInvoker()),
					false);
			if (!pp.isWritable(GroupMovementPBAccess.MOVE_FROM_TO_ANY_STORE)) {
				this.targetStore.setStoreFilter(StoreEntryTypeE.IN);
			}
			this.targetStore.setNode(m.getNode().getChildNamed(ManualStockMovementComplete_.destinationPosition));
			this.targetStore.addSearchListener(this);
			this.deleteButton = new DeleteButton();
			this.deleteButton.addButtonListener(this);
			this.selectAll = new CheckBox(m.getNode()
					.getChildNamed(ManualStockMovementComplete_.moveAll));
			this.selectAll.addButtonListener(this);
			this.add(this.articleField);
			this.add((Component) this.labelCount);
			this.add(this.store);
			this.add(this.position);
			this.add(this.infoButton);
			this.add(this.amountField);
			this.add(this.selectAll);
			this.add(this.targetStore);
			this.add(this.deleteButton);
			this.add(this.available);
			// A row that starts with an article already in place runs the same reload chain as a
			// user selection, so its stores and batches load without any input.
			if (artC != null) {
				this.newValueSelected((SearchTextField2) this.articleField, article);
			}
		} else {
			// View mode shows the article of the movement's charge, along with short names for the
			// origin and destination positions.
			this.articleField = new TextLabel(m.getNode().getChildNamed(
					ManualStockMovementComplete_.charge,
					ArticleChargeLight_.basicArticle),
					ConverterRegistry.getConverter(BasicArticleConverter.class));
			this.storePositionFrom = new TextLabel(m.getNode().getChildNamed(
					ManualStockMovementComplete_.originPosition),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

			this.storePositionTo = new TextLabel(m.getNode().getChildNamed(
					ManualStockMovementComplete_.destinationPosition),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

			// With the "correction" right the amount stays editable. Its unit choices come from
			// the charge's article and the origin and destination stores at the current time, and
			// the charge must be present because `c` is dereferenced.
			if (p.isWritable("correction")) {
				this.amountField = new InputComboBox2(m.getNode().getChildNamed(
						ManualStockMovementComplete_.amount, StoreQuantityComplete_.amount), m.getNode()
								.getChildNamed(ManualStockMovementComplete_.amount, StoreQuantityComplete_.unit),
						InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
				ArticleChargeComplete c = (ArticleChargeComplete) this.model.getNode()
						.getChildNamed(ManualStockMovementComplete_.charge)
						.getValue(ArticleChargeComplete.class);
				BasicArticleLight ac = c.getBasicArticle();
				StorePositionLight originPosition = (StorePositionLight) m.getNode()
						.getChildNamed(ManualStockMovementComplete_.originPosition).getValue();
				StorePositionLight destinationPosition = (StorePositionLight) m.getNode()
						.getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
				StoreLight origin = originPosition != null ? originPosition.getStore() : null;
				StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
				List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac, null,
						new Timestamp(System.currentTimeMillis()),
						TransactionType.MOVEMENT, this.currentUser, origin, destination, this.settings);
				((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
			} else {
				// Read-only path: the stored amount is converted to the main-store unit when
				// either store is a main store, and otherwise to the floating-store unit. For
				// example, a move from a main store to a non-main store shows the main-store unit.
				// Both position values must be non-null here.
				StorePositionLight spl = (StorePositionLight) this.storePositionFrom.getNode().getValue();
				StorePositionLight spl2 = (StorePositionLight) this.storePositionTo.getNode().getValue();
				StoreLight from = spl.getStore() != null ? spl.getStore() : null;
				StoreLight to = spl2.getStore() != null ? spl2.getStore() : null;
				UnitComplete targetUnit;
				if ((from != null && from.getMainStore()) || (to != null && to.getMainStore())) {
					targetUnit = artC.getMainStoreUnit();
				} else {
					targetUnit = artC.getFloatStoreUnit();
				}

				// Conversion uses the movement's own date as validity. The result goes into a
				// standalone `ViewNode`, so the renderer displays a converted copy and does not
				// change the stored movement amount.
				ManualStockMovementComplete movement = (ManualStockMovementComplete) this.model.getNode().getValue();
				Timestamp validity = movement.getDate();
				Node amountNode = m.getNode().getChildNamed(ManualStockMovementComplete_.amount);
				StoreQuantityComplete q = (StoreQuantityComplete) amountNode.getValue();
				double v = UnitConversionToolkit.convertUnit(q.getUnit(), targetUnit, q.getAmount().longValue(), artC,
						validity);
				QuantityComplete qc = new QuantityComplete(Double.valueOf(v), targetUnit);
				ViewNode<Object> n = new ViewNode<Object>("");
				n.setValue(qc, 0);
				this.amountField = new QuantityRenderer(n);
			}

			this.infoButton
					.installStringViewer(TransactionToolkit.getMovementChargeInfo(
							(ManualStockMovementComplete) m.getNode().getValue(),
							(ArticleChargeComplete) m.getNode()
									.getChildNamed("charge").getValue(ArticleChargeComplete.class),
							7293));

			// The layout sets every bound by coordinates, so the order of these `add` calls does
			// not affect where widgets appear.
			this.add(this.labelCount);
			this.add(this.articleField);
			this.add(this.amountField);
			this.add(this.storePositionFrom);
			this.add(this.storePositionTo);
			this.add(this.infoButton);
		}
	}

	/**
	 * Only the group movement date node registers this listener in this class, so a date change
	 * refreshes the article info and unit list for the new validity.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		this.updateInfoPopup();
	}

	/**
	 * Child events on the date node need no handling, so these three callbacks are empty.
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
	 * Acts only in add mode. It rebuilds the search parameters with the customer in slot 1, the
	 * customer-number flag in slot 2, null in slot 3, `InUseStateE.ALL` in slot 4 and the move-any
	 * flag in slot 6, and leaves slots 0 and 5 null.
	 */
	@Override
	public void customerChanged(final CustomerReference nCustomer) {
		if (this.articleField instanceof SearchTextField2) {
			this.currentCustomer = nCustomer;
			Object[] o = new Object[7];
			o[1] = this.currentCustomer;
			o[2] = this.currentCustomerName;
			o[3] = null;
			o[4] = InUseStateE.ALL;
			Boolean canMoveAny = false;
			for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
				if (module.getModule().getInvokingName().equals(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB
						.getIdentifier())) {
					for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights())
						if (fieldAccessRight.getField().getName().equals(GroupMovementPBAccess.MOVE_ANY_ARTICLE.getName())) {
							canMoveAny = null;
						}
				}
			}
			if (canMoveAny == null) {
				o[6] = null;
			} else {
				o[6] = true;
			}
			((SearchTextField2) this.articleField).setAdditionalSearchField(o);
		}
	}

	/**
	 * Called when the target search box changes. The destination's store can switch the chosen
	 * target unit between main-store and floating-store, so the units are recomputed and the
	 * batches reloaded, which re-sums "available". Nothing happens until both a position and a
	 * charge are set.
	 */
	@Override
	public void selectionChanged(SearchComboBox store, SearchTextField2 position) {
		StorePositionLight spl = (StorePositionLight) position.getNode().getValue();
		if (spl != null) {
			ArticleChargeComplete c = (ArticleChargeComplete) this.model.getNode()
					.getChildNamed(ManualStockMovementComplete_.charge)
					.getValue(ArticleChargeComplete.class);
			if (c != null) {
				BasicArticleLight ac = c.getBasicArticle();
				StorePositionLight originPosition = (StorePositionLight) this.model.getNode()
						.getChildNamed(ManualStockMovementComplete_.originPosition)
						.getValue();
				StorePositionLight destinationPosition = (StorePositionLight) this.model.getNode()
						.getChildNamed(ManualStockMovementComplete_.destinationPosition)
						.getValue();
				StoreLight origin = originPosition != null ? originPosition.getStore() : null;
				StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
				List<UnitComplete> list = StoreToolkit.getPossibleUnits(ac, null,
						new Timestamp(System.currentTimeMillis()),
						TransactionType.MOVEMENT, this.currentUser, origin, destination, this.settings);
				((InputComboBox2) this.amountField)
						.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

				if (this.isAdd) {
					UnitSelectionUtil.selectUnit(list,
							(InputComboBox2) TableRowImpl.this.amountField, ac);
				}

				this.loadBatches();
			}

		}
	}

	/**
	 * Same rebuild as `customerChanged`, but it records the new flag instead of the customer. Both
	 * keep the other's last value in its slot.
	 */
	@Override
	public void searchCustomerNoChanged(boolean searchCustomerNo) {
		if (this.articleField instanceof SearchTextField2) {
			this.currentCustomerName = searchCustomerNo;
			Object[] o = new Object[7];
			o[1] = this.currentCustomer;
			o[2] = this.currentCustomerName;
			o[3] = null;
			o[4] = InUseStateE.ALL;
			Boolean canMoveAny = false;
			for (ModuleAccessRightComplete module : this.currentUser.getModules()) {
				if (module.getModule().getInvokingName().equals(GroupMovementPBAccess.MODULE_MOVEMENT_GROUP_PB
						.getIdentifier())) {
					for (DataFieldAccessRightComplete fieldAccessRight : module.getFieldAccessRights())
						if (fieldAccessRight.getField().getName().equals(GroupMovementPBAccess.MOVE_ANY_ARTICLE.getName())) {
							canMoveAny = null;
						}
				}
			}
			if (canMoveAny == null) {
				o[6] = null;
			} else {
				o[6] = true;
			}
			((SearchTextField2) this.articleField).setAdditionalSearchField(o);
		}
	}

	/**
	 * Returns null for every column, so no column reads a value object from this row.
	 */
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

	/**
	 * Re-derives every widget's enabled state from the requested flag and the current data, which
	 * is why handlers call it with `isEnabled()` after each load or toggle. Widgets that need an
	 * article stay off until one is selected, and the amount is also off while move-all is
	 * checked. Move-all is only enabled once both combos have at least one item.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// View mode has a fixed article, so it counts as set.
		boolean articleSet = true;
		if (this.articleField instanceof SearchTextField2) {
			articleSet = ((SearchTextField2) this.articleField).isItemSelected();
		}
		this.articleField.setEnabled(isEnabled);
		this.infoButton.setEnabled(isEnabled && articleSet);
		this.amountField.setEnabled((isEnabled && articleSet) && (this.selectAll != null ? !this.selectAll.isChecked() : true));
		if (this.store != null) {
			int storeCount = this.store.getItemCount();
			int positionCount = this.position.getItemCount();
			boolean cc = storeCount > 0 && positionCount > 0;
			this.store.setEnabled(isEnabled && articleSet);
			this.position.setEnabled(isEnabled && articleSet);
			this.available.setEnabled(isEnabled && articleSet);
			if (this.selectAll != null) {
				this.selectAll.setEnabled(isEnabled && articleSet && cc);
			}
			this.deleteButton.setEnabled(isEnabled);
		}
		if (this.targetStore != null) {
			this.targetStore.setEnabled(isEnabled && articleSet);
		}
		if (this.storePositionFrom != null) {
			this.storePositionFrom.setEnabled(isEnabled);
		}
		this.labelCount.setEnabled(isEnabled);
		// Rebuilding the focus cycle after each change lets newly disabled widgets leave it and
		// enabled ones join it.
		this.editor.createFocusCycle();
	}

	/**
	 * The `isKilled` guard makes a second call return early, so the date listener is not removed
	 * twice and the children are not killed twice. The listener is removed before the fields are
	 * cleared.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.editor.getModel().getNode().getChildNamed(StockMovementGroupLight_.movementDate).removeNodeListener(this);
		if (this.articleField instanceof Killable) {
			((Killable) this.articleField).kill();
		}
		this.infoButton.kill();
		if (this.amountField instanceof Killable) {
			((Killable) this.amountField).kill();
		}
		// `store` being non-null means add mode, where `selectAll`, `deleteButton` and
		// `targetStore` were all created as well.
		if (this.store != null) {
			this.store.kill();
			this.position.kill();
			this.available.kill();
			this.selectAll.kill();
			this.deleteButton.kill();
			this.targetStore.kill();
		}
		if (this.storePositionFrom != null) {
			this.storePositionFrom.kill();
			this.storePositionTo.kill();
		}
		this.labelCount.kill();
		this.labelCount = null;
		this.articleField = null;
		this.infoButton = null;
		this.amountField = null;
		this.store = null;
		this.position = null;
		this.available = null;
		this.selectAll = null;
		this.deleteButton = null;
		this.storePositionFrom = null;

	}

	/**
	 * The list order sets the focus order: article, store, position, amount, label count, delete,
	 * then move-all. The store and position fields are null in view mode.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		if (this.articleField instanceof Focusable) {
			CheckedListAdder.addToList(a, (Focusable) this.articleField);
		}
		CheckedListAdder.addToList(a, this.store);
		CheckedListAdder.addToList(a, this.position);
		if (this.amountField instanceof Focusable) {
			CheckedListAdder.addToList(a, (Focusable) this.amountField);
		}
		CheckedListAdder.addToList(a, this.labelCount);
		CheckedListAdder.addToList(a, this.deleteButton);
		CheckedListAdder.addToList(a, this.selectAll);
		return a;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.deleteButton) {
			// Removing the row's node from its parent takes this row out of the group's movement
			// list.
			this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
		} else if (source == this.selectAll) {
			// Toggling move-all re-runs `setEnabled`, so the amount field switches between
			// editable and locked.
			this.setEnabled(this.isEnabled());
		}
	}

	/**
	 * Validates one add-mode row against two maps the caller shares across all rows of a single
	 * pass, and returns true for view rows. `currents` tracks stock already claimed per
	 * article-and-position pair. `completeArticleMovements` records the positions where move-all
	 * is checked for each article, so a second move-all on the same article and position marks the
	 * later row invalid. A failed check clears the result but checking continues, so every problem
	 * gets marked.
	 */
	public boolean validateLine(Map<Tuple<Object, StorePositionLight>, Store_QuantityAdaptor> currents,
			Map<BasicArticleLight, Set<StorePositionLight>> completeArticleMovements) {
		boolean isValid = true;
		List<ScreenValidationObject> vo = new ArrayList<ScreenValidationObject>();
		if (this.isAdd) {
			SearchTextField2 a = (SearchTextField2) this.articleField;
			BasicArticleComplete artC = (BasicArticleComplete) a.getNode().getValue(BasicArticleComplete.class);
			if (a.getNode() != null && a.getNode().getValue() != null) {
				a.setValid();
			} else {
				a.setInValid();
				isValid = false;
			}
			if (isValid) {
				// Stays null when no position is chosen or no available quantity is known, and a
				// null value fails the row further down.
				Store_QuantityAdaptor currentUsed = null;
				if (this.position.getNode().getValue() != null) {
					this.position.setValid();
					if (this.selectAll.isChecked()) {
						Set<StorePositionLight> positionLight = completeArticleMovements.get(artC);
						if (positionLight == null) {
							positionLight = new HashSet<StorePositionLight>();
							completeArticleMovements.put(artC, positionLight);
						}
						if (positionLight.contains(this.position.getNode().getValue())) {
							this.selectAll.setInvalid();
							this.position.setInvalid();
							isValid = false;
						} else {
							this.selectAll.setValid();
							this.position.setValid();
						}
						positionLight.add((StorePositionLight) this.position.getNode().getValue());
					}
					// The key is rebuilt from the article and position, so all rows with the same
					// pair share one `Store_QuantityAdaptor` entry.
					currentUsed = currents
							.get(new Tuple(
									new Store_ArticleAdaptor(artC, (StorePositionLight) this.position.getNode()
											.getValue()),
									((StorePositionLight) this.position.getNode().getValue())));
					// The first row to reach a pair seeds the entry with the displayed available
					// quantity as its maximum.
					if (currentUsed == null && this.available.getNode() != null
							&& this.available.getNode().getValue() != null) {
						Store_QuantityAdaptor s = new Store_QuantityAdaptor();
						s.setMaxQuantity((QuantityComplete) this.available.getNode().getValue());
						currentUsed = s;
						currents.put(new Tuple(
								new Store_ArticleAdaptor(artC, (StorePositionLight) this.position.getNode().getValue()),
								((StorePositionLight) this.position.getNode()
										.getValue())),
								currentUsed);
					}
				} else {
					isValid = false;
					this.position.setInvalid();
					this.store.setInvalid();
				}
				if (currentUsed == null) {
					isValid = false;
				}
				InputComboBox2 b = (InputComboBox2) this.amountField;
				Long d = TransactionToolkit.getLongValue(b.getValueNode());
				// Handles an available value of type `StoreQuantityComplete`. The row amount is
				// converted into the available unit at the current time and checked alone, then
				// checked together with any amount already recorded against the entry's maximum.
				// When nothing is recorded yet, this row's amount becomes the recorded amount.
				if (this.available != null && this.available.getNode() != null
						&& this.available.getNode().getValue() instanceof StoreQuantityComplete) {
					StoreQuantityComplete q = (StoreQuantityComplete) this.available.getNode().getValue();
					double a1 = q.getAmount().longValue();
					double a2 = UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(),
							q.getUnit(),
							d.longValue(), artC, new Timestamp(System.currentTimeMillis()));
					if (a1 >= a2) {
						b.setValid();
					} else {
						isValid = false;
						b.setInvalid();
					}
					if (currentUsed != null) {
						a1 = currentUsed.getMaxQuantity().getQuantity();
						a2 = UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(),
								currentUsed.getMaxQuantity().getUnit(), d.longValue(), artC,
								new Timestamp(System.currentTimeMillis()));
						if (currentUsed.getCurrentQuantity() != null) {
							double a3 = UnitConversionToolkit
									.convertUnit(currentUsed.getCurrentQuantity().getUnit(),
											currentUsed.getMaxQuantity().getUnit(),
											currentUsed.getCurrentQuantity().getAmount().longValue(), artC,
											new Timestamp(System.currentTimeMillis()));
							if (a2 + a3 > a1) {
								b.setInvalid();
								this.available.setInvalid();
								isValid = false;
							} else {
								this.available.setValid();
								b.setValid();
							}
						} else {
							currentUsed.setCurrentQuantity(
									new StoreQuantityComplete(d, (UnitComplete) b.getUnitNode().getValue()));
						}
					}
				} else if (this.available != null && this.available.getNode() != null) {
					QuantityComplete q = (QuantityComplete) this.available.getNode().getValue();
					UnitComplete unit = null;
					double a1 = Double.MAX_VALUE;
					if (q != null) {
						a1 = q.getQuantity();
						unit = q.getUnit();
					}
					if (unit == null) {
						unit = artC.getFloatStoreUnit();
					}
					double a2 = UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(), unit,
							d.longValue(), artC,
							new Timestamp(System.currentTimeMillis()));
					if (a1 >= a2) {
						b.setValid();
					} else {
						isValid = false;
						b.setInvalid();
					}
					if (currentUsed != null) {
						// A missing maximum, quantity or unit is defaulted to zero in the
						// article's base unit, so the arithmetic below has values to work with.
						if (currentUsed.getMaxQuantity() == null) {
							currentUsed.setMaxQuantity(new QuantityComplete(Double.valueOf(0), artC.getBaseUnit()));
						}
						if (currentUsed.getMaxQuantity().getQuantity() == null) {
							currentUsed.getMaxQuantity().setQuantity(0.0);
						}
						if (currentUsed.getMaxQuantity().getUnit() == null) {
							currentUsed.getMaxQuantity().setUnit(artC.getBaseUnit());
						}
						a1 = currentUsed.getMaxQuantity().getQuantity();
						a2 = UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(),
								currentUsed.getMaxQuantity().getUnit(), d.longValue(), artC,
								new Timestamp(System.currentTimeMillis()));
						if (currentUsed.getCurrentQuantity() != null) {
							double a3 = UnitConversionToolkit
									.convertUnit(currentUsed.getCurrentQuantity().getUnit(),
											currentUsed.getMaxQuantity().getUnit(),
											currentUsed.getCurrentQuantity().getAmount().longValue(), artC,
											new Timestamp(System.currentTimeMillis()));
							// Example with one unit throughout: available is 10, row 1 asks for 6
							// and records 6. Row 2 asks for 3, 3 + 6 = 9 is within 10, so it is
							// valid and the total becomes 9. Row 3 asks for 2, 2 + 9 = 11 exceeds
							// 10, so it is marked invalid.
							if (a2 + a3 > a1) {
								b.setInvalid();
								this.available.setInvalid();
								isValid = false;
							} else {
								this.available.setValid();
								b.setValid();
								// On success, this row's amount is converted into the recorded
								// unit, rounded to a whole number and added to the total, so later
								// rows are checked against the running sum.
								StoreQuantityComplete used = currentUsed.getCurrentQuantity();
								currentUsed.setCurrentQuantity(new StoreQuantityComplete(used.getAmount().longValue()
										+ Math.round(UnitConversionToolkit.convertUnit((UnitComplete) b.getUnitNode().getValue(),
												used.getUnit(), d.longValue(), artC, new Timestamp(System.currentTimeMillis()))),
										used.getUnit()));
							}
						} else {
							currentUsed.setCurrentQuantity(
									new StoreQuantityComplete(d, (UnitComplete) b.getUnitNode().getValue()));
						}
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Add-mode rows fail only when the target search box has neither a store nor a position.
	 * Either one alone passes.
	 */
	public boolean validateCheckinPositions(Map<Tuple<Object, StorePositionLight>, Store_QuantityAdaptor> currents) {
		boolean isValid = true;
		List<ScreenValidationObject> vo = new ArrayList<ScreenValidationObject>();
		if (this.isAdd && isValid) {
			if (this.targetStore.getStoreNode().getValue() == null && this.targetStore.getPositionNode().getValue() == null) {
				this.targetStore.setInValid();
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Places widgets left to right, one parent-table column per cell. Each widget is inset by the
	 * cell padding and centred vertically. Add mode uses columns 0 to 7 (article, store, position,
	 * available, amount, move-all, target, label count). View mode uses 0 to 4 (article, origin,
	 * amount, destination, label count), because `selectAll` is null there.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int currentX = 0;
			int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

			// The article field shares column 0 with the info button. For example, with width 200,
			// padding 4, inner padding 2 and a button 20 wide, the field is 200 − (8 + 2 + 20) =
			// 170 wide at x 4, and the button sits at 4 + 170 + 2 = 176.
			TableRowImpl.this.articleField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.articleField.getPreferredSize().getHeight()) / 2.0));
			TableRowImpl.this.articleField
					.setSize((int) (w - (2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding()
							+ TableRowImpl.this.infoButton.getPreferredSize().getWidth())),
							(int) TableRowImpl.this.articleField.getPreferredSize().getHeight());
			TableRowImpl.this.infoButton
					.setLocation(
							TableRowImpl.this.articleField.getX() + TableRowImpl.this.articleField.getWidth()
									+ TableRowImpl.this.getInnerCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight())
									/ 2.0d));
			TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());

			currentX += w;

			// In view mode this column 1 width is used for the origin label in the else branch
			// below.
			w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
			if (TableRowImpl.this.isAdd) {
				TableRowImpl.this.store.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.store.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.store.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.position.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.position.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.position.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.position.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.available.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.available.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.available.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.available.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.amountField.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize().getHeight()) / 2.0));
				// The amount widget takes its preferred width rather than the column width, so it
				// may be narrower or wider than its cell.
				TableRowImpl.this.amountField.setSize((int) TableRowImpl.this.amountField.getPreferredSize().getWidth(),
						(int) TableRowImpl.this.amountField.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				if (TableRowImpl.this.selectAll != null) {
					TableRowImpl.this.selectAll.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.selectAll.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.selectAll.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
							(int) TableRowImpl.this.selectAll.getPreferredSize().getHeight());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				}
				TableRowImpl.this.targetStore.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.targetStore.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.targetStore.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.targetStore.getPreferredSize().getHeight());
			} else {
				TableRowImpl.this.storePositionFrom.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.storePositionFrom.getPreferredSize().getHeight())
								/ 2.0));
				TableRowImpl.this.storePositionFrom.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.storePositionFrom.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.amountField.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.amountField.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.amountField.setSize((int) TableRowImpl.this.amountField.getPreferredSize().getWidth(),
						(int) TableRowImpl.this.amountField.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				if (TableRowImpl.this.selectAll != null) {
					TableRowImpl.this.selectAll.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.selectAll.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.selectAll.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
							(int) TableRowImpl.this.selectAll.getPreferredSize().getHeight());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				}
				TableRowImpl.this.storePositionTo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.storePositionTo.getPreferredSize().getHeight())
								/ 2.0));
				TableRowImpl.this.storePositionTo.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.storePositionTo.getPreferredSize().getHeight());
			}

			currentX += w;
			// Chooses the label-count column by mode and by whether move-all exists. `index` then
			// moves one past it to the column after the data columns.
			int index = 0;
			if (TableRowImpl.this.isAdd) {
				if (TableRowImpl.this.selectAll != null) {
					index = 7;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
				} else {
					index = 6;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				}
			} else {
				if (TableRowImpl.this.selectAll != null) {
					index = 5;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				} else {
					index = 4;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				}
			}

			index++;
			TableRowImpl.this.labelCount.setLocation(
					currentX + TableRowImpl.this.getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.labelCount.getPreferredSize().getHeight()) / 2.0));
			TableRowImpl.this.labelCount.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
					(int) TableRowImpl.this.labelCount.getPreferredSize().getHeight());

			currentX += w;
			w = TableRowImpl.this.model.getParentModel().getColumnWidth(index);
			// Passes the x just after the label-count cell to `setControlsX`. The delete button,
			// present in add mode only, is placed there.
			TableRowImpl.this.setControlsX(currentX);
			if (TableRowImpl.this.deleteButton != null) {
				TableRowImpl.this.deleteButton.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight())
								/ 2.0d));
				TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
			}
		}

		/**
		 * Asks for zero width and the default row height, so the width comes from the surrounding
		 * table.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());

		}

	}

	/**
	 * Starts the load chain: the data handler reloads the chosen article into node `n` and reports
	 * back through `remoteObjectLoaded`, with `state` set to ARTICLE first.
	 */
	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		this.state = LOADING_STATE.ARTICLE;
		CursorController.showCursor(this, true);
		this.parentWidget.getDataHandler().reloadArticle((Node<BasicArticleReference>) n, this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A Swing combo fires a deselect and then a select for one change, so only the select
		// event is handled.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		if (e.getSource() == this.store) {
			// A store selection rebuilds the position list from the cached stock map for this
			// article. A cache miss gives an empty list through `createStorePositionList`.
			if (this.store.getItemCount() > 0) {
				BasicArticleComplete artL = (BasicArticleComplete) this.model.getNode()
						.getChildNamed("article")
						.getValue(BasicArticleComplete.class);
				StoreLight selectedStore = (StoreLight) ((Node) this.store.getSelectedItem()).getValue();
				Node poses = this.createStorePositionList(storeCache.get(artL), selectedStore);
				this.position.refreshPossibleValues(poses);
			}
			this.setEnabled(this.isEnabled());
		} else if (e.getSource() == this.position) {
			// A position selection loads that position's batches, which in turn fills the
			// available quantity.
			if (this.position.getItemCount() > 0) {
				this.loadBatches();
			}
			this.setEnabled(this.isEnabled());
		}
	}

	/**
	 * Runs on the background loader and reports back through `remoteObjectLoaded` with `state` set
	 * to BATCHES. It needs the article search field to hold an article and the position combo to
	 * have a selected item.
	 */
	private void loadBatches() {
		CursorController.showCursor(this, true);
		this.state = LOADING_STATE.BATCHES;
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				SearchTextField2 a = (SearchTextField2) TableRowImpl.this.articleField;

				List<ArticleChargeBatchComplete> list = ServiceManagerRegistry.getService(StoreServiceManager.class)
						.getBatches((BasicArticleLight) a.getNode().getValue(BasicArticleComplete.class),
								(StorePositionLight) ((Node) TableRowImpl.this.position.getSelectedItem())
										.getValue())
						.getList();
				for (ArticleChargeBatchComplete batch : list) {
					// Batches that carry only a charge id get their charge fetched, one service
					// call per batch. The BATCHES case needs the full charge for the "charge"
					// child and its packing quantities.
					if (batch.getCharge() == null && batch.getChargeId() != null) {
						ArticleChargeComplete charge = ServiceManagerRegistry
								.getService(StoreServiceManager.class)
								.getCharge(new ArticleChargeReference(batch.getChargeId())).getValue();
						batch.setCharge(charge);
					}
				}
				Node n = INodeCreator.getDefaultImpl().createNodes(list, false);
				ViewNode nn = new ViewNode("Charges");
				// Each batch node is moved into a `ViewNode` named "Charges", inserted at index 0
				// each time, so the result is the returned node for the callback.
				for (Iterator<Node> it = n.getChilds(); it.hasNext();) {
					Node<ArticleChargeBatchComplete> nnn = it.next();
					Node q = nnn;
					nn.addChild(q, 0);
				}
				return nn;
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

	/**
	 * Shared callback for all three loads. A null node means the load produced nothing, and an
	 * exception value is shown as an error. In both cases the method returns early and skips the
	 * focus-cycle rebuild.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		CursorController.showCursor(this, false);
		if (node == null) {
			InnerPopupFactory.showErrorDialog(Words.ArticleIsnTLoadedPleaseReaddArticle, Words.Error, this);
			return;
		} else if (node.getValue() instanceof ClientServerCallException) {
			InnerPopupFactory.showErrorDialog((ClientServerCallException) node.getValue(), this);
			return;
		}
		switch (this.state) {
		case ARTICLE:
			// Moves on to the store search only once the article node really holds a value, so an
			// empty reload ends the chain here.
			if (this.infoButton != null && this.model.getNode() != null
					&& this.model.getNode().getChildNamed("article") != null
					&& this.model.getNode().getChildNamed("article").getValue() != null) {
				this.updateInfoPopup();
				this.searchStores();
			}
			break;
		case STORES:
			// `searchStores` wraps a stock map in the node, and any other value is reported as a
			// fatal load error.
			if (!(node.getValue() instanceof Map<?, ?>)) {
				InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(
						new ScreenValidationObject[] { new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								Words.FatalErrorWhileLoadBatch) }),
						Words.UnableToLoadArticle, this);
				return;
			}

			Map<StorePositionLight, StoreQuantityComplete> map = (Map<StorePositionLight, StoreQuantityComplete>) node
					.getValue();
			Node storeN = this.createStoreList(map);
			this.store.refreshPossibleValues(storeN);
			this.setEnabled(this.isEnabled());
			break;
		case BATCHES:
			QuantityComplete q = null;
			BasicArticleComplete artC = (BasicArticleComplete) ((SearchTextField2) this.articleField)
					.getNode().getValue(BasicArticleComplete.class);
			Iterator<Node<?>> it = node.getChilds();
			StorePositionLight originPosition = (StorePositionLight) this.model.getNode()
					.getChildNamed(ManualStockMovementComplete_.originPosition).getValue();
			StorePositionLight destinationPosition = (StorePositionLight) this.model.getNode()
					.getChildNamed(ManualStockMovementComplete_.destinationPosition).getValue();
			StoreLight origin = originPosition != null ? originPosition.getStore() : null;
			StoreLight destination = destinationPosition != null ? destinationPosition.getStore() : null;
			UnitComplete targetUnit;
			// Uses the same unit rule as the view branch: the main-store unit if origin or
			// destination is a main store, otherwise the floating-store unit.
			if ((origin != null && origin.getMainStore()) || (destination != null && destination.getMainStore())) {
				targetUnit = artC.getMainStoreUnit();
			} else {
				targetUnit = artC.getFloatStoreUnit();
			}
			while (it.hasNext()) {
				Node<?> batch = it.next();
				// Each batch with a charge overwrites the row's "charge" child, so the row ends
				// holding the charge of the last batch iterated. That charge is what
				// `selectionChanged` and `updateInfoPopup` later read.
				if (this.model.getNode().getChildNamed("charge") != null
						&& batch.getChildNamed("charge") != null) {
					Node charge = this.model.getNode().getChildNamed("charge");

					charge.setValue(batch.getChildNamed("charge").getValue(), 0);

					if (artC == null) {
						artC = (BasicArticleComplete) batch.getChildNamed("charge-basicArticle")
								.getValue(BasicArticleComplete.class);
					}

					((ArticleChargeComplete) charge.getValue(ArticleChargeComplete.class)).getCreationDate();
					StoreQuantityComplete bq = (StoreQuantityComplete) batch.getChildNamed("quantity").getValue();

					if (q == null) {
						q = new QuantityComplete();
						q.setClientOId(q.getNextId());
						q.setQuantity(0.0d);
						q.setUnit(targetUnit);
					}
					// Each batch quantity is converted into the target unit using its charge's
					// packing quantities and added to the total. For example, batches of 4 and 6
					// in that unit give 10. When no batch has a charge, `q` stays null.
					double a = UnitConversionToolkit.convertUnit(bq.getUnit(), targetUnit,
							bq.getAmount().longValue(), artC,
							((ArticleChargeComplete) charge.getValue(ArticleChargeComplete.class))
									.getPackingQuantities());
					q.setQuantity(q.getQuantity() + a);
				}
			}
			// If the available display has no node yet, a new node is created and attached, so the
			// sum has somewhere to go.
			Node avN = this.available != null ? this.available.getNode() : null;
			if (avN == null) {
				avN = new EmbeddedDTONode();
				if (this.available != null) {
					this.available.setNode(avN);
				}
			}
			avN.setValue(q, System.currentTimeMillis());
			avN.updateNode();
			// Only when batches were returned and the article is known: an empty amount is seeded
			// as 0 in the summed unit. The amount field is then bound to the row's "amount" node
			// and given store-aware units, and add mode also picks a default unit.
			if (node.getChildCount() > 0 && artC != null) {
				StoreQuantityComplete sq = (StoreQuantityComplete) this.model.getNode().getChildNamed("amount")
						.getValue();
				if (sq == null) {
					sq = new StoreQuantityComplete(Long.valueOf(0), q != null ? q.getUnit()
							: artC != null ? targetUnit
									: null);
					this.model.getNode().getChildNamed("amount").setValue(sq, 0);
					this.model.getNode().getChildNamed("amount").updateNode();
				}
				InputComboBox2 b = (InputComboBox2) this.amountField;
				b.setNode(this.model.getNode().getChildNamed("amount"));
				List<UnitComplete> list = StoreToolkit.getPossibleUnits(artC, null,
						new Timestamp(System.currentTimeMillis()),
						TransactionType.MOVEMENT, this.currentUser, origin, destination, this.settings);
				b.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
				if (this.isAdd) {
					UnitSelectionUtil.selectUnit(list, b, artC);
				}
			}
			this.setEnabled(this.isEnabled());
			break;
		}
		// Runs after every successful load, because widgets may have become enabled or gained
		// items.
		this.getModel().getParentModel().recreateFocusCycle();
	}

	/**
	 * Uses the group movement date as validity, so that date must be set and hold a
	 * `java.sql.Date`. The charge's article is preferred over the search field's article. The unit
	 * list set here comes from `UnitConversionToolkit` and does not depend on stores;
	 * `selectionChanged` and the BATCHES case later replace it with a store-aware list.
	 */
	private void updateInfoPopup() {
		Date date = (Date) this.editor.getModel().getNode()
				.getChildNamed(StockMovementGroupLight_.movementDate)
				.getValue();
		Timestamp validity = new Timestamp(date.getTime());
		this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
				(BasicArticleComplete) this.model.getNode()
						.getChildNamed("article")
						.getValue(BasicArticleComplete.class),
				validity, 435435));
		this.infoButton.setEnabled(true);
		ArticleChargeComplete charge = (ArticleChargeComplete) this.model.getNode()
				.getChildNamed(ManualStockMovementComplete_.charge)
				.getValue(ArticleChargeComplete.class);
		BasicArticleLight ac = null;
		if (charge != null) {
			ac = charge.getBasicArticle();
		} else if (this.articleField instanceof SearchTextField2) {
			ac = (BasicArticleComplete) ((SearchTextField2) this.articleField)
					.getNode().getValue(BasicArticleComplete.class);
		}
		if (ac != null && this.amountField != null && this.amountField instanceof InputComboBox2) {
			List<UnitComplete> list = UnitConversionToolkit.getPossibleUnits(ac,
					new Timestamp(date.getTime()), false,
					this.settings);
			((InputComboBox2) this.amountField).setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
		}
	}

	/**
	 * Keeps only positions whose store equals the selected store, and the `contains` check skips
	 * positions already added. A null map, such as a cache miss, gives an empty node.
	 */
	private Node createStorePositionList(Map<StorePositionLight, StoreQuantityComplete> map, StoreLight selectedStore) {
		Node n = new ViewNode("");
		if (map != null) {
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
				if (e.getKey().getStore().equals(selectedStore)) {
					Node pos = INodeCreator.getDefaultImpl().getNode4DTO(e.getKey(), false, true);
					if (!n.contains(pos)) {
						n.addChild(pos, 0);
					}
				}
			}
		}
		return n;
	}

	/**
	 * Collects distinct stores through a `HashSet` and skips stores of type IRREGULARITY. The
	 * resulting order follows set iteration, not the input map.
	 */
	private Node createStoreList(Map<StorePositionLight, StoreQuantityComplete> map) {
		Node n = new ViewNode("");
		Set<StoreLight> stores = new HashSet<StoreLight>();
		if (map != null) {
			for (Map.Entry<StorePositionLight, StoreQuantityComplete> e : map.entrySet()) {
				stores.add(e.getKey().getStore());
			}
		}
		for (StoreLight st : stores) {
			if (st.getStoreType() == StoreTypeE.IRREGULARITY) {
				continue;
			}
			Node store = INodeCreator.getDefaultImpl().getNode4DTO(st, false, true);
			if (!n.contains(store)) {
				n.addChild(store, 0);
			}
		}
		return n;
	}

	/**
	 * Runs on the background loader with `state` set to STORES. A row without an article returns
	 * null, which the callback reports as an unloaded article.
	 */
	private void searchStores() {
		this.state = LOADING_STATE.STORES;
		CursorController.showCursor(this, true);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				BasicArticleReference r = (BasicArticleReference) TableRowImpl.this.model.getNode()
						.getChildNamed("article").getValue(BasicArticleReference.class);
				if (r != null) {
					// A fresh reference holding only the id is sent to the service and also
					// becomes the cache key.
					BasicArticleReference nr = new BasicArticleReference(r.getId());
					Map<StorePositionLight, StoreQuantityComplete> map = ServiceManagerRegistry
							.getService(StoreServiceManager.class).getStockPerStorePosition(nr).getMap();
					// The combo shows the MOVE_OUT-filtered map. The cache, which feeds the
					// position lists, gets the unfiltered map unless the entry-type restriction
					// setting is on and the user lacks MOVE_FROM_TO_ANY_STORE. In that case only
					// positions in stores with entry type OUT or ALL are cached and shown.
					Map<StorePositionLight, StoreQuantityComplete> filtered = StoreToolkit.filter(map,
							TransactionType.MOVE_OUT, TableRowImpl.this.currentUser, TableRowImpl.this.settings);
					// `Boolean.TRUE.equals` treats an unset restriction setting as off.
					if (Boolean.TRUE
							.equals(TableRowImpl.this.settings.getUseStoreEntryTypeRestrictionForManualTransactions())) {
						RDProvider p = new RDProvider(
								TableRowImpl.this.parentWidget
										.getCurrentAccessRight(TableRowImpl.this.parentWidget.getInvoker()),
								false);
						if (!p.isWritable(GroupMovementPBAccess.MOVE_FROM_TO_ANY_STORE)) {
							Map<StorePositionLight, StoreQuantityComplete> usedMap = new HashMap<StorePositionLight, StoreQuantityComplete>();
							for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : filtered.entrySet()) {
								if (entry.getKey().getStore().getStoreEntryType() != StoreEntryTypeE.OUT
										&& entry.getKey().getStore().getStoreEntryType() != StoreEntryTypeE.ALL) {
									continue;
								}
								usedMap.put(entry.getKey(), entry.getValue());
							}
							TableRowImpl.storeCache.put(nr, usedMap);
							filtered = usedMap;
						} else {
							TableRowImpl.storeCache.put(nr, map);
						}
					} else {
						TableRowImpl.storeCache.put(nr, map);
					}
					ViewNode n = new ViewNode("");
					n.setValue(filtered, 0);
					return n;
				}
				return null;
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

	/**
	 * Nothing needs handling when a popup closes.
	 */
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {

	}

}
