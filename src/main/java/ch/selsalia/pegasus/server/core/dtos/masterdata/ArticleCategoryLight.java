/*
 * Carries an article category's attributes across XML and to the ArticleCategory entity, with the
 * parent link flattened to an id. Scalar values travel as XML attributes, and shelfLife as an
 * element. Before marshalling, the parent's id is copied into parentCategoryId, because the parent
 * field itself is transient. After unmarshalling, the category walks up its chain: it looks each
 * parentCategoryId up in the shared XmlCache and wires the found object in as parent. The cache
 * must therefore already hold the ancestors when this runs.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ArticleCategory")
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleCategoryLight extends ArticleCategoryReference {

	/**
	 * Shared logger; every callback failure is logged here with an empty message and then
	 * swallowed.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(ArticleCategoryLight.class);

	@XmlAttribute
	private String name;

	/**
	 * Mapped to the entity's superCategory field but kept out of XML. parentCategoryId stands in
	 * for it there, and resolveParent turns that id back into this reference.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "superCategory")
	@XmlTransient
	private ArticleCategoryComplete parent;

	/**
	 * Excluded from entity mapping; it carries the parent's id through XML and is the cache key
	 * that resolveParent looks up.
	 */
	@IgnoreField
	@XmlAttribute
	private Long parentCategoryId;

	@XmlAttribute
	private Boolean display;

	@XmlAttribute
	private String code;

	@XmlAttribute
	private Boolean foodCategory;

	/**
	 * Customs number and tariff default to an empty string, unlike customsAdditionalEntry, which
	 * starts as null.
	 */
	@XmlAttribute
	private String customsNumber = "";

	@XmlAttribute
	private String customsTariff = "";

	@XmlAttribute
	private String customsAdditionalEntry;

	@XmlAttribute
	private Boolean useCustomsData;

	/**
	 * Waste values default to 0 and their use flags to false, so an untouched category reads as
	 * zero waste that is switched off, rather than as null.
	 */
	@XmlAttribute
	private Double defaultCookingWaste = 0d;

	@XmlAttribute
	private Boolean useWaste = false;

	@XmlAttribute
	private Double defaultPurchaseWaste = 0d;

	@XmlAttribute
	private Boolean usePurchaseWaste = false;

	@XmlAttribute
	private Double defaultTenderCookingWaste = 0d;

	@XmlAttribute
	private Boolean useTenderWaste = false;

	@XmlAttribute
	private Double defaultTenderPurchaseWaste = 0d;

	@XmlAttribute
	private Boolean useTenderPurchaseWaste = false;

	@XmlAttribute
	private Boolean allergenSheetRelevant = false;

	@XmlAttribute
	private Boolean shelfLifeMandatory = false;

	@XmlAttribute
	private Boolean useShelfLife = false;

	private DateDurationComplete shelfLife;

	public Double getDefaultPurchaseWaste() {
		return defaultPurchaseWaste;
	}

	public void setDefaultPurchaseWaste(Double defaultPurchaseWaste) {
		this.defaultPurchaseWaste = defaultPurchaseWaste;
	}

	public Boolean getUsePurchaseWaste() {
		return usePurchaseWaste;
	}

	public void setUsePurchaseWaste(Boolean usePurchaseWaste) {
		this.usePurchaseWaste = usePurchaseWaste;
	}

	public Boolean getUseWaste() {
		return useWaste;
	}

	public void setUseWaste(Boolean useWaste) {
		this.useWaste = useWaste;
	}

	public ArticleCategoryComplete getParent() {
		return parent;
	}

	public void setParent(ArticleCategoryComplete parent) {
		this.parent = parent;
		if( parent == null ) {
			this.parentCategoryId = null;
		}
	}

	public Double getDefaultCookingWaste() {
		return defaultCookingWaste;
	}

	public void setDefaultCookingWaste(Double defaultCookingWaste) {
		this.defaultCookingWaste = defaultCookingWaste;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getDisplay() {
		return display;
	}

	public void setDisplay(Boolean display) {
		this.display = display;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Boolean getAllergenSheetRelevant() {
		return allergenSheetRelevant;
	}

	public void setAllergenSheetRelevant(Boolean allergenSheetRelevant) {
		this.allergenSheetRelevant = allergenSheetRelevant;
	}

	public Double getDefaultTenderCookingWaste() {
		return defaultTenderCookingWaste;
	}

	public void setDefaultTenderCookingWaste(Double defaultTenderCookingWaste) {
		this.defaultTenderCookingWaste = defaultTenderCookingWaste;
	}

	public Boolean getUseTenderWaste() {
		return useTenderWaste;
	}

	public void setUseTenderWaste(Boolean useTenderWaste) {
		this.useTenderWaste = useTenderWaste;
	}

	public Double getDefaultTenderPurchaseWaste() {
		return defaultTenderPurchaseWaste;
	}

	public void setDefaultTenderPurchaseWaste(Double defaultTenderPurchaseWaste) {
		this.defaultTenderPurchaseWaste = defaultTenderPurchaseWaste;
	}

	public Boolean getUseTenderPurchaseWaste() {
		return useTenderPurchaseWaste;
	}

	public void setUseTenderPurchaseWaste(Boolean useTenderPurchaseWaste) {
		this.useTenderPurchaseWaste = useTenderPurchaseWaste;
	}

	public String getCustomsNumber() {
		return customsNumber;
	}

	public void setCustomsNumber(String customsNumber) {
		this.customsNumber = customsNumber;
	}

	public String getCustomsTariff() {
		return customsTariff;
	}

	public void setCustomsTariff(String customsTariff) {
		this.customsTariff = customsTariff;
	}

	public String getCustomsAdditionalEntry() {
		return customsAdditionalEntry;
	}

	public void setCustomsAdditionalEntry(String customsAdditionalEntry) {
		this.customsAdditionalEntry = customsAdditionalEntry;
	}

	public Boolean getUseCustomsData() {
		return useCustomsData;
	}

	public void setUseCustomsData(Boolean useCustomsData) {
		this.useCustomsData = useCustomsData;
	}

	public Boolean getUseShelfLife() {
		return useShelfLife;
	}

	public void setUseShelfLife(Boolean useShelfLife) {
		this.useShelfLife = useShelfLife;
	}

	public DateDurationComplete getShelfLife() {
		return shelfLife;
	}

	public void setShelfLife(DateDurationComplete shelfLife) {
		this.shelfLife = shelfLife;
	}

	public Boolean getShelfLifeMandatory() {
		return shelfLifeMandatory;
	}

	public void setShelfLifeMandatory(Boolean shelfLifeMandatory) {
		this.shelfLifeMandatory = shelfLifeMandatory;
	}

	// flatten parent
	public void setParentCategoryId(Long parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	/**
	 * The id is written only when a parent is set. With no parent, parentCategoryId keeps the value
	 * read in during unmarshalling, unless setParent(null) has cleared it.
	 */
	public void beforeMarshal(Marshaller m) {
		try {
			if( getParent() != null ) {
				setParentCategoryId(getParent().getId());
			}
		} catch( Throwable e ) {
			logger.error("",e  );
		}
	}

	/**
	 * Walks the ancestor chain. Each resolveParent call returns the parent it found, and the loop
	 * continues from that parent. Example: C with parentCategoryId 2 finds B in the cache; B with
	 * parentCategoryId 1 finds A; A's lookup finds no category, so null ends the walk.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		ArticleCategoryLight cat = this;
		while( cat != null ) {
			cat = cat.resolveParent();
		}
	}

	/**
	 * Looks parentCategoryId up in XmlCache. A hit that is an ArticleCategoryComplete becomes the
	 * parent and is returned. Any other result leaves parent unchanged and returns null, and so
	 * does a thrown error after it is logged.
	 */
	protected ArticleCategoryComplete resolveParent() {
		try {
			ArticleCategoryComplete newParent = null;
			Object o = XmlCache.getXmlCache().get(parentCategoryId);
			// The instanceof check also screens out a null lookup and any cached object of another
			// DTO type under the same id.
			if( o instanceof ArticleCategoryComplete ) {
				newParent = (ArticleCategoryComplete) o;
			}
			if( newParent != null ) {
				setParent(newParent);
			}
			return newParent;
		} catch( Throwable e ) {
			logger.error("",e  );
		}
		return null;
	}

	public Boolean getFoodCategory() {
		return foodCategory;
	}

	public void setFoodCategory(Boolean foodCategory) {
		this.foodCategory = foodCategory;
	}

}
