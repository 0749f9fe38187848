/*
 * Carries a money type's code and description as XML attributes on top of the master data base
 * class, with plain accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Master data of a money type used in sales on board, with code and description.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.MoneyTyp")
public class MoneyTypComplete extends AMasterDataComplete {

    /**
     * code and description are stored exactly as set, with no check for empty or duplicate codes.
     */
    @XmlAttribute
    private String code;

    @XmlAttribute
    private String description;

    /**
     * Unlike most DTOs here, this class has no constructor taking an id. This no-argument one,
     * which JAXB needs, is the only constructor.
     */
    public MoneyTypComplete() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
