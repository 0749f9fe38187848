/*
 * Shows an editable table of credit card number ranges, where each row binds a card type combo
 * box, a validity combo box, start and end number fields and a delete button to named children of
 * that row's node. The model builds rows through the factory passed in the constructor. The add
 * button wraps a new range DTO in a node and adds it under the table's node, and a row's delete
 * button removes its own node from its parent. The column list built in the constructor and each
 * row's layout read widths by the same column indexes, so the two must be changed together.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.customer.sobconfiguration.utils;

import ch.selsalia.pegasus.client.converter.CreditCardTypeConverter;
import ch.selsalia.pegasus.client.converter.CreditCardValidityConverter;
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
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardRangeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardRangeComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardValidityE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CreditCardRangesTable extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Default Constructor
	 */
	public CreditCardRangesTable() {
		super(true, Words.TableAdd, true, true);
		setTitleText(Words.CardRanges);
		// childRemoved does nothing because each row removes its own node when its delete button
		// is pressed.
		setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The new range starts with start and end numbers of 0, and ADTO.getNextId gives
				// the unsaved DTO a client id before it is wrapped in a node.
				CreditCardRangeComplete r = new CreditCardRangeComplete();
				r.setStartNo(0L);
				r.setEndNo(0L);
				r.setClientOId(ADTO.getNextId());
				Node<CreditCardRangeComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(r, true, false);
				getModel().getNode().addChild(n, 0L);
			}

		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.CreditCardType, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Allowed, null, null, null, "", 200, 200, 200));
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", 150, 150, 150));
		columns.add(new TableColumnInfo(Words.To, null, null, null, "", 150, 150, 150));
		// The delete column is exactly as wide as a small delete button plus one cell padding on
		// each side, matching where the row layout places the button.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Only the card type column gets an expand weight (1.0), so it is the one column given
		// extra horizontal space; the other four keep their widths.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);

		setModel(new Table2Model(columns, (Table2RowModel rowModel) -> new TableRowImpl(rowModel)));
	}

	/**
	 * One row's editors, each bound to the row node's child named by a CreditCardRangeComplete_
	 * constant.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private ComboBox type;
		private ComboBox allowed;
		private TextField from;
		private TextField to;
		private DeleteButton delete;

		@SuppressWarnings("unchecked")
		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			// Each combo box gets the node holding the value, the option list from
			// NodeToolkit.getAffixList for the value's class, and a converter from the registry
			// for display.
			type = new ComboBox(m.getNode().getChildNamed(CreditCardRangeComplete_.card),
					NodeToolkit.getAffixList(CreditCardTypeComplete.class),
					ConverterRegistry.getConverter(CreditCardTypeConverter.class));
			allowed = new ComboBox(m.getNode().getChildNamed(CreditCardRangeComplete_.validity),
					NodeToolkit.getAffixList(CreditCardValidityE.class),
					ConverterRegistry.getConverter(CreditCardValidityConverter.class));
			// Both number fields use LONG, matching the long values the add handler stores.
			from = new NumberTextField(m.getNode().getChildNamed(CreditCardRangeComplete_.startNo), TextFieldType.LONG);
			to = new NumberTextField(m.getNode().getChildNamed(CreditCardRangeComplete_.endNo), TextFieldType.LONG);
			delete = new DeleteButton();
			delete.addButtonListener(this);

			setLayout(new Layout());
			add(type);
			add(allowed);
			add(from);
			add(to);
			add(delete);
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the columns: the type box's own focus components first, then
			// validity, from, to and delete.
			List<Component> components = type.getFocusComponents();
			CheckedListAdder.addToList(components, allowed);
			CheckedListAdder.addToList(components, from);
			CheckedListAdder.addToList(components, to);
			CheckedListAdder.addToList(components, delete);
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				// Column 0 reads the child named with the card constant plus "-cardTypeName"
				// rather than the card node itself; columns 1 to 3 return the raw node values, and
				// the delete column or any other index falls through to null.
				return model.getNode().getChildNamed(CreditCardRangeComplete_.card + "-cardTypeName").getValue();
			case 1:
				return model.getNode().getChildNamed(CreditCardRangeComplete_.validity).getValue();
			case 2:
				return model.getNode().getChildNamed(CreditCardRangeComplete_.startNo).getValue();
			case 3:
				return model.getNode().getChildNamed(CreditCardRangeComplete_.endNo).getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			type.setEnabled(isEnabled);
			allowed.setEnabled(isEnabled);
			from.setEnabled(isEnabled);
			to.setEnabled(isEnabled);
			delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// A second kill returns here, so the fields nulled below are never dereferenced again.
			if (isKilled()) {
				return;
			}
			super.kill();
			type.kill();
			type = null;

			allowed.kill();
			allowed = null;

			from.kill();
			from = null;

			to.kill();
			to = null;

			delete.kill();
			delete = null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the row height is given; the width of 0 is left to the table.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				// Each control starts one padding inside its column and is centred vertically: for
				// a 30 pixel row and a 22 pixel control, y = (30 - 22) / 2 = 4. Its width is the
				// column width minus two paddings, so a 200 wide column with padding 3 gives 194.
				type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
				type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				allowed.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - allowed.getPreferredSize().getHeight()) / 2.0));
				allowed.setSize(w - 2 * getCellPadding(), (int) allowed.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				from.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - from.getPreferredSize().getHeight()) / 2.0));
				from.setSize(w - 2 * getCellPadding(), (int) from.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				to.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - to.getPreferredSize().getHeight()) / 2.0));
				to.setSize(w - 2 * getCellPadding(), (int) to.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				// setControlsX records where the controls column begins, which is the sum of the
				// four column widths before it.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
				// The button keeps its preferred size, which fits because column 4 was sized as
				// that width plus two paddings.
				delete.setSize(delete.getPreferredSize());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				// The row removes its own node from the parent, the same call pattern the add
				// handler uses with addChild.
				model.getNode().getParent().removeChild(model.getNode(), 0L);
			}
		}

	}

}
