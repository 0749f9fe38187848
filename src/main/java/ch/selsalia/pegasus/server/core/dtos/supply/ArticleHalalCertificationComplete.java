/*
 * Carries one halal certificate record of an article: its certification type, validity period,
 * attached certificate file, a free comment, its state, and who created it and when. Every
 * accessor stores or returns the field reference as is, with no checks or copying. A caller
 * holding a returned period, file or user object therefore shares it with this DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HalalCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * The entity is named by a string that the compiler does not check. FIELD access makes JAXB bind
 * the private fields rather than the accessors.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleHalalCertification")
public class ArticleHalalCertificationComplete extends ADTO {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private HalalCertificationTypeComplete   halalCertificationType;
    private PeriodComplete                   validity;
    private PegasusFileComplete              certificate;
    /**
     * Serialized as an XML attribute rather than a child element; a null comment is left out of
     * the output.
     */
    @XmlAttribute
    private String                           comment;
    /**
     * Flagged read-only for the DTO mapping, yet the setter below still writes it, so the flag
     * concerns the mapping and not this class. The adapter converts between java.sql.Timestamp and
     * its XML form.
     */
    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp                        creationDate;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserComplete                     creationUser;
    /**
     * Has no initializer, so a new record has a null state rather than DRAFT until one is set.
     */
    private ArticleHalalStateE               halalState;

    public HalalCertificationTypeComplete getHalalCertificationType() {
        return this.halalCertificationType;
    }

    public void setHalalCertificationType(HalalCertificationTypeComplete halalCertificationType) {
        this.halalCertificationType = halalCertificationType;
    }

    public PeriodComplete getValidity() {
        return this.validity;
    }

    public void setValidity(PeriodComplete validity) {
        this.validity = validity;
    }

    public PegasusFileComplete getCertificate() {
        return this.certificate;
    }

    public void setCertificate(PegasusFileComplete certificate) {
        this.certificate = certificate;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public UserComplete getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(UserComplete creationUser) {
        this.creationUser = creationUser;
    }

    public ArticleHalalStateE getHalalState() {
        return halalState;
    }

    public void setHalalState(ArticleHalalStateE halalState) {
        this.halalState = halalState;
    }

}
