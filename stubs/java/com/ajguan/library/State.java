package com.ajguan.library;

/** Stand-in for EasyRefreshLayout's State (not served by any registry): the refresh header's phases. */
public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
