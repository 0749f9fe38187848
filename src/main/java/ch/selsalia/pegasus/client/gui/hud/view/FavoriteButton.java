/*
 * A skinned icon button for one HUD module used as a favorite; it paints the module's icon inset
 * by a border on every side and sizes itself to that icon. The disabled and focus states are
 * folded into down and up, so only the up, down and over icons are drawn. A focused button keeps
 * the over look until focus is lost. Killing the button also kills its module.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.hud.model.HUDModelModule;
import ch.selsalia.pegasus.client.gui.modules.AppModules;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton;
import ch.selsalia.pegasus.client.util.HUDToolkit;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

public class FavoriteButton extends SkinButton<HUDButtonIconSkin> {
    
    private static final long serialVersionUID = 1L;
    
    private HUDModelModule module = null;
    
    public FavoriteButton(HUDModelModule module) {
        super(HUDButtonIconSkin.class);
        this.module = module;
        // The inset used on every side by paintSkin and getPreferredSize; for example an icon 40
        // by 46 gives a preferred size of 46 by 52.
        border = 3;
    }
    
    @Override
    public void paintSkin(HUDButtonIconSkin skin, Graphics2D g2, int border) {
        skin.paint(g2, border, border, getState(),
                HUDToolkit.getScreenType4Invoker(this.module.getModuleID()));
    }
    
    @Override
    public void kill() {
        // This guard keeps the module from being killed a second time.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The button owns its module, so the module is killed with it. Once the reference is
        // cleared, getPreferredSize returns 0 by 0.
        module.kill();
        module = null;
    }
    
    @Override
    public Dimension getPreferredSize() {
        if (getSkin() != null && module != null) {
            AppModules id = HUDToolkit.getScreenType4Invoker(this.module.getModuleID());
            // The size is measured from the UP image only, for the module's screen type, plus the
            // border on both sides.
            return new Dimension(getSkin().getImage(ButtonState.UP, id).getWidth() + 2 * border, getSkin()
                    .getImage(ButtonState.UP, id).getHeight() + 2 * border);
        }
        return new Dimension(0, 0);
    }
    
    public HUDModelModule getModule() {
        return module;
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
            // The field is assigned directly, while setEnabled goes through changeState for the
            // same mapping.
            state = ButtonState.DOWN;
        }
        if (getState() == ButtonState.FOCUS) {
            state = ButtonState.UP;
        }
        repaint(32);
    }
    
    @Override
    public void focusGained(FocusEvent e) {
        this.state = ButtonState.OVER;
        repaint();
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        this.state = ButtonState.UP;
        repaint();
    }
    
    @Override
    public void mouseExited(MouseEvent e) {
        // While the button has focus, a mouse exit is ignored, so the over state set by
        // focusGained stays.
        if (!hasFocus()) {
            super.mouseExited(e);
        }
    }
    
}
