package ch.selsalia.pegasus.server.core.util;

public class SortableTuple<S extends Comparable<S>, T extends Comparable<T>> extends Tuple<S, T>
    implements
    Comparable<Tuple<S, T>> {
    
    public SortableTuple(S s, T t) {
        super(s, t);
    }
    
    @Override
    public int compareTo(Tuple<S, T> o) {
        // A null first element sorts before any non-null one, and two nulls compare as equal.
        if (s == null) {
            return o.getS() == null ? 0 : -1;
        } else if (o.getS() == null) {
            return 1;
        } else if (s.equals(o.getS())) {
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
