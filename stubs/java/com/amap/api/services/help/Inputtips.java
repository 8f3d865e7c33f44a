// Stand-in for AMap search's Inputtips (com.amap.api:search, a remote service): tips are the
// places of the stand-in's list (Places) whose name, address or area contains the keyword, those
// in the query's city first, at most MAX, answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {

    private static final int MAX = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener to = listener;
        if (to == null) {
            return;
        }
        final List<Tip> tips = new ArrayList<>();
        String keyword = query == null || query.keyword == null ? "" : query.keyword.trim();
        if (keyword.isEmpty()) {
            Places.post(() -> to.onGetInputtips(tips, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER));
            return;
        }
        for (Places.Place place : Places.byName(keyword, query.city)) {
            if (tips.size() == MAX) {
                break;
            }
            tips.add(new Tip(place.id, place.name, place.address, place.point));
        }
        Places.post(() -> to.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
