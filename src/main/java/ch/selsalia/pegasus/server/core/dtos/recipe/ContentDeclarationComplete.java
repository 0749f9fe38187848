/*
 * Abstract base of the other, additive and allergen declarations, holding a declare flag and a
 * sequence number that are both written as XML attributes. XmlSeeAlso registers the three
 * subclasses so JAXB can marshal and unmarshal them through this base type. Subclasses supply the
 * characteristic through the abstract getter.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.ContentDeclaration")
@XmlSeeAlso({ OtherDeclarationComplete.class, AdditiveDeclarationComplete.class, AllergenDeclarationComplete.class })
public abstract class ContentDeclarationComplete extends ADTO implements Comparable<ContentDeclarationComplete> {

    // Default order is by sequence number, so 2 comes before 5. The result is 0 when either
    // sequence number is null or the other declaration is null. The additive and allergen
    // subclasses replace this order with characteristic order.
    @Override
    public int compareTo(final ContentDeclarationComplete arg0) {
        if (this.getSequenceNumber() == null || arg0 == null || arg0.getSequenceNumber() == null) {
            return 0;
        }
        return this.getSequenceNumber().compareTo(arg0.getSequenceNumber());
    }

    @XmlAttribute
    private Boolean declare;
    @XmlAttribute
    private Integer sequenceNumber;

    // Each subclass narrows the return type to its own characteristic class.
    public abstract ContentCharacteristicComplete getCharacteristic();

    public Boolean getDeclare() {
        return this.declare;
    }

    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public void setDeclare(final Boolean e) {
        this.declare = e;
    }

    public void setSequenceNumber(final Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

}
