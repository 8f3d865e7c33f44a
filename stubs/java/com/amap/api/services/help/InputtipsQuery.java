// Stand-in for AMap search's InputtipsQuery (com.amap.api:search, a remote service): the typed
// keyword and the city whose places come first.
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;

    /**
     * Unlike the real InputtipsQuery, there are no getters and no setCityLimit or setType.
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
