/*
 * Carries the filter values for a recipe search as a serializable transfer object, shared by the
 * recipe and recipe-variant search configurations listed in @XmlSeeAlso. Callers fill the filters
 * through setters. The class binds its superclass's column type to RECIPE_COLUMN and makes NUMBER
 * the default sort column. Scalar filters marked @XmlAttribute travel as XML attributes, and the
 * reference filters marked PROXYNODE carry an extra client-logic node mode. Every filter is a
 * nullable object or boxed type, so any of them can be left unset, and only the name passes
 * through limitString before it is stored.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Names both concrete subclasses so that a JAXB context built for this abstract type can also
 * marshal and unmarshal them.
 */
@XmlSeeAlso({
		RecipeSearchConfiguration.class,
		RecipeVariantSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class ARecipeSearchConfiguration<T extends IDTO> extends ADtoSearchConfiguration<T, ARecipeSearchConfiguration.RECIPE_COLUMN> {

	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	// period and variantPeriod are separate filters of the same type, so setting one leaves the
	// other untouched.
	private PeriodComplete period;
	private PeriodComplete variantPeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleReference article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeCategoryReference firstLevelCategory;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeCategoryReference secondLevelCategory;

	private ModificationStateE state;

	@XmlAttribute
	private Boolean serviceItem;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeReference recipe;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete defaultCostCenter;

	// Boxed Boolean, like serviceItem and halal, so an unset null stays distinct from false.
	@XmlAttribute
	private Boolean hasWarnings;
	
	@XmlAttribute
	private Boolean halal;
	
	private PreparationGroupComplete preparationGroup;
	
	private CustomerReference customer;
	
	public Boolean getHalal() {
		return halal;
	}

	public void setHalal(Boolean halal) {
		this.halal = halal;
	}

	public PreparationGroupComplete getPreparationGroup() {
		return preparationGroup;
	}

	public void setPreparationGroup(PreparationGroupComplete preparationGroup) {
		this.preparationGroup = preparationGroup;
	}

	public CustomerReference getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerReference customer) {
		this.customer = customer;
	}

	// Columns this search can sort by; the enum is the superclass's second type argument, so
	// getDefaultSortColumn must return one of these constants.
	public enum RECIPE_COLUMN {
		 NUMBER, NAME, CATEGORY, CREATION_DATE, STATE, PRICE, START_DATE, END_DATE, CUSTOMER
	}

	public ARecipeSearchConfiguration() {

	}

	// Pre-fills only the number filter, and every other filter starts as null.
	public ARecipeSearchConfiguration(Integer number) {
		super();
		this.number = number;
	}

	// Returns RECIPE for both subclasses unless one of them overrides it.
	public SearchImplType getIdentifier() {
		return SearchImplType.RECIPE;
	}

	public RecipeReference getRecipe() {
		return recipe;
	}

	public void setRecipe(RecipeReference recipe) {
		this.recipe = recipe;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	// Returns NUMBER, which is also the first constant declared in RECIPE_COLUMN.
	@Override
	public RECIPE_COLUMN getDefaultSortColumn() {
		return RECIPE_COLUMN.NUMBER;
	}

	public PeriodComplete getVariantPeriod() {
		return variantPeriod;
	}

	public void setVariantPeriod(PeriodComplete variantPeriod) {
		this.variantPeriod = variantPeriod;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Stores the result of limitString rather than the raw argument, so getName may return
		// something other than what was passed in.
		this.name = limitString(name);
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public Boolean getServiceItem() {
		return serviceItem;
	}

	public void setServiceItem(Boolean serviceItem) {
		this.serviceItem = serviceItem;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

	public RecipeCategoryReference getFirstLevelCategory() {
		return firstLevelCategory;
	}

	public void setFirstLevelCategory(RecipeCategoryReference firstLevelCategory) {
		this.firstLevelCategory = firstLevelCategory;
	}

	public RecipeCategoryReference getSecondLevelCategory() {
		return secondLevelCategory;
	}

	public void setSecondLevelCategory(RecipeCategoryReference secondLevelCategory) {
		this.secondLevelCategory = secondLevelCategory;
	}

	public CostCenterComplete getDefaultCostCenter() {
		return defaultCostCenter;
	}

	public void setDefaultCostCenter(CostCenterComplete defaultCostCenter) {
		this.defaultCostCenter = defaultCostCenter;
	}
	
	public Boolean getHasWarnings() {
		return hasWarnings;
	}
	
	public void setHasWarnings(Boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}

}
