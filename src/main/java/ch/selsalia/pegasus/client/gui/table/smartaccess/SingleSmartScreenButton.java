/*
 * Draws a single sub-module shortcut button: the background image at the origin, an optional
 * centred icon, then the children, all under the fader's alpha composite. Its preferred size is
 * the size of the background image. A module access right set as the user object supplies the
 * tooltip.
 */
package ch.selsalia.pegasus.client.gui.table.smartaccess;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class SingleSmartScreenButton extends Button {

    private static final long        serialVersionUID = 1L;

    protected Skin1Field                   background           = (Skin1Field) DefaultSkins.TableSingleSubModuleBackgroundIcon.createDynamicSkin();
    protected Skin1Field              icon;

    public SingleSmartScreenButton(final DefaultSkins iconClass, final String tooltip) {

        super(false);
        // A null iconClass is accepted and leaves icon null, which gives a button with only its
        // background.
        if(iconClass != null){
            icon = (Skin1Field)iconClass.createDynamicSkin();
        }
        setToolTipText(tooltip); 
        // Tells Swing that this button paints all of its pixels, so components behind it are not
        // repainted first.
        setOpaque(true);
    }

    @Override
    public void setUserObject(final Object userObject) {

        super.setUserObject(userObject);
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
        // Skipped when the constructor created no icon.
        if(icon != null) {
        icon.paint(g2, (getWidth() - icon.getImage(state).getWidth()) / 2, (getHeight() - icon.getImage(state).getHeight()) / 2, state);
        }
        paintChildren(g2);

    }

    @Override
    public Dimension getPreferredSize() {

        // The preferred size follows the background image for the current state.
        return new Dimension(background.getImage(state).getWidth(), background.getImage(state).getHeight());
    }

}
