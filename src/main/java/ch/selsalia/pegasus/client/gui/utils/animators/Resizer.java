package ch.selsalia.pegasus.client.gui.utils.animators;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class for Resizing a Component smooth
 *
 * @param <T> -- generic type
 */
public class Resizer<T extends Component> implements ActionListener {

	private int startWidth;
	private int startHeight;
	private int endWidth;
	private int endHeight;
	private T view;

	/**
	 * determine the progress of resizing.
	 */
	protected float resizeProgress = 0.0f;
	private boolean isResizeAction = false;
	private long resizeStartTime;
	private Runnable excuteable;

	private boolean isKilled;

	/**
	 * constructor
	 *
	 * @param view the view to resize.
	 */
	public Resizer(final T view) {
		this.view = view;
	}

	/**
	 * @return the endHeight
	 */
	public int getEndHeight() {
		return this.endHeight;
	}

	/**
	 * @param endHeight the endHeight to set
	 */
	public void setEndHeight(final int endHeight) {
		this.endHeight = endHeight;
	}

	/**
	 *
	 * @return getter for the current progress of animation
	 */
	public float getProgress() {
		return this.resizeProgress;
	}

	/**
	 * set the runnable that is run after each resize step
	 *
	 * @param exce the excecute
	 */
	public void setExcutable(final Runnable exce) {
		this.excuteable = exce;
	}

	/**
	 *
	 * @return true if the resizer is animating
	 */
	public boolean isAnimating() {
		return this.isResizeAction;
	}

	/**
	 * set the size of the view smoothly
	 *
	 * @param nWidth  -- the new width
	 * @param nHeight -- the new height
	 */
	public void setSizeSmooth(final int nWidth, final int nHeight) {
		// Start size is read from the view now, so a resize started during another resize
		// continues from the current size.
		if(AnimationProvider.isAnimationActiv) {
			this.startWidth = this.view.getWidth();
			this.startHeight = this.view.getHeight();
			this.endWidth = nWidth;
			this.endHeight = nHeight;
			this.isResizeAction = true;
			this.resizeProgress = 0.0f;
			this.resizeStartTime = System.currentTimeMillis();
			AnimationProvider.registerAnimater(this);
		} else {
			// set immediate
			this.view.setSize(nWidth, nHeight);
			this.runExcec();
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		if(!this.isResizeAction) {
			return;
		}

		// use attributes
		this.resizeProgress = System.currentTimeMillis() - this.resizeStartTime;
		// Duration is read from the attributes on every tick, not fixed at start, so a changed
		// setting affects running resizes.
		this.resizeProgress /= Float.valueOf(AttributeLoader.getAttributeLoader().getAttribute("animationTime")).floatValue();

		// Sine ease out: speed falls toward the end, e.g. progress 0.5 gives p about 0.71.
		float p = (float)Math.sin(this.resizeProgress * (Math.PI / 2));

		if(this.resizeProgress >= 1.0f) {
			if(this.view != null) {
				this.view.setSize(this.endWidth, this.endHeight);
			}
			this.isResizeAction = false;

			AnimationProvider.deregisterAnimater(this);
		} else {
			int dw = this.endWidth - this.startWidth;
			int dh = this.endHeight - this.startHeight;

			int cw = (int)(this.startWidth + dw * p);
			int ch = (int)(this.startHeight + dh * p);
			if(this.view != null) {
				this.view.setSize(cw, ch);
				if(this.view.getParent() != null) {
					this.view.getParent().invalidate();
					this.view.getParent().revalidate();
					this.view.getParent().repaint(32L);
				}
			}
		}
		// Runs on every tick, including the final one, after the size has been set.
		this.runExcec();

	}

	private void runExcec() {
		if(this.excuteable != null) {
			this.excuteable.run();
		}
	}

	/**
	 * kill myself
	 */
	public void kill() {
		if(this.isKilled) {
			return;
		}
		this.isKilled = true;
		// Only drops the view; the resizer stays registered until deregister or the end of the
		// animation.
		this.view = null;
	}

	/**
	 * deregister from the animation thread
	 */
	public void deregister() {
		AnimationProvider.deregisterAnimater(this);
	}

}
