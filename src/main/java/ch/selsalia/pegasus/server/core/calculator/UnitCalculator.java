/*
 * Converts, compares, adds, subtracts and normalizes article quantities between units. It uses two
 * sources of factors: each unit's super-unit and sub-unit chain with its conversion factor inside
 * one unit system, and, between unit systems, a packaging table ordered by sequence number that
 * belongs to an article, charge or supplier condition. Most public entry points reject null inputs
 * with InternalServerException and pass on to private workers, where conversions end in
 * getConversionFactor1 or, for two articles, getConversionFactorWithAllUnits. Quantities come as
 * IQuantity with a fractional amount or as IStoreQuantity with a whole amount; whole results step
 * down to sub-units or other table units until the amount is whole within DOUBLE_PRECISION. Many
 * methods sort the packaging lists they receive in place by sequence number, so those lists must
 * be mutable and every entry needs a non-null sequence number.
 */
package ch.selsalia.pegasus.server.core.calculator;

import ch.selsalia.pegasus.server.core.exception.InternalServerException;
import ch.selsalia.pegasus.server.core.exception.UnitNotInPackagingQuantitiesException;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.test.annotations.PegasusTested;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every member is static and no field holds state, so each result depends only on the arguments
 * and on the units and tables reachable from them.
 */
public class UnitCalculator {

    /**
     * Tolerance for treating doubles as equal or whole: isInteger and isDoubleEquals accept
     * differences strictly below it, while the one-argument roundWithDoublePrecision snaps values
     * within it, boundary included, to the nearby integer.
     */
    public static final double DOUBLE_PRECISION = 1e-7;

    /**
     * Chooses the snapping tolerance from the product of conversion factors down the unit's
     * sub-unit chain: above 0.01 it uses 1e-5, otherwise DOUBLE_PRECISION. A unit without
     * sub-units keeps the product 1.0 and so gets 1e-5; a chain with factors 1000 and 1000 gives
     * 1e6, again 1e-5. The unit must be non-null, and each sub-unit needs a factor, because the
     * multiplication unboxes it.
     */
    public static double roundWithDoublePrecision(double toBeRounded, IUnit currentUnit) {
        double maxSubUnitFactor = 1.0;
        IUnit unit = currentUnit;
        while (unit.getSubUnit() != null) {
            unit = unit.getSubUnit();
            maxSubUnitFactor *= unit.getConversionFactor();
        }
        double usedPrecisionFactor;
        if (maxSubUnitFactor > 0.01) {
            usedPrecisionFactor = 1e-5;
        } else {
            usedPrecisionFactor = DOUBLE_PRECISION;
        }
        return roundWithGivenPrecision(toBeRounded, usedPrecisionFactor);
    }

    /**
     * Returns the neighbouring integer only when the value lies within the tolerance, checking the
     * ceiling before the floor. With precision 1e-5, 2.999998 becomes 3.0, 4.000004 becomes 4.0
     * and 2.5 comes back unchanged; an exact integer equals its own ceiling and is returned at
     * once.
     */
    private static double roundWithGivenPrecision(double toBeRounded, double precision) {
        double convert = toBeRounded;
        double ceiledConvert = Math.ceil(convert);
        double flooredConvert = Math.floor(convert);
        if (Math.abs(ceiledConvert - convert) <= precision) {
            return Math.ceil(convert);
        }
        if (Math.abs(flooredConvert - convert) <= precision) {
            return Math.floor(convert);
        }
        return convert;
    }

    /**
     * Snaps with the fixed DOUBLE_PRECISION tolerance, whatever unit the value is in.
     */
    public static double roundWithDoublePrecision(double toBeRounded) {
        return roundWithGivenPrecision(toBeRounded, DOUBLE_PRECISION);
    }

    /**
     * The comparison is strict, so two values exactly DOUBLE_PRECISION apart count as different,
     * whereas roundWithGivenPrecision treats that same distance as close enough.
     */
    public static boolean isDoubleEquals(double v1, double v2) {

        return (Math.abs(v1 - v2) < DOUBLE_PRECISION);
    }

    /**
     * compares Conversion Tables, including the sequence Number
     *
     * @param conversionA A Conversion to be compared
     * @param conversionB A Conversion to be compared
     */
    public static boolean isEqual(List<? extends IPackagingQuantity> conversionA,
            List<? extends IPackagingQuantity> conversionB) {
        // Both lists are sorted in place by sequence number before anything else, even when their
        // sizes then turn out to differ, so callers see their lists reordered; a null sequence
        // number makes the comparator throw NullPointerException. After sorting, entries are
        // matched position by position on unit, amount and sequence number, amounts through equals
        // with no tolerance.
        Collections.sort(conversionA, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        Collections.sort(conversionB, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        if (conversionA.size() != conversionB.size()) {
            return false;
        }

        for (int i = 0, size = conversionA.size(); i < size; i++) {
            if (!conversionA.get(i).getUnit().equals(conversionB.get(i).getUnit())) {
                return false;
            }
            if (!conversionA.get(i).getAmount().equals(conversionB.get(i).getAmount())) {
                return false;
            }
            // Compares the boxed sequence numbers by value.
            if (!Objects.equals(conversionA.get(i).getSequenceNumber(), conversionB.get(i).getSequenceNumber())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when, after sorting, both lists hold the same units and amounts position by
     * position while at least one pair differs in sequence number. Example: [seq 1 box, seq 2
     * piece amount 12] against [seq 5 box, seq 6 piece amount 12] passes the unit and amount
     * checks, isEqual then fails on the sequence numbers, and the result is true; two identical
     * lists give false.
     */
    public static boolean isEqualButSequenceNumberIsDiffrent(List<? extends IPackagingQuantity> conversionA,
            List<? extends IPackagingQuantity> conversionB) {
        Collections.sort(conversionA, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        Collections.sort(conversionB, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        if (conversionA.size() != conversionB.size()) {
            return false;
        }

        for (int i = 0, size = conversionA.size(); i < size; i++) {
            if (!conversionA.get(i).getUnit().equals(conversionB.get(i).getUnit())) {
                return false;
            }
            if (!conversionA.get(i).getAmount().equals(conversionB.get(i).getAmount())) {
                return false;
            }
        }

        // Units and amounts already matched, so isEqual can fail here only on a sequence number;
        // its own sort leaves the already sorted lists in the same order.
        if (!isEqual(conversionA, conversionB)) {
            return true;
        }
        return false;
    }

    /**
     * Folds sequence number, amount and unit of each entry into the usual multiply-by-31 scheme,
     * with null fields counting as 0. It works in the list's current order and, unlike isEqual,
     * does not sort, so the same entries in another order can hash differently. The Integer
     * arithmetic wraps silently on int overflow.
     */
    public static Integer hashCodeOfConversion(List<? extends IPackagingQuantity> conversion) {
        Integer prime = Integer.valueOf(31);
        Integer result = Integer.valueOf(1);
        for (IPackagingQuantity pq : conversion) {
            result = prime * result + ((pq.getSequenceNumber() == null) ? 0 : pq.getSequenceNumber().hashCode());
            result = prime * result + ((pq.getAmount() == null) ? 0 : pq.getAmount().hashCode());
            result = prime * result + ((pq.getUnit() == null) ? 0 : pq.getUnit().hashCode());
        }
        return result;
    }

    /**
     * Normalizes against the table first, then makes the result whole through
     * convertToStoreQuantity1, which may move to another unit when the normalized amount is not
     * whole.
     */
    public static IStoreQuantity normalizeToStoreQuantity(IQuantity quantity, IBasicArticle article,
            List<? extends IPackagingQuantity> conversion) {
        IQuantity iQuantity = normalizeQuantity(quantity, article, conversion);
        return convert(article, conversion, iQuantity);
    }

    /**
     * Tries to express the amount as at least 1 of the first table entry's unit, and failing that
     * of one of its sub-units or of another table unit. A null article or empty table returns an
     * unchanged copy, and an amount that is 0 or at least 1 after the first conversion returns at
     * once.
     */
    public static IQuantity normalizeQuantity(IQuantity quantity, IBasicArticle article,
            List<? extends IPackagingQuantity> conversion) {
        IQuantity qq;
        qq = quantity.newQuantity(quantity.getAmount(), quantity.getUnit());
        if (article == null) {
            return qq;
        }
        if (conversion.isEmpty()) {
            return qq;
        }
        double q;
        // The first entry is taken as found; the table is not sorted here, so its current order
        // decides the starting unit.
        if (!conversion.get(0).getUnit().equals(qq.getUnit())) {
            q = convert(article, qq, conversion, conversion.get(0).getUnit(), conversion);
            qq = qq.newQuantity(q, conversion.get(0).getUnit());
        }
        if (qq.getAmount() >= 1) {
            return qq;
        }
        if (qq.getAmount() == 0) {
            return qq;
        }
        // Steps down the sub-unit chain: 0.25 kg becomes 250 g when g sits under kg with factor
        // 1000. A negative amount stays below 1 and therefore runs to the end of the chain.
        while (qq.getUnit().getSubUnit() != null && qq.getAmount() < 1) {
            q = convert(article, qq, conversion, qq.getUnit().getSubUnit(), conversion);
            qq = qq.newQuantity(q, qq.getUnit().getSubUnit());
        }
        if (qq.getAmount() >= 1) {
            return qq;
        }
        // Last resort: each table unit in turn, followed by its sub-units; the first unit giving
        // at least 1 wins, otherwise the result of the final attempt is returned. Walking a copy
        // keeps the list being iterated apart from the in-place sorting each convert call applies
        // to the conversion list.
        List<IPackagingQuantity> packN = new ArrayList<>(conversion);
        for (IPackagingQuantity pack : packN) {
            q = convert(article, qq, conversion, pack.getUnit(), conversion);
            qq = qq.newQuantity(q, pack.getUnit());
            if (qq.getAmount() >= 1) {
                return qq;
            }
            while (qq.getUnit().getSubUnit() != null && qq.getAmount() < 1) {
                q = convert(article, qq, conversion, qq.getUnit().getSubUnit(), conversion);
                qq = qq.newQuantity(q, qq.getUnit().getSubUnit());
            }
            if (qq.getAmount() >= 1) {
                return qq;
            }
        }
        return qq;
    }

    /**
     * checks if an Article has a target unit in its Conversion Table
     * <ol>
     * <li>if Article is null it will throw InternalServerException</li>
     * <li>if it finds the unit, it will return true</li>
     * <li>if it can't find the unit, it will return false</li>
     * </ol>
     *
     * @param article    should not be null!
     * @param targetUnit should not be null!
     *
     * @throws UnitNotInPackagingQuantitiesException
     */
    public static boolean isUnitInArticlesPackagingTableAtTime(IBasicArticle article, IUnit targetUnit,
            Timestamp validityDate) throws UnitNotInPackagingQuantitiesException {
        // Hands the timestamp on as a java.sql.Date built from the same millisecond value; the
        // Date overload then turns it back into a Timestamp to look up the table.
        return isUnitInArticlesPackagingTableAtTime(article, targetUnit, new Date(validityDate.getTime()));
    }

    /**
     * Loads the article's table valid at the date, which also sorts that list in place, and checks
     * it.
     */
    public static boolean isUnitInArticlesPackagingTableAtTime(IBasicArticle article, IUnit targetUnit,
            Date validityDate) throws UnitNotInPackagingQuantitiesException {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        List<? extends IPackagingQuantity> packagingQuantities;
        packagingQuantities = getArticlePackagingQuantities(article, validityDate);
        return isUnitInArticlesPackagingTable(article, targetUnit, packagingQuantities);
    }

    /**
     * Membership means sharing a unit system, so a target in g counts as present when the table
     * lists kg; the null checks only guard the call to isUnitInArticlePackingTable1.
     */
    public static boolean isUnitInArticlesPackagingTable(IBasicArticle article, IUnit targetUnit,
            List<? extends IPackagingQuantity> packagingQuantities) throws UnitNotInPackagingQuantitiesException {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (targetUnit == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                    + ") with null IQuantity");
        }
        if (packagingQuantities == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                    + ") with null conversion list");
        }

        return isUnitInArticlePackingTable1(article, targetUnit, packagingQuantities);
    }

    /**
     * Unlike isConvertible, which compares with Objects.equals, this calls equals on the first
     * unit's system, so a null system on q1 throws NullPointerException instead of matching.
     */
    public static boolean hasSameUnitSystem(IUnit q1, IUnit q2) {
        if (q1 == null) {
            throw new InternalServerException("Unable to check base IUnit with null IUnit");
        }
        if (q2 == null) {
            throw new InternalServerException("Unable to check base IUnit with null IUnit");
        }
        IUnitSystem s1 = q1.getUnitSystem();
        IUnitSystem s2 = q2.getUnitSystem();
        if (s1.equals(s2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Measures the distance to the nearest long from Math.round, so 2.99999995 and -3.00000005
     * count as whole while 2.9999998 does not. NaN fails the comparison and gives false.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static boolean isInteger(double value) {
        return Math.abs(value - Math.round(value)) < DOUBLE_PRECISION;
    }

    /**
     * Widens the whole store amount to a fractional IQuantity first, because normalizing may
     * divide it into a super-unit.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IQuantity normalizeQuantity(IStoreQuantity quantity) {
        return normalizeQuantity(convert(quantity));
    }

    /**
     * Rejects a missing unit or amount up front, since normalizeQuantity1 unboxes the amount and
     * walks the unit chain.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IQuantity normalizeQuantity(IQuantity quantity) {
        if (quantity == null || quantity.getUnit() == null || quantity.getAmount() == null) {
            throw new InternalServerException("Unable normalize null IQuantity");
        }
        return normalizeQuantity1(quantity);
    }

    /**
     * Returns one of the two inputs itself rather than a new object; every reference, including
     * both tables, is checked before min1 compares.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IStoreQuantity min(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantity, IStoreQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (q1 == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null IQuantity");
        }
        if (q1PackagingQuantity == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null conversion list");
        }
        if (q2 == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null IQuantity");
        }
        if (q2PackagingQuantity == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null conversion list");
        }
        return min1(article, q1, q1PackagingQuantity, q2, q2PackagingQuantity);
    }

    /**
     * Returns one of the two inputs itself; the same five null checks as in min run before max1
     * compares.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IStoreQuantity max(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantity, IStoreQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (q1 == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null IQuantity");
        }
        if (q1PackagingQuantity == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null conversion list");
        }
        if (q2 == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null IQuantity");
        }
        if (q2PackagingQuantity == null) {
            throw new InternalServerException("Unable to convert Article " + article.getNumber() + " - "
                    + article.getName() + ") with null conversion list");
        }
        return max1(article, q1, q1PackagingQuantity, q2, q2PackagingQuantity);
    }

    /**
     * Null passes through as null; otherwise a new store quantity with the sign flipped in the
     * same unit.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IStoreQuantity neg(IStoreQuantity q) {
        if (q == null) {
            return null;
        }
        return q.newStoreQuantity(-q.getAmount(), q.getUnit());
    }

    /**
     * Fractional counterpart of the store negation, with the same null pass-through.
     */
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static IQuantity neg(IQuantity q) {
        if (q == null) {
            return null;
        }
        return q.newQuantity(-q.getAmount(), q.getUnit());
    }

    /**
     * Resolves the article's table valid at the timestamp and delegates; the charge's own table is
     * read later in the delegate.
     */
    public static IQuantity subtractQuantity(IArticleCharge charge, IBasicArticle article,
            IQuantity firstQuantity, IQuantity chargeQuantity,
            Timestamp timestamp) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to subtract quantities when charge is null");
        }
        List<? extends IPackagingQuantity> articlePackagingQuantities = getArticlePackagingQuantities(article,
                timestamp);
        return subtractQuantity(charge, article, firstQuantity, chargeQuantity,
                articlePackagingQuantities);
    }

    /**
     * The first quantity goes into the base unit with the article table, then the charge quantity
     * is subtracted using the charge table, so the two operands are read against different tables.
     * The result is fractional and in the article's base unit.
     */
    public static IQuantity subtractQuantity(IArticleCharge charge, IBasicArticle article,
            IQuantity firstQuantity, IQuantity chargeQuantity,
            List<? extends IPackagingQuantity> articlePackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to subtract quantities when charge is null");
        }
        if (articlePackagingQuantities == null) {
            throw new InternalServerException(
                    "Unable to add quantities when conversion list is null");
        }
        // A missing first quantity becomes 0 in the base unit, created through chargeQuantity,
        // which therefore must not be null in that case.
        if (firstQuantity == null) {
            firstQuantity = chargeQuantity.newQuantity(0L, article.getBaseUnit());
        }
        double fistInBaseUnit = convert(article, firstQuantity, articlePackagingQuantities,
                article.getBaseUnit(),
                articlePackagingQuantities);
        IQuantity firstQty = chargeQuantity.newQuantity(fistInBaseUnit, article.getBaseUnit());
        return subtractQuantities(article, firstQty, getChargePackagingQuantities(charge),
                chargeQuantity, getChargePackagingQuantities(charge));
    }

    /**
     * Resolves the article's table valid at the timestamp and delegates to the store overload.
     */
    public static IStoreQuantity subtractQuantity(IArticleCharge charge, IBasicArticle article,
            IStoreQuantity firstQuantity, IStoreQuantity chargeQuantity,
            Timestamp timestamp) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to subtract quantities when charge is null");
        }
        List<? extends IPackagingQuantity> articlePackagingQuantities = getArticlePackagingQuantities(article,
                timestamp);
        return subtractQuantity(charge, article, firstQuantity, chargeQuantity,
                articlePackagingQuantities);
    }

    /**
     * Same flow as the fractional variant, but both operands are widened to fractional quantities,
     * subtracted in the base unit, and the difference is made whole again with the article table.
     * Unlike addQuantity there is no shortcut for operands that already share a unit.
     */
    public static IStoreQuantity subtractQuantity(IArticleCharge charge, IBasicArticle article,
            IStoreQuantity firstQuantity, IStoreQuantity chargeQuantity,
            List<? extends IPackagingQuantity> articlePackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to subtract quantities when charge is null");
        }
        if (articlePackagingQuantities == null) {
            throw new InternalServerException(
                    "Unable to add quantities when conversion list is null");
        }
        if (firstQuantity == null) {
            firstQuantity = chargeQuantity.newStoreQuantity(0L, article.getBaseUnit());
        }
        double fistInBaseUnit = convert(article, firstQuantity, articlePackagingQuantities,
                article.getBaseUnit(), articlePackagingQuantities);
        IQuantity firstQty = chargeQuantity.newQuantity(fistInBaseUnit, article.getBaseUnit());
        IQuantity chargeQty = convert(chargeQuantity);
        IQuantity t = subtractQuantitiesNormal(article, firstQty,
                getChargePackagingQuantities(charge), chargeQty,
                getChargePackagingQuantities(charge));
        return convert(article, articlePackagingQuantities, t);
    }

    /**
     * Takes the article from the charge; both tables must still be supplied explicitly.
     */
    public static <T> T subtractQuantitiesNormal(IArticleCharge charge, T q1, List<? extends IPackagingQuantity> q1PackagingQuantity,
            T q2, List<? extends IPackagingQuantity> q2PackagingQuantity) throws ValidationException {
        if (charge == null) {
            throw new InternalServerException("Unable to subtract quantities when charge is null");
        }
        if (q1PackagingQuantity == null) {
            throw new InternalServerException(
                    "Unable to add quantities when conversion list is null");
        }
        if (q2PackagingQuantity == null) {
            throw new InternalServerException(
                    "Unable to add quantities when conversion list is null");
        }
        IBasicArticle article = charge.getBasicArticle();
        return subtractQuantitiesNormal(article, q1, q1PackagingQuantity, q2, q2PackagingQuantity);
    }

    /**
     * Reads the article's table valid at the date once and uses it for both operands.
     */
    public static IStoreQuantity subtractQuantitiesNormal(IBasicArticle article, IStoreQuantity amount,
            IStoreQuantity amount2, Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        List<? extends IPackagingQuantity> articlePackagingQuantities = getArticlePackagingQuantities(article,
                validityDate);
        return UnitCalculator.subtractQuantitiesNormal(article, amount, articlePackagingQuantities, amount2,
                articlePackagingQuantities);
    }

    /**
     * Fractional counterpart: one table, valid at the date, serves both operands.
     */
    public static IQuantity subtractQuantitiesNormal(IBasicArticle article, IQuantity amount,
            IQuantity amount2, Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to subtract quantities when article is null");
        }
        List<? extends IPackagingQuantity> articlePackagingQuantities = getArticlePackagingQuantities(article,
                validityDate);
        return UnitCalculator.subtractQuantitiesNormal(article, amount, articlePackagingQuantities, amount2,
                articlePackagingQuantities);
    }

    /**
     * Dispatches on runtime class. A null q2 borrows q1's class, so a lone first operand passes
     * the type check; two nulls give null. IStoreQuantity is tested before IQuantity, so a class
     * implementing both takes the store path.
     */
    @SuppressWarnings("unchecked")
    public static <T> T subtractQuantitiesNormal(IBasicArticle article, T q1, List<? extends IPackagingQuantity> q1PackagingQuantity,
            T q2, List<? extends IPackagingQuantity> q2PackagingQuantity) throws ValidationException {
        Class<?> c1 = q1 != null ? q1.getClass() : null;
        Class<?> c2 = q2 != null ? q2.getClass() : c1;
        if (c1 != null && !c1.equals(c2)) {
            throw new InternalServerException(
                    "Quantities don't have the same type (type1: " + q1.getClass().getSimpleName() + ", type2: " + q2.getClass()
                            .getSimpleName() + "!");
        }
        // With only q2 present, the subtraction returns its negation, so a missing first operand
        // acts as zero; with only q1 present, q2 is replaced by 0 in the base unit.
        Class<?> type = c1 != null ? c1 : c2;
        if (type == null) {
            return null;
        } else if (IStoreQuantity.class.isAssignableFrom(type)) {

            return (T) subtractStoreQuantities(article, (IStoreQuantity) q1, q1PackagingQuantity,
                    (IStoreQuantity) q2, q2PackagingQuantity);
        } else if (IQuantity.class.isAssignableFrom(type)) {

            return (T) subtractQuantities(article, (IQuantity) q1, q1PackagingQuantity, (IQuantity) q2,
                    q2PackagingQuantity);
        } else {
            throw new InternalServerException(
                    "Invalid IQuantity type: " + q1.getClass().getSimpleName() + "!");
        }
    }

    /**
     * Subtracts by adding the negation, q1 + (−q2), through the whole-number addition, so the
     * difference ends in whichever unit makes both parts whole. A null q2 becomes 0 in the base
     * unit, made from q1, which then must be non-null.
     */
    public static IStoreQuantity subtractStoreQuantities(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantities, IStoreQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantities) throws ValidationException {
        if (q2 == null) {
            q2 = q1.newStoreQuantity(0L, article.getBaseUnit());
        }

        return addQuantitiesNormal(article, q1, q1PackagingQuantities, UnitCalculator.neg(q2),
                q2PackagingQuantities);
    }

    /**
     * Fractional counterpart: the difference comes back in the article's base unit, e.g. 2 kg
     * minus 500 g with base unit kg and g at factor 1000 gives 1.5 kg.
     */
    public static IQuantity subtractQuantities(IBasicArticle article, IQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantities, IQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantities) throws ValidationException {
        if (q2 == null) {
            q2 = q1.newQuantity(0L, article.getBaseUnit());
        }

        return addQuantitiesNormal(article, q1, q1PackagingQuantities, UnitCalculator.neg(q2), q2PackagingQuantities);
    }

    /**
     * Converts the date to a Timestamp with the same milliseconds.
     */
    public static List<? extends IPackagingQuantity> getArticlePackagingQuantities(IBasicArticle article,
            Date validityDate) {
        return getArticlePackagingQuantities(article, new Timestamp(validityDate.getTime()));
    }

    /**
     * Null articles are rejected here; the worker sorts the returned table in place.
     */
    public static List<? extends IPackagingQuantity> getArticlePackagingQuantities(IBasicArticle article,
            Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to get conversion list when article is null");
        }
        return getArticlePackagingQuantities1(article, validityDate);
    }

    /**
     * The charge's own table, sorted in place by sequence number.
     */
    public static List<? extends IPackagingQuantity> getChargePackagingQuantities(IArticleCharge charge) {
        if (charge == null) {
            throw new InternalServerException("Unable to convert to get conversion list when charge is null");
        }
        return getChargePackagingQuantities1(charge);
    }

    /**
     * Prefers the charge's table and falls back to the article's table at the given validity only
     * when no charge is passed.
     */
    public static List<? extends IPackagingQuantity> getChargePackagingQuantities(IArticleCharge charge,
            IBasicArticle article, Timestamp validity) {
        if (charge == null && article == null) {
            throw new InternalServerException(
                    "Unable to convert to get conversion list when charge and article is null");
        }
        if (charge != null) {
            return getChargePackagingQuantities1(charge);
        }
        return getArticlePackagingQuantities1(article, validity);
    }

    /**
     * The condition's table is used only when the condition exists, its usePackingQuantity flag is
     * Boolean.TRUE, with null counting as unset, and it carries a table; in every other case the
     * article's table at the validity applies, which throws when the article is null.
     */
    public static List<? extends IPackagingQuantity> getSupplierConditionPackagingQuantities(IBasicArticle article,
            ISupplierCondition condition, Timestamp validity) {
        if (condition == null && article == null) {
            throw new InternalServerException(
                    "Unable to convert to get conversion list when supplier conditiSon and article is null");
        }
        if (condition == null || !Boolean.TRUE.equals(condition.getUsePackingQuantity())
                || condition.getConversion() == null) {
            return getArticlePackagingQuantities(article, validity);
        }
        return getConditionPackagingQuantities(condition);
    }

    /**
     * Uses the position's article and supplier condition, and as validity the order date of its
     * purchase order; a null purchase order or order date ends in NullPointerException.
     */
    public static List<? extends IPackagingQuantity> getPositionOrderPosPackagingQuantities(
            IPurchaseOrderPosition pop) {
        if (pop == null) {
            throw new InternalServerException(
                    "Unable to convert to get conversion list when order position is null");
        }
        return getSupplierConditionPackagingQuantities(pop.getArticle(), pop.getSupplierCondition(),
                new Timestamp(pop.getPurchaseOrder()
                        .getOrderDate().getTime()));
    }

    /**
     * Recipes use only unit chains, never a packaging table: equal units give 1.0, units sharing a
     * system give the chain factor, and any other pair throws.
     */
    public static double getConversionFactorForRecipe(IRecipeVariant recipe, IUnit sourceUnit, IUnit targetUnit) {
        ensureParametersRecipe(recipe, sourceUnit, targetUnit);
        if (sourceUnit.equals(targetUnit)) {
            return 1.0;
        }
        if (isConvertible(sourceUnit, targetUnit)) {
            return getConversionFactorForUnitSystem(sourceUnit, targetUnit).doubleValue();
        } else {
            throw new InternalServerException("Unable to calculate Recipe " + recipe.getRecipeBase()
                    .getNumber() + " - " + recipe.getName()
                    + " from "
                    + sourceUnit.getShortName() + " to " + targetUnit
                    .getShortName());
        }
    }

    /**
     * Strict lookup: a unit missing from the tables throws UnitNotInPackagingQuantitiesException
     * instead of yielding null, so the unboxing here never meets null.
     */
    public static double getConversionFactorForArticle(IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        ensureParametersArticle(article, sourceUnit, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        return getConversionFactor1(article, sourceUnit, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities, true).doubleValue();
    }

    /**
     * Units are convertible along their chains when they share a unit system, compared with
     * Objects.equals, so two units without a system also count as convertible.
     */
    public static boolean isConvertible(IUnit u1, IUnit u2) {
        IUnitSystem unitSystem1 = u1.getUnitSystem();
        IUnitSystem unitSystem2 = u2.getUnitSystem();
        return Objects.equals(unitSystem1, unitSystem2);
    }

    /**
     * Loads both articles' tables valid at the same time and compares their unit systems.
     */
    public static boolean isConvertible(IBasicArticle article1, IBasicArticle article2, Timestamp validity) {
        List<? extends IPackagingQuantity> article1Conversion = getArticlePackagingQuantities(article1, validity);
        List<? extends IPackagingQuantity> article2Conversion = getArticlePackagingQuantities(article2, validity);

        return isConvertible(article1, article1Conversion, article2, article2Conversion);
    }

    /**
     * True when the two tables share at least one unit system, e.g. one lists kg and the other g;
     * an empty table on either side gives false. retainAll only changes the local set.
     */
    @PegasusTested(testClass = "QUnitCalculator_convertTest")
    public static boolean isConvertible(IBasicArticle article1, List<? extends IPackagingQuantity> article1Conversion,
            IBasicArticle article2, List<? extends IPackagingQuantity> article2Conversion) {
        Set<IUnitSystem> article1Units = new HashSet<>();
        Set<IUnitSystem> article2Units = new HashSet<>();

        for (IPackagingQuantity quantity : article1Conversion) {
            article1Units.add(quantity.getUnit().getUnitSystem());
        }
        for (IPackagingQuantity quantity : article2Conversion) {
            article2Units.add(quantity.getUnit().getUnitSystem());
        }

        article1Units.retainAll(article2Units);

        return !article1Units.isEmpty();
    }

    /**
     * Non-strict lookup: table misses let getConversionFactor1 try its later pivots and finally
     * return null, which maps to false instead of an exception. Both lists are sorted in place
     * along the way.
     */
    public static boolean isConvertible(IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        ensureParametersArticle(article, sourceUnit, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        Double conversionFactor = getConversionFactor1(article, sourceUnit, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities, false);
        return conversionFactor != null;
    }

    /**
     * Uses the one given table for both the source and the target side.
     */
    public static double convert(IBasicArticle article, IStoreQuantity quantity,
            IUnit targetUnit, List<? extends IPackagingQuantity> conversionTable) {
        if (article == null) {
            throw new InternalServerException("Unable to convert quantity with null Article");
        }
        return convert(article, quantity, conversionTable, targetUnit, conversionTable);
    }

    /**
     * Uses the article's packaging variant valid at the timestamp for both sides.
     */
    public static double convert(IBasicArticle article, IStoreQuantity quantity, IUnit targetUnit,
            Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to convert quantity with null Article");
        }
        IPackagingQuantityBase packingQuantitiesVariant = article.getPackingQuantitiesVariant(validityDate);
        return convert(article, quantity, packingQuantitiesVariant.getConversion(), targetUnit,
                packingQuantitiesVariant.getConversion());
    }

    /**
     * Cross-article conversion: the source side reads article1's table and the target side
     * article2's, both valid at the timestamp, and convert2 searches every candidate pivot;
     * article1 supplies the base unit and the error text.
     */
    public static double convert(IBasicArticle article1, IBasicArticle article2, IQuantity quantity, IUnit targetUnit,
            Timestamp validityDate) {
        if (article1 == null || article2 == null) {
            throw new InternalServerException("Unable to convert quantity with null Article");
        }
        IPackagingQuantityBase packingQuantitiesVariant_1 = article1.getPackingQuantitiesVariant(validityDate);
        IPackagingQuantityBase packingQuantitiesVariant_2 = article2.getPackingQuantitiesVariant(validityDate);
        ensureParametersArticle(article1, quantity, packingQuantitiesVariant_1.getConversion(), targetUnit,
                packingQuantitiesVariant_2.getConversion());
        return convert2(article1, quantity, packingQuantitiesVariant_1.getConversion(), targetUnit,
                packingQuantitiesVariant_2.getConversion());
    }

    /**
     * Store variant of the cross-article conversion; the quantity is widened to a fractional one
     * before convert2.
     */
    public static double convert(IBasicArticle article1, IBasicArticle article2, IStoreQuantity quantity,
            IUnit targetUnit, Timestamp validityDate) {
        if (article1 == null || article2 == null) {
            throw new InternalServerException("Unable to convert quantity with null Article");
        }
        IPackagingQuantityBase packingQuantitiesVariant_1 = article1.getPackingQuantitiesVariant(validityDate);
        IPackagingQuantityBase packingQuantitiesVariant_2 = article2.getPackingQuantitiesVariant(validityDate);
        ensureParametersArticle(article1, quantity, packingQuantitiesVariant_1.getConversion(), targetUnit,
                packingQuantitiesVariant_2.getConversion());
        return convert2(article1, convert(quantity),
                packingQuantitiesVariant_1.getConversion(), targetUnit,
                packingQuantitiesVariant_2.getConversion());
    }

    /**
     * Uses the article's packaging variant valid at the timestamp for both sides.
     */
    public static double convert(IBasicArticle article, IQuantity quantity,
            IUnit targetUnit, Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to convert quantity with null Article");
        }
        IPackagingQuantityBase packingQuantitiesVariant = article.getPackingQuantitiesVariant(validityDate);
        return convert(article, quantity, packingQuantitiesVariant.getConversion(), targetUnit,
                packingQuantitiesVariant.getConversion());
    }

    /**
     * Widens the store quantity to a fractional one and converts it like any IQuantity.
     */
    public static double convert(IBasicArticle article, IStoreQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        return convert(article, convert(quantity), sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
    }

    /**
     * Validates article, units and both tables, then converts strictly via convert1, so an
     * unreachable unit throws.
     */
    public static double convert(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities, IUnit targetUnit,
            List<? extends IPackagingQuantity> targetPackagingQuantities) {
        ensureParametersArticle(article, quantity, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        return convert1(article, quantity, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
    }

    /**
     * Widens the store quantity and reuses the charge-based conversion.
     */
    public static IQuantity convertToBaseUnit(IArticleCharge charge, IStoreQuantity quantity) {
        return convertToBaseUnit(charge, convert(quantity));

    }

    public static IQuantity convertToBaseUnit(IArticleCharge charge, IQuantity quantity) {

        if (charge == null) {
            throw new InternalServerException("Unable to convert to base IUnit when charge is null");
        }
        if (quantity == null) {
            throw new InternalServerException(
                    "Unable to convert charge " + charge.getNumber() + " (Article " + charge
                            .getBasicArticle()
                            .getNumber() + " - " + charge.getBasicArticle()
                            .getName() + ") with null IQuantity");
        }
        IBasicArticle article = charge.getBasicArticle();
        List<? extends IPackagingQuantity> packagingQuantities = getChargePackagingQuantities(charge);
        // The non-strict check first turns an unreachable unit into an InternalServerException
        // naming the charge, before the strict conversion could throw
        // UnitNotInPackagingQuantitiesException.
        if (isConvertible(article, quantity.getUnit(), packagingQuantities, article.getBaseUnit(),
                packagingQuantities)) {
            return convertToBaseUnit1(article, quantity, packagingQuantities, packagingQuantities);
        } else {
            throw new InternalServerException(
                    "Unit " + quantity.getUnit().getShortName() + " is not defined in Charge's ("
                            + charge.getNumber() + ") Conversion Table");
        }
    }

    /**
     * Converts the date to a Timestamp with the same milliseconds and delegates.
     */
    public static IQuantity convertToBaseUnit(IBasicArticle article, IQuantity quantity, Date validityDate) {
        return convertToBaseUnit(article, quantity, new Timestamp(validityDate.getTime()));
    }

    public static IQuantity convertToBaseUnit(IBasicArticle article, IQuantity quantity, Timestamp validityDate) {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (quantity == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + ") with null quantity");
        }
        List<? extends IPackagingQuantity> packagingQuantities = getArticlePackagingQuantities(article, validityDate);
        // Same pattern as the charge variant, but against the article's table valid at the
        // timestamp, with the article number in the error.
        if (isConvertible(article, quantity.getUnit(), packagingQuantities, article.getBaseUnit(),
                packagingQuantities)) {
            return convertToBaseUnit1(article, quantity, packagingQuantities, packagingQuantities);
        } else {
            throw new InternalServerException(
                    "Unit " + quantity.getUnit().getShortName() + " is not defined in Article's ("
                            + article.getNumber() + ") Conversion Table");
        }
    }

    /**
     * Returns the converted amount, not a bare factor: the amount times the chain factor from the
     * quantity's unit to the target, e.g. 500 g to kg with g at factor 1000 gives 0.5. An amount
     * of exactly 0.0 skips the lookup.
     */
    public static double getConversionFactorForRecipe(IQuantity quantity, IUnit targetUnit) {
        if (quantity == null) {
            throw new InternalServerException("Quantity can not be null");
        }
        if (quantity.getUnit() == null) {
            throw new InternalServerException("Quantity IUnit can not be null");
        }
        if (targetUnit == null) {
            throw new InternalServerException("Target IUnit can not be null");
        }
        Double conversionFactor = getConversionFactorForUnitSystem(quantity.getUnit(), targetUnit);
        return quantity.getAmount().equals(0.0)
                ? 0.0
                : quantity.getAmount() * conversionFactor.doubleValue();
    }

    /**
     * Converts to the target unit when any pivot reaches it; otherwise it still converts as far as
     * it can, into the article's base unit. Both branches look up the factor strictly, so when the
     * base unit is also out of reach the call throws UnitNotInPackagingQuantitiesException.
     */
    public static IQuantity convertToTargetUnitWhenPossibleElseToBaseUnit(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        ensureParametersArticle(article, quantity, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        if (isConvertible(article, quantity.getUnit(), sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities)) {
            Double conversionFactor = getConversionFactor1(article, quantity.getUnit(), sourcePackagingQuantities,
                    targetUnit, targetPackagingQuantities, true);
            if (conversionFactor == null) {
                return quantity;
            }
            IQuantity iQuantity = quantity
                    .newQuantity(Double.valueOf(multiply(quantity, conversionFactor)), targetUnit);
            return iQuantity;
        } else {// get as much information as possible
            Double conversionFactor = getConversionFactor1(article, quantity.getUnit(), sourcePackagingQuantities,
                    article.getBaseUnit(), targetPackagingQuantities, true);
            if (conversionFactor == null) {
                return quantity;
            }
            IQuantity iQuantity = quantity.newQuantity(Double.valueOf(multiply(quantity, conversionFactor)),
                    article.getBaseUnit());
            return iQuantity;
        }

    }

    /**
     * Multiplies through BigDecimal.valueOf, which takes each double's shortest decimal form, so 3
     * × 0.1 gives 0.3 rather than 0.30000000000000004. The product is rounded toward positive
     * infinity at ten decimals before going back to double, so negative products are cut toward
     * zero.
     */
    private static double multiply(IQuantity quantity, Double conversionFactor) {
        BigDecimal f = BigDecimal.valueOf(conversionFactor);
        BigDecimal i = BigDecimal.valueOf(quantity.getAmount());

        return f.multiply(i).setScale(10, RoundingMode.CEILING).doubleValue();
    }

    /**
     * Widens the store quantity and reuses the fractional version.
     */
    public static IQuantity convertToTargetUnitWhenPossibleElseToBaseUnit(IBasicArticle article, IStoreQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        return convertToTargetUnitWhenPossibleElseToBaseUnit(article, convert(quantity),
                sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);

    }

    /**
     * Widens a store quantity to a fractional one in the same unit; a null quantity, amount or
     * unit throws.
     */
    public static IQuantity convert(IStoreQuantity quantity) {
        if (quantity == null || quantity.getAmount() == null || quantity.getUnit() == null) {
            throw new InternalServerException("Unable to convert null IQuantity");
        }
        return quantity.newQuantity(quantity.getAmount().doubleValue(), quantity.getUnit());
    }

    /**
     * Converts to the article's base unit and rounds up unless the result is already whole within
     * DOUBLE_PRECISION. A quantity already in the base unit is returned as the same object.
     */
    public static IStoreQuantity convertToPieceUnit(IBasicArticle article,
            List<? extends IPackagingQuantity> packingList, IStoreQuantity quantity) {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (quantity == null) {
            throw new InternalServerException("Unable to convert null IQuantity");
        }
        if (packingList == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + ") with null conversion list");
        }
        IUnit sourceUnit = quantity.getUnit();
        IUnit targetUnit = article.getBaseUnit();
        if (targetUnit.equals(sourceUnit)) {
            return quantity;
        }
        if (isConvertible(article, sourceUnit, packingList, targetUnit, packingList)) {
            double quantityInBase = convert(article, quantity, targetUnit, packingList);
            // Examples: 2.00000005 becomes 2, 2.3 becomes 3, and -2.3 becomes -2 because the
            // ceiling moves toward positive infinity; the int cast limits the rounded-up case to
            // the int range.
            if (isInteger(quantityInBase)) {
                return quantity.newStoreQuantity(Math.round(quantityInBase), targetUnit);
            } else {
                return quantity.newStoreQuantity((int) Math.ceil(quantityInBase), targetUnit);
            }

        } else {
            throw new UnitNotInPackagingQuantitiesException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + " from " + sourceUnit.getShortName() + " to "
                            + targetUnit.getShortName());
        }
    }

    public static IStoreQuantity convert(IBasicArticle article, List<? extends IPackagingQuantity> packingList,
            IQuantity quantity) {
        if (article == null) {
            throw new InternalServerException("Unable to convert to base IUnit when article is null");
        }
        if (quantity == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + ") with null quantity");
        }
        if (packingList == null) {
            throw new InternalServerException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + ") with null conversion list");
        }
        // Makes the fractional quantity whole via convertToStoreQuantity1, which may change its
        // unit.
        return convertToStoreQuantity1(article, packingList, quantity);
    }

    /**
     * Converts strictly to targetUnit, then makes the amount whole against the target table; if it
     * is not whole there, the result may end in a sub-unit or another table unit rather than
     * targetUnit.
     */
    public static IStoreQuantity convertToStoreQuantity(IBasicArticle article, IStoreQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        ensureParametersArticle(article, quantity, sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        double amount = convert1(article, convert(quantity), sourcePackagingQuantities, targetUnit,
                targetPackagingQuantities);
        return convertToStoreQuantity1(article, targetPackagingQuantities,
                quantity.newQuantity(amount, targetUnit));
    }

    /**
     * Resolves the article's table valid at the timestamp and delegates to the store overload.
     */
    public static IStoreQuantity addQuantity(IArticleCharge charge, IBasicArticle article,
            IStoreQuantity firstQuantity, IStoreQuantity chargeQuantity,
            Timestamp timestamp) {
        if (article == null) {
            throw new InternalServerException("Unable to add quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to add quantities when charge is null");
        }
        List<? extends IPackagingQuantity> articlePackagingQuantities = getArticlePackagingQuantities(article,
                timestamp);
        return addQuantity(charge, article, firstQuantity, chargeQuantity,
                articlePackagingQuantities);
    }

    /**
     * Like the fractional subtraction: the first operand goes into the base unit with the article
     * table and the charge quantity is added with the charge table, returning a fractional sum in
     * the base unit. A null table is rejected by the convert call, not here.
     */
    public static IQuantity addQuantity(IArticleCharge charge, IBasicArticle article,
            IQuantity firstQuantity, IQuantity chargeQuantity,
            List<? extends IPackagingQuantity> articlePackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Unable to add quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to add quantities when charge is null");
        }
        if (firstQuantity == null) {
            firstQuantity = chargeQuantity.newQuantity(0L, article.getBaseUnit());
        }
        double fistInBaseUnit = convert(article, firstQuantity, articlePackagingQuantities,
                article.getBaseUnit(),
                articlePackagingQuantities);
        IQuantity firstQty = chargeQuantity.newQuantity(fistInBaseUnit, article.getBaseUnit());
        return addQuantitiesCharge(article, firstQty, chargeQuantity,
                getChargePackagingQuantities(charge));
    }

    /**
     * Store addition combining two tables; a null first quantity becomes 0 in the base unit,
     * created through chargeQuantity.
     */
    public static IStoreQuantity addQuantity(IArticleCharge charge, IBasicArticle article,
            IStoreQuantity firstQuantity, IStoreQuantity chargeQuantity,
            List<? extends IPackagingQuantity> articlePackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Unable to add quantities when article is null");
        }
        if (charge == null) {
            throw new InternalServerException("Unable to add quantities when charge is null");
        }
        if (articlePackagingQuantities == null) {
            throw new InternalServerException(
                    "Unable to add quantities when conversion list is null");
        }
        if (firstQuantity == null) {
            firstQuantity = chargeQuantity.newStoreQuantity(0L, article.getBaseUnit());
        }
        // Operands in one unit are simply added there, with no table involved: 3 box plus 2 box
        // gives 5 box.
        if (firstQuantity.getUnit().equals(chargeQuantity.getUnit())) {
            return chargeQuantity.newStoreQuantity(firstQuantity.getAmount() + chargeQuantity.getAmount(),
                    firstQuantity.getUnit());
        }
        // Otherwise the sum is built in the base unit and made whole again with the article table,
        // so it may come back in a different unit from either operand.
        double fistInBaseUnit = convert(article, firstQuantity, articlePackagingQuantities,
                article.getBaseUnit(), articlePackagingQuantities);
        IQuantity firstQty = chargeQuantity.newQuantity(fistInBaseUnit, article.getBaseUnit());
        IQuantity chargeQty = convert(chargeQuantity);
        List<? extends IPackagingQuantity> chargePackagingQuantities = getChargePackagingQuantities(charge);
        IQuantity t = addQuantitiesCharge(article, firstQty, chargeQty, chargePackagingQuantities);
        return convert(article, articlePackagingQuantities, t);
    }

    @SuppressWarnings("unchecked")
    public static <T> T addQuantitiesCharge(IBasicArticle article, T q1, T q2,
            List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (article == null) {
            throw new InternalServerException("Unable to add quantities when article is null");
        }
        Class<?> c1 = q1 != null ? q1.getClass() : null;
        Class<?> c2 = q2 != null ? q2.getClass() : null;
        if (c1 != null && c2 != null && !c1.equals(c2)) {
            throw new InternalServerException(
                    "Quantities don't have the same type (type1: " + q1.getClass().getSimpleName() + ", type2: " + q2.getClass()
                            .getSimpleName() + "!");
        }
        Class<?> type = c1 != null ? c1 : c2;
        if (type == null) {
            return null;
        } else if (IStoreQuantity.class.isAssignableFrom(type)) {
            return (T) addQuantitiesNormal(article, (IStoreQuantity) q1, q2PackagingQuantity,
                    (IStoreQuantity) q2, q2PackagingQuantity);
        } else if (IQuantity.class.isAssignableFrom(type)) {
            return (T) addQuantitiesNormal(article, (IQuantity) q1, q2PackagingQuantity, (IQuantity) q2,
                    q2PackagingQuantity);
        } else {
            throw new InternalServerException(
                    "Invalid IQuantity type: " + q1.getClass().getSimpleName() + "!");
        }
    }

    /**
     * Fetches the article's table valid at the date once for each operand.
     */
    public static <T> T addQuantitiesNormal(IBasicArticle article, T q1, T q2, Timestamp validityDate) {
        return addQuantitiesNormal(article, q1, getArticlePackagingQuantities(article, validityDate), q2,
                getArticlePackagingQuantities(article, validityDate));
    }

    /**
     * Dispatches on runtime class: the classes must match when both are present, two nulls give
     * null, and IStoreQuantity is tested first, so a class implementing both takes the
     * whole-number path. The casts are unchecked because T is only known at run time.
     */
    @SuppressWarnings("unchecked")
    @PegasusTested(testClass = "QuantityCalculatorCalculateTest")
    public static <T> T addQuantitiesNormal(IBasicArticle article, T q1,
            List<? extends IPackagingQuantity> q1PackagingQuantity, T q2,
            List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (article == null) {
            throw new InternalServerException("Unable to add quantities when article is null");
        }
        Class<?> c1 = q1 != null ? q1.getClass() : null;
        Class<?> c2 = q2 != null ? q2.getClass() : null;
        if (c1 != null && c2 != null && !c1.equals(c2)) {
            throw new InternalServerException(
                    "Quantities don't have the same type (type1: " + q1.getClass().getSimpleName() + ", type2: " + q2.getClass()
                            .getSimpleName() + "!");
        }
        Class<?> type = c1 != null ? c1 : c2;
        if (type == null) {
            return null;
        } else if (IStoreQuantity.class.isAssignableFrom(type)) {
            return (T) addQuantitiesNormal(article, (IStoreQuantity) q1, q1PackagingQuantity,
                    (IStoreQuantity) q2, q2PackagingQuantity);
        } else if (IQuantity.class.isAssignableFrom(type)) {
            return (T) addQuantitiesNormal(article, (IQuantity) q1, q1PackagingQuantity, (IQuantity) q2,
                    q2PackagingQuantity);
        } else {
            throw new InternalServerException(
                    "Invalid IQuantity type: " + q1.getClass().getSimpleName() + "!");
        }
    }

    /**
     * Converts both amounts into the base unit, each with its own table, and adds them without
     * rounding. If one operand is null or lacks an amount or unit, a copy of the other comes back,
     * or null when both are null.
     */
    private static IQuantity addQuantitiesNormal(IBasicArticle article, IQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantities, IQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantities) throws ValidationException {
        if (q1 == null || q1.getAmount() == null || q1.getUnit() == null) {
            if (q2 == null) {
                return null;
            }
            return q2.newQuantity(q2.getAmount(), q2.getUnit());
        }
        if (q2 == null || q2.getAmount() == null || q2.getUnit() == null) {
            if (q1 == null) {
                return null;
            }
            return q1.newQuantity(q1.getAmount(), q1.getUnit());
        }
        IUnit baseUnit = article.getBaseUnit();
        double amount1 = convert(article, q1, q1PackagingQuantities, baseUnit, q1PackagingQuantities);
        double amount2 = convert(article, q2, q2PackagingQuantities, baseUnit, q2PackagingQuantities);
        return q1.newQuantity(amount1 + amount2, baseUnit);
    }

    /**
     * Whole-number addition. After the same null handling as the fractional version, both amounts
     * go into the base unit; while either is not whole, both step to the current unit's sub-unit,
     * scaled by its factor. Example: base kg with g at factor 1000, 1.5 kg plus 250 g gives 1.5
     * and 0.25, then 1500 and 250 in g, so the result is 1750 g.
     */
    private static IStoreQuantity addQuantitiesNormal(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantities, IStoreQuantity q2,
            List<? extends IPackagingQuantity> q2PackagingQuantities) throws ValidationException {
        if (q1 == null || q1.getAmount() == null || q1.getUnit() == null) {
            if (q2 == null) {
                return null;
            }
            return q2.newStoreQuantity(q2.getAmount(), q2.getUnit());
        }
        if (q2 == null || q2.getAmount() == null || q2.getUnit() == null) {
            if (q1 == null) {
                return null;
            }
            return q1.newStoreQuantity(q1.getAmount(), q1.getUnit());
        }

        // Candidates for when the sub-unit chain runs out: every table unit of both lists,
        // duplicates kept, minus one occurrence of the base unit.
        List<IUnit> pqUnits = new ArrayList<>();
        if (article != null) {
            if (q1PackagingQuantities != null) {
                for (IPackagingQuantity pq : q1PackagingQuantities) {
                    pqUnits.add(pq.getUnit());
                }
            }
            if (q2PackagingQuantities != null) {
                for (IPackagingQuantity pq : q2PackagingQuantities) {
                    pqUnits.add(pq.getUnit());
                }
            }
        }
        IUnit baseUnit = article.getBaseUnit();
        pqUnits.remove(baseUnit);
        double amount1 = convert(article, q1, q1PackagingQuantities, baseUnit, q1PackagingQuantities);
        double amount2 = convert(article, q2, q2PackagingQuantities, baseUnit, q2PackagingQuantities);

        double highestAmount = Double.valueOf(0);
        IUnit smallestUnit = baseUnit;
        while (!isInteger(amount1) || !isInteger(amount2)) {
            baseUnit = baseUnit.getSubUnit();
            if (baseUnit != null) {
                amount1 = amount1 * baseUnit.getConversionFactor();
                amount2 = amount2 * baseUnit.getConversionFactor();
            } else {// no more subunits
                if (pqUnits.isEmpty()) {// no more units from pq
                    // With no candidate left, both are reconverted into the unit where the first
                    // amount was largest and the sum is rounded to the nearest whole there, so any
                    // remaining fraction is lost.
                    baseUnit = smallestUnit;
                    amount1 = convert(article, q1, q1PackagingQuantities, baseUnit, q1PackagingQuantities);
                    amount2 = convert(article, q2, q2PackagingQuantities, baseUnit, q2PackagingQuantities);
                    break;
                } else {// get next unit from pq
                    // Takes the last remaining candidate, climbs to the top of its chain and
                    // converts both operands from scratch there; later passes then walk down that
                    // chain.
                    int i = pqUnits.size() - 1;
                    baseUnit = pqUnits.get(i);
                    while (baseUnit.getSuperUnit() != null) {
                        baseUnit = baseUnit.getSuperUnit();
                    }
                    pqUnits.remove(i);
                    amount1 = convert(article, q1, q1PackagingQuantities, baseUnit, q1PackagingQuantities);
                    amount2 = convert(article, q2, q2PackagingQuantities, baseUnit, q2PackagingQuantities);
                }
            }
            // Remembers the unit where the first amount was largest, starting from the base unit
            // at 0, for the fallback above.
            if (amount1 > highestAmount) {
                highestAmount = amount1;
                smallestUnit = baseUnit;
            }
        }
        // Rounds the sum to the nearest whole in the unit the loop ended on.
        return q1.newStoreQuantity(Math.round(amount1 + amount2), baseUnit);
    }

    /**
     * Returns the multiplier from sourceUnit to targetUnit. Equal units give 1.0 and a shared unit
     * system the chain factor; otherwise the conversion goes through a pivot, source to pivot and
     * pivot to target, each leg by chain when systems match and by table otherwise. Pivots are
     * tried as base unit, then target, then source. With strict true a table miss throws at the
     * first pivot, so the fallbacks only come into play with strict false, where a total miss
     * returns null.
     */
    private static Double getConversionFactor1(IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities, IUnit targetUnit,
            List<? extends IPackagingQuantity> targetPackagingQuantities, boolean strict) {
        // Table lookups rely on sequence order, hence the in-place sorts of both caller lists.
        Collections.sort(sourcePackagingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));
        Collections.sort(targetPackagingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        if (sourceUnit.equals(targetUnit)) {
            return 1.0;
        }
        if (isConvertible(sourceUnit, targetUnit)) {
            return getConversionFactorForUnitSystem(sourceUnit, targetUnit);
        }

        IUnit baseUnit = article.getBaseUnit();
        Double sourceFactor, targetFactor;
        if (isConvertible(sourceUnit, baseUnit)) {
            sourceFactor = getConversionFactorForUnitSystem(sourceUnit, baseUnit);
        } else {
            sourceFactor = getConversionFactorForConversionTable(article, sourceUnit, baseUnit, sourcePackagingQuantities,
                    strict);
        }
        if (isConvertible(baseUnit, targetUnit)) {
            targetFactor = getConversionFactorForUnitSystem(baseUnit, targetUnit);
        } else {
            targetFactor = getConversionFactorForConversionTable(article, baseUnit, targetUnit, targetPackagingQuantities,
                    strict);
        }
        // Second pivot: the target itself, so the whole conversion falls on the source leg through
        // the source table while the target leg is 1.0.
        if (sourceFactor == null || targetFactor == null) {
            baseUnit = targetUnit;
            if (isConvertible(sourceUnit, baseUnit)) {
                sourceFactor = getConversionFactorForUnitSystem(sourceUnit, baseUnit);
            } else {
                sourceFactor = getConversionFactorForConversionTable(article, sourceUnit, baseUnit, sourcePackagingQuantities,
                        strict);
            }
            if (isConvertible(baseUnit, targetUnit)) {
                targetFactor = getConversionFactorForUnitSystem(baseUnit, targetUnit);
            } else {
                targetFactor = getConversionFactorForConversionTable(article, baseUnit, targetUnit, targetPackagingQuantities,
                        strict);
            }
            // Third pivot: the source itself; now the source leg is 1.0 and the target leg carries
            // the conversion through the target table.
            if (sourceFactor == null || targetFactor == null) {
                baseUnit = sourceUnit;
                if (isConvertible(sourceUnit, baseUnit)) {
                    sourceFactor = getConversionFactorForUnitSystem(sourceUnit, baseUnit);
                } else {
                    sourceFactor = getConversionFactorForConversionTable(article, sourceUnit, baseUnit, sourcePackagingQuantities,
                            strict);
                }
                if (isConvertible(baseUnit, targetUnit)) {
                    targetFactor = getConversionFactorForUnitSystem(baseUnit, targetUnit);
                } else {
                    targetFactor = getConversionFactorForConversionTable(article, baseUnit, targetUnit, targetPackagingQuantities,
                            strict);
                }
                if (sourceFactor == null || targetFactor == null) {
                    return null;
                }
            }
        }
        // Example: base unit piece and table [box, piece amount 12, g amount 50]; box to g takes
        // box to piece as 12 and piece to g as 50, giving 600.
        return sourceFactor * targetFactor;
    }

    /**
     * Same start as getConversionFactor1, then tries more pivots: base unit, target, source and
     * every unit of the source table in sequence order, duplicates included. It returns the first
     * product whose two legs both resolve, or null; with strict true a table miss on the first
     * pivot throws before later ones are tried.
     */
    private static Double getConversionFactorWithAllUnits(IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities, IUnit targetUnit,
            List<? extends IPackagingQuantity> targetPackagingQuantities, boolean strict) {

        Collections.sort(sourcePackagingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));
        Collections.sort(targetPackagingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        if (sourceUnit.equals(targetUnit)) {
            return 1.0;
        }
        if (isConvertible(sourceUnit, targetUnit)) {
            return getConversionFactorForUnitSystem(sourceUnit, targetUnit);
        }
        List<IUnit> baseUnitList = new ArrayList<>();
        baseUnitList.add(article.getBaseUnit());
        baseUnitList.add(targetUnit);
        baseUnitList.add(sourceUnit);
        for (IPackagingQuantity p : sourcePackagingQuantities) {
            baseUnitList.add(p.getUnit());
        }
        Double factor = null;
        for (IUnit selectUnit : baseUnitList) {
            factor = getConversionFactorFor(selectUnit, article, sourceUnit, sourcePackagingQuantities, targetUnit,
                    targetPackagingQuantities, strict);
            if (factor != null) {
                break;
            }
        }
        return factor;
    }

    /**
     * Tries one pivot: each leg uses the chain when the units share a system and the given table
     * otherwise; null unless both legs resolve.
     */
    private static Double getConversionFactorFor(IUnit selectUnit, IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities, IUnit targetUnit,
            List<? extends IPackagingQuantity> targetPackagingQuantities, boolean strict) {

        Double sourceFactor = null;
        Double targetFactor = null;

        if (isConvertible(sourceUnit, selectUnit)) {
            sourceFactor = getConversionFactorForUnitSystem(sourceUnit, selectUnit);
        } else {
            sourceFactor = getConversionFactorForConversionTable(article, sourceUnit, selectUnit, sourcePackagingQuantities,
                    strict);
        }
        if (isConvertible(selectUnit, targetUnit)) {
            targetFactor = getConversionFactorForUnitSystem(selectUnit, targetUnit);
        } else {
            targetFactor = getConversionFactorForConversionTable(article, selectUnit, targetUnit, targetPackagingQuantities,
                    strict);
        }
        if (sourceFactor != null && targetFactor != null) {
            return sourceFactor * targetFactor;
        }
        return null;
    }

    /**
     * Finds the sequence numbers of the last entries sharing a system with the source and with the
     * target, then walks the table in list order. Going toward a later entry it multiplies by the
     * amount of each entry after the source entry up to and including the target entry; going
     * toward an earlier one it divides by those amounts. Chain factors between each unit and its
     * matching entry are folded in at both ends.
     */
    private static Double getConversionFactorForConversionTable(IBasicArticle article, IUnit sourceUnit,
            IUnit targetUnit, List<? extends IPackagingQuantity> conversion, boolean strict) {
        int indexOfSource = -1;
        int indexOfTarget = -1;
        // The list must already be sorted by sequence number, as both callers ensure, because the
        // index comparison uses sequence numbers while the walks below use list order.
        for (IPackagingQuantity quantity : conversion) {
            if (isConvertible(quantity.getUnit(), sourceUnit)) {
                indexOfSource = quantity.getSequenceNumber();
            }
            if (isConvertible(quantity.getUnit(), targetUnit)) {
                indexOfTarget = quantity.getSequenceNumber();
            }
        }
        double factor = 1.0;
        // Example: with table [box, piece amount 12], box to piece goes forward, skips the box
        // amount and multiplies by 12, giving 12; piece to box goes backward and gives 1/12. A
        // source in g matched to a kg entry first contributes the chain factor 0.001.
        if (indexOfSource < indexOfTarget) {
            boolean foundStart = false;
            boolean foundEnd = false;
            for (IPackagingQuantity quantity : conversion) {
                if (foundStart && !foundEnd) {
                    factor = factor * quantity.getAmount();
                }
                if (isConvertible(quantity.getUnit(), sourceUnit)) {
                    Double iUnitSystemFactor = getConversionFactorForUnitSystem(sourceUnit, quantity.getUnit());

                    factor = (factor * iUnitSystemFactor);
                    foundStart = true;
                }
                if (isConvertible(quantity.getUnit(), targetUnit)) {
                    Double iUnitSystemFactor = getConversionFactorForUnitSystem(targetUnit, quantity.getUnit());
                    factor = (factor / iUnitSystemFactor);
                    foundEnd = true;
                }
            }
            // A missing end throws when strict, otherwise yields null.
            if (!foundStart || !foundEnd) {
                if (strict) {
                    throw new UnitNotInPackagingQuantitiesException(
                            "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                                    + " from "
                                    + sourceUnit.getShortName() + " to " + targetUnit.getShortName());

                } else {
                    return null;
                }
            }
        } else {
            // Also taken when the indexes are equal, including both -1 when neither unit appears;
            // foundStart then stays false and the miss is reported below.
            boolean foundStart = false;
            boolean foundEnd = false;

            for (IPackagingQuantity iQuantity : conversion) {
                if (foundStart && !foundEnd) {
                    factor = factor / iQuantity.getAmount();
                }
                if (isConvertible(iQuantity.getUnit(), targetUnit)) {
                    Double iUnitSystemFactor = getConversionFactorForUnitSystem(targetUnit, iQuantity.getUnit());
                    factor = factor / iUnitSystemFactor;
                    foundStart = true;
                }
                if (isConvertible(iQuantity.getUnit(), sourceUnit)) {
                    Double iUnitSystemFactor = getConversionFactorForUnitSystem(sourceUnit, iQuantity.getUnit());
                    factor = factor * iUnitSystemFactor;
                    foundEnd = true;
                }
            }
            if (!foundStart || !foundEnd) {
                if (strict) {
                    throw new UnitNotInPackagingQuantitiesException(
                            "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                                    + " from "
                                    + sourceUnit.getShortName() + " to " + targetUnit.getShortName());
                } else {
                    return null;
                }
            }
        }
        return factor;
    }

    /**
     * Walks up from the source, dividing by each unit's own factor, until the target is met;
     * failing that, walks down, multiplying by each sub-unit's factor. Example with g under kg at
     * factor 1000: g to kg gives 1/1000, kg to g gives 1000. Null factors are skipped and count as
     * 1.
     */
    private static Double getConversionFactorForUnitSystem(IUnit sourceUnit, IUnit targetUnit) {
        if (Objects.equals(sourceUnit, targetUnit)) {
            return 1.0;
        }

        double factor = 1;
        boolean found = false;

        // go up with the source unit
        IUnit currentUnit = sourceUnit;
        while (currentUnit != null && !found) {
            if (currentUnit.equals(targetUnit)) {
                found = true;
            } else {
                if (currentUnit.getConversionFactor() != null) {
                    factor /= currentUnit.getConversionFactor();
                }
            }
            currentUnit = currentUnit.getSuperUnit();
        }

        // Only when the target was not above the source does the downward walk run, with the
        // factor reset to 1.
        if (found) {
            return factor;
        }

        // go down with the source unit
        factor = 1;
        currentUnit = sourceUnit;
        while (currentUnit != null && !found) {
            if (currentUnit.equals(targetUnit)) {
                found = true;
            } else {
                if ((currentUnit.getSubUnit() != null) && (currentUnit.getSubUnit()
                        .getConversionFactor() != null)) {
                    factor *= currentUnit.getSubUnit().getConversionFactor();
                }
            }
            currentUnit = currentUnit.getSubUnit();
        }

        return factor;
    }

    /**
     * Strict conversion of the amount. A boxed 0.0 short-circuits to 0 before any lookup, so zero
     * converts even between unrelated units; Double.equals tells -0.0 apart, so that value goes
     * through the lookup.
     */
    private static double convert1(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        if (quantity.getAmount().equals(0.0)) {
            return 0;
        }
        double conversionFactor = getConversionFactor1(article, quantity.getUnit(), sourcePackagingQuantities,
                targetUnit,
                targetPackagingQuantities, true);
        return quantity.getAmount() * conversionFactor;
    }

    /**
     * Unlike convert1, this passes strict false, so every pivot is tried. When no pivot fits, the
     * method throws UnitNotInPackagingQuantitiesException.
     */
    private static double convert2(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        // Zero again bypasses the lookup and so never reaches the exception below.
        if (quantity.getAmount().equals(0.0)) {
            return 0;
        }
        Double conversionFactor = getConversionFactorWithAllUnits(article, quantity.getUnit(),
                sourcePackagingQuantities,
                targetUnit, targetPackagingQuantities, false);
        if (conversionFactor == null) {
            throw new UnitNotInPackagingQuantitiesException(
                    "Unable to convert Article " + article.getNumber() + " - " + article.getName()
                            + " from " + quantity.getUnit().getShortName() + " to " + targetUnit.getShortName());
        }
        return quantity.getAmount() * conversionFactor;
    }

    /**
     * Strict conversion into the base unit that keeps the fractional amount; it checks nothing for
     * null itself, so callers validate first.
     */
    public static IQuantity convertToBaseUnit1(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackaging, List<? extends IPackagingQuantity> targetPackaging) {
        Double conversionFactor = getConversionFactor1(article, quantity.getUnit(), sourcePackaging,
                article.getBaseUnit(),
                targetPackaging, true);

        double amount = quantity.getAmount() * conversionFactor;
        return quantity.newQuantity(amount, article.getBaseUnit());
    }

    /**
     * Makes a fractional quantity whole. An amount already whole within DOUBLE_PRECISION is
     * rounded in its own unit. Otherwise, for each table entry in sequence order, it climbs to the
     * top of that entry's unit chain, converts the original quantity there and walks down
     * sub-units until the amount is whole; the first whole result wins. Example: 1.5 kg with a kg
     * entry and g below it at factor 1000 ends as 1500 g.
     */
    private static IStoreQuantity convertToStoreQuantity1(IBasicArticle article,
            List<? extends IPackagingQuantity> packingList, IQuantity quantity) {
        IUnit unit = quantity.getUnit();
        double amount = quantity.getAmount();
        if (isInteger(amount)) {
            // Subtracting the tiny distance keeps the value beside the same whole number, so
            // Math.round returns it: 2.99999995 gives 3 and 3.00000005 gives 3.
            amount -= Math.abs(amount - Math.round(amount));
            return quantity.newStoreQuantity(Math.round(amount), unit);
        }
        // Fallback when nothing turns whole: the largest amount met while walking down and its
        // unit, starting from the input; only amounts reached by descending can replace it.
        double highestAmount = amount;
        IUnit smallestUnit = unit;

        // Sorts the caller's list in place so entries are tried from the lowest sequence number.
        Collections.sort(packingList, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));
        for (int i = 0; i < packingList.size(); i++) {
            IPackagingQuantity pq = packingList.get(i);
            unit = pq.getUnit();
            while (unit.getSuperUnit() != null) {
                unit = unit.getSuperUnit();
            }
            amount = convert1(article, quantity, packingList, unit, packingList);
            while (!isInteger(amount)) {
                unit = unit.getSubUnit();
                if (unit == null) {
                    break;
                }
                amount = amount * unit.getConversionFactor();
                if (amount > highestAmount) {
                    highestAmount = amount;
                    smallestUnit = unit;
                }
            }
            if (isInteger(amount)) {
                amount -= Math.abs(amount - Math.round(amount));
                return quantity.newStoreQuantity(Math.round(amount), unit);
            }
        }
        // Rounds that largest amount to the nearest whole in the finest unit found.
        return quantity.newStoreQuantity(Math.round(highestAmount), smallestUnit);
    }

    /**
     * Shared checks for unit-based entry points: article, both units and both tables must be
     * present.
     */
    private static void ensureParametersArticle(IBasicArticle article, IUnit sourceUnit,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Article can not be null");
        }
        ensureParameterUnits(sourceUnit, targetUnit);
        ensureParameterConversionList(sourcePackagingQuantities, targetPackagingQuantities);
    }

    /**
     * Same checks starting from a quantity, whose unit is checked as the source unit.
     */
    private static void ensureParametersArticle(IBasicArticle article, IQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Article can not be null");
        }
        if (quantity == null) {
            throw new InternalServerException("Quantity must be set");
        }
        ensureParameterUnits(quantity.getUnit(), targetUnit);
        ensureParameterConversionList(sourcePackagingQuantities, targetPackagingQuantities);
    }

    /**
     * Store-quantity version of the same checks.
     */
    private static void ensureParametersArticle(IBasicArticle article, IStoreQuantity quantity,
            List<? extends IPackagingQuantity> sourcePackagingQuantities,
            IUnit targetUnit, List<? extends IPackagingQuantity> targetPackagingQuantities) {
        if (article == null) {
            throw new InternalServerException("Article can not be null");
        }
        if (quantity == null) {
            throw new InternalServerException("Quantity must be set");
        }
        ensureParameterUnits(quantity.getUnit(), targetUnit);
        ensureParameterConversionList(sourcePackagingQuantities, targetPackagingQuantities);
    }

    /**
     * Recipes need no tables, so only the recipe and the two units are checked.
     */
    private static void ensureParametersRecipe(IRecipeVariant recipeVariant, IUnit sourceUnit, IUnit targetUnit) {
        if (recipeVariant == null) {
            throw new InternalServerException("Recipe can not be null");
        }
        ensureParameterUnits(sourceUnit, targetUnit);
    }

    /**
     * Reports both units missing in one message before checking each alone.
     */
    private static void ensureParameterUnits(IUnit sourceUnit, IUnit targetUnit) {
        if (sourceUnit == null && targetUnit == null) {
            throw new InternalServerException("Source IUnit and Target IUnit can not be null");
        }
        if (sourceUnit == null) {
            throw new InternalServerException("Source IUnit can not be null");
        }
        if (targetUnit == null) {
            throw new InternalServerException("Target IUnit can not be null");
        }
    }

    /**
     * Both tables must be non-null, even when source and target share one list.
     */
    private static void ensureParameterConversionList(List<? extends IPackagingQuantity> sourcePackagingQuantities,
            List<? extends IPackagingQuantity> targetPackagingQuantities) {
        if (sourcePackagingQuantities == null) {
            throw new InternalServerException("Source Packaging Quantities can not be null");
        }
        if (targetPackagingQuantities == null) {
            throw new InternalServerException("Target Packaging Quantities can not be null");
        }
    }

    /**
     * Reads the packaging variant valid at the timestamp and sorts the list returned by
     * getConversion in place.
     */
    private static List<? extends IPackagingQuantity> getArticlePackagingQuantities1(IBasicArticle article,
            Timestamp validityDate) {

        List<? extends IPackagingQuantity> packingQuantities = article.getPackingQuantitiesVariant(validityDate)
                .getConversion();
        Collections.sort(packingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        return packingQuantities;
    }

    /**
     * Sorts the list returned by the charge's getConversion in place by sequence number.
     */
    private static List<? extends IPackagingQuantity> getChargePackagingQuantities1(IArticleCharge charge) {
        List<? extends IPackagingQuantity> packingQuantities = charge.getConversion();
        Collections.sort(packingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));

        return packingQuantities;
    }

    /**
     * Sorts the list returned by the condition's getConversion in place by sequence number.
     */
    private static List<? extends IPackagingQuantity> getConditionPackagingQuantities(ISupplierCondition condition) {
        List<? extends IPackagingQuantity> packingQuantities = condition.getConversion();
        Collections.sort(packingQuantities, (o1, o2) -> o1.getSequenceNumber().compareTo(o2.getSequenceNumber()));
        return packingQuantities;
    }

    /**
     * Rescales to a more readable displayable unit. Zero, and any value whose magnitude is exactly
     * 1, come back with the same value and unit.
     */
    private static IQuantity normalizeQuantity1(IQuantity quantity) {
        IUnit currentUnit = quantity.getUnit();
        double currentValue = quantity.getAmount();
        IUnit resultUnit = currentUnit;
        double resultValue = currentValue;
        double absVal = Math.abs(currentValue);
        if (absVal == 0) {
            // do not do anything
        } else if (absVal > 1) {
            // walk up the super units while the value exceeds the conversion factor, keeping the last one with display = true
            IUnit superUnit = currentUnit.getSuperUnit();
            // Example: 2500 g with g at factor 1000 under a displayable kg becomes 2.5 kg; exactly
            // 1000 g stays, since the comparison is strict; if kg is not displayable the result
            // stays 2500 g.
            while (superUnit != null && Math.abs(currentValue) > currentUnit.getConversionFactor()) {
                currentValue = currentValue / currentUnit.getConversionFactor();
                currentUnit = superUnit;
                superUnit = currentUnit.getSuperUnit();
                if (currentUnit.getDisplay()) {
                    resultUnit = currentUnit;
                    resultValue = currentValue;
                }
            }
        } else if (absVal < 1) {
            // get the lowest sub unit, where quantity > 1 or there is no more sub-unit and where display = true
            boolean displayableSubUnitFound = false;
            IUnit subUnit = currentUnit.getSubUnit();
            // Non-displayable units are passed even when the value is already 1 or more. Example:
            // 0.25 kg over a displayable g at factor 1000 gives 250 g; with no displayable
            // sub-unit, the original value and unit come back.
            while (subUnit != null && (!displayableSubUnitFound || Math.abs(currentValue) < 1)) {
                currentValue = currentValue * subUnit.getConversionFactor();
                currentUnit = subUnit;
                subUnit = currentUnit.getSubUnit();
                if (currentUnit.getDisplay()) {
                    displayableSubUnitFound = true;
                    resultUnit = currentUnit;
                    resultValue = currentValue;
                }
            }
        }
        return quantity.newQuantity(resultValue, resultUnit);
    }

    /**
     * Equal units compare amounts directly, and a tie returns q1. Otherwise the sign of the
     * whole-number difference q1 − q2 decides; because that difference is rounded in its final
     * unit, a gap too small to show there counts as 0 and q1 is returned.
     */
    private static IStoreQuantity max1(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantity,
            IStoreQuantity q2, List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (q1.getUnit().equals(q2.getUnit())) {
            if (q1.getAmount() >= q2.getAmount()) {
                return q1;
            } else {
                return q2;
            }
        } else {
            IStoreQuantity sub = subtractQuantitiesNormal(article, q1, q1PackagingQuantity, q2,
                    q2PackagingQuantity);
            if (sub.getAmount() >= 0) {
                return q1;
            }
            return q2;
        }
    }

    /**
     * Mirror of max1 with the comparisons reversed; ties and a difference rounded to 0 also return
     * q1.
     */
    private static IStoreQuantity min1(IBasicArticle article, IStoreQuantity q1,
            List<? extends IPackagingQuantity> q1PackagingQuantity,
            IStoreQuantity q2, List<? extends IPackagingQuantity> q2PackagingQuantity) {
        if (q1.getUnit().equals(q2.getUnit())) {
            if (q1.getAmount() <= q2.getAmount()) {
                return q1;
            } else {
                return q2;
            }
        } else {
            IStoreQuantity sub = subtractQuantitiesNormal(article, q1, q1PackagingQuantity, q2,
                    q2PackagingQuantity);
            if (sub.getAmount() <= 0) {
                return q1;
            }
            return q2;
        }
    }

    /**
     * Returns at the first entry in the target's unit system; an empty table gives false.
     */
    private static boolean isUnitInArticlePackingTable1(IBasicArticle article, IUnit targetUnit,
            List<? extends IPackagingQuantity> packagingQuantities) {
        for (IPackagingQuantity quantity : packagingQuantities) {
            if (isConvertible(targetUnit, quantity.getUnit())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes a fractional amount whole by truncating toward zero, preferring an amount above 100.
     * It stays in its unit when already above 100, else steps down at most two sub-units, stopping
     * at the first one above 100. Example: 2.5 kg with g at factor 1000 gives 2500 g, and 100.9 kg
     * gives 100 kg. Negative amounts are never above 100, so they step down as far as two levels
     * allow.
     */
    public static IStoreQuantity convertToStoreQuantity(IQuantity quantity) {
        Double amount = quantity.getAmount();
        IUnit currentUnit = quantity.getUnit();
        if (amount > 100) {
            return quantity.newStoreQuantity(amount.longValue(), currentUnit);
        } else {
            if (currentUnit.getSubUnit() != null) {
                amount = amount * currentUnit.getSubUnit().getConversionFactor();
                currentUnit = currentUnit.getSubUnit();
                if (amount > 100) {
                    return quantity.newStoreQuantity(amount.longValue(), currentUnit);
                }
                if (currentUnit.getSubUnit() != null) {
                    amount = amount * currentUnit.getSubUnit().getConversionFactor();
                    currentUnit = currentUnit.getSubUnit();
                }
                return quantity.newStoreQuantity(amount.longValue(), currentUnit);
            }
            return quantity.newStoreQuantity(amount.longValue(), currentUnit);
        }
    }

    /**
     * Adds q2 into q1's unit using only the unit chain, no packaging table: 1 kg plus 500 g with g
     * at factor 1000 gives 1.5 kg. getConversionFactorForRecipe already returns q2's converted
     * amount, which is why it is added directly.
     */
    public static IQuantity addQuantity(IQuantity q1, IQuantity q2) {
        double conversionFactorForRecipe = getConversionFactorForRecipe(q2, q1.getUnit());
        return q1.newQuantity(conversionFactorForRecipe + q1.getAmount(), q1.getUnit());
    }

}
