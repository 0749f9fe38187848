/*
 * Edits a list of recipe reserve variants, one row per RecipeReserveVariantComplete node held
 * under the table model's root node. Each row binds text fields, weekday and holiday check boxes,
 * a period editor and a delete button to the matching child nodes of its DTO node, so edits go
 * straight into the node tree. The add button builds a DTO with default values and inserts its
 * node at the top, and a row's delete button detaches its own node. Rows are built by the model
 * through the factory given in the constructor. Each row positions its editors from the model's
 * column widths, so the column list and the steps in layoutContainer must stay in the same order.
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
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.reserve.RecipeReserveVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RecipeReserveSettingsTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public RecipeReserveSettingsTable() {
		super(true, Words.Add, true, true, "Recipe Reserve Variants");
		this.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
				// Revalidating after a row's node is removed lets the table lay out its remaining
				// rows again.
				RecipeReserveSettingsTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The defaults for a new variant are a validity period whose start and end are
				// both taken from the current time, a reserve of 5, Monday checked and a fresh
				// client-side id from ADTO.getNextId().
				RecipeReserveVariantComplete c = new RecipeReserveVariantComplete();
				c.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
						.currentTimeMillis())));
				c.setReservePercentage(5d);
				c.setMonday(Boolean.valueOf(true));
				c.setClientOId(ADTO.getNextId());

				Node<RecipeReserveVariantComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
				// Index 0 puts the new variant at the top of the list instead of the end.
				RecipeReserveSettingsTable.this.getModel().getNode().addChild(node, 0);

				// The enclosing container, not only the table, is revalidated, so the layout
				// around the table can take account of the added row.
				RecipeReserveSettingsTable.this.getParent().revalidate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Column order here is also the order in which Layout.layoutContainer reads widths with
		// getColumnWidth(0) to getColumnWidth(4).
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.Days, null, null, null, "", 400));
		// The validity column gets twice TableColumnInfo.periodColumnWidth, and the period editor
		// is stretched to that width minus padding.
		columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", TableColumnInfo.periodColumnWidth * 2));
		columns.add(new TableColumnInfo(Words.Reserve, null, null, null, "", 80));
		// The delete column is exactly as wide as the button plus one cell padding on each side;
		// for example, a padding of 4 and a button width of 20 give 28, and the layout places the
		// button 4 from the column's left edge.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the name column has xExpand 1, so it is the only column set to expand; the day,
		// validity, reserve and delete columns keep xExpand 0.
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);
		// The model calls this factory to build a TableRowImpl for each row model.
		this.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
	}

	/**
	 * One row of the table: every editor field is bound to a child node of the row's DTO node, and
	 * the row listens to its own delete button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private TextField name;
		private TitledItem<CheckBox> mo;
		private TitledItem<CheckBox> tu;
		private TitledItem<CheckBox> we;
		private TitledItem<CheckBox> th;
		private TitledItem<CheckBox> fr;
		private TitledItem<CheckBox> sa;
		/**
		 * so is bound to the sunday attribute and sp to specialDay, which is labelled
		 * Words.Holiday.
		 */
		private TitledItem<CheckBox> so;
		private TitledItem<CheckBox> sp;
		private TextField reserve;
		private TitledPeriodEditor validity;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Each editor receives its node through getChildNamed with the matching
			// RecipeReserveVariantComplete_ attribute, so the editor reads and writes that DTO
			// field.
			name = new TextField(m.getNode().getChildNamed(RecipeReserveVariantComplete_.name));
			mo = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.monday)), Words.Mo,
					TitledItem.TitledItemOrientation.EAST);
			tu = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.tuesday)), Words.Tu,
					TitledItem.TitledItemOrientation.EAST);
			we = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.wednesday)), Words.We,
					TitledItem.TitledItemOrientation.EAST);
			th = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.thursday)), Words.Th,
					TitledItem.TitledItemOrientation.EAST);
			fr = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.friday)), Words.Fr,
					TitledItem.TitledItemOrientation.EAST);
			sa = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.saturday)), Words.Sa,
					TitledItem.TitledItemOrientation.EAST);
			so = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.sunday)), Words.So,
					TitledItem.TitledItemOrientation.EAST);
			sp = new TitledItem<CheckBox>(
					new CheckBox(m.getNode().getChildNamed(RecipeReserveVariantComplete_.specialDay)), Words.Holiday,
					TitledItem.TitledItemOrientation.EAST);
			this.validity = new TitledPeriodEditor(null, null);
			this.validity.enableInfinity(false, true);
			this.validity.setNode(m.getNode().getChildNamed(RecipeReserveVariantComplete_.validity));
			// TextFieldType.DOUBLE matches the double reserve percentage, which the add button
			// sets to 5d.
			this.reserve = new TextField(m.getNode().getChildNamed(RecipeReserveVariantComplete_.reservePercentage),
					TextFieldType.DOUBLE);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			// Layout places each child through its field reference, not by index.
			setLayout(new Layout());
			add(name);
			add(mo);
			add(tu);
			add(we);
			add(th);
			add(fr);
			add(sa);
			add(so);
			add(sp);
			add(validity);
			add(reserve);
			add(delete);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// The row removes its own node from that node's parent, so it is taken out of the
				// model's node tree.
				model.getNode().getParent().removeChild(model.getNode(), 0);
			} else {
				setEnabled(isEnabled());
			}
		}

		@Override
		public void kill() {
			// The guard makes a second call a no-op, which is needed because the fields below are
			// set to null and a second pass would call kill on null.
			if (isKilled()) {
				return;
			}
			// The panel itself is killed first, then each editor, and the references are dropped
			// only after every editor has been killed.
			super.kill();
			name.kill();
			mo.kill();
			tu.kill();
			we.kill();
			th.kill();
			fr.kill();
			sa.kill();
			so.kill();
			sp.kill();
			reserve.kill();
			validity.kill();
			delete.kill();
			name = null;
			mo = null;
			tu = null;
			we = null;
			th = null;
			fr = null;
			sa = null;
			so = null;
			sp = null;
			reserve = null;
			validity = null;
			delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Components are listed in the same left-to-right order as the columns: name, the
			// eight check boxes, validity, reserve, then delete.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, name);
			CheckedListAdder.addToList(focusList, mo);
			CheckedListAdder.addToList(focusList, tu);
			CheckedListAdder.addToList(focusList, we);
			CheckedListAdder.addToList(focusList, th);
			CheckedListAdder.addToList(focusList, fr);
			CheckedListAdder.addToList(focusList, sa);
			CheckedListAdder.addToList(focusList, so);
			CheckedListAdder.addToList(focusList, sp);
			CheckedListAdder.addToList(focusList, validity);
			CheckedListAdder.addToList(focusList, reserve);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// Rows return no per-column value for any column; every cell is shown by the editor
			// components.
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 is returned because the width comes from the model's column widths; only
				// the height, getDefaultRowHeight(), comes from this row.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns from left to right, adding each column's full width to
				// currentX. Each single-component cell is inset by getCellPadding() and centred
				// vertically. For example, a row height of 30 and a preferred height of 20 give y
				// = 5, and a column width of 200 with padding 4 gives x = 4 and width 192.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize()
						.getHeight()) / 2d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);

				// The eight day check boxes share column 1: each one keeps its preferred size and
				// starts getInnerCellPadding() after the previous one, all on mo's y. Their total
				// width comes from their preferred sizes, not from the column width.
				mo.setLocation(currentX + getCellPadding(), (parent.getHeight() - mo.getPreferredSize().height) / 2);
				mo.setSize(mo.getPreferredSize());
				tu.setLocation(mo.getX() + mo.getWidth() + getInnerCellPadding(), mo.getY());
				tu.setSize(tu.getPreferredSize());
				we.setLocation(tu.getX() + tu.getWidth() + getInnerCellPadding(), mo.getY());
				we.setSize(we.getPreferredSize());
				th.setLocation(we.getX() + we.getWidth() + getInnerCellPadding(), mo.getY());
				th.setSize(th.getPreferredSize());
				fr.setLocation(th.getX() + th.getWidth() + getInnerCellPadding(), mo.getY());
				fr.setSize(fr.getPreferredSize());
				sa.setLocation(fr.getX() + fr.getWidth() + getInnerCellPadding(), mo.getY());
				sa.setSize(sa.getPreferredSize());
				so.setLocation(sa.getX() + sa.getWidth() + getInnerCellPadding(), mo.getY());
				so.setSize(so.getPreferredSize());
				sp.setLocation(so.getX() + so.getWidth() + getInnerCellPadding(), mo.getY());
				sp.setSize(sp.getPreferredSize());
				// currentX moves on by column 1's full width, however far the check boxes actually
				// extend.
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				validity.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - validity
						.getPreferredSize().getHeight()) / 2d));
				// The period editor fills its column minus padding on both sides but keeps its
				// preferred height.
				validity.setSize(w - 2 * getCellPadding(), (int) validity.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				reserve.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - reserve
						.getPreferredSize().getHeight()) / 2d));
				reserve.setSize(w - 2 * getCellPadding(), (int) reserve.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize()
						.getHeight()) / 2d));
				// The delete button keeps its preferred size; because column 4 was sized from that
				// same width plus two paddings, it fits the column exactly.
				delete.setSize(delete.getPreferredSize());
			}

		}

	}
}
