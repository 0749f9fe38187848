/*
 * Builds multi-selection menu type combo boxes for a right-dependent field. An affix name is fixed
 * at construction and passed to every editor and renderer. Editors are writable, renderers are
 * read-only, and both copy the enabled flag when built.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiMenuTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDMultiMenuTypeSelectionComboBox extends RDField<MultiMenuTypeSelectionComboBox, MultiMenuTypeSelectionComboBox> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * This value is stored as given without a null check and forwarded unchanged to each combo box
	 * constructor.
	 */
	private String affixName;

	public RDMultiMenuTypeSelectionComboBox( RDProvider provider, String affixName ) {
		super( provider );
		this.affixName = affixName;
	}

	@Override
	public MultiMenuTypeSelectionComboBox createEditor( Node<?> node ) {
		MultiMenuTypeSelectionComboBox r = new MultiMenuTypeSelectionComboBox( node, affixName );
		r.setWritable( true );
		r.setEnabled( this.isEnabled );
		return r;
	}

	/**
	 * The size is three cap heights wide by one cap high, taken from the combo skin: a 24-pixel
	 * left cap gives 72×24.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.ComboBoxTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h * 3, h );
	}

	@Override
	public MultiMenuTypeSelectionComboBox createRenderer( Node<?> node ) {
		MultiMenuTypeSelectionComboBox r = new MultiMenuTypeSelectionComboBox( node, affixName );
		r.setWritable( false );
		r.setEnabled( this.isEnabled );
		return r;
	}
}
