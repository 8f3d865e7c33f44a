/*
 * These public fields have no getters, so readers access records, total and current directly.
 */
package com.draratra.app.net;

import java.util.List;

/**
 * One page of a list: the records of page current (1-based) and the total number of records.
 */
public class HttpPage<T> {

    public List<T> records;

    public int total;

    public int current;
}
