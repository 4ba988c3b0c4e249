/*
 * Stand-in for Umeng's sharing SDK, which no registry serves: a failed share.
 */
package com.umeng.api.exp;

public class UMSNSException extends Exception {
}
