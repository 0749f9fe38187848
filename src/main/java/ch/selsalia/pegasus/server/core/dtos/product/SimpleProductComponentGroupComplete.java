/*
 * Holds a group of product components together with display, labelling, image and costing
 * settings, mapped to the SimpleProductComponentGroup entity and extending the light group DTO. It
 * is bound to XML through its fields directly: simple flags and the comment become attributes,
 * while lists and nested objects become elements. The constructor starts both lists empty and the
 * flags at fixed defaults. Unmarshalling builds through that constructor, so an absent attribute
 * keeps its default.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.production.SimpleProductComponentGroupLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.SimpleProductComponentGroup")
public class SimpleProductComponentGroupComplete extends SimpleProductComponentGroupLight {

	/**
	 * Created empty by the constructor, so it is non-null unless a setter passes null.
	 */
	private List<ProductComponentComplete> components;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlAttribute
	private Boolean showInCatalog = Boolean.TRUE;

	@XmlAttribute
	private String comment;

	/**
	 * Kept apart from useImage; nothing here links the two, so an image may be present while
	 * useImage stays false.
	 */
	private PegasusFileComplete image;

	@XmlAttribute
	private Boolean useImage = false;

	@XmlAttribute
	private Boolean labeled = false;

	@XmlAttribute
	private Boolean showAllergens = true;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete costCenter;

	/**
	 * Like components, it starts as an empty list and is replaced wholesale by its setter.
	 */
	private List<CateringPointCostComplete> cateringPointCosts;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductGroupTypeComplete groupType;

	public SimpleProductComponentGroupComplete() {
		this.components = new ArrayList<>();
		this.cateringPointCosts = new ArrayList<>();
	}

	/**
	 * Returns the live list, not a copy, so changes by the caller alter this object.
	 */
	public List<CateringPointCostComplete> getCateringPointCosts() {
		return this.cateringPointCosts;
	}

	public void setCateringPointCosts(List<CateringPointCostComplete> cateringPointCosts) {
		this.cateringPointCosts = cateringPointCosts;
	}

	public Boolean getLabeled() {
		return this.labeled;
	}

	public void setLabeled(Boolean labeled) {
		this.labeled = labeled;
	}

	public Boolean getUseImage() {
		return this.useImage;
	}

	public void setUseImage(Boolean useImage) {
		this.useImage = useImage;
	}

	public PegasusFileComplete getImage() {
		return this.image;
	}

	public void setImage(PegasusFileComplete image) {
		this.image = image;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<ProductComponentComplete> getComponents() {
		return this.components;
	}

	/**
	 * Stores the given reference as is, with no copy, and accepts null.
	 */
	public void setComponents(List<ProductComponentComplete> components) {
		this.components = components;
	}

	public Boolean getShowInCatalog() {
		return this.showInCatalog;
	}

	public void setShowInCatalog(Boolean showInCatalog) {
		this.showInCatalog = showInCatalog;
	}

	public Boolean getShowAllergens() {
		return this.showAllergens;
	}

	public void setShowAllergens(Boolean showAllergens) {
		this.showAllergens = showAllergens;
	}

	public InternalCostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(InternalCostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public ProductGroupTypeComplete getGroupType() {
		return this.groupType;
	}

	public void setGroupType(ProductGroupTypeComplete groupType) {
		this.groupType = groupType;
	}

}
