/*
 * Renders a quantity as a text label, using the one-decimal quantity converter unless another
 * converter is given. A static helper returns a preferred pixel width measured from two configured
 * sample texts in the default look-and-feel font. Those widths are measured once and cached in
 * static fields shared by every instance, so the component passed on the first call decides the
 * font metrics used from then on.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Font;

public class QuantityRenderer extends TextLabel {

    private static final long serialVersionUID = 1L;
    /**
     * -1 marks a width that has not been measured yet; both widths are filled together by
     * ensurePrefWidths.
     */
    private static int amountWidth = -1;
    private static int unitWidth = -1;

    public QuantityRenderer(Node<?> n) {
	super(n, ConverterRegistry.getConverter(QuantityConverter1Decimal.class));

    }

    public QuantityRenderer(Node<?> n, Converter<?, ?> conf) {
	super(n, conf);

    }

    private static void ensurePrefWidths(Component c) {
	// Measures only while both widths are still unset; later calls reuse the cached values
	// whatever component is passed.
	if (amountWidth == -1 && unitWidth == -1) {
	    String t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_unittext");
	    Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
		    LafLoader.getLafLoader().getAttribute("default_font_size"),
		    LafLoader.getLafLoader().getAttribute("default_font_type"));

	    // Pixel width of the sample unit text in the default font, taken from c's font metrics for
	    // that font.
	    int alphanumerics = c.getFontMetrics(f).stringWidth(t);
	    unitWidth = alphanumerics;
	    t = AttributeLoader.getAttributeLoader().getAttribute("inputcombo_min_amounttext");
	    alphanumerics = c.getFontMetrics(f).stringWidth(t);
	    amountWidth = alphanumerics;
	}
    }

    public static int getPreferredSize(Component c) {
	ensurePrefWidths(c);
	// Adds a 5-pixel gap between the amount and unit widths, e.g. amount 60 and unit 30 give 95.
	return amountWidth + 5 + unitWidth;
    }

    public boolean isFieldValid() {
	// Reports the isValid flag inherited from TextLabel.
	return this.isValid;
    }

}
