/*
 * Shows a flight's sealed galley equipment as a table with one row per door, each with editable
 * inbound, outbound and crew-change seal numbers. Below the table sit a reserve-seal summary label
 * and a button that clears seals. setNode looks up the flight seal data under the "SealedEQs"
 * affix and builds the row nodes with generateNode and getSealConfig. It also subscribes to the
 * additional-seals node so that valueChanged keeps the summary current. applySeals and
 * buttonPressed walk the table's rows, and kill removes the subscription again.
 */
package ch.selsalia.pegasus.client.gui.modules.sob.details;

import ch.selsalia.pegasus.client.converter.GalleyEquipmentConverter3;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The panel is its own NodeListener, and only valueChanged does work. The inner row class reaches
 * the table through its model, and the outer panel reaches rows through table.getRows().
 */
public class EquipmentSpecificationDetailsPanel extends TableDetailsPanel<FlightLight> implements NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Button to clear all seals
	 * 
	 */
	private TextButton resetSeals;

	/**
	 * Label showing the reserve seals
	 * 
	 */
	private TextLabel generatedReserve;

	/**
	 * The button registers this panel as its listener, so clicks arrive in buttonPressed. Both
	 * controls are added to the view and placed under the table by layoutContainer.
	 */
	public EquipmentSpecificationDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider, false);
		setTitleText(Words.SealedDoors);
		resetSeals = new TextButton(Words.ClearSeals);
		resetSeals.addButtonListener(this);
		generatedReserve = new TextLabel(Words.ReserveSeals);
		addToView(resetSeals);
		addToView(generatedReserve);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// The column order matches the order in which the row Layout places its cells: equipment,
		// door, galley, then the three seal-number fields. Only the last three take extra width,
		// split 0.34 + 0.33 + 0.33 = 1.0. The first three keep their fixed 140, 60 and 80.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Equipment, null, null, null, "", 140, 140, 140));
		columns.add(new TableColumnInfo(Words.Door, null, null, null, "", 60, 60, 60));
		columns.add(new TableColumnInfo(Words.Galley, null, null, null, "", 80, 80, 80));
		columns.add(new TableColumnInfo(Words.Inbound, null, null, null, "", 80, 80, 80));
		columns.add(new TableColumnInfo(Words.Outbound, null, null, null, "", 80, 80, 80));
		columns.add(new TableColumnInfo(Words.CrewChange, null, null, null, "", 80, 80, 80));
		columns.get(0).setxExpand(0.0d);
		columns.get(1).setxExpand(0.0d);
		columns.get(2).setxExpand(0.0d);
		columns.get(3).setxExpand(0.34d);
		columns.get(4).setxExpand(0.33d);
		columns.get(5).setxExpand(0.33d);
		return columns;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void configTable(Table2 table) {
		table.setRequestFocusOnAdd(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addButtonPressed(int x, int y, Button source) {

	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void childRemoved() {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		// The isHeader flag is not consulted, so each call returns a TableRowImpl bound to the
		// given model. buttonPressed and applySeals rely on this when they cast rows.
		return new TableRowImpl(model);
	}

	/**
	 * Clears the reserve seals and resets the seal numbers of all rows.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The superclass handles the press first. The source is not checked, so the clearing below
		// runs for every press delivered here. Reserve seals are emptied by removing both the
		// node's values and its children. The rows then reset their own seals.
		super.buttonPressed(source, x, y);
		Node<FlightSealsComplete> fss = (Node<FlightSealsComplete>) NodeToolkit.getAffixNamed("SealedEQs");
		if (fss != null) {
			fss.getChildNamed(DtoFieldConstants.additionalSeals).removeExistingValues();
			fss.getChildNamed(DtoFieldConstants.additionalSeals).removeAllChilds();
		}
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl i = (TableRowImpl) p;
			i.resetSeals();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		resetSeals.setEnabled(isEnabled);
		generatedReserve.setEnabled(isEnabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void kill() {
		// This guard makes kill safe to call twice. A second pass would otherwise dereference
		// resetSeals after it was set to null below.
		if (isKilled()) {
			return;
		}
		super.kill();
		// The affix is looked up again to reach the node setNode subscribed to. If the affix is
		// now null, no listener is removed.
		Node<FlightSealsComplete> n = (Node<FlightSealsComplete>) NodeToolkit.getAffixNamed("SealedEQs");
		if (n != null) {
			n.getChildNamed(DtoFieldConstants.additionalSeals).removeNodeListener(this);
		}
		resetSeals.kill();
		resetSeals = null;
		generatedReserve.kill();
		generatedReserve = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public void setNode(Node<?> node) {
		// Table rows come from the "SealedEQs" affix, not from the given node. When the affix is
		// absent, the table gets an empty ListNode.
		super.setNode(node);
		Node<FlightSealsComplete> n = (Node<FlightSealsComplete>) NodeToolkit.getAffixNamed("SealedEQs");
		ListNode tableNode = new ListNode();
		if (n != null) {
			List<ViewNode> children = generateNode(n.getChildNamed(FlightSealsComplete_.equipments));
			for (ViewNode c : children) {
				tableNode.addChild(c, 0L);
			}
			// Calling valueChanged directly after subscribing fills the reserve label at once,
			// without waiting for the first change event.
			n.getChildNamed(DtoFieldConstants.additionalSeals).addNodeListener(this);
			valueChanged(n.getChildNamed(DtoFieldConstants.additionalSeals));
		}
		table.getModel().setNode(tableNode);
	}

	/**
	 * Creates one row node per sealed door of each equipment.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private List<ViewNode> generateNode(Node<?> equipmentList) {
		// Each equipment child yields numberOfSeals door rows, numbered from 1. For example, 3
		// seals give doors "1", "2" and "3" tagged Rear, Front and Rear. An equipment type with 0
		// seals yields no rows.
		List<ViewNode> nodes2add = new ArrayList<ViewNode>();
		Iterator<Node<?>> it = equipmentList.getChilds();
		while (it.hasNext()) {
			Node<EquipmentSealsComplete> n = (Node<EquipmentSealsComplete>) it.next();
			// After this rename, the EQ paths used by the TableRowImpl fields, getObject4Column
			// and resetSeals resolve to this equipment node.
			n.setName(DtoFieldConstants.EQ);
			int i = 0;
			// i is incremented before use, which makes door numbers 1-based. The seal count is
			// read again on every pass.
			while (n.getValue().getEquipment().getEquipmentType().getNumberOfSeals() > i) {
				i++;
				ViewNode v = new ViewNode(DtoFieldConstants.DOOR.getFieldName());
				// The equipment node becomes a child of each of its door rows, and each row is
				// also added under the equipment. All door rows of one equipment therefore share
				// the same equipment node and seal map.
				v.addChild(n, 0L);
				ViewNode dno = new ViewNode(DtoFieldConstants.DOOR_NO.getFieldName());
				dno.setValue("" + i, 0L);
				v.addChild(dno, 0L);

				// Odd doors are tagged Rear and even doors Front. getSealConfig matches seals on
				// this identifier.
				String id = Words.Rear;
				if (i % 2 == 0) {
					id = Words.Front;
				}

				// All three seal types get a config child. The color argument is null, so a config
				// with no matching seal has no color until applySeal sets one.
				v.addChild(getSealConfig(DtoFieldConstants.CONFIG_INBOUND.getFieldName(), SealTypeE.INBOUND,
					n.getValue().getSeals(), id, i, null), 0L);
				v.addChild(getSealConfig(DtoFieldConstants.CONFIG_OUTBOUND.getFieldName(), SealTypeE.OUTBOUND,
					n.getValue().getSeals(), id, i, null), 0L);
				v.addChild(getSealConfig(DtoFieldConstants.CONFIG_CREW_CHANGE.getFieldName(), SealTypeE.CREW_CHANGE,
					n.getValue().getSeals(), id, i, null), 0L);
				n.addChild(v, 0L);
				nodes2add.add(v);
			}
		}
		return nodes2add;
	}

	/**
	 * Builds the seal config node of one seal type, filled from the matching existing seal or with defaults.
	 */
	private ViewNode getSealConfig(String name, SealTypeE sealType, Map<SealTypeE, List<SealComplete>> map,
		String identifier, int door, ColorComplete sealColor) {
		// The five child nodes are always created. Their values come either from a matching
		// existing seal or from the defaults below.
		ViewNode configInbound = new ViewNode(name);

		ViewNode color = new ViewNode(DtoFieldConstants.SEAL_COLOR.getFieldName());
		configInbound.addChild(color, 0L);

		ViewNode sealNo = new ViewNode(DtoFieldConstants.SEAL_NO.getFieldName());
		configInbound.addChild(sealNo, 0L);

		ViewNode type = new ViewNode(DtoFieldConstants.SEAL_TYPE.getFieldName());
		configInbound.addChild(type, 0L);

		ViewNode doorNode = new ViewNode(DtoFieldConstants.SEAL_DOOR.getFieldName());
		configInbound.addChild(doorNode, 0L);

		ViewNode sealId = new ViewNode(DtoFieldConstants.SEAL_IDENTIFIER.getFieldName());
		configInbound.addChild(sealId, 0L);

		boolean found = false;
		// A seal type missing from the map leaves found false, so the defaults are applied.
		List<SealComplete> seals = map.get(sealType);
		if (seals != null) {
			for (SealComplete s : seals) {
				// Matching uses type, identifier and door number. Seals are numbered from 0 with
				// even numbers Front, doors from 1 with odd numbers Rear, so the n-th Rear (Front)
				// door picks up the n-th Rear (Front) seal. If several seals match, the last one in
				// the list wins.
				if (s.getType().equals(sealType) && s.getIdentifier().equals(identifier)
					&& s.getSequenceNumber() / 2 == (door - 1) / 2) {
					// For example, door 3 is Rear and gives (3-1)/2 = 1, so a Rear seal with
					// sequence number 2 or 3 matches. Door 4 is Front and also gives 1, so it
					// matches Front seals 2 or 3. A match stores the seal's own sequence number in
					// the door node, not the row's door number.
					found = true;
					sealNo.setValue(s.getPredefinedNumber(), 0L);
					type.setValue(s.getType(), 0L);
					color.setValue(s.getColor(), 0L);
					doorNode.setValue(s.getSequenceNumber(), 0L);
					sealId.setValue(s.getIdentifier(), 0L);
				}
			}
		}
		if (!found) {
			// A value of -1 means no seal number assigned, the same value resetSeals writes. The
			// door node here holds the 1-based row door, unlike the matched case.
			sealNo.setValue(-1, 0L);
			type.setValue(sealType, 0L);
			doorNode.setValue(door, 0L);
			sealId.setValue(identifier, 0L);
			color.setValue(sealColor, 0L);
		}
		return configInbound;
	}

	/**
	 * Assigns consecutive seal numbers, starting at sealStartNo, to all rows.
	 */
	public void applySeals(SealTypeE sealType, final int sealStartNo, ColorComplete sealColor) {
		// Numbers follow the table's current row order, one per row, and only the config of the
		// given seal type changes. For example, a start of 100 over 4 rows assigns 100, 101, 102
		// and 103.
		int currentNo = sealStartNo;
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl i = (TableRowImpl) p;
			i.applySeal(sealType, currentNo, sealColor);
			currentNo++;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void layoutContainer(Container parent) {
		// Layout works upward from the bottom edge. The button's bottom sits verticalBorder above
		// the edge, and the label sits one more verticalBorder above the button. For example, with
		// height 250, border 5, button 20 and label 15, the label's y is 250 - (10 + 20 + 15) =
		// 205 and the button's y is 250 - (5 + 20) = 225.
		generatedReserve.setLocation(horizontalBorder,
			(int) (parent.getHeight() - (2 * verticalBorder + resetSeals.getPreferredSize().getHeight() + generatedReserve
				.getPreferredSize().getHeight())));
		generatedReserve.setSize(parent.getWidth() - 2 * horizontalBorder, (int) generatedReserve.getPreferredSize()
			.getHeight());

		resetSeals.setLocation(horizontalBorder,
			(int) (parent.getHeight() - (verticalBorder + resetSeals.getPreferredSize().getHeight())));
		resetSeals.setSize(resetSeals.getPreferredSize());
		table.setLocation(2, 2);
		// The height expression reduces to generatedReserve.getY(), which is 205 in the example
		// above. The label must therefore be placed before this line.
		table.setSize(parent.getWidth() - 4, parent.getHeight() - (parent.getHeight() - generatedReserve.getY()));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension calculateContainerPreferredSize() {
		// Width 0 leaves the width to the enclosing layout. The preferred height is fixed at 250.
		return new Dimension(0, 250);
	}

	/**
	 * Table Row Impl.
	 * 
	 */
	private class TableRowImpl extends Table2RowPanel {

		/**
		 * serial
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Equipment label.
		 */
		private TextLabel eq = new TextLabel(model.getNode().getChildNamed(
			new DtoField[] { DtoFieldConstants.EQ, EquipmentSealsComplete_.equipment }),
			ConverterRegistry.getConverter(GalleyEquipmentConverter3.class));

		/**
		 * door.
		 */
		private TextLabel door = new TextLabel(model.getNode().getChildNamed(DtoFieldConstants.DOOR_NO));

		/**
		 * Galley.
		 */
		private TextLabel galley = new TextLabel(model.getNode().getChildNamed(new DtoField[] {
			DtoFieldConstants.EQ, EquipmentSealsComplete_.equipment, GalleyEquipmentLight_.containingGalley,
			GalleyEquipmentSetLight_.galleyCode }));

		/**
		 * Inbound text field
		 */
		private TextField inbound = new NumberTextField(
			model.getNode().getChildNamed(
				new DtoField[] { DtoFieldConstants.CONFIG_INBOUND, DtoFieldConstants.SEAL_NO }), TextFieldType.INT);

		/**
		 * Outbound text field
		 */
		private TextField outbound = new NumberTextField(model.getNode().getChildNamed(
			new DtoField[] { DtoFieldConstants.CONFIG_OUTBOUND, DtoFieldConstants.SEAL_NO }), TextFieldType.INT);

		/**
		 * CrewChange text field
		 */
		private TextField crewChange = new NumberTextField(model.getNode().getChildNamed(
			new DtoField[] { DtoFieldConstants.CONFIG_CREW_CHANGE, DtoFieldConstants.SEAL_NO }), TextFieldType.INT);

		/**
		 * The field initializers above run after super(m) returns, so model is already set when
		 * they resolve their node paths. Children are added in column order.
		 */
		public TableRowImpl(Table2RowModel m) {
			super(m);
			setLayout(new Layout());
			add(eq);
			add(door);
			add(galley);
			add(inbound);
			add(outbound);
			add(crewChange);
		}

		/**
		 * Sets number, color and type of the seal config matching the given seal type.
		 */
		@SuppressWarnings("unchecked")
		public void applySeal(SealTypeE sealType, int sealNo, ColorComplete sealColor) {
			// Each case writes number, color and type into that seal type's config child. Types
			// not listed fall through to default and change nothing.
			switch (sealType) {
			case CREW_CHANGE:
				model.getNode()
					.getChildNamed(
						new DtoField[] { DtoFieldConstants.CONFIG_CREW_CHANGE, DtoFieldConstants.SEAL_NO })
					.setValue(sealNo, 0L);
				model.getNode()
					.getChildNamed(
						new DtoField[] { DtoFieldConstants.CONFIG_CREW_CHANGE, DtoFieldConstants.SEAL_COLOR })
					.setValue(sealColor, 0L);
				model.getNode()
					.getChildNamed(
						new DtoField[] { DtoFieldConstants.CONFIG_CREW_CHANGE, DtoFieldConstants.SEAL_TYPE })
					.setValue(sealType, 0L);
				break;
			case INBOUND:
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_INBOUND, DtoFieldConstants.SEAL_NO })
					.setValue(sealNo, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_INBOUND, DtoFieldConstants.SEAL_COLOR })
					.setValue(sealColor, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_INBOUND, DtoFieldConstants.SEAL_TYPE })
					.setValue(sealType, 0L);
				break;
			case OUTBOUND:
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_OUTBOUND, DtoFieldConstants.SEAL_NO })
					.setValue(sealNo, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_OUTBOUND, DtoFieldConstants.SEAL_COLOR })
					.setValue(sealColor, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_OUTBOUND, DtoFieldConstants.SEAL_TYPE })
					.setValue(sealType, 0L);
				break;
			case RESERVE:
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_RESERVE1, DtoFieldConstants.SEAL_NO })
					.setValue(sealNo, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_RESERVE1, DtoFieldConstants.SEAL_COLOR })
					.setValue(sealColor, 0L);
				model.getNode()
					.getChildNamed(new DtoField[] { DtoFieldConstants.CONFIG_RESERVE1, DtoFieldConstants.SEAL_TYPE })
					.setValue(sealType, 0L);
				break;
			default:
				break;
			}
		}

		/**
		 * Sets all seal numbers of this row's equipment to -1.
		 */
		@SuppressWarnings("unchecked")
		public void resetSeals() {
			// The -1 is written into the SealComplete objects of the shared equipment value. Every
			// door row of the same equipment therefore sees its underlying seals reset. The row's
			// own three fields are updated directly through setText.
			Map<SealTypeE, List<SealComplete>> v = ((EquipmentSealsComplete) model
				.getNode().getChildNamed(DtoFieldConstants.EQ).getValue()).getSeals();
			for (SealTypeE e : v.keySet()) {
				List<SealComplete> l = v.get(e);
				for (SealComplete s : l) {
					s.setPredefinedNumber(-1);
				}
			}
			inbound.setText("-1");
			outbound.setText("-1");
			crewChange.setText("-1");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public List<Component> getFocusComponents() {
			// Only the three seal fields take focus, in column order: inbound first, then
			// outbound, then crew change. The labels are left out.
			List<Component> focusList = inbound.getFocusComponents();
			CheckedListAdder.addToList(focusList, outbound);
			CheckedListAdder.addToList(focusList, crewChange);
			return focusList;
		}

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		@Override
		public Object getObject4Column(int column) {
			// Only column 0, by equipment position code, and column 2, by galley code, supply sort
			// values. The door and seal-number columns return null.
			switch (column) {
			case 0: // SORT Equipment
				return model
					.getNode()
					.getChildNamed(
						new DtoField[] { DtoFieldConstants.EQ, EquipmentSealsComplete_.equipment,
							GalleyEquipmentLight_.positionCode }).getValue();
			case 1:
				return null;
			case 2: // SORT galley
				return model
					.getNode()
					.getChildNamed(
						new DtoField[] { DtoFieldConstants.EQ, EquipmentSealsComplete_.equipment,
							GalleyEquipmentLight_.containingGalley, GalleyEquipmentSetLight_.galleyCode })
					.getValue();
			case 3:
				return null;
			case 4:
				return null;
			case 5:
				return null;
			}
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			eq.setEnabled(isEnabled);
			door.setEnabled(isEnabled);
			galley.setEnabled(isEnabled);
			inbound.setEnabled(isEnabled);
			outbound.setEnabled(isEnabled);
			crewChange.setEnabled(isEnabled);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			eq.kill();
			eq = null;
			door.kill();
			door = null;
			galley.kill();
			galley = null;
			inbound.kill();
			inbound = null;
			outbound.kill();
			outbound = null;
			crewChange.kill();
			crewChange = null;
		}

		/**
		 * Layout
		 * 
		 */
		private class Layout extends DefaultLayout {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here. Each row is getDefaultRowHeight tall, and width 0
				// leaves the width to the table.
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void layoutContainer(Container parent) {
				// Cells run left to right using the parent table's column widths. Each cell is
				// inset by getCellPadding on both sides and centred vertically. For example, with
				// padding 3 the equipment label sits at x = 3 with width 140 - 6 = 134, and the
				// door label starts at 140 + 3.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				eq.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - eq.getPreferredSize().getHeight()) / 2d));
				eq.setSize(w - 2 * getCellPadding(), (int) eq.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				door.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - door.getPreferredSize().getHeight()) / 2d));
				door.setSize(w - 2 * getCellPadding(), (int) door.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				galley.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - galley.getPreferredSize().getHeight()) / 2d));
				galley.setSize(w - 2 * getCellPadding(), (int) galley.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				inbound.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - inbound.getPreferredSize().getHeight()) / 2d));
				inbound.setSize(w - 2 * getCellPadding(), (int) inbound.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				outbound.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - outbound.getPreferredSize().getHeight()) / 2d));
				outbound.setSize(w - 2 * getCellPadding(), (int) outbound.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(5);
				crewChange.setLocation(currentX + getCellPadding(),
					(int) ((parent.getHeight() - crewChange.getPreferredSize().getHeight()) / 2d));
				crewChange.setSize(w - 2 * getCellPadding(), (int) crewChange.getPreferredSize().getHeight());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void valueChanged(Node<?> node) {
		// Only the additional-seals node is handled; other node names are ignored. The text shows
		// the count and, when the list is not empty, the lowest and highest predefined numbers
		// plus the color of the last seal in the list. For example, numbers 12, 10 and 11 give a
		// count of 3 and a range from 10 to 12.
		if (node.getName().equals(DtoFieldConstants.ADDITIONAL_SEALS.getFieldName())) {
			List<SealComplete> rs = (List<SealComplete>) node.getValue();
			String t = Words.ReserveSeals + " " + rs.size();
			if (!rs.isEmpty()) {
				int startNo = Integer.MAX_VALUE;
				// endNo starts at 0, so if every number is negative, the upper end shows 0.
				int endNo = 0;
				ColorComplete color = null;
				for (SealComplete s : rs) {
					color = s.getColor();
					if (s.getPredefinedNumber() > endNo) {
						endNo = s.getPredefinedNumber();
					}
					if (s.getPredefinedNumber() < startNo) {
						startNo = s.getPredefinedNumber();
					}
				}
				t = t + " (" + WordsToolkit.toLowerCase(Words.From) + " " + startNo + " - " + endNo + ")"
					+ (color != null ? " " + WordsToolkit.toLowerCase(Words.In) + " " + color.getName() : "");
			}
			generatedReserve.setText(t);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void childRemoved(Node<?> source, Node<?> child) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSwingOnly() {
		// Returning true asks for node notifications to be delivered on the Swing thread, since
		// valueChanged updates a label.
		return true;
	}

}
