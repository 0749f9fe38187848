/*
 * Carries a meal plan configuration that links a meal plan with a stowing list variant, and
 * flattens both object references into plain XML attributes for JAXB. Before marshalling,
 * beforeMarshal copies ids, names, number and period from the two transient references into the
 * attribute fields. After unmarshalling, afterUnmarshal rebuilds the references from the enclosing
 * parent object or, for the meal plan only, from XmlCache by id.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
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

import java.util.HashMap;
import java.util.Map;

/**
 * FIELD access makes JAXB read and write the fields directly, so the XmlTransient and XmlAttribute
 * annotations on the fields, not the getters, decide what is serialized.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.MealPlanConfiguration")
public class MealPlanConfigurationComplete extends ADTO {

    /**
     * Kept out of the XML; only its id, name, base number and validity period travel as
     * attributes, and the object itself is restored only when it is the unmarshalling parent.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient()
    private StowingListTemplateVariantLight stowingList;

    /**
     * Filled by beforeMarshal from stowingList; afterUnmarshal never uses it to restore
     * stowingList.
     */
    @XmlAttribute()
    @IgnoreField()
    private Long stowingListId;

    @IgnoreField()
    @XmlAttribute()
    private String stwNumber;

    @IgnoreField()
    @XmlAttribute()
    private String stwName;

    @IgnoreField()
    @XmlAttribute()
    private String stwPeriod;

    /**
     * Also excluded from XML; afterUnmarshal restores it from a MealPlanLight parent or by looking
     * mealPlanId up in XmlCache.
     */
    @DTOField(nullable = false, updatable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @Bidirectional(target = "mealplanConfigs")
    @XmlTransient()
    private MealPlanLight mealplan;

    @IgnoreField()
    @XmlAttribute()
    private Long mealPlanId;

    @IgnoreField()
    @XmlAttribute()
    private String mealPlanName;

    /**
     * Starts as an empty HashMap, so getLegMapping returns null only after setLegMapping(null).
     */
    @IgnoreField()
    private Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> legMapping
            = new HashMap<>();

    public String getMealPlanName() {
        return mealPlanName;
    }

    public void setMealPlanName(String mealPlanName) {
        this.mealPlanName = mealPlanName;
    }

    public MealPlanLight getMealplan() {
        return mealplan;
    }

    public void setMealplan(MealPlanLight mealplan) {
        this.mealplan = mealplan;
    }

    public Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> getLegMapping() {
        return legMapping;
    }

    public void setLegMapping(Map<MealplanTemplateLegComplete, StowingListTemplateVariantLegComplete> legMapping) {
        this.legMapping = legMapping;
    }

    public StowingListTemplateVariantLight getStowingList() {
        return stowingList;
    }

    public void setStowingList(StowingListTemplateVariantLight stowingList) {
        this.stowingList = stowingList;
    }

    public Long getMealPlanId() {
        return mealPlanId;
    }

    public void setMealPlanId(Long mealPlanId) {
        this.mealPlanId = mealPlanId;
    }

    public String getStwNumber() {
        return stwNumber;
    }

    public void setStwNumber(String stwNumber) {
        this.stwNumber = stwNumber;
    }

    public String getStwName() {
        return stwName;
    }

    public void setStwName(String stwName) {
        this.stwName = stwName;
    }

    public String getStwPeriod() {
        return stwPeriod;
    }

    public void setStwPeriod(String stwPeriod) {
        this.stwPeriod = stwPeriod;
    }

    public Long getStowingListId() {
        return stowingListId;
    }

    public void setStowingListId(Long stowingListId) {
        this.stowingListId = stowingListId;
    }

    /**
     * JAXB callback run before this object is written; it refreshes the attribute fields from the
     * current references. A meal plan numbered 12 and named Lunch gives mealPlanName "12 - Lunch".
     * When stowingList is null, the stw attributes and stowingListId keep the values they already
     * held.
     */
    public void beforeMarshal(Marshaller m) {
        if (mealplan != null) {
            this.mealPlanId = mealplan.getId();
            this.mealPlanName = mealplan.getNumber() + " - " + mealplan.getName();
        }

        if (stowingList != null && stowingList.getBase() != null) {
            // Appending an empty string turns the base number into text; a null number object
            // becomes the text "null".
            setStwNumber(stowingList.getBase().getNumber() + "");
        }
        if (stowingList != null) {
            setStwName(stowingList.getName());
            setStowingListId(stowingList.getId());
        }
        // The period is written in its toString form, so the text format follows that type.
        if (stowingList != null && stowingList.getValidityPeriod() != null) {
            setStwPeriod(stowingList.getValidityPeriod().toString());
        }
    }

    /**
     * JAXB callback run after this object is read, with the enclosing element's object as parent.
     * The parent checks run first, so an enclosing meal plan wins over the cache lookup.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof StowingListTemplateVariantLight) {
            stowingList = (StowingListTemplateVariantLight) parent;
        }

        if (parent instanceof MealPlanLight) {
            mealplan = (MealPlanLight) parent;
        }

        if (mealplan == null && mealPlanId != null) {
            // The cached object is cast to MealPlanLight, so the entry stored under this id must
            // be of that type.
            MealPlanLight o = (MealPlanLight) XmlCache.getXmlCache().get(mealPlanId);
            mealplan = o;
        }
    }

}
