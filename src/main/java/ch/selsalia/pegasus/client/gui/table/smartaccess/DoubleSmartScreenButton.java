/*
 * Draws a sub-module shortcut button: a fixed background image at the origin, an icon centred on
 * the component, then child components, all faded by the button's fader. The preferred size comes
 * from the background image. Setting a module access right as the user object turns the tooltip
 * into that module's display name.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class DoubleSmartScreenButton extends Button {

    private static final long        serialVersionUID = 1L;

    protected Skin1Field                   background           = (Skin1Field) DefaultSkins.TableSubModuleBackgroundIcon.createDynamicSkin();
    protected Skin1Field         icon;

    public DoubleSmartScreenButton(final DefaultSkins iconClass, final String tooltip) {

        super(false);
        // iconClass must not be null here, because createDynamicSkin is called on it directly.
        icon = (Skin1Field)iconClass.createDynamicSkin();
        setToolTipText(tooltip);
    }

    @Override
    public void setUserObject(final Object userObject) {

        super.setUserObject(userObject);
        // Any other type of user object keeps the tooltip that was set before.
        if (this.userObject instanceof ModuleAccessRightComplete) {
            ModuleAccessRightComplete o = (ModuleAccessRightComplete) this.userObject;
            setToolTipText(o.getModule().getDisplayName());
        }
    }

    @Override
    public void paint(final Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, getFader());
        background.paint(g2, 0, 0, state);
        // Sized icons are painted in their SMALL variant, while the centring offsets use the
        // dimensions that getImage(state) returns.
        if(icon instanceof SizedSkin1Field)
        {
            ((SizedSkin1Field) icon).paint(g2, (getWidth() - icon.getImage(state).getWidth()) / 2, (getHeight() - icon.getImage(state).getHeight()) / 2, state, SizedSkin1Field.SkinSize.SMALL);
        }else if(icon instanceof Skin1Field){
            // Covers every other non-null icon; instanceof is false for null, so a null icon draws
            // nothing.
            icon.paint(g2, (getWidth() - icon.getImage(state).getWidth()) / 2, (getHeight() - icon.getImage(state).getHeight()) / 2, state);
        }
        
        paintChildren(g2);

    }

    @Override
    public Dimension getPreferredSize() {

        // Sized by the background image for the current state, not by the icon.
        return new Dimension(background.getImage(state).getWidth(), background.getImage(state).getHeight());
    }

}
