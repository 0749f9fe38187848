/*
 * Shows and edits the product lines of a trade-goods record as a table, with a per-row cost and a
 * footer total. Each row binds its fields to one child node under tradeGoodProducts. A row's cost
 * is the customer-specific price of the product's current variant times the quantity. One
 * PriceLoader is shared by every row cost view and the footer total view. Rows register their
 * views with it and ask it to recalculate when the quantity changes. The footer runnable then sums
 * the row prices into the total, so the total works only from prices the rows have already written
 * into the nodes.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details;

import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.utils.PriceLoader;
import ch.selsalia.pegasus.client.gui.modules.tradegoods.details.utils.TotalCostConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultFootablePanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductPriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The generic type is the light DTO, but the node bound through setNode is read with the
 * TradeGoodsComplete_ field names (tradeGoodProducts, customer).
 */
public class ProductsDetailsPanel2 extends StateDependantTableDetailsPanel<TradeGoodsLight> {

	/**
	 * Each table row edits one line: its sequence number, the product with an info button, the
	 * quantity with a piece-unit label, and the computed cost. It listens to its own quantity
	 * field so that edits trigger a cost recalculation.
	 */
	private class TableRowImpl extends SortableTable2RowPanel implements TextFieldListener {

		private static final long serialVersionUID = 1L;

		private final TextLabel no;

		private final SearchTextField2<ProductComplete> product;

		private final ArticleProductInfoButton infoButton;

		private final TextField amount;

		private final TextLabel st;

		/**
		 * Read-only price view backed by the row's cost node; its value is computed by the
		 * runnable installed in setCalculation.
		 */
		private final ReloadablePriceView cost;

		/**
		 * The cost runnable is installed before the view is registered with the shared loader and
		 * triggered. This way the first update already has a calculation to run.
		 */
		public TableRowImpl(final Table2RowModel m, final boolean isOrderChangable,
				final boolean isDeletable) {
			super(m, isOrderChangable, isDeletable);
			// Sort buttons on this row work on the sequenceNumber child.
			this.setSortAttributeName(TradeGoodProductComplete_.sequenceNumber);
			this.setStartEndOffset(1, 0);
			this.no = new TextLabel(m.getNode().getChildNamed(TradeGoodProductComplete_.sequenceNumber));
			this.product = SearchTextField2Factory.getProductSearchField(true,
					m.getNode().getChildNamed(TradeGoodProductComplete_.product));
			// The customer node from the surrounding editor is passed as the third entry of the
			// additional search fields; the first two entries stay null.
			this.product.setAdditionalSearchField(new Object[] { null, null,
					ProductsDetailsPanel2.this.editor.getModel().getNode().getChildNamed(TradeGoodsComplete_.customer) });
			this.infoButton = new ProductInfoButton(
					m.getNode().getChildNamed(TradeGoodProductComplete_.product), null, ProductToolkit.getAllTypes());
			this.amount = new TextField(null, TextFieldType.INT);
			this.amount.setNode(m.getNode().getChildNamed(TradeGoodProductComplete_.quantity));
			final SystemSettingsComplete s = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			// The unit label shows the piece unit's short name from the system settings, not a
			// value stored on the row.
			this.st = new TextLabel(s.getPieceUnit().getShortName());
			this.amount.addTextFieldListener(this);

			this.cost = new ReloadablePriceView(ProductsDetailsPanel2.this.loader,
					ConverterRegistry.getConverter(PriceConverter1.class));
			this.cost.setNode(m.getNode().getChildNamed(TradeGoodProductComplete_.cost));
			this.setCalculation();
			ProductsDetailsPanel2.this.loader.addProduct(this.cost);

			this.setLayout(new InnerLayout());
			ProductsDetailsPanel2.this.loader.updateMe(this.cost);

			this.add(this.no);
			this.add(this.product);
			this.add(this.infoButton);
			this.add(this.amount);
			this.add(this.st);
			this.add(this.cost);
		}

		/**
		 * Returns at most one FATAL entry, when no product is set. The row number in the message
		 * is 1-based: the table index plus one.
		 */
		public List<ScreenValidationObject> validateRow() {
			final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
			if (this.model.getNode().getChildNamed(TradeGoodProductComplete_.product).getValue() == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Phrase.getPhrase(Phrase.ensureProductIsSetOnRow,
								ProductsDetailsPanel2.this.table.getRowIndex(this) + 1)));
			}
			return validationObjects;
		}

		/**
		 * Builds the row cost in place: take the existing PriceComplete or create one, fill in
		 * defaults, then overwrite the price. For example, a variant price of 12.5 for this
		 * customer with quantity 4 becomes 50.0.
		 */
		private void setCalculation() {
			this.cost.setRunnable(new CalculationRunnable() {

				@Override
				public void run() {
					PriceComplete c = null;
					if (TableRowImpl.this.cost.getNode().getValue() != null) {
						c = (PriceComplete) TableRowImpl.this.cost.getNode().getValue();
					} else {
						c = new PriceComplete();
						// A fresh price is attached to the node before it is filled, so later
						// writes through the node hit the same object.
						TableRowImpl.this.cost.getNode().setValue(c, 0);
					}
					// A missing currency falls back to the system currency, and a missing price
					// falls back to 0.0.
					if (c.getCurrency() == null) {
						c.setCurrency(NodeToolkit
								.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency());
					}

					if (c.getPrice() == null) {
						c.setPrice(0.0);
					}
					// An empty quantity is written back to the node as 0, so the multiplication
					// below never sees null.
					if (TableRowImpl.this.model.getNode().getChildNamed(TradeGoodProductComplete_.quantity).getValue() == null) {
						TableRowImpl.this.model.getNode().getChildNamed(TradeGoodProductComplete_.quantity).setValue(0, 0);
					}
					final Integer st = (Integer) TableRowImpl.this.model.getNode()
							.getChildNamed(TradeGoodProductComplete_.quantity).getValue();
					final ProductComplete l = (ProductComplete) TableRowImpl.this.model.getNode()
							.getChildNamed(TradeGoodProductComplete_.product).getValue();
					// With no product selected, nothing past the defaults is recalculated and any
					// earlier price stays in place.
					if (l != null) {
						final PriceComplete productPrice = ProductPriceCalculationToolkit.getProductPrice(
								l.getCurrentVariant(),
								(CustomerLight) ProductsDetailsPanel2.this.editor.getModel().getNode()
										.getChildNamed(TradeGoodsComplete_.customer).getValue());
						// No price for this variant and customer counts as 0.0, which makes the
						// line cost zero.
						if (productPrice != null) {
							c.setPrice(productPrice.getPrice());
						} else {
							c.setPrice(0.0);
						}
						if (c.getPrice() == null) {
							c.setPrice(0.0);
						}
						// The price is written both to the price child and to the whole node. The
						// footer total reads the price child of the cost node.
						c.setPrice(c.getPrice() * st);
						TableRowImpl.this.cost.getNode().getChildNamed(PriceComplete_.price).setValue(c.getPrice(), 0);
						TableRowImpl.this.cost.getNode().setValue(c, 0);
						TableRowImpl.this.cost.getNode().updateNode();
					}
				}

				// Reports the runnable as dead once the row is killed, so whoever holds it can
				// tell it belongs to a removed row.
				@Override
				public boolean isAlive() {
					return !TableRowImpl.this.isKilled();
				}
			});
		}

		/**
		 * Safe to call repeatedly; after the first call, later calls return at once instead of
		 * killing the children again.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.no.kill();
			this.product.kill();
			this.infoButton.kill();
			this.amount.kill();
			this.st.kill();
			this.cost.kill();
		}

		/**
		 * Focus order is product search, then quantity, then whatever the base row adds;
		 * CheckedListAdder is used for the row's own two fields.
		 */
		@Override
		public List<Component> getFocusComponents() {
			final List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.product);
			CheckedListAdder.addToList(focusList, this.amount);
			final List<Component> b = super.getFocusComponents();
			if (b != null) {
				focusList.addAll(b);
			}
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.product.requestFocusInWindowNow();
		}

		/**
		 * A row is valid only when an item is actually selected in the product search; otherwise
		 * the field is marked invalid as a side effect.
		 */
		@Override
		public boolean isRowValid() {
			if (this.product.isItemSelected()) {
				return true;
			}
			this.product.setInvalid();
			return false;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.no.setEnabled(isEnabled);
			this.product.setEnabled(isEnabled);
			// The info button follows the table's enabled state rather than the argument, so it
			// can stay usable while the row's other fields are disabled.
			this.infoButton.setEnabled(this.model.getParentModel().getTable().isEnabled());
			this.amount.setEnabled(isEnabled);
			this.st.setEnabled(isEnabled);
			this.cost.setEnabled(isEnabled);
		}

		/**
		 * Places the children column by column using the widths from the parent table model.
		 * Indices 0 to 4 must match the column order built in getColumns. Every child is centred
		 * vertically: (row height − preferred height) / 2.
		 */
		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.no.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.no.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.no.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.no.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				TableRowImpl.this.product.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) (parent.getHeight() - TableRowImpl.this.product.getPreferredSize().getHeight()) / 2);
				// The product field gets the column width minus both outer paddings, the inner gap
				// and the info button width. For example, 300 − (2·4 + 2 + 20) = 270, and the
				// button sits right after it. The quantity field and unit label share their column
				// the same way.
				TableRowImpl.this.product.setSize(
						(int) (w
								- ((2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding())
										+ TableRowImpl.this.infoButton.getPreferredSize().getWidth())),
						(int) TableRowImpl.this.product.getPreferredSize().getHeight());
				TableRowImpl.this.infoButton
						.setLocation(
								TableRowImpl.this.product.getX() + TableRowImpl.this.product.getWidth()
										+ TableRowImpl.this.getInnerCellPadding(),
								(int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize()
										.getHeight()) / 2));
				TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.amount.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.amount.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.amount.setSize(
						(int) (w - ((2 * TableRowImpl.this.getCellPadding() + TableRowImpl.this.getInnerCellPadding())
								+ TableRowImpl.this.st.getPreferredSize().getWidth())),
						(int) TableRowImpl.this.amount.getPreferredSize().getHeight());
				TableRowImpl.this.st.setLocation(
						TableRowImpl.this.amount.getX() + TableRowImpl.this.amount.getWidth()
								+ TableRowImpl.this.getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.st.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.st.setSize(TableRowImpl.this.st.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

				TableRowImpl.this.cost.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.cost.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.cost.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) (TableRowImpl.this.cost.getPreferredSize().getHeight()));

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);

				// After the four data columns, the remaining x position is where the row's
				// controls and sort buttons are laid out.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.layoutSortButtons(currentX, parent.getHeight());

			}

		}

		/**
		 * Any change to the quantity field asks the loader to rerun this row's cost calculation.
		 */
		@Override
		public void valueChanged(final AbstractTextField field) {
			ProductsDetailsPanel2.this.loader.updateMe(this.cost);
		}

	}

	private static final long serialVersionUID = -4552350129677539999L;

	/**
	 * Shared by the footer total and every row cost view; rows register with it through
	 * addProduct, and the total through setTotalCost.
	 */
	private PriceLoader loader;

	private FootablePanel footerPanel;

	private BackgroundFadeSkin fade;

	/**
	 * Footer view for the sum of all row costs. Its node stays null until setNode runs, and while
	 * it is null its runnable returns at once.
	 */
	private ReloadablePriceView costs;

	/**
	 * Builds the total view and its summing runnable, then wraps it in a footer that paints the
	 * fade skin strip under the total. The footer is attached to the table.
	 */
	public ProductsDetailsPanel2(final RowEditor<TradeGoodsLight> editor, final RDProvider provider) {
		super(editor, provider, true, true, false, true);
		this.setTitleText(Words.Products);
		this.setOverridePrefHeight(350);
		this.loader = new PriceLoader();
		this.fade = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.costs = new ReloadablePriceView(this.loader, TotalCostConverter.class);
		this.costs.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		this.costs.setNode(null);
		this.costs.setProgress(1.0f);
		this.setCalculation();
		this.loader.setTotalCost(this.costs);
		// The footer draws antialiased with its fader's alpha: first the fade skin strip along the
		// bottom edge, then its children.
		this.footerPanel = new DefaultFootablePanel() {

			private static final long serialVersionUID = 1258195029006829737L;

			@Override
			public void paint(final Graphics g) {
				final Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				DrawToolkit.setAlphaComposite(g2, this.getFader());
				ProductsDetailsPanel2.this.fade.paint(g2, 0, this.getHeight()
						- ProductsDetailsPanel2.this.fade.getImage(11).getHeight(),
						this.getWidth(), 11);
				this.paintChildren(g2);
			}

		};
		this.footerPanel.setLayout(new Layout());
		this.footerPanel.setProgress(1.0f);
		this.footerPanel.add(this.costs);
		this.table.setUseWriteAccessRight(true);
		this.table.setFooterPanel(this.footerPanel);
	}

	/**
	 * Deleting and reordering rows are both decided by the rights provider for the
	 * tradeGoodProducts field.
	 */
	public boolean isDeletable() {
		if (this.provider.isDeletable(TradeGoodsComplete_.tradeGoodProducts)) {
			return true;
		}
		return false;
	}

	public boolean isOrderChangable() {
		return this.provider.isOrderChangable(TradeGoodsComplete_.tradeGoodProducts.getFieldName());
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return TradeGoodsLight_.state;
	}

	/**
	 * Total calculation: add up the price child of every row's cost node, skipping rows where the
	 * cost, its price child or the value is missing. For example, rows priced 50.0, unset and 20.0
	 * give 70.0.
	 */
	private void setCalculation() {
		this.costs.setRunnable(new CalculationRunnable() {

			@Override
			public void run() {
				PriceComplete c = null;
				// Nothing can be written before setNode has given the total view a node.
				if (ProductsDetailsPanel2.this.costs.getNode() == null) {
					return;
				}
				if (ProductsDetailsPanel2.this.costs.getNode().getValue() != null) {
					c = (PriceComplete) ProductsDetailsPanel2.this.costs.getNode().getValue();
				} else {
					c = new PriceComplete();
				}
				if (c.getCurrency() == null) {
					c.setCurrency(NodeToolkit
							.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency());
				}

				if (c.getPrice() == null) {
					c.setPrice(0.0);
				}
				// The sum starts at zero, so an empty product list yields a total of 0.0.
				double p = 0;
				final Iterator<Node> it = ProductsDetailsPanel2.this.editor.getModel().getNode()
						.getChildNamed(TradeGoodsComplete_.tradeGoodProducts).getFailSafeChildIterator();
				while (it.hasNext()) {
					final Node<TradeGoodProductComplete> e = it.next();
					if (e.getChildNamed(TradeGoodProductComplete_.cost) != null
							&& e.getChildNamed(TradeGoodProductComplete_.cost, PriceComplete_.price) != null
							&& e.getChildNamed(TradeGoodProductComplete_.cost, PriceComplete_.price).getValue() != null) {
						p += ((Double) e.getChildNamed(TradeGoodProductComplete_.cost, PriceComplete_.price)
								.getValue()).doubleValue();
					}
				}
				// The summed price replaces whatever the price object held, and is then pushed
				// into the node and refreshed.
				c.setPrice(p);
				ProductsDetailsPanel2.this.costs.getNode().setValue(c, 0);
				ProductsDetailsPanel2.this.costs.getNode().updateNode();

			}

			@Override
			public boolean isAlive() {
				return !ProductsDetailsPanel2.this.costs.isKilled();
			}
		});

	}

	@Override
	public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
	}

	/**
	 * The node must not be null: its tradeGoodProducts child feeds the table. The total view gets
	 * a new, empty price node each time, and the loader is asked to recompute the total.
	 */
	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		this.table.getModel().setNode(node.getChildNamed(TradeGoodsComplete_.tradeGoodProducts));
		this.costs.setNode(INodeCreator.getDefaultImpl().getNode4DTO(new PriceComplete(), true, false));
		this.loader.updateMe(this.costs);
	}

	/**
	 * Five columns: number, product, quantity, cost, and a last column sized for the sort
	 * controls. Only the product column expands when the table grows.
	 */
	@Override
	public List<TableColumnInfo> getColumns() {
		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "",
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.Product, null, null, null, "", 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 150, 150, 150));
		columns.add(new TableColumnInfo(Words.Sales, null, null, null, "", 150, 150, 150));

		final int tw = TableColumnInfo.getSortableColumnWidth(this.table);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(1);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);
		return columns;
	}

	@Override
	public void configTable(final Table2 table) {
		table.setRequestFocusOnAdd(true);
		table.setUseWriteAccessRight(true);
	}

	/**
	 * Adding is refused with an error popup until a customer is chosen, because row prices depend
	 * on the customer.
	 */
	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
		if (this.editor.getModel().getNode().getChildNamed(TradeGoodsComplete_.customer).getValue() == null) {
			InnerPopupFactory.showErrorDialog(Words.PleaseSelectCustomerBeforeAddProducts, source);
			return;
		}
		final TradeGoodProductComplete p = new TradeGoodProductComplete();
		// A new line gets a fresh client id and sequence number rowCount + 1; with 3 rows it gets
		// 4. It is then added as a child node stamped with the current time.
		p.setClientOId(ADTO.getNextId());
		p.setSequenceNumber(this.table.getRowCount() + 1);
		final Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
		this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
		this.editor.revalidate();
	}

	@Override
	public void childRemoved() {
	}

	/**
	 * Adds each row's own checks to the base validation. Every row in the table is assumed to be a
	 * TableRowImpl, which holds because generateView creates all non-header rows.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = super.validateParagraph();
		for (final Table2RowPanel p : this.table.getRows()) {
			final TableRowImpl r = (TableRowImpl) p;
			final List<ScreenValidationObject> b = r.validateRow();
			validationObjects.addAll(b);
		}
		return validationObjects;
	}

	/**
	 * Header rows get a plain header panel; data rows get a TableRowImpl whose order and delete
	 * flags come from the rights provider.
	 */
	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		return new TableRowImpl(model, this.isOrderChangable(), this.isDeletable());
	}

	/**
	 * Footer layout: its height is that of the fade skin's first image. The total view is
	 * right-aligned, 200 pixels wide and vertically centred.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, ProductsDetailsPanel2.this.fade
					.getImage(0).getHeight());
		}

		@Override
		public void layoutContainer(final Container parent) {
			ProductsDetailsPanel2.this.costs.setLocation(parent.getWidth() - 200,
					(int) (parent.getHeight() - ProductsDetailsPanel2.this.costs.getPreferredSize()
							.getHeight()) / 2);
			ProductsDetailsPanel2.this.costs.setSize(200,
					(int) ProductsDetailsPanel2.this.costs.getPreferredSize().getHeight());
		}

	}

}
