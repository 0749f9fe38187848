/*
 * Orders components by their CreepyLayoutConstraints, looked up in the map given at construction,
 * so sorting follows row and then position; each compared component needs an entry, or the
 * comparison throws NullPointerException.
 */
package ch.selsalia.pegasus.client.gui.utils.layout;

import java.util.Comparator;
import java.util.Map;

import javax.swing.JComponent;

public class CreepyLayoutComparator implements Comparator<JComponent> {

    private final Map<JComponent, CreepyLayoutConstraints> constraints;

    public CreepyLayoutComparator(Map<JComponent, CreepyLayoutConstraints> constraints) {
        this.constraints = constraints;
    }

    @Override
    public int compare(JComponent o1, JComponent o2) {
        CreepyLayoutConstraints c1 = this.constraints.get(o1);
        CreepyLayoutConstraints c2 = this.constraints.get(o2);
        return c1.compareTo(c2);
    }

}
