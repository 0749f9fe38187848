/*
 * Builds the "Products" detail table of a product stock checkout group, showing its consume
 * transactions either as read-only labels or as editable rows. In add mode each row chains server
 * lookups: choosing a product loads the stores that hold it, choosing a store loads its positions,
 * choosing a position loads checkout state into the charge combo, and choosing a charge totals the
 * stock shown in a label. Every lookup runs through ThreadSafeLoader, and a RemoteLoader callback
 * pushes the result into the next control or shows an error popup over this panel. getColumns and
 * generateView must agree on column count and order for the same mode, and setNode binds the table
 * to the stockCheckouts child of the group node.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.product.chargebased.details;

import ch.selsalia.pegasus.client.converter.ProductChargeConverter;
import ch.selsalia.pegasus.client.converter.ProductViewConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.charges.ProductChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductConsumeTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductProduceTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

public class ComponentDetailsPanel extends TableDetailsPanel<ProductStockCheckoutGroupLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The editor's isAddRow flag is handed to the superclass as the mode, so the column set and
	 * the row views built later follow the same editor mode.
	 */
	public ComponentDetailsPanel(RowEditor<ProductStockCheckoutGroupLight> editor, RDProvider rdProvider) {
		super(editor, rdProvider, editor.getModel().isAddRow());
		setTitleText(Words.Products);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Add mode has seven columns, one for each component generateView adds per row: product,
		// store, position, charge, stock label, amount input and delete button.
		if (add) {
			columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 30));
			// Stock and Amount are both twice the cell padding plus an InputComboBox2 sized for 7,
			// so the two fixed columns always get the same width.
			columns.add(new TableColumnInfo(Words.Stock, null, null, null, "", 2 * this.getTable()
			        .getCellPadding()
			        + InputComboBox2.getPreferredWidth(this, 7)));
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * this.getTable()
			        .getCellPadding()
			        + InputComboBox2.getPreferredWidth(this, 7)));
			columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 2 * this
			        .getTable().getCellPadding()
			        + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)));

			// Weights 0.4 + 0.2 + 0.2 + 0.2 add up to 1.0, so extra width is shared only by the
			// four text columns.
			columns.get(0).setxExpand(0.4);

			columns.get(1).setxExpand(0.2);
			columns.get(2).setxExpand(0.2);
			columns.get(3).setxExpand(0.2);

			// A weight of 0.0 keeps the stock, amount and delete columns at their computed width
			// when the table grows.
			columns.get(4).setxExpand(0.0);
			columns.get(5).setxExpand(0.0);
			columns.get(6).setxExpand(0.0);

		} else {
			// Read-only mode has four columns, matching the four labels generateView adds when not
			// in add mode.
			columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 40));
			columns.add(new TableColumnInfo(Words.Origin, null, null, null, "", 30));
			columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 2 * this.getTable()
			        .getCellPadding()
			        + InputComboBox2.getPreferredWidth(this, 7)));
			columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 2 * this.getTable()
			        .getCellPadding()
			        + InputComboBox2.getPreferredWidth(this, 7)));

			// Weights 0.6 + 0.2 + 0.2 = 1.0; the Amount column keeps its fixed width.
			columns.get(0).setxExpand(0.6);
			columns.get(1).setxExpand(0.2);
			columns.get(2).setxExpand(0.2);

			columns.get(3).setxExpand(0.0);

		}
		return columns;

	}

	@Override
	public void configTable(Table2 table) {
		// Moves focus into a row as soon as it is added, so the product search field can be typed
		// into right after pressing add.
		table.setRequestFocusOnAdd(true);

	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// The new transaction gets a fresh client id and a zero quantity in the system piece unit;
		// adding its node at index 0 of the table node is what makes the table build a row for it
		// through generateView.
		ProductConsumeTransactionComplete c = new ProductConsumeTransactionComplete();
		c.setClientOId(ADTO.getNextId());
		c.setQuantity(new StoreQuantityComplete(0L, NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
		        .getPieceUnit()));
		this.table.getModel().getNode()
		        .addChild(INodeCreator.getDefaultImpl().getNode4DTO(c, true, false), 0L);
	}

	@Override
	public void childRemoved() {
		// Revalidating the editor lets its layout shrink to the remaining rows.
		this.editor.revalidate();

	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, boolean isHeader) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		// The mode comes from the editor model, not from the isHeader argument, so every row
		// follows the same add or read-only layout.
		boolean add = this.editor.getModel().isAddRow();
		if (add) {
			// The currentStock child is created only when missing, so a rebuilt row reuses it and
			// keeps the last total; it starts at 0.0 in the piece unit and lives on the row node
			// under its own name.
			Node csn = model.getNode().getChildNamed("currentStock");
			if (csn == null) {
				UnitComplete pieceUnit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				        .getPieceUnit();
				csn = INodeCreator.getDefaultImpl().getNode4DTO(new QuantityComplete(0.0, pieceUnit), false, false);
				csn.setName("currentStock");
				model.getNode().addChild(csn, 0L);
			}
			final Node currentStockNode = csn;
			// The store combo is bound to a detached proxy node, so the chosen store is not
			// written into the transaction; it only drives the position lookup.
			final ComboBox storeCombo = new ComboBox(new DTOProxyNode(), null, ConverterRegistry
			        .getConverter(StoreViewConverter.class));
			// The position combo writes into originStore and the charge combo into productCharge
			// of the transaction node.
			final ComboBox positionCombo = new ComboBox(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore), null, ConverterRegistry
			        .getConverter(StorePositionConverter.class));
			final ComboBox chargeCombo = new ComboBox(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.productCharge), null, ConverterRegistry
			        .getConverter(ProductChargeConverter.class));
			final TextLabel currentStock = new TextLabel(currentStockNode, ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			// Amount and unit of the transaction quantity are bound as two separate child nodes,
			// so editing either one updates the quantity in place.
			final InputComboBox2 qtyComponent = new InputComboBox2(model.getNode().getChildNamed(
			        ProductConsumeTransactionComplete_.quantity, StoreQuantityComplete_.amount), model.getNode()
			        .getChildNamed(ProductConsumeTransactionComplete_.quantity, StoreQuantityComplete_.unit),
			        InputComboBox.InputComboBoxType.PRICE_LONG);

			final SearchTextField2<ProductComplete> productSearchField = SearchTextField2Factory
			        .getProductSearchField(true, model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product));
			// On each product pick, the store lookup is scheduled first and the unit setup below
			// runs right away, without waiting for the store list.
			productSearchField.addSearchTextFieldListener((source, n) -> {
			  model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore).setValue(null, 0L);
			  model.getNode().getChildNamed(ProductConsumeTransactionComplete_.productCharge).setValue(null, 0L);
			  ThreadSafeExecutable run = new ThreadSafeExecutable() {

			    @Override
			    public Node<?> loadData() throws Exception {
			      // The stores are fetched by the picked product's id, turned into nodes and, in
			      // remoteObjectLoaded, become the store combo's choices; a cleared product yields
			      // an empty store list.
			      if (n.getValue() == null) {
			        return INodeCreator.getDefaultImpl().createNodes(new ArrayList<StoreLight>(), false, false);
			      }
			      ListWrapper<StoreLight> stock = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).getStockForProduct(
			              new ProductReference(n.getValue(ProductComplete.class).getId()));
			      return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
			    }

			    @Override
			    public RemoteLoader getInvoker() {
			      return new RemoteLoader() {

			        @Override
			        public void remoteObjectLoaded(Node<?> node) {
			          storeCombo.refreshPossibleValues(node);
			        }

			        @Override
			        public void errorOccurred(ClientException exception) {
			          InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);
			        }
			      };
			    }

			    @Override
			    public long getID() {
			      return 0;
			    }
			  };

			  ThreadSafeLoader.run(run);

			  ProductComplete product = (ProductComplete) n.getValue();
			  // A null product, such as after the search field is cleared, leaves unit and amount
			  // untouched.
			  if (product != null) {
			    // The current variant's label unit is preferred; the piece unit is used only when
			    // the variant has none.
			    UnitComplete unit = product.getCurrentVariant().getLabelUnit();
			    if (unit == null) {
			      unit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getPieceUnit();
			    }
			    // The unit is set on the quantity node, on the component's selection and on its
			    // unit node, and the offered units are every unit
			    // UnitConversionToolkit.getAllUnits links to it, so the amount can be entered in
			    // any of them.
			    model.getNode()
			            .getChildNamed(ProductProduceTransactionComplete_.quantity, StoreQuantityComplete_.unit)
			            .setValue(unit, 0L);
			    qtyComponent.setSelectedUnit(unit);
			    List<UnitComplete> units = UnitConversionToolkit.getAllUnits(unit);
			    qtyComponent.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
			    qtyComponent.getUnitNode().setValue(unit, 0L);
			  }

			});

			row.addLayoutComponent(productSearchField,
			        DefaultTable2RowPanelLayout.LayoutType.FILL);

			storeCombo.addItemListener(e -> {
			  // Only SELECTED events start a lookup, so the DESELECTED event of the previous item
			  // does not trigger a second server call.
			  if (e.getStateChange() == ItemEvent.SELECTED) {

			    ThreadSafeExecutable run = new ThreadSafeExecutable() {

			      @Override
			      public Node<?> loadData() throws Exception {
			        // Product and store are read when loadData runs, which relies on a product
			        // having been picked first; the store combo has no entries before that.
			        ProductReference product = (ProductReference) model.getNode()
			                .getChildNamed(ProductConsumeTransactionComplete_.product).getValue();
			        StoreReference store = (StoreReference) storeCombo.getNode().getValue();
			        ListWrapper<StorePositionLight> stock =
			                ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
			                        .getStockForProductAndStore(new ProductReference(product.getId()),
			                                new StoreReference(store.getId()));
			        return INodeCreator.getDefaultImpl().createNodes(stock.getList(), false, false);
			      }

			      @Override
			      public RemoteLoader getInvoker() {
			        return new RemoteLoader() {

			          @Override
			          public void remoteObjectLoaded(Node<?> node) {
			            positionCombo.refreshPossibleValues(node);
			          }

			          @Override
			          public void errorOccurred(ClientException exception) {
			            InnerPopupFactory
			                    .showErrorDialog(exception, ComponentDetailsPanel.this);
			          }
			        };
			      }

			      @Override
			      public long getID() {
			        return 0;
			      }
			    };

			    ThreadSafeLoader.run(run);

			  }
			});

			row.addLayoutComponent(storeCombo,
			        DefaultTable2RowPanelLayout.LayoutType.FILL);

			positionCombo.addItemListener(e -> {
			  if (e.getStateChange() == ItemEvent.SELECTED) {
					ThreadSafeExecutable run = new ThreadSafeExecutable(){

						@Override
						public Node<?> loadData() throws Exception {
							// Checkout groups for the product at the chosen position are loaded
							// and become the possible values of the charge combo.
							StorePositionLight selection = (StorePositionLight) positionCombo.getNode().getValue();

							ProductReference p = (ProductReference) model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product).getValue();
							StorePositionReference sp = new StorePositionReference(selection.getId()); 
							ListWrapper<ProductStockCheckoutGroupLight> state = ServiceManagerRegistry.getService(
									WeeklyPlanServiceManager.class).getCheckoutStateForProductAndPosition(p, sp);
							return INodeCreator.getDefaultImpl().createNodes(state.getList(),false,false);
						}

						@Override
						public RemoteLoader getInvoker() {
							return new RemoteLoader() {
								
								@Override
								public void remoteObjectLoaded(Node<?> remote) {
									chargeCombo.refreshPossibleValues(remote);
									
								}
								
								@Override
								public void errorOccurred(ClientException exception) {
									InnerPopupFactory.showErrorDialog(exception, ComponentDetailsPanel.this);									
								}
							};
						}

						@Override
						public long getID() {
							return 0;
						}
					};
					ThreadSafeLoader.run(run);
					
				}
			});

			row.addLayoutComponent(positionCombo,
			        DefaultTable2RowPanelLayout.LayoutType.FILL);

			chargeCombo.addItemListener(e -> {
			  if (e.getStateChange() == ItemEvent.SELECTED) {
			    // The charge is captured when the event fires, so loadData and the callback use
			    // that charge even if the selection changes while loading.
			    final ProductChargeComplete selectedCharge =
			            (ProductChargeComplete) chargeCombo.getNode().getValue();
			    ThreadSafeExecutable run = new ThreadSafeExecutable() {

			      @Override
			      public Node<?> loadData() throws Exception {
			        // Before fetching, the chosen position is copied into originStore, so the
			        // transaction records where the stock is taken from.
			        StorePositionLight value = (StorePositionLight) positionCombo.getNode().getValue();
			        Node<?> childNamed =
			                model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore);
			        ((Node) childNamed).setValue(value, 0L);
			        // get stockCheckout for Product and Parent

			        ProductReference p =
			                (ProductReference) model.getNode()
			                        .getChildNamed(ProductConsumeTransactionComplete_.product)
			                        .getValue();
			        // The position used for the lookup comes from the selected charge's own store
			        // position, not from the position combo.
			        StorePositionReference sp =
			                new StorePositionReference(((StorePositionComplete) selectedCharge.getStorePosition()).getId());
			        ListWrapper<ProductStockCheckoutGroupLight> state =
			                ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).getCheckoutStateForProductAndPosition(
			                        p, sp);
			        return INodeCreator.getDefaultImpl().createNodes(state.getList(), false, false);
			      }

			      @Override
			      public RemoteLoader getInvoker() {
			        return new RemoteLoader() {

			          @Override
			          public void remoteObjectLoaded(Node<?> node) {
			            // All returned groups are summed into one Long, taking either their
			            // inStock or their currentStock amount depending on the charge comparison;
			            // for example groups with 5 and 3 give 8, and an empty result gives 0.
			            List<Node<?>> children = node.getChildsAsList();
			            Long amount = 0L;
			            for (Node<?> child : children) {
			              if (!selectedCharge.getId().equals(
			                      ((StorePositionReference) selectedCharge.getStorePosition()).getId())) {
			                amount +=
			                        (Long) child.getChildNamed(ProductStockCheckoutGroupComplete_.inStock,
			                                StoreQuantityComplete_.amount).<Long> getValue();
			              } else {
			                amount +=
			                        (Long) child.getChildNamed(ProductStockCheckoutGroupComplete_.currentStock,
			                                StoreQuantityComplete_.amount).<Long> getValue();
			              }
			            }

			            // The stock node takes the unit of the transaction quantity and the summed
			            // amount, and the label is rebound to it so the new total is shown.
			            currentStockNode.setValue(new QuantityComplete(amount.doubleValue(),
			                    (UnitComplete) model.getNode()
			                            .getChildNamed(ProductConsumeTransactionComplete_.quantity,
			                                    StoreQuantityComplete_.unit).getValue()), 0L);
			            currentStock.setNode(currentStockNode);

			          }

			          @Override
			          public void errorOccurred(ClientException exception) {
			            InnerPopupFactory
			                    .showErrorDialog(exception, ComponentDetailsPanel.this);
			          }
			        };
			      }

			      @Override
			      public long getID() {
			        return 0;
			      }
			    };

			    ThreadSafeLoader.run(run);

			  }
			});
			// Components are added in the same order as the add-mode columns; changing this order
			// means changing getColumns too.
			row.addLayoutComponent(chargeCombo,
			        DefaultTable2RowPanelLayout.LayoutType.FILL);

			row.addLayoutComponent(currentStock,
			        DefaultTable2RowPanelLayout.LayoutType.FILL);

			row.addLayoutComponent(qtyComponent,
			        DefaultTable2RowPanelLayout.LayoutType.FIX);

			// Deleting removes this row's transaction node from its parent list, which takes the
			// row out of the table.
			row.addLayoutComponent(new DeleteButton((source, x, y) -> {
			  model.getNode().getParent()
			          .removeChild(model.getNode(), 0L);
			}),
			        DefaultTable2RowPanelLayout.LayoutType.FIX);
			// Add rows use control skin ONE and read-only rows use NONE.
			row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		} else {
			// Read-only rows show product, origin position, charge and quantity as labels in the
			// order of the four read-only columns.
			row.addLayoutComponent(
			        new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.product), ConverterRegistry
			                .getConverter(ProductViewConverter.class)),
			        DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(
			        new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.originStore), ConverterRegistry
			                .getConverter(StorePositionShortNameConverter.class)),
			        DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(
			        new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.productCharge), ConverterRegistry
			                .getConverter(ProductChargeConverter.class)),
			        DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.addLayoutComponent(
			        new TextLabel(model.getNode().getChildNamed(ProductConsumeTransactionComplete_.quantity), ConverterRegistry
			                .getConverter(QuantityConverter2Decimal.class)),
			        DefaultTable2RowPanelLayout.LayoutType.FILL);
			row.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);

		}
		return row;
	}

	@Override
	public void setNode(Node node) {
		// The superclass is set up first, then the table model is bound to the stockCheckouts
		// child, the list whose children become rows and to which addButtonPressed adds.
		super.setNode(node);
		this.table.getModel().setNode(node.getChildNamed(ProductStockCheckoutGroupComplete_.stockCheckouts));
	}

}
