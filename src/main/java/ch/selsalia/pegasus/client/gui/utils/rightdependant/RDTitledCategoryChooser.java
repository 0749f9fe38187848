/*
 * Shows a category choice either as an editable TitledCategoryChooser or as a read-only
 * TitledCategoryReadOnly. The selection type is fixed at construction and passed to both. The node
 * of possible values goes only to the editor. setPossibles replaces that node for the current
 * editor and for editors created later.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryReadOnly;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDTitledCategoryChooser extends
        RDField<TitledCategoryChooser, TitledCategoryReadOnly> {

    private static final long serialVersionUID = 1L;

    private TitledCategoryChooser.CategoryChooserType selectionType;

    /**
     * Pool of selectable categories; only the editor receives it, and setPossibles can replace it.
     */
    private Node allMains;

    public RDTitledCategoryChooser(RDProvider provider, Node allMains, TitledCategoryChooser.CategoryChooserType st) {
        super(provider);
        this.selectionType = st;
        this.allMains = allMains;
        setProgress(1.0f);
    }

    @Override
    public TitledCategoryChooser createEditor(Node<?> node) {
    	TitledCategoryChooser t = new TitledCategoryChooser(node, allMains,
    			selectionType);
    	t.setEnabled(isEnabled);
        return t;
    }

	@Override
	public Dimension getNodeLessPreferredSize() {
		// Without a node the preferred size is three combo-box heights wide, so a 20 px left image
		// gives 60x20.
		int h = ((Skin3Field) DefaultSkins.ComboBoxTexture
				.createDynamicSkin()).getImageLeft(Button.ButtonState.UP).getHeight();
		return new Dimension(h * 3, h);
	}

    @Override
    public TitledCategoryReadOnly createRenderer(Node<?> node) {
    	// The renderer takes no possibles node, because it only displays the current choice.
    	TitledCategoryReadOnly t = new TitledCategoryReadOnly(node,
    			selectionType);
    	t.setEnabled(isEnabled);
        return t;
    }

    public void setPossibles(Node affixNamed) {
        // Kept so that an editor created later sees the new possibles as well as the current one.
        this.allMains = affixNamed;
        if (wField != null) {
            wField.setPossibles(affixNamed);
        }
    }

}
