/*
 * A DTO mapped to the LabelSpecificationHistory entity, holding an update user and timestamp, a
 * valid-from date, a specification file, an approval flag and a product reference. It is bound to
 * XML by field access, so the XML binding reads and writes the private fields directly, and the
 * type adapters and the attribute mapping are placed on the fields, not on the accessors. The
 * getters and setters only read and assign fields, with no checks. The readonly and nullable
 * settings are annotations for the DTO framework and are not enforced by this class.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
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

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.LabelSpecificationHistory")
public class LabelSpecificationHistoryComplete extends ADTO {

    /**
     * readonly and not nullable, and handled as a proxy node by client logic, as product is.
     */
    @DTOField(readonly = true, nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight updateUser;

    /**
     * The Timestamp passes through SqlTimestampAdapter whenever it is written to or read from XML.
     */
    @DTOField(readonly = true, nullable = false)
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp updateDate;

    /**
     * A java.sql.Date, not a timestamp, converted by SqlDateAdapter during XML binding; not
     * nullable, but unlike the update fields it is not readonly.
     */
    @DTOField(nullable = false)
    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date validFrom;

    private PegasusFileComplete specification;

    /**
     * Bound as an XML attribute of the root element instead of a child element.
     */
    @DTOField(nullable = false)
    @XmlAttribute
    private Boolean specificationApproved;

    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductReference product;

    public UserLight getUpdateUser() {
        return this.updateUser;
    }

    public void setUpdateUser(UserLight updateUser) {
        this.updateUser = updateUser;
    }

    public Timestamp getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Timestamp updateDate) {
        this.updateDate = updateDate;
    }

    public Date getValidFrom() {
        return this.validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public PegasusFileComplete getSpecification() {
        return this.specification;
    }

    public void setSpecification(PegasusFileComplete specification) {
        this.specification = specification;
    }

    public Boolean getSpecificationApproved() {
        return this.specificationApproved;
    }

    public void setSpecificationApproved(Boolean specificationApproved) {
        this.specificationApproved = specificationApproved;
    }

    public ProductReference getProduct() {
        return this.product;
    }

    public void setProduct(ProductReference product) {
        this.product = product;
    }

}
