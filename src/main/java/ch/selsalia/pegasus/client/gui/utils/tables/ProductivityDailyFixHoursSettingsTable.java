/*
 * Builds an editable table of daily fixed-hours variants, one row per child node of the table
 * model's node, where each row edits a name, a department, eight day flags (Monday to Sunday plus
 * holidays), a validity period and a man-hours value, and can delete itself. Every editor is bound
 * to a named child of the row node, so edits go straight into the node tree and no per-column
 * values are read back through the row. The Add button builds a prefilled DTO, wraps it in a node
 * and inserts it into the model node. The six columns defined in the constructor must match, in
 * order, the six column indexes the row layout reads its widths from.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityDailyFixHoursVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.productivity.ProductivityDailyFixHoursVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ProductivityDailyFixHoursSettingsTable extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * One table row that binds its editors to the row node's children and lays them out across the
	 * six columns; it also listens to its own delete button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextField name;

		private ComboBox department;

		private TitledItem<CheckBox> mo;
		private TitledItem<CheckBox> tu;
		private TitledItem<CheckBox> we;
		private TitledItem<CheckBox> th;
		private TitledItem<CheckBox> fr;
		private TitledItem<CheckBox> sa;
		private TitledItem<CheckBox> so;
		private TitledItem<CheckBox> sp;

		private TitledPeriodEditor validity;

		private TextField hours;

		private DeleteButton delete;

		/**
		 * Every field is created from a child node of the row model, so the row needs its model
		 * before anything else is set up. The components are added in the same left-to-right order
		 * the layout and the focus list use.
		 */
		public TableRowImpl(final Table2RowModel m) {
			super(m);

			this.name = new TextField(
				m.getNode().getChildNamed(RecipeReserveVariantComplete_.name));
			this.department = new ComboBox(
				m.getNode().getChildNamed(ProductivityDailyFixHoursVariantComplete_.department),
				NodeToolkit.getAffixList(InternalCostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class));

			// Each day flag is a checkbox bound to its own boolean child, with its short label
			// placed to the east of the box.
			this.mo = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.monday)), Words.Mo, TitledItem.TitledItemOrientation.EAST);
			this.tu = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.tuesday)), Words.Tu, TitledItem.TitledItemOrientation.EAST);
			this.we = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.wednesday)), Words.We, TitledItem.TitledItemOrientation.EAST);
			this.th = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.thursday)), Words.Th, TitledItem.TitledItemOrientation.EAST);
			this.fr = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.friday)), Words.Fr, TitledItem.TitledItemOrientation.EAST);
			this.sa = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.saturday)), Words.Sa, TitledItem.TitledItemOrientation.EAST);
			this.so = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.sunday)), Words.So, TitledItem.TitledItemOrientation.EAST);
			this.sp = new TitledItem<>(new CheckBox(m.getNode().getChildNamed(
				ProductivityDailyFixHoursVariantComplete_.specialDay)), Words.Holiday,
				TitledItem.TitledItemOrientation.EAST);

			// The period editor is built without a node and bound to the validity child only after
			// the infinity flags are set.
			this.validity = new TitledPeriodEditor(null, null);
			this.validity.enableInfinity(false, true);
			this.validity
				.setNode(m.getNode().getChildNamed(ProductivityDailyFixHoursVariantComplete_.validity));

			// DOUBLE makes the field parse and show the man-hours child as a decimal number.
			this.hours = new TextField(
				m.getNode().getChildNamed(ProductivityDailyFixHoursVariantComplete_.manHours),
				TextFieldType.DOUBLE);

			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			setLayout(new Layout());

			add(this.name);
			add(this.department);
			add(this.mo);
			add(this.tu);
			add(this.we);
			add(this.th);
			add(this.fr);
			add(this.sa);
			add(this.so);
			add(this.sp);
			add(this.validity);
			add(this.hours);
			add(this.delete);
		}

		@Override
		public void buttonPressed(final Button source, final int mx, final int my) {
			// Deleting removes this row's node from its parent node with 0L as the second
			// argument; the row does not remove its own panel here.
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0L);
			} else {
				setEnabled(isEnabled());
			}
		}

		@Override
		public void kill() {
			// The early return makes a second kill a no-op, which matters because the fields are
			// nulled below and a repeated run would hit nulls.
			if (isKilled()) {
				return;
			}
			// The panel itself is killed first, then each child component, and only then are the
			// references dropped so that no killed editor is reached through this row.
			super.kill();

			this.name.kill();
			this.department.kill();
			this.mo.kill();
			this.tu.kill();
			this.we.kill();
			this.th.kill();
			this.fr.kill();
			this.sa.kill();
			this.so.kill();
			this.sp.kill();
			this.hours.kill();
			this.validity.kill();
			this.delete.kill();

			this.name = null;
			this.department = null;
			this.mo = null;
			this.tu = null;
			this.we = null;
			this.th = null;
			this.fr = null;
			this.sa = null;
			this.so = null;
			this.sp = null;
			this.hours = null;
			this.validity = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the visual order from name through the day flags and validity to
			// hours and delete.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.name);
			CheckedListAdder.addToList(focusList, this.department);
			CheckedListAdder.addToList(focusList, this.mo);
			CheckedListAdder.addToList(focusList, this.tu);
			CheckedListAdder.addToList(focusList, this.we);
			CheckedListAdder.addToList(focusList, this.th);
			CheckedListAdder.addToList(focusList, this.fr);
			CheckedListAdder.addToList(focusList, this.sa);
			CheckedListAdder.addToList(focusList, this.so);
			CheckedListAdder.addToList(focusList, this.sp);
			CheckedListAdder.addToList(focusList, this.validity);
			CheckedListAdder.addToList(focusList, this.hours);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(final int col) {
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Only the height counts here, because the column widths come from the parent
				// table model.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// currentX walks from left to right, and after each cell it advances by that
				// column's width from the parent model. Most cells sit at currentX plus the cell
				// padding and are as wide as the column minus padding on both sides; for example,
				// with width 200 and padding 4 the department box starts 4 pixels into its column
				// and is 192 pixels wide. Each cell is centred vertically: a row 30 high holding a
				// field 20 high gives y = 5.
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.name.setLocation(currentX + getCellPadding(), (int) ((parent
					.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.name.setSize(w - 2 * getCellPadding(),
					(int) TableRowImpl.this.name.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.department.setLocation(currentX + getCellPadding(), (int) ((parent
					.getHeight() - TableRowImpl.this.department.getPreferredSize().getHeight())
					/ 2.0));
				TableRowImpl.this.department.setSize(w - 2 * getCellPadding(),
					(int) TableRowImpl.this.department.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// The day flags share column 2. Monday is centred like the other cells, and each
				// later flag starts right of its predecessor plus the inner cell padding on
				// Monday's y.
				TableRowImpl.this.mo.setLocation(currentX + getCellPadding(),
					(int) (parent.getHeight() - TableRowImpl.this.mo.getPreferredSize().getHeight()) / 2);
				// The flags keep their preferred size instead of being sized from the column width
				// w.
				TableRowImpl.this.mo.setSize(TableRowImpl.this.mo.getPreferredSize());
				TableRowImpl.this.tu.setLocation(
					TableRowImpl.this.mo.getX() + TableRowImpl.this.mo.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.tu.setSize(TableRowImpl.this.tu.getPreferredSize());
				TableRowImpl.this.we.setLocation(
					TableRowImpl.this.tu.getX() + TableRowImpl.this.tu.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.we.setSize(TableRowImpl.this.we.getPreferredSize());
				TableRowImpl.this.th.setLocation(
					TableRowImpl.this.we.getX() + TableRowImpl.this.we.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.th.setSize(TableRowImpl.this.th.getPreferredSize());
				TableRowImpl.this.fr.setLocation(
					TableRowImpl.this.th.getX() + TableRowImpl.this.th.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.fr.setSize(TableRowImpl.this.fr.getPreferredSize());
				TableRowImpl.this.sa.setLocation(
					TableRowImpl.this.fr.getX() + TableRowImpl.this.fr.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.sa.setSize(TableRowImpl.this.sa.getPreferredSize());
				TableRowImpl.this.so.setLocation(
					TableRowImpl.this.sa.getX() + TableRowImpl.this.sa.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.so.setSize(TableRowImpl.this.so.getPreferredSize());
				TableRowImpl.this.sp.setLocation(
					TableRowImpl.this.so.getX() + TableRowImpl.this.so.getWidth() + getInnerCellPadding(),
					TableRowImpl.this.mo.getY());
				TableRowImpl.this.sp.setSize(TableRowImpl.this.sp.getPreferredSize());
				// The column is advanced only after all eight flags are placed, so the chaining
				// above depends on Monday being laid out first.
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.validity.setLocation(currentX + getCellPadding(), (int) ((parent
					.getHeight() - TableRowImpl.this.validity.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.validity.setSize(w - 2 * getCellPadding(),
					(int) TableRowImpl.this.validity.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.hours.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.hours.getPreferredSize().getHeight())
						/ 2.0));
				TableRowImpl.this.hours.setSize(w - 2 * getCellPadding(),
					(int) TableRowImpl.this.hours.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				// The delete button keeps its preferred size; its column is sized to that width
				// plus padding in the table constructor.
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight())
						/ 2.0));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}

		}

	}

	public ProductivityDailyFixHoursSettingsTable() {
		// The button handler and the model are set below; rows exist only once setModel has given
		// the table its row factory.
		super(true, Words.Add, true, true, "Daily Fix Hours Variants");

		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Revalidating after a removal lets the layout drop the space of the deleted row.
				ProductivityDailyFixHoursSettingsTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(final int mx, final int my, final Button b) {
				// New variants start valid from today to today with 0 man-hours and only Monday
				// checked.
				final ProductivityDailyFixHoursVariantComplete c = new ProductivityDailyFixHoursVariantComplete();
				c.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()),
					new Date(System.currentTimeMillis())));
				c.setManHours(Double.valueOf(0));
				c.setMonday(Boolean.TRUE);
				// The client-side id from ADTO.getNextId() is set before the node is created.
				c.setClientOId(ADTO.getNextId());
				@SuppressWarnings("unchecked")
				Node<ProductivityDailyFixHoursVariantComplete> node = INodeCreator
					.getDefaultImpl().getNode4DTO(c, true, false);
				// Adding the node to the model node with 0L is what produces the new row;
				// revalidating the parent container then makes room for the extra row.
				ProductivityDailyFixHoursSettingsTable.this.getModel().getNode()
					.addChild(node, 0L);
				ProductivityDailyFixHoursSettingsTable.this.getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.Deparment, null, null, null, "", 200));
		columns.add(new TableColumnInfo(Words.Days, null, null, null, "", 400));
		columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", TableColumnInfo.periodColumnWidth * 2));
		columns.add(new TableColumnInfo(Words.Hours, null, null, null, "", 80));
		// The delete column is exactly wide enough for a medium delete button plus padding on both
		// sides, and tw is passed for all three size values.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the name column takes part in horizontal expansion (factor 1.0); all other columns
		// keep their set widths.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);
		columns.get(5).setxExpand(0.0);

		// The factory creates a TableRowImpl for each row model.
		setModel(new Table2Model(columns, (model) -> new TableRowImpl(model)));

	}

}
