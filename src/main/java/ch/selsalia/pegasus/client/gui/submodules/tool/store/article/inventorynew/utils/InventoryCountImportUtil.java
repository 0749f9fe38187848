/*
 * Imports the rows of an inventory count spreadsheet for one store and hands every accepted count
 * to the callback component. importRows reads the first row as column titles and checks the
 * required columns against the showPositions system setting and the chargeBased flag. It then
 * checks each data row's article number, store code, position, unit and, in charge mode, charge.
 * Next it looks the row up through the search and supply services and passes the quantity to the
 * component. Each rejected row gets a message cell and a tuple in notOkList, and each accepted row
 * gets the OK word. createExcelWithErrors writes the annotated rows to a temporary workbook.
 * notOkList is only ever appended to, so messages pile up over repeated importRows calls on one
 * instance.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.utils;

import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.calculator.IPackagingQuantity;
import ch.selsalia.pegasus.server.core.calculator.UnitCalculator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeBatchSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StoreContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.StoreComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryCountImportUtil {

	/**
	 * Receives every progress update, counted quantity, duplicate check and error dialog produced
	 * during an import.
	 */
	private IInventoryCountImportUtil component;
	/**
	 * Pairs of article number (0 when the number cell is unreadable) and message; importRows
	 * returns this same list object.
	 */
	private List<Tuple<Integer, String>> notOkList = new ArrayList<Tuple<Integer, String>>();
	/**
	 * Chooses both the header rules and the lookup path: charge batches when true, store contents
	 * and new checkins when false.
	 */
	private boolean chargeBased;

	private final Logger log = LoggerFactory.getLogger(IInventoryCountImportUtil.class);

	public InventoryCountImportUtil(IInventoryCountImportUtil component, boolean chargeBased) {
		this.component = component;
		this.chargeBased = chargeBased;
	}

	/**
	 * The suppression covers the raw (List) casts passed to UnitConversionToolkit.formatConversion
	 * below.
	 */
	@SuppressWarnings("unchecked")
	public List<Tuple<Integer, String>> importRows(List<ExcelRow> excelRows, StoreComplete currentStore)
			throws ServiceException {
		SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Decides whether a Position column is required (true) or forbidden (false) in the sheet.
		Boolean showPositions = systemSettings.getShowStorePositionOnInventoryWorkSheet();
		Map<String, UnitComplete> units = new HashMap<>();
		UnitToolkit.loadUnits();
		// Units are keyed by lower-cased short name, so a UoM cell "PCS" finds the unit named
		// "Pcs"; if two short names differ only in case, the later one wins.
		ServiceManagerRegistry
				.getService(MasterDataServiceManager.class).getAllCached(UnitComplete.class).getValue()
				.forEach(u -> units.put(u.getShortName().toLowerCase(), u));
		// Positions are keyed by exact name; this map supplies the single-position fallback and
		// the position of new checkins.
		Map<String, StorePositionComplete> placeToCounted = new HashMap<String, StorePositionComplete>();
		currentStore.getPositions().forEach(p -> placeToCounted.put(p.getName(), p));

		List<String[]> foundChanged = new ArrayList<String[]>();

		int maxRow = excelRows.size();
		// currRow is passed before increment, so the header row is reported as 1 of maxRow.
		int currRow = 1;

		// True while the header row is still to be read, and cleared once the header passes all
		// checks.
		boolean titlesFound = true;
		Map<String, Integer> titles = new HashMap<String, Integer>();
		int noIndex = 0;
		int storeIndex = 0;
		int positionIndex = 0;
		int uomIndex = 0;
		int countedIndex = 0;
		int chargeIndex = 0;

		Iterator<ExcelRow> iterator = excelRows.iterator();
		// j counts the header too, so the first data row is reported as "row 2" in messages.
		int j = 0;
		while (iterator.hasNext()) {
			// Stays true only if the row ends without a problem; it then gets the OK cell. Rows
			// left by continue get neither that cell nor a check here.
			boolean doRemove = true;
			ExcelRow row = iterator.next();
			j++;

			this.component.showLoadingAnimation(currRow++, maxRow);

			// the first row holds the column titles
			if (titlesFound) {
				int i = 0;
				for (Object cell : row.getCells()) {
					// Titles are lower-cased so "No" and "NO" both match; if a title repeats, the
					// later column index is kept.
					titles.put(cell.toString().toLowerCase(), i);
					i++;
				}
				String headerCheckInfo = "";
				// With positions hidden, a Position column rejects the whole file before any data
				// row is read.
				if (!showPositions) {
					boolean position = false;
					if (titles.containsKey("position")) {
						if (this.chargeBased) {
							headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'UoM', 'Charge' and 'Counted' => no store position allowed";
						} else {
							headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'UoM' and 'Counted' => no store position allowed";
						}
						this.component.openErrorDialog(headerCheckInfo);
						return null;
					}
				} else {
					boolean position = true;
					if (!titles.containsKey("position")) {
						if (this.chargeBased) {
							headerCheckInfo = "Excel must contain columns "
									+ "'No', 'Store', 'Position', 'UoM', 'Charge' and 'Counted' => Ensure Store Position";
						} else {
							headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'Position', 'UoM' and 'Counted' => Ensure Store Position";
						}
						this.component.openErrorDialog(headerCheckInfo);
						return null;
					}
				}
				// The position column was already settled above, so only the four shared columns
				// are checked here.
				if (titles.containsKey("no") && titles.containsKey("uom") && titles.containsKey("store") && titles.containsKey("counted")) {
					noIndex = titles.get("no");
					storeIndex = titles.get("store");
					if (showPositions) {
						positionIndex = titles.get("position");
					}
					uomIndex = titles.get("uom");
					countedIndex = titles.get("counted");
					if (this.chargeBased) {
						// Charge-based import requires a Charge column and plain import forbids
						// one.
						if (!titles.containsKey("charge")) {
							headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'Position', 'UoM', 'Charge' and 'Counted'";
							this.component.openErrorDialog(headerCheckInfo);
							return null;
						} else {
							chargeIndex = titles.get("charge");
						}
					} else {
						if (titles.containsKey("charge")) {
							headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'Position', 'UoM' and 'Counted' => no charge allowed";
							this.component.openErrorDialog(headerCheckInfo);
							return null;
						}
					}
					// The header is accepted, and continue moves straight to the first data row.
					titlesFound = false;
					continue;
				} else {
					if (this.chargeBased) {
						headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'Position', 'UoM', 'Charge' and 'Counted'";
					} else {
						headerCheckInfo = "Excel must contain columns " + "'No', 'Store', 'Position', 'UoM' and 'Counted'";
					}
					this.component.openErrorDialog(headerCheckInfo);
					return null;
				}
			}
			Integer atrNo = ExcelToolkit.readAsInteger(row, noIndex);
			if (atrNo == null) {
				String message = "No valid Article Number in row " + j;
				// The article number could not be read, so the row is recorded under article 0.
				addToNotOkList(0, message);
				row.addCell(message);
				continue;
			}
			String pos_number = ExcelToolkit.readAsString(row, storeIndex);

			// The store code is compared trimmed and case-insensitive, so a cell " st01 " matches
			// store code "ST01".
			if (pos_number == null || !currentStore.getCode().trim().toLowerCase().equals(pos_number.trim().toLowerCase())) {
				if (StringUtil.isBlank(pos_number)) {
					String message = "No store is set";
					addToNotOkList(atrNo, message);
					row.addCell(message);
				} else {
					String message = "Wrong Store set [" + pos_number + " instead of " + currentStore.getCode() + "]";
					addToNotOkList(atrNo, message);
					row.addCell(message);
				}
				continue;
			}
			String position = "";
			if (showPositions) {
				position = ExcelToolkit.readAsString(row, positionIndex);
				if (StringUtil.isBlank(position)) {
					String message = "No Store Position set";
					addToNotOkList(atrNo, message);
					row.addCell(message);
					continue;
				}
			} else {
				// Without a Position column, rows are accepted only when the store has exactly one
				// position, and that position's name is used.
				if (placeToCounted.size() != 1) {
					String message = "Multiple possible Store Positions exist";
					addToNotOkList(atrNo, message);
					row.addCell(message);
					continue;
				}
				// exactly one position exists, use it
				for (Map.Entry<String, StorePositionComplete> p : placeToCounted.entrySet()) {
					position = p.getKey();
				}
			}
			String uom = ExcelToolkit.readAsString(row, uomIndex);
			// A blank Counted cell is taken as zero, so the row still records a count of 0.
			Double anz = ExcelToolkit.readAsDouble(row, countedIndex);
			if (anz == null) {
				anz = 0d;
			}

			// A missing UoM cell or an unknown unit name produces the "No Unit found" message.
			UnitComplete unitComplete = uom == null ? null : units.get(uom.toLowerCase());
			if (unitComplete == null) {
				String message = "No Unit found (" + uom + ")";
				addToNotOkList(atrNo, message);
				row.addCell(message);
				continue;
			}

			if (this.chargeBased) {
				// The charge cell must be numeric; a blank or non-integer cell yields a row message.
				Integer chargeAsInt = ExcelToolkit.readAsInteger(row, chargeIndex);
				if (chargeAsInt == null) {
					String message = "No valid Charge in row " + j;
					addToNotOkList(atrNo, message);
					row.addCell(message);
					continue;
				}
				String chargeNumber = chargeAsInt.toString();
				ArticleChargeBatchSearchConfiguration abSearch = new ArticleChargeBatchSearchConfiguration();
				abSearch.setArticleChargeNumber(chargeNumber);
				abSearch.setCurrentStore(currentStore);
				abSearch.setStorePositionName(position);

				// Looks for an existing batch of this charge number in the current store at the
				// chosen position.
				SearchResultIterator<ArticleChargeBatchComplete> articleChargeBatches = new SearchResultIterator<ArticleChargeBatchComplete>(abSearch);
				Timestamp now = new Timestamp(System.currentTimeMillis());
				if (articleChargeBatches.hasNext()) {
					ArticleChargeBatchComplete batch = articleChargeBatches.next();
					BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
							.getBasicArticle(new BasicArticleReference(batch.getCharge().getBasicArticle().getId())).getValue();
					// A unit missing from the article's packaging table at the current time
					// annotates the row with the article's formatted conversions and clears
					// doRemove, so the row gets no OK cell.
					if (!UnitCalculator.isUnitInArticlesPackagingTableAtTime(artC, unitComplete, now)) {
						String message = "Unit " + unitComplete.getShortName() + " not found in conversion";
						List<? extends IPackagingQuantity> conversions = UnitCalculator.getArticlePackagingQuantities(artC, now);
						String conversionString = UnitConversionToolkit.formatConversion((List) conversions);
						addToNotOkList(atrNo, message);
						row.addCell(message + " - Article Conversion: " + conversionString);
						doRemove = false;
					}
					// A false return from addToLower is treated as an already counted entry and is
					// annotated with the component's own duplication text.
					String already_counted = this.component.getDuplicationText();
					if (!this.component.addToLower(batch, new QuantityComplete(anz, unitComplete))) {
						addToNotOkList(atrNo, already_counted);
						row.addCell(already_counted);
						doRemove = false;
					}
				} else {
					// No batch exists at this position, so the charge is looked up by number alone
					// and a new batch is built for it.
					ArticleChargeSearchConfiguration asSearch = new ArticleChargeSearchConfiguration();
					asSearch.setNumber(chargeAsInt);

					SearchResultIterator<ArticleChargeLight> articleCharges = new SearchResultIterator<ArticleChargeLight>(asSearch);
					if (articleCharges.hasNext()) {
						ArticleChargeLight articleCharge = articleCharges.next();
						ArticleChargeComplete articleChargeComplete = ServiceManagerRegistry
								.getService(SupplyServiceManager.class).getArticleCharge(new ArticleChargeReference(articleCharge.getId())).getValue();
						// The new batch gets a client-side id and is linked both ways with its
						// charge. It then takes the store position whose name equals the row's
						// position; if none matches, the position stays unset.
						ArticleChargeBatchComplete chargeBatchComplete = new ArticleChargeBatchComplete();
						chargeBatchComplete.setClientOId(ADTO.getNextId());
						chargeBatchComplete.setCharge(articleChargeComplete);
						chargeBatchComplete.getCharge().getBatches().add(chargeBatchComplete);
						for (StorePositionComplete p : currentStore.getPositions()) {
							if (p.getName().equals(position)) {
								chargeBatchComplete.setPosition(p);
							}
						}
						String already_counted = this.component.getDuplicationText();
						if (!this.component.addToLower(chargeBatchComplete, new QuantityComplete(anz, unitComplete))) {
							addToNotOkList(atrNo, already_counted);
							row.addCell(already_counted);
							doRemove = false;
						}
					} else {
						// Neither a batch nor a charge was found. The row is annotated with the
						// charge number and position.
						String message = "No Charge found for " + chargeNumber + " on " + position;
						addToNotOkList(atrNo, message);
						row.addCell(message);
						doRemove = false;
					}
				}
			} else {
				// Plain mode first checks the unit against the article's packaging table. If no
				// article matches the number, this check is skipped and the store content search
				// still runs.
				BasicArticleSearchConfiguration bsSearch = new BasicArticleSearchConfiguration();
				bsSearch.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
				bsSearch.setNumber(atrNo);

				SearchResultIterator<BasicArticleLight> basicArticles = new SearchResultIterator<BasicArticleLight>(bsSearch);
				Timestamp now = new Timestamp(System.currentTimeMillis());
				if (basicArticles.hasNext()) {
					BasicArticleLight basicArticle = basicArticles.next();
					BasicArticleComplete artC = ServiceManagerRegistry.getService(
							SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(basicArticle.getId())).getValue();
					if (!UnitCalculator.isUnitInArticlesPackagingTableAtTime(artC, unitComplete, now)) {
						String message = "Unit " + unitComplete.getShortName() + " not found in conversion";
						List<? extends IPackagingQuantity> conversions = UnitCalculator.getArticlePackagingQuantities(artC, now);
						String conversionString = UnitConversionToolkit.formatConversion((List) conversions);
						addToNotOkList(atrNo, message);
						row.addCell(message + " - Article Conversion: " + conversionString);
						continue;
					}
				}

				// Searches the current store's contents for this article number at the chosen
				// position.
				StoreContentSearchConfiguration cSearch = new StoreContentSearchConfiguration();
				cSearch.setArticleNumber(atrNo);
				cSearch.setStore(new StoreReference(currentStore.getId()));
				cSearch.setStorePositionName(position);

				SearchResult<StorePositionContentComplete> searchStoreContents = ServiceManagerRegistry.getService(
						SearchServiceManager.class).searchStoreContents(cSearch);

				String already_counted = this.component.getDuplicationText();
				// Every matching content receives the quantity. Each refusal adds its own
				// duplicate entry, so one row can collect several messages.
				if (!searchStoreContents.getResults().isEmpty()) {
					for (StorePositionContentComplete spc : searchStoreContents.getResults()) {
						if (!this.component.addToLower(spc, new QuantityComplete(anz, unitComplete))) {
							addToNotOkList(atrNo, already_counted);
							row.addCell(already_counted);
							doRemove = false;
						}
					}
				} else {
					// article not yet in this store position: create a new checkin
					BasicArticleSearchConfiguration bsS = new BasicArticleSearchConfiguration();
					bsS.setSearchType(BasicArticleSearchTypeE.ARTICLE_NUMBER);
					bsS.setNumber(atrNo);

					SearchResultIterator<BasicArticleLight> articlesByNumber = new SearchResultIterator<BasicArticleLight>(bsS);
					if (!articlesByNumber.hasNext()) {
						String message = "Article not found";
						addToNotOkList(atrNo, message + " (" + atrNo + ")");
						row.addCell(message);
						continue;
					}
					BasicArticleLight basicArticle = articlesByNumber.next();
					BasicArticleComplete artC = ServiceManagerRegistry.getService(
							SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(basicArticle.getId())).getValue();

					// The checkin is flagged to correct stock and gets a client-side id before its
					// amount, article, price and position are set.
					InventoryCheckinComplete icc = new InventoryCheckinComplete();
					icc.setCorrectStock(true);
					icc.setClientOId(ADTO.getNextId());
					QuantityComplete quantityComplete = new QuantityComplete(anz, unitComplete);
					List<? extends IPackagingQuantity> conversions = UnitCalculator.getArticlePackagingQuantities(artC, now);
					// Checks that the counted unit converts to the article's base unit, passing
					// the same packaging list as both conversion tables.
					if (!UnitCalculator.isConvertible(artC, artC.getBaseUnit(), conversions, unitComplete, conversions)) {
						String message = "Conversion not valid";
						addToNotOkList(atrNo, message);
						row.addCell(message);
						continue;
					}
					// Converts the counted quantity through the article's packaging quantities;
					// the result is used directly as the checkin amount.
					StoreQuantityComplete storeQuantity = (StoreQuantityComplete) UnitCalculator.convert(artC, conversions, quantityComplete);

					icc.setAmount(storeQuantity);
					icc.setArticle(artC);

					// The gross price is taken at the time captured before the unit check, so
					// price and conversions refer to the same instant.
					PriceComplete brutto = ArticlePriceCalculationToolkit.getBruttoPrice(artC, now, null, false);
					icc.setPrice(brutto);
					icc.setPriceUnit(artC.getPriceUnit());

					// Exact-name lookup, so unlike the store code a position name must match case
					// and spacing.
					StorePositionComplete storePositionComplete = placeToCounted.get(position);
					if (storePositionComplete == null) {
						String message = "No Store Position found (" + position + ")";
						addToNotOkList(atrNo, message);
						row.addCell(message);
						continue;
					}
					icc.setStorePosition(storePositionComplete);
					// The component decides whether this checkin duplicates one it already holds.
					// False marks the row as already counted and suppresses the OK cell.
					doRemove = this.component.checkForDuplicationsInLower(atrNo, icc);
					if (!doRemove) {
						// This duplicate is annotated on the row and added to the returned
						// failure list.
						addToNotOkList(atrNo, already_counted);
						row.addCell((already_counted));
					}
				}
			}

			if (doRemove) {
				// The OK word is appended after all cells, in the same column where rejected rows
				// carry their message.
				row.addCell(Words.DeliveryMailStateOk);
			}
		}
		// The list is returned itself, not a copy, so the caller sees every entry added by earlier
		// calls as well.
		return this.notOkList;
	}

	/**
	 * Adds a "Message" title to the first row (the header), mutating that row object. It then
	 * writes all rows to a temporary .xlsx sheet named "Import Summary".
	 */
	public File createExcelWithErrors(List<ExcelRow> excelRows) throws IOException {
		// newRows holds the same row objects as excelRows, so the cells added by importRows appear
		// in the written file.
		List<ExcelRow> newRows = new ArrayList<>();
		boolean isFirst = true;
		for (ExcelRow e : excelRows) {
			if (isFirst) {
				e.addCell(Words.Message);
				isFirst = false;
			}
			newRows.add(e);
		}
		// The file is created in the system temp directory, and after a successful write it is
		// returned without being deleted.
		File tempFile = File.createTempFile("CATIT_Export", ".xlsx");
		try {
			ExcelToolkit.writeWorkBook(tempFile, newRows, "Import Summary");
		} catch (ExcelToolkitException e) {
			// A write failure is logged, the temporary file is removed and an IOException raised.
			this.log.error("Unable to generate Excel File", e);
			tempFile.delete();
			throw new IOException("Unable to generate Excel File", e);
		}
		return tempFile;
	}

	/**
	 * Records one rejection; importRows passes 0 here when the article number cell could not be
	 * read.
	 */
	private void addToNotOkList(Integer atrNo, String message) {
		this.notOkList.add(new Tuple<Integer, String>(atrNo, message));
	}

}
