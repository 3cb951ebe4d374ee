/*
 * Three states a rewarded video can be in: ready, completed or failed.
 */
package com.evreNix.utils;

public enum RewardVideoEnum {
    READY,
    COMPLETED,
    FAILED

}
