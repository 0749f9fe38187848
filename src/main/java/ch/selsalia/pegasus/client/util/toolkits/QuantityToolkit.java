/*
 * Adds quantities that may be given in different but related units. getConversionFactor climbs
 * each unit's superUnit chain to its root and multiplies the conversion factors met on the way.
 * add uses that factor to scale the second quantity into the first quantity's unit.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;

public class QuantityToolkit {

    /**
     * Returns a new quantity in q1's unit without changing either input, and throws when the two
     * units have different roots.
     */
    public static QuantityComplete add(QuantityComplete q1, QuantityComplete q2) throws Exception {

        Double factor = getConversionFactor(q2.getUnit(), q1.getUnit());

        Double newAmount = q1.getQuantity() + (q2.getQuantity() * factor);

        return new QuantityComplete(newAmount, q1.getUnit());
    }

    /**
     * Equal units give 1. Otherwise the ratio of the two chain products is returned. For example,
     * if from sits one step below to with factor 1000, then fromFactor is 1000, toFactor is 1 and
     * the result is 0.001, so 500 of from adds 0.5 in to. Roots are compared by short name only.
     */
    public static Double getConversionFactor(UnitComplete from, UnitComplete to) throws Exception {
        if (from.equals(to)) {
            return 1D;
        }
        // check if units have the same origin
        UnitComplete baseUnitFrom = from;
        Double fromFactor = 1D;
        Double toFactor = 1D;
        while (baseUnitFrom.getSuperUnit() != null) {
            fromFactor = fromFactor * baseUnitFrom.getConversionFactor();
            baseUnitFrom = baseUnitFrom.getSuperUnit();
        }
        UnitComplete baseUnitTo = to;
        while (baseUnitTo.getSuperUnit() != null) {
            toFactor = toFactor * baseUnitTo.getConversionFactor();
            baseUnitTo = baseUnitTo.getSuperUnit();
        }

        if (!baseUnitTo.getShortName().equals(baseUnitFrom.getShortName())) {
            throw new Exception("Not possible to convert the unit '" + from.getShortName() + "' to unit '"
                    + to.getShortName() + "' ");
        }
        return toFactor / fromFactor;

    }
}
