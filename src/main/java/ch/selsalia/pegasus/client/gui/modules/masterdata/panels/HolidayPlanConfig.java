/*
 * Master-data screen for holiday plans: the inherited master table lists plan nodes, and an inner
 * details panel binds text fields, a type combo box, seven weekday check boxes and a table of
 * dated rules to the selected plan's node. setNode connects each widget to a named child of that
 * node. The rules table changes the tree directly: its add handler appends a new rule node and
 * each row's delete button removes that row's node. Both layouts place components at fixed pixel
 * positions. validateInsert walks every plan node, requiring a name on each and no name used
 * twice, and loadAdditionalData asks the master data service for plan types.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.HolidayTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanRuleComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanRuleComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HolidayPlanTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Insert for HolidayPlanComplete objects; the superclass supplies masterDataTable, whose cell
 * padding and node tree are used here.
 */
public class HolidayPlanConfig extends MasterDataInsert<HolidayPlanComplete> {

	private static final long serialVersionUID = 1L;

	public HolidayPlanConfig(final MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	/**
	 * A new details panel is built on every call, so no widget state is shared between calls.
	 */
	@Override
	public DetailsPanel getDetails() {
		return new HolidayPlanConfigPanel();
	}

	/**
	 * Only a client id from ADTO.getNextId is set on the new plan; every other field keeps
	 * whatever the HolidayPlanComplete constructor gives it.
	 */
	@Override
	public HolidayPlanComplete getNewObject() {
		HolidayPlanComplete holidayPlan = new HolidayPlanComplete();
		holidayPlan.setClientOId(ADTO.getNextId());
		return holidayPlan;
	}

	@Override
	public Class<HolidayPlanComplete> getMasterDataClass() {
		return HolidayPlanComplete.class;
	}

	@Override
	public String getInsertName() {
		return Words.HolidayPlan;
	}

	/**
	 * Details editor for one plan; widgets hold no data until setNode binds them to the plan
	 * node's children.
	 */
	private class HolidayPlanConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;
		private TitledItem<TextField> name;
		private TitledItem<TextField> description;
		private TitledItem<CheckBox> deliverOnMonday;
		private TitledItem<CheckBox> deliverOnTuesday;
		private TitledItem<CheckBox> deliverOnWednesday;
		private TitledItem<CheckBox> deliverOnThursday;
		private TitledItem<CheckBox> deliverOnFriday;
		private TitledItem<CheckBox> deliverOnSaturday;
		private TitledItem<CheckBox> deliverOnSunday;
		private TitledItem<ComboBox> type;
		/**
		 * Bound to the plan's rules child in setNode; the add handler and each row's delete button
		 * change that node's children.
		 */
		private Table2 rulesTable;

		public HolidayPlanConfigPanel() {
			super();
			// Background color is read from the look-and-feel attribute
			// "inner_panel_background_color".
			this.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			this.deliverOnMonday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnMonday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnTuesday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnTuesday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnWednesday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnWednesday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnThursday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnThursday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnFriday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnFriday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnSaturday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnSaturday, TitledItem.TitledItemOrientation.EAST);
			this.deliverOnSunday = new TitledItem<CheckBox>(new CheckBox(), Words.DeliverOnSunday, TitledItem.TitledItemOrientation.EAST);
			// Possible values are not loaded here; setNode fills them each time a plan is bound.
			this.type = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry.getConverter(HolidayTypeCompleteConverter.class)),
					Words.HolidayPlanType, TitledItem.TitledItemOrientation.NORTH);
			this.rulesTable = new Table2(true, Words.Add, true, true, "Exceptions");
			this.rulesTable.setTitleText(Words.Rules);
			this.rulesTable.setDontUseScrollBar(5);
			this.rulesTable.setRequestFocusOnAdd(true);
			// Column index 0 is the rule name column defined below.
			this.rulesTable.setSortedColumn(0);
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
			// The name column is the only one given Integer.MAX_VALUE in a width slot.
			columns.add(new TableColumnInfo(Words.Name, "", String.class, null, "", 120, Integer.MAX_VALUE, 120));

			// Date column width is the chooser's preferred width plus padding on both sides: a
			// chooser width of 100 and padding of 3 give 106, passed in all three width slots.
			int dw = DateChooser.getPreferredWidth(this, false) + 2 * this.rulesTable.getCellPadding();
			columns.add(new TableColumnInfo(Words.Date, "", String.class, null, "", dw, dw, dw));

			dw = CheckBox.getPreferredWidth() + 2 * this.rulesTable.getCellPadding();
			columns.add(new TableColumnInfo(Words.Deliver, "", String.class, null, "", dw, dw, dw));

			// The delete column is sized for a MEDIUM DeleteButton, matching the button each row
			// places in column 3.
			int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.rulesTable.getCellPadding();
			columns.add(new TableColumnInfo(Words.EmptyString, "", String.class, null, "", tw, tw, tw));

			// Only the name column gets a non-zero expand weight; the other three stay at 0.0.
			columns.get(0).setxExpand(1.0d);
			columns.get(1).setxExpand(0.0d);
			columns.get(2).setxExpand(0.0d);
			columns.get(3).setxExpand(0.0d);

			Table2Model tableModel = new Table2Model(columns);

			this.rulesTable.setButtonHandler(new Table2ButtonHandler() {

				@Override
				public void addButtonPressed(final int x, final int y, final Button source) {
					// A new rule starts with deliver false, today's date from the system clock and
					// a fresh client id.
					HolidayPlanRuleComplete rule = new HolidayPlanRuleComplete();
					rule.setDeliver(Boolean.valueOf(false));
					rule.setDate(new Date(System.currentTimeMillis()));
					rule.setClientOId(ADTO.getNextId());
					// The rule is wrapped in a node so its children can be bound by a
					// TableRowImpl.
					Node<HolidayPlanRuleComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(rule, true, false);
					// Adding to the rules node, not to the table, is what creates the row;
					// revalidate then re-runs layout for it.
					HolidayPlanConfigPanel.this.rulesTable.getModel().getNode().addChild(node, 0L);
					HolidayPlanConfigPanel.this.rulesTable.revalidate();
				}

				@Override
				public void childRemoved() {
					// Row removal happens in the row's delete listener; this only re-lays out the
					// table afterwards.
					HolidayPlanConfigPanel.this.rulesTable.revalidate();
				}
			});

			// Each row model gets its own TableRowImpl, which binds widgets to that row's rule
			// node.
			tableModel.setViewFactory(model -> new TableRowImpl(model));
			this.rulesTable.setModel(tableModel);
			// AALayout sets every bound explicitly, so the order of the add calls below has no
			// effect on position.
			this.setLayout(new AALayout());
			this.add(this.name);
			this.add(this.description);
			this.add(this.deliverOnMonday);
			this.add(this.deliverOnTuesday);
			this.add(this.deliverOnWednesday);
			this.add(this.deliverOnThursday);
			this.add(this.deliverOnFriday);
			this.add(this.deliverOnSaturday);
			this.add(this.deliverOnSunday);
			this.add(this.rulesTable);
			this.add(this.type);
		}

		/**
		 * Absolute layout: name, description and type stacked at the left, weekday boxes in a
		 * column to their right, rules table underneath.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Margins come from the outer insert's masterDataTable cell padding, not from this
				// panel.
				HolidayPlanConfigPanel.this.name.setLocation(HolidayPlanConfig.this.masterDataTable.getCellPadding(), HolidayPlanConfig.this.masterDataTable.getCellPadding());
				HolidayPlanConfigPanel.this.name.setSize(200, (int) HolidayPlanConfigPanel.this.name.getPreferredSize().getHeight());
				HolidayPlanConfigPanel.this.description.setLocation(HolidayPlanConfig.this.masterDataTable.getCellPadding(), HolidayPlanConfigPanel.this.name.getY()
						+ HolidayPlanConfigPanel.this.name.getHeight() + HolidayPlanConfig.this.masterDataTable.getCellPadding());
				HolidayPlanConfigPanel.this.description.setSize(200, (int) HolidayPlanConfigPanel.this.description.getPreferredSize().getHeight());
				// Each stacked field sits one padding below the previous, e.g. padding 3 and name
				// height 40 put description at y 46.
				HolidayPlanConfigPanel.this.type.setLocation(HolidayPlanConfig.this.masterDataTable.getCellPadding(), HolidayPlanConfigPanel.this.description.getY()
						+ HolidayPlanConfigPanel.this.description.getHeight() + HolidayPlanConfig.this.masterDataTable.getCellPadding());
				HolidayPlanConfigPanel.this.type.setSize(200, (int) HolidayPlanConfigPanel.this.type.getPreferredSize().getHeight());
				// The weekday column starts 20 pixels right of the name field and shares its top
				// edge.
				HolidayPlanConfigPanel.this.deliverOnMonday.setLocation(HolidayPlanConfigPanel.this.name.getX() + HolidayPlanConfigPanel.this.name.getWidth() + 20,
						HolidayPlanConfigPanel.this.name.getY());
				HolidayPlanConfigPanel.this.deliverOnMonday.setSize(HolidayPlanConfigPanel.this.deliverOnMonday.getPreferredSize());
				// Each following weekday box sits 5 pixels below the one before, so its position
				// depends on the previous box already being sized.
				HolidayPlanConfigPanel.this.deliverOnTuesday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnMonday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnMonday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnTuesday.setSize(HolidayPlanConfigPanel.this.deliverOnTuesday.getPreferredSize());
				HolidayPlanConfigPanel.this.deliverOnWednesday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnTuesday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnTuesday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnWednesday.setSize(HolidayPlanConfigPanel.this.deliverOnWednesday.getPreferredSize());
				HolidayPlanConfigPanel.this.deliverOnThursday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnWednesday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnWednesday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnThursday.setSize(HolidayPlanConfigPanel.this.deliverOnThursday.getPreferredSize());
				HolidayPlanConfigPanel.this.deliverOnFriday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnThursday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnThursday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnFriday.setSize(HolidayPlanConfigPanel.this.deliverOnFriday.getPreferredSize());
				HolidayPlanConfigPanel.this.deliverOnSaturday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnFriday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnFriday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnSaturday.setSize(HolidayPlanConfigPanel.this.deliverOnSaturday.getPreferredSize());
				HolidayPlanConfigPanel.this.deliverOnSunday.setLocation(HolidayPlanConfigPanel.this.deliverOnMonday.getX(), HolidayPlanConfigPanel.this.deliverOnSaturday.getY()
						+ HolidayPlanConfigPanel.this.deliverOnSaturday.getHeight() + 5);
				HolidayPlanConfigPanel.this.deliverOnSunday.setSize(HolidayPlanConfigPanel.this.deliverOnSunday.getPreferredSize());
				// The rules table starts 10 pixels below Sunday at the name field's x and is
				// always 400 by 400.
				HolidayPlanConfigPanel.this.rulesTable.setLocation(HolidayPlanConfigPanel.this.name.getX(),
						HolidayPlanConfigPanel.this.deliverOnSunday.getY() + HolidayPlanConfigPanel.this.deliverOnSunday.getHeight() + 10);
				HolidayPlanConfigPanel.this.rulesTable.setSize(400, 400);
			}

			/**
			 * Reports a zero size; placement comes only from layoutContainer.
			 */
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension();
			}

		}

		/**
		 * Appends into the list returned by the name field; the check boxes and rules table are
		 * not part of the focus list.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = this.name.getFocusComponents();
			components.addAll(this.description.getFocusComponents());
			components.addAll(this.type.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.name.requestFocusInWindowNow();
		}

		/**
		 * Only the name and description fields receive the visible container.
		 */
		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			this.name.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		/**
		 * The isKilled guard makes a second call return at once; after kill every widget field is
		 * null, so setNode and setEnabled must not be called again.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.description.kill();
			this.type.kill();
			this.type = null;
			this.rulesTable.kill();
			this.rulesTable = null;
			this.deliverOnMonday.kill();
			this.deliverOnThursday.kill();
			this.deliverOnWednesday.kill();
			this.deliverOnTuesday.kill();
			this.deliverOnFriday.kill();
			this.deliverOnSaturday.kill();
			this.deliverOnSunday.kill();
			this.deliverOnMonday = null;
			this.deliverOnThursday = null;
			this.deliverOnWednesday = null;
			this.deliverOnTuesday = null;
			this.deliverOnFriday = null;
			this.deliverOnSaturday = null;
			this.deliverOnSunday = null;
			this.name = null;
			this.description = null;
		}

		/**
		 * With no node bound, the panel and all its widgets stay disabled whatever value is
		 * passed.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			boolean enable = isEnabled;
			if (!this.isNodeSet()) {
				enable = false;
			}
			super.setEnabled(enable);
			this.name.setEnabled(enable);
			this.description.setEnabled(enable);
			this.deliverOnMonday.setEnabled(enable);
			this.deliverOnThursday.setEnabled(enable);
			this.deliverOnWednesday.setEnabled(enable);
			this.deliverOnTuesday.setEnabled(enable);
			this.deliverOnFriday.setEnabled(enable);
			this.deliverOnSaturday.setEnabled(enable);
			this.deliverOnSunday.setEnabled(enable);
			this.rulesTable.setEnabled(enable);
			this.type.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		/**
		 * The node must be non-null and is expected to have children for every
		 * HolidayPlanComplete_ field used below.
		 */
		@Override
		public void setNode(final Node<?> node) {
			super.setNode(node);
			this.name.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.name));
			this.description.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.description));
			this.rulesTable.getModel().setNode(node.getChildNamed(HolidayPlanComplete_.rules));
			this.deliverOnMonday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnMonday));
			this.deliverOnThursday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnThursday));
			this.deliverOnWednesday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnWednesday));
			this.deliverOnTuesday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnTuesday));
			this.deliverOnFriday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnFriday));
			this.deliverOnSaturday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnSaturday));
			this.deliverOnSunday.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.deliverOnSunday));
			this.type.getElement().setNode(node.getChildNamed(HolidayPlanComplete_.type));
			// Type choices are reloaded from NodeToolkit on each bind, so newly loaded plan types
			// appear.
			this.type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(HolidayPlanTypeComplete.class));
			this.setEnabled(true);
			// Binding a plan enables both this panel and the outer insert.
			HolidayPlanConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return HolidayPlanComplete_.name;
		}

		/**
		 * One row per rule node; its widgets are bound once, at construction, to that rule's name,
		 * date and deliver children.
		 */
		private class TableRowImpl extends Table2RowPanel {

			private TextField name;
			private DateChooser date;
			private CheckBox deliver;
			private DeleteButton delete;

			public TableRowImpl(final Table2RowModel model) {
				super(model);
				this.name = new TextField(model.getNode().getChildNamed(HolidayPlanRuleComplete_.name));
				this.date = new DateChooser(model.getNode().getChildNamed(HolidayPlanRuleComplete_.date));
				this.deliver = new CheckBox(model.getNode().getChildNamed(HolidayPlanRuleComplete_.deliver));
				this.delete = new DeleteButton();
				this.delete.addButtonListener((button, x, y) -> {
					// The rules node is read at click time, so the row is removed from whatever
					// rules node is bound at that moment.
					HolidayPlanConfigPanel.this.rulesTable.getModel().getNode().removeChild(model.getNode(), 0L);
				});
				this.setLayout(new Layout());
				this.add(this.name);
				this.add(this.date);
				this.add(this.deliver);
				this.add(this.delete);
			}

			@Override
			public Object getObject4Column(final int column) {
				return null;
			}

			/**
			 * Places the four widgets under the column widths held by the parent table model.
			 */
			private class Layout extends DefaultLayout {

				@Override
				public Dimension preferredLayoutSize(final Container parent) {
					// Only the height matters: one default row height.
					return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
				}

				@Override
				public void layoutContainer(final Container parent) {
					// currentX accumulates column widths; each widget is inset by the cell padding
					// and centred vertically. With widths 200, 106, 30 and padding 3: name at x 3
					// and width 194, date at 203 and width 100, deliver at 309, delete at 339.
					int currentX = 0;

					int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
					TableRowImpl.this.name.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.name.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.name.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
					TableRowImpl.this.date.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.date.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.date.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
					TableRowImpl.this.deliver.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.deliver.getPreferredSize().getHeight()) / 2));
					TableRowImpl.this.deliver.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.deliver.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
					// Marks where the control column begins in this row.
					TableRowImpl.this.setControlsX(currentX);
					TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
					// The delete button keeps its preferred size instead of filling the column.
					TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
				}
			}
		}
	}

	/**
	 * Asks the service for all HolidayPlanTypeComplete objects; the result is not stored here, and
	 * a ClientServerCallException passes to the caller.
	 */
	@Override
	public void loadAdditionalData() throws ClientServerCallException {
		MasterDataServiceManager service = ServiceManagerRegistry.getService(MasterDataServiceManager.class);
		service.getAllUnCached(HolidayPlanTypeComplete.class, true);
	}

	/**
	 * Checks every plan node in the master table, not just the one being edited.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
		// Names already seen; HashSet uses String.equals, so "Summer" and "summer" count as
		// different.
		Set<String> codes = new HashSet<>();
		// A single flag instead of one error per plan, so any number of unnamed plans yields one
		// EnsureNameIsSet message.
		boolean codeSet = true;
		while (it.hasNext()) {
			Node node = it.next();
			// Only null counts as missing; an empty-string name passes and is compared like any
			// other.
			if (node.getChildNamed(HolidayPlanComplete_.name).getValue() == null) {
				codeSet = false;
			} else {
				// Each repeat after the first gives its own FATAL error: names A, A, null, A give
				// two not-unique errors for A plus one EnsureNameIsSet.
				if (codes.contains(node.getChildNamed(HolidayPlanComplete_.name).getValue())) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Phrase.getPhrase(Phrase.nameIsNotUnique, new Object[] { node.getChildNamed(HolidayPlanComplete_.name).getValue() })));
				} else {
					// The first occurrence is recorded; the cast requires the name value to be a
					// String.
					codes.add((String) node.getChildNamed(HolidayPlanComplete_.name).getValue());
				}
			}
		}
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureNameIsSet));
		}

		// An empty list means every plan has a name and no name occurs twice.
		return validationObjects;
	}

}
