/*
 * Turns a recipe variant into a sentence of three parts: a prefix, the yield formatted by the
 * registered QuantityConverter3Decimal, and a suffix. A null variant gives NULL_RETURN.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.recipe.factsheet;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter3Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ReformulateConverter implements Converter<RecipeVariantLight, String>
{
    /**
     * The prefix and suffix come from Words constants and are set when the converter is
     * constructed.
     */
    private String preFix = Words.TheRecipeIsFormulatedFor;
    
    private String postFix = Words.YieldPoint;
    
    @Override
    public String convert(RecipeVariantLight o, Node<RecipeVariantLight> currentNode, Object... param)
    {
        if (o == null)
        {
            return NULL_RETURN;
        }
        QuantityConverter3Decimal c = ConverterRegistry.getConverter(
                QuantityConverter3Decimal.class);
        // The yield is wrapped in a QuantityComplete for the quantity converter, and single spaces
        // join the three parts.
        String t = preFix + " " + c.convert(new QuantityComplete(o.getYield()), null) + " " + postFix;
        return t;
    }
    
    @Override
    public Class<? extends RecipeVariantLight> getParameterClass()
    {
        return RecipeVariantLight.class;
    }
}
