package com.ajguan.library;

/** Stand-in for EasyRefreshLayout's LoadModel (not served by any registry): NONE, no built-in load-more. */
public enum LoadModel {
    NONE
}
