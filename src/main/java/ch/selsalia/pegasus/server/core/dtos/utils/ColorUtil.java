/*
 * Builds a random AWT color from three independently drawn channel values.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import java.awt.Color;
import java.util.Random;

public class ColorUtil {

    public static Color getRandomColor() {
        // Default seeding, so calls in the same millisecond still get distinct sequences.
        final Random random = new Random();
        // Each channel is the absolute value modulo 255, so it lies between 0 and 254.
        return new Color(Math.abs(getSecureInt(random)) % 255, Math.abs(getSecureInt(random)) % 255, Math.abs(
                getSecureInt(random)) % 255);
    }

    /**
     * Rerolls MIN_VALUE, whose Math.abs stays negative, and MAX_VALUE.
     */
    private static int getSecureInt(final Random random) {
        int returnValue = random.nextInt();
        while (returnValue == Integer.MAX_VALUE || returnValue == Integer.MIN_VALUE) {
            returnValue = random.nextInt();
        }
        return returnValue;
    }

}
