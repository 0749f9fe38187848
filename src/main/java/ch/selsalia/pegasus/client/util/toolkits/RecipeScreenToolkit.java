/*
 * Builds the HTML info text shown for a recipe and filters recipe lists. The info sections are
 * picked by a selection number that is a product of the prime constants. A section is shown when
 * the selection is divisible by its prime, so getAllTypes, the product of all five, turns on every
 * section.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.RecipeCategoryConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.ArticlePriceCalculationToolkit;

import java.sql.Date;
import java.util.Iterator;

public class RecipeScreenToolkit {

    /*** Integers for Selection Tool ***/

    /**
     * selection int
     */
    public static final int YIELD = 3;

    /**
     * selection int
     */
    public static final int STD_PRICE = 5;

    /**
     * selection int
     */
    public static final int CATEGORY = 7;

    /**
     * selection int
     */
    public static final int COMPONENTS = 11;

    /**
     * selection int
     */
    public static final int WASTE = 13;

    /**
     * @param list
     *            list to filter
     * @param currentNode
     *            the current Node which should be filtered
     * @return the filtred List
     */
    public static Node filterList(Node list, Node currentNode) {
        // Builds a new view node holding every child of list whose value does not equal
        // currentNode's value. Matching uses equals on the values, so every child with an equal
        // value is left out, not only the first. Kept children are added with index 0 in iteration
        // order.
        ViewNode n = new ViewNode("Recipes");
        Iterator<Node> it = list.getChilds();
        while (it.hasNext()) {
            Node nn = it.next();
            if (!nn.getValue().equals(currentNode.getValue())) {
                n.addChild(nn, 0);
            }
        }
        return n;
    }

    /**
     * @param recipe
     *            recipe to create the string for
     * @param targetCurrency
     *            target currency
     * @param validityDate
     *            vaildity
     * @param selection
     *            selection of shown info
     * @return the info string
     */
    public static String getRecipeInfoString(RecipeVariantLight recipe, CurrencyComplete targetCurrency,
            Date validityDate, int selection) {
        // Sections are appended in a fixed order: converter title, yield, standard price,
        // category, waste. For example, selection 21 (YIELD times CATEGORY) shows the title, yield
        // and category, while selection 1 shows only the title, if the title is non-empty.
        String text = "";

        Converter<RecipeVariantLight, String> co = ConverterRegistry.getConverter(RecipeVariantConverter.class);
        String tlop = co.convert(recipe, null);
        if (tlop != null && !tlop.isEmpty()) {
            text += "<b>" + tlop + "</b><br/><hr/><br/>";
        }

        // The yield is wrapped in a new QuantityComplete before conversion; recipe.getYield must
        // be non-null here.
        if (selection % 3 == 0) {
            // Yield
            QuantityComplete yield = recipe.getYield();
            yield = new QuantityComplete(yield);
            QuantityConverter1Decimal conv = ConverterRegistry.getConverter(QuantityConverter1Decimal.class);
            text = text += "<b>Yield</b><ul>";
            text = text += "<li>" + conv.convert(yield, null) + "</li></ul>";
        }

        if ((selection % 5) == 0) {
            // Standard Price/Yield Unit
            Converter<Object, String> priceConverter = ConverterRegistry.getConverter(PriceConverter3.class);
            PriceComplete p1 = null;
            // Without a stored price, a zero price in the target currency is divided by the yield
            // quantity, which stays zero for any non-zero yield. Either price is shown per
            // yield-unit short name.
            if (recipe.getPrice() == null) {
                p1 = new PriceComplete(targetCurrency, 0D);
                double d = p1.getPrice() / recipe.getYield().getQuantity();

                p1.setPrice(d);
            } else {
                p1 = recipe.getPrice();
            }
            text = text += "<b>Standart Price</b><ul>";
            text = text + "<li>" + priceConverter.convert(p1, null) + "/" + recipe.getYield().getUnit().getShortName()
                    + "</li></ul>";
        }

        // The whole category heading is left out when the converter returns null or an empty
        // string.
        if ((selection % 7) == 0) {
            // Category
            Converter<RecipeCategoryLight, String> category = ConverterRegistry.getConverter(RecipeCategoryConverter.class);
            String catText = category.convert(recipe.getCategory(), null);
            if (catText != null && !catText.equals("")) {
                text += "<b>Category</b><ul><li>" + catText + "</li></ul>";
            }
        }

        // Both waste figures are computed for validityDate by ArticlePriceCalculationToolkit and
        // shown with two decimals and a percent sign.
        if ((selection % 13) == 0) {
            // Waste

            FormattedDoubleConverter2Decimals converter = ConverterRegistry
                    .getConverter(FormattedDoubleConverter2Decimals.class);
            double waste2 = ArticlePriceCalculationToolkit.getRecipeGroupTenderCookingWaste(recipe, validityDate);
            text += "<b>Tender Waste</b><ul><li>" + converter.convert(waste2, null) + "%</li></ul>";

            waste2 = ArticlePriceCalculationToolkit.getRecipeGroupProductiveCookingWaste(recipe, validityDate);
            text += "<b>Productive Waste</b><ul><li>" + converter.convert(waste2, null) + "%</li></ul>";
        }

        return text;
    }

    /**
     * @return all selection types
     */
    public static int getAllTypes() {
        // 3 × 5 × 7 × 13 × 11 = 15015, which is divisible by every selection prime.
        return YIELD * STD_PRICE * CATEGORY * WASTE * COMPONENTS;
    }

}
