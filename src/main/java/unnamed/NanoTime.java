/*
 * Static wrapper around System.nanoTime for reading elapsed time.
 */
package unnamed;

public final class NanoTime {

    public static long nanoTime() {
        return System.nanoTime();
    }
}
