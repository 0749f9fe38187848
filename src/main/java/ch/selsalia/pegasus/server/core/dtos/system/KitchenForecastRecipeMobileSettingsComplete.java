/*
 * Carries the settings for a mobile kitchen recipe forecast. It holds three referenced objects
 * (preparation group, flight category and recipe category), a forecast type, and Boolean switches
 * for what to include and which choices to show. The class is a plain bean mapped by @DTO to its
 * settings entity and bound to XML by field access. Because of that binding, the scalar switches
 * are written as attributes and the three references as child elements. The defaults come from
 * field initializers, so both a newly built object and an unmarshalled one keep them until a
 * setter or an XML attribute replaces them.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.KitchenForecastRecipeTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.KitchenForecastRecipeMobileSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class KitchenForecastRecipeMobileSettingsComplete extends ADTO {

	private PreparationGroupComplete preparationGroup;

	private FlightCategoryComplete flightCategory;

	private RecipeCategoryComplete category;

	/**
	 * Defaults to DIRECTLY_IN_PRODUCT, so an object built with the no-arg constructor has a type
	 * unless a caller explicitly sets null.
	 */
	@XmlAttribute
	private KitchenForecastRecipeTypeE type = KitchenForecastRecipeTypeE.DIRECTLY_IN_PRODUCT;

	/**
	 * Of the two department fallbacks, this one starts on and the recipe-in-recipe one below
	 * starts off.
	 */
	@XmlAttribute
	private Boolean useDefaultDepartmentIfNoneIsSet = true;

	@XmlAttribute
	private Boolean useDefaultDepartmentForRecipeInRecipe = false;

	/**
	 * All five include switches start true, so each one stays on until a setter or an XML
	 * attribute turns it off.
	 */
	@XmlAttribute
	private Boolean includeAdditionals = true;

	@XmlAttribute
	private Boolean includeAlaCarte = true;

	@XmlAttribute
	private Boolean includeRegularProducts = true;

	@XmlAttribute
	private Boolean includeStandardsAndDeadHead = true;

	@XmlAttribute
	private Boolean includeReserve = true;

	/**
	 * Unlike the fields above, the three show switches have no initializer and start null. Any
	 * caller that unboxes them to boolean must handle null first, or it will throw a
	 * NullPointerException.
	 */
	@XmlAttribute
	private Boolean showPreparationGroupSelection;

	@XmlAttribute
	private Boolean showIncludeAdditional;

	@XmlAttribute
	private Boolean showIncludeAlaCarte;

	/**
	 * Only calls the ADTO constructor; the field initializers above supply every default.
	 */
	public KitchenForecastRecipeMobileSettingsComplete() {
		super();
	}

	/**
	 * The accessors store and return fields exactly as given, with no null checks and no copying
	 * of the referenced objects.
	 */
	public Boolean getShowPreparationGroupSelection() {
		return this.showPreparationGroupSelection;
	}

	public void setShowPreparationGroupSelection(Boolean showPreparationGroupSelection) {
		this.showPreparationGroupSelection = showPreparationGroupSelection;
	}

	public Boolean getShowIncludeAdditional() {
		return this.showIncludeAdditional;
	}

	public void setShowIncludeAdditional(Boolean showIncludeAdditional) {
		this.showIncludeAdditional = showIncludeAdditional;
	}

	public Boolean getShowIncludeAlaCarte() {
		return this.showIncludeAlaCarte;
	}

	public void setShowIncludeAlaCarte(Boolean showIncludeAlaCarte) {
		this.showIncludeAlaCarte = showIncludeAlaCarte;
	}

	public PreparationGroupComplete getPreparationGroup() {
		return this.preparationGroup;
	}

	public void setPreparationGroup(PreparationGroupComplete preparationGroup) {
		this.preparationGroup = preparationGroup;
	}

	public FlightCategoryComplete getFlightCategory() {
		return this.flightCategory;
	}

	public void setFlightCategory(FlightCategoryComplete flightCategory) {
		this.flightCategory = flightCategory;
	}

	public RecipeCategoryComplete getCategory() {
		return this.category;
	}

	public void setCategory(RecipeCategoryComplete category) {
		this.category = category;
	}

	public KitchenForecastRecipeTypeE getType() {
		return this.type;
	}

	public void setType(KitchenForecastRecipeTypeE type) {
		this.type = type;
	}

	public Boolean getUseDefaultDepartmentIfNoneIsSet() {
		return this.useDefaultDepartmentIfNoneIsSet;
	}

	public void setUseDefaultDepartmentIfNoneIsSet(Boolean useDefaultDepartmentIfNoneIsSet) {
		this.useDefaultDepartmentIfNoneIsSet = useDefaultDepartmentIfNoneIsSet;
	}

	public Boolean getUseDefaultDepartmentForRecipeInRecipe() {
		return this.useDefaultDepartmentForRecipeInRecipe;
	}

	public void setUseDefaultDepartmentForRecipeInRecipe(Boolean useDefaultDepartmentForRecipeInRecipe) {
		this.useDefaultDepartmentForRecipeInRecipe = useDefaultDepartmentForRecipeInRecipe;
	}

	public Boolean getIncludeAdditionals() {
		return this.includeAdditionals;
	}

	public void setIncludeAdditionals(Boolean includeAdditionals) {
		this.includeAdditionals = includeAdditionals;
	}

	public Boolean getIncludeAlaCarte() {
		return this.includeAlaCarte;
	}

	public void setIncludeAlaCarte(Boolean includeAlaCarte) {
		this.includeAlaCarte = includeAlaCarte;
	}

	public Boolean getIncludeRegularProducts() {
		return this.includeRegularProducts;
	}

	public void setIncludeRegularProducts(Boolean includeRegularProducts) {
		this.includeRegularProducts = includeRegularProducts;
	}

	public Boolean getIncludeStandardsAndDeadHead() {
		return this.includeStandardsAndDeadHead;
	}

	public void setIncludeStandardsAndDeadHead(Boolean includeStandardsAndDeadHead) {
		this.includeStandardsAndDeadHead = includeStandardsAndDeadHead;
	}

	public Boolean getIncludeReserve() {
		return this.includeReserve;
	}

	public void setIncludeReserve(Boolean includeReserve) {
		this.includeReserve = includeReserve;
	}

}
