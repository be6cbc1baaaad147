/*
 * Plain stand-in for the JPush/JCore SDK (a push service): lets the app's code run; no push arrives.
 */
package cn.jpush.android.api;

public class NotificationMessage {
}
