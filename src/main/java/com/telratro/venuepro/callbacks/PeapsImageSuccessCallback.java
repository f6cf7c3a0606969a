/*
 * Hands a resulting image file path to the listener.
 */
package com.telratro.venuepro.callbacks;

public interface PeapsImageSuccessCallback {
    void onUpdateAdapterList(String filePath);

}
