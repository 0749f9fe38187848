/*
 * Shows one article's stock transactions in a filterable, paged table inside a print popup, and
 * prints them as a spreadsheet report. Attaching the inner popup sets a loading flag and builds
 * the table. A background load first makes sure the full article data is present, then releases a
 * flag that holds back every table search. Each filter change records the store, transaction type
 * and period in shared fields. The table's searches read those fields, and so does the print job,
 * so the report uses the filters last applied in the table. Each row converts its quantities to
 * the system piece unit and back before showing them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.latest;

import ch.selsalia.pegasus.client.converter.ChargeTransactionConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StockTransactionAmountConverter;
import ch.selsalia.pegasus.client.converter.StockTransactionRemarkConverter;
import ch.selsalia.pegasus.client.converter.StockTransactionStoreConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TableSearchStateListener;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StockTransactionSearchAlgorithm2;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.report.BasicArticleTransactionReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleLatestTransactionsComponent
		extends
		DefaultScrollablePrintPopup2<BasicArticleLight>
		implements
		TableSearchStateListener
{

	private static final long serialVersionUID = 1L;

	/**
	 * The article whose transactions are shown. The background load may replace its value with the
	 * full article data, which the rows need for unit conversion.
	 */
	private Node<BasicArticleLight> currentArticle;

	/**
	 * Null until createInners runs, so the methods that can be called earlier check for null
	 * first.
	 */
	private PageableTable2 table;

	/**
	 * Set by setInnerPopUp so the next remoteObjectLoaded call builds the components instead of
	 * going to the superclass. The progress text reads it too, and it is cleared once the table
	 * exists.
	 */
	private boolean isLoadingLatest = false;

	private static final String STORE_ID = "Store_ID";

	private static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";

	private static final String TRANSACTION_DATE = "TRANSACTION_DATE";

	/**
	 * Store filter, shared between the table search and the print job. Null means no store
	 * restriction is set.
	 */
	private StoreReference searchCriteria1 = null;

	/**
	 * Transaction type filter, set from the type combo. Null when the selected value is not a
	 * String.
	 */
	private StockTransactionTypeE searchCriteria2 = null;

	private RowModel<BasicArticleLight> rowModel;

	/**
	 * Period filter, taken from the date editor. Null when the value is not a TitledPeriodEditor.
	 */
	private PeriodComplete searchCriteria3 = null;

	/**
	 * While true, the table's invokeDefaultSearch returns at once. Rows are therefore not built
	 * before the full article they convert quantities with has been loaded.
	 */
	private boolean blockingForArticleLoad = true;

	public PrintArticleLatestTransactionsComponent( Node<BasicArticleLight> currentNode,
			RowModel<BasicArticleLight> rowModel )
	{
		// The boolean flags configure the superclass popup, and the report type selects article
		// transaction reports.
		super( true, true, false, true, false, ReportTypeE.ARTICLE_TRANSACTION );
				currentArticle = currentNode;
		this.rowModel = rowModel;
		// Runs before the popup is shown. It fetches the full article only when the node does not
		// hold one yet, stores it at index 0, releases the search block and starts the first real
		// search.
		this.loadBeforeShowing( ( ) ->
		{
			try {
				if ( currentArticle.getValue( BasicArticleComplete.class ) == null ) {
					BasicArticleComplete articleComplete = ServiceManagerRegistry
							.getService( SupplyServiceManager.class )
							.getBasicArticle(
									new BasicArticleReference( currentArticle.getValue().getId() ) )
							.getValue();
					currentArticle.setValue( articleComplete, 0 );
				}
				blockingForArticleLoad = false;
				table.invokeDefaultSearch();
			} catch ( Exception e ) {
				// Any failure, whether from the service call or the search, is rethrown as
				// IllegalStateException carrying only the original message.
				throw new IllegalStateException( "Unable to show Transaction for Article: " + e.getMessage() );
			}
		} );
		this.getViewContainer().setLayout( new Layout() );
	}

	@Override
	public void setInnerPopUp( InnerPopUp2 ip ) {
		super.setInnerPopUp( ip );
		ip.enablePreviewButton();
		isLoadingLatest = true;
		remoteObjectLoaded( currentArticle );
	}

	@Override
	public void remoteObjectLoaded( Node obj ) {
		if ( isLoadingLatest ) {
			this.removeAnimation( false );
			createComponents();
			createInners();
			table.setSortedColumn( 0 );
			table.setSortDirection( true );
			table.getModel().setNode( new ViewNode( "transactions" ) );
			popup.enableCancelButton( true );
			table.invokeDefaultSearch();
			isLoadingLatest = false;
		} else {
			super.remoteObjectLoaded( obj );
		}
		rowModel.getView().refreshCells();
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		// The table is hidden rather than removed, and only if it has been built.
		if ( table != null ) {
			table.setVisible( false );
		}
	}

	/**
	 * Builds the pageable table with its search hooks and filters, then defines six columns. The
	 * order of these columns must match the switch in getObject4Column and the placement order in
	 * InnerLayout.
	 */
	private void createInners() {
		table = new PageableTable2( "", true, true, false ) {

			private static final long serialVersionUID = 1L;

			@Override
			public void invokeDefaultSearch() {
				// Drops searches requested before the article load finishes, including the one
				// made during component creation.
				if ( blockingForArticleLoad ) {
					return;
				}
				super.invokeDefaultSearch();
			}

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return SearchAlgorithmRegistry.getSearchAlgorithm( StockTransactionSearchAlgorithm2.class );
			}

			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged( String id,
					Object value ) {
				if ( id != null && id.equals( STORE_ID ) ) {
					// A store can arrive either as a StoreLight or as a node wrapping one. Any
					// other value clears the store filter.
					if ( value instanceof StoreLight ) {
						searchCriteria1 = new StoreReference( ( ( StoreLight ) value ).getId() );
					} else if ( value instanceof Node ) {
						searchCriteria1 = new StoreReference(
								 ( ( Node<StoreLight> ) value ).getValue() .getId() );
					} else {
						searchCriteria1 = null;
					}
				} else if ( id != null && id.equals( TRANSACTION_TYPE ) ) {

					if ( value instanceof String ) {
						String t = ( String ) value;
						// The combo shows display names, so the selected text is mapped back to a
						// transaction type enum here.
						StockTransactionTypeE nc = TransactionClassResolver.getClassForSelect( t );
						searchCriteria2 = nc;
					} else {
						searchCriteria2 = null;
					}
				} else if ( id != null && id.equals( TRANSACTION_DATE ) )

				{
					if (value instanceof TitledPeriodEditor) {
						searchCriteria3 = new PeriodComplete(((TitledPeriodEditor) value).getStartDate(),
								((TitledPeriodEditor) value).getEndDate());
					} else {
						searchCriteria3 = null;
					}
				}
				StockTransactionSearchConfiguration c = new StockTransactionSearchConfiguration();
				// Unlike the print job, the table search is limited to one page of results.
				c.setNumResults( numberOfShownResults );
				c.setPeriod( searchCriteria3 );
				c.setStore( searchCriteria1 );
				c.setType( searchCriteria2 );
				BasicArticleReference r = currentArticle.getValue();
				c.setArticle( new BasicArticleReference( r.getId() ) );
				c.setSortDirection( SortDirection.DESCENDING );
				// The pagination counts pages from 1, while the configuration counts from 0. For
				// example, page 3 becomes 2, and a current page of 0 would give -1, which is
				// clamped to 0 below.
				c.setPageNumber( this.pagination.getCurrentPage() - 1 );
				if ( c.getPageNumber() < 0 ) {
					c.setPageNumber( 0 );
				}
				System.out.println( "Generated Search config" );
				return c;
			}

			@Override
			public void fillFilterChain() {
				filterChain.addStoreSearch( STORE_ID, Words.Store );

				ComboBox box1 = new ComboBox();
				// The combo lists the "All" entry first, followed by one name for each transaction
				// type, and starts with "All" selected.
				box1.addItem( Words.All );

				for ( StockTransactionTypeE type : StockTransactionTypeE.values() ) {
					box1.addItem( TransactionClassResolver.getNameFor( type ) );
				}

				box1.setSelectedItem( Words.All );
				filterChain.addSelectionCombo( TRANSACTION_TYPE, Words.TransactionType, box1 );
				filterChain.setDefault_comboBoxWidth( 220 );

				PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
				TitledPeriodEditor i = filterChain.addPeriodSelection(
						TRANSACTION_DATE,
						p.getStartDate(),
						p.getEndDate(),
						Words.Date,
						false );
				// The period editor starts from the default search period, with its checkbox
				// enabled but left unchecked.
				i.setCheckBoxEnabled();
				i.setCheckBoxChecked( false );
			}
		};
		// The component listens to search start and finish, though its handlers for both are
		// empty.
		table.addTableSearchStateListener( this );

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add( new TableColumnInfo( Words.Date, null, null, null, "", 140, 140, 140 ) );
		columns.add( new TableColumnInfo( Words.Transaction, null, null, null, "", 40, 40, 40 ) );
		// The quantity column gets a fixed width of twice the renderer's preferred width. For
		// example, a preferred width of 90 gives 180 for the minimum, preferred and maximum widths
		// alike.
		int tw = QuantityRenderer.getPreferredSize( this );
		tw *= 2;
		columns.add( new TableColumnInfo( Words.Quantity, null, null, null, "", tw, tw, tw ) );
		columns.add( new TableColumnInfo( Words.Store, null, null, null, "", 40, 40, 40 ) );
		columns.add( new TableColumnInfo( Words.User, null, null, null, "", 40, 40, 40 ) );
		columns.add( new TableColumnInfo( Words.Remark, null, null, null, "", 40, 40, 40 ) );

		// Date and quantity get an expand weight of 0. The other columns get 0.5, 0.3, 0.1 and 0.1
		// in column order.
		columns.get( 0 ).setxExpand( 0 );
		columns.get( 1 ).setxExpand( 0.5 );
		columns.get( 2 ).setxExpand( 0 );
		columns.get( 3 ).setxExpand( 0.3 );
		columns.get( 4 ).setxExpand( 0.1 );
		columns.get( 5 ).setxExpand( 0.1 );
		// Each row model the table creates is rendered by a TableRowImpl.
		table.setModel( new Table2Model( columns, ( Table2RowModel model ) ->
		{
			return new TableRowImpl( model );
		} ) );

		getViewContainer().add( table );

	}

	@Override
	public String getTitleString() {
		return Words.ArticleName;
	}

	@Override
	public void popupClosed() {
		super.popupClosed();
	}

	@Override
	protected String getProgressText() {
		if ( isLoadingLatest ) {
			return Words.LoadingArticleData;
		}
		return Words.getFirstCapitalLetter( Words.Print );
	}

	@Override
	public String getTitleValue() {
		// Reads the article's "name" child and casts it to String, so that child must hold a
		// String.
		return ( String ) currentArticle.getChildNamed( "name" ).getValue();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable( this ) {

			@Override
			public Node<?> loadData() throws Exception {
				// The output format is always XLS.
				ReportingOutputFormatE out = ReportingOutputFormatE.XLS;

				// Uses the same store, type and period fields as the table filters. It sets no
				// page number or result count, and collects everything the iterator yields.
				StockTransactionSearchConfiguration c = new StockTransactionSearchConfiguration();
				c.setStore( searchCriteria1 );
				c.setType( searchCriteria2 );
				BasicArticleReference r = currentArticle.getValue();
				c.setArticle( new BasicArticleReference( r.getId() ) );
				c.setSortDirection( SortDirection.DESCENDING );
				c.setPeriod( searchCriteria3 );

				SearchResultIterator<StockTransactionComplete> sri = new SearchResultIterator<>( c );

				List<StockTransactionComplete> results = new ArrayList<>();

				// If iteration fails, the exception is printed and passed on, so no report is built
				// from a partial list of transactions.
				try {
					for ( StockTransactionComplete t : sri ) {
						results.add( t );

					}
				} catch ( Exception e ) {
					e.printStackTrace();
					throw e;
				}

				// The report gets the selected report template, the article, the store, the
				// collected transactions and the period, and asks for customer data to be
				// included.
				BasicArticleTransactionReportConfiguration config = new BasicArticleTransactionReportConfiguration( out,
						getSelectedReport() );
				config.setArticle( new BasicArticleReference( r.getId() ) );
				config.setStore( searchCriteria1 );
				config.setTransactions( results );
				config.setSamplingPeriod( searchCriteria3 );
				config.setIncludeCustomerData( true );

				PegasusFileComplete t = ServiceManagerRegistry.getService( StoreReportServiceManager.class )
						.createArticleTransactionReport( config ).getValue();

				// The generated file is handed to processFile before the job reports success.
				processFile( t );

				// The returned node only signals completion, with the value true.
				Node<Boolean> b = new Node<>();
				b.setValue( true, 0 );

				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleLatestTransactionsComponent.this;
			}

			@Override
			public long getID() {
				// Every job created here reports the same id, 0.
				return 0;
			}
		};
	}

	@Override
	public Object[] getValues(PopupAction isOK ) {
		return new Object[ 0 ];
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	/**
	 * Places the inherited popup components first and gives the table all the space left below
	 * them.
	 */
	private class Layout
			extends
			DefaultLayout
	{

		@Override
		public void layoutContainer( Container parent ) {
			// Worked example: with inherited components 100 high and a border of 5, the table
			// starts at y 105. It is 20 narrower than the parent and 110 shorter than it.
			int cy = layoutInheritedComponents( parent );
			cy += border;
			if ( table != null ) {
				table.setLocation( border, cy );
				table.setSize( parent.getWidth() - 2 * border, parent.getHeight() - ( cy + border ) );
			}
		}

		@Override
		public Dimension preferredLayoutSize( Container parent ) {
			// The preferred size counts only the inherited components plus one border, with width
			// 0, so the table adds nothing to it.
			int h = getInheritedComponentsHeight() + border;
			return new Dimension( 0, h );
		}
	}

	@Override
	public boolean isInnerComponent( Component c ) {
		// A component counts as inner if either the superclass or the table claims it.
		if ( super.isInnerComponent( c ) ) {
			return true;
		}
		if ( table.isInnerComponent( c ) ) {
			return true;
		}
		return false;
	}

	/**
	 * One table row showing date, transaction, quantity, store, user and remark. Each is a label
	 * bound to the row's transaction node through a converter.
	 */
	private class TableRowImpl
			extends
			Table2RowPanel
	{

		private static final long serialVersionUID = 1L;

		private TextLabel when;

		private TextLabel charge;

		private QuantityRenderer quantity;

		private TextLabel affectedStore;

		private TextLabel remark;

		private TextLabel who;

		public TableRowImpl( Table2RowModel m ) {
			super( m );

			// The transaction and its amount are read from the row node. The amount child must
			// hold a StoreQuantityComplete.
			StockTransactionComplete transactionComplete = ( StockTransactionComplete ) m.getNode().getValue();
			StoreQuantityComplete qty = ( StoreQuantityComplete ) m.getNode()
					.getChildNamed( StockTransactionComplete_.amount ).getValue();

			BasicArticleComplete articleComplete = currentArticle
					.getValue( BasicArticleComplete.class );
			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass( SystemSettingsComplete.class ).getValue();
			// Packaging quantities are taken as valid on the transaction date, so older
			// transactions convert with the packaging in force at that time.
			List<? extends IPackagingQuantity> articleConversion = UnitCalculator
					.getArticlePackagingQuantities( articleComplete, transactionComplete.getDate() );
			// When the amount's unit can be converted to the system piece unit, it is converted to
			// pieces and then passed to the three-argument convert. The result replaces the amount
			// in both the DTO and the node child, so the quantity renderer shows the converted
			// value. If the unit cannot be converted, the amount is left as it was.
			if ( UnitCalculator.isConvertible( articleComplete, qty.getUnit(), articleConversion,
					settings.getPieceUnit(), articleConversion ) )
			{
				double amountInPieceUnit = UnitCalculator.convert( articleComplete, qty,
						articleConversion, settings.getPieceUnit(), articleConversion );
				QuantityComplete newQuantity = new QuantityComplete( amountInPieceUnit, settings.getPieceUnit() );
				StoreQuantityComplete convert =
						( StoreQuantityComplete ) UnitCalculator.convert(
								articleComplete,
								articleConversion,
								newQuantity );
				transactionComplete.setAmount( convert );
				m.getNode().getChildNamed( StockTransactionComplete_.amount ).setValue( convert, 0L );

				// Inventory transactions also carry a delta, which goes through the same two
				// conversions. This happens only when the delta and its unit are present and
				// convertible.
				if ( transactionComplete instanceof StockInventoryComplete ) {
					StoreQuantityComplete delta = ( ( StockInventoryComplete ) transactionComplete ).getDelta();
					if ( delta != null && delta.getUnit() != null
							&& UnitCalculator.isConvertible( articleComplete, delta.getUnit(), articleConversion,
									settings.getPieceUnit(), articleConversion ) )
					{
						amountInPieceUnit = UnitCalculator.convert( articleComplete, delta, articleConversion,
								settings.getPieceUnit(), articleConversion );
						newQuantity = new QuantityComplete( amountInPieceUnit, settings.getPieceUnit() );
						convert = ( StoreQuantityComplete ) UnitCalculator.convert(
									articleComplete,
									articleConversion,
									newQuantity );
						( ( StockInventoryComplete ) transactionComplete ).setDelta( convert );
					}
				}
			}

			// The date and user labels bind to child nodes. The other labels bind to the whole
			// transaction node and let their converter choose the field.
			when = new TextLabel( m.getNode().getChildNamed( "date" ),
					ConverterRegistry.getConverter(
							DateTimeConverter.class ) );
			charge = new TextLabel( m.getNode(), ConverterRegistry.getConverter(
					ChargeTransactionConverter.class ) );
			quantity = new QuantityRenderer( m.getNode(),
					ConverterRegistry.getConverter( StockTransactionAmountConverter.class ) );
			affectedStore = new TextLabel( m.getNode(), ConverterRegistry.getConverter(
					StockTransactionStoreConverter.class ) );
			who = new TextLabel( m.getNode().getChildNamed( "user" ),
					ConverterRegistry.getConverter( UserConverter.class ) );
			remark = new TextLabel( m.getNode(), ConverterRegistry.getConverter(
					StockTransactionRemarkConverter.class ) );

			setLayout( new InnerLayout() );
			add( when );
			add( charge );
			add( quantity );
			add( affectedStore );
			add( who );
			add( remark );
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public Object getObject4Column( int column ) {
			switch ( column ) {
			case 0:
				return model.getNode().getChildNamed( "date" ).getValue();
			case 1:
				return charge.getText();
			case 2:
				return quantity.getText();
			case 3:
				return affectedStore.getText();
			case 4:
				return who.getText();
			case 5:
				return remark.getText();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled( boolean isEnabled ) {
			when.setEnabled( isEnabled );
			charge.setEnabled( isEnabled );
			quantity.setEnabled( isEnabled );
			affectedStore.setEnabled( isEnabled );
			who.setEnabled( isEnabled );
			remark.setEnabled( isEnabled );
			super.setEnabled( isEnabled );
		}

		@Override
		public void kill() {
			if ( isKilled() ) {
				return;
			}
			super.kill();
			when.kill();
			charge.kill();
			quantity.kill();
			affectedStore.kill();
			who.kill();
			remark.kill();
			when = null;
			charge = null;
			quantity = null;
			affectedStore = null;
			who = null;
			remark = null;
		}

		/**
		 * Lays the six labels out in one row at the current column widths from the parent table
		 * model.
		 */
		private class InnerLayout
				extends
				DefaultLayout
		{

			@Override
			public Dimension preferredLayoutSize( Container parent ) {
				return new Dimension( 0, getDefaultRowHeight() );
			}

			@Override
			public void layoutContainer( Container parent ) {
				// Each label starts at the sum of the earlier column widths plus the cell padding.
				// It is as wide as its column minus padding on both sides and is centred
				// vertically. For example, with a date column of 140 the transaction label starts
				// at x = 140 + padding.
				int w = getModel().getParentModel().getColumnWidth( 0 );
				int currentX = 0;
				when.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - when.getPreferredSize().getHeight() ) / 2 ) );
				when.setSize(
						w - 2 * getCellPadding(),
						( int ) ( when.getPreferredSize().getHeight() ) );
				currentX += w;

				w = getModel().getParentModel().getColumnWidth( 1 );
				charge.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - charge
								.getPreferredSize().getHeight() ) / 2 ) );
				charge.setSize(
						w - 2 * getCellPadding(),
						( int ) ( charge.getPreferredSize().getHeight() ) );
				currentX += w;

				w = getModel().getParentModel().getColumnWidth( 2 );
				quantity.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - quantity.getPreferredSize().getHeight() ) / 2 ) );
				quantity.setSize(
						w - 2 * getCellPadding(),
						( int ) ( quantity.getPreferredSize().getHeight() ) );
				currentX += w;

				w = getModel().getParentModel().getColumnWidth( 3 );
				affectedStore.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - affectedStore.getPreferredSize().getHeight() ) / 2 ) );
				affectedStore.setSize(
						w - 2 * getCellPadding(),
						( int ) ( affectedStore.getPreferredSize().getHeight() ) );
				currentX += w;

				w = getModel().getParentModel().getColumnWidth( 4 );
				who.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - who.getPreferredSize().getHeight() ) / 2 ) );
				who.setSize(
						w - 2 * getCellPadding(),
						( int ) ( who.getPreferredSize().getHeight() ) );
				currentX += w;

				w = getModel().getParentModel().getColumnWidth( 5 );
				remark.setLocation( currentX + getCellPadding(),
						( int ) ( ( parent.getHeight() - remark.getPreferredSize().getHeight() ) / 2 ) );
				remark.setSize(
						w - 2 * getCellPadding(),
						( int ) ( remark.getPreferredSize().getHeight() ) );
			}
		}

	}

	@Override
	public Node getCurrentNode() {
		// Returns the article node, whose value may have been replaced by the full article during
		// the background load.
		return currentArticle;
	}

	@Override
	public void insertElements() {
	}

	@Override
	public void updateConfiguration( FilterChainConfiguration conf ) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Returns null. The table's filters are built in fillFilterChain instead.
		return null;
	}

	@Override
	public BatchJob createBatchJob( Node value, ThreadSafeExecutable job ) {
		// Returns null, so no batch job is made for the print job.
		return null;
	}

	@Override
	protected void setEnabledFromRemoteLoad( boolean isEnabled ) {

	}

	@Override
	public void setEnabled( boolean isEnabled ) {
		// The table is enabled or disabled together with the popup, once it exists.
		if ( table != null ) {
			table.setEnabled( isEnabled );
		}
		super.setEnabled( isEnabled );
	}

	@Override
	public void searchStarted() {

	}

	@Override
	public void searchFinished() {

	}
}
