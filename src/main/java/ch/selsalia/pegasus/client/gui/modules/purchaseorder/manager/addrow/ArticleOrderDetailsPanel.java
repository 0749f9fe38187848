/*
 * Shows a purchase order's positions in a table and keeps three cost lines under it: the material
 * total, the delivery cost and their sum. The constructor installs a calculation runnable on the
 * price view. Adding or removing a row, or calling loadTotalCosts, reloads that view. The runnable
 * sums the row prices in one currency and stores the result in costsMaterial. It then calls
 * updateDeliveryCost, which applies the supplier's cost rule and stores costsDelivery, and that
 * calls updateTotalCosts to add the two. The panel also gates the save button on every row having
 * a loaded article, validates rows, and can move the order's delivery date to the longest supplier
 * delivery time.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.comparators.DefaultIntegerTableRowComparator;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter3Decimals;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.OrderPriceConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.IConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.CopyTemplateToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Table details panel over a light purchase order that also reacts to look-and-feel changes so its
 * cost labels keep the default price font.
 */
public class ArticleOrderDetailsPanel extends TableDetailsPanel<PurchaseOrderLight> implements LafListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Asked whether a supplier is chosen before a row may be added, and for the delivery date each
	 * row is validated against.
	 */
	private IConfigurationDetailsPanel confPanel;
	
	/**
	 * Used by the total calculation to convert row prices held in another currency; the same
	 * instance is handed out by getAccessor.
	 */
	private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();
	
	/**
	 * Shared with every row view built in generateView and given the price view, so rows and the
	 * material total work on the same loader.
	 */
	private GroupLoader loader;
	/**
	 * Shows the material total; its node holds the PriceComplete that the MINAMOUNT delivery rule
	 * reads.
	 */
	private ReloadablePriceView totalView;
	
	private TextLabel deliveryCosts;
	private TextLabel totalCosts;
	
	private BackgroundFadeSkin skinBackFade;
	
	/**
	 * Last material total and last delivery cost; both are null until the first calculation, and
	 * updateTotalCosts skips a null one instead of failing.
	 */
	private PriceComplete costsMaterial;
	private PriceComplete costsDelivery;
	
	private String currentWarnings;
	
	/**
	 * Negation of the CAN_ORDER_WITHOUT_TEMPLATE write right; when true, setSupplierSet never
	 * turns the table's add button on.
	 */
	private boolean onlyAddFromTemplate;
	
	public ArticleOrderDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider rdProvider,
			IConfigurationDetailsPanel confPanel) {
		// The same right decides the third super argument, so the panel's base behaviour and
		// onlyAddFromTemplate always come from one check.
		super(editor, rdProvider, rdProvider.isWritable(PurchaseOrderAccess.CAN_ORDER_WITHOUT_TEMPLATE));
		this.onlyAddFromTemplate = !rdProvider.isWritable(PurchaseOrderAccess.CAN_ORDER_WITHOUT_TEMPLATE);
		this.loader = new GroupLoader(this);
		this.totalView = new ReloadablePriceView(this.loader, OrderPriceConverter.class);
		this.totalView.setConverterParametes(new Object[] { FormattedDoubleConverter3Decimals.class });
		this.totalView.setProgress(1);
		
		this.deliveryCosts = new TextLabel();
		this.deliveryCosts.setProgress(1);
		
		// Wires the price view into the loader after both exist; the loader was created first
		// because the view's constructor takes it.
		this.loader.setTotalView(this.totalView);
		
		this.totalCosts = new TextLabel();
		this.totalCosts.setProgress(1);
		
		this.setTitleText(Words.Articles);
		this.confPanel = confPanel;
		editor.setAddButtonText(Words.PlaceOrder);
		
		// Save stays off until checkOrderableState finds at least one row and every row has an
		// article that is no longer loading.
		editor.enableSaveButton(false);
		
		this.skinBackFade = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		
		// Applies the fonts now; the labels above must already exist, because lafAttributeChanged
		// skips any component that is still null.
		this.lafAttributeChanged(null);
		// The runnable is set on the price view before the first load call below.
		this.setTotalCostAlgorithm();
		this.totalView.load(true);
		
		// In NoPro mode the three cost lines are never added, although paint, layoutContainer and
		// the preferred height still reserve room for their strips.
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (!isNoPro) {
			this.addToView(this.totalView);
			this.addToView(this.deliveryCosts);
			this.addToView(this.totalCosts);
		}
		
	}
	
	/**
	 * Reads the settings inherited from the base panel; a null flag counts as false, which gives
	 * the narrower button column.
	 */
	private boolean canChangeSupplierCondition() {
		return Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition());
	}
	
	@SuppressWarnings("nls")
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		int tw = 0;
		
		columns.add(new TableColumnInfo(0, 0, Words.NoNumber, "", IntegerPlusPlusConverter.class, null, "",
				45, 45, 45));
		columns.add(new TableColumnInfo(1, 0.0d, Words.Article, "", StringConverter.class, null, "",
				30, Integer.MAX_VALUE, 30));
		if (isNoPro) {
			columns.add(new TableColumnInfo(0, 0, Words.Deparment, "", StringConverter.class, null, "",
					90, 90, 90));
		}
		columns.add(new TableColumnInfo(0, 0, Words.DeliveryTime, "", StringConverter.class, null, "",
				110, 110, 110));
		columns.add(new TableColumnInfo(0, 0, Words.OrderInterval, "", StringConverter.class, null, "",
				110, 110, 110));
		// Amount cell width is a long price-and-unit combo plus an info button, with one inner
		// padding between them and a cell padding on each side.
		tw = InputComboBox.getPreferredWidth(this.table, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG) + this.table.getInnerCellPadding()
				+ InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.table.getCellPadding();
		columns.add(new TableColumnInfo(0, 0, Words.Amount, "", StringConverter.class, null, "", tw, tw, tw));
		
		tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE) + 2 * this.table.getCellPadding();
		
		if (!isNoPro) {
			columns.add(new TableColumnInfo(0, 0, Words.Cost, "", StringConverter.class, null, "", tw, tw, tw));
			columns.add(new TableColumnInfo(0, 0, Words.Warning, "", StringConverter.class, null, "",
					110, 110, 110));
		}
		// When supplier conditions may change with the tax zone, the control column holds a second
		// delete-sized button. That adds one delete width and one more inner padding to two arrow
		// buttons, one delete button and a remark button.
		if (canChangeSupplierCondition()) {
			tw = 2 * ArrowButton.getPreferredWidth() + 2 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM)
					+ StockTransactionRemarkButton.getPreferredWidth() + 3 * this.table.getInnerCellPadding() + 3
					* this.table.getCellPadding();
		} else {
			tw = 2 * ArrowButton.getPreferredWidth() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM)
					+ StockTransactionRemarkButton.getPreferredWidth() + 2 * this.table.getInnerCellPadding() + 3
					* this.table.getCellPadding();
		}
		columns.add(new TableColumnInfo(0, 0, Words.EmptyString, "", StringConverter.class, null, "", tw, tw, tw));
		return columns;
	}
	
	@Override
	public void configTable(Table2 table) {
		table.setDontUseScrollBar(15);
		table.setRequestFocusOnAdd(true);
		table.setComparator(ComparatorRegistry.getComparator(DefaultIntegerTableRowComparator.class));
		table.setUseAddButton(false);
		table.setRequestFocusOnAdd(true);
	}
	
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		if (this.confPanel.isSupplierChoosen()) {
			PurchaseOrderPositionComplete pos = new PurchaseOrderPositionComplete();
			pos.setDeliveryDate(new Date(System.currentTimeMillis()));
			// Sequence numbers start at 0, which matches the renumbering from 0 in childRemoved.
			pos.setSequenceNumber(this.table.getRowCount());
			pos.setClientOId(ADTO.getNextId());
			pos.setReviewState(OrderReviewStateE.UNCHECKED);
			
			pos.setQuantity(new StoreQuantityComplete());
			pos.setArticleLabelCount(0);
			
			Node<?> node = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
			this.table.getModel().getNode().addChild(node, System.currentTimeMillis());
			this.editor.revalidate();
			this.table.updateOrder();
			
			this.checkOrderableState();
			this.totalView.load(true);
		} else {
			InnerPopupFactory.showErrorDialog(Words.SelectSupplierFirst, source);
		}
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void childRemoved() {
		if (this.checkOrderableState()) {
			this.editor.revalidate();
			this.table.writeNumber(PurchaseOrderPositionComplete_.sequenceNumber, 0);
			this.totalView.load(true);
		}
	}
	
	@Override
	public Table2RowPanel generateView(Table2RowModel m, boolean border) {
		TableRowImpl tri = new TableRowImpl(m, this.loader, this,
				(SupplierLight) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier).getValue(SupplierLight.class));
		tri.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return tri;
	}
	
	/**
	 * Sums the stored delivery and material amounts and formats them in the supplier's payment
	 * currency. For example, delivery 15 and material 200 give "215" followed by the currency
	 * code. If the supplier cannot be read as SupplierComplete, the label shows only the prefix.
	 */
	private void updateTotalCosts() throws ClientServerCallException {
		SupplierComplete supplier = (SupplierComplete) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier)
				.getValue(SupplierComplete.class);
		String t = Words.TotalCosts + ": ";
		double d = 0;
		if (this.costsDelivery != null) {
			d += this.costsDelivery.getPrice();
		}
		if (this.costsMaterial != null) {
			d += this.costsMaterial.getPrice();
		}
		
		if (supplier != null) {
			PriceComplete price = new PriceComplete(supplier.getPaymentCurrency(), d);
			t += price.getFormattedPrice() + " " + price.getCurrency().getCode();
		}
		
		this.totalCosts.setText(t);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		this.table.getModel().setNode(node.getChildNamed(PurchaseOrderComplete_.orderPositions));
	}
	
	/**
	 * Sets the delivery cost line and then refreshes the total line. With no supplier at all, it
	 * shows NONE, stores a zero cost with no currency and stops there.
	 */
	private void updateDeliveryCost() throws ClientServerCallException {
		SupplierComplete supplier = (SupplierComplete) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier)
				.getValue(SupplierComplete.class);
		
		String t = Words.DeliveryCosts + ": ";
		
		if (supplier == null) {
			SupplierLight supplierLight = (SupplierLight) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.supplier)
					.getValue(SupplierLight.class);
			if (supplierLight == null) {
				t += WordsToolkit.toUpperCase(Words.None);
				this.deliveryCosts.setText(t);
				this.costsDelivery = new PriceComplete(null, 0d);
				this.updateTotalCosts();
				return;
			}
			// Only a light supplier is present, so the complete one is fetched and written back
			// into the order node. Later calls then find it directly and skip the server call.
			supplier = ServiceManagerRegistry.getService(SupplyServiceManager.class)
					.getSupplier(new SupplierReference(supplierLight.getId())).getValue();
			this.editor.getModel().getNode().getChildNamed(new String[] { "supplier" }).setValue(supplier, 0);
		}
		
		PriceComplete ds = null;
		// FIX always charges the supplier's delivery cost. MINAMOUNT charges it only when the
		// material total in the price view is below the minimum order value, so a total of 80
		// against a minimum of 100 is charged and 120 is not. Any other type, or a null type,
		// charges nothing.
		if (supplier.getCostType() != null) {
			switch (supplier.getCostType()) {
				case FIX:
					ds = new PriceComplete(supplier.getDeliveryCost());
					break;
				case MINAMOUNT:
					// Reads the value the total runnable has just stored. That is why the runnable
					// calls this method only after writing its node.
					PriceComplete costs = (PriceComplete) this.totalView.getNode().getValue();
					PriceComplete minValue = supplier.getMinOrderValue();
					
					if (costs.getPrice() < minValue.getPrice()) {
						ds = new PriceComplete(supplier.getDeliveryCost());
					}
					break;
				default:
					break;
			}
		}
		if (ds == null) {
			t += WordsToolkit.toUpperCase(Words.None);
			// No charge is still stored as a zero price in the payment currency, so
			// updateTotalCosts has a value to add.
			this.costsDelivery = new PriceComplete(supplier.getPaymentCurrency(), 0d);
		} else {
			t += ds.getFormattedPrice() + " " + ds.getCurrency().getCode();
			this.costsDelivery = new PriceComplete(ds);
		}
		this.deliveryCosts.setText(t);
		this.updateTotalCosts();
	}
	
	/**
	 * Finds the longest delivery time among the positions that have both an article and a supplier
	 * condition; a null delivery time counts as 0. If that maximum is not 0, the order's delivery
	 * date becomes now plus that many days. For conditions of 3, null and 7 days, that is now plus
	 * 604,800,000 ms. The date is taken as the start of a one-day period and written only when it
	 * differs from the stored date. A maximum of 0 leaves the date unchanged.
	 */
	public void updateDeliveryTime() throws ClientServerCallException {
		Integer maxDeliveryDays = 0;
		Iterator<Node<?>> it = this.getEditor().getModel().getNode()
				.getChildNamed(PurchaseOrderComplete_.orderPositions).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<PurchaseOrderPositionComplete> n = (Node<PurchaseOrderPositionComplete>) it.next();
			Node<BasicArticleLight> articleNode = n.getChildNamed(PurchaseOrderPositionComplete_.article);
			if (articleNode != null && articleNode.getValue() != null) {
				
				Node<SupplierConditionComplete> condition = n
						.getChildNamed(PurchaseOrderPositionComplete_.supplierCondition);
				if (condition != null && condition.getValue() != null) {
					Integer days = condition.getValue().getDeliveryTime();
					days = (days != null) ? days : 0;
					if (maxDeliveryDays.intValue() < days.intValue()) {
						maxDeliveryDays = days;
					}
				}
			}
		}
		
		if (maxDeliveryDays.intValue() != 0) {
			long aDay = 24 * 60 * 60 * 1000;
			long offsetTime = aDay * maxDeliveryDays.intValue();
			Date newDeliveryDate = new PeriodComplete(new Date(System.currentTimeMillis() + offsetTime), new Date(
					System.currentTimeMillis()
							+ offsetTime)).getStartDate();
			Date oldDate = (Date) this.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryDate)
					.getValue();
			if (newDeliveryDate.getTime() != oldDate.getTime()) {
				this.getEditor().getModel().getNode().getChildNamed(PurchaseOrderComplete_.deliveryDate)
						.setValue(newDeliveryDate, 0);
			}
		}
	}
	
	/**
	 * Public trigger for the same recalculation that adding or removing a row starts.
	 */
	public void loadTotalCosts() {
		this.totalView.load(true);
	}
	
	/**
	 * Keeps the save button in step with isOrderPlacable and returns the same answer, so callers
	 * can branch on it.
	 */
	public boolean checkOrderableState() {
		boolean placable = this.isOrderPlacable();
		this.editor.enableSaveButton(placable);
		return placable;
	}
	
	/**
	 * Returns the complete article of a position node and caches it in the node. If only a
	 * reference is present, the article is fetched by its id and written back, so the next call
	 * skips the server. Returns null when the node has no article reference, or when the fetch
	 * fails with ClientGetFromServerException, which is shown as an error popup at comp. Other
	 * ClientServerCallExceptions are thrown on to the caller.
	 */
	public static BasicArticleComplete loadArticleComplete(Node n, Component comp) throws ClientServerCallException {
		
		BasicArticleComplete artC = null;
		if (n.getChildNamed(PurchaseOrderPositionComplete_.article).getValue(BasicArticleComplete.class) == null) {
			BasicArticleReference artL = (BasicArticleReference) n.getChildNamed(PurchaseOrderPositionComplete_.article)
					.getValue(BasicArticleReference.class);
			if (artL == null) {
				return null;
			}
			try {
				artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
				n.getChildNamed(PurchaseOrderPositionComplete_.article).setValue(artC, 0);
			} catch (ClientGetFromServerException e) {
				InnerPopupFactory.showErrorDialog(e, comp);
			}
		} else {
			artC = (BasicArticleComplete) n.getChildNamed(PurchaseOrderPositionComplete_.article)
					.getValue(BasicArticleComplete.class);
		}
		return artC;
	}
	
	/**
	 * Looks up the supplier condition for the position's article, for the given supplier, tax zone
	 * and validity time, and stores a copy of it in the position node. Returns the node, or null
	 * when no condition matches. In that case the condition is left unset, though the complete
	 * article may already be cached by loadArticleComplete.
	 */
	public static Node initArticle(Node n, SupplierReference injectedSupplier, Component source, Boolean useTaxZone,
			TaxZoneComplete taxZone, Timestamp validity) throws ClientServerCallException {
		// load article Complete
		BasicArticleComplete artC = loadArticleComplete(n, source);
		SupplierConditionComplete cc = ArticleToolkit.getSupplierCondition(artC, injectedSupplier, useTaxZone, taxZone, validity);
		if (cc == null) {
			return null;
		}
		n.getChildNamed(PurchaseOrderPositionComplete_.supplierCondition).setValue(
				CopyTemplateToolkit.copySupplierCondition(cc), 0);
		return n;
	}
	
	@Override
	public void allDone() {
		super.allDone();
	}
	
	@Override
	public void lafAttributeChanged(String key) {
		super.lafAttributeChanged(key);
		if (this.totalView != null) {
			this.totalView.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
					.getAttribute("default_font"), LafLoader.getLafLoader().getAttribute(
					"default_font_size"), LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
		if (this.deliveryCosts != null) {
			this.deliveryCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
					"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
		if (this.totalCosts != null) {
			this.totalCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
					"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
	}
	
	/**
	 * Installs the runnable that computes the material total from the current row views. The
	 * total's currency is the supplier's payment currency, or the system currency when no complete
	 * supplier is set. Once the sum is stored, the delivery and total lines are refreshed.
	 */
	private void setTotalCostAlgorithm() {
		
		CalculationRunnable run = new CalculationRunnable() {
			@Override
			public void run() {
				PriceComplete currentPrice = new PriceComplete();
				SupplierComplete sup = (SupplierComplete) ArticleOrderDetailsPanel.this.editor.getModel().getNode()
						.getChildNamed(PurchaseOrderComplete_.supplier).getValue(SupplierComplete.class);
				currentPrice.setPrice(0d);
				if (sup != null) {
					currentPrice.setCurrency(sup.getPaymentCurrency());
				} else {
					SystemSettingsComplete setting = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
					currentPrice.setCurrency(setting.getCurrency());
				}
				// Without a table the total is not recomputed, and the view keeps its previous
				// value.
				if (ArticleOrderDetailsPanel.this.table == null) {
					return;
				}
				// Iterates over a copy of the row list, so rows added or removed while the sum
				// runs do not disturb the loop.
				for (Table2RowPanel p : (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) ArticleOrderDetailsPanel.this.table
						.getRows()).clone()) {
					
					TableRowImpl pp = (TableRowImpl) p;
					Object value = pp.getPrice();
					PriceComplete pi = null;
					if (value != null && value instanceof PriceComplete) {
						pi = pp.getPrice();
					}
					// A row with no price adds nothing. A price in another currency is converted
					// at the current time, so with a CHF total, 10 CHF and 5 EUR give 10 plus the
					// CHF value of 5 EUR.
					if (pi != null) {
						double amount = pi.getPrice();
						CurrencyComplete currency = pi.getCurrency();
						if (currency.equals(currentPrice.getCurrency())) {
							currentPrice.setPrice(currentPrice.getPrice() + amount);
						} else {
							double converted = UnitConversionToolkit.getPriceIn(currentPrice.getCurrency(), pi,
									ArticleOrderDetailsPanel.this.accessor, new Timestamp(System.currentTimeMillis()));
							currentPrice.setPrice(currentPrice.getPrice() + converted);
						}
					}
				}
				if (currentPrice.getPrice() == null) {
					currentPrice.setPrice(0d);
				}
				
				// The price view may not have a node yet, so one is created on first use and kept
				// for later runs.
				Node<PriceComplete> pn = ArticleOrderDetailsPanel.this.totalView.getNode();
				if (pn == null) {
					pn = (Node) new EmbeddedDTONode();
					ArticleOrderDetailsPanel.this.totalView.setNode(pn);
				}
				pn.setValue(currentPrice, 0);
				// costsMaterial must be set before updateDeliveryCost, which reads the view node
				// and then adds costsMaterial into the total line.
				ArticleOrderDetailsPanel.this.costsMaterial = currentPrice;
				pn.updateNode();
				ArticleOrderDetailsPanel.this.totalView.updateString();
				try {
					ArticleOrderDetailsPanel.this.updateDeliveryCost();
				} catch (ClientServerCallException e) {
					// A failed supplier fetch is only printed, so the delivery and total lines
					// keep their previous text.
					e.printStackTrace();
				}
				
			}
			
			// The runnable stays alive only while the price view has not been killed.
			@Override
			public boolean isAlive() {
				// this is for the costs on top
				return !ArticleOrderDetailsPanel.this.totalView.isKilled();
			}
			
		};
		this.totalView.setRunnable(run);
	}
	
	/**
	 * An empty table is never placeable, and neither is a table with any row whose article is
	 * unset or still loading.
	 */
	private boolean isOrderPlacable() {
		
		if (this.table.getRowCount() == 0) {
			return false;
		} else {
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl pp = (TableRowImpl) p;
				if (!pp.isArticleSet() || pp.isLoading()) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Removes every position node under one shared timestamp. The fail-safe iterator allows
	 * removal during iteration. If the model has no node yet, nothing happens.
	 */
	protected void clearRows() {
		long currentId = System.currentTimeMillis();
		if (this.table.getModel().getNode() == null) {
			return;
		}
		Iterator<Node> it = this.table.getModel().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			this.table.getModel().getNode().removeChild(n, currentId);
		}
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, this.table);
		return components;
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		if (this.hasBackground) {
			g2.setColor(this.innerBackground);
			g2.fillRoundRect(0, 0, this.getWidth(), this.getHeight(), this.arcW, this.arcH);
		}
		if (this.hasSkin) {
			this.skin.paint(g2, 0, 0, this.getWidth(), this.getHeight(), Button.ButtonState.UP);
		}
		if (this.useCliping) {
			g2.clip(this.getClipingArea());
		}
		
		// one fade strip behind each of the three cost lines
		int fadeHeight = this.skinBackFade.getImage(11).getHeight();
		this.skinBackFade.paint(g2, 0, this.getHeight() - fadeHeight * 3, this.getWidth(), 11);
		this.skinBackFade.paint(g2, 0, this.getHeight() - fadeHeight * 2, this.getWidth(), 11);
		this.skinBackFade.paint(g2, 0, this.getHeight() - fadeHeight * 1, this.getWidth(), 11);
		this.paintChildren(g2);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		
		boolean hasNullArticles = false;
		boolean hasArticleWithAmount = false;
		
		Boolean useTaxZone = (Boolean) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.useTaxZone)
				.getValue();
		TaxZoneComplete taxZone = (TaxZoneComplete) this.editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.taxZone)
				.getValue();
		
		for (Table2RowPanel p : this.table.getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			List<ScreenValidationObject> returns = pp.validateRow(this.confPanel.getDeliveryDate(), useTaxZone, taxZone);
			if (returns != null) {
				validationObjects.addAll(returns);
			}
			if (!pp.hasAmount()) {
				hasNullArticles = true;
			} else {
				hasArticleWithAmount = true;
			}
		}
		if (hasArticleWithAmount) {
			if (hasNullArticles) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
						Words.AllArticlesWithZeroAmountWillBeRemoved));
			}
		} else {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOnePosition));
		}
		return validationObjects;
	}
	
	@Override
	public void switchState(Button.ButtonState newState) {
	}
	
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.table.setEnabled(enabled);
		this.deliveryCosts.setEnabled(enabled);
		this.totalCosts.setEnabled(enabled);
		this.totalView.setEnabled(enabled);
	}
	
	@Override
	public void layoutContainer(Container parent) {
		this.table.setLocation(0, 0);
		int fh = this.skinBackFade.getImage(11).getHeight();
		this.table.setSize(parent.getWidth(), parent.getHeight() - (fh * 3 + 10));
		
		int i = this.table.getModel().getColumnWidth(0);
		i += this.table.getModel().getColumnWidth(1);
		this.totalView.setLocation(i, (int) (this.table.getY() + this.table.getHeight() + 10 + (fh - this.totalView
				.getPreferredSize().getHeight()) / 2));
		this.totalView.setSize(parent.getWidth() - (this.totalView.getX() + 10),
				(int) this.totalView.getPreferredSize().getHeight());
		
		this.deliveryCosts.setLocation(i, (int) (this.table.getY() + this.table.getHeight() + 10 + fh
				+ (fh - this.deliveryCosts.getPreferredSize().getHeight()) / 2));
		this.deliveryCosts.setSize(parent.getWidth() - (this.deliveryCosts.getX() + 10),
				(int) this.deliveryCosts.getPreferredSize().getHeight());
		
		this.totalCosts.setLocation(i, (int) (this.table.getY() + this.table.getHeight() + 10 + 2 * fh
				+ (fh - this.totalCosts.getPreferredSize().getHeight()) / 2));
		this.totalCosts.setSize(parent.getWidth() - (this.totalCosts.getX() + 10),
				(int) this.totalCosts.getPreferredSize().getHeight());
	}
	
	@Override
	public Dimension calculateContainerPreferredSize() {
		// Width 0 leaves the width to the parent. The height matches layoutContainer: the table's
		// preferred height, a 10 px gap and three strips.
		int fh = this.skinBackFade.getImage(11).getHeight() * 3;
		return new Dimension(0, (int) this.table.getPreferredSize().getHeight() + 10 + fh);
	}
	
	/**
	 * Called once a supplier is chosen; the add button appears only when ordering without a
	 * template is allowed.
	 */
	public void setSupplierSet() {
		// only enable the add button if ordering without a template is allowed
		if (!this.onlyAddFromTemplate) {
			this.table.setUseAddButton(true);
		}
		this.table.setEnabled(this.table.isEnabled());
	}
	
	@Override
	public void requestFocusInWindowNow() {
	}
	
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		this.table.getModel().addFocusCycleChangeListener(listener);
	}
	
	/**
	 * Re-sorts the rows with the integer row comparator set in configTable once loading is
	 * finished.
	 */
	public void allLoaded() {
		this.table.updateOrder();
	}
	
	/**
	 * Exposes the same accessor the total calculation uses for currency conversion.
	 */
	public CurrencyVariantAccessor getAccessor() {
		return this.accessor;
	}
	
}
