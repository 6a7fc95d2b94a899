package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * Stand-in for the ad library's callback interface (the library is not available here). A request
 * is answered with adsReceived, the ad image at index 0 and its URL at index 1, or with
 * adsReceivedError.
 */
public interface AddsResponce {

    void adsReceived(Vector vector);

    void adsReceivedError(int i);
}
