/*
 * Content declaration for an allergen: next to the allergen characteristic, it records whether
 * only traces are contained and a workflow state from AllergenDeclarationStateE. This class
 * carries JAXB root and FIELD access annotations itself, which AdditiveDeclarationComplete does
 * not. So containsTraces is written as an XML attribute and state as a child element. Ordering
 * follows the characteristic, the same rule as for additives.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.AllergenDeclaration")
public class AllergenDeclarationComplete extends ContentDeclarationComplete {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AllergenCharacteristicComplete characteristic;

    /**
     * A Boolean object, so null is possible and distinct from false; callers have to check it
     * before unboxing.
     */
    @XmlAttribute
    private Boolean containsTraces;

    private AllergenDeclarationStateE state;

    public AllergenDeclarationStateE getState() {
        return this.state;
    }

    public void setState(final AllergenDeclarationStateE state) {
        this.state = state;
    }

    public Boolean getContainsTraces() {
        return this.containsTraces;
    }

    public void setContainsTraces(final Boolean containsTraces) {
        this.containsTraces = containsTraces;
    }

    @Override
    public AllergenCharacteristicComplete getCharacteristic() {
        return this.characteristic;
    }

    public void setCharacteristic(final AllergenCharacteristicComplete characteristic) {
        this.characteristic = characteristic;
    }

    /**
     * This declaration ranks after any declaration that is not an allergen declaration. Between
     * two allergen declarations, state and containsTraces play no part: two declarations for the
     * same characteristic compare 0 even if one has traces and the other does not. A null
     * characteristic comes before a set one.
     */
    @Override
    public int compareTo(final ContentDeclarationComplete o) {
        if (!(o instanceof AllergenDeclarationComplete)) {
            return 1;
        }
        AllergenDeclarationComplete d = (AllergenDeclarationComplete) o;
        if (this.characteristic == null) {
            if (d.characteristic == null) {
                return 0;
            }
            return -1;
        } else if (d.characteristic == null) {
            return 1;
        }
        return this.characteristic.compareTo(d.characteristic);
    }

}
