/** Stand-in for EasyRefreshLayout's State (not served by any registry): the refresh header's phases. */
package com.ajguan.library;

public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
