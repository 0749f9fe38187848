/*
 * Configures labels for a manual stock movement. It holds the movement group reference, a
 * stylesheet, a start position and a barcode flag, and is bound to XML through JAXB field access.
 * None of the fields has a default, so each one is null until set, and the accessors store and
 * return references without checks.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class ManualMovementLabelConfiguration extends AReportConfiguration {

	private StockMovementGroupReference groupReference;

	/**
	 * The field is spelled styleSheet, while the metamodels above use stylesheet. Code that looks
	 * up this property by name has to use this exact spelling.
	 */
	private ReportFileComplete styleSheet;

	/**
	 * startPosition is written as an XML attribute. There is no range check, so zero or negative
	 * values are kept as they are.
	 */
	@XmlAttribute
	private Integer startPosition;

	/**
	 * includeBarCode is an attribute whose value may be true, false or null, since it has no
	 * default, unlike the flags in LoadingSheetReportConfiguration.
	 */
	@XmlAttribute
	private Boolean includeBarCode;

	/**
	 * @return the groupReference
	 */
	public StockMovementGroupReference getGroupReference() {
		return this.groupReference;
	}

	/**
	 * @param groupReference
	 *            the groupReference to set
	 */
	public void setGroupReference(StockMovementGroupReference groupReference) {
		this.groupReference = groupReference;
	}

	/**
	 * @return the styleSheet
	 */
	public ReportFileComplete getStyleSheet() {
		return this.styleSheet;
	}

	/**
	 * @param styleSheet
	 *            the styleSheet to set
	 */
	public void setStyleSheet(ReportFileComplete styleSheet) {
		this.styleSheet = styleSheet;
	}

	/**
	 * @return the startPosition
	 */
	public Integer getStartPosition() {
		return this.startPosition;
	}

	/**
	 * @param startPosition
	 *            the startPosition to set
	 */
	public void setStartPosition(Integer startPosition) {
		this.startPosition = startPosition;
	}

	public Boolean getIncludeBarCode() {
		return this.includeBarCode;
	}

	public void setIncludeBarCode(Boolean includeBarCode) {
		this.includeBarCode = includeBarCode;
	}
}
