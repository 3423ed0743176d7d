// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: HttpUtils. This app only
// constructs it (common/Xutils) and sends no request through it, so it has no members.
package com.lidroid.xutils;

public class HttpUtils {
}
