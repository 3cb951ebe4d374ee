// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: what the ad web view reports.
package unnamed;

public interface AdWebEventListener {
    void onAdClicked(String url);

    void onAdRendered();

    void onAdShow();

    void onAdError(String error);
}
