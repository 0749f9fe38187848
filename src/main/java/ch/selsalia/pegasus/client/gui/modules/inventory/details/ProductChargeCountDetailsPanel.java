/*
 * A details panel that shows an inventory's product count transactions in a search table and lets
 * the user correct the counted quantity of a row. An anonymous ProductionInventorySearchTable
 * subclass limits the search to the editor's inventory and tells the table which child nodes of a
 * row give the product number, name, charge number, origin store and quantity. Editing a quantity
 * attaches a CHANGE_STORE flag and a NEW_AMOUNT quantity to the row node, then opens a popup over
 * them. Confirming marks the row and records its node once under CHANGED_COUNTS_PRODUCT on the
 * inventory node. Cancelling drops a NEW_AMOUNT that this popup created.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.AddProductBatchPanelNEW;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.InventoryProductCountedAmountChangingPopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductionInventorySearchTable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCountTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class ProductChargeCountDetailsPanel extends DefaultDetailsPanel<InventoryLight> {

	private ProductionInventorySearchTable chargeTable;

	public ProductChargeCountDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.ProductChargeCount);

		chargeTable = new ProductionInventorySearchTable("Product Charges") {
			@SuppressWarnings("rawtypes")
			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String id,
					Object value) {
				// A new configuration is built on every filter change, and the filter id and value
				// are ignored. The only criterion is the inventory in the editor's current node
				// value.
				ProductCountTransactionSearchConfiguration config = new ProductCountTransactionSearchConfiguration();
				config.setInventory((InventoryReference) editor.getModel().getNode().getValue());
				return (ASearchConfiguration) config;
			}

			@Override
			public Node<Integer> getNumberField(Table2RowModel model) {
				// The path is followed child by child: from the transaction's product to that
				// product's number.
				return model.getNode().getChildNamed(new DtoField[] {
						ProductCountTransactionComplete_.product, ProductComplete_.number });
			}

			@Override
			public Node<String> getNameField(Table2RowModel model) {
				// The name comes from the product's current variant, not from the product itself.
				return model.getNode().getChildNamed(new DtoField[] {
						ProductCountTransactionComplete_.product, ProductComplete_.currentVariant,
						ProductVariantLight_.name });
			}

			@Override
			public Node<Integer> getChargeField(Table2RowModel model) {
				return model.getNode().getChildNamed(new DtoField[] {
						ProductCountTransactionComplete_.productCharge,
						ProductChargeLight_.number });
			}

			@Override
			public Node<StorePositionLight> getPositionField(Table2RowModel model) {
				return model.getNode().getChildNamed(
						ProductCountTransactionComplete_.originStore);
			}

			@Override
			public Node<StoreQuantityComplete> getQuantityField(Table2RowModel model) {
				return model.getNode().getChildNamed(
						ProductCountTransactionComplete_.quantity);
			}

			@Override
			public void editQuantity(EditButton editQty, Node node, int x, int y,
					ProductionInventorySearchTable.TableRowImpl rowPanel) {
				// Kept so the confirm callback can tell whether this transaction is already
				// recorded as changed.
				ProductCountTransactionComplete checkIn = (ProductCountTransactionComplete) node.getValue();
				Node<ProductChargeLight> productCharge = node.getChildNamed(ProductCountTransactionComplete_.productCharge);
				Node<StoreQuantityComplete> oldAmount = node.getChildNamed(ProductCountTransactionComplete_.quantity);
				Node<StoreQuantityComplete> newAmount = node.getChildNamed(DtoFieldConstants.NEW_AMOUNT);
				Node<Boolean> changeStore = node.getChildNamed(DtoFieldConstants.CHANGE_STORE);
				Node<ProductComplete> product = node.getChildNamed(ProductCountTransactionComplete_.product);
				// The store-change flag is created once with false and reused later, so reopening
				// the popup keeps the earlier choice.
				if (changeStore == null) {
					changeStore = new Node<>();
					changeStore.setValue(false, 0L);
					changeStore.setName(DtoFieldConstants.CHANGE_STORE);
					node.addChild(changeStore, 0L);
				}
				// The editable amount starts as a copy of the counted amount and unit, with a
				// fresh client id. This requires the row node to have a quantity child with a
				// value. Once present, it is reused; a cancel removes only a copy made for it.
				final boolean copyCreatedHere = newAmount == null;
				if (newAmount == null) {
					StoreQuantityComplete q = new StoreQuantityComplete();
					q.setClientOId(q.getNextId());
					StoreQuantityComplete oq = oldAmount.getValue();

					q.setAmount(oq.getAmount());
					q.setUnit(oq.getUnit());
					newAmount = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
					newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
					node.addChild(newAmount, 0L);
				}

				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(editQty, true, true, Words.ChangeCountedAmount);
				popUp.setView(new InventoryProductCountedAmountChangingPopup(
						productCharge, newAmount, oldAmount, changeStore, product));
				// The popup is 200 by 180 at the click point. A null argument in the callback is
				// treated as cancel.
				popUp.showPopUp(x, y, 200, 180, (source, xargs) -> {
					if (xargs == null) {
						// Removing only a NEW_AMOUNT made for this popup keeps an earlier
						// confirmed edit, while CHANGE_STORE stays on the node.
						if (copyCreatedHere) {
							node.removeChild(node.getChildNamed(DtoFieldConstants.NEW_AMOUNT), 0L);
						}
					} else {
						// The row's upper-left corner is painted in the colour that the
						// look-and-feel attribute maps to, so edited rows stand out.
						rowPanel
								.setLeftUpperCornerPainting(
										true,
										AttributesConverter
												.getColor4String(LafLoader.getLafLoader()
														.getAttribute(
																"productionplanner_stocksetted_color")));
						// remember the already traversed ProductCounts
						Node c = editor.getModel().getNode()
								.getChildNamed(DtoFieldConstants.CHANGED_COUNTS_PRODUCT);
						// The collection node is created lazily on the inventory node on the first
						// confirmed edit.
						if (c == null) {
							c = new Node();
							c.setName(DtoFieldConstants.CHANGED_COUNTS_PRODUCT);
							editor.getModel().getNode().addChild(c, 0L);
						}
						// The scan compares values with checkIn using equals and does not stop
						// early. Confirming the same transaction several times therefore adds its
						// node only once.
						Iterator<Node> it = c.getChilds();
						boolean alreadyAdded = false;
						while (it.hasNext()) {
							Node nn = it.next();
							if (nn.getValue().equals(checkIn)) {
								alreadyAdded = true;
							}
						}
						if (!alreadyAdded) {
							c.addChild(node, 0L);
						}
					}
				}, editQty);

			}

		};
		// The inventory, footer, model node and sort column are all set before the default search
		// runs, so its results go into the "CountedNodes" view node and are shown sorted by the
		// first column.
		chargeTable.setInventory(editor.getModel().getDTO());
		// The footer gets this panel as well as the provider.
		chargeTable.setFooterPanel(new AddProductBatchPanelNEW(provider, this));
		chargeTable.getModel().setNode(new ViewNode("CountedNodes"));
		chargeTable.setSortedColumn(0);
		chargeTable.invokeDefaultSearch();
		setCustomLayouter(new Layout());
		addToView(chargeTable);
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	/**
	 * The charge table fills the whole panel, and the panel asks for a fixed 400-pixel height.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 400);
		}

		@Override
		public void layoutContainer(Container parent) {
			chargeTable.setLocation(0, 0);
			chargeTable.setSize(parent.getSize());
		}

	}

}
