/*
 * Formats a supplier price as display text: the amount, rendered by a number converter from the
 * registry, then a currency code and optionally "/" plus a unit short name. The unit comes from
 * the node given to setSecondNode. The currency falls back to the home base currency, read once
 * from the system settings and exposed by getHomeBaseCurrency.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

public class SupplierPriceConverter implements Converter<PriceComplete, String> {

    /**
     * Optional; when null or holding no value, no unit suffix is appended.
     */
    private Node<UnitComplete> secondNode;
    private String defaultUnit;
    private CurrencyComplete homeBaseCurrency;

    public void setSecondNode(Node<UnitComplete> secondNode) {
        this.secondNode = secondNode;
    }

    public CurrencyComplete getHomeBaseCurrency() {
        return homeBaseCurrency;
    }

    @Override
    public String convert(PriceComplete o, Node<PriceComplete> currentNode, Object... param) {
        if (o == null) {
            return NULL_RETURN;
        }

        PriceComplete p = null;
        if (o != null) {
            p = o;
        }

        // resolve the home base currency from the system settings on first use
        if (defaultUnit == null) {
            // Runs only while defaultUnit is null, so the settings lookup happens on the first
            // non-null price; getHomeBaseCurrency returns null until then.
            this.homeBaseCurrency = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue().getCurrency();
            this.defaultUnit = this.homeBaseCurrency.getCode();
        }

        Converter conv = null;
        // A Class in the first parameter picks the number converter from the registry; anything
        // else falls back to the two-decimal formatter.
        if (param != null && param.length > 0) {
            if (param[0] instanceof Class) {
                conv = ConverterRegistry.getConverter(((Class) param[0]));
            }
        }
        if (conv == null) {
            conv = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
        }

        String fr = (String) conv.convert(p.getPrice(), null);
        String t = "";
        // Example: the number converter yields "12.50", the price has no currency, the home code
        // is "CHF" and secondNode holds a unit with short name "kg", so the result is "12.50
        // CHF/kg".
        if (p.getCurrency() == null) {
            t = fr + " " + defaultUnit;
        } else {
            t = fr + " " + p.getCurrency().getCode();
        }
        if (secondNode != null && secondNode.getValue() != null) {
            t += "/" + secondNode.getValue().getShortName();
        }

        return t;
    }

    @Override
    public Class<? extends PriceComplete> getParameterClass() {
        return PriceComplete.class;
    }

}
