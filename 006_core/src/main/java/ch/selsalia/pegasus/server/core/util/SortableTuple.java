package ch.selsalia.pegasus.server.core.util;

public class SortableTuple<S extends Comparable<S>, T extends Comparable<T>> extends Tuple<S, T>
    implements
    Comparable<Tuple<S, T>> {
    
    public SortableTuple(S s, T t) {
        super(s, t);
    }
    
    @Override
    public int compareTo(Tuple<S, T> o) {
        // A null first element sorts before any non-null one, and two nulls are ordered by the
        // second element.
        if (s == null && o.getS() != null) {
            return -1;
        } else if (s != null && o.getS() == null) {
            return 1;
        } else if (s == null || s.equals(o.getS())) {
            if (t == null) {
                return o.getT() == null ? 0 : -1;
            }
            if (o.getT() == null) {
                return 1;
            }
            return t.compareTo(o.getT());
        }
        return s.compareTo(o.getS());
    }
    
    
}
