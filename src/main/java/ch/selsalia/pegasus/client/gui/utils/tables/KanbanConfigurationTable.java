/*
 * Shows an article's kanban configurations as an editable table, one row per configuration node
 * under the table model's node. Pressing Add either seeds a first configuration with default
 * values or, once rows exist, hands the model node to ArticleKanbanConfigurationVariantAdd. Each
 * row binds date, store position, image, two quantity editors and a delete button to the child
 * nodes of its configuration. A row's own layout places those widgets by the table's column
 * widths.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.variant.ArticleKanbanConfigurationVariantAdd;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.kanban.ArticleKanbanConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class KanbanConfigurationTable extends Table2 {

	/**
	 * Article node; the Add handler reads its main store unit as the default unit for a first
	 * configuration.
	 */
	private final Node<BasicArticleComplete> article;
	/**
	 * Passed to both quantity editors of every row as the units they may offer.
	 */
	private Node storeUnitSelectionNode;

	public KanbanConfigurationTable(RDProvider provider, Node storeUnitSelectionNode,
			final Node<BasicArticleComplete> article) {
		super(true, Words.Add);
		setProvider(provider);
		setUseWriteAccessRight(true);
		this.storeUnitSelectionNode = storeUnitSelectionNode;
		this.article = article;
		// Anonymous handler, so it can reach the article parameter and the enclosing table's
		// model.
		Table2ButtonHandler handler = new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				KanbanConfigurationTable.this.revalidate();

			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				// An empty table gets a configuration built here; once at least one row exists,
				// the variant helper creates the next one instead.
				if (KanbanConfigurationTable.this.getRowCount() == 0) {
					ArticleKanbanConfigurationComplete config = new ArticleKanbanConfigurationComplete();
					// A fresh client id from ADTO.getNextId() gives the unsaved DTO an identity
					// before it gets a node.
					config.setClientOId(ADTO.getNextId());
					// Start and end are both set from the current time, so the first period begins
					// and ends on the same day.
					config.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System
							.currentTimeMillis())));
					// Both quantities default to 1 of the article's main store unit; the cast
					// assumes mainStoreUnit holds a UnitComplete.
					config.setAverageDailyUsageQuantity(new StoreQuantityComplete(Long.valueOf(1),
							article.getChildNamed(BasicArticleComplete_.mainStoreUnit).getValue()));
					config.setQuantityPerCard(new StoreQuantityComplete(Long.valueOf(1), article.getChildNamed(
							BasicArticleComplete_.mainStoreUnit).getValue()));
					// The new node is added as a child of the table model's node.
					KanbanConfigurationTable.this.getModel().getNode()
							.addChild(INodeCreator.getDefaultImpl().getNode4DTO(config, true, false), 0L);
				} else {
					// The model node and null are passed on; the returned configuration is not
					// used here.
					ArticleKanbanConfigurationComplete complete = new ArticleKanbanConfigurationVariantAdd()
							.addVariant(KanbanConfigurationTable.this.getModel().getNode(), null);
				}
			}
		};
		setButtonHandler(handler);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// The From and To widths differ only in the flag given to DateChooser.getPreferredWidth;
		// the To cell holds the chooser whose check box is enabled. Each width adds the padding on
		// both sides of the cell.
		int pw = DateChooser.getPreferredWidth(this, false) + 2 * getCellPadding();
		int preferredWidth = DateChooser.getPreferredWidth(this, true) + 2 * getCellPadding();
		columns.add(new TableColumnInfo(Words.From, null, null, null, "", pw)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.To, null, null, null, "", preferredWidth)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 40, Integer.MAX_VALUE, 40)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Image, null, null, null, "", 260, 260, 260)); //$NON-NLS-1$

		// Both quantity columns share this width, sized with 3 passed to
		// InputComboBox2.getPreferredWidth, plus padding on both sides.
		int dw = 2 * getCellPadding() + InputComboBox2.getPreferredWidth(this, 3);
		columns.add(new TableColumnInfo(Words.QtyPerCard, null, null, null, "", dw)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.DailyAverageUsage, null, null, null, "", dw)); //$NON-NLS-1$
		// The last column fits exactly one medium delete button and its padding.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw)); //$NON-NLS-1$
		// Only the Store column (index 2) has a non-zero x expand; the other six are set to 0.
		columns.get(0).setxExpand(0D);
		columns.get(1).setxExpand(0D);
		columns.get(2).setxExpand(1D);
		columns.get(3).setxExpand(0D);
		columns.get(4).setxExpand(0D);
		columns.get(5).setxExpand(0D);
		columns.get(6).setxExpand(0D);
		// Each row model gets a TableRowImpl, whose widgets match the column order set above.
		super.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
	}

	/**
	 * Editable row for one configuration node; the widget fields are null after kill.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {
		private static final long serialVersionUID = 1L;
		private StorePositionSearchBox store;
		private RDDateChooser startDate;
		private RDDateChooser endDate;
		private RDImageChooser image;
		private InputComboBox2 qty;
		private InputComboBox2 averageQty;
		private DeleteButton delete;

		/**
		 * Places the widgets itself, using the parent table's column widths rather than the
		 * widgets' own widths.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width 0 with the table's default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns left to right, adding each column width to currentX. A widget
				// starts one cell padding into its column, is centred vertically and is as wide as
				// the column less two paddings. With a row 30 high and a widget 20 high, y is (30
				// - 20) / 2 = 5.
				int currentX = 0;
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				startDate.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2D));
				startDate.setSize(w - 2 * getCellPadding(), (int) startDate.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				endDate.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2D));
				endDate.setSize(w - 2 * getCellPadding(), (int) endDate.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				store.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - store.getPreferredSize().getHeight()) / 2D));
				store.setSize(w - 2 * getCellPadding(), (int) store.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				image.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - image.getPreferredSize().getHeight()) / 2D));
				image.setSize(w - 2 * getCellPadding(), (int) image.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				qty.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - qty.getPreferredSize().getHeight()) / 2D));
				qty.setSize(w - 2 * getCellPadding(), (int) qty.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(5);
				averageQty.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - averageQty.getPreferredSize().getHeight()) / 2D));
				averageQty.setSize(w - 2 * getCellPadding(), (int) averageQty.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(6);
				delete.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2D));
				// The delete button keeps its preferred size instead of taking the column width.
				delete.setSize(delete.getPreferredSize());

			}
		}

		/**
		 * Builds every widget, binds it to its child of the row node, then adds them in column
		 * order.
		 */
		public TableRowImpl(Table2RowModel m) {
			super(m);
			startDate = new RDDateChooser(getProvider());
			// The date choosers take the kanbanConfigurations field itself as override name, while
			// the store and image boxes below take its field name.
			startDate.setOverrideName(BasicArticleComplete_.kanbanConfigurations);
			endDate = new RDDateChooser(getProvider());
			endDate.setOverrideName(BasicArticleComplete_.kanbanConfigurations);
			endDate.setCheckBoxEnabled();
			// Both dates bind to the two ends of the configuration's validity period.
			startDate.setNode(m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.validity,
					PeriodComplete_.startDate));
			endDate.setNode(m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.validity,
					PeriodComplete_.endDate));
			store = new StorePositionSearchBox(true, getProvider());
			store.setOverrideName(BasicArticleComplete_.kanbanConfigurations.getFieldName());
			store.setNode(m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.storePosition));

			image = new RDImageChooser(getProvider());
			image.setOverrideName(BasicArticleComplete_.kanbanConfigurations.getFieldName());
			image.setNode(m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.image));

			// Each quantity editor binds to the amount and unit children of its store quantity.
			qty = new InputComboBox2(m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.quantityPerCard,
					StoreQuantityComplete_.amount),
					m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.quantityPerCard,
							StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			averageQty = new InputComboBox2(m.getNode().getChildNamed(
					ArticleKanbanConfigurationComplete_.averageDailyUsageQuantity, StoreQuantityComplete_.amount),
					m.getNode().getChildNamed(ArticleKanbanConfigurationComplete_.averageDailyUsageQuantity,
							StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			// Both editors take their units from the same node handed to the table.
			qty.setPossibleUnits(storeUnitSelectionNode);
			averageQty.setPossibleUnits(storeUnitSelectionNode);
			delete = new DeleteButton();
			delete.addButtonListener(this);
			setLayout(new Layout());
			add(startDate);
			add(endDate);
			add(store);
			add(image);
			add(qty);
			add(averageQty);
			add(delete);

		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Removes this row's configuration node from its parent node.
			if (source == delete) {
				model.getNode().getParent().removeChild(model.getNode(), 0L);
			}

		}

		@Override
		public void kill() {
			// kill may be called more than once; the guard stops a second pass from calling kill
			// on widgets that were already set to null.
			if (isKilled()) {
				return;
			}
			super.kill();
			startDate.kill();
			endDate.kill();
			store.kill();
			image.kill();
			qty.kill();
			averageQty.kill();
			delete.kill();
			startDate = null;
			endDate = null;
			store = null;
			image = null;
			qty = null;
			averageQty = null;
			delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the left-to-right column order, ending with the delete button.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, startDate);
			CheckedListAdder.addToList(focusList, endDate);
			CheckedListAdder.addToList(focusList, store);
			CheckedListAdder.addToList(focusList, image);
			CheckedListAdder.addToList(focusList, qty);
			CheckedListAdder.addToList(focusList, averageQty);
			CheckedListAdder.addToList(focusList, delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			return null;
		}

	}
}
