/*
 * Shows the positions of a manual requisition order as table rows, one row per position. Each row
 * shows the article, an info button, an editable quantity with its unit, and an arrow button that
 * moves the position to another internal cost center. Each row listens to four child nodes of its
 * position: the order's required date, the quantity amount, the quantity unit and the receiving
 * store. Any value change on these rebuilds the info text and the list of selectable units. The
 * listeners are added in the row constructor and removed in the row's kill, so kill must run to
 * release them.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.UnitSelectionUtil;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ManualRequisitionOrderCreatorAccess;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class OrderBreadCrumbComponentTable extends BreadCrumbComponentTable {

	private static final long serialVersionUID = 1L;

	private ArticleDetailsPanel articlePanel;

	/**
	 * Read once when the table is built and shared by every row as input to the possible-unit
	 * lookup.
	 */
	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
			.getValue();

	/**
	 * The user whose access decides which units are possible; passed with settings to every unit
	 * lookup in the rows.
	 */
	UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
			.getCurrentUser();

	public OrderBreadCrumbComponentTable(IDataHandler dataHandler, BreadCrumbPanel master,
			ArticleDetailsPanel ap) {
		// Instance field initializers run only after the super constructor returns, so the current
		// user is fetched again here instead of read from currentUser. The provider limits the
		// table to the manual requisition module's access.
		super(dataHandler, master, null, "",
				new RDProvider(
						ServiceManagerRegistry.getService(UserServiceManager.class)
								.getCurrentUser(),
						ManualRequisitionOrderCreatorAccess.MODULE_MANUAL_REQUISITION),
				null);
		// Column 0 is the only column for which rows return a sort value, the article number; this
		// matches getSortingIndex.
		this.table.setSortedColumn(0);
		this.articlePanel = ap;
	}

	@Override
	public Converter getTotalConverter() {
		return ConverterRegistry.getConverter(StringConverter.class);
	}

	@Override
	public boolean hasTitle() {
		return false;
	}

	@Override
	public void setNode(Node node) {
		super.setNode(node);
	}

	@Override
	public void setTotalCostAlgorithm() {
	}

	@Override
	public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
		// Header and data rows use different panel types; only data rows carry the editing
		// controls and the single-control skin.
		if (isHeader) {
			return new Table2HeaderPanel(model, 7);
		}
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	@Override
	public void addButtonPressed(int x, int y) {
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public List<TableColumnInfo> getColumns(Node node) {
		// Builds three columns: article, quantity, and the move button. Each column's three width
		// values are equal, so the quantity and button columns stay fixed in width.
		List<TableColumnInfo> a = new ArrayList<TableColumnInfo>();
		a.add(new TableColumnInfo(Words.Article, null, null, null, "", 40, 40, 40));
		// The quantity width is the combo box's preferred width plus cell padding on both sides.
		a.add(new TableColumnInfo(Words.Quantity, null, null, null, "", (this.getTable().getCellPadding() * 2)
				+ InputComboBox2.getPreferredWidth(this, 11), (this.getTable()
						.getCellPadding() * 2)
				+ InputComboBox2.getPreferredWidth(this, 11), (this.getTable()
						.getCellPadding() * 2)
				+ InputComboBox2.getPreferredWidth(this, 11)));
		// The button column width is the arrow's width plus padding on both sides, e.g. padding 3
		// and an arrow 20 wide give 26.
		int tw = (this.getTable().getCellPadding() * 2) + ArrowButton.getPreferredWidth();
		a.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only the article column expands, so it takes all width the two fixed columns leave over.
		a.get(0).setxExpand(1.0);
		a.get(1).setxExpand(0.0);
		a.get(2).setxExpand(0.0);
		return a;
	}

	@Override
	public void kill() {
		super.kill();
	}

	@Override
	public boolean hasAddButton() {
		return false;
	}

	@Override
	public Converter<Object, String> getTitleConverter() {
		return ConverterRegistry.getConverter(PositionsColumnTitleConverter.class);
	}

	@Override
	public int getSortingIndex() {
		// Matches the column set sorted in the constructor, whose values are article numbers.
		return 0;
	}

	/**
	 * One position row. It is bound to the position node from its model, listens to that node's
	 * children and doubles as the button and popup listener for its move button.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener, InnerPopUpListener2, NodeListener {

		private static final long serialVersionUID = 1L;

		private TextLabel article;
		private InfoButton articleInfo;
		private InputComboBox2 quantity;
		private ArrowButton moveSupplier;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The required date feeds the validity date of both the info text and the unit lookup,
			// so a date change must refresh them.
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
					.addNodeListener(this);
			this.article = new TextLabel(
					this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.article),
					ConverterRegistry.getConverter(BasicArticleConverter.class));
			this.articleInfo = new InfoButton();
			// Amount and unit are bound as separate child nodes of the position's quantity, so
			// editing either writes straight into the position.
			this.quantity = new InputComboBox2(this.model.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.quantity,
					StoreQuantityComplete_.amount), this.model.getNode().getChildNamed(
					RequisitionOrderPositionComplete_.quantity,
					QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			// Amount, unit and receiving store are watched so that the units offered and the info
			// text follow every edit.
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.quantity,
							StoreQuantityComplete_.amount)
					.addNodeListener(this);
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.quantity,
							StoreQuantityComplete_.unit)
					.addNodeListener(this);
			this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore)
					.addNodeListener(this);
			// The first unit list is built without a store. A missing article yields an empty
			// list, so the combo offers no units rather than failing.
			BasicArticleComplete ac = (BasicArticleComplete) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.article)
					.getValue(BasicArticleComplete.class);
			List<UnitComplete> list;
			if (ac != null) {
				list = StoreToolkit.getPossibleUnits(ac, null, this.getValidityDate(),
						TransactionType.REQUISITION, currentUser, null, null, settings);
			}
			else {
				list = new ArrayList<UnitComplete>();
			}
			this.quantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
			this.moveSupplier = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
			this.moveSupplier.addButtonListener(this);
			// Must run after quantity and articleInfo exist, since it writes to both. It repeats
			// the unit lookup with the receiving store and then selects a unit.
			this.updateInfoButtonAndSelectableUnits();
			this.setLayout(new Layout());
			this.add(this.article);
			this.add(this.articleInfo);
			this.add(this.quantity);
			this.add(this.moveSupplier);
		}

		/**
		 * Turns the order's required-on date into a Timestamp for the lookups. The date must be
		 * set, since its value is dereferenced without a check.
		 */
		private Timestamp getValidityDate() {
			return new Timestamp(((Date) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderLight_.requiredOn)
					.getValue()).getTime());
		}

		private void updateInfoButtonAndSelectableUnits() {
			Date date = (Date) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderLight_.requiredOn)
					.getValue();
			// Rebuilds the article's popup text for the current validity date, so the info shown
			// follows a change of required date.
			this.articleInfo.installStringViewer(ArticleToolkit.getArticleInfoPopupString(
					(BasicArticleComplete) this.model.getNode()
							.getChildNamed(RequisitionOrderPositionComplete_.article)
							.getValue(BasicArticleComplete.class), this.getValidityDate(),
					373065, false));
			StorePositionLight storePositionLight = (StorePositionLight) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.receivingStore).getValue();
			// The store stays null when no receiving store is set or the store position has no
			// store; the lookup then runs without a store.
			StoreLight store = storePositionLight != null && storePositionLight.getStore() != null ? storePositionLight
					.getStore() : null;
			BasicArticleComplete ac = (BasicArticleComplete) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.article)
					.getValue(BasicArticleComplete.class);
			List<UnitComplete> list;
			// Unlike the constructor, this lookup passes the receiving store, so the units offered
			// can differ once a store is chosen.
			if (ac != null) {
				list = StoreToolkit.getPossibleUnits(ac, null, new Timestamp(date.getTime()),
						TransactionType.REQUISITION, currentUser, null, store, settings);
			}
			else {
				list = new ArrayList<UnitComplete>();
			}
			this.quantity.setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));
			// Picks a unit from the fresh list for the combo, which keeps the selected unit in the
			// allowed set after the list changes.
			UnitSelectionUtil.selectUnit(list, this.quantity, ac);
		}

		/**
		 * Returns the amount as a double whatever boxed type the node holds: Integer 5 gives 5.0,
		 * Long 12 gives 12.0, and null or any other type gives 0.0.
		 */
		public Double getAmount() {
			Node node = this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.quantity,
					StoreQuantityComplete_.amount);
			if (node.getValue() instanceof Double) {
				return (Double) node.getValue();
			}
			else if (node.getValue() instanceof Integer) {
				return ((Integer) node.getValue()).doubleValue();
			}
			else if (node.getValue() instanceof Long) {
				return ((Long) node.getValue()).doubleValue();
			}
			return 0.0d;
		}

		/**
		 * May return null when the position has no unit yet.
		 */
		public UnitComplete getUnit() {
			return (UnitComplete) this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.quantity, StoreQuantityComplete_.unit)
					.getValue();
		}

		@Override
		public void kill() {
			// Guards against a second kill; the fields below are nulled, so repeating the teardown
			// would fail.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			// Removes the same four listeners the constructor added, using the same child paths,
			// so the node no longer refers to a dead row.
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.quantity,
							StoreQuantityComplete_.amount)
					.removeNodeListener(this);
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.quantity,
							StoreQuantityComplete_.unit)
					.removeNodeListener(this);
			this.model.getNode()
					.getChildNamed(RequisitionOrderPositionComplete_.order, RequisitionOrderComplete_.requiredOn)
					.removeNodeListener(this);
			this.model.getNode().getChildNamed(RequisitionOrderPositionComplete_.receivingStore)
					.removeNodeListener(this);
			this.article.kill();
			this.articleInfo.kill();
			this.quantity.kill();
			this.moveSupplier.kill();
			// Cleared after their own kill so the row no longer holds its child components.
			this.article = null;
			this.articleInfo = null;
			this.quantity = null;
			this.moveSupplier = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus covers only the quantity and then the move button; the article label and info
			// button are not focus stops.
			List<Component> a = this.quantity.getFocusComponents();
			a.addAll(this.moveSupplier.getFocusComponents());
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			// Only column 0 yields a value, the article number, which the table sorts on; every
			// other column returns null.
			switch (column) {
				case 0:
					return this.model.getNode()
							.getChildNamed(RequisitionOrderPositionComplete_.article,
									BasicArticleLight_.number)
							.getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.article.setEnabled(isEnabled);
			this.articleInfo.setEnabled(isEnabled);
			this.quantity.setEnabled(isEnabled);
			this.moveSupplier.setEnabled(isEnabled);
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width is left at 0 because the parent model's column widths place the children;
				// only the row height counts.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX;
				int w;
				currentX = 0;
				// Column 0 holds the label and the info button side by side. For a column 200
				// wide, padding 4, inner padding 2 and an info button 16 wide, the label gets 200
				// - (8 + 2 + 16) = 174.
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				// Each control is centred vertically: (row height - preferred height) / 2.
				TableRowImpl.this.article.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.article.setSize((int) (w - ((2 * TableRowImpl.this.getCellPadding())
						+ TableRowImpl.this.getInnerCellPadding() + TableRowImpl.this.articleInfo
						.getPreferredSize().getWidth())), (int) TableRowImpl.this.article.getPreferredSize()
						.getHeight());
				TableRowImpl.this.articleInfo.setLocation(TableRowImpl.this.article.getX()
						+ TableRowImpl.this.article.getWidth() + TableRowImpl.this.getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.articleInfo.getPreferredSize()
								.getHeight()) / 2d));
				TableRowImpl.this.articleInfo.setSize(TableRowImpl.this.articleInfo.getPreferredSize());
				// currentX steps by each column's width so later columns start where the previous
				// one ends.
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.quantity.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.quantity.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				// Records where the controls column begins, before the arrow is placed inside it.
				TableRowImpl.this.setControlsX(currentX);
				TableRowImpl.this.moveSupplier.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.moveSupplier.getPreferredSize()
								.getHeight()) / 2d));
				TableRowImpl.this.moveSupplier.setSize(TableRowImpl.this.moveSupplier.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Only the arrow button opens the cost center popup; other sources are ignored.
			if (source == this.moveSupplier) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.MovePositions);
				popUp.hideCancelButton();
				// The popup edits a proxy of the position's delivery node and offers every known
				// internal cost center by name. The row registers as the popup listener, so the
				// choice arrives in popUpClosed.
				popUp.setView(new SupplierChangePopup(new DTOProxyNode(this.model.getNode().getChildNamed(
						DtoFieldConstants.requisitionDeliveryBy)),
						NodeToolkit.getAffixList(InternalCostCenterComplete.class),
						ConverterRegistry.getConverter(CostCenterConverter.class)));
				popUp.showPopUp(x, y, 350, -1, this, source);
			}
		}

		@Override
		public void popUpClosed(InnerPopUp2 source, Object... xargs) {
			// Closing without arguments means no choice was made, and the position is left alone.
			if (xargs == null || xargs.length == 0) {
				return;
			}
			if (xargs[0] instanceof InternalCostCenterComplete) {
				InternalCostCenterComplete newOne = (InternalCostCenterComplete) xargs[0];
				Node oSupplier = this.model.getNode().getChildNamed(DtoFieldConstants.requisitionDeliveryBy);
				InternalCostCenterComplete oldOne = (InternalCostCenterComplete) oSupplier.getValue();
				// The current delivery value is dereferenced, so the position must already have a
				// cost center. Choosing the same one again does nothing.
				if (!oldOne.equals(newOne)) {
					// The panel is blocked while it moves the position. switchDepartment runs
					// before the node is updated, so it still sees the old cost center on the
					// node. The new value is then stored with the current time before unblocking.
					articlePanel.block();
					articlePanel.switchDepartment(this.model.getNode(), oldOne, newOne);
					this.model.getNode().getChildNamed(DtoFieldConstants.requisitionDeliveryBy)
							.setValue(newOne, System.currentTimeMillis());
					articlePanel.unblock();
				}
			}
		}

		@Override
		public void valueChanged(Node<?> destination) {
			// Any change on a watched node rebuilds the info text and the unit list in full.
			this.updateInfoButtonAndSelectableUnits();
		}

		@Override
		public void childAdded(Node<?> destination, Node<?> added) {
		}

		@Override
		public void childRemoved(Node<?> destination, Node<?> removed) {
		}

		@Override
		public void childrenAdded(Node<?> destination, Node<?>... added) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}
}
