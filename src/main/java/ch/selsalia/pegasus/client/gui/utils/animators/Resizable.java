package ch.selsalia.pegasus.client.gui.utils.animators;

/**
 * Interface for a Resizable Object
 *
 */
public interface Resizable {

	/**
	 * @return the resizer which is used for animation
	 */
	public Resizer getResizer();

	/**
	 * set the Size and animate with the resizer
	 *
	 * @param nWidth          the end width
	 * @param nHeight         the end height
	 *
	 */
	public void setSizeSmooth(int nWidth, int nHeight);

}
