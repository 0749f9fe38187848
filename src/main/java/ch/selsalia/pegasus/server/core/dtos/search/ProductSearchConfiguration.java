/*
 * Search filter DTO for products, built on the shared product search base with ProductComplete as
 * the result type, and marshalled by JAXB field by field. It adds only a meal plan filter and
 * reports the PRODUCT search kind. Both constructors forward to the base, and the second also
 * passes a product number along.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductSearchConfiguration extends AProductSearchConfiguration<ProductComplete> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MealPlanReference mealPlan;

	/**
	 * JAXB needs a no-argument constructor to create the object when it reads XML.
	 */
	public ProductSearchConfiguration() {
		super();
	}

	public ProductSearchConfiguration(Integer number) {
		super(number);
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.PRODUCT;
	}

	/**
	 * gets the associated MealPlanReference
	 * 
	 * @return the mealPlan
	 */
	public MealPlanReference getMealPlan() {
		return this.mealPlan;
	}

	/**
	 * sets a MealPlanReference as search filter
	 * 
	 * @param mealPlan the mealPlan to set
	 */
	public void setMealPlan(MealPlanReference mealPlan) {
		this.mealPlan = mealPlan;
	}

}
