/*
 * Carries the filters of a TWM invoice import search over TWMInvoiceImportComplete results. The
 * document number is bound as an XML attribute, while the excluded invoice state and the period
 * are bound by JAXB field access as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TWMInvoiceImportSearchConfiguration
		extends ADtoSearchConfiguration<TWMInvoiceImportComplete, TWMInvoiceImportSearchConfiguration.TWM_INVOICE_COLUMN> {

	@XmlAttribute
	private String documentNumber;

	private TWMInvoiceStateE excludeState;

	private PeriodComplete period;

	/**
	 * NO is the only sort column, and getDefaultSortColumn returns it.
	 */
	public enum TWM_INVOICE_COLUMN {
		NO;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.TWM_INVOICE;
	}

	@Override
	public TWM_INVOICE_COLUMN getDefaultSortColumn() {
		return TWM_INVOICE_COLUMN.NO;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(final String documentNumber) {
		// The document number passes through limitString. The excludeState and period setters
		// store their argument unchanged.
		this.documentNumber = limitString(documentNumber);
	}

	public TWMInvoiceStateE getExcludeState() {
		return excludeState;
	}

	public void setExcludeState(final TWMInvoiceStateE excludeState) {
		this.excludeState = excludeState;
	}

}
