/*
 * Shows and edits the article parts of an article preparation job as rows, each with an article
 * search, a store position search, the current stock, a quantity with unit and a delete button.
 * The table's model node is the job node's articleParts child list, so adding and deleting rows
 * edits that list in place. Each row reloads its stock from the server in the background whenever
 * its store position or article changes. processEntries pushes all edits to the server, prepares
 * every part there, then reloads the job and replaces the job node's value so the rows show the
 * server's state.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListenerAdaptor;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete;
import ch.selsalia.pegasus.server.core.dtos.production_new.consumption.ArticleChargePart2Complete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ArticlePreparationJobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleChargePart2PositionBasedTable extends Table2 {

	private static final long serialVersionUID = 1L;

	/**
	 * Job whose articleParts list the rows edit; processEntries commits it, sends it and replaces
	 * its value.
	 */
	private final Node<JobComplete> jobNode;

	public ArticleChargePart2PositionBasedTable(final Node<JobComplete> jobNode) {
		super(true, Words.Add, true, true, Words.Article);
		this.jobNode = jobNode;
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				ArticleChargePart2PositionBasedTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				// The new part gets a fresh client id before it is wrapped in a node and added to
				// the model's child list, which creates its row.
				ArticleChargePart2Complete part = new ArticleChargePart2Complete();
				part.setClientOId(ADTO.getNextId());
				Node<ArticleChargePart2Complete> childNode = INodeCreator.getDefaultImpl().getNode4DTO(part, true, false);
				getModel().getNode().addChild(childNode, 0l);
			}

		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Article, null, null, null, "", 40));
		columns.add(new TableColumnInfo(Words.Store, null, null, null, "", 250));
		columns.add(new TableColumnInfo(Words.Stock, null, null, null, "", 80));
		columns.add(new TableColumnInfo(Words.Quality, null, null, null, "", 120));
		// Width of the delete column: the button's preferred width plus padding on both sides,
		// e.g. padding 4 and button width 24 give 32; passing it three times holds the column at
		// that width.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// Only the article column takes extra width when the table grows; the other columns keep
		// their set widths.
		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);

		this.setModel(new Table2Model(columns, rowModel -> {
			return new TableRowImpl(rowModel);
		}));
		this.getModel().setNode(jobNode.getChildNamed(ArticlePreparationJobComplete_.articleParts));
	}

	/**
	 * Must only be used when jobNode holds an ArticlePreparationJobComplete, or the casts below
	 * fail. Row nodes are committed first, then the job node, and only then is the job value read
	 * and sent. A failing server call throws out of the method; parts prepared before the failure
	 * stay prepared and the job node is not refreshed.
	 */
	public void processEntries() throws ClientServerCallException {
		Iterator<Node<?>> it = this.getModel().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<ArticleChargePart2Complete> node = (Node<ArticleChargePart2Complete>) it.next();
			node.commitThis();
		}
		this.jobNode.commitThis();

		ArticlePreparationJobComplete job = (ArticlePreparationJobComplete) this.jobNode.getValue();
		// The job returned by updateJob is used from here on, so the ids used below come from the
		// server's copy.
		job = (ArticlePreparationJobComplete) ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).updateJob(job).getValue();
		for (ArticleChargePart2Complete articlePart : job.getArticleParts()) {
			ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).prepareArticle(new JobReference(job.getId()),
					articlePart, false);
		}
		// The job is fetched again after all parts are prepared, because preparing changes it on
		// the server; its old values are removed before the new job is set and updateNode
		// refreshes the bound rows.
		job = (ArticlePreparationJobComplete) ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class).getJob(new JobReference(job.getId())).getValue();
		jobNode.removeExistingValues();
		this.jobNode.setValue(job, 0l);
		jobNode.updateNode();
	}

	/**
	 * One row per part node; all its editors are bound to children of the row's node, so edits go
	 * straight into the part.
	 */
	class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<BasicArticleLight> article;

		private StorePositionSearchBox store;

		TextLabel stock;

		private InputComboBox quantity;

		private DeleteButton delete;

		/**
		 * Kept in a field so kill can remove exactly this listener from the store position node.
		 */
		private NodeListenerAdaptor adaptor;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			this.article = SearchTextField2Factory.getBasicArticleSearchField(true,
					m.getNode().getChildNamed(ArticleChargePart2Complete_.article));
			this.store = new StorePositionSearchBox();
			this.store.setNode(m.getNode().getChildNamed(ArticleChargePart2Complete_.storePosition));
			this.stock = new TextLabel(null, ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
			this.quantity = new InputComboBox(
					m.getNode().getChildNamed(new DtoField[]{ArticleChargePart2Complete_.quantity, QuantityComplete_.quantity}),
					m.getNode().getChildNamed(new DtoField[]{ArticleChargePart2Complete_.quantity, QuantityComplete_.unit}),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			this.delete = new DeleteButton();
			this.delete.addButtonListener((source, x, y) -> {
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0l);
			});

			this.adaptor = new NodeListenerAdaptor() {

				/**
				 * {@inheritDoc}
				 */
				@Override
				public void valueChanged(final Node<?> node) {
					TableRowImpl.this.reloadStock();
				}

			};

			// A new store position or a chosen article both change which stock is shown, so both
			// trigger a reload.
			this.store.getPositionNode().addNodeListener(adaptor);

			this.article.addSearchTextFieldListener((source, n) ->
				{
					this.reloadStock();
				}
			);

			this.setLayout(new Layout());
			this.add(this.article);
			this.add(this.store);
			this.add(this.stock);
			this.add(this.quantity);
			this.add(this.delete);
			// Loads the stock once at creation so rows for existing parts show it without any
			// edit.
			this.reloadStock();
		}

		// loads the current stock of the selected article in the store of the selected position
		private void reloadStock() {
			final BasicArticleLight article = (BasicArticleLight) this.model.getNode().getChildNamed(ArticleChargePart2Complete_.article).getValue();
			final StorePositionLight position = (StorePositionLight) this.model.getNode().getChildNamed(ArticleChargePart2Complete_.storePosition)
					.getValue();
			// With no position there is no store to ask, so nothing is loaded and the label keeps
			// its last value; the article may be null and is passed on as is.
			if (position != null) {
				ThreadSafeExecutable run = new ThreadSafeExecutable() {

					@Override
					public Node<?> loadData() throws Exception {
						// Asks for the stock at the current moment, read when the background load
						// runs, not when the row was built.
						StoreQuantityComplete dto = ServiceManagerRegistry.getService(StoreServiceManager.class).getStockForStore(article,
								position.getStore(), new TimestampWrapper(new Timestamp(System.currentTimeMillis())));
						return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
					}

					@Override
					public RemoteLoader getInvoker() {
						return new RemoteLoader() {

							@Override
							public void remoteObjectLoaded(final Node<?> node) {
								// The label is bound to a new node holding the returned stock,
								// shown with one decimal by the converter set on it.
								TableRowImpl.this.stock.setNode(node);
							}

							@Override
							public void errorOccurred(final ClientException exception) {
								// Load failures appear as an error dialog over the whole table,
								// not the row.
								InnerPopupFactory.showErrorDialog(exception, ArticleChargePart2PositionBasedTable.this);
							}
						};
					}

					@Override
					public long getID() {
						return 0L;
					}
				};
				ThreadSafeLoader.run(run);
			}
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			// Boolean.TRUE.equals treats a null booked value as not booked; a booked part stays
			// read-only even when the table is enabled.
			boolean booked = Boolean.TRUE.equals(model.getNode().getChildNamed(ArticleChargePart2Complete_.booked).getValue());

			this.article.setEnabled(isEnabled && !booked);
			this.store.setEnabled(isEnabled && !booked);
			this.stock.setEnabled(isEnabled && !booked);
			this.quantity.setEnabled(isEnabled && !booked);
			this.delete.setEnabled(isEnabled && !booked);
		}

		@Override
		public void kill() {
			// Makes a second kill a no-op, which matters because the fields are set to null below.
			if (this.isKilled()) {
				return;
			}

			super.kill();

			// The listener is removed before the store box is killed, while the field still refers
			// to it.
			this.store.getPositionNode().removeNodeListener(adaptor);
			this.article.kill();
			this.article = null;
			this.store.kill();
			this.store = null;
			this.stock.kill();
			this.stock = null;
			this.quantity.kill();
			this.quantity = null;
			this.delete.kill();
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// The stock label is left out of the focus order because it only displays a value.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.article);
			CheckedListAdder.addToList(focusList, this.store);
			CheckedListAdder.addToList(focusList, this.quantity);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Width is 0 because the table sets row width; only the height comes from the row.
				return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// Each component starts at the sum of the widths of the columns before it plus the
				// padding, is narrowed by padding on both sides and is centred vertically: a 30
				// high row and a 20 high component give y 5.
				int currentX = 0;
				// Widths come from the parent model at layout time, so the cells follow resized
				// columns.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.article.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.article.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.article.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.article.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.store.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.store.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.store.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.store.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.stock.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.stock.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.stock.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.stock.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.quantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2.0));
				TableRowImpl.this.quantity.setSize(w - 2 * getCellPadding(),
						(int) TableRowImpl.this.quantity.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
				// The delete button keeps its preferred size instead of filling its column, which
				// is sized to fit it.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}

		}

	}

}
