/*
 * Edits the packaging-quantity conversions of an article charge as a table whose rows each hold an
 * integer amount, a unit chosen from all known units, and a delete button. setNode records the
 * unit systems present when a charge is bound. validateParagraph later compares that record with
 * the units the rows hold now and reports a fatal entry for each system that has disappeared.
 * Adding or removing a row renumbers every row's sequence number to match table order. Each row
 * places its controls using the column widths held by the parent table model.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConversionDetailsPanel extends TableDetailsPanel<ArticleChargeLight> {

	/**
	 * Unit systems found by the last setNode call; validateParagraph treats each of them as one
	 * that must still appear among the rows.
	 */
	private Set<UnitSystemComplete> usedUnits = new HashSet<UnitSystemComplete>();

	public ConversionDetailsPanel(RowEditor<ArticleChargeLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Conversion);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> column = new ArrayList<TableColumnInfo>();
		column.add(new TableColumnInfo(Words.Amount, null, null, null, "", 30, 30, 30)); //$NON-NLS-1$
		column.add(new TableColumnInfo(Words.Unit, null, null, null, "", 30, 30, 30)); //$NON-NLS-1$
		// The delete column is fixed at a medium delete button's width plus cell padding on both
		// sides, with equal minimum, preferred and maximum widths.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * table.getCellPadding();
		column.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$

		// Amount and unit share any extra width equally, while the delete column never grows.
		column.get(0).setxExpand(0.5f);
		column.get(1).setxExpand(0.5f);
		column.get(2).setxExpand(0f);

		return column;
	}

	@Override
	public void setNode(Node<?> node) {
		// Records the unit system of every existing conversion before the table is bound. The set
		// is cleared first, so only the current node's entries are kept.
		usedUnits.clear();
		for (PackagingQuantityComplete conversion : node.getChildNamed(
				ArticleChargeComplete_.packingQuantities).getValue()) {
			usedUnits.add(conversion.getUnit().getUnitSystem());
		}
		// The table is bound to the same packingQuantities node that was just scanned, so its rows
		// and the recorded systems start out in agreement.
		table.getModel().setNode(node.getChildNamed(ArticleChargeComplete_.packingQuantities));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		Set<UnitSystemComplete> found = new HashSet<UnitSystemComplete>();

		// Reads the rows from the editor's model node rather than from the table, using the
		// fail-safe child iterator.
		Iterator<Node<?>> _it = this.editor.getModel().getNode().getChildNamed(ArticleChargeComplete_.packingQuantities)
				.getFailSafeChildIterator();
		while (_it.hasNext()) {
			Node<PackagingQuantityComplete> conversion = (Node<PackagingQuantityComplete>) _it.next();
			UnitComplete unitValue = conversion.getChildNamed(PackagingQuantityComplete_.unit).getValue();
			// A row whose unit is still unset is skipped, so it cannot stand in for any recorded
			// system.
			if (unitValue != null) {
				found.add(unitValue.getUnitSystem());
			}
		}

		// Works on a copy so usedUnits keeps its recorded state; for example, recorded {A, B}
		// minus found {A} leaves {B}, giving one FATAL message naming B. A system that only
		// appears after binding is never reported.
		Set<UnitSystemComplete> oldOnes = new HashSet<UnitSystemComplete>(usedUnits);
		oldOnes.removeAll(found);

		if (!oldOnes.isEmpty()) {
			for (UnitSystemComplete unitSystem : oldOnes) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Unit System " //$NON-NLS-1$
								+ unitSystem.getName() + " is not in Conversion Table")); //$NON-NLS-1$

			}
		}
		return validationObjects;
	}

	@Override
	public void configTable(Table2 table) {
		table.setTitleText(Words.Conversion);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		PackagingQuantityComplete o = new PackagingQuantityComplete();
		o.setClientOId(ADTO.getNextId());
		o.setAmount(1);
		// Provisional value only, since updateSequenceNumber below renumbers every row once the
		// new child has been added.
		o.setSequenceNumber(table.getRowCount() - 1);
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
		// The current time is passed as the second argument of addChild.
		table.getModel().getNode().addChild(n, System.currentTimeMillis());
		updateSequenceNumber();
	}

	@Override
	public void childRemoved() {
		updateSequenceNumber();
	}

	/**
	 * Assigns 0, 1, 2 and so on in the order table.getRows() returns, so after the second of four
	 * rows is removed the remaining three become 0, 1 and 2.
	 */
	private void updateSequenceNumber() {
		int count = 0;
		for (Table2RowPanel row : table.getRows()) {
			row.getModel().getNode().getChildNamed(PackagingQuantityComplete_.sequenceNumber)
					.setValue(count, 0L);
			count++;
		}
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		return new TableRowImpl(model);
	}

	/**
	 * Row view bound to one packaging-quantity node, whose amount and unit children feed the field
	 * and the combo box.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		private RDTextField amount;
		private RDComboBox unit;
		private DeleteButton delete;

		@SuppressWarnings("unchecked")
		public TableRowImpl(Table2RowModel model) {
			super(model);
			setLayout(new InnerLayout());
			amount = new RDTextField(ConversionDetailsPanel.this.provider, TextFieldType.INT);
			unit = new RDComboBox(ConversionDetailsPanel.this.provider, ConverterRegistry.getConverter(UnitConverter.class));
			// Both controls present themselves to the provider under the packingQuantities name
			// rather than under their own field names.
			amount.setOverrideName(ArticleChargeComplete_.packingQuantities);
			unit.setOverrideName(ArticleChargeComplete_.packingQuantities);
			delete = new DeleteButton();
			// Deleting takes the row's node out of its parent node; the table follows the node
			// tree rather than being edited directly.
			delete.addButtonListener((source, x, y) -> model.getNode().getParent().removeChild(model.getNode(), 0L));
			// The combo offers every unit from UnitToolkit, not only units of the recorded
			// systems.
			unit.refreshPossibleValues(UnitToolkit.getAllUnits());

			amount.setNode(model.getNode().getChildNamed(PackagingQuantityComplete_.amount));
			unit.setNode(model.getNode().getChildNamed(PackagingQuantityComplete_.unit));

			add(amount);
			add(unit);
			add(delete);
		}

		@Override
		public Object getObject4Column(int column) {
			// The sequence number is returned whichever column is asked for.
			return model.getNode().getChildNamed(PackagingQuantityComplete_.sequenceNumber).getValue();
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, amount);
			CheckedListAdder.addToList(focusList, unit);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			amount.setEnabled(isEnabled);
			unit.setEnabled(isEnabled);
			// delete is null once kill has run, hence the check.
			if (delete != null) {
				delete.setEnabled(isEnabled);
			}
		}

		@Override
		public void requestFocusInWindowNow() {
			super.requestFocusInWindowNow();
			// After the row takes focus, focus moves on to the unit combo box.
			unit.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// A second kill returns at once, so the controls are released and nulled a single
			// time.
			if (isKilled()) {
				return;
			}
			super.kill();
			amount.kill();
			amount = null;
			unit.kill();
			unit = null;
			if (delete != null) {
				delete.kill();
			}
			delete = null;
		}

		private class InnerLayout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Height is the table's default row height; the preferred width of 0 leaves the
				// width to the table.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Columns are placed left to right: each control is inset by the cell padding and
				// centred vertically, so a 30-pixel row with a 20-pixel field puts it at y 5.
				// Amount and unit fill their column minus padding on both sides.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				amount.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - amount.getPreferredSize().getHeight()) / 2f));
				amount.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) amount.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				unit.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - unit.getPreferredSize().getHeight()) / 2f));
				unit.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) unit.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// Records where the delete column starts before the button is placed there at its
				// preferred size.
				setControlsX(currentX);
				delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2f));
				delete.setSize(delete.getPreferredSize());
			}
		}
	}
}
