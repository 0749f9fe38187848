/*
 * Card types, each bound to the element name that identifies it in external data. getTypeForString
 * maps such a name back to its constant, and toString yields a localized label from Words instead
 * of the constant name.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXCardType")
public enum MRXCardTypeE {

    MASTER_CARD("ECAMC"),
    MAESTRO("MAES"),
    MAESTRO_CH("ECD"),
    VISA("VISA"),
    VPAY("VPAY"),
    JCB("JCB"),
    DINERS("DIN"),
    CHINA_UNION_PAY("CUP");

    private String elementName;

    private MRXCardTypeE(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }

    /**
     * Linear scan over values() comparing element names with equals. getTypeForString("VISA")
     * returns VISA, but getTypeForString("MASTER_CARD") returns null, because only element names
     * match, not constant names. A null or unknown name also yields null.
     */
    public static MRXCardTypeE getTypeForString(String name) {
        for (MRXCardTypeE value : MRXCardTypeE.values()) {
            if (value.getElementName().equals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns display text, so code needing the identifier must use name(). The default branch is
     * reached by no current constant.
     */
    @Override
    public String toString() {
        switch (this) {
        case MASTER_CARD:
            return Words.MasterCard;
        case MAESTRO:
            return Words.Maestro;
        case MAESTRO_CH:
            return Words.MaestroCh;
        case VISA:
            return Words.Visa;
        case VPAY:
            return Words.Vpay;
        case JCB:
            return Words.Jcb;
        case DINERS:
            return Words.Diners;
        case CHINA_UNION_PAY:
            return Words.ChinaUnionPay;
        default:
            return "";
        }
    }

}
