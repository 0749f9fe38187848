package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * Preview of a single purchase order position. It maps to the PurchaseOrderPositionPreview entity
 * and is marshalled by JAXB field by field, so every non-transient field takes part in XML
 * serialisation.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderPositionPreview")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderPositionPreviewComplete extends ADTO {

	/**
	 * order is excluded from XML because the position is nested inside its parent's
	 * positionPreviews; serialising the back reference would form a cycle. afterUnmarshal restores
	 * it after reading.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private PurchaseOrderPreviewComplete order;

	/**
	 * java.sql.Date has no default JAXB binding, so SqlDateAdapter handles its conversion.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date deliveryDate;

	private PriceComplete supplierPrice;

	/**
	 * PROXYNODE references are treated by the client logic as proxies for shared objects, not as
	 * owned children.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete priceUnit;

	@XmlAttribute
	private String comment;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierConditionComplete supplierCondition;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticlePriceContractEntryLight contractEntry;

	@XmlAttribute
	private Integer articleLabelCount;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	private StoreQuantityComplete quantity;

	/**
	 * @return the order
	 */
	public PurchaseOrderPreviewComplete getOrder() {
		return this.order;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(final PurchaseOrderPreviewComplete order) {
		this.order = order;
	}

	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate
	 *            the deliveryDate to set
	 */
	public void setDeliveryDate(final Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	/**
	 * @return the supplierPrice
	 */
	public PriceComplete getSupplierPrice() {
		return this.supplierPrice;
	}

	/**
	 * @param supplierPrice
	 *            the supplierPrice to set
	 */
	public void setSupplierPrice(final PriceComplete supplierPrice) {
		this.supplierPrice = supplierPrice;
	}

	/**
	 * @return the priceUnit
	 */
	public UnitComplete getPriceUnit() {
		return this.priceUnit;
	}

	/**
	 * @param priceUnit
	 *            the priceUnit to set
	 */
	public void setPriceUnit(final UnitComplete priceUnit) {
		this.priceUnit = priceUnit;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(final String comment) {
		this.comment = comment;
	}

	/**
	 * @return the supplierCondition
	 */
	public SupplierConditionComplete getSupplierCondition() {
		return this.supplierCondition;
	}

	/**
	 * @param supplierCondition
	 *            the supplierCondition to set
	 */
	public void setSupplierCondition(final SupplierConditionComplete supplierCondition) {
		this.supplierCondition = supplierCondition;
	}

	/**
	 * @return the contractEntry
	 */
	public ArticlePriceContractEntryLight getContractEntry() {
		return this.contractEntry;
	}

	/**
	 * @param contractEntry
	 *            the contractEntry to set
	 */
	public void setContractEntry(final ArticlePriceContractEntryLight contractEntry) {
		this.contractEntry = contractEntry;
	}

	/**
	 * @return the articleLabelCount
	 */
	public Integer getArticleLabelCount() {
		return this.articleLabelCount;
	}

	/**
	 * @param articleLabelCount
	 *            the articleLabelCount to set
	 */
	public void setArticleLabelCount(final Integer articleLabelCount) {
		this.articleLabelCount = articleLabelCount;
	}

	/**
	 * @return the article
	 */
	public BasicArticleLight getArticle() {
		return this.article;
	}

	/**
	 * @param article
	 *            the article to set
	 */
	public void setArticle(final BasicArticleLight article) {
		this.article = article;
	}

	/**
	 * @return the quantity
	 */
	public StoreQuantityComplete getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(final StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}

	/**
	 * JAXB after unmarshal.
	 *
	 * @param u the unmarshaller
	 * @param parent the parent
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		// JAXB passes the enclosing object as parent. The back reference is set only when this
		// position is unmarshalled inside a PurchaseOrderPreviewComplete; when read standalone or
		// under another parent, order stays as it was (null for a fresh instance).
		if (parent instanceof PurchaseOrderPreviewComplete) {
			this.order = (PurchaseOrderPreviewComplete) parent;
		}
	}

}
