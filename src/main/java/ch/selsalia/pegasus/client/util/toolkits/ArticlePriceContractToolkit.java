/*
 * Moves an article price contract, held as a Node tree, to and from spreadsheet rows.
 * createExportList commits the contract node and writes heading rows that end with a version row.
 * It then writes a column header row and one nine-column row per entry that has a supplier
 * condition. importData finds that version row and reads the data rows after the header. It
 * matches each row to an entry by minimum scale and article number and writes back price, bonded
 * and can-be-ordered, collecting warnings. A transient "importedYet" child marks entries a row
 * reached: getEntryIndex clears it and the row writer adds it, so unmatched entries can be
 * reported as FATAL. Entry article children holding only a BasicArticleReference are swapped for
 * the full BasicArticleComplete fetched from SupplyServiceManager.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.gui.modules.articlepricecontract.details.utils.NodeStepPriceSorter;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArticlePriceContractToolkit {

    /**
     * Export writes this prefix plus "1.0" into a version row's first cell; import locates that
     * row by the prefix and reads the remainder as the version.
     */
    private static final String VERSION_STRING_PREFIX = Words.ArticleContractVersionPrefix;

    public static List<ScreenValidationObject> updateArticleSupplierPrices(Node<ArticlePriceContractComplete> node)
	    throws ClientServerCallException {
	// Walks every entry under the articles child and makes sure each article child holds a full
	// BasicArticleComplete.
	Iterator<Node<?>> it = node.getChildNamed(ArticlePriceContractComplete_.articles).getChilds();
	List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
	while (it.hasNext()) {
	    Node<ArticlePriceContractEntryComplete> n = (Node<ArticlePriceContractEntryComplete>) it.next();
	    // A value that is not a BasicArticleComplete is assumed to be a BasicArticleReference, as
	    // the cast below requires.
	    if (n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class) == null) {
		BasicArticleComplete art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
			.getBasicArticle((BasicArticleReference) n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue())
			.getValue();
		// Old values are removed first so the child holds only the freshly loaded article, stamped
		// with the current time.
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).removeExistingValues();
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).setValue(art, System.currentTimeMillis());
		// Of the methods shown, only this one calls updateNode after swapping in the article.
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).updateNode();
	    }
	}
	return rets;
    }

    /**
     * Any exception in the body is printed and turned into one FATAL "invalid contract" message,
     * added after whatever messages were already collected. This includes a missing version row,
     * where start is -1 and r.get(-1) throws, and a non-String cell in a data row.
     */
    public static List<ScreenValidationObject> importData(List<ExcelRow> r, Node<ArticlePriceContractComplete> node,
	    SupplierLight supplier) throws ClientExceptionCollection {
	ScreenValidationList rets = new ScreenValidationList();
	try {
	    // Must run before any row is written, because it also strips "importedYet" markers left by
	    // an earlier import, so the check below only sees this run's matches.
	    Map<String, Node<ArticlePriceContractEntryComplete>> entryIndex = getEntryIndex(node);
	    int start = getStartRowIndex(r);
	    ExcelRow tw = r.get(start);
	    if (tw.getCells().get(0).toString().startsWith(VERSION_STRING_PREFIX)) {
		// For a first cell of the prefix followed by "1.0", version is "1.0", the only version
		// read.
		String version = tw.getCells().get(0).toString().substring(VERSION_STRING_PREFIX.length());
		if (version.equals("1.0")) {
		    // start + 2 skips the version row and the column header row that createExportList
		    // places directly after it.
		    for (int i = start + 2; i < r.size(); i++) {
			tw = r.get(i);
			// A null result means the row was applied or was blank; any text becomes a WARNING and
			// the loop continues with the next row.
			String tt = writeImportedPriceToArticleContract(node, tw, entryIndex, supplier);
			if (tt != null) {
			    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, tt));
			}
		    }
		    // if a articlecontractentry is not imported yet, mark it
		    // as
		    // fatal
		    for (Node<ArticlePriceContractEntryComplete> e : entryIndex.values()) {
			// An entry without the marker was matched by no row. Its scale is rendered as in the
			// export, e.g. min 10, max 0, unit "kg" gives "10 kg - ∞ kg".
			if (e.getChildNamed("importedYet") == null) {
			    ArticlePriceContractEntryComplete ee = e.getValue();
			    String scale = "";
			    scale += ee.getMinScale() + " " + ee.getScaleUnit().getShortName() + " - ";
			    if (ee.getMaxScale() == 0) {
				scale += "\u221e";
			    } else {
				scale += ee.getMaxScale();
			    }
			    scale += " " + ee.getScaleUnit().getShortName();
			    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, ee.getArticle().getNumber()
				    + " - " + ee.getArticle().getName() + " (" + scale + ") " + Words.ArticleContractNotUpdated));
			}
		    }
		} else {
		    // Any other version yields one FATAL message and no rows are read.
		    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ArticleContractInvalidVersionPrefix
			    + " " + version + " " + Words.ArticleContractInvalidVersionPostfix));
		}
	    } else {
		rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ArticleContractInvalidExportPrefix + " "
			+ tw.getCells().get(0).toString() + " " + Words.ArticleContractInvalidExportPostfix + " " + VERSION_STRING_PREFIX
			+ " 1.0)"));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ArticleContractInvalid));
	}
	return rets;
    }

    /**
     * Keys look like minScale + "_" + articleNumber + "_", e.g. min scale 5 and article 1234 give
     * "5_1234_". Two entries with the same min scale and article number share a key, and the later
     * one replaces the earlier in the map.
     */
    private static Map<String, Node<ArticlePriceContractEntryComplete>> getEntryIndex(Node<ArticlePriceContractComplete> node)
	    throws ClientServerCallException {
	Hashtable<String, Node<ArticlePriceContractEntryComplete>> map = new Hashtable<String, Node<ArticlePriceContractEntryComplete>>();
	Iterator<Node<?>> it = node.getChildNamed(ArticlePriceContractComplete_.articles).getChilds();
	while (it.hasNext()) {
	    Node<ArticlePriceContractEntryComplete> n = (Node<ArticlePriceContractEntryComplete>) it.next();
	    // Same article loading as in updateArticleSupplierPrices.
	    if (n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class) == null) {
		BasicArticleComplete art = ServiceManagerRegistry.getService(SupplyServiceManager.class)
			.getBasicArticle((BasicArticleReference) n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue())
			.getValue();
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).removeExistingValues();
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).setValue(art, System.currentTimeMillis());
	    }
	    BasicArticleComplete art = n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class);
	    Node marker = n.getChildNamed("importedYet");
	    if (marker != null) {
		// Removing the marker resets the entry to "not imported" for the coming run.
		n.removeChild(marker, 0);
	    }
	    Integer i = n.getValue().getMinScale();
	    map.put(i + "_" + art.getNumber() + "_", n);
	}
	return map;
    }

    /**
     * Returns null when the row was applied or is blank, otherwise a warning text. The column
     * order matches the export: supplier article number, number, name, scale, price, currency,
     * "/unit", bonded, can be ordered.
     */
    private static String writeImportedPriceToArticleContract(Node<ArticlePriceContractComplete> contractNode, ExcelRow row,
	    Map<String, Node<ArticlePriceContractEntryComplete>> entryIndex, SupplierLight supplier) throws ClientServerCallException {
	// Exactly nine cells are required; more means trailing empty columns, fewer is treated as an
	// empty line.
	if (row.getCellCount() != 9) {
	    if (row.getCellCount() > 9) {
		return "Empty column found. Please remove empty columns at the end of table. The Contract uses only 9 columns.";
	    } else {
		return "Empty line found. Please remove empty line at the end of table.";
	    }
	}
	int col = 0;
	String supArticleNo = "";
	supArticleNo = row.getCells().size() == 9 ? row.getCells().get(col).toString().trim() : "";
	col++;
	// -1 marks a number that could not be read.
	int number = -1;
	// Spreadsheet readers may deliver the number as an Integer, a Double or text. Text like "12.0"
	// falls back to Double parsing. A blank or non-numeric cell leaves the number at -1.
	if (row.getCells().get(col) instanceof Integer) {
	    number = (Integer) row.getCells().get(col);
	} else if (row.getCells().get(col) instanceof Double) {
	    number = ((Double) row.getCells().get(col)).intValue();
	} else if (!row.getCells().get(col).toString().isEmpty()) {
	    try {
		number = Integer.parseInt(row.getCells().get(col).toString());
	    } catch (NumberFormatException e) {
		try {
		    number = Double.valueOf(row.getCells().get(col).toString()).intValue();
		} catch (NumberFormatException e2) {
		    number = -1;
		}
	    }
	}
	col++;
	// Name, scale, currency and unit are cast to String. Another cell type throws
	// ClassCastException, which reaches importData's catch and ends the whole import.
	String name = (String) row.getCells().get(col);
	col++;
	String scale = (String) row.getCells().get(col);
	col++;
	Object priceT = row.getCells().get(col);
	col++;
	String currency = (String) row.getCells().get(col);
	col++;
	String priceUnit = (String) row.getCells().get(col);
	col++;
	// A row with an empty name and no readable number is skipped without a warning. This check
	// precedes the substring below.
	if (name.isEmpty() && number == -1) {
	    return null;
	}
	// Drops the leading "/" the export adds, e.g. "/kg" becomes "kg".
	priceUnit = priceUnit.substring(1);

	boolean bonded = false;
	// col is now 7. Bonded is true only for a String cell equal to the lowercased Words.Yes, which
	// is the form the export writes.
	if (row.getCells().size() >= col && row.getCellValue(col) != null) {
	    Object bondedO = row.getCellValue(col);
	    if (bondedO != null && (bondedO instanceof String)) {
		String bs = (String) bondedO;
		if (bs.equals(Words.Yes.toLowerCase())) {
		    bonded = true;
		}
	    }
	}
	col++;
	boolean canBeOrdered = false;
	// Column 8, read the same way. Any other value, blank included, gives false.
	if (row.getCells().size() >= col && row.getCellValue(col) != null) {
	    Object bondedO = row.getCellValue(col);
	    if (bondedO != null && (bondedO instanceof String)) {
		String bs = (String) bondedO;
		if (bs.equals(Words.Yes.toLowerCase())) {
		    canBeOrdered = true;
		}
	    }
	}

	// Double and Integer cells are used directly. Text has commas turned into dots, e.g. "12,50"
	// becomes 12.5. Any other cell type keeps 0.0.
	Double price = 0.0;
	if (priceT instanceof Double) {
	    price = (Double) priceT;
	} else if (priceT instanceof Integer) {
	    price = ((Integer) priceT).doubleValue();
	} else if (priceT instanceof String) {
	    String pT = (String) priceT;
	    pT = pT.replaceAll(",", ".");
	    try {
		price = Double.valueOf(pT);
	    } catch (NumberFormatException e) {
		price = null;
	    }
	    if (price == null) {
		try {
		    price = Integer.valueOf(pT).doubleValue();
		} catch (NumberFormatException e) {
		    price = null;
		}
	    }
	}
	// Only unreadable price text ends up null here; the row is then reported and not applied.
	if (price == null) {
	    return number + " - " + name + Words.UnableToReadPrice;
	}

	// For "10 kg - 100 kg", splitting on "-" gives "10 kg ", trimming and splitting on spaces
	// gives "10", so minScale is 10. Unparseable text gives -1.
	String[] s = scale.split("-");
	s = s[0].trim().split(" ");
	int minScale;
	try {
	    minScale = Integer.valueOf(s[0].trim());
	} catch (NumberFormatException e) {
	    minScale = -1;
	}

	// Same key format as getEntryIndex, so both min scale and article number must match an entry.
	Node<ArticlePriceContractEntryComplete> entry = entryIndex.get(minScale + "_" + number + "_");
	if (entry == null) {
	    return Words.Article + " " + number + " - " + name + " " + Words.NotImported + " (no Entry found in Contract)";
	}

	// These flags and the marker below are set before the remaining checks. An entry found by key
	// therefore counts as imported and gets the flags even if a later check rejects its price.
	entry.getChildNamed(ArticlePriceContractEntryComplete_.canBeOrdered).setValue(canBeOrdered, 0);
	entry.getChildNamed(ArticlePriceContractEntryComplete_.bonded).setValue(bonded, 0);
	Node nn = entry.getChildNamed("importedYet");

	if (nn == null) {
	    nn = new Node();
	    nn.setName("importedYet");
	    entry.addChild(nn, 0);
	}

	// Same article loading as elsewhere, here reading the reference through the child named
	// "article".
	if (entry.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class) == null) {
	    BasicArticleComplete ac = ServiceManagerRegistry.getService(SupplyServiceManager.class)
		    .getBasicArticle((BasicArticleReference) entry.getChildNamed("article").getValue()).getValue();
	    entry.getChildNamed(ArticlePriceContractEntryComplete_.article).removeExistingValues();
	    entry.getChildNamed(ArticlePriceContractEntryComplete_.article).setValue(ac, System.currentTimeMillis());
	}
	BasicArticleComplete art = entry.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class);

	// The supplier condition at the contract's tax zone and start date is used only for the
	// currency check below; when it is null, currency is not checked.
	SupplierConditionComplete scc = ArticleToolkit.getSupplierCondition(art, supplier, contractNode.getValue().getUseTaxZone(),
		contractNode.getValue().getTaxZone(), new Timestamp(contractNode.getValue().getContractPeriod().getStartDate().getTime()));

	if (art.getNumber() != number) {
	    return art.getNumber() + " - " + art.getName() + Words.CatitNoChanged;
	}

	// Compares against the unit with its "/" already removed.
	if (!art.getPriceUnit().getShortName().equals(priceUnit)) {
	    return art.getNumber() + " - " + art.getName() + Words.PriceUnitChanged;
	}
	if (scc != null && !scc.getSupplier().getPaymentCurrency().getCode().equals(currency)) {
	    return art.getNumber() + " - " + art.getName() + Words.CurrencyChanged;
	}
	// The price is written into the entry value's price object only after all checks pass.
	if (minScale != -1 && entry.getValue().getMinScale() == minScale) {
	    // if everything is ok, write this data into the articleContract
	    entry.getValue().getPrice().setPrice(price);
	    return null;
	}
	return art.getNumber() + " - " + art.getName() + Words.ArticleNotInContract;
    }

    private static void removeFromContract(Node<BasicArticleLight> entry, Node<ArticlePriceContractComplete> contractNode) {
	Iterator<Node<?>> it = contractNode.getChildNamed("overview").getFailSafeChildIterator();
	while (it.hasNext()) {
	    Node<ArticlePriceContractEntryComplete> n = (Node<ArticlePriceContractEntryComplete>) it.next();
	    if (n.getValue().getArticle().equals(entry.getValue())) {
		contractNode.getChildNamed("overview").removeChild(n, 0);
	    }
	}
    }

    /**
     * Returns the index of the first row whose first cell starts with the version prefix, skipping
     * rows without cells, or -1 when there is none.
     */
    private static int getStartRowIndex(List<ExcelRow> rows) {
	int i = 0;
	for (ExcelRow r : rows) {
	    if (r.getCells().size() >= 1 && r.getCells().get(0).toString().startsWith(VERSION_STRING_PREFIX)) {
		return i;
	    }
	    i++;
	}
	return -1;
    }

    public static List<ExcelRow> createExportList(Node<ArticlePriceContractComplete> contractNode, SupplierLight usedSupplier,
	    SystemSettingsComplete settings) throws ClientServerCallException {
	// Commits the node before its value is read.
	contractNode.commitThis(ArticlePriceContractComplete.class);
	List<ExcelRow> rows = new ArrayList<ExcelRow>();
	ArticlePriceContractComplete contract = contractNode.getValue(ArticlePriceContractComplete.class);

	// Day price contracts get 14 heading rows with the version at index 13; other contracts get 3
	// with the version at index 2. Either way the column header follows the version row directly,
	// which importData relies on.
	if (contract.getIsDayPriceContract()) {
	    // this array has to fill up with exactly 14 empty rows
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());
	    rows.add(new ExcelRow());

	    rows.get(0).addCell(Words.ArticleContractFor);
	    rows.get(2).addCell(Words.Supplier);
	    // Null cells act as spacer columns between the supplier and customer blocks.
	    rows.get(2).addCell(null);
	    rows.get(2).addCell(Words.Customer);

	    rows.get(3).addCell(contract.getSupplier().getName());
	    rows.get(3).addCell(null);
	    rows.get(3).addCell(settings.getCompany().getCompanyName());

	    rows.get(4).addCell(contract.getSupplier().getHeadQuarters().getZipCode() + " "
		    + contract.getSupplier().getHeadQuarters().getCity());
	    rows.get(4).addCell(null);
	    rows.get(4).addCell(settings.getCompany().getZipCode() + " " + settings.getCompany().getCity());

	    rows.get(6).addCell(Words.ContractNumber);
	    rows.get(6).addCell(null);
	    rows.get(6).addCell(contract.getNumber());

	    rows.get(7).addCell(Words.ContractDate);
	    rows.get(7).addCell(null);
	    rows.get(7).addCell(contract.getContractPeriod().getStartDate());

	    rows.get(8).addCell(Words.PeriodStart);
	    rows.get(8).addCell(null);
	    rows.get(8).addCell(contract.getContractPeriod().getStartDate());
	    rows.get(8).addCell(Words.ConnectionToken);
	    rows.get(8).addCell(contract.getContractPeriod().getEndDate());

	    rows.get(9).addCell(Words.DocumentId);
	    rows.get(9).addCell(null);
	    rows.get(9).addCell(contract.getDocumentID());

	    // disclaimer
	    rows.get(11).addCell(Phrase.getPhrase(Phrase.articleContractDisclaimer, contract.getDocumentID()));

	    // version
	    rows.get(13).addCell(VERSION_STRING_PREFIX + "1.0");
	} else {
	    rows.add(new ExcelRow(null));
	    rows.add(new ExcelRow(null));
	    rows.add(new ExcelRow(null));

	    // row0
	    rows.get(0).addCell(Words.ArticleContractFor);

	    // row 1
	    rows.get(1).addCell(contract.getContractPeriod().getStartDate());
	    rows.get(1).addCell(Words.ConnectionToken);
	    rows.get(1).addCell(contract.getContractPeriod().getEndDate());

	    // version row
	    rows.get(2).addCell(VERSION_STRING_PREFIX + "1.0");
	}

	// Nine header cells, matching the nine-cell rule in the import.
	ExcelRow header = new ExcelRow(true);
	header.addCell(Words.NoNumber);
	header.addCell(Words.CatitNo);
	header.addCell(Words.Article);
	header.addCell(Words.Scale);
	header.addCell(Words.Price);
	header.addCell(Words.EmptyString);
	header.addCell(Words.Unit);
	header.addCell(Words.Bonded + " " + Words.YesNoBrackets);
	header.addCell(Words.CanBeOrdered + " " + Words.YesNoBrackets);
	rows.add(header);

	int c0 = ((String) header.getCells().get(0)).length();
	int c1 = ((String) header.getCells().get(1)).length();
	int c2 = ((String) header.getCells().get(2)).length();
	int c3 = ((String) header.getCells().get(3)).length();
	int c4 = ((String) header.getCells().get(4)).length();
	int c5 = ((String) header.getCells().get(5)).length();
	int c6 = ((String) header.getCells().get(6)).length();

	// Entries are sorted in place before export, so row order follows NodeStepPriceSorter.
	contractNode.getChildNamed(ArticlePriceContractComplete_.articles).sortChilds(new NodeStepPriceSorter());
	Iterator<Node<?>> it = contractNode.getChildNamed(ArticlePriceContractComplete_.articles).getFailSafeChildIterator();
	while (it.hasNext()) {
	    Node<ArticlePriceContractEntryComplete> n = (Node<ArticlePriceContractEntryComplete>) it.next();
	    ExcelRow r = new ExcelRow(null);
	    if (n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class) == null) {
		BasicArticleComplete a = ServiceManagerRegistry.getService(SupplyServiceManager.class)
			.getBasicArticle((BasicArticleReference) n.getChildNamed("article").getValue()).getValue();
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).removeExistingValues();
		n.getChildNamed(ArticlePriceContractEntryComplete_.article).setValue(a, System.currentTimeMillis());
	    }
	    BasicArticleComplete artL = n.getChildNamed(ArticlePriceContractEntryComplete_.article).getValue(BasicArticleComplete.class);

	    // Entries without a supplier condition for usedSupplier get no row; re-importing such a
	    // file reports them FATAL as not updated.
	    SupplierConditionComplete scc = ArticleToolkit.getSupplierConditionForContract(artL, usedSupplier, true,
		    n.getChildNamed(ArticlePriceContractEntryComplete_.taxZone).getValue(),
		    new Timestamp(contract.getContractPeriod().getStartDate().getTime()));
	    if (scc != null) {
		// A missing supplier article number is written as a single space.
		String artNo = scc.getArticleNumber() == null ? " " : scc.getArticleNumber();
		r.addCell(artNo);
		int temp = artNo.length();
		c0 = c0 < temp ? temp : c0;
		r.addCell(artL.getNumber().toString());
		temp = artL.getNumber().toString().length();
		c1 = c1 < temp ? temp : c1;
		String artName = artL.getOrderName();
		// The order name is preferred; an empty or null one falls back to the article name.
		if (artName == null || artName.equals("")) {
		    artName = artL.getName();
		}
		r.addCell(artName);
		temp = artName.length();
		c2 = c2 < temp ? temp : c2;
		String scale = "";
		scale += n.getValue().getMinScale() + " " + n.getValue().getScaleUnit().getShortName() + " - ";
		// A max scale of 0 is rendered as ∞, an open-ended scale.
		if (n.getValue().getMaxScale() == 0) {
		    scale += "\u221e";
		} else {
		    scale += n.getValue().getMaxScale();
		}
		scale += " " + n.getValue().getScaleUnit().getShortName();
		r.addCell(scale);
		temp = scale.length();
		c3 = c3 < temp ? temp : c3;
		r.addCell(n.getValue().getPrice().getPrice());
		temp = n.getValue().getPrice().getPrice().toString().length();
		c4 = c4 < temp ? temp : c4;
		r.addCell(n.getValue().getPrice().getCurrency().getCode());
		temp = n.getValue().getPrice().getCurrency().getCode().length();
		c5 = c5 < temp ? temp : c5;
		r.addCell("/" + n.getValue().getPriceUnit().getShortName());
		temp = ("/" + n.getValue().getPriceUnit().getShortName()).length();
		c6 = c6 < temp ? temp : c6;
		// Bonded is exported as yes only for Boolean.TRUE; null or false gives no.
		if (Boolean.TRUE.equals(n.getChildNamed(ArticlePriceContractEntryComplete_.bonded).getValue())) {
		    r.addCell(Words.Yes.toLowerCase());
		} else {
		    r.addCell(Words.NoAnswer.toLowerCase());
		}
		// Can-be-ordered is exported as "no" only when the entry is marked not orderable.
		if (!Boolean.FALSE.equals(n.getChildNamed(ArticlePriceContractEntryComplete_.canBeOrdered).getValue())) {
		    r.addCell(Words.Yes.toLowerCase());
		} else {
		    r.addCell(Words.NoAnswer.toLowerCase());
		}

		rows.add(r);
	    }
	}

	return rows;
    }
}
