/*
 * Abstract full DTO for a loading group. It holds a name, four related single DTOs, a list of
 * fill-up product variants, a set of Boolean delivery and stowage switches, a checker group id and
 * an optional pax range. With field access, JAXB writes the fields marked @XmlAttribute as XML
 * attributes and all other fields as child elements. After each instance is unmarshalled it
 * registers itself in the shared XmlCache under its id. Subclasses supply getContainingService.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.ALoadingGroup")
@DTOImplementations({
		LoadingGroupTemplateComplete.class, LoadingGroupComplete.class
})
@XmlSeeAlso({
		LoadingGroupTemplateComplete.class, LoadingGroupComplete.class
})
public abstract class ALoadingGroupComplete extends ALoadingGroupReference {

	// The name is written as an XML attribute and is also the entire toString result.
	@XmlAttribute
	private String name;
	// PROXYNODE mode is set on each of the four single related DTOs (insertType, mealType,
	// labelColor, fillUpProduct), but not on the fillUpProducts list.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentInsertTypeComplete insertType;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MealTypeComplete mealType;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete labelColor;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete fillUpProduct;
	// This field has no initializer; the constructor sets it, so a new group always has an empty,
	// non-null list.
	private List<LoadingGroupFillUpProductVariantComplete> fillUpProducts;
	// The three deliverFor flags start TRUE, while every later Boolean switch starts FALSE. They
	// are boxed, so a setter can still store null, and any code that unboxes them must allow for
	// that.
	@XmlAttribute
	private Boolean deliverForRegularPax = Boolean.TRUE;
	@XmlAttribute
	private Boolean deliverForSpmlPax = Boolean.TRUE;
	@XmlAttribute
	private Boolean deliverForAlaCartePax = Boolean.TRUE;
	// deliverSpml and the flags after it read false until a setter or an unmarshalled attribute
	// changes them.
	@XmlAttribute
	private Boolean deliverSpml = Boolean.FALSE;
	@XmlAttribute
	private Boolean deliverAlaCarte = Boolean.FALSE;
	@XmlAttribute
	private Boolean useMealTypeSPMLStowage = Boolean.FALSE;
	@XmlAttribute
	private Boolean useSPMLStowageAsFillUp = Boolean.FALSE;
	@XmlAttribute
	private Boolean fixStowedChoice = Boolean.FALSE;
	@XmlAttribute
	private Boolean keepSPMLSpaceFree = Boolean.FALSE;
	@XmlAttribute
	private Boolean groupSPML = Boolean.FALSE;
	@XmlAttribute
	private Boolean mergeLegsOnLabel = Boolean.FALSE;
	// The checker group id has no default, so it stays null until it is set.
	@XmlAttribute
	private String checkerGroupId;
	// minPax and maxPax are both null until set. Nothing in this class keeps minPax at or below
	// maxPax.
	@XmlAttribute
	private Integer minPax;
	@XmlAttribute
	private Integer maxPax;

	// Only the variant list is created here. The Boolean flags get their values from field
	// initializers, and all related DTOs start null.
	public ALoadingGroupComplete() {
		this.fillUpProducts = new ArrayList<>();
	}

	/**
	 * @return the minPax
	 */
	public Integer getMinPax() {
		return this.minPax;
	}

	/**
	 * @param minPax the minPax to set
	 */
	public void setMinPax(Integer minPax) {
		this.minPax = minPax;
	}

	/**
	 * @return the maxPax
	 */
	public Integer getMaxPax() {
		return this.maxPax;
	}

	/**
	 * @param maxPax the maxPax to set
	 */
	public void setMaxPax(Integer maxPax) {
		this.maxPax = maxPax;
	}

	// Each concrete subclass implements this; no field in this class stores the containing
	// service.
	public abstract ACateringServiceComplete getContainingService();

	@Override
	public String toString() {
		// Returns only the name, which is null for a group whose name was never set.
		return this.name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the insertType
	 */
	public GalleyEquipmentInsertTypeComplete getInsertType() {
		return this.insertType;
	}

	/**
	 * @param insertType the insertType to set
	 */
	public void setInsertType(GalleyEquipmentInsertTypeComplete insertType) {
		this.insertType = insertType;
	}

	/**
	 * @return the mealType
	 */
	public MealTypeComplete getMealType() {
		return this.mealType;
	}

	/**
	 * @param mealType the mealType to set
	 */
	public void setMealType(MealTypeComplete mealType) {
		this.mealType = mealType;
	}

	/**
	 * @return the fillUpProduct
	 */
	public ProductComplete getFillUpProduct() {
		return this.fillUpProduct;
	}

	/**
	 * @param fillUpProduct the fillUpProduct to set
	 */
	public void setFillUpProduct(ProductComplete fillUpProduct) {
		this.fillUpProduct = fillUpProduct;
	}

	/**
	 * @return the deliverForRegularPax
	 */
	public Boolean getDeliverForRegularPax() {
		return this.deliverForRegularPax;
	}

	/**
	 * @param deliverForRegularPax the deliverForRegularPax to set
	 */
	public void setDeliverForRegularPax(Boolean deliverForRegularPax) {
		this.deliverForRegularPax = deliverForRegularPax;
	}

	/**
	 * @return the deliverForSpmlPax
	 */
	public Boolean getDeliverForSpmlPax() {
		return this.deliverForSpmlPax;
	}

	/**
	 * @param deliverForSpmlPax the deliverForSpmlPax to set
	 */
	public void setDeliverForSpmlPax(Boolean deliverForSpmlPax) {
		this.deliverForSpmlPax = deliverForSpmlPax;
	}

	/**
	 * @return the deliverForAlaCartePax
	 */
	public Boolean getDeliverForAlaCartePax() {
		return this.deliverForAlaCartePax;
	}

	/**
	 * @param deliverForAlaCartePax the deliverForAlaCartePax to set
	 */
	public void setDeliverForAlaCartePax(Boolean deliverForAlaCartePax) {
		this.deliverForAlaCartePax = deliverForAlaCartePax;
	}

	/**
	 * @return the deliverSpml
	 */
	public Boolean getDeliverSpml() {
		return this.deliverSpml;
	}

	/**
	 * @param deliverSpml the deliverSpml to set
	 */
	public void setDeliverSpml(Boolean deliverSpml) {
		this.deliverSpml = deliverSpml;
	}

	/**
	 * @return the deliverAlaCarte
	 */
	public Boolean getDeliverAlaCarte() {
		return this.deliverAlaCarte;
	}

	/**
	 * @param deliverAlaCarte the deliverAlaCarte to set
	 */
	public void setDeliverAlaCarte(Boolean deliverAlaCarte) {
		this.deliverAlaCarte = deliverAlaCarte;
	}

	/**
	 * @return the useMealTypeSPMLStowage
	 */
	public Boolean getUseMealTypeSPMLStowage() {
		return this.useMealTypeSPMLStowage;
	}

	/**
	 * @param useMealTypeSPMLStowage the useMealTypeSPMLStowage to set
	 */
	public void setUseMealTypeSPMLStowage(Boolean useMealTypeSPMLStowage) {
		this.useMealTypeSPMLStowage = useMealTypeSPMLStowage;
	}

	/**
	 * @return the useSPMLStowageAsFillUp
	 */
	public Boolean getUseSPMLStowageAsFillUp() {
		return this.useSPMLStowageAsFillUp;
	}

	/**
	 * @param useSPMLStowageAsFillUp the useSPMLStowageAsFillUp to set
	 */
	public void setUseSPMLStowageAsFillUp(Boolean useSPMLStowageAsFillUp) {
		this.useSPMLStowageAsFillUp = useSPMLStowageAsFillUp;
	}

	/**
	 * @return the fixStowedChoice
	 */
	public Boolean getFixStowedChoice() {
		return this.fixStowedChoice;
	}

	/**
	 * @param fixStowedChoice the fixStowedChoice to set
	 */
	public void setFixStowedChoice(Boolean fixStowedChoice) {
		this.fixStowedChoice = fixStowedChoice;
	}

	/**
	 * @return the keepSPMLSpaceFree
	 */
	public Boolean getKeepSPMLSpaceFree() {
		return this.keepSPMLSpaceFree;
	}

	/**
	 * @param keepSPMLSpaceFree the keepSPMLSpaceFree to set
	 */
	public void setKeepSPMLSpaceFree(Boolean keepSPMLSpaceFree) {
		this.keepSPMLSpaceFree = keepSPMLSpaceFree;
	}

	/**
	 * @return the checkerGroupId
	 */
	public String getCheckerGroupId() {
		return this.checkerGroupId;
	}

	/**
	 * @param checkerGroupId the checkerGroupId to set
	 */
	public void setCheckerGroupId(String checkerGroupId) {
		this.checkerGroupId = checkerGroupId;
	}

	/**
	 * @return the groupSPML
	 */
	public Boolean getGroupSPML() {
		return this.groupSPML;
	}

	/**
	 * @param groupSPML the groupSPML to set
	 */
	public void setGroupSPML(Boolean groupSPML) {
		this.groupSPML = groupSPML;
	}

	/**
	 * @return the mergeLegsOnLabel
	 */
	public Boolean getMergeLegsOnLabel() {
		return this.mergeLegsOnLabel;
	}

	/**
	 * @param mergeLegsOnLabel the mergeLegsOnLabel to set
	 */
	public void setMergeLegsOnLabel(Boolean mergeLegsOnLabel) {
		this.mergeLegsOnLabel = mergeLegsOnLabel;
	}

	/**
	 * @return the fillUpProducts
	 */
	public List<LoadingGroupFillUpProductVariantComplete> getFillUpProducts() {
		// Returns the live list, so a caller that adds or removes variants changes this DTO
		// directly.
		return this.fillUpProducts;
	}

	/**
	 * @param fillUpProducts the fillUpProducts to set
	 */
	public void setFillUpProducts(List<LoadingGroupFillUpProductVariantComplete> fillUpProducts) {
		this.fillUpProducts = fillUpProducts;
	}

	/**
	 * @return the labelColor
	 */
	public ColorComplete getLabelColor() {
		return this.labelColor;
	}

	/**
	 * @param labelColor the labelColor to set
	 */
	public void setLabelColor(ColorComplete labelColor) {
		this.labelColor = labelColor;
	}

	// JAXB calls a method with exactly this name and parameter list after the object has been
	// unmarshalled, passing the enclosing object as parent. Renaming it or changing its signature
	// stops the callback from being found.
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// Uses the id inherited from ADTO. The call has to run in this after-unmarshal callback,
		// because only then has the id been read from the XML.
		XmlCache.getXmlCache().put(getId(), this);
	}

}
