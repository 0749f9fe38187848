/*
 * Contract categories, each carrying the element name used for it in external data; toString gives
 * a localized label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.six;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.six.MRXContractCategory")
public enum MRXContractCategoryE {

    CATEGORY_9("9");

    private String elementName;

    private MRXContractCategoryE(String elementName) {
        this.elementName = elementName;
    }

    public String getElementName() {
        return elementName;
    }

    /**
     * Unlike MRXCardTypeE, this enum has no lookup from element name to constant.
     */
    @Override
    public String toString() {
        switch (this) {
        case CATEGORY_9:
            return Words.Category9;

        default:
            return "";
        }
    }

}
