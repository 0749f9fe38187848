/*
 * Paints a flight's state as a strip of six small indicator images, one per state position, with
 * at most one coloured and the rest neutral, in inbound or outbound variants. The ten images are
 * read from look-and-feel attributes into static fields on the first construction and shared by
 * every instance. paint asks getI for each position in turn and lays the images out left to right
 * with alternating small and large gaps, which getPreferredSize reproduces.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * Draws six state indicators for a flight, highlighting the one matching the current flight state. Calls to
 * setVisibleContainer and requestFocusInWindowNow are ignored.
 */
public class RadarFlightStateRenderer extends DefaultPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Outbound variants. out_none and in_none are drawn for every position that does not match the
     * current state.
     */
    private static BufferedImage out_none;

    private static BufferedImage out_red;

    private static BufferedImage out_blue;

    private static BufferedImage out_orange;

    private static BufferedImage out_green;

    /**
     * Inbound variants, drawn when isOutbound is false.
     */
    private static BufferedImage in_none;

    private static BufferedImage in_red;

    private static BufferedImage in_blue;

    private static BufferedImage in_orange;

    private static BufferedImage in_green;

    /**
     * Space between the two indicators of a pair.
     */
    private int innerGap = 1;

    /**
     * Space between pairs, grouping the six indicators as 2-2-2.
     */
    private int outerGap = 3;

    /**
     * Chooses the out_ or in_ image set for every indicator.
     */
    private boolean isOutbound;

    private Node<FlightLight> node;

    public RadarFlightStateRenderer(Node<FlightLight> node, boolean isOutbound) {
        this.node = node;
        this.isOutbound = isOutbound;
        this.init();
    }

    private void init() {
        // Only out_none is tested, so all ten images are loaded together on the first construction
        // and reused by later instances.
        if (RadarFlightStateRenderer.out_none == null) {
            RadarFlightStateRenderer.out_none = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_out_none"));
            RadarFlightStateRenderer.out_red = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_out_red"));
            RadarFlightStateRenderer.out_blue = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_out_blue"));
            RadarFlightStateRenderer.out_orange = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_out_orange"));
            RadarFlightStateRenderer.out_green = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_out_green"));

            RadarFlightStateRenderer.in_none = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_in_none"));
            RadarFlightStateRenderer.in_red = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_in_red"));
            RadarFlightStateRenderer.in_blue = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_in_blue"));
            RadarFlightStateRenderer.in_orange = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_in_orange"));
            RadarFlightStateRenderer.in_green = AttributesConverter.getBufferedImage4String(
                    LafLoader.getLafLoader().getAttribute("flightoverview_state_indicator_7px_in_green"));

        }
    }

    @Override
    public Dimension getPreferredSize() {
        int i = 7;
        int gap = 2;
        // Assumes 7-pixel images. Six of them, plus two outer gaps and three inner gaps, give a
        // width of 42 + 2*3 + 3*1 = 51 and a height of 7.
        int w = 6 * i + gap * this.outerGap + 3 * this.innerGap;

        return new Dimension(w, i);
    }

    @Override
    public List<Component> getFocusComponents() {
        // This renderer offers no focusable components.
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        // block this call
    }

    @Override
    public void requestFocusInWindowNow() {
        // block this call. this view should NEVER be able to grab focus

    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The indicators fade together with the panel's fader value.
        DrawToolkit.setAlphaComposite(g2, this.getFader());

        // When there is no node or no flight value, no indicators are drawn, but the children are
        // still painted.
        if (this.node != null && this.node.getValue() != null) {
            // With 7-pixel images the indicators start at x = 0, 8, 18, 26, 36 and 44 and end at
            // 51, matching getPreferredSize.
            int currentX = 0;
            BufferedImage i = this.getI(0, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

            // Each step advances by the width of the image just drawn, so the spacing follows the
            // actual image size.
            currentX += i.getWidth() + this.innerGap;
            i = this.getI(1, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

            currentX += i.getWidth() + this.outerGap;
            i = this.getI(2, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

            currentX += i.getWidth() + this.innerGap;
            i = this.getI(3, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

            currentX += i.getWidth() + this.outerGap;
            i = this.getI(4, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);

            currentX += i.getWidth() + this.innerGap;
            i = this.getI(5, this.node.getValue().getFlightState());
            g2.drawImage(i, new AffineTransform(1, 0, 0, 1, currentX, 0), null);
        }

        this.paintChildren(g2);
    }

    /**
     * A position is coloured only when the state is its own: 0 PLANNED orange, 1 OPEN blue, 2
     * EN_ROUTE orange, 3 DISPATCHED blue, 4 CLOSED green, 5 CANCELLED red. Every other
     * combination, including a null state, returns the neutral image.
     */
    private BufferedImage getI(int position, FlightStateE currentType) {
        if (currentType == FlightStateE.PLANNED && position == 0) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_orange;
            }
            return RadarFlightStateRenderer.in_orange;
        } else if (currentType == FlightStateE.OPEN && position == 1) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_blue;
            }
            return RadarFlightStateRenderer.in_blue;
        } else if (currentType == FlightStateE.EN_ROUTE && position == 2) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_orange;
            }
            return RadarFlightStateRenderer.in_orange;
        } else if (currentType == FlightStateE.DISPATCHED && position == 3) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_blue;
            }
            return RadarFlightStateRenderer.in_blue;
        } else if (currentType == FlightStateE.CLOSED && position == 4) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_green;
            }
            return RadarFlightStateRenderer.in_green;
        } else if (currentType == FlightStateE.CANCELLED && position == 5) {
            if (this.isOutbound) {
                return RadarFlightStateRenderer.out_red;
            }
            return RadarFlightStateRenderer.in_red;
        } else if (this.isOutbound) {
            return RadarFlightStateRenderer.out_none;
        } else {
            return RadarFlightStateRenderer.in_none;
        }
    }

}
