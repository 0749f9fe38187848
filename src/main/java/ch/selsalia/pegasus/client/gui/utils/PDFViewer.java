/*
 * Shows one page of a PDF at a time in a PagePanel, with a PageChooser strip below it and an
 * optional button that opens the source file in the desktop's default application. showPDF loads
 * the file into memory as a PDFFile, hands it to the chooser and shows page 1. The chooser then
 * reports clicks through pageChange with a one-based page number, and pageChange shows that page
 * and calls back into the chooser to mark it selected. kill nulls the panel, chooser and button,
 * so methods that use them must not run after it.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PagePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class PDFViewer extends DefaultPanel implements ButtonListener, IPDFViewer {
    
    private static final long serialVersionUID = 1L;
    
    private PagePanel panel;
    private PageChooser pageChooser;
    private TextButton openFile;
    
    /**
     * Kept only so the open-file button can hand it to the desktop; it stays null until showPDF is
     * called.
     */
    private File originFile;
    /**
     * Parsed document whose pages pageChange looks up by one-based number; null until showPDF is
     * called.
     */
    private PDFFile currentFile;
    
    public PDFViewer() {
        this(false);
    }
    
    /**
     * withOpenFile decides whether openFile is ever created, which is why every later use of
     * openFile checks it for null.
     */
    public PDFViewer(boolean withOpenFile) {
        setLayout(new Layout());
        this.panel = new PagePanel();
        // The chooser receives this viewer, so its link and arrow clicks come back here through
        // pageChange.
        this.pageChooser = new PageChooser(this);
        if (withOpenFile) {
            this.openFile = new TextButton(Words.OpenFile);
            this.openFile.addButtonListener(this);
        }
        this.setInnerBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background")));
        
        add(this.panel);
        add(this.pageChooser);
        if (this.openFile != null) {
            add(this.openFile);
        }
    }
    
    public void setInnerBackground(Color c) {
        this.panel.setBackground(c);
    }
    
    /**
     * Reads the whole file into a byte array before parsing; an IOException from reading
     * propagates to the caller.
     */
    public void showPDF(File file) throws IOException {
        byte[] bytes = FileUtils.readFileToByteArray(file);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        showPDF(file, new PDFFile(buffer));
    }
    
    /**
     * setPDF must run before setSelectedPage(1), because it rebuilds the chooser's labels to the
     * page count and selection looks up label index 0.
     */
    public void showPDF(File originFile, PDFFile file) {
        this.originFile = originFile;
        this.currentFile = file;
        this.pageChooser.setPDF(this.currentFile);
        PDFPage page = this.currentFile.getPage(1);
        // Sizes the panel to the page's width and height truncated to int, e.g. 595.3 x 841.9
        // becomes 595 x 841; the next layout pass replaces this with the space the layout gives
        // the panel.
        this.panel.setSize(new Dimension((int) page.getWidth(), (int) page.getHeight()));
        this.panel.showPage(page);
        this.pageChooser.setSelectedPage(1);
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.panel.setEnabled(isEnabled);
        this.pageChooser.setEnabled(isEnabled);
        if (this.openFile != null) {
            this.openFile.setEnabled(isEnabled);
        }
    }
    
    @Override
    public void kill() {
        // Makes repeated kill calls a no-op.
        if (isKilled()) {
            return;
        }
        super.kill();
        
        remove(this.panel);
        this.panel = null;
        
        this.pageChooser.kill();
        this.pageChooser = null;
        
        if (this.openFile != null) {
            this.openFile.kill();
            this.openFile = null;
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.pageChooser);
        CheckedListAdder.addToList(a, this.openFile);
        return a;
    }
    
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.pageChooser.setVisibleContainer(pane);
    }
    
    @Override
    public void requestFocusInWindowNow() {
        this.pageChooser.requestFocusInWindowNow();
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Presses are ignored until a file with a non-null origin has been given through showPDF.
        if (source == this.openFile && this.originFile != null) {
            try {
                // Any failure to launch the associated application is only printed; the viewer
                // keeps working.
                Desktop.getDesktop().open(this.originFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size, independent of the page being shown.
            return new Dimension(150, 200);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            PDFViewer.this.panel.setLocation(0, 0);
            // The panel takes the full width and the height left after the chooser's preferred
            // height plus a 5 pixel gap, e.g. parent 400 high and chooser 30 gives a 365 high
            // panel.
            PDFViewer.this.panel.setSize(parent.getWidth(), (int) (parent.getHeight() - (PDFViewer.this.pageChooser
                    .getPreferredSize().getHeight() + 5)));
            
            // The chooser is centred by its preferred width and placed 5 pixels below the panel,
            // e.g. y = 370 in the example above.
            PDFViewer.this.pageChooser.setLocation(
                    (int) ((parent.getWidth() - PDFViewer.this.pageChooser.getPreferredSize().getWidth()) / 2),
                    PDFViewer.this.panel.getHeight() + 5);
            PDFViewer.this.pageChooser.setSize(parent.getWidth(),
                    (int) PDFViewer.this.pageChooser.getPreferredSize().getHeight());
            
            if (PDFViewer.this.openFile != null) {
                // The open-file button sits on the chooser's row, right-aligned with a 5 pixel
                // margin.
                PDFViewer.this.openFile.setLocation(
                        (int) (parent.getWidth() - (5 + PDFViewer.this.openFile.getPreferredSize().getWidth())),
                        PDFViewer.this.panel.getHeight() + 5);
                PDFViewer.this.openFile.setSize(PDFViewer.this.openFile.getPreferredSize());
            }
        }
    }
    
    @Override
    public void pageChange(int pageNo) {
        // pageNo is one-based, as produced by the chooser from label index plus one or the current
        // page plus or minus one.
        PDFPage page = this.currentFile.getPage(pageNo);
        this.panel.showPage(page);
        this.pageChooser.setSelectedPage(pageNo);
        revalidate();
    }
}
