/*
 * A skinned button showing the galley box info icon at a chosen skin size. The no-argument
 * constructor passes MEDIUM, so both constructors share one setup.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class BoxInfoButton extends SizedSkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public BoxInfoButton(SizedSkin1Field.SkinSize s) {
		super(DefaultSkins.GalleyBoxInfoIcon, s);
	}

	public BoxInfoButton() {
		this(SizedSkin1Field.SkinSize.MEDIUM);
	}

}
