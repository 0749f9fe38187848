/*
 * Provides an abstract details panel whose only content is a pageable table of stock transactions.
 * The rows are looked up for the article charge of the row being edited. The constructor builds
 * the table once: it gets columns from the subclass and has the subclass build each row view. It
 * then lets the subclass configure the table and installs a layout that stretches the table over
 * the whole panel. Enabling, focus handling and kill are all forwarded to that one table. Its
 * reference is cleared on kill, so nothing may use it afterwards.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StockTransactionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class PagedTableDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> {

	protected PageableTable2 table;

	/**
	 * Preferred height in pixels. A value of -1 means the table's own preferred height plus 2 is
	 * used. The full constructor sets it to 260, so the table height only counts after
	 * setOverridePrefHeight(-1).
	 */
	private int overridePrefHeight = -1;

	public PagedTableDetailsPanel(RowEditor<T> editor, RDProvider provider) {
		this(editor, provider, true);
	}

	public PagedTableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean withAddButton) {
		// Title and skin are forwarded as true and expand as false.
		this(editor, provider, true, true, false, withAddButton);
	}

	public PagedTableDetailsPanel(RowEditor<T> editor, RDProvider provider, boolean hasTitle, boolean hasSkin,
			boolean hasExpand, boolean withAddButton) {
		super(editor, provider, hasTitle, hasSkin, hasExpand);
		this.overridePrefHeight = 260;
		// Runs inside the constructor, so the subclass overrides of getColumns, configTable and
		// generateView are called before the subclass's own field initializers have run.
		installTable();
	}

	public Table2Model createNewTableModel(List<TableColumnInfo> columns) {
		return new Table2Model(columns, true);
	}

	private void installTable() {
		// The override of fillFilterChain does nothing, so this table contributes no filter chain
		// entries of its own.
		this.table = new PageableTable2(Words.TableAdd, false, false, false) {
			@Override
			public void fillFilterChain() {
			};

			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
				// The id and value are ignored. Every filter change yields a new stock transaction
				// search limited to the ArticleChargeReference held by the edited row's node.
				StockTransactionSearchConfiguration cfig = new StockTransactionSearchConfiguration();
				ArticleChargeReference ref = (ArticleChargeReference) ((PagedTableDetailsPanel<?>) PagedTableDetailsPanel.this).editor
						.getModel().getNode().getValue(ArticleChargeReference.class);
				cfig.setCharge(ref);
				return cfig;
			}

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				// Fetched from the registry on every call rather than kept in a field.
				return SearchAlgorithmRegistry.getSearchAlgorithm(StockTransactionSearchAlgorithm.class);
			}
		};
		this.table.setProvider(this.provider);
		// The row model's add-row flag is handed to the subclass as its isFilter argument, which
		// decides the column set.
		List<TableColumnInfo> headers = getColumns(this.editor.getModel().isAddRow());
		Table2Model tableModel = createNewTableModel(headers);
		// Every row view is built by the subclass with isFilterRow false.
		tableModel.setViewFactory((model) -> generateView(model, false));
		this.table.setModel(tableModel);
		// Applied after the model is set and before configTable, so subclass configuration sees a
		// styled table with its model in place.
		lafAttributeChanged("All attribues changed");
		configTable(this.table);
		setCustomLayouter(new Layout());
		addToView(this.table);
	}

	public abstract List<TableColumnInfo> getColumns(boolean isFilter);

	public abstract void configTable(Table2 t);

	public abstract void addButtonPressed(int x, int y, Button source);

	public abstract void childRemoved();

	public abstract Table2RowPanel generateView(Table2RowModel model, boolean isFilterRow);

	public Table2 getTable() {
		return this.table;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.table.setLocked(isEnabled);
	}

	public void setOverridePrefHeight(int overridePrefHeight) {
		this.overridePrefHeight = overridePrefHeight;
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener list) {
		super.addFocusCycleChangeListener(list);
		this.table.getModel().addFocusCycleChangeListener(list);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, this.table);
		return a;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// The isKilled guard turns a second call into a no-op. Once the table is nulled, no method
		// that touches it may run.
		this.table.kill();
		this.table = null;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			PagedTableDetailsPanel.this.layoutContainer(parent);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return PagedTableDetailsPanel.this.calculateContainerPreferredSize();
		}
	}

	public Dimension calculateContainerPreferredSize() {
		// Width is always 260. For example, with override -1 and a table preferred height of 180
		// the result is 260 by 182.
		return new Dimension(260, this.overridePrefHeight != -1 ? this.overridePrefHeight
				: (int) (this.table.getPreferredSize().getHeight() + 2));
	}

	public void layoutContainer(Container parent) {
		this.table.setLocation(0, 0);
		// The table is placed at the top-left corner and given the panel's full size.
		this.table.setSize(parent.getWidth(), parent.getHeight());
	}
}
