/*
 * Holds the settings for printing labels for an article charge: the charge, a stylesheet, a start
 * position, a count and whether a bar code is included. It declares no constructor, so the
 * implicit one calls the no-argument constructor of AReportConfiguration, and every field here
 * starts as null.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ChargeLabelConfiguration extends AReportConfiguration {
	private ArticleChargeReference chargeReference;
	/**
	 * styleSheet is a field of its own, separate from the stylesheet property that the metamodel
	 * lists among the common ones, and the two are set independently.
	 */
	private ReportFileComplete styleSheet;
	/**
	 * startPosition, includeBarCode and count are written as XML attributes; the other two fields
	 * are written as child elements.
	 */
	@XmlAttribute
	private Integer startPosition;
	@XmlAttribute
	private Boolean includeBarCode;
	/**
	 * Like startPosition, count is a boxed Integer with no default, so it stays null unless set.
	 */
	@XmlAttribute
	private Integer count;

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * @return the styleSheet
	 */
	public ReportFileComplete getStyleSheet() {
		return styleSheet;
	}

	/**
	 * @param styleSheet the styleSheet to set
	 */
	public void setStyleSheet(ReportFileComplete styleSheet) {
		this.styleSheet = styleSheet;
	}

	/**
	 * @return the startPosition
	 */
	public Integer getStartPosition() {
		return startPosition;
	}

	/**
	 * @param startPosition the startPosition to set
	 */
	public void setStartPosition(Integer startPosition) {
		this.startPosition = startPosition;
	}

	/**
	 * @return the includeBarCode
	 */
	public Boolean getIncludeBarCode() {
		return includeBarCode;
	}

	/**
	 * @param includeBarCode the includeBarCode to set
	 */
	public void setIncludeBarCode(Boolean includeBarCode) {
		this.includeBarCode = includeBarCode;
	}

	/**
	 * @return the chargeReference
	 */
	public ArticleChargeReference getChargeReference() {
		return chargeReference;
	}

	/**
	 * @param chargeReference the chargeReference to set
	 */
	public void setChargeReference(ArticleChargeReference chargeReference) {
		this.chargeReference = chargeReference;
	}

}
