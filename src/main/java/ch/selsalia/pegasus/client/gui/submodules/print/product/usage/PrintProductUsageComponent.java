/*
 * Shows, inside a print popup, everything that uses one product on a single chosen day, and prints
 * that usage as an XLSX report. Setting the popup starts a background load through loadItems; the
 * loader runs one search each for handling cost variants, stowing template variants, trade goods
 * and catalogs, and two meal plan searches. It hands a node back to remoteObjectLoaded, which
 * builds the table and date chooser on the first success and shows the rows. Each row is a
 * TableRowImpl whose cells depend on the runtime type of its value. Changing the date reloads, and
 * startPrinting sends the product and chosen date to the report service and previews the returned
 * file.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.product.usage;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.icons.ToogleSkinIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.MealPlanSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductCatalogSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.TradeGoodsSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PrintProductUsageComponent extends DefaultScrollablePrintPopupInsert implements DateChooserListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Product whose usages are searched, titled and printed; fixed for the lifetime of the
	 * component.
	 */
	private final Node<ProductComplete> currentProduct;

	/**
	 * Titled usage table, null until the first successful load reaches createInners; layout and
	 * removeInheritedComponents null-check it for that reason.
	 */
	private TitledItem<Table2> table;

	/**
	 * True while a loadItems request is outstanding; remoteObjectLoaded uses it to tell a usage
	 * load apart from the print loader's result, which goes to the superclass.
	 */
	private boolean isLoadingRemains = false;

	/**
	 * Titled date chooser for the usage day, created together with the table; while it is null,
	 * loads use the current time instead.
	 */
	private TitledItem<DateChooser> dateChooser;

	public PrintProductUsageComponent(Node<ProductComplete> currentNode) {
		super(true, false);
		this.currentProduct = currentNode;
		getViewContainer().setLayout(new PrintProductUsageComponent.Layout());
	}

	/**
	 * Returns no configuration; startPrinting builds its request itself from the product and the
	 * chosen date.
	 */
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		return null;
	}

	/**
	 * Starts an asynchronous usage load: it disables both popup buttons, hides the table and date
	 * chooser and shows a loading animation before handing the searches to ThreadSafeLoader. The
	 * result arrives in remoteObjectLoaded, which re-enables Cancel; OK is not re-enabled anywhere
	 * in this class.
	 */
	private void loadItems() {
		createComponents();
		// Must be set before the loader starts so remoteObjectLoaded treats the answer as usage
		// data rather than a print result.
		isLoadingRemains = true;
		popup.enableOKButton(false);
		popup.enableCancelButton(false);

		removeInheritedComponents();
		ensureAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Runs off the UI thread; it reads the product value and the date chooser's
				// selected date at the moment it runs.
				ProductComplete product = PrintProductUsageComponent.this.currentProduct.getValue();
				PeriodComplete searchPeriod = new PeriodComplete(product.getPeriod().getStartDate(),
						product.getPeriod().getEndDate());

				// The product period is copied and then both ends are overwritten, so every search
				// covers one day: the date chooser's selected date, or the current time on the
				// first load when no chooser exists yet.
				searchPeriod
						.setStartDate(new Date(PrintProductUsageComponent.this.dateChooser != null
								? PrintProductUsageComponent.this.dateChooser.getElement().getSelectedDate().getTime()
								: System.currentTimeMillis()));
				// End equals start, e.g. a selection of 1 March yields the period 1 March to 1
				// March.
				searchPeriod.setEndDate(new Date(searchPeriod.getStartDate().getTime()));

				HandlingCostVariantSearchConfiguration hs = new HandlingCostVariantSearchConfiguration();
				hs.setProduct(product);
				hs.setPeriod(searchPeriod);
				// Integer.MAX_VALUE as result count asks for all matches without paging.
				hs.setNumResults(Integer.MAX_VALUE);

				MealPlanSearchConfiguration ms = new MealPlanSearchConfiguration();
				ms.setProduct(product);
				ms.setPeriod(searchPeriod);
				// Meal plans are searched twice, once with fill-up off and once with it on; both
				// result lists are merged below.
				ms.setSearchFillUp(false);
				ms.setNumResults(Integer.MAX_VALUE);

				MealPlanSearchConfiguration ms2 = new MealPlanSearchConfiguration();
				ms2.setProduct(product);
				ms2.setPeriod(searchPeriod);
				ms2.setSearchFillUp(true);
				ms2.setNumResults(Integer.MAX_VALUE);

				StowingListTemplateVariantSearchConfiguration sts = new StowingListTemplateVariantSearchConfiguration();
				sts.setProduct(product);
				sts.setPeriod(searchPeriod);
				sts.setNumResults(Integer.MAX_VALUE);

				TradeGoodsSearchConfiguration ts = new TradeGoodsSearchConfiguration();
				ts.setProduct(product);
				ts.setPeriod(searchPeriod);
				ts.setNumResults(Integer.MAX_VALUE);

				ProductCatalogSearchConfiguration ps = new ProductCatalogSearchConfiguration();
				ps.setProduct(product);
				ps.setPeriod(searchPeriod);
				ps.setNumResults(Integer.MAX_VALUE);

				SearchResult<HandlingCostVariantComplete> r = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(hs);
				SearchResult<MealPlanLight> r2 = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(ms);
				SearchResult<StowingListTemplateVariantLight> r3 = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(sts);
				SearchResult<MealPlanLight> r6 = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(ms2);

				// remove stowing variants not valid at the search start date
				Iterator<StowingListTemplateVariantLight> itX = r3.getResults().iterator();
				// Removes through the iterator itself, which is the only way to drop elements
				// while iterating without a ConcurrentModificationException.
				while (itX.hasNext()) {
					StowingListTemplateVariantLight stw = itX.next();
					if (!stw.getValidityPeriod().within(searchPeriod.getStartDate())) {
						itX.remove();
					}
				}

				SearchResult<TradeGoodsLight> r4 = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(ts);
				SearchResult<ProductCatalogLight> r5 = ServiceManagerRegistry
						.getService(SearchServiceManager.class).search(ps);

				// Root node for the table; its children are the result nodes of every search,
				// moved over by the loops below.
				ViewNode nn = new ViewNode("");

				// A HashSet drops meal plans found by both searches, judged by MealPlanLight's
				// equals and hashCode, so a plan appears once; the order of the merged list is not
				// defined.
				Set<MealPlanLight> mergedMealPlan = new HashSet<MealPlanLight>(r2.getResults());
				mergedMealPlan.addAll(r6.getResults());

				Node<List<HandlingCostVariantComplete>> p1 = INodeCreator.getDefaultImpl()
						.createNodes(r.getResults(), false);
				Node<List<MealPlanLight>> p2 = INodeCreator.getDefaultImpl()
						.createNodes(new ArrayList<MealPlanLight>(mergedMealPlan), false);
				Node<List<StowingListTemplateVariantLight>> p3 = INodeCreator.getDefaultImpl()
						.createNodes(r3.getResults(), false);
				Node<List<TradeGoodsLight>> p4 = INodeCreator.getDefaultImpl().createNodes(r4.getResults(), false);
				Node<List<ProductCatalogLight>> p5 = INodeCreator.getDefaultImpl().createNodes(r5.getResults(), false);

				// Copies the child nodes of each typed result node into the single root so one
				// table model can show all five kinds of rows; the row class tells them apart by
				// value type.
				Iterator<Node<?>> it = p1.getChilds();
				while (it.hasNext()) {
					Node<?> next = it.next();
					nn.addChild(next, 0);
				}
				it = p2.getChilds();
				while (it.hasNext()) {
					Node<?> next = it.next();
					nn.addChild(next, 0);
				}
				it = p3.getChilds();
				while (it.hasNext()) {
					Node<?> next = it.next();
					nn.addChild(next, 0);
				}
				it = p4.getChilds();
				while (it.hasNext()) {
					Node<?> next = it.next();
					nn.addChild(next, 0);
				}
				it = p5.getChilds();
				while (it.hasNext()) {
					Node<?> next = it.next();
					nn.addChild(next, 0);
				}
				// The root's own value is what remoteObjectLoaded checks to tell success from an
				// error list.
				return nn;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductUsageComponent.this;
			}

			@Override
			public long getID() {
				// Both loaders in this class report the same ID 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		loadItems();
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void remoteObjectLoaded(@SuppressWarnings("rawtypes") Node node) {
		// Only usage loads are handled here; print results and anything else arriving while no
		// usage load is pending go to the superclass.
		if (isLoadingRemains) {
			// A null root value means the searches produced the node tree; a non-null value is
			// taken to be a list of SearchException and turned into a fatal message.
			if (node.getValue() == null) {
				popup.enableCancelButton(true);
				// errorMSG is inherited; if an earlier failure left it set, the animation is
				// removed in error mode instead of showing the table.
				if (errorMSG == null) {
					removeAnimation(false);
					// Table and date chooser are built lazily on the first success, so later date
					// changes reuse them and only swap the model's node.
					if (table == null) {
						createInners();
					}
					table.getElement().getModel().setNode(node);
					createComponents();

					dateChooser.setVisible(true);
					table.setVisible(true);
					popup.enableCancelButton(true);
				} else {
					removeAnimation(true);
				}
			} else {
				List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
				// Each search failure becomes one FATAL validation entry, combined below into a
				// single message under a fixed heading.
				for (SearchException e : (List<SearchException>) node.getValue()) {
					rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
				}
				isError = true;
				errorMSG = ScreenValidationObject.createMessageString(rets, "Unable to load Product usage:");
				removeAnimation(true);
			}
			// Cleared in every branch so that the next node, for example from printing, reaches
			// the superclass.
			isLoadingRemains = false;
		} else {
			super.remoteObjectLoaded(node);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (table != null) {
			table.setVisible(false);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(false);
		}
	}

	/**
	 * Builds the usage table and the date chooser once and adds both to the view container; the
	 * layout later places the date chooser above the table.
	 */
	private void createInners() {
		table = new TitledItem<Table2>(new Table2(false, null, true, false), Words.ProductIsUsedInPeriodFromToday,
				TitledItem.TitledItemOrientation.NORTH);
		table.setIgnorePrefHeight(true);
		table.getElement().setRequestFocusOnAdd(true);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column order must match TableRowImpl: type, number, name, deleted marker, indices 0 to
		// 3.
		columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 90, 90, 90));
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 80, 80, 80));
		// The deleted column is exactly as wide as a small delete button plus the cell padding on
		// both sides.
		columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "",
				DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getElement().getCellPadding()));

		// Only the name column has an expand weight, so it alone grows when the table is wider
		// than the fixed column widths.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(1);
		columns.get(3).setxExpand(0);

		// The row factory creates one TableRowImpl per row node the model holds.
		table.getElement().setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));
		table.setProgress(1);

		// Starts at today's date, matching the current time used by the first load, and works on
		// whole dates rather than timestamps.
		dateChooser = new TitledItem<DateChooser>(new DateChooser(INodeCreator.getDefaultImpl()
				.getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		dateChooser.getElement().setIsTimestamp(false);
		// Registers this component so that every date selection triggers a fresh usage load
		// through dateChanged.
		dateChooser.getElement().addDateChooserListener(this);

		getViewContainer().add(table);
		getViewContainer().add(dateChooser);

	}

	@Override
	public String getTitleString() {
		return Words.ProductName;
	}

	@Override
	protected String getProgressText() {
		// Picks the progress text by phase: loading usage while a usage load is pending, printing
		// otherwise.
		if (isLoadingRemains) {
			return Words.LoadProductUsage;
		} else {
			return Words.PrintProductUsage;
		}
	}

	@Override
	public void dateChanged(DateChooser source, java.util.Date selectedDate) {
		loadItems();
	}

	@Override
	public String getTitleValue() {
		return (String) this.currentProduct
				.getChildNamed(new DtoField[] { ProductComplete_.currentVariant, ProductVariantLight_.name }).getValue();
	}

	@Override
	public boolean withSecondSeparator() {
		return true;
	}

	@Override
	protected void startPrinting() {
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The chooser's node was created from a java.sql.Date, which is why the cast is to
				// that type.
				Date dueDate = (Date) PrintProductUsageComponent.this.dateChooser.getElement().getNode().getValue();
				// Requests the product usage report in XLSX format for the product and due date
				// and opens a preview of the returned file.
				PegasusFileComplete file = ServiceManagerRegistry
						.getService(SupplyReportServiceManager.class).printProductUsage(
								PrintProductUsageComponent.this.currentProduct.getValue(),
								new DateWrapper(dueDate), ReportingOutputFormatE.XLSX).getValue();
				PrintPopupToolkit.previewFile(file);
				// An empty node is returned only to complete the loader; since no usage load is
				// pending, remoteObjectLoaded passes it to the superclass.
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintProductUsageComponent.this;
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
		// The popup returns no values on either action.
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter may close the popup.
		return true;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		boolean res = super.isInnerComponent(c);
		return res;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			int cy = layoutInheritedComponents(parent);

			// Example: with border 5 and inherited components ending at 50, the chooser goes to y
			// 55; if it is 40 high the table starts at 100.
			cy += border;
			if (dateChooser != null) {
				dateChooser.setLocation(border, cy);
				dateChooser.setSize(dateChooser.getPreferredSize());
				cy = dateChooser.getY() + dateChooser.getHeight() + border;
			}
			if (table != null) {
				table.setLocation(border, cy);
				// In a 600 by 400 parent with border 5, the table starting at y 100 becomes 590
				// wide and 295 high, leaving a border on each side.
				table.setSize(parent.getWidth() - (2 * border),
						(parent.getHeight() - (cy + border)));
			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the inherited components and one border count, so the table and date chooser
			// add nothing to the preferred height and the table takes whatever the popup gives.
			int h = getInheritedComponentsHeight() + border;

			return new Dimension(0, h);
		}

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel type;

		private TextLabel number;

		private TextLabel name;

		private ToogleSkinIcon skin;

		public TableRowImpl(Table2RowModel model) {
			super(model);
			// Expects the value to be one of the five searched types; loadData only puts those
			// into the root.
			boolean deleted = false;
			type = new TextLabel();
			if (model.getNode().getValue() instanceof HandlingCostVariantComplete) {
				type.setText(Words.Handling);
				// Handling and stowing variants without a base object take the deleted state from
				// their own baseDeleted flag, otherwise from the base's isDeleted.
				if (((HandlingCostVariantComplete) model.getNode().getValue()).getBase() == null) {
					deleted = ((HandlingCostVariantComplete) model.getNode().getValue()).getBaseDeleted();
				} else {
					deleted = ((HandlingCostVariantComplete) model.getNode().getValue()).getBase()
							.getIsDeleted();
				}
			} else if (model.getNode().getValue() instanceof MealPlanLight) {
				type.setText(Words.MealPlan);
				deleted = ((MealPlanLight) model.getNode().getValue()).getIsDeleted();
			} else if (model.getNode().getValue() instanceof StowingListTemplateVariantLight) {
				type.setText(Words.Stowing);
				if (((StowingListTemplateVariantLight) model.getNode().getValue()).getBase() == null) {
					deleted = ((StowingListTemplateVariantLight) model.getNode().getValue()).getBaseDeleted();
				} else {
					deleted = ((StowingListTemplateVariantLight) model.getNode().getValue()).getBase()
							.getIsDeleted();
				}
			} else if (model.getNode().getValue() instanceof ProductCatalogLight) {
				type.setText(Words.Catalog);
				deleted = ((ProductCatalogLight) model.getNode().getValue()).getIsDeleted();
			} else if (model.getNode().getValue() instanceof TradeGoodsLight) {
				type.setText(Words.TradeGoods);
				deleted = ((TradeGoodsLight) model.getNode().getValue()).getIsDeleted();
			}
			// The icon is on for rows that are not deleted, so a deleted usage shows the crossed
			// state.
			this.skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);
			if (model.getNode().getValue() instanceof HandlingCostVariantComplete) {
				this.name = new TextLabel(
						model.getNode().getChildNamed(HandlingCostVariantComplete_.name),
						ConverterRegistry.getConverter(StringConverter.class));

				// Without a base object, the number comes from the variant's own baseNumber child;
				// otherwise it follows the path through base to the base's number.
				if (((HandlingCostVariantComplete) model.getNode().getValue()).getBase() == null) {
					this.number = new TextLabel(
							model.getNode().getChildNamed(HandlingCostVariantComplete_.baseNumber),
							ConverterRegistry.getConverter(IntegerConverter.class));
				} else {
					this.number = new TextLabel(
							model.getNode().getChildNamed(
									new DtoField[] { HandlingCostVariantComplete_.base, HandlingCostComplete_.number }),
							ConverterRegistry.getConverter(IntegerConverter.class));
				}

			} else if (model.getNode().getValue() instanceof StowingListTemplateVariantLight) {
				// The stowing name label is built without an explicit converter, unlike the other
				// name labels.
				this.name = new TextLabel(model.getNode().getChildNamed(StowingListTemplateVariantLight_.name));

				if (((StowingListTemplateVariantLight) model.getNode().getValue()).getBase() == null) {
					this.number = new TextLabel(
							model.getNode().getChildNamed(StowingListTemplateVariantLight_.baseNumber),
							ConverterRegistry.getConverter(IntegerConverter.class));
				} else {
					this.number = new TextLabel(
							model.getNode().getChildNamed(new DtoField[] { StowingListTemplateVariantLight_.base,
									StowingListTemplateComplete_.number }),
							ConverterRegistry.getConverter(IntegerConverter.class));
				}

			} else if (model.getNode().getValue() instanceof MealPlanLight) {
				this.name = new TextLabel(model.getNode().getChildNamed(MealPlanLight_.name),
						ConverterRegistry.getConverter(StringConverter.class));
				this.number = new TextLabel(model.getNode().getChildNamed(MealPlanLight_.number),
						ConverterRegistry.getConverter(IntegerConverter.class));
			} else if (model.getNode().getValue() instanceof ProductCatalogLight) {
				this.name = new TextLabel(model.getNode().getChildNamed(ProductCatalogLight_.title),
						ConverterRegistry.getConverter(StringConverter.class));
				this.number = new TextLabel(model.getNode().getChildNamed(ProductCatalogLight_.number),
						ConverterRegistry.getConverter(IntegerConverter.class));
			} else if (model.getNode().getValue() instanceof TradeGoodsLight) {
				this.name = new TextLabel(model.getNode().getChildNamed(TradeGoodsLight_.sellName),
						ConverterRegistry.getConverter(StringConverter.class));
				this.number = new TextLabel(model.getNode().getChildNamed(TradeGoodsLight_.number),
						ConverterRegistry.getConverter(IntegerConverter.class));
			}
			type.setProgress(1);
			number.setProgress(1);
			name.setProgress(1);
			skin.setProgress(1);
			// Uses this row's own inner Layout, which positions the four cells by the table's
			// column widths.
			setLayout(new Layout());
			add(type);
			add(number);
			add(name);
			add(skin);
		}

		@Override
		public void kill() {
			// Guards against a second kill, because the child fields are nulled afterwards and
			// would otherwise throw.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.type.kill();
			this.number.kill();
			this.name.kill();
			this.skin.kill();
			this.type = null;
			this.number = null;
			this.name = null;
			this.skin = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// The row offers no focusable cells.
			return null;
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return this.type.getText();
			case 1:
				if (model.getNode().getValue() instanceof HandlingCostVariantComplete) {
					// For handling and stowing variants this always takes the path through the
					// base object, even where the label uses baseNumber.
					return model.getNode().getChildNamed(
							new DtoField[] { HandlingCostVariantComplete_.base, HandlingCostComplete_.number });
				} else if (model.getNode().getValue() instanceof StowingListTemplateVariantLight) {
					return model.getNode().getChildNamed(new DtoField[] { StowingListTemplateVariantLight_.base,
							StowingListTemplateComplete_.number });
				} else if (model.getNode().getValue() instanceof MealPlanLight) {
					return model.getNode().getChildNamed(MealPlanLight_.number);
				} else if (model.getNode().getValue() instanceof ProductCatalogLight) {
					return model.getNode().getChildNamed(ProductCatalogLight_.number);
				} else if (model.getNode().getValue() instanceof TradeGoodsLight) {
					return model.getNode().getChildNamed(TradeGoodsLight_.number);
				}
			case 2:
				if (model.getNode().getValue() instanceof HandlingCostVariantComplete) {
					return model.getNode().getChildNamed(HandlingCostVariantComplete_.name);
				} else if (model.getNode().getValue() instanceof StowingListTemplateVariantLight) {
					return model.getNode().getChildNamed(StowingListTemplateVariantLight_.name);
				} else if (model.getNode().getValue() instanceof MealPlanLight) {
					return model.getNode().getChildNamed(MealPlanLight_.name);
				} else if (model.getNode().getValue() instanceof ProductCatalogLight) {
					return model.getNode().getChildNamed(ProductCatalogLight_.title);
				} else if (model.getNode().getValue() instanceof TradeGoodsLight) {
					return model.getNode().getChildNamed(TradeGoodsLight_.sellName);
				}
				break;
			case 3:
				break;
			default:
				return null;
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			this.type.setEnabled(isEnabled);
			this.number.setEnabled(isEnabled);
			this.name.setEnabled(isEnabled);
			this.skin.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// A row asks only for the default row height; widths come from the table columns.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {

				int currentX = 0;
				// Each cell is inset by the cell padding on both sides and centred vertically,
				// e.g. column width 90 with padding 2 gives x 2 and width 86, and a 16-high label
				// in a 24-high row sits at y 4.
				int w = model.getParentModel().getColumnWidth(0);
				type.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2));
				type.setSize(w - (2 * getCellPadding()), (int) type.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				number.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2));
				number.setSize(w - (2 * getCellPadding()), (int) number.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2));
				name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
				currentX += w;

				// The icon uses the deleted column's width, which createInners sized to a small
				// delete button plus padding.
				w = model.getParentModel().getColumnWidth(3);
				skin.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2));
				skin.setSize(w - (2 * getCellPadding()), (int) skin.getPreferredSize().getHeight());
			}

		}

	}

}
