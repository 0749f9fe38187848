/*
 * Formats a Double, Integer or Long with grouping separators and exactly two decimal places. Null
 * gives NULL_RETURN and zero gives a bare "0". Any other Number subtype falls through to "-"
 * rather than an empty string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.text.DecimalFormat;

public class FormattedDoubleConverter2Decimals implements Converter<Number, String> {



    @Override
    public String convert(Number o, Node<Number> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o instanceof Double) {
            Double d = (Double) o;
            // Only exact zero takes this path, so 0.004 still goes to the pattern and comes out as
            // "0.00".
            if (d.doubleValue() == 0) {
                return "0";
            }
            if (d != null) {
                // Half-even rounding with two fixed decimals turns 1234.5 into "1,234.50" in an
                // English locale.
                DecimalFormat f = new DecimalFormat("#,##0.00");
                return f.format(d);
            }
        } else if (o instanceof Integer) {
            Integer d = (Integer) o;
            if (d.doubleValue() == 0) {
                return "0";
            }
            if (d != null) {
                DecimalFormat f = new DecimalFormat("#,##0.00");
                return f.format(d);
            }
        } else if (o instanceof Long) {
            Long d = (Long) o;
            if (d.doubleValue() == 0) {
                return "0";
            }
            if (d != null) {
                DecimalFormat f = new DecimalFormat("#,##0.00");
                return f.format(d);
            }
        }

        return "-";
    }


    @Override
    public Class<? extends Number> getParameterClass() {
        return null;
    }

}
