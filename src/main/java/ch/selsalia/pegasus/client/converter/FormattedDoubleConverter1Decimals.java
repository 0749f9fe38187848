/*
 * Formats a Double, Integer or Long with grouping separators and exactly one decimal place. Null
 * gives NULL_RETURN, zero gives a bare "0" with no decimal, and any other Number subtype gives an
 * empty string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.text.DecimalFormat;

public class FormattedDoubleConverter1Decimals implements Converter<Number, String> {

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
                // The fixed decimal means 1234.56 becomes "1,234.6" in an English locale, and a
                // tiny non-zero value such as 0.04 becomes "0.0", not "0".
                fr = new DecimalFormat("#,##0.0").format(d);
            }
            return fr;
        } else if (o instanceof Integer) {
            Integer d = (Integer) o;
            String fr = "";
            if (d.intValue() == 0) {
                fr = "0";
            } else {
                // Whole numbers still get the decimal, so 7 formats as "7.0".
                fr = new DecimalFormat("#,##0.0").format(d);
            }
            return fr;
        } else if (o instanceof Long) {
            Long d = (Long) o;
            String fr = "";
            if (d.longValue() == 0) {
                fr = "0";
            } else {
                fr = new DecimalFormat("#,##0.0").format(d);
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
