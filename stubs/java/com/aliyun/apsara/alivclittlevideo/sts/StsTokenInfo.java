// Stand-in for the Aliyun little-video demo module's StsTokenInfo (module source not here). No
// STS service is here, so no token is ever made; the class only names the type.
package com.aliyun.apsara.alivclittlevideo.sts;

public class StsTokenInfo {
}
