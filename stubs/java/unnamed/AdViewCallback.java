// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: the callback side of an ad view; the project's views call none of its methods.
package unnamed;

public interface AdViewCallback {
}
