/*
 * Holds one line of an imported purchase document for XML transfer. It carries the position
 * number, the supplier article number, the source text for quantity and units, the numeric
 * quantity, price and line total, the matched article and units, a delivery date and a warning.
 * The class only stores values: no setter checks, converts or derives anything, so callers must
 * keep the text and numeric fields consistent. With FIELD access, JAXB binds scalar fields as
 * attributes and the article, units and date as child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.importer;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TransgourmetPurchaseImportPositionComplete extends ADTO {

	@XmlAttribute
	private Boolean included = true;

	@XmlAttribute
	private Integer position;

	@XmlAttribute
	private String supplierArticleNumber;

	@XmlAttribute
	private String description;

	/**
	 * Stored as a String, apart from the Double quantity; nothing in this class parses one into
	 * the other.
	 */
	@XmlAttribute
	private String sourceQuantity;

	@XmlAttribute
	private String sourceOrderUnit;

	@XmlAttribute
	private String sourcePriceUnit;

	@XmlAttribute
	private Double quantity;

	@XmlAttribute
	private Double price;

	/**
	 * This is stored, not computed: with quantity 2 and price 3.5, it stays whatever was last set
	 * rather than becoming 7.
	 */
	@XmlAttribute
	private Double lineTotal;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete quantityUnit;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete priceUnit;

	/**
	 * JAXB cannot bind java.sql.Date directly, so SqlDateAdapter converts it.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date deliveryDate;

	@XmlAttribute
	private String warning;

	public TransgourmetPurchaseImportPositionComplete() {
	}

	public Boolean getIncluded() {
		return included;
	}

	public void setIncluded(Boolean included) {
		this.included = included;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getSupplierArticleNumber() {
		return supplierArticleNumber;
	}

	public void setSupplierArticleNumber(String supplierArticleNumber) {
		this.supplierArticleNumber = supplierArticleNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSourceQuantity() {
		return sourceQuantity;
	}

	public void setSourceQuantity(String sourceQuantity) {
		this.sourceQuantity = sourceQuantity;
	}

	public String getSourceOrderUnit() {
		return sourceOrderUnit;
	}

	public void setSourceOrderUnit(String sourceOrderUnit) {
		this.sourceOrderUnit = sourceOrderUnit;
	}

	public String getSourcePriceUnit() {
		return sourcePriceUnit;
	}

	public void setSourcePriceUnit(String sourcePriceUnit) {
		this.sourcePriceUnit = sourcePriceUnit;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getLineTotal() {
		return lineTotal;
	}

	public void setLineTotal(Double lineTotal) {
		this.lineTotal = lineTotal;
	}

	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public UnitComplete getQuantityUnit() {
		return quantityUnit;
	}

	public void setQuantityUnit(UnitComplete quantityUnit) {
		this.quantityUnit = quantityUnit;
	}

	public UnitComplete getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}
}
