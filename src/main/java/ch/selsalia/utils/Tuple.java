package ch.selsalia.utils;

/**
 * Pair of two values; the same pair as {@link ch.selsalia.pegasus.server.core.util.Tuple}.
 */
public class Tuple<S, T> extends ch.selsalia.pegasus.server.core.util.Tuple<S, T> {

	private static final long serialVersionUID = 1L;

	public Tuple() {
	}

	public Tuple(S s, T t) {
		super(s, t);
	}
}
