/*
 * Carries a knife's full data for XML transfer: a barcode, the department cost center and a
 * KnifeStateE, on top of what KnifeReference holds. JAXB binds the fields directly rather than
 * through the getters, and the @DTO target ties the class to the Knife entity. KnifeComplete_
 * names the same properties as typed constants.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking.knife;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.knife.Knife")
public class KnifeComplete extends KnifeReference {

    /**
     * Written as an XML attribute of the knife element, while department and knifeState become
     * child elements.
     */
    @XmlAttribute
    private String barcode;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    private KnifeStateE knifeState;

    /**
     * @return the barcode
     */
    public String getBarcode() {
        return this.barcode;
    }

    /**
     * @param barcode the barcode to set
     */
    public void setBarcode(final String barcode) {
        this.barcode = barcode;
    }

    public InternalCostCenterComplete getDepartment() {
        return this.department;
    }

    /**
     * Stores the given instance as is; passing null clears the department.
     */
    public void setDepartment(final InternalCostCenterComplete department) {
        this.department = department;
    }

    /**
     * @return the knifeState
     */
    public KnifeStateE getKnifeState() {
        return this.knifeState;
    }

    /**
     * @param knifeState the knifeState to set
     */
    public void setKnifeState(final KnifeStateE knifeState) {
        this.knifeState = knifeState;
    }

}
