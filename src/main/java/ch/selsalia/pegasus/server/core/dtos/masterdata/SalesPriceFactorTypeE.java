/*
 * Lists the three sales price factor types mapped to the SalesPriceFactorType entity, and shows
 * each one as its localized label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SalesPriceFactorType")
public enum SalesPriceFactorTypeE {
    Normal,
    Overhead,
    Margin;

    @Override
    public String toString() {

        switch (this) {
        case Normal:
            return Words.Normal;
        case Overhead:
            return Words.Overhead;
        case Margin:
            return Words.Margin;
        // This branch is never reached with three constants, but the method must return a value on
        // every path.
        default:
            return "";
        }
    }
}
