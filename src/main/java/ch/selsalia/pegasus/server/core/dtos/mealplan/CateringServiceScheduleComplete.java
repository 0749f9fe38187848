/*
 * Full catering service schedule DTO: its loading group templates, meal plan, service type, cabin
 * class, legs, period, variant list, expiry flags and warnings, mapped to the
 * CateringServiceSchedule entity. The variants list is left out of XML, and the JAXB callbacks
 * rebuild context instead: after unmarshalling, an enclosing
 * CateringServiceScheduleVariantComplete becomes currentVariant and the schedule registers itself
 * in XmlCache under its id, the same cache that CateringServicePartComplete.afterUnmarshal reads.
 * Both callbacks set useWS to true, so any instance that has passed through JAXB reports true.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.FieldOrder;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceSchedule")
@SuppressWarnings("serial")
@FieldOrder({ "loadingGroups", "variants" })
public class CateringServiceScheduleComplete extends CateringServiceScheduleReference
	implements VariantMasterLight<ICateringServiceScheduleVariantReference> {

	// Paired through @Bidirectional with containingServiceSchedule on the template side.
	@Bidirectional(target = "containingServiceSchedule")
	private List<LoadingGroupTemplateComplete> loadingGroups;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MealPlanLight mealplan;

	// Not part of the DTO mapping; it is filled by afterUnmarshal when the XML parent is a
	// variant, or through setCurrentVariant.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField
	private CateringServiceScheduleVariantComplete currentVariant;

	// Named type here but mapped to the entity property serviceType by the @DTOField target, which
	// is why setType's parameter carries that name.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(target = "serviceType")
	private CateringServiceTypeComplete type;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	// Declared non-empty for the DTO mapping while the constructor starts it empty; it is handled
	// as a proxy list for client logic.
	@DTOField(empty = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<MealplanTemplateLegComplete> legs;

	private PeriodComplete period;

	// @XmlTransient keeps variants out of the XML, so an unmarshalled schedule has the empty list
	// from the constructor here and reaches its variant through currentVariant.
	@DTOField(empty = false)
	@XmlTransient
	private List<ICateringServiceScheduleVariantReference> variants;

	// Ignored by the DTO mapping but written as an XML attribute; both JAXB callbacks force it to
	// true.
	@XmlAttribute
	@IgnoreField
	private Boolean useWS;

	// expire and replaceExpired default to false, while hasWarnings starts null.
	@XmlAttribute
	private Boolean expire = false;

	@XmlAttribute
	private Boolean replaceExpired = false;

	// Set independently of warnings; no method here derives it from the list's contents.
	@XmlAttribute
	private Boolean hasWarnings;

	private List<String> warnings;

	// The four list getters return empty lists, not null, on a new instance; mealplan, type,
	// cabinClass, period and currentVariant start null.
	public CateringServiceScheduleComplete () {
		this.loadingGroups = new ArrayList<>();
		this.variants = new ArrayList<>();
		this.legs = new ArrayList<>();
		this.warnings = new ArrayList<>();
	}

	
	public List<LoadingGroupTemplateComplete> getLoadingGroups () {
		return loadingGroups;
	}

	
	public void setLoadingGroups (List<LoadingGroupTemplateComplete> loadingGroups) {
		this.loadingGroups = loadingGroups;
	}

	
	@Override
	public List<ICateringServiceScheduleVariantReference> getVariants () {
		return variants;
	}

	@Override
	public void setVariants (List<ICateringServiceScheduleVariantReference> variants) {
		this.variants = variants;
	}

	
	public PeriodComplete getPeriod () {
		return period;
	}

	
	public void setPeriod (PeriodComplete period) {
		this.period = period;
	}

	
	public CateringServiceScheduleVariantComplete getCurrentVariant () {
		return currentVariant;
	}

	public void setCurrentVariant (CateringServiceScheduleVariantComplete currentVariant) {
		this.currentVariant = currentVariant;
	}

	
	public CateringServiceTypeComplete getType () {
		return type;
	}

	
	public void setType (CateringServiceTypeComplete serviceType) {
		this.type = serviceType;
	}

	
	public CabinClassComplete getCabinClass () {
		return cabinClass;
	}

	
	public void setCabinClass (CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	
	public List<MealplanTemplateLegComplete> getLegs () {
		return legs;
	}

	
	public void setLegs (List<MealplanTemplateLegComplete> legs) {
		this.legs = legs;
	}

	
	public MealPlanLight getMealplan () {
		return mealplan;
	}

	
	public void setMealplan (MealPlanLight mealplan) {
		this.mealplan = mealplan;
	}

	
	public Boolean getExpire () {
		return expire;
	}

	
	public void setExpire (Boolean expire) {
		this.expire = expire;
	}

	
	public Boolean getReplaceExpired () {
		return replaceExpired;
	}

	
	public void setReplaceExpired (Boolean replaceExpired) {
		this.replaceExpired = replaceExpired;
	}

	
	public List<String> getWarnings () {
		return warnings;
	}

	
	public void setWarnings (List<String> warnings) {
		this.warnings = warnings;
	}

	public Boolean getHasWarnings () {
		return hasWarnings;
	}

	public void setHasWarnings (Boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}

	public Boolean getUseWS () {
		return useWS;
	}

	public void setUseWS (Boolean useWS) {
		this.useWS = useWS;
	}

	// JAXB pre-marshal callback; setting useWS here means the outgoing XML always carries useWS as
	// true, whatever it held before.
	public void beforeMarshal (Marshaller m) {
		this.useWS = true;
	}

	// Called by JAXB once this schedule's content is read, with the enclosing object as parent; a
	// parent of any other type leaves currentVariant as it was. Registering under getId() lets
	// objects unmarshalled later look the schedule up by id.
	public void afterUnmarshal (Unmarshaller u, Object parent) {
		this.useWS = true;
		if (parent instanceof CateringServiceScheduleVariantComplete) {
			this.currentVariant = (CateringServiceScheduleVariantComplete) parent;
		}

		XmlCache.getXmlCache().put(getId(), this);
	}

}
