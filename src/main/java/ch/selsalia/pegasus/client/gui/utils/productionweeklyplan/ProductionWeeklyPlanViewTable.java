/*
 * Shows a weekly production plan as a scrollable table with one row per product: header columns,
 * seven day blocks and summary columns. The constructor builds the column set and the heavy
 * separator positions from seven template day views, using the customer of the plan passed in.
 * setNode then gives every product a job on every day, adding zero-quantity placeholder jobs where
 * none exist, and hands the product list to the table model. Each row builds its own day views
 * dated from the plan's start, a node of stock values and a StockForwardCalculator, and routes
 * keyboard navigation between days and to neighbouring rows. Rows and both layouts read the shared
 * node field, so it must hold the plan before rows are built.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2ViewFactory;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.utils.Tuple;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ScrollPaneConstants;

public class ProductionWeeklyPlanViewTable extends ScrollableBackground {

	public final static int editQtyWidth = 120;

	public final static int qtyWidth = 75;

	public final static int numberWidth = 150;

	public final static int sepWidth = 3;

	private HeaderView headerView;

	private SummaryView summaryView;

	/**
	 * Plan shown by the table, read by TableRowImpl constructors and by both layouts; the
	 * constructor stores a light plan here, and setNode replaces it with the complete plan.
	 */
	Node<WeeklyPlanComplete> node;

	/**
	 * Names the field inside a day view that DayView.select should focus; selectNext enters a day
	 * at Forecast and selectPrevious enters it at Waste.
	 */
	protected enum KeyNavType {

		Forecast,
		Update,
		Update2,
		Update3,
		Produce,
		Waste;

	}

	/**
	 * Template day views with no row; the outer table uses them only for column counts, column
	 * definitions and preferred widths, while each row builds its own dated set. The per-day count
	 * comes from the weekly plan settings.
	 */
	private DayView mo = new DayView("mo", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getMondayUpdateCount());

	private DayView tue = new DayView("tue", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getTuesdayUpdateCount());

	private DayView wed = new DayView("wed", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getWednesdayUpdateCount());

	private DayView thu = new DayView("thu", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getThursdayUpdateCount());

	private DayView fri = new DayView("fri", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getFridayUpdateCount());

	private DayView sat = new DayView("sat", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getSaturdayUpdateCount());

	private DayView sun = new DayView("sun", null, NodeToolkit.getAffixClass(
					WeeklyPlanSettingsComplete.class).getValue().getSundayUpdateCount());

	private Table2 dataTable;

	public ProductionWeeklyPlanViewTable(RDProvider provider, Node<WeeklyPlanLight> node) {
		super(false);
		// The raw-typed local lets the light plan node be stored in the field typed for the
		// complete plan.
		Node nodeCopy = node;
		this.node = nodeCopy;
		this.headerView = new HeaderView();
		this.summaryView = new SummaryView();
		this.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.getScrollPane().setWheelScrollingEnabled(false);

		// Fat lines mark the column index where each block ends: 3 for the header block, then a
		// running total after each day. If each day contributed 4 columns, the entries would be 3,
		// 7, 11, 15, 19, 23, 27 and 31.
		dataTable = new Table2(false, "");
		int columnCount = 3;
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += mo.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += tue.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += wed.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += thu.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += fri.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += sat.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		columnCount += sun.getColumnCount(node.getValue().getCustomer());
		dataTable.getFatLines().add(Integer.valueOf(columnCount));
		// Columns must be added in the same order as the fat-line offsets and the row layout's
		// column indices: header, Monday to Sunday, then summary.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.addAll(headerView.generateColumns(node.getValue().getCustomer()));
		columns.addAll(mo.generateColumns(node.getValue().getCustomer()));
		columns.addAll(tue.generateColumns(node.getValue().getCustomer()));
		columns.addAll(wed.generateColumns(node.getValue().getCustomer()));
		columns.addAll(thu.generateColumns(node.getValue().getCustomer()));
		columns.addAll(fri.generateColumns(node.getValue().getCustomer()));
		columns.addAll(sat.generateColumns(node.getValue().getCustomer()));
		columns.addAll(sun.generateColumns(node.getValue().getCustomer()));
		columns.addAll(summaryView.generateColumns(node.getValue().getCustomer()));
		// The factory makes every data row a TableRowImpl and the header a
		// ProductionWeeklyPlanTableHeader; setNode relies on that header type when it casts.
		dataTable.setModel(new Table2Model(columns, new Table2ViewFactory() {

			@Override
			public Table2RowPanel getRowPanel(Table2RowModel model) {
				return new TableRowImpl(model);
			}

			@Override
			public Table2RowPanel getHeaderPane(Table2RowModel model) {
				return new ProductionWeeklyPlanTableHeader(model);
			}

		}));

		// The outer Layout fixes the preferred width and stretches the table over the viewport, so
		// horizontal scrolling appears once the viewport is narrower than that width.
		this.getViewPort().setLayout(new Layout());
		this.getViewPort().add(dataTable);
	}

	@SuppressWarnings("unchecked")
	public void setNode(Node<WeeklyPlanComplete> node) {
		// Assigned before the table model receives its products, because each TableRowImpl
		// constructor reads this field for the plan's start date and the stock calculation.
		this.node = node;
		// Jobs keyed by (day, product); both job kinds share this key space, so a product job on a
		// day also counts as present for a recipe tuple of the same product. A later job with the
		// same key replaces an earlier one.
		Map<Tuple<Date, ProductComplete>, JobComplete> jobIndex = new HashMap<>();
		Set<ProductComplete> allProducts = new HashSet<>();
		// Products that only appear in recipe jobs are kept out of allProducts, so placeholder
		// product jobs are created only for products that already have a product job; the two sets
		// are merged just before the rows are built.
		Set<ProductComplete> allProducts2 = new HashSet<>();
		Set<Tuple<ProductComplete, RecipeComplete>> allRecipes = new HashSet<>();
		for (JobComplete jobComplete : node.getChildNamed(WeeklyPlanComplete_.jobs).getValue()) {
			if (jobComplete instanceof ProductProductionJobComplete) {
				ProductComplete product = ((ProductProductionJobComplete) jobComplete).getProduct();
				Timestamp date = jobComplete.getJobSchedule();
				// The key date is the start date of a one-day PeriodComplete built from the
				// schedule, the same derivation the fill loop uses, so lookups match the indexed
				// keys.
				Date cDate = new PeriodComplete(new Date(date.getTime()), new Date(date.getTime())).getStartDate();
				Tuple<Date, ProductComplete> key = new Tuple(cDate, product);
				jobIndex.put(key, jobComplete);
				allProducts.add(product);
			} else if (jobComplete instanceof RecipeProductionJobComplete) {
				ProductComplete product = ((RecipeProductionJobComplete) jobComplete).getProduct();
				Timestamp date = jobComplete.getJobSchedule();
				Date cDate = new PeriodComplete(new Date(date.getTime()), new Date(date.getTime())).getStartDate();
				Tuple<Date, ProductComplete> key = new Tuple(cDate, product);
				jobIndex.put(key, jobComplete);
				allRecipes.add(new Tuple<ProductComplete, RecipeComplete>(product,
								((RecipeProductionJobComplete) jobComplete).getRecipe()));
				allProducts2.add(product);
			}
		}

		// add missing jobs to satisfy table!
		SystemSettingsComplete setting = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
						.getValue();
		// Placeholders are gathered first and attached after the loop, so the job list is not
		// changed while the days are walked.
		List<JobComplete> newJobs = new ArrayList<>();
		PeriodComplete period = node.getChildNamed(WeeklyPlanComplete_.period).getValue();
		// Walks one date per day from the period start while the date is still before the end
		// instant. For example, an end exactly seven days after the start visits seven dates.
		for (Date cDate = new Date(period.getStartDate().getTime()); cDate.before(period.getEndDate()); cDate = (Date) DateUtil
						.addDays(cDate, 1)) {
			for (ProductComplete product : allProducts) {
				Tuple<Date, ProductComplete> key = new Tuple(
								new PeriodComplete(new Date(cDate.getTime()), new Date(cDate.getTime()))
												.getStartDate(), product);
				if (!jobIndex.containsKey(key)) {
					// add a dummy job
					ProductProductionJobComplete job = new ProductProductionJobComplete();
					job.setClientOId(ADTO.getNextId());
					job.setCorrectionQuantity(Double.valueOf(0));
					job.setCorrectionQuantityUnit(setting.getPieceUnit());
					job.setCorrectionQuantity(Double.valueOf(0));
					job.setCorrectionQuantityUnit(setting.getPieceUnit());
					job.setCorrectionQuantity(Double.valueOf(0));
					job.setCorrectionQuantityUnit(setting.getPieceUnit());
					job.setForecastQuantity(Double.valueOf(0));
					job.setForecastQuantityUnit(setting.getPieceUnit());
					job.setWasteQuantity(Double.valueOf(0));
					job.setWasteQuantityUnit(setting.getPieceUnit());
					job.setQuantity(new QuantityComplete(Double.valueOf(0), setting.getPieceUnit()));
					job.setProduct(product);
					job.setJobSchedule(new Timestamp(cDate.getTime()));
					newJobs.add(job);
				}
			}
			for (Tuple<ProductComplete, RecipeComplete> recipe : allRecipes) {
				Tuple<Date, ProductComplete> key = new Tuple(
								new PeriodComplete(new Date(cDate.getTime()), new Date(cDate.getTime()))
												.getStartDate(), recipe.getS());
				if (!jobIndex.containsKey(key)) {
					// add a dummy job
					RecipeProductionJobComplete job = new RecipeProductionJobComplete();
					job.setClientOId(ADTO.getNextId());
					job.setCorrectionQuantity(Double.valueOf(0));
					job.setCorrectionQuantityUnit(recipe.getT().getCurrentVariant().getYield().getUnit());
					job.setForecastQuantity(Double.valueOf(0));
					job.setForecastQuantityUnit(recipe.getT().getCurrentVariant().getYield().getUnit());
					job.setWasteQuantity(Double.valueOf(0));
					job.setWasteQuantityUnit(recipe.getT().getCurrentVariant().getYield().getUnit());
					job.setQuantity(new QuantityComplete(Double.valueOf(0), recipe.getT().getCurrentVariant()
									.getYield().getUnit()));
					job.setProduct(recipe.getS());
					job.setRecipe(recipe.getT());
					job.setJobSchedule(new Timestamp(cDate.getTime()));
					newJobs.add(job);
				}
			}
		}

		// Placeholders go both into the DTO's job list and, as nodes, under the jobs child node,
		// so both forms of the plan contain them.
		node.getValue().getJobs().addAll(newJobs);
		for (JobComplete newJob : newJobs) {
			Node child = INodeCreator.getDefaultImpl().getNode4DTO(newJob, false, false);
			node.getChildNamed(WeeklyPlanComplete_.jobs).addChild(child, 0L);
		}

		allProducts.addAll(allProducts2);
		// The merged set yields one product node per distinct product with either kind of job; the
		// table model builds its rows from this list.
		Node<List<ProductComplete>> productNodes = INodeCreator.getDefaultImpl().createNodes(new ArrayList<>(allProducts), true);
		dataTable.getModel().setNode(productNodes);

		((ProductionWeeklyPlanTableHeader) dataTable.getHeader().getView()).setNode(node);

		this.revalidate();

	}

	/**
	 * One table row: its own header, seven dated day views and a summary, all sharing stockNode,
	 * whose children the StockForwardCalculator fills.
	 */
	protected class TableRowImpl extends Table2RowPanel {

		private HeaderView header = new HeaderView();

		private DayView mo = new DayView("mo", this, NodeToolkit.getAffixClass(
						WeeklyPlanSettingsComplete.class).getValue().getMondayUpdateCount());

		private DayView tue = new DayView("tue", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getTuesdayUpdateCount());

		private DayView wed = new DayView("wed", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getWednesdayUpdateCount());

		private DayView thu = new DayView("thu", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getThursdayUpdateCount());

		private DayView fri = new DayView("fri", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getFridayUpdateCount());

		private DayView sat = new DayView("sat", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getSaturdayUpdateCount());

		private DayView sun = new DayView("sun", this, NodeToolkit
						.getAffixClass(WeeklyPlanSettingsComplete.class).getValue().getSundayUpdateCount());

		private SummaryView summary = new SummaryView();

		private Node stockNode = new Node();

		private StockForwardCalculator stockForwardCalculator;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Creates the named slots the views and the stock calculator share: item, start stock,
			// one per weekday, end stock and the two totals.
			NodeToolkit.ensureChild(stockNode, "item");
			NodeToolkit.ensureChild(stockNode, "startStock");
			NodeToolkit.ensureChild(stockNode, "mo");
			NodeToolkit.ensureChild(stockNode, "tue");
			NodeToolkit.ensureChild(stockNode, "wed");
			NodeToolkit.ensureChild(stockNode, "thu");
			NodeToolkit.ensureChild(stockNode, "fri");
			NodeToolkit.ensureChild(stockNode, "sat");
			NodeToolkit.ensureChild(stockNode, "sun");
			NodeToolkit.ensureChild(stockNode, "endStock");
			NodeToolkit.ensureChild(stockNode, "totDeliver");
			NodeToolkit.ensureChild(stockNode, "totProduce");
			stockForwardCalculator = new StockForwardCalculator(node, stockNode);
			// Monday gets the plan's start date and each following day one more day. select()
			// later matches day views across rows by these dates.
			Date startDate = (Date) node.getChildNamed(WeeklyPlanComplete_.period, PeriodComplete_.startDate).getValue();
			Date currentDate = new Date(startDate.getTime());
			mo.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			tue.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			wed.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			thu.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			fri.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			sat.setSelectedDate(new Date(currentDate.getTime()));
			currentDate = (Date) DateUtil.addDays(currentDate, 1);
			sun.setSelectedDate(new Date(currentDate.getTime()));

			// Every view installs its items before any is updated, so updates can rely on all
			// views' items existing; the stock is calculated only after layout is set.
			header.installItems(m, this, node, stockNode);
			mo.installItems(m, this, node, stockNode);
			tue.installItems(m, this, node, stockNode);
			wed.installItems(m, this, node, stockNode);
			thu.installItems(m, this, node, stockNode);
			fri.installItems(m, this, node, stockNode);
			sat.installItems(m, this, node, stockNode);
			sun.installItems(m, this, node, stockNode);
			summary.installItems(m, this, node, stockNode);

			header.updateItems(m, node);
			mo.updateItems(m, node);
			tue.updateItems(m, node);
			wed.updateItems(m, node);
			thu.updateItems(m, node);
			fri.updateItems(m, node);
			sat.updateItems(m, node);
			sun.updateItems(m, node);
			summary.updateItems(m, node);
			this.setLayout(new Layout());
			stockForwardCalculator.calculateStock();

		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		/**
		 * Moves focus to the same day and field in the row above; the first row has nothing above,
		 * so nothing happens.
		 */
		public void selectUpper(DayView dayView, KeyNavType type) {
			int index = this.getModel().getParentModel().getTable().getRowIndex(this);
			if (index == 0) {
				return;
			}
			TableRowImpl newRow = (TableRowImpl) this.getModel().getParentModel().getTable().getRowAt(index - 1);
			newRow.select(dayView, type);

		}

		/**
		 * Moves focus to the same day and field in the row below; nothing happens on the last row.
		 */
		public void selectLower(DayView dayView, KeyNavType type) {
			int index = this.getModel().getParentModel().getTable().getRowIndex(this);
			if (index == this.getModel().getParentModel().getTable().getRowCount() - 1) {
				return;
			}
			TableRowImpl newRow = (TableRowImpl) this.getModel().getParentModel().getTable().getRowAt(index + 1);
			newRow.select(dayView, type);
		}

		/**
		 * Moves focus to the next day of this row, always entering it at Forecast whatever type is
		 * given. Sunday has no next day, so nextDay stays null and nothing is selected.
		 */
		public void selectNext(DayView dayView, KeyNavType type) {

			DayView nextDay = null;
			if (dayView.equals(mo)) {
				nextDay = tue;
			}
			if (dayView.equals(tue)) {
				nextDay = wed;
			}
			if (dayView.equals(wed)) {
				nextDay = thu;
			}
			if (dayView.equals(thu)) {
				nextDay = fri;
			}
			if (dayView.equals(fri)) {
				nextDay = sat;
			}
			if (dayView.equals(sat)) {
				nextDay = sun;
			}
			if (dayView.equals(sun)) {
			}

			if (nextDay != null) {
				this.select(nextDay, KeyNavType.Forecast);
			}

		}

		/**
		 * Moves focus to the previous day of this row, entering it at Waste; from Monday nothing
		 * is selected.
		 */
		public void selectPrevious(DayView dayView, KeyNavType type) {
			DayView nextDay = null;
			if (dayView.equals(mo)) {
			}
			if (dayView.equals(tue)) {
				nextDay = mo;
			}
			if (dayView.equals(wed)) {
				nextDay = tue;
			}
			if (dayView.equals(thu)) {
				nextDay = wed;
			}
			if (dayView.equals(fri)) {
				nextDay = thu;
			}
			if (dayView.equals(sat)) {
				nextDay = fri;
			}
			if (dayView.equals(sun)) {
				nextDay = sat;
			}

			if (nextDay != null) {
				this.select(nextDay, KeyNavType.Waste);
			}

		}

		/**
		 * dayView may belong to another row, so the day is found by its date rather than by
		 * identity. If no date matches, an IllegalStateException is thrown.
		 */
		private void select(DayView dayView, KeyNavType type) {
			DayView innerDayView = null;
			if (dayView.getSelectedDate().equals(mo.getSelectedDate())) {
				innerDayView = mo;
			}
			if (dayView.getSelectedDate().equals(tue.getSelectedDate())) {
				innerDayView = tue;
			}
			if (dayView.getSelectedDate().equals(wed.getSelectedDate())) {
				innerDayView = wed;
			}
			if (dayView.getSelectedDate().equals(thu.getSelectedDate())) {
				innerDayView = thu;
			}
			if (dayView.getSelectedDate().equals(fri.getSelectedDate())) {
				innerDayView = fri;
			}
			if (dayView.getSelectedDate().equals(sat.getSelectedDate())) {
				innerDayView = sat;
			}
			if (dayView.getSelectedDate().equals(sun.getSelectedDate())) {
				innerDayView = sun;
			}
			if (innerDayView == null) {
				throw new IllegalStateException("No day to select found");
			}
			innerDayView.select(type);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 because the table sets the row width; the height is the table's default
				// row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// The customer stays null until node is set; the day widths are then computed with
				// a null customer.
				CustomerLight customer = null;
				if (node != null) {
					customer = node.getChildNamed(WeeklyPlanComplete_.customer).<CustomerLight>getValue();
				}

				// The summary keeps a fixed 225 pixels, the seven days take their summed preferred
				// widths, and the header gets the rest less 24. With a 2000-pixel row and seven
				// days of 150 each, the header gets 2000 - (225 + 1050 + 24) = 701.
				int summaryWidth = 225;
				int dayWidth = mo.getDayPreferredDayWidth(customer) + tue.getDayPreferredDayWidth(customer)
								+ wed.getDayPreferredDayWidth(customer) + thu.getDayPreferredDayWidth(customer)
								+ fri.getDayPreferredDayWidth(customer) + sat.getDayPreferredDayWidth(customer)
								+ sun.getDayPreferredDayWidth(customer);
				int headerWidth = parent.getWidth() - (summaryWidth + dayWidth + 24);
				int currentX = 0;
				int currentColumn = 0;
				// Each layoutItems returns the x where the next view begins. The column index
				// starts at 4 for Monday and then grows by each day's column count; if Monday had
				// 5 columns, Tuesday would start at 9.
				currentX = header.layoutItems(currentX, 0, headerWidth, parent.getHeight(), currentColumn);
				currentColumn = 4;
				currentX = mo.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += mo.getColumnCount(customer);
				currentX = tue.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += tue.getColumnCount(customer);
				currentX = wed.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += wed.getColumnCount(customer);
				currentX = thu.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += thu.getColumnCount(customer);
				currentX = fri.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += fri.getColumnCount(customer);
				currentX = sat.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += sat.getColumnCount(customer);
				currentX = sun.layoutItems(currentX, 0, dayWidth, parent.getHeight(), currentColumn);
				currentColumn += sun.getColumnCount(customer);
				currentX = summary.layoutItems(currentX, 0, summaryWidth, parent.getHeight(), currentColumn);
			}

		}
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			CustomerLight customer = null;
			if (node != null) {
				customer = node.getChildNamed(WeeklyPlanComplete_.customer).<CustomerLight>getValue();
			}
			int summaryWidth = 225;
			int dayWidth = mo.getDayPreferredDayWidth(customer) + tue.getDayPreferredDayWidth(customer)
							+ wed.getDayPreferredDayWidth(customer) + thu.getDayPreferredDayWidth(customer)
							+ fri.getDayPreferredDayWidth(customer) + sat.getDayPreferredDayWidth(customer)
							+ sun.getDayPreferredDayWidth(customer);
			int headerWidth = 525;
			return new Dimension(headerWidth + dayWidth + summaryWidth + 24, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// The table always fills the viewport; its preferred width comes from
			// preferredLayoutSize above.
			dataTable.setLocation(0, 0);
			dataTable.setSize(parent.getWidth(), parent.getHeight());

		}

	}

	/**
	 * Wraps this table and the callback in a ThreadSafeExecutable and hands it to
	 * ThreadSafeLoader.run.
	 */
	public void reloadFlights(final RemoteLoader callBack) {
		ThreadSafeExecutable run = new ProductionWeeklyPlanViewTableClosure2(this, callBack);
		ThreadSafeLoader.run(run);
	}

	/**
	 * Wraps this table and the callback in a different ThreadSafeExecutable and runs it the same
	 * way through ThreadSafeLoader.
	 */
	public void loadMatDispo(final RemoteLoader callBack) {
		ThreadSafeExecutable run = new ProductionWeeklyPlanViewTableClosure3(this, callBack);
		ThreadSafeLoader.run(run);
	}

}
