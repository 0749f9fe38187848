/*
 * A scrollable list of batch jobs, with the newest job at the top. addBatch links each job back to
 * this list and then starts it. removeBatch drops the job and kills it, and isBlocked reports a
 * modal job on the same node that is still unfinished.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class BatchList<V, T extends BatchJob<V>> extends ScrollableBackground {

    private class Layout extends DefaultLayout {

        public Layout() {

        }

        /**
         * Rows are stacked from y=0 downward at full width, each at its preferred height. The
         * preferred size is the sum of those heights, with a width of 0 that is left to the
         * viewport.
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = 0;
            for (T batch : batches) {
                batch.setLocation(0, y);
                batch.setSize(parent.getWidth(), (int) batch.getPreferredSize().getHeight());
                y += batch.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int y = 0;
            for (T batch : batches) {
                y += batch.getPreferredSize().getHeight();
            }
            return new Dimension(0, y);
        }
    }

    private static final long serialVersionUID = 1L;
    private List<T> batches = new ArrayList<T>();

    public BatchList() {
        super(false);
        getViewPort().setLayout(new Layout());
    }

    /**
     * Returns the first modal job on an equal node that is not DONE, so an ERROR or WAITING job
     * also blocks. Returns null when there is none.
     */
    public BatchJob<V> isBlocked(Node<V> node) {
        for (BatchJob<V> b : batches) {
            if (b.isModal() && b.getJobState() != BatchWorkStateE.DONE && b.getNode().equals(node)) {
                return b;
            }
        }
        return null;
    }

    public void addBatch(final T batch) {
        // Inserting at index 0 shows the newest job first.
        batches.add(0, batch);
        batch.setBatchList(this);
        getViewPort().add(batch);
        revalidate();
        // Starting later on the event thread lets the row be added and laid out before the job
        // enters LOADING.
        SwingUtilities.invokeLater(() -> batch.startJob());
    }

    public void removeBatch(BatchJob<V> batch) {
        // kill calls back into this method; the second remove finds nothing, and the second kill
        // returns early.
        batches.remove(batch);
        batch.kill();
        revalidate();
    }

}
