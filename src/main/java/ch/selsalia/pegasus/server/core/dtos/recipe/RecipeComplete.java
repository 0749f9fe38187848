/*
 * Full recipe DTO mapped to the Recipe entity and serialised to XML field by field through JAXB.
 * It adds to the reference a read-only log and number, a creation timestamp, a validity period, a
 * service-item flag and the list of its variant references. currentVariant is a client-side proxy
 * node that the DTO mapping skips. After JAXB builds an instance, it registers itself in the
 * shared XML cache under its id.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.Recipe")
public class RecipeComplete extends RecipeReference implements VariantMasterLight<RecipeVariantReference>, LoggedComplete {

    /**
     * Read-only for the DTO mapping, so a value set on the client is not written back to the
     * entity.
     */
    @DTOField(readonly = true)
    private BasicLogComplete log;

    /**
     * Read-only like the log and written as an XML attribute rather than a child element.
     */
    @DTOField(readonly = true)
    @XmlAttribute
    private Integer number;

    /**
     * The adapter converts java.sql.Timestamp to and from its XML form, which JAXB cannot do for
     * this type by itself.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    private List<RecipeVariantReference> variants;

    /**
     * Starts as false, not null; setServiceItem can still store null.
     */
    @XmlAttribute
    private Boolean serviceItem = false;

    private PeriodComplete period;

    /**
     * Marked as a proxy node for client logic and ignored by the DTO mapping, so it is never
     * copied to or from the entity.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private RecipeVariantLight currentVariant;

    /**
     * Starts the variant list empty so callers can add to it at once without a null check.
     */
    public RecipeComplete() {
        this.variants = new ArrayList<>();
    }

    /**
     * @return the number
     */
    public Integer getNumber() {
        return this.number;
    }

    /**
     * @param number the number to set
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return the creationDate
     */
    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    /**
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public Boolean getServiceItem() {
        return this.serviceItem;
    }

    public void setServiceItem(Boolean serviceItem) {
        this.serviceItem = serviceItem;
    }

    /**
     * @return the currentVariant
     */
    public RecipeVariantLight getCurrentVariant() {
        return this.currentVariant;
    }

    /**
     * @param currentVariant the currentVariant to set
     */
    public void setCurrentVariant(RecipeVariantLight currentVariant) {
        this.currentVariant = currentVariant;
    }

    @Override
    public List<RecipeVariantReference> getVariants() {
        return this.variants;
    }

    /**
     * Keeps the given list itself; passing null drops the empty-list state the constructor set up.
     */
    @Override
    public void setVariants(List<RecipeVariantReference> variants) {
        this.variants = variants;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * JAXB calls this after unmarshalling the object, with the parent object as the second
     * argument. It puts this instance into the shared cache under getId(), so the id must already
     * have been read from the XML by then.
     */
    public void afterUnmarshal(Unmarshaller u, Object product) {
        XmlCache.getXmlCache().put(getId(), this);
    }

    @Override
    public void setLog(BasicLogComplete log) {
        this.log = log;
    }

    @Override
    public BasicLogComplete getLog() {
        return this.log;
    }

}
