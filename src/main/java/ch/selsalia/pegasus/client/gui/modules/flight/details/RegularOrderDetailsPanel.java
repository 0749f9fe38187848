/*
 * Shows a flight's regular orders as an editable table, with one row per order node. setNode binds
 * the flight's regular-order list node to the table model. Each row panel builds its editors (leg
 * combo box, cabin class combo box, count, pax name, remark, seat number and an optional delete
 * button) from the order node's children. The row layout reads those editors back in the column
 * order that getColumns defines. addButtonPressed builds a prefilled order DTO and appends its
 * node to the list node, and the delete button removes a row's node from that list.
 * validateParagraph checks every row and reports one fatal message per kind of error.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.StartEndLegComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.RegularOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.RegularOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RegularOrderDetailsPanel extends TableDetailsPanel<FlightLight> implements LafListener {

    private static final long serialVersionUID = 1L;
    /**
     * Flight node passed to setNode. It supplies default legs for the first added order and is the
     * flight that the editability checker evaluates.
     */
    private Node<FlightComplete> root;
    /**
     * Set in setNode before the table model receives the list node, so rows built from that node
     * get the delete button according to the provider's current right.
     */
    private boolean isDeletable = true;
    private FlightEditableChecker checker = new FlightEditableChecker();
    /**
     * Source of the insert-index values given to new orders; it is only incremented, in
     * addButtonPressed, so each new row gets a larger index than the one before.
     */
    private int currentIndex;

    public RegularOrderDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
	super(editor, provider, true, true, true, true);
	setTitleText(Words.ReguralOrders);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
	// Builds seven columns. Leg, class, count and seat have fixed widths and no horizontal
	// expansion. Pax name and remark start at width 0 and each take half of the remaining space
	// (xExpand 0.5). The last column holds the delete button.
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	int index = 0;
	int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

	columns.add(new TableColumnInfo(Words.Leg, "", null, null, "", 180, 180, 180));
	columns.get(index++).setxExpand(0.0);
	columns.add(new TableColumnInfo(Words.Class, "", null, null, "", 125, 125, 125));
	columns.get(index++).setxExpand(0.0);
	columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 60, 60, 60));
	columns.get(index++).setxExpand(0.0);
	columns.add(new TableColumnInfo(Words.PaxName, "", null, null, "", 0, 0, 0));
	columns.get(index++).setxExpand(0.5);
	columns.add(new TableColumnInfo(Words.PaxRemark, "", null, null, "", 0, 0, 0));
	columns.get(index++).setxExpand(0.5);
	columns.add(new TableColumnInfo(Words.SeatNumber, "", null, null, "", 100, 100, 100));
	columns.get(index++).setxExpand(0.0);
	// The delete column is the button's preferred width plus padding on both sides; for example, a
	// 20-pixel button with a cell padding of 3 gives 26.
	delWidth += 2 * table.getCellPadding();
	columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", delWidth, delWidth, delWidth));
	columns.get(index++).setxExpand(0.0);

	return columns;
    }

    @Override
    public void configTable(Table2 table) {
	table.setProvider(provider);
	// unsaved rows go after saved ones, in insertion order; saved rows sort by first leg, then cabin class
	table.setComparator(new Comparator<TableRowImpl>() {

	    @Override
	    public int compare(TableRowImpl o1, TableRowImpl o2) {
		int i;
		Node<RegularOrderComplete> order1 = o1.getModel().getNode();
		Node<RegularOrderComplete> order2 = o2.getModel().getNode();

		boolean firstWasNew = false;
		boolean secondWasNew = false;

		// An order whose ID child has no value has not been saved yet and counts as new.
		if (order1.getChildNamed(RegularOrderComplete.ID_).getValue() == null) {
		    firstWasNew = true;
		}
		if (order2.getChildNamed(RegularOrderComplete.ID_).getValue() == null) {
		    secondWasNew = true;
		}

		if (firstWasNew && secondWasNew) {
		    // If either new order lacks an insert-index child, the comparison falls through to the
		    // leg and cabin-class comparison below.
		    if (order1.getChildNamed(DtoFieldConstants.INSERT_INDEX) != null
			    && order2.getChildNamed(DtoFieldConstants.INSERT_INDEX) != null) {
			Integer t = (Integer) order1.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();
			Integer t2 = (Integer) order2.getChildNamed(DtoFieldConstants.INSERT_INDEX).getValue();

			// Both indices come from currentIndex, which starts at 0 and only increases, so this
			// subtraction gives the creation order. For example, indices 2 and 5 give -3, so the
			// earlier row sorts first.
			return t - t2;
		    }
		} else {
		    if (firstWasNew) {
			return 1;
		    } else if (secondWasNew) {
			return -1;
		    }
		}

		// Only compared when both orders have at least one leg; otherwise the cabin class alone
		// decides.
		if (order1.getChildNamed(RegularOrderComplete_.legs).getChildCount() > 0
			&& order2.getChildNamed(RegularOrderComplete_.legs).getChildCount() > 0) {
		    FlightLegComplete l1 = (FlightLegComplete) order1.getChildNamed(RegularOrderComplete_.legs)
			    .getChildAt(0).getValue();
		    FlightLegComplete l2 = (FlightLegComplete) order2.getChildNamed(RegularOrderComplete_.legs)
			    .getChildAt(0).getValue();

		    i = l1.compareTo(l2);
		    if (i != 0) {
			return i;
		    }
		}

		// Cabin class is the final tiebreaker, after the first leg of each order compares equal or
		// is absent.
		CabinClassComplete c1 = order1.getChildNamed(RegularOrderComplete_.cabinClass)
			.getValue();
		CabinClassComplete c2 = order2.getChildNamed(RegularOrderComplete_.cabinClass)
			.getValue();
		i = c1.compareTo(c2);

		return i;
	    }

	});

	table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
	RegularOrderComplete nDto = new RegularOrderComplete();
	// The new order references the DTO held by the editor model's node, which is the flight being
	// edited.
	nDto.setFlight((FlightReference) editor.getModel().getNode().getValue());

	// When rows exist, count, legs and cabin class are copied from the last row in the table's row
	// list, so consecutive entries repeat the previous one. For example, a last row with count 3
	// gives a new count of 3, and a null count gives 1.
	if (table.getRowCount() > 0) {
	    Table2RowModel m = table.getRows().get(table.getRowCount() - 1).getModel();
	    if (m.getNode().getChildNamed(RegularOrderComplete_.count).getValue() != null) {
		nDto.setCount((Integer) m.getNode().getChildNamed(RegularOrderComplete_.count).getValue());
	    } else {
		nDto.setCount(1);
	    }

	    if (m.getNode().getChildNamed(RegularOrderComplete_.legs).getValue() != null) {
		// Copies every leg DTO under the last row's legs node into the new order's leg list.
		Iterator<Node> it = m.getNode().getChildNamed(RegularOrderComplete_.legs).getFailSafeChildIterator();
		while (it.hasNext()) {
		    Node<FlightLegComplete> n = it.next();
		    nDto.getLegs().add(n.getValue());
		}
	    }

	    nDto.setCabinClass((CabinClassComplete) m.getNode().getChildNamed(RegularOrderComplete_.cabinClass)
		    .getValue());
	} else {
	    // For the first row, the defaults are count 1, the first leg left after LegToolkit filters
	    // the flight's legs, and the first entry of the spmlCabinClasses affix if that list is not
	    // empty.
	    nDto.setCount(1);
	    Node legNode = root.getChildNamed(FlightComplete_.legs);
	    Node<List<ALegComplete>> legs = legNode;
	    Node<List<ALegComplete>> l = LegToolkit.getFlightLegsWithoutDSorNS(legs);
	    if (l.getChildCount() > 0) {
		nDto.getLegs().add((FlightLegComplete) l.getChildAt(0).getValue());
	    }
	    Node<?> spmls = NodeToolkit.getAffixNamed("spmlCabinClasses");
	    if (spmls.getChildCount() > 0) {
		nDto.setCabinClass((CabinClassComplete) spmls.getChildAt(0).getValue());
	    }
	}

	// Turns the DTO into a node tree so the row editors can bind to its children.
	Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(nDto, true, false);
	Node<Integer> insertIndex = new Node<Integer>();
	// Tags the node with the next insert index; the comparator uses this to keep unsaved rows in
	// the order they were added.
	insertIndex.setValue(currentIndex++, 0L);
	insertIndex.setName(DtoFieldConstants.INSERT_INDEX);
	n.addChild(insertIndex, 0L);
	// Attaching the order node to the list node that backs the table model is the only step that
	// makes the new order part of the table.
	table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    @Override
    public void childRemoved() {

    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
	// Each row uses the control skin of type ONE.
	TableRowImpl rowPanel = new TableRowImpl(model);
	rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return rowPanel;
    }

    private Node createPossibleCabinClassList() {
	return NodeToolkit.getAffixNamed("spmlCabinClasses");
    }

    @Override
    public boolean hasExpandableContent() {
	// Before a table exists there is nothing to expand; after that, the panel counts as expandable
	// only while it has rows.
	if (table != null) {
	    return !table.getRows().isEmpty();
	}
	return false;
    }

    @Override
    public void setNode(Node<?> node) {
	// The flight rule is installed only once, from the first non-null node, and later calls keep
	// it.
	if (provider.getAdditionalRule() == null && node != null) {
	    provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
	}
	// Deletability is queried per field, for the flight's regular-order list.
	this.isDeletable = provider.isDeletable(FlightComplete_.regularOrders);
	this.root = (Node<FlightComplete>) node;
	if (this.root != null) {
	    // The regular-order list child of the flight becomes the table's model node; a null flight
	    // clears the table.
	    Node<List<RegularOrderComplete>> meals = root.getChildNamed(FlightComplete_.regularOrders);
	    table.getModel().setNode(meals);
	} else {
	    table.getModel().setNode(null);
	}
	// The base class is updated only after root and the table model have been set.
	super.setNode(node);
    }

    @Override
    public void setValid(boolean b) {
	// The valid flag only enables or disables the add button; rows stay as they are.
	table.enableAddButton(b);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	// The effective state comes from the checker, which combines the flight, the provider and the
	// requested flag, so passing true can still leave the panel disabled.
	boolean enabled = checker.canEditFlight(root, provider, isEnabled);
	super.setEnabled(enabled);
    }

    /**
     * Editor row for one order node. It listens to that node and creates one editor for each known
     * child in childAdded.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, LafListener {

	private static final long serialVersionUID = 1L;
	private StartEndLegComboBox legs;
	private RDComboBox cabinClass;
	private RDTextField count;
	private RDTextField paxName;
	private RDTextField paxRemark;
	private RDTextField seatNumber;
	private DeleteButton delete;

	public TableRowImpl(Table2RowModel m) {
	    super(m);
	    setLayout(new TableRowEditorLayout());
	    if (isDeletable) {
		delete = new DeleteButton();
		delete.addButtonListener(this);
		add(delete);
		delete.fadeIn();
	    }

	    // Registers as a listener first, then feeds the six existing children through childAdded
	    // so their editors are created. The layout and the other methods dereference these
	    // editors.
	    m.getNode().addNodeListener(this);
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.legs));
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.count));
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.cabinClass));
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.paxName));
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.paxRemark));
	    childAdded(m.getNode(), m.getNode().getChildNamed(RegularOrderComplete_.seatNumber));

	    // Applies the look-and-feel font once the text fields exist.
	    lafAttributeChanged("All attribues changed");
	}

	@Override
	public Object getObject4Column(int column) {
	    // Columns 1 to 6 map to leg, class, count, pax name, remark and seat; any other index,
	    // including 0, yields null.
	    switch (column) {
	    case 1:
		return legs.createShownString((Node) null);
	    case 2:
		return cabinClass.getStringValue();
	    case 3:
		return count.getText();
	    case 4:
		return paxName.getText();
	    case 5:
		return paxRemark.getText();
	    case 6:
		return seatNumber.getText();
	    default:
		return null;
	    }
	}

	@Override
	public void requestFocusInWindowNow() {
	    legs.requestFocusInWindowNow();
	}

	@Override
	public List<Component> getFocusComponents() {
	    List<Component> a = new ArrayList<>();
	    // The focus order follows the column order, with the delete button last when it exists.
	    CheckedListAdder.addToList(a, legs);
	    CheckedListAdder.addToList(a, cabinClass);
	    CheckedListAdder.addToList(a, count);
	    CheckedListAdder.addToList(a, paxName);
	    CheckedListAdder.addToList(a, paxRemark);
	    CheckedListAdder.addToList(a, seatNumber);
	    if (delete != null) {
		CheckedListAdder.addToList(a, delete);
	    }
	    return a;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
	    legs.setEnabled(isEnabled);
	    cabinClass.setEnabled(isEnabled);
	    count.setEnabled(isEnabled);
	    paxName.setEnabled(isEnabled);
	    paxRemark.setEnabled(isEnabled);
	    seatNumber.setEnabled(isEnabled);
	    if (delete != null) {
		delete.setEnabled(isEnabled);
	    }
	}

	@Override
	public void kill() {
	    // Makes kill idempotent. Fields are nulled after the first call, so a second pass would
	    // fail on null editors.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    legs.kill();
	    cabinClass.kill();
	    count.kill();
	    paxName.kill();
	    paxRemark.kill();
	    seatNumber.kill();
	    if (delete != null) {
		delete.kill();
	    }
	    legs = null;
	    count = null;
	    cabinClass = null;
	    paxName = null;
	    paxRemark = null;
	    seatNumber = null;
	    delete = null;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	    // Dispatches on the child's field name; names of other order fields create no editor.
	    if (child.getName().equals(RegularOrderComplete_.legs.getFieldName())) {
		Node<List<ALegComplete>> legNode = (Node<List<ALegComplete>>) child;
		// Leg choices come from the edited flight's leg list and are filtered by the same
		// LegToolkit call used for the first row's default leg.
		legs = new StartEndLegComboBox(legNode, editor.getModel().getNode()
			.getChildNamed(FlightLight_.legs)) {
		    @Override
		    public Node<?> createSelectableList() {
			Node<List<ALegComplete>> n = (Node<List<ALegComplete>>) super.createSelectableList();
			return LegToolkit.getFlightLegsWithoutDSorNS(n);
		    }
		};
		add(legs);
		legs.fadeIn();
	    } else if (child.getName().equals(RegularOrderComplete_.count.getFieldName())) {
		count = new RDTextField(provider, TextFieldType.INT);
		count.setNode(child);
		add(count);
		count.fadeIn();
	    } else if (child.getName().equals(RegularOrderComplete_.cabinClass.getFieldName())) {
		Node<?> node = child;
		CabinClassConverter viewConverter = ConverterRegistry
			.getConverter(CabinClassConverter.class);
		cabinClass = new RDComboBox(provider, (Converter) viewConverter);
		// Possible cabin classes are taken from the spmlCabinClasses affix node.
		cabinClass.refreshPossibleValues(createPossibleCabinClassList());
		// Copies the cabin class held by the parent order DTO into the node with setValueSilent
		// before the combo box is bound to it.
		if (node.getParent() != null) {
		    RegularOrderComplete o = (RegularOrderComplete) (node.getParent()).getValue();
		    Node n = node;
		    n.setValueSilent(o.getCabinClass(), true, 0L, null);
		}
		cabinClass.setNode(node);
		add(cabinClass);
		cabinClass.fadeIn();
	    } else if (child.getName().equals(RegularOrderComplete_.paxName.getFieldName())) {
		paxName = new RDTextField(provider);
		paxName.setNode(child);
		add(paxName);
		paxName.fadeIn();
	    } else if (child.getName().equals(RegularOrderComplete_.paxRemark.getFieldName())) {
		paxRemark = new RDTextField(provider);
		paxRemark.setNode(child);
		add(paxRemark);
		paxRemark.fadeIn();
	    } else if (child.getName().equals(RegularOrderComplete_.seatNumber.getFieldName())) {
		seatNumber = new RDTextField(provider);
		seatNumber.setNode(child);
		add(seatNumber);
		seatNumber.fadeIn();
	    }
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {

	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {

	}

	@Override
	public void valueChanged(Node<?> node) {
	    // Any value change on the order node reapplies the current enabled state to all editors.
	    setEnabled(isEnabled());
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
	    // Removes this row's order node from the list node that backs the table.
	    model.getParentModel().getNode().removeChild(model.getNode(), System.currentTimeMillis());
	}

	private class TableRowEditorLayout extends DefaultLayout {
	    @Override
	    public void layoutContainer(Container parent) {
		// Walks the columns left to right. Each editor sits at its column's x plus cellPadding, is
		// centred vertically, and is as wide as the column minus two paddings. For example, a
		// 180-pixel leg column with padding 3 puts the editor at x=3 with width 174.
		int currentX = 0;
		int h = parent.getHeight();
		int w = model.getParentModel().getColumnWidth(0);
		int index = 1;
		legs.setLocation((currentX + cellPadding),
			(int) ((h - legs.getPreferredSize().getHeight()) / 2.0));
		legs.setSize(w - 2 * cellPadding, (int) legs.getPreferredSize().getHeight());
		currentX += w;

		w = model.getParentModel().getColumnWidth(index++);
		cabinClass.setLocation((currentX + cellPadding),
			(int) ((h - cabinClass.getPreferredSize().getHeight()) / 2.0));
		cabinClass.setSize(w - 2 * cellPadding, (int) cabinClass.getPreferredSize().getHeight());
		currentX += w;

		w = model.getParentModel().getColumnWidth(index++);
		count.setLocation((currentX + cellPadding),
			(int) ((h - count.getPreferredSize().getHeight()) / 2.0));
		count.setSize(w - 2 * cellPadding, (int) count.getPreferredSize().getHeight());
		currentX += w;

		w = model.getParentModel().getColumnWidth(index++);
		paxName.setLocation((currentX + cellPadding),
			(int) ((h - paxName.getPreferredSize().getHeight()) / 2.0));
		paxName.setSize(w - 2 * cellPadding, (int) paxName.getPreferredSize().getHeight());
		currentX += w;

		w = model.getParentModel().getColumnWidth(index++);
		paxRemark.setLocation((currentX + cellPadding),
			(int) ((h - paxRemark.getPreferredSize().getHeight()) / 2.0));
		paxRemark.setSize(w - 2 * cellPadding, (int) paxRemark.getPreferredSize().getHeight());
		currentX += w;

		w = model.getParentModel().getColumnWidth(index++);
		seatNumber.setLocation((currentX + cellPadding), (int) ((h - seatNumber.getPreferredSize()
			.getHeight()) / 2.0));
		seatNumber.setSize(w - 2 * cellPadding, (int) seatNumber.getPreferredSize().getHeight());
		currentX += w;

		// Records where the control column begins, after the six editor columns.
		setControlsX(currentX);
		w = model.getParentModel().getColumnWidth(index++);
		if (delete != null) {
		    // The delete button is centred horizontally within its column.
		    delete.setLocation((int) (currentX + (w - delete.getPreferredSize().getWidth()) / 2.0),
			    (int) ((h - delete.getPreferredSize().getHeight()) / 2.0));
		    delete.setSize(w - 2 * cellPadding, (int) delete.getPreferredSize().getHeight());
		}
		currentX += w;
	    }

	    @Override
	    public Dimension preferredLayoutSize(Container parent) {
		// Only the height matters here; the horizontal extent comes from the column widths.
		return new Dimension(0, getDefaultRowHeight());
	    }
	}

	@Override
	public void lafAttributeChanged(String att) {
	    // Builds the font from the default font name, size and type attributes and applies it to
	    // the four text fields; the two combo boxes are not changed.
	    Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
		    LafLoader.getLafLoader().getAttribute("default_font_size"),
		    LafLoader.getLafLoader().getAttribute("default_font_type"));
	    // Null checks cover calls made while editors are missing, such as after kill.
	    if (count != null) {
		count.setFont(f);
	    }
	    if (paxName != null) {
		paxName.setFont(f);
	    }
	    if (paxRemark != null) {
		paxRemark.setFont(f);
	    }
	    if (seatNumber != null) {
		seatNumber.setFont(f);
	    }
	}

	public boolean isContentValid() {
	    // Valid only for a non-null count above zero; for example, 0 or an empty field marks the
	    // count editor invalid.
	    Integer i = (Integer) model.getNode().getChildNamed(RegularOrderComplete_.count).getValue();
	    if (i != null && i > 0) {
		return true;
	    } else {
		count.setInvalid();
		return false;
	    }
	}

	public boolean areLegsValid() {
	    // An order needs at least one leg child; otherwise the leg editor is marked invalid.
	    boolean b = model.getNode().getChildNamed(RegularOrderComplete_.legs).getChildCount() > 0;
	    if (!b) {
		legs.setInvalid();
	    }
	    return b;
	}

	public boolean isClassValid() {
	    // A missing cabin class marks the class editor invalid.
	    CabinClassComplete cc = (CabinClassComplete) model.getNode().getChildNamed(RegularOrderComplete_.cabinClass)
		    .getValue(CabinClassComplete.class);
	    if (cc == null) {
		cabinClass.setInvalid();
	    }
	    return cc != null;
	}

	public boolean isSwingOnly() {
	    return true;
	}

    }

    @Override
    public void lafAttributeChanged(String att) {
	super.lafAttributeChanged(att);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// A table that is not writable skips validation and returns an empty list.
	if (table.isWritable()) {
	    boolean isValid = true;
	    boolean areLegValid = true;
	    boolean isClassValid = true;
	    // Every row is checked without stopping early, so all invalid editors get marked, while
	    // each kind of error is reported only once.
	    for (Table2RowPanel p : table.getRows()) {
		TableRowImpl r = (TableRowImpl) p;
		if (!r.isContentValid()) {
		    isValid = false;
		}
		if (!r.areLegsValid()) {
		    areLegValid = false;
		}
		if (!r.isClassValid()) {
		    isClassValid = false;
		}
	    }
	    if (!isValid) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			Words.ReviewSpmlPaxCount));
	    }
	    if (!areLegValid) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			Words.ReviewSpmlLegs));
	    }
	    if (!isClassValid) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			Words.ReviewSpmlCabinClass));
	    }
	}
	return validationObjects;
    }

    @Override
    public boolean isInnerComponent(Component c) {
	// True as soon as any row claims the component.
	for (Table2RowPanel rowPanel : table.getRows()) {
	    TableRowImpl e = (TableRowImpl) rowPanel;
	    if (e.isInnerComponent(c)) {
		return true;
	    }
	}
	return false;
    }

    @Override
    public void requestFocusInWindowNow() {

    }
}
