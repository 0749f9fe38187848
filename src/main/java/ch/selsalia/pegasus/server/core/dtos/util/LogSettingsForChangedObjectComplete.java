/*
 * Holds one Boolean switch for each kind of object whose updates may be logged, and carries the
 * switches as XML attributes in a DTO that @DTO maps to an entity class. The class only stores and
 * returns values and sets no defaults. Each flag is therefore null until it is set or
 * unmarshalled, and readers must treat null apart from false, or unboxing will throw.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The class is a root element so a settings object can be marshalled on its own, with every flag
 * below written as an attribute of that single element.
 */
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.logsettingsforchangedobject.LogSettingsForChangedObject")
public class LogSettingsForChangedObjectComplete extends ADTO {

	/**
	 * This flag, like every flag below, is a Boolean object rather than a boolean, so an unset
	 * value stays null and JAXB leaves that attribute out of the XML.
	 */
	@XmlAttribute
	private Boolean logUpdateArticle;
	@XmlAttribute
	private Boolean logUpdateMealPlanTemplate;
	@XmlAttribute
	private Boolean logUpdateProduct;
	@XmlAttribute
	private Boolean logUpdateProductCatalog;
	@XmlAttribute
	private Boolean logUpdateStowingListTemplate;
	@XmlAttribute
	private Boolean logUpdateRecipe;
	@XmlAttribute
	private Boolean logUpdateSpecialMealOrder;
	/**
	 * The metamodel refers to this field by the string "logUpdateAlaCarteMealOrder", so renaming
	 * the field means changing that string too.
	 */
	@XmlAttribute
	private Boolean logUpdateAlaCarteMealOrder;
	@XmlAttribute
	private Boolean logUpdateAdditionalOrder;
	/**
	 * This is the last flag; adding another one takes a new field, a getter and setter pair, and a
	 * matching constant in LogSettingsForChangedObjectComplete_.
	 */
	@XmlAttribute
	private Boolean logUpdateHandlingCost;

	/**
	 * @return the logUpdateArticle
	 */
	public Boolean getLogUpdateArticle() {
		// Returns null when the flag was never set, so a caller that tests it directly in a
		// condition must guard against unboxing null; the same holds for every getter below.
		return this.logUpdateArticle;
	}

	/**
	 * @param logUpdateArticle the logUpdateArticle to set
	 */
	public void setLogUpdateArticle(Boolean logUpdateArticle) {
		// Accepts null, which puts the flag back into the unset state that is omitted from XML.
		this.logUpdateArticle = logUpdateArticle;
	}

	/**
	 * @return the logUpdateMealPlanTemplate
	 */
	public Boolean getLogUpdateMealPlanTemplate() {
		return this.logUpdateMealPlanTemplate;
	}

	/**
	 * @param logUpdateMealPlanTemplate the logUpdateMealPlanTemplate to set
	 */
	public void setLogUpdateMealPlanTemplate(Boolean logUpdateMealPlanTemplate) {
		this.logUpdateMealPlanTemplate = logUpdateMealPlanTemplate;
	}

	/**
	 * @return the logUpdateProduct
	 */
	public Boolean getLogUpdateProduct() {
		return this.logUpdateProduct;
	}

	/**
	 * @param logUpdateProduct the logUpdateProduct to set
	 */
	public void setLogUpdateProduct(Boolean logUpdateProduct) {
		this.logUpdateProduct = logUpdateProduct;
	}

	/**
	 * @return the logUpdateProductCatalog
	 */
	public Boolean getLogUpdateProductCatalog() {
		return this.logUpdateProductCatalog;
	}

	/**
	 * @param logUpdateProductCatalog the logUpdateProductCatalog to set
	 */
	public void setLogUpdateProductCatalog(Boolean logUpdateProductCatalog) {
		this.logUpdateProductCatalog = logUpdateProductCatalog;
	}

	/**
	 * @return the logUpdateStowingListTemplate
	 */
	public Boolean getLogUpdateStowingListTemplate() {
		return this.logUpdateStowingListTemplate;
	}

	/**
	 * @param logUpdateStowingListTemplate the logUpdateStowingListTemplate to set
	 */
	public void setLogUpdateStowingListTemplate(Boolean logUpdateStowingListTemplate) {
		this.logUpdateStowingListTemplate = logUpdateStowingListTemplate;
	}

	/**
	 * @return the logUpdateRecipe
	 */
	public Boolean getLogUpdateRecipe() {
		return this.logUpdateRecipe;
	}

	/**
	 * @param logUpdateRecipe the logUpdateRecipe to set
	 */
	public void setLogUpdateRecipe(Boolean logUpdateRecipe) {
		this.logUpdateRecipe = logUpdateRecipe;
	}

	/**
	 * @return the logUpdateSpecialMealOrder
	 */
	public Boolean getLogUpdateSpecialMealOrder() {
		return this.logUpdateSpecialMealOrder;
	}

	/**
	 * @param logUpdateSpecialMealOrder the logUpdateSpecialMealOrder to set
	 */
	public void setLogUpdateSpecialMealOrder(Boolean logUpdateSpecialMealOrder) {
		this.logUpdateSpecialMealOrder = logUpdateSpecialMealOrder;
	}

	/**
	 * @return the logUpdateAlaCarteMealOrder
	 */
	public Boolean getLogUpdateAlaCarteMealOrder() {
		return this.logUpdateAlaCarteMealOrder;
	}

	/**
	 * @param logUpdateAlaCarteMealOrder the logUpdateAlaCarteMealOrder to set
	 */
	public void setLogUpdateAlaCarteMealOrder(Boolean logUpdateAlaCarteMealOrder) {
		this.logUpdateAlaCarteMealOrder = logUpdateAlaCarteMealOrder;
	}

	/**
	 * @return the logUpdateAdditionalOrder
	 */
	public Boolean getLogUpdateAdditionalOrder() {
		return this.logUpdateAdditionalOrder;
	}

	/**
	 * @param logUpdateAdditionalOrder the logUpdateAdditionalOrder to set
	 */
	public void setLogUpdateAdditionalOrder(Boolean logUpdateAdditionalOrder) {
		this.logUpdateAdditionalOrder = logUpdateAdditionalOrder;
	}

	/**
	 * @return the logUpdateHandlingCost
	 */
	public Boolean getLogUpdateHandlingCost() {
		return this.logUpdateHandlingCost;
	}

	/**
	 * @param logUpdateHandlingCost the logUpdateHandlingCost to set
	 */
	public void setLogUpdateHandlingCost(Boolean logUpdateHandlingCost) {
		// Like the other setters, this one does no validation or notification and only replaces
		// the field.
		this.logUpdateHandlingCost = logUpdateHandlingCost;
	}

}
