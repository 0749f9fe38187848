/*
 * Builds multi-selection tax combo boxes for a right-dependent field. Editors are writable and
 * renderers read-only, with the component class shared. The enabled state is copied in at
 * creation.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiTaxesComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiTaxesComboBox extends RDField<MultiTaxesComboBox, MultiTaxesComboBox> {

	private static final long serialVersionUID = 1L;

	public RDMultiTaxesComboBox( RDProvider provider ) {
		super( provider );
	}

	@Override
	public MultiTaxesComboBox createEditor( Node<?> node ) {
		MultiTaxesComboBox r = new MultiTaxesComboBox( node );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size is the combo skin's left cap height h (UP state) as height and 3h as width: a cap
	 * of 18 gives 54×18.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiTaxesComboBox createRenderer( Node<?> node ) {
		MultiTaxesComboBox r = new MultiTaxesComboBox( node );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}

}
