/*
 * Popup table for entering a predefined seal number for each piece of equipment, with row panels
 * made by getRowPanel for the node set in the constructor. Each row shows the equipment's position
 * code as a label, next to an integer field bound to that row's pre-seal-number child node. Edits
 * therefore land directly in the node. The add button is switched off, so no rows are added from
 * this popup.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.TablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PredefineEquipmentSealPopup extends TablePopupInsert {

	private static final long serialVersionUID = 1L;

	public PredefineEquipmentSealPopup(Node equipments) {
		super();
		setNode(equipments);
	}

	@Override
	public Table2RowPanel getRowPanel(Table2RowModel model) {
		return new TableRowImpl(model);
	}

	/**
	 * Left empty, because hasAddButton returns false.
	 */
	@Override
	public void addButtonPressed(int x, int y) {

	}

	@Override
	public boolean hasAddButton() {
		return false;
	}

	@Override
	public List<TableColumnInfo> getTableColumns() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Eq, 50, 50, 50));
		columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.SealNo), 50, 50, 50));
		// Both columns get the same expand weight of 0.5.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		return columns;
	}

	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel eqNo;
		private NumberTextField sealNo;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setLayout(new Layout());
			// Casts the row node's value to EquipmentSealsComplete, so each row node must hold
			// that type. The label text is set once here.
			eqNo = new TextLabel(
					((EquipmentSealsComplete) m.getNode().getValue()).getEquipment().getPositionCode());
			sealNo = new NumberTextField(m.getNode().getChildNamed(
					DtoFieldConstants.PRE_SEAL_NO), TextFieldType.INT);
			add(eqNo);
			add(sealNo);

		}

		@Override
		public List<Component> getFocusComponents() {
			// Only the seal number field takes focus; the label is skipped.
			return sealNo.getFocusComponents();
		}
		
		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			eqNo.setEnabled(isEnabled);
			sealNo.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			eqNo.kill();
			eqNo = null;
			sealNo.kill();
			sealNo = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Each cell is inset by the padding on both sides. With column widths 120 and 80
				// and padding 4, the label sits at x 4 with width 112 and the field at x 124 with
				// width 72, both centred vertically.
				int w = model.getParentModel().getColumnWidth(0);
				eqNo.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - eqNo.getPreferredSize()
								.getHeight()) / 2.0));
				eqNo.setSize(
						w - (2 * getCellPadding()),
						(int) eqNo.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				sealNo.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - sealNo.getPreferredSize()
								.getHeight()) / 2.0));
				sealNo.setSize(
						w - (2 * getCellPadding()),
						(int) sealNo.getPreferredSize().getHeight());

			}

		}

	}
}
