// Stand-in for AMap search's PoiSearch (com.amap.api:search, a remote service): searches the
// stand-in's place list (Places) by keyword (name, address or area contains it) and, with a
// bound, within its radius of the centre, nearest first when the bound asks; the answer is paged
// by the query and reaches the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageNum;
        private int pageSize = 20;
        private boolean cityLimit;

        /**
         * The type argument, which is the POI category in the real query, is ignored here, so
         * results are never filtered by category.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city.trim();
        }

        // Pages count from 1; 0 asks for the first page too.
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Answers from the local Places list rather than with a request to AMap's server as the real
     * searchPOIAsyn does. onPoiItemSearched is never called here, and there is no synchronous
     * searchPOI.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener to = listener;
        if (to == null) {
            return;
        }
        final Query q = query;
        final SearchBound b = bound;
        if (q == null || (q.keyword.isEmpty() && b == null)) {
            Places.post(() -> to.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if ((q.keyword.isEmpty() || place.matches(q.keyword))
                    && (b == null || Places.distance(b.getCenter(), place.point) <= b.radius)
                    && (!q.cityLimit || q.city.isEmpty() || place.isIn(q.city))) {
                found.add(place);
            }
        }
        if (b != null && b.distanceSort) {
            Collections.sort(found, Comparator.comparingInt(place -> Places.distance(b.getCenter(), place.point)));
        }
        int size = Math.max(q.pageSize, 1);
        int from = (Math.max(q.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i).poiItem());
        }
        PoiResult result = new PoiResult(q, b, page);
        Places.post(() -> to.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
