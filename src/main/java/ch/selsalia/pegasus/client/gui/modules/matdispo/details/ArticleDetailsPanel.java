/*
 * Collects articles in a table, with quantities summed per customer, and exports them as
 * spreadsheet rows with store, stock, supplier cost and allergen data. Each table row is a child
 * node of the table model's root node, and it holds named children for the article, the customer
 * and four quantities. addArticlesNew creates or merges these row nodes and then rebinds every row
 * panel to them; the Add button feeds it through addToList with a zero quantity. The search
 * field's selection controls the Add button, and the full article is loaded in the background when
 * only a light one was chosen. Flight and customer warnings are gathered in two maps, exported by
 * getWarnings and cleared together with the table by Clear All.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2DecimalUnnormalizedNodeBased;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.matdispo.MatDispoOldModule;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tooltip.impls.PackagingQuantityFormulaCoverter;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.utils.ExcelRow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The panel listens both to its own Add and Clear All buttons and to the article search field, so
 * every user action arrives through buttonPressed or newValueSelected.
 */
public class ArticleDetailsPanel extends SplitView implements ButtonListener, SearchTextField2Listener {

	private static final Logger log = LoggerFactory.getLogger(ArticleDetailsPanel.class);

	private static final long serialVersionUID = 1L;

	/**
	 * The search field is shown with its title above it; the node it has selected is what Add puts
	 * into the table.
	 */
	private TitledItem<SearchTextField2> articleSearch;

	TextButton add;

	private TextButton clearAll;

	/**
	 * Read in the constructor and used by each row panel to work out the units the article can be
	 * entered in.
	 */
	private SystemSettingsComplete settings;

	/**
	 * Warnings keyed by flight. A later addWarnings call for the same flight replaces the earlier
	 * list. getWarnings exports these first.
	 */
	private Map<FlightLight, List<String>> warnings = new HashMap<>();

	/**
	 * Warnings keyed by customer, where the key may be null. They are filled by addWarnings2 and
	 * exported after the flight warnings.
	 */
	private Map<CustomerLight, List<String>> warnings2 = new HashMap<>();

	/**
	 * Rows exist only as child nodes of the model's root ViewNode; adding, deleting and clearing
	 * all work by changing that node tree.
	 */
	private Table2 results;

	private MatDispoOldModule matDispo;

	/**
	 * Passed to ArticleToolkit.getCheapestSupplier when the export looks up a supplier price.
	 */
	private CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();

	/**
	 * Builds the search field, the two buttons and the table, then adds them for the Layout below
	 * to place. The table starts with no rows.
	 */
	public ArticleDetailsPanel(MatDispoOldModule md) {
		this.matDispo = md;

		// The search node starts empty; selecting an article calls newValueSelected on this panel.
		this.articleSearch = new TitledItem<>(SearchTextField2Factory.getBasicArticleSearchField(false, new DTOProxyNode<>()), Words.Article,
				TitledItem.TitledItemOrientation.NORTH);
		this.articleSearch.getElement().addSearchTextFieldListener(this);

		this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		this.add = new TextButton(Words.Add);
		this.clearAll = new TextButton(Words.ClearAll);
		this.add.addButtonListener(this);
		this.clearAll.addButtonListener(this);

		this.results = new Table2(false, "");
		this.results.setScrollDownOnAdd(true);
		// Seven columns, one for each cell that TableRowImpl places. Their order must match both
		// the row Layout and getObject4Column.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.NoNumber, null, null, null, "", 40, 40, 40));
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Name, null, null, null, "", 30, 30, 30));
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.Customer, null, null, null, "", 80, 80, 80));
		// tw is the combo box's preferred width for 11 plus one cell padding on each side. It is
		// used for all three quantity columns and then recomputed from the delete button's width
		// for the last column.
		int tw = 2 * this.results.getCellPadding() + InputComboBox2.getPreferredWidth(this, 11);
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.NormalizedQty, null, null, null, "", tw, tw, tw));
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.UnroundedQty, null, null, null, "", tw, tw, tw));
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.UserQty, null, null, null, "", tw, tw, tw));
		tw = 2 * this.results.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new ch.selsalia.pegasus.client.gui.table.TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Only the name column has an expand weight, so it alone takes up any width beyond the
		// fixed column sizes.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(1);
		columns.get(2).setxExpand(0);
		columns.get(3).setxExpand(0);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0);
		columns.get(6).setxExpand(0);

		// Each row panel is built from its row model, and the fresh root ViewNode means the table
		// starts empty.
		this.results.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		this.results.getModel().setNode(new ViewNode(""));

		setLayout(new Layout());
		this.add(this.articleSearch);
		this.add(this.add);
		this.add(this.clearAll);
		this.add(this.results);
	}

	@Override
	public void resetData() {

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.articleSearch.setEnabled(isEnabled);
		// Add stays disabled while the search field has no selection, even when the panel as a
		// whole is enabled.
		this.add.setEnabled(isEnabled & this.articleSearch.getElement().isItemSelected());
		this.clearAll.setEnabled(isEnabled);
		this.results.setEnabled(isEnabled);
	}

	public boolean isTableEmpty() {
		return this.results.getRows().isEmpty();
	}

	@Override
	public void kill() {
		// Repeated kill calls return early. After the first call the child fields are null, so no
		// method that uses them may run afterwards.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.articleSearch.kill();
		this.add.kill();
		this.clearAll.kill();
		this.results.kill();
		this.articleSearch = null;
		this.add = null;
		this.clearAll = null;
		this.results = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Starts from the list returned by the search field and appends to it, in the order
		// search, Add, Clear All, table.
		List<Component> components = this.articleSearch.getFocusComponents();
		components.addAll(this.add.getFocusComponents());
		components.addAll(this.clearAll.getFocusComponents());
		components.addAll(this.results.getFocusComponents());

		return components;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.add) {
			// With no selection, Add leaves the table alone, but focus still goes back to the
			// search field for the next entry.
			if (this.articleSearch.getElement().isItemSelected()) {
				addToList(this.articleSearch.getElement().getNode());
			}
			this.articleSearch.requestFocusInWindowNow();
		} else if (source == this.clearAll) {
			// Children are removed from the very node being walked, which is why the fail-safe
			// iterator is used here instead of getChilds.
			Iterator<Node> it = this.results.getModel().getNode().getFailSafeChildIterator();
			while (it.hasNext()) {
				removeNodeFromList(it.next());
			}
			// The flight and customer warnings are reset here.
			this.warnings = new HashMap<>();
			this.warnings2 = new HashMap<>();
		}
	}

	private void removeNodeFromList(Node n) {
		// Removing the row node from the root is all it takes to drop a row. Clear All and each
		// row's delete button both use this.
		this.results.getModel().getNode().removeChild(n, 0);
	}

	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		// A selection without a full BasicArticleComplete value keeps Add disabled while the load
		// task runs. The panel is passed as both of the task's first two arguments.
		if (n.getValue(BasicArticleComplete.class) == null) {
			Node<BasicArticleLight> r = (Node<BasicArticleLight>) n;
			this.add.setEnabled(false);
			// resolves the full article in the background before it can be added
			ThreadSafeExecutable run = new ArticleDetailsLoadTask(this, this, r);
			ThreadSafeLoader.run(run);
		} else {
			// The full article is already present, so Add is enabled and gets the focus.
			this.add.setEnabled(true);
			this.add.requestFocusInWindowNow();
		}
	}

	private void addToList(Node n) {
		// Wraps the article in a one-entry map under the null customer, with a zero quantity in
		// its base unit, and merges it. If a row for this article without a customer already
		// exists, adding zero leaves its quantities unchanged; otherwise a new row appears with
		// every quantity at zero.
		BasicArticleComplete artC = (BasicArticleComplete) n.getValue(BasicArticleComplete.class);
		Map<CustomerLight, Map<BasicArticleComplete, Object>> mapIndex = new HashMap<>();
		Map<BasicArticleComplete, Object> map = new HashMap<>();
		map.put(artC, new QuantityComplete(0d, artC.getBaseUnit()));
		mapIndex.put(null, map);
		addArticlesNew(mapIndex, true);
	}

	/**
	 * Places everything at fixed positions. The search field sits at (10,10) and is 250 wide. Add
	 * and Clear All follow to its right with 10-pixel gaps, their bottoms level with the search
	 * field's bottom. The table sits 10 pixels below and fills the rest of the panel.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// An empty preferred size leaves the panel's size entirely to its parent.
			return new Dimension();
		}

		@Override
		public void layoutContainer(Container parent) {
			ArticleDetailsPanel.this.articleSearch.setLocation(10, 10);
			ArticleDetailsPanel.this.articleSearch.setSize(250, (int) ArticleDetailsPanel.this.articleSearch.getPreferredSize().getHeight());

			// The y value is the search field's bottom minus Add's preferred height, so both end
			// on the same line.
			ArticleDetailsPanel.this.add.setLocation(ArticleDetailsPanel.this.articleSearch.getX() + ArticleDetailsPanel.this.articleSearch.getWidth() + 10,
					(int) (ArticleDetailsPanel.this.articleSearch.getY() + ArticleDetailsPanel.this.articleSearch.getHeight()
							- ArticleDetailsPanel.this.add.getPreferredSize().getHeight()));
			ArticleDetailsPanel.this.add.setSize(ArticleDetailsPanel.this.add.getPreferredSize());

			ArticleDetailsPanel.this.clearAll.setLocation(ArticleDetailsPanel.this.add.getX() + ArticleDetailsPanel.this.add.getWidth() + 10,
					ArticleDetailsPanel.this.add.getY());
			ArticleDetailsPanel.this.clearAll.setSize(ArticleDetailsPanel.this.clearAll.getPreferredSize());

			ArticleDetailsPanel.this.results.setLocation(1,
					ArticleDetailsPanel.this.articleSearch.getY() + ArticleDetailsPanel.this.articleSearch.getHeight() + 10);
			// Leaves one pixel of margin on the left and right and three pixels at the bottom.
			ArticleDetailsPanel.this.results.setSize(parent.getWidth() - 2,
					parent.getHeight() - (ArticleDetailsPanel.this.results.getY() + 3));
		}

	}

	/**
	 * Shows one table row: the article number, the name with an info button, the customer, the two
	 * computed quantities, an editable user quantity and a delete button. It reads and writes only
	 * the named children of its row model's node.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextLabel no;

		private TextLabel name;

		private TextLabel customer;

		private InputComboBox2 amount;

		private QuantityRenderer rounded;

		private QuantityRenderer unRounded;

		private DeleteButton delete;

		private ArticleInfoButton info;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			// The number is rendered through the integer converter, and the customer further down
			// through its code converter.
			this.no = new TextLabel(m.getNode().getChildNamed("article-number"), ConverterRegistry.getConverter(IntegerConverter.class));
			this.name = new TextLabel(m.getNode().getChildNamed("article-name"));
			// A row without a userQty child gets one, copied from roundedQty, so the combo box
			// below always has a node to bind to. Rows built by addArticlesNew already carry
			// userQty.
			Node qn = m.getNode().getChildNamed("userQty");
			if (qn == null) {
				QuantityComplete qt = (QuantityComplete) m.getNode().<QuantityComplete> getChildNamed("roundedQty").getValue();
				QuantityComplete q = new QuantityComplete(qt);
				qn = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
				qn.setName("userQty");
				m.getNode().addChild(qn, 0);
			}
			this.customer = new TextLabel(m.getNode().getChildNamed("customer"), ConverterRegistry.getConverter(CustomerCodeConverter.class));
			// Today's date, handed to the info button together with the article node.
			Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(System.currentTimeMillis()), false, false);
			this.info = new ArticleInfoButton(TableRowImpl.this.model.getNode().getChildNamed("article"), dateNode,
					1062347);

			// The quantity child of userQty. Together with its unit child it is bound to the combo
			// box, so edits in the row write straight into userQty.
			Node qqn = qn.getChildNamed("quantity");

			this.amount = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			// The combo box offers the article's possible units at the current time, given the
			// panel's system settings.
			List<UnitComplete> units = UnitConversionToolkit
					.getPossibleUnits((BasicArticleComplete) m.getNode().getChildNamed("article").getValue(BasicArticleComplete.class),
							new Timestamp(System.currentTimeMillis()), true, ArticleDetailsPanel.this.settings);

			this.amount.setPossibleUnits(INodeCreator.getDefaultImpl().createNodes(units, false));

			this.amount.setNode(qqn, qn.getChildNamed("unit"));
			// Both computed quantities are rendered through the same quantity converter and are
			// bound to their nodes until updateAmount rebinds them.
			this.rounded = new QuantityRenderer(m.getNode().getChildNamed("roundedQty"),
					ConverterRegistry.getConverter(QuantityConverter2DecimalUnnormalizedNodeBased.class));
			this.unRounded = new QuantityRenderer(m.getNode().getChildNamed("unroundedQty"),
					ConverterRegistry.getConverter(QuantityConverter2DecimalUnnormalizedNodeBased.class));
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			setLayout(new Layout());
			this.add(this.no);
			this.add(this.name);
			this.add(this.info);
			this.add(this.customer);
			this.add(this.amount);
			this.add(this.rounded);
			this.add(this.unRounded);
			this.add(this.delete);
		}

		@Override
		public void kill() {
			// Uses the same early-return guard as the panel's kill; the child fields are null
			// afterwards.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.no.kill();
			this.name.kill();
			this.rounded.kill();
			this.unRounded.kill();
			this.amount.kill();
			this.delete.kill();
			this.info.kill();
			this.customer.kill();
			this.no = null;
			this.name = null;
			this.customer = null;
			this.rounded = null;
			this.unRounded = null;
			this.amount = null;
			this.delete = null;
			this.info = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return this.model.getNode().getChildNamed("article-number").getValue();
			case 1:
				return this.model.getNode().getChildNamed("article-name").getValue();
			case 2:
				return this.model.getNode().getChildNamed("customer").getValue();
			case 3:
				return this.rounded.getNode().getValue();
			case 4:
				return this.unRounded.getNode().getValue();
			case 5:
				return this.amount.getValueNode().getValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			this.no.setEnabled(isEnabled);
			this.name.setEnabled(isEnabled);
			this.info.setEnabled(isEnabled);
			this.customer.setEnabled(isEnabled);
			this.rounded.setEnabled(isEnabled);
			this.unRounded.setEnabled(isEnabled);
			this.amount.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Only the delete button is listened to here; it removes this row's node from the
			// table's root.
			if (source == this.delete) {
				removeNodeFromList(this.model.getNode());
			}
		}

		/**
		 * Walks the columns from left to right, adding each column width to currentX. Each cell is
		 * placed at currentX plus the cell padding and centred vertically on its preferred height.
		 * Example: with column widths 40 and 30 and a padding of 2, the name starts at x=42 and
		 * the customer at x=72.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.no.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.no.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.no.setSize(TableRowImpl.this.no.getPreferredSize());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.name.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2));
				// The name gets its column width minus both paddings, the inner padding and the
				// info button's width, so the info button fits right after it in the same column.
				// With a width of 200, padding 2, inner padding 3 and a 20-wide button, the name
				// is 173 wide.
				TableRowImpl.this.name.setSize(
						(int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowImpl.this.info.getPreferredSize().getWidth())),
						(int) TableRowImpl.this.name.getPreferredSize().getHeight());

				TableRowImpl.this.info.setLocation(TableRowImpl.this.name.getX() + TableRowImpl.this.name.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.info.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.info.setSize(TableRowImpl.this.info.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.customer.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.customer.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.customer.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.rounded.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.rounded.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.rounded.setSize(TableRowImpl.this.rounded.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.unRounded.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.unRounded.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.unRounded.setSize(TableRowImpl.this.unRounded.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				TableRowImpl.this.amount.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.amount.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.amount.setSize(TableRowImpl.this.amount.getPreferredSize());

				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				// Marks where the row's control area begins, at the left edge of the delete
				// column.
				setControlsX(currentX);

				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

			}

		}

		/**
		 * Rebinds the two renderers and the combo box to the row's current quantity nodes.
		 * addArticlesNew calls this on every row after merging, so the display follows the node
		 * tree.
		 */
		public void updateAmount() {
			this.rounded.setNode(this.model.getNode().getChildNamed("roundedQty"));
			this.unRounded.setNode(this.model.getNode().getChildNamed("unroundedQty"));
			this.amount.setNode(this.model.getNode().getChildNamed("userQty"));
		}
	}

	/**
	 * Returns the first row whose article equals the given one and whose customer matches. A given
	 * customer must be equal; a null customerLight matches only rows with no customer value. So
	 * article A for customer C and article A without a customer stay separate rows. Returns null
	 * when nothing matches, including for an empty table.
	 */
	private Node<BasicArticleComplete> getArticleNode(BasicArticleComplete article, CustomerLight customerLight) {
		Iterator<Node> it = this.results.getModel().getNode().getChilds();
		while (it.hasNext()) {
			Node n = it.next();
			boolean takeit = false;
			if (customerLight != null) {
				if (n.getChildNamed("customer") != null && n.getChildNamed("customer").getValue() != null) {
					if (n.getChildNamed("customer").getValue().equals(customerLight)) {
						takeit = true;
					} else {
						takeit = false;
					}
				} else {
					takeit = false;
				}
			} else {
				if (n.getChildNamed("customer") != null && n.getChildNamed("customer").getValue() != null) {
					takeit = false;
				} else {
					takeit = true;
				}
			}
			if (takeit && n.getChildNamed("article").getValue().equals(article)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Adds each article quantity in the map to the row for its customer and article, creating that
	 * row first if needed. With merge false the root node is replaced first, which drops every
	 * existing row, so all rows then come from this map alone.
	 */
	public void addArticlesNew(Map<CustomerLight, Map<BasicArticleComplete, Object>> articlesByCustomer, boolean merge) {
		if (!merge) {
			this.results.getModel().setNode(new ViewNode(""));
		}
		for (Map.Entry<CustomerLight, Map<BasicArticleComplete, Object>> customerEntry : articlesByCustomer.entrySet()) {
			for (Map.Entry<BasicArticleComplete, ?> articleEntry : customerEntry.getValue().entrySet()) {
				Node<BasicArticleComplete> node = getArticleNode(articleEntry.getKey(), customerEntry.getKey());

				if (node == null) {
					// A new row gets the article node and four quantity nodes set to zero:
					// unroundedQty and userQty in the article's lowest unit, roundedQty and
					// calculatedQty in its base unit. It also gets a customer node whose value may
					// be null.
					node = new ViewNode("");

					Node<BasicArticleComplete> artNode = INodeCreator.getDefaultImpl().getNode4DTO(articleEntry.getKey(), false, true);
					artNode.setValue(articleEntry.getKey(), 0);
					artNode.setName("article");
					node.addChild(artNode, 0);

					Node<QuantityComplete> calculatedQty = new Node<>();
					calculatedQty.setName("calculatedQty");
					Node<QuantityComplete> unroundedQty = new Node<>();
					unroundedQty.setName("unroundedQty");
					Node<QuantityComplete> roundedQty = new Node<>();
					roundedQty.setName("roundedQty");
					Node<QuantityComplete> userQty = new Node<>();
					userQty.setName("userQty");

					UnitComplete unit = ArticleToolkit.getLowestArticleUnit(articleEntry.getKey());

					unroundedQty.setValue(new QuantityComplete(0d, unit), 0);
					roundedQty.setValue(new QuantityComplete(0d, articleEntry.getKey().getBaseUnit()), 0);
					userQty.setValue(new QuantityComplete(0d, unit), 0);
					calculatedQty.setValue(new QuantityComplete(0d, articleEntry.getKey().getBaseUnit()), 0);

					node.addChild(unroundedQty, 0);
					node.addChild(roundedQty, 0);
					node.addChild(userQty, 0);
					node.addChild(calculatedQty, 0);

					ProxyNode<CustomerLight> customer = new DTOProxyNode<>();
					customer.setName("customer");
					customer.setValue(customerEntry.getKey(), 0);
					node.addChild(customer, 0);

					this.results.getModel().getNode().addChild(node, 0);
				}

				// From here on the code treats new and existing rows the same way.
				Node<QuantityComplete> unroundedQty = node.getChildNamed("unroundedQty");
				Node<QuantityComplete> roundedQty = node.getChildNamed("roundedQty");
				Node<QuantityComplete> userQty = node.getChildNamed("userQty");
				Node<QuantityComplete> calculatedQty = node.getChildNamed("calculatedQty");

				double unRounded = unroundedQty.getChildNamed(QuantityComplete_.quantity).getValue();
				double rounded = roundedQty.getChildNamed(QuantityComplete_.quantity).getValue();
				double user = userQty.getChildNamed(QuantityComplete_.quantity).getValue();

				UnitComplete unRoundedUnit = unroundedQty.getChildNamed(QuantityComplete_.unit).getValue();
				UnitComplete roundedUnit = roundedQty.getChildNamed(QuantityComplete_.unit).getValue();
				UnitComplete userUnit = userQty.getChildNamed(QuantityComplete_.unit).getValue();
				double nq = 0d;
				UnitComplete nu = null;

				// StoreQuantityComplete is tested first so that its amount, not its quantity, is
				// read. Any other value type leaves nq at 0 and nu at null.
				if (articleEntry.getValue() instanceof StoreQuantityComplete) {
					nq = ((StoreQuantityComplete) articleEntry.getValue()).getAmount().doubleValue();
					nu = ((QuantityComplete) articleEntry.getValue()).getUnit();
				} else if (articleEntry.getValue() instanceof QuantityComplete) {
					nq = ((QuantityComplete) articleEntry.getValue()).getQuantity();
					nu = ((QuantityComplete) articleEntry.getValue()).getUnit();
				}
				// The incoming amount is converted into each node's own unit at the current time
				// and then added, so quantities in different units can be summed. Example: a row
				// holds 2 kg unrounded and receives 500 g; if convertUnit turns that into 0.5, the
				// unrounded quantity becomes 2.5 kg.
				double newUnrounded = UnitConversionToolkit.convertUnit(nu, unRoundedUnit, nq, articleEntry.getKey(),
						new Timestamp(System.currentTimeMillis()));
				double newRounded = UnitConversionToolkit.convertUnit(nu, roundedUnit, nq, articleEntry.getKey(),
						new Timestamp(System.currentTimeMillis()));
				double newUser = UnitConversionToolkit.convertUnit(nu, userUnit, nq, articleEntry.getKey(), new Timestamp(System.currentTimeMillis()));

				unRounded += newUnrounded;
				rounded += newRounded;
				user += newUser;

				unroundedQty.getChildNamed(QuantityComplete_.quantity).setValue(unRounded, 0);
				roundedQty.getChildNamed(QuantityComplete_.quantity).setValue(rounded, 0);
				userQty.getChildNamed(QuantityComplete_.quantity).setValue(user, 0);
				// calculatedQty is overwritten with the new unrounded sum and unit instead of
				// being accumulated, so after each merge it equals unroundedQty.
				calculatedQty.getChildNamed(QuantityComplete_.quantity).setValue(unRounded, 0);
				calculatedQty.getChildNamed(QuantityComplete_.unit).setValue(unRoundedUnit, 0);
			}
		}

		// Every row panel is rebound, not only the new ones, because the quantity values of
		// existing rows may have changed.
		for (Table2RowPanel p : this.results.getRows()) {
			TableRowImpl pi = (TableRowImpl) p;
			pi.updateAmount();
		}

	}

	/**
	 * Builds the export: a title row, a header row, one row for each table row that passes the
	 * bonded filter, then the summary rows. The animation shows progress text, and stocks are
	 * fetched first when includeActualStock is set. Any failure on a row ends the whole export
	 * with a ClientRemoteException that names that article.
	 */
	public List<ExcelRow> getExcelRows(BondedStateE bondedState, boolean includeActualStock, FlightDetailsPanel fdp, LoadingAnimation animation)
			throws ClientRemoteException, ClientServerCallException {
		List<ExcelRow> rows = new ArrayList<>();
		ExcelRow h = new ExcelRow();
		h.setHeader(true);
		h.addCell(Words.MaterialDisposition, new String[] {});
		rows.add(h);
		// The header order must match the cells added for each article below. The four dispo
		// columns are added only with includeActualStock, and the row loop checks the same
		// condition.
		ExcelRow h2 = new ExcelRow();
		h2.setHeader(true);
		h2.addCell(Words.NoNumber, new String[] {});
		h2.addCell(Words.CustomerArticleNo, new String[] {});
		h2.addCell(Words.Name, new String[] {});
		h2.addCell(Words.Customer, new String[] {});
		h2.addCell(Words.IsCustomerOwner, new String[] {});
		h2.addCell(Words.InUse2, new String[] {});
		h2.addCell(Words.ExcludeFromMaterialCostCalculations, new String[] {});
		h2.addCell(Words.PieceQty, new String[] {});
		h2.addCell(Words.PieceUnit, new String[] {});
		h2.addCell(Words.NormalizedQty, new String[] {});
		h2.addCell(Words.NormalizedUnit, new String[] {});
		h2.addCell(Words.CalcQty, new String[] {});
		h2.addCell(Words.CalcUnit, new String[] {});
		h2.addCell(Words.StoreQty, new String[] {});
		h2.addCell(Words.StoreUnit, new String[] {});
		h2.addCell(Words.UserQty, new String[] {});
		h2.addCell(Words.UserUnit, new String[] {});
		if (includeActualStock) {
			h2.addCell(Words.DispoUom, new String[] {});
			h2.addCell(Words.DispoCalc, new String[] {});
			h2.addCell(Words.DispoStock, new String[] {});
			h2.addCell(Words.DispoOrder, new String[] {});
		}
		h2.addCell(Words.Store, new String[] {});
		h2.addCell(Words.Supplier, new String[] {});
		// Unitprice is followed by two unnamed columns for the currency and the price unit, and
		// TotalCost2 by one for the cost currency.
		h2.addCell(Words.Unitprice, new String[] {});
		h2.addCell(Words.EmptyString, new String[] {});
		h2.addCell(Words.EmptyString, new String[] {});
		h2.addCell(Words.TotalCost2, new String[] {});
		h2.addCell(Words.EmptyString, new String[] {});
		h2.addCell(Words.Conversion, new String[] {});
		h2.addCell(Words.PurchaseWaste2, new String[] {});
		h2.addCell(Words.DefaultCookingWaste, new String[] {});
		h2.addCell(Words.AllergenState, new String[] {});
		h2.addCell(Words.AllergenApproved, new String[] {});
		h2.addCell(Words.AllergenApprovedDate, new String[] {});
		h2.addCell(Words.Allergens, new String[] {});
		h2.addCell(Words.Category, new String[] {});
		h2.addCell(Words.Group, new String[] {});
		h2.addCell(Words.SubGroup, new String[] {});
		h2.addCell(Words.Gmccode, new String[] {});
		rows.add(h2);

		// Reads the settings again into a local variable that shadows the field.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// count goes up only after a row is written, so rows skipped by the bonded filter do not
		// move the progress text forward.
		int count = 1;
		int maxCount = this.results.getRowCount();
		Map<BasicArticleReference, StoreQuantityComplete> stocks = null;
		// Stock for all table articles is fetched in one service call before the loop; the
		// resulting map is looked up for each article further down.
		if (includeActualStock) {
			animation.stateChanged("Load Actual Stock");
			List<BasicArticleReference> articles = new ArrayList<>();
			for (Table2RowPanel p : this.results.getRows()) {
				BasicArticleComplete article = (BasicArticleComplete) p.getModel().getNode().getChildNamed("article").<BasicArticleComplete> getValue(BasicArticleComplete.class);
				articles.add(article);
			}
			stocks = ServiceManagerRegistry.getService(StoreServiceManager.class).getStock(new ListWrapper(articles)).getMap();
		}
		for (Table2RowPanel p : this.results.getRows()) {
			animation.stateChanged("Process Article " + count + "/" + maxCount);
			BasicArticleComplete article = (BasicArticleComplete) p.getModel().getNode().getChildNamed("article").<BasicArticleComplete> getValue(BasicArticleComplete.class);

			// NOT_BONDED skips bonded articles and ONLY_BONDED skips the others; any other state
			// keeps every row.
			switch (bondedState) {
			case NOT_BONDED:
				if (article.getBonded()) {
					continue;
				}
				break;
			case ONLY_BONDED:
				if (!article.getBonded()) {
					continue;
				}
				break;
			default:
				break;
			}
			try {
				ExcelRow r = new ExcelRow();
				r.addCell(article.getNumber(), new String[] {});
				r.addCell(article.getCustomerArticleNumber(), new String[] {});
				// Only in the ALL export are bonded articles marked with a trailing asterisk; the
				// summary prints the bonded-article hint alongside this.
				if (bondedState == BondedStateE.ALL) {
					String artName = "";
					artName = article.getName();
					if (article.getBonded()) {
						artName += " *";
					}
					r.addCell(artName, new String[] {});
				} else {
					r.addCell(article.getName(), new String[] {});
				}
				Node<CustomerLight> customerNode = p.getModel().getNode().getChildNamed("customer");
				String t = null;
				// The customer cell stays empty for rows without a customer.
				if (customerNode != null && customerNode.getValue() != null) {
					t = customerNode.getValue().getCode();
				}
				r.addCell(t, new String[] {});

				// Owner is yes only when the owner flag is true and the article also has a
				// customer.
				r.addCell(
						Boolean.TRUE.equals(article.getCustomerIsOwner()) && (article.getCustomer() != null) ? WordsToolkit.toLowerCase(Words.Yes)
								: WordsToolkit.toLowerCase(Words.NoAnswer),
						new String[] {});
				r.addCell(Boolean.TRUE.equals(article.getIsInUse()) ? WordsToolkit.toLowerCase(Words.Yes) : WordsToolkit.toLowerCase(Words.NoAnswer),
						new String[] {});
				r.addCell(Boolean.TRUE.equals(article.getExcludeFromMaterialCostCalculations()) ? WordsToolkit.toLowerCase(Words.Yes)
						: WordsToolkit.toLowerCase(Words.NoAnswer), new String[] {});

				Node<QuantityComplete> calcN = p.getModel().getNode().getChildNamed("calculatedQty");
				Node<QuantityComplete> qq = p.getModel().getNode().getChildNamed("userQty");
				Node<QuantityComplete> rq = p.getModel().getNode().getChildNamed("roundedQty");
				Node<QuantityComplete> urq = p.getModel().getNode().getChildNamed("unroundedQty");
				ConverterRegistry.getConverter(UnitConverter.class);
				// Quantity values may be Integer, Long or Double; any other type, including null,
				// counts as 0.
				Object q = qq.getChildNamed("quantity").getValue();
				double userQty = 0d;
				if (q instanceof Integer) {
					userQty = ((Integer) q).doubleValue();
				} else if (q instanceof Long) {
					userQty = ((Long) q).doubleValue();
				} else if (q instanceof Double) {
					userQty = ((Double) q).doubleValue();
				}
				UnitComplete userUnit = (UnitComplete) qq.<UnitComplete> getChildNamed("unit").getValue();
				q = rq.getChildNamed("quantity").getValue();
				double normalizedQty = 0d;
				if (q instanceof Integer) {
					normalizedQty = ((Integer) q).doubleValue();
				} else if (q instanceof Long) {
					normalizedQty = ((Long) q).doubleValue();
				} else if (q instanceof Double) {
					normalizedQty = ((Double) q).doubleValue();
				}
				UnitComplete normalizedUnit = (UnitComplete) rq.<UnitComplete> getChildNamed("unit").getValue();
				q = urq.getChildNamed("quantity").getValue();
				double unroundedQty = 0d;
				if (q instanceof Integer) {
					unroundedQty = ((Integer) q).doubleValue();
				} else if (q instanceof Long) {
					unroundedQty = ((Long) q).doubleValue();
				} else if (q instanceof Double) {
					unroundedQty = ((Double) q).doubleValue();
				}
				UnitComplete unroundedUnit = (UnitComplete) urq.<UnitComplete> getChildNamed("unit").getValue();
				// Rounds half up for non-negative amounts by adding 0.5 and truncating: 2.4 gives
				// 2 and 2.5 gives 3.
				double roundedQty = (int) (unroundedQty + 0.5);

				// The piece unit cell stays empty when the settings have no piece unit. The piece
				// amount also stays empty when isUnitContaining returns 11 for the unrounded unit.
				UnitComplete pieceUnit = settings.getPieceUnit();
				Double pieceAmount = null;
				if (pieceUnit != null && UnitConversionToolkit.isUnitContaining(unroundedUnit, pieceUnit, article,
						new Timestamp(System.currentTimeMillis())) != 11) {
					pieceAmount = UnitConversionToolkit.convertUnit(unroundedUnit, pieceUnit, unroundedQty, article,
							new Timestamp(System.currentTimeMillis()));
				}
				r.addCell(pieceAmount, new String[] {});
				r.addCell(pieceUnit != null ? pieceUnit.getShortName() : "", new String[] {});

				r.addCell(normalizedQty, new String[] {});
				r.addCell(normalizedUnit.getShortName(), new String[] {});

				// The store quantity uses the rounded value, while the user store quantity uses
				// the user amount. The store quantity is converted from the unrounded unit and the
				// user store quantity from the user unit.
				double absStore = UnitConversionToolkit.convertUnit(unroundedUnit, article.getMainStoreUnit(), roundedQty, article,
						new Timestamp(System.currentTimeMillis()));
				double userStore = UnitConversionToolkit.convertUnit(userUnit, article.getMainStoreUnit(), userQty, article,
						new Timestamp(System.currentTimeMillis()));
				// The calculated quantity and unit come straight from the calculatedQty node,
				// followed by both store quantities in the main store unit.
				r.addCell(calcN.getValue().getQuantity(), new String[] {});
				r.addCell(calcN.getValue().getUnit().getShortName(), new String[] {});
				r.addCell(absStore, new String[] {});
				r.addCell(article.getMainStoreUnit().getShortName(), new String[] {});
				r.addCell(userStore, new String[] {});
				r.addCell(article.getMainStoreUnit().getShortName(), new String[] {});
				// Dispo columns, all in the article's float store unit. calc is the rounded store
				// quantity converted to that unit. stock is the fetched stock, or zero when the
				// map has no entry for the article. order is the shortfall and never goes below
				// zero. Example: calc 10 and stock 4 give an order of 6; stock 12 gives 0.
				if (includeActualStock) {
					StoreQuantityComplete atStock = stocks.get(article);
					if (atStock == null) {
						atStock = new StoreQuantityComplete(0l, article.getFloatStoreUnit());
					}
					double calc = UnitConversionToolkit.convertUnit(article.getMainStoreUnit(), article.getFloatStoreUnit(), absStore, article,
							new Timestamp(System.currentTimeMillis()));
					double stock = UnitConversionToolkit.convertUnit(atStock.getUnit(), article.getFloatStoreUnit(), atStock.getAmount().longValue(),
							article, new Timestamp(System.currentTimeMillis()));
					double order = Math.max(0, calc - stock);
					r.addCell(article.getFloatStoreUnit().getShortName(), new String[] {});
					r.addCell(calc, new String[] {});
					r.addCell(stock, new String[] {});
					r.addCell(order, new String[] {});
				}
				// The store cell holds the code of the first store condition's store, or stays
				// empty when there are no store conditions.
				if (article.getStoreConditions().isEmpty()) {
					r.addCell(Words.EmptyString, new String[] {});
				} else {
					r.addCell(ArticleToolkit.getFirstStoreCondition(article).getPosition().getStore().getCode(), new String[] {});
				}
				// The cheapest supplier is looked up for the row's user quantity and unit.
				SupplierConditionComplete s = ArticleToolkit.getCheapestSupplier(article,
						qq.<UnitComplete> getChildNamed("unit"), qq.getChildNamed("quantity"), false, null, settings, this, this.accessor,
						new Timestamp(System.currentTimeMillis()));
				// Without a supplier the six cells are still written, including the price unit, so
				// later cells stay under the right headers.
				if (s == null) {
					r.addCell(Words.EmptyString, new String[] {});
					r.addCell(Words.EmptyString, new String[] {});
					r.addCell(Words.EmptyString, new String[] {});
					r.addCell(article.getPriceUnit().getShortName(), new String[] {});
					r.addCell(Words.EmptyString, new String[] {});
					r.addCell(Words.EmptyString, new String[] {});
				} else {
					r.addCell(s.getSupplier().getNumber() + " - " + s.getSupplier().getName(), new String[] {});
					r.addCell(s.getStepPrice().getSteps().get(0).getPrice().getPrice(), new String[] {});
					r.addCell(s.getStepPrice().getSteps().get(0).getPrice().getCurrency().getCode(), new String[] {});
					r.addCell(article.getPriceUnit().getShortName(), new String[] {});
					// Cost is the unrounded quantity converted into the price unit, times the
					// first price step. Example: 3 kg at a first-step price of 4.50 per kg gives
					// 13.5.
					double na = UnitConversionToolkit.convertUnit(unroundedUnit, article.getPriceUnit(), unroundedQty, article,
							new Timestamp(System.currentTimeMillis()));
					double costs = na * s.getStepPrice().getSteps().get(0).getPrice().getPrice();
					r.addCell(costs, new String[] {});
					r.addCell(s.getStepPrice().getSteps().get(0).getPrice().getCurrency().getCode(), new String[] {});
				}
				PackagingQuantityFormulaCoverter pc = ConverterRegistry.getConverter(PackagingQuantityFormulaCoverter.class);
				r.addCell(pc.convert(article, null), new String[] {});
				r.addCell(ArticleToolkit.getPurchaseWaste(article, false), new String[] {});
				r.addCell(ArticleToolkit.getCookingWaste(article, null, false), new String[] {});
				r.addCell(article.getAllergenApproveState(), new String[] {});
				r.addCell(article.getAllergensApproved().booleanValue() ? Words.Yes : Words.NoAnswer, new String[] {});

				r.addCell(article.getLastAllergensApproved(), new String[] {});
				String al = "";
				// Sorts the article's own declaration list in place, then joins the codes of
				// declared allergens with commas. Traces get an asterisk, and the trailing
				// separator is cut off. Example: A declared with traces and B declared give "A*,
				// B".
				Collections.sort(article.getAllergenDeclarations());
				for (AllergenDeclarationComplete dec : article.getAllergenDeclarations()) {
					if (Boolean.TRUE.equals(dec.getDeclare())) {
						al += dec.getCharacteristic().getCode();
						if (Boolean.TRUE.equals(dec.getContainsTraces())) {
							al += "*";
						}
						al += ", ";
					}
				}
				if (!al.isEmpty()) {
					al = al.substring(0, al.length() - 2);
				}
				r.addCell(al, new String[] {});

				// Category, group and subgroup come from the grandparent, the parent and the
				// category itself, written from the top level down.
				r.addCell(article.getCategory().getParent().getParent().getName(), new String[] {});
				r.addCell(article.getCategory().getParent().getName(), new String[] {});
				r.addCell(article.getCategory().getName(), new String[] {});
				r.addCell(article.getGmcCode(), new String[] {});
				rows.add(r);
				count++;
			} catch (Exception e) {
				// The error is logged and rethrown, which ends the whole export rather than
				// skipping this article.
				ArticleDetailsPanel.log.error("Error in Article", e);
				throw new ClientRemoteException("Error in article " + article.getNumber() + " - " + article.getName() + ".", null, new String[] {});
			}
		}
		rows.addAll(getSummary(bondedState));
		return rows;
	}

	/**
	 * Appends an empty row, a row with the chosen bonded state as text, and a hint row with the
	 * bonded-article note in its second column.
	 */
	private List<ExcelRow> getSummary(BondedStateE bondedState) {
		List<ExcelRow> rows = new ArrayList<>();
		rows.add(new ExcelRow());
		ExcelRow bonded = new ExcelRow();
		bonded.addCell(Words.Bonded, new String[] {});
		bonded.addCell(ConverterRegistry.getConverter(BondedStateEConverter.class).convert(bondedState, null, new Object[] {}),
				new String[] {});
		rows.add(bonded);
		ExcelRow hint = new ExcelRow();
		hint.addCell(Words.EmptyString, new String[] {});
		hint.addCell(Words.BondedArticle, new String[] {});
		rows.add(hint);
		return rows;
	}

	/**
	 * Merges flight warnings into the panel's map. A flight that is already present has its list
	 * replaced, not extended.
	 */
	public void addWarnings(Map<FlightLight, List<String>> warnings2) {
		this.warnings.putAll(warnings2);
	}

	/**
	 * Merges customer warnings the same way, where a repeated customer key replaces the earlier
	 * list.
	 */
	public void addWarnings2(Map<CustomerLight, List<String>> warnings2) {
		this.warnings2.putAll(warnings2);
	}

	/**
	 * Builds a title row, a header row, and one row per warning string. Flight warnings come first
	 * with their Std, outbound code and customer code; customer warnings follow with the flight
	 * columns empty. A null key gives empty key cells. Entries follow HashMap order, so their
	 * order is not fixed.
	 */
	public List<ExcelRow> getWarnings() {
		List<ExcelRow> rows = new ArrayList<>();
		ExcelRow h = new ExcelRow(true);
		h.addCell(Words.CalculateArticleWarnings, new String[] {});
		rows.add(h);

		h = new ExcelRow(true);
		h.addCell(Words.Std, new String[] {});
		h.addCell(Words.OutboundCode, new String[] {});
		h.addCell(Words.CustomerCode, new String[] {});
		h.addCell(Words.Warning, new String[] {});
		rows.add(h);

		for (Map.Entry<FlightLight, List<String>> warningEntry : this.warnings.entrySet()) {
			for (String warning : warningEntry.getValue()) {
				ExcelRow r = new ExcelRow();
				r.addCell(warningEntry.getKey() != null ? warningEntry.getKey().getStd() : "", new String[] {});
				r.addCell(warningEntry.getKey() != null ? warningEntry.getKey().getOutboundCode() : "", new String[] {});
				r.addCell(warningEntry.getKey() != null ? warningEntry.getKey().getCustomer().getCode() : "", new String[] {});
				r.addCell(warning, new String[] {});
				rows.add(r);
			}
		}
		for (Map.Entry<CustomerLight, List<String>> warningEntry : this.warnings2.entrySet()) {
			for (String warning : warningEntry.getValue()) {
				ExcelRow r = new ExcelRow();
				r.addCell(Words.EmptyString, new String[] {});
				r.addCell(Words.EmptyString, new String[] {});
				r.addCell(warningEntry.getKey() != null ? warningEntry.getKey().getCode() : "", new String[] {});
				r.addCell(warning, new String[] {});
				rows.add(r);
			}
		}

		return rows;
	}

}
