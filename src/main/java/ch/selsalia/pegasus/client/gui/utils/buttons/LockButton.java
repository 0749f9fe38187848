/*
 * A transparent lock toggle button drawn from the lock icon skin. It is sized to its preferred
 * size at construction and carries a lock or unlock tooltip.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class LockButton extends ToggleSkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public LockButton() {
		super(DefaultSkins.LockIcon, false);
		this.setOpaque(false);
		this.setSize(this.getPreferredSize());
		this.setToolTipText(Words.LockUnlock);
	}

}
