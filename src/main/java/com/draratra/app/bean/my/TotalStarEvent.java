/*
 * Holds one public int totalStar count, which reads 0 until set.
 */
package com.draratra.app.bean.my;

public class TotalStarEvent {
    public int totalStar;
}
