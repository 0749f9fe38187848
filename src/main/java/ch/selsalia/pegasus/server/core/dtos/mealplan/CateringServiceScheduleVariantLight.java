/*
 * Light schedule variant DTO that adds a validity period, an internal comment and a link to the
 * owning schedule on top of the id-only reference type. As in the complete variant, base is kept
 * out of the XML. beforeMarshal copies its id into the baseId attribute, and afterUnmarshal
 * restores base from the enclosing schedule element or from the XmlCache. Instances order by the
 * start date of their validity period.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CateringServiceScheduleVariantLight.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.CateringServiceScheduleVariant")
public class CateringServiceScheduleVariantLight extends CateringServiceScheduleVariantReference
        implements Comparable<CateringServiceScheduleVariantLight> {

    /**
     * Used only to log a failure inside beforeMarshal.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(CateringServiceScheduleVariantLight.class);

    private PeriodComplete validityPeriod;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private CateringServiceScheduleComplete base;

    @IgnoreField
    @XmlAttribute
    private Long baseId;

    @XmlAttribute
    private String internalComment;

    public CateringServiceScheduleVariantLight() {
    }

    /**
     * @param id ID
     *
     */
    public CateringServiceScheduleVariantLight(Long id) {
        super(id);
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
     * @return the validityPeriod
     */
    public PeriodComplete getValidityPeriod() {
        return this.validityPeriod;
    }

    /**
     * @param validityPeriod the validityPeriod to set
     */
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

    /**
     * Sorts ascending by validity start, so the variant with the earlier start comes first. Only
     * the start date counts: two variants with equal starts compare as 0, whatever their ids. Both
     * objects need a validity period with a start date, or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(CateringServiceScheduleVariantLight o) {
        return this.validityPeriod.getStartDate().compareTo(o.getValidityPeriod().getStartDate());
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

    /**
     * Runs before JAXB writes the object. It copies base's id into baseId when base is set, and
     * logs any failure instead of aborting the write.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getBase() != null) {
                setBaseId(getBase().getId());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * Runs after JAXB reads the object. An enclosing schedule element becomes base first;
     * otherwise a non-null baseId found in the XmlCache supplies it; if neither applies, base
     * stays null.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof CateringServiceScheduleComplete) {
            this.base = (CateringServiceScheduleComplete) parent;
        } else if (getBaseId() != null && XmlCache.getXmlCache().get(getBaseId()) != null) {
            setBase((CateringServiceScheduleComplete) XmlCache.getXmlCache().get(getBaseId()));
        }
    }

}
