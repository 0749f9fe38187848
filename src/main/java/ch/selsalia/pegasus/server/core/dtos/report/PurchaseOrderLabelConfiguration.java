/*
 * Holds the settings for printing labels for a purchase order: the order, a receiving group, a
 * stylesheet, the label position to start at and two switches. It extends AReportConfiguration
 * directly and declares no constructor, so the implicit no-argument constructor is the one JAXB
 * uses. The two references and the stylesheet are bound as elements, and the remaining three
 * fields as attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderLabelConfiguration extends AReportConfiguration {

	private PurchaseOrderReference orderReference;
	private PurchaseOrderReceivingGroupComplete receivingGroup;
	private ReportFileComplete styleSheet;
	/**
	 * These three wrappers have no defaults and stay null until set, unlike the false-initialised
	 * flags of the other configurations, so readers must handle null before unboxing.
	 */
	@XmlAttribute
	private Integer startPosition;
	@XmlAttribute
	private Boolean includeBarCode;
	@XmlAttribute
	private Boolean onlyChargeLabels;

	public PurchaseOrderReference getOrderReference() {
		return orderReference;
	}

	public void setOrderReference(PurchaseOrderReference orderReference) {
		this.orderReference = orderReference;
	}

	public PurchaseOrderReceivingGroupComplete getReceivingGroup() {
		return receivingGroup;
	}

	public void setReceivingGroup(PurchaseOrderReceivingGroupComplete receivingGroup) {
		this.receivingGroup = receivingGroup;
	}

	public ReportFileComplete getStyleSheet() {
		return styleSheet;
	}

	public void setStyleSheet(ReportFileComplete styleSheet) {
		this.styleSheet = styleSheet;
	}

	public Integer getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(Integer startPosition) {
		this.startPosition = startPosition;
	}

	public Boolean getIncludeBarCode() {
		return includeBarCode;
	}

	public void setIncludeBarCode(Boolean includeBarCode) {
		this.includeBarCode = includeBarCode;
	}

	public void setOnlyChargeLabels(Boolean onlyChargeLabels) {
		this.onlyChargeLabels = onlyChargeLabels;

	}
	
	public Boolean getOnlyChargeLabels() {
		return onlyChargeLabels;
	}

}
