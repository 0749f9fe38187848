/*
 * Lists purchase order templates in a pageable, filterable table and loads the selected one into
 * the purchase order being edited. The table's filter chain reports each change to
 * filterChainValueChanged, which stores the value in fc1, fc2 or fc3 and builds a fresh search
 * configuration from all three. setNode reloads the cost-center choices and runs the default
 * search. Selecting a row enables the load button. Pressing it shows a decision popup if the order
 * already has positions, and otherwise calls popUpClosed directly, which starts
 * TemplateDetailsPanelClosure3 on ThreadSafeLoader.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.addrow;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderTemplateSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateDetailsPanel<T extends ADTO> extends DefaultDetailsPanel<T> implements
	Table2RowSelectionListener, ButtonListener, InnerPopUpListener2 {
	
	private static final long serialVersionUID = 1L;
	
	protected SearchTextField searchField;
	
	protected SearchComboBox supplier;
	
	protected ComboBox costCenter;
	
	public PageableTable2 table;
	
	private TextButton load;
	
	/**
	 * fc1, fc2 and fc3 keep the last name, supplier and cost-center filter values between calls,
	 * so a change to one filter keeps the others in the rebuilt search configuration.
	 */
	protected String fc1;
	
	protected SupplierLight fc2;
	
	protected CostCenterComplete fc3;
	
	/**
	 * When false, the supplier filter, the supplier column and the row supplier label are never
	 * created, so the supplier fields stay null.
	 */
	protected boolean withSupplier;
	
	ArticleOrderDetailsPanel panel;
	
	/**
	 * True when the provider does not grant CAN_ORDER_WITHOUT_TEMPLATE; checkIfIsToAdd then hides
	 * templates not assigned to the current user.
	 */
	private boolean onlyAddFromTemplate;

	public TemplateDetailsPanel(RowEditor<T> editor, RDProvider provider, ArticleOrderDetailsPanel panel,
		boolean withSupplier) {
		super(editor, provider, true, true, true);
		this.panel = panel;
		this.withSupplier = withSupplier;
		// Evaluated once in the constructor, so a later change of rights does not change the row
		// filtering of this panel.
		this.onlyAddFromTemplate = !provider.isWritable(PurchaseOrderAccess.CAN_ORDER_WITHOUT_TEMPLATE);
		setTitleText(Words.Template);
		// The anonymous table delegates its search algorithm and its filter handling to this
		// panel's public methods, so a subclass can override them.
		table = new PageableTable2() {

			private static final long serialVersionUID = 1L;

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return getCurrentSearcher();
			}

			@SuppressWarnings("rawtypes")
			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
				return filterChainValueChanged(id, value);
			}

			@Override
			public void fillFilterChain() {
				filterChain.setDefault_comboBoxWidth(250);
				// searchField, supplier and costCenter are assigned only here, and
				// filterChainValueChanged and setNode dereference them.
				searchField = filterChain.addSeachField("namesearch", "NAME");
				if (withSupplier) {
					supplier = filterChain.addSupplierSearch("suppliersearch", "SUPPLIER");
				}
				costCenter = filterChain.addSelectionCombo("costcentersearch", getCostCenterTitleName(), new ComboBox(
					null, null, ConverterRegistry.getConverter(CostCenterConverter.class), true));
			}

		};
		// Column order must match getObject4Column and InnerLayout: 0 is the name, 1 is the cost
		// center, 2 is the supplier, each 200 pixels wide.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 200, 200, 200));
		columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 200, 200, 200));
		if (withSupplier) {
			columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 200, 200, 200));
		}
		// Only the name column takes extra width when the table grows.
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		if (withSupplier) {
			columns.get(2).setxExpand(0);
		}
		table.setModel(new Table2Model(columns, m -> {
			return new TableRowImpl(m);
		}) {
			@Override
			public boolean checkIfIsToAdd(Node node) {
				// In restricted mode a template with an empty user list is open to everyone;
				// otherwise one of the user child nodes must hold a value equal to the current
				// user.
				if (onlyAddFromTemplate) {
					UserLight currentUser = ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser();
					Node<List<UserLight>> users = node.getChildNamed(OrderTemplateComplete_.templateUsers);
					if (users.getValue().isEmpty()) {
						return true;
					}
					Iterator<Node<?>> it = users.getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<?> u = it.next();
						if (u.getValue().equals(currentUser)) {
							return true;
						}
					}
					return false;
				}
				return super.checkIfIsToAdd(node);
			};
		});
		table.getModel().addTableSelectionListener(this);
		// An empty ListNode gives the model a node before the first search fills it.
		table.getModel().setNode(new ListNode());
		load = new TextButton(Words.LoadTemplate);
		// The button stays disabled until tableRowSelected runs.
		load.setEnabled(false);
		load.addButtonListener(this);
		setCustomLayouter(new Layout());
		addToView(table);
		addToView(load);
	}

	@SuppressWarnings("rawtypes")
	public SearchAlgorithm getCurrentSearcher() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseOrderTemplateSearchAlgorithm.class);
	}

	@SuppressWarnings("unchecked")
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String id, Object value) {
		// A null id changes no stored filter and only rebuilds the configuration from fc1 to fc3.
		// A value may arrive as the DTO itself or as a Node wrapping it, and any other value,
		// including null, clears that filter.
		if (id != null) {
			if (id.equals(searchField.getID())) {
				fc1 = (String) value;
			}
			else if (withSupplier && id.equals(supplier.getID())) {
				if (value instanceof SupplierLight) {
					fc2 = (SupplierLight) value;
				}
				else if (value instanceof Node) {
					fc2 = (SupplierLight) ((Node) value).getValue();
				}
				else {
					fc2 = null;
				}
			}
			else if (id.equals(costCenter.getID())) {
				if (value instanceof CostCenterComplete) {
					fc3 = (CostCenterComplete) value;
				}
				else if (value instanceof Node) {
					fc3 = (CostCenterComplete) ((Node) value).getValue();
				}
				else {
					fc3 = null;
				}
			}
		}
		PurchaseOrderTemplateSearchConfiguration c = new PurchaseOrderTemplateSearchConfiguration();
		c.setName(fc1);
		c.setSupplier(fc2);
		c.setCostCenter(fc3);
		// Results are always sorted by template name in ascending order.
		c.setSortDirection(SortDirection.ASCENDING);
		c.setSortColumn(PurchaseOrderTemplateSearchConfiguration.PURCHASE_ORDER_TEMPLATE_COLUMN.NAME);
		// The pagination page is converted to a zero-based page number and clamped at zero; for
		// example, page 1 becomes 0, and page 0 would give -1, which the next check turns into 0.
		c.setPageNumber(table.getPagination().getCurrentPage() - 1);
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		// Enabling the panel re-enables load only if a row is still selected.
		load.setEnabled(isEnabled && table.getModel().getSelectedNode() != null);
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls do nothing; after kill, table and load are null.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		load.kill();
		table = null;
		load = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, table);
		CheckedListAdder.addToList(focusList, load);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {

	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The cost-center choices are reloaded from the NodeToolkit affix list each time a node is
		// set, before the search runs with the stored filters.
		costCenter.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
		table.invokeDefaultSearch();
	}

	/**
	 * Asks for a height of 250 and leaves the width to the parent. The table fills the width and
	 * the height minus the button height plus 20, and the button sits 10 below the table. For
	 * example, with a parent 300 high and a button 24 high, the table is 256 high and the button
	 * is at y 266.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 250);
		}

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(),
				(int) (parent.getHeight() - (load.getPreferredSize().getHeight() + 20)));
			load.setLocation(horizontalBorder, table.getY() + table.getHeight() + 10);
			load.setSize(load.getPreferredSize());
		}

	}

	/**
	 * One table row whose labels are bound to the template's name, costCenter and supplier child
	 * nodes, with the last two shown through their converters.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel name;

		private TextLabel costCenter;

		private TextLabel supplier;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setSelectable(true);
			name = new TextLabel(m.getNode().getChildNamed(PurchaseOrderTemplateComplete_.name));
			costCenter = new TextLabel(m.getNode().getChildNamed(PurchaseOrderTemplateComplete_.costCenter), ConverterRegistry
				.getConverter(CostCenterConverter.class));
			if (withSupplier) {
				supplier = new TextLabel(m.getNode().getChildNamed(PurchaseOrderTemplateComplete_.supplier), ConverterRegistry
					.getConverter(SupplierConverter.class));
			}
			setLayout(new InnerLayout());
			add(name);
			add(costCenter);
			if (withSupplier) {
				add(supplier);
			}
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			name.kill();
			costCenter.kill();
			// supplier is null when the panel was built without supplier support.
			if (supplier != null) {
				supplier.kill();
			}
			name = null;
			costCenter = null;
			supplier = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Returns the label texts by column index. Column 2 yields an empty string when there is
		 * no supplier label, and any other index yields null.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return name.getText();
			case 1:
				return costCenter.getText();
			case 2:
				if (supplier != null) {
					return supplier.getText();
				}
				else {
					return "";
				}
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			name.setEnabled(isEnabled);
			costCenter.setEnabled(isEnabled);
			if (supplier != null) {
				supplier.setEnabled(isEnabled);
			}
		}

		/**
		 * Places the labels left to right using the parent model's column widths, inset by the
		 * cell padding on each side and centred vertically. For example, with widths 200 and 200
		 * and a padding of 4, name sits at x 4 with width 192, and costCenter sits at x 204.
		 */
		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize()
					.getHeight()) / 2.0d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				costCenter.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - costCenter
					.getPreferredSize().getHeight()) / 2.0d));
				costCenter.setSize(w - 2 * getCellPadding(), (int) costCenter.getPreferredSize().getHeight());
				if (supplier != null) {
					currentX += w;
					w = model.getParentModel().getColumnWidth(2);
					supplier.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - supplier.getPreferredSize().getHeight()) / 2.0d));
					supplier.setSize(w - 2 * getCellPadding(), (int) supplier.getPreferredSize().getHeight());
				}
			}

		}

	}

	@Override
	public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
		load.setEnabled(true);
	}

	/**
	 * Builds a new order position from a template position: it gets a fresh client id and today's
	 * delivery date, copies the article and sequence, and starts in the UNCHECKED review state. If
	 * the article node holds no BasicArticleComplete, the article is fetched from the supply
	 * service by id. ArticleOrderDetailsPanel.initArticle then completes the position with the
	 * supplier and the order's tax-zone settings. ClientServerCallException propagates to the
	 * caller.
	 */
	public Node<?> convertTemplatePositionToOrderPosition(OrderTemplatePositionComplete position, SupplierReference supplier)
		throws ClientServerCallException {
		PurchaseOrderPositionComplete pos = new PurchaseOrderPositionComplete();
		pos.setClientOId(ADTO.getNextId());
		pos.setDeliveryDate(new Date(System.currentTimeMillis()));
		pos.setArticle(position.getArticle());
		pos.setReviewState(OrderReviewStateE.UNCHECKED);
		// The tax-zone flag and the tax zone are read from the purchase order currently in the
		// editor.
		Boolean useTaxZone = (Boolean) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.useTaxZone)
			.getValue();
		TaxZoneComplete taxZone = (TaxZoneComplete) editor.getModel().getNode()
			.getChildNamed(PurchaseOrderComplete_.taxZone).getValue();
		pos.setSequenceNumber(position.getSequence());
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
		if (n.getChildNamed(OrderTemplatePositionComplete_.article)
			.getValue(BasicArticleComplete.class) == null) {
			BasicArticleComplete artC =
				ServiceManagerRegistry
					.getService(SupplyServiceManager.class)
						.getBasicArticle(new BasicArticleReference(pos.getArticle().getId()))
						.getValue();
			n.getChildNamed(OrderTemplatePositionComplete_.article).setValue(artC, 0L);
		}
		return ArticleOrderDetailsPanel.initArticle(n, supplier, this, useTaxZone, taxZone, new Timestamp(
			System.currentTimeMillis()));
	}

	/**
	 * Returns the order's positions node; its child count tells buttonPressed whether loading a
	 * template affects existing positions.
	 */
	public Node<?> getPositionNode() {
		return editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.orderPositions);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void buttonPressed(Button source, int x, int y) {
		super.buttonPressed(source, x, y);
		if (source == load) {
			Node<?> positions = getPositionNode();
			// With existing positions, the user must confirm in a decision popup that calls back
			// popUpClosed. With none, popUpClosed is called at once with the positions node, so
			// xargs is not null.
			if (positions.getChildCount() > 0) {
				InnerPopupFactory
					.showDesicionPopup(Words.UseTemplate, Words.YouTryToLoadTemplate, source, this, 250, -1,
						PopupType.FATAL);
			}
			else {
				popUpClosed(null, positions);
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public DtoField<CostCenterComplete> getCostCenterFieldName() {
		return PurchaseOrderComplete_.costCenter;
	}

	/**
	 * Used as the label of the cost-center filter combo; the table column header is fixed to
	 * Words.Department.
	 */
	public String getCostCenterTitleName() {
		return Words.Department;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		// A null xargs means the load was not confirmed, so nothing changes.
		if (xargs == null) {
			// prohibited
			return;
		}
		else {
			editor.showCommittingAnimation(Words.LoadTemplate);
			editor.setEnabled(false);
			// template was selected
		}
		// The editor stays disabled with the animation showing while TemplateDetailsPanelClosure3
		// runs on ThreadSafeLoader.
		ThreadSafeExecutable run = new TemplateDetailsPanelClosure3(this, this);
		ThreadSafeLoader.run(run);
	}
}
