/*
 * Popup insert that hosts a single DocumentScanPanel filling its whole area. The constructor looks
 * up the system settings through NodeToolkit and asks the abstract createDocumentPanel for the
 * panel. The chosen scan is read through getDocument rather than through getValues, which returns
 * an empty array. The popup does not take focus, offers no focus components and cannot be closed
 * with Enter.
 */
package ch.selsalia.pegasus.client.gui.utils.panels.documentscan;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.LoadablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public abstract class DocumentScanSelectionPopup<T extends ADTO> extends LoadablePopupInsert {

    private SystemSettingsComplete settings;
    private DocumentScanPanel<T> panel;

    public DocumentScanSelectionPopup(DocumentScanTypeE type, Node<T> currentOrder) {
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        // createDocumentPanel is called from this constructor, so subclass overrides run before
        // subclass field initializers.
        this.panel = createDocumentPanel(this.settings, type, currentOrder);
        setLayout(new Layout());
        add(this.panel);
    }

    public abstract DocumentScanPanel<T> createDocumentPanel(SystemSettingsComplete settings,
            DocumentScanTypeE type, Node<T> order);

    public Node<DocumentScanComplete> getDocument() {
        return this.panel.getDocument();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The popup requests exactly the inner panel's preferred size.
            return DocumentScanSelectionPopup.this.panel.getPreferredSize();
        }

        @Override
        public void layoutContainer(Container parent) {
            DocumentScanSelectionPopup.this.panel.setLocation(0, 0);
            // The panel is stretched to the popup's full current size.
            DocumentScanSelectionPopup.this.panel.setSize(parent.getSize());
        }
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupInsertInterface#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupInsertInterface#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        // Returns null rather than an empty list, so callers must handle null here.
        return null;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupInsertInterface#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupInsertInterface#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back through the popup action; callers read the selection with
        // getDocument.
        return new Object[] {};
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupInsertInterface#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

}
