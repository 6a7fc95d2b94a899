package src.com.moonglabs.adslib;

/**
 * Stand-in for the ad library's banner request. There is no ad server here, so every request is
 * answered with adsReceivedError and the caller shows its placeholder ad.
 */
public class AddsRequest {

    public static void requestAdds(String appId, AddsResponce responce) {
        responce.adsReceivedError(0);
    }
}
