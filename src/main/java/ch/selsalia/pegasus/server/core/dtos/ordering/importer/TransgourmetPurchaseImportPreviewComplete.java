/*
 * Holds a preview of a purchase import: order number, order date, currency, supplier, source file
 * and a list of position previews. The class builds on ADTO and is filled through setters. JAXB
 * binds the fields directly, converting the order date through SqlDateAdapter and writing
 * non-attribute fields as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.importer;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Preview of a Transgourmet purchase order import before it is stored.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.importer.TransgourmetPurchaseImportPreview")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TransgourmetPurchaseImportPreviewComplete extends ADTO {

	/**
	 * Kept as given, as a string; nothing here checks it for format or uniqueness.
	 */
	@XmlAttribute
	private String externalOrderNumber;

	/**
	 * A java.sql.Date holds a calendar day without a time of day. JAXB converts it through
	 * SqlDateAdapter when writing or reading XML.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date orderDate;

	@XmlAttribute
	private String currencyCode;

	/**
	 * Nested SupplierLight element, null until set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight supplier;

	/**
	 * Nested PegasusFileComplete element, null until set.
	 */
	private PegasusFileComplete sourceFile;

	/**
	 * Starts as an empty list, so a new preview can take positions through getPositions().add at
	 * once. setPositions may replace it with another list, or with null.
	 */
	private List<TransgourmetPurchaseImportPositionComplete> positions = new ArrayList<>();

	public TransgourmetPurchaseImportPreviewComplete() {
	}

	public TransgourmetPurchaseImportPreviewComplete(Long id) {
		super(id);
	}

	public String getExternalOrderNumber() {
		return this.externalOrderNumber;
	}

	public void setExternalOrderNumber(String externalOrderNumber) {
		this.externalOrderNumber = externalOrderNumber;
	}

	public Date getOrderDate() {
		return this.orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public SupplierLight getSupplier() {
		return this.supplier;
	}

	public void setSupplier(SupplierLight supplier) {
		this.supplier = supplier;
	}

	public PegasusFileComplete getSourceFile() {
		return this.sourceFile;
	}

	public void setSourceFile(PegasusFileComplete sourceFile) {
		this.sourceFile = sourceFile;
	}

	/**
	 * Returns the field itself, not a copy, so changes made through the returned list change this
	 * preview.
	 */
	public List<TransgourmetPurchaseImportPositionComplete> getPositions() {
		return this.positions;
	}

	public void setPositions(List<TransgourmetPurchaseImportPositionComplete> positions) {
		this.positions = positions;
	}
}
