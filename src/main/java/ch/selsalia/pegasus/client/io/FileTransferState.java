/*
 * Immutable progress snapshot handed to listeners, plus a helper that formats byte counts as KiB.
 */
package ch.selsalia.pegasus.client.io;

public class FileTransferState {

    public enum State {
        NEW,
        IN_PROGRESS,
        FINISHED
    }

    private final State state;
    private final long size;
    private final long transferred;
    private final long remaining;

    FileTransferState(State state, long size, long transferred, long remaining) {
        this.state = state;
        this.size = size;
        this.transferred = transferred;
        this.remaining = remaining;
    }

    public State getState() {
        return state;
    }

    public long getSize() {
        return size;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getRemaining() {
        return remaining;
    }

    @Override
	public String toString() {
        return "state: " + state + ", size: " + getSize(size) + ", transferred: " + getSize(transferred) + ", remaining:" + " " + getSize(remaining);
    }

    /**
     * Truncates to two decimals: 1,536 bytes give "1.5 KiB", and 1,000 bytes give 0.9765625 * 100
     * = 97.65, cut to 97, so "0.97 KiB".
     */
    public static String getSize(long value) {
        //in KiB * 100
        final int kiB100 = (int) (value / 1024d * 100);
        return (kiB100 / 100d) + " KiB";
    }

}
