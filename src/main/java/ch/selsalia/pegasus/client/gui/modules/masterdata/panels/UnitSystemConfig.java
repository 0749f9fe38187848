/*
 * Provides the master-data screen for unit systems, where each system holds an ordered chain of
 * units. loadData fetches the unit systems through the master-data service on a ThreadSafeLoader.
 * When a system is selected, the details panel binds a name field and builds a "unitList" child by
 * following the maxUnit and subUnit links, so the table shows one row per unit. Each row keeps a
 * "hasSameUnitSystem" helper flag that its radio button rewrites. saveIt turns the table order
 * back into superUnit and subUnit links, picks the base unit from the flags, and creates, deletes,
 * restores or updates each system through the service.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The inherited masterDataTable holds one node per unit system, and saveIt and validateInsert
 * iterate over all of its children.
 */
public class UnitSystemConfig extends DTODataInsert<UnitSystemComplete> {

	private static final long serialVersionUID = 1L;

	public UnitSystemConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);

	}

	@Override
	public void insertElements() {

	}

	@Override
	public DetailsPanel getDetails() {
		return new UnitSystemConfigPanel();
	}

	@Override
	public String getInsertName() {
		return "Unit System";
	}

	@Override
	public UnitSystemComplete getNewObject() {
		UnitSystemComplete unitSystem = new UnitSystemComplete();
		unitSystem.setClientOId(ADTO.getNextId());
		return unitSystem;
	}

	@Override
	public Class<? extends UnitSystemComplete> getMasterDataClass() {
		return UnitSystemComplete.class;
	}

	@Override
	public void loadData() {

		// The inherited loading runs first, and the service fetch is then handed to
		// ThreadSafeLoader with this screen as the invoker.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return (Node<?>) (ServiceManagerRegistry
						.getService(MasterDataServiceManager.class))
						.getAllUnCached(UnitSystemComplete.class);
			}

			@Override
			public RemoteLoader getInvoker() {
				return UnitSystemConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public void saveIt() {

		// The service calls below run when ThreadSafeLoader executes the executable's loadData,
		// not during saveIt itself.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Failures are gathered per unit system, so one failing save does not stop the
				// others; they are all thrown together as a ClientExceptionCollection after the
				// loop.
				List<Exception> errors = new ArrayList<Exception>();

				Iterator<Node> it = masterDataTable.getModel().getNode()
						.getChilds();
				while (it.hasNext()) {
					Node n = it.next();
					UnitSystemComplete us = null;
					// Only nodes that have had a "unitList" built by the details panel's
					// createNode take the chain-rebuild path.
					Node unitList = n.getChildNamed("unitList");
					if (unitList != null) {
						UnitComplete lastUnit = null;
						UnitComplete baseUnit = null;
						UnitComplete maxUnit = null;
						// chain the listed units from the largest unit down
						@SuppressWarnings("unchecked")
						Iterator<Node<UnitComplete>> it2 = unitList
								.getChilds();
						while (it2.hasNext()) {
							Node<UnitComplete> un = it2.next();
							Node uNode = un;
							// A proxy is replaced by its referenced node so that the commit and
							// the value read act on the same unit node.
							if (uNode instanceof ProxyNode) {
								uNode = ((ProxyNode) uNode).getRefNode();
							}
							uNode.commitThis(UnitComplete.class);
							UnitComplete u = (UnitComplete) uNode.getValue();
							// If several rows are flagged, the last one wins; if none is, baseUnit
							// stays null and the fallback after this block uses maxUnit.
							if (uNode.getChildNamed("hasSameUnitSystem") != null) {
								if ((Boolean) uNode.getChildNamed(
										"hasSameUnitSystem").getValue()) {
									baseUnit = u;
								}
							}
							// With rows kg, g, mg: kg becomes maxUnit with no superUnit,
							// kg.subUnit is g, g.superUnit is kg, g.subUnit is mg, and
							// mg.superUnit is g.
							if (lastUnit != null) {
								lastUnit.setSubUnit(u);
								u.setSuperUnit(lastUnit);
							} else {
								maxUnit = u;
								u.setSuperUnit(null);
							}
							// Clearing subUnit on every unit ensures the last row ends the chain,
							// even if that unit was linked to another unit before.
							u.setSubUnit(null);
							lastUnit = u;
						}
						Node node = n;
						if (n instanceof ProxyNode) {
							node = ((ProxyNode) n).getRefNode();
						}
						node.commitThis(UnitSystemComplete.class);
						us = (UnitSystemComplete) node.getValue();
						// The name is read from n itself, which may be the proxy, while the value
						// object comes from the resolved node.
						us.setName(((String) n.getChildNamed("name")
								.getValue()));
						us.setBaseUnit((UnitComplete) n
								.getChildNamed("baseUnit").getValue());
						us.setMaxUnit(maxUnit);
						us.setBaseUnit(baseUnit);
					} else { // do normal Save here
						// A node without a unit list is committed directly, and its links are kept
						// as they are.
						n.commitThis(UnitSystemComplete.class);
						us = (UnitSystemComplete) n
								.getValue(UnitSystemComplete.class);
					}

					// Example: a system whose rows have no base flag set gets its largest unit as
					// the base unit.
					if (us.getBaseUnit() == null) {
						us.setBaseUnit(us.getMaxUnit());
					}
					UnitSystemComplete result = null;
					try {
						// A null id marks a unit system that has not been saved yet. It is created
						// first, then its base and max units are pointed back at the returned
						// system, and an update sends those links.
						if (n.getChildNamed("id").getValue() == null) {
							result = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class)
									.create(us).getValue();

							if (result.getBaseUnit() != null) {
								result.getBaseUnit().setUnitSystem(result);
							}
							if (result.getMaxUnit() != null) {
								result.getMaxUnit().setUnitSystem(result);
							}

							result = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class)
									.update(result).getValue();
						} else if (us.getIsDeleted()
								&& (us.getDeleteTime() == null)) {
							result = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class)
									.delete(us).getValue();
						} else if (!us.getIsDeleted()
								&& (us.getDeleteTime() != null)) {
							result = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class)
									.restore(us).getValue();
						} else {
							result = ServiceManagerRegistry
									.getService(MasterDataServiceManager.class)
									.update(us).getValue();
						}
					} catch (Exception e) {
						// The error is recorded, and the loop continues with the next unit system.
						errors.add(e);
					}
				}

				if (!errors.isEmpty()) {
					throw new ClientExceptionCollection("", errors);
				}

				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UnitSystemConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};

		ThreadSafeLoader.run(run);

	}

	/**
	 * Edits one unit system: a name field above a table of its units, both bound in setNode.
	 */
	private class UnitSystemConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> name;

		private Table2 table;

		/**
		 * Holds the unit-system node from the last setNode call. The row factory reads its
		 * "baseUnit" child, so it must be set before the table model gets its node.
		 */
		private Node currentNode;

		public UnitSystemConfigPanel() {
			super();
			setBackground(AttributesConverter.getColor4String(LafLoader
					.getLafLoader().getAttribute("inner_panel_background_color")));

			name = new TitledItem<TextField>(new TextField(null), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);

			table = new Table2(true, "Add Unit", false, false);

			this.table.setButtonHandler(new Table2ButtonHandler() {

				@Override
				public void childRemoved() {
					UnitSystemConfig.this.revalidate();
				}

				@Override
				public void addButtonPressed(int x, int y, Button source) {
					// A new unit does not equal the stored base unit, so its row starts with its
					// base flag false.
					UnitComplete u = new UnitComplete();
					u.setClientOId(ADTO.getNextId());

					Node n = INodeCreator.getDefaultImpl().getNode4DTO(u,
							false, false);
					// New units are appended (the second argument is an operation id, not an index),
					// which puts them at the smallest end of the chain built on save.
					table.getModel().getNode().addChild(n, 0);
					UnitSystemConfig.this.revalidate();
				}
			});
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

			columns.add(new TableColumnInfo(Words.Name2, null, null,
					null, "", 120, 120, 120));
			columns.add(new TableColumnInfo(Words.Code2, null, null,
					null, "", 80, 80, 80));
			columns.add(new TableColumnInfo(Words.Factor2, null, null,
					null, "", 120, 120, 120));
			// The three flag columns share one fixed width. Example: with a cell padding of 4 and
			// a radio width of 16, each is 24 pixels for minimum, preferred and maximum.
			int tw = 2 * table.getCellPadding() + RadioButton.getPreferredWidth();
			columns.add(new TableColumnInfo(Words.ShowUnit, null, null,
					null, "", tw, tw, tw));
			columns.add(new TableColumnInfo(Words.BaseUnit2, null, null,
					null, "", tw, tw, tw));
			columns.add(new TableColumnInfo(Words.RecipeYieldUnit,
					null, null, null, "", tw, tw, tw));

			// Only the name and code columns get a nonzero expand weight; the factor and flag
			// columns keep their set widths.
			columns.get(0).setxExpand(0.5);
			columns.get(1).setxExpand(0.5);
			columns.get(2).setxExpand(0.0);
			columns.get(3).setxExpand(0.0);
			columns.get(4).setxExpand(0.0);
			columns.get(5).setxExpand(0.0);

			// A row is built as the base unit only when both the stored base unit and the row's
			// unit are non-null and equal.
			table.setModel(new Table2Model(columns, model -> {
				UnitComplete s = (UnitComplete) currentNode
						.getChildNamed("baseUnit").getValue();
				UnitComplete u = (UnitComplete) model.getNode()
						.getValue();
				boolean f = false;

				if ((s != null) && (u != null) && s.equals(u)) {
					f = true;
				}
				Table2RowPanel p = new TableRowImpl(model, f);
				return p;
			}));

			setLayout(new AALayout());
			add(name);
			add(table);
		}

		/**
		 * Reuses or creates the "unitList" view child, then walks from "maxUnit" along each
		 * "subUnit" until a missing node or a null value. Example: kg to g to an empty subUnit
		 * lists kg and g.
		 */
		private Node createNode(Node node) {
			Node n = node.getChildNamed("unitList");
			if (n == null) {
				n = new ViewNode("");
				n.setName("unitList");
				node.addChild(n, 0);
			}
			Node unit = node.getChildNamed("maxUnit");
			// Each unit is appended, so the walk from the largest unit leaves the largest unit
			// first in the list.
			while ((unit != null) && (unit.getValue() != null)) {
				n.addChild(unit, 0);
				unit = unit.getChildNamed("subUnit");
			}
			return n;
		}

		/**
		 * Places the name field at the cell-padding offset with a width of 200, then puts the
		 * table 10 pixels below it, filling the rest. Example: padding 5 and a name height of 40
		 * put the table at y 55, with the parent height minus 55 as its height.
		 */
		private class AALayout extends DefaultLayout {

			/**
			 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
			 */
			@Override
			public void layoutContainer(Container parent) {
				name.setLocation(masterDataTable.getCellPadding(),
						masterDataTable.getCellPadding());
				name.setSize(200, (int) name.getPreferredSize().getHeight());

				table.setLocation(0, name.getY() + name.getHeight() + 10);
				table.setSize(parent.getWidth(),
						parent.getHeight() - table.getY());
			}

			/**
			 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// An empty preferred size leaves the panel's size to its parent.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus moves from the name field to the table's components.
			List<Component> components = name.getFocusComponents();
			components.addAll(table.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			name.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second kill does nothing. After the first, the name and table fields are null, so
			// the panel cannot be used again.
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			name = null;
			table.kill();
			table = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {

			// The panel stays disabled until a node is set, whatever the caller passes; setNode
			// enables it after binding.
			isEnabled = this.isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			table.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			// Order matters: currentNode is set before the table model gets the unit list, because
			// building the rows reads currentNode.
			super.setNode(node);
			currentNode = node;
			name.getElement().setNode(node.getChildNamed("name"));
			table.getModel().setNode(createNode(node));
			setEnabled(true);
			UnitSystemConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return UnitSystemComplete_.name;
		}

		/**
		 * Shows one unit as a row. The text fields and check boxes are bound to child nodes of the
		 * unit, while the radio button only writes the "hasSameUnitSystem" helper through
		 * buttonPressed.
		 */
		private class TableRowImpl extends Table2RowPanel implements
				ButtonListener {

			private static final long serialVersionUID = 1L;

			private TextField name;

			private TextField code;

			private TextField factor;

			private RadioButton baseUnit;

			private CheckBox display;

			private CheckBox yieldUnit;

			public TableRowImpl(Table2RowModel m, boolean isBaseUnit) {
				super(m);

				this.name = new TextField(m.getNode().getChildNamed("name"));
				this.code = new TextField(m.getNode().getChildNamed("shortName"));
				this.factor = new NumberTextField(m.getNode().getChildNamed(
						"conversionFactor"), TextFieldType.INT);
				this.baseUnit = new RadioButton();
				this.baseUnit.addButtonListener(this);
				this.display = new CheckBox(m.getNode().getChildNamed("display"));
				this.yieldUnit = new CheckBox(m.getNode().getChildNamed(
						"recipeYieldUnit"));
				// helper child holding whether this row is the base unit
				Node n = m.getNode().getChildNamed("hasSameUnitSystem");
				// The helper child is created on first use and is overwritten from isBaseUnit each
				// time a row panel is built for the node.
				if (n == null) {
					n = new Node();
					n.setName("hasSameUnitSystem");
					m.getNode().addChild(n, 0);
				}
				n.setValue((Object) isBaseUnit, 0);
				baseUnit.setChecked(isBaseUnit);

				setLayout(new Layout());

				add(name);
				add(code);
				add(factor);
				add(this.baseUnit);
				add(display);
				add(this.yieldUnit);

			}

			@Override
			public List<Component> getFocusComponents() {
				List<Component> a = name.getFocusComponents();
				a.addAll(code.getFocusComponents());
				a.addAll(factor.getFocusComponents());
				a.addAll(display.getFocusComponents());
				a.addAll(this.baseUnit.getFocusComponents());
				a.addAll(this.yieldUnit.getFocusComponents());
				return a;
			}

			private void writeBaseUnit(boolean b) {
				model.getNode().getChildNamed("hasSameUnitSystem")
						.setValue((Object) b, 0);
			}

			@Override
			public Object getObject4Column(int column) {
				switch (column) {
				case 0:
					return model.getNode().getChildNamed("name")
							.getValue();
				case 1:
					return model.getNode().getChildNamed("shortName")
							.getValue();
				case 2:
					return model.getNode().getChildNamed("conversionFactor")
							.getValue();
				default:
					return null;
				}
			}

			@Override
			public void setEnabled(boolean isEnabled) {
				// Row editing follows the owning panel: every control stays disabled until that
				// panel has a node.
				isEnabled = UnitSystemConfigPanel.this.isNodeSet() ? isEnabled
						: false;
				super.setEnabled(isEnabled);
				name.setEnabled(isEnabled);
				code.setEnabled(isEnabled);
				factor.setEnabled(isEnabled);
				baseUnit.setEnabled(isEnabled);
				display.setEnabled(isEnabled);
				yieldUnit.setEnabled(isEnabled);
			}

			@Override
			public void kill() {
				if (isKilled()) {
					return;
				}
				super.kill();
				name.kill();
				code.kill();
				factor.kill();
				baseUnit.kill();
				display.kill();
				yieldUnit.kill();

				name = null;
				code = null;
				factor = null;
				baseUnit = null;
				display = null;
				yieldUnit = null;

			}

			private class Layout extends DefaultLayout {

				/**
				 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
				 */
				@Override
				public void layoutContainer(Container parent) {
					// Columns are laid out left to right, adding each column width to currentX,
					// and each control is centred vertically. Text fields are inset by the padding
					// on both sides, while the flag controls keep their preferred size. Example:
					// widths 120 and 80 with a padding of 4 put the code field at x 124 with a
					// width of 72.
					int w = model.getParentModel().getColumnWidth(0);
					int currentX = 0;
					name.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - name
									.getPreferredSize().getHeight()) / 2));
					name.setSize(
							w - 2 * TableRowImpl.this.getCellPadding(),
							(int) name.getPreferredSize().getHeight());

					currentX += w;

					w = model.getParentModel().getColumnWidth(1);
					code.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - code
									.getPreferredSize().getHeight()) / 2));
					code.setSize(
							w - 2 * TableRowImpl.this.getCellPadding(),
							(int) code.getPreferredSize().getHeight());

					currentX += w;
					w = model.getParentModel().getColumnWidth(2);
					factor.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - factor
									.getPreferredSize().getHeight()) / 2));
					factor.setSize(
							w - 2 * TableRowImpl.this.getCellPadding(),
							(int) factor.getPreferredSize().getHeight());

					currentX += w;
					w = model.getParentModel().getColumnWidth(3);
					display.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - display
									.getPreferredSize().getHeight()) / 2));
					display.setSize(display.getPreferredSize());

					currentX += w;
					w = model.getParentModel().getColumnWidth(4);
					baseUnit.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - baseUnit
									.getPreferredSize().getHeight()) / 2));
					baseUnit.setSize(baseUnit.getPreferredSize());

					currentX += w;
					w = model.getParentModel().getColumnWidth(5);
					yieldUnit.setLocation(
							currentX + TableRowImpl.this.getCellPadding(),
							(int) ((parent.getHeight() - yieldUnit
									.getPreferredSize().getHeight()) / 2));
					yieldUnit.setSize(yieldUnit.getPreferredSize());
				}

				/**
				 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
				 */
				@Override
				public Dimension preferredLayoutSize(Container parent) {
					// Only the height matters for a row: the default row height.
					return new Dimension(0,
							TableRowImpl.this.getDefaultRowHeight());
				}
			}

			@Override
			public void buttonPressed(Button source, int x, int y) {
				for (Table2RowPanel p : UnitSystemConfigPanel.this.table.getRows()) {
					TableRowImpl pp = (TableRowImpl) p;
					if (pp.equals(this)) {
						pp.writeBaseUnit(true);
					} else {
						pp.writeBaseUnit(false);
					}
				}
			}

		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode()
				.getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed("name").getValue() == null) {
				codeSet = false;
			} else {
				if (codes.contains(n.getChildNamed(
						"name").getValue())) {
					validations.add(new ScreenValidationObject(
							ScreenValidationObject.ValidationStateE.FATAL,
							"Name " + n.getChildNamed("name").getValue()
									+ " is not unique."));
				} else {
					codes.add((String) n.getChildNamed(
							"name").getValue());
				}
			}
		}
		if (!codeSet) {
			validations.add(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Names are set"));
		}
		return validations;
	}
}
