/*
 * The base HUD button: a background skin stretched to the button width, a module icon at the left
 * edge, and a faint vertical divider after the icon. A wrapped, embossed text label is laid out
 * beside the icon, with an optional attributes line beneath it. Fonts come from look-and-feel
 * attributes and are reapplied through lafAttributeChanged. The disabled and focus states are
 * mapped to down and up, so only the up, down and over images are shown. kill releases the labels,
 * the skins and the panel reference.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.hud.HUDPanel;
import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin3Field;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class HUDButton extends Button implements LafListener {
    
    private static final long serialVersionUID = 1L;
    
    public static enum HudButtonType {
        Smart, User
    }
    
    protected TextLabel textlabel;
    protected int border = 6;
    protected String viewClass;
    
    protected TypedSkin3Field skin;
    protected TypedSkin1Field iconSkin;
    
    private AppModules screenType;
    
    /**
     * Width of the icon image for the starting state, or -1 when the icon skin has no image. It
     * decides both where the text starts and whether the divider is drawn.
     */
    protected int iconWidth = 0;
    
    protected HUDPanel parentHUD;
    
    /**
     * An optional second line below the text. It is never assigned in this class; when it is set,
     * the main text moves up 7 pixels.
     */
    protected TextLabel attributesText;
    
    protected HUDButton(String text, HUDPanel parent, AppModules screenType) {
        // init runs before screenType is stored, so init reads the parameter, not the field.
        init(text, parent, screenType);
        this.screenType = screenType;
    }
    
    /**
     * This constructor skips init, so the skins, label and parentHUD stay null until init is
     * called.
     */
    protected HUDButton(boolean focus) {
        super(focus);
    }
    
    protected void init(String text, HUDPanel parent, AppModules screenType) {
        parentHUD = parent;
        skin = SkinRegistry.getSkin(HUDButtonBackgroundSkin.class);
        iconSkin = SkinRegistry.getSkin(HUDButtonIconSkin.class);
        
        // The icon width is measured once, from the initial state's image; later state changes do
        // not update it.
        BufferedImage image = iconSkin.getImage(state, screenType);
        if (image != null) {
            iconWidth = image.getWidth();
        } else {
            iconWidth = -1;
        }
        setOpaque(true);
        setLayout(new HUDButtonLayout());
        
        textlabel = new TextLabel(text);
        textlabel.setAlignment(7);
        textlabel.setLineWrap(true, 110);
        textlabel.setEmbossed(true);
        this.add(textlabel);
        // Fonts are applied once now. attributesText is still null at this point, so only the main
        // label gets a font.
        lafAttributeChanged("All attribues changed");
    }
    
    public String getText() {
        return textlabel.getText();
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (getState() == ButtonState.DISABLED) {
            changeState(ButtonState.DOWN);
        }
        if (getState() == ButtonState.FOCUS) {
            changeState(ButtonState.UP);
        }
        repaint(32);
    }
    
    @Override
    public void setState(ButtonState newState) {
        super.setState(newState);
        if (getState() == ButtonState.DISABLED) {
            state = ButtonState.DOWN;
        }
        if (getState() == ButtonState.FOCUS) {
            state = ButtonState.UP;
        }
        repaint(32);
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        
        // skins
        skin.paint(g2, 0, 0, getWidth(), state, HudButtonType.User);
        iconSkin.paint(g2, 0, 0, state, screenType);
        
        // divider
        if (this.iconWidth != -1) {
            // White at alpha 64 of 255 (about a quarter opacity), drawn at x equal to iconWidth
            // between the top and bottom borders.
            g2.setColor(new Color(255, 255, 255, 64));
            g2.drawLine(iconWidth, border, iconWidth, getHeight() - border);
        }
        
        paintChildren(g2);
    }
    
    @Override
    public Dimension getPreferredSize() {
        if (skin != null) {
            // Width is fixed at 200. Height follows the current state's left background image, or
            // is 52 when no skin is set.
            return new Dimension(200, skin.getImageLeft(state, HudButtonType.User).getHeight());
        }
        return new Dimension(200, 52);
    }
    
    protected class HUDButtonLayout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }
        
        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();
            
            int innerVerticalBorder = 0;
            int inset = 0;
            
            if (attributesText != null) {
                // With attributes text, the main label moves 7 pixels up to leave room for the
                // second line.
                inset = -7;
            }
            if (iconWidth == -1) {
                textlabel.setLocation(border, (int) ((h - textlabel.getPreferredSize().getHeight()) / 2 + inset));
                textlabel.setSize(w - 2 * border, (int) textlabel.getPreferredSize().getHeight());
            } else {
                // Example: width 200, border 6 and iconWidth 46 put the label at x 52 with width
                // 200 - (12 + 46) = 142. A label 20 high in a button 52 high sits at y 16, or at y
                // 9 with attributes text.
                textlabel.setLocation(iconWidth + border,
                        (int) ((h - textlabel.getPreferredSize().getHeight()) / 2 + inset));
                textlabel.setSize(w - (2 * border + iconWidth), (int) textlabel.getPreferredSize().getHeight());
            }
            if (attributesText != null) {
                attributesText.setSize(textlabel.getWidth(), (int) attributesText.getPreferredSize().getHeight());
                // innerVerticalBorder is 0, so the attributes line starts right under the main
                // label and shares its x and width.
                attributesText.setLocation(textlabel.getX(), textlabel.getY() + textlabel.getHeight()
                        + innerVerticalBorder);
            }
        }
    }
    
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // textlabel is killed and nulled, so getText and lafAttributeChanged must not be called
        // after kill.
        textlabel.kill();
        textlabel = null;
        parentHUD = null;
        skin = null;
        iconSkin = null;
        screenType = null;
        if (attributesText != null) {
            attributesText.kill();
        }
        attributesText = null;
    }
    
    @Override
    public void lafAttributeChanged(String att) {
        // The font is built from the default_font, hud_font_size and hud_font_type attributes. The
        // att argument is ignored, so any change reapplies all fonts.
        textlabel.setFont(AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("hud_font_size"),
                LafLoader.getLafLoader().getAttribute("hud_font_type")));
        if (attributesText != null) {
            attributesText.setFont(AttributesConverter.getFont4String(
                    LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("hud_attributes_font_size"),
                    LafLoader.getLafLoader().getAttribute("hud_attributes_font_type")));
        }
    }
    
    public AppModules getScreenType() {
        return screenType;
    }
    
}
