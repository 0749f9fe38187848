/*
 * Abstract base for the data import and export search configurations named in its @XmlSeeAlso. It
 * adds a period and two tri-state validity flags to the location list of ADtoSearchConfiguration.
 * getSearchConfig turns these criteria into ordered label and value pairs, built from Words
 * constants, that describe the current filter.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlSeeAlso({
		RetailInMotionDataImportSearchConfiguration.class,
		RetailInMotionStockImageExportSearchConfiguration.class,
		RetailInMotionDailyReportingExportSearchConfiguration.class,
		PickNPayDataTransferSearchConfiguration.class,
		AutoReportingExportSearchConfiguration.class,
		ESpecsDataImportSearchConfiguration.class,
		RetailInMotionTransactionDataExportSearchConfiguration.class,
		EdelweissDataImportSearchConfiguration.class,
		ArticleSwapDataImportSearchConfiguration.class,
		ArticleConsumptionExportSearchConfiguration.class,
		EdelweissPurchasePDFExportSearchConfiguration.class, EdelweissTransactionExportSearchConfiguration.class,
		EdelweissSlowMoverExportSearchConfiguration.class, EdelweissStockLevelExportSearchConfiguration.class,
		ArticleStockSwapDataImportSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class ADataImportSearchConfiguration<T extends IDTO> extends
		ADtoSearchConfiguration<T, ADataImportSearchConfiguration.DATA_IMPORT_COLUMN> {

	public enum DATA_IMPORT_COLUMN {
		DATE,
		IMPORT_VALIDITY,
		PERFORMED,
		STOCK_LOADED
	}

	private PeriodComplete period;

	// Boolean rather than boolean so null can mean that no choice was made; getSearchConfig shows
	// null as Words.All.
	@XmlAttribute
	private Boolean importValidity;

	@XmlAttribute
	private Boolean transactionValidity;

	@Override
	public DATA_IMPORT_COLUMN getDefaultSortColumn() {
		return DATA_IMPORT_COLUMN.DATE;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public Boolean getImportValidity() {
		return this.importValidity;
	}

	public void setImportValidity(final Boolean importValidity) {
		this.importValidity = importValidity;
	}

	public Boolean getTransactionValidity() {
		return this.transactionValidity;
	}

	public void setTransactionValidity(final Boolean transactionValidity) {
		this.transactionValidity = transactionValidity;
	}

	// Builds a new list on every call, always holding three pairs in the order Period,
	// ImportValidity, TransactionValidity. Boolean.TRUE.equals and Boolean.FALSE.equals keep null
	// flags from throwing. Example: importValidity false and transactionValidity null give
	// (ImportValidity, NoAnswer) and (TransactionValidity, All).
	public List<Tuple<String, String>> getSearchConfig() {
		final List<Tuple<String, String>> rets = new ArrayList<Tuple<String, String>>();

		// A period without a start date is treated as no period and shown as Words.All; otherwise
		// the period's own toString text is the value.
		rets.add(new Tuple<>(Words.Period,
				this.period != null && this.period.getStartDate() != null ? this.period.toString() : Words.All));
		rets.add(new Tuple<>(Words.ImportValidity, Boolean.TRUE.equals(this.importValidity) ? Words.Yes
				: Boolean.FALSE.equals(this.importValidity) ? Words.NoAnswer : Words.All));
		rets.add(new Tuple<>(Words.TransactionValidity, Boolean.TRUE.equals(this.transactionValidity) ? Words.Yes
				: Boolean.FALSE.equals(this.transactionValidity) ? Words.NoAnswer : Words.All));

		return rets;
	}

}
