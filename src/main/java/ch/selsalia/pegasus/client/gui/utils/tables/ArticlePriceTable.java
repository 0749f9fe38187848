/*
 * Shows the prices of an article as an editable table, with one row for each child of the table
 * model's node and each child holding a price DTO. The constructor builds the column list (price,
 * optional calculation, optional customer, comment, validity, delete) and a row factory, so every
 * child gets a TableRowImpl that binds its editors to that child's sub-nodes and lays them out in
 * the same column order. The add button calls insertNewPrice, which appends a new price node whose
 * validity follows the last one; a row's delete button removes that row's node. Edit permissions
 * are kept in the can* fields, which only setUseTenderRights fills and which each row reads in
 * setEnabled, so that call is needed before any row editor can become editable. Changes to a row's
 * price amount are reported to the GroupedLoader when one was given.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.ArticlePriceCalculationConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticlePriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleTenderPriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Rows are created only through the factory set in the constructor, so every row is a
 * TableRowImpl; updateAdditional relies on this when it casts.
 */
public class ArticlePriceTable extends Table2 {

	private static final long serialVersionUID = 1L;
	/**
	 * Rights source: period editors receive it, and setUseTenderRights asks it which price fields
	 * are writable.
	 */
	private RDProvider provider;
	/**
	 * Second unit for each row's price box; it is read in the row constructor, so rows created
	 * before setSecondUnitNode do not get it.
	 */
	private Node<UnitComplete> unitNode;
	/**
	 * Told to update whenever a row's price amount changes; may be null, in which case nothing is
	 * notified.
	 */
	private GroupedLoader loader;

	/**
	 * Decides both whether the calculation column exists and whether rows create a calculation
	 * label; fixed in the constructor.
	 */
	private boolean withCalculation;
	private boolean withCustomer;
	private boolean useTenderRights = false;
	/**
	 * The can* flags stay false until setUseTenderRights sets them; TableRowImpl.setEnabled
	 * combines them with the row's enabled state.
	 */
	private boolean canEditPrice;
	private boolean canEditComment;
	private boolean canEditPeriodDate;
	private boolean canEditCustomer;
	private boolean canAddVariant;
	private boolean canRemoveVariant;
	/**
	 * Read once in the constructor for the solar company check.
	 */
	private SystemSettingsComplete settings;

	/**
	 * Table without a customer column, named Words.Prices, with the calculation column unless the
	 * company is a solar company.
	 */
	public ArticlePriceTable(boolean withTitle, RDProvider p, GroupedLoader loader) {
		this(withTitle, p, loader, false, Words.Prices);
	}

	/**
	 * Delegates with the calculation column requested.
	 */
	public ArticlePriceTable(boolean withTitle, RDProvider p, GroupedLoader loader, boolean withCustomer, String name) {
		this(withTitle, p, loader, withCustomer, true, name);
	}

	public ArticlePriceTable(boolean withTitle, RDProvider p, GroupedLoader loader, boolean withCustomer,
			boolean withCalculation, String name) {
		super(true, Words.Add, withTitle, withTitle, name);
		this.provider = p;
		this.loader = loader;
		this.withCustomer = withCustomer;
		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Calculation is never shown for solar companies, whatever the caller asks for.
		// TableRowImpl uses this flag when it decides whether to create its calculation label.
		this.withCalculation = withCalculation && !Boolean.TRUE.equals(this.settings.getCompany().getSolarCompanyType());

		// Rows are ordered by their DTOs' own compareTo. The type of the first row's value decides
		// which DTO class both values are cast to, plain price or tender price.
		this.setComparator((Comparator<TableRowImpl>) (o1, o2) -> {
			if (o1.getModel().getNode().getValue() instanceof BasicArticlePriceComplete) {
				BasicArticlePriceComplete a1 = (BasicArticlePriceComplete) o1.getModel().getNode().getValue();
				BasicArticlePriceComplete a2 = (BasicArticlePriceComplete) o2.getModel().getNode().getValue();
				return a1.compareTo(a2);
			} else {
				BasicArticleTenderPriceComplete a1 = (BasicArticleTenderPriceComplete) o1.getModel().getNode().getValue();
				BasicArticleTenderPriceComplete a2 = (BasicArticleTenderPriceComplete) o2.getModel().getNode().getValue();
				return a1.compareTo(a2);
			}
		});

		// The add button always appends through insertNewPrice; a removed child only causes a
		// revalidate so the table lays itself out again.
		this.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				insertNewPrice();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<>();

		// The price column is the standard price width plus 60 pixels; the validity column gets
		// two period widths because it holds a start and an end date.
		int tk = TableColumnInfo.priceColumnWidth + 60;
		columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tk, tk, tk));
		if (this.withCalculation) {
			columns.add(new TableColumnInfo(Words.Calculation, null, null, null, "", 120, 120, 120));
		}
		if (withCustomer) {
			columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 120, 120, 120));
		}
		columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", 180, 180, 180));

		int tp = TableColumnInfo.periodColumnWidth * 2;
		columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", tp, tp, tp));

		// The last column is just wide enough for the delete button plus cell padding on both
		// sides; the row layout places the button one padding from the column start at its
		// preferred size.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the comment column grows with extra width (xExpand 1.0). index skips the same
		// optional columns as above: with calculation and customer there are six columns, comment
		// at 3, validity at 4, delete at 5; without either there are four, comment at 1. In both
		// cases the size check passes, because the list always ends with the delete column.
		columns.get(0).setxExpand(0.0);
		int index = 1;
		if (this.withCalculation) {
			columns.get(index++).setxExpand(0.0);
		}
		if (withCustomer) {
			columns.get(index++).setxExpand(0.0);
		}
		columns.get(index++).setxExpand(1.0);
		columns.get(index++).setxExpand(0.0);
		if (columns.size() >= index + 1) {
			columns.get(index++).setxExpand(0.0);
		}
		// Each child node of the model gets its row from this factory.
		this.setModel(new Table2Model(columns, model -> {
			return new TableRowImpl(model);
		}));
	}

	/**
	 * This appends a price that continues the latest one. The latest is taken as the last child,
	 * and the new node is appended after it. It assumes the latest child's validity start and
	 * end dates are non-null.
	 */
	public void insertNewPrice() {
		Node<BasicArticlePriceComplete> latestData = null;
		if (this.getModel().getNode().getChildCount() > 0) {
			latestData = this.getModel().getNode().getChildAt(this.getModel().getNode().getChildCount() - 1);
		}

		BasicArticlePriceComplete np = new BasicArticlePriceComplete();
		np.setClientOId(ADTO.getNextId());
		if (latestData != null) {
			Node<Date> latestDateStart = latestData.getChildNamed(
					new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.startDate });
			Node<Date> latestDateEnd = latestData
					.getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.endDate });

			Date lastEnd = latestDateEnd.getValue();
			Date lastStart = latestDateStart.getValue();

			// A latest start later than now marks the latest price as a future one, which decides
			// where an open-ended latest price is closed.
			boolean isFuture = false;
			if (lastStart.getTime() > System.currentTimeMillis()) {
				isFuture = true;
			}

			Date d;
			boolean wasInfinity = false;
			// An open-ended latest price (infinity end) is closed here: a future one on its own
			// start date, a current or past one on today's date, each passed through
			// PeriodComplete as an end date and written back with change id 0. The new price then
			// starts after that end and gets the infinity end itself, so the open end moves from
			// the old price to the new one.
			if (CalendarUtil.isInfinityDate(lastEnd)) {
				wasInfinity = true;
				if (isFuture) {
					d = new Date(lastStart.getTime());
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0);
				} else {
					// Today's date is passed through PeriodComplete first as a start date and then
					// as an end date before it becomes the old price's end.
					d = new Date(System.currentTimeMillis());
					d = new PeriodComplete(d, null).getStartDate();
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0);
				}
				d = new PeriodComplete(null, d).getEndDate();
			} else {
				// A latest price with a fixed end is left unchanged; the new price starts after
				// that end, with start and end both built from the same moment.
				d = lastEnd;
				d = new PeriodComplete(null, d).getEndDate();
			}
			// The 2 ms offset puts the new start strictly after the old end, so the two validities
			// do not share that instant.
			d.setTime(d.getTime() + 2L);
			PeriodComplete period = new PeriodComplete(d, d);
			if (wasInfinity) {
				period.setEndDate(CalendarUtil.getInfinityDate());
			}
			np.setValidity(period);
		} else {
			// With no existing price the new one starts and ends at the current time.
			np.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		}
		// The initial amount and currency are taken from the table's last row.
		TableRowImpl lastrow = (TableRowImpl) this.getRowAt(this.getRowCount() - 1);

		// The table node's grandparent, when it exists, holds the article reference the new price
		// is linked to.
		if (this.model.getNode().getParent().getParent() != null) {
			np.setArticle((BasicArticleReference) this.model.getNode().getParent().getParent().getValue());
		}

		// With a last row, a new PriceComplete is built from that row's price object; otherwise
		// the price is zero in the system currency.
		if (lastrow != null) {
			np.setPrice(new PriceComplete(
					(PriceComplete) lastrow.getModel().getNode().getChildNamed(BasicArticlePriceComplete_.price).getValue()));
		} else {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			np.setPrice(new PriceComplete(settings.getCurrency(), 0D));
		}
		// The node is created from the DTO and added as the last child (0 is the change id). The
		// table then builds the row for it through the row factory set in the constructor.
		this.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(np, true, false), 0);
	}

	/**
	 * This is one editable price row. The calculation label exists only when the table shows the
	 * calculation column, and the customer field only when the table was built withCustomer.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {
		private static final long serialVersionUID = 1L;
		private InputComboBox price = new InputComboBox(null, null, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
		private TextLabel calculation;
		private TitledPeriodEditor period;
		private DeleteButton delete;
		private SearchComboBox customer;
		private TextField comment;

		/**
		 * The price box edits the amount and currency sub-nodes of the row's price; the row
		 * listens on the amount node so valueChanged can notify the loader, and kill removes that
		 * listener again.
		 */
		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.price.setUseMaxKommaStellen(true);
			this.price.setMaxKommaStellen(3);
			this.price.setOverrideUnitWith(60);
			this.price.setNode(m.getNode().getChildNamed(new DtoField[] { BasicArticlePriceComplete_.price,
					PriceComplete_.price }),
					m.getNode().getChildNamed(
							new DtoField[] { BasicArticlePriceComplete_.price, PriceComplete_.currency }));
			this.price.setSecondUnitNode(unitNode);
			m.getNode().getChildNamed(new DtoField[] { BasicArticlePriceComplete_.price, PriceComplete_.price })
					.addNodeListener(this);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			// The period editor is bound to the start and end nodes of the price's validity.
			this.period = new TitledPeriodEditor(null, null, false, provider, "price-date");
			this.period.enableInfinity(false, true);
			this.period.setStartDateNode(m.getNode()
					.getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.startDate }));
			this.period.setEndDateNode(m.getNode()
					.getChildNamed(new DtoField[] { BasicArticlePriceComplete_.validity, PeriodComplete_.endDate }));

			// The calculation reference is read once here, so the choice between the calculation
			// label and the name label is fixed for the row's lifetime.
			ArticlePriceCalculationLight calculationReference = (ArticlePriceCalculationLight) this.model.getNode()
					.getChildNamed(BasicArticlePriceComplete_.calculation).getValue();

			// without the calculation column there is no calculation label; otherwise show the
			// calculation or, if missing, its name
			if (withCalculation) {
				if (calculationReference != null) {
					this.calculation = new TextLabel(m.getNode()
							.getChildNamed(BasicArticlePriceComplete_.calculation),
							ConverterRegistry.getConverter(ArticlePriceCalculationConverter.class));
				} else {
					this.calculation = new TextLabel(m.getNode()
							.getChildNamed(BasicArticlePriceComplete_.calculationName),
							ConverterRegistry.getConverter(StringConverter.class));
				}
			}
			this.comment = new TextField(m.getNode().getChildNamed(BasicArticlePriceComplete_.comment));
			// The customer field is bound to the customer sub-node of the tender price.
			if (withCustomer) {
				this.customer = SearchComboBoxFactory.getCustomerSearchField(true,
						m.getNode().getChildNamed(BasicArticleTenderPriceComplete_.customer));
			}

			// The order of add calls does not decide placement; Layouter3 positions every child
			// explicitly.
			this.setLayout(new Layouter3());
			if (withCustomer) {
				this.add(this.customer);
			}
			this.add(this.delete);
			this.add(this.price);
			this.add(this.period);
			if (this.calculation != null) {
				ArticlePriceTable.TableRowImpl.this.add(this.calculation);
			}
			this.add(this.comment);
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Each editor is enabled only when the row is enabled and its can* flag allows it; the
			// calculation label follows the row state alone.
			super.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled && canRemoveVariant);
			this.price.setEnabled(isEnabled && canEditPrice);
			this.period.setEnabled(isEnabled && canEditPeriodDate);
			if (this.calculation != null) {
				calculation.setEnabled(isEnabled);
			}
			this.comment.setEnabled(isEnabled && canEditComment);
			if (this.customer != null) {
				this.customer.setEnabled(isEnabled && canEditCustomer);
			}
		}

		@Override
		public void kill() {
			// kill may run more than once; only the first call releases anything.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			// Without removing the listener, later amount changes would still reach this dead
			// row's valueChanged.
			this.model.getNode().getChildNamed(new DtoField[] { BasicArticlePriceComplete_.price, PriceComplete_.price })
					.removeNodeListener(this);
			this.price.kill();
			this.price = null;
			this.period.kill();
			this.period = null;
			this.delete.kill();
			this.delete = null;
			this.comment.kill();
			this.comment = null;
			if (this.calculation != null) {
				calculation.kill();
			}
			this.calculation = null;
			if (this.customer != null) {
				this.customer.kill();
			}
			this.customer = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is price, customer, comment, period, delete; the calculation label is
			// left out.
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, this.price);
			CheckedListAdder.addToList(a, this.customer);
			CheckedListAdder.addToList(a, this.comment);
			CheckedListAdder.addToList(a, this.period);
			CheckedListAdder.addToList(a, this.delete);
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			// Returns null for every column; the row shows its values through its own editors.
			return null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Deletion happens by removing the row's node from its parent with change id 0; the
			// row itself is not removed here.
			this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
		}

		private class Layouter3 extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters; widths come from the table's columns.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns left to right in the constructor's order, reading each width
				// from the parent model; a width is consumed only when its control exists, which
				// keeps the index in step with the optional calculation and customer columns. Each
				// control is inset by the cell padding on both sides and centered vertically at
				// its preferred height; for a 200 wide column with padding 4 the control sits at x
				// + 4 with width 192.
				int currentX = 0;
				int columnIndex = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				TableRowImpl.this.price.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.price.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.price.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				if (TableRowImpl.this.calculation != null) {
					TableRowImpl.this.calculation.setLocation(currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.calculation.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.calculation.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
							(int) TableRowImpl.this.calculation.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				}
				if (TableRowImpl.this.customer != null) {
					TableRowImpl.this.customer.setLocation(currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.customer.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
							(int) TableRowImpl.this.customer.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				}
				TableRowImpl.this.comment.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.comment.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.comment.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.comment.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				TableRowImpl.this.period.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.period.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.period.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.period.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(columnIndex++);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				// The delete button keeps its preferred size rather than the column width.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}

		}

		@Override
		public void valueChanged(Node<?> node) {
			// Called for changes of the price amount node, the only node this row listens on.
			if (loader != null) {
				loader.updateMe(null);
			}
		}

		/**
		 * Child events are not used by this row.
		 */
		@Override
		public void childAdded(Node<?> source, Node<?> child) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return false;
		}
	}

	/**
	 * Only rows created after this call use the node, since the row constructor reads it.
	 */
	public void setSecondUnitNode(Node<UnitComplete> dto) {
		this.unitNode = dto;
	}

	public void updateAdditional() {
		// Asks every row's price box to refresh its additional display.
		for (Table2RowPanel table2RowPanel : this.getRows()) {
			ArticlePriceTable.TableRowImpl r = (TableRowImpl) table2RowPanel;
			r.price.updateAdditional();
		}
	}

	public boolean getUseTenderRights() {
		return useTenderRights;
	}

	/**
	 * Picks either the plain or the tender right keys and sets all six can* flags; for a new
	 * article every flag is true whatever the provider says. The add button is then set up from
	 * canAddVariant; rows read the other flags the next time their setEnabled runs.
	 */
	public void setUseTenderRights(boolean useTenderRights, boolean isNewArticle) {
		this.useTenderRights = useTenderRights;

		if (!this.useTenderRights) {
			canEditPrice = provider.isWritable(BasicArticleAccess.PRICES_PRICE) || isNewArticle;
			canEditComment = provider.isWritable(BasicArticleAccess.PRICES_COMMENT) || isNewArticle;
			canEditPeriodDate = provider.isWritable(BasicArticleAccess.PRICES_PERIOD) || isNewArticle;
			canEditCustomer = provider.isWritable(BasicArticleAccess.PRICES_CUSTOMER) || isNewArticle;
			canAddVariant = provider.isWritable(BasicArticleAccess.PRICES_ADD) || isNewArticle;
			canRemoveVariant = provider.isWritable(BasicArticleAccess.PRICES_REMOVE) || isNewArticle;
		} else {
			canEditPrice = provider.isWritable(BasicArticleAccess.TENDER_PRICES_PRICE) || isNewArticle;
			canEditComment = provider.isWritable(BasicArticleAccess.TENDER_PRICES_COMMENT) || isNewArticle;
			canEditPeriodDate = provider.isWritable(BasicArticleAccess.TENDER_PRICES_PERIOD) || isNewArticle;
			canEditCustomer = provider.isWritable(BasicArticleAccess.TENDER_PRICES_CUSTOMER) || isNewArticle;
			canAddVariant = provider.isWritable(BasicArticleAccess.TENDER_PRICES_ADD) || isNewArticle;
			canRemoveVariant = provider.isWritable(BasicArticleAccess.TENDER_PRICES_REMOVE) || isNewArticle;
		}

		setHasAddButton(canAddVariant || isNewArticle);
		ensureAddButton(Words.Add, true);
	}

}
