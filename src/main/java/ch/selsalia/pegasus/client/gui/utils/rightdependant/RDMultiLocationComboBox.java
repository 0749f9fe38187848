/*
 * Builds multi-selection location combo boxes for a right-dependent field. A flag given at
 * construction (false by default) is passed on to both editor and renderer. Editors are writable
 * and renderers read-only, and both take the field's enabled state at creation.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiLocationComboBox extends RDField<MultiLocationComboBox, MultiLocationComboBox> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both constructors assign this field, so its false initializer is always overwritten. The
	 * value is handed unchanged to every combo box this field creates.
	 */
	private boolean preSelectOnlyOne = false;

	public RDMultiLocationComboBox( RDProvider provider, boolean choose ) {
		super( provider );
		this.preSelectOnlyOne = choose;
	}
	
	public RDMultiLocationComboBox( RDProvider provider ) {
		this( provider, false );
	}

	/**
	 * The size uses the combo skin's left cap height h in the UP state, giving 3h×h: a 20-pixel
	 * cap gives 60×20.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiLocationComboBox createEditor( Node<?> node ) {
		MultiLocationComboBox r = new MultiLocationComboBox( node, this.preSelectOnlyOne );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	@Override
	public MultiLocationComboBox createRenderer( Node<?> node ) {
		MultiLocationComboBox r = new MultiLocationComboBox( node, this.preSelectOnlyOne );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}
}
