/*
 * Renders Swing components into images and either writes them as PNG files chosen by the user or
 * returns PNG bytes. The disk paths share the static MainFrame.isTempRelease flag. tryToSave and
 * saveHudToDisk return at once if it is set, and otherwise set it before opening the file chooser.
 * It is cleared on cancel, on a declined overwrite, or in saveImage. saveScreenShot2Disc also
 * searches the screen's panel tree for an expanded table row and saves that view as a second
 * image.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.hud.HUDPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.GraphicsUtils;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ScreenSaver {

    /**
     * Saves the whole screen to disc.
     * 
     */
    public static void saveScreenShot2Disc(Component currentScreeen) {
        // The next step casts currentScreeen to JPanel, so any other component throws a
        // ClassCastException after this first save.
        tryToSave(currentScreeen);

        /* check if an expanded row is shown */
        Component innerRow = scan((JPanel) currentScreeen);
        // The expanded row gets its own chooser and file, but only if the first save has cleared
        // the flag by this point.
        if (innerRow != null) {
            tryToSave(innerRow);
        }
    }

    /**
     * Saves the screenshot if possible.
     * 
     * @param currentScreeen defines the screen to save.
     */
    public static void tryToSave(Component currentScreeen) {
        final BufferedImage img = GraphicsUtils.createCompatibleImage(currentScreeen.getWidth(), currentScreeen.getHeight());
        Graphics g = img.getGraphics();
        currentScreeen.paint(g);

           // Another save is already in progress, so this request is dropped without any dialog.
           if (MainFrame.isTempRelease) {
            return;
        }
        MainFrame.isTempRelease = true;
        File fileName = FileChooserUtil.saveFile(".png");
        if (fileName != null) {
            /* now check override */
            doSave(fileName, img, currentScreeen);
        } else {
            // The chooser was cancelled, so the flag is released and later saves can run.
            MainFrame.isTempRelease = false;
        }
    }

    /**
     * Scans the given panel for an expanded row.
     * 
     * @param comp defines the component to scan.
     * @return the internal component if it is found.
     */
    private static Component scan(JPanel comp) {
        // Searches depth-first. Each child is first checked as a ScreenTableView, then descended
        // into if it is a JPanel or the view of a ScrollPane. The first expanded row found wins.
        for (Component c : comp.getComponents()) {
            Component dt = searchForModule(c);
            if (dt != null) {
                return dt;
            }
            Component nc = null;
            if (c instanceof JPanel) {
                nc = c;
            } else if (c instanceof ScrollPane) {
                nc = ((ScrollPane) c).getViewport().getView();
            }
            if (nc != null && nc instanceof JPanel) {
                dt = scan((JPanel) nc);
            }
            if (dt != null) {
                return dt;
            }
        }
        return null;
    }

    /**
     * searches for a module

     * @param c defines the component which contains the module.
     * @return  the module
     */
    private static Component searchForModule(Component c) {
        // Only a table view with a row currently expanded yields that row's view; every other
        // component yields null.
        if (c instanceof ScreenTableView) {
            ScreenTableView stv = (ScreenTableView) c;
            RowModel row = stv.getTable().getExpandedRow();
            if (row != null) {
                return row.getView();
            }
        }
        return null;

    }

    /**
     * Does store the file bitmap to the given path or opens popup if file exists.
     * 
     * @param file
     *            selectedFile
     * @param img
     *            bitmap
     * @param currentScreen defines the screen to save.
     */
    private static void doSave(final File file, final BufferedImage img, Component currentScreen) {
        final File selectedFile = file;
        // For an existing file, the write moves to the popup callback and this method returns at
        // once; the flag stays set until the popup closes.
        if (selectedFile != null && selectedFile.exists()) {
            String errorMSG = "File already exists. Do you want to override it?";
            InnerPopupFactory.showDesicionPopup("Override", "File already exists, do you want to override current?", currentScreen, new InnerPopUpListener2() {
                @Override
                public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    // A null argument array means the user declined, so nothing is written and the
                    // flag is released.
                    if (xargs == null) {
                        MainFrame.isTempRelease = false;
                        return;
                    } else {
                        saveImage(selectedFile, img);
                    }
                }

            }, 250, 100, PopupType.WARNING);
            return;
        } else if (selectedFile != null) {
            saveImage(selectedFile, img);
        }
    }

    private static void saveImage(final File selectedFile, final BufferedImage img) {
        /* fin again */
        MainFrame.isTempRelease = false;
        if (img != null && selectedFile != null) {
            try {
                ImageIO.write(img, "png", selectedFile);
            } catch (IOException e) {
                e.printStackTrace();
                // The flag is set again while the modal error dialog is open, then released once
                // the user dismisses it.
                MainFrame.isTempRelease = true;
                JOptionPane.showMessageDialog(null, "Could not save the screenshot: " + e.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
                MainFrame.isTempRelease = false;
            }
        }
    }


    /**
     * save the panel to byte[].
     * 
     * @param currentScreeen defines current screen.
     * @return the screenshot
     */
    public static byte[] saveScreen(Component currentScreeen) {
        // Used by ClientExceptionHandler.getScreenShot. Any failure while painting or encoding is
        // printed and yields null instead of being thrown.
        try {
            BufferedImage img = GraphicsUtils.createCompatibleImage(currentScreeen.getWidth(), currentScreeen.getHeight());
            Graphics g = img.getGraphics();
            g.clearRect(0, 0, img.getWidth(), img.getHeight());
            g.setColor(Color.RED);
            // A BufferedImage's tile height equals its image height, so this fills the whole image
            // red; any area the component doesn't paint stays red.
            g.fillRect(0, 0, img.getWidth(), img.getTileHeight());
            currentScreeen.paint(g);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            out.flush();
            byte[] screenshot = out.toByteArray();
            out.close();
            return screenshot;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void savePopupToDisk(ArrayList<InnerPopUp2> openPopUp) {
        // Saves the last popup in the list. An empty list throws IndexOutOfBoundsException, and
        // the popup must be a JPanel for saveScreenShot2Disc.
        saveScreenShot2Disc(openPopUp.get(openPopUp.size() - 1));
    }

    public static void saveHudToDisk(HUDPanel currentScreeen) {
        // Same flag-guarded flow as tryToSave, but without searching for an expanded row.
        final BufferedImage img = GraphicsUtils.createCompatibleImage(currentScreeen.getWidth(), currentScreeen.getHeight());
        Graphics g = img.getGraphics();
        currentScreeen.paint(g);
        if (MainFrame.isTempRelease) {
            return;
        }
        MainFrame.isTempRelease = true;
        File fileName = FileChooserUtil.saveFile(".png");
        if (fileName != null) {
            /* now check override */
            doSave(fileName, img, currentScreeen);
        } else {
            MainFrame.isTempRelease = false;
        }

    }

}
