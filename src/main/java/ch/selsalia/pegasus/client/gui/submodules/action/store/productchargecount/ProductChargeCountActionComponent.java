/*
 * Builds the popup body that lists product count transactions for one store and submits them.
 * insertElements creates the table and an import button. importFile reads an Excel sheet on a
 * background loader and puts one count transaction per row at the front of the table's model node.
 * getJob later walks that same node and stamps each transaction with the store's inventory in
 * progress, the current user and the time. It sends each one to the weekly plan service and
 * collects failures instead of stopping.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.store.productchargecount;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.tables.InventoryProductChargeCountTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The store node passed in supplies the default store position, the inventory in progress and the
 * title code.
 */
public class ProductChargeCountActionComponent extends DefaultScrollablePrintPopup2<StoreLight> {
	
	private static final long		serialVersionUID	= 1L;
	
	Node<StoreLight>				storeNode;
	/**
	 * Its model node is the list shared by the two paths: importFile adds children to it and
	 * getJob reads them back.
	 */
	InventoryProductChargeCountTable	countTable;
	private TextButton					importFromExcel;
	
	public ProductChargeCountActionComponent(Node<StoreLight> dto) {
		super(false, false, false, false, null);
		this.storeNode = dto;
	}
	
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String s1 = s[1];
		}
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.countTable);
		CheckedListAdder.addToList(focusList, this.importFromExcel);
		return focusList;
	}
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}
	
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		// The table and button are created here, after the layout is set; Layout dereferences both
		// whenever it runs.
		this.countTable = new InventoryProductChargeCountTable(this.popup);
		this.importFromExcel = new TextButton("Import from Excel");
		this.importFromExcel.addButtonListener((source, x, y) -> importFile());
		
		getViewContainer().add(this.countTable);
		getViewContainer().add(this.importFromExcel);
	}
	
	private void importFile() {
		// Every path that ends the import re-enables the component: the else branch below, or
		// either callback of the loader.
		setEnabled(false);
		File file = FileChooserUtil.loadFile();
		if (file != null) {
			// reads product number (column 0) and counted pieces (column 2) from each row
			ThreadSafeExecutable run = new ThreadSafeExecutable() {
				
				@Override
				public Node<?> loadData() throws Exception {
					List<ExcelRow> rows = ExcelToolkit.readRows(file);
					SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
							.getValue();
					Node node = ProductChargeCountActionComponent.this.countTable.getModel().getNode();
					for (ExcelRow row : rows) {
						ProductCountTransactionComplete counting = new ProductCountTransactionComplete();
						// Each row gets its own new client id, so two rows with the same product
						// number still become separate transactions.
						counting.setClientOId(ADTO.getNextId());
						// Transactions are set to the store's default position here, and getJob
						// sets the same position again before sending.
						counting.setOriginStore(ProductChargeCountActionComponent.this.storeNode.getValue().getDefaultStorePosition());
						Integer pNumber = ExcelToolkit.readAsInteger(row, 0);
						
						Integer pCount = ExcelToolkit.readAsInteger(row, 2);
						// Counts are stored in the system's piece unit; for example, a cell
						// reading 12 becomes a quantity of 12 pieces.
						counting.setQuantity(new StoreQuantityComplete(pCount.longValue(), settings.getPieceUnit()));
						ProductSearchConfiguration pSearch = new ProductSearchConfiguration();
						// The product is searched by number alone, with the name cleared, and the
						// single result is attached to the transaction.
						pSearch.setNumber(pNumber);
						pSearch.setName(null);
						SearchResult<ProductComplete> result = ServiceManagerRegistry
								.getService(SearchServiceManager.class)
										.search((ADtoSearchConfiguration) pSearch);
						ProductComplete product = result.getSingleResult();
						counting.setProduct(product);
						// Index 0 inserts at the front, so rows appear in reverse order: reading
						// rows A, B, C leaves the table showing C, B, A.
						node.addChild(INodeCreator.getDefaultImpl().getNode4DTO(counting, true, false), 0);
					}
					
					// The returned node carries no data; the import's result is the set of
					// children already added to the table node.
					return new ViewNode("");
				}
				
				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {
						
						@Override
						public void remoteObjectLoaded(Node<?> node) {
							ProductChargeCountActionComponent.this.setEnabled(true);
						}
						
						@Override
						public void errorOccurred(ClientException exception) {
							ProductChargeCountActionComponent.this.setEnabled(true);
							InnerPopupFactory.showErrorDialog(exception, ProductChargeCountActionComponent.this);
						}
					};
				}
				
				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);
		} else {
			// No file chosen is reported as an error after re-enabling, since the loader never
			// ran.
			setEnabled(true);
			InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
		}
	}
	
	@Override
	protected String getProgressText() {
		return Words.SaveData;
	}
	
	@Override
	public String getTitleString() {
		return Words.Store;
	}
	
	@Override
	public String getTitleValue() {
		return this.storeNode.getValue().getCode();
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The inner popup gets its preview button enabled as soon as it is attached.
		ip.enablePreviewButton();
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// The table starts just below the inherited components and fills the space left above
			// the button. For example, with a parent height of 500, y of 40, a button height of 25
			// and a border of 5, the height is 500 - (40 + 25 + 10) = 425.
			int y = layoutInheritedComponents(parent);
			
			ProductChargeCountActionComponent.this.countTable.setLocation(0, y);
			ProductChargeCountActionComponent.this.countTable
					.setSize(parent.getWidth() - 4,
							(int) (parent.getHeight() - (y + ProductChargeCountActionComponent.this.importFromExcel.getPreferredSize()
									.getHeight()
									+ ProductChargeCountActionComponent.this.border * 2)));
			
			// The button sits one border below the table's bottom edge and is inset by one border
			// from the left.
			ProductChargeCountActionComponent.this.importFromExcel.setLocation(ProductChargeCountActionComponent.this.border,
					ProductChargeCountActionComponent.this.countTable.getY() + ProductChargeCountActionComponent.this.countTable.getHeight()
							+ ProductChargeCountActionComponent.this.border);
			ProductChargeCountActionComponent.this.importFromExcel.setSize(ProductChargeCountActionComponent.this.importFromExcel.getPreferredSize());
			
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the inherited components count towards the preferred height, and the width is
			// fixed at 250; the table absorbs whatever extra space the parent gives.
			int h = getInheritedComponentsHeight();
			int w = 250;
			
			return new Dimension(w, h);
		}
		
	}
	
	@Override
	public ThreadSafeExecutable getJob() {
		// The component is passed to the executable's constructor, and getInvoker also returns it.
		return new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				Node node = ProductChargeCountActionComponent.this.countTable.getModel().getNode();
				InventoryReference inventoryInProgress = ProductChargeCountActionComponent.this.storeNode.getValue().getInventoryInProgress();
				UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class)
						.getCurrentUser();
				// Children are read through the fail-safe iterator from the same node the import
				// filled.
				Iterator<Node<ProductCountTransactionComplete>> it = node.getFailSafeChildIterator();
				List<String> warnings	=new ArrayList<>();
				while (it.hasNext()) {
					Node<ProductCountTransactionComplete> next = it.next();
					// Each child is committed before its value is read, including children that
					// are then skipped.
					next.commitThis();
					ProductCountTransactionComplete transaction = next.getValue();
					// Rows with no transaction or no product are skipped silently and never sent.
					if (transaction == null || transaction.getProduct() == null) {
						continue;
					}
					// The time is taken per transaction at send time, so rows in one batch can
					// carry slightly different timestamps.
					transaction.setTransactionDate(new Timestamp(System.currentTimeMillis()));
					transaction.setInventory(inventoryInProgress);
					transaction.setMobileAppCount(false);
					transaction.setUser(currentUser);
					transaction.setOriginStore(ProductChargeCountActionComponent.this.storeNode.getValue().getDefaultStorePosition());
					// A failing transaction does not stop the loop or undo earlier sends; only its
					// message is kept.
					try {
						ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class)
						.countProductPositionBased(transaction);
					} catch (Exception e) {
						warnings.add((e.getMessage()));
					}
					
				}
				if(!warnings.isEmpty()) {
					// Two warnings "a" and "b" become "<ul><li>a</li><br/><li>b</li><br/></ul>",
					// thrown as one exception so the loader reports all failures together.
					String text="<ul>";
					for(String warning:warnings) {
						text+="<li>" + warning+"</li><br/>";
					}
					text+="</ul>";
					throw new ClientServerCallException(text);
				}
				// A node holding true is returned only when every sent transaction succeeded.
				Node<Boolean> b=new Node<>();
				b.setValue(true,0);
				return b;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Results and errors of the job are delivered to this component as its remote
				// loader.
				return ProductChargeCountActionComponent.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
			
		};
	}

	@Override
	public Node<StoreLight> getCurrentNode() {
		// A new node is built for the store's value with flags false and true, instead of
		// returning storeNode itself.
		return INodeCreator.getDefaultImpl().getNode4DTO(this.storeNode.getValue(), false, true);
	}
	
	 @Override
	    public BatchJob<StoreLight> createBatchJob(Node<StoreLight> value, ThreadSafeExecutable job) {
	        return null;
	    }
	
}
