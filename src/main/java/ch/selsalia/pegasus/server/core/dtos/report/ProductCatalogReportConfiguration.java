/*
 * Holds the options for a product catalog report as a JAXB-bound bean. The no-argument constructor
 * lets JAXB create an instance, and the field initializers supply the defaults. Because access is
 * by field, JAXB reads and writes the annotated fields directly, and the getters and setters serve
 * only ordinary Java callers. Most options are Boolean flags marshalled as XML attributes, while
 * dueDate passes through SqlDateAdapter. The second constructor hands report type, output format
 * and stylesheet to SingleDTOReportConfiguration, and the option fields are then filled one by one
 * through the setters.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * With FIELD access, every non-static, non-transient field is bound under its own name, so
 * renaming a field also renames its XML attribute. Documents written earlier will then no longer
 * fill it, and the matching string constant in ProductCatalogReportConfiguration_ has to be
 * renamed in step.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductCatalogReportConfiguration<V extends ADTO> extends SingleDTOReportConfiguration<V> {


	/**
	 * This flag defaults to true, as do showItemNumbers and showQuantity. Every other Boolean flag
	 * starts false, except useProductCatalogName. When unmarshalling, JAXB fills only the
	 * attributes present in the XML, so an absent attribute keeps its initializer value rather
	 * than becoming null.
	 */
	@XmlAttribute
	private Boolean showIngredients = true;

	@XmlAttribute
	private Boolean showRecipeDetails = false;

	@XmlAttribute
	private Boolean showRecipeContent = false;

	@XmlAttribute
	private Boolean includeAllergenes = false;

	@XmlAttribute
	private Boolean includeIndex = false;

	@XmlAttribute
	private Boolean smallHeader = false;

	@XmlAttribute
	private Boolean printGroupImages = false;

	@XmlAttribute
	private Boolean showProductDescrption = false;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)

	private Date dueDate;

	@XmlAttribute
	private Boolean showTraces = false;

	@XmlAttribute
	private Boolean showAdditive = false;

	@XmlAttribute
	private Boolean showOthers = false;

	@XmlAttribute
	private Boolean useEnglishName = false;

	@XmlAttribute
	private Boolean includePrices = false;

	@XmlAttribute
	private Boolean showItemNumbers = true;

	@XmlAttribute
	private Boolean rebuildCatalog = false;

	@XmlAttribute
	private Boolean sortByMealPlan = false;

	/**
	 * Free text stored without checks and null by default. A null value is left out when the
	 * object is marshalled.
	 */
	@XmlAttribute
	private String cycleDefinition;

	@XmlAttribute
	private Boolean showComponentComments = false;

	@XmlAttribute
	private Boolean showQuantity = true;

	@XmlAttribute
	private Boolean useHighDefImage = false;

	/**
	 * The four sortIngredientBy flags are independent fields. Nothing in this class stops several
	 * of them from being true at once, so whichever code reads them decides which one wins.
	 */
	@XmlAttribute
	private Boolean sortIngredientByNumber = false;

	@XmlAttribute
	private Boolean sortIngredientByName = false;

	@XmlAttribute
	private Boolean sortIngredientByQuantity = false;

	@XmlAttribute
	private Boolean sortIngredientBySequence = false;

	@XmlAttribute
	private Boolean useArticleName = false;

	/**
	 * This is the only Boolean flag without an initializer, so it is null until it is set or
	 * unmarshalled. Auto-unboxing it without a null check throws NullPointerException.
	 */
	@XmlAttribute
	private Boolean useProductCatalogName;

	public ProductCatalogReportConfiguration() {
		// Needed so JAXB can instantiate the class before filling fields. Field initializers run
		// right after super() here, just as in the other constructor, so both paths start from the
		// same defaults.
		super();
	}

	/**
	 * @param type
	 *            type
	 * @param format
	 *            format
	 * @param stylesheet
	 *            stylesheet
	 */
	public ProductCatalogReportConfiguration(
			ReportTypeE type,
			ReportingOutputFormatE format,
			ReportFileComplete stylesheet) {

		// The superclass keeps type, format and stylesheet. All option fields here still hold
		// their initializer defaults until a setter or unmarshalling changes them.
		super(type, format, stylesheet);
	}

	/**
	 * @return showRecipeContent
	 */
	public Boolean getShowRecipeContent() {

		return this.showRecipeContent;
	}

	/**
	 * @param showRecipeContent
	 *            showRecipeContent
	 */
	public void setShowRecipeContent(Boolean showRecipeContent) {

		// Like every Boolean setter here, it accepts null. A null flag is omitted when the object
		// is marshalled, and unboxing it later throws NullPointerException.
		this.showRecipeContent = showRecipeContent;
	}

	/**
	 * 
	 * @return sortIngredientByName
	 */
	public Boolean getSortIngredientByName() {

		return this.sortIngredientByName;
	}

	/**
	 * 
	 * @return sortIngredientByNumber
	 */
	public Boolean getSortIngredientByNumber() {

		return this.sortIngredientByNumber;
	}

	/**
	 * 
	 * @return sortIngredientByQuantity
	 */
	public Boolean getSortIngredientByQuantity() {

		return this.sortIngredientByQuantity;
	}

	/**
	 * 
	 * @return sortIngredientBySequence
	 */
	public Boolean getSortIngredientBySequence() {

		return this.sortIngredientBySequence;
	}

	/**
	 * 
	 * @param sortIngredientByName
	 *            sortIngredientByName
	 */
	public void setSortIngredientByName(Boolean sortIngredientByName) {

		// Setting one sort flag leaves the other three unchanged, so a caller switching sort order
		// must clear the previous flag itself.
		this.sortIngredientByName = sortIngredientByName;
	}

	/**
	 * 
	 * @param sortIngredientByNumber
	 *            sortIngredientByNumber
	 */
	public void setSortIngredientByNumber(Boolean sortIngredientByNumber) {

		this.sortIngredientByNumber = sortIngredientByNumber;
	}

	/**
	 * 
	 * @param sortIngredientByQuantity
	 *            sortIngredientByQuantity
	 */
	public void setSortIngredientByQuantity(Boolean sortIngredientByQuantity) {

		this.sortIngredientByQuantity = sortIngredientByQuantity;
	}

	/**
	 * 
	 * @param sortIngredientBySequence
	 *            sortIngredientBySequence
	 */
	public void setSortIngredientBySequence(Boolean sortIngredientBySequence) {

		this.sortIngredientBySequence = sortIngredientBySequence;
	}

	/**
	 * @return showRecipeDetails
	 */
	public Boolean getShowRecipeDetails() {

		return this.showRecipeDetails;
	}

	/**
	 * @param showRecipeDetails
	 *            showRecipeDetails
	 */
	public void setShowRecipeDetails(Boolean showRecipeDetails) {

		this.showRecipeDetails = showRecipeDetails;
	}

	/**
	 * @return includeAllergenes
	 */
	public Boolean getIncludeAllergenes() {

		return this.includeAllergenes;
	}

	/**
	 * @param includeAllergenes
	 *            includeAllergenes
	 */
	public void setIncludeAllergenes(Boolean includeAllergenes) {

		this.includeAllergenes = includeAllergenes;
	}

	/**
	 * @return includeIndex
	 */
	public Boolean getIncludeIndex() {

		return this.includeIndex;
	}

	/**
	 * @param includeIndex
	 *            includeIndex
	 */
	public void setIncludeIndex(Boolean includeIndex) {

		this.includeIndex = includeIndex;
	}

	/**
	 * @return smallHeader
	 */
	public Boolean getSmallHeader() {

		return this.smallHeader;
	}

	/**
	 * @param smallHeader
	 *            smallHeader
	 */
	public void setSmallHeader(Boolean smallHeader) {

		this.smallHeader = smallHeader;
	}

	/**
	 * @return printGroupImages
	 */
	public Boolean getPrintGroupImages() {

		return this.printGroupImages;
	}

	/**
	 * @param printGroupImages
	 *            printGroupImages
	 */
	public void setPrintGroupImages(Boolean printGroupImages) {

		this.printGroupImages = printGroupImages;
	}

	/**
	 * @return dueDate
	 */
	public Date getDueDate() {

		// Returns the stored java.sql.Date reference itself, so a caller mutating it changes this
		// configuration as well.
		return this.dueDate;
	}

	/**
	 * @param dueDate
	 *            dueDate
	 */
	public void setDueDate(Date dueDate) {

		// Stores the reference as given without copying it. Null is allowed and clears the date.
		this.dueDate = dueDate;
	}

	/**
	 * @return includePrices
	 */
	public Boolean getIncludePrices() {

		return this.includePrices;
	}

	/**
	 * @param includePrices
	 *            includePrices
	 */
	public void setIncludePrices(Boolean includePrices) {

		this.includePrices = includePrices;
	}

	/**
	 * @return true if using englishName
	 */
	public Boolean getUseEnglishName() {

		return this.useEnglishName;
	}

	/**
	 * @param useEnglishName
	 *            useEnglishName
	 */
	public void setUseEnglishName(Boolean useEnglishName) {

		this.useEnglishName = useEnglishName;
	}

	/**
	 * @return the showProductDescription
	 */
	public Boolean getShowProductDescrption() {

		// JAXB names the attribute after the field, spelled showProductDescrption, not after this
		// accessor.
		return this.showProductDescrption;
	}

	/**
	 * @param showProductDescrption
	 *            the showProductDescription to set
	 */
	public void setShowProductDescrption(Boolean showProductDescrption) {

		this.showProductDescrption = showProductDescrption;
	}

	/**
	 * @return showTraces
	 */
	public Boolean getShowTraces() {

		return this.showTraces;
	}

	/**
	 * @param showTraces
	 *            showTraces
	 */
	public void setShowTraces(Boolean showTraces) {

		this.showTraces = showTraces;
	}

	/**
	 * @return showAdditive
	 */
	public Boolean getShowAdditive() {

		return this.showAdditive;
	}

	/**
	 * @param showAdditive
	 *            showAdditive
	 */
	public void setShowAdditive(Boolean showAdditive) {

		this.showAdditive = showAdditive;
	}

	/**
	 * @return showOthers
	 */
	public Boolean getShowOthers() {

		return this.showOthers;
	}

	/**
	 * @param showOthers
	 *            showOthers
	 */
	public void setShowOthers(Boolean showOthers) {

		this.showOthers = showOthers;
	}

	/**
	 * @return the sortByMealPlan
	 */
	public Boolean getSortByMealPlan() {

		return this.sortByMealPlan;
	}

	/**
	 * @param sortByMealPlan
	 *            sortByMealPlan
	 */
	public void setSortByMealPlan(Boolean sortByMealPlan) {

		this.sortByMealPlan = sortByMealPlan;
	}

	/**
	 * @return the rebuildCatalog
	 */
	public Boolean getRebuildCatalog() {

		return this.rebuildCatalog;
	}

	/**
	 * @param rebuildCatalog
	 *            rebuildCatalog
	 */
	public void setRebuildCatalog(Boolean rebuildCatalog) {

		this.rebuildCatalog = rebuildCatalog;
	}

	/**
	 * @param cycleDefinition
	 *            the cycleDefinition to set
	 */
	public void setCycleDefinition(String cycleDefinition) {

		// Stored as given, with no trimming, parsing or validation in this class.
		this.cycleDefinition = cycleDefinition;
	}

	/**
	 * @return the cycleDefinition
	 */
	public String getCycleDefinition() {

		return this.cycleDefinition;
	}

	/**
	 * 
	 * @return the showComponentComments
	 */
	public Boolean getShowComponentComments() {

		return this.showComponentComments;
	}

	/**
	 * 
	 * @param showComponentComments
	 *            the showComponentComments to set
	 */
	public void setShowComponentComments(Boolean showComponentComments) {

		this.showComponentComments = showComponentComments;
	}


	/**
	 * @param useHighDefImage
	 *            the useHighDefImage to set
	 */
	public void setUseHighDefImage(Boolean useHighDefImage) {

		this.useHighDefImage = useHighDefImage;
	}

	/**
	 * @return the useHighDefImage
	 */
	public Boolean getUseHighDefImage() {

		return this.useHighDefImage;
	}

	/**
	 * @return the showItemNumbers
	 */
	public Boolean getShowItemNumbers() {

		return this.showItemNumbers;
	}

	/**
	 * @param showItemNumbers
	 *            the showItemNumbers to set
	 */
	public void setShowItemNumbers(Boolean showItemNumbers) {

		this.showItemNumbers = showItemNumbers;
	}

	/**
	 * @return the showQuantity
	 */
	public Boolean getShowQuantity() {

		return this.showQuantity;
	}

	/**
	 * 
	 * @param showQuantity
	 *            showQuantity
	 */
	public void setShowQuantity(Boolean showQuantity) {

		this.showQuantity = showQuantity;
	}

	/**
	 * @return the showIngredients
	 */
	public Boolean getShowIngredients() {

		return this.showIngredients;
	}

	/**
	 * @param showIngredients
	 *            the showIngredients to set
	 */
	public void setShowIngredients(Boolean showIngredients) {

		this.showIngredients = showIngredients;
	}

	/**
	 * 
	 * @param useArticleName
	 *            the useArticleName to set
	 */
	public void useArticleName(boolean useArticleName) {

		// This method takes a primitive boolean that is autoboxed on assignment, so this field
		// cannot be made null through it. It has no set prefix, but JAXB is unaffected because it
		// binds the field directly.
		this.useArticleName = useArticleName;
	}

	/**
	 * get useArticleName
	 * 
	 * @return useArticleName
	 */
	public Boolean getUseArticleName() {

		// Never null unless set through unmarshalling or reflection, since the field starts false
		// and the only mutator takes a primitive.
		return this.useArticleName;
	}

	/**
	 * 
	 * @param useProductCatalogName
	 *            useProductCatalogName
	 */
	public void useProductCatalogName(Boolean useProductCatalogName) {

		// Unlike useArticleName(boolean), this takes a Boolean, so null passes through and
		// restores the field's initial unset state.
		this.useProductCatalogName = useProductCatalogName;
	}

	/**
	 * @return if useProductCatalogName
	 */
	public Boolean getUseProductCatalogName() {

		// Returns null when the flag was never set, so callers should treat null separately from
		// false.
		return this.useProductCatalogName;
	}
}
