/*
 * Toggle button whose checked state shows whether a string remark node holds a value. It listens
 * to that node, so any change to the value updates the check. A press opens either an editable
 * enter-message popup or a read-only remark popup, depending on editable. When the popup closes,
 * an empty remark is turned into null, so a cleared remark leaves the button unchecked.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class RemarkButton extends ToggleSkinButton_NEW implements Validatable, ButtonListener, NodeListener {

    private static final long serialVersionUID = 1L;

    private IPopUpInsert popUpView;

    private Node<String> remarkNode;

    /**
     * Set from canEdit by the node constructors; otherwise it defaults to false, so the read-only
     * popup is shown unless setEditable(true) is called.
     */
    private boolean editable;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public RemarkButton(boolean hasInnerPop) {
        super(DefaultSkins.RemarkIcon, false);
        setToolTipText(Words.ShowRemark);
        // Only when this is true does the button listen to its own presses, so without it a click
        // opens no popup.
        if (hasInnerPop) {
            addButtonListener(this);
        }
        setChoosen(false);
    }

    public RemarkButton(Node<String> remarkNode) {
        this(remarkNode, true);
    }

    public RemarkButton(Node<String> remarkNode, boolean canEdit) {
        this(true);
        this.editable = canEdit;
        setNode(remarkNode);
    }

    /**
     * @return the remarkNode
     */
    public Node<String> getNode() {
        return remarkNode;
    }

    @Override
    public void kill() {
        super.kill();
        // Detaches from the node so the node no longer calls back into a button that has been
        // disposed.
        if (remarkNode != null) {
            remarkNode.removeNodeListener(this);
        }
    }

    public void setChoosen(final boolean isChoosen) {
        super.setChecked(isChoosen);
    }

    public IPopUpInsert getPopUpView() {
        return popUpView;
    }

    public void setPopUpView(final IPopUpInsert popUpView) {
        this.popUpView = popUpView;
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
        super.popUpClosed(source, xargs);
        if (remarkNode != null && remarkNode.getValue() != null) {
            // Normalises an empty string to null, so that revalidateChooseState unchecks the
            // button for a blank remark.
            if ((remarkNode.getValue()).isEmpty()) {
                remarkNode.setValue(null, 0);
            }
        }
        revalidateChooseState();
    }

    public static int getPreferredWidth() {
        ToggleSkin1Field skin = (ToggleSkin1Field) DefaultSkins.RemarkIcon.createDynamicSkin();
        // Width of the UP image of a freshly created remark skin, usable before any instance
        // exists.
        return skin.getImage(ButtonState.UP).getWidth();
    }

    @Override
    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    @Override
    public void setValid() {
        // Only clears an error; any other state such as DOWN or DISABLED is left as it is.
        if (state == ButtonState.ERROR) {
            setState(ButtonState.UP);
        }
    }

    @Override
    public void setWarning() {
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        InnerPopUp2 popUp = null;
        if (popUp == null) {
            popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(null, false, false, "Remark");
            if (editable) {
                // The anonymous listener sends the close back to this button's popUpClosed, which
                // normalises the value and updates the check.
                InnerPopupFactory.showEnterMessagePopup("Remark", new InnerPopUpListener2() {

                    @Override
                    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                        RemarkButton.this.popUpClosed(source, xargs);
                    }
                }, source, remarkNode, x, y);
            } else {
                InnerPopupFactory.showRemarkPopup(source, x, y, null, remarkNode);
            }
        }
    }

    public void setNode(final Node<String> remark2) {
        // Removes the listener from the old node first, so a replaced node cannot keep changing
        // this button's state.
        if (remarkNode != null) {
            remarkNode.removeNodeListener(this);
        }
        this.remarkNode = remark2;
        revalidateChooseState();
        if (remarkNode != null) {
            remarkNode.addNodeListener(this);
        }
    }

    private void revalidateChooseState() {
        // Checked exactly when a node is set and its value is non-null; an empty string still
        // counts as checked until popUpClosed nulls it.
        if (remarkNode != null && remarkNode.getValue() != null) {
            setChoosen(true);
        } else {
            setChoosen(false);
        }
    }

    @Override
    public void setPermanent(final boolean isPermantent) {

    }

    @Override
    public void valueChanged(final Node<?> node) {
        revalidateChooseState();
    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
        // not needed
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
        // not needed
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        // not needed
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

}
