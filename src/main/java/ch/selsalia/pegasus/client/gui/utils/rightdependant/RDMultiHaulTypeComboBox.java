/*
 * Builds multi-selection haul type combo boxes for a right-dependent field. Editors are writable
 * and renderers read-only, with the component type otherwise identical. Both take the enabled flag
 * the field holds at creation time.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiHaulTypeComboBox extends RDField<MultiHaulTypeSelectionComboBox, MultiHaulTypeSelectionComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiHaulTypeComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiHaulTypeSelectionComboBox createEditor( Node<?> node ) {
		MultiHaulTypeSelectionComboBox r = new MultiHaulTypeSelectionComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size is taken from the combo box skin only. With a left cap of height h in the UP state
	 * the result is 3h by h, so 18 gives 54×18.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiHaulTypeSelectionComboBox createRenderer( Node<?> node ) {
		MultiHaulTypeSelectionComboBox r = new MultiHaulTypeSelectionComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
