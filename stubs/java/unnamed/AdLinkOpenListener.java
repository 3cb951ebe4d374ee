// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: the result of opening an ad's link or deeplink.
package unnamed;

public interface AdLinkOpenListener {
    void onLinkOpen(boolean success, int layer);

    void onDeeplinkOpen(boolean success, String urlOrTitle);
}
