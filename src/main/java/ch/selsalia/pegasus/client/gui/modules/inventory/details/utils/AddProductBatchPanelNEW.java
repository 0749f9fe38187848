/*
 * A footer row for adding one product count to the inventory shown in the owning details panel.
 * Picking a product goes through newValueSelected into remoteObjectLoaded. That resets the
 * quantity to zero in the piece unit and enables the store-position, quantity, update-stock and
 * add controls. Pressing Add validates the row, builds a ProductCountTransactionComplete, hands it
 * to a background closure and clears the row at once. While the closure runs, the details editor
 * is disabled behind a committing animation, and popUpClosed or errorOccurred restore it.
 * Enablement is gated throughout by the add-charge right, read once at construction.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.gui.modules.inventory.details.ProductChargeCountDetailsPanel;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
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
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Collections;
import java.util.List;

/**
 * The panel registers itself as the listener for the add button, the product search, the
 * store-position box and the inventory-date node, so all these callbacks land on this instance.
 */
public class AddProductBatchPanelNEW extends FootablePanel implements ButtonListener, SearchTextField2Listener,
	RemoteLoader, InnerPopUpListener2, NodeListener, StorePositionSearchBoxListener {

	private static final long serialVersionUID = 1L;

	private final RDProvider provider;

	private TextLabel title;

	SearchTextField2 productSearch;

	private SearchTextField2 storePositionSearch;

	StorePositionSearchBox box;

	private InputComboBox2 counted;

	private TextButton addButton;

	private VerticalSeparator sep1;

	/**
	 * The inventory-date child of the editor model; it stays null when no details panel is given.
	 * The panel listens to it so that a date change re-applies the piece unit.
	 */
	private Node inventoryDate;

	private TitledItem<CheckBox> updateStock;

	private BackgroundFadeSkin skin;

	ProductChargeCountDetailsPanel inventoryS;

	/**
	 * Read once in the constructor, so a rights change afterwards does not affect this panel.
	 * Every enable path ANDs its own condition with this flag.
	 */
	private boolean canAddNewOne;

	/**
	 * Cached in init and used by clearRow and selectionChanged, whereas updateUnits and
	 * remoteObjectLoaded fetch the settings afresh.
	 */
	SystemSettingsComplete settings;

	public AddProductBatchPanelNEW(final RDProvider provider, final ProductChargeCountDetailsPanel detailsPanel) {
		this.inventoryS = detailsPanel;
		this.provider = provider;
		this.canAddNewOne = provider.isWritable(InventoryAccess.ADD_NEW_CHARGE_TO_INVENTORY);
		init();
	}

	private void init() {
		setOpaque(false);
		this.settings = 
			NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		title = new TextLabel(Words.AddNewPoint);
		productSearch = SearchTextField2Factory.getProductSearchField(false, new DTOProxyNode());
		productSearch.addSearchTextFieldListener(this);
		skin = SkinRegistry.getSkin(BackgroundFadeSkin.class);

		box = new StorePositionSearchBox();
		box.setNode(new DTOProxyNode());
		box.setFilter(TransactionType.INVENTORY);
		box.addSearchListener(this);
		this.inventoryDate = null;
		if (this.inventoryS != null) {
			this.inventoryDate = this.inventoryS.getEditor().getModel().getTypeSafeNode()
				.getChildNamed(InventoryComplete_.inventoryDate);
		}
		if (this.inventoryDate != null) {
			this.inventoryDate.addNodeListener(this);
		}
		// Seeds the quantity combo with an empty quantity node, so it has a value node before any
		// product is chosen.
		Node<StoreQuantityComplete> q = (Node) new EmbeddedDTONode();
		q.setValue(new StoreQuantityComplete(), 0L);
		counted = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
		counted.setNode(q);
		// The lambda reads addButton only when Enter is pressed, which is after the assignment
		// below has run.
		counted.getEnterField().addActionListener((e) -> {
			addButton.requestFocusInWindowNow();
		});
		addButton = new TextButton(Words.Add);
		addButton.addButtonListener(this);
		updateStock = new TitledItem<CheckBox>(new CheckBox(), Words.UpdateStock, TitledItem.TitledItemOrientation.WEST);
		sep1 = new VerticalSeparator();
		// Only the product search starts active; the other inputs wait until a product is
		// selected.
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setEnabled(false);
		} else {
			this.box.setEnabled(false);
		}
		counted.setEnabled(false);
		addButton.setEnabled(false);
		if (updateStock != null) {
			this.updateStock.setEnabled(false);
		}
		setLayout(new Layout());
		add(title);
		add(productSearch);
		if (this.storePositionSearch != null) {
			add(this.storePositionSearch);
		} else {
			add(box);
		}
		add(counted);
		add(addButton);
		add(updateStock);
		add(sep1);
	}

	/**
	 * Limits the quantity combo to the units derived from the piece unit alone and selects the
	 * piece unit, reading the current system settings on each call.
	 */
	private void updateUnits() {
		SystemSettingsComplete settings = 
			NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		this.counted.setPossibleUnits(UnitConversionToolkitNodeBased
			.getUnitList(Collections.singletonList(settings.getPieceUnit())));
		this.counted.setSelectedUnit(settings.getPieceUnit());
	}

	@Override
	public void paint(final Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, getFader());
		// Paints the skin strip along the bottom edge, sized to the height of skin image 11, under
		// the fader alpha set just above.
		skin.paint(g2, 0, getHeight() - skin.getImage(11).getHeight(), getWidth(), 11);
		// Draws a one-pixel top border in the text-field selected-text colour from the
		// look-and-feel.
		g2.setColor(
			AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(""
				+ "default_textfield_selected_text_color")));
		g2.drawLine(0, 0, getWidth(), 0);
		paintChildren(g2);
	}

	@Override
	public void kill() {
		// Guards against a second kill, since the fields are nulled below and would otherwise be
		// dereferenced again.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Unregisters first, so the inventory-date node no longer calls valueChanged on a panel
		// whose children are gone.
		if (this.inventoryDate != null) {
			this.inventoryDate.removeNodeListener(this);
		}
		title.kill();
		this.productSearch.kill();
		if (this.storePositionSearch != null) {
			this.storePositionSearch.kill();
		}
		if (this.box != null) {
			this.box.kill();
		}
		counted.kill();
		addButton.kill();
		if (this.updateStock != null) {
			this.updateStock.kill();
		}
		sep1.kill();
		title = null;
		updateStock = null;
		productSearch = null;
		this.storePositionSearch = null;
		this.box = null;
		counted = null;
		addButton = null;
		sep1 = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Product search follows only the requested state and the right, while every other input
		// also needs a selected product. For example, setEnabled(true) with no product selected
		// enables only the search.
		boolean enable = isEnabled && this.canAddNewOne;
		this.productSearch.setEnabled(enable);
		if (this.box != null) {
			this.box.setEnabled(this.productSearch.isItemSelected() && enable);
		} else {
			this.storePositionSearch.setEnabled(this.productSearch.isItemSelected() && enable);
		}
		this.counted.setEnabled(this.productSearch.isItemSelected() && enable);
		this.addButton.setEnabled(this.productSearch.isItemSelected() && enable);
		this.sep1.setEnabled(enable);
		if (this.updateStock != null) {
			this.updateStock.setEnabled(this.productSearch.isItemSelected() && enable);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = this.productSearch.getFocusComponents();
		// Adds the remaining inputs to the focus order only once a product is selected, matching
		// the enablement rule in setEnabled.
		if (this.productSearch.isItemSelected()) {
			if (this.storePositionSearch != null) {
				CheckedListAdder.addToList(focusList, this.storePositionSearch);
			} else {
				CheckedListAdder.addToList(focusList, this.box);
			}
			CheckedListAdder.addToList(focusList, counted);
			CheckedListAdder.addToList(focusList, addButton);
		}
		return focusList;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		this.productSearch.setVisibleContainer(pane);
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setVisibleContainer(pane);
		} else {
			this.box.setVisibleContainer(pane);
		}
		counted.setVisibleContainer(pane);
		addButton.setVisibleContainer(pane);
		if (updateStock != null) {
			updateStock.setVisibleContainer(pane);
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		// Returns null, and setNode and getNode below are empty, so this panel exposes no
		// selection delegate or bound node of its own.
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.productSearch.requestFocusInWindowNow();
	}

	/**
	 * The inventory date is the only node this panel registers on, so any date change resets the
	 * quantity to the piece unit.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		updateUnits();
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>[] nodes) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSwingOnly() {
		return false;
	}

	@Override
	public void selectionChanged(final SearchComboBox storeSearch, final SearchTextField2 position) {
		// Resets the units only when both the store and the position carry a value; the focus
		// cycle is rebuilt in either case.
		if (storeSearch.getNode().getValue() != null && position.getNode().getValue() != null) {
			this.counted.setPossibleUnits(UnitConversionToolkitNodeBased
				.getUnitList(Collections.singletonList(this.settings.getPieceUnit())));
			this.counted.setSelectedUnit(this.settings.getPieceUnit());
		}
		if (this.inventoryS != null) {
			this.inventoryS.getEditor().createFocusCycle();
		}
	}

	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The width is 0 so the parent decides it, and the height matches the painted skin
			// strip.
			return new Dimension(0, skin.getImage(11).getHeight());
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Adds up the fixed-width parts and gaps, then splits what is left of the parent width
			// between the product search and the store-position field. For example, counted 200 +
			// 85 + add 80 + title 100 + update-stock 120 + 5 + 10 + separator 2 = 602; a
			// 1000-pixel parent leaves 398, which gives 199 for each field.
			int ipw = (int)counted.getPreferredSize().getWidth();
			ipw += 85;
			ipw = (int)(ipw + addButton.getPreferredSize().getWidth());
			ipw = (int)(ipw + title.getPreferredSize().getWidth());
			ipw = (int)(ipw + (updateStock.getPreferredSize().getWidth() + 5));
			ipw += 10;
			ipw = (int)(ipw + sep1.getPreferredSize().getWidth());
			ipw = parent.getWidth() - ipw;
			ipw = ipw / 2;
			// Caps each search field at 250, so with a 1400-pixel parent the computed 399 becomes
			// 250 and the extra space stays empty before the right-aligned checkbox.
			if (ipw > 250) {
				ipw = 250;
			}
			title.setLocation(10, (int)(parent.getHeight() - title.getPreferredSize().getHeight()) / 2);
			title.setSize(title.getPreferredSize());
			productSearch.setLocation(
				title.getX() + title.getWidth() + 10,
				(int)((parent.getHeight() - productSearch.getPreferredSize().getHeight()) / 2.0));
			productSearch.setSize(ipw, (int)productSearch.getPreferredSize().getHeight());
			int cx = 0;

			if (AddProductBatchPanelNEW.this.storePositionSearch != null) {
				AddProductBatchPanelNEW.this.storePositionSearch.setLocation(
					AddProductBatchPanelNEW.this.productSearch.getX()
					+ AddProductBatchPanelNEW.this.productSearch.getWidth() + 10,
					(int)((parent.getHeight()
					- AddProductBatchPanelNEW.this.storePositionSearch.getPreferredSize().getHeight()) / 2.0));
				AddProductBatchPanelNEW.this.storePositionSearch
					.setSize(ipw, (int)AddProductBatchPanelNEW.this.storePositionSearch.getPreferredSize()
						.getHeight());
				cx = AddProductBatchPanelNEW.this.storePositionSearch.getX()
					+ AddProductBatchPanelNEW.this.storePositionSearch.getWidth();
			} else {
				AddProductBatchPanelNEW.this.box.setLocation(
					AddProductBatchPanelNEW.this.productSearch.getX()
					+ AddProductBatchPanelNEW.this.productSearch.getWidth() + 10,
					(int)((parent.getHeight() - AddProductBatchPanelNEW.this.box.getPreferredSize().getHeight())
					/ 2.0));
				AddProductBatchPanelNEW.this.box.setSize(ipw,
					(int)AddProductBatchPanelNEW.this.box.getPreferredSize().getHeight());
				cx = AddProductBatchPanelNEW.this.box.getX() + AddProductBatchPanelNEW.this.box.getWidth();
			}

			counted.setLocation(cx + 10, (int)((parent.getHeight() - counted.getPreferredSize().getHeight()) / 2.0));
			counted.setSize(counted.getPreferredSize());
			addButton.setLocation(counted.getX() + counted.getWidth() + 20,
				(int)((parent.getHeight() - addButton.getPreferredSize().getHeight()) / 2.0));
			addButton.setSize(addButton.getPreferredSize());
			// The separator fills the full height minus one pixel at the top and bottom, placed
			// just right of the add button.
			sep1.setLocation(addButton.getX() + addButton.getWidth() + 5, 1);
			sep1.setSize((int)sep1.getPreferredSize().getWidth(), parent.getHeight() - 2);
			// The update-stock checkbox is anchored to the right edge with a 10-pixel margin,
			// independent of the left-to-right chain.
			updateStock.setLocation((int)(parent.getWidth() - (10 + updateStock.getPreferredSize().getWidth())),
				(int)((parent.getHeight() - updateStock.getPreferredSize().getHeight()) / 2.0));
			updateStock.setSize(updateStock.getPreferredSize());
		}
	}

	private void clearRow() {
		// Clears the product and the store position by setting their node values to null.
		this.productSearch.getNode().setValue(null, 0L);
		if (this.storePositionSearch != null) {
			this.storePositionSearch.getNode().setValue(null, 0L);
		} else {
			this.box.getNode().setValue(null, 0L);
		}
		// Builds a fresh quantity object rather than resetting the old one, so the quantity
		// already placed in the submitted transaction is not changed by the next row's edits.
		StoreQuantityComplete q = new StoreQuantityComplete();
		q.setAmount(0L);
		q.setUnit(this.settings.getPieceUnit());
		Node nq = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
		counted.setNode(nq);
		// Recomputes per-field enablement from the now-cleared selection.
		this.setEnabled(true);
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this.addButton) {
			// Invalid fields are marked by validateLine, and nothing is submitted.
			if (!validateLine()) {
				return;
			}
			ProductComplete product = (ProductComplete)this.productSearch.getNode().getValue(ProductComplete.class);
			ProductCountTransactionComplete checkin = new ProductCountTransactionComplete();
			checkin.setClientOId(ADTO.getNextId());
			// Commits the combo's edits into the parent DTO before it is read; otherwise the typed
			// amount might not yet be in the StoreQuantityComplete.
			counted.getValueNode().getParent().commitThis(StoreQuantityComplete.class);
			checkin.setQuantity((StoreQuantityComplete)counted.getValueNode().getParent()
				.getValue(StoreQuantityComplete.class));
			checkin.setProduct(product);
			checkin.setUpdateStock(updateStock.getElement().isChecked());
			// The inventory is referenced only by the id of the editor's current
			// InventoryComplete.
			InventoryComplete ic = (InventoryComplete)this.inventoryS.getEditor().getModel().getNode()
				.getValue(InventoryComplete.class);
			checkin.setInventory(new InventoryReference(ic.getId()));
			checkin.setOriginStore((StorePositionLight)this.box.getNode().getValue(StorePositionLight.class));
			// Locks the editor while the background submission runs; popUpClosed or errorOccurred
			// unlock it.
			this.inventoryS.getEditor().showCommittingAnimation("Add Product");
			this.inventoryS.getEditor().setEnabled(false);
			// submits the count transaction in the background
			ThreadSafeExecutable run = new AddProductBatchPanelNEWClosure(this, this, checkin);
			ThreadSafeLoader.run(run);
			// Clears the row right after scheduling, without waiting for the result, so the user
			// can enter the next product while the transaction is sent.
			clearRow();
		}
	}

	private boolean validateLine() {
		boolean isValid = true;
		// Checks every field rather than stopping at the first failure, so all problems are
		// highlighted at once.
		if (this.storePositionSearch != null && !this.storePositionSearch.isItemSelected()) {
			isValid = false;
			this.storePositionSearch.setInValid();
		} else if (this.box != null && this.box.getNode().getValue() == null) {
			isValid = false;
			this.box.setInValid();
		}
		// The amount must be strictly positive: a count of 0 marks the quantity invalid, while 1
		// passes.
		if (TransactionToolkit.getLongValue(this.counted.getValueNode()) <= 0L) {
			isValid = false;
			this.counted.setInvalid();
		}
		return isValid;
	}

	@Override
	public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
		ProductComplete product = n.getValue(ProductComplete.class);
		// Treats a new product selection the same as a loaded remote object and runs the full row
		// reset.
		remoteObjectLoaded(n);
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		SystemSettingsComplete settings = 
			NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Starts the quantity at 0 in the piece unit, with a fresh client id for the new DTO.
		StoreQuantityComplete q = new StoreQuantityComplete(Long.valueOf(0L), settings.getPieceUnit());
		q.setClientOId(q.getNextId());
		this.counted.setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
		this.counted.setPossibleUnits(UnitConversionToolkitNodeBased
			.getUnitList(Collections.singletonList(settings.getPieceUnit())));
		this.counted.setSelectedUnit(settings.getPieceUnit());
		updateUnits();

		// After a product is chosen, the other inputs depend only on the add-charge right.
		if (this.storePositionSearch != null) {
			this.storePositionSearch.setEnabled(this.canAddNewOne);
		} else {
			this.box.setEnabled(this.canAddNewOne);
		}
		this.counted.setEnabled(this.canAddNewOne);
		if (this.updateStock != null) {
			this.updateStock.setEnabled(this.canAddNewOne);
		}
		this.addButton.setEnabled(this.canAddNewOne);
		if (this.inventoryS != null) {
			this.inventoryS.getEditor().createFocusCycle();
		}
		// Moves focus to the store position, the next field the user must fill; the focus cycle is
		// rebuilt just before so the newly enabled fields are included.
		if (this.storePositionSearch != null) {
			this.storePositionSearch.requestFocusInWindowNow();
		} else {
			this.box.requestFocusInWindowNow();
		}
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// Shows the error, then undoes the lock that buttonPressed placed on the editor.
		InnerPopupFactory.showErrorDialog(exception, this);
		this.inventoryS.getEditor().hideCommittingAnimation();
		this.inventoryS.getEditor().setEnabled(true);
	}

	@Override
	public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
		// Also called by the result callback with a null source; it ignores its arguments and only
		// restores the editor.
		this.inventoryS.getEditor().hideCommittingAnimation();
		this.inventoryS.getEditor().setEnabled(true);
	}

	@Override
	public void setNode(final Node<?> node) {
	}

	@Override
	public Node<?> getNode() {
		return null;
	}
}
