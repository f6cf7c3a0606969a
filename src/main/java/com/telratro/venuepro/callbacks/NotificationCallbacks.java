/*
 * Tells a listener whether a notification is now available.
 */
package com.telratro.venuepro.callbacks;

public interface NotificationCallbacks {
  void onMessageReceived(boolean isNotificationAvailable);
}
