/*
 * Plain mutable holder for one county's id, acronym, name, coordinates and a location flag, with a
 * getter and setter for each field and no validation.
 */
package android.com.codbking.net.bean;

/**
 * County location. BaseRetrofitHelper sends its longitude and latitude as query parameters on
 * requests whose path lacks the login path.
 */
public class CityBean {

    private int countyId;
    private String acronym;
    private String countyName;
    private double longitude;
    private double latitude;
    /**
     * Defaults to false. The getter is isLocation and the setter is setLocation.
     */
    private boolean isLocation = false;


    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getAcronym() {
        return acronym;
    }

    public void setAcronym(String acronym) {
        this.acronym = acronym;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    /**
     * Coordinates that were never set stay 0.0, and BaseRetrofitHelper still sends them whenever a
     * city is present, as longitude=0.0 and latitude=0.0.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }
}
