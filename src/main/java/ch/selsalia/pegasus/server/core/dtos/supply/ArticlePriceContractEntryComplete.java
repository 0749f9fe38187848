/*
 * Carries the full data of one article line in a price contract: the article, its price and price
 * unit, the scale range with its unit, the position, two flags and an optional tax zone, on top of
 * the contract link inherited from ArticlePriceContractEntryLight. Field access is set to FIELD,
 * so JAXB reads and writes the private fields directly, and the getters and setters below are
 * plain accessors with no checks or conversions.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceContractEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticlePriceContractEntryComplete extends ArticlePriceContractEntryLight {

	/**
	 * Marked non-nullable and handled as a proxy node by the DTO framework, as are priceUnit and
	 * scaleUnit.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	/**
	 * Read-only for the DTO framework; the adapter is needed because JAXB cannot bind
	 * java.sql.Date directly, since that class has no no-argument constructor.
	 */
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date lastUpdate;

	private PriceComplete price;

	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete priceUnit;

	/**
	 * minScale and maxScale are written as XML attributes; the setters store any value, null
	 * included, without comparing the two.
	 */
	@XmlAttribute
	private Integer minScale;

	@XmlAttribute
	private Integer maxScale;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete scaleUnit;

	@XmlAttribute
	private Integer positionNumber;

	/**
	 * Starts as false rather than null, as does canBeOrdered, but the setters accept null, so
	 * callers that unbox the getter result should still allow for it.
	 */
	@XmlAttribute
	private Boolean bonded = false;

	@XmlAttribute
	private Boolean canBeOrdered = false;

	/**
	 * Without XmlAttribute, this field and price are written as nested child elements.
	 */
	private TaxZoneComplete taxZone;

	/**
	 * @return the minScale
	 */
	public Integer getMinScale() {
		return this.minScale;
	}

	/**
	 * @param minScale
	 *            the minScale to set
	 */
	public void setMinScale(Integer minScale) {
		this.minScale = minScale;
	}

	/**
	 * @return the maxScale
	 */
	public Integer getMaxScale() {
		return this.maxScale;
	}

	/**
	 * @param maxScale
	 *            the maxScale to set
	 */
	public void setMaxScale(Integer maxScale) {
		this.maxScale = maxScale;
	}

	/**
	 * @return the scaleUnit
	 */
	public UnitComplete getScaleUnit() {
		return this.scaleUnit;
	}

	/**
	 * @param scaleUnit
	 *            the scaleUnit to set
	 */
	public void setScaleUnit(UnitComplete scaleUnit) {
		this.scaleUnit = scaleUnit;
	}

	public BasicArticleLight getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public Date getLastUpdate() {
		return this.lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public PriceComplete getPrice() {
		return this.price;
	}

	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	public UnitComplete getPriceUnit() {
		return this.priceUnit;
	}

	public void setPriceUnit(UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	/**
	 * The position is stored as given; nothing in this class keeps positions unique or ordered
	 * within a contract.
	 */
	public Integer getPositionNumber() {
		return this.positionNumber;
	}

	public void setPositionNumber(Integer positionNumber) {
		this.positionNumber = positionNumber;
	}

	public Boolean getBonded() {
		return this.bonded;
	}

	public void setBonded(Boolean bonded) {
		this.bonded = bonded;
	}

	public Boolean getCanBeOrdered() {
		return this.canBeOrdered;
	}

	public void setCanBeOrdered(Boolean canBeOrdered) {
		this.canBeOrdered = canBeOrdered;
	}

	/**
	 * @return the taxZone
	 */
	public TaxZoneComplete getTaxZone() {
		return this.taxZone;
	}

	/**
	 * @param taxZone
	 *            the taxZone to set
	 */
	public void setTaxZone(TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}

}
