/*
 * Draws a rounded panel: an optional inner background fill, a skin border and an optional title
 * label, then clips the children to the rounded inside. A titled panel uses the PanelBorder skin
 * and a TextLabel, an untitled one the ContainerBorder skin. Arc sizes and the title's x offset
 * come from the attribute loader and fonts and colours from the look-and-feel loader, all read
 * during install. The inner Layout places only the title, and subclasses can draw between
 * background and children through paintOverBackgroundUnderComponents.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.util.List;

public class BorderedInletPanel extends JPanelKillable implements LafListener, AttributeListener, Focusable {

    private static final long serialVersionUID = 1L;

    /**
     * Off by default, so only the skin is painted unless setHasBackground(true) is called.
     */
    protected boolean hasBackground = false;

    protected boolean hasSkin = true;

    protected Skin9Field skin;

    protected boolean hasTitle;

    protected TextLabel titleText;

    protected int titleX;

    protected int titleY;

    protected int arcH;

    protected int arcW;

    protected Color innerBackground;

    protected boolean useCliping = true;

    /**
     * The no-argument form builds a titled panel with a skin.
     */
    public BorderedInletPanel() {
        this(true);
    }

    public BorderedInletPanel(boolean hasTitle, boolean hasSkin) {
        this.hasTitle = hasTitle;
        this.hasSkin = hasSkin;
        install();
    }

    public BorderedInletPanel(boolean hasTitle) {
        this(hasTitle, true);
    }

    /**
     * Only forwards the enabled state to the title label; the panel itself is not changed.
     */
    public void isEnabled(boolean isEnabled) {
        if (hasTitle) {
            titleText.setEnabled(isEnabled);
        }
    }

    /**
     * If clipping is set to false the children are not clipped to the rounded corners.
     * 
     * @param useClipping
     */
    public void setUseClipping(boolean useClipping) {
        this.useCliping = useClipping;
    }

    /**
     * 
     * @return get Title text
     */
    public String getTitleText() {
        // titleText exists only when the panel has a title, so this needs hasTitle to be true.
        return titleText.getText();
    }

    /**
     * @return does this panel paint its inner background color?
     */
    public boolean isHasBackground() {
        return hasBackground;
    }

    /**
     * @param hasBackground
     *            does this panel paint its inner background color?
     */
    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    private void install() {
        // The title label must exist before lafAttributeChanged runs below, since that call sets
        // its font and colour.
        if (hasTitle) {
            titleText = new TextLabel();
            skin = (Skin9Field) DefaultSkins.PanelBorder.createDynamicSkin();
        } else {
            skin = (Skin9Field) DefaultSkins.ContainerBorder.createDynamicSkin();
        }
        arcW = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "details_panel_arcWidth"));
        arcH = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "details_panel_arcHeight"));
        setLayout(new Layout());
        // Both listener methods are called directly so fonts, colours and the title offset are set
        // before the first layout; their string arguments are not read.
        lafAttributeChanged("All attribues changed");
        attributeChanged("All attributes changed");
        if (titleText != null) {
            add(titleText);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Also detaches itself from its parent so the killed panel is no longer shown.
        if (getParent() != null) {
            getParent().remove(this);
        }
        if (titleText != null) {
            titleText.kill();
        }
        titleText = null;
        skin = null;
    }

    public void layoutTitle(Container parent) {
        if (hasTitle) {
            titleText.setLocation(titleX, titleY);
            // The label spans the width minus titleX on each side at its preferred height, e.g.
            // titleX 10 in a 200 pixel parent gives a 180 pixel wide label at x 10.
            titleText.setSize(parent.getWidth() - 2 * titleX, (int) titleText.getPreferredSize().getHeight());
        }
    }

    public int getPreferredTitleWidth() {
        if (hasTitle) {
            // Uses the same titleX margin on both sides of the text's preferred width.
            return (int) (titleX + titleText.getPreferredSize().getWidth() + titleX);
        }
        return 0;
    }

    public int getTitleHeight() {
        if (hasTitle) {
            // The title band is as tall as the skin's image11 in the UP state; without a title it
            // is 0, which makes the preferred height 0 too.
            return skin.getImage11(Button.ButtonState.UP).getHeight();
        }
        return 0;
    }

    public void setTitleText(String t) {
        if (hasTitle) {
            titleText.setText(t);
        }
    }

    @Override
    public void lafAttributeChanged(String att) {
        if (hasTitle) {
            titleText.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
                    "default_font"), LafLoader.getLafLoader().getAttribute("innerPanelFrame_font_size"),
                    LafLoader.getLafLoader().getAttribute("innerPanelFrame_font_type")));
            titleText.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "innerPanelFrame_foreground_color")));
        }
        // Read for every panel, titled or not, because paint uses it when hasBackground is set.
        innerBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color"));
    }

    @Override
    public void attributeChanged(String attributeName) {
        titleX = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                "gc_titlebar_text_x"));
        // titleY is fixed at -1, placing the label one pixel above the panel top.
        titleY = -1;
    }

    public Shape getClipingArea() {
        // Inset by 1 pixel on every side, e.g. a 200 by 100 panel clips to 198 by 98 starting at
        // (1, 1), with the configured corner arcs.
        RoundRectangle2D area = new RoundRectangle2D.Double(1, 1, getWidth() - 2, getHeight() - 2, arcW, arcH);
        return area;
    }

    /**
     * Override this method to paint behind the components but over the background.
     * 
     * @param g2
     */
    public void paintOverBackgroundUnderComponents(Graphics2D g2) {
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (hasBackground) {
            g2.setColor(innerBackground);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
        }
        if (hasSkin) {
            skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
        }
        // The clip is applied after the skin, so the border itself is not cut, while the hook and
        // the children are limited to the rounded inside.
        if (useCliping) {
            g2.clip(getClipingArea());
        }
        paintOverBackgroundUnderComponents(g2);
        paintChildren(g2);
    }

    /**
     * Positions only the title label; its preferred size has width 0 and the title height as
     * height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutTitle(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, getTitleHeight());
        }
    }

    /**
     * Returns null, and the other Focusable methods do nothing, so this panel offers no focus
     * targets of its own.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {

    }

}
