/*
 * Shows one PDF page at a time like PDFViewer, but the PagePanel sits inside a ScrollPane, so a
 * page larger than the visible area is scrolled instead of squeezed. The page's size becomes the
 * panel's preferred size, which the scroll pane uses to size its view. Passing a null file clears
 * the viewer: the chooser shows its single "no pages" label and the panel is sized to zero. The
 * chooser calls pageChange with one-based page numbers and this class calls setSelectedPage back,
 * the same round trip as in PDFViewer. There is no open-file button, so buttonPressed does
 * nothing.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.laf.LafLoader;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PagePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class PDFViewerScrollable extends DefaultPanel implements ButtonListener, IPDFViewer {
    
    private static final long serialVersionUID = 1L;
    
    private ScrollPane scrollPane;
    private PagePanel panel;
    private PageChooser pageChooser;
    
    private File originFile;
    private PDFFile currentFile;
    
    public PDFViewerScrollable() {
        setLayout(new Layout());
        this.scrollPane = new ScrollPane();
        // The scroll pane and both scroll bars get the same look-and-feel background as the page
        // panel, so the area around a small page blends in.
        this.scrollPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("innerpopup_extension_background")));
        this.scrollPane.getHorizontalScrollBar().setBackground(this.scrollPane.getBackground());
        this.scrollPane.getVerticalScrollBar().setBackground(this.scrollPane.getBackground());
        
        this.panel = new PagePanel();
        this.pageChooser = new PageChooser(this);
        
        this.setInnerBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background")));
        
        // The panel is the viewport's view, so the layout positions the scroll pane rather than
        // the panel itself.
        this.scrollPane.setViewportView(this.panel);
        add(this.scrollPane);
        add(this.pageChooser);
    }
    
    public void setInnerBackground(Color c) {
        this.panel.setBackground(c);
    }
    
    public void showPDF(File file) throws IOException {
        // A null file clears the display instead of being read.
        if (file == null) {
            showPDF(null, null);
        } else {
            byte[] bytes = FileUtils.readFileToByteArray(file);
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            showPDF(file, new PDFFile(buffer));
        }
    }
    
    /**
     * The chooser is updated first so its labels match the page count before page 1 is selected.
     */
    public void showPDF(File originFile, PDFFile file) {
        this.originFile = originFile;
        this.currentFile = file;
        this.pageChooser.setPDF(this.currentFile);
        if (this.currentFile != null) {
            PDFPage page = this.currentFile.getPage(1);
            // Preferred size rather than size, because the viewport sizes its view from the
            // preferred size; e.g. a 595 x 842 page in a 400 pixel high pane gets a vertical
            // scroll bar.
            this.panel.setPreferredSize(new Dimension((int) page.getWidth(), (int) page.getHeight()));
            this.panel.showPage(page);
            this.pageChooser.setSelectedPage(1);
        } else {
            // With no document the panel shrinks to zero and no page is selected, since the
            // chooser then holds only its placeholder label.
            this.panel.setPreferredSize(new Dimension(0, 0));
            this.panel.showPage(null);
        }
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.panel.setEnabled(isEnabled);
        this.pageChooser.setEnabled(isEnabled);
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        
        remove(this.panel);
        this.panel = null;
        
        // The chooser is killed before the scroll pane, and both fields are nulled, so nothing may
        // call into them afterwards.
        Killer.kill(this.pageChooser);
        this.pageChooser = null;
        this.scrollPane.kill();
        this.scrollPane = null;
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.pageChooser);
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
        
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(150, 200);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            PDFViewerScrollable.this.scrollPane.setLocation(0, 0);
            // Same geometry as PDFViewer: the scroll pane takes the full width and the height left
            // after the chooser's preferred height plus a 5 pixel gap.
            PDFViewerScrollable.this.scrollPane.setSize(parent.getWidth(), (int) (parent.getHeight() - (PDFViewerScrollable.this.pageChooser
                    .getPreferredSize().getHeight() + 5)));
            
            // The chooser is centred by its preferred width, 5 pixels below the scroll pane.
            PDFViewerScrollable.this.pageChooser.setLocation(
                    (int) ((parent.getWidth() - PDFViewerScrollable.this.pageChooser.getPreferredSize().getWidth()) / 2),
                    PDFViewerScrollable.this.scrollPane.getHeight() + 5);
            PDFViewerScrollable.this.pageChooser.setSize(parent.getWidth(),
                    (int) PDFViewerScrollable.this.pageChooser.getPreferredSize().getHeight());
        }
    }
    
    @Override
    public void pageChange(int pageNo) {
        // Only reached while a document is shown, because the chooser disables its labels and
        // arrows when no file is set.
        PDFPage page = this.currentFile.getPage(pageNo);
        this.panel.showPage(page);
        this.pageChooser.setSelectedPage(pageNo);
        revalidate();
    }
}
