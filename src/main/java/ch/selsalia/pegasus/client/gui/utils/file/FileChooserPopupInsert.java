/*
 * Embeds a Swing JFileChooser in a popup insert that fills the whole popup and opens in the
 * application's default path. The chooser's own approve and cancel buttons drive the popup.
 * Approve stores the current directory as the new default and closes the popup with the selected
 * file, while cancel closes it without one. isInnerComponent lets the popup tell whether a
 * component belongs to the chooser.
 */
package ch.selsalia.pegasus.client.gui.utils.file;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

public class FileChooserPopupInsert extends PopUpInsert implements ActionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Created together with the insert, so the constructor can set its directory before it is
     * added.
     */
    protected JFileChooser fileChooser = new JFileChooser();

    public FileChooserPopupInsert() {
        if (MainFrame.getDefaultPath() != null) {
            this.fileChooser.setCurrentDirectory(new File(MainFrame.getDefaultPath()));
        }
        this.setLayout(this.getCustomLayouter());
        this.add(this.fileChooser);
        this.fileChooser.addActionListener(this);
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getFocusComponents()
    */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getValues(ch.selsalia.pegasus.client.gui.utils.popup.PopupAction)
    */
    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel yields null. Any other action yields a one-element array whose slot stays null,
        // since the file travels through hidePopUp instead.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    public LayoutManager2 getCustomLayouter() {
        return new Layout();
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isClosableWithEnter()
    */
    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isInnerComponent(java.awt.Component)
    */
    @Override
    public boolean isInnerComponent(final Component c) {
        if (this.fileChooser != null) {
            Component currentC = c;
            if (currentC == this.fileChooser) {
                return true;
            }
            // Walks up the parent chain until it reaches the chooser, its accessory or the top. A
            // component inside the chooser's file list returns true. One inside the accessory
            // stops at the accessory and returns false.
            while (currentC != this.fileChooser && currentC != this.fileChooser.getAccessory() && currentC != null) {
                currentC = currentC.getParent();
            }

            if (currentC != null && currentC == this.fileChooser) {
                return true;
            }
        }
        return false;
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#tryToGrabFocus()
    */
    @Override
    public boolean tryToGrabFocus() {
        this.fileChooser.requestFocusInWindow();
        return true;
    }

    @Override
    public void actionPerformed(final ActionEvent action) {
        // These strings are the JFileChooser approve and cancel commands, sent by the chooser's
        // own buttons.
        if (action.getActionCommand().equals("CancelSelection")) {
            this.popup.hidePopUp();
        }
        if (action.getActionCommand().equals("ApproveSelection")) {
            // The directory is stored before hiding, so the next chooser or dialog opens there.
            MainFrame.setDefaultPath(this.fileChooser.getCurrentDirectory().getAbsolutePath());
            this.popup.hidePopUp(this.fileChooser.getSelectedFile());
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            FileChooserPopupInsert.this.fileChooser.setLocation(0, 0);
            FileChooserPopupInsert.this.fileChooser.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // The popup's preferred size is the chooser's own, and layoutContainer then stretches
            // the chooser over whatever size the popup gets.
            return FileChooserPopupInsert.this.fileChooser.getPreferredSize();
        }

    }

}
