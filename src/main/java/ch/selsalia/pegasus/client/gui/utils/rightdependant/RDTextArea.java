/*
 * Provides a ScrollableTextArea bound to a String node as both the editor and the renderer; the
 * two differ in the flag they pass and in the length limit. setMaxStringLength stores the limit
 * and also applies it to an existing editor, and only editors ever receive it.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDTextArea extends RDField<ScrollableTextArea, ScrollableTextArea> {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 255 and is applied only to editors, never to renderers.
     */
    private int maxStringLength = 255;

    public RDTextArea(RDProvider provider) {
        super(provider);
    }

    public void setMaxStringLength(int maxStringLength){
        this.maxStringLength = maxStringLength;
        if (getEditor() != null){
            getEditor().setMaxStringLength(maxStringLength);
        }
    }

    @Override
    public Dimension getNodeLessPreferredSize() {
        // Square side taken from the text-field skin's left image height in the UP state.
        int h = ((Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
                .getHeight();
        return new Dimension(h, h);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ScrollableTextArea createEditor(Node<?> node) {
        // The cast to Node<String> is not checked at runtime. The editor passes true where the
        // renderer passes false.
        ScrollableTextArea s = new ScrollableTextArea((Node<String>)node, true);
        s.setEnabled(isEnabled);
        s.setMaxStringLength(maxStringLength);
        return s;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ScrollableTextArea createRenderer(Node<?> node) {
        ScrollableTextArea s = new ScrollableTextArea((Node<String>)node, false);
        s.setEnabled(isEnabled);
        return s;
    }

}
