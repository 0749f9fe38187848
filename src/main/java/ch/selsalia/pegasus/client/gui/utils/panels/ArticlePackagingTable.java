/*
 * Shows an article's packaging quantities as an editable Swing table: each row pairs an amount
 * with a unit, and the first row is fixed at amount one. The table is bound to a node that holds a
 * list of PackagingQuantityComplete entries. Adding or removing rows, and value changes in a row's
 * unit or amount node, trigger a shared refresh. That refresh recomputes each row's unit choices
 * so rows avoid units on one another's super/sub chains, renumbers sequence numbers by position,
 * notifies registered listeners and asks the optional packing-variants table to update its units.
 * setNode must run before rows are added, because the add handler and the renumbering read the
 * stored node.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ArticlePackingVariantsTable;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticlePackagingTable extends JPanelFadable implements Focusable, MutableFocusContainer {

	private static final long serialVersionUID = 1L;
	private Table2 conversionTable;
	private Node node;
	/**
	 * While true, value-change events from rows are ignored; set and cleared by
	 * setTemplateLoadingActive and setTemplateLoadingDisabled.
	 */
	private boolean isTemplateLoading;
	/**
	 * Decides whether rows other than the first get a delete button.
	 */
	private boolean isDeletable;
	/**
	 * May be null; every call into it below is guarded.
	 */
	private final ArticlePackingVariantsTable articlePackingVariantsTable;
	private final boolean factorChanged = false;
	private RDProvider provider;
	private final DtoField accessField;
	/**
	 * Each entry's tableChanged is called by fireEvent, which runs on every revalidateStoreUnit.
	 */
	private final List<ArticlePackagingTableListener> listener = new ArrayList<ArticlePackagingTableListener>();

	public ArticlePackagingTable(final RDProvider provider, final DtoField accessField,
			final ArticlePackingVariantsTable articlePackingVariantsTable) {
		this.provider = provider;
		this.accessField = accessField;
		// Without a provider there is no rights check, so rows stay deletable.
		this.isDeletable = provider != null ? provider.isWritable(accessField) : true;
		this.articlePackingVariantsTable = articlePackingVariantsTable;
		setOpaque(false);
		setLayout(new Layout());
		conversionTable = new Table2(true, Words.Add);
		conversionTable.setOverrideName(accessField);
		conversionTable.setUseWriteAccessRight(true);
		conversionTable.setProvider(provider);
		conversionTable.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// A new entry starts at amount 1 with a unit from a unit system no row uses yet.
				// Its sequence number is the current row count, which is the index it will take at
				// the end; with two rows it gets 2.
				PackagingQuantityComplete pqc = new PackagingQuantityComplete();
				pqc.setAmount(1);
				pqc.setUnit(getFreeUnit());
				pqc.setSequenceNumber(conversionTable.getRowCount());
				// When the first row is created, the price unit node next to the bound list under
				// its parent is set to the same unit. This needs setNode to have been called with
				// a node that has a parent.
				if (conversionTable.getRowCount() == 0) {
					Node storeUnitNode = node.getParent().getChildNamed(BasicArticleLight_.priceUnit);
					if (storeUnitNode != null) {
						storeUnitNode.setValue(pqc.getUnit(), System.currentTimeMillis());
					}
				}
				Node n = INodeCreator.getDefaultImpl().getNode4DTO(pqc, false, false);
				// Adding the child to the model's node is what creates the visible row, through
				// the row factory passed to Table2Model.
				conversionTable.getModel().getNode().addChild(n, System.currentTimeMillis());
				if (articlePackingVariantsTable != null) {
					articlePackingVariantsTable.ensureUnitsAreSelectableForStoreUnit();
				}
				// Unit choices, listener notification and renumbering run after the row exists, so
				// the new row is included in each of them.
				ensureSelectableUnits();
				revalidateStoreUnit();
				updateSequenceNumbers();
			}

			@Override
			public void childRemoved() {
				// Each remaining row rechecks its position; if the first row was removed, the new
				// first row becomes a fixed label with amount 1.
				for (Table2RowPanel p : conversionTable.getRows()) {
					TableRowImpl pp = (TableRowImpl) p;
					pp.ensureConversionState();
				}
				if (articlePackingVariantsTable != null) {
					articlePackingVariantsTable.ensureUnitsAreSelectableForStoreUnit();
				}
				ensureSelectableUnits();
				revalidateStoreUnit();
				updateSequenceNumbers();
				// Re-lays out the panel, since a row may have swapped its amount field for a
				// label.
				validate();
			}
		});

		// Width of the delete-button column: the small delete button's preferred width plus cell
		// padding on both sides. It is used as the fixed minimum, preferred and maximum width of
		// column 1.
		int tw = conversionTable.getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Conversion, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Column 0 takes all spare width; column 1 keeps its fixed width.
		columns.get(0).setxExpand(1.0d);
		columns.get(1).setxExpand(0.0d);
		// Each child node of the model gets its own TableRowImpl.
		conversionTable.setModel(new Table2Model(columns, (m) -> {
			return new TableRowImpl(m);
		}));
		conversionTable.setProgress(1);
		add(conversionTable);
	}

	private void fireEvent() {
		for (ArticlePackagingTableListener p : listener) {
			p.tableChanged();
		}
	}

	/**
	 * Walks the unit systems in list order and returns a unit from the first system no row
	 * occupies. A row occupies a system when its unit, followed up through super units to the top,
	 * equals that system's max unit. The result is the system's base unit, or its max unit when
	 * there is no base unit. It is null when every system is occupied.
	 */
	private UnitComplete getFreeUnit() {
		Iterator<Node<?>> it = NodeToolkit.getAffixList(UnitSystemComplete.class).getChilds();
		while (it.hasNext()) {
			Node<UnitSystemComplete> unit = (Node<UnitSystemComplete>) it.next();
			UnitComplete maxUnit = unit.getValue().getMaxUnit();
			boolean found = false;
			for (Table2RowPanel p : conversionTable.getRows()) {
				if (p.getModel().getNode().getChildNamed(PackagingQuantityComplete_.unit) != null
						&& p.getModel().getNode().getChildNamed(PackagingQuantityComplete_.unit).getValue() != null) {
					UnitComplete currentUnit = (UnitComplete) p.getModel().getNode()
							.getChildNamed(PackagingQuantityComplete_.unit).getValue();
					// Climbs to the topmost unit of the row's chain so any unit of a system is
					// compared through its max unit.
					while (currentUnit.getSuperUnit() != null) {
						currentUnit = currentUnit.getSuperUnit();
					}
					if (maxUnit.equals(currentUnit)) {
						found = true;
					}
				}
			}
			if (!found) {
				if (unit.getValue().getBaseUnit() == null) {
					return unit.getValue().getMaxUnit();
				} else {
					return unit.getValue().getBaseUnit();
				}
			}
		}
		return null;
	}

	/**
	 * Binds the table model to the list node, then recomputes unit choices for all rows and
	 * notifies listeners.
	 */
	public void setNode(final Node<List<PackagingQuantityComplete>> node) {
		this.node = node;
		conversionTable.getModel().setNode(this.node);
		ensureSelectableUnits();
		revalidateStoreUnit();
	}

	/**
	 * Returns an empty list when every row is valid; otherwise it returns one FATAL entry for the
	 * whole table.
	 */
	public List<ScreenValidationObject> validateInput() {
		List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
		boolean isValid = true;
		for (Table2RowPanel p : conversionTable.getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			// The loop does not stop at the first failure, so every invalid row gets marked.
			if (!pp.validateInput()) {
				isValid = false;
			}
		}
		if (!isValid) {
			results.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Review Packaging Table"));
		}
		return results;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, conversionTable);
		return components;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		conversionTable.setLocked(enabled);
	}

	/**
	 * Recomputes the unit choices of every row except p; passing null refreshes all rows. The row
	 * that fired a change keeps its current list.
	 */
	protected void ensureSelectableUnits(final Table2RowPanel p) {
		for (Table2RowPanel panel : conversionTable.getRows()) {
			if (panel != p) {
				TableRowImpl pp = (TableRowImpl) panel;
				pp.setSelectableUnits(getSelectableUnits(pp));
			}
		}
	}

	@SuppressWarnings("rawtypes")
	protected void ensureSelectableUnits() {
		ensureSelectableUnits(null);
	}

	@SuppressWarnings("unchecked")
	protected Node getSelectableUnits(final TableRowImpl currentPanel) {
		Node units = new ViewNode("units");
		Node<List<UnitSystemComplete>> list = NodeToolkit.getAffixList(UnitSystemComplete.class);
		Iterator<Node<?>> it = list.getChilds();
		while (it.hasNext()) {
			Node<UnitSystemComplete> unitSystemNode = (Node<UnitSystemComplete>) it.next();
			List<Node<UnitComplete>> l = UnitToolkit.generateUnitView(unitSystemNode.getChildNamed(UnitSystemComplete_.maxUnit), null, null, true);
			for (Node unitNode : l) {
				Iterator childIt = units.getChilds();
				boolean found = false;
				// Linear scan over the units collected so far; a unit appearing in more than one
				// system's view is added only once.
				while (childIt.hasNext()) {
					Node childNode = (Node) childIt.next();
					if (childNode.getValue().equals(unitNode.getValue())) {
						found = true;
					}
				}
				if (!found) {
					units.addChild(unitNode, 0l);
				}
			}
		}
		// drop units already used by other rows, including their super and sub units
		for (Table2RowPanel panel : conversionTable.getRows()) {
			if (panel != currentPanel) {
				Node<UnitComplete> rowUnitNode = panel.getModel().getNode().getChildNamed(PackagingQuantityComplete_.unit);
				if (rowUnitNode != null && rowUnitNode.getValue() != null) {
					it = units.getChilds();
					while (it.hasNext()) {
						Node<UnitComplete> unit = (Node<UnitComplete>) it.next();
						if ((unit).getValue().equals(rowUnitNode.getValue())) {
							it.remove();
						} else {
							UnitComplete cu = rowUnitNode.getValue();
							boolean deleteted = false;
							// The deleteted flag stops both chain walks after the first removal,
							// because calling remove twice on one iterator element throws
							// IllegalStateException.
							while (cu.getSuperUnit() != null && !deleteted) {
								if (cu.getSuperUnit().equals(unit.getValue())) {
									it.remove();
									deleteted = true;
								} else {
									cu = cu.getSuperUnit();
								}
							}
							// Restarts from the row's unit to walk down the sub units.
							cu = rowUnitNode.getValue();
							while (cu.getSubUnit() != null && !deleteted) {
								if (cu.getSubUnit().equals(unit.getValue())) {
									it.remove();
									deleteted = true;
								} else {
									cu = cu.getSubUnit();
								}
							}
						}
					}
				}
			}
		}
		return units;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
	}

	public boolean isInnerComponent(final Component c) {
		return this.conversionTable.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void layoutContainer(final Container parent) {
			conversionTable.setLocation(0, 0);
			// The table always fills the whole panel.
			conversionTable.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Asks for a height of 250 and leaves the width to the parent's layout.
			return new Dimension(0, 250);
		}
	}

	/**
	 * One row per packaging entry node. It listens to that node's unit and amount children to
	 * trigger the shared refresh.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;
		private RDTextField amountField;
		private TextLabel amountLabel;
		private RDComboBox unitSelection;
		private boolean isFirst = false;
		/**
		 * Amount at row creation, compared in getWarnings.
		 */
		private final int backupValue;
		private TextLabel aLabel;
		private DeleteButton deleteButton;

		@SuppressWarnings("rawtypes")
		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);
			// At construction the first row is the one with sequence number 0; the cast requires
			// that value to be non-null.
			int index = (int) m.getNode().getChildNamed(PackagingQuantityComplete_.sequenceNumber).getValue();
			if (index == 0) {
				isFirst = true;
			}
			// The first row shows its amount as a read-only label; the other rows get an editable
			// integer field bound to the amount node.
			if (isFirst) {
				amountLabel = new TextLabel(m.getNode().getChildNamed("amount"),
						ConverterRegistry.getConverter(IntegerConverter.class));
			} else {
				amountField = new RDTextField(provider, TextFieldType.INT);
				amountField.setOverrideName(accessField);
				amountField.setNode(m.getNode().getChildNamed("amount"));
			}
			this.backupValue = (int) m.getNode().getChildNamed("amount").getValue();
			unitSelection = new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class));
			unitSelection.setOverrideName(accessField);
			// Starts with all units offered; ensureSelectableUnits narrows this list later.
			unitSelection.refreshPossibleValues(UnitToolkit.getAllUnits());
			unitSelection.setNode(m.getNode().getChildNamed("unit"));
			unitSelection.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(final ItemEvent e) {
					// A combo box change fires both DESELECTED and SELECTED; reacting only to
					// SELECTED avoids a second refresh.
					if (e.getStateChange() == ItemEvent.SELECTED && articlePackingVariantsTable != null) {
						articlePackingVariantsTable.ensureUnitsAreSelectableForStoreUnit();
					}
				}
			});
			// These registrations route unit and amount changes to valueChanged and are removed
			// again in kill.
			m.getNode().getChildNamed("unit").addNodeListener(this);
			m.getNode().getChildNamed("amount").addNodeListener(this);
			unitSelection.setProgress(1);
			aLabel = new TextLabel(Words.A);
			// The first row is never deletable.
			if (!isFirst && ArticlePackagingTable.this.isDeletable) {
				deleteButton = new DeleteButton(SizedSkin1Field.SkinSize.SMALL);
				deleteButton.addButtonListener(this);
			}
			setLayout(new InnerLayout());
			if (isFirst) {
				add(amountLabel);
			} else {
				add(amountField);
				if (deleteButton != null) {
					add(deleteButton);
				}
			}
			add(unitSelection);
			add(aLabel);
		}

		@Override
		public Object getObject4Column(final int column) {
			// Returns the sequence number whatever the column.
			return model.getNode().getChildNamed(PackagingQuantityComplete_.sequenceNumber).getValue();
		}

		@Override
		public boolean isInnerComponent(final Component c) {
			return this.unitSelection.isInnerComponent(c);
		}

		/**
		 * True when this row's unit and the given unit belong to the same unit system, as resolved
		 * by UnitToolkit. It is false when the model, its node or the unit node is missing.
		 */
		public boolean isGrammageUnit(final UnitComplete unitComplete) {
			if (model != null) {
				if (model.getNode() != null) {
					Node<UnitComplete> unitNode = model.getNode().getChildNamed(PackagingQuantityComplete_.unit);
					if (unitNode == null) {
						return false;
					}
					UnitComplete settingsUnit = unitNode.getValue();
					UnitSystemComplete unitSystem = UnitToolkit.getUnitSystem4Unit(settingsUnit);
					UnitSystemComplete otherUnitSystem = UnitToolkit.getUnitSystem4Unit(unitComplete);
					return unitSystem.equals(otherUnitSystem);
				}
			}
			return false;
		}

		/**
		 * The first row is always valid. Otherwise a null amount is first set to 0 and so
		 * rejected, and any amount of 0 or below, such as -3, marks the field invalid.
		 */
		public boolean validateInput() {
			if (isFirst) {
				return true;
			}
			if (amountField.getNode().getValue() == null) {
				amountField.getNode().setValue(0, 0l);
			}
			if ((int) amountField.getNode().getValue() <= 0) {
				amountField.setInvalid();
				return false;
			}
			amountField.setValid();
			return true;
		}

		/**
		 * Returns null while the amount equals its value at creation. For example, a backup of 6
		 * and a current amount of 12 gives the warning text.
		 */
		public String getWarnings() {
			int amount = (int) model.getNode().getChildNamed(PackagingQuantityComplete_.amount).getValue();
			if (amount == this.backupValue) {
				return null;
			}
			return "Factor changed. The price is may inconsistent!";
		}

		/**
		 * Checks the row's current index in the bound list; at index 0 it becomes the first row.
		 * Its amount is then forced to 1, a label is created and added once, and the amount field
		 * is hidden. isFirst is only ever set here, never cleared.
		 */
		protected void ensureConversionState() {
			int index = node.getChildIndex(model.getNode());
			if (index == 0) {
				isFirst = true;
			}
			if (isFirst) {
				model.getNode().getChildNamed(PackagingQuantityComplete_.amount).setValue(1, System.currentTimeMillis());
				if (amountLabel == null) {
					amountLabel = new TextLabel(model.getNode().getChildNamed(PackagingQuantityComplete_.amount),
							ConverterRegistry.getConverter(IntegerConverter.class));
					add(amountLabel);
				}
				if (amountField != null) {
					amountField.setVisible(false);
				}
				amountLabel.setProgress(1);
				amountLabel.setVisible(true);
				invalidate();
				validate();
			}
		}

		protected void setSelectableUnits(final Node n) {
			unitSelection.refreshPossibleValues(n);
		}

		@Override
		public void kill() {
			// Makes kill idempotent.
			if (isKilled()) {
				return;
			}
			super.kill();
			if (amountField != null) {
				amountField.kill();
			}
			if (amountLabel != null) {
				amountLabel.kill();
			}
			// Both node listeners added in the constructor are removed here. The isKilled check in
			// valueChanged keeps late events from doing anything.
			if (model != null && model.getNode() != null
					&& model.getNode().getChildNamed(PackagingQuantityComplete_.unit) != null) {
				model.getNode().getChildNamed(PackagingQuantityComplete_.unit).removeNodeListener(this);
			}
			if (model != null && model.getNode() != null
					&& model.getNode().getChildNamed(PackagingQuantityComplete_.amount) != null) {
				model.getNode().getChildNamed(PackagingQuantityComplete_.amount).removeNodeListener(this);
			}
			unitSelection.kill();
			aLabel.kill();
			if (deleteButton != null) {
				deleteButton.kill();
			}
			this.amountField = null;
			this.unitSelection = null;
			this.aLabel = null;
			this.deleteButton = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			if (amountField != null) {
				amountField.setEnabled(isEnabled);
			}
			if (amountLabel != null) {
				amountLabel.setEnabled(isEnabled);
			}
			unitSelection.setEnabled(isEnabled);
			aLabel.setEnabled(isEnabled);
			if (deleteButton != null) {
				deleteButton.setEnabled(isEnabled);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, amountField);
			CheckedListAdder.addToList(components, unitSelection);
			CheckedListAdder.addToList(components, deleteButton);
			return components;
		}

		/**
		 * Focus goes to the amount field; the first row has none, so the unit combo gets it.
		 */
		@Override
		public void requestFocusInWindowNow() {
			if (amountField != null) {
				amountField.requestFocusInWindowNow();
			} else {
				unitSelection.requestFocusInWindowNow();
			}
		}

		private class InnerLayout extends DefaultLayout {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void layoutContainer(final Container parent) {
				// Lays out column 0 from the table model's width. The padding and the trailing
				// label width are subtracted, and the rest is split evenly between the amount
				// control and the unit combo. With a width of 300, cell padding 4, inner padding 2
				// and a label of width 20, dt is 8+4+20 = 32, tw is 268 and each control gets 134.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				int dt = 2 * getCellPadding() + 2 * getInnerCellPadding();
				if (aLabel != null) {
					dt += aLabel.getPreferredSize().getWidth();
				}
				int tw = w - dt;
				if (amountField != null) {
					// Each control is centered vertically in the row.
					amountField.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - amountField.getPreferredSize().getHeight()) / 2d));
					amountField.setSize(tw / 2, (int) amountField.getPreferredSize().getHeight());
					if (unitSelection != null) {
						unitSelection.setLocation(amountField.getX() + amountField.getWidth() + getInnerCellPadding(),
								(int) ((parent.getHeight() - unitSelection.getPreferredSize().getHeight()) / 2d));
						unitSelection.setSize(tw / 2, (int) unitSelection.getPreferredSize().getHeight());
					}
				}
				if (amountLabel != null) {
					amountLabel.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - amountLabel.getPreferredSize().getHeight()) / 2d));
					amountLabel.setSize(tw / 2, (int) amountLabel.getPreferredSize().getHeight());
					if (unitSelection != null) {
						unitSelection.setLocation(amountLabel.getX() + amountLabel.getWidth() + getInnerCellPadding(),
								(int) ((parent.getHeight() - unitSelection.getPreferredSize().getHeight()) / 2d));
						unitSelection.setSize(tw / 2, (int) unitSelection.getPreferredSize().getHeight());
					}
				}
				if (aLabel != null && unitSelection != null) {
					aLabel.setLocation(unitSelection.getX() + unitSelection.getWidth() + getInnerCellPadding(),
							(int) ((parent.getHeight() - aLabel.getPreferredSize().getHeight()) / 2d));
					aLabel.setSize(aLabel.getPreferredSize());
				}
				// Moves to column 1, where the row's controls and delete button start.
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				setControlsX(currentX);
				if (deleteButton != null) {
					deleteButton.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2d));
					deleteButton.setSize(deleteButton.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == deleteButton) {
				// Removing the node from its parent list triggers the table's childRemoved
				// handler, which runs the shared refresh.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
			}
		}

		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public void valueChanged(final Node<?> node) {
			if (isTemplateLoading || isKilled()) {
				return;
			}
			// Only unit changes notify listeners; amount changes still refresh the other rows'
			// choices and the variants table.
			if (node.getName().equals("unit")) {
				revalidateStoreUnit();
			}
			// Excludes this row so its own combo list is not rebuilt while it is being changed.
			ensureSelectableUnits(TableRowImpl.this);
			if (articlePackingVariantsTable != null) {
				articlePackingVariantsTable.ensureUnitsAreSelectableForStoreUnit();
				articlePackingVariantsTable.updateOrderIntervalUnits();
			}
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		/**
		 * Lists units convertible with the selected unit. The editor's selection is used first,
		 * then the renderer's node value; with neither, an empty list is returned.
		 */
		public List<UnitComplete> getPossibleUnits() {
			if (unitSelection.getEditor() != null && unitSelection.getEditor().getSelectedItem() != null) {
				return UnitConversionToolkit.getAllUnits(((Node<UnitComplete>) unitSelection.getEditor().getSelectedItem()).getValue());
			}
			if (unitSelection.getRenderer() != null) {
				return UnitConversionToolkit.getAllUnits((UnitComplete) unitSelection.getRenderer().getNode().getValue());
			}
			return new ArrayList<UnitComplete>();
		}

	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	public interface ArticlePackagingTableListener {
		void tableChanged();
	}

	public PackagingQuantityComplete getPackQuantity() {
		return null;
	}

	private PackagingQuantityComplete copyTable(final PackagingQuantityComplete q) {
		if (q == null) {
			return null;
		}
		PackagingQuantityComplete qq = new PackagingQuantityComplete();
		qq.setUnit(q.getUnit());
		return qq;
	}

	/**
	 * Commits each child through a fail-safe iterator and numbers the entries by position. For
	 * example, deleting the middle of three rows turns sequence numbers 0 and 2 into 0 and 1.
	 */
	private void updateSequenceNumbers() {
		Iterator it = node.getFailSafeChildIterator();
		int i = 0;
		while (it.hasNext()) {
			DTONode next = (DTONode) it.next();
			next.commit();
			PackagingQuantityComplete conversionEntry = (PackagingQuantityComplete) next.getValue();
			conversionEntry.setSequenceNumber(i++);
			next.updateNode();
		}
	}

	/**
	 * Currently only notifies the listeners.
	 */
	private void revalidateStoreUnit() {
		fireEvent();
	}

	public void commitTable(final Node commitingNode) {
		PackagingQuantityComplete q = null;
		PackagingQuantityComplete current = null;
		Iterator<Node> it = node.getChilds();
		while (it.hasNext()) {
			Node child = it.next();
		}
		// With a non-null node, its existing values are removed, q is set with timestamp 0 and the
		// node is refreshed.
		if (commitingNode != null) {
			commitingNode.removeExistingValues();
			commitingNode.setValue(q, 0);
			commitingNode.updateNode();
		}
	}

	public void setTemplateLoadingDisabled() {
		isTemplateLoading = false;
	}

	public void setTemplateLoadingActive() {
		isTemplateLoading = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		conversionTable.getModel().removeFocusCycleChangeListener(listener);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		conversionTable.getModel().addFocusCycleChangeListener(listener);

	}

	/**
	 * True when any row's unit shares a unit system with the system settings' default customs
	 * penalty unit.
	 */
	public boolean hasGrammageUnit() {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		for (Table2RowPanel p : conversionTable.getRows()) {
			TableRowImpl row = (TableRowImpl) p;
			if (row.isGrammageUnit(settings.getDefaultCustomsPenaltyUnit())) {
				return true;
			}
		}
		return false;
	}

}
