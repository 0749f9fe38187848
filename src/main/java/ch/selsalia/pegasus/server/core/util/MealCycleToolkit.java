/*
 * Parses comma-separated numbers and inclusive ranges into an integer list, so "1,3-5" gives [1,
 * 3, 4, 5]. It also tests whether two such lists share a value.
 */
package ch.selsalia.pegasus.server.core.util;

import java.util.ArrayList;
import java.util.List;

public class MealCycleToolkit {

    public static List<Integer> getIntegerForString(String c) {
        List<Integer> availableCycles = new ArrayList<Integer>();
        return getIntegerForString(c, availableCycles);
    }

    /**
     * Null or empty text returns a copy of availableCycles. Each comma piece is parsed on its own,
     * and a piece that fails is dropped silently, so "2,x, 4" gives [2] because " 4" with its
     * space is not a number.
     */
    public static List<Integer> getIntegerForString(String c, List<Integer> availableCycles) {
        List<Integer> counts = new ArrayList<>();
        try {
            if (c == null || c.isEmpty()) {
                counts.addAll(availableCycles);
                return counts;
            }
            String[] sp = c.split(",");
            for (int i = 0; i < sp.length; i++) {
                try {
                    parseInteger(sp[i], counts);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return counts;
    }

    public static void parseInteger(String t, List<Integer> ints) {
        String[] spp = t.split("-");
        if (spp.length <= 1) {
            if (!spp[0].isEmpty()) {
                ints.add(Integer.valueOf(spp[0]));
            }
        } else {
            int s = Integer.valueOf(spp[0]);
            int e = Integer.valueOf(spp[1]);

            // A reversed range such as "5-3" adds nothing. Anything after a second hyphen is
            // ignored, so "1-2-3" adds 1 and 2.
            for (int i = s; i <= e; i++) {
                ints.add(i);
            }
        }
    }

    /**
     * An empty selection matches everything. A null refPages matches nothing unless the selection
     * is empty.
     */
    public static boolean isInserted(List<Integer> selectedPages, List<Integer> refPages) {
        if (selectedPages.isEmpty()) {
            return true;
        }
        if (refPages != null) {
            for (Integer i : refPages) {
                if (selectedPages.contains(i)) {
                    return true;
                }
            }
        }
        return false;
    }

}
