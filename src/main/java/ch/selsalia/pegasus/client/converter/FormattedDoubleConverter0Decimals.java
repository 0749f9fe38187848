/*
 * Formats a Double, Integer or Long as a whole number with grouping separators. Null gives
 * NULL_RETURN, zero gives a bare "0", and any other Number subtype, such as Float or BigDecimal,
 * gives an empty string.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.text.DecimalFormat;

public class FormattedDoubleConverter0Decimals implements Converter<Number, String> {

    @Override
    public String convert(Number o, Node<Number> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }
        if (o instanceof Double) {
            Double d = (Double) o;
            String fr = "";
            // Because -0.0 == 0 is true, negative zero also short-circuits to "0".
            if (d.doubleValue() == 0) {
                fr = "0";
            } else {
                // DecimalFormat rounds half-even by default and uses the default locale's symbols,
                // so 1234.5 becomes "1,234" in an English locale.
                fr = new DecimalFormat("#,##0").format(d);
            }
            return fr;
        } else if (o instanceof Integer) {
            Integer d = (Integer) o;
            String fr = "";
            if (d.intValue() == 0) {
                fr = "0";
            } else {
                fr = new DecimalFormat("#,##0").format(d);
            }
            return fr;
        } else if (o instanceof Long) {
            Long d = (Long) o;
            String fr = "";
            if (d.longValue() == 0) {
                fr = "0";
            } else {
                fr = new DecimalFormat("#,##0").format(d);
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
