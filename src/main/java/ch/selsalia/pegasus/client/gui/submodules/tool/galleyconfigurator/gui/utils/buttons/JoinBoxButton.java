/*
 * A skin button showing the galley box join icon, built only through a no-argument constructor
 * with no size option.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class JoinBoxButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public JoinBoxButton() {
		super(DefaultSkins.GalleyBoxJoinIcon);
	}

}
