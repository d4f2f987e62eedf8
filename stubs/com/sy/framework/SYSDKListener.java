// Stand-in for the channel's platform SDK, which no registry serves (see README).
package com.sy.framework;

import java.util.Map;

/** Receives the platform's answers: a code and, for some codes, a result map. */
public interface SYSDKListener {

    void onCallBack(int code, Map<String, String> result);
}
