package ch.selsalia.pegasus.server.core.util;

/**
 * Tuple that sorts by its first value and, where the first values are equal,
 * by its second value. Null values sort before non-null values.
 */
public class SortableTuple<S extends Comparable<S>, T extends Comparable<T>> extends Tuple<S, T> implements
		Comparable<Tuple<S, T>> {

	public SortableTuple(S s, T t) {
		super(s, t);
	}

	@Override
	public int compareTo(Tuple<S, T> o) {
		if (s == null && o.getS() != null) {
			return -1;
		}
		if (s != null && o.getS() == null) {
			return 1;
		}

		if (s == null || s.equals(o.getS())) {
			if (t == null) {
				return (o.getT() == null ? 0 : -1);
			}
			if (o.getT() == null) {
				return 1;
			}
			return t.compareTo(o.getT());
		}
		return s.compareTo(o.getS());
	}
}
