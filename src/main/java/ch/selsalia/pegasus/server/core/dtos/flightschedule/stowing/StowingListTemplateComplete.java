/*
 * Full view of a stowing list template. It extends the light view with the template's legs, its
 * variant references, its read-only configurations and one leg held as galleyBellySwitch. It
 * implements VariantMasterLight, so generic variant-master code reads and replaces the variant
 * list through getVariants and setVariants. JAXB serialises it field by field and writes
 * migrationCode and version as XML attributes. The DTO annotations mark, for the mapping layer,
 * which fields are read-only, expected non-empty, bidirectional or ignored.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.stowing.StowingListTemplate")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StowingListTemplateComplete extends StowingListTemplateLight implements VariantMasterLight<StowingListTemplateVariantReference> {

    /**
     * Initialised to an empty list, so the getter returns a usable list rather than null unless a
     * setter later stores null.
     */
    @DTOField(empty = false)
    private List<StowingListTemplateLegComplete> legs = new ArrayList<>();

    @Bidirectional(target = "base")
    @DTOField(empty = false)
    private List<StowingListTemplateVariantReference> variants = new ArrayList<>();

    /**
     * Marked read-only for the mapping layer, unlike legs and variants.
     */
    @DTOField(readonly = true)
    private List<StowingListConfigurationComplete> stowingListConfigs = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLegComplete galleyBellySwitch;

    @XmlAttribute
    private String migrationCode;

    @IgnoreField
    private StowingListTemplateReference template;

    @DTOField(readonly = true)
    @XmlAttribute
    private Integer version;

    public StowingListTemplateReference getTemplate() {
        return template;
    }

    public void setTemplate(StowingListTemplateReference template) {
        this.template = template;
    }

    public List<StowingListTemplateLegComplete> getLegs() {
        return legs;
    }

    /**
     * Setters store the given list itself rather than a copy, so later changes the caller makes to
     * that list show through this object.
     */
    public void setLegs(List<StowingListTemplateLegComplete> legs) {
        this.legs = legs;
    }

    @Override
    public List<StowingListTemplateVariantReference> getVariants() {
        return variants;
    }

    @Override
    public void setVariants(List<StowingListTemplateVariantReference> variants) {
        this.variants = variants;
    }

    public void setStowingListConfigs(List<StowingListConfigurationComplete> stowingListConfigs) {
        this.stowingListConfigs = stowingListConfigs;
    }

    public List<StowingListConfigurationComplete> getStowingListConfigs() {
        return stowingListConfigs;
    }

    public StowingListTemplateLegComplete getGalleyBellySwitch() {
        return galleyBellySwitch;
    }

    public void setGalleyBellySwitch(StowingListTemplateLegComplete galleyBellySwitch) {
        this.galleyBellySwitch = galleyBellySwitch;
    }

    public String getMigrationCode() {
        return migrationCode;
    }

    public void setMigrationCode(String migrationCode) {
        this.migrationCode = migrationCode;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
