/*
 * Lists how an article commission is billed. Each label equals the constant's own name, so Direct
 * displays as Direct.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleCommissionBilledBy")
public enum ArticleCommissionBilledByE {

    Product,
    Direct,
    Consumption;

    @Override
    public String toString() {
        switch (this) {
            case Product:
                return "Product";
            case Direct:
                return "Direct";
            case Consumption:
                return "Consumption";
            // Reached only by a constant added without a case, which would display as an empty
            // string.
            default:
                return "";
        }
    }
}
