// Stand-in for AMap search's RegeocodeAddress (com.amap.api:search, a remote service): the
// address GeocodeSearch's stand-in finds for a point; parts it can't name are empty.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    String formatAddress = "";
    String city = "";
    String district = "";
    String township = "";
    String neighborhood = "";

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }
}
