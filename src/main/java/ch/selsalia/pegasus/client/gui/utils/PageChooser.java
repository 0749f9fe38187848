/*
 * Builds the page navigation strip used by the PDF viewers: a left arrow, one clickable numbered
 * label per page, and a right arrow. setPDF rebuilds the labels to match the document's page
 * count, reusing existing ones, or shrinks them to one non-clickable "no pages" label when given
 * null. Label and arrow clicks do not change the selection here; they ask the viewer to change
 * page with a one-based number, and the viewer is expected to call setSelectedPage back.
 * setSelectedPage recolours the labels and recomputes which arrows are enabled from currentPage
 * and the label count.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import com.sun.pdfview.PDFFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PageChooser extends DefaultPanel implements LinkListener, ButtonListener {
    
    private static final long serialVersionUID = 1L;
    
    private PDFFile currentFile;
    private int innerGap = 4;
    /**
     * True while a document is installed; installPDF reads the previous value to know whether
     * label 0 still holds the placeholder text.
     */
    private boolean isFileSet;
    
    /**
     * Colour of the selected page label and of the "no pages" placeholder.
     */
    private Color selectionColor = new Color(102, 102, 102);
    private Color defaultColor;
    
    private ArrowButton previous;
    private ArrowButton next;
    /**
     * Label currently shown as selected, turned back into a link when another page is selected.
     */
    private TextLabel currentSelectedLink;
    private IPDFViewer viewer;
    /**
     * One-based page number of the selection; 0 until setSelectedPage is first called, which keeps
     * both arrows disabled.
     */
    private int currentPage;
    
    /**
     * Label at index i stands for page i + 1; linkClicked and setSelectedPage rely on this
     * mapping.
     */
    private List<TextLabel> numbers = new ArrayList<TextLabel>();
    
    public PageChooser(IPDFViewer parentViewer) {
        this.viewer = parentViewer;
        init();
        // Installing no file at construction creates the placeholder label, so the list is never
        // empty after this point.
        setPDF(null);
    }
    
    public void setPDF(PDFFile pdfFile) {
        this.currentFile = pdfFile;
        installPDF();
    }
    
    private void init() {
        setLayout(new Layout());
        this.defaultColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        this.previous = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Left);
        this.next = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
        
        this.previous.addButtonListener(this);
        this.next.addButtonListener(this);
        
        add(this.previous);
        add(this.next);
    }
    
    private void installPDF() {
        // Uses the old isFileSet value: when moving from the placeholder to a document, label 0
        // loses its placeholder text.
        if (!this.isFileSet && this.numbers.size() > 0) {
            this.numbers.get(0).setText("1");
        }
        this.isFileSet = this.currentFile != null;
        if (this.isFileSet) {
            
            // adjust the number of page labels to the page count of the file
            int i = this.numbers.size() - this.currentFile.getNumPages();
            if (i != 0) {
                if (i > 0) {
                    for (; i > 0; i--) {
                        // Labels are removed from the end so the remaining ones keep their
                        // index-to-page mapping.
                        TextLabel t = this.numbers.get(this.numbers.size() - 1);
                        remove(t);
                        t.removeLinkListener(this);
                        this.numbers.remove(t);
                    }
                } else if (i < 0) {
                    for (; i < 0; i++) {
                        TextLabel t = new TextLabel();
                        // The text set here is replaced by the renumbering loop below.
                        t.setText(this.numbers.size() + "1");
                        t.setLink(true);
                        t.addLinkListener(this);
                        add(t);
                        this.numbers.add(t);
                    }
                }
            }
            
            // Renumbers every label 1 to n and restores the default link look, which also clears
            // the selection colour left on reused labels.
            int c = 1;
            for (TextLabel l : this.numbers) {
                l.setText("" + c++);
                l.setLink(true);
                l.setForeground(this.defaultColor);
            }
        } else {
            // keep a single label showing that there are no pages
            for (int i = this.numbers.size(); i > 1; i--) {
                TextLabel t = this.numbers.get(this.numbers.size() - 1);
                remove(t);
                t.removeLinkListener(this);
                this.numbers.remove(t);
            }
            TextLabel l = null;
            if (this.numbers.size() > 0) {
                l = this.numbers.get(0);
            } else {
                l = new TextLabel();
                l.setLink(true);
                l.addLinkListener(this);
                add(l);
                this.numbers.add(l);
            }
            // The placeholder is shown in the selection colour and is not clickable.
            l.setForeground(this.selectionColor);
            l.setLink(false);
            l.setText(Words.NoPages);
        }
        // Re-enables the strip and recomputes arrow and label states for the new document.
        setEnabled(true);
        revalidate();
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        
        // Labels are enabled only when a document with at least one page is set and the strip
        // itself is enabled.
        boolean b = this.isFileSet;
        if (b) {
            b = this.currentFile.getNumPages() > 0;
        }
        
        b = b && isEnabled;
        
        // Next is enabled while the current page is below the label count, previous while it is
        // above 1, e.g. page 3 of 3 enables only previous.
        boolean n = b && this.currentPage < this.numbers.size();
        boolean p = b && this.currentPage > 1;
        
        this.next.setEnabled(n);
        this.previous.setEnabled(p);
        
        for (TextLabel t : this.numbers) {
            t.setEnabled(b);
        }
    }
    
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.next.kill();
        this.previous.kill();
        
        this.next = null;
        this.previous = null;
        
        // Labels are killed and the list emptied, but the numbers list itself stays allocated.
        for (TextLabel t : this.numbers) {
            t.kill();
        }
        this.numbers.clear();
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.previous);
        CheckedListAdder.addToList(a, this.next);
        return a;
    }
    
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.next.setVisibleContainer(pane);
        this.previous.setVisibleContainer(pane);
    }
    
    @Override
    public void requestFocusInWindowNow() {
        this.previous.requestFocusInWindowNow();
    }
    
    @Override
    public void linkClicked(TextLabel label) {
        // Index plus one gives the one-based page number; the selection changes only when the
        // viewer calls setSelectedPage.
        int pageNo = this.numbers.indexOf(label) + 1;
        this.viewer.pageChange(pageNo);
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the arrow's height plus 10; width adds both arrows and a gap after the
            // left arrow and after each label, e.g. arrows 20 wide, three 10 wide labels and gap 4
            // give 20 + 4 + 3 * 14 + 20 = 86.
            int h = (int) PageChooser.this.next.getPreferredSize().getHeight();
            h += 10;
            int w = (int) PageChooser.this.previous.getPreferredSize().getWidth();
            w += PageChooser.this.innerGap;
            for (TextLabel t : PageChooser.this.numbers) {
                w += t.getPreferredSize().getWidth();
                w += PageChooser.this.innerGap;
            }
            w += PageChooser.this.next.getPreferredSize().getWidth();
            return new Dimension(w, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // Places the controls left to right from x = 0, each vertically centred at its
            // preferred size.
            int cx = 0;
            
            PageChooser.this.previous.setLocation(cx,
                    (int) ((parent.getHeight() - PageChooser.this.previous.getPreferredSize().getHeight()) / 2));
            PageChooser.this.previous.setSize(PageChooser.this.previous.getPreferredSize());
            cx += PageChooser.this.previous.getWidth() + PageChooser.this.innerGap;
            
            for (TextLabel l : PageChooser.this.numbers) {
                l.setLocation(cx, (int) ((parent.getHeight() - l.getPreferredSize().getHeight()) / 2));
                l.setSize(l.getPreferredSize());
                cx += l.getWidth() + PageChooser.this.innerGap;
            }
            
            PageChooser.this.next.setLocation(cx,
                    (int) ((parent.getHeight() - PageChooser.this.next.getPreferredSize().getHeight()) / 2));
            PageChooser.this.next.setSize(PageChooser.this.next.getPreferredSize());
            
        }
        
    }
    
    /**
     * pageNo must lie between 1 and the label count, otherwise the list lookup below throws.
     */
    public void setSelectedPage(int pageNo) {
        this.currentPage = pageNo;
        if (this.currentSelectedLink != null) {
            this.currentSelectedLink.setForeground(this.defaultColor);
            this.currentSelectedLink.setLink(true);
        }
        TextLabel t = this.numbers.get(pageNo - 1);
        t.setForeground(this.selectionColor);
        t.setLink(false);
        this.currentSelectedLink = t;
        // Re-applies the current enabled state so the arrows reflect the new current page.
        setEnabled(isEnabled());
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The arrows only request the neighbouring page; the viewer performs the switch and
        // reports it back.
        if (source == this.previous) {
            this.viewer.pageChange(this.currentPage - 1);
        } else if (source == this.next) {
            this.viewer.pageChange(this.currentPage + 1);
        }
    }
}
