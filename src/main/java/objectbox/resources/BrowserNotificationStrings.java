/*
 * Holds two compile-time integer constants named for the object browser notification's title and
 * text.
 */
package objectbox.resources;

public final class BrowserNotificationStrings {
    public static final int objectbox_objectBrowserNotificationText = 2131952011;
    public static final int objectbox_objectBrowserNotificationTitle = 2131952012;
}
