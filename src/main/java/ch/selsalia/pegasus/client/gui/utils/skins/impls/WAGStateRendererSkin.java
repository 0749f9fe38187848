/*
 * Draws a two-icon flight state indicator. paint casts the given enum to FlightStateE and draws
 * two images side by side, each picked by getI from its position and the state. The four images
 * live in static fields shared by every instance and load once, guarded by isInit, until
 * clearImages reloads them.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class WAGStateRendererSkin extends TypedSkin1Field {

    private static BufferedImage green;
    private static BufferedImage none;
    private static BufferedImage red;
    private static BufferedImage blue;

    private static boolean  isInit      = false;




    /**
     * Ignores both arguments and always returns the none image.
     */
    @Override
    public BufferedImage getImage( Button.ButtonState state, Enum type ) {
        return none;
    }




    @Override
    public void loadImages() {
        if ( isInit ) {
            return;
        }

        green = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "state.two.icon.button.image.green.up" ) );
        none = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "state.two.icon.button.image.none.up" ) );

        red = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
 "flightoverview_state_indicator_10px_red" ) );
        blue = AttributesConverter.getBufferedImage4String( LafLoader.getLafLoader().getAttribute(
            "flightoverview_state_indicator_10px_blue" ) );
        isInit = true;
    }




    /**
     * The type must be a FlightStateE, or the cast throws ClassCastException. The origin is
     * shifted to x, y and shifted back at the end. The second image starts one pixel after the
     * first image's width; for example, a first image 10 pixels wide puts the second at 11.
     */
    @Override
    public void paint( Graphics2D g2, int x, int y, Button.ButtonState state, Enum type ) {
        FlightStateE flightState = ( FlightStateE ) type;
        g2.translate( x, y );
        BufferedImage i;

        int currentX = 0;
        i = getI( 0, flightState );
        g2.drawImage( i, new AffineTransform( 1, 0, 0, 1, currentX, 0 ), null );

        currentX += i.getWidth() + 1;
        i = getI( 1, flightState );
        g2.drawImage( i, new AffineTransform( 1, 0, 0, 1, currentX, 0 ), null );
        g2.translate( -x, -y );
    }




    /**
     * OPEN lights position 0 blue, CLOSED lights position 1 green, and CANCELLED lights position 1
     * red. Every other combination, including other states, gives none.
     */
    private BufferedImage getI( int position, FlightStateE currentType ) {
        if ( currentType == FlightStateE.OPEN && position == 0 ) {
            return blue;
        } else if ( currentType == FlightStateE.CLOSED && position == 1 ) {
            return green;
        } else if ( currentType == FlightStateE.CANCELLED && position == 1 ) {
            return red;
        } else {
            return none;
        }
    }




    @Override
    public void clearImages() {
        isInit = false;
        loadImages();
    }

}
