/*
 * Component whose position can be animated by a Mover.
 */
package ch.selsalia.pegasus.client.gui.utils.animators;

public interface Movable {

	public void setLocationSmooth(int x, int y);

	public Mover<?> getMover();
}
