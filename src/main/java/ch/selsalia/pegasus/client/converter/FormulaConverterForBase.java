/*
 * Builds a packaging chain such as "1 X = 6 Y = 24 Z" from the node passed in. The node's children
 * are packaging bases. The chain uses only the bases whose period contains a validity date. Within
 * each base, the quantity children are sorted and then walked in order. A running product of their
 * amounts is formatted by one of three decimal converters and joined with each unit's short name.
 * The trailing " = " is trimmed at the end.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;

import java.sql.Date;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FormulaConverterForBase implements Converter<Object, String> {

    @Override
    public String convert(Object o, Node<Object> currentNode, Object... param) {
        Node node = currentNode;
        String retString = "";

        // The running product and the decimal count are declared outside both loops. If several
        // bases match the date, they keep accumulating across those bases instead of restarting.
        double amount = 1.0;
        int currentNumber = -1;

        Date validityDate = null;
        // An optional first parameter of type java.sql.Date chooses the validity date. A missing
        // or differently typed parameter falls back to the current time.
        if (param != null && param.length >= 1 && param[0] instanceof Date) {
            validityDate = (Date) param[0];
        }
        if (validityDate == null) {
            validityDate = new Date(System.currentTimeMillis());
        }
        // The three formatters are looked up once before the loops and reused for every quantity.
        Converter conv0 = ConverterRegistry.getConverter(FormattedDoubleConverter0Decimals.class);
        Converter conv1 = ConverterRegistry.getConverter(FormattedDoubleConverter1Decimals.class);
        Converter conv2 = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);

        Iterator<Node<?>> it = node.getFailSafeChildIterator();
        while (it.hasNext()) {
            // Each child must carry a PackagingQuantityBaseComplete whose period has non-null
            // start and end dates.
            Node<PackagingQuantityBaseComplete> packingBase = (Node<PackagingQuantityBaseComplete>) it.next();
            PeriodComplete period = packingBase.getValue().getPeriod();
            // The period test is inclusive at both ends and compares raw millisecond values.
            if (period.getStartDate().getTime() <= validityDate.getTime()
                    && period.getEndDate().getTime() >= validityDate.getTime()) {

                Node<List<PackagingQuantityComplete>> packingNode = packingBase
                        .getChildNamed(PackagingQuantityBaseComplete_.packingQuantities);
                // A matching base without a packingQuantities child adds nothing to the chain.
                if (packingNode != null) {
                    // The quantities are ordered by the DTO's own compareTo before iteration, so
                    // the chain follows that ordering.
                    packingNode.sortChilds(new Comparator<Node<?>>() {

                        @Override
                        public int compare(Node<?> o1, Node<?> o2) {
                            PackagingQuantityComplete q1 = (PackagingQuantityComplete) o1.getValue();
                            PackagingQuantityComplete q2 = (PackagingQuantityComplete) o2.getValue();
                            return q1.compareTo(q2);
                        }
                    });
                    Iterator<Node<?>> quantityIterator = packingNode.getFailSafeChildIterator();
                    while (quantityIterator.hasNext()) {
                        Node<PackagingQuantityComplete> quantityNode = (Node<PackagingQuantityComplete>) quantityIterator
                                .next();
                        int quantity = (int) quantityNode.getChildNamed(PackagingQuantityComplete_.amount)
                                .getValue();
                        // currentNumber only grows, because getMaxNumbers never returns a value
                        // below the one passed in. Once a value with more decimals is seen, later
                        // entries keep at least that precision.
                        currentNumber = getMaxNumbers("" + quantity, currentNumber);
                        Converter converter = null;
                        // Decimal count -1 or 0 selects the zero-decimal formatter, 1 selects one
                        // decimal, and 2 or more selects two.
                        if (currentNumber == -1 || currentNumber == 0) {
                            converter = conv0;
                        } else {
                            if (currentNumber == 1) {
                                converter = conv1;
                            } else if (currentNumber >= 2) {
                                converter = conv2;
                            } else {
                                converter = conv0;
                            }
                        }
                        // Each step multiplies the running amount. For example, quantities 6 then
                        // 4 print as 6 and then 24.
                        amount = amount * quantity;
                        double remainder = amount % 1;
                        String formatted = (String) converter.convert(amount, null);

                        retString += formatted + " "
                                + quantityNode.getChildNamed(PackagingQuantityComplete_.unit).getValue()
                                        .getShortName() + " = ";
                    }
                }
            }
        }

        // This drops the final " = " separator. A result of three characters or fewer is returned
        // unchanged.
        if (retString.length() > 3) {
            retString = retString.substring(0, retString.length() - 3);
        }

        return retString;
    }

    @Override
    public Class<?> getParameterClass() {
        return null;
    }

    /**
     * Counts the digits after the first dot in value and returns that count if it exceeds
     * currentNumber. A fraction that parses to zero counts as 0 decimals. For example, "2.50"
     * gives 2 but "3.00" gives 0. A fraction that cannot be parsed as an integer keeps its full
     * length. A value without a dot returns currentNumber unchanged.
     */
    private int getMaxNumbers(String value, int currentNumber) {

        int dotIndex = value.indexOf(".");
        if (dotIndex != -1) {
            int decimals = value.length() - dotIndex - 1;
            String fraction = value.substring(dotIndex + 1, value.length());
            try {
                int parsed = Integer.valueOf(fraction);
                if (parsed == 0) {
                    decimals = decimals - fraction.length();
                }
            } catch (NumberFormatException e) {
            }

            if (currentNumber < decimals) {
                return decimals;
            }
        }
        return currentNumber;
    }
}
