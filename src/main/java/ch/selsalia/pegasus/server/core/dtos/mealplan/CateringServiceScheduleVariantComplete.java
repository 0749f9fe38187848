/*
 * Holds a full schedule variant for transfer and XML binding: its own rotations, substitutions,
 * rotation strategy, validity period, catalogs and internal comment, plus a link to the owning
 * schedule (base). Type, cabin class and legs are read and written through that base. Because base
 * is left out of the XML, beforeMarshal writes its id into the baseId attribute. afterUnmarshal
 * restores base either from the enclosing schedule element or from the XmlCache by that id. The
 * constructor seeds both lists empty, so a new instance never starts with null collections.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CateringServiceScheduleVariantComplete.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceScheduleVariant")
@FieldOrder({ "rotations" })
public class CateringServiceScheduleVariantComplete extends ACateringServiceComplete
        implements VariantLight, ICateringServiceScheduleVariantReference {

    // Static logger used only by beforeMarshal to report a failure while copying the base id.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(CateringServiceScheduleVariantComplete.class);

    // Rotations belong to this variant; the annotation ties them to the containingSchedule side of
    // the relation on each rotation.
    @Bidirectional(target = "containingSchedule")
    private List<CateringServiceRotationComplete> rotations;

    // Marked non-nullable for the DTO mapping, but the default constructor leaves it null, so it
    // has to be set explicitly.
    @DTOField(nullable = false)
    private RotationStrategyComplete rotationStrategy;

    // Each substitution points back to this variant through its schedule property.
    @Bidirectional(target = "schedule")
    private List<CateringServiceSubstitutionComplete> substitutions;

    private PeriodComplete validityPeriod;

    // Owning schedule, kept out of the XML; the link travels as baseId instead and is restored in
    // afterUnmarshal.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private CateringServiceScheduleComplete base;

    // Written as an XML attribute but ignored by the DTO field mapping; beforeMarshal fills it and
    // afterUnmarshal reads it.
    @IgnoreField
    @XmlAttribute
    private Long baseId;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductCatalogLight spmlCatalog;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductCatalogLight alaCarteCatalog;

    @XmlAttribute
    private String internalComment;

    // Both lists start empty; setRotations and setSubstitutions can still replace them with null.
    public CateringServiceScheduleVariantComplete() {
        rotations = new ArrayList<>();
        substitutions = new ArrayList<>();
    }

    /**
     * @return the internalComment
     */
    public String getInternalComment() {
        return this.internalComment;
    }

    /**
     * @param internalComment the internalComment to set
     */
    public void setInternalComment(String internalComment) {
        this.internalComment = internalComment;
    }

    /**
     * @return the rotations
     */
    public List<CateringServiceRotationComplete> getRotations() {
        return this.rotations;
    }

    /**
     * @param rotations the rotations to set
     */
    public void setRotations(List<CateringServiceRotationComplete> rotations) {
        this.rotations = rotations;
    }

    /**
     * @return the rotationStrategy
     */
    public RotationStrategyComplete getRotationStrategy() {
        return this.rotationStrategy;
    }

    /**
     * @param rotationStrategy the rotationStrategy to set
     */
    public void setRotationStrategy(RotationStrategyComplete rotationStrategy) {
        this.rotationStrategy = rotationStrategy;
    }

    /**
     * @return the substitutions
     */
    public List<CateringServiceSubstitutionComplete> getSubstitutions() {
        return this.substitutions;
    }

    /**
     * @param substitutions the substitutions to set
     */
    public void setSubstitutions(List<CateringServiceSubstitutionComplete> substitutions) {
        this.substitutions = substitutions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PeriodComplete getValidityPeriod() {
        return this.validityPeriod;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValidityPeriod(PeriodComplete validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    /**
     * @return the base
     */
    public CateringServiceScheduleComplete getBase() {
        return this.base;
    }

    /**
     * @param base the base to set
     */
    public void setBase(CateringServiceScheduleComplete base) {
        this.base = base;
    }

    // Type, cabin class and legs are not stored on the variant; these accessors go straight to
    // base, so base must be set first or they throw a NullPointerException. setType and
    // setCabinClass change the schedule object itself, so anything else holding the same base
    // instance sees the change.
    @Override
    public CateringServiceTypeComplete getType() {
        return this.base.getType();
    }

    @Override
    public void setType(CateringServiceTypeComplete type) {
        this.base.setType(type);
    }

    @Override
    public CabinClassComplete getCabinClass() {
        return this.base.getCabinClass();
    }

    @Override
    public void setCabinClass(CabinClassComplete cabinClass) {
        this.base.setCabinClass(cabinClass);
    }

    // Delegates to base; the wildcard return type lets the schedule supply a list of any
    // IMealplanLegComplete subtype.
    @Override
    public List<? extends IMealplanLegComplete> getLegs() {
        return this.base.getLegs();
    }

    /**
     * @return the spmlCatalog
     */
    public ProductCatalogLight getSpmlCatalog() {
        return this.spmlCatalog;
    }

    /**
     * @param spmlCatalog the spmlCatalog to set
     */
    public void setSpmlCatalog(ProductCatalogLight spmlCatalog) {
        this.spmlCatalog = spmlCatalog;
    }

    /**
     * @return the alaCarteCatalog
     */
    public ProductCatalogLight getAlaCarteCatalog() {
        return this.alaCarteCatalog;
    }

    /**
     * @param alaCarteCatalog the alaCarteCatalog to set
     */
    public void setAlaCarteCatalog(ProductCatalogLight alaCarteCatalog) {
        this.alaCarteCatalog = alaCarteCatalog;
    }

    /**
     * @return the baseId
     */
    public Long getBaseId() {
        return this.baseId;
    }

    /**
     * @param baseId the baseId to set
     */
    public void setBaseId(Long baseId) {
        this.baseId = baseId;
    }

    // JAXB calls this before writing the object. It copies the base's id into baseId so the link
    // survives in the XML; when base is null, baseId keeps whatever value it already had. Any
    // Throwable is logged and swallowed, so marshalling goes on without an updated id.
    public void beforeMarshal(Marshaller m) {
        try {
            if (getBase() != null) {
                setBaseId(getBase().getId());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    // JAXB calls this after reading the object. When the variant sits inside a schedule element,
    // that parent becomes base. Otherwise a standalone variant with baseId 42 asks the XmlCache
    // for entry 42 and, if one is found, casts it to a schedule and sets it. With no baseId or no
    // cache hit, base stays null. The parent check runs first, so an enclosing schedule wins over
    // baseId.
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof CateringServiceScheduleComplete) {
            this.base = (CateringServiceScheduleComplete) parent;
        } else if (getBaseId() != null && XmlCache.getXmlCache().get(getBaseId()) != null) {
            setBase((CateringServiceScheduleComplete) XmlCache.getXmlCache().get(getBaseId()));
        }
    }

}
