/*
 * Formats a Double, Integer or Long with grouping separators and exactly three decimal places.
 * Null gives NULL_RETURN, exact zero gives "0", and any other Number subtype gives an empty
 * string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.text.DecimalFormat;

public class FormattedDoubleConverter3Decimals implements Converter<Number, String> {

    @Override
    public String convert(Number o, Node<Number> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o instanceof Double) {
            Double d = (Double) o;
            String fr = "";
            if (d.doubleValue() == 0) {
                fr = "0";
            } else {
                // Three decimals are always written, so 2.5 becomes "2.500" and 0.0004 becomes
                // "0.000", since only exact zero is shortened to "0".
                fr = new DecimalFormat("#,##0.000").format(d);
            }
            return fr;
        } else if (o instanceof Integer) {
            Integer d = (Integer) o;
            String fr = "";
            if (d.intValue() == 0) {
                fr = "0";
            } else {
                fr = new DecimalFormat("#,##0.000").format(d);
            }
            return fr;
        } else if (o instanceof Long) {
            Long d = (Long) o;
            String fr = "";
            if (d.longValue() == 0) {
                fr = "0";
            } else {
                fr = new DecimalFormat("#,##0.000").format(d);
            }
            return fr;
        }
        return "";
    }

    @Override
    public Class<? extends Number> getParameterClass() {
        return null;
    }
}
