/** Stand-in for EasyRefreshLayout's IRefreshHeader (not served by any registry): what the layout tells its header. */
package com.ajguan.library;

public interface IRefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void complete();

    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);
}
