// Stand-in for the Aliyun video demo's QupaiHttpFinal (module source not here). The demo's own
// HTTP client serves only the demo's screens, which are not here, so there is nothing to set up.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal instance = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return instance;
    }

    public void initOkHttpFinal() {
    }
}
