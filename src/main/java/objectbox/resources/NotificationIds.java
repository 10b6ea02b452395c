/*
 * Holds two compile-time integer constants, named notification and stop, for referencing those
 * entries.
 */
package objectbox.resources;

public final class NotificationIds {
    public static final int objectbox_notification = 2131231092;
    public static final int objectbox_stop = 2131231093;
}
