/*
 * Provides an abstract editor for a tree of master-data categories. The tree is held as a Node,
 * loaded and saved through subclass hooks that run on ThreadSafeLoader, and shown in a bread-crumb
 * panel. That panel opens with one group table for the top level and uses component tables for
 * deeper levels; every row in both is a TableRowImpl. The columns and the widgets in each row
 * depend on the concrete subclass and on the DTO type of each row node. insertElements must run
 * before the panel exists, so setNode, setEnabled and kill reach the panel only once isInserted is
 * set. Validation walks the tree and requires getMaxDepth levels of subcategories.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateUnitEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbComponentTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbGroupTable;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbNavigator;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbTable;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RestoreButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ArticleCategoryDetailsPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.ProductCategoryCustomerRestrictionPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.RecipeCookingWastePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.ADTO_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight_;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply the tree depth, the factory for new categories, the title converter and the
 * remote load and save calls. This class supplies the tables, the row widgets, validation and
 * threading.
 */
public abstract class CategoryConfig<T extends AMasterDataComplete> extends DefaultDataInsert {


	private static final long serialVersionUID = 1L;

	/**
	 * Created in insertElements and set to null in kill. Every access checks isInserted first,
	 * because the panel does not exist before insertion.
	 */
	private InnerBreadCrumbPanel panel;

	/**
	 * Root of the category tree. It is set through setNode and passed unchanged to saveDataImpl
	 * when saving. Its direct children are the top-level categories that validateInsert checks.
	 */
	protected Node<?> node;

	public CategoryConfig(MasterDataModule module) {
		super(module);
		// The outer Layout places the bread-crumb panel with a one-pixel inset.
		setLayout(new Layout());
	}

	@Override
	public void insertElements() {
		// The data handler and rights provider are passed as null. The depth comes from the
		// subclass, so the panel gets as many levels as validation later checks.
		this.panel = new InnerBreadCrumbPanel(null, getMaxDepth(), null);
		add(this.panel);
	}

	@Override
	public void kill() {
		// A second kill call returns here, so the panel is never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// The panel only exists after insertElements ran, so it is killed only in that case. The
		// reference is dropped in both cases.
		if (isInserted) {
			this.panel.kill();
		}
		this.panel = null;
	}

	/**
	 * Number of category levels. The same value sizes the bread-crumb panel and is the depth that
	 * validateCategory requires of every top-level category.
	 */
	public abstract int getMaxDepth();

	/**
	 * Called by the add buttons of both table kinds. The returned DTO is wrapped in a Node and
	 * appended under the table's current node.
	 */
	public abstract T createNewCategory();

	/**
	 * Returns the tree last given to setNode, or null before anything was loaded.
	 */
	@Override
	public Node getNode() {
		return this.node;
	}

	/**
	 * Passes the state on to the panel once it exists. Before insertion only this component
	 * changes.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (isInserted) {
			this.panel.setEnabled(isEnabled);
		}
	}

	/**
	 * Validates every top-level child without stopping at the first failure. If any one fails, two
	 * FATAL entries are returned together, one about missing subcategories and one about wastes.
	 * If all pass, or no node is loaded yet, the list is empty.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {

		boolean isValid = true;
		if (node != null) {
			Iterator<Node<?>> it = node.getChilds();
			while (it.hasNext()) {
				Node<?> n = it.next();
				// No short-circuit here: each child is still visited after a failure, and a single
				// false is enough to make the whole result invalid.
				if (validateCategory(n, getMaxDepth()) == false) {
					isValid = false;
				}
			}

		}
		
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
		if (isValid == false) {
			// The message shows the required count taken from getMaxDepth, so it matches the depth
			// that validateCategory checks.
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Categories and Sub Categories are set. Each Category needs " + getMaxDepth() + " Sub Categories"));
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Wastes are smaller than 100%."));
		}
		
		return validations;
	}

	/**
	 * Recursive check that counts depth down by one per level. A node at depth 1 that has a value
	 * passes at once. Otherwise a category whose isDeleted is non-null and false must have at
	 * least one subCategories child, and every child must pass at depth - 1. A deleted category,
	 * or one whose isDeleted is null, passes without its children being checked. Example with
	 * depth 2: an active category with no subcategories fails; with one subcategory that has a
	 * value, the child passes at depth 1, so the parent passes.
	 */
	protected boolean validateCategory(Node cat, int depth) {
		if (depth == 1 && cat.getValue() != null) {
			return true;
		}
		boolean isValid = true;

		// The child value is read through raw Node types, so it must be cast to Boolean. The null
		// check before the cast keeps an unset flag from being unboxed.
		if (cat.getChildNamed(ADeletableDTO_.isDeleted).getValue() != null && !((Boolean) cat.getChildNamed(ADeletableDTO_.isDeleted).getValue())) {
			// Subcategories are always reached through the ArticleCategoryComplete_ field
			// descriptor, whatever category type the subclass edits.
			Iterator<Node> it = cat.getChildNamed(ArticleCategoryComplete_.subCategories).getChilds();
			while (it.hasNext()) {
				Node n = it.next();
				if (validateCategory(n, depth - 1) == false) {
					isValid = false;
				}
			}
			// The children are visited first. An active category with an empty subcategory list
			// then fails, even though the loop above found nothing to reject.
			if (cat.getChildNamed(ArticleCategoryComplete_.subCategories).getChildCount() == 0) {
				return false;
			}
		}

		return isValid;
	}

	/**
	 * Hands a loaded tree to setNode after the base class has processed it, so the panel gets the
	 * new root.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		setNode(node);
	}

	/**
	 * Always stores the node. Only an inserted panel receives it; before insertion the panel is
	 * not created yet, and insertElements does not pass the node on.
	 */
	public void setNode(Node<?> node) {
		this.node = node;
		if (isInserted) {
			this.panel.setNode(this.node);
		}
	}

	/**
	 * Sends the current tree (the node field) to the server and returns the resulting node. saveIt
	 * calls it on the loader thread.
	 */
	public abstract Node saveDataImpl(Node<?> nodePK) throws ClientServerCallException;

	/**
	 * loadData always calls this with null as the key.
	 */
	public abstract Node loadDataImpl(Node<?> nodePK) throws ClientServerCallException;

	/**
	 * Title converter shared by the group table and every component table.
	 */
	public abstract Converter getTopTitleConverter();

	/**
	 * After the base save step, runs saveDataImpl through ThreadSafeLoader with this panel as the
	 * invoker. The outer node field is read when the task runs, not when it is built.
	 */
	@Override
	public void saveIt() {
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return saveDataImpl(CategoryConfig.this.node);
			}

			@Override
			public RemoteLoader getInvoker() {
				return CategoryConfig.this;
			}

			@Override
			public long getID() {
				// Both tasks use the fixed ID 0.
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Mirrors saveIt, but calls loadDataImpl with a null key instead of saving the current tree.
	 */
	@Override
	public void loadData() {
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				return loadDataImpl(null);
			}

			@Override
			public RemoteLoader getInvoker() {
				return CategoryConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Bread-crumb panel whose hooks for totals, group loading, navigation and popups return null
	 * or do nothing. Its only real jobs are building the tables and naming the child field used to
	 * drill into a row.
	 */
	private class InnerBreadCrumbPanel extends BreadCrumbPanel {


		private static final long serialVersionUID = 1L;

		public InnerBreadCrumbPanel(IDataHandler dataHandler, int maxDepth, RDProvider provider) {
			super(dataHandler, maxDepth, provider);
			// Fixed pixel width for the first, top-level table.
			setFirstTableWidth(890);
		}

		@Override
		public Converter getTotalConverter() {
			return null;
		}

		@Override
		public GroupLoader getGroupLoader() {
			return null;
		}

		@Override
		public BreadCrumbNavigator getNavigatorComponent() {
			return null;
		}

		@Override 
		public BreadCrumbTable getGroupTable(Node node) {
			// The top-level table gets the caption "Add" and a null data handler and rights
			// provider.
			return new InnerGroupTable(null, this, "Add", null, node);
		}

		@Override
		public BreadCrumbTable getComponentTable(Node node, int depth) {
			// depth is ignored, so every level below the top uses the same component table class
			// and the same columns.
			return new InnerComponentTable(null, this, null, "Add", null, node);
		}

		@Override
		public void setNode(Node node) {
			// Adds the group table only while the panel has no tables. A later call with another
			// node does not replace the existing tables.
			if (getTables().hasNext() == false) {
				addGroupTable(node);
			}
		}

		@Override
		public Node getNode() {
			// Always null, so this panel itself carries no node.
			return null;
		}	

		@Override	
		public InnerPopUp2 getAddGroupPopup(Button source, int x, int y, BreadCrumbTable t) {
			return null;
		}

		@Override
		public void setTotalCostAlgorithm() {
		}

		@Override
		public void processPopUpClose(Object... xargs) {
		}

		@Override
		public DtoField<?> getSelectionChildName() {
			// Selecting a row drills into this child list. It is the same subCategories field that
			// validateCategory walks.
			return ArticleCategoryComplete_.subCategories;
		}

	}

	/**
	 * Top-level table. Its rows are TableRowImpl and its column set depends on which concrete
	 * subclass the outer panel is.
	 */
	private class InnerGroupTable extends BreadCrumbGroupTable {


		private static final long serialVersionUID = 1L;

		public InnerGroupTable(IDataHandler dataHandler, BreadCrumbPanel master, String buttonText, RDProvider provider, Node node) {
			super(dataHandler, master, buttonText, provider);
			// The node is set after the base constructor, so the base class is fully built before
			// it sees the node.
			setNode(node);
		}

		@Override
		public Table2RowPanel getGroupTableRow(Table2RowModel model, boolean isHeader) {
			if (isHeader) {
				// Header row built with the argument 7.
				return new Table2HeaderPanel(model, 7);
			}
			return new TableRowImpl(model);
		}

		@Override
		public void addButtonPressed() {
			// The new DTO goes through the default node creator with flags true and false. It is
			// appended to the table model's node, with the current time as the change timestamp.
			ADTO c = createNewCategory();
			Node n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
			table.getModel().getNode().addChild(n, System.currentTimeMillis());
		}

		@Override
		public void childRemoved() {
			// Removing a child relayouts the whole outer panel, not only this table.
			CategoryConfig.this.revalidate();
		}

		/**
		 * Builds the columns by subclass. Article: Name, Code, seven article columns at indices 2
		 * to 8, then Show, 10 in all. Recipe: Name, Code, CookingWaste, Show, 4 in all. Product:
		 * index stays 2, so the three product columns take indices 2 to 4, then Show, 6 in all.
		 * Only Name gets an expand weight of 1.0, so it takes any extra width.
		 */
		@Override
		public List<TableColumnInfo> getColumns() {
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
			columns.add(new TableColumnInfo(Words.Name, 200, 200, 200));
			columns.get(0).setxExpand(1.0);
			columns.add(new TableColumnInfo(Words.Code, 60, 60, 60));
			columns.get(1).setxExpand(0.0);

			int index = 2;
			if (CategoryConfig.this instanceof ArticleCategoryConfig) {
				columns.add(new TableColumnInfo(Words.PurchaseWasteAndTender, 180, 180, 180));
				columns.add(new TableColumnInfo(Words.CookingWasteAndTender, 180, 180, 180));
				columns.add(new TableColumnInfo(Words.ShowOnAis, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.Food, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.ShelfMandatory, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.ShelfGaranteed, 150, 150, 150));
				columns.add(new TableColumnInfo(Words.Details, 40, 40, 40));
				columns.get(2).setxExpand(0.0);
				columns.get(3).setxExpand(0.0);
				columns.get(4).setxExpand(0.0);
				columns.get(5).setxExpand(0.0);
				columns.get(6).setxExpand(0.0);
				columns.get(7).setxExpand(0.0);
				columns.get(8).setxExpand(0.0);
				// index marks the first free column. The product block below uses it to find the
				// columns it adds.
				index = 9;
			}
			if (CategoryConfig.this instanceof RecipeCategoryConfig) {
				columns.add(new TableColumnInfo(Words.CookingWaste, 90, 90, 90));
				columns.get(2).setxExpand(0.0);
				index = 3;
			}
			int tw = 0;
			if (CategoryConfig.this instanceof ProductCategoryConfig) {
				tw = 60;
				// The three product columns share one fixed width, tw = 60.
				columns.add(new TableColumnInfo(Words.CustomerRestriction, tw, tw, tw));
				columns.add(new TableColumnInfo(Words.CrewCommission, tw, tw, tw));
				columns.add(new TableColumnInfo(Words.AirlineCommission, tw, tw, tw));
				columns.get(index).setxExpand(0.0);
				columns.get(index + 1).setxExpand(0.0);
				columns.get(index + 2).setxExpand(0.0);
			}
			// tw is reused for the Show column. It is wide enough for the display checkbox and the
			// delete or restore button, which the row layout places side by side. The width is the
			// medium delete button width, plus two cell paddings, plus one inner padding, plus the
			// checkbox width.
			tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getTable().getCellPadding() + getTable().getInnerCellPadding() + CheckBox.getPreferredWidth();
			columns.add(new TableColumnInfo(Words.Show, tw, tw, tw));
			columns.get(columns.size() - 1).setxExpand(0.0);
			return columns;
		}

		@Override
		public Comparator<?> getGroupComparator() {
			// No comparator is returned, so rows keep the order of the node's children.
			return null;
		}

		@Override
		public Converter getTitleConverter() {
			return CategoryConfig.this.getTopTitleConverter();
		}

		@Override
		public int getSortingIndex() {
			return 0;
		}
	}

	/**
	 * Table for every level below the top. It builds the same kinds of rows as the group table.
	 * Its columns differ: Name is 100 and Code 120 wide, articles get a Customs column where the
	 * group table has Details, and recipes get CookingWasteTender.
	 */
	private class InnerComponentTable extends BreadCrumbComponentTable {


		private static final long serialVersionUID = 1L;

		public InnerComponentTable(IDataHandler dataHandler, BreadCrumbPanel master, GroupLoader loader, String buttonText, RDProvider provider, Node node) {
			// The final base-class argument is always null.
			super(dataHandler, master, loader, buttonText, provider, null);
			setNode(node);
		}

		@Override
		public Converter getTotalConverter() {
			return null;
		}

		@Override
		public void setTotalCostAlgorithm() {
		}

		@Override
		public Table2RowPanel getComponentTableRow(Table2RowModel model, boolean isHeader) {
			if (isHeader) {
				return new Table2HeaderPanel(model, 7);
			}
			return new TableRowImpl(model);
		}

		@Override
		public void addButtonPressed(int x, int y) {
			// The popup coordinates are ignored. A new category is added exactly as in the group
			// table.
			ADTO c = createNewCategory();
			Node n = INodeCreator.getDefaultImpl().getNode4DTO(c, true, false);
			table.getModel().getNode().addChild(n, System.currentTimeMillis());
		}

		@Override
		public void childRemoved() {
			CategoryConfig.this.revalidate();
		}

		@Override
		public List<TableColumnInfo> getColumns(Node node) {
			List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
			columns.add(new TableColumnInfo(Words.Name, 100, 100, 100));
			columns.add(new TableColumnInfo(Words.Code, 120, 120, 120));

			int index = 2;
			if (CategoryConfig.this instanceof ArticleCategoryConfig) {
				columns.add(new TableColumnInfo(Words.PurchaseWasteAndTender, 180, 180, 180));
				columns.add(new TableColumnInfo(Words.CookingWasteAndTender, 180, 180, 180));
				columns.add(new TableColumnInfo(Words.ShowOnAis, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.Food, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.ShelfMandatory, 40, 40, 40));
				columns.add(new TableColumnInfo(Words.ShelfGaranteed, 150, 150, 150));
				columns.add(new TableColumnInfo(Words.Customs, 40, 40, 40));
				columns.get(2).setxExpand(0.0);
				columns.get(3).setxExpand(0.0);
				columns.get(4).setxExpand(0.0);
				columns.get(5).setxExpand(0.0);
				columns.get(6).setxExpand(0.0);
				columns.get(7).setxExpand(0.0);
				columns.get(8).setxExpand(0.0);
				index = 9;
			}

			if (CategoryConfig.this instanceof RecipeCategoryConfig) {
				columns.add(new TableColumnInfo(Words.CookingWasteTender, 90, 90, 90));
				columns.get(2).setxExpand(0.0);
				index = 3;
			}

			int tw = 0;
			if (CategoryConfig.this instanceof ProductCategoryConfig) {
				tw = 60;
				columns.add(new TableColumnInfo(Words.CustomerRestriction, tw, tw, tw));
				columns.add(new TableColumnInfo(Words.CrewCommission, tw, tw, tw));
				columns.add(new TableColumnInfo(Words.AirlineCommission, tw, tw, tw));
				columns.get(index).setxExpand(0.0);
				columns.get(index + 1).setxExpand(0.0);
				columns.get(index + 2).setxExpand(0.0);
			}
			tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getTable().getCellPadding() + getTable().getInnerCellPadding() + CheckBox.getPreferredWidth();
			columns.add(new TableColumnInfo(Words.Show, tw, tw, tw));
			columns.get(columns.size() - 1).setxExpand(0.0);
			// Expand weights for Name and Code are set only after all columns exist. Name is the
			// only column with weight 1.0, so it takes the extra width.
			columns.get(0).setxExpand(1.0);
			columns.get(1).setxExpand(0.0);
			return columns;
		}

		@Override
		public Converter getTitleConverter() {
			return CategoryConfig.this.getTopTitleConverter();
		}

		@Override
		public int getSortingIndex() {
			return 0;
		}
	}

	/**
	 * One editable row bound to child nodes of its model node. Name, code, display and the delete
	 * or restore button are in every row. The other widgets exist only for the matching DTO type,
	 * and absent ones stay null, so every later use checks them for null.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {


		private static final long serialVersionUID = 1L;

		/**
		 * Name text field. It is also the row's selection delegate and the source of
		 * getObject4Column.
		 */
		private TextField field;

		private TextField categoryCode;

		private CheckBox crewCommission;

		private CheckBox airlineCommission;

		private CheckBox display;

		/**
		 * Holds either a DeleteButton or a RestoreButton, chosen by ensureButtonState from the
		 * row's isDeleted flag.
		 */
		private Button deleteButton;

		/**
		 * Article rows only. Opens the article details popup.
		 */
		private EditButton customsEdit;

		private NumberTextField cookingWasteField;

		private CheckBox isCookingWasteActive;

		private NumberTextField purchaseWasteField;

		private CheckBox isPurchaseWasteActive;

		private NumberTextField cookingTenderWasteField;

		private CheckBox isCookingTenderWasteActive;

		private NumberTextField purchaseTenderWasteField;

		private CheckBox isPurchaseTenderWasteActive;

		private CheckBox foodCategory;

		private CheckBox aisRelevant;

		/**
		 * Product and recipe rows only. The popup it opens depends on the row's value type.
		 */
		private EditButton editButton;

		/**
		 * Copy of isDeleted as read by the last ensureButtonState call. Pressing the delete or
		 * restore button writes its negation.
		 */
		boolean isDelete = false;

		private CheckBox shelfLifeMandatory;

		private CheckBox isShelfLifeActive;

		private ComboBox shelfLifeUnit;

		private NumberTextField shelfLifeAmount;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setSelectable(true);
			// Name, display and code are bound through ArticleCategoryLight_ descriptors for every
			// row type, including product and recipe rows.
			this.field = new TextField(m.getNode().getChildNamed(ArticleCategoryLight_.name));
			this.field.setProgress(1.0f);
			this.display = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.display));
			this.display.setProgress(1.0f);
			this.categoryCode = new TextField(m.getNode().getChildNamed(ArticleCategoryLight_.code));
			// The delete or restore button is created only when the row's value is an
			// AMasterDataComplete. Otherwise deleteButton stays null.
			if (m.getNode().getValue() instanceof AMasterDataComplete) {
				ensureButtonState();
			}
			this.field.setSelectionDelegate(this);
			setProgress(1.0f);
			setLayout(new Layout());

			// Article rows: four waste checkbox and field pairs, category flags, shelf life and
			// the customs button. Each waste checkbox registers this row as listener, so toggling
			// it re-evaluates whether its field is enabled.
			if (m.getNode().getValue() instanceof ArticleCategoryLight) {
				this.isCookingWasteActive = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.useWaste));
				this.isCookingWasteActive.addButtonListener(this);
				this.cookingWasteField = new NumberTextField(TextFieldType.DOUBLE);
				this.cookingWasteField.setNode(m.getNode().getChildNamed(ArticleCategoryLight_.defaultCookingWaste));

				add(this.isCookingWasteActive);
				add(this.cookingWasteField);

				this.isCookingTenderWasteActive = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.useTenderWaste));
				this.isCookingTenderWasteActive.addButtonListener(this);
				this.cookingTenderWasteField = new NumberTextField(TextFieldType.DOUBLE);
				this.cookingTenderWasteField.setNode(m.getNode().getChildNamed(ArticleCategoryLight_.defaultTenderCookingWaste));

				add(this.isCookingTenderWasteActive);
				add(this.cookingTenderWasteField);

				this.isPurchaseWasteActive = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.usePurchaseWaste));
				this.isPurchaseWasteActive.addButtonListener(this);
				this.purchaseWasteField = new NumberTextField(TextFieldType.DOUBLE);
				this.purchaseWasteField.setNode(m.getNode().getChildNamed(ArticleCategoryLight_.defaultPurchaseWaste));

				add(this.isPurchaseWasteActive);
				add(this.purchaseWasteField);

				this.isPurchaseTenderWasteActive = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.useTenderPurchaseWaste));
				this.isPurchaseTenderWasteActive.addButtonListener(this);
				this.purchaseTenderWasteField = new NumberTextField(TextFieldType.DOUBLE);
				this.purchaseTenderWasteField.setNode(m.getNode().getChildNamed(ArticleCategoryLight_.defaultTenderPurchaseWaste));

				add(this.isPurchaseTenderWasteActive);
				add(this.purchaseTenderWasteField);

				this.foodCategory = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.foodCategory));
				add(this.foodCategory);

				this.aisRelevant = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.allergenSheetRelevant));
				add(this.aisRelevant);

				this.shelfLifeMandatory = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.shelfLifeMandatory));
				add(this.shelfLifeMandatory);

				this.isShelfLifeActive = new CheckBox(m.getNode().getChildNamed(ArticleCategoryLight_.useShelfLife));
				this.isShelfLifeActive.addButtonListener(this);
				// This cast is safe because of the instanceof test in this branch.
				ArticleCategoryLight value = (ArticleCategoryLight) m.getNode().getValue();
				// A missing shelf life is replaced with 0.0 days and a new client id. This happens
				// before the amount field and the unit combo box bind to its duration and unit
				// paths.
				if (value.getShelfLife() == null) {
					DateDurationComplete shelfLifeDuration = new DateDurationComplete();
					shelfLifeDuration.setDuration(0.0);
					shelfLifeDuration.setUnit(DateUnitE.DAY);
					shelfLifeDuration.setClientOId(ADTO.getNextId());
					value.setShelfLife(shelfLifeDuration);
				}
				this.shelfLifeAmount = new NumberTextField(TextFieldType.DOUBLE);
				this.shelfLifeAmount.setNode(m.getNode().getChildNamed(ArticleCategoryLight_.shelfLife, DateDurationComplete_.duration));
				// The unit combo box offers every date duration from StaticEnumServiceManager and
				// shows them through the DateUnitE converter.
				this.shelfLifeUnit = new ComboBox(m.getNode().getChildNamed(ArticleCategoryLight_.shelfLife, DateDurationComplete_.unit), StaticEnumServiceManager.getAllDateDurations(),
						ConverterRegistry.getConverter(DateUnitEConverter.class));
				
				add(this.isShelfLifeActive);
				add(this.shelfLifeAmount);
				add(this.shelfLifeUnit);
				
				this.customsEdit = new EditButton();
				this.customsEdit.addButtonListener(this);
				add(this.customsEdit);
			} else if (m.getNode().getValue() instanceof ProductCategoryLight) {
				this.crewCommission = new CheckBox(m.getNode().getChildNamed(ProductCategoryLight_.commissionForCrew));
				this.airlineCommission = new CheckBox(m.getNode().getChildNamed(ProductCategoryLight_.commissionForAirline));
				this.editButton = new EditButton();
				this.editButton.addButtonListener(this);
				add(this.crewCommission);
				add(this.airlineCommission);
				add(this.editButton);
			} else if (m.getNode().getValue() instanceof RecipeCategoryLight) {
				this.editButton = new EditButton();
				this.editButton.addButtonListener(this);
				add(this.editButton);
			}

			// Added for every row type, after the type-specific widgets.
			add(this.field);
			add(this.display);
			add(this.categoryCode);
		}

		/**
		 * Dispatches on the identity of the pressed button. Unknown sources are ignored.
		 */
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.deleteButton) {
				// Writes the opposite of the last state read, with the current time as the
				// timestamp, so the same button both deletes and restores.
				this.model.getNode().getChildNamed(ADeletableDTO_.isDeleted).setValue(!this.isDelete, System.currentTimeMillis());
				// A row with no id has never been stored, so it is removed from its parent at
				// once. A stored row instead keeps the flag, gets its button swapped and is relaid
				// out.
				if (this.model.getNode().getChildNamed(ADTO_.id).getValue() == null) {
					// kill object when it is not stored yet
					this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
				} else {
					ensureButtonState();
					revalidate();
				}
			} else if (this.isCookingWasteActive == source) {
				// Calling setEnabled again with the row's current state makes each waste field
				// follow its checkbox.
				setEnabled(isEnabled());
			} else if (this.isPurchaseWasteActive == source) {
				setEnabled(isEnabled());
			} else if (this.isCookingTenderWasteActive == source) {
				setEnabled(isEnabled());
			} else if (this.isPurchaseTenderWasteActive == source) {
				setEnabled(isEnabled());
			} else if (this.editButton == source) {
				// Any row with an edit button that is not a product row is treated as a recipe row
				// and opens the cooking waste popup, bound to its cookingWaste child.
				if (this.model.getNode().getValue() instanceof ProductCategoryLight) {
					InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
					popup.setAttributes(this, true, true, Words.CustomerRestriction);
					popup.setView(new ProductCategoryCustomerRestrictionPopupInsert(getModel().getNode()));
					// Both edit popups are 600 by 400 and open at the click position.
					popup.showPopUp(x, y, 600, 400, null, this);
				} else {
					InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
					popup.setAttributes(this, true, true, Words.CookingWaste);
					popup.setView(new RecipeCookingWastePopupInsert(getModel().getNode().getChildNamed(RecipeCategoryLight_.cookingWaste)));
					popup.showPopUp(x, y, 600, 400, null, this);
				}
			} else if (this.customsEdit == source) {
				// Customs popup for article rows, titled CustomerTariff and sized 600 by 100.
				InnerPopUp2 popup = InnerPopUp2.getInnerPopUp(PopupType.NORMAL);
				popup.setAttributes(this, true, true, Words.CustomerTariff);
				popup.setView(new ArticleCategoryDetailsPopupInsert(getModel().getNode()));
				popup.showPopUp(x, y, 600, 100, null, this);
			} else if(this.isShelfLifeActive == source) {
				// Enables or disables the amount and unit widgets together with the shelf life
				// checkbox.
				setEnabled(isEnabled());
			}
		}

		/**
		 * Makes deleteButton match the isDeleted flag: DeleteButton while the row is active,
		 * RestoreButton while it is deleted. A button of the wrong kind is killed and replaced. A
		 * button of the right kind is kept. isDeleted must be non-null here, because the cast
		 * result is unboxed into a boolean. Example: deleting a stored row sets isDelete to true,
		 * the DeleteButton is killed and a RestoreButton is added and wired to this row.
		 */
		private void ensureButtonState() {
			this.isDelete = (Boolean) this.model.getNode().getChildNamed(ADeletableDTO_.isDeleted).getValue();
			if (this.isDelete == false) {
				if (this.deleteButton instanceof RestoreButton) {
					this.deleteButton.kill();
					this.deleteButton = null;
				}
				if (this.deleteButton == null) {
					this.deleteButton = new DeleteButton();
					add(this.deleteButton);
					this.deleteButton.addButtonListener(this);
				}
			} else {
				if (this.deleteButton instanceof DeleteButton) {
					this.deleteButton.kill();
					this.deleteButton = null;
				}
				if (this.deleteButton == null) {
					this.deleteButton = new RestoreButton();
					add(this.deleteButton);
					this.deleteButton.addButtonListener(this);
				}
			}
		}

		/**
		 * Repeated calls return early. Otherwise every widget this row created is killed, and all
		 * references are set to null. The type-specific widgets are null-checked because each row
		 * type creates only some of them.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.field.kill();
			this.field = null;
			if (this.editButton != null) {
				this.editButton.kill();
			}
			this.editButton = null;
			this.display.kill();
			this.display = null;
			this.categoryCode.kill();
			this.categoryCode = null;
			if (this.deleteButton != null) {
				this.deleteButton.kill();
			}
			this.deleteButton = null;
			if (this.customsEdit != null) {
				this.customsEdit.kill();
			}
			this.customsEdit = null;
			if (this.isCookingWasteActive != null) {
				this.isCookingWasteActive.kill();
			}
			if (this.cookingWasteField != null) {
				this.cookingWasteField.kill();
			}
			if (this.foodCategory != null) {
				this.foodCategory.kill();
			}
			this.foodCategory = null;
			this.isCookingWasteActive = null;
			this.cookingWasteField = null;
			if (this.isCookingTenderWasteActive != null) {
				this.isCookingTenderWasteActive.kill();
			}
			if (this.cookingTenderWasteField != null) {
				this.cookingTenderWasteField.kill();
			}
			this.isCookingTenderWasteActive = null;
			this.cookingTenderWasteField = null;
			if (this.isPurchaseWasteActive != null) {
				this.isPurchaseWasteActive.kill();
			}
			if (this.purchaseWasteField != null) {
				this.purchaseWasteField.kill();
			}
			this.isPurchaseWasteActive = null;
			this.purchaseWasteField = null;
			if (this.isPurchaseTenderWasteActive != null) {
				this.isPurchaseTenderWasteActive.kill();
			}
			if (this.purchaseTenderWasteField != null) {
				this.purchaseTenderWasteField.kill();
			}
			this.isPurchaseTenderWasteActive = null;
			this.purchaseTenderWasteField = null;
			if (this.crewCommission != null) {
				this.crewCommission.kill();
			}
			this.crewCommission = null;
			if (this.airlineCommission != null) {
				this.airlineCommission.kill();
			}
			this.airlineCommission = null;
			if (this.aisRelevant != null) {
				this.aisRelevant.kill();
			}
			this.aisRelevant = null;
			if (this.shelfLifeMandatory != null) {
				this.shelfLifeMandatory.kill();
			}
			this.shelfLifeMandatory = null;
			if (this.isShelfLifeActive != null) {
				this.isShelfLifeActive.kill();
			}
			this.isShelfLifeActive = null;
			if (this.shelfLifeAmount != null) {
				this.shelfLifeAmount.kill();
			}
			this.shelfLifeAmount = null;
			if (this.shelfLifeUnit != null) {
				this.shelfLifeUnit.kill();
			}
			this.shelfLifeUnit = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Builds the focus order: name, code, the optional widgets in a fixed order, and
			// display last. Widgets present in every row are added directly; the optional ones go
			// through CheckedListAdder.
			List<Component> components = this.field.getFocusComponents();
			components.addAll(this.categoryCode.getFocusComponents());
			CheckedListAdder.addToList(components, this.isPurchaseWasteActive);
			CheckedListAdder.addToList(components, this.purchaseWasteField);
			CheckedListAdder.addToList(components, this.isPurchaseTenderWasteActive);
			CheckedListAdder.addToList(components, this.purchaseTenderWasteField);
			CheckedListAdder.addToList(components, this.isCookingWasteActive);
			CheckedListAdder.addToList(components, this.cookingWasteField);
			CheckedListAdder.addToList(components, this.isCookingTenderWasteActive);
			CheckedListAdder.addToList(components, this.cookingTenderWasteField);
			CheckedListAdder.addToList(components, this.crewCommission);
			CheckedListAdder.addToList(components, this.airlineCommission);
			CheckedListAdder.addToList(components, this.customsEdit);
			CheckedListAdder.addToList(components, this.aisRelevant);
			CheckedListAdder.addToList(components, this.foodCategory);
			CheckedListAdder.addToList(components, this.shelfLifeMandatory);
			CheckedListAdder.addToList(components, this.isShelfLifeActive);
			CheckedListAdder.addToList(components, this.shelfLifeAmount);
			CheckedListAdder.addToList(components, this.shelfLifeUnit);
			components.addAll(this.display.getFocusComponents());
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			// The column index is ignored, so every column reports the name text.
			return this.field.getText();
		}

		/**
		 * Sets the row's enabled state on every widget. Each waste field, and the shelf life
		 * amount and unit, are enabled only when the row is enabled and their checkbox is checked.
		 * Example: row enabled and usePurchaseWaste unchecked leaves the purchase field disabled
		 * while its checkbox stays usable.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			this.field.setEnabled(isEnabled);
			this.display.setEnabled(isEnabled);
			this.categoryCode.setEnabled(isEnabled);
			// Not null-checked, so a delete or restore button must exist when this runs.
			this.deleteButton.setEnabled(isEnabled);
			if (this.editButton != null) {
				this.editButton.setEnabled(isEnabled);
			}
			if (this.isCookingWasteActive != null) {
				this.isCookingWasteActive.setEnabled(isEnabled);
				boolean b = this.isCookingWasteActive.isChecked();
				this.cookingWasteField.setEnabled(isEnabled && b);
			}
			if (this.isPurchaseWasteActive != null) {
				this.isPurchaseWasteActive.setEnabled(isEnabled);
				boolean b = this.isPurchaseWasteActive.isChecked() && isEnabled;
				this.purchaseWasteField.setEnabled(b);
			}
			if (this.isCookingTenderWasteActive != null) {
				this.isCookingTenderWasteActive.setEnabled(isEnabled);
				boolean b = this.isCookingTenderWasteActive.isChecked();
				this.cookingTenderWasteField.setEnabled(isEnabled && b);
			}
			if (this.isPurchaseTenderWasteActive != null) {
				this.isPurchaseTenderWasteActive.setEnabled(isEnabled);
				boolean b = this.isPurchaseTenderWasteActive.isChecked() && isEnabled;
				this.purchaseTenderWasteField.setEnabled(b);
			}
			if (this.foodCategory != null) {
				this.foodCategory.setEnabled(isEnabled);
			}
			if (this.crewCommission != null) {
				this.crewCommission.setEnabled(isEnabled);
			}
			if (this.airlineCommission != null) {
				this.airlineCommission.setEnabled(isEnabled);
			}
			if (this.customsEdit != null) {
				this.customsEdit.setEnabled(isEnabled);
			}
			if (this.aisRelevant != null) {
				this.aisRelevant.setEnabled(isEnabled);
			}
			if (this.shelfLifeMandatory != null) {
				this.shelfLifeMandatory.setEnabled(isEnabled);
			}
			if (this.isShelfLifeActive != null) {
				this.isShelfLifeActive.setEnabled(isEnabled);
				boolean b = this.isShelfLifeActive.isChecked() && isEnabled;
				this.shelfLifeAmount.setEnabled(b);
				this.shelfLifeUnit.setEnabled(b);
			}
			
		}

		/**
		 * Row layout. It walks the columns left to right, adding each parent-model column width to
		 * currentX, and centers every widget vertically in the row.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters. The width comes from the table's columns.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.field.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.field.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.field.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.field.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				// t is a fixed 0, so the code field is the column width minus two cell paddings,
				// like the name field.
				int t = 0;
				TableRowImpl.this.categoryCode.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.categoryCode.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.categoryCode.setSize(w - (2 * getCellPadding() + t), (int) TableRowImpl.this.categoryCode.getPreferredSize().getHeight());
				currentX += w;

				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				int index = 3;
				// Article rows, where all four waste widgets exist. Purchase waste goes in column
				// 2, cooking waste in column 3, then AIS, food, mandatory shelf life, shelf life
				// and customs in columns 4 to 8.
				if (TableRowImpl.this.isPurchaseWasteActive != null && TableRowImpl.this.isCookingWasteActive != null && TableRowImpl.this.purchaseWasteField != null
					&& TableRowImpl.this.cookingWasteField != null) {
					// uw is the width of each of the four waste fields. It is column 2's width
					// minus three cell paddings, two checkbox widths and two inner paddings,
					// halved. Example: w 180, cell padding 2, checkbox 20, inner 2 gives 180 - 6 -
					// 40 - 4 = 130, so uw = 65. The double subtraction is truncated back to int by
					// the compound assignment.
					int uw = w - 3 * getCellPadding();
					uw -= TableRowImpl.this.isPurchaseWasteActive.getPreferredSize().getWidth() * 2.0;
					uw -= 2 * getInnerCellPadding();
					uw = uw / 2;

					// uw2 uses the same formula with the shelf life checkbox width, and the same w
					// as uw, column 2's width. The amount field then gets uw2 - 20 and the unit
					// box uw2 + 20, so the unit box is 40 pixels wider.
					int uw2 = w - 3 * getCellPadding();
					uw2 -= TableRowImpl.this.isShelfLifeActive.getPreferredSize().getWidth() * 2.0;
					uw2 -= 2 * getInnerCellPadding();
					uw2 = uw2 / 2;
					//Purchase
					TableRowImpl.this.isPurchaseWasteActive.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.isCookingWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isPurchaseWasteActive.setSize(TableRowImpl.this.isPurchaseWasteActive.getPreferredSize());
					// Each waste field starts one inner padding right of its checkbox. The second
					// pair starts one cell padding after the first field ends.
					TableRowImpl.this.purchaseWasteField.setLocation(TableRowImpl.this.isPurchaseWasteActive.getX() + TableRowImpl.this.isPurchaseWasteActive.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.purchaseWasteField.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.purchaseWasteField.setSize(uw, (int) TableRowImpl.this.purchaseWasteField.getPreferredSize().getHeight());

					TableRowImpl.this.isPurchaseTenderWasteActive.setLocation(TableRowImpl.this.purchaseWasteField.getX() + TableRowImpl.this.purchaseWasteField.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.isPurchaseTenderWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isPurchaseTenderWasteActive.setSize(TableRowImpl.this.isPurchaseTenderWasteActive.getPreferredSize());
					TableRowImpl.this.purchaseTenderWasteField.setLocation(
						TableRowImpl.this.isPurchaseTenderWasteActive.getX() + TableRowImpl.this.isPurchaseTenderWasteActive.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.purchaseWasteField.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.purchaseTenderWasteField.setSize(uw, (int) TableRowImpl.this.purchaseWasteField.getPreferredSize().getHeight());
					// Moves to column 3 for cooking waste. uw is reused, which fits because both
					// waste columns are 180 wide in getColumns.
					currentX += w;
					//Cooking
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
					TableRowImpl.this.isCookingWasteActive.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.isCookingWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isCookingWasteActive.setSize(TableRowImpl.this.isCookingWasteActive.getPreferredSize());
					TableRowImpl.this.cookingWasteField.setLocation(TableRowImpl.this.isCookingWasteActive.getX() + TableRowImpl.this.isCookingWasteActive.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.cookingWasteField.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.cookingWasteField.setSize(uw, (int) TableRowImpl.this.cookingWasteField.getPreferredSize().getHeight());

					TableRowImpl.this.isCookingTenderWasteActive.setLocation(TableRowImpl.this.cookingWasteField.getX() + TableRowImpl.this.cookingWasteField.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.isCookingWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isCookingTenderWasteActive.setSize(TableRowImpl.this.isCookingTenderWasteActive.getPreferredSize());
					TableRowImpl.this.cookingTenderWasteField.setLocation(TableRowImpl.this.isCookingTenderWasteActive.getX() + TableRowImpl.this.isCookingTenderWasteActive.getWidth()
						+ getInnerCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.cookingWasteField.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.cookingTenderWasteField.setSize(uw, (int) TableRowImpl.this.cookingTenderWasteField.getPreferredSize().getHeight());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
					TableRowImpl.this.aisRelevant.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.aisRelevant.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.aisRelevant.setSize(TableRowImpl.this.aisRelevant.getPreferredSize());
					currentX += w;

					w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
					TableRowImpl.this.foodCategory.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.foodCategory.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.foodCategory.setSize(TableRowImpl.this.foodCategory.getPreferredSize());
					currentX += w;
					
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
					TableRowImpl.this.shelfLifeMandatory.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.shelfLifeMandatory.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.shelfLifeMandatory.setSize(TableRowImpl.this.shelfLifeMandatory.getPreferredSize());
					currentX += w;
					
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(7);
					TableRowImpl.this.isShelfLifeActive.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.isCookingWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isShelfLifeActive.setSize(TableRowImpl.this.isShelfLifeActive.getPreferredSize());
					TableRowImpl.this.shelfLifeAmount.setLocation(TableRowImpl.this.isShelfLifeActive.getX() + TableRowImpl.this.isShelfLifeActive.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.shelfLifeAmount.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.shelfLifeAmount.setSize(uw2 - 20, (int) TableRowImpl.this.shelfLifeAmount.getPreferredSize().getHeight());
					TableRowImpl.this.shelfLifeUnit.setLocation(TableRowImpl.this.shelfLifeAmount.getX() + TableRowImpl.this.shelfLifeAmount.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.shelfLifeUnit.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.shelfLifeUnit.setSize(uw2 + 20, (int) TableRowImpl.this.shelfLifeUnit.getPreferredSize().getHeight());
					currentX += w;
					
					// After the shelf life column, w holds column 8's width for the customs
					// button, and index names the next column.
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(8);
					index = 9;
				} else if (TableRowImpl.this.isCookingTenderWasteActive != null && TableRowImpl.this.cookingTenderWasteField != null) {
					// Cooking
					int uw = w - 2 * getCellPadding();
					uw -= TableRowImpl.this.isCookingTenderWasteActive.getPreferredSize().getWidth();
					uw -= getInnerCellPadding();
					
					TableRowImpl.this.isCookingTenderWasteActive.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.isCookingTenderWasteActive.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.isCookingTenderWasteActive.setSize(TableRowImpl.this.isCookingTenderWasteActive.getPreferredSize());
					TableRowImpl.this.cookingTenderWasteField.setLocation(
						TableRowImpl.this.isCookingTenderWasteActive.getX() + TableRowImpl.this.isCookingTenderWasteActive.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.cookingTenderWasteField.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.cookingTenderWasteField.setSize(uw, (int) TableRowImpl.this.cookingTenderWasteField.getPreferredSize().getHeight());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
					index = 4;

				} else if (TableRowImpl.this.editButton != null) {
					TableRowImpl.this.editButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.editButton.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.editButton.setSize(TableRowImpl.this.editButton.getPreferredSize());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
					index = 4;
				}

				// Article rows: customs goes in column 8. Afterwards w holds column 9's width and
				// index moves on to 10.
				if (TableRowImpl.this.customsEdit != null) {
					//Purchase Customs
					TableRowImpl.this.customsEdit.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.customsEdit.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.customsEdit.setSize(TableRowImpl.this.customsEdit.getPreferredSize());
					currentX += w;
					// index++ reads the current index and then advances it, so each optional
					// widget moves w one column further.
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				}

				if (TableRowImpl.this.crewCommission != null) {
					TableRowImpl.this.crewCommission.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.crewCommission.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.crewCommission.setSize(TableRowImpl.this.crewCommission.getPreferredSize());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				}
				if (TableRowImpl.this.airlineCommission != null) {
					TableRowImpl.this.airlineCommission.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.airlineCommission.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.airlineCommission.setSize(TableRowImpl.this.airlineCommission.getPreferredSize());
					currentX += w;
					w = TableRowImpl.this.model.getParentModel().getColumnWidth(index++);
				}

				// Display and the delete button share the last column, which starts at currentX.
				// This records that position for the base row.
				setControlsX(currentX);
				TableRowImpl.this.display.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.display.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.display.setSize(TableRowImpl.this.display.getPreferredSize());
				// Null-checked because rows whose value is not an AMasterDataComplete have no
				// delete or restore button.
				if (TableRowImpl.this.deleteButton != null) {
					TableRowImpl.this.deleteButton.setLocation(TableRowImpl.this.display.getX() + TableRowImpl.this.display.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2.0));
					TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
				}

			}

		}

	}

	/**
	 * Outer layout: it runs the base animation layout first, then fills the panel with the
	 * bread-crumb panel, inset by one pixel on each side.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Empty preferred size. The container's size is decided by its parent.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			layoutAnimation(parent);
			// The panel only exists after insertion, so it is not placed before then.
			if (isInserted) {
				CategoryConfig.this.panel.setLocation(1, 1);
				CategoryConfig.this.panel.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}

	}
}
