/*
 * Holds the options for the purchase-order daily operations report, and its only constructor fixes
 * the output to PDF. With field access, the selected date is bound as an element through
 * SqlDateAdapter, bonded as an attribute, and the remaining fields as elements. The primitive
 * fields start at false or zero, so a fresh instance has startPosition 0 and includeBarCode,
 * onlyOpenPositions, printSuppliersSeparately, paperProcess and includeOverDuePositions all false.
 * The date, delivery address, period and bonded stay null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderOpenPositionReportConfiguration extends AReportConfiguration{
	
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date selectedDate;

	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private ContactComplete deliveryAddress;

	/**
	 * Boxed and without a default, so unlike the primitive fields below it is null until setBonded
	 * is called, and readers must check it before unboxing.
	 */
	@XmlAttribute
	private Boolean bonded;
	
	private boolean includeBarCode;
	
	private int startPosition;
	
	private boolean onlyOpenPositions;
	
	private boolean printSuppliersSeparately;
	
	private PeriodComplete period;
	
	private boolean paperProcess;
	
	private boolean includeOverDuePositions;
	
	/**
	 * Passes null as the stylesheet and fixes the type and format here, so every instance,
	 * including those JAXB creates, starts as a PDF of type PURCHASE_ORDER_DAILY_OPS.
	 */
	public PurchaseOrderOpenPositionReportConfiguration() {
		super( ReportTypeE.PURCHASE_ORDER_DAILY_OPS, ReportingOutputFormatE.PDF, null );
	}

	public Date getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	public ContactComplete getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(ContactComplete deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public Boolean getBonded() {
		return bonded;
	}

	public void setBonded(Boolean bonded) {
		this.bonded = bonded;
	}

	public void setIncludeBarCode( boolean includeBarCode ) {
		this.includeBarCode = includeBarCode;
	}
	
	public boolean isIncludeBarCode() {
		return includeBarCode;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition( int startPosition ) {
		this.startPosition = startPosition;
	}
	
	public boolean isOnlyOpenPositions() {
		return onlyOpenPositions;
	}

	public void setOnlyOpenPositions( boolean onlyOpenPositions ) {
		this.onlyOpenPositions = onlyOpenPositions;
	}
	
	/**
	 * Uses the get prefix while the other boolean accessors use is. Both are valid JavaBeans
	 * getter names for a primitive boolean, and with field access JAXB depends on neither.
	 */
	public boolean getPrintSuppliersSeparately() {
		return printSuppliersSeparately;
	}
	
	public void setPrintSuppliersSeparately( boolean printSuppliersSeparately ) {
		this.printSuppliersSeparately = printSuppliersSeparately;
	}
	
	public PeriodComplete getPeriod() {
		return period;
	}
	public void setPeriod( PeriodComplete period ) {
		this.period = period;
	}

	public boolean isPaperProcess() {
		return paperProcess;
	}

	public void setPaperProcess(boolean paperProcess) {
		this.paperProcess = paperProcess;
	}

	public boolean isIncludeOverDuePositions() {
		return includeOverDuePositions;
	}

	public void setIncludeOverDuePositions(boolean includeOverDuePositions) {
		this.includeOverDuePositions = includeOverDuePositions;
	}
	
}
