/*
 * Holds one table cell's size, column info, view factory and view, and reads its data through the
 * row model and that row's parent model. As a node listener it reacts only to value changes, by
 * resizing the view; child events are ignored. setView, setCellFactory and setParentModel must be
 * called before getData, updateView, setState or revalidateHeaderValue, because those dereference
 * the fields without checks.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

public class CellModel implements NodeListener {

	private CellPanel view;
	private RowModel parentModel;
	private int cellWidth = 0;
	private int cellHeight = 0;
	private CellViewFactory viewFactory;
	private TableColumnInfo columnInfo;

	public CellModel(TableColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * Drops every reference so the model releases its view, row and column; any later call that
	 * reads them throws NullPointerException.
	 */
	public void kill() {
		view = null;
		parentModel = null;
		viewFactory = null;
		columnInfo = null;
	}

	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public TableColumnInfo getColumnInfo() {
		return this.columnInfo;
	}

	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}

	protected void updateView() {
		this.view.updateView();
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}

	public CellViewFactory getCellFactory() {
		return viewFactory;
	}

	public void setCellFactory(CellViewFactory cellViewFactory) {
		this.viewFactory = cellViewFactory;
	}

	/**
	 * The row model's parent resolves the value for this column and the row's node.
	 */
	public Object getData() {
		return parentModel.getParentModel().getData(
				columnInfo, this.parentModel.getNode());
	}

	protected long getUnDoId() {
		return parentModel.getUnDoId();
	}

	public Class<?> getCellClass() {
		return columnInfo.getBasicColumnClass();
	}

	public void setView(CellPanel view) {
		this.view = view;
	}

	public CellPanel getView() {
		return view;
	}

	public void setParentModel(RowModel parentModel) {
		this.parentModel = parentModel;
	}

	public RowModel getParentModel() {
		return parentModel;
	}

	protected void setState(int state) {
		this.view.setState(state, false);
	}
	
	/**
	 * Passes withReset true, so the view rebuilds its renderer even when it is already in renderer
	 * state.
	 */
	public void revalidateHeaderValue() {
		this.view.setState(CellPanel.STATE_RENDERER, true);
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void valueChanged(Node<?> node) {
		updateView();
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}
}
