/*
 * Shows a flight's truck tours as an editable table with truck, driver, galley and action columns.
 * setNode binds the table model to the flight's tours child. Each row is a TableRowImpl whose
 * fields are bound to the driver, truck and loadingGroup children of its own tour node. The
 * constructor fixes once, from the provider's write right on tours, whether rows get a delete
 * button. setEnabled hands the flight node stored by setNode to FlightEditableChecker, which
 * decides the enabled state actually applied.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.GalleyLoadConfigurationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckTourComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class TrucksDetailsPanel extends TableDetailsPanel<FlightLight> {
    
    /** Long id for this version of the class. */
    private static final long serialVersionUID = 1L;
    /**
     * Set only in the constructor. Each row reads it to decide whether to create, focus and enable
     * a delete button.
     */
    private boolean isDeletable = false;
    /**
     * Kept by setNode so that setEnabled can pass the flight to the checker.
     */
    private Node<FlightComplete> node;
    private FlightEditableChecker checker = new FlightEditableChecker();
    
    public TrucksDetailsPanel(RowEditor<FlightLight> editor, final RDProvider provider) {
	super(editor, provider, true, true, true, false);
	this.setTitleText(Words.Delivery);
	// The write right on the tours field decides deletability; the flag is assigned nowhere else,
	// so it is not re-read later.
	this.isDeletable = provider.isWritable(FlightComplete_.tours);
    }
    
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
	final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.Truck, 40, Integer.MAX_VALUE, 120));
	columns.add(new TableColumnInfo(Words.Driver, 40, Integer.MAX_VALUE, 120));
	columns.add(new TableColumnInfo(Words.Galleys, 40, Integer.MAX_VALUE, 120));
	// The action column is just wide enough for a small delete button plus padding on both sides,
	// e.g. padding 3 and a 20 px button give 26.
	final int tw = 2 * this.table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
	columns.add(new TableColumnInfo(Words.EmptyString, tw));
	
	// The weights for the three content columns add up to 1.0, and the action column gets 0.
	columns.get(0).setxExpand(0.3);
	columns.get(1).setxExpand(0.3);
	columns.get(2).setxExpand(0.4);
	columns.get(3).setxExpand(0);
	
	return columns;
    }
    
    @Override
    public void configTable(final Table2 table) {
	table.setProvider(this.provider);
	table.setRequestFocusOnAdd(true);
	
    }
    
    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {

    }
    
    @Override
    public void childRemoved() {

    }
    
    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
	final Table2RowPanel rowPanel = new TableRowImpl(model);
	rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return rowPanel;
    }
    
    @Override
    public void setEnabled(final boolean isEnabled) {
	// The requested state passes through the checker together with the stored flight node, so the
	// panel can stay disabled even when isEnabled is true.
	final boolean enabled = this.checker.canEditFlight(this.node, this.provider, isEnabled);
	super.setEnabled(enabled);
    }
    
    @Override
    public boolean hasExpandableContent() {
	// Before the table exists there is nothing to expand; after that, only a non-empty row list
	// counts as expandable content.
	if (this.table != null) {
	    return !this.table.getRows().isEmpty();
	}
	return false;
    }
    
    @Override
    public void setNode(final Node<?> node) {
	// The cast is unchecked, so this panel assumes it is given a FlightComplete node.
	this.node = (Node<FlightComplete>) node;
	// The table model is bound to the tours child, so the rows follow that child list rather than
	// the flight node itself.
	this.table.getModel().setNode(node.getChildNamed(FlightComplete_.tours));
	super.setNode(node);
    }
    
    @Override
    public void requestFocusInWindowNow() {
	
    }
    
    /**
     * One row per truck tour: truck and driver search fields, a galley label and an optional
     * delete button, positioned to match the parent table's column widths.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private RDSearchTextField2<UserLight> driverSearch;
	private RDSearchTextField2<TruckComplete> truckSearch;
	private TextLabel galleys;
	private DeleteButton delete;
	
	public TableRowImpl(Table2RowModel m) {
	    super(m);
	    
	    // The driver field searches users and the truck field searches trucks; each is bound to
	    // the matching child of this row's tour node.
	    this.driverSearch = new RDSearchTextField2<UserLight>(TrucksDetailsPanel.this.provider, RDSearchTextField2.SearchTypes.USER, true);
	    this.truckSearch = new RDSearchTextField2<TruckComplete>(TrucksDetailsPanel.this.provider, RDSearchTextField2.SearchTypes.TRUCK, false);
	    this.driverSearch.setNode(m.getNode().getChildNamed(TruckTourComplete_.driver));
	    this.truckSearch.setNode(m.getNode().getChildNamed(TruckTourComplete_.truck));
	    
	    // The galley cell shows the tour's loadingGroup through the converter registered for
	    // GalleyLoadConfigurationConverter.
	    this.galleys = new TextLabel(m.getNode().getChildNamed(TruckTourComplete_.loadingGroup), ConverterRegistry
		    .getConverter(GalleyLoadConfigurationConverter.class));
	    
	    // The delete button exists only when the panel allows deletion, so every later use checks
	    // either this flag or null.
	    if (TrucksDetailsPanel.this.isDeletable) {
		this.delete = new DeleteButton();
		this.delete.addButtonListener(this);
	    }
	    
	    setLayout(new Layout());
	    add(this.driverSearch);
	    add(this.truckSearch);
	    add(this.galleys);
	    if (this.delete != null) {
		add(this.delete);
	    }
	}

	/**
	 * Only the two search fields are checked; a component inside the galley label or the delete
	 * button yields false.
	 */
	public boolean isInnerComponent(JComponent c) {
	    if (this.driverSearch.isInnerComponent(c)) {
		return true;
	    }
	    if (this.truckSearch.isInnerComponent(c)) {
		return true;
	    }
	    return false;
	}
	
	@Override
	public List<Component> getFocusComponents() {
	    final List<Component> focusList = new ArrayList<Component>();
	    // When deletion is not allowed the list stays empty, so the row offers no focus components
	    // at all.
	    if (TrucksDetailsPanel.this.isDeletable) {
		CheckedListAdder.addToList(focusList, this.driverSearch);
		CheckedListAdder.addToList(focusList, this.truckSearch);
		CheckedListAdder.addToList(focusList, this.delete);
	    }
	    return focusList;
	}
	
	@Override
	public Object getObject4Column(final int column) {

	    return null;
	}
	@Override
	public void setEnabled(final boolean isEnabled) {
	    super.setEnabled(isEnabled);
	    this.driverSearch.setEnabled(isEnabled);
	    this.truckSearch.setEnabled(isEnabled);
	    this.galleys.setEnabled(isEnabled);
	    if (TrucksDetailsPanel.this.isDeletable) {
		this.delete.setEnabled(isEnabled);
	    }
	    
	}
	
	@Override
	public void kill() {
	    // The guard makes kill idempotent. The fields are nulled below, so a second pass would
	    // otherwise dereference null.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    this.driverSearch.kill();
	    this.driverSearch = null;
	    this.truckSearch.kill();
	    this.truckSearch = null;
	    this.galleys.kill();
	    this.galleys = null;
	    // The button is null when the panel was not deletable.
	    if (this.delete != null) {
		this.delete.kill();
		this.delete = null;
	    }
	}
	
	private class Layout extends DefaultLayout {
	    
	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		// Reports the default row height and a width of 0.
		return new Dimension(0, getDefaultRowHeight());
	    }
	    @Override
	    public void layoutContainer(final Container parent) {
		// Cells are placed left to right by summing the column widths from the parent table model,
		// and the truck field goes into column 0 although the driver field was added first.
		// Example: widths 120, 120 and 160 with padding 3 put the truck field at x 3, the driver
		// at 123 and the galleys at 243, with widths 114, 114 and 154, and the controls start at
		// 400.
		int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
		int currentX = 0;
		
		// Centred vertically at (row height - preferred height) / 2; for example, a 24 px row and
		// a 20 px field give y 2.
		TableRowImpl.this.truckSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.truckSearch
			.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.truckSearch.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.truckSearch.getPreferredSize()
			.getHeight());
		
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
		
		TableRowImpl.this.driverSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.driverSearch
			.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.driverSearch.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.driverSearch.getPreferredSize()
			.getHeight());
		
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
		
		TableRowImpl.this.galleys.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.galleys
			.getPreferredSize().getHeight()) / 2d));
		TableRowImpl.this.galleys.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.galleys.getPreferredSize().getHeight());
		
		currentX += w;
		w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
		// The control area starts where the three content columns end.
		setControlsX(currentX);
		if (TableRowImpl.this.delete != null) {
		    TableRowImpl.this.delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete
			    .getPreferredSize().getHeight()) / 2d));
		    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
		}
		
	    }
	}
	
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
	    if (source == TableRowImpl.this.delete) {
		// Removes this row's tour node from its parent list, which takes the tour out of the
		// flight's tours.
		this.getModel().getNode().getParent().removeChild(this.getModel().getNode(), 0L);
	    }
	    
	}
    }
}
