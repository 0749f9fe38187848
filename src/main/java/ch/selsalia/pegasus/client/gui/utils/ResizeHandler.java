/*
 * Draws a resize grip as a button, taking its picture from the shared resize-handler skin and
 * choosing the image by the orientation state given at construction. Its preferred size is the
 * size of that image, and painting applies the button's fade alpha before the skin draws.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.ResizeHandlerSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class ResizeHandler extends Button {

    private static final long serialVersionUID = 1L;
    private Skin1Field skin;

    private ButtonState orientation;

    public ResizeHandler(ButtonState orientation) {
        this.orientation = orientation;
        this.skin = SkinRegistry.getSkin(ResizeHandlerSkin.class);
    }

    public void kill() {
        super.kill();
        // Once the skin is null, getPreferredSize and paint can no longer be used, so kill must
        // come last.
        this.skin = null;
    }

    @Override
    public Dimension getPreferredSize() {
        // The layout size follows the skin image for this orientation, so changing the image
        // changes the space the handler takes.
        return new Dimension(this.skin.getImage(this.orientation).getWidth(), this.skin.getImage(this.orientation)
            .getHeight());
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The button's fader supplies the alpha, so the grip fades in and out together with the
        // button.
        DrawToolkit.setAlphaComposite(g2, getFader());
        this.skin.paint(g2, 0, 0, this.orientation);
        paintChildren(g2);
    }

}
