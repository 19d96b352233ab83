// Stand-in for the share/social sign-in SDK, com.umeng.socialize (not served for this code; the
// service and its client apps cannot be had here): the platforms the app shares to or signs in
// with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
