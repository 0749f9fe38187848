/*
 * Provides the shared screen for receiving requisition orders: a Table2 of order positions whose
 * row panels and columns come from subclasses, an optional select-all toggle and a loading overlay
 * that disables the screen while background work runs. setRowAttributes builds the screen, and
 * startDataDownload then loads the complete order and its articles in the background.
 * remoteObjectLoaded binds the loaded positions to the table. Saving sets currentLoadingState to 7
 * or 11 before the subclass's doSave runs, and that state then decides whether the result popup
 * closes the document or reloads the order. After a reload, the table is bound again as under
 * state 5. currentLoadingState and currentOrder are shared by the UI callbacks and the
 * background loaders.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.requisition.receive.tableui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.requisition.deliver.tableui.chargebased.OrderComparator;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RequisitionOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RequisitionReceivingSubModule<T extends IDTO> extends SubModuleScreenInsert<T> implements
		RemoteLoader, ButtonListener, InnerPopUpListener2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once from the current user's right on the requisition module, and handed to every row
	 * panel the table creates.
	 */
	protected final RDProvider provider;

	protected Table2 table;

	/**
	 * Replaced on the background thread by loadArticles, reloadOrder and subclass saves, so it
	 * holds whatever the server returned last.
	 */
	protected RequisitionOrderComplete currentOrder;

	protected FakeSmartScreenTableRow currentRowView;

	protected LoadingAnimation animationPanel;

	protected TextButton selectAll;

	/**
	 * Tells remoteObjectLoaded and popUpClosed which step just finished: 5 for the order and
	 * article load, 7 for a plain save, 11 for save-and-back, and 13 once the save popup is shown
	 * or a reload is running.
	 */
	protected int currentLoadingState;

	/**
	 * 0 means the next press of selectAll checks all rows and 1 means it unchecks them;
	 * ensureButtonState keeps it in step with the rows.
	 */
	private int currentSelectionType = 0;

	public RequisitionReceivingSubModule() {
		provider = new RDProvider(HUDToolkit.getCurrentAccessRight(RequisitionOrderAccess.MODULE_REQUISITION,
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()),
				false);
	}

	public RequisitionOrderComplete getCurrentOrder() {
		return currentOrder;
	}

	public void createFocusCycle() {
		List<Component> components = new ArrayList<Component>();
		components.addAll(table.getFocusComponents());
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
	}

	@Override
	public void saveAndBackDocument() {
		// State 11 makes the result popup, once closed, call cancelDocument instead of reloading.
		currentLoadingState = 11;
		showAnimation();
		animationPanel.stateChanged(Words.SaveData);
		doSave();
	}

	@Override
	public void saveDocument() {
		// State 7 is switched to 13 when the save result arrives, so closing the popup reloads the
		// order.
		currentLoadingState = 7;
		showAnimation();
		animationPanel.stateChanged(Words.SaveData);
		doSave();
	}

	public abstract void doSave();

	/**
	 * Must run before anything that touches table, because setEnabled and the layout dereference
	 * it without a null check.
	 */
	private void init(final RequisitionOrderLight order, FakeSmartScreenTableRow fakeView) {
		currentRowView = fakeView;
		setRow(fakeView);
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// The toggle exists only when the system setting is exactly TRUE; otherwise selectAll
		// stays null and every later use checks for that.
		if (Boolean.TRUE.equals(settings.getShowSelectAllInRequisitionSubModules())) {
			selectAll = new TextButton();
			selectAll.addButtonListener(this);
		}
		table = new Table2(false, "", true, true, Words.OrderPositions);
		OrderComparator comparator = ComparatorRegistry.getComparator(OrderComparator.class);
		table.setComparator(comparator);
		List<TableColumnInfo> columns = createColumns();
		// Every row panel goes through getRowPanel, so subclass panels all get the same provider
		// and control skin.
		table.setModel(new Table2Model(columns, (rowModel) -> {
			return getRowPanel(rowModel, provider);
		}));
		table.getModel().allInitiated();
		List<Component> components = table.getFocusComponents();
		CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
		this.setOpaque(false);
		this.setLayout(new Layout());
		if (selectAll != null) {
			selectAll.setProgress(1.0f);
			this.add(selectAll);
		}
		this.add(table);
		// The screen stays disabled behind the overlay until the first load reaches
		// remoteObjectLoaded in state 5 or errorOccurred hides it.
		showAnimation();
	}

	public abstract List<TableColumnInfo> createColumns();

	/**
	 * Repeated calls reuse the existing overlay, so stacked showAnimation calls from a save and
	 * its doSave show only one. Adding at index 0 puts it on top of the table.
	 */
	protected void showAnimation() {
		setEnabled(false);
		if (animationPanel == null) {
			animationPanel = new LoadingAnimation();
			animationPanel.stateChanged(Words.SaveData);
			animationPanel.start();
			animationPanel.fadeIn();
			this.add(animationPanel, 0);
		}
		this.revalidate();
	}

	/**
	 * Clearing the field lets the next showAnimation build and start a fresh overlay.
	 */
	private void hideAnimation() {
		setEnabled(true);
		if (animationPanel != null) {
			animationPanel.stop();
			animationPanel.fadeOut(false);
			animationPanel = null;
		}
	}

	public abstract Table2RowPanel getPanel(Table2RowModel model, RDProvider provider);

	private Table2RowPanel getRowPanel(Table2RowModel model, RDProvider provider) {
		Table2RowPanel panel = getPanel(model, provider);
		panel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return panel;
	}

	/**
	 * The background load replaces the node's values with the complete order. It then fetches the
	 * full article for each position whose article node holds no complete value. loadData returns
	 * null, and the table binding happens later in remoteObjectLoaded under state 5.
	 */
	public void loadArticles(final Node node) {
		this.currentLoadingState = 5;
		showAnimation();
		animationPanel.stateChanged(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				RequisitionOrderLight orderLight = (RequisitionOrderLight) node.getValue(RequisitionOrderLight.class);
				RequisitionOrderComplete order = ServiceManagerRegistry
						.getService(OrderServiceManager.class)
								.getRequisitionOrderByReference(new RequisitionOrderReference(orderLight.getId()))
								.getValue();
				currentOrder = order;
				SystemSettingsComplete setting = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				// The old values are removed first, so the node tree is rebuilt only from the
				// freshly loaded order.
				node.removeExistingValues();
				node.setValue(order, 0);
				node.updateNode();
				loadCompleteArticles(node);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return RequisitionReceivingSubModule.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Loads the complete article for every position of the order node that only holds a light
	 * one. Runs on the loader thread.
	 */
	private static void loadCompleteArticles(final Node orderNode) throws ClientException {
		Node pos = orderNode.getChildNamed("orderPositions");
		Iterator<Node> it = pos.getChilds();
		while (it.hasNext()) {
			Node next = it.next();
			Node art = next.getChildNamed("article");
			BasicArticleComplete acomp = (BasicArticleComplete) art.getValue(BasicArticleComplete.class);
			if (acomp == null) {
				BasicArticleComplete article = ServiceManagerRegistry
						.getService(SupplyServiceManager.class).getBasicArticle(
								(BasicArticleLight) art.getValue()).getValue();
				art.setValue(article, 0);
			}
		}
	}

	@Override
	public void stopAnimationsImmediately() {

	}

	@Override
	public void setRowAttributes(RowTransferObject info) {
		// Entry point that builds the screen. The row view's node is what startDataDownload later
		// loads into.
		init(null, info.getFakeRow());
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	/**
	 * Lays out the title and title bar, then places the table 10 px below them. The table fills
	 * the height down to the select-all button and a further 10 px, the button sits at the bottom
	 * right, and the overlay is centred on the table. For example, with a parent height of 600, a
	 * title bar ending at 50 and a button 30 high, the table starts at 60 and is 600 - (60 + 30 +
	 * 10) = 500 high.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutTitle(parent);
			y = layoutTitleBar(y, parent.getWidth());
			double offset = selectAll != null ? selectAll.getPreferredSize().getHeight() : 0;
			table.setLocation(0, y + 10);
			table.setSize(parent.getWidth(), (int) (parent.getHeight() - (table.getY() + offset + 10)));
			if (selectAll != null) {
				selectAll.setLocation((int) (parent.getWidth() - selectAll.getPreferredSize().getWidth()),
						(int) (parent.getHeight() - selectAll.getPreferredSize().getHeight()));
				selectAll.setSize(selectAll.getPreferredSize());
			}
			if (animationPanel != null) {
				animationPanel.setSize(animationPanel.getPreferredSize());
				animationPanel.setLocation(
						table.getX() + (table.getWidth() - animationPanel.getWidth()) / 2,
						table.getY() + (table.getHeight() - animationPanel.getHeight()) / 2);
			}
		}

	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		if (currentLoadingState == 5) {
			hideAnimation();
			table.getModel().setNode(currentRowView.getNode().getChildNamed("orderPositions"));
			table.getModel().allInitiated();
			table.setProgress(1);
			ensureButtonState();
			List<Component> components = table.getFocusComponents();
			CustomFocusCyclePolicy.revalidateFocusCyclePolicy(components, this);
		} else if (currentLoadingState == 7) {
			// The switch to 13 happens before the popup opens, so popUpClosed reloads the order
			// and the reload's completion then comes back here in state 13.
			currentLoadingState = 13;
			TransactionToolkit.ensureErrorPopup(node, "Transaction performed:", this, this);
		} else if (currentLoadingState == 13) {
			// The reload has already put the order on the row node, so the table is bound
			// again in state 5 without fetching the order a second time.
			currentLoadingState = 5;
			remoteObjectLoaded(node);
		} else if (currentLoadingState == 11) {
			TransactionToolkit.ensureErrorPopup(node, "Transaction performed:", this, this);
		}
	}

	@Override
	public void errorOccurred(ClientException exception) {
		// The state is left unchanged, so a later completion is still handled by the state that
		// failed.
		hideAnimation();
		setEnabled(true);
		super.errorOccurred(exception);
	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (currentLoadingState == 11) {
			cancelDocument();
		} else if (currentLoadingState == 13) {
			reloadOrder();
		}
	}

	/**
	 * If any row is unchecked, the button offers Select all. If every row is checked, it offers
	 * Deselect all; an empty table also ends in state 1, because the loop never returns.
	 */
	protected void ensureButtonState() {
		for (Table2RowPanel p : table.getRows()) {
			TableRowPanelImpl pp = (TableRowPanelImpl) p;
			if (!pp.isChecked()) {
				currentSelectionType = 0;
				if (selectAll != null) {
					selectAll.setText(Words.SelectAll);
				}
				return;
			}
		}
		currentSelectionType = 1;
		if (selectAll != null) {
			selectAll.setText(Words.DeselectAll);
		}
	}

	/**
	 * Does nothing until an order has been loaded. For a redirect order with the
	 * ignore-default-store setting on, each position's receiving store is cleared before the order
	 * is put back on the row node.
	 */
	private void reloadOrder() {
		if (currentOrder == null) {
			return;
		}
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {

				RequisitionOrderComplete uOrder = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getRequisitionOrderByReference(
								new RequisitionOrderReference(currentOrder.getId())).getValue();
				currentOrder = uOrder;
				SystemSettingsComplete setting = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				if (Boolean.TRUE.equals(uOrder.getRedirectOrder())
						&& Boolean.TRUE.equals(setting.getRequisitionReceiveStoreDefaultIgnored())) {
					for (RequisitionOrderPositionComplete orderPosition : uOrder.getOrderPositions()) {
						orderPosition.setReceivingStore(null);
					}
				}
				currentRowView.getNode().removeExistingValues();
				currentRowView.getNode().setValue(currentOrder, 0);
				currentRowView.getNode().updateNode();
				loadCompleteArticles(currentRowView.getNode());
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return RequisitionReceivingSubModule.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void escapeKeyPressed() {

	}

	@Override
	public void saveKeyPressed() {

	}

	@Override
	public void screenSet() {

	}

	@Override
	public void startDataDownload() {
		// Nothing is loaded until setRowAttributes has supplied a row view.
		if (currentRowView != null) {
			loadArticles(currentRowView.getNode());
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		if (selectAll != null) {
			selectAll.setEnabled(isEnabled);
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (currentSelectionType == 0) {
			selectAll(true);
		} else if (currentSelectionType == 1) {
			selectAll(false);
		}
	}

	/**
	 * Disabled rows keep their current check state.
	 */
	private void selectAll(boolean select) {
		for (Table2RowPanel p : table.getRows()) {
			TableRowPanelImpl pp = (TableRowPanelImpl) p;
			if (pp.isEnabled()) {
				pp.setChecked(select);
			}
		}
	}

	public Table2 getTable() {
		return table;
	}

}
