/*
 * Lets the user pick how seal labels are produced: take the flight's seals, or generate defaults
 * from a hand-edited table of colour and count rows, with a separate checkbox for including
 * equipment seals. The table is editable only while the panel is enabled and the generate-defaults
 * radio button is checked; pressing either radio button re-runs setEnabled to reapply that rule.
 * Each table row is a group node whose colour and count children are bound to the row's combo box
 * and text field, and getSealsCount reads those same children back into a map.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.ColorConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ManualSealLabelPanel extends DefaultPanel implements ButtonListener, UIStateLoadable {

	private static final long serialVersionUID = 1L;

	private TitledItem<RadioButton> useSealsOfFlight;

	private TitledItem<RadioButton> generateDefaults;

	private TitledItem<CheckBox> includeBoundSeals;

	private Table2 seals;

	public ManualSealLabelPanel() {
		this.setLayout(new Layout());
		this.useSealsOfFlight = new TitledItem<RadioButton>(new RadioButton(), Words.UseSealsOfFlight,
				TitledItem.TitledItemOrientation.EAST);
		this.generateDefaults = new TitledItem<RadioButton>(new RadioButton(), Words.GenerateDefaults,
				TitledItem.TitledItemOrientation.EAST);

		this.includeBoundSeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeEquipmentSeals,
				TitledItem.TitledItemOrientation.EAST);

		// Only the radio buttons get this listener; the checkbox has no effect on which other
		// controls are enabled.
		this.useSealsOfFlight.getElement().addButtonListener(this);
		this.generateDefaults.getElement().addButtonListener(this);

		// Only the flight-seals option starts checked, so the table starts disabled when
		// setEnabled runs at the end of the constructor.
		this.useSealsOfFlight.getElement().setChecked(true);

		this.seals = new Table2(true, Words.Add, true, true, Words.Seals);
		this.seals.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void childRemoved() {
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// The child names set here must match DtoFieldConstants.name and
				// DtoFieldConstants.count, because TableRowImpl and getSealsCount look the
				// children up by those constants.
				Node<ColorComplete> color = new DTOProxyNode<ColorComplete>();
				color.setName("name");
				Node<String> name = new Node<String>();
				name.setName("count");
				Node group = new Node();
				group.addChild(color, 0);
				group.addChild(name, 0);

				// The current time is passed as the key for the new row under the list node.
				ManualSealLabelPanel.this.seals.getModel().getNode().addChild(group, System.currentTimeMillis());
			}
		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Color, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 40, 40, 40));
		// The delete column is exactly as wide as a medium delete button plus padding on both
		// sides, matching where InnerLayout places the button.
		int tw = 2 * this.seals.getCellPadding()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// The colour and count columns share any extra width equally, while the delete column,
		// with an expand of 0.0, keeps its fixed width.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		this.seals.setModel(new Table2Model(columns, (m) -> {
			return new TableRowImpl(m);
		}));
		this.seals.getModel().setNode(new ListNode());

		this.add(this.useSealsOfFlight);
		this.add(this.generateDefaults);
		this.add(this.seals);
		
		// Added last, but Layout places the checkbox at the top; getFocusComponents also puts it
		// first, so focus order follows the visual order.
		this.add(this.includeBoundSeals);

		this.setEnabled(this.isEnabled());
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, this.includeBoundSeals);
		CheckedListAdder.addToList(a, this.useSealsOfFlight);
		CheckedListAdder.addToList(a, this.generateDefaults);
		CheckedListAdder.addToList(a, this.seals);
		return a;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.includeBoundSeals.setEnabled(isEnabled);
		this.useSealsOfFlight.setEnabled(isEnabled);
		this.generateDefaults.setEnabled(isEnabled);
		// Both editing and enabling require the panel to be enabled and generate-defaults to be
		// checked; either one false locks the table.
		this.seals.setEditable(isEnabled && this.generateDefaults.getElement().isChecked());
		this.seals.setEnabled(isEnabled && this.generateDefaults.getElement().isChecked());
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	public boolean getUseFlightSeals() {
		return this.useSealsOfFlight.getElement().isChecked();
	}
	
	public boolean getUseEquipmentLabels() {
		return this.includeBoundSeals.getElement().isChecked();
	}

	public Map<ColorComplete, Integer> getSealsCount() {
		Map<ColorComplete, Integer> map = new HashMap<ColorComplete, Integer>();
		// Iterates the row group nodes under the table's list node, one per table row.
		Iterator<Node> it = this.seals.getModel().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Node node = it.next();
			Node<ColorComplete> color = node.getChildNamed(DtoFieldConstants.name);
			Node<String> text = node.getChildNamed(DtoFieldConstants.count);

			// Rows with no colour chosen or no count text are skipped.
			if (color.getValue() != null && text.getValue() != null) {
				Integer iCount = null;
				ColorComplete iColor = color.getValue();
				try {
					// A count that is not an integer, such as an empty string or "abc", throws,
					// and the row is skipped. A value like "-3" parses and is kept.
					iCount = Integer.valueOf(text.getValue());
				} catch (Exception e) {
					continue;
				}
				// If two rows pick the same colour, the row reached later replaces the earlier
				// count instead of adding to it.
				map.put(iColor, iCount);
			}
		}
		return map;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	private class Layout extends DefaultLayout {

		/**
		 * Gap below the checkbox; half of it (5) separates the radio buttons and the table.
		 */
		int border = 10;

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			h += ManualSealLabelPanel.this.includeBoundSeals.getPreferredSize().getHeight();
			h += this.border;

			h += ManualSealLabelPanel.this.useSealsOfFlight.getPreferredSize().getHeight();
			h += this.border / 2;
			h += ManualSealLabelPanel.this.generateDefaults.getPreferredSize().getHeight();
			h += this.border / 2;
			// Fixed height reserved for the table. With items 20 high, the total is 20 + 10 + 20 +
			// 5 + 20 + 5 + 200 = 280; the width of 0 leaves the width to the parent.
			h += 200;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Stacks the controls top to bottom at full width. With items 20 high: checkbox at y
			// 0, flight seals at 30, generate defaults at 55, and the table at 80.
			ManualSealLabelPanel.this.includeBoundSeals.setLocation(0, 0);
			ManualSealLabelPanel.this.includeBoundSeals.setSize(parent.getWidth(),
					(int) ManualSealLabelPanel.this.includeBoundSeals.getPreferredSize().getHeight());
			
			ManualSealLabelPanel.this.useSealsOfFlight.setLocation(0, ManualSealLabelPanel.this.includeBoundSeals.getY()
					+ ManualSealLabelPanel.this.includeBoundSeals.getHeight() + this.border);
			ManualSealLabelPanel.this.useSealsOfFlight.setSize(parent.getWidth(),
					(int) ManualSealLabelPanel.this.useSealsOfFlight.getPreferredSize().getHeight());
			ManualSealLabelPanel.this.generateDefaults
					.setLocation(
							0,
							ManualSealLabelPanel.this.useSealsOfFlight.getY()
									+ ManualSealLabelPanel.this.useSealsOfFlight.getHeight() + this.border / 2);
			ManualSealLabelPanel.this.generateDefaults.setSize(parent.getWidth(),
					(int) ManualSealLabelPanel.this.generateDefaults.getPreferredSize().getHeight());
			ManualSealLabelPanel.this.seals
					.setLocation(
							0,
							ManualSealLabelPanel.this.generateDefaults.getY()
									+ ManualSealLabelPanel.this.generateDefaults.getHeight() + this.border / 2);
			// The table takes all the height left below the radio buttons. A parent 300 high gives
			// it 220 in the example above.
			ManualSealLabelPanel.this.seals.setSize(parent.getWidth(), parent.getHeight()
					- ManualSealLabelPanel.this.seals.getY());
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Reapplies the current enabled state so the table follows whichever radio button is now
		// checked.
		this.setEnabled(this.isEnabled());
	}

	/**
	 * One editable table row: a colour combo box, a count text field and a delete button, each
	 * bound to or acting on this row's node.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private ComboBox color;

		private TextField count;

		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.setUseControlSkin(TableControlsType.ONE);
			// Edits the row's "name" child, offering ColorComplete values from the affix list and
			// showing them through the colour converter.
			this.color = new ComboBox(m.getNode().getChildNamed(DtoFieldConstants.name),
					NodeToolkit.getAffixList(ColorComplete.class),
					ConverterRegistry.getConverter(ColorConverter.class), false, true);
			this.count = new TextField(m.getNode().getChildNamed(DtoFieldConstants.count));
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			this.setLayout(new InnerLayout());

			this.add(this.color);
			this.add(this.count);
			this.add(this.delete);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, this.color);
			CheckedListAdder.addToList(a, this.count);
			CheckedListAdder.addToList(a, this.delete);
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			// Every column returns null.
			return null;
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Deleting detaches this row's node from the table's list node, which removes the row
			// from the table.
			this.getModel().getNode().getParent().removeChild(this.getModel().getNode(), 0);
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Places each control inside its column, inset by the cell padding and centred
				// vertically. With column widths 100 and 100 and padding 3, the colour box sits at
				// x 3 with width 94, the count field at x 103 with width 94, and the delete button
				// at x 203.
				int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
				TableRowImpl.this.color.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.color.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.color.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.color.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
				TableRowImpl.this.count.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.count.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.count.setSize(w - 2 * TableRowImpl.this.getCellPadding(),
						(int) TableRowImpl.this.count.getPreferredSize().getHeight());
				currentX += w;

				// The controls area starts right after the two data columns.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

			}

			@Override
			public Dimension preferredLayoutSize(Container arg0) {
				// Rows use the table's default height; the width of 0 leaves the width to the
				// table.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}
		}
	}


	@Override
	public String getPersistString() {
		// The panel reports no persisted state: there is no persist string and no ID,
		// shouldPersist is false, and loadState and setShouldPersist change nothing.
		return null;
	}

	@Override
	public void loadState(String state, String id) {
	}

	@Override
	public String getID() {
		return null;
	}

	@Override
	public boolean shouldPersist() {
		return false;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
	}
}
