/*
 * Carries the lighter view of a recipe variant and binds it to XML through JAXB, with the @DTO
 * annotation naming the RecipeVariant entity it maps to. Most fields are plain values with getter
 * and setter pairs; fields marked @XmlAttribute become attributes and the other non-transient ones
 * become child elements. The parent recipe is kept out of XML, so beforeMarshal copies its id,
 * number, deleted flag and service flag into four attribute fields. afterUnmarshal then reconnects
 * the recipe, either from the enclosing RecipeComplete element or from XmlCache by that id.
 * compareTo orders variants by validity period.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CommodityLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Field access means JAXB reads and writes the fields directly, so the getters and setters below
 * do not shape the XML; the class may also appear as a root element.
 */
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.RecipeVariant")
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeVariantLight extends RecipeVariantReference
		implements CommodityLight, VariantLight, Comparable<RecipeVariantLight> {

	/**
	 * The annotation above the blank line belongs to the static logger, which only beforeMarshal
	 * uses.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)

	private static Logger logger = LoggerFactory
			.getLogger(RecipeVariantLight.class);

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String englishName;

	/**
	 * creationDate is converted through SqlTimestampAdapter both when marshalling and when
	 * unmarshalling.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeCategoryLight category;

	private PegasusFileComplete imageReference;

	private ModificationStateE state;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private RecipeComplete recipe;

	@IgnoreField
	@XmlAttribute
	private Long recipeId;

	@IgnoreField
	@XmlAttribute
	private Integer recipeNumber;

	@IgnoreField
	@XmlAttribute
	private Boolean deleted;

	@IgnoreField
	@XmlAttribute
	private Boolean serviceItem;

	@XmlAttribute
	private String recipeEanCode;

	/**
	 * halal starts as false, so a variant built with the no-argument constructor, or read from XML
	 * without the attribute, reports false rather than null; setHalal(null) can still make it
	 * null.
	 */
	@XmlAttribute
	private Boolean halal = false;

	private PriceComplete price;

	private CustomerLight customer;

	@XmlAttribute
	private Double conversionToDefaultUnit;

	/**
	 * yield is declared non-nullable for the DTO layer, but setYield itself accepts null without
	 * any check.
	 */
	@DTOField(nullable = false)
	private QuantityComplete yield;

	private PeriodComplete validityPeriod;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete defaultCostCenter;

	@XmlAttribute
	private Boolean useDefaultCostCenterForCCP2;

	@XmlAttribute
	private String internalVariantComment;

	@XmlAttribute
	private Boolean hasYieldValidationWarning;

	private PreparationGroupComplete preparationGroup;

	private RecipeProductGroupComplete productGroup;

	@XmlAttribute
	private Boolean directlyInProduct;

	/**
	 * @return the directlyInProduct
	 */
	public Boolean getDirectlyInProduct() {
		return this.directlyInProduct;
	}

	/**
	 * @param directlyInProduct
	 *            the directlyInProduct to set
	 */
	public void setDirectlyInProduct(Boolean directlyInProduct) {
		this.directlyInProduct = directlyInProduct;
	}

	/**
	 * @return the yield
	 */
	public QuantityComplete getYield() {
		return this.yield;
	}

	/**
	 * @param yield
	 *            the yield to set
	 */
	public void setYield(QuantityComplete yield) {
		this.yield = yield;
	}

	/**
	 * @return the price
	 */
	public PriceComplete getPrice() {
		return this.price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(PriceComplete price) {
		this.price = price;
	}

	/**
	 * @return the recipe
	 */
	public RecipeComplete getRecipe() {
		return this.recipe;
	}

	/**
	 * @param recipe
	 *            the recipe to set
	 */
	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	/**
	 * @return the imageReference
	 */
	public PegasusFileComplete getImageReference() {
		return this.imageReference;
	}

	/**
	 * @param imageReference
	 *            the imageReference to set
	 */
	public void setImageReference(PegasusFileComplete imageReference) {
		this.imageReference = imageReference;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public RecipeCategoryLight getCategory() {
		return this.category;
	}

	public void setCategory(RecipeCategoryLight category) {
		this.category = category;
	}

	@Override
	public String toString() {
		// Example: a variant named Soup prints as "recipe  (Soup)", with two spaces before the
		// parenthesis; a null name prints as "recipe  (null)".
		return "recipe  (" + this.name + ")";
	}

	public ModificationStateE getState() {
		return this.state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	@Override
	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	@Override
	public Integer getNumber() {
		return this.number;
	}

	@Override
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return the defaultCostCenter
	 */
	public CostCenterComplete getDefaultCostCenter() {
		return this.defaultCostCenter;
	}

	/**
	 * @param defaultCostCenter
	 *            the defaultCostCenter to set
	 */
	public void setDefaultCostCenter(CostCenterComplete defaultCostCenter) {
		this.defaultCostCenter = defaultCostCenter;
	}

	/**
	 * @return the englishName
	 */
	public String getEnglishName() {
		return this.englishName;
	}

	/**
	 * @param englishName
	 *            the englishName to set
	 */
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * @return the internalVariantComment
	 */
	public String getInternalVariantComment() {
		return this.internalVariantComment;
	}

	/**
	 * @param internalVariantComment
	 *            the internalVariantComment to set
	 */
	public void setInternalVariantComment(String internalVariantComment) {
		this.internalVariantComment = internalVariantComment;
	}

	/**
	 * @return the hasYieldValidationWarning
	 */
	public Boolean getHasYieldValidationWarning() {
		return this.hasYieldValidationWarning;
	}

	/**
	 * @param hasYieldValidationWarning
	 *            the hasYieldValidationWarning to set
	 */
	public void setHasYieldValidationWarning(Boolean hasYieldValidationWarning) {
		this.hasYieldValidationWarning = hasYieldValidationWarning;
	}

	/**
	 * @return the halal
	 */
	public Boolean getHalal() {
		return this.halal;
	}

	/**
	 * @param halal
	 *            the halal to set
	 */
	public void setHalal(Boolean halal) {
		this.halal = halal;
	}

	/**
	 * @return the preparationGroup
	 */
	public PreparationGroupComplete getPreparationGroup() {
		return this.preparationGroup;
	}

	/**
	 * @param preparationGroup
	 *            the preparationGroup to set
	 */
	public void setPreparationGroup(PreparationGroupComplete preparationGroup) {
		this.preparationGroup = preparationGroup;
	}

	@Override
	public int compareTo(RecipeVariantLight o) {
		// Delegates to PeriodComplete.compareTo, so sorting a list puts variants in validity
		// period order; this variant's period must be non-null, or a NullPointerException is
		// thrown.
		return this.validityPeriod.compareTo(o.validityPeriod);
	}

	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	/**
	 * @return the conversionToDefaultUnit
	 */
	public Double getConversionToDefaultUnit() {
		return this.conversionToDefaultUnit;
	}

	/**
	 * @param conversionToDefaultUnit
	 *            the conversionToDefaultUnit to set
	 */
	public void setConversionToDefaultUnit(Double conversionToDefaultUnit) {
		this.conversionToDefaultUnit = conversionToDefaultUnit;
	}

	/**
	 * @return the productGroup
	 */
	public RecipeProductGroupComplete getProductGroup() {
		return this.productGroup;
	}

	/**
	 * @param productGroup
	 *            the productGroup to set
	 */
	public void setProductGroup(RecipeProductGroupComplete productGroup) {
		this.productGroup = productGroup;
	}

	/**
	 * recipeId is the key that afterUnmarshal uses to look the recipe up in XmlCache.
	 */
	public Long getRecipeId() {
		return this.recipeId;
	}

	public void setRecipeId(Long recipeId) {
		this.recipeId = recipeId;
	}

	public Integer getRecipeNumber() {
		return this.recipeNumber;
	}

	public void setRecipeNumber(Integer recipeNumber) {
		this.recipeNumber = recipeNumber;
	}

	public Boolean getDeleted() {
		return this.deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public Boolean getServiceItem() {
		return this.serviceItem;
	}

	public void setServiceItem(Boolean serviceItem) {
		this.serviceItem = serviceItem;
	}

	/**
	 * JAXB calls this before writing the object. It copies id, number, isDeleted and serviceItem
	 * from the attached recipe so that they reach the XML, because recipe itself is transient. Any
	 * Throwable is logged with an empty message and swallowed, so marshalling continues; if a
	 * getter fails midway, the fields already set keep their new values.
	 */
	public void beforeMarshal(Marshaller m) {
		try {
			if (this.getRecipe() != null) {
				this.setRecipeId(this.getRecipe().getId());
				this.setRecipeNumber(this.getRecipe().getNumber());
				this.setDeleted(this.getRecipe().getIsDeleted());
				this.setServiceItem(this.getRecipe().getServiceItem());
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
	}

	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// Case one: the variant was read as a child of a RecipeComplete element, so that enclosing
		// parent is the recipe and is assigned directly.
		if (parent instanceof RecipeComplete) {
			this.recipe = (RecipeComplete) parent;
		} else if (this.getRecipeId() != null
				&& XmlCache.getXmlCache().get(this.getRecipeId()) != null) {
			// Case two: the recipe is taken from XmlCache by recipeId. This works only if the
			// cache already holds an entry for that id when this variant is read; otherwise recipe
			// stays null.
			this.setRecipe(
					(RecipeComplete) XmlCache.getXmlCache().get(this.getRecipeId()));
		}
	}

	/**
	 * @return the useDefaultCostCenterForCCP2
	 */
	public Boolean getUseDefaultCostCenterForCCP2() {
		return this.useDefaultCostCenterForCCP2;
	}

	/**
	 * @param useDefaultCostCenterForCCP2
	 *            the useDefaultCostCenterForCCP2 to set
	 */
	public void setUseDefaultCostCenterForCCP2(Boolean useDefaultCostCenterForCCP2) {
		this.useDefaultCostCenterForCCP2 = useDefaultCostCenterForCCP2;
	}

	/**
	 * recipeEanCode is stored as an attribute of its own; unlike recipeId and its siblings,
	 * beforeMarshal does not refresh it from recipe.
	 */
	public String getRecipeEanCode() {
		return recipeEanCode;
	}

	public void setRecipeEanCode(String recipeEanCode) {
		this.recipeEanCode = recipeEanCode;
	}


}
