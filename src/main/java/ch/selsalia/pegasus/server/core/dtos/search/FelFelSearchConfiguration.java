/*
 * Search configuration for FelFel reusable boxes, filtering on a QR code, a check-in flag and a
 * PeriodComplete date, and identified as FELFEL. qrCode and checkin are written as XML attributes,
 * while date becomes a child element. A QR code passes through the inherited limitString when it
 * is set. getSearchConfig always returns a new, empty list, so this configuration adds no
 * name/value pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.felfel.FelFelReusableBoxComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FelFelSearchConfiguration extends ADtoSearchConfiguration<FelFelReusableBoxComplete, FelFelSearchConfiguration.FELFEL_COLUMN> {

	@XmlAttribute
	private String qrCode;
	/**
	 * A Boolean wrapper, so the flag can also be null.
	 */
	@XmlAttribute
	private Boolean checkin;

	private PeriodComplete date;

	/**
	 * Sortable columns for results; when none is chosen, getDefaultSortColumn falls back to DATE.
	 */
	public static enum FELFEL_COLUMN {
		QR_CODE,
		CHECKIN,
		DATE;
	}

	public FELFEL_COLUMN getDefaultSortColumn() {
		return FELFEL_COLUMN.DATE;
	}

	@Override
	public SearchImplType getIdentifier() {
		return SearchImplType.FELFEL;
	}

	/**
	 * @param checkin the checkin to set
	 */
	public void setCheckin(Boolean checkin) {
		this.checkin = checkin;
	}

	/**
	 * @return the checkin
	 */
	public Boolean getCheckin() {
		return this.checkin;
	}

	/**
	 * @return the Date
	 */
	public PeriodComplete getDate() {
		return this.date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(PeriodComplete date) {
		this.date = date;
	}

	/**
	 * @return the qrCode
	 */
	public String getQrCode() {
		return this.qrCode;
	}

	/**
	 * @param qrCode the qrCode to set
	 */
	public void setQrCode(String qrCode) {
		// The value is run through limitString from ADtoSearchConfiguration before it is stored,
		// so getQrCode returns the stored result rather than the raw argument.
		this.qrCode = limitString(qrCode);
	}

	@Override
	public List<Tuple<String, String>> getSearchConfig() {
		// A new list on every call, so callers may change it without touching shared state.
		return new ArrayList<Tuple<String, String>>();
	}

}
