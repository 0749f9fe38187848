/*
 * Shows a preview of an image picked from a file chooser or pasted from the clipboard, and lets
 * the user approve it with OK, which closes the popup and hands back the image and its file. The
 * panel has two states. In the choose state the inherited file chooser fills the whole area. In
 * the preview state the chooser is hidden, and a title, separator, fit checkbox and Back, Cancel
 * and OK buttons surround an image drawn by ImagePreviewPainter. Every load goes through
 * validateLoadedImage, which reads the file, swaps currentImage and calls switchToError to build
 * or reuse the preview controls; layout and paint both branch on currentState. When built from
 * nodes, OK copies the image node's value into the target node before closing.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.clipboard.ClipBoardUtils;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager2;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

public class ImageFileChooserPopupInsert extends FileChooserPopupInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * The two values of currentState; paint, the layouter and the switch methods only compare them
     * for equality.
     */
    private static final int STATE_CHOOSE_FILE = 3;

    private static final int STATE_PREVIEW_FILE = 5;

    /**
     * Starts in the choose state, but every constructor moves straight to the preview state
     * through validateLoadedImage.
     */
    private int currentState = STATE_CHOOSE_FILE;

    /**
     * Preview-state controls; null until the first switchToError creates them and again after
     * kill, which is why code outside the preview path checks them for null.
     */
    private TextButton back;

    private TextButton cancel;

    private TextButton ok;

    private ImagePreviewPainter painter = null;

    private TextLabel previewTitle;

    /**
     * Image shown in the preview; flushed and replaced on each load and on Back, and null when the
     * last read failed.
     */
    private BufferedImage currentImage;

    private HorizontalSeparator sep1;

    /**
     * System settings whose preferred image width and height give the preview frame its
     * proportions when fit is off.
     */
    private SystemSettingsComplete settings;

    /**
     * File handed back on OK; set by the constructor and by a clipboard paste, but not by a
     * chooser approval.
     */
    private File currentFile;

    private AWTEventListener keyadapter;

    /**
     * Ctrl+V handler shared by the checkbox and the buttons, so a paste works whenever one of them
     * has focus.
     */
    private KeyListener keyAdapter;

    /**
     * True when the target already had an image; OK then asks for confirmation before closing.
     */
    private boolean hadFile;

    /**
     * Image file node; its URI is pointed at the temp file when an image is pasted.
     */
    private Node<PegasusFileComplete> node;

    /**
     * Receives node's value on OK; only the three-argument constructor sets it, and that
     * constructor also sets node, so node is non-null whenever this is.
     */
    private Node<PegasusFileComplete> targetNode;

    /**
     * Checkbox whose state is passed to the painter as the fit flag; toggling it only repaints.
     */
    private TitledItem<CheckBox> fitImage;

    public ImageFileChooserPopupInsert(final File file, final boolean hadFileBefore) {
        super();
        this.hadFile = hadFileBefore;
        this.painter = new ImagePreviewPainter();
        this.fitImage = new TitledItem<CheckBox>(new CheckBox(), Words.FitImagePreviewOnly, TitledItem.TitledItemOrientation.WEST);
        this.fitImage.getElement().addButtonListener(this);
        this.fitImage.getFader().setPermanent(true);
        // Starts at fade progress 0 and is faded in by switchToError together with the other
        // preview controls.
        this.fitImage.getFader().setProgress(0f);
        this.add(this.fitImage);
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.keyAdapter = new KeyListener() {
            @Override
            public void keyTyped(final KeyEvent e) {

            }

            @Override
            public void keyReleased(final KeyEvent e) {
                // Acts on key release of V while Control is held; a failed paste (temp file
                // creation or PNG write) is shown as an error dialog instead of propagating.
                if ((e.getKeyCode() == KeyEvent.VK_V) && e.isControlDown()) {
                    try {
                        ImageFileChooserPopupInsert.this.loadFromClipBoard();
                    } catch (IOException e1) {
                        InnerPopupFactory.showErrorDialog("Unable to import image from clipboard!",
                                ImageFileChooserPopupInsert.this);
                    }
                }
            }

            @Override
            public void keyPressed(final KeyEvent e) {

            }
        };
        this.fitImage.getElement().addKeyListener(this.keyAdapter);

        // Builds the preview controls before the load, so validateLoadedImage always finds them in
        // place.
        this.switchToError("", "", true);
        this.currentFile = file;
        this.validateLoadedImage(this.currentFile);
    }

    public ImageFileChooserPopupInsert(final Node<PegasusFileComplete> imageNode, final boolean hadFileBefore) {
        // Turns the node's URI into a File; the delegated constructor already loads the image, so
        // node is still null during that first load, which never reads it.
        this(new File(imageNode.getValue().getUri()), hadFileBefore);
        this.node = imageNode;
    }

    public ImageFileChooserPopupInsert(final Node<PegasusFileComplete> imageNode, final Node<PegasusFileComplete> targetNode,
            final boolean hadFileBefore) {
        this(imageNode, hadFileBefore);
        this.targetNode = targetNode;
    }

    /**
     * Reads an image from the system clipboard and writes it as a PNG temp file, so it can be
     * handed back as a File just like a chooser selection; the node's URI is pointed at that file.
     * Nothing happens when the clipboard holds no image, and IO errors go to the caller.
     */
    private void loadFromClipBoard() throws IOException {
        BufferedImage b = ClipBoardUtils.readImageFromSystemClipboard();
        if (b != null) {
            File f = File.createTempFile("img_", ".png");
            ImageIO.write(b, "PNG", f);
            this.currentFile = f;
            if (this.node != null) {
                this.node.getValue().setUri(f.toURI());
            }
            this.validateLoadedImage(f);
        }
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    /**
     * Back is skipped while disabled, which it is from creation onward in this code, so the cycle
     * normally runs checkbox, OK, Cancel.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        if (this.back.isEnabled()) {
            a.addAll(this.back.getFocusComponents());
        }
        a.addAll(this.fitImage.getFocusComponents());
        a.addAll(this.ok.getFocusComponents());
        a.addAll(this.cancel.getFocusComponents());
        return a;
    }

    /**
     * A second call returns at once. Each child has the shared key listener removed before it is
     * killed, and the fields are cleared afterwards so later null checks skip them.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        Toolkit.getDefaultToolkit().removeAWTEventListener(this.keyadapter);
        this.keyadapter = null;
        if (this.back != null) {
            this.back.removeKeyListener(this.keyAdapter);
            this.back.kill();
        }
        if (this.cancel != null) {
            this.cancel.removeKeyListener(this.keyAdapter);
            this.cancel.kill();
        }
        if (this.ok != null) {
            this.ok.removeKeyListener(this.keyAdapter);
            this.ok.kill();
        }
        if (this.previewTitle != null) {
            this.previewTitle.kill();
        }
        if (this.sep1 != null) {
            this.sep1.kill();
        }
        if (this.fitImage != null) {
            this.fitImage.getElement().removeKeyListener(this.keyAdapter);
            this.fitImage.kill();
        }
        if (this.currentImage != null) {
            this.currentImage.flush();
            this.currentImage = null;
        }
        this.back = null;
        this.cancel = null;
        this.ok = null;
        this.previewTitle = null;
        this.sep1 = null;
        this.fitImage = null;
    }

    @Override
    public void actionPerformed(final ActionEvent action) {
        // These command strings are the chooser's cancel and approve actions; approval loads the
        // selected file and switches to the preview.
        if (action.getActionCommand().equals("CancelSelection")) {
            this.popup.hidePopUp();
        }
        if (action.getActionCommand().equals("ApproveSelection")) {
            this.validateLoadedImage(this.fileChooser.getSelectedFile());
        }
    }

    @Override
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        DrawToolkit.setAlphaComposite(g2, this.getFader());
        // The image is drawn only in the preview state. The height passed works out to sep1's y
        // minus 10, and the painter subtracts its y offset from that height, so the image area
        // runs from 5 below the title to 10 above the separator: with the title ending at y 40 and
        // sep1 at y 300, the area is 245 high.
        if (this.currentState == STATE_PREVIEW_FILE) {
            this.painter.paint(g2, this.previewTitle.getX() + 5, this.previewTitle.getY() + this.previewTitle.getHeight()
                    + 5, this.getWidth(),
                    this.getHeight() - (this.getHeight() - (this.sep1.getY() - 10)), this.settings, this.currentImage,
                    this.fitImage.getElement().isChecked());
        }
        // Children are painted after the image so the controls stay on top.
        this.paintChildren(g2);
    }

    /**
     * Creates each preview control on first use and reuses it afterwards, hides the chooser, moves
     * to the preview state, relays out and fades every control in. A failed load disables OK so an
     * unreadable file cannot be approved.
     */
    private void switchToError(final String xmsg, final String priceInfo, final boolean imageLoaded) {
        this.fileChooser.setVisible(false);
        if (this.previewTitle == null) {
            this.previewTitle = new TextLabel(Words.Preview);
            this.previewTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
                    .getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("screen_title_font_size"),
                    LafLoader.getLafLoader().getAttribute("screen_title_font_type")));
            this.previewTitle.getFader().setPermanent(true);
            this.add(this.previewTitle);
        }
        if (this.sep1 == null) {
            this.sep1 = new HorizontalSeparator();
            this.sep1.getFader().setPermanent(true);
            this.sep1.setProgress(0f);
            this.add(this.sep1);
        }
        if (this.back == null) {
            this.back = new TextButton(Words.Back);
            this.back.getFader().setPermanent(true);
            this.back.setProgress(0f);
            this.back.addButtonListener(this);
            this.back.addKeyListener(this.keyAdapter);
            this.add(this.back);
            // Back starts disabled, which also keeps it out of the focus cycle.
            this.back.setEnabled(false);
        }
        if (this.cancel == null) {
            this.cancel = new TextButton(TextButton.BUTTON_TYPES.CANCEL);
            this.cancel.getFader().setPermanent(true);
            this.cancel.setProgress(0f);
            this.cancel.addButtonListener(this);
            this.cancel.addKeyListener(this.keyAdapter);
            this.add(this.cancel);
        }
        if (this.ok == null) {
            this.ok = new TextButton(TextButton.BUTTON_TYPES.OK);
            this.ok.getFader().setPermanent(true);
            this.ok.setProgress(0f);
            this.ok.addButtonListener(this);
            this.ok.addKeyListener(this.keyAdapter);
            this.add(this.ok);
        }
        this.currentState = STATE_PREVIEW_FILE;
        this.ok.setEnabled(imageLoaded);
        // validate lays the controls out with the preview branch of Layout before they fade in.
        this.validate();
        this.previewTitle.fadeIn();
        this.sep1.fadeIn();
        this.back.fadeIn();
        this.cancel.fadeIn();
        this.ok.fadeIn();
        this.fitImage.fadeIn();
    }

    /**
     * Fades the preview controls out without removing them and drops the current image, then shows
     * the chooser again; the next approval creates no new controls and only reloads.
     */
    private void switchToChooser() {
        this.currentState = STATE_CHOOSE_FILE;
        if (this.back != null) {
            this.back.fadeOut(false);
        }
        if (this.cancel != null) {
            this.cancel.fadeOut(false);
        }
        if (this.ok != null) {
            this.ok.fadeOut(false);
        }
        if (this.previewTitle != null) {
            this.previewTitle.fadeOut(false);
        }
        if (this.currentImage != null) {
            this.currentImage.flush();
            this.currentImage = null;
        }
        if (this.sep1 != null) {
            this.sep1.fadeOut(false);
        }
        if (this.fitImage != null) {
            this.fitImage.fadeOut(false);
        }
        this.fileChooser.setVisible(true);
    }

    /**
     * ImageIO.read returns null for formats it cannot decode and throws on read errors; both cases
     * mark the image as not loadable. The previous image is flushed before being replaced, even by
     * null, and with a null image the preview shows only the hatched frame.
     */
    private void validateLoadedImage(final File image) {
        boolean isImageLoadable = true;
        String errorMsg = "";
        String imageInfo = "";
        BufferedImage ci = null;
        try {
            ci = ImageIO.read(image);
        } catch (IOException e) {
            ci = null;
        }
        if (ci == null) {
            isImageLoadable = false;
            errorMsg = Words.UnableToLoadFile;
        }
        if (this.currentImage != null) {
            this.currentImage.flush();
            this.currentImage = null;
        }
        this.currentImage = ci;
        this.switchToError(errorMsg, imageInfo, isImageLoadable);
    }

    @Override
    public LayoutManager2 getCustomLayouter() {
        return new Layout();
    }

    /**
     * In the choose state puts the chooser over the whole area. In the preview state it lays out a
     * bottom row with Back and the checkbox from the left and Cancel and OK from the right, the
     * title at the top left, and the separator full width just above the buttons.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            if (ImageFileChooserPopupInsert.this.currentState == STATE_CHOOSE_FILE) {
                ImageFileChooserPopupInsert.this.fileChooser.setLocation(0, 0);
                ImageFileChooserPopupInsert.this.fileChooser.setSize(parent.getWidth(), parent.getHeight());
            } else {
                // Example: a parent height of 400 and a Back preferred height of 30 put Back at y
                // 360, leaving a 10 pixel bottom margin.
                ImageFileChooserPopupInsert.this.back.setLocation(
                        10,
                        (int) (parent.getHeight() - (ImageFileChooserPopupInsert.this.back.getPreferredSize().getHeight() + 10)));
                ImageFileChooserPopupInsert.this.back.setSize(ImageFileChooserPopupInsert.this.back.getPreferredSize());
                // The checkbox sits 10 pixels right of Back and is centred vertically on it.
                ImageFileChooserPopupInsert.this.fitImage.setLocation(
                        ImageFileChooserPopupInsert.this.back.getX() + ImageFileChooserPopupInsert.this.back.getWidth() + 10,
                        (int) (ImageFileChooserPopupInsert.this.back.getY() + ((ImageFileChooserPopupInsert.this.back
                                .getHeight() - ImageFileChooserPopupInsert.this.fitImage.getPreferredSize().getHeight()) / 2)));
                ImageFileChooserPopupInsert.this.fitImage.setSize(ImageFileChooserPopupInsert.this.fitImage
                        .getPreferredSize());
                ImageFileChooserPopupInsert.this.cancel.setLocation(
                        (int) (parent.getWidth() - (ImageFileChooserPopupInsert.this.cancel.getPreferredSize().getWidth() + 10)),
                        ImageFileChooserPopupInsert.this.back.getY());
                ImageFileChooserPopupInsert.this.cancel.setSize(ImageFileChooserPopupInsert.this.cancel.getPreferredSize());
                // OK is placed 5 pixels left of Cancel on the same row.
                ImageFileChooserPopupInsert.this.ok
                .setLocation(
                        (int) (ImageFileChooserPopupInsert.this.cancel.getX() - (ImageFileChooserPopupInsert.this.ok
                                .getPreferredSize().getWidth() + 5)),
                        ImageFileChooserPopupInsert.this.cancel.getY());
                ImageFileChooserPopupInsert.this.ok.setSize(ImageFileChooserPopupInsert.this.ok.getPreferredSize());
                ImageFileChooserPopupInsert.this.previewTitle.setLocation(10, 10);
                ImageFileChooserPopupInsert.this.previewTitle.setSize(ImageFileChooserPopupInsert.this.previewTitle
                        .getPreferredSize());
                // The separator ends 10 pixels above the button row; paint uses its y to bound the
                // preview area.
                ImageFileChooserPopupInsert.this.sep1.setLocation(0,
                        (int) (ImageFileChooserPopupInsert.this.ok.getY() - (10 + ImageFileChooserPopupInsert.this.sep1
                                .getPreferredSize().getHeight())));
                ImageFileChooserPopupInsert.this.sep1.setSize(parent.getWidth(),
                        (int) ImageFileChooserPopupInsert.this.sep1.getPreferredSize().getHeight());
            }
        }

        /**
         * Both states report the chooser's preferred size, so the popup keeps the chooser's size
         * even while previewing.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return ImageFileChooserPopupInsert.this.fileChooser.getPreferredSize();
        }

    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.back) {
            this.switchToChooser();
        } else if (source == this.cancel) {
            this.popup.hidePopUp();
        } else if (this.fitImage.getElement() == source) {
            // Only a repaint is needed, within 32 ms, because the painter reads the checkbox state
            // on each paint.
            this.repaint(32);
        } else if (source == this.ok) {
            // When an image already existed, the warning dialog must be confirmed. A close with
            // null attributes counts as declined and leaves this popup open; confirming copies the
            // node value to the target and closes with true as the last argument, while the direct
            // path closes with false.
            if (this.hadFile) {
                InnerPopUp2 p = InnerPopupFactory.showWarningDialog(
                        "This Product already has an image. The old image will be deleted", new InnerPopUpListener2() {

                            @Override
                            public void popUpClosed(InnerPopUp2 source, Object... attributes) {
                                if (attributes == null) {
                                    return;
                                }
                                if (ImageFileChooserPopupInsert.this.targetNode != null) {
                                    ImageFileChooserPopupInsert.this.targetNode.setValue(
                                            ImageFileChooserPopupInsert.this.node.getValue(), 0L);
                                }

                                ImageFileChooserPopupInsert.this.popup.hidePopUp(
                                        ImageFileChooserPopupInsert.this.currentImage, ImageFileChooserPopupInsert.this.currentFile,
                                        true);
                            }
                        }, this.ok);
                p.setOkButtonText("Replace Image");

            } else {
                if (this.targetNode != null) {
                    this.targetNode.setValue(this.node.getValue(), 0L);
                }
                this.popup.hidePopUp(this.currentImage, this.currentFile, false);
            }
        }
    }
}
