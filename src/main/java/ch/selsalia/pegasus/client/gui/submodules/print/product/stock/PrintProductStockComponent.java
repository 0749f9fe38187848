/*
 * Loads a product's stock per store position, shows it in a popup table with main-store and
 * overall totals, and prints it as a file. setInnerPopUp disables OK and Cancel, shows a loading
 * animation and starts a background stock query through ThreadSafeLoader. remoteObjectLoaded
 * receives the resulting node tree. On the first result it builds the table, labels and layout; on
 * later results it only swaps the table's node. In both cases it recomputes the totals.
 * valueChanged starts such a reload when a Timestamp node changes. startPrinting fetches and
 * previews a print file and signals completion with the shared printResult node. errorOccurred
 * resets the loading state and re-enables the buttons.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.stock;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.QuantityConverter3Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PrintProductStockComponent extends DefaultScrollablePrintPopupInsert implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product row node whose value is the ProductComplete. Its id is sent with both the stock
	 * query and the print request, and its current variant supplies the title and the sales price
	 * used for row values.
	 */
	private Node<ProductComplete> currentProduct;

	/**
	 * Null until createInners runs on the first stock result. Error handling, hiding and reloading
	 * can run before that, so they check it for null.
	 */
	private Table2 table;

	/**
	 * Used only for the height of one of its images, which reserves space below the table in
	 * Layout.
	 */
	private BackgroundFadeSkin fade;

	private TextLabel totalQuantity;

	private TextLabel totalQuantityHL;

	private HorizontalSeparator sep3;

	/**
	 * True from setInnerPopUp until the first result or an error. While true, remoteObjectLoaded
	 * builds the components instead of only refreshing the table, and getProgressText returns the
	 * loading text instead of the print text.
	 */
	private boolean isLoadingRemains = false;

	/**
	 * Row model of the calling view; kill revalidates its view and then drops the reference.
	 */
	private RowModel<ProductComplete> model;

	/**
	 * Result node of the print job; remoteObjectLoaded leaves the table alone when it receives it.
	 */
	private final Node printResult = new ViewNode("");

	/**
	 * Set while a reload started by valueChanged is running; cleared again on a result or an
	 * error.
	 */
	private boolean loadingStock = false;

	/**
	 * Only stores the product node and the caller's row model; no components exist until
	 * setInnerPopUp builds them.
	 */
	public PrintProductStockComponent(final Node currentNode, final RowModel<ProductComplete> model) {
		super(true, false);
		this.currentProduct = currentNode;
		this.model = model;
	}

	/**
	 * The isKilled guard makes a second call return early instead of using the model field that
	 * the first call set to null.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.model.getView().revalidate();
		this.model = null;
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	/**
	 * Puts the popup back into a usable state after a failed load or print. It hides the table's
	 * and the popup's animations, re-enables preview and OK, and clears isLoadingRemains so a
	 * later result only refreshes the table.
	 */
	@Override
	public void errorOccurred(final ClientException exception) {
		super.errorOccurred(exception);
		this.loadingStock = false;
		if (this.table != null) {
			this.table.hideLoadingAnimation();
		}
		removeAnimation(false);
		this.popup.enablePreviewButton();
		this.popup.enableOKButton(true);
		this.isLoadingRemains = false;
		InnerPopupFactory.showErrorDialog(exception, this);
	}

	/**
	 * The popup has to be set first, because the button calls that follow go through this.popup.
	 * OK and Cancel stay disabled until the first stock result arrives in remoteObjectLoaded.
	 */
	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
		createComponents();
		this.isLoadingRemains = true;
		this.popup.enableOKButton(false);
		this.popup.enableCancelButton(false);
		// The table is still null at this point, so only the superclass's hiding takes effect.
		removeInheritedComponents();
		ensureAnimation(Words.LoadData);

		// The current time only feeds the loading message; the query itself in getStockAccessor
		// does not use the timestamp.
		runStockAccess(new Timestamp(System.currentTimeMillis()));

	}

	/**
	 * Builds the background job that fetches stock per store position and turns it into a node
	 * tree. Each kept position becomes one child with a STORE_POSITION child holding the
	 * StorePositionLight and a QUANTITY child holding the StoreQuantityComplete. TableRowImpl
	 * reads exactly these two children by name.
	 */
	private ThreadSafeExecutable getStockAccessor(final Timestamp timestamp) {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				ProductComplete prod = PrintProductStockComponent.this.currentProduct.getValue(ProductComplete.class);
				Map<StorePositionLight, StoreQuantityComplete> stock = ServiceManagerRegistry
						.getService(WeeklyPlanServiceManager.class).getProductStockPerStorePosition(
								new ProductReference(prod.getId())).getMap();
				Node searchResults = new ViewNode("");

				if (stock != null) {
					Iterator<Entry<StorePositionLight, StoreQuantityComplete>> it = stock.entrySet()
							.iterator();
					while (it.hasNext()) {
						Entry<StorePositionLight, StoreQuantityComplete> nn = it.next();

						// Positions whose store has type IRREGULARITY are removed from the map
						// itself through the iterator. They are therefore missing both from the
						// rows and from the totals, which are later computed from the same map.
						if (nn.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
							it.remove();
							continue;
						}
						Node nNode = new ViewNode("");
						Node storeN = new ViewNode("");
						Node quantNode = new ViewNode("");

						storeN.setValue(nn.getKey(), 0);
						storeN.setName(DtoFieldConstants.STORE_POSITION);

						quantNode.setValue(nn.getValue(), 0);
						quantNode.setName(DtoFieldConstants.QUANTITY);

						nNode.addChild(storeN, 0);
						nNode.addChild(quantNode, 0);

						searchResults.addChild(nNode, 0);

					}

				}

				// The filtered map becomes the root's value so remoteObjectLoaded can pass it to
				// updateTotalStock. If the service returns a null map, the root has no children
				// and a null value, and the totals are left unchanged.
				searchResults.setValue(stock, 0);

				return searchResults;
			}

			@Override
			public long getID() {
				return 0;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductStockComponent.this;
			}
		};
	}

	/**
	 * Receives either the stock tree from getStockAccessor or printResult from the print job.
	 */
	@Override
	public void remoteObjectLoaded(final Node node) {
		// A print result must not replace the table contents or the totals, so it is dropped here.
		if (node == this.printResult) {
			return;
		}
		this.loadingStock = false;
		// First result: the popup animation is removed before the components are created and
		// filled. Cancel, disabled in setInnerPopUp, is enabled again.
		if (this.isLoadingRemains) {
			removeAnimation(false);
			createComponents();
			createInners();
			this.table.getModel().setNode(node);
			this.popup.enableCancelButton(true);
		} else {
			if (this.table != null) {
				this.table.hideLoadingAnimation();
				this.table.getModel().setNode(node);
			}
			removeAnimation(false);
		}
		this.popup.enablePreviewButton();
		this.popup.enableOKButton(true);
		// The root's value is the filtered map set in getStockAccessor, or null.
		updateTotalStock((Map<StorePositionLight, StoreQuantityComplete>) node.getValue());
		this.isLoadingRemains = false;
	}

	/**
	 * Sums the raw amounts of all positions. Separately it sums the positions whose store has
	 * getMainStore equal to TRUE, so a null flag counts only toward the total. Example: 10 in a
	 * main store and 5 elsewhere give main 10 and total 15.
	 */
	private void updateTotalStock(final Map<StorePositionLight, StoreQuantityComplete> stockMap) {
		if (stockMap == null) {
			return;
		}

		long totalAmountInStoreUnit = 0;
		long totalAmountInStoreUnitHL = 0;

		for (Entry<StorePositionLight, StoreQuantityComplete> entry : stockMap.entrySet()) {

			if (Boolean.TRUE.equals(entry.getKey().getStore().getMainStore())) {
				totalAmountInStoreUnitHL += entry.getValue().getAmount();
			}
			totalAmountInStoreUnit += entry.getValue().getAmount();

		}

		// Both sums are wrapped with the system piece unit and formatted by the one-decimal
		// quantity converter, which decides how the raw amount appears in the labels.
		UnitComplete pieceUnit = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getPieceUnit();

		String t = "~ Main Store "
				+ ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
						.convert(new StoreQuantityComplete(totalAmountInStoreUnitHL, pieceUnit), null, new Object[0]);
		String t2 = "~ Total "
				+ ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
						.convert(new StoreQuantityComplete(totalAmountInStoreUnit, pieceUnit), null, new Object[0]);

		this.totalQuantity.setText(t2);
		this.totalQuantityHL.setText(t);

	}

	/**
	 * The table check guards all four fields, because createInners creates them together.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.table != null) {
			this.table.setVisible(false);
			this.totalQuantity.setVisible(false);
			this.totalQuantityHL.setVisible(false);
			this.sep3.setVisible(false);
		}
	}

	/**
	 * Creates the radio box, separator, table, both total labels and the Layout, and adds them to
	 * the view container. It is called once, on the first stock result.
	 */
	private void createInners() {
		this.fade = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.box = new RadioButtonBox();
		this.box.setOrientation(0);

		this.sep3 = new HorizontalSeparator();
		getViewContainer().add(this.box);
		getViewContainer().add(this.sep3);

		this.table = new Table2(false, "", true, false);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// The store column declares width 30 but has xExpand 1.0 below, so it takes the width the
		// fixed columns leave over.
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30, 30, 30));

		// Width of the three numeric columns is the quantity renderer's preferred width plus cell
		// padding on both sides. Example: 80 with padding 4 gives 88.
		int tw = QuantityRenderer.getPreferredSize(this);
		tw += this.table.getCellPadding() * 2;

		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", tw, tw, tw));

		columns.add(new TableColumnInfo(Words.Value + "*", null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.NextExpiry, null, null, null, "", tw, tw, tw));

		columns.get(0).setxExpand(1.0d);
		columns.get(1).setxExpand(0d);
		columns.get(2).setxExpand(0d);
		columns.get(3).setxExpand(0d);

		// Each row model the table creates is shown by a TableRowImpl.
		this.table.setModel(new Table2Model(columns, (m) -> {

			return new TableRowImpl(m);
		}));

		this.totalQuantity = new TextLabel();

		this.totalQuantity.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
				"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
				.getAttribute("productoverview_pricetext_font_type")));

		this.totalQuantityHL = new TextLabel();

		this.totalQuantityHL.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
				"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
				.getAttribute("productoverview_pricetext_font_type")));

		getViewContainer().setLayout(new Layout());

		this.popup.createFocusCycle();

		getViewContainer().add(this.table);
		getViewContainer().add(this.totalQuantity);
		getViewContainer().add(this.totalQuantityHL);
	}

	@Override
	public String getTitleString() {
		return Words.ArticleName;
	}

	@Override
	public List<Component> getFocusComponents() {
		return super.getFocusComponents();
	}

	@Override
	protected String getProgressText() {
		if (this.isLoadingRemains) {
			return Words.LoadingArticleData;
		}
		return WordsToolkit.toCapitalLetter(Words.Print);
	}

	/**
	 * Follows the child path currentVariant then name on the product node to get the variant name.
	 */
	@Override
	public String getTitleValue() {
		return (String) this.currentProduct.getChildNamed(new DtoField[] { ProductComplete_.currentVariant,
				ProductVariantLight_.name }).getValue();
	}

	@Override
	public boolean withSecondSeparator() {
		return true;
	}

	/**
	 * Runs the print request in the background. It sends the product's reference as a one-element
	 * list and previews the returned file. Completion is then reported to the superclass handler
	 * with printResult, which goes around this class's override and leaves the table as it is.
	 */
	@Override
	protected void startPrinting() {
		super.startPrinting();

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				List<ProductReference> products = new ArrayList<>();
				products.add(new ProductReference(PrintProductStockComponent.this.currentProduct.getValue().getId()));
				PegasusFileComplete file = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.printProductStockPerStorePosition(new ListWrapper<>(products)).getValue();

				PrintPopupToolkit.previewFile(file);

				PrintProductStockComponent.super.remoteObjectLoaded(PrintProductStockComponent.this.printResult);

				return PrintProductStockComponent.this.printResult;

			}

			@Override
			public long getID() {
				return 0;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductStockComponent.this;
			}
		};
		ThreadSafeLoader.run(run);

	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		return new Object[] {};
	}

	/* INNER CLASS */
	private class Layout extends DefaultLayout {
		/**
		 * Stacks the parts from the top: the inherited components, then the radio box, the
		 * separator and the table, with the main-store label and the total label under the table.
		 * Nothing beyond the inherited part is placed until the table exists.
		 */
		@Override
		public void layoutContainer(final Container parent) {

			int cy = layoutInheritedComponents(parent);
			cy += PrintProductStockComponent.this.border;
			if (PrintProductStockComponent.this.table != null) {

				// Reserves 1.5 times the fade image height under the table for the two total
				// labels. Example: a 20 px image leaves 30 px.
				int backHeight = (int) (PrintProductStockComponent.this.fade.getImage(11).getHeight() * 1.5);

				if (PrintProductStockComponent.this.box != null) {
					PrintProductStockComponent.this.box.setLocation(PrintProductStockComponent.this.border, cy);
					PrintProductStockComponent.this.box.setSize(parent.getWidth() - 2
							* PrintProductStockComponent.this.border, (int) PrintProductStockComponent.this.box
							.getPreferredSize().getHeight());
					cy = PrintProductStockComponent.this.box.getY() + PrintProductStockComponent.this.box.getHeight()
							+ PrintProductStockComponent.this.border;
				}

				if (PrintProductStockComponent.this.sep3 != null) {
					PrintProductStockComponent.this.sep3.setLocation(0, cy);
					PrintProductStockComponent.this.sep3.setSize(parent.getWidth(),
							(int) PrintProductStockComponent.this.sep3.getPreferredSize().getHeight());
					cy = PrintProductStockComponent.this.sep3.getY() + PrintProductStockComponent.this.sep3.getHeight()
							+ PrintProductStockComponent.this.border;
				}

				PrintProductStockComponent.this.table.setLocation(PrintProductStockComponent.this.border, cy);
				// The table takes all height left after cy, one border and the reserved label
				// space.
				PrintProductStockComponent.this.table.setSize(parent.getWidth() - 2
						* PrintProductStockComponent.this.border, parent.getHeight() - (cy + PrintProductStockComponent.this.border + backHeight));
				// Label width, for example (400 − 2 × 10 × 3) / 2 = 170 with a 400 px parent and a
				// border of 10.
				int w = (parent.getWidth() - 2 * PrintProductStockComponent.this.border * 3) / 2;

				PrintProductStockComponent.this.totalQuantityHL.setLocation(PrintProductStockComponent.this.border,
						PrintProductStockComponent.this.table.getY() + PrintProductStockComponent.this.table.getHeight()
								+ PrintProductStockComponent.this.border);
				PrintProductStockComponent.this.totalQuantityHL.setSize(w,
						(int) PrintProductStockComponent.this.totalQuantityHL.getPreferredSize().getHeight());

				PrintProductStockComponent.this.totalQuantity.setLocation(PrintProductStockComponent.this.border,
						PrintProductStockComponent.this.totalQuantityHL.getY()
								+ PrintProductStockComponent.this.totalQuantityHL.getHeight());
				PrintProductStockComponent.this.totalQuantity.setSize(w,
						(int) PrintProductStockComponent.this.totalQuantity.getPreferredSize().getHeight());

			}
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Only the inherited components and one border count toward the preferred height. The
			// table area is sized from whatever height the parent actually has.
			int h = getInheritedComponentsHeight() + PrintProductStockComponent.this.border;
			return new Dimension(0, h);
		}
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	/**
	 * One table row: a store name label, a quantity renderer on the row's QUANTITY child, and a
	 * price label holding the sales price times the amount. Only the first three columns get
	 * components.
	 */
	private class TableRowImpl extends Table2RowPanel implements NodeListener {

		private static final long serialVersionUID = 1L;

		private TextLabel storeName;

		private QuantityRenderer quantity;

		private TextLabel price;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new Layout());

			this.storeName = new TextLabel(m.getNode().getChildNamed(DtoFieldConstants.STORE_POSITION),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

			@SuppressWarnings("unused")
			StoreQuantityComplete old = (StoreQuantityComplete) m.getNode().getChildNamed(DtoFieldConstants.QUANTITY)
					.getValue();

			this.quantity = new QuantityRenderer(m.getNode().getChildNamed(DtoFieldConstants.QUANTITY));
			this.quantity.setViewConverter(ConverterRegistry.getConverter(QuantityConverter3Decimal.class));

			this.price = new TextLabel();
			// The price is computed once at construction; valueChanged recomputes it when the row
			// is notified.
			calculatePrice();
			this.storeName.setProgress(1);

			add(this.storeName);
			add(this.quantity);
			add(this.price);
		}

		/**
		 * Copies the current variant's sales price and multiplies it by the row's raw amount.
		 * Example: price 2.5 and amount 4 give 10.0, which PriceConverter1 formats.
		 */
		private void calculatePrice() {

			StoreQuantityComplete q1 = (StoreQuantityComplete) this.model.getNode()
					.getChildNamed(DtoFieldConstants.QUANTITY).getValue();

			ProductComplete prod = PrintProductStockComponent.this.currentProduct.getValue(ProductComplete.class);

			PriceComplete p = new PriceComplete(prod.getCurrentVariant().getSalesPrice());

			p.setPrice(p.getPrice() * q1.getAmount());

			String t = ConverterRegistry.getConverter(PriceConverter1.class).convert(p, null,
					new Object[0]);
			this.price.setText(t);
		}

		/**
		 * Returns the shown text for columns 0 to 2; any other column gives null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.storeName.getText();
			case 1:
				return this.quantity.getText();
			case 2:
				return this.price.getText();
			default:
				break;
			}
			return null;
		}

		/**
		 * Casts the value of the renderer's node, which is the row's QUANTITY child.
		 */
		public QuantityComplete getQuantity() {
			return (QuantityComplete) this.quantity.getNode().getValue();
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			this.storeName.setEnabled(isEnabled);
			this.quantity.setEnabled(isEnabled);
			this.price.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/* INNER CLASS */
		private class Layout extends DefaultLayout {
			/**
			 * Places the three components side by side using the table's column widths, each inset
			 * by the cell padding and centred vertically. Example: with width 100 and padding 4
			 * the label is 92 wide at x 4, and the next column starts at 100.
			 */
			@Override
			public void layoutContainer(final Container parent) {

				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				TableRowImpl.this.storeName.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.storeName.getPreferredSize().getHeight()) / (double) 2));
				TableRowImpl.this.storeName.setSize(
						w - TableRowImpl.this.getCellPadding() * 2,
						(int) TableRowImpl.this.storeName.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

				TableRowImpl.this.quantity.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / (double) 2));
				TableRowImpl.this.quantity.setSize(
						w - TableRowImpl.this.getCellPadding() * 2,
						(int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

				TableRowImpl.this.price.setLocation(
						currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / (double) 2));
				TableRowImpl.this.price.setSize(
						w - TableRowImpl.this.getCellPadding() * 2,
						(int) TableRowImpl.this.price.getPreferredSize().getHeight());

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Rows always use the table's default row height.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

		}

		/**
		 * Clears the component references after the superclass kill. The isKilled guard makes a
		 * repeated call return early.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.storeName = null;
			this.quantity = null;

			this.price = null;

		}

		@Override
		public void valueChanged(final Node node) {
			calculatePrice();
		}

		@Override
		public void childAdded(final Node source, final Node child) {
		}

		@Override
		public void childRemoved(final Node source, final Node child) {
		}

		@Override
		public void childrenAdded(final Node source, final Node... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return false;
		}
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	/**
	 * Expects the node's value to be a Timestamp and starts a new stock load, whose loading
	 * message shows that time.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		reloadAndShowStock((Timestamp) node.getValue());
	}

	private void reloadAndShowStock(final Timestamp timeStamp) {

		this.loadingStock = true;

		runStockAccess(timeStamp);

	}

	/**
	 * The table's own loading animation is used only once the table exists. On the first load, the
	 * popup animation started in setInnerPopUp covers that role.
	 */
	private void runStockAccess(final Timestamp timeStamp) {
		if (this.table != null) {
			this.table.showLoadingAnimation(Phrase.getPhrase(Phrase.loadStockForDate,
					ConverterRegistry.getConverter(DateTimeConverter.class).convert(timeStamp,
							null, new Object[0])));
		}
		ThreadSafeLoader.run(getStockAccessor(timeStamp));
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

	@Override
	public boolean isSwingOnly() {
		return false;
	}

}
