/*
 * Represents one detail line of an internal consumption: a type value saying what kind of item was
 * consumed, plus separate reference slots for an article, a product, a recipe and a service
 * product. It also holds a quantity, a per-line consumption date and a free-text groupInfo.
 * Nothing in the class ties the type to the filled slot, so any combination of references can be
 * set and callers must read the type to know which slot is relevant. Unlike the header's
 * consumptionDate, this date carries no non-nullable marker.
 */
package ch.selsalia.pegasus.server.core.dtos.cantine;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.cantine.InternalConsumptionMovementInformation")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InternalConsumptionMovementInformationComplete extends ADTO {

	private InternalConsumptionTypeE type;

	/**
	 * All four item references are PROXYNODE, so each points to an existing object rather than
	 * being owned by this line.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	/**
	 * groupInfo is plain text written as an XML attribute, and this class gives it no meaning of
	 * its own.
	 */
	@XmlAttribute
	private String groupInfo;

	/**
	 * quantity uses QuantityComplete, a different type from the StoreQuantityComplete on movement
	 * lines.
	 */
	private QuantityComplete quantity;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date consumptionDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ServiceProductComplete serviceProduct;

	public InternalConsumptionMovementInformationComplete() {
		super();
	}

	public InternalConsumptionTypeE getType() {
		return type;
	}

	public void setType(InternalConsumptionTypeE type) {
		this.type = type;
	}

	public BasicArticleLight getArticle() {
		return article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public ProductComplete getProduct() {
		return product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public RecipeComplete getRecipe() {
		return recipe;
	}

	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	public QuantityComplete getQuantity() {
		return quantity;
	}

	public void setQuantity(QuantityComplete quantity) {
		this.quantity = quantity;
	}

	public Date getConsumptionDate() {
		return consumptionDate;
	}

	public void setConsumptionDate(Date consumptionDate) {
		this.consumptionDate = consumptionDate;
	}

	public String getGroupInfo() {
		return groupInfo;
	}

	public void setGroupInfo(String groupInfo) {
		this.groupInfo = groupInfo;
	}

	public ServiceProductComplete getServiceProduct() {
		return serviceProduct;
	}

	public void setServiceProduct(ServiceProductComplete serviceProduct) {
		this.serviceProduct = serviceProduct;
	}

}
