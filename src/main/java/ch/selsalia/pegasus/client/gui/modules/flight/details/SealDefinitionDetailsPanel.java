/*
 * Shows and edits a flight's seal definitions as table rows, each row a run of consecutive seal
 * numbers of one type and color. setNode reads the shared "SealedEQs" affix node, turns its
 * equipment-level and flight-level seals into row nodes through generateSealList and processSeals,
 * and decides from the flight state whether rows may be edited. Each row panel binds combo boxes
 * and text fields to its row node's children and keeps an end-number label in step with start and
 * count. validateParagraph rejects overlapping ranges, and commitParagraph writes the rows back
 * into the affix value, either per equipment slot or as a flat list of seals, depending on the
 * customer's predefine-seals flag.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.SealTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.PredefineEquipmentSealPopup;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.EquipmentSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.FlightSealsComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete_;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SealDefinitionDetailsPanel extends TableDetailsPanel<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by setNode from the flight state; rows combine it with their enabled flag, so row fields
	 * stay disabled unless the flight is OPEN, DISPATCHED or EN_ROUTE.
	 */
	private boolean isListEditable;

	public SealDefinitionDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider, true, true, true, true);
		setTitleText(Words.SealDefinitionPanel);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// Seven columns in the order the row layout places its components: type, color, start,
		// count, end, equipment edit button and delete button.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.SealType, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Color), null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Start), null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(WordsToolkit.toUpperCase(Words.Count), null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.End, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.Eq, null, null, null, "", 40, 40, 40));
		// The last column is exactly as wide as a small delete button plus cell padding on both
		// sides, so the button fits without stretching.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only type (0.5), start (0.16), count (0.17) and end (0.17) take a share of spare width;
		// color and both button columns keep their fixed width.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.16);
		columns.get(3).setxExpand(0.17);
		columns.get(4).setxExpand(0.17);
		columns.get(5).setxExpand(0.0);
		columns.get(6).setxExpand(0.0);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		// Rights for the table are checked under the seal definition access name, the same name
		// each row widget uses.
		table.setOverrideName(FlightAccess.SEAL_DEFINITION);
		table.setUseWriteAccessRight(true);
		table.setProvider(this.provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// A new line starts with start -1, the flight's total seal slot count and type INBOUND;
		// see getNewEmptyLine.
		ViewNode n = getNewEmptyLine();
		table.getModel().getNode().addChild(n, 0);
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel rowPanel = new TableRowImpl(model);
		rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rowPanel;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Editing is blocked while the flight is PLANNED, whatever the caller passes; the check
		// needs both an editor node and a flightState child, otherwise the flag is passed through
		// unchanged.
		boolean isPlanned = false;
		if (getEditor().getModel().getNode() != null
						&& getEditor().getModel().getNode().getChildNamed(FlightComplete_.flightState) != null) {
			FlightLight flight = (FlightLight) getEditor().getModel().getNode().getValue(FlightLight.class);
			if (flight != null) {
				FlightStateE flightState = flight.getFlightState();
				if (flightState == FlightStateE.PLANNED) {
					isPlanned = true;
				}
			}
		}
		super.setEnabled(isEnabled && !isPlanned);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// The superclass result may be null, so a fresh list is used to collect the range errors.
		List<ScreenValidationObject> validationObjects = super.validateParagraph();
		if (validationObjects == null) {
			validationObjects = new ArrayList<ScreenValidationObject>();
		}
		List<Table2RowPanel> rows = table.getRows();
		// Compares every ordered pair of distinct rows, but only rows whose type is equal and
		// whose color is the same object. Two ranges [start, start+count) overlap when each starts
		// before the other ends: start 100 count 5 and start 103 count 2 overlap, start 105 count
		// 2 does not. An overlapping pair is met twice, so it adds two FATAL entries.
		for (Table2RowPanel table2RowPanel : rows) {
			TableRowImpl tr = (TableRowImpl) table2RowPanel;
			SealTypeE origType = tr.getType();
			ColorComplete origColor = tr.getSealColor();
			for (Table2RowPanel table2RowPanel2 : rows) {
				if (table2RowPanel != table2RowPanel2) {
					TableRowImpl tr2 = (TableRowImpl) table2RowPanel2;
					if (tr2.getSealColor() == origColor && tr2.getType() == origType) {
						if (tr.getStartSealNo() < tr2.getStartSealNo() + tr2.getSealCount()
										&& tr.getStartSealNo() + tr.getSealCount() > tr2.getStartSealNo()) {
							validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
											Words.TwoOverlappingSealRanges));
						}
					}
				}
			}
		}
		return validationObjects;
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		// Nothing is written when the "SealedEQs" affix is absent; the method returns null in
		// every case, so its effect is only the change to the affix value.
		Node n = NodeToolkit.getAffixNamed("SealedEQs");
		if (n != null) {
			// The customer of the edited flight chooses the mode: seals predefined per equipment
			// slot, or plain numbered ranges.
			if (Boolean
							.TRUE
							.equals(((CustomerLight) editor
											.getModel()
											.getNode()
											.getChildNamed(FlightLight_.customer)
											.getValue()).getPredefineSealsForEquipments())) {
				FlightSealsComplete flightSeals = (FlightSealsComplete) n.getValue();
				// Collects each distinct equipment seal object met in any row's eq nodes; after
				// setEquipments only equipment referenced by some row remains in the flight's
				// list.
				List<EquipmentSealsComplete> eqSeals = new ArrayList<>();
				for (Table2RowPanel p : table.getRows()) {
					TableRowImpl rowImpl = (TableRowImpl) p;
					Node rowNode = rowImpl.getModel().getNode();
					Node<SealTypeE> type = rowNode.getChildNamed(DtoFieldConstants.TYPE);
					Node<ColorComplete> color = rowNode.getChildNamed(DtoFieldConstants.COLOR);
					Node eqs = rowNode.getChildNamed(DtoFieldConstants.EQS);
					Iterator<Node> it = eqs.getChilds();
					while (it.hasNext()) {
						Node<EquipmentSealsComplete> e = it.next();
						if (!eqSeals.contains(e.getValue())) {
							eqSeals.add(e.getValue());
						}
						Node<Integer> door = (Node) e.getChildNamed(DtoFieldConstants.DOOR);
						Node<Integer> preSealNo = (Node) e.getChildNamed(DtoFieldConstants.PRE_SEAL_NO);
						// The equipment keeps one seal list per type; a missing list is created
						// and stored in its map so the updates below land in it.
						List<SealComplete> seals = e.getValue().getSeals().get(type.getValue());
						if (seals == null) {
							seals = new ArrayList<>();
							e.getValue().getSeals().put(type.getValue(), seals);
						}
						// Reuses a seal of the same color whose sequence number equals the slot's
						// door; a null door is compared as the fixed fallback value -12. If
						// several seals match, the last one in the list wins.
						SealComplete cs = null;
						for (SealComplete s : seals) {
							int d = -12;
							if (door.getValue() != null) {
								d = door.getValue();
							}
							if (s.getColor().equals(color.getValue()) && s.getSequenceNumber() == d) {
								cs = s;
							}
						}
						if (cs == null) {
							cs = new SealComplete();
						}
						// The seal takes the row's color and type and the slot's predefined number
						// as both predefined and seal number; the door becomes both the sequence
						// number and, as text, the identifier.
						cs.setColor(color.getValue());
						cs.setPredefinedNumber(preSealNo.getValue());
						cs.setSealNumber(preSealNo.getValue());
						cs.setSequenceNumber(door.getValue());
						cs.setIdentifier(door.getValue() + "");
						cs.setType(type.getValue());
						// Removing before adding keeps a single copy of a reused seal and moves it
						// to the end; for a new seal the remove does nothing.
						seals.remove(cs);
						seals.add(cs);
					}
				}
				flightSeals.setEquipments(eqSeals);
			} else {
				// Without predefined seals every row expands into one seal per number: start 100
				// with count 3 yields numbers 100, 101 and 102 with sequence numbers 0, 1 and 2,
				// each with a fresh client id. The new list replaces the flight-level seals
				// entirely.
				List<SealComplete> seals = new ArrayList<>();
				for (Table2RowPanel p : table.getRows()) {
					TableRowImpl rowImpl = (TableRowImpl) p;
					SealTypeE type = rowImpl.getType();
					ColorComplete color = rowImpl.getSealColor();
					Integer startNo = rowImpl.getStartSealNo();
					Integer sealsCount = rowImpl.getSealCount();
					for (int i = startNo; i < startNo + sealsCount; i++) {
						SealComplete seal = new SealComplete();
						seal.setClientOId(ADTO.getNextId());
						seal.setColor(color);
						seal.setPredefinedNumber(i);
						seal.setSealNumber(i);
						seal.setType(type);
						seal.setSequenceNumber(i - startNo);
						seal.setIdentifier(null);
						seals.add(seal);
					}
				}
				FlightSealsComplete fsc = (FlightSealsComplete) n.getValue();
				fsc.setSeals(seals);
			}
		}
		return null;
	}

	@Override
	public boolean hasExpandableContent() {
		// Only rows make the panel expandable; before the table exists there is nothing to show.
		if (table != null) {
			return !table.getRows().isEmpty();
		} else {
			return false;
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// The table model is rebuilt from the affix on every call, so row nodes built earlier are
		// replaced by ones reflecting the stored seals.
		Node<FlightSealsComplete> n = NodeToolkit.getAffixNamed("SealedEQs");
		table.getModel().setNode(generateSealList(n));
		// States not listed, such as PLANNED, leave the list read-only and keep the add button as
		// it was.
		this.isListEditable = false;
		if (node != null && node.getValue(FlightLight.class) != null) {
			switch (node.getValue(FlightLight.class).getFlightState()) {
				case CANCELLED:
				case CLOSED:
					this.isListEditable = false;
					this.table.showAddButton(false);
					break;
				case DISPATCHED:
				case EN_ROUTE:
				case OPEN:
					this.isListEditable = true;
					this.table.showAddButton(true);
					break;
			}
		}
		// The node reaches the superclass only after isListEditable is known, and setEnabled is
		// rerun so rows and the PLANNED check see the new state.
		super.setNode(node);
		setEnabled(isEnabled());
	}

	/**
	 * Total seal slots over all equipments of the affix, the sum of each equipment type's number
	 * of seals; 0 when the affix, its value or its equipment list is missing. Equipments with 2
	 * and 3 seals give 5.
	 */
	private int getSealCount() {
		Node<FlightSealsComplete> n = NodeToolkit.getAffixNamed("SealedEQs");
		int i = 0;
		if (n != null && n.getValue() != null && n.getValue().getEquipments() != null) {
			for (EquipmentSealsComplete eq : n.getValue().getEquipments()) {
				i += eq.getEquipment().getEquipmentType().getNumberOfSeals();
			}
		}
		return i;
	}

	private ViewNode getNewEmptyLine() {
		// Builds the row node a new line edits: an eqs container, START_NO of -1, SEAL_COUNT of
		// the total slot count, type INBOUND and an empty color.
		ViewNode node = new ViewNode("");
		Node<FlightSealsComplete> n = NodeToolkit.getAffixNamed("SealedEQs");
		// virtual Node eqs nodes
		ViewNode equs = new ViewNode("eqs");
		// Only customers that predefine seals get equipment nodes, one per seal slot with doors 0
		// to n-1 for an equipment of n seals, so equipments of 2 and 3 seals give five nodes and a
		// count of 5. This branch reads the affix value directly, so it needs "SealedEQs" to be
		// present.
		if (((CustomerLight) editor
						.getModel()
						.getNode()
						.getChildNamed(FlightLight_.customer)
						.getValue()).getPredefineSealsForEquipments()) {
			for (EquipmentSealsComplete s : n.getValue().getEquipments()) {
				int sealOnEQ = s.getEquipment().getEquipmentType().getNumberOfSeals();
				for (int i = 0; i < sealOnEQ; i++) {
					equs.addChild(getNewEquipmentNode(s, i), 0);
				}
			}
		}
		node.addChild(equs, 0);
		Node<Integer> min = new Node<Integer>();
		min.setName(DtoFieldConstants.START_NO);
		min.setValue(-1, 0);
		node.addChild(min, 0);
		Node<Integer> max = new Node<Integer>();
		max.setName(DtoFieldConstants.SEAL_COUNT);
		// Until a start number is typed, the new row's end label shows -1 + count - 1.
		max.setValue(getSealCount(), 0);
		node.addChild(max, 0);
		ProxyNode<SealTypeE> t = new DTOProxyNode<SealTypeE>();
		t.setName(DtoFieldConstants.sealType);
		t.setValue(SealTypeE.INBOUND, 0);
		ProxyNode<ColorComplete> c = new DTOProxyNode<>();
		c.setName(DtoFieldConstants.COLOR);
		node.addChild(t, 0);
		node.addChild(c, 0);
		return node;
	}

	/**
	 * A row's virtual node for one seal slot of the equipment: the equipment, the slot's door
	 * number and an empty predefined seal number, the children the commit reads.
	 */
	private static ViewNode getNewEquipmentNode(EquipmentSealsComplete equipmentSeals, Integer door) {
		ViewNode eq = new ViewNode("aEq");
		eq.setValue(equipmentSeals, 0);
		ViewNode doorNo = new ViewNode("door");
		doorNo.setValue(door, 0);
		ViewNode preSealNo = new ViewNode("preSealNo");
		eq.addChild(doorNo, 0);
		eq.addChild(preSealNo, 0);
		return eq;
	}

	/**
	 * Turns a list of seals into table rows under node, one row per run of consecutive numbers
	 * within each color and type. Seals are grouped by color and then type, deduplicated, sorted
	 * by predefined number or else seal number, and split where a number is not the previous one
	 * plus one: 5, 6, 7, 10, 11 become a row starting at 5 with count 3 and one at 10 with count
	 * 2. A non-null type replaces the grouped type on every row; a non-null eqSeal adds one
	 * equipment node per seal.
	 */
	private void processSeals(List<SealComplete> seals, SealTypeE type, ViewNode node, EquipmentSealsComplete eqSeal) {
		// might be multiple colors and types
		HashMap<ColorComplete, HashMap<SealTypeE, List<SealComplete>>> map = new HashMap<>();
		// The color key is created before the type check, so a seal with no type can leave an
		// empty group that yields no row.
		for (SealComplete seal : seals) {
			if (!map.containsKey(seal.getColor())) {
				map.put(seal.getColor(), new HashMap<>());
			}
			HashMap<SealTypeE, List<SealComplete>> typeList = map.get(seal.getColor());
			if (seal.getType() == null) {
				continue;
			}
			if (!typeList.containsKey(seal.getType())) {
				typeList.put(seal.getType(), new ArrayList<>());
			}
			typeList.get(seal.getType()).add(seal);
		}
		for (Map.Entry<ColorComplete, HashMap<SealTypeE, List<SealComplete>>> colorEntry : map.entrySet()) {
			ColorComplete sealColor = colorEntry.getKey();
			for (Map.Entry<SealTypeE, List<SealComplete>> typeEntry : colorEntry.getValue().entrySet()) {
				SealTypeE sealType = typeEntry.getKey();
				// now these are grouped by type + color
				List<SealComplete> sealsFiltered = typeEntry.getValue();
				// Duplicates are dropped through a HashSet, which relies on SealComplete's equals
				// and hashCode; the order it leaves is then fixed by the sort.
				HashSet<SealComplete> h = new HashSet<>(sealsFiltered);
				sealsFiltered.clear();
				sealsFiltered.addAll(h);
				// A seal with neither number sorts before the others.
				Collections.sort(sealsFiltered, (o1, o2) -> {
					Integer sealNo1;
					if (o1.getPredefinedNumber() != null) {
						sealNo1 = o1.getPredefinedNumber();
					} else {
						sealNo1 = o1.getSealNumber();
					}
					Integer sealNo2;
					if (o2.getPredefinedNumber() != null) {
						sealNo2 = o2.getPredefinedNumber();
					} else {
						sealNo2 = o2.getSealNumber();
					}
					if (sealNo1 == null) {
						return -1;
					}
					if (sealNo2 == null) {
						return 1;
					}
					if (sealNo1.equals(sealNo2)) {
						return 0;
					}
					return sealNo1.compareTo(sealNo2);
				});
				// after sorting, we need to check if the numbers are following each other
				List<List<SealComplete>> newLists = new ArrayList<>();
				// The first run is created up front; each group holds at least one seal, so no
				// empty run reaches the row loop.
				ArrayList<SealComplete> currentSeals = new ArrayList<>();
				newLists.add(currentSeals);
				Integer lastNo = null;
				for (SealComplete sealComplete : sealsFiltered) {
					Integer sealNo;
					if (sealComplete.getPredefinedNumber() != null) {
						sealNo = sealComplete.getPredefinedNumber();
					} else {
						sealNo = sealComplete.getSealNumber();
					}
					if (lastNo != null) {
						if (lastNo + 1 != sealNo) {
							currentSeals = new ArrayList<>();
							newLists.add(currentSeals);
						}
					}
					currentSeals.add(sealComplete);
					lastNo = sealNo;
				}
				SealTypeE setType = null;
				if (type == null) {
					setType = sealType;
				} else {
					setType = type;
				}
				// now in each of the lists, sealNo is following each other
				// we have to add those values
				for (List<SealComplete> l : newLists) {
					// Each run becomes its own row node holding type and color proxies, an
					// equipment container, START_NO and SEAL_COUNT.
					ViewNode view = new ViewNode("eqs");
					ProxyNode<SealTypeE> t = new DTOProxyNode<SealTypeE>(setType);
					t.setName(SealComplete_.type);
					ProxyNode<ColorComplete> c = new DTOProxyNode<>(sealColor);
					c.setName(SealComplete_.color);
					view.addChild(t, 0);
					view.addChild(c, 0);
					// The row's equipment nodes, one per seal of the equipment the seals came
					// from, with the seal's door and number as a new row holds them; the
					// flight-level seals have no equipment and leave it empty.
					ViewNode equs = new ViewNode("eqs");
					view.addChild(equs, 0);
					node.addChild(view, 0);
					for (SealComplete s : l) {
						// Each seal's number is its predefined number when set, otherwise its seal
						// number.
						int sealNo = Integer.MAX_VALUE;
						if (s.getPredefinedNumber() != null) {
							sealNo = s.getPredefinedNumber();
						} else {
							sealNo = s.getSealNumber();
						}
						if (eqSeal != null) {
							// The slot's door is the seal's sequence number and its preSealNo the
							// seal's number, matching what commitParagraph reads back.
							ViewNode eq = getNewEquipmentNode(eqSeal, s.getSequenceNumber());
							eq.getChildNamed("preSealNo").setValue(sealNo, 0);
							equs.addChild(eq, 0);
						}
						// START_NO is created from the first seal and lowered if a later one is
						// smaller; since the run is sorted it stays the first number.
						Node<Integer> min = view.getChildNamed(DtoFieldConstants.START_NO);
						if (min == null) {
							min = new Node<Integer>();
							min.setName(DtoFieldConstants.START_NO);
							min.setValue(sealNo, 0);
							view.addChild(min, 0);
						}
						if (min.getValue() > sealNo) {
							min.setValue(sealNo, 0);
						}
						// SEAL_COUNT starts at 0 and grows by one per seal, ending as the run
						// length.
						Node<Integer> max = view.getChildNamed(DtoFieldConstants.SEAL_COUNT);
						if (max == null) {
							max = new Node<Integer>();
							max.setName(DtoFieldConstants.SEAL_COUNT);
							max.setValue(0, 0);
							view.addChild(max, 0);
						}
						max.setValue(max.getValue() + 1, 0);
					}
				}
			}
		}
	}

	private ViewNode generateSealList(Node<FlightSealsComplete> n) {
		// Equipment whose getSealIsMandatory is TRUE is not shown; null counts as not mandatory.
		// Each remaining equipment's seals go in per type with that type forced, then the
		// flight-level seals follow with their own types and no equipment. Without the affix the
		// root stays empty.
		ViewNode node = new ViewNode("Predefined Seals");
		if (n != null) {
			for (EquipmentSealsComplete eqSeal : n.getValue().getEquipments()) {
				if (!Boolean.TRUE.equals(eqSeal.getEquipment().getSealIsMandatory())) {
					for (SealTypeE type : eqSeal.getSeals().keySet()) {
						List<SealComplete> seal = eqSeal.getSeals().get(type);
						processSeals(seal, type, node, eqSeal);
					}
				}
			}
			processSeals(n.getValue().getSeals(), null, node, null);
		}
		return node;
	}

	@SuppressWarnings({
			"unchecked" })
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, TextFieldListener, ItemListener, NodeListener {

		private static final long serialVersionUID = 1L;

		private RDComboBox sealType;
		private RDComboBox colorChooser;
		private RDTextField startNo;
		// Either an editable RDTextField or a read-only TextLabel, chosen and swapped by
		// checkUnboundState.
		private Component count;
		private TextLabel end;
		private EditButton edit;
		private DeleteButton delete;
		// True when the selected type is RESERVE or TRUCK; such rows keep an editable count and no
		// equipment editing even for customers that predefine seals.
		private boolean isUnbound;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.isUnbound = false;
			this.sealType = new RDComboBox(provider, ConverterRegistry.getConverter(SealTypeConverter.class));
			this.sealType.refreshPossibleValues(NodeToolkit.getAffixList(SealTypeE.class));
			this.sealType.setOverrideName(FlightAccess.SEAL_DEFINITION);
			this.sealType.setNode(m.getNode().getChildNamed(DtoFieldConstants.TYPE));
			this.sealType.addItemListener(this);
			this.colorChooser = new RDComboBox(provider, ConverterRegistry.getConverter(ColorConverter.class));
			this.colorChooser.setOverrideName(FlightAccess.SEAL_DEFINITION);
			this.colorChooser.refreshPossibleValues(NodeToolkit.getAffixList(ColorComplete.class));
			this.colorChooser.setNode(m.getNode().getChildNamed(DtoFieldConstants.COLOR));
			this.startNo = new RDTextField(provider, TextFieldType.INT);
			this.startNo.setOverrideName(FlightAccess.SEAL_DEFINITION);

			this.startNo.setNode(m.getNode().getChildNamed(DtoFieldConstants.START_NO));
			this.startNo.addTextFieldListener(this);
			this.end = new TextLabel();
			this.edit = new EditButton();
			this.delete = new DeleteButton();
			// The synthetic selection event sets isUnbound from the initial type and, through
			// checkUnboundState, creates the count component; either way count exists before it is
			// added and laid out below.
			if (sealType.getEditor() != null) {
				itemStateChanged(new ItemEvent(this.sealType.getEditor(), 0, this.sealType.getNode(),
								ItemEvent.SELECTED));
			} else {
				checkUnboundState();
			}
			// Changes to start or count in the row node refresh the end label through
			// valueChanged(Node).
			this.model.getNode().getChildNamed(DtoFieldConstants.START_NO).addNodeListener(this);
			this.model.getNode().getChildNamed(DtoFieldConstants.SEAL_COUNT).addNodeListener(this);
			updateEndText();
			this.edit.addButtonListener(this);
			this.delete.addButtonListener(this);
			this.setLayout(new Layout());
			add(this.sealType);
			add(this.colorChooser);
			add(this.startNo);
			add(this.count);
			add(this.end);
			add(this.edit);
			add(this.delete);

		}

		// Makes count match the row mode: an editable field when the row is unbound or the
		// customer does not predefine seals, else a label showing the computed count. The old
		// component is killed and replaced only when its kind has to change, then the enabled
		// state is reapplied.
		private void checkUnboundState() {
			boolean unbound = this.isUnbound
							|| !((CustomerLight) editor
											.getModel()
											.getNode()
											.getChildNamed(FlightLight_.customer)
											.getValue()).getPredefineSealsForEquipments();
			if (unbound) {
				if (!(count instanceof RDTextField)) {
					if (count != null) {
						((Killable) count).kill();
					}
					count = new RDTextField(provider, TextFieldType.INT);
					((RDTextField) count).setOverrideName(FlightAccess.SEAL_DEFINITION);
					((RDTextField) count).setNode(model.getNode().getChildNamed(DtoFieldConstants.SEAL_COUNT));
					add(count);
				}
			} else {
				if (!(count instanceof TextLabel)) {
					if (count != null) {
						((Killable) count).kill();
					}
					this.count = new TextLabel(model.getNode().getChildNamed(DtoFieldConstants.SEAL_COUNT), ConverterRegistry
									.getConverter(IntegerConverter.class));
					add(count);
				}
			}
			setEnabled(isEnabled());
			revalidate();
		}

		// The combo box may hold either the raw type or a node wrapping it; anything else gives
		// null.
		public SealTypeE getType() {
			if (this.sealType.getSelectedItem() instanceof SealTypeE) {
				return (SealTypeE) this.sealType.getSelectedItem();
			} else if (this.sealType.getSelectedItem() instanceof Node<?>) {
				return ((Node<SealTypeE>) this.sealType.getSelectedItem()).getValue();
			} else {
				return null;
			}
		}

		// Same unwrapping as getType: a raw color, a node's value, or null.
		public ColorComplete getSealColor() {
			if (this.colorChooser.getSelectedItem() instanceof ColorComplete) {
				return (ColorComplete) this.colorChooser.getSelectedItem();
			} else if (this.colorChooser.getSelectedItem() instanceof Node<?>) {
				return ((Node<ColorComplete>) this.colorChooser.getSelectedItem()).getValue();
			} else {
				return null;
			}
		}

		// Read straight from the row node; validateParagraph and updateEndText do arithmetic on
		// it, so they need a value there.
		public Integer getStartSealNo() {
			return (Integer) model.getNode().getChildNamed(DtoFieldConstants.START_NO).getValue();
		}

		public Integer getSealCount() {
			return (Integer) model.getNode().getChildNamed(DtoFieldConstants.SEAL_COUNT).getValue();
		}

		@Override
		public ArrayList<Component> getFocusComponents() {
			// Focus order follows the column order; count joins only when it is a Focusable field,
			// not the label.
			ArrayList<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.sealType);
			CheckedListAdder.addToList(focusList, this.colorChooser);
			CheckedListAdder.addToList(focusList, this.startNo);
			if (this.count instanceof Focusable) {
				CheckedListAdder.addToList(focusList, (Focusable) this.count);
			}
			CheckedListAdder.addToList(focusList, this.edit);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// No per-column value is exposed; the row's widgets show the data.
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			// Inputs are enabled only when the caller passes true and the list is editable. The
			// edit button also needs a customer that predefines seals and a bound row, so
			// canEditEquipment ends as predefine and not isUnbound; without an editor node or
			// customer child it stays false.
			boolean enabled = isEnabled && isListEditable;
			this.sealType.setEnabled(enabled);
			this.colorChooser.setEnabled(enabled);
			this.startNo.setEnabled(enabled);
			this.count.setEnabled(enabled);
			this.end.setEnabled(enabled);
			boolean canEditEquipment = false;
			if (editor.getModel().getNode() != null
							&& editor.getModel().getNode().getChildNamed(FlightLight_.customer) != null) {
				canEditEquipment = this.isUnbound
								|| !((CustomerLight) editor
												.getModel()
												.getNode()
												.getChildNamed(FlightLight_.customer)
												.getValue()).getPredefineSealsForEquipments();
				canEditEquipment = !canEditEquipment;
			}
			this.edit.setEnabled(enabled && canEditEquipment);
			this.delete.setEnabled(enabled);
		}

		@Override
		public void kill() {
			// A second call returns at once; otherwise each child is killed and its reference
			// dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.sealType.kill();
			this.sealType = null;
			this.colorChooser.kill();
			this.colorChooser = null;
			this.startNo.kill();
			this.startNo = null;
			this.end.kill();
			this.end = null;
			if (count instanceof Killable) {
				((Killable) this.count).kill();
			}
			this.count = null;
			this.edit.kill();
			this.edit = null;
			this.delete.kill();
			this.delete = null;
		}

		// Places each child in its column, inset by the cell padding and centred vertically; text
		// widgets fill their column width, the two buttons keep their preferred size.
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 leaves the width to the table; only the default row height is asked for.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				sealType.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - sealType.getPreferredSize().getHeight()) / 2d));
				sealType.setSize(w - 2 * getCellPadding(), (int) sealType.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				colorChooser.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - colorChooser.getPreferredSize().getHeight()) / 2d));
				colorChooser.setSize(w - 2 * getCellPadding(), (int) colorChooser.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				startNo.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - startNo.getPreferredSize().getHeight()) / 2d));
				startNo.setSize(w - 2 * getCellPadding(), (int) startNo.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				count.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2d));
				count.setSize(w - 2 * getCellPadding(), (int) count.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				end.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - end.getPreferredSize().getHeight()) / 2d));
				end.setSize(w - 2 * getCellPadding(), (int) end.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(5);
				edit.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - edit.getPreferredSize().getHeight()) / 2d));
				edit.setSize(edit.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(6);
				// Tells the row where its controls column starts, the same x the delete button is
				// placed at.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
								(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				delete.setSize(delete.getPreferredSize());
			}

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Delete removes this row's node from the table's root; edit opens a 450 by 300 popup
			// over the row's equipment nodes.
			if (source == this.delete) {
				table.getModel().getNode().removeChild(model.getNode(), 0);
			} else if (source == this.edit) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.EquipmentSeals);
				popUp.setView(new PredefineEquipmentSealPopup(model.getNode().getChildNamed(DtoFieldConstants.EQS)));
				popUp.showPopUp(x, y, 450, 300, null, source, PopupType.NORMAL);
			}
		}

		@Override
		public void valueChanged(AbstractTextField field) {
			// Only for customers that predefine seals: the typed start is spread over the
			// equipment slots as consecutive predefined numbers, so start 200 with three slots
			// gives 200, 201 and 202 in iteration order. Text that is not a number counts as 0.
			if (((CustomerLight) editor
							.getModel()
							.getNode()
							.getChildNamed(FlightLight_.customer)
							.getValue()).getPredefineSealsForEquipments()) {
				String text = field.getText();
				int i = 0;
				try {
					int parsed = Integer.valueOf(text);
					i = parsed;
				} catch (NumberFormatException e) {
					i = 0;
				}
				Iterator<Node> it = model.getNode().getChildNamed(DtoFieldConstants.EQS).getChilds();
				while (it.hasNext()) {
					Node eq = it.next();
					((Node<Integer>) eq.getChildNamed(DtoFieldConstants.PRE_SEAL_NO)).setValue(i, 0);
					i++;
				}
			}
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only a selection on the type combo's editor counts; the selected item must then be a
			// node wrapping the type.
			if (e.getSource() == sealType.getEditor() && e.getStateChange() == ItemEvent.SELECTED) {
				if (((Node<SealTypeE>) this.sealType.getSelectedItem()).getValue() == SealTypeE.RESERVE
								|| ((Node<SealTypeE>) this.sealType.getSelectedItem()).getValue() == SealTypeE.TRUCK) {
					this.isUnbound = true;
				} else {
					this.isUnbound = false;
				}
				checkUnboundState();
			}
		}

		@Override
		public void childAdded(Node<?> source, Node<?> child) {
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		// End is the last number of the range: start 100 with count 5 shows 104.
		private void updateEndText() {
			this.end.setText("" + (getStartSealNo() + getSealCount() - 1));
		}

		@Override
		public void valueChanged(Node<?> node) {
			updateEndText();
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}

	/**
	 * Re-reads the affix and flight state by running setNode again with the given flight node.
	 */
	public void updateSeals(Node<FlightLight> node) {
		setNode(node);
	}

}
