/*
 * A panel that shows a converted quantity through a QuantityRenderer and, while a reload runs, a
 * loading animation at its right edge. load() starts the animation and hands this view to its
 * LoadingGroup, and loaded() ends that round. A load requested during a running round is queued as
 * a single extra round. The view listens to the renderer's node and copies each value change into
 * an optional commit node. After kill() the renderer and animation are null, and only the methods
 * that check for this keep working.
 */
package ch.selsalia.pegasus.client.gui.utils.priceanimation;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;

public class ReloadablePriceView extends JPanelFadable implements NodeListener, Validatable {

    private static final long serialVersionUID = 1L;
    private QuantityRenderer quantityRenderer;
    private AsynchronLoaderAnimation animation;
    /**
     * Only stored and returned here; nothing in this class runs it.
     */
    private CalculationRunnable currentRunnable = null;
    /**
     * Node that valueChanged copies the watched value into; while null, nothing is copied.
     */
    private Node persistInto;
    /**
     * True from a load(true) that reached the loader until the next loaded(); the layout also
     * reads it to decide whether to place the animation.
     */
    private boolean isLoading = false;
    /**
     * Set when load is called during a running round, so loaded() starts one more round instead of
     * stopping the animation.
     */
    private boolean isReload = false;
    private Object[] paras;
    private LoadingGroup loader;

    public ReloadablePriceView(LoadingGroup loader, Converter<?, ?> c) {
        this.loader = loader;
        this.quantityRenderer = new QuantityRenderer(null);
        this.quantityRenderer.setViewConverter(c);
        this.animation = new AsynchronLoaderAnimation();
        this.quantityRenderer.setProgress(1.0f);
        this.animation.setProgress(0);
        this.animation.getFader().setPermanent(true);
        setProgress(1.0f);
        setOpaque(false);
        // The inner Layout places the renderer on the left and the animation on the right of this
        // one panel.
        setLayout(new Layout());
        add(this.quantityRenderer);
        add(this.animation);
        setVisible(true);
    }

    public void setConverterParametes(Object... paras) {
        this.paras = paras;
        quantityRenderer.setViewConverterAttributes(paras);
    }

    public ReloadablePriceView(LoadingGroup loader, Class viewConverterClass) {
        // Resolves the converter by class through ConverterRegistry, then runs the main
        // constructor.
        this(loader, ConverterRegistry.getConverter(viewConverterClass));
    }

    public void setCommitInto(Node node) {
        this.persistInto = node;
    }

    public String getText() {
        return quantityRenderer.getText();
    }

    public QuantityRenderer getTextLabel() {
        return this.quantityRenderer;
    }

    public String getDisplayedText() {
        return quantityRenderer.getDisplayedText();
    }

    public void setQuantityRendererConverter(Class clazz) {
        this.quantityRenderer.setViewConverter(ConverterRegistry.getConverter(clazz));
    }

    @Override
    public void kill() {
        // The guard makes a second call return early, before it would reach the renderer that the
        // first call set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The listener is removed before the renderer is killed, so the node stops calling back
        // into this view.
        if (quantityRenderer.getNode() != null) {
            quantityRenderer.getNode().removeNodeListener(this);
        }
        quantityRenderer.kill();
        quantityRenderer = null;

        animation.kill();
        animation = null;
    }

    @Override
    public void setFont(Font f) {
        if (quantityRenderer != null) {
            quantityRenderer.setFont(f);
        }
        super.setFont(f);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (quantityRenderer != null) {
            quantityRenderer.setEnabled(isEnabled);
        }
    }

    /**
     * Moves the listener from the old node to the new one, so only the current node notifies this
     * view. A null node leaves the view listening to nothing.
     */
    public void setNode(Node node) {
        if (quantityRenderer == null) {
            return;
        }

        if (quantityRenderer.getNode() != null) {
            quantityRenderer.getNode().removeNodeListener(this);
        }
        quantityRenderer.setNode(node);
        if (quantityRenderer != null && quantityRenderer.getNode() != null) {
            quantityRenderer.getNode().addNodeListener(this);
        }
    }

    /**
     * Copies the current node value into the commit node as if it had just changed; does nothing
     * when no commit node is set.
     */
    public void writeDefaultValueIntoNode() {
        valueChanged(this.quantityRenderer.getNode());
    }

    public Node getNode() {
        if (quantityRenderer != null) {
            return quantityRenderer.getNode();
        }
        return null;
    }

    public void setRunnable(CalculationRunnable run) {
        currentRunnable = run;
    }

    public void updateString() {
        quantityRenderer.updateString();
    }

    /**
     * Trace: idle load(true) shows the animation with "...", sets isLoading and calls
     * loader.updateMe(this). A second load(true) before loaded() only sets isReload. With
     * load(false) or no loader, the animation starts but isLoading stays false.
     */
    public void load(boolean isInit) {
        if (!isLoading) {
            if (!isReload && animation != null) {
                animation.startAnimation();
                animation.fadeIn();
                quantityRenderer.setText("...");
            }
            if (isInit && loader != null) {
                this.isLoading = true;
                loader.updateMe(this);
            }
            invalidate();
            validate();
        } else {
            isReload = true;
        }

    }

    /**
     * If a reload was queued, it starts the next round at once through load(true). Because
     * isReload is still true during that call, the running animation is not restarted and the
     * "..." text is not reset.
     */
    public void loaded() {
        this.isLoading = false;
        if (isReload) {
            load(true);
        } else {
            if (animation != null) {
                animation.stopAnimation();
                animation.fadeOut(false);
            }
            invalidate();
            validate();
        }
        // Cleared only after the recursive load(true), so that call skips restarting the
        // animation.
        isReload = false;
    }

    public CalculationRunnable getCurrentRunnable() {
        return currentRunnable;
    }

    /**
     * While loading, the animation sits at the right edge at its preferred size, centred
     * vertically. The renderer gets the parent width minus the animation width minus a 5 pixel
     * gap. When idle, the static preferred width plus 5 is reserved instead, e.g. a parent 200
     * wide with a width of 16 leaves 179 for the renderer.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int tailing = 0;
            if (isLoading) {
                tailing = (int) animation.getPreferredSize().getWidth();
                animation.setLocation((parent.getWidth() - tailing),
                        (int) ((parent.getHeight() - animation.getPreferredSize().getHeight()) / 2));
                animation.setSize(animation.getPreferredSize());
                tailing += 5;
            } else {
                tailing = AsynchronLoaderAnimation.getPreferredWidth();
                tailing += 5;
            }
            quantityRenderer.setLocation(0, (int) ((parent.getHeight() - quantityRenderer.getPreferredSize().getHeight()) / 2));
            quantityRenderer.setSize(parent.getWidth() - tailing, (int) quantityRenderer.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Once kill() has nulled the renderer, the panel asks for no space.
            if (quantityRenderer == null) {
                return new Dimension(0, 0);
            }
            // Height is the larger of the two preferred heights. Width is the renderer width plus
            // the static animation width plus the 5 pixel gap, so the space stays reserved when
            // idle.
            int h = (int) quantityRenderer.getPreferredSize().getHeight();
            if (h < animation.getPreferredSize().getHeight()) {
                h = (int) animation.getPreferredSize().getHeight();
            }
            int w = (int) (quantityRenderer.getPreferredSize().getWidth() + (AsynchronLoaderAnimation.getPreferredWidth()
                    + 5));
            return new Dimension(w, h);
        }
    }

    /**
     * Child events are ignored; only value changes matter to this view.
     */
    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    /**
     * Writes the node's value into the commit node, using the current time in milliseconds as the
     * id, and then calls updateNode. This runs both from the node listener and from
     * writeDefaultValueIntoNode.
     */
    public void valueChanged(Node<?> node) {
        if (persistInto != null) {
            long id = System.currentTimeMillis();
            persistInto.setValue(node.getValue(), id);
            persistInto.updateNode();
        }
    }

    public void setViewParas(Object... objects) {
        this.quantityRenderer.setViewConverterAttributes(objects);
    }

    public boolean isSwingOnly() {
        return true;
    }

    /**
     * All validation state is held by the renderer; the panel itself keeps none.
     */
    @Override
    public void setValid() {
        quantityRenderer.setValid();
    }

    @Override
    public void setInvalid() {
        quantityRenderer.setInvalid();
    }

    @Override
    public void setWarning() {
        quantityRenderer.setWarning();
    }

    public boolean isFieldValid() {
        return quantityRenderer.isFieldValid();
    }

    /**
     * Applies only to the renderer; the panel's own setPermanent is not called.
     */
    @Override
    public void setPermanent(boolean isPermantent) {
        this.quantityRenderer.setPermanent(isPermantent);
    }
}
