/*
 * Stand-in for Umeng's feedback SDK, which no registry serves (its screen and server are
 * not rebuilt): how a developer's new reply is announced.
 */
package com.umeng.fb;

public enum NotificationType {
    AlertDialog
}
