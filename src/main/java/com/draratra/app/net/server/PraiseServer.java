/*
 * Retrofit praise call plus PraiseEnum, which maps each kind of item that can be praised to the
 * int, from 1 to 6, sent as praiseType.
 */
package com.draratra.app.net.server;

import com.draratra.app.net.HttpBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PraiseServer {
    enum PraiseEnum {
        POST(1),
        POST_COMMENT(2),
        VEDIO(3),
        VEDIO_COMMENT(4),
        QUESTION_COMMENT(5),
        QUESTION(6);

        PraiseEnum(int i) {
            type = i;
        }

        private int type;

        public int getType() {
            return type;
        }
    }

    @POST("api/grass/grasspraise/praise")
    Observable<HttpBean> praise(@Query("praiseId") String praiseId, @Query("praiseType") int praiseType);

}
