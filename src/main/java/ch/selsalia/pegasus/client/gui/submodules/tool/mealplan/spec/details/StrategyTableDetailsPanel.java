/*
 * Shows the periods of a schedule variant's fixed-period rotation strategy as an editable table,
 * each row binding a start date, end date and rotation chooser to one period rotation node.
 * setNode keeps the variant node and activates the table only when the variant's strategy is a
 * FixPeriodRotationStrategyComplete, binding the table model to that strategy's periods node;
 * otherwise the model node is cleared. The add button appends a new period after the last row, and
 * each row's delete button removes its node; both lead to editor validation. validateParagraph
 * gathers per-row errors only for a fixed-period strategy. Row construction reads currentNode,
 * which setNode assigns before the model receives its node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CateringRotationConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.RotationNavigationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.PeriodConfigurationComparator;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.FixPeriodRotationStrategyComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.PeriodRotationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class StrategyTableDetailsPanel extends DefaultDetailsPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Whether the fixed-period table is active; setEnabled ANDs it into the table's enabled state,
	 * so an inactive table stays disabled even when the panel is enabled.
	 */
	private boolean used;

	private Table2 table;

	/**
	 * Variant node given to setNode; rows take their rotation choices from its rotations child and
	 * validation reads its strategy.
	 */
	private Node<CateringServiceScheduleVariantComplete> currentNode;

	/**
	 * Makes the table fill the panel; preferred width is 0 so only the height, taken from the
	 * table, drives the parent's sizing.
	 */
	private class Layout extends DefaultLayout {

		public Layout() {
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, (int) StrategyTableDetailsPanel.this.table.getPreferredSize().getHeight());
		}

		@Override
		public void layoutContainer(final Container parent) {
			StrategyTableDetailsPanel.this.table.setLocation(0, 0);
			StrategyTableDetailsPanel.this.table.setSize(parent.getWidth(), parent.getHeight() - 1);
		}

	}

	/**
	 * One row per period rotation node; each control is bound to a child node, so edits land
	 * directly in the node tree rather than in row fields.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;
		private DateChooser startDate;
		private ArrowConnectorIcon connector;
		private DateChooser endDate;
		private DeleteButton delete;
		private ComboBox rotationChooser;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);

			this.startDate = new DateChooser(m.getNode().getChildNamed(PeriodRotationComplete_.period, PeriodComplete_.startDate));
			this.connector = new ArrowConnectorIcon();
			this.endDate = new DateChooser(m.getNode().getChildNamed(PeriodRotationComplete_.period, PeriodComplete_.endDate));

			this.delete = new DeleteButton();

			// The converter is set on the rotation node before the combo box is bound to that node
			// below.
			m.getNode().getChildNamed(PeriodRotationComplete_.rotation).setConverter(CateringRotationConverter.class);

			// The chooser's choices are the current variant's rotations list, so a row can only
			// select rotations defined on that variant.
			this.rotationChooser = new ComboBox(m.getNode().getChildNamed(PeriodRotationComplete_.rotation),
					StrategyTableDetailsPanel.this.currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotations),
					ConverterRegistry.getConverter(RotationNavigationConverter.class), false, true);

			this.delete.addButtonListener(this);
			setLayout(new Layout());
			add(this.startDate);
			add(this.connector);
			add(this.endDate);
			add(this.rotationChooser);
			add(this.delete);
		}

		/**
		 * Returns an empty list when the row is valid; a missing rotation and reversed dates each
		 * add their own FATAL entry and mark the offending controls invalid, so both can be
		 * reported at once.
		 */
		public List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> validationObjects = new ArrayList<>();
			if (this.rotationChooser.getNode().getValue() == null) {
				this.rotationChooser.setInvalid();
				DateConverter f = ConverterRegistry.getConverter(DateConverter.class);
				ScreenValidationObject obj = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Period Configuration from " + f.convert(this.startDate.getNode().getValue(), this.startDate.getNode())
								+ " to " + f.convert(this.endDate.getNode().getValue(), this.endDate.getNode()) + " has no Cycle set");
				validationObjects.add(obj);
			}
			Date d1 = (Date) this.startDate.getNode().getValue();
			Date d2 = (Date) this.endDate.getNode().getValue();
			// The check is strict, so equal start and end dates pass and a single-day period is
			// accepted.
			if (d1.getTime() > d2.getTime()) {
				this.startDate.setInvalid();
				this.endDate.setInvalid();
				ScreenValidationObject obj = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Ensure Start Date is before End Date");
				validationObjects.add(obj);
			}
			return validationObjects;
		}

		@Override
		public void kill() {
			// Repeated kill calls return here; after the first call the child controls are killed
			// and their fields set to null, so the row must not be laid out or validated again.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.startDate.kill();
			this.connector.kill();
			this.endDate.kill();
			this.rotationChooser.kill();
			this.delete.kill();
			this.startDate = null;
			this.connector = null;
			this.endDate = null;
			this.rotationChooser = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the visual order left to right; the connector icon contributes
			// no focus components.
			List<Component> focusComponents = new ArrayList<>();
			focusComponents.addAll(this.startDate.getFocusComponents());
			focusComponents.addAll(this.endDate.getFocusComponents());
			focusComponents.addAll(this.rotationChooser.getFocusComponents());
			focusComponents.addAll(this.delete.getFocusComponents());
			return focusComponents;
		}

		@Override
		public Object getObject4Column(final int column) {
			// Column 1 is the connector icon and column 4 the delete button, so both fall to the
			// default and yield null; column 3 yields the chooser's selected item rather than the
			// node value.
			switch (column) {
			case 0:
				return this.startDate.getNode().getValue();
			case 2:
				return this.endDate.getNode().getValue();
			case 3:
				return this.rotationChooser.getSelectedItem();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			this.startDate.setEnabled(isEnabled);
			this.connector.setEnabled(isEnabled);
			this.endDate.setEnabled(isEnabled);
			this.rotationChooser.setEnabled(isEnabled);
		}

		/**
		 * Places each control in its column using the widths from the parent table model, centred
		 * vertically; date fields and the chooser fill the column minus the cell padding on both
		 * sides, while the icon and delete button keep their preferred size. Example: column 0
		 * width 120 and padding 4 put startDate at x 4 with width 112.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.startDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.startDate.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.startDate.setSize(w - (2 * getCellPadding()),
						(int) TableRowImpl.this.startDate.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.connector.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.connector.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.connector.setSize(TableRowImpl.this.connector.getPreferredSize());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.endDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.endDate.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.endDate.setSize(w - (2 * getCellPadding()),
						(int) TableRowImpl.this.endDate.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.rotationChooser.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.rotationChooser.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.rotationChooser.setSize(w - (2 * getCellPadding()),
						(int) TableRowImpl.this.rotationChooser.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
				// The row's control area begins at the left edge of the delete column.
				setControlsX(currentX);
			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				// The row is deleted through the node tree: its node is removed from the parent
				// periods node with the current time as timestamp.
				this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
			}
		}

	}

	/**
	 * Builds the table with an Add button and a five-column model, installs the comparator that
	 * orders the rows, and wires the add/remove handler.
	 */
	public StrategyTableDetailsPanel(final RowEditor editor) {
		super(editor, null);

		setTitleText(Words.PeriodConfiguration);
		this.table = new Table2(true, Words.Add, false, false);
		this.table.setComparator(ComparatorRegistry.getComparator(PeriodConfigurationComparator.class));

		this.table.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				PeriodRotationComplete rot = new PeriodRotationComplete();
				// The new DTO gets a fresh client-side id so it can be told apart before it is
				// ever stored.
				rot.setClientOId(ADTO.getNextId());

				// With no rows yet, the new period starts one day from now and lasts seven days.
				long startTime = System.currentTimeMillis() + (1000 * 60 * 60 * 24);
				// The products are int arithmetic; seven days is 604,800,000 ms, which still fits
				// in an int, so no overflow occurs. The start keeps the current time of day.
				long endTime = startTime + (1000 * 60 * 60 * 24 * 7);

				// there is already one in the table: start the new one the day after the end of the last one
				if (StrategyTableDetailsPanel.this.table.getRowCount() > 0) {
					// Uses the row at the last table position, which follows the comparator order;
					// if the last row ends on day D, the new period runs from D plus one day to D
					// plus eight days.
					TableRowImpl p = (TableRowImpl) StrategyTableDetailsPanel.this.table.getRowAt(StrategyTableDetailsPanel.this.table.getRowCount() - 1);
					Date ed = (Date) p.getModel().getNode().getChildNamed(PeriodRotationComplete_.period, PeriodComplete_.endDate).getValue();
					startTime = ed.getTime() + (1000 * 60 * 60 * 24);
					endTime = startTime + (1000 * 60 * 60 * 24 * 7);
				}

				rot.setPeriod(new PeriodComplete(new Date(startTime), new Date(endTime)));

				// Adding the node to the periods node is what makes the new row appear, via the
				// model's row factory.
				StrategyTableDetailsPanel.this.table.getModel().getNode()
						.addChild(INodeCreator.getDefaultImpl().getNode4DTO(rot, true, false), System.currentTimeMillis());
				// Revalidates at once so the new period, which has no cycle yet, is reported as
				// soon as it appears.
				StrategyTableDetailsPanel.this.editor.validate();
			}

			@Override
			public void childRemoved() {

				// Revalidates after a removal so errors reported for the removed period disappear.
				StrategyTableDetailsPanel.this.editor.validate();
			}
		});

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.StartDate, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.EndDate, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Cycle, null, null, null, "", 100, 100, 100));
		// Delete column width is the button's medium preferred width plus padding on both sides,
		// matching how the row layout insets the button.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + (2 * this.table.getCellPadding());
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Extra horizontal space is split evenly between the two date columns; the connector,
		// cycle and delete columns keep their fixed widths.
		columns.get(0).setxExpand(0.5d);
		columns.get(1).setxExpand(0d);
		columns.get(2).setxExpand(0.5d);
		columns.get(3).setxExpand(0d);
		columns.get(4).setxExpand(0d);

		// Row factory: every node the model shows is wrapped in a TableRowImpl.
		this.table.setModel(new Table2Model(columns, (m) -> {
			TableRowImpl row = new TableRowImpl(m);
			return row;
		}));
		setCustomLayouter(new Layout());
		addToView(this.table);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusComponents = new ArrayList<>();
		CheckedListAdder.addToList(focusComponents, this.table);
		return focusComponents;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean shouldEnable = isEnabled;
		// The meal plan is read from the editor's model node; when one is present, editing is
		// allowed only while it is in DRAFT state, e.g. a requested true with a non-draft plan
		// becomes false. Without a meal plan the requested state is used unchanged.
		MealPlanLight mp = (MealPlanLight) this.editor.getModel().getNode().getChildNamed(CateringServiceScheduleComplete_.mealplan).getValue();
		if (mp != null) {
			shouldEnable = mp.getState() == ModificationStateE.DRAFT && shouldEnable;
		}
		super.setEnabled(shouldEnable);
		this.table.setEnabled(shouldEnable & this.used);
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}

	/**
	 * Button state changes have no effect on this panel.
	 */
	@Override
	public void switchState(final Button.ButtonState newState) {

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// With any other strategy the result is empty, even if the table still shows rows.
		if (this.currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
				.getValue() instanceof FixPeriodRotationStrategyComplete) {
			// An empty period list is itself a FATAL error, so a fixed-period strategy needs at
			// least one row.
			if (this.table.getRowCount() == 0) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Define at least one rotation period."));
			}
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl row = (TableRowImpl) p;
				List<ScreenValidationObject> rowObjects = row.validateRow();
				if (rowObjects != null) {
					validationObjects.addAll(rowObjects);
				}
			}
		}
		return validationObjects;
	}

	@Override
	public void setNode(final Node node) {
		super.setNode(node);
		this.currentNode = node;
		if (this.currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy)
				.getValue() instanceof FixPeriodRotationStrategyComplete) {
			setUsed(true);
		} else {
			setUsed(false);
		}
	}

	/**
	 * Binds the table model to the strategy's periods node when used and a node is set, otherwise
	 * detaches it; the same flag is then passed to setEnabled, so turning the table off also
	 * disables the panel.
	 */
	public void setUsed(final boolean isUsed) {
		this.used = isUsed;
		if (this.used && this.currentNode != null) {
			this.table.getModel().setNode(this.currentNode.getChildNamed(CateringServiceScheduleVariantComplete_.rotationStrategy,
					FixPeriodRotationStrategyComplete_.periods));
		} else {
			this.table.getModel().setNode(null);
		}
		setEnabled(this.used);
	}

}
