// Stand-in for AMap search's AMapException (com.amap.api:search, a remote service): the codes the
// stand-in searches answer with.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_SERVICE_INVALID_PARAMS = 1200;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
}
