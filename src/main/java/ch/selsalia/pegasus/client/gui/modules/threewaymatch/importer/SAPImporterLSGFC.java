/*
 * Turns spreadsheet rows of invoice data into TWMInvoiceImportComplete objects for the three-way
 * match. getInvoices reads the rows through getTableRows and maps the first ten columns of each
 * row to named values with readLine. It converts those values with readString, readDouble,
 * readDate and readPrice, checks each document number against earlier imports, and builds one
 * invoice for each row it keeps. The currency list and system settings are read once per call, and
 * all invoices from one call share one import timestamp. A row without a known currency or a
 * document date aborts the whole import and reports its row number.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.importer;

import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.search.TWMInvoiceImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkitException;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.DateUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPImporterLSGFC extends ExcelImporter {

	public static final String SYMBOL_POSTEN_OFFEN_AUSG = "Symbol Posten offen ausg.";

	/**
	 * These header names are the keys of the map that readLine builds; readLine fills only ten of
	 * them, choosing cells by column position rather than by matching header text.
	 */
	public static final String BELEGNUMMER = "Belegnummer";
	public static final String ZUORDNUNG = "Zuordnung";
	public static final String GESCHAEFTSBEREICH = "Geschäftsbereich";
	public static final String BELEGART = "Belegart";
	public static final String BELEGDATUM = "Belegdatum";
	public static final String BUCHUNGSSCHLUESSEL = "Buchungsschlüssel";
	public static final String BETRAG_IN_HAUSWAEHRUNG = "Betrag in Hauswährung";
	public static final String HAUSWAEHRUNG = "Hauswährung";
	public static final String STEURKENNZEICHEN = "Steuerkennzeichen";
	public static final String AUSGLEICHSBELEG = "Ausgleichsbeleg";
	public static final String TEXT = "Text";
	public static final String TEXT_ZU_PRIORITAET = "Text zur Priorität";
	public static final String AUSGLEICHSDATUM = "Ausgleichsdatum";
	public static final String BETRAG_IN_BELEGWAEHRUNG = "Betrag in Belegwährung";
	public static final String BELEGWAEHRUNG = "Belegwährung";
	public static final String EFF_UMRECHNUNGSKURS = "Eff. Umrechnungskurs";
	public static final String ERFASSUNGSDATUM = "Erfassungsdatum";
	public static final String HAUPTBUCHKONTO = "Hauptbuchkonto";
	public static final String KOSTENSTELLE = "Kostenstelle";
	public static final String KONTO_GEGENBUCHUNG = "Konto Gegenbuchung";
	public static final String MATERIAL = "Material";
	public static final String NETTOFAELLIG = Words.Net + "fällig";
	public static final String NETTOFAELLIGKEIT = Words.Net + "fälligkeit";
	public static final String REFERENZ = "Referenz";
	public static final String VALUTADATUM = "Valutadatum";
	public static final String ZAHLUNGSBEDIENUNG = "Zahlungsbedienung";

	static Logger log = LoggerFactory.getLogger( SAPImporterLSGFC.class );

	public List<TWMInvoiceImportComplete> getInvoices( final File file )
			throws FileNotFoundException, ExcelToolkitException, InvalidFormatException {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass( SystemSettingsComplete.class ).getValue();
		Timestamp importDate = new Timestamp( System.currentTimeMillis() );
		List<ExcelRow> rs = getTableRows( file );
		List<TWMInvoiceImportComplete> invoices = new ArrayList<>();
		// Currencies are keyed by their code; if two share a code, the later one in the list wins.
		Map<String, CurrencyComplete> currencyMap = new HashMap<>();
		List<CurrencyComplete> currencies = NodeToolkit.getAffixList( CurrencyComplete.class ).getValue();
		for ( CurrencyComplete c : currencies ) {
			currencyMap.put( c.getCode(), c );
		}
		// count starts at 1 and is raised before each row, so the first row after the title is
		// reported as row 2 in error messages.
		int count = 1;
		for ( ExcelRow row : rs ) {
			count++;
			// A row whose first two cells, document number and document date, are both empty is
			// skipped without counting as an error.
			if ( row.getCells().get( 0 ).equals( "" ) && row.getCells().get( 1 ).equals( "" ) ) {
				continue;
			}
			Map<String, Object> properties = readLine( row );
			String docNumber = readString( properties.get( BELEGNUMMER ) );
			PriceComplete price = readPrice( properties.get( SAPImporterLSGFC.BETRAG_IN_BELEGWAEHRUNG ),
					properties.get( SAPImporterLSGFC.BELEGWAEHRUNG ), currencyMap );
			// readPrice never returns null, so this throws when the currency cell is not text or
			// its code is not in currencyMap.
			if ( price == null || price.getCurrency() == null ) {
				throw new InvalidFormatException( "SAP Invoice without valid currency found. Row " + count );
			}
			boolean alreadyInserted = false;
			if ( docNumber != null ) {
				TWMInvoiceImportSearchConfiguration sc = new TWMInvoiceImportSearchConfiguration();
				sc.setDocumentNumber( docNumber );
				try {
					SearchResultIterator<TWMInvoiceImportComplete> si = new SearchResultIterator<>(
							(ASearchConfiguration) sc );
					while ( si.hasNext() ) {
						TWMInvoiceImportComplete next = si.next();
						// An earlier import counts as the same invoice when it has this document
						// number, is not CANCELLED and its price's toString matches this one's.
						if ( next.getState() != TWMInvoiceStateE.CANCELLED && next.getPrice().toString()
								.equals( price.toString() ) ) {
							alreadyInserted = true;
						}
					}
				} catch ( ServiceException e ) {
					// A failed search is logged and aborts the import with the row number.
					log.error( e.getMessage(), e );
					throw new InvalidFormatException( "SAP Invoice duplicate search failed. Row " + count );
				}
			} else {
				alreadyInserted = true;
			}
			// Boolean.TRUE.equals treats a null setting as false. With the setting on, duplicates
			// are dropped here; with it off, they are still imported but marked CANCELLED below.
			if ( Boolean.TRUE.equals( settings.getIgnoreAlreadyInvoicedSAPNumbers() ) && alreadyInserted ) {
				continue;
			}
			TWMInvoiceImportComplete invoice = new TWMInvoiceImportComplete();
			invoice.setState( TWMInvoiceStateE.NO_SUPPLIER_MATCHED );
			invoice.setClientOId( ADTO.getNextId() );
			if ( alreadyInserted && !Boolean.TRUE.equals( settings.getIgnoreAlreadyInvoicedSAPNumbers() ) ) {
				invoice.setState( TWMInvoiceStateE.CANCELLED );
			}
			Date docDate = readDate( properties.get( SAPImporterLSGFC.BELEGDATUM ) );
			// The document date is required, while the creation date and net due date read below
			// may stay null.
			if ( docDate == null ) {
				throw new InvalidFormatException( "SAP Invoice without valid Document Date found. Row " + count );
			}
			invoice.setDocumentNumber( docNumber );
			invoice.setDocumentDate( docDate );
			Date createDate = readDate( properties.get( SAPImporterLSGFC.ERFASSUNGSDATUM ) );
			Date nettoDate = readDate( properties.get( SAPImporterLSGFC.NETTOFAELLIGKEIT ) );
			invoice.setCreationDate( createDate );
			invoice.setNettoDate( nettoDate );
			String text = readString( properties.get( SAPImporterLSGFC.TEXT ) );
			String textPrio = readString( properties.get( SAPImporterLSGFC.TEXT_ZU_PRIORITAET ) );
			invoice.setName( text );
			invoice.setDescription( textPrio );
			String reference = readString( properties.get( SAPImporterLSGFC.REFERENZ ) );
			invoice.setReference( reference );
			invoice.setPrice( price );
			Double sapNo = readDouble( properties.get( SAPImporterLSGFC.KONTO_GEGENBUCHUNG ) );
			String t = null;
			// The counter-account cell is read as a number and truncated to an int, so 400123.0
			// becomes "400123"; a cell that is neither a number nor numeric text leaves the SAP
			// supplier null.
			if ( sapNo != null ) {
				t = "" + sapNo.intValue();
			}
			invoice.setSapSupplier( t );
			invoice.setImportDate( importDate );
			invoices.add( invoice );
		}
		return invoices;
	}

	/**
	 * Accepts text in day.month.year form, an Excel serial number or a Date, and returns null for
	 * empty text and for any other type.
	 */
	private Date readDate( final Object object ) {
		if ( object instanceof String ) {
			String t = (String) object;
			if ( t.isEmpty() ) {
				return null;
			}
			String[] splits = ( (String) object ).split( "\\." );
			// Text without three dot-separated numbers throws NumberFormatException or
			// ArrayIndexOutOfBoundsException instead of returning null.
			int day = Integer.valueOf( splits[0] );
			int month = Integer.valueOf( splits[1] );
			int year = Integer.valueOf( splits[2] );
			// The year part is treated as two digits, so "15.03.21" gives 15 March 2021.
			year += 2000;
			Calendar c = TimeUtil.createCalendar();
			c.set( Calendar.DAY_OF_MONTH, day );
			// Calendar months are zero-based
			c.set( Calendar.MONTH, month - 1 );
			c.set( Calendar.YEAR, year );
			return new Date( c.getTimeInMillis() );
		} else if ( object instanceof Double ) {
			// A double is taken as an Excel date serial number and converted with POI's DateUtil.
			java.util.Date d = DateUtil.getJavaDate( (Double) object );
			return new Date( d.getTime() );
		} else if ( object instanceof java.util.Date ) {
			return new Date( ( (java.util.Date) object ).getTime() );
		} else if ( object instanceof Date ) {
			return (Date) object;
		}
		return null;
	}

	/**
	 * Returns text unchanged and formats Double, Float and Integer with the default locale's
	 * NumberFormat without grouping, so 1234567.0 becomes "1234567". Other objects use toString,
	 * and null gives an empty string, never null.
	 */
	private String readString( final Object o ) {
		if ( o instanceof String ) {
			return (String) o;
		} else if ( o instanceof Double || o instanceof Float || o instanceof Integer ) {
			NumberFormat format = NumberFormat.getInstance();
			format.setGroupingUsed( false );
			return format.format( o );
		} else if ( o != null ) {
			return o.toString();
		}
		return "";
	}

	/**
	 * Returns Integer, Double and Long as doubles and parses text after turning commas into dots,
	 * so "12,50" gives 12.5; unparseable text, null and other types give null.
	 */
	private Double readDouble( final Object price ) {
		if ( price != null ) {
			if ( price instanceof Integer ) {
				return ( (Integer) price ).doubleValue();
			} else if ( price instanceof Double ) {
				return (Double) price;
			} else if ( price instanceof Long ) {
				return ( (Long) price ).doubleValue();
			} else if ( price instanceof String ) {
				try {
					String p = (String) price;
					p = p.replace( ',', '.' );
					return Double.valueOf( p );
				} catch ( NumberFormatException e ) {
					return null;
				}
			}
		}
		return null;
	}

	private PriceComplete readPrice( final Object price, final Object currency,
			final Map<String, CurrencyComplete> currencyMap ) {
		PriceComplete p = new PriceComplete();
		p.setPrice( readDouble( price ) );
		// A currency cell that is not text, or holds an unknown code, leaves the currency null.
		if ( currency instanceof String ) {
			p.setCurrency( currencyMap.get( currency ) );
		}
		return p;
	}

	private Map<String, Object> readLine( final ExcelRow row ) {
		// pad short rows so every expected column index exists
		while ( row.getCells().size() < 27 ) {
			row.getCells().add( "" );
		}
		Map<String, Object> map = new HashMap<>();
		// Cells are taken by position, 0 to 9, whatever the header text says; keys not put here
		// are absent from the map.
		map.put( SAPImporterLSGFC.BELEGNUMMER, row.getCells().get( 0 ) );
		map.put( SAPImporterLSGFC.BELEGDATUM, row.getCells().get( 1 ) );
		map.put( SAPImporterLSGFC.TEXT, row.getCells().get( 2 ) );
		map.put( SAPImporterLSGFC.TEXT_ZU_PRIORITAET, row.getCells().get( 3 ) );
		map.put( SAPImporterLSGFC.BETRAG_IN_BELEGWAEHRUNG, row.getCells().get( 4 ) );
		map.put( SAPImporterLSGFC.BELEGWAEHRUNG, row.getCells().get( 5 ) );
		map.put( SAPImporterLSGFC.ERFASSUNGSDATUM, row.getCells().get( 6 ) );
		map.put( SAPImporterLSGFC.KONTO_GEGENBUCHUNG, row.getCells().get( 7 ) );
		map.put( SAPImporterLSGFC.NETTOFAELLIGKEIT, row.getCells().get( 8 ) );
		map.put( SAPImporterLSGFC.REFERENZ, row.getCells().get( 9 ) );
		return map;
	}

	/**
	 * Logs each key and value at debug level between two banner lines; nothing appears unless
	 * debug logging is enabled for this class's logger.
	 */
	public void printPropertiesList( final Map<String, Object> list ) {
		log.debug( "=========== print properties list ==========" );
		for ( String key : list.keySet() ) {
			log.debug( key + "\t->\t" + list.get( key ) );
		}
		log.debug( "============================================" );
	}
}
