/*
 * Tests quantity conversion between units in two ways. Inside one unit system, conversion follows
 * the super and sub unit links with a conversion factor. Across systems, it goes through a
 * packaging table of rows, each with a sequence number and an amount. Small in-test
 * implementations of the unit, packaging row, quantity and article interfaces feed the calculator.
 * Kilogram and gram share a system, and piece, box and litre each have their own. Rounding of
 * values very close to a whole number is checked as well.
 */
package ch.selsalia.pegasus.server.core.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ch.selsalia.pegasus.server.core.exception.UnitNotInPackagingQuantitiesException;

class UnitCalculatorTest {

    static class Sys implements IUnitSystem {
    }

    static class Unit implements IUnit {
        final IUnitSystem system;
        final String name;
        final Integer factor;
        Unit superUnit;
        Unit subUnit;

        /**
         * Super and sub unit links are left null here and are set afterwards only where a pair of
         * units shares a system.
         */
        Unit(IUnitSystem system, String name, Integer factor) {
            this.system = system;
            this.name = name;
            this.factor = factor;
        }

        public IUnitSystem getUnitSystem() { return system; }
        public IUnit getSuperUnit() { return superUnit; }
        public Integer getConversionFactor() { return factor; }
        public Boolean getDisplay() { return true; }
        public IUnit getSubUnit() { return subUnit; }
        public String getShortName() { return name; }
    }

    record Row(IUnit getUnit, Integer getSequenceNumber, Integer getAmount) implements IPackagingQuantity {
    }

    record Qty(Double getAmount, IUnit getUnit) implements IQuantity {
        public IQuantity newQuantity(Double amount, IUnit unit) { return new Qty(amount, unit); }
        public IStoreQuantity newStoreQuantity(long amount, IUnit unit) { throw new UnsupportedOperationException(); }
    }

    static class Article implements IBasicArticle<Article> {
        final IUnit base;
        Article(IUnit base) { this.base = base; }
        public Integer getNumber() { return 1; }
        public String getName() { return "Apple"; }
        public IUnit getBaseUnit() { return base; }
        /**
         * Returns null; the tests pass the packaging rows to convert directly.
         */
        public IPackagingQuantityBase getPackingQuantitiesVariant(Timestamp timestamp) { return null; }
    }

    /**
     * Only kg and g share a system object, so piece, box and litre can reach the others only
     * through the packaging table.
     */
    final Unit kg = new Unit(new Sys(), "kg", null);
    /**
     * The factor 1000 on g, with none on kg, gives 2500 g / 1000 = 2.5 kg below.
     */
    final Unit g = new Unit(kg.system, "g", 1000);
    final Unit piece = new Unit(new Sys(), "pc", null);
    final Unit box = new Unit(new Sys(), "box", null);
    final Unit litre = new Unit(new Sys(), "l", null);
    final Article apple = new Article(kg);

    {
        // Links kg and g in both directions so that conversion can start from either unit.
        kg.subUnit = g;
        g.superUnit = kg;
    }

    // 1 box = 12 pieces, 1 piece = 500 g
    List<Row> table() {
        // Each call builds a new mutable list, and the rows are not in sequence-number order.
        return new ArrayList<>(Arrays.asList(new Row(g, 3, 500), new Row(box, 1, 1), new Row(piece, 2, 12)));
    }

    @Test
    void convertsWithinAUnitSystem() {
        assertEquals(2.5, UnitCalculator.convert(apple, new Qty(2500.0, g), table(), kg, table()), 1e-9);
        assertEquals(3000.0, UnitCalculator.convert(apple, new Qty(3.0, kg), table(), g, table()), 1e-9);
    }

    @Test
    void convertsThroughThePackagingTable() {
        // 3 pieces at 500 g each are 1500 g, which the kg and g link turns into 1.5 kg.
        assertEquals(1.5, UnitCalculator.convert(apple, new Qty(3.0, piece), table(), kg, table()), 1e-9);
        // 2 boxes at 12 pieces each give 24 pieces; 6 pieces are 6 / 12 = 0.5 box.
        assertEquals(24.0, UnitCalculator.convert(apple, new Qty(2.0, box), table(), piece, table()), 1e-9);
        assertEquals(0.5, UnitCalculator.convert(apple, new Qty(6.0, piece), table(), box, table()), 1e-9);
    }

    @Test
    void unitMissingFromTheTableIsRejected() {
        // Litre is neither in the table nor in a shared system, so a non-zero amount throws.
        assertThrows(UnitNotInPackagingQuantitiesException.class,
                () -> UnitCalculator.convert(apple, new Qty(1.0, litre), table(), kg, table()));
        // A zero amount of the same unlinked unit gives 0.0 and does not throw.
        assertEquals(0.0, UnitCalculator.convert(apple, new Qty(0.0, litre), table(), kg, table()));
    }

    @Test
    void roundsOnlyValuesWithinThePrecision() {
        // 2.99999999 is close enough to 3 to be rounded, while 2.99 is kept as it is.
        assertEquals(3.0, UnitCalculator.roundWithDoublePrecision(2.99999999));
        assertEquals(2.99, UnitCalculator.roundWithDoublePrecision(2.99));
        // With a unit passed, 2.999995 also rounds to 3.0.
        assertEquals(3.0, UnitCalculator.roundWithDoublePrecision(2.999995, kg));
    }
}
