/*
 * Declares a pair of callbacks, one that loads images and one that clears them.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

public interface ImageConsumer {

	void loadImages();

	void clearImages();

}
