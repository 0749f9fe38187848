/*
 * Holds the state behind a row-based Swing table: the column definitions with their current
 * widths, one RowModel and RowPanel per child of a root Node, a header row and an optional add
 * row, all built through the RowFactory. The model registers as NodeListener on the root node, so
 * child add and remove events create or remove rows, while mergeData and setNewNode reconcile or
 * replace the root. Selection and single-row expansion are tracked here; expanding one row
 * disables the others and the parent view until colapseRow runs. Column widths are stretched or
 * shrunk within each column's min and max and then pushed to the header and every data row. kill
 * drops all references and detaches from the root, and setNewNode and remoteObjectLoaded return
 * early once it has run.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.attributedescriptors.NextExpiryDescriptor;
import ch.selsalia.pegasus.client.gui.table.attributedescriptors.StoreValueDescriptor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.general.IUniversal;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

/**
 * E is the enum type whose constants identify columns through TableColumnInfo.getColumnAttribute,
 * as used by getColumnIndex4Enum.
 */
public class TableModel<T extends IUniversal, E extends Enum<E>> implements AttributeListener, NodeListener, RemoteLoader,
		Killable {

	private Table<T, E> table;

	/**
	 * Ordered column definitions; index i here matches index i in currentColumnWidth.
	 */
	private List<TableColumnInfo> columnInfo = new ArrayList<TableColumnInfo>();

	private RowFactory<T, E> rowFactory;

	// the current models for the rows
	private List<RowModel<T>> models = new ArrayList<RowModel<T>>();

	// model for the table header
	private RowModel headerModel;

	// model fot the add row
	private RowModel<T> addRow;

	/**
	 * One width per column, starting at each column's preferred width; ensureColumnWidths keeps
	 * entries within min and max, and getRowWidth sums them.
	 */
	private List<Integer> currentColumnWidth;

	private boolean isSaveInTable = true;

	/**
	 * Each listener here receives the root node whenever remoteObjectLoaded or setNewNode installs
	 * a root.
	 */
	private List<RemoteLoader> dataLoadingListeners = new ArrayList<RemoteLoader>();
	private List<RowSelectionListener> listeners = new ArrayList<RowSelectionListener>();
	private List<TableAddRemoveRowListener> addremoveRowListeners = new ArrayList<TableAddRemoveRowListener>();

	/**
	 * At most one panel is expanded; while expandedRowPanel is set, setSelectedModel ignores every
	 * call.
	 */
	private RowModel<T> selectedModel;
	private RowPanel<T> expandedRowPanel;

	// view parent
	private Component parentView;

	private IDataHandler dataHandler;

	/**
	 * Read from the "animationTime" attribute in attributeChanged.
	 */
	private long animationTime;

	/**
	 * Single repeating timer shared by all animating listeners; created lazily and discarded once
	 * its last listener is removed.
	 */
	private Timer animationTimer;

	// does this table have cell editors
	private boolean hasCellEditors;

	/**
	 * Root whose children are shown as rows; this model is registered as its NodeListener.
	 */
	private Node rootDTO;
	/**
	 * Number of data rows added and not yet removed; childAdded and childrenAdded use it as the
	 * insert position, so addRow, removeRow and mergeData keep it in step.
	 */
	private int rowCount = 0;

	/**
	 * Raw comparator applied to the viewableRows list of RowPanels; when null, rows keep insertion
	 * order.
	 */
	private Comparator defaultComparator;

	/**
	 * The title height default is replaced in the constructor by the "table_header_rowheight"
	 * attribute.
	 */
	private int collapsedRowHeight = 30;
	private int collapsedTitleHeight = 12;

	// rows currently in the view ( filter )
	private List<RowPanel<T>> viewableRows = new ArrayList<RowPanel<T>>();

	private boolean isModal = true;

	/**
	 * Guards kill so a second call does nothing.
	 */
	private boolean isKilled;

	private boolean isDeleteAllowed;

	/**
	 * Defaults to an add row and to allowing deletes.
	 */
	public TableModel(final Table<T, E> table, final Component parentView, final RowFactory<T, E> rowFactory,
			final IDataHandler dataHandler, final List<TableColumnInfo> infos) {
		this(table, parentView, rowFactory, dataHandler, true, infos);
	}

	public TableModel(final Table<T, E> table, final Component parentView, final RowFactory<T, E> rowFactory,
			final IDataHandler dataHandler, final boolean hasAddRow, final List<TableColumnInfo> infos) {
		this(table, parentView, rowFactory, dataHandler, hasAddRow, true, infos);
	}

	public TableModel(final Table<T, E> table, final Component parentView, final RowFactory<T, E> rowFactory,
			final IDataHandler dataHandler, final boolean hasAddRow, final boolean canDelete,
			final List<TableColumnInfo> infos) {
		this.table = table;
		this.rowFactory = rowFactory;
		this.dataHandler = dataHandler;
		this.parentView = parentView;
		this.isDeleteAllowed = canDelete;
		// The table must know this model before installHeader and installAddRow hand it the header
		// and add-row panels.
		this.table.setModel(this);

		if (this.dataHandler != null) {
			this.dataHandler.setModel(this);
		}

		// Called explicitly so animationTime and collapsedTitleHeight are loaded before any row
		// exists; the literal must match the one tested in attributeChanged.
		attributeChanged("All attributes changed");

		this.currentColumnWidth = new ArrayList<Integer>();
		// Columns are copied into this model's own list, and each width starts at the column's
		// preferred width.
		for (TableColumnInfo tableColumnInfo : infos) {
			this.columnInfo.add(tableColumnInfo);
			this.currentColumnWidth.add(Integer.valueOf(tableColumnInfo.getPreferredWidth()));
		}

		// header
		this.installHeader(hasAddRow);
		// The header is installed first, because installHeader needs hasAddRow to decide whether
		// the table gets the header's hidden editor.
		if (hasAddRow) {
			this.installAddRow();
		}

	}

	public boolean isDeleteAllowed() {
		return this.isDeleteAllowed;
	}

	/**
	 * determine the data to show
	 * 
	 * @param att
	 * @param info
	 * @param node
	 * @return
	 */
	private Object getData4String(final String att, final TableColumnInfo info, final Node node) {
		// For an empty name the converter for the column class gets a null value plus the node and
		// returns null when no converter exists. Otherwise the value comes from the child node of
		// that name (isNodeValue) or from getValueForNamed; a null value gives null, and a
		// non-null one is converted if a converter is registered, else turned into text with
		// toString.
		Node n = node;
		if (att.equals("")) {
			final Converter c = ConverterRegistry.getConverter(info.getBasicColumnClass());
			if (c != null) {
				return c.convert(null, node);
			}
			return null;
		}

		Object m = null;

		if (info.isNodeValue()) {
			if (n.getChildNamed(att) != null) {
				m = n.getChildNamed(att).getValue();
			}

		} else {
			m = n.getValueForNamed(att);
		}
		if (m == null) {
			return null;
		}

		final Converter c = ConverterRegistry.getConverter(info.getBasicColumnClass());
		if (c != null) {
			return c.convert(m, node);
		}

		return m.toString();

	}

	/**
	 * The attribute name may carry a marker, checked in this order: "&", "$", "%", "#", "-"; the
	 * first one found decides the branch, so "a&b-c" takes the "&" branch.
	 */
	public Object getData(final TableColumnInfo info, final Node node) {
		final String attName = info.getAttributeName();

		// this means we dont have any data
		if (attName == null) {
			// Without an attribute name, String columns show "-", Date columns throw, and any
			// other class reaches the final "-".
			if (info.getBasicColumnClass().equals(String.class)) {
				return "-";
			} else {
				if (info.getBasicColumnClass().equals(Date.class)) {

					throw new NullPointerException("info.getBasicColumnClass is Date, create new one");
				}
			}
		} else {

			int s = attName.indexOf("&");
			// "&" form, e.g. "value&format": both parts are resolved through getData4String and
			// the array of the two results is returned; a missing node gives "-".
			if (s != -1) {
				// now look again.
				final String[] splits = attName.split("&");

				// first part is the value, second
				// one the format
				// TODO: !!!!> CHECK IF FORMAT NEEDED!
				// in our case we don't
				if (node != null) {
					splits[0] = (String) getData4String(splits[0], info, node);
					splits[1] = (String) getData4String(splits[1], info, node);
					return splits;
				} else {
					return "-";
				}
			}

			// are we a factorMultiplier?
			s = attName.indexOf("$");
			// "$" form, e.g. "price$factor": each part is looked up with getValueForNamed on the
			// node, and parts with no value stay null in the returned array.
			if (s != -1) { // yes!! no other possible combination :)

				final String[] splits = attName.split("\\$");
				final Object[] values = new Object[splits.length];

				Node n = node;
				for (int i = 0; i < values.length; i++) {

					final Object m = n.getValueForNamed(splits[i]);
					if (m != null) {
						values[i] = m;
					}

				}
				return values;
			}

			s = attName.indexOf("%");

			// "%" form, e.g. "%StoreValueDescriptor%amount": the text between the first two
			// percent signs picks the descriptor and "amount" becomes subAttName; an unknown
			// descriptor name gives "-", and a name with only one percent sign falls through to
			// the later checks.
			if (s != -1) {// method of descriptor
				String descriptorName = "";
				final int e = attName.indexOf("%", s + 1);

				if (e != -1) {

					descriptorName = attName.substring(s + 1, e);

					final String subAttName = attName.substring(e + 1, attName.length());

					AttributeConvertingDescriptor descr = null;

					if (descriptorName.equals("NextExpiryDescriptor")) {
						descr = new NextExpiryDescriptor();
					} else if (descriptorName.equals("StoreValueDescriptor")) {
						descr = new StoreValueDescriptor();
					} else {
						return "-";
					}
					// The descriptor receives the table's root node from getNode, the full
					// attribute name and the sub-attribute; a null result is shown as "-".
					Object o = descr.convert(getNode(), attName, subAttName);

					if (o == null) {
						return "-";
					}

					return o;

				}

			}

			s = attName.indexOf("#");

			// "#" form: the first character is dropped, so "#owner" is resolved as "owner", and a
			// null result or missing node gives "-".
			if (s != -1) { // link as node value

				final String split = attName.substring(1, attName.length());

				if (node != null) {
					Object o = getData4String(split, info, node);
					if (o == null) {
						return "-";
					}
					return o;
				} else {
					return "-";
				}

			}

			s = attName.indexOf("-");
			// "-" form joins two fields: with "start-end" resolving to A and B the cell shows "A -
			// B", and if either side is null it shows "-".
			if (s != -1) { // join 2 fields
				// now look again.
				final String[] splits = attName.split("-");

				if (node != null) {
					final Object t = getData4String(splits[0], info, node);
					final Object t2 = getData4String(splits[1], info, node);

					if (t == null || t2 == null) {
						return "-";
					}

					return t + " - " + t2;
				} else {
					return "-";
				}
			}

			if (node != null) {
				// An empty name returns the node's own value here, so the empty-name converter
				// path in getData4String is reached only through the split branches.
				if (attName.isEmpty()) {
					return node.getValue();
				}
				final Object o = getData4String(attName, info, node);

				return o;

			}

		}

		// Reached when there is no node for a plain name, or when a null name belongs to a column
		// that is neither String nor Date.
		return "-";
	}

	@Override
	public void kill() {
		// Stops the timer and detaches from the root and its descendants; afterwards the lists are
		// null, so this model cannot be used again.
		if (this.isKilled) {
			return;
		}
		this.isKilled = true;
		this.columnInfo.clear();
		this.columnInfo = null;
		this.rowFactory = null;
		this.models.clear();
		this.models = null;
		this.headerModel = null;
		this.addRow = null;
		this.currentColumnWidth.clear();
		this.currentColumnWidth = null;
		this.dataLoadingListeners.clear();
		this.dataLoadingListeners = null;
		this.listeners.clear();
		this.listeners = null;
		this.addremoveRowListeners.clear();
		this.addremoveRowListeners = null;
		this.selectedModel = null;
		this.expandedRowPanel = null;
		this.parentView = null;
		this.dataHandler = null;
		if (this.animationTimer != null) {
			this.animationTimer.stop();
		}
		this.animationTimer = null;
		if (this.rootDTO != null) {
			this.rootDTO.removeNodeListenerRecursively(this);
		}
		this.rootDTO = null;
		this.defaultComparator = null;
		this.viewableRows.clear();
		this.viewableRows = null;
		this.table = null;
	}

	@Override
	public boolean isKilled() {
		return this.isKilled;
	}

	/**
	 * dh must not be null, since the handler is told about this model right away.
	 */
	public void setDataHandler(final IDataHandler dh) {
		this.dataHandler = dh;
		this.dataHandler.setModel(this);
	}

	public void addAddRemoveRowListener(final TableAddRemoveRowListener l) {
		// Duplicates are ignored here, unlike addRemoteLoaderListener and addRowSelectionListener.
		if (!this.addremoveRowListeners.contains(l)) {
			this.addremoveRowListeners.add(l);
		}
	}

	/**
	 * Linear search in column order; returns -1 when no column carries the given enum constant.
	 */
	public int getColumnIndex4Enum(final Enum<?> e) {
		int j = 0;
		for (final TableColumnInfo i : this.columnInfo) {
			if (i.getColumnAttribute() != null && i.getColumnAttribute().equals(e)) {
				return j;
			}
			j++;
		}
		return -1;
	}

	public void removeAddRemoveRowListeners(final TableAddRemoveRowListener l) {
		this.addremoveRowListeners.remove(l);
	}

	private void fireEvent(final boolean isAdd, final RowModel<T> m) {
		for (final TableAddRemoveRowListener l : this.addremoveRowListeners) {
			if (isAdd) {
				l.rowAdded(m);
			} else {
				l.rowRemoved(m);
			}
		}
	}

	/**
	 * An expanded row takes precedence over the plain selection.
	 */
	public Object getInnerSelectedDTO() {
		if (this.expandedRowPanel != null) {
			return this.expandedRowPanel.getModel().getInnerSelectedDTO();
		} else if (this.selectedModel != null) {
			return this.selectedModel.getInnerSelectedDTO();
		}
		return null;
	}

	public Converter getConverter() {
		return null;
	}

	public int getCollapsedRowHeight() {
		return this.collapsedRowHeight;
	}

	public Comparator getDefaultComparator() {
		return this.defaultComparator;
	}

	public void setDefaultComparator(final Comparator defaultComparator) {
		this.defaultComparator = defaultComparator;
	}

	public boolean isSaveInTable() {
		return this.isSaveInTable;
	}

	public void setSaveInTable(final boolean isSaveInTable) {
		this.isSaveInTable = isSaveInTable;
	}

	public void setCollapsedRowHeight(final int collapsedRowHeight) {
		this.collapsedRowHeight = collapsedRowHeight;
	}

	public int getCollapsedTitleHeight() {
		return this.collapsedTitleHeight;
	}

	public void setCollapsedTitleHeight(final int collapsedTitleHeight) {
		this.collapsedTitleHeight = collapsedTitleHeight;
	}

	public void loadData() {
		// Needs a data handler; passes the handler's loading id, null and the table's loading
		// animation.
		this.dataHandler.loadMasterData(this.dataHandler.getLoadingID(), null, this.table.getLoadingAnimation());
	}

	protected void installDataTable() {
		if (this.rootDTO != null) {
			// Only the root itself gets the listener here; the listener is removed first and then
			// added again.
			this.rootDTO.removeNodeListener(this);
			this.rootDTO.addNodeListener(this);
		}
	}

	public void setModal(final boolean b) {
		this.isModal = b;
	}

	public boolean isModal() {
		return this.isModal;
	}

	public void addRemoteLoaderListener(final RemoteLoader l) {
		this.dataLoadingListeners.add(l);
	}

	public void removeRemoteLoaderListener(final RemoteLoader l) {
		this.dataLoadingListeners.remove(l);
	}

	private void fireEvent(final Node n) {
		for (final RemoteLoader l : this.dataLoadingListeners) {
			l.remoteObjectLoaded(n);
		}
	}

	/**
	 * Ignored while any row is expanded or while the current selection's view is expanded;
	 * otherwise the old row is deselected and the new one selected. Passing null clears the
	 * selection without firing an event.
	 */
	public void setSelectedModel(final RowModel<T> sm, final boolean isSilent) {
		if (this.expandedRowPanel != null) {
			return;
		}

		if (this.selectedModel != null && this.selectedModel.getView() != null) {
			if (this.selectedModel.getView().isExpanded()) {
				return;
			}
			this.selectedModel.select(false);
		}
		this.selectedModel = sm;
		if (this.selectedModel != null && this.selectedModel.getView() != null) {
			this.selectedModel.select(true);
		}

		if (!isSilent && this.selectedModel != null) {
			fireSelectionEvent(this.selectedModel);
		}
	}

	public Node getNode() {
		return this.rootDTO;
	}

	public IDataHandler getDataHandler() {
		return this.dataHandler;
	}

	public void setHasCellEditors(final boolean b) {
		this.hasCellEditors = b;
	}

	public boolean hasCellEditors() {
		return this.hasCellEditors;
	}

	/**
	 * Reconciles rows with a new root by the "id" child. Every current model starts as a removal
	 * candidate; an incoming child whose id matches a model merges into it and saves it, and an
	 * unmatched one is added through childAdded. Children with no id are neither added nor save
	 * any model. Leftover models are removed at once, without animation, and the listener then
	 * moves to the new root.
	 */
	public void mergeData(final Node<?> newDTOs) {
		final ArrayList<RowModel<T>> usedModels = new ArrayList<RowModel<T>>();
		usedModels.addAll(this.models);

		final Iterator<Node<?>> it = newDTOs.getChilds();
		while (it.hasNext()) {
			final Node node = it.next();
			final Node<Long> id = node.getChildNamed(ADTO_.id);
			if (id != null && id.getValue() != null) {
				final RowModel<T> foundRowModel = update4Id(id.getValue(), node);
				if (foundRowModel == null) {
					childAdded(newDTOs, node);
				} else {
					usedModels.remove(foundRowModel);
				}
			}
		}
		
		// Rows removed here leave the table, models and viewableRows.
		for (RowModel<T> model : usedModels) {
			this.table.removeRow(model.getView());
			this.models.remove(model);
			this.viewableRows.remove(model.getView());
			this.rowCount--;
			fireEvent(false, model);
		}
		
		if (rootDTO != null) {
			this.rootDTO.removeNodeListener(this);
		}
		this.rootDTO = newDTOs;
		this.rootDTO.addNodeListener(this);
	}

	/**
	 * Returns the first model whose node's id equals the given id, after merging the new node into
	 * it; models without a node are skipped, and null means no match.
	 */
	private RowModel<T> update4Id(final long id, final Node node) {
		for (final RowModel<T> model : this.models) {
			final Node nn = model.getNode();
			if (nn instanceof Node) {
				final Node<Long> nodeId = nn.getChildNamed(ADTO_.id);
				if (nodeId.getValue() != null && nodeId.getValue().longValue() == id) {
					model.mergeNode(node);
					return model;
				}
			}
		}
		return null;
	}

	/**
	 * Updates the header, the header's hidden editor model and then every data row; the add-row
	 * model is not in models and is not visited here.
	 */
	private void propagteColumnWidth(final boolean updateViewImediate) {
		if (this.headerModel != null) {
			this.headerModel.propagateColumnWidth(updateViewImediate);
			((HiddenHeaderRowPanel) this.headerModel.getView()).getHiddenEditor().getModel()
					.propagateColumnWidth(updateViewImediate);
		}

		for (final RowModel row : this.models) {
			row.propagateColumnWidth(updateViewImediate);
		}
	}

	public ArrayList<RowPanel<T>> getRowsThreadSafe() {
		return this.table.getRowsThreadSafe();
	}

	public ArrayList<RowPanel<T>> getRows() {
		return this.table.getRows();
	}

	/**
	 * The caller's list becomes the viewable list and is sorted in place before the table is
	 * updated.
	 */
	public void setViewableRows(final List<RowPanel<T>> rows) {
		this.viewableRows = rows;
		updateOrder();
		this.table.updateViewableRows(this.viewableRows);
	}

	private void updateOrder() {
		if (this.defaultComparator != null) {
			Collections.sort(this.viewableRows, this.defaultComparator);
		}
	}

	public List<RowPanel<T>> getViewableRows() {
		return this.viewableRows;
	}

	public void addRowSelectionListener(final RowSelectionListener l) {
		this.listeners.add(l);
	}

	public void removeRowSelectionListener(final RowSelectionListener l) {
		this.listeners.remove(l);
	}

	private void fireSelectionEvent(final RowModel<T> model) {
		for (final RowSelectionListener l : this.listeners) {
			l.rowSelected(model, this.table);
		}
	}

	public RowModel<T> getExpandedModel() {
		if (this.expandedRowPanel != null) {
			return this.expandedRowPanel.getModel();
		}
		return null;
	}

	public boolean isARowExpanded() {
		return this.expandedRowPanel != null;
	}

	/**
	 * Only one row can be expanded; returns false while another one is. The row is selected
	 * silently before expandedRowPanel is set, because setSelectedModel ignores calls once a row
	 * is expanded. Hidden panels switch the table headers, the other rows and HUD buttons are
	 * disabled, and the call returns true.
	 */
	protected boolean expandRow(final RowPanel<T> panel) {
		if (this.expandedRowPanel != null) {
			return false;
		} else {

			if (this.selectedModel != panel.getModel()) {
				setSelectedModel(panel.getModel(), true);
			}

			if (panel.isHidden()) {
				this.table.switchHeaders(true);
			}

			disableRows(panel, true);
			if (this.table.getOutSideConnection() != null) {
				this.table.getOutSideConnection().configureHUDButtons(false);
			}
			this.expandedRowPanel = panel;
			return true;
		}
	}

	public void block4Saving(final boolean isSaveing) {
	}

	/**
	 * Every data row except panel is switched; panel itself only has its smart buttons toggled.
	 * The add row is switched unless its hidden editor is panel, and the parent view gets the
	 * opposite state. With panel null every row is re-enabled.
	 */
	private void disableRows(final RowPanel<T> panel, final boolean isDisabled) {
		for (final RowModel<T> model : this.models) {
			if (model.getView() != panel) {
				model.getView().setDisabled(isDisabled);
			} else {
				model.getView().disableSmartButtons(isDisabled);
			}
		}

		if (this.addRow != null && ((HiddenRowPanel) this.addRow.getView()).getHiddenEditor() == null) {
			this.addRow.getView().setDisabled(isDisabled);
		} else if (this.addRow != null && ((HiddenRowPanel) this.addRow.getView()).getHiddenEditor() != panel) {
			this.addRow.getView().setDisabled(isDisabled);
		} else if (this.addRow != null) {
		}

		this.parentView.setEnabled(!isDisabled);
	}

	/**
	 * Clears the expansion only when panel is the expanded one, and that row becomes the selection
	 * without select or an event; rows, HUD buttons and focus are restored in either case.
	 */
	protected void colapseRow(final RowPanel<T> panel) {
		if (this.expandedRowPanel == panel) {
			this.selectedModel = this.expandedRowPanel.getModel();
			this.expandedRowPanel = null;
		}
		this.table.requestFocusInWindow();
		disableRows(null, false);
		if (this.table.getOutSideConnection() != null) {
			this.table.getOutSideConnection().configureHUDButtons(true);
		}
	}

	protected Timer getAnimationTimer(final ActionListener listener) {
		// Each call adds the listener to the shared timer, creating it when needed, and starts it.
		ensureAnimationTimer(listener);
		return this.animationTimer;
	}

	protected void tryToStopAnimationTimer(final ActionListener listener) {
		if (this.animationTimer != null) {
			this.animationTimer.removeActionListener(listener);
			// Once no listener is left the timer is stopped and dropped, so the next
			// getAnimationTimer builds a fresh one.
			if (this.animationTimer.getListeners(ActionListener.class).length == 0) {
				this.animationTimer.stop();
				this.animationTimer = null;
			}
		}
	}

	protected int getIndex4TableColumnInfo(final TableColumnInfo columnInfo) {
		return this.columnInfo.indexOf(columnInfo);
	}

	/**
	 * Bounds are exclusive: with widths [100, 50], x=120 gives 1, while x=0 and x=100 give -1. No
	 * scroll offset is applied here.
	 */
	protected int getColumnIndex4X(final int x) {
		int currentX = 0;
		for (int i = 0; i < getColumnCount(); i++) {
			if (x > currentX && x < currentX + this.currentColumnWidth.get(i).intValue()) {
				return i;
			}
			currentX += this.currentColumnWidth.get(i).intValue();
		}
		return -1;
	}

	protected void callBackRelayout() {
		this.table.callBack4Layout();
	}

	private void ensureAnimationTimer(final ActionListener listener) {
		if (this.animationTimer == null) {
			// The timer's delay comes from the "animationRate" attribute; a new timer gets the
			// listener through its constructor, and an existing one gets it added.
			this.animationTimer = new Timer(AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
					.getAttribute("animationRate")), listener);
		} else {
			this.animationTimer.addActionListener(listener);
		}
		this.animationTimer.setRepeats(true);
		this.animationTimer.start();
	}

	/**
	 * With a column index, clamps newWidth into that column's min and max, e.g. min 40, max 200
	 * and newWidth 250 give 200, then propagates and lays out the rows. With -1, fits all columns
	 * to the viewport width, or to newWidth when dontUseViewPort is set, returns early and skips
	 * layoutRows. Always returns 0.
	 */
	public int ensureColumnWidths(final int columnIndex, final int newWidth, final boolean dontUseViewPort,
			final boolean imediateUpdate) {
		if (columnIndex == -1) {
			int viewPortSpace = this.table.getViewableWidth(false);

			if (dontUseViewPort) {
				viewPortSpace = newWidth;
			}

			int currentWidth = 0;

			for (final Integer w : this.currentColumnWidth) {
				currentWidth += w.intValue();
			}

			// Space taken by the smart icon images at the row end is subtracted: one image for
			// ONE, two for TWO.
			switch (this.table.getPossibleSmartIcons()) {
				case ONE:
					final Skin1Field f = (Skin1Field) DefaultSkins.TableSingleSubModuleBackgroundIcon
							.createDynamicSkin();
					viewPortSpace -= f.getImage(Button.ButtonState.UP).getWidth();
					break;
				case TWO:
					Skin1Field f2 = (Skin1Field) DefaultSkins.TableSubModuleBackgroundIcon.createDynamicSkin();
					viewPortSpace -= f2.getImage(Button.ButtonState.UP).getWidth();
					f2 = (Skin1Field) DefaultSkins.TableSubModulePopupIcon.createDynamicSkin();
					viewPortSpace -= f2.getImage(Button.ButtonState.UP).getWidth();
					break;
				default:
					break;
			}

			// Shrink pass: each column that stays at or above its min loses an even share, and the
			// others are clamped to min and their slack is counted. Widths [100, 100], mins [50,
			// 90], space 150: diff 50 and share 25 give 75 and then 90 (diff 15); the next share
			// is 15, so 75 becomes 60 and diff reaches 0, for a total of 150.
			if (currentWidth >= viewPortSpace) {

				int diff = currentWidth - viewPortSpace;
				int down = diff / this.currentColumnWidth.size();
				int count = 0;

				ArrayList<Integer> columnsToResize = new ArrayList<Integer>();

				do {
					// these columns are resizable
					columnsToResize.clear();
					count++;
					for (int i = 0; i < this.currentColumnWidth.size(); i++) {
						// can we spread our change evenly?
						if (this.currentColumnWidth.get(i).intValue() - down >= this.columnInfo.get(i).getMinWidth()) {
							columnsToResize.add(Integer.valueOf(i));
							this.currentColumnWidth.set(i, this.currentColumnWidth.get(i).intValue() - down);
							diff -= down;
							if (diff == 0) {
								propagteColumnWidth(imediateUpdate);
								return 0;
							}
						} else {
							diff -= this.currentColumnWidth.get(i).intValue() - this.columnInfo.get(i).getMinWidth();
							this.currentColumnWidth.set(i, this.columnInfo.get(i).getMinWidth());
							if (diff == 0) {
								propagteColumnWidth(imediateUpdate);
								return 0;
							}
						}
					}
					// The next share is spread over the columns that could still move and is at
					// least 1; the loop also ends once no column moved or diff is no longer
					// positive, which clamping can overshoot below zero.
					if (columnsToResize.size() > 0) {
						down = diff / columnsToResize.size();
					}
					if (down < 1) {
						down = 1;
					}
				} while (columnsToResize.size() > 0 && diff > 0);
			} else if (currentWidth <= viewPortSpace) {

				// Grow pass, the mirror of the shrink pass, using each column's max instead of its
				// min.
				int diff = viewPortSpace - currentWidth;
				int up = diff / this.currentColumnWidth.size();
				ArrayList<Integer> columnsToResize = new ArrayList<Integer>();
				int count = 0;

				do {
					count++;
					// these columns are resizable
					columnsToResize.clear();
					for (int i = 0; i < this.currentColumnWidth.size(); i++) {
						// using same algorithm just toooo increase
						if (this.currentColumnWidth.get(i).intValue() + up <= this.columnInfo.get(i).getMaxWidth()) {
							columnsToResize.add(Integer.valueOf(i));
							this.currentColumnWidth.set(i, this.currentColumnWidth.get(i).intValue() + up);
							diff -= up;
							if (diff == 0) {
								propagteColumnWidth(imediateUpdate);
								return 0;
							}
						} else {
							diff -= this.columnInfo.get(i).getMaxWidth() - this.currentColumnWidth.get(i).intValue();
							this.currentColumnWidth.set(i, this.columnInfo.get(i).getMaxWidth());
							if (diff == 0) {
								propagteColumnWidth(imediateUpdate);
								return 0;
							}
						}
					}
					if (columnsToResize.size() > 0) {
						up = diff / columnsToResize.size();
					}
					if (up < 1) {
						up = 1;
					}

				} while (columnsToResize.size() > 0 && diff > 0);

			}

			propagteColumnWidth(imediateUpdate);
			return 0;
		} else {
			// we got some width and column -> simple

			final TableColumnInfo column = this.getColumnInfo(columnIndex);

			if (column.getMaxWidth() < newWidth) {
				this.currentColumnWidth.set(columnIndex, column.getMaxWidth());
			} else if (column.getMinWidth() > newWidth) {
				this.currentColumnWidth.set(columnIndex, column.getMinWidth());
			} else {
				this.currentColumnWidth.set(columnIndex, newWidth);
			}
		}
		propagteColumnWidth(imediateUpdate);
		this.table.layoutRows();
		return 0;
	}

	protected void horizontalScrollValueChanged() {
		// pass this event to the header
		if (this.headerModel != null) {
			this.headerModel.updateView();
		}
	}

	/**
	 * Sum of the current widths, the same value as getColumnWidth(-1).
	 */
	protected int getRowWidth() {
		int w = 0;
		for (int i = 0; i < this.currentColumnWidth.size(); i++) {
			w += this.currentColumnWidth.get(i).intValue();
		}

		return w;
	}

	/**
	 * 0 when the table has no horizontal scroll bar.
	 */
	protected int getHorizontalScrollOffSet() {
		int v = 0;
		if (this.table.getHorizontalScrollBar() != null) {
			v = this.table.getHorizontalScrollBar().getValue();
		}
		return v;
	}

	/**
	 * fill the inital headers, called from constructor
	 * 
	 * @param hasAddRow
	 */
	public void installHeader(final boolean hasAddRow) {

		// The header model is built with the header flag and no node, and its panel must be a
		// HiddenRowPanel; the table gets the hidden editor only when an add row exists.
		this.headerModel = this.rowFactory.getRowModel(this, true, null);

		final HiddenRowPanel header = (HiddenRowPanel) this.rowFactory.getHeaderRowPanel(this.headerModel);
		header.setModel(this.headerModel);
		this.headerModel.setView(header);
		this.headerModel.setParentModel(this);
		this.headerModel.setCellFactory(new CellFactory());
		if (hasAddRow) {
			this.table.setHeaderRow(header, header.getHiddenEditor());
		} else {
			this.table.setHeaderRow(header, null);
		}
		this.headerModel.fetchData();
	}

	public void removeAddRow() {
		// Requires an installed add row.
		this.addRow.kill();
		this.addRow = null;
	}

	public void installAddRow() {

		// The add-row model has no node, and unlike data rows it gets no CellFactory and no
		// fetchData call here.
		this.addRow = this.rowFactory.getRowModel(this, false, null);
		final HiddenRowPanel addRowPanel = (HiddenRowPanel) this.rowFactory.getRowPanel(this.addRow, true, false);
		addRowPanel.setModel(this.addRow);
		this.addRow.setAddRow(true);
		this.addRow.setView(addRowPanel);
		this.addRow.setParentModel(this);
		this.table.setAddRow(addRowPanel, addRowPanel.getHiddenEditor());

	}

	protected void removeRow(final RowPanel row) {

		boolean isSelection = false;
		int currentIndex = 0;

		// If the removed row is selected, the selection is cleared.
		if (row.getModel() == this.selectedModel) {
			isSelection = true;
			currentIndex = this.table.getRows().indexOf(row);
			this.selectedModel = null;
		}

		// FADIN removes the row at once and kills its panel. MOVEIN marks it removed, records its
		// index in viewableRows, slides it left by its own width and fades it out, and only when
		// the fade finishes does it remove the row and kill its model. Any other state leaves the
		// row in place.
		switch (MainFrame.usedState) {
			case FADIN:

				this.table.removeRow(row);
				this.models.remove(row.getModel());
				this.viewableRows.remove(row);
				fireEvent(false, row.getModel());
				row.kill();
				this.table.layoutRows();
				this.rowCount--;
				break;
			case MOVEIN:
				row.setRemoved(true);
				row.setRemoveIndex(this.viewableRows.indexOf(row));
				row.getFader().addAnimationListener(new AnimationListener() {
					@Override
					public void animationFinished(final boolean wasFadin) {
						TableModel.this.table.removeRow(row);
						TableModel.this.models.remove(row.getModel());
						TableModel.this.viewableRows.remove(row);
						TableModel.this.fireEvent(false, row.getModel());
						row.getModel().kill();
						TableModel.this.table.layoutRows();
						TableModel.this.rowCount--;
					}
				});

				row.setLocationSmooth(-1 * row.getWidth(), row.getY());
				row.setProgress(1.0f);
				row.getFader().fadeOut(false);
				break;
			default:
				break;
		}
	}

	/**
	 * Matches by node identity or by equal node values; returns null once kill has cleared models.
	 */
	private RowModel hasGUIRepresentation(final Node child) {
		if (this.models != null) {
			for (final RowModel m : this.models) {
				if (m.getNode() == child) {
					return m;
				}
				// check for value
				if (m.getNode() != null && m.getNode().getValue() != null && child != null
						&& m.getNode().getValue().equals(child.getValue())) {
					return m;
				}
			}
		}
		return null;
	}

	protected void addRow(final int dy, final Node child) {
		final RowModel m = hasGUIRepresentation(child);
		// A new row is built only when no model represents the child and the factory still exists.
		// The deleted flag comes from the child's isDeleted value. The row is fetched, sized and
		// sorted before it enters the table, its smart buttons are set up only after that, and
		// listeners hear of it last. Known nodes are merged instead.
		if (m == null && this.rowFactory != null) {
			final RowModel aModel = this.rowFactory.getRowModel(this, false, child);
			boolean isDeleted = false;
			final Node dc = child.getChildNamed(ADeletableDTO_.isDeleted);
			if (dc != null) {
				final Boolean deleted = (Boolean) dc.getValue();
				if (deleted != null) {
					isDeleted = deleted.booleanValue();
				}
			}
			final RowPanel aPanel = this.rowFactory.getRowPanel(aModel, false, isDeleted);
			aPanel.setModel(aModel);
			aModel.setView(aPanel);
			aModel.setParentModel(this);
			aModel.setCellFactory(new CellFactory());

			this.models.add(aModel);
			this.viewableRows.add(aPanel);
			aModel.fetchData();
			aModel.propagateColumnWidth(false);
			this.rowCount++;
			updateOrder();
			aPanel.setEnabled(this.table.isEnabled());

			this.table.addRow(dy, aPanel);
			aPanel.configureSmartButtons();
			fireEvent(true, aModel);
		} else if (m != null) {
			m.mergeNode(child, true);
		}
	}

	/**
	 * Returns null for -1 or an index past the end.
	 */
	public TableColumnInfo getColumnInfo(final int index) {
		if (index != -1 && this.columnInfo.size() > index) {
			return this.columnInfo.get(index);
		}
		return null;
	}

	public Table<T, E> getTable() {
		return this.table;
	}

	protected void fetchData() {
		if (this.rootDTO != null) {
			// Hands this model to the root's getAllChildAddEvents, the path by which existing
			// children can reach childAdded and childrenAdded.
			this.rootDTO.getAllChildAddEvents(this);
		}
	}

	public void setTable(final Table<T, E> table) {
		this.table = table;
	}

	public RowFactory<T, E> getRowFactory() {
		return this.rowFactory;
	}

	public void setRowFactory(final RowFactory<T, E> rowFactory) {
		this.rowFactory = rowFactory;
	}

	public RowModel getHeaderModel() {
		return this.headerModel;
	}

	public int getColumnWidth(final int columnIndex) {
		// -1 returns the total width of all columns.
		if (columnIndex == -1) {
			int all = 0;
			for (final Integer width : this.currentColumnWidth) {
				all += width.intValue();
			}
			return all;
		}
		return this.currentColumnWidth.get(columnIndex).intValue();
	}

	public int getColumnCount() {
		return this.columnInfo.size();
	}

	public long getAnimationTime() {
		return this.animationTime;
	}

	@Override
	public void attributeChanged(final String attributeName) {
		// Only the exact literal used by the constructor reloads animationTime and
		// collapsedTitleHeight; other attribute names are ignored.
		if ("All attributes changed".equals(attributeName)) {
			this.animationTime = AttributesConverter.getLong4String(AttributeLoader.getAttributeLoader().getAttribute(
					"animationTime"));
			this.collapsedTitleHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
					.getAttribute("table_header_rowheight"));
		}
	}

	public void revalidateHeaderValue() {
		if (this.headerModel != null) {
			this.headerModel.revalidateHeaderNames();
		}
	}

	public void childAdded(final Node<?> source, final Node<?> child) {
		// New children go to the position after the current rows.
		addRow(this.rowCount, child);
	}

	public void childRemoved(final Node<?> source, final Node<?> child) {
		// The child is matched by identity, and only the first matching row is removed.
		for (final RowModel m : this.models) {
			if (m.getNode() == child) {
				removeRow(m.getView());
				return;
			}
		}

	}

	public void valueChanged(final Node<?> node) {
		// for now we only need removes and add events!
	}

	public boolean isSwingOnly() {
		return true;
	}

	public Object getSelectedDTO(final Class clazz) {
		// An expanded add row is skipped, so the plain selection's DTO is returned instead; the
		// add row itself never yields a DTO.
		if (this.expandedRowPanel != null && !this.expandedRowPanel.getModel().isAddRow()) {
			return this.expandedRowPanel.getModel().getNode().getValue(clazz);
		} else if (this.selectedModel != null && this.selectedModel.getNode() != null && !this.selectedModel.isAddRow()) {
			return this.selectedModel.getNode().getValue(clazz);
		} else {
			return null;
		}

	}

	public RowModel<T> getSelectedRow() {
		if (this.expandedRowPanel != null) {
			return this.expandedRowPanel.getModel();
		} else {
			return this.selectedModel;
		}
	}

	/**
	 * Matches by identity; if no row holds the node, the selection is cleared.
	 */
	public void selectNode(final Node node, final boolean isSilent) {
		for (final RowModel mod : this.models) {
			if (mod.getNode() == node) {
				setSelectedModel(mod, isSilent);
				return;
			}
		}
		setSelectedModel(null, isSilent);
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// The loaded node is not used: only when no root exists yet is an empty Node installed as
		// root, the add row reset, rows fetched and listeners told. Later calls change nothing.
		if (isKilled()) {
			return;
		}

		if (this.rootDTO == null) {
			this.rootDTO = new Node();
			if (this.addRow != null) {
				this.addRow.resetNode();
			}

			installDataTable();
			fetchData();
			fireEvent(this.rootDTO);
		}
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// The animation is hidden and the table re-enabled before the error dialog appears.
		if (getTable() != null) {
			getTable().hideAnimation();
			getTable().setEnabled(true);
		}
		InnerPopupFactory.showErrorDialog(exception, getTable());
	}

	public void setNewNode(final Node node) {
		if (isKilled()) {
			return;
		}
		if (this.rootDTO != null) {
			this.rootDTO.removeNodeListener(this);
			// Iterates over a copy because removeRow changes the table's rows; under MOVEIN the
			// old rows leave only after their fade ends.
			for (final RowPanel p : (ArrayList<RowPanel>) getRows().clone()) {
				removeRow(p);
			}
		}
		this.rootDTO = node;
		if (this.addRow != null) {
			this.addRow.resetNode();
		}
		installDataTable();
		fetchData();
		fireEvent(this.rootDTO);
	}

	public void stopAnimationImmediately() {
	}

	protected void panelColapsed(final RowPanel<T> rowPanel) {
		// Needs an add row whenever the collapsed panel is hidden.
		if (rowPanel.isHidden()) {
			this.table.switchHeaders(false);
			this.addRow.getView().panelColapsed();
		}
	}

	/**
	 * GUI finished committing
	 * 
	 * @param rowPanel
	 */
	protected void committingFinished(final RowPanel<T> rowPanel) {
		// Only ScreenTableView parents are told that committing finished.
		if (this.parentView instanceof ScreenTableView) {
			((ScreenTableView) this.parentView).commitingFinished();
		}
	}

	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		addRow(this.rowCount, nodes);
	}

	/**
	 * Batch form of addRow: new rows take consecutive positions from startRow, and sorting, width
	 * propagation and layout run once after the loop. Unlike the single form, no smart buttons are
	 * configured, no add event is fired and the factory is not null-checked.
	 */
	private void addRow(final int startRow, final Node[] iWriteNodes) {
		int dy = startRow;
		for (final Node child : iWriteNodes) {
			final RowModel m = hasGUIRepresentation(child);
			if (m == null) {
				boolean isDeleted = false;
				final Node dc = child.getChildNamed(ADeletableDTO_.isDeleted);
				if (dc != null) {
					final Boolean deleted = (Boolean) dc.getValue();
					if (deleted != null) {
						isDeleted = deleted.booleanValue();
					}
				}
				final RowModel aModel = this.rowFactory.getRowModel(this, false, child);
				final RowPanel aPanel = this.rowFactory.getRowPanel(aModel, false, isDeleted);
				aPanel.setModel(aModel);
				aModel.setView(aPanel);
				aModel.setParentModel(this);

				aModel.setCellFactory(new CellFactory());

				this.models.add(aModel);
				this.viewableRows.add(aPanel);
				aModel.fetchData();
				this.rowCount++;

				this.table.addRow(dy, aPanel, false);
				dy++;

			} else {
				m.mergeNode(child);
			}
		}
		updateOrder();
		propagteColumnWidth(false);
		this.table.layoutRows();
	}

	/**
	 * Returns the live list, so changes to it affect this model.
	 */
	public List<TableColumnInfo> getColumnInfos() {
		return this.columnInfo;
	}

}
