/*
 * Carries one food container's data as a JAXB-bound object: a product, a recipe and four
 * BasicArticleLight references (foodBox, lid, boxLabel, additionalLabel), all marked PROXYNODE,
 * plus two counts, quantity and manualQuantity. WeeklyPlanComplete holds a list of these objects.
 * FoodContainerComplete_ lists every field by name string. The accessors do no checks and no
 * copying: each setter stores the reference it is given, and each getter returns that same
 * reference.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.production_new.FoodContainer"
)
public class FoodContainerComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight foodBox;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight lid;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight boxLabel;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight additionalLabel;

	/**
	 * This is a boxed Integer, so null means unset and stays distinct from 0; unboxing a null into
	 * int throws NullPointerException. As an XML attribute it is left out of the output when null.
	 */
	@XmlAttribute
	private Integer quantity;

	/**
	 * It is held apart from quantity and is nullable in the same way. Nothing here reconciles the
	 * two counts, so callers decide which one applies.
	 */
	@XmlAttribute
	private Integer manualQuantity;

	public Integer getManualQuantity() {
		return manualQuantity;
	}

	public void setManualQuantity(Integer manualQuantity) {
		this.manualQuantity = manualQuantity;
	}

	public BasicArticleLight getLid() {
		return lid;
	}

	public void setLid(BasicArticleLight lid) {
		this.lid = lid;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public ProductComplete getProduct() {
		return product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public RecipeComplete getRecipe() {
		return recipe;
	}

	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	public BasicArticleLight getFoodBox() {
		return foodBox;
	}

	public void setFoodBox(BasicArticleLight foodBox) {
		this.foodBox = foodBox;
	}

	public BasicArticleLight getBoxLabel() {
		return boxLabel;
	}

	public void setBoxLabel(BasicArticleLight boxLabel) {
		this.boxLabel = boxLabel;
	}

	public BasicArticleLight getAdditionalLabel() {
		return additionalLabel;
	}

	public void setAdditionalLabel(BasicArticleLight additionalLabel) {
		this.additionalLabel = additionalLabel;
	}

}
