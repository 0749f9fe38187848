/*
 * Builds multi-selection owner combo boxes for a right-dependent field. Editors are writable and
 * renderers read-only, using the same component class. Each component takes the field's enabled
 * state at creation.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiOwnerComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiOwnerSelectionComboBox extends RDField<MultiOwnerComboBox, MultiOwnerComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiOwnerSelectionComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiOwnerComboBox createEditor( Node<?> node ) {
		MultiOwnerComboBox r = new MultiOwnerComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size ignores any node. The combo skin's left cap height h (UP state) gives width 3h and
	 * height h, so 16 gives 48×16.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiOwnerComboBox createRenderer( Node<?> node ) {
		MultiOwnerComboBox r = new MultiOwnerComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
