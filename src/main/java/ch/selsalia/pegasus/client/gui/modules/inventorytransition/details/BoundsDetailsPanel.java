/*
 * Edits the list of inventory-transition entries held under one named child of a screen's node
 * tree. Each entry is shown as one table row with an inventory search field, a read-only
 * description label, outbound and return date-time boundaries, and include/exclude flight buttons.
 * The add button pushes a new entry node to the front of that list. Picking an inventory resets
 * both boundaries and loads the full inventory to fill the description. Flight buttons open a
 * popup that edits the matching flight sublist. Validation blocks saving while any entry has no
 * inventory.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.utils.FlightChooserPopup;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.InventoryLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class BoundsDetailsPanel extends TableDetailsPanel<InventoryTransitionLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Name of the child list node inside the screen node that this panel edits; setNode and
     * addButtonPressed both resolve the list through it, so one class can serve any list attribute
     * of the same entry type.
     */
    private DtoField attributeName;

    public BoundsDetailsPanel(RowEditor<InventoryTransitionLight> editor, RDProvider provider, DtoField attributeName,
	    String title) {
	super(editor, provider, true, true, false, true);
	this.attributeName = attributeName;
	this.setTitleText(title);
    }

    /**
     * Builds four columns: inventory, outbound boundary, return boundary and a narrow delete
     * column. Only the inventory column has xExpand 1, so it alone takes any spare width. The date
     * columns are sized to a DateTimeChooser plus padding on both sides; for example, a preferred
     * width of 150 and padding of 4 give 158.
     */
    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.Inventory, "", null, null, "", 20, 20, 20));
	int tw = DateTimeChooser.getPreferredWidth(this) + table.getCellPadding() * 2;
	columns.add(new TableColumnInfo(Words.OutboundBounds, "", null, null, "", tw, tw, tw));
	columns.add(new TableColumnInfo(Words.ReturnBounds, "", null, null, "", tw, tw, tw));
	// The same variable is reused for the delete column, sized from the medium delete button plus
	// padding.
	tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + table.getCellPadding() * 2;
	columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", tw, tw, tw));
	columns.get(0).setxExpand(1);
	columns.get(1).setxExpand(0);
	columns.get(2).setxExpand(0);
	columns.get(3).setxExpand(0);
	return columns;
    }

    /**
     * Focus on add works with requestFocusInWindowNow in the row, so a new row starts with its
     * inventory search field focused.
     */
    @Override
    public void configTable(Table2 table) {
	table.setUseWriteAccessRight(true);
	table.setRequestFocusOnAdd(true);
    }

    /**
     * Each new entry gets a fresh client-side id and both boundaries set to the current time. Its
     * node is inserted at index 0, so it appears as the first row. Revalidating makes the table
     * re-lay out with the added row.
     */
    @Override
    public void addButtonPressed(int x, int y, Button source) {
	InventoryTransitionEntryComplete entry = new InventoryTransitionEntryComplete();
	entry.setClientOId(ADTO.getNextId());
	entry.setOutboundBounds(new Timestamp(System.currentTimeMillis()));
	entry.setInboundBounds(new Timestamp(System.currentTimeMillis()));
	editor.getModel().getNode().getChildNamed(attributeName).addChild(
		INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false), 0);
	revalidate();
    }

    /**
     * Re-lays out the table after a row node is removed, for example by a row's delete button.
     */
    @Override
    public void childRemoved() {
	revalidate();
    }

    /**
     * This panel always passes true for needDates, so every row it creates has date choosers and
     * flight buttons; isHeader is not consulted.
     */
    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
	TableRowImpl row = new TableRowImpl(model, true);
	row.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return row;
    }

    /**
     * Binds the table to the list child named by attributeName rather than to the screen node
     * itself.
     */
    @Override
    public void setNode(Node<?> node) {
	table.getModel().setNode(node.getChildNamed(attributeName));
    }

    /**
     * Walks every entry in the list and collects at most one FATAL message, however many entries
     * lack an inventory. An empty list passes with no messages.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
	boolean allInventorySet = true;
	Iterator<Node<?>> it = table.getModel().getNode().getFailSafeChildIterator();
	while (it.hasNext()) {
	    // Unchecked cast: every child of the bound list is treated as an entry node.
	    Node<InventoryTransitionEntryComplete> entryNode = (Node<InventoryTransitionEntryComplete>) it.next();
	    InventoryLight inventoryLight = entryNode
		    .getChildNamed(InventoryTransitionEntryComplete_.inventory).getValue();
	    if (inventoryLight == null) {
		allInventorySet = false;
	    }
	}
	if (!allInventorySet) {
	    result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.EnsureAllBoundsHasAnInventorySet));
	}
	return result;
    }

    /**
     * One table row for one entry node. When built with dates it is twice the default height, with
     * the inventory field and description on the left and each boundary column holding a chooser
     * above its include/exclude pair. Without dates only the inventory field, label and delete
     * button are created, so the date and flight fields stay null and each use is guarded by the
     * dates flag.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

	private static final long serialVersionUID = 1L;

	private SearchTextField2<InventoryLight> inventoryField;

	private TextLabel infoField;

	private DateTimeChooser enRouteBorder;
	private DateTimeChooser returnsBorder;

	private TextButton includeOutFlights;
	private TextButton excludeOutFlights;

	private TextButton includeReturnFlights;
	private TextButton excludeReturnFlights;

	private DeleteButton delete;
	/**
	 * Fixed at construction; decides which components exist, the row height and the layout branch.
	 */
	private boolean dates = false;

	public TableRowImpl(Table2RowModel rowModel, boolean needDates) {
	    super(rowModel);
	    dates = needDates;
	    setLayout(new RowLayout());
	    // A missing boundary is defaulted to the current time before the chooser is bound to it,
	    // so the chooser always starts with a value.
	    if (dates) {
		Node<Timestamp> startDate = rowModel.getNode()
			.getChildNamed(InventoryTransitionEntryComplete_.outboundBounds);
		Node<Timestamp> endDate = rowModel.getNode()
			.getChildNamed(InventoryTransitionEntryComplete_.inboundBounds);
		if (startDate.getValue() == null) {
		    startDate.setValue(new Timestamp(System.currentTimeMillis()), 0);
		}
		if (endDate.getValue() == null) {
		    endDate.setValue(new Timestamp(System.currentTimeMillis()), 0);
		}
		this.enRouteBorder = new DateTimeChooser(startDate);
		this.returnsBorder = new DateTimeChooser(endDate);
		this.includeOutFlights = new TextButton(Words.Include);
		this.excludeOutFlights = new TextButton(Words.Exclude);
		this.includeOutFlights.addButtonListener(this);
		this.excludeOutFlights.addButtonListener(this);

		this.includeReturnFlights = new TextButton(Words.Include);
		this.excludeReturnFlights = new TextButton(Words.Exclude);
		this.includeReturnFlights.addButtonListener(this);
		this.excludeReturnFlights.addButtonListener(this);
	    }
	    this.inventoryField = SearchTextField2Factory.getInventorySearchField(true,
		    rowModel.getNode().getChildNamed(InventoryTransitionEntryComplete_.inventory));
	    this.inventoryField.addSearchTextFieldListener(this);
	    this.infoField = new TextLabel();
	    this.delete = new DeleteButton();
	    this.delete.addButtonListener(this);
	    // Fills the description label at once when the entry already has an inventory, such as an
	    // entry loaded from the server.
	    loadCompleteInventory(model.getNode().getChildNamed(InventoryTransitionEntryComplete_.inventory));
	    add(this.inventoryField);
	    add(this.infoField);
	    if (dates) {
		add(this.enRouteBorder);
		add(this.returnsBorder);
		add(this.includeOutFlights);
		add(this.excludeOutFlights);
		add(this.includeReturnFlights);
		add(this.excludeReturnFlights);
	    }
	    add(this.delete);
	}

	/**
	 * Precondition: the row was built with dates; otherwise the chooser is null.
	 */
	public Timestamp getReturnsBoundary() {
	    return returnsBorder.getTimestamp();
	}

	public Timestamp getEnRouteBoundary() {
	    return this.enRouteBorder.getTimestamp();
	}

	@Override
	public void requestFocusInWindowNow() {
	    this.inventoryField.requestFocusInWindowNow();
	}

	public Node<? extends InventoryReference> getInventoryNode() {
	    return this.inventoryField.getNode();
	}

	@Override
	public List<Component> getFocusComponents() {
	    List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, this.inventoryField);
	    if (this.dates) {
		CheckedListAdder.addToList(focusList, this.enRouteBorder);
		CheckedListAdder.addToList(focusList, this.returnsBorder);
		CheckedListAdder.addToList(focusList, this.includeOutFlights);
		CheckedListAdder.addToList(focusList, this.excludeOutFlights);
		CheckedListAdder.addToList(focusList, this.includeReturnFlights);
		CheckedListAdder.addToList(focusList, this.excludeReturnFlights);
	    }
	    CheckedListAdder.addToList(focusList, this.delete);
	    return focusList;
	}

	@Override
	public Object getObject4Column(int column) {
	    // Returns null for every column because the row draws its own components instead of
	    // handing values to the table.
	    return null;
	}

	/**
	 * Passes the enabled state to every child the row created, skipping those that exist only with
	 * dates.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    this.inventoryField.setEnabled(isEnabled);
	    this.infoField.setEnabled(isEnabled);
	    if (dates) {
		this.enRouteBorder.setEnabled(isEnabled);
		this.returnsBorder.setEnabled(isEnabled);
		this.includeOutFlights.setEnabled(isEnabled);
		this.excludeOutFlights.setEnabled(isEnabled);
		this.includeReturnFlights.setEnabled(isEnabled);
		this.excludeReturnFlights.setEnabled(isEnabled);
	    }
	    this.delete.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.inventoryField.kill();
	    this.infoField.kill();
	    this.delete.kill();
	    if (this.enRouteBorder != null) {
		this.enRouteBorder.kill();
	    }
	    if (this.returnsBorder != null) {
		this.returnsBorder.kill();
	    }
	    if (this.includeOutFlights != null) {
		this.includeOutFlights.kill();
	    }
	    if (this.excludeOutFlights != null) {
		this.excludeOutFlights.kill();
	    }
	    if (this.includeReturnFlights != null) {
		this.includeReturnFlights.kill();
	    }
	    if (this.excludeReturnFlights != null) {
		this.excludeReturnFlights.kill();
	    }
	    this.inventoryField = null;
	    this.infoField = null;
	    this.enRouteBorder = null;
	    this.returnsBorder = null;
	    this.includeOutFlights = null;
	    this.excludeOutFlights = null;
	    this.includeReturnFlights = null;
	    this.excludeReturnFlights = null;
	    this.delete = null;
	}

	/**
	 * Places children by hand from the parent table's column widths, with currentX accumulating
	 * each column's width so every column starts where the previous one ended.
	 */
	private class RowLayout extends DefaultLayout {
	    @Override
	    public Dimension preferredLayoutSize(Container parent) {
		// Width is left as zero, so only the height counts: twice the default row height with
		// dates, once without.
		return new Dimension(0, TableRowImpl.this.dates ? (TableRowImpl.this.getDefaultRowHeight() * 2)
			: TableRowImpl.this.getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(Container parent) {
		int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
		int currentX = 0;
		int border = BoundsDetailsPanel.this.horizontalBorder;
		// With dates the field sits at the top border so the description fits below it; without
		// dates it is centred vertically, for example a 40-pixel row and a 24-pixel field give y =
		// 8.
		TableRowImpl.this.inventoryField.setLocation(
			currentX + TableRowImpl.this.getCellPadding(),
			(int) (TableRowImpl.this.dates ? border
				: ((parent.getHeight() - TableRowImpl.this.inventoryField.getPreferredSize()
					.getHeight()) / 2)));
		TableRowImpl.this.inventoryField.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
			(int) TableRowImpl.this.inventoryField.getPreferredSize().getHeight());
		TableRowImpl.this.infoField.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			TableRowImpl.this.inventoryField.getY() + TableRowImpl.this.inventoryField.getHeight()
				+ BoundsDetailsPanel.this.inner_verticalBorder);
		// The label takes the inventory field's width and all height left below it down to the
		// vertical border.
		TableRowImpl.this.infoField.setSize(TableRowImpl.this.inventoryField.getWidth(), parent.getHeight()
			- (TableRowImpl.this.infoField.getY() + BoundsDetailsPanel.this.verticalBorder));
		if (TableRowImpl.this.dates) {
		    currentX += w;
		    w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
		    TableRowImpl.this.enRouteBorder.setLocation(currentX + TableRowImpl.this.getCellPadding(), border);
		    TableRowImpl.this.enRouteBorder.setSize(TableRowImpl.this.enRouteBorder.getPreferredSize());
		    // Flight buttons start half a border below the chooser, with each exclude button one
		    // border to the right of its include button.
		    TableRowImpl.this.includeOutFlights.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			    TableRowImpl.this.enRouteBorder.getY() + TableRowImpl.this.enRouteBorder.getHeight()
				    + (border / 2));
		    TableRowImpl.this.includeOutFlights.setSize(TableRowImpl.this.includeOutFlights.getPreferredSize());
		    TableRowImpl.this.excludeOutFlights.setLocation(TableRowImpl.this.includeOutFlights.getX()
			    + TableRowImpl.this.includeOutFlights.getWidth() + border,
			    TableRowImpl.this.includeOutFlights.getY());
		    TableRowImpl.this.excludeOutFlights.setSize(TableRowImpl.this.excludeOutFlights.getPreferredSize());

		    currentX += w;
		    w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
		    TableRowImpl.this.returnsBorder.setLocation(currentX + TableRowImpl.this.getCellPadding(), border);
		    TableRowImpl.this.returnsBorder.setSize(TableRowImpl.this.enRouteBorder.getPreferredSize());
		    // Return flight buttons reuse the outbound buttons' y, so both pairs line up on one
		    // line.
		    TableRowImpl.this.includeReturnFlights.setLocation(currentX
			    + TableRowImpl.this.getCellPadding(), TableRowImpl.this.includeOutFlights.getY());
		    TableRowImpl.this.includeReturnFlights.setSize(TableRowImpl.this.includeReturnFlights
			    .getPreferredSize());
		    TableRowImpl.this.excludeReturnFlights.setLocation(TableRowImpl.this.includeReturnFlights.getX()
			    + TableRowImpl.this.includeReturnFlights.getWidth() + border,
			    TableRowImpl.this.includeOutFlights.getY());
		    TableRowImpl.this.excludeReturnFlights.setSize(TableRowImpl.this.excludeReturnFlights
			    .getPreferredSize());
		    currentX += w;
		    w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
		} else {
		    currentX += w;
		    w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
		}
		// Tells the row where the controls column begins, which is the sum of all columns laid out
		// before it.
		TableRowImpl.this.setControlsX(currentX);
		TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
			(int) (TableRowImpl.this.dates ? border
				: (parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
		TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
	    }
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
	    if (source == this.delete) {
		model.getParentModel().getNode().removeChild(this.getModel().getNode(), 0);
	    } else if (source == this.includeOutFlights) {
		showFlightPopup(source, (ListNode) model.getNode().getChildNamed(
			InventoryTransitionEntryComplete_.includedOutFlights), x, y);
	    } else if (source == this.excludeOutFlights) {
		showFlightPopup(source, (ListNode) model.getNode().getChildNamed(
			InventoryTransitionEntryComplete_.excludedOutFlights), x, y);
	    } else if (source == this.includeReturnFlights) {
		showFlightPopup(source, (ListNode) model.getNode().getChildNamed(
			InventoryTransitionEntryComplete_.includedReturnFlights), x, y);
	    } else if (source == this.excludeReturnFlights) {
		showFlightPopup(source, (ListNode) model.getNode().getChildNamed(
			InventoryTransitionEntryComplete_.excludedReturnFlights), x, y);
	    }
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> node) throws ClientServerCallException {
	    if (source.isItemSelected()) {
		model.getParentModel().getTable().getAddButton().requestFocusInWindowNow();
		InventoryLight light = (InventoryLight) source.getNode().getValue();
		Timestamp ts = CalendarUtil.getInventoryTimestamp(light);
		model.getNode().getChildNamed(InventoryTransitionEntryComplete_.outboundBounds).setValue(ts, 0);
		model.getNode().getChildNamed(InventoryTransitionEntryComplete_.inboundBounds).setValue(ts, 0);
		loadCompleteInventory((Node<InventoryLight>) source.getNode());
	    }
	}

	/**
	 * Nothing is loaded while the entry has no inventory; otherwise InventoryLoader fetches the
	 * complete inventory and hands it back through remoteObjectLoaded.
	 */
	private void loadCompleteInventory(Node<InventoryLight> node) {
	    if (node.getValue(InventoryLight.class) != null) {
		new InventoryLoader(node.getValue(InventoryLight.class), new RemoteLoader() {
		    @Override
		    public void remoteObjectLoaded(Node<?> node) {
			// The description is built only when the loaded node actually holds a complete
			// inventory.
			if (node.getValue(InventoryComplete.class) != null) {
			    createInventoryDescription(node.getValue(InventoryComplete.class));
			}
		    }

		    @Override
		    public void errorOccurred(ClientException exception) {

		    }
		}, node, this);
	    }
	}

	/**
	 * Builds two texts from the same four values, the partly flag as Yes or No, the formatted
	 * date, the formatted time, and the description with null shown as empty; the store-text
	 * phrase becomes the label text and the description phrase its tooltip.
	 */
	private void createInventoryDescription(InventoryComplete inventory) {
	    DateConverter dateC = ConverterRegistry.getConverter(DateConverter.class);
	    DayTimeConverter dayTimeC = ConverterRegistry.getConverter(DayTimeConverter.class);
	    String t = Phrase.getPhrase(Phrase.styledInventoryDescription, new Object[] {
		    inventory.getPartly() ? Words.Yes : Words.NoAnswer,
		    dateC.convert(inventory.getInventoryDate(), null),
		    dayTimeC.convert(inventory.getInventoryTime(), null),
		    inventory.getDescription() != null ? inventory.getDescription() : "" });
	    String t2 = Phrase.getPhrase(Phrase.styledInventoryStoreText, new Object[] {
		    inventory.getPartly() ? Words.Yes : Words.NoAnswer,
		    dateC.convert(inventory.getInventoryDate(), null),
		    dayTimeC.convert(inventory.getInventoryTime(), null),
		    inventory.getDescription() != null ? inventory.getDescription() : "" });
	    // The row may have been killed before the load finished, which leaves infoField null.
	    if (infoField != null) {
		infoField.setText(t2);
		infoField.setOverriddenToolTipText(t);
	    }
	}
    }

    /**
     * Opens a shared inner popup of 350 by 250 pixels at the given point, anchored to the pressed
     * button, with a FlightChooserPopup editing the given flight list node.
     */
    public void showFlightPopup(Component comp,
	    ListNode<List<InventoryTransitionFlightComplete>, InventoryTransitionFlightComplete> node, int x, int y) {
	InnerPopUp2 popup = InnerPopUp2.getInnerPopUp();
	popup.setAttributes(comp, true, true, Words.Flights);
	FlightChooserPopup chooser = new FlightChooserPopup(node);
	popup.setView(chooser);
	popup.showPopUp(x, y, 350, 250, null, comp);
    }

}
