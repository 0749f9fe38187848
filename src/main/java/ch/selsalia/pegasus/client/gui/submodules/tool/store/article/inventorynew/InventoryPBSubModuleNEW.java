/*
 * Provides the inventory submodule variant that is not charge-based. Filter changes arrive through
 * getSearchConfig, which stores each filter in a field and rebuilds a store-content search
 * configuration from all of them. importInventoryCountData reads an Excel file on a background
 * loader and passes its rows to InventoryCountImportUtil, which receives this module as its first
 * argument. Rejected rows collect in notOkList and are shown in an error dialog that can export
 * them to Excel. revalidateTables blocks upper-table rows whose article and position already
 * appear in the lower table.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew;

import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.IInventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils.InventoryCountImportUtil;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreContentSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration.STORE_POSITION_CONTENT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryPBSubModuleNEW extends InventoryCBSubModuleNEW implements IInventoryCountImportUtil {

	private static final long serialVersionUID = 1L;
	private final Logger log = LoggerFactory.getLogger(InventoryPBSubModuleNEW.class);

	@Override
	public boolean isChargeBased() {
		// This false is passed to InventoryCountImportUtil both when importing rows and when
		// building the error workbook.
		return false;
	}

	@Override
	public String getScreenTitle() {
		return StoreAccess.TOOL_STORE_INVENTORY_PB.getDisplayName();
	}

	@Override
	public String getPanelTitle() {
		return Words.Articles;
	}

	@Override
	public SubModuleDefinitionComplete getSubModuleDefinition() {
		return StoreAccess.getSubModuleDefinition(StoreAccess.TOOL_STORE_INVENTORY_PB);
	}

	@Override
	protected ASearchConfiguration<? extends ADTO, ? extends Enum<?>> getSearchConfig(String id, Object value) {
		// Each call updates only the filter named by id and keeps the others from earlier calls,
		// so the returned configuration combines every filter set so far. Article or position text
		// that is blank or only whitespace is stored as null, so "  " clears that filter.
		if ("Article".equals(id)) {
			this.currentArticle = (String) value;
			if (this.currentArticle != null) {
				if (this.currentArticle.trim().isEmpty()) {
					this.currentArticle = null;
				}
			}
		} else if ("Position".equals(id)) {
			this.currentPosition = (String) value;
			if (this.currentPosition != null) {
				if (this.currentPosition.trim().isEmpty()) {
					this.currentPosition = null;
				}
			}
		} else if ("Customer".equals(id)) {
			// A Node is unwrapped to its value. Any value that is neither a Node nor a
			// CustomerLight, null included, clears the customer filter.
			if (value instanceof Node) {
				this.customer = (CustomerReference) ((Node<?>) value).getValue();
			} else if (value instanceof CustomerLight) {
				this.customer = (CustomerReference) value;
			} else {
				this.customer = null;
			}
		} else if ("MainCat".equals(id)) {
			// Clearing a category level also clears every level below it: a non-Node value for
			// MainCat resets mainCat, mainGroup and subGroup. Setting a level leaves the lower
			// levels unchanged.
			if (value instanceof Node) {
				this.mainCat = (ArticleCategoryReference) ((Node<?>) value).getValue();
			} else {
				this.mainCat = null;
				this.mainGroup = null;
				this.subGroup = null;
			}
		} else if ("MainGroup".equals(id)) {
			if (value instanceof Node) {
				this.mainGroup = (ArticleCategoryReference) ((Node<?>) value).getValue();
			} else {
				this.mainGroup = null;
				this.subGroup = null;
			}
		} else if ("SubGroup".equals(id)) {
			if (value instanceof Node) {
				this.subGroup = (ArticleCategoryReference) ((Node<?>) value).getValue();
			} else {
				this.subGroup = null;
			}
		} else if ("Bonded".equals(id)) {
			// A value that is neither a BondedStateE nor a Node holding one counts as ALL, so the
			// bonded filter becomes null.
			BondedStateE state = BondedStateE.ALL;
			if (value instanceof BondedStateE) {
				state = (BondedStateE) value;
			} else if (value instanceof Node && ((Node<?>) value).getValue() instanceof BondedStateE) {
				state = (BondedStateE) ((Node<?>) value).getValue();
			}

			switch (state) {
			case ALL:
				this.isBonded = null;
				break;
			case NOT_BONDED:
				this.isBonded = false;
				break;
			case ONLY_BONDED:
				this.isBonded = true;
				break;
			default:
				break;
			}
		} else if ("Deleted".equals(id)) {
			// Values of any other type leave fc8 and fc9 unchanged instead of resetting them.
			if (value instanceof DeletedStateE) {
				this.fc8 = (DeletedStateE) value;
			}
		} else if ("Inuse".equals(id)) {
			if (value instanceof InUseStateE) {
				this.fc9 = (InUseStateE) value;
			}
		} else if ("orderField".equals(id)) {
			// Sort choices are stored as codes: article number is 1, customer article number is 2
			// and article name is 3. An unknown label keeps the previous code.
			if (value instanceof String) {
				if (Words.ArticleNumber.equals(value)) {
					this.sortRow = 1;
				} else if (Words.ArticleName.equals(value)) {
					this.sortRow = 3;
				} else if (Words.CustomerArticleNumber.equals(value)) {
					this.sortRow = 2;
				}
			}
		}
		StoreContentSearchConfiguration c = new StoreContentSearchConfiguration();
		String t = this.currentArticle;
		// The article text is also tried as a number. "123" gives 123, while "abc" or a null text
		// makes valueOf throw NumberFormatException, which leaves ti null.
		Integer ti = null;
		try {
			ti = Integer.valueOf(t);
		} catch (NumberFormatException e) {
			ti = null;
		}
		// In ALL mode the same text is sent as name, number and customer number at once. For
		// example, "123" sets all three, while "abc" sets only the name and the customer number.
		switch (this.miniCombo.getSelectedType()) {
		case ALL:
			c.setArticleName(t);
			c.setArticleNumber(ti);
			c.setCustomerArticleNumber(t);
			break;
		case ARTICLE_NAME:
			c.setArticleName(t);
			break;
		case ARTICLE_NUMBER:
			c.setArticleNumber(ti);
			break;
		case CUSTOMER_NUMBER:
			c.setCustomerArticleNumber(t);
			break;
		default:
			break;

		}
		c.setStore(this.storeDTO);
		c.setStorePositionName(this.currentPosition);
		c.setCustomer(this.customer);
		c.setMainCategory(this.mainCat);
		c.setMainGroup(this.mainGroup);
		c.setSubGroup(this.subGroup);
		c.setBonded(this.isBonded);
		// While fc8 or fc9 has never been set, the deleted or in-use criterion is not set on the
		// configuration at all.
		if (this.fc8 != null) {
			switch (this.fc8) {
			case ALL:
				c.setIsDeleted(null);
				break;
			case NOT_DELETED:
				c.setIsDeleted(false);
				break;
			case ONLY_DELETED:
				c.setIsDeleted(true);
				break;
			default:
				c.setIsDeleted(null);
				break;

			}
		}
		if (this.fc9 != null) {
			switch (this.fc9) {
			case ALL:
				c.setInUse(null);
				break;
			case NOT_USED:
				c.setInUse(false);
				break;
			case ONLY_USED:
				c.setInUse(true);
				break;
			default:
				c.setInUse(null);
				break;

			}
		}
		c.setSortDirection(SortDirection.ASCENDING);
		// Any code other than 1, 2 or 3 leaves the sort column unset, while the direction is still
		// ascending.
		switch (this.sortRow) {
		case 1:
			c.setSortColumn(STORE_POSITION_CONTENT_COLUMN.ARTICLE_NUMBER);
			break;
		case 2:
			c.setSortColumn(STORE_POSITION_CONTENT_COLUMN.CUSTOMER_ARTICLE_NUMBER);
			break;
		case 3:
			c.setSortColumn(STORE_POSITION_CONTENT_COLUMN.ARTICLE_NAME);
			break;
		default:
			break;

		}

		c.setNumResults(30);
		return c;
	}

	@Override
	public void importInventoryCountData(File file) {
		// loadData returns TRUE only when the file was read, importRows returned a list and that
		// list holds no rejected rows.
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public long getID() {
				return 0L;
			}

			@Override
			public Node<?> loadData() throws Exception {
				boolean importedWithoutProblems = true;
				List<ExcelRow> excelRows;
				try {
					// The full store is fetched by the id of storeDTO and passed to importRows. An
					// exception from this call is not an ExcelToolkitException, so it propagates
					// out of loadData.
					StoreComplete store = ServiceManagerRegistry
							.getService(StoreServiceManager.class)
							.getStoreByReference(new StoreReference(InventoryPBSubModuleNEW.this.storeDTO.getId()))
							.getValue();
					excelRows = ExcelToolkit.readRows(file, 0, true);
					// drop rows that contain no non-blank cell
					excelRows.removeIf(excelRow -> {
						// A row is kept when any cell is non-null and is either not a String or a
						// non-blank String. For example, [null, "  ", 0] is kept because 0 is not
						// a String, while [null, ""] is removed.
						boolean foundValue = false;
						for (Object cell : excelRow.getCells()) {
							if (cell == null) {
								continue;
							}

							if (cell instanceof String) {
								if (StringUtil.isBlank((String) cell)) {
									continue;
								} else {
									foundValue = true;
								}
							} else {
								foundValue = true;
							}
						}

						return !foundValue;
					});

					// This module goes in as the util's first argument, together with the
					// charge-based flag. The list that importRows returns replaces notOkList.
					InventoryCountImportUtil util = new InventoryCountImportUtil(
							InventoryPBSubModuleNEW.this,
							InventoryPBSubModuleNEW.this.isChargeBased());
					InventoryPBSubModuleNEW.this.notOkList = util.importRows(excelRows, store);
					// A null result becomes an empty list so that the isEmpty check below can run,
					// and the import is reported as not successful.
					if (InventoryPBSubModuleNEW.this.notOkList == null) {
						InventoryPBSubModuleNEW.this.notOkList = new ArrayList<Tuple<Integer, String>>();
						importedWithoutProblems = false;
					}
				} catch (ExcelToolkitException e) {
					// An empty row list is used; notOkList is reset so entries from an earlier run
					// are not shown again.
					excelRows = new ArrayList<>();
					InventoryPBSubModuleNEW.this.notOkList = new ArrayList<Tuple<Integer, String>>();
					InnerPopupFactory.showErrorDialog(Words.CouldNotReadExcelFileEnsureFileIsClosed,
							InventoryPBSubModuleNEW.this);
					importedWithoutProblems = false;
				}
				// Each rejected row becomes a FATAL validation built from the tuple's two parts,
				// and the result is forced to false. After a read failure the list was just reset
				// to empty, so this step is skipped.
				if (!InventoryPBSubModuleNEW.this.notOkList.isEmpty()) {
					List<ScreenValidationObject> validations = new ArrayList<>();
					for (Tuple<Integer, String> tuple : InventoryPBSubModuleNEW.this.notOkList) {
						validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								"Article : " + tuple.getS() + " " + tuple.getT()));
					}
					importedWithoutProblems = false;
					InventoryPBSubModuleNEW.this.showErrorsAndDownloadExcel(validations, excelRows);
				}
				Node<Boolean> n = new Node<>();
				n.setValue(new Boolean(importedWithoutProblems), 0L);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						// A FALSE or null result skips the confirmation, but the upper table is
						// still enabled again.
						Boolean importedWithoutProblems = (Boolean) node.getValue();
						if (Boolean.TRUE.equals(importedWithoutProblems)) {
							InnerPopupFactory.showMessageDialog(Words.InventoryDataImported,
									InventoryPBSubModuleNEW.this);
						}
						InventoryPBSubModuleNEW.this.upperTable.hideLoadingAnimation();
						InventoryPBSubModuleNEW.this.upperTable.setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException e) {
						InnerPopupFactory.showErrorDialog(e, InventoryPBSubModuleNEW.this);
						if (InventoryPBSubModuleNEW.this.upperTable != null) {
							InventoryPBSubModuleNEW.this.upperTable.hideLoadingAnimation();
							InventoryPBSubModuleNEW.this.upperTable.setEnabled(true);
						}
					}
				};
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Hides the lower table's loading animation and opens an error dialog that lists the
	 * validations. The dialog's action builds a workbook with errors from the same rows that were
	 * read and opens it with the desktop's default application. An IOException during that step is
	 * only logged, so the user sees no further message.
	 */
	final void showErrorsAndDownloadExcel(List<ScreenValidationObject> validations, List<ExcelRow> excelRows) {
		this.lowerTable.hideLoadingAnimation();
		InnerPopupFactory.showErrorDialog(validations, "Import Inventory", "Unable to import",
				(source, xargs) -> {
					try {
						File pegFile = new InventoryCountImportUtil(this, this.isChargeBased())
								.createExcelWithErrors(excelRows);
						Desktop.getDesktop().open(pegFile);
					} catch (IOException e) {
						this.log.error("Unable to generate Excel File", e);
					}
				}, this);
	}

	@Override
	public void openErrorDialog(String message) {
		InnerPopupFactory.showErrorDialog(message, this);

	}

	/**
	 * Holds rejected rows as pairs of article number and message. checkForDuplicationsInLower
	 * appends to it, and each import replaces it with the result of importRows or with an empty
	 * list.
	 */
	List<Tuple<Integer, String>> notOkList = new ArrayList<Tuple<Integer, String>>();

	@Override
	public String getDuplicationText() {
		return "Already added to counted list";
	}

	@Override
	protected SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(StoreContentSearchAlgorithm.class);
	}

	@Override
	public void revalidateTables() {
		Table2RowPanel tableRowPanel;
		// Collects the article and position ids of every lower-table row that holds a
		// StorePositionContentComplete. Lower rows of other types, such as
		// InventoryCheckinComplete, block nothing.
		Set<Tuple<Long, Long>> used = new HashSet<>();
		Iterator<Table2RowPanel> iterator = this.lowerTable.getModel().getTable().getRowsFailSafe().iterator();
		while (iterator.hasNext()) {
			tableRowPanel = iterator.next();
			if (tableRowPanel.getModel().getNode().getValue() instanceof StorePositionContentComplete) {
				used.add(new Tuple<Long, Long>(((StorePositionContentComplete) tableRowPanel.getModel().getNode()
						.getValue()).getArticle().getId(), ((StorePositionContentComplete) tableRowPanel.getModel()
								.getNode().getValue()).getStorePosition().getId()));
			}
		}
		// Each upper row holding a StorePositionContentComplete is blocked when its article and
		// position pair is in the set and unblocked otherwise. Rows removed from the lower table
		// therefore become available again on the next call.
		Iterator<Table2RowPanel> it = this.upperTable.getModel().getTable().getRowsFailSafe().iterator();
		while (it.hasNext()) {
			tableRowPanel = it.next();
			if (tableRowPanel.getModel().getNode().getValue() instanceof StorePositionContentComplete) {
				if (used.contains(new Tuple<Long, Long>(((StorePositionContentComplete) tableRowPanel.getModel()
						.getNode().getValue()).getArticle().getId(), ((StorePositionContentComplete) tableRowPanel
								.getModel().getNode().getValue()).getStorePosition().getId()))) {
					((TableRowImplNEW) tableRowPanel).setBlocked(true);
				} else {
					((TableRowImplNEW) tableRowPanel).setBlocked(false);
				}
			}
		}

	}

	@Override
	public void showLoadingAnimation(int currentRow, int maxRow) {
		// Progress is shown as a truncated percentage of currentRow out of maxRow. For example,
		// row 15 of 60 shows "Importing 25%" and row 2 of 3 shows 66%.
		this.upperTable.updateLoadingAnimation("Importing " + (int) (((double) currentRow / (double) maxRow) * 100) + "%");
	}

	@Override
	public boolean addToLower(StorePositionContentComplete content, QuantityComplete quantityComplete) {
		return this.addToLowerTable(content, quantityComplete);
	}

	@Override
	public boolean checkForDuplicationsInLower(int artNo, InventoryCheckinComplete scc) {
		// scc is compared with each lower-table entry by article number and store position id, for
		// StorePositionContentComplete and InventoryCheckinComplete entries alike. Every match
		// adds an "Already counted" entry to notOkList, so two matching rows give two entries.
		String already_counted = "Already counted";
		boolean alreadyCounted = false;
		boolean doRemove = true;
		Iterator it = this.lowerTable.getModel().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Object value = ((DTONode<?>) it.next()).getValue();
			if (value instanceof StorePositionContentComplete) {
				boolean sameNumber = ((StorePositionContentComplete) value).getArticle().getNumber().equals(artNo);
				boolean samePosition = (((StorePositionContentComplete) value).getStorePosition().getId()
						.equals(scc.getStorePosition().getId()));

				if (sameNumber && samePosition) {
					this.addToNotOkList(artNo, already_counted);
					alreadyCounted = true;
					doRemove = false;
					continue;
				}
			}
			if (value instanceof InventoryCheckinComplete) {
				boolean sameNumber = ((InventoryCheckinComplete) value).getArticle().getNumber().equals(artNo);
				boolean samePosition = (((InventoryCheckinComplete) value).getStorePosition().getId()
						.equals(scc.getStorePosition().getId()));

				if (sameNumber && samePosition) {
					this.addToNotOkList(artNo, already_counted);
					alreadyCounted = true;
					doRemove = false;
					continue;
				}
			}
		}
		// Only when nothing matched is scc wrapped in a new node, marked as manually added and
		// added to both the lower table and the search algorithm. The return value is true in
		// exactly that case.
		if (!alreadyCounted) {
			Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(scc, true, false);
			n.setManuallyAdded(true);
			this.lowerTable.getModel().getNode().addChild(n, 0L);
			this.getAlgorithm().addNodeToAll(n);
		}
		return doRemove;
	}

	private void addToNotOkList(Integer artNo, String message) {
		this.notOkList.add(new Tuple<Integer, String>(artNo, message));
	}

}
