/*
 * Shows one article's stock per store position at a chosen point in time and prints an article
 * stock report for it, as an insert of a scrollable print popup. setInnerPopUp starts the first
 * load off the Swing thread, and its result reaches remoteObjectLoaded while isLoadingRemains is
 * true, which builds the widgets and fills the table. Later changes in the date chooser go through
 * valueChanged and reloadAndShowStock, which allow one stock request at a time and remember only
 * the newest date. startPrinting runs a report request on the loader thread and returns the
 * printResult node, which remoteObjectLoaded ignores. TableRowImpl renders each store position as
 * a row with converted quantity, price and next expiry.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.stock;

import ch.selsalia.pegasus.client.converter.DateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.BasicArticlePrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ArticleStockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Acts as the popup insert and as a listener on the date chooser's node, so date changes arrive
 * through valueChanged.
 */
public class PrintArticleStockComponent extends
		DefaultScrollablePrintPopupInsert implements
		NodeListener {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * Node of the article being shown, read as BasicArticleLight, as BasicArticleComplete and
	 * through its name and priceUnit children.
	 */
	Node<BasicArticleLight> currentArticle;
	private Table2 table;
	private BackgroundFadeSkin fade;
	private TextLabel totalQuantity;
	private TextLabel totalQuantityHL;
	private TextLabel remark;
	
	private RadioButtonBox box;
	/**
	 * When this Excel choice is checked the report is requested as XLSX; otherwise the format
	 * passed to the report configuration is null.
	 */
	private TitledItem<RadioButton> asXLS;
	
	private HorizontalSeparator sep3;
	private TitledItem<DateTimeChooser> dateTimeChooser;
	
	/**
	 * True from setInnerPopUp until the first result or an error arrives; it makes
	 * remoteObjectLoaded build the widgets and changes the progress text.
	 */
	private boolean isLoadingRemains = false;
	private RowModel<BasicArticleLight> model;
	
	/**
	 * True while a stock request started from the date chooser runs; together with latestTimeStamp
	 * it keeps requests from running side by side.
	 */
	private boolean loadingStock = false;
	/**
	 * Newest date chosen while a request was running, or null; remoteObjectLoaded restarts the
	 * load with it.
	 */
	private Timestamp latestTimeStamp;
	/**
	 * Written on the loader thread by the stock accessor before its result is delivered, and read
	 * by each TableRowImpl as the table builds rows.
	 */
	private Map<StorePositionLight, Date> expiryDates;
	/**
	 * Returned by the print loader so remoteObjectLoaded can tell the print result apart from a
	 * stock result by identity.
	 */
	private final Node<?> printResult = new ViewNode("");
	
	
	/**
	 * The row model is kept only so kill can revalidate its view.
	 */
	public PrintArticleStockComponent(Node currentNode, RowModel<BasicArticleLight> model) {
		super(true, false);
		this.currentArticle = currentNode;
		this.model = model;
	}
	

	/**
	 * Returns early on a second call because the model reference is cleared after the first.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.model.getView().revalidate();
		this.model = null;
	}
	
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return new BasicArticlePrintConfigurationComplete();
	}
	
	
	/**
	 * Resets both loading flags and the pending date so the next date change starts a fresh
	 * request instead of waiting for one that failed, then re-enables preview and OK and shows the
	 * error.
	 */
	@Override
	public void errorOccurred(ClientException exception) {
		super.errorOccurred(exception);
		this.loadingStock = false;
		this.latestTimeStamp = null;
		if (this.table != null) {
			this.table.hideLoadingAnimation();
		}
		this.removeAnimation(false);
		this.popup.enablePreviewButton();
		this.popup.enableOKButton(true);
		this.isLoadingRemains = false;
		InnerPopupFactory.showErrorDialog(exception, this);
	}
	
	
	/**
	 * super.setInnerPopUp must run first, since the following lines use the popup it stores; OK
	 * and Cancel stay disabled until the first result arrives.
	 */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
		this.createComponents();
		this.isLoadingRemains = true;
		this.popup.enableOKButton(false);
		this.popup.enableCancelButton(false);
		this.removeInheritedComponents();
		this.ensureAnimation(Words.LoadData);
		// The first load runs through ThreadSafeLoader; its result comes back to
		// remoteObjectLoaded with isLoadingRemains still true.
		ThreadSafeExecutable getBasicArticle = new PrintArticleStockComponentClosure(this, this);
		
		
		ThreadSafeLoader.run(getBasicArticle);
	}
	

	/**
	 * @param timestamp point in time the stock is loaded for
	 * @return loader fetching the stock and expiry dates per store position
	 */
	private ThreadSafeExecutable getStockAccessor(final Timestamp timestamp) {
		// Builds a loader that queries stock and expiry dates for the same article and time, and
		// returns a root node with one child per store position, each holding a STORE_POSITION and
		// a QUANTITY child, with the filtered stock map as the root's value.
		return new ThreadSafeExecutable(this) {
			
			
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				BasicArticleLight artL = PrintArticleStockComponent.this.currentArticle.getValue(BasicArticleLight.class);
				Map<StorePositionLight, StoreQuantityComplete> stock = ServiceManagerRegistry
						.getService(StoreServiceManager.class).getStockPerStorePositionAtTime(
						new BasicArticleReference(artL.getId()), new TimestampWrapper(timestamp)).getMap();
				// Stored before the node is returned, because rows look up their expiry date in
				// this map while the table model builds them.
				PrintArticleStockComponent.this.expiryDates = ServiceManagerRegistry
						.getService(StoreServiceManager.class).getExpiryDatePerStorePositionAtTime(
						new BasicArticleReference(artL.getId()), new TimestampWrapper(timestamp)).getMap();
				
				Node searchResults = new ViewNode("");
				// A null stock map yields a root without children and a null value, so
				// updateTotalStock returns early and the previous totals stay on screen.
				if (stock != null) {
					Iterator<Map.Entry<StorePositionLight, StoreQuantityComplete>> it = stock.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<StorePositionLight, StoreQuantityComplete> entry = it.next();
						// remove irregularity store
						if (entry.getKey().getStore().getStoreType() == StoreTypeE.IRREGULARITY) {
							// Removing through the iterator also drops the entry from the map that
							// becomes the root's value, so the totals skip these positions just as
							// the table does.
							it.remove();
							continue;
						}
						Node nNode = new ViewNode("");
						Node storeN = new ViewNode("");
						Node quantNode = new ViewNode("");
						storeN.setValue(entry.getKey(), 0);
						storeN.setName(DtoFieldConstants.STORE_POSITION);
						
						quantNode.setValue(entry.getValue(), 0);;
						quantNode.setName(DtoFieldConstants.QUANTITY);
						
						nNode.addChild(storeN, 0);
						nNode.addChild(quantNode, 0);
						
						searchResults.addChild(nNode, 0);
					}
				}
				// remoteObjectLoaded reads this map back through node.getValue() to compute the
				// totals.
				searchResults.setValue(stock, 0);
				return searchResults;
			}
			
			
			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleStockComponent.this;
			}
			
			
			@Override
			public long getID() {
				return 0;
			}
		};
	}
	
	
	/**
	 * Handles both the first load and reloads; the print result is ignored, and a stock result is
	 * discarded when a newer date is pending.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void remoteObjectLoaded(Node node) {
		// the result of printing carries no stock and must not replace the table
		if (node == this.printResult) {
			return;
		}
		// a newer date was chosen while loading, reload the stock for it
		if (this.latestTimeStamp != null) {
			// loadingStock stays true because another request starts; for example, if T2 and then
			// T3 are chosen while T1 loads, T1's result is dropped here and only T3 is loaded.
			this.runStockAccess(this.latestTimeStamp);
			this.latestTimeStamp = null;
			return;
		}
		
		this.loadingStock = false;
		// The table and the other widgets do not exist before the first result, which is why the
		// else branch and removeInheritedComponents check table for null.
		if (this.isLoadingRemains) {
			this.removeAnimation(false);
			this.createComponents();
			this.createInners();
			this.table.getModel().setNode(node);
			this.popup.enableCancelButton(true);
		} else {
			if (this.table != null) {
				this.table.hideLoadingAnimation();
				this.table.getModel().setNode(node);
			}
			this.removeAnimation(false);
		}
		this.popup.enablePreviewButton();
		this.popup.enableOKButton(true);
		// The unchecked cast holds for stock results because the accessor stores the map as the
		// root's value; the print result has returned earlier.
		this.updateTotalStock((Map<StorePositionLight, StoreQuantityComplete>) node.getValue());
		this.isLoadingRemains = false;
	}
	

	/**
	 * @param stockMap
	 */
	private void updateTotalStock(Map<StorePositionLight, StoreQuantityComplete> stockMap) {
		if (stockMap == null) {
			return;
		}
		BasicArticleComplete art = this.currentArticle.getValue(BasicArticleComplete.class);
		double totalAmountInStoreUnit = 0;
		double totalAmountInStoreUnitHL = 0;
		for (Map.Entry<StorePositionLight, StoreQuantityComplete> entry : stockMap.entrySet()) {
			// Boolean.TRUE.equals treats a null main-store flag as not main store.
			if (Boolean.TRUE.equals(entry.getKey().getStore().getMainStore())) {
				StoreQuantityComplete stock = entry.getValue();
				// Conversion uses the current time, not the date picked in the chooser.
				totalAmountInStoreUnitHL += UnitConversionToolkit.convertUnit(stock.getUnit(), art.getMainStoreUnit(),
						stock.getAmount(), art, new Timestamp(System.currentTimeMillis()));
			}
			StoreQuantityComplete stock = entry.getValue();
			totalAmountInStoreUnit += UnitConversionToolkit.convertUnit(stock.getUnit(), art.getMainStoreUnit(),
					stock.getAmount(), art, new Timestamp(System.currentTimeMillis()));
		}
		
		// Both lines are formatted with the one-decimal quantity converter, so the rows, shown at
		// three decimals, can differ in the last digits.
		String t = "~ Main Store "
				+ ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
						.convert(new QuantityComplete(totalAmountInStoreUnitHL, art.getMainStoreUnit()), null);
		String t2 = "~ Total "
				+ ConverterRegistry.getConverter(QuantityConverter1Decimal.class)
						.convert(new QuantityComplete(totalAmountInStoreUnit, art.getMainStoreUnit()), null);
		this.totalQuantity.setText(t2);
		this.totalQuantityHL.setText(t);
	}
	

	/**
	 * Hides this insert's own widgets as well, guarded by table because createInners creates them
	 * all together.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.table != null) {
			this.table.setVisible(false);
			this.totalQuantity.setVisible(false);
			this.totalQuantityHL.setVisible(false);
			this.remark.setVisible(false);
			this.dateTimeChooser.setVisible(false);
			this.asXLS.setVisible(false);
			this.sep3.setVisible(false);
		}
	}
	

	/**
	 * Creates the format choice, the date chooser, the table and the total labels, installs the
	 * layout and registers this insert as listener on the chooser's node.
	 */
	private void createInners() {
		this.fade = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		
		this.box = new RadioButtonBox();
		this.box.setOrientation(SwingConstants.HORIZONTAL);
		this.asXLS = new TitledItem<RadioButton>(new RadioButton(), Words.Excel, TitledItemOrientation.EAST);
		this.box.addBox(this.asXLS, this.asXLS.getElement());
		this.sep3 = new HorizontalSeparator();
		this.getViewContainer().add(this.box);
		this.getViewContainer().add(this.sep3);
		this.asXLS.getElement().setChecked(true);
		
		this.table = new Table2(false, "", true, false);
		List<TableColumnInfo> columns = new ArrayList<>();
		// Store column is 30 pixels wide but is the only column with a horizontal expand factor,
		// so it takes the width left over.
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 30, 30, 30));
		// The other three columns get a fixed width equal to the quantity renderer's preferred
		// width plus cell padding on both sides.
		int tw = QuantityRenderer.getPreferredSize(this);
		tw += this.table.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Value + "*", null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.NextExpiry, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1d);
		columns.get(1).setxExpand(0d);
		columns.get(2).setxExpand(0d);
		columns.get(3).setxExpand(0d);
		
		// Each row node given to the table model becomes a TableRowImpl.
		this.table.setModel(new Table2Model(columns, (model) -> {
			return new TableRowImpl(model);
		}));
		
		this.totalQuantity = new TextLabel();
		this.totalQuantity.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
				.getAttribute("default_font"), LafLoader.getLafLoader().getAttribute(
				"default_font_size"), LafLoader.getLafLoader().getAttribute(
				"productoverview_pricetext_font_type")));
		this.totalQuantityHL = new TextLabel();
		this.totalQuantityHL.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
				"default_font"), LafLoader.getLafLoader().getAttribute(
				"default_font_size"), LafLoader.getLafLoader().getAttribute(
				"productoverview_pricetext_font_type")));
		// The chooser starts at the current time, matching a first load for now.
		this.dateTimeChooser = new TitledItem<DateTimeChooser>(new DateTimeChooser(INodeCreator.getDefaultImpl()
				.getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDate,
				TitledItemOrientation.NORTH);
		this.getViewContainer().add(this.dateTimeChooser);
		this.dateTimeChooser.getElement().getNode().addNodeListener(this);
		
		this.remark = new TextLabel();
		this.remark.setText("* calculated with Standard Price");
		
		// The layout is set before the focus cycle is built and before the table and labels are
		// added to the container.
		this.getViewContainer().setLayout(new Layout());
		this.popup.createFocusCycle();
		this.getViewContainer().add(this.table);
		this.getViewContainer().add(this.totalQuantity);
		this.getViewContainer().add(this.totalQuantityHL);
		this.getViewContainer().add(this.remark);
	}
	

	@Override
	public String getTitleString() {
		return Words.ArticleName;
	}
	

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = super.getFocusComponents();
		CheckedListAdder.addToList(focusComponents, this.dateTimeChooser);
		return focusComponents;
	}
	

	@Override
	protected String getProgressText() {
		// While the first load runs the progress text names data loading; otherwise it names
		// printing.
		if (this.isLoadingRemains) {
			return Words.LoadingArticleData;
		}
		return WordsToolkit.toCapitalLetter(Words.Print);
	}
	

	@Override
	public String getTitleValue() {
		// Reads the article name child of the article node for the popup title.
		return this.currentArticle.getChildNamed(BasicArticleLight_.name).getValue();
	}
	

	@Override
	public boolean withSecondSeparator() {
		return true;
	}
	

	/**
	 * The loader builds a report configuration for this single article with no style sheet and the
	 * chooser's timestamp, shows the returned file in a preview, and then calls the inherited
	 * remoteObjectLoaded directly, bypassing this class's override.
	 */
	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			
			@Override
			public Node<?> loadData() throws Exception {
				ReportingOutputFormatE format = null;
				if (PrintArticleStockComponent.this.asXLS.getElement().isChecked()) {
					format = ReportingOutputFormatE.XLSX;
				}
				
				ReportFileComplete styleSheet = null;
				
				List<BasicArticleReference> articles = new ArrayList<BasicArticleReference>();
				articles.add(new BasicArticleReference(
						PrintArticleStockComponent.this.currentArticle.getValue().getId()));
				
				ArticleStockReportConfiguration config = new ArticleStockReportConfiguration(
						ReportTypeE.ARTICLE_STOCK, format, styleSheet);
				config.setArticleReferences(articles);
				config.setTimestamp(PrintArticleStockComponent.this.dateTimeChooser.getElement().getTimestamp());
				
				PegasusFileComplete file = ServiceManagerRegistry
						.getService(StoreReportServiceManager.class).printArticleStockPerStorePositionAtTime(config)
						.getValue();
				
				PrintPopupToolkit.previewFile(file);
				PrintArticleStockComponent.super.remoteObjectLoaded(new ViewNode(""));
				// Returning the printResult node makes this class's remoteObjectLoaded return at
				// once, so the stock table is not replaced.
				return PrintArticleStockComponent.this.printResult;
			}
			
			
			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleStockComponent.this;
			}
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are handed back when the popup closes.
		return new Object[0];
	}
	

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}
	

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}
	

	/**
	 * This listener is registered only on the date chooser's node, so its value is taken as a
	 * Timestamp.
	 */
	@Override
	public void valueChanged(Node<?> node) {
		this.reloadAndShowStock((Timestamp) node.getValue());
	}
	

	/**
	 * @param timeStamp
	 */
	private void reloadAndShowStock(final Timestamp timeStamp) {
		if (this.loadingStock) {
			this.latestTimeStamp = timeStamp;
			return;
		}
		this.loadingStock = true;
		this.runStockAccess(timeStamp);
	}
	

	/**
	 * @param timeStamp
	 */
	final void runStockAccess(final Timestamp timeStamp) {
		if (this.table != null) {
			this.table
					.showLoadingAnimation(Phrase.getPhrase(Phrase.loadStockForDate, new Object[] { ConverterRegistry
							.getConverter(DateTimeConverter.class).convert(timeStamp, null) }));
		}
		ThreadSafeLoader.run(this.getStockAccessor(timeStamp));
	}
	

	/**
	 * Only value changes of the chooser matter; structural changes are ignored.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		// nothing
	}
	

	@Override
	public void childrenAdded(Node<?> source, Node<?>[] nodes) {
		// nothing
	}
	

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		// nothing
	}
	

	@Override
	public boolean isSwingOnly() {
		return false;
	}
	
	/**
	 * Stacks from top: inherited components, format choice, separator, date chooser, then the
	 * table filling the height down to a reserved bottom strip; the two total lines sit under the
	 * table in the left half and the remark is centred in the strip on the right.
	 */
	private class Layout extends DefaultLayout {
		
		@SuppressWarnings("synthetic-access")
		@Override
		public void layoutContainer(Container parent) {
			int cy = layoutInheritedComponents(parent);
			cy += PrintArticleStockComponent.this.border;
			
			if (PrintArticleStockComponent.this.table != null) {
				// Height of the reserved bottom strip, 1.5 times the height of a skin image.
				int backHeight = (int) (PrintArticleStockComponent.this.fade.getImage(11).getHeight() * 1.5);
				
				if (PrintArticleStockComponent.this.box != null) {
					PrintArticleStockComponent.this.box.setLocation(border, cy);
					PrintArticleStockComponent.this.box.setSize(parent.getWidth() - (2 * border),
							(int) PrintArticleStockComponent.this.box.getPreferredSize().getHeight());
					cy = PrintArticleStockComponent.this.box.getY() + PrintArticleStockComponent.this.box.getHeight()
							+ border;
				}
				if (PrintArticleStockComponent.this.sep3 != null) {
					PrintArticleStockComponent.this.sep3.setLocation(0, cy);
					PrintArticleStockComponent.this.sep3.setSize(parent.getWidth(),
							(int) PrintArticleStockComponent.this.sep3.getPreferredSize().getHeight());
					cy = PrintArticleStockComponent.this.sep3.getY() + PrintArticleStockComponent.this.sep3.getHeight()
							+ PrintArticleStockComponent.this.border;
				}
				if (PrintArticleStockComponent.this.dateTimeChooser != null) {
					PrintArticleStockComponent.this.dateTimeChooser.setLocation(border, cy);
					PrintArticleStockComponent.this.dateTimeChooser.setSize(parent.getWidth() - (2 * border),
							(int) PrintArticleStockComponent.this.dateTimeChooser.getPreferredSize().getHeight());
					cy = (PrintArticleStockComponent.this.dateTimeChooser.getY()
							+ PrintArticleStockComponent.this.dateTimeChooser.getHeight() + (PrintArticleStockComponent.this.border * 2));
				}
				
				PrintArticleStockComponent.this.table.setLocation(border, cy);
				PrintArticleStockComponent.this.table.setSize(parent.getWidth() - (2 * border),
						parent.getHeight() - (cy + border + backHeight));
				
				// Half width after six borders; for example a 600 pixel parent with a border of 10
				// gives (600 - 60) / 2 = 270.
				int w = (parent.getWidth() - (2 * border * 3)) / 2;
				PrintArticleStockComponent.this.totalQuantityHL.setLocation(border,
						(PrintArticleStockComponent.this.table.getY() + PrintArticleStockComponent.this.table.getHeight() + border));
				PrintArticleStockComponent.this.totalQuantityHL.setSize(w, (int) PrintArticleStockComponent.this.totalQuantityHL
						.getPreferredSize().getHeight());
				
				PrintArticleStockComponent.this.totalQuantity.setLocation(border,
						PrintArticleStockComponent.this.totalQuantityHL.getY() + PrintArticleStockComponent.this.totalQuantityHL.getHeight());
				PrintArticleStockComponent.this.totalQuantity.setSize(w, (int) PrintArticleStockComponent.this.totalQuantity
						.getPreferredSize().getHeight());
				
				// The remark starts right of the left half at 2 × border + w and is centred
				// vertically in the bottom strip.
				PrintArticleStockComponent.this.remark.setLocation((2 * border) + w,
						(int) (parent.getHeight() - backHeight + ((backHeight - PrintArticleStockComponent.this.remark.getPreferredSize()
								.getHeight()) / 2)));
				PrintArticleStockComponent.this.remark.setSize(w, (int) PrintArticleStockComponent.this.remark.getPreferredSize()
						.getHeight());
			}
			
		}
		
		
		@SuppressWarnings("synthetic-access")
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the inherited components' height plus one border is asked for; the table takes
			// whatever height the parent gives.
			int h = PrintArticleStockComponent.this.getInheritedComponentsHeight() + PrintArticleStockComponent.this.border;
			
			return new Dimension(0, h);
		}
	}
	
	
	/**
	 * One row per store position node, showing store, quantity, value and next expiry date in the
	 * column order set in createInners.
	 */
	private class TableRowImpl extends Table2RowPanel implements NodeListener {
		
		
		private static final long serialVersionUID = 1L;
		private TextLabel storeName;
		private QuantityRenderer quantity;
		private TextLabel price;
		private TextLabel expiryDate;
		
		
		/**
		 * @param model
		 */
		public TableRowImpl(Table2RowModel model) {
			super(model);
			this.setLayout(new Layout());
			this.storeName = new TextLabel(model.getNode().getChildNamed(DtoFieldConstants.STORE_POSITION),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			
			StorePositionLight storePosition = (StorePositionLight) model.getNode().getChildNamed(DtoFieldConstants.STORE_POSITION)
					.getValue();
			
			BasicArticleComplete artC = PrintArticleStockComponent.this.currentArticle
					.getValue(BasicArticleComplete.class);
			StoreQuantityComplete old = (StoreQuantityComplete) model.getNode().getChildNamed(DtoFieldConstants.QUANTITY)
					.getValue();
			
			UnitComplete targetUnit = null;
			
			// Rows in a main store show the quantity in the article's main store unit, all others
			// in its float store unit, converted at the current time and shown with three
			// decimals.
			if (Boolean.TRUE.equals(storePosition.getStore().getMainStore())) {
				targetUnit = artC.getMainStoreUnit();
			} else {
				targetUnit = artC.getFloatStoreUnit();
			}
			
			double qtyInStoreUnit = UnitConversionToolkit.convertUnit(old.getUnit(), targetUnit,
					old.getAmount(), artC, new Timestamp(System.currentTimeMillis()));
			QuantityComplete storeUnitQuantity = new QuantityComplete(qtyInStoreUnit, targetUnit);
			
			this.quantity = new QuantityRenderer(INodeCreator.getDefaultImpl().getNode4DTO(storeUnitQuantity, false,
					false));
			this.quantity.setViewConverter(ConverterRegistry.getConverter(QuantityConverter3Decimal.class));
			
			this.price = new TextLabel();
			this.calculatePrice();
			
			this.storeName.setProgress(1f);
			// The map is typed as holding Date, yet the value is handled as Object because it may
			// also be an XMLGregorianCalendar, which is turned into a SQL date; a position with no
			// entry leaves null for the converter.
			Object thing = PrintArticleStockComponent.this.expiryDates.get(model.getNode()
					.getChildNamed(DtoFieldConstants.STORE_POSITION).getValue());
			Date exp = null;
			if (thing instanceof XMLGregorianCalendar) {
				XMLGregorianCalendar calendar = (XMLGregorianCalendar) thing;
				exp = DateUtil.getSQLDate(calendar.getYear(),
						calendar.getMonth(),
						calendar.getDay(),
						calendar.getHour(),
						calendar.getMinute(),
						calendar.getSecond());
			} else {
				exp = (Date) thing;
			}
			this.expiryDate = new TextLabel(ConverterRegistry.getConverter(DateConverter.class)
					.convert(exp, null));
			
			this.add(this.storeName);
			this.add(this.quantity);
			this.add(this.price);
			this.add(this.expiryDate);
		}
		

		/**
		 * Converts the raw stock amount into the article's price unit and takes the gross price
		 * for that quantity at the current time, formatted with the price converter.
		 */
		private void calculatePrice() {
			StoreQuantityComplete storeQuantity = (StoreQuantityComplete) this.model.getNode()
					.getChildNamed(DtoFieldConstants.QUANTITY).getValue();
			
			double amount = storeQuantity.getAmount();
			
			BasicArticleComplete artC = PrintArticleStockComponent.this.currentArticle
					.getValue(BasicArticleComplete.class);
			
			UnitComplete storeU = PrintArticleStockComponent.this.currentArticle
					.getChildNamed(BasicArticleLight_.priceUnit).getValue();
			amount = UnitConversionToolkit.convertUnit(storeQuantity.getUnit(), storeU, amount, artC,
					new Timestamp(System.currentTimeMillis()));
			
			PriceComplete priceComplete = ArticlePriceCalculationToolkit.getBruttoForQuantity(artC,
					new QuantityComplete(amount, storeU), new Timestamp(System.currentTimeMillis()), null, false);
			
			String t = ConverterRegistry.getConverter(PriceConverter1.class).convert(priceComplete,
					null);
			
			this.price.setText(t);
		}
		
		
		/**
		 * Returns the displayed texts, matching the four columns defined in createInners; any
		 * other index gives null.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					return this.storeName.getText();
				case 1:
					return this.quantity.getText();
				case 2:
					return this.price.getText();
				case 3:
					return this.expiryDate.getText();
				default:
					return null;
			}
		}
		

		/**
		 * Returns the quantity already converted to the main or float store unit, not the raw
		 * stock amount.
		 */
		public QuantityComplete getQuantity() {
			return (QuantityComplete) this.quantity.getNode().getValue();
		}
		

		/**
		 * Also enables or disables the outer date chooser, so a change on any row affects the
		 * shared chooser.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			this.storeName.setEnabled(isEnabled);
			this.quantity.setEnabled(isEnabled);
			this.price.setEnabled(isEnabled);
			PrintArticleStockComponent.this.dateTimeChooser.setEnabled(isEnabled);
			this.expiryDate.setEnabled(isEnabled);
		}
		

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}
		

		/**
		 * Clears the cell widgets after the inherited kill; the check keeps a second call from
		 * running it again.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			
			super.kill();
			
			this.storeName = null;
			this.quantity = null;
			this.price = null;
			this.expiryDate = null;
		}
		
		/**
		 * Places the four cells left to right using the column widths of the table model, inset by
		 * the cell padding and centred vertically; with widths 200 and 80 and padding 4, the store
		 * cell gets x 4 and width 192, the quantity cell x 204 and width 72.
		 */
		private class Layout extends DefaultLayout {
			
			@SuppressWarnings("synthetic-access")
			@Override
			public void layoutContainer(Container parent) {
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				
				int currentX = 0;
				TableRowImpl.this.storeName.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.storeName.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.storeName.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.storeName.getPreferredSize().getHeight());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.quantity.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.quantity.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.price.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.price.getPreferredSize().getHeight());
				currentX += w;
				
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.expiryDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.expiryDate.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.expiryDate.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.expiryDate.getPreferredSize().getHeight());
				
			}
			
			
			@SuppressWarnings("synthetic-access")
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}
		}
		

		/**
		 * Recomputes the price text from the current quantity node.
		 */
		@Override
		public void valueChanged(Node<?> node) {
			this.calculatePrice();
		}
		

		@Override
		public boolean isSwingOnly() {
			return false;
		}
		

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			// nothing
		}
		

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
			// nothing
		}
		

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
			// nothing
		}
	}
	
}
