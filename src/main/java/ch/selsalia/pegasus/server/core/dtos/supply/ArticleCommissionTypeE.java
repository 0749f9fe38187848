/*
 * Lists who pays an article commission, with spaced display labels.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticleCommissionType")
public enum ArticleCommissionTypeE {

    PaidByCustomer,
    PaidByCompany;

    /**
     * The label differs from the constant name: PaidByCustomer shows as "Paid by Customer". Code
     * that must match constants should use name(), not toString().
     */
    @Override
    public String toString() {
        switch (this) {
            case PaidByCustomer:
                return "Paid by Customer";
            case PaidByCompany:
                return "Paid by Company";
            default:
                return "";
        }
    }
}
