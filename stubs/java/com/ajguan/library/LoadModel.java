/** Stand-in for EasyRefreshLayout's LoadModel (not served by any registry): NONE, no built-in load-more. */
package com.ajguan.library;

public enum LoadModel {
    NONE
}
