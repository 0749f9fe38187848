/*
 * Styles title labels from look-and-feel attributes read through LafLoader. Each attribute string
 * is turned into a color or font by AttributesConverter. No state is kept, so a label can be
 * restyled at any time after it is created.
 */
package ch.selsalia.pegasus.client.gui.modules;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.laf.LafLoader;

public class ScreenToolkit {
    
    /**
     * Turns embossing on and sets four colors: the foreground, its emboss second color, and the
     * disabled versions of both. It then builds the font from the shared default_font family plus
     * the title's own size and type attributes.
     */
    public static void configureScreenTitle(TextLabel screenTitle) {
        screenTitle.setEmbossed(true);
        screenTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("screen_title_foreground_color")));
        screenTitle.setForegroundColor2(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("screen_title_foreground_emboss_color")));
        screenTitle.setDisabledForegroundColor2(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("screen_title_disbale_foreground_emboss_color")));
        screenTitle.setDisableForegroundColor(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("screen_title_disable_foreground_color")));
        screenTitle.setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("screen_title_font_size"),
                LafLoader.getLafLoader().getAttribute("screen_title_font_type")
                ));
    }

    /**
     * Only the font is changed here. It uses the default font family and the default size, with
     * the third attribute taken from the gc_stowing_title_font_type key.
     */
    public static void configureScreenSubTitle(TextLabel tableTitle) {
        tableTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), 
                LafLoader.getLafLoader().getAttribute("gc_stowing_title_font_type")));
        
    }
}
