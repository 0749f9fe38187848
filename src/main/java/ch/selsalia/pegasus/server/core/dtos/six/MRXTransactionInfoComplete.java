/*
 * Pairs an MRX transaction info type with an integer value for XML transfer, with plain accessors
 * and no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Typed info value of a merchant reconciliation (MRX) transaction.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXTransactionInfo")
public class MRXTransactionInfoComplete extends ADTO {

    private MRXTransactionInfoTypeE type;

    /**
     * Boxed Integer, so the value may be null.
     */
    @XmlAttribute
    private Integer value;

    /**
     * JAXB uses this constructor when unmarshalling.
     */
    public MRXTransactionInfoComplete() {
    }

    /**
     * Passes the id to ADTO.
     */
    public MRXTransactionInfoComplete(final Long id) {
        super(id);
    }

    public MRXTransactionInfoTypeE getType() {
        return this.type;
    }

    public void setType(MRXTransactionInfoTypeE type) {
        this.type = type;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
