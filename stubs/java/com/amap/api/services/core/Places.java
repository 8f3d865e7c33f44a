// Stand-in for AMap's place data behind the search service (com.amap.api:search, a remote
// service that can't be had here): a small list of places around the stand-in server's seed
// (长沙 and its counties), which GeocodeSearch, PoiSearch, Inputtips, WeatherSearch and the
// AMapLocationClient stand-in search by name and by distance. Coordinates are AMap's (GCJ-02).
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final LatLonPoint point;
        public final String province;
        public final String city;
        public final String district;
        public final String township;
        public final String businessArea;
        public final String adcode;

        Place(String id, String name, String address, double lat, double lng, String city, String district,
              String township, String businessArea, String adcode) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.point = new LatLonPoint(lat, lng);
            this.province = "湖南省";
            this.city = city;
            this.district = district;
            this.township = township;
            this.businessArea = businessArea;
            this.adcode = adcode;
        }

        /** The city's adcode: the district's with the last two digits 00. */
        public String cityAdcode() {
            return adcode.substring(0, 4) + "00";
        }

        /** Whether a keyword names this place, its address, district or city. */
        public boolean matches(String keyword) {
            return name.contains(keyword) || address.contains(keyword) || district.contains(keyword)
                    || city.contains(keyword);
        }

        /** Whether the place lies in the city or district of this name. */
        public boolean isIn(String area) {
            return city.equals(area) || district.equals(area) || city.startsWith(area) || district.startsWith(area);
        }

        /** The place as a search result. */
        public PoiItem poiItem() {
            PoiItem item = new PoiItem(id, point, name, address);
            item.provinceName = province;
            item.cityName = city;
            item.adName = district;
            item.businessArea = businessArea;
            return item;
        }
    }

    private static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("B0CS000001", "岳麓山", "登高路58号", 28.1868, 112.9370, "长沙市", "岳麓区", "岳麓街道", "岳麓山", "430104"),
            new Place("B0CS000002", "爱晚亭", "岳麓山清风峡", 28.1836, 112.9406, "长沙市", "岳麓区", "岳麓街道", "岳麓山", "430104"),
            new Place("B0CS000003", "湖南大学", "麓山南路2号", 28.1796, 112.9436, "长沙市", "岳麓区", "岳麓街道", "岳麓山", "430104"),
            new Place("B0CS000004", "桃子湖公园", "桃子湖路", 28.1801, 112.9412, "长沙市", "岳麓区", "岳麓街道", "岳麓山", "430104"),
            new Place("B0CS000005", "橘子洲", "橘子洲头2号", 28.1953, 112.9626, "长沙市", "岳麓区", "橘子洲街道", "橘子洲", "430104"),
            new Place("B0CS000006", "洋湖湿地公园", "洋湖大道", 28.1159, 112.9216, "长沙市", "岳麓区", "洋湖街道", "洋湖", "430104"),
            new Place("B0CS000007", "天心阁", "天心路17号", 28.1916, 112.9806, "长沙市", "天心区", "坡子街街道", "五一广场", "430103"),
            new Place("B0CS000008", "黄兴路步行街", "黄兴南路", 28.1915, 112.9762, "长沙市", "天心区", "坡子街街道", "五一广场", "430103"),
            new Place("B0CS000009", "五一广场", "五一大道与黄兴中路交叉口", 28.1960, 112.9770, "长沙市", "芙蓉区", "定王台街道", "五一广场", "430102"),
            new Place("B0CS000010", "长沙火车站", "车站中路", 28.1945, 113.0130, "长沙市", "芙蓉区", "朝阳街道", "火车站", "430102"),
            new Place("B0CS000011", "浏阳河风光带", "浏阳河大道", 28.2155, 113.0322, "长沙市", "芙蓉区", "马王堆街道", "马王堆", "430102"),
            new Place("B0CS000012", "湖南博物院", "东风路50号", 28.2126, 112.9948, "长沙市", "开福区", "东风路街道", "烈士公园", "430105"),
            new Place("B0CS000013", "开福寺", "开福寺路136号", 28.2195, 112.9870, "长沙市", "开福区", "新河街道", "开福寺", "430105"),
            new Place("B0CS000014", "湖南省森林植物园", "植物园路111号", 28.1134, 113.0263, "长沙市", "雨花区", "圭塘街道", "植物园", "430111"),
            new Place("B0CS000015", "靖港古镇", "靖港镇复胜街", 28.5586, 112.6653, "长沙市", "望城区", "靖港镇", "靖港", "430112"),
            new Place("B0CS000016", "星沙文化公园", "开元东路", 28.2463, 113.0812, "长沙市", "长沙县", "星沙街道", "星沙", "430121"),
            new Place("B0CS000017", "浏阳市人民广场", "白沙路", 28.1637, 113.6433, "长沙市", "浏阳市", "淮川街道", "浏阳城区", "430181"),
            new Place("B0CS000018", "大围山国家森林公园", "大围山镇", 28.4236, 114.0832, "长沙市", "浏阳市", "大围山镇", "大围山", "430181"),
            new Place("B0CS000019", "沩水风光带", "沩水北路", 28.2773, 112.5519, "长沙市", "宁乡市", "玉潭街道", "宁乡城区", "430182"),
            new Place("B0ZJ000001", "张家界国家森林公园", "金鞭路", 29.3249, 110.4343, "张家界市", "武陵源区", "锣鼓塔街道", "武陵源", "430811")));

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Places() {
    }

    public static List<Place> all() {
        return ALL;
    }

    /** The place nearest to a point. */
    public static Place nearest(LatLonPoint point) {
        Place best = null;
        for (Place place : ALL) {
            if (best == null || distance(point, place.point) < distance(point, best.point)) {
                best = place;
            }
        }
        return best;
    }

    /** The distance in metres between two points on the earth's surface. */
    public static int distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The places whose name, address or area contains the keyword, those in the city first. */
    public static List<Place> byName(String keyword, String city) {
        List<Place> inCity = new ArrayList<>();
        List<Place> others = new ArrayList<>();
        for (Place place : ALL) {
            if (place.matches(keyword)) {
                (city != null && !city.isEmpty() && place.isIn(city) ? inCity : others).add(place);
            }
        }
        inCity.addAll(others);
        return inCity;
    }

    /** Answers on the main thread, as the SDK calls its listeners. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
