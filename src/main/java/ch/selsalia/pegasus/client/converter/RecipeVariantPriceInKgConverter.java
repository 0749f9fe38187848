/*
 * Renders a recipe variant's price rescaled to the system's default recipe unit, as price text, a
 * slash and that unit's short name. UnitConversionToolkit.isUnitContaining picks the scaling path.
 * A result of 3 multiplies by the toolkit's conversion factor. Any other result divides by the
 * variant's own conversionToDefaultUnit. Formatting then goes through the registered
 * PriceConverter2, with the same zero fallback as the per-yield-unit converter.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;

public class RecipeVariantPriceInKgConverter implements Converter<RecipeVariantLight, String> {

    @Override
    public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param) {
        if (o == null) {
            return Converter.NULL_RETURN;
        }
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        // The scaling below edits this new PriceComplete. Without a variant price it starts empty,
        // and the two null checks that follow fill it in.
        PriceComplete priceInKg = o.getPrice() != null ? new PriceComplete(o.getPrice()) : new PriceComplete();
        QuantityComplete yieldInKg = new QuantityComplete();

        // A missing amount becomes 0, so the multiply or divide below never unboxes a null Double.
        if (priceInKg.getPrice() == null) {
            priceInKg.setPrice(0D);
        }
        if (priceInKg.getCurrency() == null) {
            priceInKg.setCurrency(settings.getCurrency());
        }

        // Unit conversion is evaluated as of the start of the variant's validity period.
        Timestamp validity = new Timestamp(o.getValidityPeriod().getStartDate().getTime());
        int unitContaining = UnitConversionToolkit.isUnitContaining(o.getYield().getUnit(),
                settings.getDefaultRecipeUnit(), null, validity);

        // 3: yield unit is directly convertible into the default recipe unit
        if (unitContaining == 3) {
            double amount = UnitConversionToolkit.convertUnit(o.getYield().getUnit(),
                    settings.getDefaultRecipeUnit(), o.getYield().getQuantity(), null, validity);
            yieldInKg.setQuantity(amount);
            yieldInKg.setUnit(settings.getDefaultRecipeUnit());

            double factor = UnitConversionToolkit.getConversionFactor(o.getYield().getUnit(),
                    settings.getDefaultRecipeUnit());
            // Price per yield unit times the yield-to-default-unit factor gives the price per
            // default unit.
            priceInKg.setPrice(priceInKg.getPrice() * factor);

        } else {
            // The variant's own conversionToDefaultUnit divides the price. A null value counts as
            // 1 and leaves the price unchanged. For example, price 12 with conversion 4 gives 3
            // per default unit.
            Double conversionToDefaultUnit = o.getConversionToDefaultUnit();
            if (conversionToDefaultUnit == null) {
                conversionToDefaultUnit = 1d;
            }
            yieldInKg.setQuantity(conversionToDefaultUnit);
            yieldInKg.setUnit(settings.getDefaultRecipeUnit());

            priceInKg.setPrice(priceInKg.getPrice() / conversionToDefaultUnit);
        }

        PriceConverter2 p = ConverterRegistry.getConverter(PriceConverter2.class);
        String t = p.convert(priceInKg, null);
        if (t.isEmpty()) {
            t = "0 " + settings.getCurrency().getCode();
        }
        t = t + "/";
        // Both branches set the default recipe unit, so the dash appears only when the settings
        // hold none.
        if (yieldInKg.getUnit() != null) {
            t = t + yieldInKg.getUnit().getShortName();
        } else {
            t = "-";
        }
        return t;
    }

    @Override
    public Class<? extends RecipeVariantLight> getParameterClass() {
        return RecipeVariantLight.class;
    }

}
