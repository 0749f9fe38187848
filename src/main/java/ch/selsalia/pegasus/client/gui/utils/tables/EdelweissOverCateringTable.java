/*
 * Edits a list of over-catering descriptors as a table whose rows are panels of combo boxes,
 * integer and text fields, a period editor and a delete button, each bound to a named child of the
 * row's node. The add button builds a new descriptor, wraps it in a node and inserts it as the
 * first child of the table model's node. A row's delete button removes that row's node from its
 * parent, and the childRemoved handler revalidates the table's parent. The ten columns and their
 * expand weights set in the constructor drive the manual placement of every editor in each row's
 * layout.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.AirportConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.FlightLevelConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight.OverCateringDescriptorComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss.limeflight.OverCateringDescriptorComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class EdelweissOverCateringTable extends Table2 {

	public EdelweissOverCateringTable() {
		super(true, Words.Add, true, true);
		this.setTitleText(Words.OverCatering);
		// The same handler serves the add button and row removal, and both paths end by
		// revalidating the parent container so the surrounding layout adapts to the new number of
		// rows.
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				EdelweissOverCateringTable.this.getParent().revalidate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// The validity period starts and ends at the current time, and a fresh client id
				// from ADTO.getNextId() is set before the DTO is turned into a node.
				OverCateringDescriptorComplete e = new OverCateringDescriptorComplete();
				e.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()),
								new Date(System.currentTimeMillis())));
				e.setClientOId(ADTO.getNextId());
				// Index 0 puts the new row at the top of the table rather than appending it.
				EdelweissOverCateringTable.this.getModel().getNode()
								.addChild(INodeCreator.getDefaultImpl().getNode4DTO(e, true, false), 0);
				EdelweissOverCateringTable.this.getParent().revalidate();
			}
		});
		// The column order here must match the index order used in Layout.layoutContainer: 0
		// level, 1 haul type, 2 cabin class, 3 destination, 4 flight code, 5 over-catering, 6
		// minimum pax, 7 fix pax, 8 validity, 9 delete.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.FlightLevel, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.HaulType, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Destination, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.FlightCode, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Overcatering, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.MinimumPax, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.FixPax, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		// The validity column uses the shorter constructor and is sized as two standard period
		// columns.
		columns.add(new TableColumnInfo(Words.Validity, null, null, null, "", 2 * TableColumnInfo.periodColumnWidth));
		// The delete column is exactly a small delete button plus one cell padding on each side,
		// for example padding 3 and button width 20 give 26, passed as all three widths so the
		// column never changes size.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// The weights add up to 1.0 (four times 0.125 is 0.5, plus 0.2, plus three times 0.1), and
		// the validity and delete columns get 0, so only the first eight columns take part in
		// sharing width.
		columns.get(0).setxExpand(0.125);
		columns.get(1).setxExpand(0.125);
		columns.get(2).setxExpand(0.125);
		columns.get(3).setxExpand(0.125);
		columns.get(4).setxExpand(0.2);
		columns.get(5).setxExpand(0.1);
		columns.get(6).setxExpand(0.1);
		columns.get(7).setxExpand(0.1);
		columns.get(8).setxExpand(0.0);
		columns.get(9).setxExpand(0.0);

		// The model calls this factory once for each row model and gets a new TableRowImpl back.
		this.setModel(new Table2Model(columns, model1 -> new TableRowImpl(model1)));
	}

	/**
	 * One editable row, bound to one descriptor node; it listens to its own delete button so it
	 * can remove itself.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		/**
		 * All ten editor fields are killed and set to null in kill(), so no other method of a
		 * killed row may be used afterwards.
		 */
		private ComboBox level;
		private ComboBox haulType;
		private ComboBox clazz;
		private ComboBox location;
		private TextField flightCode;
		private TextField overCatering;
		private TextField minimumPax;
		private TextField fixPax;
		private TitledPeriodEditor periodEditor;
		private DeleteButton delete;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			this.setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
			// Each combo box is bound to the descriptor child named by the generated metamodel
			// constant, offers the master-data list from NodeToolkit.getAffixList for its type and
			// displays entries through the matching registered converter.
			this.haulType = new ComboBox(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.haulType),
							NodeToolkit.getAffixList(HaulTypeComplete.class),
							ConverterRegistry.getConverter(HaulTypeConverter.class), true);
			this.level = new ComboBox(this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.level),
							NodeToolkit.getAffixList(FlightLevelComplete.class),
							ConverterRegistry.getConverter(FlightLevelConverter.class), true);
			this.clazz = new ComboBox(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.cabinClass),
							NodeToolkit.getAffixList(CabinClassComplete.class),
							ConverterRegistry.getConverter(CabinClassConverter.class), true);
			this.location = new ComboBox(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.destination),
							NodeToolkit.getAffixList(AirportComplete.class),
							ConverterRegistry.getConverter(AirportConverter.class), true);
			// Over-catering, minimum pax and fix pax use TextFieldType.INT, while the flight code
			// field uses the plain constructor.
			this.overCatering = new TextField(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.overCatering),
							TextFieldType.INT);
			this.flightCode = new TextField(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.flightCode));
			this.minimumPax = new TextField(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.minimumPax),
							TextFieldType.INT);
			this.fixPax = new TextField(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.fixPaxCount),
							TextFieldType.INT);
			// The period editor gets the enclosing table's provider, which is why TableRowImpl is
			// an inner class and not a static one.
			this.periodEditor = new TitledPeriodEditor(
							this.model.getNode().getChildNamed(OverCateringDescriptorComplete_.validity),
							EdelweissOverCateringTable.this.getProvider());
			this.periodEditor.setTitleText("", "");
			this.periodEditor.enableInfinity(false, true);
			this.delete = new DeleteButton();
			// Registering the row itself as listener routes delete clicks to buttonPressed below.
			this.delete.addButtonListener(this);

			// Layout places children by column index, so the order of the add calls below has no
			// effect on where each editor appears.
			this.setLayout(new Layout());

			this.add(this.haulType);
			this.add(this.level);
			this.add(this.clazz);
			this.add(this.location);
			this.add(this.flightCode);
			this.add(this.overCatering);
			this.add(this.minimumPax);
			this.add(this.fixPax);
			this.add(this.periodEditor);
			this.add(this.delete);
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// The focus order follows the column order (level first), which differs from the add
			// order used in the constructor.
			List<Component> focusList = new ArrayList<>();
			CheckedListAdder.addToList(focusList, this.level);
			CheckedListAdder.addToList(focusList, this.haulType);
			CheckedListAdder.addToList(focusList, this.clazz);
			CheckedListAdder.addToList(focusList, this.location);
			CheckedListAdder.addToList(focusList, this.flightCode);
			CheckedListAdder.addToList(focusList, this.overCatering);
			CheckedListAdder.addToList(focusList, this.minimumPax);
			CheckedListAdder.addToList(focusList, this.fixPax);
			CheckedListAdder.addToList(focusList, this.periodEditor);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// The base panel is switched first, then the same flag reaches every editor, so one
			// call locks or unlocks the whole row.
			super.setEnabled(isEnabled);
			this.level.setEnabled(isEnabled);
			this.haulType.setEnabled(isEnabled);
			this.clazz.setEnabled(isEnabled);
			this.location.setEnabled(isEnabled);
			this.flightCode.setEnabled(isEnabled);
			this.overCatering.setEnabled(isEnabled);
			this.minimumPax.setEnabled(isEnabled);
			this.fixPax.setEnabled(isEnabled);
			this.periodEditor.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// Makes kill idempotent: a second call returns here instead of calling kill on fields
			// that are already null.
			if (this.isKilled()) {
				return;
			}
			// The base panel is killed first, then each child is killed and its reference dropped.
			super.kill();
			this.clazz.kill();
			this.clazz = null;
			this.level.kill();
			this.level = null;
			this.overCatering.kill();
			this.overCatering = null;
			this.flightCode.kill();
			this.flightCode = null;
			this.location.kill();
			this.location = null;
			this.delete.kill();
			this.delete = null;
			this.minimumPax.kill();
			this.minimumPax = null;
			this.fixPax.kill();
			this.fixPax = null;
			this.periodEditor.kill();
			this.periodEditor = null;
			this.haulType.kill();
			this.haulType = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// The preferred width is 0 because the row width comes from the table's column
				// widths; only the height is requested.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// Every cell follows the same steps: start at currentX plus padding, take the
				// column width minus padding on both sides, and centre the editor vertically. For
				// example, with parent height 30, preferred height 20, column width 100 and
				// padding 4, the editor is placed at x = currentX + 4, y = 5 with size 92 by 20.
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.level.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight() - TableRowImpl.this.level.getPreferredSize().getHeight())
												/ 2.0));
				TableRowImpl.this.level
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.level.getPreferredSize()
																.getHeight());
				// Advancing by the full column width, padding included, keeps each editor aligned
				// with its header column.
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.haulType.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight()
												- TableRowImpl.this.haulType.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.haulType
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.haulType.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.clazz.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight() - TableRowImpl.this.clazz.getPreferredSize().getHeight())
												/ 2.0));
				TableRowImpl.this.clazz
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.clazz.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.location.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight()
												- TableRowImpl.this.location.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.location
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.location.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.flightCode.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight()
												- TableRowImpl.this.flightCode.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.flightCode
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.flightCode.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				TableRowImpl.this.overCatering
								.setLocation(currentX + TableRowImpl.this.getCellPadding(),
												(int) ((parent.getHeight()
																- TableRowImpl.this.overCatering.getPreferredSize()
																				.getHeight()) / 2.0));
				TableRowImpl.this.overCatering
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.overCatering.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				TableRowImpl.this.minimumPax
								.setLocation(currentX + TableRowImpl.this.getCellPadding(),
												(int) ((parent.getHeight()
																- TableRowImpl.this.minimumPax.getPreferredSize()
																				.getHeight()) / 2.0));
				TableRowImpl.this.minimumPax
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.minimumPax.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
				TableRowImpl.this.fixPax.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight()
												- TableRowImpl.this.fixPax.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.fixPax
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.fixPax.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
				TableRowImpl.this.periodEditor
								.setLocation(currentX + TableRowImpl.this.getCellPadding(),
												(int) ((parent.getHeight()
																- TableRowImpl.this.periodEditor.getPreferredSize()
																				.getHeight()) / 2.0));
				// The validity column has expand weight 0, so its width stays at the fixed
				// two-period width set in the constructor.
				TableRowImpl.this.periodEditor
								.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
												(int) TableRowImpl.this.periodEditor.getPreferredSize()
																.getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(9);
				// Passes the x position where the last column starts to setControlsX on the base
				// row panel.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
								(int) ((parent.getHeight()
												- TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
				// The delete button keeps its preferred size instead of filling the cell; the
				// column width was computed from that same preferred width plus padding.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// Only the delete button is handled; removing this row's node from its parent is what
			// makes the row disappear, and childRemoved then revalidates the table's parent.
			if (source == this.delete) {
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0);
			}
		}
	}
}
