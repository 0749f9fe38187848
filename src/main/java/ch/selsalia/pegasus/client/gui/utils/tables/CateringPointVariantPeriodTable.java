/*
 * Shows an article's cost variants as rows of validity period, yield and a delete button, each row
 * bound to one child of the table model's node. Adding a variant reads the last child so the new
 * period starts right after it. The new variant gets a yield of 1 in the article's base unit, is
 * wrapped in a node and is appended. Each row reads the article node set through setNode to offer
 * units from the packaging quantities valid now, so setNode has to be called before any row is
 * built. Editing is allowed only when the provider grants write access to cateringPoints or the
 * table is in add mode.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class CateringPointVariantPeriodTable extends Table2 implements Nodable {

	private static final long serialVersionUID = 1L;

	/**
	 * Validated after a variant is added or removed.
	 */
	protected JComponent parentComponent;

	/**
	 * Computed once in the constructor. Every row's setEnabled ANDs it in, so enabling a row never
	 * unlocks its controls without this right.
	 */
	private boolean canEditCateringPoints;

	private RDProvider provider;

	/**
	 * Set through setNode and read by every row constructor, which dereferences it without a null
	 * check.
	 */
	private Node<BasicArticleComplete> articleNode;

	public CateringPointVariantPeriodTable(final JComponent parentComponent, final RDProvider provider,
			final boolean isAdd) {
		super(true, Words.Add, false, false);
		this.provider = provider;
		this.parentComponent = parentComponent;
		this.canEditCateringPoints = provider.isWritable(BasicArticleComplete_.cateringPoints) || isAdd;
		this.setUseWriteAccessRight(true);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				CateringPointVariantPeriodTable.this.parentComponent.validate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				CateringPointVariantPeriodTable.this.createNewCateringVariant();
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.Period, null, null, null, "", 30, 30, 30));
		// The yield column is fixed to InputComboBox2's preferred width for 11 plus padding on
		// both sides, the same scheme as the delete column.
		int yieldWidth = this.getCellPadding() * 2 + InputComboBox2.getPreferredWidth(this, 11);
		columns.add(new TableColumnInfo(Words.Yield, null, null, null, "", yieldWidth, yieldWidth, yieldWidth));
		int tw = this.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		// Column order here must match the order in which the row's Layout places period, yield
		// and delete.
		this.setModel(new Table2Model(columns, m -> new VariantTableRowImpl(m, provider)));
		// Search uses column 0, for which rows return the period's start date.
		this.setDefaultSearchColumns(0);
	}

	protected void createNewCateringVariant() {
		// Only the last child is looked at, so the new period follows whichever variant was
		// appended last, whatever the dates of the others.
		Node<CateringPointCostVariantComplete> latestData = null;
		if (this.getModel().getNode().getChildCount() > 0) {
			latestData = this.getModel().getNode().getChildAt(this.getModel().getNode().getChildCount() - 1);
		}
		CateringPointCostVariantComplete m = new CateringPointCostVariantComplete();
		// A client-side id from ADTO.getNextId marks the new DTO before it is wrapped into a node.
		m.setClientOId(ADTO.getNextId());
		if (latestData != null) {
			Node<Date> latestDateStart = latestData.getChildNamed(CateringPointCostVariantComplete_.validityPeriod,
					PeriodComplete_.startDate);
			Node<Date> latestDateEnd = latestData.getChildNamed(CateringPointCostVariantComplete_.validityPeriod,
					PeriodComplete_.endDate);

			Date lastEnd = latestDateEnd.getValue();
			Date lastStart = latestDateStart.getValue();
			// A previous variant that has not started yet counts as future. Closing it at today
			// would end it before it starts, so it is closed at its own start instead.
			boolean isFuture = false;
			if (lastStart.getTime() > System.currentTimeMillis()) {
				isFuture = true;
			}

			// an open-ended previous variant gets closed, the new one starts right after it
			Date d;
			boolean wasInfinity = false;
			// Example: the previous variant started last month with an infinity end. Its end
			// becomes today's date, passed through PeriodComplete as a start date and then as an
			// end date. The new variant starts 2 ms after that and keeps an infinity end. If the
			// previous one starts next week instead, its end becomes its own start date.
			if (CalendarUtil.isInfinityDate(lastEnd)) {
				wasInfinity = true;
				if (isFuture) {
					d = new Date(lastStart.getTime());
					d = new PeriodComplete(null, d).getEndDate();
					latestDateEnd.setValue(d, 0);
				} else {
					d = new Date(System.currentTimeMillis());
					d = new PeriodComplete(d, null).getStartDate();
					d = new PeriodComplete(null, d).getEndDate();

					latestDateEnd.setValue(d, 0);

				}
				// The closed end is passed through PeriodComplete's end date once more before the
				// 2 ms step is added.
				d = new PeriodComplete(null, d).getEndDate();
			} else {
				// With a finite previous end, the new period is built from that end, so it starts
				// 2 ms after it and, since it was not open-ended, begins with start and end both
				// at d.
				d = lastEnd;
				d = new PeriodComplete(null, d).getEndDate();
			}

			// Moving 2 ms past the previous end keeps the new start strictly after it, so the two
			// periods never share an instant.
			d.setTime(d.getTime() + 2);
			PeriodComplete period = new PeriodComplete(d, d);
			if (wasInfinity) {
				period.setEndDate(CalendarUtil.getInfinityDate());
			}
			m.setValidityPeriod(period);
		} else {
			// With no previous variant, the period both starts and ends at the current time.
			m.setValidityPeriod(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
					.currentTimeMillis())));
		}
		m.setYield(this.createDefaultYield());
		Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(m, true, false);
		this.getModel().getNode().addChild(n, System.currentTimeMillis());
		this.parentComponent.validate();
	}

	/**
	 * Yield defaults to a quantity of 1 in the article's base unit. The unit is null when the base
	 * unit can't be found.
	 */
	private QuantityComplete createDefaultYield() {
		return new QuantityComplete(Double.valueOf(1D), this.resolveArticleBaseUnit());
	}

	/**
	 * Walks from the model node (the variant list) up to its parent and reads that parent's
	 * baseUnit child. Returns null if the model node, its parent or the baseUnit child is missing.
	 */
	private UnitComplete resolveArticleBaseUnit() {
		Node<?> cateringPointListNode = this.getModel().getNode();
		if (cateringPointListNode == null || cateringPointListNode.getParent() == null) {
			return null;
		}
		Node<UnitComplete> baseUnitNode = cateringPointListNode.getParent().getChildNamed(
				BasicArticleComplete_.baseUnit);
		return baseUnitNode == null ? null : baseUnitNode.getValue();
	}

	@Override
	public void setNode(final Node<?> node) {
		// The cast is unchecked, so the node must hold a BasicArticleComplete, because rows later
		// read it with getValue(BasicArticleComplete.class).
		this.articleNode = (Node<BasicArticleComplete>) node;
	}

	@Override
	public Node<?> getNode() {
		return this.articleNode;
	}

	/**
	 * One row per cost variant. The period editor is bound to the variant's validity start and end
	 * dates, the yield editor to the quantity and unit, and the delete button removes the variant
	 * node from its parent.
	 */
	class VariantTableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TitledPeriodEditor period;
		private InputComboBox2 yield;
		private DeleteButton delete;

		public VariantTableRowImpl(final Table2RowModel m, final RDProvider provider) {
			super(m);
			this.setUseControlSkin(TableControlsType.ONE);
			this.setSelectable(true);
			this.period = new TitledPeriodEditor(null, null, false, null,
					BasicArticleComplete_.materialCostFactorVariants.getFieldName());
			this.period.enableInfinity(false, true);
			this.period.setStartDateNode(m.getNode().getChildNamed(
					CateringPointCostVariantComplete_.validityPeriod, PeriodComplete_.startDate));
			this.period.setEndDateNode(m.getNode().getChildNamed(CateringPointCostVariantComplete_.validityPeriod,
					PeriodComplete_.endDate));

			this.yield = new InputComboBox2(m.getNode().getChildNamed(CateringPointCostVariantComplete_.yield,
					QuantityComplete_.quantity), m.getNode().getChildNamed(CateringPointCostVariantComplete_.yield,
					QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

			BasicArticleComplete artC = CateringPointVariantPeriodTable.this.articleNode
					.getValue(BasicArticleComplete.class);

			// Units offered for the yield come from the article's packaging quantities variant
			// valid at this moment. Each conversion unit is expanded with every unit
			// UnitConversionToolkit relates to it.
			List<UnitComplete> list = new ArrayList<>();
			List<? extends IPackagingQuantity> conversion = artC.getPackingQuantitiesVariant(
					new Timestamp(System.currentTimeMillis())).getConversion();
			for (IPackagingQuantity currentConversion : conversion) {
				UnitComplete unit = (UnitComplete) currentConversion.getUnit();
				list.addAll(UnitConversionToolkit.getAllUnits(unit));
			}
			ViewNode unitList = UnitConversionToolkitNodeBased.getUnitList(list);

			this.yield.setPossibleUnits(unitList);

			this.setLayout(new Layout());
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			this.add(this.period);
			this.add(this.yield);
			this.add(this.delete);
		}

		/**
		 * Returns the start date for every column, so any column lookup yields the start date.
		 */
		@Override
		public Object getObject4Column(final int column) {
			return this.period.getStartDate();
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			this.period.setEnabled(isEnabled && CateringPointVariantPeriodTable.this.canEditCateringPoints);
			this.yield.setEnabled(isEnabled && CateringPointVariantPeriodTable.this.canEditCateringPoints);
			this.delete.setEnabled(isEnabled && CateringPointVariantPeriodTable.this.canEditCateringPoints);
		}

		@Override
		public void kill() {
			// The guard makes kill safe to call twice; without it, a second call would call kill
			// on the already nulled editors.
			if (this.isKilled()) {
				return;
			}

			super.kill();
			this.period.kill();
			this.yield.kill();
			this.delete.kill();
			this.period = null;
			this.yield = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Editors are handed to CheckedListAdder in column order: period, yield, delete.
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, this.period);
			CheckedListAdder.addToList(components, this.yield);
			CheckedListAdder.addToList(components, this.delete);
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.period.requestFocusInWindowNow();
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Each editor is placed at the running x of its column, inset by cell padding on
				// both sides and centred vertically. Example: column widths 200 and 120 with
				// padding 4 put the yield at x 204 with width 112.
				int currentX = 0;
				int w = VariantTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				VariantTableRowImpl.this.period.setLocation(currentX + VariantTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - VariantTableRowImpl.this.period.getPreferredSize().getHeight()) / 2D));
				VariantTableRowImpl.this.period.setSize(w - (VariantTableRowImpl.this.getCellPadding() + VariantTableRowImpl.this.getCellPadding()),
						(int) VariantTableRowImpl.this.period.getPreferredSize().getHeight());

				currentX += w;
				w = VariantTableRowImpl.this.model.getParentModel().getColumnWidth(1);
				VariantTableRowImpl.this.yield.setLocation(currentX + VariantTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - VariantTableRowImpl.this.yield.getPreferredSize().getHeight()) / 2D));
				VariantTableRowImpl.this.yield.setSize(w - (VariantTableRowImpl.this.getCellPadding() + VariantTableRowImpl.this.getCellPadding()),
						(int) VariantTableRowImpl.this.yield.getPreferredSize().getHeight());
				currentX += w;
				w = VariantTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// The control column starts at the sum of the first two column widths.
				VariantTableRowImpl.this.setControlsX(currentX);
				VariantTableRowImpl.this.delete.setLocation(currentX + VariantTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - VariantTableRowImpl.this.delete.getPreferredSize().getHeight()) / 2D));
				VariantTableRowImpl.this.delete.setSize(VariantTableRowImpl.this.delete.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// A width of 0 leaves horizontal sizing to the table's columns; only the default
				// row height is requested.
				return new Dimension(0, VariantTableRowImpl.this.getDefaultRowHeight());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// The current time goes with removeChild, as createNewCateringVariant does with
			// addChild.
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}
		}

	}
}
