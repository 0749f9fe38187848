/*
 * Base of every skin: images are loaded whenever an instance is constructed.
 */
package ch.selsalia.pegasus.client.gui.utils.skins;

import ch.selsalia.pegasus.client.gui.utils.image.ImageConsumer;

public abstract class ISkin implements ImageConsumer {

    public ISkin() {
        loadImages();
    }

}
