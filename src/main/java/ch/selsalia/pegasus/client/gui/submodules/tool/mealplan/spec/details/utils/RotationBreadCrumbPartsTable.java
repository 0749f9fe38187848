/*
 * Shows the catering service parts of a rotation as a bread-crumb table, one row per part with its
 * number and its loading-group name, and up/down buttons to reorder. Rows sort by the part's
 * number attribute and the table uses the GroupComparator. When a child row is removed, the table
 * calls writeNumbers and then revalidates. No add button is offered, and the table has no total
 * converter or total-cost logic.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.RotationNavigationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RotationBreadCrumbPartsTable extends BreadCrumbComponentTable {

	private static final long serialVersionUID = 1L;

	private RowEditor editor;

	private Node<MealPlanLight> mealPlanNode;

	private RDProvider provider;

	private Node<CateringServiceScheduleVariantComplete> currentVariant;

	public RotationBreadCrumbPartsTable(final IDataHandler dataH, final BreadCrumbPanel panel,
			final GroupLoader childFactory,
			final String addButtonText, final RowEditor editor, final Node<MealPlanLight> mealPlanNode,
			final Node<CateringServiceScheduleVariantComplete> currentVariant, final RDProvider provider) {
		super(dataH, panel, childFactory, addButtonText, null, null);
		this.editor = editor;
		this.mealPlanNode = mealPlanNode;
		this.provider = provider;
		this.currentVariant = currentVariant;
		// The table is created by the superclass constructor, so the comparator can only be
		// installed after super has run.
		table.setComparator(ComparatorRegistry.getComparator(GroupComparator.class));
	}

	@Override
	public boolean hasAddButton() {
		// Returning false hides the add button, which matches the empty addButtonPressed below.
		return false;
	}

	@Override
	public void setNode(final Node node) {
		super.setNode(node);
	}

	@Override
	public void addButtonPressed(final int x, final int y) {
	}

	@Override
	public void childRemoved() {
		// Renumbering runs before validate so that the re-laid-out rows already show the updated
		// numbers.
		writeNumbers();
		table.validate();
	}

	@Override
	public ArrayList<TableColumnInfo> getColumns(final Node node) {
		ArrayList<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Both text columns are fixed at 40 for minimum, preferred and maximum width; only column
		// 1 (xExpand 1) grows to absorb the remaining table width.
		columns.add(new TableColumnInfo(Words.NoNumber, 40, 40, 40));
		columns.add(new TableColumnInfo(Words.ComponentName, 40, 40, 40));

		// The control column is sized for four medium-skin button widths plus two outer and three
		// inner paddings. For example, with a width of 20, cellPadding 5 and innerCellPadding 3,
		// this gives 80 + 10 + 9 = 99.
		int tw =
				4 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding()
						+ 3 * table.getInnerCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));

		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(1);
		columns.get(2).setxExpand(0);
		return columns;
	}

	@Override
	public Table2RowPanel getComponentTableRow(final Table2RowModel model, final boolean isHeader) {
		TableRowImpl p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	@Override
	public Converter getTotalConverter() {
		return null;
	}

	@Override
	public void setTotalCostAlgorithm() {

	}

	/**
	 * A row panel that binds a read-only number label and an editable name field to the part node;
	 * up/down controls come from the sortable superclass.
	 */
	private class TableRowImpl extends SortableTable2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel number;

		private TextField name;

		public TableRowImpl(final Table2RowModel m) {
			super(m, true, false);
			setSelectable(true);
			// Reordering with moveUp and moveDown works on the part's number attribute.
			this.setSortAttributeName(CateringServicePartComplete_.number);
			this.setStartEndOffset(1, 0);
			// The number is read from the part's own number child and shown through
			// IntegerConverter, while the name edits the nested loadingGroup.name value.
			this.number =
					new TextLabel(m.getNode().getChildNamed(CateringServicePartComplete_.number),
							ConverterRegistry.getConverter(IntegerConverter.class));
			this.name =
					new TextField(m.getNode().getChildNamed(new DtoField[] {CateringServicePartComplete_.loadingGroup,
							LoadingGroupTemplateComplete_.name}));

			this.setLayout(new Layout());
			this.add(number);
			this.add(name);
		}

		@Override
		public void requestFocusInWindowNow() {
			// The null check covers calls made after kill, which clears this field.
			if (name != null) {
				name.requestFocusInWindowNow();
			}
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			boolean b = isEnabled;
			super.setEnabled(b);
			number.setEnabled(b);
			name.setEnabled(b);
		}

		@Override
		public void kill() {
			// The early return makes repeated kill calls harmless; children are killed first and
			// then dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			number.kill();
			name.kill();
			number = null;
			name = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			// The name field comes first, so focus traversal starts in the text field before the
			// superclass's components.
			a.addAll(name.getFocusComponents());
			a.addAll(super.getFocusComponents());

			return a;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {

				// Each cell is vertically centred and inset by the cell padding on both sides. For
				// a row height of 30 and a preferred height of 20, y = (30 - 20) / 2 = 5.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				number.setLocation(getCellPadding(),
						(int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2));
				number.setSize(w - 2 * getCellPadding(),
						(int) number.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2));
				name.setSize(w - 2 * getCellPadding(),
						(int) name.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(2);
				// The controls start right after the two text columns; the column-2 width read
				// above is not used for positioning.
				setControlsX(currentX);
				layoutSortButtons(currentX, parent.getHeight(), true);
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Width 0 is returned because the row width comes from the table's columns; only
				// the height matters here.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// Only the up and down buttons are handled; any other source is ignored.
			if (source == upButton) {
				moveUp();
			} else if (source == downButton) {
				moveDown();
			}
		}

	}

	@Override
	public Converter getTitleConverter() {
		return ConverterRegistry.getConverter(RotationNavigationConverter.class);
	}

	@Override
	public int getSortingIndex() {
		// -1 is returned as this table's sorting index.
		return -1;
	}
}
