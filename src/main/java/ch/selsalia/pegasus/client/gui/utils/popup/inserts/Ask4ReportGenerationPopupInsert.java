/*
 * A message popup built on the Excel export insert, which shows one multi-line label inside a
 * scroll pane that fills the view container. The label sits in Port, which paints the
 * look-and-feel background, and ViewPortLayout makes Port as wide as the scroll pane minus its
 * vertical scrollbar, so only height can overflow and scroll. setText puts in a new message and
 * shows the scroll pane again, while removeInheritedComponents hides it. getValues hands back the
 * selected file, and kill releases the scroll pane and label once.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.ExcelExportPopupInsert;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class Ask4ReportGenerationPopupInsert extends ExcelExportPopupInsert {

    private static final long serialVersionUID = 1L;
    private ScrollPane scrollPane;
    private JComponent viewPort;
    private MultiLineTextLabel label;

    private String progressText;
    protected String finishText;
    /**
     * Read once per instance from the look-and-feel attribute, and used both for the scroll pane
     * background and for Port's fill, so the two always match.
     */
    private Color backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader()
            .getAttribute("innerpopup_extension_background"));

    public Ask4ReportGenerationPopupInsert(boolean itSelf, String text, String progress, String finish) {
        super(itSelf);
        this.progressText = progress;
        this.finishText = finish;
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(this.backgroundColor);

        this.viewPort = new Port();
        this.viewPort.setLayout(new ViewPortLayout());

        this.label = new MultiLineTextLabel(text);

        this.viewPort.add(this.label);
        this.scrollPane.setViewportView(this.viewPort);
        printed = true;

        // The view container gets the private Layout, which lays out the inherited components
        // first and then stretches the scroll pane over the whole area.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(this.scrollPane);
    }

    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            // The hint is set on the Graphics passed to paintChildren, so the label is drawn
            // antialiased too.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Ask4ReportGenerationPopupInsert.this.backgroundColor);
            g2.fillRect(0, 0, getWidth(), getHeight());
            paintChildren(g2);
        }
    }

    private class ViewPortLayout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int w = (int) (Ask4ReportGenerationPopupInsert.this.scrollPane.getWidth() - Ask4ReportGenerationPopupInsert.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());
            int h = (int) Ask4ReportGenerationPopupInsert.this.label.getPreferredSize().getHeight();
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            Ask4ReportGenerationPopupInsert.this.label.setLocation(0, 0);
            // The label takes the full viewport width but only its preferred height, which keeps
            // the preferred height above in step with what is shown.
            Ask4ReportGenerationPopupInsert.this.label.setSize(parent.getWidth(), (int) Ask4ReportGenerationPopupInsert.this.label
                    .getPreferredSize().getHeight());
        }

    }

    @Override
    protected void setText(String t) {
        // After kill the label is null, so a late call does nothing. Otherwise every level down to
        // the scroll pane is made visible, which undoes removeInheritedComponents.
        if (this.label != null) {
            this.label.setText(t);
            this.label.setVisible(true);
            this.viewPort.setVisible(true);
            this.scrollPane.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (this.scrollPane != null) {
            this.scrollPane.setVisible(false);
        }
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.scrollPane.kill();
        this.scrollPane = null;
        this.viewPort = null;
        this.label.kill();
        this.label = null;
    }

    @Override
    protected String getFinishedText() {
        // On error the message is wrapped in html tags so Swing renders it as HTML; otherwise
        // finishText is returned as it is.
        if (!this.isError) {
            return this.finishText;
        }
        return "<html>" + this.errorMSG + "</html>";
    }

    @Override
    protected String getProgressText() {
        return this.progressText;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The action is ignored: the array always has exactly one slot, holding getSelectedFile().
        Object[] o = new Object[1];
        o[0] = getSelectedFile();
        return o;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // An empty preferred size means the insert asks for no space of its own, so its size
            // comes from the surrounding popup.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
            Ask4ReportGenerationPopupInsert.this.scrollPane.setLocation(0, 0);
            Ask4ReportGenerationPopupInsert.this.scrollPane.setSize(parent.getWidth(), parent.getHeight());
        }

    }

}
