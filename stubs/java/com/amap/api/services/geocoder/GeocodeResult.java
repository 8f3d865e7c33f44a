// Stand-in for AMap search's GeocodeResult (com.amap.api:search, a remote service). The app asks
// for no address-to-point lookups, so none is ever answered.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
