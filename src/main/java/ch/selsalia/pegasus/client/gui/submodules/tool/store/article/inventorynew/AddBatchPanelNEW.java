/*
 * Provides a one-row entry strip for adding an article batch (article, store position, expiry
 * date, counted quantity, remark) to an inventory. It works either inside an inventory counting
 * screen or inside the details panel of an existing inventory, where it acts as a correction.
 * Choosing an article leads through newValueSelected to remoteObjectLoaded, which fills units,
 * expiry date, default position and packaging and then unlocks the rest of the row; until then the
 * inputs after the article search stay disabled. Pressing Add runs validateLine, then either
 * appends a check-in node to the counting screen's batches node or sends the check-in to the
 * server asynchronously, and clearRow resets the row. Between construction and kill exactly one of
 * the two position widgets exists, so most methods branch on which one is non-null.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.gui.modules.inventory.details.InventoryDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.StoreConditionTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel is its own listener for buttons, search fields, article loading, pop-ups, node value
 * changes and store-position selection, so every callback below works on the same shared widget
 * fields.
 */
public class AddBatchPanelNEW extends FootablePanel implements ButtonListener, SearchTextField2Listener, RemoteLoader,
		InnerPopUpListener2, NodeListener, StorePositionSearchBoxListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Rights for the current user, built for the store module by one constructor and for the
	 * inventory manager module by the other; it decides canAddNewOne and canImport.
	 */
	private final RDProvider provider;

	private TextLabel title;

	/**
	 * Its node holds the chosen article, and isItemSelected on it gates whether the rest of the
	 * row may be enabled.
	 */
	SearchTextField2 articleSearch;

	private SearchTextField2 storePositionSearch;

	/**
	 * Created only in correction mode; storePositionSearch is created only in the other mode, so
	 * exactly one of the two is non-null.
	 */
	StorePositionSearchBox box;

	private DateChooser expiryDate;

	private InputComboBox2 counted;

	private StockTransactionRemarkButton remark;

	private TextButton addButton;

	private VerticalSeparator sep1;

	private InfoButton infoButton;

	/**
	 * In correction mode this is the inventory's own date node from the editor model; on a
	 * counting screen it is a standalone node holding today's date.
	 */
	private Node inventoryDate;

	/**
	 * Exists only in correction mode; its check state becomes the correctStock flag of the
	 * check-in sent to the server.
	 */
	private TitledItem<CheckBox> updateStock;

	private EditButton editPackaging;

	private BackgroundFadeSkin skin;

	/**
	 * When set, Add appends the new check-in under this node locally instead of sending it to the
	 * server.
	 */
	private Node<?> batchesNode;

	@SuppressWarnings("unchecked")
	public AddBatchPanelNEW(InventoryCBSubModuleNEW inv) {

		if (inv instanceof InventoryPBSubModuleNEW) {
			isPositionBased = true;
		}

		// Counting-screen mode: rights are read from the store module, and the same right grants
		// both adding and importing.
		this.inventoryScreen = inv;
		this.isInventoryCorrection = false;
		this.provider = new RDProvider(ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser(),
				StoreAccess.MODULE_STORE);
		this.canAddNewOne = this.provider.isWritable(StoreAccess.ADD_NEW_CHARGE_TO_INVENTORY);
		this.canImport = this.provider.isWritable(StoreAccess.ADD_NEW_CHARGE_TO_INVENTORY);
		init();
	}

	@SuppressWarnings("unchecked")
	public AddBatchPanelNEW(InventoryDataDetailsPanel inventoryDataDetailsParagraph) {
		// Correction mode: rights come from the inventory manager module. canImport is not
		// assigned here, so it keeps its default false and setEnabled keeps the import button
		// disabled.
		this.inventoryS = inventoryDataDetailsParagraph;
		this.isInventoryCorrection = true;
		this.provider = new RDProvider(ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser(),
				InventoryAccess.MODULE_INVENTORY_MANAGER);
		this.canAddNewOne = this.provider.isWritable(InventoryAccess.ADD_NEW_CHARGE_TO_INVENTORY);
		this.provider.isWritable(StoreAccess.ADD_NEW_CHARGE_TO_INVENTORY);
		init();
	}

	private void init() {
		setOpaque(false);
		// The settings are cached once here; clearRow takes the piece unit from them and
		// selectionChanged passes them to the unit lookup.
		this.settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();
		this.currentUser = ServiceManagerRegistry
				.getService(UserServiceManager.class).getCurrentUser();

		this.title = new TextLabel(Words.AddNewPoint);
		this.editPackaging = new EditButton();
		// The packaging popup edits packNode, which remoteObjectLoaded fills with copies of the
		// article's packaging. When the popup reports back, the info text and unit list are
		// rebuilt for the article currently in the search field.
		this.editPackaging.addButtonListener((source, x, y) -> {
			InnerPopupFactory.showPackingTable(x, y, this, (source1, xargs) -> {
				BasicArticleComplete article = (BasicArticleComplete) this.articleSearch.getNode().getValue(BasicArticleComplete.class);
				updateInfoPopup(article);
			}, this.packNode, null, null);
		});
		this.importButton = new TextButton(Words.Import);
		// The button is disabled while the file chooser is open. A file is imported only on a
		// counting screen and only if one was chosen; the upper table is locked and shows a
		// loading text first.
		this.importButton.addButtonListener((source, x, y) -> {
			this.importButton.setEnabled(false);
			File file = FileChooserUtil.loadFile();
			if (this.inventoryScreen != null && file != null) {
				this.inventoryScreen.upperTable.setEnabled(false);
				this.inventoryScreen.upperTable.showLoadingAnimation("Importing 0%");
				this.inventoryScreen.importInventoryCountData(file);
			}
			// Re-enabled as soon as importInventoryCountData returns, and also when the chooser
			// was cancelled.
			this.importButton.setEnabled(true);
		});
		this.articleSearch = SearchTextField2Factory.getBasicArticleSearchField(false, new DTOProxyNode());
		// the in-use state filter is the fifth search field parameter
		Object[] o = new Object[5];
		o[4] = InUseStateE.ALL;
		this.articleSearch.setAdditionalSearchField(o);
		this.articleSearch.addSearchTextFieldListener(this);
		this.skin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		// Correction mode uses the store-and-position box restricted to inventory transactions,
		// whose choices come back through selectionChanged. The other mode uses a plain position
		// search that setCurrentStore can restrict to one store.
		if (this.isInventoryCorrection) {
			this.box = new StorePositionSearchBox();
			this.box.setNode(new DTOProxyNode());
			this.box.setFilter(TransactionType.INVENTORY);
			this.box.addSearchListener(this);
		} else {
			this.storePositionSearch = SearchTextField2Factory.getStorePositionSearchField(false, new DTOProxyNode());
		}

		this.inventoryDate = null;

		// Only one of inventoryS and inventoryScreen is set by either constructor, so exactly one
		// branch runs.
		if (this.inventoryS != null) {
			this.inventoryDate = this.inventoryS.getEditor().getModel().getTypeSafeNode().getChildNamed(InventoryComplete_.inventoryDate);
		} else if (inventoryScreen != null) {
				this.inventoryDate = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(System.currentTimeMillis()), false, false);
		}
		if (this.inventoryDate != null) {
			// Listening to the date node makes valueChanged rebuild the info popup whenever the
			// inventory date changes; kill removes this listener again.
			this.inventoryDate.addNodeListener(this);
		}

		// The expiry chooser starts at today and also offers a never-expires choice.
		Node<Date> d = new Node<>();
		d.setValue(new java.sql.Date(System.currentTimeMillis()), 0L);

		this.expiryDate = new DateChooser(d);
		this.expiryDate.setNeverExpires(true);

		// A placeholder empty quantity, replaced by a node with the article's units once an
		// article is loaded and by a piece-unit node in clearRow.
		Node<StoreQuantityComplete> q = (Node) new EmbeddedDTONode();
		q.setValue(new StoreQuantityComplete(), 0L);

		this.counted = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		this.counted.setNode(q);
		// Pressing Enter in the quantity field moves focus straight to Add.
		this.counted.getEnterField().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				AddBatchPanelNEW.this.addButton.requestFocusInWindowNow();
			}

		});

		this.infoButton = new InfoButton();

		this.remark = new StockTransactionRemarkButton<>(true,
				InventoryCheckinRemarkComplete.class);
		this.remark.setNode(new DTOProxyNode());

		this.addButton = new TextButton(Words.Add);
		this.addButton.addButtonListener(this);

		if (this.isInventoryCorrection) {
			this.updateStock = new TitledItem<>(new CheckBox(), Words.UpdateStock, TitledItem.TitledItemOrientation.WEST);
		}

		this.sep1 = new VerticalSeparator();

		// Every input after the article search starts disabled; remoteObjectLoaded enables them
		// once an article is known.
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setEnabled(false);
		} else {
			box.setEnabled(false);
		}
		this.expiryDate.setEnabled(false);
		this.counted.setEnabled(false);
		this.remark.setEnabled(false);
		this.addButton.setEnabled(false);
		if (this.updateStock != null) {
			this.updateStock.setEnabled(false);
		}
		this.infoButton.setEnabled(false);
		// Children are added here, but Layout places each one by its field, not by its position in
		// the child list.
		setLayout(new Layout());
		add(this.title);
		add(this.articleSearch);
		add(this.infoButton);
		if (this.storePositionSearch != null) {
			add(this.storePositionSearch);
		} else {
			add(this.box);
		}
		add(this.expiryDate);
		add(this.counted);
		add(this.remark);
		add(this.addButton);
		add(this.editPackaging);
		add(this.importButton);
		if (this.isInventoryCorrection) {
			add(this.updateStock);
		}
		add(this.sep1);

	}

	/**
	 * Shared with clearRow and selectionChanged; filled once in init.
	 */
	SystemSettingsComplete settings;

	/**
	 * Rebuilds the info button's text and the quantity field's unit list for an article, using the
	 * inventory date. On a counting screen it also puts the store's default position back into the
	 * position field, so a position the user picked is replaced each time this runs (date change,
	 * packaging popup closed, article loaded).
	 */
	private void updateInfoPopup(BasicArticleComplete article) {


		// This local node shadows the inventoryDate field; on a counting screen it is rebuilt with
		// today's date on every call.
		Node<Date> inventoryDate;

		if (this.inventoryS != null) {
			inventoryDate = this.inventoryS.getEditor().getModel().getTypeSafeNode().getChildNamed(InventoryComplete_.inventoryDate);
		} else if (this.inventoryScreen != null) {
			inventoryDate = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(System.currentTimeMillis()), false, false);
		} else {
			inventoryDate = null;
		}
		if (inventoryDate != null) {
			Timestamp ts = new Timestamp(inventoryDate.getValue().getTime());

			this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(article, ts, 11, false));

			Timestamp dueDate = new Timestamp(System.currentTimeMillis());

			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();

			StoreLight store = null;
			if (this.inventoryScreen != null) {
				this.storePositionSearch.getNode().setValue(this.inventoryScreen.getStore().getDefaultStorePosition(), 0L);
				store = this.inventoryScreen.getStore();
			}

			// The same store is passed as both stores of the lookup; in correction mode it stays
			// null.
			List<UnitComplete> units = StoreToolkit.getPossibleUnits(article, null, dueDate,
					TransactionType.INVENTORY, this.currentUser, store, store, settings);
			this.counted.setPossibleUnits(INodeCreator.getDefaultImpl().createNodes(units, true));
		}
	}

	InventoryCBSubModuleNEW inventoryScreen;

	InventoryDataDetailsPanel inventoryS;

	private boolean canAddNewOne;

	private boolean canImport;

	private boolean isPositionBased;

	private UserComplete currentUser;

	private boolean isInventoryCorrection;

	private Node<List<PackagingQuantityComplete>> packNode;

	private TextButton importButton;

	/**
	 * Passes the store as the only extra search parameter of the position search, limiting its
	 * results to that store. In correction mode it does nothing, because the box handles its own
	 * store choice.
	 */
	public void setCurrentStore(StoreLight l) {
		Object[] o = new Object[1];
		o[0] = l;
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setAdditionalSearchField(o);
		}
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		// The background skin band is as tall as the skin image for 11 and sits at the bottom
		// edge; its transparency follows getFader.
		this.skin.paint(g2, 0, (getHeight() - this.skin.getImage(11).getHeight()), getWidth(), 11);

		/**
		 * draw sep line
		 */
		g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_textfield_selected_text_color")));
		// A one-pixel line along the top edge separates the row from the content above it.
		g2.drawLine(0, 0, getWidth(), 0);

		// Children are painted last so they lie above the skin band and the line.
		paintChildren(g2);
	}

	/**
	 * With a non-null node, Add appends locally under it; with null, Add goes to the server path.
	 */
	public void setBatchesNode(Node<?> bn) {
		this.batchesNode = bn;

	}

	@Override
	public void kill() {
		// The guard makes a second kill a no-op; without it, the second pass would call kill on
		// fields already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Removing the listener stops the date node, which may outlive this panel in correction
		// mode, from calling valueChanged on a killed panel.
		if (this.inventoryDate != null) {
			this.inventoryDate.removeNodeListener(this);
		}
		this.title.kill();
		this.articleSearch.kill();
		this.infoButton.kill();
		if (this.storePositionSearch != null) {
			this.storePositionSearch.kill();
		}
		if (this.box != null) {
			this.box.kill();
		}
		this.expiryDate.kill();
		this.counted.kill();
		this.remark.kill();
		this.addButton.kill();
		this.editPackaging.kill();
		if (this.updateStock != null) {
			this.updateStock.kill();
		}
		if (this.importButton != null) {
			this.importButton.kill();
		}
		this.importButton = null;
		this.sep1.kill();

		this.title = null;
		this.updateStock = null;
		this.articleSearch = null;
		this.infoButton = null;
		this.storePositionSearch = null;
		this.box = null;
		this.expiryDate = null;
		this.counted = null;
		this.remark = null;
		this.addButton = null;
		this.editPackaging = null;
		this.sep1 = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {

		// Two gates combine here: the caller's flag together with the user's right decides whether
		// the article search is usable, and a selected article is also needed for every field
		// after it. For example, enabled with the right but no article leaves only the article
		// search and separator enabled; without the right, everything but import is disabled.
		super.setEnabled(isEnabled);

		boolean enable = isEnabled && this.canAddNewOne;
		boolean importEnabled = isEnabled && this.canImport;
		// Import follows its own right. It is always false in correction mode.
		this.importButton.setEnabled(importEnabled);
		this.articleSearch.setEnabled(enable);

		this.infoButton.setEnabled(enable & this.articleSearch.isItemSelected());
		if (this.box != null) {
			this.box.setEnabled(this.articleSearch.isItemSelected() && enable);
		} else {
			this.storePositionSearch.setEnabled(this.articleSearch.isItemSelected() && enable);
		}
		this.expiryDate.setEnabled(this.articleSearch.isItemSelected() && enable);
		this.counted.setEnabled(this.articleSearch.isItemSelected() && enable);
		this.remark.setEnabled(this.articleSearch.isItemSelected() && enable);
		this.addButton.setEnabled(this.articleSearch.isItemSelected() && enable);
		this.sep1.setEnabled(enable);
		if (this.updateStock != null) {
			this.updateStock.setEnabled(this.articleSearch.isItemSelected() && enable);
		}
		this.editPackaging.setEnabled(this.articleSearch.isItemSelected() && enable);

	}

	@Override
	public List<Component> getFocusComponents() {

		List<Component> focusList = this.articleSearch.getFocusComponents();

		if (this.articleSearch.isItemSelected()) {
			if (this.storePositionSearch != null) {
				CheckedListAdder.addToList(focusList, this.storePositionSearch);
			} else {
				CheckedListAdder.addToList(focusList, this.box);
			}
			CheckedListAdder.addToList(focusList, this.expiryDate);
			CheckedListAdder.addToList(focusList, this.counted);
			CheckedListAdder.addToList(focusList, this.addButton);
		}

		return focusList;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		this.articleSearch.setVisibleContainer(pane);
		this.infoButton.setVisibleContainer(pane);
		this.editPackaging.setVisibleContainer(pane);
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setVisibleContainer(pane);
		} else {
			this.box.setVisibleContainer(pane);
		}
		this.expiryDate.setVisibleContainer(pane);
		this.counted.setVisibleContainer(pane);
		this.remark.setVisibleContainer(pane);
		this.addButton.setVisibleContainer(pane);
		if (this.updateStock != null) {
			this.updateStock.setVisibleContainer(pane);
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.articleSearch.requestFocusInWindowNow();
	}

	@Override
	public void valueChanged(Node<?> node) {
		BasicArticleComplete artC = (BasicArticleComplete) this.articleSearch.getNode().getValue(BasicArticleComplete.class);
		if (artC != null) {
			updateInfoPopup(artC);
		}
	}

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
		return false;
	}

	/**
	 * Lays out one horizontal row, left to right: title, article search, info, packaging,
	 * position, expiry, quantity, remark, Add, import. The update-stock checkbox is pinned to the
	 * right edge.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, AddBatchPanelNEW.this.skin
							.getImage(11).getHeight());
		}

		@Override
		public void layoutContainer(Container parent) {
			// The fixed widths of the row are summed, together with 85 and a 10-pixel margin, and
			// the rest of the parent width is split equally between the article search and the
			// position field. For example, a 1200-pixel parent and a fixed sum of 900 give
			// (1200-900)/2 = 150 pixels each.
			int ipw = (int) AddBatchPanelNEW.this.counted.getPreferredSize().getWidth();
			ipw += 85;
			ipw += AddBatchPanelNEW.this.infoButton.getPreferredSize().getWidth();
			ipw += AddBatchPanelNEW.this.expiryDate.getPreferredSize().getWidth();
			ipw += AddBatchPanelNEW.this.addButton.getPreferredSize().getWidth();
			ipw += AddBatchPanelNEW.this.remark.getPreferredSize().getWidth();
			ipw += AddBatchPanelNEW.this.title.getPreferredSize().getWidth();
			if (AddBatchPanelNEW.this.isInventoryCorrection) {
				ipw += AddBatchPanelNEW.this.updateStock.getPreferredSize().getWidth() + 5;
			}

			ipw += 10;

			ipw += AddBatchPanelNEW.this.sep1.getPreferredSize().getWidth();

			// No lower bound is applied here, so the shared width shrinks as the parent narrows.
			ipw = parent.getWidth() - ipw;

			ipw /= 2;

			// The shared width is capped at 250. For example, 1500 minus a 900 sum gives 300,
			// which is cut to 250 and leaves the extra space at the right end.
			if (ipw > 250) {
				ipw = 250;
			}

			int cx = 0;

			// Each child is vertically centred, as (parent height - preferred height) / 2; the
			// title starts 10 pixels from the left edge.
			AddBatchPanelNEW.this.title.setLocation(10, (int) (parent.getHeight() - AddBatchPanelNEW.this.title.getPreferredSize().getHeight()) / 2);
			AddBatchPanelNEW.this.title.setSize(AddBatchPanelNEW.this.title.getPreferredSize());

			cx = AddBatchPanelNEW.this.title.getX() + AddBatchPanelNEW.this.title.getWidth() + 10;

			AddBatchPanelNEW.this.articleSearch.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.articleSearch.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.articleSearch.setSize(ipw, (int) AddBatchPanelNEW.this.articleSearch.getPreferredSize().getHeight());

			cx = AddBatchPanelNEW.this.articleSearch.getX() + AddBatchPanelNEW.this.articleSearch.getWidth() + 5;

			AddBatchPanelNEW.this.infoButton.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.infoButton.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.infoButton.setSize(AddBatchPanelNEW.this.infoButton.getPreferredSize());

			cx = AddBatchPanelNEW.this.infoButton.getX() + AddBatchPanelNEW.this.infoButton.getWidth() + 5;

			AddBatchPanelNEW.this.editPackaging.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.editPackaging.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.editPackaging.setSize(AddBatchPanelNEW.this.editPackaging.getPreferredSize());

			// cx is assigned inside the setLocation argument, so the position field starts 10
			// pixels after the packaging button and cx then moves to its right edge. It gets the
			// same shared width as the article search.
			cx = 0;
			if (AddBatchPanelNEW.this.storePositionSearch != null) {
				AddBatchPanelNEW.this.storePositionSearch.setLocation(
						cx = AddBatchPanelNEW.this.editPackaging.getX() + AddBatchPanelNEW.this.editPackaging.getWidth() + 10,
						(int) ((parent.getHeight() - AddBatchPanelNEW.this.storePositionSearch.getPreferredSize().getHeight()) / 2.0));
				AddBatchPanelNEW.this.storePositionSearch.setSize(ipw, (int) AddBatchPanelNEW.this.storePositionSearch.getPreferredSize().getHeight());
				cx = AddBatchPanelNEW.this.storePositionSearch.getX() + AddBatchPanelNEW.this.storePositionSearch.getWidth();
			} else {
				AddBatchPanelNEW.this.box.setLocation(
						cx = AddBatchPanelNEW.this.editPackaging.getX() + AddBatchPanelNEW.this.editPackaging.getWidth() + 10,
						(int) ((parent.getHeight() - AddBatchPanelNEW.this.box.getPreferredSize().getHeight()) / 2.0));
				AddBatchPanelNEW.this.box.setSize(ipw, (int) AddBatchPanelNEW.this.box.getPreferredSize().getHeight());
				cx = AddBatchPanelNEW.this.box.getX() + AddBatchPanelNEW.this.box.getWidth();
			}

			AddBatchPanelNEW.this.expiryDate.setLocation(cx + 10, (int) ((parent.getHeight() - AddBatchPanelNEW.this.expiryDate.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.expiryDate.setSize(AddBatchPanelNEW.this.expiryDate.getPreferredSize());

			cx = AddBatchPanelNEW.this.expiryDate.getX() + AddBatchPanelNEW.this.expiryDate.getWidth();

			AddBatchPanelNEW.this.counted.setLocation(cx + 10, (int) ((parent.getHeight() - AddBatchPanelNEW.this.counted.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.counted.setSize(AddBatchPanelNEW.this.counted.getPreferredSize());

			cx = AddBatchPanelNEW.this.counted.getX() + AddBatchPanelNEW.this.counted.getWidth() + 5;

			AddBatchPanelNEW.this.remark.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.remark.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.remark.setSize(AddBatchPanelNEW.this.remark.getPreferredSize());

			cx = AddBatchPanelNEW.this.remark.getX() + AddBatchPanelNEW.this.remark.getWidth() + 20;

			AddBatchPanelNEW.this.addButton.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.addButton.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.addButton.setSize(AddBatchPanelNEW.this.addButton.getPreferredSize());

			cx = AddBatchPanelNEW.this.addButton.getX() + AddBatchPanelNEW.this.addButton.getWidth() + 20;

			// Import sits 20 pixels to the right of Add.
			AddBatchPanelNEW.this.importButton.setLocation(cx, (int) ((parent.getHeight() - AddBatchPanelNEW.this.importButton.getPreferredSize().getHeight()) / 2.0));
			AddBatchPanelNEW.this.importButton.setSize(AddBatchPanelNEW.this.importButton.getPreferredSize());

			// The separator goes 5 pixels after Add, inside the 20-pixel gap before import. It
			// spans the full height minus one pixel at top and bottom.
			cx = AddBatchPanelNEW.this.addButton.getX() + AddBatchPanelNEW.this.addButton.getWidth() + 5;
			AddBatchPanelNEW.this.sep1.setLocation(cx, 1);
			AddBatchPanelNEW.this.sep1.setSize((int) AddBatchPanelNEW.this.sep1.getPreferredSize().getWidth(), parent.getHeight() - 2);

			if (AddBatchPanelNEW.this.isInventoryCorrection) {
				// The checkbox is right-aligned with a 10-pixel margin; its width plus 5 pixels
				// was already reserved in the fixed sum above.
				AddBatchPanelNEW.this.updateStock.setLocation((int) (parent.getWidth() - 10 - AddBatchPanelNEW.this.updateStock.getPreferredSize().getWidth()),
						(int) ((parent.getHeight() - AddBatchPanelNEW.this.updateStock.getPreferredSize().getHeight()) / 2.0));
				AddBatchPanelNEW.this.updateStock.setSize(AddBatchPanelNEW.this.updateStock.getPreferredSize());
			}

		}

	}

	/**
	 * Resets the row after Add. Article, position and remark are cleared, expiry is set to today,
	 * and the quantity gets a fresh node with amount 0.
	 */
	private void clearRow() {
		this.articleSearch.getNode().setValue(null, 0L);
		if (this.storePositionSearch != null) {
			this.storePositionSearch.getNode().setValue(null, 0L);
		} else {
			this.box.getNode().setValue(null, 0L);
		}
		this.expiryDate.getNode().setValue(new java.sql.Date(System.currentTimeMillis()), 0L);
		this.remark.getNode().setValue(null, 0L);
		StoreQuantityComplete q = new StoreQuantityComplete();
		q.setAmount(0L);
		// The piece unit from the settings is used because no article is selected whose units
		// could be offered.
		q.setUnit(this.settings.getPieceUnit());
		Node nq = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
		this.counted.setNode(nq);
		this.infoButton.installStringViewer("");
		// setEnabled(true) re-applies the gates. With the article cleared, every field after the
		// article search is disabled again until a new article is loaded.
		setEnabled(true);

	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Only Add is routed here; the other buttons have their own lambda listeners.
		if (source == this.addButton) {

			// If any field is invalid, nothing is created and the row keeps its values;
			// validateLine has already marked the bad fields.
			if (!validateLine()) {
				return;
			}

			// A batches node marks the counting-screen path, where the check-in is only added to
			// the local tree. The else branch sends it to the server instead.
			if (this.batchesNode != null) {

				if (this.inventoryScreen != null) {
					BasicArticleComplete artC = (BasicArticleComplete) this.articleSearch.getNode().getValue(BasicArticleComplete.class);
					InventoryCheckinComplete sccc = new InventoryCheckinComplete();
					// On this path the check-in always asks to correct stock; there is no checkbox
					// here.
					sccc.setCorrectStock(true);
					sccc.setClientOId(ADTO.getNextId());

					// The quantity and expiry nodes are committed immediately before their values
					// are read into the check-in; the same order is kept on the server path below.
					this.counted.getValueNode().getParent().commitThis(StoreQuantityComplete.class);
					sccc.setAmount((StoreQuantityComplete) this.counted.getValueNode().getParent().getValue(StoreQuantityComplete.class));
					sccc.setArticle((BasicArticleLight) this.articleSearch.getNode().getValue(BasicArticleLight.class));
					this.expiryDate.getNode().commitThis(java.sql.Date.class);
					sccc.setExpiryDate((Date) this.expiryDate.getNode().getValue());

					// The gross price is computed for the current time, not for the inventory
					// date.
					PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(artC,
							new Timestamp(System.currentTimeMillis()), null, false);
					sccc.setPrice(brutto);
					sccc.setPriceUnit(artC.getPriceUnit());
					sccc.setStorePosition((StorePositionLight) this.storePositionSearch.getNode().getValue(
							StorePositionLight.class));
					sccc.setRemark((InventoryCheckinRemarkComplete) this.remark.getNode().getValue(InventoryCheckinRemarkComplete.class));

					Node<ADTO> n = (Node<ADTO>) (Node) INodeCreator.getDefaultImpl().getNode4DTO(sccc, true,
							false);
					// The node is flagged as manually added before it joins the tree.
					n.setManuallyAdded(true);
					// The check-in node must have a count child. One is created at index 0 if the
					// DTO node has none, and in both cases it is set to the entered amount.
					Node<QuantityComplete> count = n.getChildNamed("count");
					if (count == null) {
						count = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(sccc.getAmount()), false,
								false);
						count.setName("count");
						n.addChild(count, 0L);
					}
					count.setValue(new QuantityComplete(sccc.getAmount()), 0L);
					// The node is added to the batches tree and to the screen's algorithm, then
					// the screen revalidates to show the new row.
					this.batchesNode.addChild(n, 0L);
					this.inventoryScreen.getAlgorithm().addNodeToAll(n);
					this.inventoryScreen.revalidate();

				}

			} else {
				// This path reads updateStock, inventoryS and box, which exist only in correction
				// mode.
				BasicArticleComplete artC = (BasicArticleComplete) this.articleSearch.getNode().getValue(BasicArticleComplete.class);
				InventoryCheckinComplete checkin = new InventoryCheckinComplete();
				checkin.setClientOId(ADTO.getNextId());

				this.counted.getValueNode().getParent().commitThis(StoreQuantityComplete.class);
				checkin.setAmount((StoreQuantityComplete) this.counted.getValueNode().getParent().getValue(StoreQuantityComplete.class));
				checkin.setArticle(artC);
				checkin.setCorrectStock(this.updateStock.getElement().isChecked());
				this.expiryDate.getNode().commitThis(java.sql.Date.class);
				checkin.setExpiryDate((Date) this.expiryDate.getNode().getValue());

				PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(artC,
						new Timestamp(System.currentTimeMillis()), null, false);
				checkin.setPrice(brutto);
				checkin.setPriceUnit(artC.getPriceUnit());

				InventoryComplete ic = (InventoryComplete) this.inventoryS.getEditor().getModel().getNode().getValue(InventoryComplete.class);
				// The check-in points at the inventory open in the editor, by id only.
				checkin.setInventory(new InventoryReference(ic.getId()));
				checkin.setStorePosition((StorePositionLight) this.box.getNode().getValue(StorePositionLight.class));
				checkin.setRemark((InventoryCheckinRemarkComplete) this.remark.getNode().getValue(InventoryCheckinRemarkComplete.class));

				List<IStockInventoryComplete> c = new ArrayList<>();
				c.add(checkin);
				// The editor shows a committing animation and is locked. errorOccurred or
				// popUpClosed undo both once the asynchronous closure reports back.
				this.inventoryS.getEditor().showCommittingAnimation("Add Article");
				this.inventoryS.getEditor().setEnabled(false);
				// The closure receives this panel and the one-element check-in list and runs
				// through ThreadSafeLoader.
				ThreadSafeExecutable run = new AddBatchPanelNEWClosure2(this, this, c);
				ThreadSafeLoader.run(run);
			}
			// The row is reset at once, without waiting for the server, and on both paths.
			clearRow();
		}
	}

	/**
	 * Checks every rule instead of stopping at the first failure, so each bad field is marked in
	 * one pass. For example, no position and amount 0 marks both and returns false.
	 */
	private boolean validateLine() {
		boolean isValid = true;
		if (this.storePositionSearch != null && !this.storePositionSearch.isItemSelected()) {
			isValid = false;
			this.storePositionSearch.setInValid();
		} else if (this.box != null && this.box.getNode().getValue() == null) {
			isValid = false;
			this.box.setInValid();
		}

		if (this.expiryDate.getNode().getValue() == null) {
			isValid = false;
			this.expiryDate.setInvalid();
		}

		// The amount must be strictly positive; zero or negative counts are rejected.
		if (TransactionToolkit.getLongValue(this.counted.getValueNode()) <= 0) {
			isValid = false;
			this.counted.setInvalid();
		}
		return isValid;
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {

		BasicArticleComplete artC = n.getValue(BasicArticleComplete.class);

		if (artC == null) {
			new BasicArticleLoader((BasicArticleReference) n.getValue(BasicArticleLight.class), this, n, this);
		} else {
			remoteObjectLoaded(n);
		}
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);

		StoreLight store = null;
		if (this.inventoryScreen != null) {
			this.storePositionSearch.getNode().setValue(this.inventoryScreen.getStore().getDefaultStorePosition(), 0L);
			store = this.inventoryScreen.getStore();
		} else {

			// In correction mode the box gets the article's favourite inventory position. If
			// several conditions match, the last one wins; with none, the box keeps its value.
			for ( StoreConditionComplete storeConditionComplete : artC.getStoreConditions()) {
				if (storeConditionComplete.getType() == StoreConditionTypeE.FAVOURITE_INVENTORY_STORE) {
					this.box.getPositionNode().setValue(storeConditionComplete.getPosition(), 0L);
				}
			}
		}

		Timestamp validityDate = new Timestamp(System.currentTimeMillis());

		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();

		List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, validityDate,
				TransactionType.INVENTORY, this.currentUser, store, store, settings);
		StoreQuantityComplete q;
		// With no possible units the quantity has no unit and the selection is cleared; otherwise
		// the first unit is preselected.
		if(units.isEmpty()) {
			q = new StoreQuantityComplete(0L, null);
		} else {
			q = new StoreQuantityComplete(0L, units.get(0));
		}
		// The fresh quantity gets its own client-side id before it is wrapped in a node.
		q.setClientOId(q.getNextId());
		this.counted.setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
		this.counted.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
		if(!units.isEmpty()) {
			this.counted.setSelectedUnit(units.get(0));
		} else {
			this.counted.clearSelectedUnit();
		}

		// The proposed expiry date is derived from the article and the current time.
		java.sql.Date exp = UnitToolkit.getExpiryDate(artC, validityDate);

		this.expiryDate.getNode().setValue(exp, 0L);

		PackagingQuantityBaseComplete selectedBase = null;

		// Chooses the packaging variant whose period contains the current time, with both ends
		// inclusive; if several match, the last one wins. For example, periods 0–100 and 101–200
		// with now at 150 pick the second.
		for ( PackagingQuantityBaseComplete packagingQuantityBaseComplete : artC.getPackingQuantitiesVariants()) {
			if (validityDate.getTime() >= packagingQuantityBaseComplete.getPeriod().getStartDate().getTime() &&
					validityDate.getTime() <= packagingQuantityBaseComplete.getPeriod().getEndDate().getTime()) {
				selectedBase = packagingQuantityBaseComplete;
			}
		}

		// If no period contains the current time, the last variant in the list is used. With no
		// variants at all, packNode keeps its previous value.
		if (selectedBase == null && !artC.getPackingQuantitiesVariants().isEmpty()) {
			selectedBase = artC.getPackingQuantitiesVariants().get(artC.getPackingQuantitiesVariants().size() - 1);
		}

		if (selectedBase != null) {
			// Amount, sequence number and unit are copied into new objects, so edits in the
			// packaging popup change only these copies and not the article's own list.
			List<PackagingQuantityComplete> copiedList = new ArrayList<>();
			for ( PackagingQuantityComplete packagingQuantityComplete : selectedBase.getPackingQuantities()) {
				PackagingQuantityComplete copy = new PackagingQuantityComplete();
				copy.setAmount(packagingQuantityComplete.getAmount());
				copy.setSequenceNumber(packagingQuantityComplete.getSequenceNumber());
				copy.setUnit(packagingQuantityComplete.getUnit());
				copiedList.add(copy);
			}
			this.packNode = INodeCreator.getDefaultImpl().createNodes(copiedList, false);
		}

		updateInfoPopup(artC);

		// Enabling here follows only the user's right, because an article is now known; the same
		// outcome setEnabled would give.
		this.infoButton.setEnabled(this.canAddNewOne);
		this.editPackaging.setEnabled(this.canAddNewOne);
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setEnabled(this.canAddNewOne);
		} else {
			this.box.setEnabled(this.canAddNewOne);
		}
		this.expiryDate.setEnabled(this.canAddNewOne);
		this.counted.setEnabled(this.canAddNewOne);
		this.remark.setEnabled(this.canAddNewOne);
		if (this.updateStock != null) {
			this.updateStock.setEnabled(this.canAddNewOne);
		}
		this.addButton.setEnabled(this.canAddNewOne);
		// The focus cycle is rebuilt on whichever host exists, because the newly enabled fields
		// must join it.
		if (this.inventoryS != null) {
			this.inventoryS.getEditor().createFocusCycle();
		}
		if (this.inventoryScreen != null) {
			this.inventoryScreen.createFocusCycle();
		}

		if (this.storePositionSearch != null) {
			this.storePositionSearch.requestFocusInWindowNow();
		} else {
			this.box.requestFocusInWindowNow();
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		InnerPopupFactory.showErrorDialog(exception, this);
		if (this.inventoryS != null) {
			this.inventoryS.getEditor().hideCommittingAnimation();
			this.inventoryS.getEditor().setEnabled(true);
		}
	}

	@Override
	public void setNode(Node<?> node) {

	}

	@Override
	public Node<?> getNode() {
		return null;
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		this.inventoryS.getEditor().hideCommittingAnimation();
		this.inventoryS.getEditor().setEnabled(true);
	}

	@Override
	public void selectionChanged(SearchComboBox storeSearch, SearchTextField2 position) {

		if (storeSearch.getNode().getValue() != null && position.getNode().getValue() != null) {
			BasicArticleComplete article = (BasicArticleComplete) this.articleSearch.getNode().getValue(BasicArticleComplete.class);
			StoreLight store = (StoreLight) storeSearch.getNode().getValue();

			Timestamp validity = new Timestamp(((Date) this.inventoryDate.getValue()).getTime());

			List<UnitComplete> units = StoreToolkit.getPossibleUnits(article, null, validity,
					TransactionType.INVENTORY, this.currentUser, store, store, this.settings);

			this.counted.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));

			UnitSelectionUtil.selectUnit(units, this.counted, article);

		}
		// The focus cycle is rebuilt whether or not the units changed, since the box's own
		// focusable parts may have changed.
		if (this.inventoryS != null) {
			this.inventoryS.getEditor().createFocusCycle();
		} else {
			this.inventoryScreen.createFocusCycle();
		}
	}

}
