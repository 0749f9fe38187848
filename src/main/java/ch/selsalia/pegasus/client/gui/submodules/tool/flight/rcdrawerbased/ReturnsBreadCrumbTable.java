/*
 * Shows the returns-count equipment of one flight as a breadcrumb of tables. setNode clears any
 * tables already shown, has the manager build a view of the node, opens that view as an
 * EquipementTable and selects its first entry. Selecting a row adds, reuses or trims ContentTable
 * columns to the right, depending on which table in the stack holds the row, and then scrolls
 * toward the new table. The flight node given to setFlightNode decides the dispatched and
 * revise-only flags, so it must be set before getGroupTable or getReviseOnly run, because both
 * read it without a null check.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.ContentTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.EquipementTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ReturnsBreadCrumbTable extends BreadCrumbPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Flight whose state drives the table flags; getNode also returns it in place of the node
	 * passed to setNode.
	 */
	private Node<FlightLight> flightNode;

	/**
	 * Owner that builds views, maps row nodes to product nodes and reports the sales mode that
	 * EquipementTable reads for its column title.
	 */
	private ReturnsCountDrawerBasedSubModule manager;

	public ReturnsBreadCrumbTable(final IDataHandler dataHandler, ReturnsCountDrawerBasedSubModule manager) {
		super(dataHandler, Integer.MAX_VALUE, null);
		this.manager = manager;
		setBorderSkin(DefaultSkins.PanelBorder);
		setTitleText(Words.Equipments);
		setFirstTableWidth(200);
		hasSkin = true;
		paintButtonSkin = false;
		this.setButtonHeight(0);
	}

	@Override
	public void setBorderSkin(DefaultSkins skin) {
		super.setBorderSkin(skin);
		// The title height is taken from the skin's getImage11 image in the UP state, so each skin
		// change also resizes the title area.
		this.setTitleHeight(this.borderSkin.getImage11(Button.ButtonState.UP).getHeight());
	}

	@Override
	public BreadCrumbTable getGroupTable(Node node) {
		// Every group table created here has a provider and a node, and its dispatched flag is set
		// from the flight's current state.
		EquipementTable table = new EquipementTable(dataHandler, this);
		boolean dispatched = false;
		// Cancelled, closed and dispatched flights count as dispatched; en-route, open and planned
		// ones do not; any other state keeps false. EquipementTable enables its remark buttons
		// only when this flag is true.
		switch (this.flightNode.getValue(FlightLight.class).getFlightState()) {
			case CANCELLED:
			case CLOSED:
			case DISPATCHED:
				dispatched = true;
				break;
			case EN_ROUTE:
			case OPEN:
			case PLANNED:
				dispatched = false;
				break;
			default:
				break;
		}
		table.setFlightDispatched(dispatched);
		// Each table created by this panel shares the provider set through setProvider.
		table.getTable().setProvider(this.provider);
		table.setNode(node);
		return table;
	}

	public ReturnsCountDrawerBasedSubModule getManager() {
		return this.manager;
	}

	public void setFlightNode(Node<FlightLight> n) {
		this.flightNode = n;
	}

	@Override
	public BreadCrumbTable getComponentTable(Node node, int depth) {
		ContentTable table = new ContentTable(dataHandler, this);
		table.getTable().setProvider(this.provider);
		table.setNode(node);
		return table;
	}

	@Override
	public Converter getTotalConverter() {
		return null;
	}

	@Override
	public void setNode(Node node) {
		// On the first call there is no node yet, so there is nothing to clear.
		if (this.node != null) {
			clearTable();
		}
		this.node = node;
		BreadCrumbTable t = addGroupTable(getManager().createView(this.node));
		// The group table built from the manager's view starts with its first entry selected.
		t.selectFirstEntry();
	}

	@Override
	public void setTotalCostAlgorithm() {
		// ignored
	}

	@Override
	public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
		return null;
	}

	@Override
	public void processPopUpClose(Object... xargs) {
	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		// row selected...
		if (panel != null) {
			// After the loop, index holds the position of the last stacked table that contains the
			// row, or 0 if none does.
			int index = 0;
			int count = 0;
			BreadCrumbTable table = null;
			for (BreadCrumbTable t : this.tableStack) {
				if (t.isContainingRow(panel)) {
					index = count;
				}
				count++;
			}
			// The manager's product node for the row is preferred; the row's own node is used when
			// the manager returns null.
			Node n = this.manager.getProductsNode(panel.getModel().getNode());
			if (n == null) {
				n = panel.getModel().getNode();
			}
			// Example with three stacked tables: a row in table 2 appends a new table, a row in
			// table 1 calls addComponentTable with true, and a row in table 0 first moves back 2
			// tables and then appends.
			if (index == this.tableStack.size() - 1) {
				// add
				table = addComponentTable(n, false, panel);
			} else {
				if (index == this.tableStack.size() - 2) {
					// select
					table = addComponentTable(n, true, panel);
				} else {
					// remove till and select
					moveBack(this.tableStack.size() - 1 - index);
					table = addComponentTable(n, false, panel);
				}
			}
			if (this.navigator != null) {
				this.navigator.rebuildNavigation();
			}
			if (table != null) {
				// The scroll starts from the current horizontal scroll position and ends at the
				// new table's x.
				int currentValue = this.viewPortScroller.getHorizontalScrollBar().getValue();
				this.scroller.scrollTo(currentValue, table.getX());
			}
		}
	}

	@Override
	public DtoField<?> getSelectionChildName() {
		return null;
	}

	@Override
	public GroupLoader getGroupLoader() {
		return null;
	}

	@Override
	public BreadCrumbNavigator getNavigatorComponent() {
		// no navigation for this class
		return null;
	}

	@Override
	public Node<FlightLight> getNode() {
		// Returns the flight node, not the node passed to setNode.
		return this.flightNode;
	}

	public void setProvider(RDProvider provider) {
		this.provider = provider;
	}

	public boolean getReviseOnly() {
		// True only for OPEN and EN_ROUTE. PLANNED is also treated as not dispatched above, but it
		// is not revise-only.
		return this.flightNode.getValue(FlightLight.class).getFlightState() == FlightStateE.OPEN || this.flightNode.getValue(FlightLight.class).getFlightState() == FlightStateE.EN_ROUTE;
	}
}
