/*
 * Toggle button for a typed stock-transaction remark, checked when the remark node holds a value.
 * A press opens an InnerPopUp2. When editing is allowed, the popup shows a RemarkCombo: a combo
 * box over all affix entries of the configured class, plus an optional comment text area enabled
 * by activateComment. Otherwise the popup shows read-only text built by TransactionToolkit from
 * the remark and the comment. Unlike a node-listening button, it recomputes its checked state only
 * in setNode and popUpClosed, so changes made to the node elsewhere are not reflected until one of
 * those runs.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.ReceivingRemarkConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.ToggleSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.IPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.skins.ToggleSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

public class StockTransactionRemarkButton<T extends StockTransactionRemarkComplete> extends ToggleSkinButton_NEW
        implements Validatable, ButtonListener {

    private static final long serialVersionUID = 1L;

    private IPopUpInsert popUpView;

    private Node<T> remarkNode;

    /**
     * Class whose affix list fills the combo, fetched again each time a popup is built.
     */
    private Class<T> affixes;

    /**
     * When true, the editable popup adds a titled comment area bound to commentNode.
     */
    private boolean useComment;

    private Node<String> commentNode;

    private boolean canEdit = true;

    public StockTransactionRemarkButton(final boolean hasInnerPop, final Class<T> affix) {
        super(DefaultSkins.RemarkIcon, false);
        this.affixes = affix;
        setToolTipText(Words.ShowRemark);
        // Sizes the button to its preferred size straight away, so it has a size before any layout
        // runs.
        setSize(getPreferredSize());
        if (hasInnerPop) {
            addButtonListener(this);
        }
        setChoosen(false);
    }

    public void setEdit(final boolean canEdit) {
        this.canEdit = canEdit;
    }

    public StockTransactionRemarkButton(final Node<T> remarkNode, final Class<T> affix) {
        this(remarkNode, affix, true);
    }

    public StockTransactionRemarkButton(final Node<T> remarkNode, final Class<T> affix, final boolean canEdit) {
        this(true, affix);
        this.canEdit = canEdit;
        setNode(remarkNode);
    }

    /**
     * Must be called before the press to take effect; the node is accepted raw and used as a
     * string node.
     */
    public void activateComment(final Node commentNode) {
        this.useComment = true;
        this.commentNode = commentNode;
    }

    public Node<T> getNode() {
        return remarkNode;
    }

    public void setChoosen(final boolean isChoosen) {
        setChecked(isChoosen);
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
        // Recomputes the checked state because the combo may have written a new value into
        // remarkNode while the popup was open.
        if (remarkNode != null && remarkNode.getValue() != null) {
            setChoosen(true);
        } else {
            setChoosen(false);
        }
    }

    public static int getPreferredWidth() {
        ToggleSkin1Field skin = (ToggleSkin1Field) DefaultSkins.RemarkIcon.createDynamicSkin();
        return skin.getImage(ButtonState.UP).getWidth();
    }

    @Override
    public void setInvalid() {
        setState(ButtonState.ERROR);
    }

    @Override
    public void setValid() {
        if (state == ButtonState.ERROR) {
            setState(ButtonState.UP);
        }
    }

    @Override
    public void setWarning() {
        // nothing yet
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        InnerPopUp2 popUp = null;
        if (popUp == null) {
            popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(null, false, false, "Remark");
            if (canEdit) {
                popUp.setView(new RemarkCombo(useComment, commentNode));
            } else {
                String comment = null;
                // Nulls are passed on when either node or its value is missing; TransactionToolkit
                // builds the text from whatever is present.
                if (commentNode != null && commentNode.getValue() != null) {
                    comment = commentNode.getValue();
                }
                StockTransactionRemarkComplete remark = null;
                if (remarkNode != null && remarkNode.getValue() != null) {
                    remark = remarkNode.getValue();
                }
                popUp.setView(new StringPopUpInsert(TransactionToolkit.getRemarkInfo(remark, comment)));
            }
            popUp.showPopUp(x, y, 200, -1, this, this, PopupType.NORMAL);
        }
    }

    /**
     * Editable popup content: the combo writes the chosen remark straight into the node, and the
     * comment area is bound to the comment node.
     */
    private class RemarkCombo extends PopUpInsert {

        private static final long serialVersionUID = 1L;

        private ComboBox remarkCombo;

        private TextLabel title;

        private ScrollableTextArea commentField;

        public RemarkCombo(final boolean isComment, final Node<String> commentNode) {
            setLayout(new RemarkComboLayout());
            Node<T> node = remarkNode;
            // Without a remark node the combo gets a fresh DTONode, so a selection made here is
            // not stored in any node held by the button.
            if (node == null) {
                node = (Node<T>) new DTONode();
            }
            Node<List<T>> all = NodeToolkit.getAffixList(affixes);
            ReceivingRemarkConverter viewConverter = ConverterRegistry.getConverter(
                    ReceivingRemarkConverter.class);
            remarkCombo = new ComboBox(node, all, (Converter) viewConverter, true);
            remarkCombo.setProgress(1f);

            if (isComment) {
                title = new TextLabel("Comment");
                title.setProgress(1f);
                // Font and colour come from the default titled-item look-and-feel attributes; the
                // title exists at this point, so the null checks in the setters pass.
                setTitleFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
                setTitleForeground(AttributesConverter.getColor4String(
                        LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
                commentField = new ScrollableTextArea(commentNode);
                commentField.setProgress(1f);
                add(title);
                add(commentField);
            }
            setOpaque(false);
            // remarkCombo is created before this call, which matters because setEnabled
            // dereferences it.
            setEnabled(true);
            add(remarkCombo);
        }

        @Override
        public void setEnabled(final boolean isEnabled) {
            super.setEnabled(isEnabled);
            // Children are enabled only if both the popup and canEdit allow it.
            remarkCombo.setEnabled(isEnabled && canEdit);
            if (commentField != null) {
                commentField.setEnabled(isEnabled && canEdit);
            }
        }

        private void setTitleForeground(final Color color4String) {
            if (title != null) {
                title.setForeground(color4String);
            }
        }

        private void setTitleFont(final Font font4String) {
            if (title != null) {
                title.setFont(font4String);
            }
        }

        @Override
        public Object[] getValues(final PopupAction isOK) {
            if (isOK == PopupAction.CANCEL) {
                return null;
            }
            // Any action other than CANCEL returns a one-slot array with a null entry; the edits
            // already live in the nodes.
            return new Object[1];
        }

        @Override
        public boolean isInnerComponent(final Component c) {
            // Walks up the parent chain from c, because a component inside the combo's open
            // dropdown is not a descendant of this insert and would otherwise be treated as
            // outside it.
            if (remarkCombo.getCurrentPopUp() != null) {
                // inner pop ups are not child comps....
                Component currentC = c;
                while (currentC != null) {
                    if (currentC.equals(remarkCombo.getCurrentPopUp())) {
                        return true;
                    }
                    currentC = currentC.getParent();
                }
            }
            return false;
        }

        @Override
        public boolean tryToGrabFocus() {
            remarkCombo.requestFocusInWindow();
            return true;
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<Component>();
            components.add(remarkCombo);
            return components;
        }

        private class RemarkComboLayout extends DefaultLayout {

            @Override
            public void layoutContainer(final Container parent) {
                // The combo fills the top at full width and its preferred height; the title
                // follows 5 pixels lower, and the comment area 5 pixels below the title.
                remarkCombo.setLocation(0, 0);
                remarkCombo.setSize(parent.getWidth(), (int) remarkCombo.getPreferredSize().getHeight());
                if (commentField != null) {
                    title.setLocation(0, remarkCombo.getY() + remarkCombo.getHeight() + 5);
                    title.setSize(parent.getWidth(), (int) title.getPreferredSize().getHeight());
                    commentField.setLocation(0, title.getY() + title.getHeight() + 5);
                    // commendField needs to stretch to the bottom hence
                    // preferredsize can be inestimated.
                    commentField.setSize(parent.getWidth(), parent.getHeight() - commentField.getY());
                }
            }

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // For example, a combo height of 24 and a title height of 16 give 24 + 5 + 16 + 5
                // + 150 = 200; the width is left at 0 for the popup to decide.
                int h = (int) remarkCombo.getPreferredSize().getHeight();
                if (commentField != null) {
                    // use some heights...
                    h += 5;
                    h += title.getPreferredSize().getHeight();
                    h += 5;
                    h += 150;
                }
                return new Dimension(0, h);
            }

        }

        @Override
        public boolean isClosableWithEnter() {
            // Enter closes the popup unless the combo's dropdown is open or the comment area has
            // focus.
            if (remarkCombo.hasFocus()) {
                if (remarkCombo.isPopupVisible()) {
                    return false;
                }
                return true;
            }
            if (commentField != null && commentField.hasInnerFocus()) {
                return false;
            }
            return true;
        }

    }

    public void setNode(final Node<T> remark2) {
        // Stores the node without adding a listener, so the check reflects the value only at this
        // moment.
        this.remarkNode = remark2;
        if (remarkNode != null && remarkNode.getValue() != null) {
            setChoosen(true);
        } else {
            setChoosen(false);
        }
    }

    public void setAffixName(final Class<T> affixClass) {
        // Takes effect on the next popup, because the affix list is fetched when RemarkCombo is
        // built.
        this.affixes = affixClass;
    }

    @Override
    public void setPermanent(final boolean isPermantent) {

    }

}
